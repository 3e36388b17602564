/*
 * Response whose info field carries a list of BaoyangGoodBean items; setInfo keeps the given list
 * reference as it is.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;

import java.util.List;

public class BaoyangChangeListResponse extends BaseResponse {
	private List<BaoyangGoodBean> info;

	public List<BaoyangGoodBean> getInfo() {
		return info;
	}

	public void setInfo(List<BaoyangGoodBean> info) {
		this.info = info;
	}
}
