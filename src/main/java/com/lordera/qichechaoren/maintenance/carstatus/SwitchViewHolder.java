/*
 * Shows the abnormal-only switch row and forwards each toggle to the listener supplied by
 * CarStatusAdapter, which is CarStatusActivity.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class SwitchViewHolder extends BaseViewHolder<Object> {
    SwitchCompat switchView = $(R.id.switch_check);
    private final CompoundButton.OnCheckedChangeListener checkedListener;

    public SwitchViewHolder(ViewGroup parent, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        super(parent,R.layout.maintenance_adapter_car_status_check);
        this.checkedListener = onCheckedChangeListener;
        // Checked is set before any listener exists, so no callback fires; this matches the
        // abnormal-only state that bindCarStatus prepares with markCategoryVisibility.
        switchView.setChecked(true);
    }

    @Override
    public void setData(Object object) {
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedListener.onCheckedChanged(buttonView,isChecked);
            }
        });
    }
}
