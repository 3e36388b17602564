package com.lordera.qichechaoren.guide.home.view.holder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

/**
 * The row shown in place of the home modules when they could not be loaded (module id -1); the
 * user pulls down to try again.
 */
public class ErrorViewHolder extends BaseViewHolder<Object> {

    public ErrorViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_error);
    }

    @Override
    public void setData(Object o) {
    }
}
