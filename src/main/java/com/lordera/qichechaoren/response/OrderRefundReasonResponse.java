/*
 * Carries a list of OrderRefundReasonResponseInfo entries in its info field on top of
 * BaseResponse; info stays null until set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.OrderRefundReasonResponseInfo;

import java.util.List;

public class OrderRefundReasonResponse extends BaseResponse{
	
	private List<OrderRefundReasonResponseInfo> info;

	public List<OrderRefundReasonResponseInfo> getInfo() {
		return info;
	}

	public void setInfo(List<OrderRefundReasonResponseInfo> info) {
		this.info = info;
	}
}
