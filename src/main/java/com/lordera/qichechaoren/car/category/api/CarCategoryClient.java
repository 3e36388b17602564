/*
 * Sends the car category requests. Each method builds a parameter map and passes it, an ApiUrls
 * endpoint and the caller's callback to an HttpRequestProxy bound to the base URL. A TypeToken for
 * TwlResponse wrapping the expected list type tells the proxy what shape to parse.
 */
package com.lordera.qichechaoren.car.category.api;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CarRos;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarNewCategory;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型页面的相关接口
 */
public class CarCategoryClient implements CarCategoryService {

    /**
     * Created once per client with the URL from the constructor and shared by every request
     * method.
     */
    private HttpRequestProxy httpProxy;

    public CarCategoryClient(String url) {
        this.httpProxy = new HttpRequestProxy(url);
    }

    @Override
    public void loadRootCategories(TwlCallback<List<CarCategory>> callback) {
        // The root and all-category requests send null parameters. The anonymous TypeToken
        // subclass keeps the full generic type, which erasure would otherwise drop.
        httpProxy.request(2, ApiUrls.ROOT_CATEGORIES, null,  new TypeToken<TwlResponse<List<CarCategory>>>() {}.getType(), callback);
    }

    @Override
    public void loadAllCategories(TwlCallback<List<CarCategory>> callback) {
        httpProxy.request(2, ApiUrls.ALL_CATEGORIES, null,  new TypeToken<TwlResponse<List<CarCategory>>>() {}.getType(), callback);
    }

    @Override
    public void loadChildCategories(long projectId, TwlCallback<List<CarCategory>> callback) {
        Map<String, Object> params = new HashMap<>();
        // The argument named projectId is sent as "parentId" here, but as "vehicleTypeId" in
        // loadNewCategories.
        params.put("parentId", projectId);
        httpProxy.request(2, ApiUrls.CHILD_CATEGORIES, params, new TypeToken<TwlResponse<List<CarCategory>>>() {}.getType(), callback);
    }

    @Override
    public void loadNewCategories(long projectId, TwlCallback<List<CarNewCategory>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("vehicleTypeId", projectId);
        httpProxy.request(2, ApiUrls.NEW_CATEGORIES, params, new TypeToken<TwlResponse<List<CarNewCategory>>>() {}.getType(), callback);
    }

    @Override
    public void loadSaleTags(long id, TwlCallback<List<String>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("saleId", id);
        // Every sale-tag request sends a fixed "type" of 1 alongside the sale id.
        params.put("type", 1);
        httpProxy.request(2, ApiUrls.SALE_TAGS, params, new TypeToken<TwlResponse<List<String>>>() {}.getType(), callback);
    }

    @Override
    public void searchCategories(String keyword, TwlCallback<List<CarCategory>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        httpProxy.request(2, ApiUrls.SEARCH_CATEGORIES, params, new TypeToken<TwlResponse<List<CarCategory>>>() {}.getType(), callback);
    }

    /**
     * queryCarsByVin is not in CarCategoryService, so callers need a CarCategoryClient reference
     * to use it.
     */
    public void queryCarsByVin(String vin, TwlCallback<List<CarRos>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("vinCode", vin);
        httpProxy.request(2, ApiUrls.CARS_BY_VIN, params, new TypeToken<TwlResponse<List<CarRos>>>() {}.getType(), callBack);
    }
}
