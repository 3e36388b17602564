/*
 * Response pairing BaseResponse with a list of BaoyangBean entries in info, which is null until
 * set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.BaoyangBean;

import java.util.List;

public class BaoyangListResponse extends BaseResponse {
	private List<BaoyangBean> info;

	public List<BaoyangBean> getInfo() {
		return info;
	}

	public void setInfo(List<BaoyangBean> info) {
		this.info = info;
	}
}
