/*
 * Order detail page for an order waiting for verification without the refund branch. It shows the
 * rl_hexiaoma code row and hides rl_hexiaoma2. One enabled cancle_maTuHuo button always calls
 * handleAfterSale, whatever the order type or goods category.
 */
package com.lordera.qichechaoren.order.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.order.util.OrderActionUtil;

/**
 * 待核销
 */
@SuppressLint("ValidFragment")
public class FragmentOrderDetailWaitCheckNoReFund extends OrderDetailBaseFragment {

	public FragmentOrderDetailWaitCheckNoReFund(OrderVO orderVO) {
		super(orderVO);
	}

	@Override
	protected void updateCodeViews() {
		super.updateCodeViews();
		rl_hexiaoma.setVisibility(View.VISIBLE);
		rl_hexiaoma2.setVisibility(View.GONE);
	}

	/**
	 * Unlike the refund-aware page, the label here never depends on type or category.
	 */
	@Override
	protected void updateButtons() {
		super.updateButtons();
		rl_order_detail_buttom.setVisibility(View.VISIBLE);
		tv_right1.setEnabled(true);
		tv_right1.setText(R.string.cancle_maTuHuo);
		tv_right1.setVisibility(View.VISIBLE);
		OrderActionUtil.setButtonEnabledStyle(getActivity(),tv_right1);
	}

	@Override
	protected void onPrimaryAction() {
		OrderActionUtil.handleAfterSale(getActivity());
	}
}
