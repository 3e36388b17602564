/*
 * Issues pay-success and group-buy pay-success requests through the inherited requestProxy. Each
 * request is typed so that the response info is parsed straight into its bean, and the caller's
 * callback is passed on unchanged. The two group methods are not part of PaySuccessApi, so callers
 * need this class to reach them.
 */
package com.lordera.qichechaoren.order.payment.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoodsList;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;
import com.lordera.qichechaoren.framework.entity.PaySuccessBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class PaySuccessApiImpl extends ApiPresenter implements PaySuccessApi {

    public PaySuccessApiImpl(String tag) {
        super(tag);
    }

    @Override
    public void fetchPaySuccess(Context context, long orderId, TwlCallback<PaySuccessBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        requestProxy.request(2, ApiUrls.PAY_SUCCESS, params, new TypeToken<TwlResponse<PaySuccessBean>>() {}.getType(), callback);
    }

    /**
     * The caller builds the whole parameter map, which is sent unchanged.
     */
    public void fetchGroupPaySuccessGoods(Map<String, Object> params, TwlCallback<GroupPaySuccessGoodsList> callback) {
        requestProxy.request(2, ApiUrls.GROUP_PAY_SUCCESS_GOODS, params, new TypeToken<TwlResponse<GroupPaySuccessGoodsList>>() {}.getType(), callback);
    }

    /**
     * The group result is keyed by both the group id and the order number.
     */
    public void fetchGroupPaySuccessInfo(String groupId, String orderNo, TwlCallback<GroupPaySuccessInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("orderNo", orderNo);
        requestProxy.request(2, ApiUrls.GROUP_PAY_SUCCESS_INFO, params, new TypeToken<TwlResponse<GroupPaySuccessInfo>>() {}.getType(), callback);
    }
}
