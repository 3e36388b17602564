/*
 * Row holder for a hint entry in the maintenance list. The constructor inflates
 * item_maintenance_hint into the parent, binds its views and keeps the callback. setData reads the
 * row's Maintain and, when it has ads, shows the first ad's title and makes the free-check layout
 * clickable.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.maintenance.MaintenanceCallback;
import com.lordera.qichechaoren.maintenance.model.bean.Maintain;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceShow;
import com.lordera.qichechaoren.widget.IconFontTextView;

public class MaintenanceHintViewHoder extends BaseViewHolder<MaintenanceShow> {

    private final MaintenanceCallback callback;
    @Bind(R.id.tv_change)
    IconFontTextView mTvChange;
    @Bind(R.id.layout_freecheck)
    LinearLayout mLayoutFreecheck;


    public MaintenanceHintViewHoder(ViewGroup parent, MaintenanceCallback callback) {
        super(parent, R.layout.item_maintenance_hint);
        ButterKnife.bind(this, itemView);
        this.callback = callback;
    }

    @Override
    public void setData(MaintenanceShow object) {
        Maintain maintain = object.getMaintain();
        // Only the first ad is used. A null or empty ad list leaves the title and the click
        // listener as they were before this bind.
        if (maintain.getAdList() != null && maintain.getAdList().size() > 0) {
            mTvChange.setText(maintain.getAdList().get(0).getTitle());
            // The listener gets this holder and the row's Maintain.
            mLayoutFreecheck.setOnClickListener(new HintClickListener(this, maintain));
        }
    }
}
