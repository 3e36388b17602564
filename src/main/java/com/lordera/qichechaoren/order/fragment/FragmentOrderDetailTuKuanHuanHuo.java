/*
 * Order detail page shown while an exchange or refund is in progress, with one cancle_maTuHuo
 * button that goes to the after-sale flow for the first goods item.
 */
package com.lordera.qichechaoren.order.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.order.util.OrderActionUtil;

/**
 * 换货／退款中
 */
@SuppressLint("ValidFragment")
public class FragmentOrderDetailTuKuanHuanHuo extends OrderDetailBaseFragment {

	public FragmentOrderDetailTuKuanHuanHuo(OrderVO orderVO) {
		super(orderVO);
	}

	@Override
	protected void updateButtons() {
		// Text, style and visibility are set before the base call, so anything the base sets on
		// tv_right1 takes precedence.
		tv_right1.setText(R.string.cancle_maTuHuo);
		OrderActionUtil.setButtonEnabledStyle(getActivity(),tv_right1);
		tv_right1.setVisibility(View.VISIBLE);
		super.updateButtons();
	}

	@Override
	protected void onPrimaryAction() {
		// Needs at least one goods item; passes true where the other pages pass false.
		OrderActionUtil.applyAfterSale(getActivity(), orderVO, orderVO.getGoodsList().get(0), true);
	}
}
