/*
 * Order detail page for a cancelled order that keeps the base fragment's buttons and actions,
 * adding no behaviour of its own.
 */
package com.lordera.qichechaoren.order.fragment;

import android.annotation.SuppressLint;

import com.lordera.qichechaoren.bean.OrderVO;

/**
 * 已取消
 */
@SuppressLint("ValidFragment")
public class FragmentOrderDetailCancleAlReady extends OrderDetailBaseFragment {

	public FragmentOrderDetailCancleAlReady(OrderVO orderVO) {
		super(orderVO);
	}

	@Override
	protected void updateButtons() {
		super.updateButtons();
	}
}
