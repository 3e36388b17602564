/*
 * Inflates a fixed spacer row; there is nothing to bind, so data is ignored.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.guide.R;

public class SpaceViewHolder extends BaseViewHolder<Object> {


    public static final int VIEW_TAG = -10086;


    public SpaceViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_space);

    }

    @Override
    public void setData(Object data) {

    }
}
