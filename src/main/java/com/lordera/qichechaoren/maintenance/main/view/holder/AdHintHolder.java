/*
 * Binds a hint row from the show's ad info. The first ad's title goes into the change text, and a
 * tap on the free-check area opens that ad's URL through RouteHelper.openWebPage. When the ad list
 * is null or empty, both the text and the listener are reset, so a recycled holder shows no stale
 * title and reacts to no tap.
 */
package com.lordera.qichechaoren.maintenance.main.view.holder;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.contract.MaintenanceAdapterCallback;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;

public class AdHintHolder extends BaseViewHolder<MaintenanceShow> {

    IconFontTextView changeView;
    LinearLayout freeCheckLayout;

    public AdHintHolder(ViewGroup parent, MaintenanceAdapterCallback callback) {
        super(parent, R.layout.maintenance_view_hint);
        changeView = $(R.id.tv_change);
        freeCheckLayout = $(R.id.layout_freecheck);
    }

    @Override
    public void setData(final MaintenanceShow show) {
        final AdInfo adInfo = show.getAdInfo();
        // adInfo must not be null. With a null or empty ad list, the title and listener are
        // cleared.
        if (adInfo.getAdList() != null && adInfo.getAdList().size() > 0) {
            changeView.setText(adInfo.getAdList().get(0).getTitle());
            // The listener reads adInfo.getAdList().get(0) again when it is tapped, not when it is
            // bound. So it opens whatever ad is first in that list at tap time.
            freeCheckLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    RouteHelper.openWebPage(getContext(),
                            adInfo.getAdList().get(0).getUrl());
                }
            });
        } else {
            changeView.setText(null);
            freeCheckLayout.setOnClickListener(null);
        }
    }

}
