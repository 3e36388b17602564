/*
 * Recycler adapter for a mixed list of ElectronicInvoice items and Integer hint markers. The class
 * of each row, or the value of an Integer row, gives the view type. That type then selects either
 * an invoice view holder or a hint view holder. The presenter is handed to the invoice holders so
 * that their row actions reach it.
 */
package com.lordera.qichechaoren.order.invoice.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.order.invoice.entity.ElectronicInvoice;
import com.lordera.qichechaoren.order.invoice.presenter.IInvoiceListPresenter;

public class InvoiceListAdapter extends RecyclerArrayAdapter<Object>{

    /**
     * Row view types. An Integer item in the list serves as its own view type, so hint rows are
     * added as these values.
     */
    public static final int INVOICE = 1;
    public static final int HINT_VALID = 2;
    public static final int HINT_INVALID = 3;
    public static final int HINT_INVALID_ALL = 4;
    private final IInvoiceListPresenter mPresenter;


    public InvoiceListAdapter(Context context, IInvoiceListPresenter presenter) {
        super(context);
        this.mPresenter = presenter;
    }

    @Override
    public int getViewType(int position) {
        if(getItem(position) instanceof ElectronicInvoice){
            return INVOICE;
        }else if(getItem(position) instanceof Integer){
            // An Integer row's value is used directly: an item of 3 yields HINT_INVALID.
            return (int)getItem(position);
        }
        // Any other item type maps to 0, which falls through to the default hint holder.
        return 0;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case INVOICE:
                return new InvoiceListViewHolder(parent, mPresenter);
            case HINT_VALID:
            case HINT_INVALID:
            case HINT_INVALID_ALL:
                return new InvoiceListHintViewHolder(parent);
            default:
                return new InvoiceListHintViewHolder(parent);
        }
    }
}
