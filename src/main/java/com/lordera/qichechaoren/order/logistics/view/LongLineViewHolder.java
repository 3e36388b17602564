/*
 * Inflates the long_line layout as a row with no bound data, which TimelineAdapter uses for view
 * type 2.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;

public class LongLineViewHolder extends BaseViewHolder {
	public LongLineViewHolder(ViewGroup parent) {
		super(parent, R.layout.long_line);
	}
}
