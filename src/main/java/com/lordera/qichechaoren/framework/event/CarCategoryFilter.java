/*
 * Holds car categories and, optionally, car attributes, and copies them onto a user car in
 * applyTo. The one-argument constructor leaves attrs null, so applyTo then touches only the
 * category info.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;

import java.util.ArrayList;
import java.util.List;

public class CarCategoryFilter {
    public List<CarCategory> categories;
    public List<CarAttr> attrs;

    public CarCategoryFilter(List<CarCategory> categories) {
        this.categories = categories;
    }

    public CarCategoryFilter(List<CarCategory> categories, CarAttr attr) {
        this.categories = categories;
        // A null attr still becomes one null element, and applyTo passes that list on because it
        // is not empty.
        this.attrs = new ArrayList<>();
        this.attrs.add(attr);
    }

    public void applyTo(UserCar car) {
        if (categories != null && !categories.isEmpty()) {
            for (CarCategory category : categories) {
                // Null entries and entries with id 0 are skipped, and every other category is
                // passed to setCarCategoryInfo in list order.
                if (category != null && category.getCarCategoryId() != 0) {
                    car.setCarCategoryInfo(category);
                }
            }
        }

        if (attrs != null && !attrs.isEmpty()) {
            car.setCarAttrs(attrs);
        }
    }
}
