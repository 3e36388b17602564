package com.evvatro.ptr.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrFooterHandler;
import com.evvatro.ptr.indicator.PtrIndicator;

/** The classic load-more footer: a spinner and a line of text that follows the pull-up state. */
public class PtrFooterView extends LinearLayout implements PtrFooterHandler {

    private TextView mTitleTextView;
    private ProgressBar mProgressBar;

    public PtrFooterView(Context context) {
        this(context, null);
    }

    public PtrFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mProgressBar = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(size, size));
        mProgressBar.setVisibility(GONE);
        mTitleTextView = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = pad / 2;
        addView(mTitleTextView, lp);
        mTitleTextView.setText(text("cube_ptr_pull_up_to_load", "pull up to load"));
    }

    /** Text of the library's string resource, found by name. */
    private String text(String name, String fallback) {
        int id = getResources().getIdentifier(name, "string", getContext().getPackageName());
        return id == 0 ? fallback : getResources().getString(id);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText(text("cube_ptr_pull_up_to_load", "pull up to load"));
    }

    @Override
    public void onUIPrepare(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText(text("cube_ptr_pull_up_to_load", "pull up to load"));
    }

    @Override
    public void onUIBegin(PtrFrameLayout frame) {
        if (frame.getStatus() == PtrFrameLayout.PTR_STATUS_LOADING_MORE) {
            mProgressBar.setVisibility(VISIBLE);
            mTitleTextView.setText(text("cube_ptr_loading", "loading..."));
        }
    }

    @Override
    public void onUIComplete(PtrFrameLayout frame) {
        if (frame.getStatus() == PtrFrameLayout.PTR_STATUS_LOADING_MORE) {
            mProgressBar.setVisibility(GONE);
            mTitleTextView.setText(text("cube_ptr_load_complete", "load complete"));
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !indicator.isPulledUp()) {
            return;
        }
        boolean over = indicator.isOverOffsetToLoad();
        mTitleTextView.setText(over ? text("cube_ptr_release_to_load", "release to load")
                : text("cube_ptr_pull_up_to_load", "pull up to load"));
    }
}
