/*
 * Contract for the address edit screen: the presenter reads the address being edited, fills the
 * province, city and county pickers, sets the chosen indices and area name, and reports a finished
 * save.
 */
package com.lordera.qichechaoren.user.address;

import com.lordera.qichechaoren.framework.base.mvp.MvpView;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;

import java.util.List;

public interface AddressEditView extends MvpView {
    AddressBean getEditingAddress();

    void showProvinces(List<AreaBean_V2> provinces);

    void showCities(List<AreaBean_V2> cities);

    void showCounties(List<AreaBean_V2> counties);

    void setSelectedArea(int provinceIndex, int cityIndex, int countyIndex, String areaName);

    void onAddressSaved();
}
