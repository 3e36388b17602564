package com.lordera.qichechaoren.car.model;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.oldsupport.violation.modle.QueryViolationResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.ViolationRule;
import com.lordera.qichechaoren.framework.entity.ViolationRuleWrapper;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.illegal.model.IllegalModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The violation city rules the illegal module syncs (kept in the app's prefs), in the older wrapper's shape; with
 * none kept yet, a sync starts: until it ends the cities are an empty list, and then onSynced lets the page read them.
 */
public class ViolationCityModelImpl implements ViolationCityModel {

    private final HttpRequestProxy proxy;
    private boolean syncing;

    public ViolationCityModelImpl(String tag) {
        this(tag, null);
    }

    public ViolationCityModelImpl(String tag, final Runnable onSynced) {
        proxy = new HttpRequestProxy(tag);
        if (AppPrefs.getIllegalRule() == null) {
            syncing = true;
            new IllegalModelImpl(tag).syncIllegalRule(new Callback<IllegalRule>() {
                @Override
                public void onSuccess(TwlResponse<IllegalRule> response) {
                    synced(onSynced);
                }

                @Override
                public void onFailed(String error) {
                    synced(onSynced);
                }
            });
        }
    }

    private void synced(Runnable onSynced) {
        syncing = false;
        if (onSynced != null) {
            onSynced.run();
        }
    }

    @Override
    public ViolationRuleWrapper getRuleWrapper() {
        IllegalRule rule = AppPrefs.getIllegalRule();
        if ((rule == null || rule.getCitys() == null) && !syncing) {
            return null;
        }
        ViolationRuleWrapper wrapper = new ViolationRuleWrapper();
        wrapper.data = new ArrayList<>();
        if (rule == null || rule.getCitys() == null) {
            return wrapper; // still syncing: no cities yet
        }
        wrapper.remind = rule.getRemind();
        wrapper.timestamp = rule.getTimeStamp();
        for (IllegalCityRule city : rule.getCitys()) {
            ViolationRule r = new ViolationRule();
            r.id = city.getCityId();
            r.areaName = city.getCityName();
            r.carnoPre = city.getCarNoPre();
            r.spelling = city.getSpelling();
            r.initial = city.getInitial();
            r.isOpen = city.getIsOpen();
            wrapper.data.add(r);
        }
        return wrapper;
    }

    @Override
    public void queryViolations(int resultType, UserCar car, TwlCallback<QueryViolationResponse.InfoEntity> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("carno", car.getCarNo());
        params.put("carId", car.getId());
        params.put("resultType", resultType);
        proxy.request(2, ApiUrls.VIOLATION_QUERY, params,
                new TypeToken<TwlResponse<QueryViolationResponse.InfoEntity>>() {}.getType(), callback);
    }
}
