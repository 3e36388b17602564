/*
 * Binds a text description entry to a row with a title and a content line. Both views are found
 * once in the constructor, and their text is replaced on each bind.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.TextDesc;

public class TextDescViewHolder extends BaseViewHolder<TextDesc> {

    TextView titleView;

    TextView contentView;

    public TextDescViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_service_desc);

        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void setData(TextDesc data) {
        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
    }
}
