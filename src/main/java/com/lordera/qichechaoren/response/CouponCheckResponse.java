/*
 * Response wrapper for a coupon check call, exposing its payload as a CouponCheckResponseInfo next
 * to the BaseResponse fields.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.CouponCheckResponseInfo;

/**
 * 优惠券检测
 */
public class CouponCheckResponse extends BaseResponse {
	private CouponCheckResponseInfo info;

	public CouponCheckResponseInfo getInfo() {
		return info;
	}

	public void setInfo(CouponCheckResponseInfo info) {
		this.info = info;
	}

}
