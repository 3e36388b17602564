package com.lordera.qichechaoren.car.category.model;

import com.lordera.qichechaoren.car.category.api.CarCategoryClient;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CarRos;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

import java.util.List;

/**
 * The car catalogue for the level pages (CarLevelActivity) on the catalogue endpoints of {@link CarCategoryClient}:
 * brands are the root categories, hot brands the full list (as the older brand page loads them), a car's engines
 * its sale tags (as the engine page loads them).
 */
public class CarCategoryModelImpl implements ICarCategoryModel {
    private final CarCategoryClient client;

    public CarCategoryModelImpl(String tag) {
        this.client = new CarCategoryClient(tag);
    }

    @Override
    public void getAllCarBrand(Callback<List<CarCategory>> callback) {
        client.loadRootCategories(answer(callback));
    }

    @Override
    public void getHotCarBrand(Callback<List<CarCategory>> callback) {
        client.loadAllCategories(answer(callback));
    }

    @Override
    public void getSubCategoryListByParentId(long carId, Callback<List<CarCategory>> callback) {
        client.loadChildCategories(carId, answer(callback));
    }

    @Override
    public void getCarCategoryRosByVINCode2(String brandId, Callback<List<CarRos>> callback) {
        client.queryCarsByVin(brandId, answer(callback));
    }

    @Override
    public void getEngineList(long carId, Callback<List<String>> callback) {
        client.loadSaleTags(carId, answer(callback));
    }

    @Override
    public void searchCarSeries(String keyWord, Callback<List<CarCategory>> callback) {
        client.searchCategories(keyWord, answer(callback));
    }

    /** The client's callback type handing its answer to the level page's. */
    private static <T> TwlCallback<T> answer(final Callback<T> callback) {
        return new TwlCallback<T>() {
            @Override
            public void onSuccess(TwlResponse<T> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        };
    }
}
