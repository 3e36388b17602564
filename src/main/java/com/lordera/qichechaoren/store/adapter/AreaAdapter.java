/*
 * Renders each AreaBean as one list row with its name and count, tints the row and text when the
 * item is chosen, and passes a tap anywhere on the row to the item-child click listener with that
 * row's position.
 */
package com.lordera.qichechaoren.store.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.store.R;

public class AreaAdapter extends BGAAdapterViewAdapter<AreaBean> {

    private boolean hideSum;
    /**
     * hideSum is fixed at construction, so every row bound by this adapter gets the same treatment
     * of the count view.
     */
    public AreaAdapter(Context context , boolean hideSum) {
        super(context, R.layout.store_adapt_text);
        this.hideSum = hideSum;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, AreaBean item) {
        helper.setText(R.id.name, item.getAreaName());
        helper.setBackgroundColorRes(R.id.layout, item.isChoose()?R.color.gray_bg:R.color.white);
        helper.setTextColorRes(R.id.name, item.isChoose()?R.color.main_red:R.color.text_333333);

        // A fresh listener is set on each bind so that it captures this row's current position
        // even when the view is recycled.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field comes from the base adapter; while it is unset, taps are
                // ignored and the parent passed on is null.
                if(mOnItemChildClickListener != null){
                    mOnItemChildClickListener.onItemChildClick(null, v, position);
                }
            }
        });
        // The count is turned into text by concatenation, so a count of 3 shows as "3".
        helper.setText(R.id.sum,  item.getNum()+ "");
        if (hideSum){
            helper.setVisibility(R.id.sum, View.GONE);
        }
    }


}
