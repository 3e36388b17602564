package com.lordera.qichechaoren.goods.view.goods;

import android.view.View;

import com.lordera.qichechaoren.goods.view.tire.TireFilterEvent;

import de.greenrobot.event.EventBus;

/** The empty row's 重新选择: the list resets its filters. */
class ResetClickListener implements View.OnClickListener {
    private final EmptyTireViewHolder holder;

    ResetClickListener(EmptyTireViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new TireFilterEvent());
    }
}
