/*
 * Fills a placeholder row in one of two modes chosen by the maintenance code: a no-related-data
 * panel whose edit button posts a TimeRangeHolder(0) on the default EventBus, or a filter-disabled
 * panel showing the maintenance's unusable message. Both panels live in one layout, and only their
 * visibility switches between them.
 */
package com.lordera.qichechaoren.maintenance.main.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.holder.TimeRangeHolder;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;

import de.greenrobot.event.EventBus;

public class NoDataViewHoder extends BaseViewHolder<MaintenanceShow> {
    public final static int VIEW_TAG = 7;

    public NoDataViewHoder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_caredit);
    }

    @Override
    public void setData(MaintenanceShow data) {
        // Each branch sets both panels' visibility because holders are recycled; setting only one
        // would leave a stale panel from an earlier row.
        if (data.getMaintenance().getCode() == Maintenance.UpkeepState.NO_RELATION_DATA) {
            $(R.id.NO_RELATION_DATA).setVisibility(View.VISIBLE);
            $(R.id.FILTER_DISABLE).setVisibility(View.GONE);
            $(R.id.tv_edit).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View view) {
                    // Every EventBus subscriber for TimeRangeHolder receives this event.
                    EventBus.getDefault().post(new TimeRangeHolder(0));
                }
            });
        } else {
            // Only this branch tags the item view with the title, so the other branch leaves any
            // earlier tag on a recycled view.
            itemView.setTag(data.getTitle());
            $(R.id.NO_RELATION_DATA).setVisibility(View.GONE);
            $(R.id.FILTER_DISABLE).setVisibility(View.VISIBLE);
            ((TextView) $(R.id.hint)).setText(data.getMaintenance().getUnUseMsg());
        }
    }
}
