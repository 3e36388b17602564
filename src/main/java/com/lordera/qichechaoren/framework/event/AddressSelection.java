/*
 * Carries an address together with an integer index as a single event payload.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.AddressBean;

/**
 * 地址选择.
 */
public class AddressSelection {
    /**
     * The default of 2 never survives, because the only constructor always overwrites it with the
     * caller's index.
     */
    public int index = 2;
    public AddressBean address;

    public AddressSelection(int index, AddressBean address) {
        this.index = index;
        this.address = address;
    }
}
