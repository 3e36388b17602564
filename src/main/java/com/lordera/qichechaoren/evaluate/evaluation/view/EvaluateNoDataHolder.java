/*
 * Empty-state row for the evaluation list. It does not read the bound data, so a null bind works.
 * Each bind sets a click listener on the shop layout that routes to group tab 0.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EmptyEvaluate;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;

/**
 * 无数据填充
 */
class EvaluateNoDataHolder extends BaseViewHolder<EmptyEvaluate> {
    private LinearLayout evaluate_to_shop_layout;

    EvaluateNoDataHolder(ViewGroup parent) {
        super(parent, R.layout.evaluate_no_data);
        evaluate_to_shop_layout = $(R.id.evaluate_to_shop_layout);
    }

    @Override
    public void setData(EmptyEvaluate data) {
        // Setting the listener replaces the previous one, so repeated binds do not stack click
        // handlers.
        evaluate_to_shop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteHelper.openGroupTab(getContext(), 0);
            }
        });
    }
}
