/*
 * Declares callbacks for binding a StarBar and for a rating change keyed by a long id.
 */
package com.lordera.qichechaoren.evaluate.list;

import com.lordera.qichechaoren.evaluate.evaluation.view.StarBar;

public interface  EvaluateStarListener {

    void bindStarBar(StarBar starBar);

    void onRatingChanged(long id,float score);

}
