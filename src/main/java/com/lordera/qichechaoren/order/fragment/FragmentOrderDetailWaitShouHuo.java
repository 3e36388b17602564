/*
 * Order detail page for an order waiting for receipt. Type 3 orders show only the second button,
 * labelled cancle_maTuHuo, which calls handleAfterSale. Other types show only the first button,
 * which opens a confirmation dialog whose positive button calls confirmReceipt.
 */
package com.lordera.qichechaoren.order.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.order.util.OrderActionUtil;
import com.lordera.qichechaoren.framework.widget.CommonDialog;

/**
 * 待收货
 */
@SuppressLint("ValidFragment")
public class FragmentOrderDetailWaitShouHuo extends OrderDetailBaseFragment {

	public FragmentOrderDetailWaitShouHuo(OrderVO orderVO) {
		super(orderVO);
	}

	@Override
	protected void updateCodeViews() {
		// Does not call the base, so both code rows stay hidden.
		rl_hexiaoma.setVisibility(View.GONE);
		rl_hexiaoma2.setVisibility(View.GONE);
	}

	@Override
	protected void updateButtons() {
		super.updateButtons();
		rl_order_detail_buttom.setVisibility(View.VISIBLE);
		if (orderVO.getType()==3){
			tv_right1.setVisibility(View.GONE);
			tv_right2.setVisibility(View.VISIBLE);
			tv_right2.setText(R.string.cancle_maTuHuo);
		} else {
			tv_right1.setVisibility(View.VISIBLE);
			tv_right2.setVisibility(View.GONE);
		}
		// Set for every type, even when type 3 has hidden this button.
		tv_right1.setText(R.string.makesureget_order);
		// Only tv_right2 gets the enabled style; tv_right1's style comes from the base.
		OrderActionUtil.setButtonEnabledStyle(getActivity(),tv_right2);
	}

	@Override
	protected void onPrimaryAction() {
		String title = getActivity().getString(R.string.dialog_receive_order_title);
		String left = getActivity().getString(R.string.cancel);
		String right = getActivity().getString(R.string.ok);
		// The cancel text goes to the negative button and the ok text to the positive one.
		showDialog(title, left, right);
	}
	
	@Override
	protected void onSecondaryAction() {
		OrderActionUtil.handleAfterSale(getActivity());
	}
	
	private void showDialog(String dialogMessage, String leftButtonText, String rightButtonText) {

		if (getActivity() != null) {
			CommonDialog dialog = new CommonDialog(getActivity()).builder();
			dialog.setMessage(dialogMessage);
			dialog.setPositiveButton(rightButtonText, new ReceiveConfirmListener(this));
			dialog.setNegativeButton(leftButtonText, new ReceiveCancelListener(this));
			dialog.show();
		}
	}

	/** 确定: the receipt is confirmed on the server and the page closes. */
	static class ReceiveConfirmListener implements View.OnClickListener {
		/**
		 * Kept so the click can read the current activity and orderVO.
		 */
		private final FragmentOrderDetailWaitShouHuo fragment;

		ReceiveConfirmListener(FragmentOrderDetailWaitShouHuo fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Checked again because the fragment may have been detached while the dialog was open.
			if (fragment.getActivity() != null) {
				OrderActionUtil.confirmReceipt(fragment.getActivity(), fragment.orderVO);
			}
		}
	}

	/** 取消: the dialog closes, the order stays as it is. */
	static class ReceiveCancelListener implements View.OnClickListener {
		/**
		 * The fragment argument is not stored, and the click changes nothing about the order.
		 */
		ReceiveCancelListener(FragmentOrderDetailWaitShouHuo fragment) {
		}

		@Override
		public void onClick(View v) {
		}
	}
}
