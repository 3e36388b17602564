/*
 * View contract for the invoice request screen. The presenter pushes the invoice, its address, the
 * tips and the amount into it, and reads back the title, taxpayer ID and receiver mail as strings.
 */
package com.lordera.qichechaoren.order.invoice.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.entity.Invoice;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;

import java.util.List;

public interface IInvoiceView extends IView{

    void setInvoiceInfo(Invoice invoice);

    void refreshInvoiceAddress(InvoiceAddress invoiceAddress);

    void setInvoiceTips(List<String> invoiceTips);

    void setInvoiceAmount(long cashMoney);

    String getInvoiceTitle();

    String getTaxpayerId();

    String getReceiverMail();
}
