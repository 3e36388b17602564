/*
 * Lets each after-sale action render its OrderOperationButton for a given AfterSale into a
 * non-null container view.
 */
package com.lordera.qichechaoren.order.aftersales.operation;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.lordera.qichechaoren.framework.entity.AfterSale;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;

public interface AfterSaleOperation {
    void generateButton(OrderOperationButton button, AfterSale afterSale, @NonNull ViewGroup adapterView);
}
