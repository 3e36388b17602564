/*
 * Header row holder for the city list. It inflates item_letter and shows the initial-letter string
 * given to setData, e.g. "B" above the cities starting with B.
 */
package com.lordera.qichechaoren.city;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;

public class LetterViewHolder extends BaseViewHolder<String> {
    @Bind(R.id.tv_letter)
    TextView mTvLetter;

    public LetterViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_letter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(String data) {
        mTvLetter.setText(data);
    }
}
