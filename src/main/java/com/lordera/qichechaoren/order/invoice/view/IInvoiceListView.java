/*
 * View contract that receives the invoice list as untyped rows to display.
 */
package com.lordera.qichechaoren.order.invoice.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;

import java.util.List;

public interface IInvoiceListView extends IView{

    void setInvoiceInfo(List<Object> list);
}
