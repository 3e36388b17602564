/*
 * Binds the hint row of the maintenance list from the first entry of the item's ad list. That
 * entry's title goes into the text view, and a tap on the free-check layout opens its URL as a web
 * page.
 */
package com.lordera.qichechaoren.maintenance.main.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.main.IHomeMaintenance;

public class MaintenanceHintViewHoder extends BaseViewHolder<MaintenanceShow> {

    /**
     * This negative constant identifies the hint row kind and differs from the goods holder's
     * tags.
     */
    public static final int VIEW_TAG = -10010;

    IconFontTextView mTvChange ;
    LinearLayout mLayoutFreecheck ;
    private final IHomeMaintenance.IAdapter mMaintenanceAdapt;
    public MaintenanceHintViewHoder(ViewGroup parent, IHomeMaintenance.IAdapter maintenanceAdapt) {
        super(parent, R.layout.maintenance_view_hint);
        mTvChange = (IconFontTextView) $(R.id.tv_change);
        mLayoutFreecheck = (LinearLayout) $(R.id.layout_freecheck);
        mMaintenanceAdapt = maintenanceAdapt;
    }

    @Override
    public void setData( MaintenanceShow data) {
        final AdInfo adInfo=data.getAdInfo();
        // With a null or empty ad list nothing is set, so a reused holder keeps the text and click
        // listener from its previous binding.
        if(adInfo.getAdList()!=null && adInfo.getAdList().size()>0){
            mTvChange.setText(adInfo.getAdList().get(0).getTitle());
            mLayoutFreecheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is read from the same list at click time rather than being captured
                    // at bind.
                    RouteHelper.openWebPage(getContext(),adInfo.getAdList().get(0).getUrl());
                }
            });
        }
    }
}
