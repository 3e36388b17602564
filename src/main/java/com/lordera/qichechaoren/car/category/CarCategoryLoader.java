package com.lordera.qichechaoren.car.category;

import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;

import java.util.List;

/** The older car pickers' source of model categories (brands, hot brands, series, child levels, search). */
public interface CarCategoryLoader {
    void getBrandList(TwlCallback<List<CarCategory>> callback);

    void getHotBrands(TwlCallback<List<CarCategory>> callback);

    void getSeriesList(long brandId, TwlCallback<List<CarCategory>> callback);

    void searchCarCategory(String keyword, TwlCallback<List<CarCategory>> callback);

    void loadCategories(long parentId, TwlCallback<List<CarCategory>> callback);
}
