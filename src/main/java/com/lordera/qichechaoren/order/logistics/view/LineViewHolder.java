/*
 * Row holder that inflates the framework line layout and adds no data binding for its String type.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;

public class LineViewHolder extends BaseViewHolder<String> {

    public LineViewHolder(ViewGroup parent) {
        super(parent,R.layout.line);
    }
}
