/*
 * Holds one row of the letter layout and puts its string in the letter label, for use in an
 * EasyRecyclerView list.
 */
package com.lordera.qichechaoren.illegal.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.illegal.R;

public class LetterViewHolder extends BaseViewHolder<String> {

    TextView mTvLetter;

    public LetterViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_letter);
        mTvLetter = (TextView) itemView.findViewById(R.id.tv_letter);
    }

    @Override
    public void setData(String data) {
        mTvLetter.setText(data);
    }
}
