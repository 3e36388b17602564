/*
 * Shows a switch row that starts switched on and passes every toggle to the listener given at
 * construction.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class CheckViewHolder extends BaseViewHolder<Object> {

    public static final int VIEW_TAG = 1;


    SwitchCompat mSwitchCheck = $(R.id.switch_check);

    private final CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    public CheckViewHolder(ViewGroup parent, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        super(parent, R.layout.maintenance_adapter_car_status_check);
        mCheckedChangeListener = checkedChangeListener;
        // This runs before any listener is attached, so setting the initial state fires no
        // callback.
        mSwitchCheck.setChecked(true);
    }

    @Override
    public void setData(Object object) {
        // Each bind replaces the switch's previous listener. The new one reports the change to the
        // instrumentation agent, then forwards the same button and state to the constructor's
        // listener.
        mSwitchCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                mCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
            }
        });
    }

}
