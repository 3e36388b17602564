/*
 * Shows a result layout while WeChat delivers a payment response, turns that response into a
 * broadcast and then closes. onCreate creates the API and gives it the launch intent, and
 * onNewIntent reuses that API for later intents. onResp acts only on pay responses, mapping
 * success, failure and cancel to PAY_RESULT_CODE 0, -1 and -2 on a WECHAT_RESULT_BROADCAST intent.
 */
package com.lordera.qichechaoren.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lordera.qichechaoren.framework.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI wxApi;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wechat_pay_result);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        // Reuses the wxApi created in onCreate, which must already have run.
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			Intent broadcastIntent = new Intent("WECHAT_RESULT_BROADCAST");
			// Any other errCode sends the broadcast without a PAY_RESULT_CODE extra, so a receiver
			// reading it with a default value gets that default.
			switch (resp.errCode){
			case BaseResp.ErrCode.ERR_OK:
				// 支付成功
                broadcastIntent.putExtra("PAY_RESULT_CODE", 0);
				break;
			case BaseResp.ErrCode.ERR_COMM:
				// 支付失败
                broadcastIntent.putExtra("PAY_RESULT_CODE", -1);
                break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				// 支付取消
                broadcastIntent.putExtra("PAY_RESULT_CODE", -2);
                break;
		}
            sendBroadcast(broadcastIntent);
		finish();
		}
	}

}
