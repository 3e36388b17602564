/*
 * Contract for the invoice form. The presenter calls the show methods to fill the screen and the
 * get methods to read user input when submitting.
 */
package com.lordera.qichechaoren.order.invoice.view;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.Invoice;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;

import java.util.List;

public interface InvoiceView extends PageHost {
    void showInvoice(Invoice invoice);

    void showHint(List<String> hintList);

    void showAmount(long amount);

    void showAddress(InvoiceAddress address);

    /**
     * The getters return the current field contents at call time, with nothing cached.
     */
    String getInvoiceTitle();

    String getCompanyNumber();

    String getMailEmail();
}
