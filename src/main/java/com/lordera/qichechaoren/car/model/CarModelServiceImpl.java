package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.illegal.impl.IllegalRuleServiceImpl;
import com.lordera.qichechaoren.car.usercar.api.UserCarHttpApi;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.SpecWrapper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.car.catalog.SpecApiImpl;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The older car pages' car service over the car module (the program's car API); the older UserCar bean carries
 * the same fields as the module's, so a car crosses over as its JSON.
 */
public class CarModelServiceImpl implements CarModelService {
    private final String tag;

    public CarModelServiceImpl(String tag) {
        this.tag = tag;
    }

    static <T> T as(Object value, Class<T> type) {
        return value == null ? null : JsonUtils.fromJson(JsonUtils.toJson(value), type);
    }

    /** The module's answer handed on with its info as the older bean. */
    static TwlCallback<com.lordera.qichechaoren.framework.entity.UserCar> oldCar(final TwlCallback<UserCar> callback) {
        return new TwlCallback<com.lordera.qichechaoren.framework.entity.UserCar>() {
            @Override
            public void onSuccess(TwlResponse<com.lordera.qichechaoren.framework.entity.UserCar> response) {
                TwlResponse<UserCar> out = new TwlResponse<>();
                out.setCode(response.getCode());
                out.setMsg(response.getMsg());
                out.setInfo(as(response.getInfo(), UserCar.class));
                callback.onSuccess(out);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        };
    }

    private static CarModule cars() {
        return (CarModule) ModuleRegistry.find("ICarModule");
    }

    @Override
    public void querySpecs(UserCar car, TwlCallback<SpecWrapper> callback) {
        new SpecApiImpl(tag).getSpecs(car.getCarCategoryId(), callback);
    }

    @Override
    public void loadBrands(UserCar car, TwlCallback<UserCar> callback) {
        saveCar(car, callback);
    }

    @Override
    public void saveCar(UserCar car, TwlCallback<UserCar> callback) {
        cars().saveCar(as(car, com.lordera.qichechaoren.framework.entity.UserCar.class), oldCar(callback));
    }

    @Override
    public void loadCarList(long userId, final TwlCallback<List<UserCar>> callback) {
        cars().listCars(tag, 0, new TwlCallback<List<com.lordera.qichechaoren.framework.entity.UserCar>>() {
            @Override
            public void onSuccess(TwlResponse<List<com.lordera.qichechaoren.framework.entity.UserCar>> response) {
                TwlResponse<List<UserCar>> out = new TwlResponse<>();
                out.setCode(response.getCode());
                out.setMsg(response.getMsg());
                List<UserCar> list = new ArrayList<>();
                if (response.getInfo() != null) {
                    for (com.lordera.qichechaoren.framework.entity.UserCar car : response.getInfo()) {
                        list.add(as(car, UserCar.class));
                    }
                }
                out.setInfo(list);
                callback.onSuccess(out);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        });
    }

    @Override
    public void deleteCar(UserCar car, TwlCallback<Object> callback) {
        new UserCarHttpApi(tag).deleteUserCar(as(car, com.lordera.qichechaoren.framework.entity.UserCar.class), callback);
    }

    @Override
    public void getUserCars(long userId, TwlCallback<List<UserCar>> callback) {
        loadCarList(userId, callback);
    }

    @Override
    public void queryIllegal(final UserCar car, final OnQueryIllegalListener listener) {
        listener.onQueryStart(car);
        saveCar(car, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                if (response.getCode() < 0) {
                    fail(new IllegalStateException(response.getMsg()));
                    return;
                }
                final UserCar saved = response.getInfo() != null ? response.getInfo() : car;
                new IllegalRuleServiceImpl(tag).queryViolations(0, saved, new TwlCallback<CarIllegalOutline>() {
                    @Override
                    public void onSuccess(TwlResponse<CarIllegalOutline> outline) {
                        if (outline.getCode() < 0) {
                            fail(new IllegalStateException(outline.getMsg()));
                            return;
                        }
                        listener.onQuerySuccess(saved);
                        listener.onQueryFinish(true);
                    }

                    @Override
                    public void onFailed(String msg) {
                        fail(new IllegalStateException(msg));
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                fail(new IllegalStateException(msg));
            }

            void fail(Throwable error) {
                listener.onQueryError(error);
                listener.onQueryFinish(false);
            }
        });
    }

    @Override
    public void save(UserCar car, TwlCallback<UserCar> callback) {
        saveCar(car, callback);
    }

    @Override
    public void addCar(UserCar car, TwlCallback<UserCar> callback) {
        saveCar(car, callback);
    }

    @Override
    public void delete(UserCar car, TwlCallback<Object> callback) {
        deleteCar(car, callback);
    }
}
