/*
 * Carries either a store or an address; each constructor sets one field and leaves the other null.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;

/**
 * 地址管理选择.
 */
public class AddressStoreEvent {
    public StoreBean_V2 store;
    public AddressBean address;

    public AddressStoreEvent(StoreBean_V2 store) {
        this.store = store;
    }

    public AddressStoreEvent(AddressBean address) {
        this.address = address;
    }
}
