package com.lordera.qichechaoren.goods.view.tire;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The binder's click on the tyre list's 筛选的重置: clickReset. */
class ResetClickListener extends DebouncingOnClickListener {
    private final TireListActivity_V2 target;

    ResetClickListener(TireListActivity_V2$$ViewBinder<?> binder, TireListActivity_V2 target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickReset(v);
    }
}
