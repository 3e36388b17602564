package com.lordera.qichechaoren.goods.view.tire;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The binder's click on the tyre list's 原配: clickYuanPei. */
class YuanPeiClickListener extends DebouncingOnClickListener {
    private final TireListActivity_V2 target;

    YuanPeiClickListener(TireListActivity_V2$$ViewBinder<?> binder, TireListActivity_V2 target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickYuanPei(v);
    }
}
