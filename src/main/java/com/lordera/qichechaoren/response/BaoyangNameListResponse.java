/*
 * Response carrying a list of BaoyangNameBean entries in info; getInfo returns the same list
 * instance that setInfo stored.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.BaoyangNameBean;

import java.util.List;

public class BaoyangNameListResponse extends BaseResponse {

	private List<BaoyangNameBean> info;

	public List<BaoyangNameBean> getInfo() {
		return info;
	}

	public void setInfo(List<BaoyangNameBean> info) {
		this.info = info;
	}
}
