/*
 * Drives the page for one review. loadArguments reads the ids from the page bundle and starts
 * loadEvaluateDetail, whose success renders the review, its official replies and its images, then
 * fetches the first page of user replies. Replies are paged by a time cursor, lastReplyTime, which
 * each page moves forward and submitReply resets to 0 before reloading. A vote or a reply posts a
 * QueryState on EventBus with the newest vote and reply counts. Server calls go through
 * EvaluateApi with TwlCallback, and each success handler stops early when ApiErrorHandler reports
 * the response code as an error.
 */
package com.lordera.qichechaoren.evaluate.list;

import android.os.Bundle;
import android.text.TextUtils;

import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateDetail;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateReply;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateReplyWithNum;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateDetailPageView;
import com.lordera.qichechaoren.evaluate.model.EvaluateApi;
import com.lordera.qichechaoren.evaluate.model.EvaluateModel;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.QueryState;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class EvaluateDetailPresenter implements EvaluateDetailPresenter2 {

    private EvaluateDetailPageView view;
    /**
     * Set from the bundle, then overwritten by queryCommentReplies with the comment id from the
     * loaded detail. Replies and votes are sent for whatever value it holds at that moment.
     */
    private long commentId;
    private int orderItemType;
    private int bizType;
    private long orderItemId;
    /**
     * Value 1 means the page was opened from a store, which is what isFromStore reports.
     */
    private int entrance;
    /**
     * Target of the next reply. The pair 0 and empty name is the reset state that submitReply
     * restores after a successful reply.
     */
    private long replyToUserId;
    private String replyToName;
    private EvaluateDetail evaluateDetail;
    /**
     * Read from the bundle key show_key_board. When true, every finished reply query opens the
     * keyboard.
     */
    private boolean showKeyboard = false;
    private int replyCount = 0;
    /**
     * Paging cursor sent to getReplyList. 0 asks for the first page; any other value is the reply
     * time of the last reply already loaded.
     */
    private long lastReplyTime = 0;
    /**
     * Accumulates every page loaded so far. release sets it to null, and queryCommentReplies
     * recreates it if a response arrives later.
     */
    private List<EvaluateReply> replies = new ArrayList<>();
    /**
     * -1 means no count has come back from a vote or a reply yet, so postEvaluateStatus uses the
     * count in evaluateDetail instead.
     */
    private long latestVoteCount = -1;
    private long latestReplyCount = -1;

    private EvaluateApi evaluateModel;

    public EvaluateDetailPresenter(EvaluateDetailPageView view_) {
        this.view = view_;
        evaluateModel = new EvaluateModel(this.view.getTag());
    }


    /**
     * Called only from loadArguments, so the request fields are already set. A null response only
     * hides the loading. A null info still reaches the view and refresh calls, but no reply query
     * follows, because the comment id comes from the detail.
     */
    private void loadEvaluateDetail() {
        view.showLoading();
        evaluateModel.getEvaluateDetail(commentId, orderItemId, bizType, orderItemType,
                new TwlCallback<EvaluateDetail>() {
                    @Override
                    public void onSuccess(TwlResponse<EvaluateDetail> response) {
                        view.hideLoading();
                        if (response != null) {
                            LogUtils.errorMessage(view.getTag(), "beginQueryEvaluateDetail success:", response.toString());
                            if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                                return;
                            }
                            evaluateDetail = response.getInfo();
                            view.showEvaluateDetail(evaluateDetail);
                            showOfficialReplies(evaluateDetail);
                            showCommentImages(evaluateDetail);
                            refreshEvaluateViews();
                            if (evaluateDetail != null) {
                                // Passing the detail's id also stores it in commentId, so later
                                // replies and votes use the server's id rather than the bundle
                                // value.
                                queryCommentReplies(evaluateDetail.getCommentId());
                            }
                        }
                    }

                    @Override
                    public void onFailed(String err) {
                        // Only logged; the page keeps whatever it showed before.
                        view.hideLoading();
                        LogUtils.errorMessage(view.getTag(), "beginQueryEvaluateDetail fail:", err);
                    }
                });
    }

    /**
     * With no target name, the generic hint is shown, as after setReplyTarget(0, "").
     */
    private void showReplyHint() {
        if (!TextUtils.isEmpty(replyToName)) {
            view.setReplyHint(view.getContext().getString(R.string.evaluate_response) + replyToName + ":"); //reply to somebody
        } else {
            view.setReplyHint(view.getContext().getString(R.string.evaluate_say_something));
        }
    }

    private String getInputContent() {
        // Trimmed, so input made only of spaces counts as empty and is never sent.
        return view.getInputText().trim();
    }

    private boolean hasVoted() {
        // False until the detail has loaded, so a vote made before that still goes to the server.
        return evaluateDetail != null && evaluateDetail.isHasVote();
    }

    private boolean checkInputEmpty() {
        if (TextUtils.isEmpty(getInputContent())) {
            view.showToast(R.string.evaluate_input_content);
            return true;
        }
        return false;
    }

    private void showKeyboardIfNeeded() {
        if (showKeyboard) {
            view.showKeyboard();
        }
    }


    private void refreshEvaluateViews() {
        view.refreshHeaderView();
        view.refreshBottomView();
    }

    @Override
    public void showReplyInput() {
        // The hint reflects the target set by setReplyTarget, so callers set the target before
        // opening the input.
        view.showKeyboard();
        showReplyHint();
    }

    @Override
    public void submitReply() {
        if (checkInputEmpty()) {
            return;
        }
        view.showLoading();
        evaluateModel.replyComment(commentId, getInputContent(), replyToUserId, new TwlCallback<Integer>() {
            @Override
            public void onSuccess(TwlResponse<Integer> response) {
                view.hideLoading();
                if (response != null) {
                    LogUtils.errorMessage(view.getTag(), "uploadEvaluateData success:", response.toString());
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                        return;
                    }
                    // The server answers with the new reply total, which postEvaluateStatus(2)
                    // then posts.
                    latestReplyCount = response.getInfo();
                    postEvaluateStatus(2);
                    view.clearInput();
                    view.hideKeyboard();
                    // Resetting the cursor and clearing the list makes the next query start from
                    // the first page. The new reply then appears without a second copy of the
                    // pages already held.
                    lastReplyTime = 0;
                    if (replies != null) {
                        replies.clear();
                    }
                    queryCommentReplies(commentId);
                    // Returns the target to the state it had before any user was chosen.
                    setReplyTarget(0, "");
                }
            }

            @Override
            public void onFailed(String err) {
                view.hideLoading();
                view.showToast(err);
            }
        });
    }

    @Override
    public void openStore() {
        // Reads the store id from the loaded detail, so this depends on loadEvaluateDetail having
        // succeeded.
        RouteHelper.openStoreById(view.getContext(), evaluateDetail.getBizId());
    }


    @Override
    public boolean isFromStore() {
        return entrance == 1;
    }

    @Override
    public void voteComment() {
        if (hasVoted()) {
            return;
        }
        //评论点赞
        evaluateModel.voteComment(commentId, new TwlCallback<Integer>() {
            @Override
            public void onSuccess(TwlResponse<Integer> response) {
                view.hideLoading();
                if (response != null) {
                    LogUtils.errorMessage(view.getTag(), "evaluateVote success:", response.toString());
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                        return;
                    }
                    // Kept so that a later reply event posts this vote total instead of the count
                    // in the detail.
                    latestVoteCount = response.getInfo();
                    postEvaluateStatus(1);
                    view.showVoteCount(response.getInfo());
                }
            }

            @Override
            public void onFailed(String err) {
                view.hideLoading();
                LogUtils.errorMessage(view.getTag(), "evaluateVote fail:", err);
            }
        });

    }

    @Override
    public void release() {
        replies.clear();
        view.hideKeyboard();
        // After this, submitReply skips its clear, and a late reply response rebuilds the list.
        replies = null;
    }

    @Override
    public void setReplyTarget(final long userId, final String userName) {
        this.replyToUserId = userId;
        this.replyToName = userName;
    }

    @Override
    public void loadArguments() {
        Bundle bundle = view.getBundle();
        // Each key falls back to 0 or false when absent, and the detail request is sent with those
        // values.
        this.commentId = bundle.getLong("commentId", 0);
        this.orderItemType = bundle.getInt("orderItemType");
        this.entrance = bundle.getInt("entrance");
        this.orderItemId = bundle.getLong("orderItemId");
        this.bizType = bundle.getInt("bizType");
        this.showKeyboard = bundle.getBoolean("show_key_board");
        // Must run after the fields above are set, since the request reads them.
        loadEvaluateDetail();
    }


    private void queryCommentReplies(long commentId) {
        this.commentId = commentId;
        List<Long> commentIds = new ArrayList<>();
        commentIds.add(commentId);
        // Asks for one page of up to AppConstants.PAGE_SIZE replies from the current cursor, for
        // this single comment id.
        evaluateModel.getReplyList(commentIds, lastReplyTime, AppConstants.PAGE_SIZE,
                new TwlCallback<EvaluateReplyWithNum>() {
                    @Override
                    public void onSuccess(TwlResponse<EvaluateReplyWithNum> response) {
                        view.stopLoadMore();
                        if (response != null) {
                            LogUtils.errorMessage(view.getTag(), "beginToQueryCommonComment success:", response.toString());
                            if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                                return;
                            }
                            // has comment reply
                            if (response.getInfo() != null && response.getInfo().getV2CommentReplyROList() != null) {
                                if (replies == null) {
                                    replies = new ArrayList<>();
                                }
                                replies.addAll(response.getInfo().getV2CommentReplyROList());
                                // Keeps only the size of the latest page. loadMoreReplies treats a full
                                // page as a sign that more may follow.
                                replyCount = response.getInfo().getV2CommentReplyROList().size();
                                updateLastReplyTime(response.getInfo().getV2CommentReplyROList());
                                view.showReplies(replies);
                            } else {
                                // Null is passed when the page is missing; replies loaded earlier
                                // stay in the field.
                                view.showReplies(null);
                            }
                            if (response.getInfo() != null) {
                                view.setReplyTotal(response.getInfo().getTotal());
                            }

                        }
                        // Runs for a null response too, but not when handleApiError returns true.
                        showKeyboardIfNeeded();
                    }

                    @Override
                    public void onFailed(String err) {
                        view.showToast(err);
                        view.stopLoadMore();
                        LogUtils.errorMessage(view.getTag(), "beginToQueryCommonComment fail:", err);
                    }
                });
    }

    @Override
    public void loadMoreReplies() {
        // Example: with a page size of N, a last page of N replies triggers another query from the
        // cursor. A last page of N-1 means the end was reached, so only the toast is shown.
        if (replyCount == AppConstants.PAGE_SIZE) {
            if (evaluateDetail != null) {
                queryCommentReplies(evaluateDetail.getCommentId());
            }
        } else {
            //no more data here
            view.showToast(R.string.evaluate_has_no_data);
            view.stopLoadMore();
        }
    }

    private void showCommentImages(EvaluateDetail detail) {
        if (detail == null) return;
        view.showCommentImages(detail.getCommentImages());
    }

    private void postEvaluateStatus(int commentStatus) {
        QueryState queryState = new QueryState();
        // Mode 1 is sent after a vote and mode 2 after a reply.
        queryState.setMode(commentStatus);
        // A count still at -1 falls back on the loaded detail; with no detail nothing is posted.
        if (evaluateDetail == null && (latestReplyCount == -1 || latestVoteCount == -1)) {
            return;
        }
        // Example: a reply returns 7, no vote has been made, and the detail vote count is 3. The
        // event then carries selectedId 7, lastId 3 and position commentId.
        queryState.setSelectedId(latestReplyCount == -1 ? evaluateDetail.getReplyCount() : latestReplyCount);
        queryState.setLastId(latestVoteCount == -1 ? evaluateDetail.getVoteCount() : latestVoteCount);
        queryState.setPosition(commentId);
        EventBus.getDefault().post(queryState);
    }

    private void showOfficialReplies(EvaluateDetail detail) {
        if (detail != null && detail.getReplies() != null) {
            List<EvaluateReply> officialReplies = new ArrayList<>();
            for (int i = 0; i < detail.getReplies().size(); i++) {
                // Null entries are skipped and only replyer type 2 is kept. An empty list is still
                // passed to the view.
                if (detail.getReplies().get(i) == null) continue;
                if (2 == detail.getReplies().get(i).getReplyerType()) {
                    officialReplies.add(detail.getReplies().get(i));
                }

            }
            view.showOfficialReplies(officialReplies);
        }
    }

    private void updateLastReplyTime(List<EvaluateReply> evaluateReplies) {
        if (evaluateReplies != null && evaluateReplies.size() > 0) {
            // The last reply of the page becomes the next cursor. An empty or null page leaves the
            // cursor unchanged.
            lastReplyTime = evaluateReplies.get(evaluateReplies.size() - 1).getReplyTimeMillis();
        }


    }

}
