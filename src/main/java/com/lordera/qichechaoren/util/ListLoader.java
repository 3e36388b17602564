package com.lordera.qichechaoren.util;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.ShopPromotionResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the older list pages' rows for the page that asks (written from its callers): the page's
 * extras and page number make the request, its callback gets the answer.
 */
public class ListLoader {
    private final Context context;

    private ListLoader(Context context) {
        this.context = context;
    }

    public static ListLoader getInstance(Context context) {
        return new ListLoader(context);
    }

    /**
     * The stores of one promotion (the page's "storeid" extra names it) in the current city, with
     * each store's promoted service; a page of PAGE_SIZE at the asking page's pageIndex.
     */
    public <L extends Response.Listener<ShopPromotionResponse> & Response.ErrorListener> void requestShopPromotion(L callback) {
        Activity page = (Activity) context;
        Map<String, String> params = new HashMap<String, String>();
        params.put("promotionId", String.valueOf(page.getIntent().getIntExtra("storeid", -1)));
        params.put("pageIndex", String.valueOf(((com.lordera.qichechaoren.BaseActivity) page).pageIndex));
        params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        CityInfo city = AppPrefs.getCurrentCity();
        params.put("cityId", String.valueOf(city.getId()));
        // where the phone is: the rows' distance comes from it
        params.put("lat", String.valueOf(com.lordera.qichechaoren.utils.CacheUtils.getLat(context)));
        params.put("lng", String.valueOf(com.lordera.qichechaoren.utils.CacheUtils.getLon(context)));
        GsonRequest<ShopPromotionResponse> request = new GsonRequest<ShopPromotionResponse>(1, ApiUrls.SHOP_PROMOTION_LIST,
                params, ShopPromotionResponse.class, callback, callback);
        request.setTag(page.getClass().getSimpleName());
        QicheChaorenApplication.appService.add(request);
    }

    /** Sends the page's list request: the callback builds it from its page and takes the answer. */
    public void load(Runnable callback) {
        callback.run();
    }
}
