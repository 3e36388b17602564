/*
 * Builds the parameter map for each goods detail call and passes it to one HttpRequestProxy. Each
 * call also passes a Gson TypeToken for TwlResponse of the expected entity, so the reply can be
 * read as that generic type and delivered to the caller's callback. Each method sends one request
 * and returns at once, and results arrive only through the callback. The presenter creates one
 * instance and uses it for detail, red bag, coupon and comment traffic.
 */
package com.lordera.qichechaoren.goodsmodule.purchase.model;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.Coupon;
import com.lordera.qichechaoren.framework.entity.RedBag;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.entity.RedBagReceive;
import com.lordera.qichechaoren.goodsmodule.detail.entity.Spell;
import com.lordera.qichechaoren.goodsmodule.purchase.GoodsDetailApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据访问
 */
public class GoodsDetailRequest implements GoodsDetailApi {

    private final HttpRequestProxy httpProxy;

    /**
     * The request tag goes to the proxy once and applies to every call made through this instance.
     */
    public GoodsDetailRequest(String requestTag) {
        httpProxy = new HttpRequestProxy(requestTag);
    }

    public void getGoodsDetail(String itemId, final TwlCallback<GoodsDetail> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        // The anonymous TypeToken subclass keeps the generic argument of TwlResponse, which a
        // plain class literal would lose to erasure.
        httpProxy.request(2, ApiUrls.GOODS_DETAIL, params,
                new TypeToken<TwlResponse<GoodsDetail>>() {
                }.getType(), callback);
    }

    /** The group-buy teams open for the goods (the spell sheet's rows). */
    public void getSpellList(GoodsDetail goods, final Callback<Spell> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", goods.getItemId());
        params.put("promotionId", goods.getPromotionId());
        httpProxy.request(2, ApiUrls.SPELL_LIST, params, new TypeToken<TwlResponse<Spell>>() {
        }.getType(), new TwlCallback<Spell>() {
            @Override
            public void onSuccess(TwlResponse<Spell> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    public void receiveCoupon(long couponId, final TwlCallback<RedBagReceive> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", couponId);
        // receiveSource is sent as a fixed 1 with every claim.
        params.put("receiveSource", 1);
        httpProxy.request(2, ApiUrls.RECEIVE_COUPON, params,
                new TypeToken<TwlResponse<RedBagReceive>>() {
                }.getType(), callback);
    }

    public void getRedBags(long brandId, String categoryCode, long itemId, final TwlCallback<RedBag> callback) {
        Map<String, Object> params = new HashMap<>();
        // One first page of up to 500 rows is requested, so no further paging follows.
        params.put("pageNo", 1);
        params.put("pageSize", 500);
        params.put("itemId", itemId);
        httpProxy.request(2, ApiUrls.RED_BAG_LIST, params,
                new TypeToken<TwlResponse<RedBag>>() {
                }.getType(), callback);
    }

    public void getCoupons(long storeId, final TwlCallback<Coupon> callback) {
        Map<String, Object> params = new HashMap<>();
        // Same single 500-row page as the red bag list, but keyed by store.
        params.put("pageNo", 1);
        params.put("pageSize", 500);
        params.put("storeId", storeId);
        httpProxy.request(2, ApiUrls.STORE_COUPON_LIST, params,
                new TypeToken<TwlResponse<Coupon>>() {
                }.getType(), callback);
    }

    public void getComments(long skuId, int bizType, int pageNum, int pageSize, TwlCallback<V2CommentSummeryViewRO> callback) {
        Map<String, Object> params = new HashMap<>();
        // The SKU id goes out as bizId with the caller's bizType, a fixed source of 0 and the
        // caller's paging, which the presenter starts at page 1.
        params.put("bizId", skuId);
        params.put("bizType", bizType);
        params.put("source", 0);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        httpProxy.request(2, ApiUrls.COMMENT_LIST, params, new TypeToken<TwlResponse<V2CommentSummeryViewRO>>() {
        }.getType(), callback);
    }
}
