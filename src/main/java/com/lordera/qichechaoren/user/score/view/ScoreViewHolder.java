/*
 * Fills one score row with the record's description, creation time and points, plus a top spacer
 * shown only for the record flagged as top.
 */
package com.lordera.qichechaoren.user.score.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.score.entity.Score;

public class ScoreViewHolder extends BaseViewHolder<Score> {

    private TextView nameText;

    private TextView dataText;

    private TextView scoreText;

    private final View topEmptyView;

    public ScoreViewHolder(ViewGroup parent) {
        super(parent, R.layout.user_activity_cumulative_score_item);
        nameText = $(R.id.name);
        dataText = $(R.id.data);
        scoreText = $(R.id.score);
        topEmptyView = $(R.id.topEmpty);
    }

    @Override
    public void setData(Score data) {
        // Set on every bind, including GONE, because holders are reused and would otherwise keep a
        // previous row's spacer; data must not be null.
        topEmptyView.setVisibility(data.isTop() ? View.VISIBLE : View.GONE);
        scoreText.setText(String.valueOf(data.getPoint()));
        dataText.setText(data.getCreateTime());
        nameText.setText(data.getDesc());
    }
}
