/*
 * List row for one electronic invoice, showing its creation time. A tap, debounced, opens a dialog
 * titled by the invoice's validity, whose three buttons pass the invoice's PDF location to the
 * presenter to download, share or copy it.
 */
package com.lordera.qichechaoren.order.invoice.view;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.invoice.entity.ElectronicInvoice;
import com.lordera.qichechaoren.order.invoice.presenter.ElectronicInvoicePresenter;

public class InvoiceViewHolder extends BaseViewHolder<ElectronicInvoice> {
    private View itemLayout;
    private TextView timeText;
    private final ElectronicInvoicePresenter presenter;

    public InvoiceViewHolder(ViewGroup parent, ElectronicInvoicePresenter presenter) {
        super(parent, R.layout.order_adapter_invoice_list);
        this.presenter = presenter;
        timeText = (TextView) itemView.findViewById(R.id.time);
        itemLayout = itemView.findViewById(R.id.item);
    }

    /**
     * The click listener is replaced on each bind, so the dialog always acts on the item bound
     * most recently.
     */
    @Override
    public void setData(final ElectronicInvoice data) {
        timeText.setText(data.getCreateTime());
        itemLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                // The title reflects isValid(), but all three actions are offered whether the
                // invoice is valid or not.
                dialogBuilder.setTitle(data.isValid() ? "有效的电子发票" : "失效的电子发票");
                dialogBuilder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Download passes the PDF location to openUrl.
                        presenter.openUrl(data.getPdfLocation());
                    }
                });
                dialogBuilder.setNegativeButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Share is handled by showDescription with the same PDF location.
                        presenter.showDescription(data.getPdfLocation());
                    }
                });
                dialogBuilder.setNeutralButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copy puts the PDF location on the clipboard through the presenter.
                        presenter.copyToClipboard(data.getPdfLocation());
                    }
                });
                dialogBuilder.show();
            }
        });
    }
}
