/*
 * Form screen where the user fills in an invoice request: the layout is inflated into the base
 * activity's container and an InvoicePresenterImpl is bound to this view. The presenter pushes
 * stored state in through showInvoice, showHint, showAmount and showAddress, and reads the user's
 * input back through the three getters. The two radio groups tell the presenter the taxpayer type
 * (1 personal, 2 company) and the receipt type (1 paper, 3 electronic) and switch which input
 * sections are visible. The submit button's enabled state is recomputed by isValid on every
 * watched text edit and on every radio change, and onDestroy unregisters the presenter's events
 * before teardown.
 */
package com.lordera.qichechaoren.order.invoice.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.Invoice;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;
import com.lordera.qichechaoren.framework.util.ButtonEnableWatcher;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.order.invoice.presenter.InvoicePresenter;
import com.lordera.qichechaoren.order.invoice.presenter.InvoicePresenterImpl;

import java.util.List;

/**
 * 功能描述 发票
 */

public class InvoiceActivity extends BaseActivity implements InvoiceView, View.OnClickListener,
        ButtonEnableWatcher.ButtonEnableChecker {
    private InvoicePresenter presenter;
    /**
     * All PageHost methods below forward unchanged to this delegate, which is tagged
     * "InvoiceActivity".
     */
    private PageHost mvpDelegate = new ActivityHost(this, "InvoiceActivity");

    private TextView tipText;
    private TextView amountText;

    private RadioGroup typeGroup;
    private EditText titleEdit;
    private View titleLayout;
    private EditText companyNumberEdit;
    private View numberLayout;
    private View addAddressView;
    private TextView addressText;
    private View addressIcon;
    private View addressLayout;
    private Button submitButton;
    private RadioGroup receiptGroup;
    private View mailLayout;
    private EditText mailEdit;
    private View noLayout;

    @Override
    public Context getContext() {
        return mvpDelegate.getContext();
    }

    @Override
    public void showToast(int i, Object... objects) {
        mvpDelegate.showToast(i, objects);
    }

    @Override
    public String getTag() {
        return mvpDelegate.getTag();
    }

    @Override
    public void showToast(String event, Object... args) {
        mvpDelegate.showToast(event, args);
    }

    @Override
    public void finish2() {
        mvpDelegate.finish2();
    }

    @Override
    public Activity getActivity() {
        return mvpDelegate.getActivity();
    }

    @Override
    public Bundle getBundle() {
        return mvpDelegate.getBundle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates into the container inherited from BaseActivity instead of calling
        // setContentView.
        layoutInflater.inflate(R.layout.activity_invoice, container);

        // The presenter must exist before initView, because the radio listeners call it. initData
        // runs last so that views are bound before the presenter pushes data.
        presenter = new InvoicePresenterImpl(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Events are unregistered before super.onDestroy so that no presenter callback reaches a
        // view that is being destroyed.
        presenter.unregisterEvents();
        super.onDestroy();
    }

    private void initData() {
        presenter.init();
    }

    private void initView() {
        setTitle(R.string.invoice_title_new);

        tipText = (TextView) findViewById(R.id.kindlyTipContent);
        amountText = (TextView) findViewById(R.id.invoiceAmount);

        typeGroup = (RadioGroup) findViewById(R.id.invoiceType);
        titleEdit = (EditText) findViewById(R.id.invoiceTitle);
        titleLayout = findViewById(R.id.titleLayout);
        companyNumberEdit = (EditText) findViewById(R.id.companyNumber);
        numberLayout = findViewById(R.id.numberLayout);
        submitButton = (Button) findViewById(R.id.submit);

        receiptGroup = (RadioGroup) findViewById(R.id.rg_normal_invoice_value);
        mailLayout = findViewById(R.id.layout_invoice_mail);
        noLayout = findViewById(R.id.ll_invoice_no);
        addressLayout = findViewById(R.id.invoiceAddress);
        addressLayout.setOnClickListener(this);
        addressText = (TextView) findViewById(R.id.address);
        addressIcon = findViewById(R.id.addressIcon);
        addAddressView = findViewById(R.id.addAddress);
        mailEdit = (EditText) findViewById(R.id.et_invoice_mail);

        submitButton.setOnClickListener(this);

        // One watcher covers all four text fields and re-runs isValid on every edit. The mail
        // field is watched, but its content is never part of the check.
        ButtonEnableWatcher watcher = new ButtonEnableWatcher(submitButton, this);
        titleEdit.addTextChangedListener(watcher);
        companyNumberEdit.addTextChangedListener(watcher);
        addressText.addTextChangedListener(watcher);
        mailEdit.addTextChangedListener(watcher);

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Validity is recomputed here because the set of required fields depends on the
                // taxpayer type.
                submitButton.setEnabled(isValid());
                // Personal (type 1) hides the title and tax-number inputs. Any other checked id is
                // treated as company (type 2) and shows them.
                if (checkedId == R.id.personal) {
                    presenter.setTaxpayerType(1);
                    titleLayout.setVisibility(View.GONE);
                    numberLayout.setVisibility(View.GONE);
                } else {
                    presenter.setTaxpayerType(2);
                    titleLayout.setVisibility(View.VISIBLE);
                    numberLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        receiptGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                submitButton.setEnabled(isValid());
                // Electronic (type 3) shows the mail section and hides the address sections. Any
                // other id is treated as paper (type 1).
                if (checkedId == R.id.rb_normal_invoice_electron) {
                    presenter.setReceiptType(3);
                    showMailLayout();
                } else {
                    presenter.setReceiptType(1);
                    showPaperLayout();
                }
            }
        });
    }

    @Override
    public void showInvoice(Invoice invoice) {
        // A taxpayer type of 2 restores the company fields, and any other value clears them.
        // Calling check() fires the radio listener above, so the presenter and the section
        // visibility are updated as a side effect.
        if (invoice.getTaxpayerType() == 2) {
            typeGroup.check(R.id.company);
            titleEdit.setText(invoice.getTitle());
            companyNumberEdit.setText(invoice.getTaxpayerId());
        } else {
            typeGroup.check(R.id.personal);
            titleEdit.setText("");
            companyNumberEdit.setText("");
        }

        // A receipt type other than 1 or 3 leaves the receipt group unchanged. The mail text is
        // filled only for electronic receipts.
        if (invoice.getReceiptType() == 1) {
            receiptGroup.check(R.id.rb_normal_invoice_paper);
        } else if (invoice.getReceiptType() == 3) {
            receiptGroup.check(R.id.rb_normal_invoice_electron);
            mailEdit.setText(invoice.getReceiptEmail());
        }
        // getAddress() must return non-null, because showAddress dereferences it without a check.
        showAddress(invoice.getAddress());
    }

    @Override
    public void showHint(List<String> hintList) {
        if (hintList == null || hintList.isEmpty()) {
            return;
        }

        // Each hint is followed by a newline, so ["a","b"] becomes "a\nb\n" with a trailing line
        // break.
        String str = "";
        for (String hint : hintList) {
            str = str + hint + "\n";
        }
        // 13 is the character length of the searched phrase, so the bold span covers exactly that
        // phrase wherever it first occurs. If the phrase is absent, the text is shown without
        // bolding.
        int startIndex = str.indexOf("确认收货成功/到店服务完成");
        SpannableString spanStr = new SpannableString(str);
        if (startIndex >= 0) {
            int endIndex = startIndex + 13;
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            spanStr.setSpan(bold, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tipText.setText(spanStr);
    }

    @Override
    public void showAmount(long amount) {
        amountText.setText(PriceFormatter.format(amount));
    }

    @Override
    public void showAddress(InvoiceAddress address) {
        // An empty or null detail swaps in the add-address prompt. The text is still set in both
        // branches, which fires the text watcher and re-runs isValid.
        if (TextUtils.isEmpty(address.getDetail())) {
            addressIcon.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
            addAddressView.setVisibility(View.VISIBLE);
        } else {
            addressIcon.setVisibility(View.VISIBLE);
            addressText.setVisibility(View.VISIBLE);
            addAddressView.setVisibility(View.GONE);
        }
        addressText.setText(address.getDetail());
    }

    @Override
    public void onClick(View v) {
        // The address row asks the presenter to pick an address, and submit asks it to send the
        // form. Neither action checks validity here.
        if (v.getId() == R.id.invoiceAddress) {
            presenter.selectAddress();
        } else if (v.getId() == R.id.submit) {
            presenter.submit();
        }
    }

    /**
     * Electronic receipts need no postal address, so the address row and the paper-only section
     * are hidden.
     */
    private void showMailLayout() {
        mailLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.GONE);
    }

    private void showPaperLayout() {
        mailLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        noLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isValid() {
        // Paper and personal needs only an address. Paper with any other type needs a title, a tax
        // number and an address. Any non-paper receipt, including none checked, needs a title and
        // a number only for company, otherwise it returns true. Inputs are trimmed, so a field of
        // only spaces counts as empty.
        if (receiptGroup.getCheckedRadioButtonId() == R.id.rb_normal_invoice_paper) {
            if (typeGroup.getCheckedRadioButtonId() == R.id.personal) {
                return !TextUtils.isEmpty(addressText.getText().toString().trim());
            } else { //公司
                return !(TextUtils.isEmpty(titleEdit.getText().toString().trim()) ||
                        TextUtils.isEmpty(companyNumberEdit.getText().toString().trim()) ||
                        TextUtils.isEmpty(addressText.getText().toString().trim()));
            }
        } else {

            if (typeGroup.getCheckedRadioButtonId() == R.id.company) {
                return !(TextUtils.isEmpty(titleEdit.getText().toString().trim()) ||
                        TextUtils.isEmpty(companyNumberEdit.getText().toString().trim()));

            } else {
                return true;
            }
        }
    }

    @Override
    public String getInvoiceTitle() {
        // The title is returned as typed, without trimming, unlike the other two getters.
        return titleEdit.getText().toString();
    }

    @Override
    public String getCompanyNumber() {
        return companyNumberEdit.getText().toString().trim();
    }

    @Override
    public String getMailEmail() {
        return mailEdit.getText().toString().trim();
    }
}
