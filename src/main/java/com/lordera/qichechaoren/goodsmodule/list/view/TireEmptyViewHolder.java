/*
 * Shows the empty-state row: an image above a message, and an optional reset button. Its
 * configuration is fixed in the constructor and applied on every bind. The bound data object is
 * passed to the base class and is otherwise unused. Tapping the button posts a new
 * GoodsModuleHolder event on the default EventBus, and the bus's subscribers decide what happens
 * next.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.common.GoodsModuleHolder;

import de.greenrobot.event.EventBus;

public class TireEmptyViewHolder extends BaseViewHolder<Object> {
    TextView mTvEmpty;
    LinearLayout mLayoutEmpty;
    TextView tvReset;
    Drawable image;
    private boolean hasClick;
    private int     mRes;
    private String  title;
    private String mButtonText;

    public TireEmptyViewHolder(ViewGroup parent, boolean hasClick, int res, String emptyTitle, String buttonText) {
        super(parent, R.layout.goods_tire_list_empty);
        this.hasClick = hasClick;
        this.mRes = res;
        this.title= emptyTitle;
        this.mButtonText = buttonText;
        mTvEmpty = $(R.id.tv_empty);
        mLayoutEmpty = $(R.id.layout_empty);
        tvReset = $(R.id.tv_reset);

    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // The drawable is fetched again from the resource id on every bind.
        image = getContext().getResources().getDrawable(mRes);
        // An empty button text keeps whatever text the layout already gives tvReset.
        if (!TextUtils.isEmpty(mButtonText)) {
            tvReset.setText(mButtonText);
        }
        if (image != null) {
            // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to
            // the drawable's minimum size first.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            mTvEmpty.setCompoundDrawables(null, image, null, null);
            // The title is written only inside the image branch, so it appears together with the
            // image.
            mTvEmpty.setText(title);
        }
        // The button is either shown with a listener or set to GONE, so a recycled holder never
        // keeps a stale state.
        if (hasClick) {
            tvReset.setVisibility(View.VISIBLE);
            tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new GoodsModuleHolder());
                }
            });
        } else {
            tvReset.setVisibility(View.GONE);
        }
    }
}
