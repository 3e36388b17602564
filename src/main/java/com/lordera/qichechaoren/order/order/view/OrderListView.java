/*
 * Callbacks an order list page implements: show a list of orders, show an empty state or loading,
 * and report its page tag.
 */
package com.lordera.qichechaoren.order.order.view;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

import java.util.List;

public interface OrderListView extends PageHost {
  
  public void showOrderList(List<OrderRo> orderList);
  
  public void onLoadEmpty();

  void showLoading();

  String getPageTag();
  
}
