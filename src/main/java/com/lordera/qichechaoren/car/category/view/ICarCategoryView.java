/*
 * Declares what a car category screen displays: hot brands, all brands, search results and a
 * brand's series, each list possibly null. It also opens the series panel for one category.
 */
package com.lordera.qichechaoren.car.category.view;

import android.support.annotation.Nullable;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

import java.util.List;

public interface ICarCategoryView extends IView {
    void showHotBrand(@Nullable List<CarCategory> list);

    void showAllBrand(@Nullable List<CarCategory> list);

    void showSearchList(@Nullable List<CarCategory> list);

    void showSeries(@Nullable List<CarCategory> categories);

    void showSeriesLayout(CarCategory category);


}
