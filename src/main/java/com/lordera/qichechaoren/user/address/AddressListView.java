/*
 * Contract for the address list screen, which shows the loaded addresses or an empty state.
 */
package com.lordera.qichechaoren.user.address;

import com.lordera.qichechaoren.framework.base.mvp.MvpView;
import com.lordera.qichechaoren.framework.entity.AddressBean;

import java.util.List;

public interface AddressListView extends MvpView {
    void showEmptyView();

    void showAddressList(List<AddressBean> addressList);
}
