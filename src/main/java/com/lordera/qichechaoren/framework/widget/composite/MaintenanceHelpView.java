/*
 * Composite view that inflates the maintenance help layout and relays taps on its help row to a
 * listener the caller sets.
 */
package com.lordera.qichechaoren.framework.widget.composite;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lordera.qichechaoren.framework.R;

public class MaintenanceHelpView extends FrameLayout implements View.OnClickListener {
    View mMaintenanceHelpLayout;

    private View.OnClickListener mListener;

    /**
     * May be set at any time after construction; taps that come before it is set are dropped.
     */
    public void setMaintenanceHelpListener(OnClickListener onclicklistener) {
        mListener = onclicklistener;
    }

    public MaintenanceHelpView(Context context) {
        super(context);
        init();
    }

    public MaintenanceHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaintenanceHelpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaintenanceHelpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_maintenance_help, this);
        findView();
    }

    private void findView() {
        mMaintenanceHelpLayout = findViewById(R.id.maintenanceHelpLayout);
        // This view takes the click itself and forwards it, so the listener can be swapped without
        // touching the inner view.
        mMaintenanceHelpLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null != mListener) {
            // Passes the inner row that was tapped, not this composite view.
            mListener.onClick(v);
        }
    }
}
