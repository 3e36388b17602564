/*
 * Shows a section heading string, such as the goods or service title the preview view inserts, in
 * the title view of layout_title_style1; the adapter uses it for every String item in the list.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;

public class TitleViewHolder extends BaseViewHolder<String> {

    TextView mTitle = (TextView)itemView.findViewById(R.id.title);
    View mLayoutTitle = itemView.findViewById(R.id.layout_title);

    public TitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_title_style1);
    }

    @Override
    public void setData(String title) {
        mTitle.setText(title);
    }
}
