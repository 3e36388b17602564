/*
 * Binds a maintenance row in one of two states: when the item has no related data it shows a
 * prompt whose edit button posts an event, otherwise it shows the item's unusable message.
 */
package com.lordera.qichechaoren.maintenance.main.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.holder.TimeRangeHolder;

import de.greenrobot.event.EventBus;

public class MaintenanceItemHolder extends BaseViewHolder<MaintenanceShow> {
    public MaintenanceItemHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_caredit);
    }

    @Override
    public void setData(final MaintenanceShow data) {
        // The state comes from the nested Maintenance, so data.getMaintenance() must be non-null.
        if (data.getMaintenance().getCode() == Maintenance.UpkeepState.NO_RELATION_DATA) {
            $(R.id.NO_RELATION_DATA).setVisibility(View.VISIBLE);
            $(R.id.FILTER_DISABLE).setVisibility(View.GONE);
            // Each tap that reaches singleClick posts a TimeRangeHolder built with 0 on the
            // default EventBus, to be handled by its subscribers.
            $(R.id.tv_edit).setOnClickListener(new DebouncedClickListener() {

                @Override
                public void singleClick(View v) {
                    EventBus.getDefault().post(new TimeRangeHolder(0));

                }
            });

        } else {
            // Only this branch tags the item view with the row title.
            itemView.setTag(data.getTitle());

            $(R.id.NO_RELATION_DATA).setVisibility(View.GONE);
            $(R.id.FILTER_DISABLE).setVisibility(View.VISIBLE);
            ((TextView) $(R.id.hint)).setText(data.getMaintenance().getUnUseMsg());
        }
    }


}
