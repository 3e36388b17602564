/*
 * Order detail page for an order waiting for shipment. updateButtons sets the buttons in three
 * passes: visibility by order type, enabled state by checkGoodsNegative, and then an override when
 * a refund is in progress. The first button either applies for after-sale or views the refund
 * status of the first goods item. The second only shows a delayed toast.
 */
package com.lordera.qichechaoren.order.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.order.model.AsidOrderRequest;
import com.lordera.qichechaoren.order.util.OrderActionUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;

/**
 * 待发货
 */
@SuppressLint("ValidFragment")
public class FragmentOrderDetailWaitSend extends OrderDetailBaseFragment {

	public FragmentOrderDetailWaitSend(OrderVO orderVO) {
		super(orderVO);
	}

	@Override
	protected void updateCodeViews() {
		rl_hexiaoma.setVisibility(View.GONE);
		rl_hexiaoma2.setVisibility(View.GONE);
	}

	@Override
	protected void updateButtons() {
		super.updateButtons();
		rl_order_detail_buttom.setVisibility(View.VISIBLE);
		tv_right1.setText(R.string.shenqingtuihuan_order);
		tv_right2.setText(R.string.check_tuikuan_status);
		// Type 3 hides the whole bar, and the later passes never show it again.
		if (orderVO.getType() == 3) {
			tv_right1.setVisibility(View.GONE);
			tv_right2.setVisibility(View.GONE);
			rl_order_detail_buttom.setVisibility(View.GONE);
		} else {
			rl_order_detail_buttom.setVisibility(View.VISIBLE);
			tv_right1.setVisibility(View.VISIBLE);
			if (OrderActionUtil.shouldHideSecondButton(orderVO)) {
				tv_right2.setVisibility(View.GONE);
			} else {
				tv_right2.setVisibility(View.VISIBLE);
			}
		}
		// Both buttons are disabled and greyed out when the order's goods check returns true.
		if (orderVO.checkGoodsNegative()){
			tv_right1.setEnabled(false);
			tv_right2.setEnabled(false);
			OrderActionUtil.setButtonDisabledStyle(getActivity(),tv_right1);
			OrderActionUtil.setButtonDisabledStyle(getActivity(),tv_right2);
		} else {
			tv_right1.setEnabled(true);
			tv_right2.setEnabled(true);
			OrderActionUtil.setButtonEnabledStyle(getActivity(),tv_right1);
			OrderActionUtil.setButtonEnabledStyle(getActivity(),tv_right2);
		}
		// Runs last, so during a refund the first button is re-enabled as a status link even if
		// the goods check disabled it, and the second button is hidden.
		if (orderVO.isTuiKuaning()){
			OrderActionUtil.setButtonEnabledStyle(getActivity(),tv_right1);
			tv_right1.setEnabled(true);
			tv_right1.setText(R.string.look_tuikuan_status);
			tv_right2.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPrimaryAction() {
		if (orderVO.isTuiKuaning()) {
			// The request is built from the first goods item's asid and the order type, so the
			// goods list must not be empty.
			AsidOrderRequest in = new AsidOrderRequest(orderVO.getGoodsList().get(0).getAsid(), orderVO.getType());
			OrderActionUtil.viewAfterSaleStatus(getActivity(), in);
		} else {
			OrderActionUtil.applyAfterSale(getActivity(), orderVO, orderVO.getGoodsList().get(0), false);
		}
	}

	@Override
	protected void onSecondaryAction() {
		//等待一秒后再提示
		tv_right2.postDelayed(new Runnable() {
			@Override
			public void run() {
				ToastUtils.show(getActivity(), R.string.tuikuanzhong);
			}
		}, 1000);
	}
}
