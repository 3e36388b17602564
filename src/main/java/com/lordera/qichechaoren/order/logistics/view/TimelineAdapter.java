/*
 * Lays out package items with a separator row after each one. Both addAll overloads insert a
 * "----" marker after every entry except the last, which gets "--------". getViewType maps items
 * to 0, short markers to 1 and long markers to 2, and OnCreateViewHolder builds the matching
 * holder.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageItem;

import java.util.ArrayList;
import java.util.Collection;

public class TimelineAdapter extends RecyclerArrayAdapter<Object> {

	public TimelineAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		switch(viewType) {
			case 0:
				return new PackageItemViewHolder(parent);
			case 1:
				return new LineViewHolder(parent);
			case 2:
				return new LongLineViewHolder(parent);
			// Type -1, from any object that is neither an OrderPackageItem nor a marker string,
			// reaches this branch.
			default:return null;
		}
	}

	@Override
	public void addAll(Collection<?> collections) {
		Collection<Object> objects = new ArrayList<Object>();
		int size = collections.size();
		int idx = 0;
		for(Object object : collections) {
			objects.add(object);
			// Example: for items A, B, C (size 3), idx 0 and 1 add "----" and idx 2 adds
			// "--------", giving A ---- B ---- C --------. Each call ends its own batch with a
			// long line, so two calls leave one in mid-list.
			if(idx++ == size - 1) {
				objects.add("--------");
			}else {
				objects.add("----");
			}
		}
		super.addAll(objects);
	}

	@Override
	public void addAll(Object... collections) {
		Collection<Object> objects = new ArrayList<Object>();
		int size = collections.length;
		int idx = 0;
		for(Object object : collections) {
			objects.add(object);
			if(idx++ == size - 1) {
				objects.add("--------");
			}else {
				objects.add("----");
			}
		}
		super.addAll(objects);
	}

	@Override
	public int getViewType(int position) {
		Object object = getItem(position);
		if(object instanceof OrderPackageItem) {
			return 0;
		}else if(object instanceof String && TextUtils.equals((CharSequence) object, "----")) {
			return 1;
		}else if(object instanceof String && TextUtils.equals((CharSequence) object, "--------")) {
			return 2;
		}
		return -1;
	}
}
