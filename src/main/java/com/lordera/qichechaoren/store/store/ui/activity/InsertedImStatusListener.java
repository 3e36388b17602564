package com.lordera.qichechaoren.store.store.ui.activity;

/** The customer service row's listener once rows were inserted after the store (the same work). */
class InsertedImStatusListener extends ImStatusListener {
    InsertedImStatusListener(StoreDetailActivity_New activity) {
        super(activity);
    }
}
