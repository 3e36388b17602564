/*
 * Mixes package title strings and package entries in one list. DeliveredPackage and
 * UndeliveredPackage items get view type 2 and bind through PackageItemViewHolder2. Every other
 * item gets type 1 and a PackageTitleViewHolder.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.DeliveredPackage;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.UndeliveredPackage;

public class PackageListAdapter extends RecyclerArrayAdapter<Object> {

	public PackageListAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		if(viewType == 2) {
			return new PackageItemViewHolder2(parent);
		}
		// The title holder binds its data as a String, so every non-package item here needs to be
		// a string.
		return new PackageTitleViewHolder(parent);
	}

	@Override
	public int getViewType(int position) {
		if(getItem(position) instanceof UndeliveredPackage || getItem(position) instanceof DeliveredPackage) {
			return 2;
		}
		return 1;
	}
}
