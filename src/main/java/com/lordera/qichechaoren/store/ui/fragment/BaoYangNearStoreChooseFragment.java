/*
 * Near-store chooser whose isMaintenance is true, querying MAINTAIN stores.
 */
package com.lordera.qichechaoren.store.ui.fragment;

public class BaoYangNearStoreChooseFragment extends NearStoreChooseFragment {
    @Override
    protected boolean isMaintenance(){
        return true;
    }
}
