/*
 * Lists the OrderItem entries of one order, building each row as an OrderItemViewHolder that
 * shares the order and the OrderDetailPresenter given at construction.
 */
package com.lordera.qichechaoren.order.order.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.order.presenter.OrderDetailPresenter;

public class OrderItemAdapter extends RecyclerArrayAdapter<OrderItem> {

	private final OrderDetailPresenter operationCallback;
	
	/**
	 * Set only in the constructor, so every holder created later sees this same order, which its
	 * buttons and click checks read.
	 */
	private OrderRo orderRo;
	public OrderItemAdapter(Context context, OrderRo orderRo, OrderDetailPresenter operationCallback) {
		super(context);
		this.operationCallback = operationCallback;
		this.orderRo= orderRo;
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new OrderItemViewHolder(parent, orderRo, operationCallback);
	}

}
