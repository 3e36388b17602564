/*
 * Shows a package section title: the title view is looked up once and each bound string becomes
 * its text.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.order.R;

/**
 * 物流信息查看页面
 * 包裹标题viewholder
 */
public class PackageTitleViewHolder extends BaseViewHolder<String> {
	private final TextView titleView;

	public PackageTitleViewHolder(ViewGroup parent) {
		super(parent, R.layout.order_view_multipackage_title);
		titleView = $(R.id.title);
	}

	@Override
	public void setData(String data) {
		titleView.setText(data);
	}
}
