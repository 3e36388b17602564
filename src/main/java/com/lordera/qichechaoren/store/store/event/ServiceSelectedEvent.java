package com.lordera.qichechaoren.store.store.event;

import com.lordera.qichechaoren.framework.entity.ProductBean;

/**
 * A service category of the store detail list was opened (true) or closed (false); the detail
 * page scrolls the list up when one opens and refreshes the category's rows.
 */
public class ServiceSelectedEvent {
    private final boolean expanded;
    private final ProductBean serviceItem;

    public ServiceSelectedEvent(boolean expanded, ProductBean serviceItem) {
        this.expanded = expanded;
        this.serviceItem = serviceItem;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ProductBean getServiceItem() {
        return serviceItem;
    }
}
