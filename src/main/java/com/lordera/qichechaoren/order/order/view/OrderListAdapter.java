/*
 * Recycler adapter for the order list: every row, whatever its view type, is an OrderViewHolder
 * given the list presenter held here, while the OrderRo items themselves are kept by the
 * RecyclerArrayAdapter base.
 */
package com.lordera.qichechaoren.order.order.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.order.order.presenter.IOrderListPresenter;

public class OrderListAdapter extends RecyclerArrayAdapter<OrderRo> {
    private final IOrderListPresenter mPresenter;

    public OrderListAdapter(Context context, IOrderListPresenter listPresenter) {
        super(context);
        this.mPresenter = listPresenter;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent, mPresenter);
    }
}
