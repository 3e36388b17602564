/*
 * Order detail page for an order waiting for verification. It shows the rl_hexiaoma code row and
 * hides rl_hexiaoma2. The bar and its first button depend on the order type and the first goods
 * item's category, and the button routes to either handleAfterSale or applyAfterSale.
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
public class FragmentOrderDetailWaitCheck extends OrderDetailBaseFragment {

	public FragmentOrderDetailWaitCheck(OrderVO orderVO) {
		super(orderVO);
	}

	@Override
	protected void updateCodeViews() {
		super.updateCodeViews();
		rl_hexiaoma.setVisibility(View.VISIBLE);
		rl_hexiaoma2.setVisibility(View.GONE);
	}

	@Override
	protected void updateButtons() {
		super.updateButtons();
		rl_order_detail_buttom.setVisibility(View.VISIBLE);
		tv_right1.setEnabled(true);
		// Type 3 with a first-item category other than 3 hides the whole bottom bar. Every other
		// case gets the cancle_maTuHuo label.
		if (orderVO.getType()==3&&orderVO.getGoodsList().get(0).getCategoryId() != 3){
			rl_order_detail_buttom.setVisibility(View.GONE);
			tv_right1.setText(R.string.shenqingtuihuan_order);
		} else {
			tv_right1.setText(R.string.cancle_maTuHuo);
		}
		tv_right1.setVisibility(View.VISIBLE);
		OrderActionUtil.setButtonEnabledStyle(getActivity(),tv_right1);
	}

	@Override
	protected void onPrimaryAction() {
		// Category 3 always goes to handleAfterSale. Otherwise types 1 and 4 do too, and type 3
		// applies for after-sale only when the first item's orderStatus is 1. For example, type 3
		// with orderStatus 2 does nothing, as does any other type.
		if (orderVO.getGoodsList().get(0).getCategoryId() == 3) {
			OrderActionUtil.handleAfterSale(getActivity());
		} else {
			switch (orderVO.getType()) {
				case 1:
				case 4:
					OrderActionUtil.handleAfterSale(getActivity());
					break;
				case 3:
					if (orderVO.getGoodsList().get(0).getOrderStatus() == 1){
						OrderActionUtil.applyAfterSale(getActivity(), orderVO, orderVO.getGoodsList().get(0), false);
					}
					break;
			}
		}
	}
}
