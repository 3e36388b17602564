/*
 * Adapts Score records to list rows, each built by ScoreViewHolder; ScoreFragment fills and
 * empties it through the inherited clear and addAll.
 */
package com.lordera.qichechaoren.user.score.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.user.score.entity.Score;

public class ScoreAdapter extends RecyclerArrayAdapter<Score> {

    public ScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreViewHolder(parent);
    }
}
