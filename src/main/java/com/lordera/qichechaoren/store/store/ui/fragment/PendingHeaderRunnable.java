package com.lordera.qichechaoren.store.store.ui.fragment;

/** Opens the filter that was tapped while the short list's header was being hidden. */
class PendingHeaderRunnable implements Runnable {
    private final NearStoreFragment_V2 fragment;

    PendingHeaderRunnable(NearStoreFragment_V2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pendingHeaderRefresh = false;
        fragment.reopenFilterPopup();
    }
}
