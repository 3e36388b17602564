/*
 * Implements UserApi and a few extra queries on top of the inherited requestProxy. Every request
 * passes 2 as its first argument, a URL from ApiUrls, an optional parameter map and a Gson
 * TypeToken that describes the expected TwlResponse body. Each profile setter posts a one-key map
 * to UPDATE_USER_INFO. When the response reports success, the setter copies the new value into the
 * UserModule registered as "IUserModule", then forwards the response. The query methods either
 * hand the caller's callback straight to the proxy or, for user info, refresh cached module fields
 * first. A null caller callback is tolerated wherever the call is wrapped.
 */
package com.lordera.qichechaoren.user.me.model;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.OrderNumBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserBean;
import com.lordera.qichechaoren.framework.entity.UserInfo;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.user.me.entity.UserCoupon;

import java.util.HashMap;
import java.util.Map;

public class UserApiImpl extends ApiPresenter implements UserApi {

    /**
     * The tag goes to ApiPresenter; the presenters here supply their view's tag.
     */
    public UserApiImpl(String tag) {
        super(tag);
    }

    /**
     * A null response is turned into onFailed(null). A response with user info refreshes the
     * module's certification status, car count and points before being forwarded. A response whose
     * info is null is still forwarded as a success.
     */
    public void getUserInfo(final TwlCallback<UserInfo> callback) {
        requestProxy.request(2, ApiUrls.USER_INFO, null, new TypeToken<TwlResponse<UserInfo>>() {
        }.getType(), new TwlCallback<UserInfo>() {
            @Override
            public void onSuccess(TwlResponse<UserInfo> response) {
                if (response == null) {
                    if (callback != null) {
                        callback.onFailed(null);
                    }
                } else {
                    UserInfo userInfo = response.getInfo();
                    if (userInfo != null) {
                        // The module is looked up here with ModuleRegistry.find, while the setters
                        // use getInstance().get; both use the "IUserModule" key and cast the
                        // result to UserModule.
                        UserModule userModule = (UserModule) ModuleRegistry.find("IUserModule");
                        userModule.setCertificatedStatus(userInfo.getCertificatedStatus());//用户认证状态
                        userModule.setCarCount(userInfo.getCarNum());
                        userModule.setPoint(userInfo.getPoint());
                    }
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (callback != null) {
                    callback.onFailed(errorMsg);
                }
            }
        });
    }

    @Override
    public void setFace(final String face, final TwlCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        // The server receives the new face value under the key "face".
        params.put("face", face);
        requestProxy.request(2, ApiUrls.UPDATE_USER_INFO, params, new TypeToken<TwlResponse<Object>>() {
        }.getType(), new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                // The local module changes only when the server reports success. The caller's
                // callback receives the response either way, including responses with a failed
                // status.
                if (response.isSuccess()) {
                    ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).setUserFace(face);
                }
                if (callback != null)
                    callback.onSuccess(response);
            }

            @Override
            public void onFailed(String errorMsg) {
                if (callback != null)
                    callback.onFailed(errorMsg);
            }
        });
    }

    public void getOrderNumStatistics(TwlCallback<OrderNumBean> callback) {
        // The caller's callback is handed straight to the proxy, so it receives the parsed
        // TwlResponse<OrderNumBean> unchanged.
        requestProxy.request(2, ApiUrls.ORDER_NUM, null, new TypeToken<TwlResponse<OrderNumBean>>() {
        }.getType(), callback);
    }

    @Override
    public void setNickname(final String nickname, final TwlCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("nick", nickname);
        // The body is parsed as TwlResponse<UserBean>, while the wrapping callback is typed
        // TwlResponse<Object>.
        requestProxy.request(2, ApiUrls.UPDATE_USER_INFO, params, new TypeToken<TwlResponse<UserBean>>() {

        }.getType(), new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                if (response.isSuccess()) {
                    ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).setNickname(nickname);
                }
                if (callback != null)
                    callback.onSuccess(response);

            }

            @Override
            public void onFailed(String errorMsg) {
                if (callback != null)
                    callback.onFailed(errorMsg);
            }
        });
    }

    @Override
    public void setGender(final int gender, final TwlCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        // The int gender is boxed into the map as an Integer.
        params.put("gender", gender);
        requestProxy.request(2, ApiUrls.UPDATE_USER_INFO, params, new TypeToken<TwlResponse<Object>>() {
        }.getType(), new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                if (response.isSuccess()) {
                    ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).setGender(gender);
                }
                if (callback != null)
                    callback.onSuccess(response);
            }

            @Override
            public void onFailed(String errorMsg) {
                if (callback != null)
                    callback.onFailed(errorMsg);
            }
        });
    }

    @Override
    public void setBirthday(final String birthday, final TwlCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        // The request sends the birthday string exactly as given.
        params.put("birthday", birthday);
        requestProxy.request(2, ApiUrls.UPDATE_USER_INFO, params, new TypeToken<TwlResponse<Object>>() {
        }.getType(), new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                if (response.isSuccess()) {
                    ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).setUserBirthday(birthday + " 00:00:00");
                }
                if (callback != null)
                    callback.onSuccess(response);
            }

            @Override
            public void onFailed(String errorMsg) {
                if (callback != null)
                    callback.onFailed(errorMsg);
            }
        });
    }

    public void getUserCoupons(TwlCallback<UserCoupon> callback, Map<String, Object> params) {
        // The caller builds the parameter map, and it is sent as is.
        requestProxy.request(2, ApiUrls.USER_COUPON, params, new TypeToken<TwlResponse<UserCoupon>>() {
        }.getType(), callback);
    }

    public void getCertificationStatus(TwlCallback<Boolean> callback) {
        // This is a pass-through: the caller's callback receives TwlResponse<Boolean> directly
        // from the proxy.
        requestProxy.request(2, ApiUrls.CERTIFICATION_STATUS, null, new TypeToken<TwlResponse<Boolean>>() {
        }.getType(), callback);
    }

    @Override
    public void submitFeedback(final String phone, String imgpaths, final String content, TwlCallback<Boolean> callback) {
        // imgpaths is the comma-joined URL string built by FeedbackPresenter, and it is empty when
        // no images were uploaded.
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("imgPaths", imgpaths);
        params.put("phone", phone);
        requestProxy.request(2, ApiUrls.SAVE_FEEDBACK, params, new TypeToken<TwlResponse<Boolean>>() {
        }.getType(), callback);
    }
}
