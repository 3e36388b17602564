package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;

/**
 * The category store list's back button (closes its page); posted by StoreListBaseFragment, it
 * shows the one-time guide overlay under the map button once that is laid out.
 */
class BackClickListener implements View.OnClickListener, Runnable {
    private StoreServiceListFragment listFragment;
    private StoreListBaseFragment baseFragment;

    BackClickListener(StoreServiceListFragment fragment) {
        this.listFragment = fragment;
    }

    BackClickListener(StoreListBaseFragment fragment) {
        this.baseFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        listFragment.getActivity().finish();
    }

    @Override
    public void run() {
        StoreListBaseFragment f = baseFragment;
        if (f.isAdded() && !f.isHidden() && f.bgPopup != null && !f.bgPopup.isShowing()
                && f.navigationText.getWindowToken() != null) {
            f.bgPopup.showAsDropDown(f.navigationText);
        }
    }
}
