/*
 * Placeholder row for the home list: it inflates a spacer layout, binds no data, and is identified
 * by VIEW_TAG -10086.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

/**
 * 占位用
 */
public class SpaceViewHolder extends BaseViewHolder<Object> {

    public SpaceViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_space);
    }

    /**
     * Nothing is bound, so the row only takes up its layout's space.
     */
    @Override
    public void setData(Object o) {
    }

    public static final int VIEW_TAG = -10086;
}
