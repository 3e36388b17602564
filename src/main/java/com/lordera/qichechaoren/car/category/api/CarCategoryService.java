package com.lordera.qichechaoren.car.category.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarNewCategory;

import java.util.List;

/**
 * 车型页面的相关接口
 */
public interface CarCategoryService {

    /**
     * 加载根分类
     * @param callback 回调
     */
    void loadRootCategories(TwlCallback<List<CarCategory>> callback);

    /**
     * 加载所有分类
     * @param callback 回调
     */
    void loadAllCategories(TwlCallback<List<CarCategory>> callback);

    /**
     * 加载子分类
     * @param id 父分类id
     * @param callback 回调
     */
    void loadChildCategories(long id, TwlCallback<List<CarCategory>> callback);

    /**
     * 加载新的子分类
     * @param id 车辆类型id
     * @param callback 回调
     */
    void loadNewCategories(long id, TwlCallback<List<CarNewCategory>> callback);

    /**
     * 加载卖点标签
     * @param id sale id
     * @param callback 回调
     */
    void loadSaleTags(long id, TwlCallback<List<String>> callback);

    /**
     * 搜索分类
     * @param word 搜索包含的字段
     * @param callback 回调
     */
    void searchCategories(String word, TwlCallback<List<CarCategory>> callback);
}
