/*
 * Background service that, once created, queues one request for update data on the
 * application-wide request queue, with the response type and the success and error listeners all
 * built from this service. onStartCommand returns START_STICKY, so the system may recreate the
 * service after killing it, and each recreation runs onCreate and sends the request again.
 */
package com.lordera.qichechaoren.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.LogUtils;

/**
 * 更新数据
 *
 */
public class UpdateDataService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service; it can only be started.
		return null;
	}

	@Override
	public void onCreate() {
		LogUtils.debug("Update", "-------oncreate");
		requestUpdateData();
	}
	
	
	private void requestUpdateData(){
		GsonRequest request = new GsonRequest<>(ApiUrls.UPDATE_DATA, new UpdateDataType(this).getType(), new UpdateDataSuccessListener(this), new UpdateDataErrorListener(this));
		QicheChaorenApplication.appService.add(request);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtils.debug("Update", "-------onStart");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.debug("Update", "-------onStartCommand");
		return Service.START_STICKY;
	}

}
