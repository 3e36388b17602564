/*
 * Lets a Weex script pick a store for a set of service SKUs and receive the chosen store.
 * storeForServiceList decodes the SKU JSON into goods, opens the shipping page with their counts
 * and ids, and keeps the script callback in mCallback. The chosen store comes back as an
 * AddressStoreEvent through EventBus. onEvent converts that store to a StoreInfo and sends it to
 * the kept callback. The module registers on the bus when constructed and unregisters on activity
 * destroy.
 */
package com.evvatro.weex.module;

import com.google.gson.reflect.TypeToken;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.jump.entity.PenQiServiceSku;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.event.AddressStoreEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.GoodsListUtils;
import com.lordera.qichechaoren.framework.util.JsonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QccrStoreModule extends WXModule {

	private static final String TAG = "QccrStoreModule";

	/**
	 * Holds only the most recent callback; a later storeForServiceList replaces it, and because it
	 * is kept alive it receives every later event.
	 */
	private JSCallback mCallback;

	public QccrStoreModule(){
		// This registration is undone by the matching unregister call in onActivityDestroy; keep the two
		// paired.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onActivityDestroy() {
		EventBus.getDefault().unregister(this);
		super.onActivityDestroy();
	}

	@JSMethod
	public void storeForServiceList(String skuListJsonString, final JSCallback callback){
		List<PenQiServiceSku> serviceSkus =
				(List<PenQiServiceSku>) JsonUtils.fromJson(skuListJsonString, new TypeToken<List<PenQiServiceSku>>(){}.getType());
		List<Goods> goodsList = new ArrayList<>();
		for (PenQiServiceSku sku : serviceSkus){
			goodsList.add(sku.toGoods());
		}
		RouteHelper.openShippingMethodWithoutCar(mWXSDKInstance.getContext(), 0, GoodsListUtils.getGoodsNums(goodsList),
				GoodsListUtils.getGoodsIds(goodsList), 0, false, false, "", new ArrayList());
		mCallback = callback;
	}

	@JSMethod
	public void chooseStore(Map<String, Object> datas){
		StoreModule module = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
	}

	public void onEvent(AddressStoreEvent eventData){
		// Events that arrive before any storeForServiceList call are dropped.
		if(mCallback == null)return;
		StoreInfo info = new StoreInfo().genateStoreInfo(eventData.store);
		mCallback.invokeAndKeepAlive(info);
	}
}
