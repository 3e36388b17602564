/*
 * Binds a car info row. A debounced tap on its edit button posts a TimeRangeHolder, built from 1,
 * the show's getDitcId() and getCarAttrType(), to the default EventBus.
 */
package com.lordera.qichechaoren.maintenance.main.view.holder;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.holder.TimeRangeHolder;

import de.greenrobot.event.EventBus;

public class CarInfoHolder extends BaseViewHolder<MaintenanceShow> {

    public CarInfoHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_carmoreinfo);
    }

    @Override
    public void setData(final MaintenanceShow show) {
        // Tags the row with the show's title, as DictHolder and GoodsHolder also do.
        itemView.setTag(show.getTitle());
        $(R.id.tv_edit).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                EventBus.getDefault().post(new TimeRangeHolder(1,show.getDitcId(), show.getCarAttrType()));
            }
        });
    }

}
