/*
 * Sends the illegal-record query for a user car and matches plate numbers to city rules cached
 * from AppPrefs. queryIllegal builds its parameters from UserCar. The area ids come from the car's
 * city list, or, when that is empty, from the city rule matched by the plate prefix. A non-null
 * reply is saved per car id unless resultType is 3, posted on the EventBus when the car is the
 * default one, and then passed to the callback. Each instance loads its rules once and reuses
 * them.
 */
package com.lordera.qichechaoren.framework.illegal.impl;

import android.text.TextUtils;

import com.evvatro.superapi.http.HttpRequest;
import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.illegal.api.IllegalQueryApi;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarIllegalResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IllegalQueryImpl implements IllegalQueryApi {
    private IllegalRule rules;
    private HttpRequest httpRequest;

    public IllegalQueryImpl(String tag) {
        new HttpRequestProxy(tag);
        httpRequest = new HttpRequest(tag);
        // Loads the rules eagerly because findCityRuleById reads them without calling loadRules
        // itself.
        loadRules();
    }

    /**
     * Reads AppPrefs only while no rules are held, so once the rules are set, this instance keeps
     * using the same object.
     */
    private void loadRules() {
        if (this.rules == null) {
            this.rules = AppPrefs.getIllegalRule();
        }
    }

    public IllegalCityRule findCityRuleById(int areaId) {
        List<IllegalCityRule> cityRules = rules.getCitys();
        if (cityRules == null || cityRules.isEmpty()) return null;

        // Returns the first non-null rule whose city id equals areaId. Null entries are skipped,
        // and no match gives null.
        for (IllegalCityRule cityRule : cityRules) {
            if (cityRule == null) continue;
            if (areaId == cityRule.getCityId()) return cityRule;
        }

        return null;
    }

    public IllegalCityRule findCityRuleByCarNo(String carNo) {
        if (carNo == null || carNo.length() < 2) return null;

        // Trims the plate to its first two characters, so "AB1234" becomes "AB". A plate shorter
        // than two characters has already returned null.
        if (carNo.length() > 2) carNo = carNo.substring(0, 2);

        loadRules();
        List<IllegalCityRule> cityRules = rules.getCitys();
        if (cityRules != null) {
            for (IllegalCityRule cityRule : cityRules) {
                if (cityRule == null) continue;

                // The rules are tried in list order, and within each rule the one-character prefix
                // is checked first. For "AB", a rule with prefix "A" wins over a later rule with
                // prefix "AB".
                if (TextUtils.equals(carNo.substring(0, 1), cityRule.getCarNoPre())) return cityRule;

                if (TextUtils.equals(carNo, cityRule.getCarNoPre())) return cityRule;
            }
        }

        return null;
    }

    @Override
    public void queryIllegal(final int resultType, final String unique_id, final UserCar userCar,
                             final TwlCallback<CarIllegalOutline> callback) {
        Map<String, Object> params = new HashMap<String, Object>();

        // If no rule matches, calling getCityId on the null result throws, the catch swallows the
        // exception and areas_id is left out of the request.
        if (TextUtils.isEmpty(userCar.getCityListIds())) {
            try {
                params.put("areas_id", findCityRuleByCarNo(userCar.getCarNo()).getCityId());
            } catch (Exception e) {
                //车牌无匹配城市规则时不传areas_id
            }
        } else {
            params.put("areas_id", userCar.getCityListIds());
        }
        params.put("result_type", resultType);
        // ein and vin are sent only when they are non-empty. vehicle, unique_key, car_id and
        // is_default_car are always put into the map, even when their values are null.
        if (!TextUtils.isEmpty(userCar.getEcode())) {
            params.put("ein", userCar.getEcode());
        }
        if (!TextUtils.isEmpty(userCar.getVcode())) {
            params.put("vin", userCar.getVcode());
        }
        params.put("vehicle", userCar.getCarNo());

        params.put("unique_key", unique_id);
        params.put("car_id", userCar.getId());
        params.put("is_default_car", userCar.getIsDefault());
        // The JsonCallback's type parameter tells the request what to parse the reply into, and 2
        // is the same request code the other requests in this package pass.
        httpRequest.request(2, ApiUrls.ILLEGAL_QUERY, params, new JsonCallback<TwlResponse<CarIllegalOutline>>() {
            @Override
            public void onFailure(Exception e) {
                // The caller receives the exception's toString text as the failure message.
                if (null != callback) {
                    callback.onFailed(e.toString());
                }
            }

            @Override
            public void onResponse(TwlResponse<CarIllegalOutline> response) throws IOException {
                // A null response ends here without any callback, so the caller is never told
                // about it.
                if (response == null) {
                    return;
                }
                if (resultType != 3) {//result_type 为 3 时不保存记录
                    AppPrefs.saveCarIllegalRecord(userCar.getId(), response);
                }
                // Only a reply for the default car is broadcast as a CarIllegalResponse event.
                if (userCar.isDefault()) {
                    EventBus.getDefault().post(new CarIllegalResponse(response));
                }

                if (null != callback) {
                    callback.onSuccess(response);
                }
            }
        });

    }
}
