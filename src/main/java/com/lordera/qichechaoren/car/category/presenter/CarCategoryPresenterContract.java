/*
 * Declares the steps of the brand and series selection flow: setup, keyword search, the two picks
 * and teardown.
 */
package com.lordera.qichechaoren.car.category.presenter;

import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

public interface CarCategoryPresenterContract {
    void init();

    void searchCar(String keyword);
    void selectBrand(CarCategory category);
    void selectSeries(CarCategory category, boolean createBrand);

    void onDestroy();
}
