/*
 * Shows a fixed empty state, the no-car image with the empty text and hint, all set once in the
 * constructor. setData ignores its argument, so the row looks the same for whatever item it binds.
 */
package com.lordera.qichechaoren.maintenance.main.view.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class EmptyHintHolder extends BaseViewHolder<Object> {

    ImageView emptyImage;
    TextView emptyText;
    TextView emptyHintText;

    public EmptyHintHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_empty);
        emptyImage = $(R.id.iv_empty);
        emptyText = $(R.id.tv_empty);
        emptyHintText = $(R.id.tv_empty_hint);
        emptyImage.setImageResource(R.drawable.bg_no_car);
        emptyText.setText(R.string.text_maintenance_empty);
        emptyHintText.setText(R.string.text_maintenance_empty_hint);
    }

    @Override
    public void setData(Object data) {
    }

}
