/*
 * Tracks connectivity through CONNECTIVITY_ACTION broadcasts and reacts only to changes between
 * connected and disconnected, not to every broadcast. On loss it logs, shows a no-network toast
 * and calls onDisconnected; on regain it posts a NetworkConnectedEvent on EventBus and calls
 * onConnected. Subclasses override the two empty hooks, and register and unregister bind the
 * receiver to one Activity at a time.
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
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class NetworkStateReceiver extends BroadcastReceiver {

	private boolean enabled = true;
	// 1 已连接，0 已断开
	int networkState = 1;
	private Activity activity;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			// A null active network is treated as disconnected; the state check stops repeated
			// broadcasts from toasting again.
			if ((activeNetInfo == null || !activeNetInfo.isConnected())
					&& networkState != 0) {
				LogUtils.debug("xc", "#NetworkStateReceiver 网络连接断开");
				networkState = 0;
				ToastUtils.show(context, context.getString(R.string.httperror_no_network));
				onDisconnected();
			} else if (activeNetInfo != null && activeNetInfo.isConnected()
					&& networkState != 1) {
				LogUtils.debug("xc", "#NetworkStateReceiver 网络连上:"
						+ activeNetInfo.getExtraInfo() + " "
						+ activeNetInfo.getTypeName() + " "
						+ activeNetInfo.getState() + " "
						+ activeNetInfo.getSubtypeName() + " "
						+ activeNetInfo.isConnectedOrConnecting());
				networkState = 1;
				// The EventBus event goes out before the subclass hook runs.
				EventBus.getDefault().post(new NetworkConnectedEvent());
				onConnected();
			}
		}
	}

	public void register(Activity activity) {
		if (activity == null) {
			return;
		}
		try {
			// Unregistering first, with its exception ignored when not yet registered, keeps
			// repeated register calls from leaving the receiver registered twice.
			activity.unregisterReceiver(this);
		} catch (Exception e) {
		}
		this.activity = activity;
		IntentFilter filter = new IntentFilter();
		filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		this.activity.registerReceiver(this, filter);
	}

	public void unregister(Activity activity) {
		// The Activity stored by register takes precedence; the argument is only used when none is
		// stored.
		if (this.activity != null) {
			this.activity.unregisterReceiver(this);
			this.activity = null;

		} else if (activity != null) {
			activity.unregisterReceiver(this);
		}
	}

	protected void onDisconnected() {
	};

	protected void onConnected() {
	};

}
