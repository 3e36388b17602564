/*
 * Loads the store list: loadStoreList hands the caller's params and callback to the requestProxy
 * inherited from ApiPresenter, addressed to ApiUrls.STORE_LIST.
 */
package com.lordera.qichechaoren.user.store;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.List;
import java.util.Map;

public class StoreListPresenter extends ApiPresenter implements StoreListContract {

    public StoreListPresenter(String tag) {
        super(tag);
    }

    public void loadStoreList(Map<String, Object> params, TwlCallback<List<StoreBean_V2>> twlCallback) {
        // The anonymous TypeToken subclass keeps the full generic type
        // TwlResponse<List<StoreBean_V2>> at runtime, which erasure would otherwise lose, so the
        // reply can be parsed into that shape for twlCallback.
        requestProxy.request(2, ApiUrls.STORE_LIST,params,
                new TypeToken<TwlResponse<List<StoreBean_V2>>>(){}.getType(),twlCallback);
    }
}
