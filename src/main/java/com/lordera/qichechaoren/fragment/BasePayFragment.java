/*
 * Base for payment fragments. Subclasses get goToOrderTab, which opens the order tabs at index 1
 * and closes the host activity, and an onPayFinished hook that PayHandler calls on the main thread
 * for every message it receives.
 */
package com.lordera.qichechaoren.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.lordera.qichechaoren.activity.OrderTabActivity;

/**
 * 支付基类
 * 
 */
public class BasePayFragment extends BaseFragment {

	private Handler handler = new PayHandler(this);
	
	@Override
	protected void loadData() {
		
	}

	@Override
	public void onClick(View v) {
		
	}
	
	protected void goToOrderTab() {
		Intent i = new Intent(this.getActivity(), OrderTabActivity.class);
		i.putExtra("index", 1);
		startActivity(i);
		// Finishing the host removes it from the back stack, so going back from the order tabs
		// does not return to this screen.
		this.getActivity().finish();
	}
	
	protected void onPayFinished() {
	}

	/** A payment's outcome reaches the fragment on the main thread. */
	static class PayHandler extends Handler {
		private final BasePayFragment fragment;

		PayHandler(BasePayFragment fragment) {
			super(android.os.Looper.getMainLooper());
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			fragment.onPayFinished();
		}
	}

	public String getFragmentName() {
		return BasePayFragment.class.getName();
	}
}
