/*
 * Wraps one OrderInfoBean in the field orders, with a plain getter and setter.
 */
package com.lordera.qichechaoren.response.info;

import com.lordera.qichechaoren.bean.OrderInfoBean;

public class OrderListResponseInfo {

	private OrderInfoBean orders;

	public OrderInfoBean getOrders() {
		return orders;
	}

	public void setOrders(OrderInfoBean orders) {
		this.orders = orders;
	}
}
