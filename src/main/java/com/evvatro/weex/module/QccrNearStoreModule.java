/*
 * Exposes native store lookups, card purchase and cashier navigation to Weex scripts. The two
 * queryNearStoreByCard calls turn a card descriptor into store group ids through getGroups and put
 * them, with a page size, into a parameter map. That map goes to the user module's store list
 * request, whose callback answers the script asynchronously. buyCard waits for a login result
 * before opening order creation, and toCashierDeskPage hands straight off to the order module.
 * Script callbacks are invoked with invokeAndKeepAlive, so each stays usable for later answers.
 */
package com.evvatro.weex.module;

import android.text.TextUtils;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QccrNearStoreModule extends WXModule {
	private static final String TAG = "QccrNearStoreModule";

	/**
	 * Asks for one store and returns only the first entry, or null if the list is empty or the
	 * request fails.
	 */
	@JSMethod
	public void queryNearStoreByCard(String fourS, final JSCallback callback) {
		// The registry key string selects the implementation; the cast fails at runtime if the
		// registered object is not a UserModule.
		UserModule module = (UserModule)ModuleRegistry.getInstance().get("IUserModule");
		Map<String, Object> params = new HashMap<>();
		params.put("groups", getGroups(fourS));
		params.put("pageSize", 1);
		module.loadStoreList(mWXSDKInstance.getContext(), TAG, params,new TwlCallback<List<StoreBean_V2>>(){
			@Override
			public void onSuccess(TwlResponse<List<StoreBean_V2>> response) {
				if(response != null && response.getInfo() != null && response.getInfo().size() > 0){
					callback.invokeAndKeepAlive(response.getInfo().get(0));
				} else {
					callback.invokeAndKeepAlive(null);
				}
			}

			@Override
			public void onFailed(String msg) {
				LogUtils.warn(TAG, msg);
				callback.invokeAndKeepAlive(null);
			}
		});
	}

	/**
	 * Parses group ids only from descriptors that contain "-2" and have a colon after the first
	 * character. For example, "-2:3,,5" splits "3,,5" into "3", "" and "5"; the empty part becomes
	 * 0, giving [3, 0, 5]. Without "-2" or such a colon the list is empty. A non-numeric part
	 * throws NumberFormatException, and a null descriptor throws NullPointerException.
	 */
	public List<Integer> getGroups(String fourS){
		List<Integer> groups = new ArrayList();
		if (fourS.contains("-2")){
			int index = fourS.indexOf(":");
			if(index > 0){
				String customGroup = fourS.substring(index+1);
				// String.split drops trailing empty parts, so "-2:3,5," yields only 3 and 5.
				String[] groupArr = customGroup.split(",");
				if(groupArr.length > 0){
					for(int i=0;i<groupArr.length;i++){
						String group = TextUtils.isEmpty(groupArr[i])?"0":groupArr[i];
						groups.add(Integer.valueOf(group));
					}
				}
			}
		}
		return groups;
	}

	@JSMethod
	public void queryNearStoreByCard(String fourS, int num, final JSCallback callback) {
		UserModule module = (UserModule)ModuleRegistry.getInstance().get("IUserModule");
		Map<String, Object> params = new HashMap<>();
		params.put("groups", getGroups(fourS));
		params.put("pageSize", num);
		module.loadStoreList(mWXSDKInstance.getContext(), TAG, params,new TwlCallback<List<StoreBean_V2>>(){
			@Override
			public void onSuccess(TwlResponse<List<StoreBean_V2>> response) {
				if(response != null && response.getInfo() != null && response.getInfo().size() > 0){
					callback.invokeAndKeepAlive(response.getInfo());
				} else {
					callback.invokeAndKeepAlive(null);
				}
			}

			@Override
			public void onFailed(String msg) {
				LogUtils.warn(TAG, msg);
				callback.invokeAndKeepAlive(null);
			}
		});
	}

	@JSMethod
	public void buyCard(final String cardNo, final String cardType) {
		// Logging is enabled before the login check starts.
		LogController.getInstance().enableLogging(mWXSDKInstance.getContext());
		IAppModule appModule =(IAppModule) ModuleRegistry.getInstance().get("IAppModule");
		appModule.ensureLogin(mWXSDKInstance.getContext(), new LoginManager.LoginListener() {

			@Override
			public void LoginResult(int result) {
				// 0 and 1 are the logged-in results
				if(result == 0 || result == 1){
					RouteHelper.createOrderAndOpen(mWXSDKInstance.getContext(),cardNo,cardType);
				}
			}
		});
	}

	@JSMethod
	public void toCashierDeskPage(final String orderNo, String orderId) {
		OrderModule orderModule = (OrderModule) ModuleRegistry.getInstance().get("IOrderModule");
		// orderId is converted with String.valueOf and passed before orderNo, together with an
		// empty string and two fixed flags.
		orderModule.openCashierDesk(mWXSDKInstance.getContext(), String.valueOf(orderId), orderNo, "", true, false);
	}
}
