package com.lordera.qichechaoren.store.store.ui.fragment;

/** Shows the guide overlay under the navigation button once the button is laid out. */
class ShowPopupRunnable implements Runnable {
    private final NearStoreFragment_V2 fragment;

    ShowPopupRunnable(NearStoreFragment_V2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && !fragment.isHidden() && fragment.bgPopup != null && !fragment.bgPopup.isShowing()
                && fragment.navText.getWindowToken() != null) {
            fragment.bgPopup.showAsDropDown(fragment.navText);
        }
    }
}
