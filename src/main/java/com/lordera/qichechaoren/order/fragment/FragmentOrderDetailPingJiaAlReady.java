/*
 * Order detail page for an already-reviewed order. After the base setup, it shows the bottom bar
 * with only the first button, labelled shachu_order and in enabled style. Both button actions call
 * OrderActionUtil.deleteOrder.
 */
package com.lordera.qichechaoren.order.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.order.util.OrderActionUtil;

/**
 * 已评价
 */
@SuppressLint("ValidFragment")
public class FragmentOrderDetailPingJiaAlReady extends OrderDetailBaseFragment {

	public FragmentOrderDetailPingJiaAlReady(OrderVO orderVO) {
		super(orderVO);
	}

	@Override
	protected void updateButtons() {
		super.updateButtons();
		rl_order_detail_buttom.setVisibility(View.VISIBLE);
		tv_right1.setText(R.string.shachu_order);
		OrderActionUtil.setButtonEnabledStyle(getActivity(),tv_right1);
		tv_right1.setVisibility(View.VISIBLE);
		tv_right2.setVisibility(View.GONE);
	}

	@Override
	protected void onPrimaryAction() {
		OrderActionUtil.deleteOrder(getActivity(), orderVO);
	}

	@Override
	protected void onSecondaryAction() {
		// Also deletes the order, although updateButtons hides the second button on this page.
		OrderActionUtil.deleteOrder(getActivity(), orderVO);
	}
}
