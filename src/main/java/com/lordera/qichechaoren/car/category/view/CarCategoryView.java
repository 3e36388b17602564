/*
 * Callbacks a presenter uses to show category, series, model and year lists and the selected
 * category on a PageHost screen.
 */
package com.lordera.qichechaoren.car.category.view;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

import java.util.List;

public interface CarCategoryView extends PageHost {
    void showCategoryList(List<CarCategory> carCategories);
    void showSeriesList(List<CarCategory> seriesCategories);
    void showModelList(List<CarCategory> modelCategories);
    void showYearList(List<CarCategory> yearCategories);
    void setSelectedCategory(CarCategory carCategory);

}
