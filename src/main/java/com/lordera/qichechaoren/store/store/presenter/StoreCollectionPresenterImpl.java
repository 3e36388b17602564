package com.lordera.qichechaoren.store.store.presenter;

import android.content.Context;

import com.evvatro.map.Location;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.store.store.ui.view.StoreCollectionView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The collected stores, a page at a time from the user's position, and cancelling a collection.
 */
public class StoreCollectionPresenterImpl implements StoreCollectionPresenter {

    private final HttpRequestProxy requestProxy;
    private final StoreCollectionView view;
    private int pageNum = 1;
    private boolean hasMore;

    public StoreCollectionPresenterImpl(String tag, StoreCollectionView view) {
        this.requestProxy = new HttpRequestProxy(tag);
        this.view = view;
    }

    @Override
    public void getStoreCollection(final Context context, Location location) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        if (location != null) {
            params.put("latitude", location.getLatitude());
            params.put("longitude", location.getLongitude());
        }
        requestProxy.request(2, ApiUrls.STORE_COLLECTION_LIST, params,
                new TypeToken<TwlResponse<List<StoreBean_V2>>>() {
                }.getType(), new TwlCallback<List<StoreBean_V2>>() {
                    @Override
                    public void onSuccess(TwlResponse<List<StoreBean_V2>> response) {
                        view.cancelProgressDialog();
                        if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                            return;
                        }
                        List<StoreBean_V2> stores = response.getInfo();
                        // a full page may be followed by another
                        hasMore = stores != null && stores.size() == AppConstants.PAGE_SIZE;
                        view.showStoreCollection(stores);
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.cancelProgressDialog();
                    }
                });
    }

    @Override
    public boolean hasMoreData() {
        return hasMore;
    }

    @Override
    public int queryPageNum() {
        return pageNum;
    }

    /** true: the next page; false: back to the first. */
    @Override
    public void setCurrentPageNum(boolean isAdd) {
        pageNum = isAdd ? pageNum + 1 : 1;
    }

    @Override
    public void cancelCollection(final Context context, String shopId, int type, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", shopId);
        params.put("type", type);
        requestProxy.request(2, ApiUrls.STORE_COLLECTION_CANCEL, params,
                new TypeToken<TwlResponse<Boolean>>() {
                }.getType(), new TwlCallback<Boolean>() {
                    @Override
                    public void onSuccess(TwlResponse<Boolean> response) {
                        view.cancelProgressDialog();
                        if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                            view.cancelCollectionFail();
                            return;
                        }
                        view.cancelCollectionSuccess(Boolean.TRUE.equals(response.getInfo()), position);
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.cancelCollectionFail();
                    }
                });
    }
}
