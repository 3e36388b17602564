/*
 * Holder that inflates whatever layout id it is given and binds nothing, for static rows of any
 * item type.
 */
package com.lordera.qichechaoren.user.baoyang.dialog.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SimpleViewHolder extends BaseViewHolder<Object> {
    public SimpleViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }
}
