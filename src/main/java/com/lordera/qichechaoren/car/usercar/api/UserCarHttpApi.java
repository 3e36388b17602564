/*
 * Implements the user-car requests over an HttpRequestProxy tagged by the caller and keeps the
 * user module in step with the server. When a response's code is zero or more, the wrapped
 * callbacks update the stored default car, car count and tire footprint, and post CarRefreshEvent
 * or UserCarDeletedEvent before passing the response on. Failures are forwarded untouched. The
 * city ids of car lists and of the default car are resolved into IllegalCityRule objects through a
 * weakly held IllegalQueryImpl that is rebuilt when needed. The wrapped callbacks may be null.
 */
package com.lordera.qichechaoren.car.usercar.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.car.center.entity.ResultNew;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarRefreshEvent;
import com.lordera.qichechaoren.framework.event.UserCarDeletedEvent;
import com.lordera.qichechaoren.framework.illegal.impl.IllegalQueryImpl;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCarHttpApi implements UserCarApi {
    private HttpRequestProxy httpProxy;

    /**
     * Held weakly so the rule lookup object can be reclaimed between uses. Read it only through
     * getIllegalCityModel, which recreates it when it has been cleared, since get() here may
     * return null.
     */
    private WeakReference<IllegalQueryImpl> modelCache = new WeakReference<>(new IllegalQueryImpl(""));

    public UserCarHttpApi(String tag) {
        this.httpProxy = new HttpRequestProxy(tag);
    }

    @Override
    public void queryUserCarsByCity(long cityId, final TwlCallback<List<UserCar>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        httpProxy.request(2, ApiUrls.CAR_LIST_BY_CITY, params, new TypeToken<TwlResponse<List<UserCar>>>() {
        }.getType(), new TwlCallback<List<UserCar>>() {
            @Override
            public void onSuccess(TwlResponse<List<UserCar>> listTwlResponse) {
                // A code of 0 or more counts as success; the caller's callback below receives the
                // response either way.
                if (listTwlResponse.getCode() >= 0) {
                    List<UserCar> carList = listTwlResponse.getInfo();
                    if (carList != null) {
                        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                        // The car count is stored even when the list is empty.
                        userModule.setCarCount(carList.size());
                        // Every car in the list gets its city rules filled, but only the first car
                        // is saved as the user's car and announced.
                        if (carList.size() > 0) {
                            UserCar car = carList.get(0);
                            fillCityLists(carList);
                            userModule.saveUserCar(car);
                            EventBus.getDefault().post(new CarRefreshEvent(car));
                        }
                    }
                }

                if (callback != null) {
                    callback.onSuccess(listTwlResponse);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });
    }

    /**
     * Passes the detail response straight to the callback without touching the user module.
     */
    public void getUserCar(long id, TwlCallback<UserCar> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userCarId", id);

        httpProxy.request(2, ApiUrls.USER_CAR_DETAIL, params, new TypeToken<TwlResponse<UserCar>>() {
        }.getType(), callback);
    }

    @Override
    public void queryCarResultList(List<UserCar> userCarList, TwlCallback<List<ResultNew>> callback) {
        Map<String, Object> params = new HashMap<>();
        List<Integer> carIds = new ArrayList<>();
        // Sends only the ids; an empty input list sends an empty carIdList.
        for (UserCar car : userCarList) {
            carIds.add(car.getId());
        }
        params.put("carIdList", carIds);

        httpProxy.request(2, ApiUrls.CAR_RESULT_LIST, params, new TypeToken<TwlResponse<List<ResultNew>>>() {
        }.getType(), callback);
    }

    @Override
    public void deleteUserCar(final UserCar userCar, final TwlCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userCarId", userCar.getId());
        httpProxy.request(2, ApiUrls.DELETE_USER_CAR, params, new TypeToken<TwlResponse<Object>>() {
        }.getType(), new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                // On success the event is posted first and local state is changed after it. The
                // saved car and tire footprint are cleared only when the deleted car had isDefault
                // 1, while the count drops for any deleted car.
                if (response.getCode() >= 0) {
                    EventBus.getDefault().post(new UserCarDeletedEvent());

                    UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                    if (userCar.getIsDefault() == 1) {
                        userModule.saveUserCar((UserCar) null);
                        userModule.saveTireFootprint((TireFootprint) null);
                    }

                    userModule.decreaseCartCount();
                }

                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });
    }


    public void fillCityLists(List<UserCar> carList) {
        for (UserCar car : carList) {
            fillCityList(car);
        }
    }

    // Resolves the car's "|"-separated city ids into city rules
    public void fillCityList(UserCar car) {
        if (car == null) {
            return;
        }
        try {
            // A car with no city string keeps whatever city list it already had.
            if (TextUtils.isEmpty(car.getCity())) {
                return;
            }
            List<IllegalCityRule> ruleList = new ArrayList<>();
            // Example: "12|34" looks up rules 12 and 34, and ids with no rule are dropped. A
            // non-numeric id jumps to the catch before setCityList, leaving the car's list
            // unchanged.
            String[] cityIds = car.getCity().split("\\|");
            for (int i = 0; i < cityIds.length; i++) {
                IllegalCityRule rule = getIllegalCityModel().findCityRuleById(Integer.parseInt(cityIds[i]));
                if (rule != null) {
                    ruleList.add(rule);
                }
            }
            car.setCityList(ruleList);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached model, or builds a new one and caches it weakly. The returned strong
     * reference keeps the model alive while the caller uses it.
     */
    public IllegalQueryImpl getIllegalCityModel() {
        IllegalQueryImpl model = modelCache.get();
        if (model == null) {
            model = new IllegalQueryImpl("");
            modelCache = new WeakReference<>(model);
        }
        return model;
    }

    @Override
    public void saveUserCar(final UserCar userCar, final TwlCallback<UserCar> callback) {
        // A null car returns without calling the callback, so the caller gets no reply.
        if (userCar == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // A zero id leaves carId out of the request. onSuccess then copies the id and default flag
        // from the reply back into the car.
        putIfNonZero(params, "carId", userCar.getId());
        putIfNonZero(params, "carCategoryId", userCar.getCarCategoryId());
        putIfNotEmpty(params, "mileage", userCar.getMileage());
        putIfNotEmpty(params, "roadTime", userCar.getUseTime());
        // isDefault is always sent, even when it is 0.
        params.put("isDefault", userCar.getIsDefault());
        putIfNotEmpty(params, "carNo", userCar.getCarNo());
        putIfNotEmpty(params, "carType", userCar.getCarType());
        // Null or empty strings are left out, so unset fields are not sent.
        putIfNotEmpty(params, "city", userCar.getCityListIds());
        putIfNotEmpty(params, "vcode", userCar.getVcode());
        putIfNotEmpty(params, "ecode", userCar.getEcode());
        putIfNotEmpty(params, "idNum", userCar.getIdnum());
        putIfNotEmpty(params, "owner", userCar.getOwner());
        putIfNotEmpty(params, "regcertCode", userCar.getRegcertCode());
        putIfNotEmpty(params, "extAttr", userCar.getExtAttr());

        httpProxy.request(2, ApiUrls.SAVE_USER_CAR, params, new TypeToken<TwlResponse<UserCar>>() {
        }.getType(), new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> carTwlResponse) {
                UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                if (carTwlResponse.getCode() >= 0) {
                    // The count grows only for a car whose id was still 0 when this reply arrived,
                    // before the returned id is copied in.
                    if (userCar.getId() == 0) {
                        userModule.increaseCartCount();
                        UserCar info = carTwlResponse.getInfo();
                        if(info!=null){
                            userCar.setId(info.getId());
                            userCar.setIsDefault(info.getIsDefault());
                        }
                    }
                    // Read before the car may be saved as the default, so the old and new defaults
                    // can be compared. The tire footprint is cleared and CarRefreshEvent posted
                    // only when a different car with a nonzero id was the default before.
                    UserCar originDefault = userModule.getDefaultCar();
                    if (userCar.isDefault()) {
                        userModule.saveUserCar(userCar);
                        if (originDefault.getId() != 0 && originDefault.getId() != userCar.getId() && userCar.isDefault()) {
                            userModule.saveTireFootprint((TireFootprint) null);
                            EventBus.getDefault().post(new CarRefreshEvent(userCar));
                        }
                    }
                }

                if (callback != null) {
                    callback.onSuccess(carTwlResponse);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });
    }

    // Checks the first sample if one is given, otherwise the value itself
    private void putIfNotEmpty(Map<String, Object> params, String name, String value, String... samples) {
        String sample = samples.length == 0 ? value : samples[0];
        if (!TextUtils.isEmpty(sample)) {
            params.put(name, value);
        }
    }

    private void putIfNonZero(Map<String, Object> params, String name, long value) {
        // Zero is treated as unset, e.g. a carCategoryId of 0 is omitted.
        if (value != 0) {
            params.put(name, value);
        }
    }

    public void queryDefaultUserCar(final TwlCallback<UserCar> callback) {
        // Uses the proxy's overload that takes no method code or parameters. For a success code
        // with a non-null car, city rules are filled before the car is saved and CarRefreshEvent
        // is posted, so listeners see the resolved city list.
        httpProxy.request(ApiUrls.DEFAULT_USER_CAR, new TypeToken<TwlResponse<UserCar>>() {
                }.getType(),
                new TwlCallback<UserCar>() {
                    @Override
                    public void onSuccess(final TwlResponse<UserCar> response) {
                        UserCar userCar = response.getInfo();
                        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                        if (response.getCode() >= 0) {
                            if (response.getInfo() != null) {
                                fillCityList(userCar);
                                userModule.saveUserCar(userCar);
                                EventBus.getDefault().post(new CarRefreshEvent(userCar));
                            }
                        }

                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (callback != null) {
                            callback.onFailed(msg);
                        }
                    }
                });
    }

    @Override
    public void loadCarInfo(long carCategoryId, JsonCallback<TwlResponse<Object>> callback) {
        Map<String, Object> map=new HashMap<>();
        // The given id is sent under the key "carId", and the JsonCallback receives the reply with
        // no local handling.
        map.put("carId",carCategoryId);
        httpProxy.request(2, ApiUrls.CAR_INFO, map,callback);
    }
}
