/*
 * Placeholder row for the address list, inflated from item_address_empty for item type -1.
 * ButterKnife fills its two views once super has inflated itemView. setData ignores the bean, so
 * the layout's own content shows unchanged.
 */
package com.lordera.qichechaoren.address.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.AddressBean;

public class AddressAdapter$EmptyViewHolder extends BaseViewHolder<AddressBean> {

    @Bind(R.id.tv_content)
    TextView    mTvEmpty;
    @Bind(R.id.fl_empty)
    LinearLayout mLayoutEmpty;

    public AddressAdapter$EmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_address_empty);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AddressBean o) {
       //empty
    }
}
