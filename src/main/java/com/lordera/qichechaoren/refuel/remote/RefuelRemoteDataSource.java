/*
 * Implements the refuel operations by building a parameter map for each call and sending it
 * through the inherited requestProxy to a fixed ApiUrls endpoint. A Gson TypeToken tells the proxy
 * which TwlResponse payload type to parse, and the caller's TwlCallback receives the result
 * directly. payRecharge differs: it wraps its own callback and forwards success or failure to the
 * PaymentPlatform.
 */
package com.lordera.qichechaoren.refuel.remote;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.Payment;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.refuel.data.model.RefuleHint;
import com.lordera.qichechaoren.refuel.entity.FuelCalculateResult;
import com.lordera.qichechaoren.refuel.entity.FuelOrderResult;
import com.lordera.qichechaoren.refuel.entity.FuelRechargeResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefuelRemoteDataSource extends ApiPresenter implements RefuelDataSource {
    public RefuelRemoteDataSource(String tag) {
        super(tag);
    }

    @Override
    public void createFuelOrder(String cardId, int money, long userRightsId, final TwlCallback<FuelOrderResult> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("money", money);
        // The userRightsId argument is sent under the key rightsPackageRelaId.
        map.put("rightsPackageRelaId", userRightsId);
        // invoice is always sent as the string "1", whatever the arguments.
        map.put("invoice", "1");
        requestProxy.request(2, ApiUrls.FUEL_CREATE_ORDER, map, new TypeToken<TwlResponse<FuelOrderResult>>() {
        }.getType(), callback);
    }

    @Override
    public void calculateFuelAmount(int money, final TwlCallback<List<FuelCalculateResult>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        requestProxy.request(2, ApiUrls.FUEL_CALCULATE, map, new TypeToken<TwlResponse<List<FuelCalculateResult>>>() {
        }.getType(), callback);
    }

    @Override
    public void getRefuelHint(String id, TwlCallback<RefuleHint> callback) {
        Map<String, Object> map = new HashMap<>();
        // When id is null or empty, cardId is left out and the request goes out with an empty map.
        if (!TextUtils.isEmpty(id)) {
            map.put("cardId", id);
        }
        requestProxy.request(2, ApiUrls.FUEL_HINT, map, new TypeToken<TwlResponse<RefuleHint>>() {
        }.getType(), callback);
    }

    @Override
    public void loadRechargeResult(long rechargeId, long rightsPackageRelaId, final TwlCallback<FuelRechargeResult> callback) {
        Map map = new HashMap();
        // Both ids are sent as strings, e.g. rechargeId 15 becomes "15", while the other calls put
        // numbers into the map.
        map.put("rechargeId", rechargeId + "");
        map.put("rightsPackageRelaId", rightsPackageRelaId + "");
        requestProxy.request(2, ApiUrls.FUEL_RECHARGE_RESULT, map, new TypeToken<TwlResponse<FuelRechargeResult>>() {
        }.getType(), callback);
    }

    @Override
    public void payRecharge(String channelToken, String vcode, long couponId, long rechargeId, long rightsPackageRelaId, final PaymentPlatform platform) {
        Map<String, Object> map = new HashMap<>();
        map.put("rechargeId", rechargeId);
        map.put("couponId", couponId);
        // payType is always the string "0".
        map.put("payType", "0");
        map.put("channelToken", channelToken);
        map.put("rightsPackageRelaId", rightsPackageRelaId);
        // Only null leaves vcode out; an empty string is still sent.
        if (vcode != null) {
            map.put("vcode", vcode);
        }
        // The response type comes from the platform rather than a local TypeToken, so the platform
        // decides how the payment payload is parsed.
        requestProxy.request(2, ApiUrls.FUEL_PAY, map, platform.getTypeToken(), new TwlCallback<Payment>() {
            @Override
            public void onSuccess(TwlResponse<Payment> response) {
                // pay runs only when the response exists, reports success and carries info. Any
                // other case calls error with the response message, or with null when the response
                // itself is null.
                if (response != null && response.isSuccess() && response.getInfo() != null) {
                    platform.pay(response);
                } else {
                    platform.error(response == null ? null : response.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed request passes its message straight to platform.error, the same exit as
                // an unsuccessful response.
                platform.error(errorMsg);
            }
        });
    }
}
