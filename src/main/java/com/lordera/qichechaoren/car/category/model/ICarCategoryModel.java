/*
 * Declares the car category data operations: all and hot brand lists, children of a category by
 * parent id, rows for a brand id, engines for a car id, and keyword search of series. Each method
 * returns nothing and hands its result to the Callback it is given.
 */
package com.lordera.qichechaoren.car.category.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.CarRos;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

import java.util.List;

public interface ICarCategoryModel {
    void getAllCarBrand(Callback<List<CarCategory>> callback);

    void getHotCarBrand(Callback<List<CarCategory>> callback);

    void getSubCategoryListByParentId(long carId, Callback<List<CarCategory>> callback);

    void getCarCategoryRosByVINCode2(String brandId, Callback<List<CarRos>> callback);

    void getEngineList(long carId, Callback<List<String>> callback);

    void searchCarSeries(String keyWord, Callback<List<CarCategory>> callback);

}
