/*
 * Invoice form whose switch shows or hides the title and address rows, which start hidden. It
 * forwards events to listeners the caller sets: switch changes, each step of editing the title
 * text, and taps on the address row, which pass this whole view as the source. The Invoice it
 * returns is either the one given to setInvoiceAddress or one built on first request from the
 * shown text. Each getInvoice call copies the current title text into it.
 */
package com.lordera.qichechaoren.framework.widget.composite;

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

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.Invoice;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;

public class InvoiceView extends FrameLayout implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    SwitchCompat mSwInvoiceSwitch;
    EditText mEtInvoiceHeader;
    TextView mTvInvoiceAddressContent;
    RelativeLayout mLayoutHeader;
    RelativeLayout mLayoutAddress;
    private TextView mTvInvoiceTip;

    private Invoice mInvoice;

    private TextWatcher mWatcher;
    private CompoundButton.OnCheckedChangeListener mCheckedListener;
    private OnClickListener mChooseInvoiceAddressListener;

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
        LayoutInflater.from(getContext()).inflate(R.layout.layout_invoice, this);
        mSwInvoiceSwitch = (SwitchCompat) findViewById(R.id.sw_invoiceSwitch);
        mEtInvoiceHeader = (EditText) findViewById(R.id.et_invoiceHeader);
        mTvInvoiceAddressContent = (TextView) findViewById(R.id.tv_invoiceAddressContent);
        mTvInvoiceTip = (TextView) findViewById(R.id.tv_invoiceTip);
        mLayoutHeader = (RelativeLayout) findViewById(R.id.layout_header);
        mLayoutAddress = (RelativeLayout) findViewById(R.id.layout_address);

        // In the layout editor's preview, the rows stay as the layout declares them and no
        // listeners are attached.
        if (isInEditMode()) {
            return;
        }
        // Set before the switch listener is attached, so no callback runs while the view is built.
        mSwInvoiceSwitch.setChecked(false);

        mLayoutHeader.setVisibility(GONE);
        mLayoutAddress.setVisibility(GONE);

        mEtInvoiceHeader.addTextChangedListener(this);
        mSwInvoiceSwitch.setOnCheckedChangeListener(this);
        mLayoutAddress.setOnClickListener(this);
    }

    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mCheckedListener = onCheckedChangeListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The caller's listener is told first, before the rows change visibility.
        if (null != mCheckedListener) {
            mCheckedListener.onCheckedChanged(buttonView, isChecked);
        }
        if (isChecked) {
            mLayoutHeader.setVisibility(VISIBLE);
            mLayoutAddress.setVisibility(VISIBLE);
        } else {
            mLayoutHeader.setVisibility(GONE);
            mLayoutAddress.setVisibility(GONE);
        }
    }
    /**
     * Read straight from the switch, so it matches what the user sees.
     */
    public boolean needInvoice() {
        return mSwInvoiceSwitch.isChecked();
    }

    /**
     * invoice must not be null. This object is what getInvoice returns, with the header text it
     * holds then as its title.
     */
    public void setInvoiceAddress(Invoice invoice) {
        mInvoice = invoice;
        // Setting the text also runs this view's TextWatcher, so a header watcher that is already
        // set hears this change too.
        mEtInvoiceHeader.setText(invoice.getTitle());
        mTvInvoiceAddressContent.setText(invoice.getAddressDetail());
    }

    public void setInvoiceVisibility(int visibility) {
        // Affects only the tip text, not the switch or the rows.
        mTvInvoiceTip.setVisibility(visibility);
    }

    public Invoice getInvoice() {
        // Built from the current field text only on the first call when none was set. Later calls
        // return the cached object with the header text as it is now.
        if (null == mInvoice) {
            mInvoice = new Invoice();
            InvoiceAddress invoiceAddress = new InvoiceAddress();
            // The shown address is copied in only when the object is created; after that,
            // getInvoice updates just the title.
            invoiceAddress.setDetail(mTvInvoiceAddressContent.getText().toString());
            mInvoice.setAddress(invoiceAddress);
        }
        mInvoice.setTitle(mEtInvoiceHeader.getText().toString());
        return mInvoice;
    }

    public void setOnHeaderChangedListener(TextWatcher textWatcher) {
        mWatcher = textWatcher;
    }

    public void setOnChooseAddressListener(OnClickListener onClickListener) {
        mChooseInvoiceAddressListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only the address row registers this listener, and the id check keeps other sources out.
        // The caller gets this InvoiceView, not the row, as the clicked view.
        if (v.getId() == R.id.layout_address && null != mChooseInvoiceAddressListener) {
            mChooseInvoiceAddressListener.onClick(InvoiceView.this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Each of the three TextWatcher steps is passed on unchanged while a header watcher is
        // set; with none set, edits are ignored here.
        if (null != mWatcher) {
            mWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != mWatcher) {
            mWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (null != mWatcher) {
            mWatcher.afterTextChanged(s);
        }
    }
}
