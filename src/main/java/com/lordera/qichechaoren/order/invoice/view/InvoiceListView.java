/*
 * Contract through which the list presenter hands the mixed invoice and marker items to the list
 * screen.
 */
package com.lordera.qichechaoren.order.invoice.view;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;

import java.util.List;

public interface InvoiceListView extends PageHost {
    void showInvoiceList(List<Object> resultList);
}
