/*
 * Groups three contracts for a score screen: a model that loads base info and paged score lists
 * and hands them back through Callback, a view that shows that data, and a presenter with loading,
 * paging and navigation actions.
 */
package com.lordera.qichechaoren.user.score;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.user.score.entity.Score;
import com.lordera.qichechaoren.user.score.entity.ScoreBase;

import java.util.List;

public interface IScore {

    interface IModel {
        void getScoreBaseInfo(Callback<ScoreBase> mRequestCallback);

        void getScoreInfo(int page, int pageSize,Callback<List<Score>> mRequestCallback);
    }

    interface IView {
        Context getContext();

        void setBaseData(ScoreBase scoreBase);

        /**
         * setData and addData both take the page number with the list, so the view knows which
         * page the scores belong to.
         */
        void setData(int page, List<Score> scores);

        void addData(int page, List<Score> scores);

        String getUiTag();
    }

    interface IPresenter {
        void beginScoreBaseInfo();

        void beginScoreListInfo(int page);

        void gotoExchangePage();

        void gotoHelpPage();

        void beginLoadMoreScoreInfo(int currentPage);
    }
}
