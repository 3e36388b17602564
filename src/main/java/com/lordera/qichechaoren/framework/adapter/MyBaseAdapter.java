/*
 * Base adapter that holds a context, a LayoutInflater and an untyped item list for subclasses.
 * getView returns null and getItemId returns 0, leaving row building to subclasses.
 */
package com.lordera.qichechaoren.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class MyBaseAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<?> mItemList;//数据集合
    
    public MyBaseAdapter(Context context) {
		super();
		this.mContext = context;
		// With a null context the inflater stays null and getCount reports zero rows.
		if(mContext==null){
			return ;
		}
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		if(mContext==null){
			return 0;
		}
		// With a context present, size() is called on mItemList, so setmItemList must be called
		// before the adapter is first queried.
		return getmItemList().size();
	}

	@Override
	public Object getItem(int position) {
		return getmItemList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	public List<?> getmItemList() {
		return mItemList;
	}

	public void setmItemList(List<?> mItemList) {
		this.mItemList = mItemList;
	}
    
}
