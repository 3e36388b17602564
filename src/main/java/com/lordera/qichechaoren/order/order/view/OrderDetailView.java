/*
 * Callbacks an order detail page implements: receive a loaded or updated OrderRo, and hide its
 * loading indicator.
 */
package com.lordera.qichechaoren.order.order.view;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public interface OrderDetailView extends PageHost {

  void onOrderLoaded(final OrderRo orderRo);

  void onOrderUpdated(final OrderRo orderRo);

  void hideLoading();
}
