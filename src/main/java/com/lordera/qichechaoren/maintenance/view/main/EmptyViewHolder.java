/*
 * Shows a fixed empty-cart picture and two texts when the maintenance list has nothing to display.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;

public class EmptyViewHolder extends BaseViewHolder<Object> {
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;//空信息提示图
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;//空信息提示
    @Bind(R.id.tv_empty_hint)
    TextView mTvEmptyHint;//空信息关键字提示

    public EmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_empty_item);
        // Views are bound before use; the content is set once here because it never depends on
        // data.
        ButterKnife.bind(this, itemView);
        mIvEmpty.setImageResource(R.mipmap.icon_empty_cart);
        mTvEmpty.setText(R.string.no_maintenance_list);
        mTvEmptyHint.setText(R.string.no_maintenance_list_key);
    }

    /**
     * There is nothing to bind, because the row looks the same for any item.
     */
    @Override
    public void setData(Object o) {

    }
}
