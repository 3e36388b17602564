/*
 * Contract for loading one page of score records by type and the score summary, each result going
 * to a TwlCallback.
 */
package com.lordera.qichechaoren.user.score;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.user.score.entity.Score;
import com.lordera.qichechaoren.user.score.entity.ScoreBase;

import java.util.List;

public interface ScoreDataSource {
    void loadScores(int type, int pageNum, TwlCallback<List<Score>> callback);

    void loadScoreInfo(TwlCallback<ScoreBase> callback);
}
