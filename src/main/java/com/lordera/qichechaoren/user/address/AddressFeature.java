package com.lordera.qichechaoren.user.address;

import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;

/**
 * What the address edit screens ask of their presenter: the area pickers and saving.
 */
public interface AddressFeature {
    void saveAddress(AddressBean address);

    void loadDistricts(AreaBean_V2 city);

    void loadProvinces();

    void loadCities(AreaBean_V2 province);

    void selectCounty(AreaBean_V2 county);

    void resetSelection();
}
