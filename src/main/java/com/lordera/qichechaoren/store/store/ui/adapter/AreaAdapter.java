/*
 * Binds each AreaBean row with its area name and number, drawing a chosen area with a gray
 * background and red text and others white with dark text. A tap anywhere on the row goes to the
 * inherited item-child listener with the row position. When the adapter is built with isChoose
 * true, the number view is hidden on every row.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.store.R;

/**
 * @Description 城市选择适配器
 */
public class AreaAdapter extends BGAAdapterViewAdapter<AreaBean> {

    /**
     * Fixed at construction; true hides the per-area number on every bound row.
     */
    private boolean isChoose;

    public AreaAdapter(Context context, boolean isChoose) {
        super(context, R.layout.store_adapt_text);
        this.isChoose = isChoose;

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, AreaBean model) {
        helper.setText(R.id.name, model.getAreaName());
        helper.setBackgroundColorRes(R.id.layout, model.isChoose() ? R.color.gray_bg : R.color.white);
        helper.setTextColorRes(R.id.name, model.isChoose() ? R.color.main_red : R.color.text_333333);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent before the tap is passed on.
                VdsAgent.onClick(this,view);
                if (mOnItemChildClickListener != null) {
                    // Passes null as the parent, so the listener can rely only on the view and the
                    // position captured at bind time.
                    mOnItemChildClickListener.onItemChildClick(null, view, position);
                }
            }
        });
        helper.setText(R.id.sum, model.getNum() + "");

        if (isChoose) {
            helper.setVisibility(R.id.sum, View.GONE);
        }
    }
}
