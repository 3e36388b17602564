/*
 * Holds one car category, which stays null until a caller assigns it.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

public class CategoryHolder {
    public CarCategory category;
}
