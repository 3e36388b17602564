/*
 * Empty-state row for when there is no car to show. It inflates the same layout as
 * EmptyRecommendViewHolder but sets the no-car image and the maintenance empty texts once in the
 * constructor, so setData has nothing to do.
 */
package com.lordera.qichechaoren.maintenance.main.view.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class EmptyViewHolder extends BaseViewHolder<Object> {
    /**
     * View type value distinct from EmptyRecommendViewHolder's -12, although both use the same
     * layout.
     */
    public static final int VIEW_TAG = -11;

    ImageView mIvEmpty;
    TextView mTvEmpty;
    TextView mTvEmptyHint;


    public EmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_empty);
        mIvEmpty = $(R.id.iv_empty);
        mIvEmpty.setImageResource(R.drawable.bg_no_car);
        mTvEmpty = $(R.id.tv_empty);
        mTvEmpty.setText(R.string.text_maintenance_empty);
        mTvEmptyHint = $(R.id.tv_empty_hint);
        mTvEmptyHint.setText(R.string.text_maintenance_empty_hint);
    }

    @Override
    public void setData(Object data) {
    }
}
