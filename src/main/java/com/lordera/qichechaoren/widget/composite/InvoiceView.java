/*
 * Lets the user ask for an invoice with a switch, enter its title and pick an address, and hands
 * the result back as an InvoiceBean. Checking the switch shows the title and address rows and
 * unchecking hides them, with the outer checked listener told first. Title edits are relayed to
 * the watcher set by setOnHeaderChangedListener, and taps on the address row go to the
 * choose-address listener with this view as the source. The cached invoice field is shared by
 * setInvoiceAddress and getInvoice, so a bean the caller sets is the one returned later.
 */
package com.lordera.qichechaoren.widget.composite;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.AddressBean;
import com.lordera.qichechaoren.bean.InvoiceBean;

public class InvoiceView extends FrameLayout implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CompoundButton.OnCheckedChangeListener checkedListener;

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // The outer listener runs before the rows change visibility, so inside it the rows still
        // have their previous state.
        if (this.checkedListener != null) {
            this.checkedListener.onCheckedChanged(buttonView, isChecked);
        }
        if (isChecked) {
            this.titleLayout.setVisibility(VISIBLE);
            this.addressLayout.setVisibility(VISIBLE);
        } else {
            this.titleLayout.setVisibility(GONE);
            this.addressLayout.setVisibility(GONE);
        }
    }

    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    SwitchCompat switchView;
    RelativeLayout titleLayout;
    RelativeLayout addressLayout;
    EditText titleInput;
    TextView addressView;

    private TextView headerView;

    private TextWatcher headerWatcher;

    private OnClickListener chooseAddressListener;

    public boolean isInvoiceChecked() {
        // Reads the switch directly; hiding the rows does not clear the title or address, and
        // getInvoice returns them whatever the switch state.
        return this.switchView.isChecked();
    }

    /**
     * bean and its user address must be non-null. The bean replaces any cached invoice, so
     * getInvoice returns it, with the title the input holds then.
     */
    public void setInvoiceAddress(InvoiceBean bean) {
        this.invoice = bean;
        // Setting the title fires this view's TextWatcher, so an already registered header watcher
        // sees the new title as an edit.
        this.titleInput.setText(bean.getTitle());
        addressView.setText(bean.getUserAddressRo().getDetail());
    }

    public void setInvoiceVisibility(int visibility) {
        // Changes only the header label, not the switch or the two rows.
        this.headerView.setVisibility(visibility);
    }

    public InvoiceBean getInvoice() {
        // The invoice is built from the inputs only when none exists yet. Once built or set, it is
        // returned with the title the input holds now, so later typing is not lost.
        if (invoice == null) {
            invoice = new InvoiceBean();
            // An address built here carries only the detail text, and the same text also fills the
            // invoice's own address field.
            AddressBean addressBean = new AddressBean();
            String address = this.addressView.getText().toString();
            addressBean.setDetail(address);
            this.invoice.setUserAddressRo(addressBean);
            this.invoice.setAddress(address);
        }
        this.invoice.setTitle(this.titleInput.getText().toString());
        return invoice;

    }

    private InvoiceBean invoice;

    public InvoiceView(Context context) {
        super(context);
        init();
    }

    public InvoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InvoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InvoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_payment_invoice, this);
        switchView = (SwitchCompat) findViewById(R.id.payment_invoice_switch);
        titleInput = (EditText) findViewById(R.id.payment_invoice_title);
        addressView = (TextView) findViewById(R.id.payment_invoice_address);
        headerView = (TextView) findViewById(R.id.payment_invoice_header);
        titleLayout = (RelativeLayout) findViewById(R.id.payment_invoice_title_layout);
        addressLayout = (RelativeLayout) findViewById(R.id.payment_invoice_address_layout);
        // Outside the layout editor the view starts unchecked with both rows hidden; the checked
        // listener is attached after setChecked(false), so that initial state reaches no listener.
        if(!isInEditMode()) {
            switchView.setChecked(false);
            titleLayout.setVisibility(GONE);
            addressLayout.setVisibility(GONE);

            titleInput.addTextChangedListener(this);
            switchView.setOnCheckedChangeListener(this);
            addressLayout.setOnClickListener(this);
        }
    }

    public void setOnHeaderChangedListener(TextWatcher watcher) {
        this.headerWatcher = watcher;
    }

    public void setOnChooseAddressListener(OnClickListener listener) {
        this.chooseAddressListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Only the address row is registered for clicks in init, so any other id falls through
            // to default.
            case R.id.payment_invoice_address_layout:
                if (this.chooseAddressListener != null) {
                    this.chooseAddressListener.onClick(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Each watcher callback is a plain pass-through; with no header watcher set, edits go
        // nowhere.
        if (this.headerWatcher != null) {
            this.headerWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.headerWatcher != null) {
            this.headerWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.headerWatcher != null) {
            this.headerWatcher.afterTextChanged(s);
        }
    }
}
