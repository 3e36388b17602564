package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;

import java.util.List;
import java.util.Map;

/** The older tyre page's tyre sizes of a car model (params: categoryId). */
public interface FootprintTracker {
    void loadTireTypes(Map<String, Object> params, TwlCallback<List<Spec>> callback);
}
