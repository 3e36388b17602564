/*
 * Drives a three-level province, city and county picker and the submission of an invoice mailing
 * address. Each select call records the chosen area and appends its name to a shared buffer.
 * Province and city selections then ask the area API for the next level's children and pass them
 * to the view. selectCounty ends the chain: it hands the three ids and the joined name to the view
 * and clears the state. Calls must go province, city, county, because only selectProvince creates
 * the buffer; submitInvoiceAddress validates the view's address, posts it on the EventBus and
 * closes the view.
 */
package com.lordera.qichechaoren.order.confirm;

import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.mvp.MvpPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.order.api.InvoiceAddressView;
import com.lordera.qichechaoren.order.api.InvoiceApi;
import com.lordera.qichechaoren.order.api.OrderTagView;
import com.lordera.qichechaoren.order.api.impl.InvoiceApiImpl;
import com.lordera.qichechaoren.order.invoice.event.InvoiceAddressEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class InvoiceAddressPresenter extends MvpPresenter<InvoiceAddressView> implements OrderTagView {

    /**
     * Field initializers run after super(view) returns, so the tag comes from the view the base
     * constructor stored.
     */
    private InvoiceApi areaModel = new InvoiceApiImpl(view.getTag());
    private AreaBean_V2 province;
    private AreaBean_V2 city;
    private AreaBean_V2 county;
    /**
     * Holds the chosen area names joined with no separator, e.g. province "A", city "B" and county
     * "C" give "ABC"; it is null until selectProvince runs and again after reset.
     */
    private StringBuffer areaNameBuffer;

    public InvoiceAddressPresenter(InvoiceAddressView view) {
        super(view);
    }

    /**
     * 验证
     * @param addressBean
     * @throws IllegalArgumentException
     */
    private void validateAddress(AddressBean addressBean) throws
            IllegalArgumentException {
        // Checks run in order and the first failure throws; submitInvoiceAddress later shows its
        // message as a toast.
        if (addressBean == null) {
            throw new IllegalArgumentException("参数不全");
        }
        // A zero id for any of the three levels, or an empty detail string, means the area was not
        // fully chosen.
        if (addressBean.getProvince() == 0 || addressBean.getCity() == 0 || addressBean.getCounty() == 0 ||
                TextUtils.isEmpty(addressBean.getDetail())) {
            throw new IllegalArgumentException("请选择省市区");
        }
        // The trimmed detail must contain an inner space, so "X Y" passes while "XY" and " XY "
        // are rejected.
        if (!addressBean.getDetail().trim().contains(" ")) {
            throw new IllegalArgumentException("请输入详细地址");
        }
    }

    /**
     * Must follow selectProvince, since it appends to the buffer that selectProvince creates; the
     * county list it fetches goes to showDistricts.
     */
    public void selectCity(AreaBean_V2 city) {
        this.city = city;
        areaNameBuffer.append(city.areaName);
        // enableLogging before the request is paired with release in both the success and failure
        // callbacks.
        LogController.getInstance().enableLogging(view.getContext());
        areaModel.listAreas(city.areaId, new TwlCallback<List<AreaBean_V2>>() {
            @Override
            public void onSuccess(TwlResponse<List<AreaBean_V2>> response) {
                LogController.getInstance().release();
                if (response == null) {
                    return;
                }
                // When handleApiError returns true the error has already been dealt with, so the
                // list is not shown.
                if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                    return;
                }
                view.showDistricts(response.getInfo());
            }

            @Override
            public void onFailed(String errorMessage) {
                LogController.getInstance().release();
            }
        });
    }

    public void loadProvinces() {
        LogController.getInstance().enableLogging(view.getContext());
        // Passing 0 as the parent id fetches the top level, while the select methods pass the
        // chosen area's id to fetch its children.
        areaModel.listAreas(0, new TwlCallback<List<AreaBean_V2>>() {
            @Override
            public void onSuccess(TwlResponse<List<AreaBean_V2>> response) {
                LogController.getInstance().release();
                if (response == null) {
                    return;
                }
                if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                    return;
                }
                view.showProvinces(response.getInfo());
            }

            @Override
            public void onFailed(String errorMessage) {
                LogController.getInstance().release();
            }
        });
    }

    public void submitInvoiceAddress() {
        InvoiceAddress invoiceAddress = view.getInvoiceAddress();
        try {
            // The invoice address is checked as an AddressBean, using the same id and detail
            // fields; any failure skips both the post and finish.
            validateAddress(invoiceAddress);
            EventBus.getDefault().post(new InvoiceAddressEvent(invoiceAddress));
            view.finish();
        } catch (IllegalArgumentException e) {
            view.showToast(e.getMessage());
        }
    }

    public void selectProvince(AreaBean_V2 province) {
        this.province = province;
        // The buffer is created lazily here, which makes province the entry point of the chain.
        if (areaNameBuffer == null) {
            areaNameBuffer = new StringBuffer();
        }
        areaNameBuffer.append(province.areaName);
        LogController.getInstance().enableLogging(view.getContext());
        areaModel.listAreas(province.areaId, new TwlCallback<List<AreaBean_V2>>() {
            @Override
            public void onSuccess(TwlResponse<List<AreaBean_V2>> response) {
                LogController.getInstance().release();
                if (response == null) {
                    return;
                }
                if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                    return;
                }
                view.showCities(response.getInfo());
            }

            @Override
            public void onFailed(String errorMessage) {
                LogController.getInstance().release();
            }
        });
    }

    public void reset() {
        province = null;
        city = null;
        county = null;
        // The content is emptied before the reference is dropped; the next selectProvince
        // allocates a fresh buffer.
        if (areaNameBuffer != null) {
            areaNameBuffer.setLength(0);
            areaNameBuffer = null;
        }
    }

    public void selectCounty(AreaBean_V2 county) {
        this.county = county;
        areaNameBuffer.append(county.areaName);
        // Sends the three ids and the joined name, then reset clears everything so the next pick
        // starts again at the province level.
        view.showSelectedArea(
                province.areaId,
                city.areaId,
                this.county.areaId,
                areaNameBuffer.toString());
        reset();

    }
}
