package com.lordera.qichechaoren.car.category.presenter;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.car.category.CarCategoryLoader;
import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The older pickers' categories from the category endpoints, as the older CarCategory entity. */
public class CarCategoryPresenterImpl implements CarCategoryLoader {
    private static final Type LIST = new TypeToken<TwlResponse<List<CarCategory>>>() {}.getType();
    private final HttpRequestProxy proxy;

    public CarCategoryPresenterImpl(String tag) {
        proxy = new HttpRequestProxy(tag);
    }

    /** The same category as the framework's entity (the newer pages' lists and views hold that one), or back. */
    public static <T> T convert(Object category, Class<T> type) {
        return category == null ? null : JsonUtils.fromJson(JsonUtils.toJson(category), type);
    }

    @Override
    public void getBrandList(TwlCallback<List<CarCategory>> callback) {
        proxy.request(2, ApiUrls.ROOT_CATEGORIES, null, LIST, callback);
    }

    @Override
    public void getHotBrands(TwlCallback<List<CarCategory>> callback) {
        proxy.request(2, ApiUrls.ALL_CATEGORIES, null, LIST, callback);
    }

    @Override
    public void getSeriesList(long brandId, TwlCallback<List<CarCategory>> callback) {
        loadCategories(brandId, callback);
    }

    @Override
    public void searchCarCategory(String keyword, TwlCallback<List<CarCategory>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        proxy.request(2, ApiUrls.SEARCH_CATEGORIES, params, LIST, callback);
    }

    @Override
    public void loadCategories(long parentId, TwlCallback<List<CarCategory>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        proxy.request(2, ApiUrls.CHILD_CATEGORIES, params, LIST, callback);
    }
}
