package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.CacheUtils;

/**
 * 发票: the invoice title of the older order pages (OrderSureActivity, OrderSureActivity_new). It
 * shows the title it is given under "invoicetitle"; 确定 hands the typed title back under the same
 * key, with SAVE_INVOICE_TYPE 2 (an invoice with that title), or 1 (no invoice) when it is empty.
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener {

    private EditText titleInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.activity_invoice_title_old, contentContainer);
        setTitle(R.string.invoice_title_old);
        titleInput = (EditText) v.findViewById(R.id.et_invoice_title);
        titleInput.setText(getIntent().getStringExtra("invoicetitle"));
        v.findViewById(R.id.tv_invoice_title_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String title = titleInput.getText().toString().trim();
        CacheUtils.putInt(context, "SAVE_INVOICE_TYPE", TextUtils.isEmpty(title) ? 1 : 2);
        setResult(RESULT_OK, new Intent().putExtra("invoicetitle", title));
        finish();
    }
}
