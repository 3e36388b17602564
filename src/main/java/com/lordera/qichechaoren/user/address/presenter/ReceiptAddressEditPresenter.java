/*
 * Runs the address edit screen. It saves or deletes an address through AddressRemoteApiImpl and
 * drives a three-level area picker. The picker is a chain of calls. loadProvinces queries parent
 * id 0 and shows the result with showProvinces. loadCities stores the province, starts addressText
 * and passes its children to showCounties. loadDistricts stores that pick and passes its children
 * to showCities. selectCounty ends the run. The three selected fields and addressText are shared
 * across these calls, and resetSelection clears them. Each request except the delete is bracketed
 * by LogController enableLogging and release, with release called in both onSuccess and onFailed.
 */
package com.lordera.qichechaoren.user.address.presenter;

import com.lordera.qichechaoren.framework.base.mvp.MvpPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.AddressSelection;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.user.address.AddressEditView;
import com.lordera.qichechaoren.user.address.AddressFeature;
import com.lordera.qichechaoren.user.address.model.AddressRemoteApiImpl;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ReceiptAddressEditPresenter extends MvpPresenter<AddressEditView> implements AddressFeature {

    /**
     * Area picks from the current picker run. Each is set as its level is chosen, all three are
     * read together in selectCounty, and they are null outside a run.
     */
    private AreaBean_V2 selectedProvince = null;
    private AreaBean_V2 selectedCity = null;
    private AreaBean_V2 selectedCounty = null;
    /**
     * Holds the address passed to saveAddress so the success callback can check its default flag
     * and post it with the event.
     */
    private AddressBean address;

    //地址展示只到区域
    private StringBuffer addressText;

    private AddressRemoteApiImpl addressModel = new AddressRemoteApiImpl(view.getTag());


    public ReceiptAddressEditPresenter(AddressEditView view) {
        super(view);
    }
    @Override
    public void saveAddress(AddressBean address) {
        this.address = address;
        LogController.getInstance().enableLogging(view.getContext());
        addressModel.saveAddress(address, new TwlCallback<Object>() {
            @Override
            public void onSuccess(final TwlResponse<Object> response) {
                LogController.getInstance().release();
                if (response != null) {
                    // When handleApiError returns true, the response carried an error that it
                    // handled, so the success path stops. A null response does nothing at all.
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(),
                            response.getMsg())) {
                        return;
                    }

                    // An address flagged default (isDefault 1) is also passed to the user module's
                    // saveAddress.
                    if (ReceiptAddressEditPresenter.this.address.getIsDefault() == 1) {
                        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                        userModule.saveAddress(ReceiptAddressEditPresenter.this.address);
                    }

                    view.onAddressSaved();
                    // Posts AddressSelection with code 2 and the saved address, then closes the
                    // screen. The list screen reloads on any AddressSelection.
                    EventBus.getDefault().post(new AddressSelection(2, ReceiptAddressEditPresenter.this.address));
                    view.finish();
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().release();
            }
        });
    }


    @Override
    public void loadDistricts(AreaBean_V2 city) {
        this.selectedCity = city;
        // Needs loadCities to have run first in this picker pass, because that is where the buffer
        // is created. The name is appended with no separator.
        addressText.append(city.areaName);
        LogController.getInstance().enableLogging(view.getContext());
        addressModel.queryAreaList(city.areaId, new TwlCallback<List<AreaBean_V2>>() {
            @Override
            public void onSuccess(final TwlResponse<List<AreaBean_V2>> response) {
                LogController.getInstance().release();
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(),
                            response.getMsg())) {
                        return;
                    }
                    // This level's children go to showCities, and the pick made there calls
                    // selectCounty.
                    view.showCities(response.getInfo());
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().release();
            }
        });
    }
    @Override
    public void loadProvinces() {
        LogController.getInstance().enableLogging(view.getContext());
        // Parent id 0 asks for the top level of the area tree.
        addressModel.queryAreaList(0L, new TwlCallback<List<AreaBean_V2>>() {
            @Override
            public void onSuccess(final TwlResponse<List<AreaBean_V2>> response) {
                LogController.getInstance().release();
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(),
                            response.getMsg())) {
                        return;
                    }
                    view.showProvinces(response.getInfo());
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().release();
            }
        });
    }
    @Override
    public void loadCities(AreaBean_V2 province) {
        this.selectedProvince = province;
        // A new buffer is started at the first level. resetSelection sets it back to null after
        // each finished or cancelled run.
        if (addressText == null)
            addressText = new StringBuffer();
        addressText.append(province.areaName);
        LogController.getInstance().enableLogging(view.getContext());
        addressModel.queryAreaList(province.areaId, new TwlCallback<List<AreaBean_V2>>() {
            @Override
            public void onSuccess(final TwlResponse<List<AreaBean_V2>> response) {
                LogController.getInstance().release();
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(),
                            response.getMsg())) {
                        return;
                    }
                    // The province's children go to showCounties, and the pick made there calls
                    // loadDistricts.
                    view.showCounties(response.getInfo());
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().release();
            }
        });
    }

    @Override
    public void selectCounty(AreaBean_V2 county) {
        this.selectedCounty = county;
        addressText.append(county.areaName);
        // Example: picks named A, B and C give addressText "ABC" together with the three area ids.
        // The state is then cleared so the next run starts empty.
        view.setSelectedArea(selectedProvince.areaId, selectedCity.areaId, selectedCounty.areaId, addressText.toString());
        resetSelection();
    }

    @Override
    public void resetSelection() {
        selectedProvince = null;
        selectedCity = null;
        selectedCounty = null;
        // The null check covers a cancel before any province was picked, when the buffer was never
        // created.
        if (addressText != null) {
            addressText.setLength(0);
            addressText = null;
        }
    }

    public void deleteAddress(long addressId) {
        addressModel.deleteAddress(addressId, new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                // This callback does not use LogController. A null or error response ends without
                // any message.
                if (response == null || ApiErrorHandler.handleApiError(view.getContext(),
                        response.getCode(), response.getMsg())) {
                    return;
                }
                view.showToast("删除成功");
                // Code 1 event carrying the view's current form data. getEditingAddress also
                // writes the form fields into the view's held address.
                EventBus.getDefault().post(new AddressSelection(1, view.getEditingAddress()));
                view.finish();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

}
