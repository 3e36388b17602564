/*
 * Drives a score screen. It loads the summary, which holds the rules link, the exchange links and
 * the OCR status, and it loads paged score lists in two groups: type 1, and all other types
 * together. Each group keeps its own last page and page counter. refreshScores resets the counter,
 * fetches page 1 and reloads the summary. loadMore fetches the next page only when the last page
 * was full. openRules and exchangeScore read the cached summary and do nothing until loadScoreInfo
 * has succeeded.
 */
package com.lordera.qichechaoren.user.score.presenter;

import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog2;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.score.ScoreDataSource;
import com.lordera.qichechaoren.user.score.ScorePresenter;
import com.lordera.qichechaoren.user.score.ScoreView;
import com.lordera.qichechaoren.user.score.entity.Score;
import com.lordera.qichechaoren.user.score.entity.ScoreBase;
import com.lordera.qichechaoren.user.score.net.ScoreHttpDataSource;

import java.util.List;

public class ScorePresenterImpl implements ScorePresenter {

    private final ScoreView view;
    private final ScoreDataSource dataSource;

    /**
     * Set only by a successful response that is not an error and has non-null info.
     */
    private ScoreBase scoreInfo;
    /**
     * Holds the last page received for each group, not the whole list; loadMore checks its size to
     * decide whether more pages exist.
     */
    private List<Score> firstTypeScores;
    private List<Score> otherTypeScores;
    /**
     * Page counter for type 1; otherTypePage serves every other type. refreshScores sets the
     * counter of its type back to 1.
     */
    private int currentPage = 1;
    private int otherTypePage = 1;

    public ScorePresenterImpl(ScoreView view) {
        this.view = view;
        // The view must already return its request tag here, since the data source keeps it for
        // all requests.
        this.dataSource = new ScoreHttpDataSource(view.getRequestTag());
    }

    @Override
    public void openRules() {
        if (scoreInfo != null) {
            RouteHelper.openWebPage(view.getContext(), scoreInfo.getPointRuleUrl());
        }
    }

    @Override
    public void loadScoreInfo() {
        dataSource.loadScoreInfo(new TwlCallback<ScoreBase>() {
            @Override
            public void onSuccess(TwlResponse<ScoreBase> response) {
                // A true result stops here, so nothing is shown and the previous summary stays
                // cached.
                if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(),
                    response.getMsg())) {
                    return;
                }
                if (response.getInfo() != null) {
                    view.showScoreInfo(response.getInfo());
                    scoreInfo = response.getInfo();
                }
            }

            // On failure scoreInfo stays unchanged and the view shows nothing new.
            @Override
            public void onFailed(String message) {
            }
        });
    }

    @Override
    public void exchangeScore() {
        if (scoreInfo != null) {
            // Status 1 opens the exchange page directly; any other value first asks for
            // confirmation, then opens the OCR driving URL.
            if (scoreInfo.getOcrDrivingStatus() == 1) {
                RouteHelper.openWebPage(view.getContext(), scoreInfo.getDuibaUrl());
            } else {
                /**
                 * 需要识别珊车证识别。
                 */
                ConfirmDialog2.create(view.getContext())
                        .setContentText(view.getContext().getString(R.string.user_score_exchange_content))
                        .setAffirmText(view.getContext().getString(R.string.user_score_exchange_affirm))
                        .setCancelText(view.getContext().getString(R.string.user_score_exchange_cancel))
                        .setAffirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads scoreInfo when the button is clicked, so a summary
                                // reloaded meanwhile supplies its newer URL.
                                RouteHelper.openWebPage(view.getContext(), scoreInfo
                                        .getOcrDrivingUrl());
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void refreshScores(final int type) {
        // Resets only this group's counter; e.g. refreshing type 3 resets otherTypePage, which
        // type 2 also uses.
        if (type == 1) {
            currentPage = 1;
        } else {
            otherTypePage = 1;
        }
        // Always asks for page 1; on failure the view gets null for this type and the cached page
        // stays as it was.
        dataSource.loadScores(type, 1, new TwlCallback<List<Score>>() {
            @Override
            public void onSuccess(TwlResponse<List<Score>> response) {
                if (type == 1) {
                    firstTypeScores = response.getInfo();
                } else {
                    otherTypeScores = response.getInfo();
                }
                view.showScores(type, response.getInfo());
            }

            @Override
            public void onFailed(String message) {
                view.showScores(type, null);
            }
        });
        // The summary reload starts right after the list request, without waiting for it.
        loadScoreInfo();
    }

    @Override
    public void loadMore(final int type) {
        List<Score> scores;
        if (type == 1) {
            scores = firstTypeScores;
        } else {
            scores = otherTypeScores;
        }
        // A missing or short last page means the end is reached; e.g. with a page size of 20, a
        // last page of 12 items gives appendScores(type, null) and no request.
        if (scores == null || scores.size() < AppConstants.PAGE_SIZE) {
            view.appendScores(type, null);
            return;
        }
        // Increments before the request so the closure keeps a fixed page number; e.g. after a
        // refresh, the first loadMore for type 1 asks for page 2.
        final int page = type == 1 ? ++currentPage : ++otherTypePage;
        dataSource.loadScores(type, page, new TwlCallback<List<Score>>() {
            @Override
            public void onSuccess(TwlResponse<List<Score>> response) {
                // Replaces the cached page with the new one, so the next loadMore judges only by
                // this page's size.
                if (type == 1) {
                    firstTypeScores = response.getInfo();
                } else {
                    otherTypeScores = response.getInfo();
                }
                view.appendScores(type, response.getInfo());
            }

            @Override
            public void onFailed(String message) {
                // Rolls the counter back only if no later loadMore has moved it past this page, so
                // the next attempt asks for the same page again.
                if (type == 1 && currentPage == page) {
                    currentPage--;
                } else if (type != 1 && otherTypePage == page) {
                    otherTypePage--;
                }
                view.appendScores(type, null);
            }
        });
    }
}
