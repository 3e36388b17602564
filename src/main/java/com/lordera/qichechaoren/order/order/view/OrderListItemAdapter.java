/*
 * Recycler adapter for the items of a single order in the list. The order and presenter are fixed
 * at construction and handed to every OrderListItemViewHolder it creates, so each order needs its
 * own adapter instance; the view type is ignored.
 */
package com.lordera.qichechaoren.order.order.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.order.order.presenter.IOrderListPresenter;

public class OrderListItemAdapter extends RecyclerArrayAdapter<OrderItem> {
    private final IOrderListPresenter mPresenter;
    private OrderRo mOrder;

    public OrderListItemAdapter(Context context, OrderRo order, IOrderListPresenter presenter) {
        super(context);
        this.mOrder = order;
        this.mPresenter = presenter;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderListItemViewHolder(parent, mOrder, mPresenter);
    }
}
