/*
 * Watches connectivity broadcasts for one activity and turns them into edge-triggered callbacks.
 * register binds the receiver to an activity. onReceive asks the ConnectivityManager for the
 * active network and compares it with the remembered state. Only a change fires the log, the toast
 * or the EventBus post, plus the overridable hooks.
 */
package com.lordera.qichechaoren.framework.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.event.NetworkConnectedEvent;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * 监听网络连接状态的变化
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	/**
	 * Last known state, 1 for connected and 0 for disconnected; because it starts at 1, a first
	 * broadcast with a live network fires nothing, while one with no network shows the toast at
	 * once.
	 */
	int connected = 1;
	private Activity activity;

	public void register(Activity activity) {
		if (activity == null) {
			return;
		}

		// Drops any earlier registration so a repeated register never leaves the receiver
		// registered twice; the exception thrown when it was not registered is ignored.
		try {
			activity.unregisterReceiver(this);
		} catch (Exception e) {
		}

		this.activity = activity;
		IntentFilter intFilter = new IntentFilter();
		intFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		this.activity.registerReceiver(this, intFilter);
	}

	public void unregister(Activity activity) {
		// Prefers the activity stored by register; the argument is used only when none is stored.
		if (this.activity != null) {
			this.activity.unregisterReceiver(this);
			this.activity = null;
		} else if (activity != null) {
			activity.unregisterReceiver(this);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);//Network Manager
			NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

			// A null active network counts as disconnected, as does one that exists but is not
			// connected.
			if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
				if (connected != 0) {
					LogUtils.errorMessage("xc", "#NetworkStateReceiver 网络连接断开");
					connected = 0;
					ToastUtils.show(context, context.getString(R.string.httperror_no_network));
					onDisconnected();
				}
			} else {
				if (connected != 1) {
					LogUtils.errorMessage("xc", "#NetworkStateReceiver 网络连上:" + activeNetworkInfo.getExtraInfo() + " " + activeNetworkInfo.getTypeName()
							+ " " + activeNetworkInfo.getState() + " "
							+ activeNetworkInfo.getSubtypeName() + " " + activeNetworkInfo.isConnectedOrConnecting());
					connected = 1;
					EventBus.getDefault().post(new NetworkConnectedEvent());
					onConnected();
				}
			}
		}
	}

	protected void onConnected() {
	}

	protected void onDisconnected() {
	}

}
