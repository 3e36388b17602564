/*
 * Click listener that passes a click to singleClick only when at least 300 ms have passed since
 * the last click.
 */
package com.lordera.qichechaoren.framework.listener;

import android.view.View;

// 防止 快速点击 添加的 监听器
public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Static, so every instance shares one timestamp; it updates on dropped clicks too.
     */
    public static long lastTime;

    private boolean doubleClick() {
        boolean ret = System.currentTimeMillis() - lastTime < 300;
        lastTime = System.currentTimeMillis();
        return ret;
    }

    @Override
    public void onClick(View v) {
        if (doubleClick()) {
            return;
        }
        singleClick(v);
    }

    public abstract void singleClick(View v);
}
