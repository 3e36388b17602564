package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.car.model.bean.Car5IdAndEngine;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.car.catalog.CarCatalogImpl;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Car5IdInfo;

import java.util.ArrayList;
import java.util.List;

/** The children of a model on the car catalogue, each as its id and name. */
public class CarCategoryServiceImpl implements CarCategoryService {
    private final CarCatalogImpl catalog;

    public CarCategoryServiceImpl(String tag) {
        catalog = new CarCatalogImpl(tag);
    }

    @Override
    public void queryById(long carCategoryId, TwlCallback<List<Car5IdAndEngine>> callback) {
        queryByName(carCategoryId, null, callback);
    }

    @Override
    public void queryByName(long carCategoryId, final String name, final TwlCallback<List<Car5IdAndEngine>> callback) {
        catalog.getChildCars(carCategoryId, new TwlCallback<List<Car5IdInfo>>() {
            @Override
            public void onSuccess(TwlResponse<List<Car5IdInfo>> response) {
                List<Car5IdAndEngine> all = new ArrayList<>();
                List<Car5IdAndEngine> named = new ArrayList<>();
                for (Car5IdInfo child : response.getInfo() == null ? new ArrayList<Car5IdInfo>() : response.getInfo()) {
                    Car5IdAndEngine engine = new Car5IdAndEngine();
                    engine.setCarCategoryId((int) child.getCarCategoryId());
                    engine.setEngineModel(child.getCarCategoryName());
                    all.add(engine);
                    if (child.getCarCategoryName().equals(name)) {
                        named.add(engine);
                    }
                }
                TwlResponse<List<Car5IdAndEngine>> out = new TwlResponse<>();
                out.setCode(response.getCode());
                out.setMsg(response.getMsg());
                out.setInfo(named.isEmpty() ? all : named);
                callback.onSuccess(out);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        });
    }
}
