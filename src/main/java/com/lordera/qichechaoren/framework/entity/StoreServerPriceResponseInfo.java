package com.lordera.qichechaoren.framework.entity;

import android.text.TextUtils;

/**
 * One install service a store prices for an order (SERVICE_PRICE answer): the service product id,
 * the service id, its name/description/image, the store's price (offPrice) and the list price
 * (sprice), in cents, and the category code it belongs to under the old and the new coding.
 */
public class StoreServerPriceResponseInfo {
    private long id;
    private long serverId;
    private String name;
    private String desc;
    private String image;
    private long offPrice;
    private long sprice;
    private String categoryCode;
    private String newCategoryCode;

    public long getId() {
        return id;
    }

    public long getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public long getOffPrice() {
        return offPrice;
    }

    public long getSprice() {
        return sprice;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getNewCategoryCode() {
        return newCategoryCode;
    }

    /** Whether a goods category code names this service, under the old or the new coding. */
    public boolean isSameCategoryCode(String code) {
        return !TextUtils.isEmpty(code)
                && (code.equals(categoryCode) || code.equals(newCategoryCode));
    }
}
