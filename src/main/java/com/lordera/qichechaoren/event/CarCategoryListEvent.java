package com.lordera.qichechaoren.event;

import com.lordera.qichechaoren.car.category.entity.CarCategory;

import java.util.List;

/** The levels chosen on the older displacement/year pages, top level first. */
public class CarCategoryListEvent {
    public final List<CarCategory> categories;

    public CarCategoryListEvent(List<CarCategory> categories) {
        this.categories = categories;
    }
}
