/*
 * Drives the invoice application form. It fills one Invoice either from a server history lookup or
 * from bundle extras, then updates it as the user picks an address or taxpayer type. Submission
 * takes two server calls: saveInvoice returns an id, then commitInvoice applies the invoice to the
 * order. On success it posts an InvoiceSelectedEvent and closes the view. The constructor
 * registers the presenter on the default EventBus so that it receives InvoiceAddressEvent;
 * unregisterEvents must be called when the view goes away. Every callback reads the shared
 * invoice, orderNo and historyInvoice fields as they stand when it runs.
 */
package com.lordera.qichechaoren.order.invoice.presenter;

import android.os.Bundle;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.HistoryInvoice;
import com.lordera.qichechaoren.framework.entity.Invoice;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.util.ValidateUtil;
import com.lordera.qichechaoren.order.api.InvoiceApi;
import com.lordera.qichechaoren.order.api.impl.InvoiceApiImpl;
import com.lordera.qichechaoren.order.invoice.entity.InvoiceAmount;
import com.lordera.qichechaoren.order.invoice.event.InvoiceAddressEvent;
import com.lordera.qichechaoren.order.invoice.event.InvoiceSelectedEvent;
import com.lordera.qichechaoren.order.invoice.view.InvoiceView;

public class InvoicePresenterImpl implements InvoicePresenter {
    private final InvoiceView view;
    private InvoiceApi invoiceService;
    private String orderNo;
    /**
     * The invoice starts out empty, so events and type switches never meet a null before init
     * runs; init may replace it with a preset from the bundle.
     */
    private Invoice invoice = new Invoice();
    /**
     * setTaxpayerType reads the company title and taxpayer id from this field for type 2. It stays
     * null when neither the server nor the bundle supplied one.
     */
    private HistoryInvoice historyInvoice;

    public InvoicePresenterImpl(InvoiceView view) {
        this.view = view;
        invoiceService = new InvoiceApiImpl(view.getTag());
        // This registration pairs with unregisterEvents; until then the bus holds a reference to
        // this presenter and, through it, to the view.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Asks the server for the amount that can be invoiced for orderNo and shows it along with its
     * hint text; a failure is only logged and the view is left unchanged.
     */
    private void loadInvoiceAmount() {
        UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        invoiceService.getInvoiceAmount(module.getUserId(), orderNo, new TwlCallback<InvoiceAmount>() {
            @Override
            public void onSuccess(TwlResponse<InvoiceAmount> response) {
                if (response != null && response.getInfo() != null) {
                    InvoiceAmount invoiceAmount = response.getInfo();
                    view.showAmount(invoiceAmount.getFinRealCost());
                    view.showHint(invoiceAmount.getDocument());
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.debug(view.getTag(), "getInvoicePrice fail " + msg);
            }
        });
    }

    @Override
    public void init() {
        Bundle bundle = view.getBundle();
        Invoice presetInvoice = bundle.getParcelable("invoice");
        // An orderNo in the bundle means the form is opened for an order, and both history and
        // amount are fetched. Otherwise everything comes from the bundle and no request is made,
        // so the preset invoice is used only in that branch.
        if (bundle.containsKey("orderNo")) {
            orderNo = bundle.getString("orderNo");
            loadHistoryInvoice();
            loadInvoiceAmount();
        } else {
            historyInvoice = bundle.getParcelable("historyInvoice");
            // getLong returns 0 when the key is absent, so the view then shows an amount of 0.
            long amount = bundle.getLong("invoiceAmount");
            view.showAmount(amount);
            invoice = presetInvoice == null ? new Invoice() : presetInvoice;
            view.showInvoice(invoice);
        }
    }

    /**
     * EventBus calls this for each posted InvoiceAddressEvent while the presenter is registered.
     * Storing the address on the invoice is what lets submit send it.
     */
    public void onEvent(InvoiceAddressEvent event) {
        if (event == null) {
            return;
        }
        invoice.setAddress(event.address);
        view.showAddress(event.address);
    }

    /**
     * This second step of submission runs only after saveInvoice has returned an id. The logging
     * enabled in submit is released on both of its outcomes.
     */
    private void commitInvoice() {
        UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        invoiceService.applyInvoice(module.getUserId(), invoice, orderNo, new TwlCallback<Boolean>() {
            @Override
            public void onSuccess(TwlResponse<Boolean> response) {
                LogController.getInstance().release();
                // A false or absent result counts as a rejection: the server message is shown and
                // the view stays open.
                if (response == null || response.getInfo() == null || !response.getInfo()) {
                    ToastUtils.show(view.getContext(), response.getMsg());
                } else {
                    // The event carries the invoice with the id set by saveInvoice, and goes out
                    // before the page closes.
                    de.greenrobot.event.EventBus.getDefault().post(new InvoiceSelectedEvent(orderNo, invoice));
                    view.finish2();
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().release();
                LogUtils.debug(view.getTag(), "commitInvoice fail" + msg);
                ToastUtils.show(view.getContext(), msg);
            }
        });
    }

    @Override
    public void selectAddress() {
        // Opens the address screen with the invoice's current address; an InvoiceAddressEvent
        // handled in onEvent is what updates it.
        RouteHelper.openInvoiceAddress(view.getContext(), invoice.getAddress());
    }

    @Override
    public void submit() {
        // Uppercasing first means a lowercase 'o' is also caught by the letter-O check, and the
        // stored taxpayer id is uppercase.
        String companyNumber = view.getCompanyNumber().toUpperCase();
        String email = view.getMailEmail();
        // Checks run in order and stop at the first failure. Each runs only for a non-empty field,
        // so a blank tax number or email passes.
        if (!ValidateUtil.isEmpty(companyNumber) && !ValidateUtil.validate18DigitsCompanyNum(companyNumber)) {
            view.showToast("请输入正确的单位税号格式");
            return;
        }
        // The length must be exactly 15 or 18 characters; 17 characters, for example, is rejected
        // here.
        if(!ValidateUtil.isEmpty(companyNumber) && companyNumber.length() != 15 && companyNumber.length() != 18) {
            view.showToast("单位税号应为15位或18位");
            return;
        }
        if(!ValidateUtil.isEmpty(companyNumber) && companyNumber.contains("O")) {
            view.showToast("单位税号中不会出现字母O");
            return;
        }
        if (!ValidateUtil.isEmpty(email) && !ValidateUtil.validateEmail(email)) {
            view.showToast("请输入正确的邮箱格式");
            return;
        }
        // View values are copied onto the invoice only after every check has passed, so a rejected
        // submit leaves the invoice unchanged.
        invoice.setTitle(view.getInvoiceTitle());
        invoice.setTaxpayerId(companyNumber);
        invoice.setReceiptEmail(view.getMailEmail());
        // Logging stays on for the whole save-then-apply sequence. Each failure branch below and
        // both outcomes in commitInvoice release it.
        LogController.getInstance().enableLogging(view.getContext());
        invoiceService.saveInvoice(invoice, new TwlCallback<Long>() {
            @Override
            public void onSuccess(TwlResponse<Long> response) {
                // A null id means the save failed: the server message is shown and commitInvoice
                // is never reached.
                if (response.getInfo() != null) {
                    long invoiceId = response.getInfo();
                    // commitInvoice sends this same invoice object, so the id has to be set before
                    // it is called.
                    invoice.setId(invoiceId);
                    commitInvoice();
                } else {
                    LogController.getInstance().release();
                    LogUtils.debug(view.getTag(), response.getMsg());
                    ToastUtils.show(view.getContext(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().release();
                LogUtils.debug(view.getTag(), msg);
                ToastUtils.show(view.getContext(), msg);
            }
        });
    }

    /**
     * Prefills the invoice from the user's most recent invoice data. Any non-negative code counts
     * as success, and a null info is replaced by an empty HistoryInvoice so the defaults below
     * still apply.
     */
    public void loadHistoryInvoice() {
        final UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        invoiceService.getHistoryInvoice(userModule.getUserId(), new TwlCallback<HistoryInvoice>() {
            @Override
            public void onSuccess(TwlResponse<HistoryInvoice> response) {
                if (response.getCode() >= 0) {
                    historyInvoice = response.getInfo();
                    if (historyInvoice == null) {
                        historyInvoice = new HistoryInvoice();
                    }
                    String detail = "";
                    int province = 0, city = 0, county = 0;
                    // Address parts are copied only from a history marked valid. Otherwise they
                    // are reset to empty detail and zero region codes, overwriting what the
                    // invoice held.
                    if (historyInvoice.isValidateHistory()) {
                        detail = historyInvoice.getDetail();
                        province = historyInvoice.getProvince();
                        city = historyInvoice.getCity();
                        county = historyInvoice.getCounty();
                    }
                    invoice.setAddressDetail(detail);
                    invoice.setAddressProvince(province);
                    invoice.setAddressCity(city);
                    invoice.setAddressCounty(county);
                    long addressId = historyInvoice.getLatelyAddress().getId();
                    // A zero recent-address id falls back to the id of the user's default address.
                    if (addressId == 0L) {
                        addressId = userModule.getDefaultAddress().getId();
                    }
                    invoice.setAddressId(addressId);
                    invoice.setReceiptEmail(historyInvoice.getReceiptEmail());
                    int taxpayerType = historyInvoice.getLatelyTaxpayerType();
                    // A zero or negative taxpayer type defaults to 1; for example, -1 gives 1 and
                    // 2 stays 2.
                    invoice.setTaxpayerType(taxpayerType <= 0 ? 1 : taxpayerType);
                    // Company title and taxpayer id are prefilled only for type 2; for other types
                    // the invoice keeps the title and id it already had.
                    if (historyInvoice.getLatelyTaxpayerType() == 2) {
                        invoice.setTitle(historyInvoice.getCompanyTitle());
                        invoice.setTaxpayerId(historyInvoice.getCompanyTaxpayerId());
                    }
                    view.showInvoice(invoice);
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed history lookup is only logged, and the form keeps the invoice as it
                // was.
                LogUtils.debug(view.getTag(), msg);
            }
        });
    }

    @Override
    public void unregisterEvents() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void setReceiptType(int receiptType) {
        invoice.setReceiptType(receiptType);
    }

    @Override
    public void setTaxpayerType(int taxpayerType) {
        invoice.setTaxpayerType(taxpayerType);
        // Type 2 restores the company title and taxpayer id from history, and any other type
        // clears both. Either way the view is then redrawn from the invoice.
        if(taxpayerType == 2){
            // Without history, type 2 keeps whatever title and id the invoice already had.
            if (historyInvoice != null) {
                invoice.setTitle(historyInvoice.getCompanyTitle());
                invoice.setTaxpayerId(historyInvoice.getCompanyTaxpayerId());
            }
        } else {
            invoice.setTitle("");
            invoice.setTaxpayerId("");
        }
        view.showInvoice(invoice);
    }
}
