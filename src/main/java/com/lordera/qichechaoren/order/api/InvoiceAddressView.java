/*
 * MVP view for an invoice-address form. The presenter reads the entered InvoiceAddress back from
 * it and pushes province, city and district lists, plus the chosen area, for it to show.
 */
package com.lordera.qichechaoren.order.api;

import com.lordera.qichechaoren.framework.base.mvp.MvpView;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;

import java.util.List;

public interface InvoiceAddressView extends MvpView {
    InvoiceAddress getInvoiceAddress();

    void showSelectedArea(int level, int type, int typeCode, String name);

    void showProvinces(List<AreaBean_V2> areas);

    void showCities(List<AreaBean_V2> areas);

    void showDistricts(List<AreaBean_V2> areas);
}
