package com.lordera.qichechaoren.store.popup;

import com.lordera.qichechaoren.framework.entity.comment.LabelItem;

public class LabelProvider {

    /**
     * Callers must not rely on any value returned from this method.
     */
    public LabelItem getLabel() {
        // Always fails with a NullPointerException.
        throw null;
    }
}
