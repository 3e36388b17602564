/*
 * View contract for the order list: refreshUI takes a non-null list of orders, and
 * finishLoadingAnimation ends the loading indicator.
 */
package com.lordera.qichechaoren.order.order.view;

import android.support.annotation.NonNull;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

import java.util.List;

public interface IOrderListView extends IView{
    void refreshUI(@NonNull List<OrderRo> orders);
    void finishLoadingAnimation();
}
