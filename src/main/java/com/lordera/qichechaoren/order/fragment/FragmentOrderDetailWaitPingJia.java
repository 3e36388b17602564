/*
 * Order detail page for an order waiting for review. Both bottom buttons are visible and in
 * enabled style: the first, tobepingjia_order, starts evaluateOrder, and the second, shachu_order,
 * calls deleteOrder.
 */
package com.lordera.qichechaoren.order.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.order.util.OrderActionUtil;

/**
 * 待评价
 */
@SuppressLint("ValidFragment")
public class FragmentOrderDetailWaitPingJia extends OrderDetailBaseFragment {
	
	public FragmentOrderDetailWaitPingJia(OrderVO orderVO) {
		super(orderVO);
	}

	@Override
	protected void updateButtons() {
		super.updateButtons();
		// 显示右1按钮
		rl_order_detail_buttom.setVisibility(View.VISIBLE);
		tv_right1.setText(R.string.tobepingjia_order);
		OrderActionUtil.setButtonEnabledStyle(getActivity(),tv_right1);
		tv_right1.setVisibility(View.VISIBLE);
		// The second button is shown here and is wired to deleteOrder in onSecondaryAction.
		tv_right2.setVisibility(View.VISIBLE);
		tv_right2.setText(R.string.shachu_order);
		OrderActionUtil.setButtonEnabledStyle(getActivity(),tv_right2);
	}
	
	@Override
	protected void onPrimaryAction() {
		OrderActionUtil.evaluateOrder(getActivity(),orderVO);
	}

	@Override
	protected void onSecondaryAction() {
		OrderActionUtil.deleteOrder(getActivity(), orderVO);
	}
}
