/*
 * Extends BaseResponse with a single RefuleInfoData in info, null until setInfo is called.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.RefuleInfoData;

public class RefuleListResponse extends BaseResponse{

	private RefuleInfoData info;

	public RefuleInfoData getInfo() {
		return info;
	}

	public void setInfo(RefuleInfoData info) {
		this.info = info;
	}
	
	
}
