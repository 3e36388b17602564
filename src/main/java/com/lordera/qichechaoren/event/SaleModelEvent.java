package com.lordera.qichechaoren.event;

import com.lordera.qichechaoren.car.category.entity.CarCategory;

/** The sale model chosen on the sale-model page. */
public class SaleModelEvent {
    public final CarCategory saleModel;

    public SaleModelEvent(CarCategory saleModel) {
        this.saleModel = saleModel;
    }
}
