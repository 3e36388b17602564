/*
 * Callbacks the score presenter uses: a request tag for network calls, the first or an appended
 * page per type, and the summary.
 */
package com.lordera.qichechaoren.user.score;

import android.content.Context;

import com.lordera.qichechaoren.user.score.entity.Score;
import com.lordera.qichechaoren.user.score.entity.ScoreBase;

import java.util.List;

public interface ScoreView {
    Context getContext();

    String getRequestTag();

    void showScores(int type, List<Score> scores);

    void appendScores(int type, List<Score> scores);

    void showScoreInfo(ScoreBase scoreBase);
}
