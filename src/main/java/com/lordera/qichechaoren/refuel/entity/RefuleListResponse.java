/*
 * Response body for the refuel card list: the shared base response fields plus an info payload
 * whose data holds the cards.
 */
package com.lordera.qichechaoren.refuel.entity;

import com.lordera.qichechaoren.framework.entity.BaseResponse;

public class RefuleListResponse extends BaseResponse {
	private RefuleInfoData info;

	public RefuleInfoData getInfo() {
		return info;
	}

	public void setInfo(RefuleInfoData info) {
		this.info = info;
	}
}
