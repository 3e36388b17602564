/*
 * Order detail page for an unpaid order. It hides the payment-mode row and both code rows. The
 * first button opens SelectPayActivity for this order. The second opens a confirmation dialog
 * whose positive button cancels the order through OrderActionUtil, while the negative button does
 * nothing.
 */
package com.lordera.qichechaoren.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.SelectPayActivity;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.order.util.OrderActionUtil;
import com.lordera.qichechaoren.framework.widget.CommonDialog;

/**
 * 待支付
 */
@SuppressLint("ValidFragment")
public class FragmentOrderDetailWaitPay extends OrderDetailBaseFragment {

	public FragmentOrderDetailWaitPay(OrderVO orderVO) {
		super(orderVO);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after the base onActivityCreated, so the row is hidden once the base setup has
		// finished.
		rl_pay_mode.setVisibility(View.GONE);
	}

	/**
	 * Does not call the base, so the base's code-row setup is replaced entirely by hiding both
	 * rows.
	 */
	@Override
	protected void updateCodeViews() {
		rl_hexiaoma.setVisibility(View.GONE);
		rl_hexiaoma2.setVisibility(View.GONE);

	}

	@Override
	protected void updateButtons() {
		super.updateButtons();
		rl_order_detail_buttom.setVisibility(View.VISIBLE);
		tv_right1.setText(R.string.pay_now);
		tv_right1.setVisibility(View.VISIBLE);
		tv_right2.setText(R.string.cancle_order);
		// Only tv_right2 gets the enabled style here; tv_right1 keeps whatever style the base gave
		// it.
		OrderActionUtil.setButtonEnabledStyle(getActivity(),tv_right2);
		tv_right2.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPrimaryAction() {
		Intent intent = new Intent(getActivity(), SelectPayActivity.class);
		// NEED_HINT is sent only for type 3 with a real cost above 1, e.g. 1.5 sends it and 1.0
		// does not. STORE_NAME is added only when both the address and its contacts are non-null.
		if (orderVO.getType() == 3 && orderVO.getRealCost() > 1d){
			intent.putExtra("NEED_HINT", true);
			if (orderVO.getAddress() != null && orderVO.getAddress().getContacts() != null){
				intent.putExtra("STORE_NAME", orderVO.getAddress().getContacts());
			}
		}
		// The id is always sent as a String under "orderId".
		intent.putExtra("orderId", String.valueOf(orderVO.getId()));
		getActivity().startActivity(intent);
	}

	@Override
	protected void onSecondaryAction() {
		String title = getActivity().getString(R.string.dialog_unpay_order_title);
		String left = getActivity().getString(R.string.dialog_unpay_order_cancle_click);
		String right = getActivity().getString(R.string.dialog_unpay_order_confirm_click);
		// The left text becomes the negative button and the right text the positive one.
		showDialog(title, left, right);
	}

	private void showDialog(String dialogMessage, String leftButtonText, String rightButtonText) {

		// Without an attached activity, no dialog is shown and the click is dropped.
		if (getActivity() != null) {
			CommonDialog dialog = new CommonDialog(getActivity()).builder();
			dialog.setMessage(dialogMessage);
			dialog.setPositiveButton(rightButtonText, new OrderPayConfirmListener(this));
			dialog.setNegativeButton(leftButtonText, new OrderPayCancelListener(this));
			dialog.show();
		}
	}

	/** 残忍抛弃: the unpaid order is cancelled on the server and the page closes. */
	static class OrderPayConfirmListener implements View.OnClickListener {
		/**
		 * Kept so the click can read the current activity and orderVO when it happens, not when
		 * the dialog was built.
		 */
		private final FragmentOrderDetailWaitPay fragment;

		OrderPayConfirmListener(FragmentOrderDetailWaitPay fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Checked again because the fragment may have been detached while the dialog was open.
			if (fragment.getActivity() != null) {
				OrderActionUtil.cancelOrder(fragment.getActivity(), fragment.orderVO);
			}
		}
	}

	/** 我再想想: the dialog closes, the order stays unpaid. */
	static class OrderPayCancelListener implements View.OnClickListener {
		/**
		 * The fragment argument is not stored, and the click changes nothing about the order.
		 */
		OrderPayCancelListener(FragmentOrderDetailWaitPay fragment) {
		}

		@Override
		public void onClick(View v) {
		}
	}
}
