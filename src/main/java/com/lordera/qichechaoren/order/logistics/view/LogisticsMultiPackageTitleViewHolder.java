/*
 * Shows a plain string as a section title between package cards; VIEW_TAG 1 is the type the
 * multi-package adapter uses for it.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.order.R;

public class LogisticsMultiPackageTitleViewHolder extends BaseViewHolder<String> {
    public static final int VIEW_TAG = 0x01;
    /**
     * $ looks the view up within itemView once the layout is inflated.
     */
    private final TextView title = (TextView) $(R.id.title);

    public LogisticsMultiPackageTitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.order_view_multipackage_title);
    }

    @Override
    public void setData(String data) {
        title.setText(data);
    }

}
