/*
 * Shows the car more-info row of the maintenance list. Binding tags the row view with the entry's
 * title and sets a debounced tap handler on the edit text, which posts a TimeRangeHolder built
 * from 1, the entry's dict id and its car attribute type to the default EventBus.
 */
package com.lordera.qichechaoren.maintenance.main.view.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.holder.TimeRangeHolder;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;

import de.greenrobot.event.EventBus;

public class CarMoreInfoViewHoder extends BaseViewHolder<MaintenanceShow> {
    /**
     * View type value for this row, distinct from the other holders here (3, -11 and -12).
     */
    public static final int VIEW_TAG = 4;

    public CarMoreInfoViewHoder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_carmoreinfo);
    }

    @Override
    public void setData(final MaintenanceShow showEntity) {
        itemView.setTag(showEntity.getTitle());
        $(R.id.tv_edit).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                EventBus.getDefault().post(new TimeRangeHolder(1,showEntity.getDitcId(),showEntity.getCarAttrType()));
            }
        });
    }
}
