/*
 * Binds the "more" row. It sets fixed label texts and hands the show's maintenance list to the
 * callback on every bind. A debounced tap starts MaintenanceMoreActivity with the maintenance and
 * dict lists as parcelable array list extras under "maintenance" and "MAINTENANCE_DICTS".
 */
package com.lordera.qichechaoren.maintenance.main.view.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.contract.MaintenanceAdapterCallback;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.more.MaintenanceMoreActivity;

public class MoreHolder extends BaseViewHolder<MaintenanceShow>{

	SuperTextView nameView;
	TextView gotoView;
	private final MaintenanceAdapterCallback adapter;
	
	public MoreHolder(ViewGroup parent, MaintenanceAdapterCallback adapter) {
		super(parent, R.layout.maintenance_view_maintenance_more);
		this.adapter = adapter;
		nameView = $(R.id.tv_name);
		gotoView = $(R.id.tv_goto);
	}

	@Override
	public void setData(final MaintenanceShow show) {
		nameView.setText("保养项目说明");
		gotoView.setText("依据爱车信息 定制推荐");
		// Runs on each bind, so the callback holds the list from this row's latest bind.
		adapter.setMaintenances(show.getMaintenances());
		itemView.setOnClickListener(new DebouncedClickListener() {
			
			@Override
			public void singleClick(View v) {
				Intent intent = new Intent(getContext(), MaintenanceMoreActivity.class);
				// The receiving activity must read these same keys. Both lists are passed as
				// ArrayLists of Parcelables, as putParcelableArrayListExtra requires.
				intent.putParcelableArrayListExtra("maintenance", show.getMaintenances());
				intent.putParcelableArrayListExtra("MAINTENANCE_DICTS", show.getDitcs());
		        getContext().startActivity(intent);
			}
		});
	}

}
