/*
 * Feeds OrderRo entries into an easyrecyclerview list, creating one OrderListViewHolder per row
 * and handing each the same OrderListPresenter as its callback.
 */
package com.lordera.qichechaoren.order.order.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.order.presenter.OrderListPresenter;

/**
 * 订单页Adapter
 */
public class OrderAdapter extends RecyclerArrayAdapter<OrderRo> {

    /**
     * Shared by every order row. viewType is ignored and each row is an OrderListViewHolder.
     */
    private final OrderListPresenter listCallback;

    /**
     * The presenter is stored once here and reused for every view holder, while the rows
     * themselves come from the OrderRo data held by the RecyclerArrayAdapter base.
     */
    public OrderAdapter(Context context, OrderListPresenter listCallback) {
        super(context);
        this.listCallback = listCallback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderListViewHolder(parent, listCallback);
    }

}
