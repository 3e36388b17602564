/*
 * Deprecated response type that carries a single ShareBean in info, on top of BaseResponse.
 */
package com.lordera.qichechaoren.framework.entity;

@Deprecated
public class ShareResponse extends BaseResponse {
	private ShareBean info;

	public ShareBean getInfo() {
		return info;
	}

	public void setInfo(ShareBean info) {
		this.info = info;
	}
	
}
