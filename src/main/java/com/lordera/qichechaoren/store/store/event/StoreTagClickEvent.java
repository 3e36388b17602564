package com.lordera.qichechaoren.store.store.event;

import com.lordera.qichechaoren.framework.entity.comment.LabelItem;

/**
 * A comment label was picked on the store detail page: the comments are shown again for it.
 */
public class StoreTagClickEvent {
    private final LabelItem labelItem;

    public StoreTagClickEvent(LabelItem labelItem) {
        this.labelItem = labelItem;
    }

    public LabelItem getLabelItem() {
        return labelItem;
    }
}
