/*
 * View contract for the order detail screen: redraw from an OrderRo, or show that order's QR code.
 */
package com.lordera.qichechaoren.order.order.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public interface IOrderDetailView extends IView {

    void refreshData(OrderRo order);

    void showQRCode(OrderRo order);
}
