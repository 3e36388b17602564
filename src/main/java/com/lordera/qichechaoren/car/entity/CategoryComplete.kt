/*
 * Groups an integer type with two CarNewCategory values, all three mutable.
 */
package com.lordera.qichechaoren.car.entity

import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarNewCategory

class CategoryComplete(var type: Int, var carParentCategory: CarNewCategory, var carCategory: CarNewCategory) {
}
