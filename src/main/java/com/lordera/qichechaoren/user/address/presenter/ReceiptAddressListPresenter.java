/*
 * Backs the address list screen. It loads the addresses, stores the first one in the user module
 * and passes the list to the view. It also routes taps to the editor, the create page or a
 * selection result. Choosing an address posts AddressStoreEvent and finishes the activity, except
 * that an address with a blank detail is opened in the editor instead.
 */
package com.lordera.qichechaoren.user.address.presenter;

import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.mvp.MvpPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.AddressStoreEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.user.address.AddressListView;
import com.lordera.qichechaoren.user.address.AddressSelectorContract;
import com.lordera.qichechaoren.user.address.model.AddressRemoteApiImpl;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ReceiptAddressListPresenter extends MvpPresenter<AddressListView> implements AddressSelectorContract {


    private AddressRemoteApiImpl addressModel = new AddressRemoteApiImpl(view.getTag());


    public ReceiptAddressListPresenter(AddressListView view) {
        super(view);
    }

    @Override
    public void editAddress(AddressBean address) {
        RouteHelper.openUserAddress(view.getContext(), address);
    }

    @Override
    public void addAddress() {
        RouteHelper.openAddressCreate(view.getContext());
    }


    @Override
    public void chooseAddress(AddressBean address) {
        if (address == null) {
            return;
        }
        // A detail that is blank or only whitespace sends the user to edit the address instead of
        // choosing it.
        if (TextUtils.isEmpty(address.getDetail()) || TextUtils.isEmpty(address.getDetail().trim())) {
            editAddress(address);
        } else {
            EventBus.getDefault().post(new AddressStoreEvent(address));
            // 操作成功后关闭我
            if (view.getActivity() != null) {
                view.getActivity().finish();
            }
        }
    }

    @Override
    public void loadAddresses() {
        addressModel.queryAddressList(new TwlCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(final TwlResponse<List<AddressBean>> response) {
                // Called before any check, so the refresh indicator stops on every response,
                // including null or error ones.
                view.showEmptyView();
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(),response.getCode(),response.getMsg())) {
                        return;
                    }

                    List<AddressBean> addresses = response.getInfo();
                    UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                    // The first returned address is saved to the user module. An empty or null
                    // list saves null instead.
                    if (addresses != null && addresses.size() > 0) {
                        userModule.saveAddress(addresses.get(0));
                    } else {
                        userModule.saveAddress((AddressBean) null);
                    }
                    view.showAddressList(addresses);

                }
            }

            @Override
            public void onFailed(String msg) {
                // Failure also stops the refresh indicator, and the list keeps whatever it showed
                // before.
                view.showEmptyView();
            }
        });
    }

}
