/*
 * Edits the area and street of an invoice address, starting from an InvoiceAddress passed in the
 * intent or from an empty one. Tapping the city row asks the presenter for provinces. Each of
 * showProvinces, showCities and showDistricts then shows an action sheet whose choice goes back to
 * the presenter. showSelectedArea stores the chosen province, city and county ids and shows the
 * area name. Save calls the presenter's submitInvoiceAddress, and getInvoiceAddress joins the area
 * text and the street text into one space-separated detail string. fillAddress splits that string
 * again to prefill the form.
 */
package com.lordera.qichechaoren.order.confirm.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.mvp.MvpActivity;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;
import com.lordera.qichechaoren.framework.widget.ActionSheetDialog;
import com.lordera.qichechaoren.order.api.InvoiceAddressView;
import com.lordera.qichechaoren.order.confirm.InvoiceAddressPresenter;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAddressEditActivity extends MvpActivity<InvoiceAddressPresenter>
        implements InvoiceAddressView, View.OnClickListener {
    TextView cityText;

    LinearLayout cityLayout;

    EditText addressDetailEdit;

    Button saveButton;

    /**
     * Holds the most recently built sheet; each show method replaces it, so an item listener
     * dismisses whichever sheet was built last.
     */
    private ActionSheetDialog areaPicker;

    private InvoiceAddress invoiceAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(
                R.layout.activity_invoice_address_edit, container);
        cityText = (TextView) findViewById(R.id.tv_city);
        cityLayout = (LinearLayout) findViewById(R.id.ll_city);
        addressDetailEdit = (EditText) findViewById(R.id.et_addressDetail);
        saveButton = (Button) findViewById(R.id.btn_save);
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected InvoiceAddressPresenter createPresenter() {
        return new InvoiceAddressPresenter(this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing extra yields a fresh empty address, so initData and the setters can use the
        // field without a null check.
        invoiceAddress = intent.getParcelableExtra("invoiceAddress");
        if (invoiceAddress == null) {
            invoiceAddress = new InvoiceAddress();
        }
    }

    private void initData() {
        fillAddress(invoiceAddress.getContacts(), invoiceAddress.getDetail());
    }

    private void initView() {
        setTitle(R.string.edit_invoice_address);
        cityLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    public void fillAddress(String contacts, String detail) {
        // A null or empty detail leaves both fields as the layout set them.
        if (TextUtils.isEmpty(detail)) {
            return;
        }
        // detail is stored as "<area> <street address>"
        String[] arr = detail.split(" ");
        cityText.setText(arr[0]);
        if (arr.length > 1) addressDetailEdit.setText(arr[1]);
        // Places the cursor at the end of the prefilled street text.
        addressDetailEdit.setSelection(addressDetailEdit.length());
    }

    @Override
    public InvoiceAddress getInvoiceAddress() {
        if (invoiceAddress == null) {
            invoiceAddress = new InvoiceAddress();
        }
        String city = cityText.getText().toString().trim();
        // Spaces are stripped from the street part so the single joining space stays the only
        // separator fillAddress splits on; area "X" with street "12 Road" becomes "X 12Road". The
        // area ids set by showSelectedArea stay on the same object and are returned with it.
        String addressDetail = addressDetailEdit.getText().toString().replace(" ", "");
        addressDetail = city + " " + addressDetail;
        invoiceAddress.setDetail(addressDetail);
        return invoiceAddress;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_city) {
            // The row stays disabled until a sheet item or the sheet's cancel re-enables it, so
            // repeated taps do not start parallel province loads.
            cityLayout.setClickable(false);
            presenter.loadProvinces();
        } else if (id == R.id.btn_save) {
            presenter.submitInvoiceAddress();
        }
    }

    @Override
    public void showProvinces(final List<AreaBean_V2> areas) {
        List<String> cityStr = new ArrayList<>();
        // Names are added in list order, so a sheet entry and its area share the same index.
        for (AreaBean_V2 area : areas) {
            cityStr.add(area.areaName);
        }
        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.buildDialog();
        areaPicker = dialog;
        // The sheet ignores back presses and outside touches; only an item or the cancel listener
        // closes it, and both paths re-enable the city row.
        areaPicker.setCancelable(false);
        areaPicker.setCanceledOnTouchOutside(false);
        areaPicker.setItems(cityStr, ActionSheetDialog.ItemColor.Blue, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (areaPicker.isShowing()) {
                    areaPicker.dismiss();
                }
                // The listener's position is treated as one-based: position 1 selects
                // areas.get(0).
                presenter.selectProvince(areas.get(position - 1));
                cityLayout.setClickable(true);
            }
        });
        areaPicker.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reset();
                cityLayout.setClickable(true);
            }
        });
        // Showing is skipped when the activity is already finishing, since the area list may
        // arrive after the user has left.
        if (!isFinishing()) {
            areaPicker.show();
        }
    }

    @Override
    public void showCities(final List<AreaBean_V2> areas) {
        // Builds the same sheet as showProvinces; the chosen item goes to selectCity.
        List<String> cityStr = new ArrayList<>();
        for (AreaBean_V2 area : areas) {
            cityStr.add(area.areaName);
        }
        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.buildDialog();
        areaPicker = dialog;
        areaPicker.setCancelable(false);
        areaPicker.setCanceledOnTouchOutside(false);
        areaPicker.setItems(cityStr, ActionSheetDialog.ItemColor.Blue, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (areaPicker.isShowing()) {
                    areaPicker.dismiss();
                }
                presenter.selectCity(areas.get(position - 1));
                cityLayout.setClickable(true);
            }
        });
        areaPicker.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reset();
                cityLayout.setClickable(true);
            }
        });
        if (!isFinishing()) {
            areaPicker.show();
        }
    }

    @Override
    public void showDistricts(final List<AreaBean_V2> areas) {
        // Builds the same sheet again; the chosen item goes to selectCounty.
        List<String> cityStr = new ArrayList<>();
        for (AreaBean_V2 area : areas) {
            cityStr.add(area.areaName);

        }
        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.buildDialog();
        areaPicker = dialog;
        areaPicker.setCancelable(false);
        areaPicker.setCanceledOnTouchOutside(false);
        areaPicker.setItems(cityStr, ActionSheetDialog.ItemColor.Blue, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (areaPicker.isShowing()) {
                    areaPicker.dismiss();
                }
                presenter.selectCounty(areas.get(position - 1));
                cityLayout.setClickable(true);
            }
        });
        areaPicker.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reset();
                cityLayout.setClickable(true);
            }
        });
        if (!isFinishing()) {
            areaPicker.show();
        }
    }

    @Override
    public void showSelectedArea(int provinceId, int cityId, int countyId, String name) {
        if (this.invoiceAddress == null) {
            this.invoiceAddress = new InvoiceAddress();
        }
        invoiceAddress.setProvince(provinceId);
        invoiceAddress.setCity(cityId);
        invoiceAddress.setCounty(countyId);
        cityText.setText(name);
        addressDetailEdit.requestFocus();
    }

    @Override
    public String getTag() {
        return "InvoiceAddressEditActivity";
    }
}
