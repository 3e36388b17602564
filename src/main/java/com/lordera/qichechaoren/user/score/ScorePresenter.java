/*
 * Actions a score screen triggers: rules, summary, paging, and exchange.
 */
package com.lordera.qichechaoren.user.score;

public interface ScorePresenter {
    void openRules();

    void loadScoreInfo();

    void refreshScores(int type);

    void loadMore(int type);

    void exchangeScore();
}
