package com.lordera.qichechaoren.store.store.event;

import com.lordera.qichechaoren.framework.entity.ProductBean;

/**
 * A service category of the store detail list was opened (true) or closed (false); the detail
 * page scrolls the list up when one opens and refreshes the category's rows.
 */
public class ServiceSelectedEvent {
    private final boolean position;
    private final ProductBean serviceItem;

    public ServiceSelectedEvent(boolean position, ProductBean serviceItem) {
        this.position = position;
        this.serviceItem = serviceItem;
    }

    public boolean getPosition() {
        return position;
    }

    public ProductBean getServiceItem() {
        return serviceItem;
    }
}
