package com.lordera.qichechaoren.adapter;

/** What a maintenance list's page hears from its adapter: the goods shown changed (the total follows). */
public interface AdapterCallback {
    void onDataChanged();
}
