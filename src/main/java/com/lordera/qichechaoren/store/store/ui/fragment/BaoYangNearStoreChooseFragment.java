/*
 * Subclass of NearStoreChooseFragment whose isMaintain returns true, so the parent queries stores
 * with type MAINTAIN.
 */
package com.lordera.qichechaoren.store.store.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * 保养 -> 附近门店选择
 */
public class BaoYangNearStoreChooseFragment extends NearStoreChooseFragment {

    public static Fragment newInstance() {
        return new BaoYangNearStoreChooseFragment();
    }

    @Override
    protected boolean isMaintain() {
        return true;
    }
}
