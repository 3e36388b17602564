/*
 * Binds a TextDesc item, one row of the install service notes, by copying its title and content
 * into the two text views of layout_service_desc. The adapter uses it for SERVICE_DESC rows, which
 * follow the notes heading.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.TextDesc;

public class ServiceDescViewHolder extends BaseViewHolder<TextDesc> {

    TextView mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    TextView mTvContent = (TextView) itemView.findViewById(R.id.tv_content);

    public ServiceDescViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_service_desc);
    }

    @Override
    public void setData(TextDesc data) {
        mTvTitle.setText(data.getTitle());
        mTvContent.setText(data.getContent());
    }

}
