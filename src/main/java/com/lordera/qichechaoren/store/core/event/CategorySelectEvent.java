package com.lordera.qichechaoren.store.core.event;

import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

/** Posted on the default EventBus when an option of a store list's filter popup is tapped. */
public class CategorySelectEvent {
    public final PopSelectBean item;

    public CategorySelectEvent(PopSelectBean item) {
        this.item = item;
    }
}
