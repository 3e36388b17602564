package com.lordera.qichechaoren.illegal.model;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.IllegalMapBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.illegal.IllegalContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The violation data of the illegal screens: the city rules (cached in AppPrefs, synced from ILLEGAL_RULE),
 * the query of one car and the violation points around a map position.
 */
public class IllegalModelImpl implements IllegalContract.IllegalModel {
    private final HttpRequestProxy proxy;

    public IllegalModelImpl(String tag) {
        proxy = new HttpRequestProxy(tag);
    }

    @Override
    public void queryIllegalMapData(LatLng leftTop, String histotyId, Callback<IllegalMapBean> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (leftTop != null) {
            params.put("lat", leftTop.latitude);
            params.put("lng", leftTop.longitude);
        }
        if (!TextUtils.isEmpty(histotyId)) {
            params.put("historyId", histotyId);
        }
        proxy.request(2, ApiUrls.ILLEGAL_MAP_DATA, params, new TypeToken<TwlResponse<IllegalMapBean>>() {
        }.getType(), wrap(callback));
    }

    @Override
    public IllegalRule getIllegalRule() {
        return AppPrefs.getIllegalRule();
    }

    @Override
    public void updateIllegalCityRule(IllegalRule illegalRule) {
        AppPrefs.setIllegalRule(illegalRule);
    }

    @Override
    public void syncIllegalRule(final Callback<IllegalRule> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        IllegalRule cached = getIllegalRule();
        params.put("timeStamp", cached == null ? 0 : cached.getTimeStamp());
        proxy.request(2, ApiUrls.ILLEGAL_RULE, params, new TypeToken<TwlResponse<IllegalRule>>() {
        }.getType(), new TwlCallback<IllegalRule>() {
            @Override
            public void onSuccess(TwlResponse<IllegalRule> response) {
                if (response != null && response.getCode() >= 0 && response.getInfo() != null
                        && response.getInfo().getCitys() != null) {
                    updateIllegalCityRule(response.getInfo());
                }
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String error) {
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        });
    }

    @Override
    public IllegalCityRule getIllegalCityRuleById(int cityId) {
        for (IllegalCityRule rule : getIllegalCityRuleList()) {
            if (rule != null && rule.getCityId() == cityId) {
                return rule;
            }
        }
        return null;
    }

    /** The city whose plate prefix is the plate's first two characters (e.g. 浙A). */
    @Override
    public IllegalCityRule getIllegalCityRuleByCarLicenseNumber(String carLicenseNumber) {
        if (carLicenseNumber == null || carLicenseNumber.length() < 2) {
            return null;
        }
        String pre = carLicenseNumber.substring(0, 2);
        for (IllegalCityRule rule : getIllegalCityRuleList()) {
            if (rule != null && TextUtils.equals(pre, rule.getCarNoPre())) {
                return rule;
            }
        }
        return null;
    }

    @Override
    public IllegalCityRule getIllegalCityRuleByName(String cityName) {
        for (IllegalCityRule rule : getIllegalCityRuleList()) {
            if (rule != null && TextUtils.equals(cityName, rule.getCityName())) {
                return rule;
            }
        }
        return null;
    }

    @Override
    public String getRemind() {
        IllegalRule rule = getIllegalRule();
        return rule == null ? null : rule.getRemind();
    }

    /** A municipality's plates carry one prefix character for the whole city (e.g. 沪). */
    @Override
    public IllegalCityRule getIllegalMunicipalitiesCityRuleByCarLicenseNumber(String carLicenseNumber) {
        if (TextUtils.isEmpty(carLicenseNumber)) {
            return null;
        }
        String pre = carLicenseNumber.substring(0, 1);
        for (IllegalCityRule rule : getIllegalCityRuleList()) {
            if (rule != null && TextUtils.equals(pre, rule.getCarNoPre())) {
                return rule;
            }
        }
        return null;
    }

    @Override
    public List<IllegalCityRule> getIllegalCityRuleList() {
        IllegalRule rule = getIllegalRule();
        return rule == null || rule.getCitys() == null ? new ArrayList<IllegalCityRule>() : rule.getCitys();
    }

    @Override
    public void queryIllegal(int cityId, String carNo, UserCar carBean, Callback<CarIllegalOutline> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("areas_id", cityId);
        params.put("vehicle", carNo);
        params.put("result_type", 0);
        if (carBean != null) {
            params.put("car_id", carBean.getId());
            if (!TextUtils.isEmpty(carBean.getEcode())) {
                params.put("ein", carBean.getEcode());
            }
            if (!TextUtils.isEmpty(carBean.getVcode())) {
                params.put("vin", carBean.getVcode());
            }
        }
        proxy.request(2, ApiUrls.ILLEGAL_QUERY, params, new TypeToken<TwlResponse<CarIllegalOutline>>() {
        }.getType(), wrap(callback));
    }

    private static <T> TwlCallback<T> wrap(final Callback<T> callback) {
        return new TwlCallback<T>() {
            @Override
            public void onSuccess(TwlResponse<T> response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String error) {
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        };
    }
}
