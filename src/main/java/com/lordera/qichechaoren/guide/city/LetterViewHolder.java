/*
 * Binds a header string, either an initial letter or a section title such as the location title,
 * into the layout_letter text view.
 */
package com.lordera.qichechaoren.guide.city;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.guide.R;

/**
 * Letter字母
 */
public class LetterViewHolder extends BaseViewHolder<String> {

    TextView letterView;

    public LetterViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_letter);
        letterView = (TextView) itemView.findViewById(R.id.tv_letter);
    }

    @Override
    public void setData(String letter) {
        letterView.setText(letter);
    }
}
