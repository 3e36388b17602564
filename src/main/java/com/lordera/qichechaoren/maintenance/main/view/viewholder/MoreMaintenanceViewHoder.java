/*
 * Binds a list row that shows two fixed caption texts, pushes the row's maintenance list into a
 * caller-supplied adapter, and opens MaintenanceMoreActivity when the row is tapped. The adapter
 * is held rather than created here, so each bind replaces its list with that of the most recently
 * bound row.
 */
package com.lordera.qichechaoren.maintenance.main.view.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.main.IHomeMaintenance;
import com.lordera.qichechaoren.maintenance.more.MaintenanceMoreActivity;

public class MoreMaintenanceViewHoder extends BaseViewHolder<MaintenanceShow> {
    public final static int VIEW_TAG = -10002;

    SuperTextView mTvName;
    TextView mTvGoto;
    private final IHomeMaintenance.IAdapter mMaintenanceAdapt;

    public MoreMaintenanceViewHoder(ViewGroup parent, IHomeMaintenance.IAdapter mMaintenanceAdapt) {
        super(parent, R.layout.maintenance_view_maintenance_more);
        mTvName = $(R.id.tv_name);
        mTvGoto = $(R.id.tv_goto);
        this.mMaintenanceAdapt = mMaintenanceAdapt;
    }

    @Override
    public void setData(final MaintenanceShow data) {
        mTvName.setText("保养项目说明");
        mTvGoto.setText("依据爱车信息 定制推荐");
        // Other views that share this adapter see the replaced list too, since the adapter is held
        // by reference.
        mMaintenanceAdapt.setMaintenanceList(data.getMaintenances());
        // The listener is replaced on every bind and captures the current data, so a recycled
        // holder opens the details for the row it now shows; DebouncedClickListener routes
        // accepted taps to singleClick.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View view) {
                Intent intent = new Intent(getContext(), MaintenanceMoreActivity.class);
                // Both lists travel as parcelable extras under the keys "maintenance" and
                // "MAINTENANCE_DICTS", which the receiving activity must read with the same keys.
                intent.putParcelableArrayListExtra("maintenance",
                        data.getMaintenances());
                intent.putParcelableArrayListExtra("MAINTENANCE_DICTS",
                        data.getDitcs());
                getContext().startActivity(intent);
            }
        });
    }
}
