package com.lordera.qichechaoren.store.store.ui.fragment;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;

/** Opens a tapped store of the list once the user is signed in (results 0 and 1: signed in). */
class StoreOpenCallback implements LoginManager.LoginListener {
    private final StoreListBaseFragment fragment;
    private final NewStoreListBean bean;

    StoreOpenCallback(StoreListBaseFragment fragment, NewStoreListBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void LoginResult(int result) {
        if ((result == 0 || result == 1) && fragment.getActivity() != null) {
            ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).openStoreDetail(fragment.getActivity(), bean);
        }
    }
}
