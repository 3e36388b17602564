package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.car.model.bean.Car5IdAndEngine;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;

import java.util.List;

/** The older add-car-info page's model lookups: the models and engines one level under a car model. */
public interface CarCategoryService {
    void queryById(long carCategoryId, TwlCallback<List<Car5IdAndEngine>> callback);

    /** Those named name, or all of them when none is. */
    void queryByName(long carCategoryId, String name, TwlCallback<List<Car5IdAndEngine>> callback);
}
