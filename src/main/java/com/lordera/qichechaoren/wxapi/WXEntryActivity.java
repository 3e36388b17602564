/*
 * Receives callbacks from the WeChat SDK and forwards login authorization results to the rest of
 * the app. Each delivery creates the API object, gives it the intent so it calls onReq or onResp,
 * then finishes the activity. Only SendAuth responses are posted on the default EventBus, wrapped
 * in a WXEntryEvent; every other response is only logged.
 */
package com.lordera.qichechaoren.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lordera.qichechaoren.framework.entity.WXEntryEvent;
import com.lordera.qichechaoren.framework.util.LogUtils;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new delivery, which handleIntent reads below.
		setIntent(intent);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq baseReq) {
		LogUtils.debug("ShareUtil", "onReq");
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Subscribers get the whole auth response, errCode included, and decide on success
		// themselves.
		if(baseResp instanceof SendAuth.Resp){
			WXEntryEvent event = new WXEntryEvent((SendAuth.Resp) baseResp);
			EventBus.getDefault().post(event);
		}
		LogUtils.debug("ShareUtil", "code:" + baseResp.errCode);
		finish();
	}
}
