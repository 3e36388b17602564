package com.lordera.qichechaoren.store.store.ui.fragment;

/** Opens the filter that was tapped while the short list's header was being hidden. */
class HideHeaderRunnable implements Runnable {
    private final StoreListBaseFragment fragment;

    HideHeaderRunnable(StoreListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.needsRefresh = false;
        fragment.reloadCurrentTab();
    }
}
