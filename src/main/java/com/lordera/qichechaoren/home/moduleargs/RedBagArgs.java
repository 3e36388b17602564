/*
 * Runs the red-bag home entry: after a login check it asks the coupon-check API whether the user
 * qualifies for car-wash coupons. If so it opens WashCarCouponsActivity; if not it falls through
 * to the red-bag web page. Control runs jumpTo → httpGetWashData → goToRedBag. Each step runs
 * inside the previous request's success listener, so the second request is sent only after the
 * first succeeds without qualifying. Both requests are queued on
 * QicheChaorenApplication.appService, and failures of either are only logged.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.lordera.qichechaoren.framework.activity.WashCarCouponsActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.event.WebUrlEvent;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CouponCheckResponse;
import com.lordera.qichechaoren.response.info.RedbagResponse;
import com.lordera.qichechaoren.util.CityUtil;
import com.lordera.qichechaoren.util.LoadingUtil;
import com.lordera.qichechaoren.util.LogUtil;
import com.lordera.qichechaoren.util.ResponseUtil;
import com.lordera.qichechaoren.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class RedBagArgs extends BaseArgs {

    private static final String TAG = "RedBagArgs";


    @Override
    public Links getTypeLinks() {
        return Links.RED_BAG;
    }

    /**
     * Static, so it needs no instance. It returns at once, sending nothing, when
     * UserUtil.checkLogin returns false for the code 12400.
     */
    public static void httpGetWashData(final Activity activity) {
        if (!UserUtil.checkLogin(activity, 12400)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // 1：洗车
        params.put("type", "1");
        params.put("temp", "1");
        // Shown here and hidden in both the success and error listeners, so the indicator clears
        // however the request ends.
        LoadingUtil.show(activity);
        GsonRequest<CouponCheckResponse> request = new GsonRequest<>(1, ApiUrls.COUPON_CHECK_URL, params,
                new TypeToken<CouponCheckResponse>() {
                }.getType(),
                new Listener<CouponCheckResponse>() {
                    @Override
                    public void onResponse(CouponCheckResponse r) {
                        LoadingUtil.hide();
                        // A null body, or an error code that ResponseUtil handles, ends the flow
                        // with no navigation. Past this point getInfo() is assumed non-null.
                        if (r == null || ResponseUtil.handleError(activity, r.getCode(), r.getMsg())) {
                            return;
                        }
                        if (r.getInfo().isSuit()) {
                            // 符合条件
                            Intent intent = new Intent(activity, WashCarCouponsActivity.class);
                            // The coupon description string reaches the activity under the "data"
                            // extra key.
                            intent.putExtra("data", r.getInfo().getDesc());
                            activity.startActivity(intent);
                        } else {
                            // Not qualifying is not treated as an error; the user is sent on to
                            // the red-bag page instead.
                            goToRedBag(activity);
                        }
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.e(TAG, "httpGetWashData failed:" + error);
                        LoadingUtil.hide();
                    }
                });

        QicheChaorenApplication.appService.add(request);
    }

    /**
     * Package-private. It fetches the red-bag page URL for the currently selected city's id and
     * opens it in the web screen. It shows no loading indicator, and a null or error response
     * opens nothing.
     */
    static void goToRedBag(final Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(CityUtil.getCity(activity).getId()));
        GsonRequest<RedbagResponse> request = new GsonRequest<>(1, ApiUrls.REDBAG_URL, params,
                new TypeToken<RedbagResponse>() {
                }.getType(),
                new Listener<RedbagResponse>() {
                    @Override
                    public void onResponse(RedbagResponse r) {
                        if (r == null || ResponseUtil.handleError(activity, r.getCode(), r.getMsg())) {
                            return;
                        }

                        RedbagResponse.InfoEntity entity = r.getInfo();
                        // The URL is broadcast as a WebUrlEvent with an empty title before the
                        // page is launched.
                        EventBus.getDefault().post(new WebUrlEvent(entity.getUrl(), ""));

                        WebArgs webArgs = new WebArgs(entity.getUrl(), "");
                        // getWebIntent() without an activity only strips spaces, so no userId
                        // query is appended to this URL.
                        JumpHelper.launchActivity(activity, webArgs.getWebIntent(), Links.WEB);
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.e(TAG, "goToRedBag failed:" + error);
                    }
                });

        QicheChaorenApplication.appService.add(request);
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        // Runs after the base jump logic; the network result decides which screen, if any, opens.
        httpGetWashData(activity);
    }

}
