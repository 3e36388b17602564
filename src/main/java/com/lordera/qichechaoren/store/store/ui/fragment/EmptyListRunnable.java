package com.lordera.qichechaoren.store.store.ui.fragment;

import android.support.v7.widget.RecyclerView;

/** After an empty first page: the list goes back to its top so the no-data row is seen. */
class EmptyListRunnable implements Runnable {
    private final RecyclerView list;

    EmptyListRunnable(NearStoreFragment_V2 fragment) {
        this.list = fragment.recyclerView;
    }

    EmptyListRunnable(StoreListBaseFragment fragment) {
        this.list = fragment.recyclerView;
    }

    @Override
    public void run() {
        if (list != null) {
            list.scrollToPosition(0);
        }
    }
}
