/*
 * Placeholder row with VIEW_TAG -1 that inflates an empty-state layout and binds no data, so
 * setData leaves it as inflated.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class NoneViewHolder extends BaseViewHolder<Object> {

    public static final int VIEW_TAG = -1;


    public NoneViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_none);
    }

    @Override
    public void setData(Object object) {
    }
}
