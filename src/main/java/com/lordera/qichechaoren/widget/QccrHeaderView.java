package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHeaderHandler;
import com.evvatro.ptr.indicator.PtrIndicator;

/** The app's own pull-down header: a spinner while refreshing and a line following the pull state. */
public class QccrHeaderView extends LinearLayout implements PtrHeaderHandler {
    private final ProgressBar progressBar;
    private final TextView textView;

    public QccrHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progressBar = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    /** Back to the idle look: no spinner, the pull hint. */
    public void refresh() {
        progressBar.setVisibility(GONE);
        textView.setText("下拉刷新");
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void onUIPrepare(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void onUIBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在刷新...");
    }

    @Override
    public void onUIComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        textView.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && indicator.isPulledDown()) {
            textView.setText(indicator.isOverOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
