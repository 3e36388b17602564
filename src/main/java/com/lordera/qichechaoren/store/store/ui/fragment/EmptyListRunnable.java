package com.lordera.qichechaoren.store.store.ui.fragment;

/** After an empty first page: the list goes back to its top so the no-data row is seen. */
class EmptyListRunnable implements Runnable {
    private final NearStoreFragment_V2 fragment;

    EmptyListRunnable(NearStoreFragment_V2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.recyclerView != null) {
            fragment.recyclerView.scrollToPosition(0);
        }
    }
}
