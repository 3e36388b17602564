/*
 * List adapter that mixes ElectronicInvoice rows with Integer marker items. Invoices get view type
 * 1 and are bound with the shared presenter, and each Integer supplies its own type for a hint
 * header.
 */
package com.lordera.qichechaoren.order.invoice.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.order.invoice.entity.ElectronicInvoice;
import com.lordera.qichechaoren.order.invoice.presenter.ElectronicInvoicePresenter;

public class InvoiceAdapter extends RecyclerArrayAdapter<Object> {
    private final ElectronicInvoicePresenter presenter;

    public InvoiceAdapter(Context context, ElectronicInvoicePresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int getViewType(int position) {
        // Integer items carry their own hint view type
        return getItem(position) instanceof ElectronicInvoice ? 1 : (getItem(position) instanceof Integer ? (Integer) getItem(position) : 0);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 to 4, and any other type such as the 0 given to unknown items, all build a hint
        // holder.
        switch (viewType) {
            case 1:
                return new InvoiceViewHolder(parent, presenter);
            case 2:
            case 3:
            case 4:
                return new InvoiceHintViewHolder(parent);
        }
        return new InvoiceHintViewHolder(parent);
    }
}
