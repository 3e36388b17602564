/*
 * Binds one electronic invoice row and shows its creation time. A debounced tap opens a dialog
 * titled by the invoice's validity. Its three buttons forward the invoice's PDF location to the
 * presenter's download, share or copy action. The presenter comes from the adapter and is shared
 * by every row the adapter creates.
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
import com.lordera.qichechaoren.order.invoice.presenter.IInvoiceListPresenter;

public class InvoiceListViewHolder extends BaseViewHolder<ElectronicInvoice> {

    /**
     * Shared presenter that receives the dialog actions; supplied by InvoiceListAdapter.
     */
    private final IInvoiceListPresenter mPresenter;
    private TextView mTime;
    private View mItem;

    public InvoiceListViewHolder(ViewGroup parent, IInvoiceListPresenter presenter) {
        super(parent, R.layout.order_adapter_invoice_list);
        this.mPresenter = presenter;
        mTime = (TextView) itemView.findViewById(R.id.time);
        mItem = itemView.findViewById(R.id.item);
    }

    @Override
    public void setData(final ElectronicInvoice invoice) {

        mTime.setText(invoice.getCreateTime());

        // A new listener is set on each bind, replacing the previous invoice's listener, so a tap
        // always acts on the current row's invoice.
        mItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // The title states whether the invoice is valid or invalid, based on isValid().
                builder.setTitle(invoice.isValid()?"有效的电子发票" : "失效的电子发票");
                // The neutral, negative and positive slots hold download, share and copy. Each
                // passes the same PDF location, and the dialog closes after any button is pressed.
                builder.setNeutralButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.download(invoice.getPdfLocation());
                    }
                });
                builder.setNegativeButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.share(invoice.getPdfLocation());
                    }
                });
                builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.copy(invoice.getPdfLocation());
                    }
                });
                // A fresh dialog is built with the holder's context and shown on every tap of the
                // row.
                builder.show();
            }
        });
    }
}
