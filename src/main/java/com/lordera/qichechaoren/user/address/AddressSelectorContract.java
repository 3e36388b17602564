package com.lordera.qichechaoren.user.address;

import com.lordera.qichechaoren.framework.entity.AddressBean;

/**
 * What the address list screens ask of their presenter: load, pick, edit, add.
 */
public interface AddressSelectorContract {
    void editAddress(AddressBean address);

    void addAddress();

    void chooseAddress(AddressBean address);

    void loadAddresses();
}
