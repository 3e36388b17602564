/*
 * Specializes StoreBean_V2 with its own copies of the four store-type constants. Its override of
 * getStoreTypeIcon reads storeType through getStoreType and returns the same fixed ints as the
 * parent.
 */
package com.lordera.qichechaoren.store.data.model;

public class StoreMapBean extends StoreBean_V2{

    public static final String S4_SHOP = "4S_SHOP";
    public static final String REPAIR_SHOP = "REPAIR_SHOP";
    public static final String REPAIR_FACTORY = "REPAIR_FACTORY";
    public static final String BEAUTY_SERVICE = "BEAUTY_SERVICE";

    @Override
    public int getStoreTypeIcon() {
        switch (getStoreType()) {
            case REPAIR_SHOP:
                return 2130838029;
            case REPAIR_FACTORY:
                return 2130838028;
            case BEAUTY_SERVICE:
                return 2130838020;
            case S4_SHOP:
                return 2130838027;
            default:
                return 0;
        }
    }
}
