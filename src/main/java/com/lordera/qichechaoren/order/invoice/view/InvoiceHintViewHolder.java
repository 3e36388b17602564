/*
 * Renders an Integer marker as a header line. A value of 2 shows a valid-invoices label, 3 shows
 * an invalid-invoices label, and 4 shows a string resource followed by a colored contact segment
 * whose tap opens the customer-service call dialog.
 */
package com.lordera.qichechaoren.order.invoice.view;

import android.view.View;
import android.view.ViewGroup;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.order.R;

public class InvoiceHintViewHolder extends BaseViewHolder<Integer> {
    private SuperTextView hintText;

    public InvoiceHintViewHolder(ViewGroup parent) {
        super(parent, R.layout.order_adapter_invoice_hint_list);
        hintText = (SuperTextView) itemView.findViewById(R.id.hint);
    }

    @Override
    public void setData(final Integer value) {
        // Values outside 2 to 4 leave the text the view already had.
        switch (value) {
            case 2:
                hintText.setText("有效电子发票");
                break;
            case 3:
                hintText.setText("失效电子发票");
                break;
            case 4:
                hintText.setText(R.string.order_hint_invalid_all);
                // The colored segment is appended after the resource text rather than replacing
                // it.
                hintText.text("联系客服").setFontColor(0xFF255FF1).add();
                break;
        }
        // A listener is attached for every value, but it acts only for 4. The debounced base class
        // supplies singleClick.
        hintText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                if (value == 4) {
                    CustomerServiceDialog.showCallDialogWithHours(getContext(), CustomerServiceDialog.getServicePhone(),
                            "联系客服", getContext().getString(R.string.call_time));
                }
            }
        });
    }
}
