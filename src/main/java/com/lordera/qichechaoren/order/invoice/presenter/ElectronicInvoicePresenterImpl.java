/*
 * Loads an order's electronic invoices and turns them into one flat list for the InvoiceListView,
 * with Integer section markers mixed in among ElectronicInvoice items. It also handles row
 * actions: opening a link in a browser, showing a description in the share dialog, and copying
 * text to the clipboard. init builds a new ElectronicInvoiceServiceImpl from the view's tag and
 * passes the bundle string stored under "invoiceList" as the order number. All Android access goes
 * through view.getContext().
 */
package com.lordera.qichechaoren.order.invoice.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.order.invoice.entity.ElectronicInvoice;
import com.lordera.qichechaoren.order.invoice.network.ElectronicInvoiceService;
import com.lordera.qichechaoren.order.invoice.network.ElectronicInvoiceServiceImpl;
import com.lordera.qichechaoren.order.invoice.view.InvoiceListView;

import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoicePresenterImpl implements ElectronicInvoicePresenter {

    private final InvoiceListView view;

    public ElectronicInvoicePresenterImpl(InvoiceListView view) {
        this.view = view;
    }

    @Override
    public void showDescription(String desc) {
        // Shows the given description through the share dialog, under a fixed title and a fixed
        // line of explanatory text.
        ShareUtil.showShareDialog(view.getContext(),
                "示例商家电子发票", "电子发票是税局认可的有效付款凭证，可自行下载打印", null, desc, 6);
    }

    @Override
    public void copyToClipboard(String number) {
        ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // setText replaces whatever the clipboard held with the given number.
        cmb.setText(number);
    }

    @Override
    public void init() {
        ElectronicInvoiceService service = new ElectronicInvoiceServiceImpl(view.getTag());
        String jsonString = view.getBundle().getString("invoiceList");
        service.queryElectronicInvoices(jsonString, new TwlCallback<List<ElectronicInvoice>>() {
            @Override
            public void onSuccess(TwlResponse<List<ElectronicInvoice>> response) {
                // Each marker is added only once, before the first invoice of its kind, not before
                // each run. For example, [valid A, invalid B, valid C] gives [2, A, 3, B, C].
                boolean hasValid = false;
                boolean hasInvalid = false;
                List<Object> invoices = new ArrayList<>();
                if (response.getInfo() != null) {
                    // Integer markers head the sections: 2 valid, 3 invalid, 4 no valid invoice
                    for (ElectronicInvoice invoice : response.getInfo()) {
                        if (invoice.isValid()) {
                            if (!hasValid) {
                                hasValid = true;
                                invoices.add(Integer.valueOf(2));
                            }
                        } else {
                            if (!hasInvalid) {
                                hasInvalid = true;
                                invoices.add(Integer.valueOf(3));
                            }
                        }
                        invoices.add(invoice);
                    }
                    // When no invoice is valid, marker 4 goes at the end, after any invalid
                    // invoices. For example, [invalid B] gives [3, B, 4], and an empty list gives
                    // [4].
                    if (!hasValid) {
                        invoices.add(Integer.valueOf(4));
                    }
                }
                // If info is null, no markers are added and the view receives an empty list.
                view.showInvoiceList(invoices);
            }

            @Override
            public void onFailed(String msg) {
                // An empty failure message produces no toast, and the list is left as it was.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(view.getContext(), msg);
                }
            }
        });
    }

    @Override
    public void openUrl(String url) {
        // An empty url returns early, so no activity is started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The browsable category limits the match to activities that accept links opened from a
        // browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        view.getContext().startActivity(intent);
    }

    @Override
    public void unregisterEvents() {

    }
}
