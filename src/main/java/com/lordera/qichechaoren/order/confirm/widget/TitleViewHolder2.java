/*
 * Row holder for a list header: it inflates the style-1 title layout, finds its title TextView
 * once in the constructor, and sets each bound string as that view's text.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;

public class TitleViewHolder2 extends BaseViewHolder<String> {

    TextView titleView;

    public TitleViewHolder2(ViewGroup parent) {
        super(parent, R.layout.layout_title_style1);
        titleView = (TextView) itemView.findViewById(R.id.title);
        itemView.findViewById(R.id.layout_title);
    }

    @Override
    public void setData(String data) {
        titleView.setText(data);
    }
}
