/*
 * Declares the actions a car category screen triggers: start up, pick a brand, toggle a series,
 * search and leave.
 */
package com.lordera.qichechaoren.car.category.presenter;

import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

public interface ICarCategoryPresenter {
    void init();

    void selectBrand(CarCategory category);

    void selectSeries(CarCategory category, boolean isSelected);

    void beginSearchCar(String key);

    void exit();
}
