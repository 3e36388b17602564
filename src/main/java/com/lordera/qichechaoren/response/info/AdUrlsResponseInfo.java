/*
 * Wraps a list of AdvertBean entries in a field named result, and does not extend BaseResponse.
 */
package com.lordera.qichechaoren.response.info;

import com.lordera.qichechaoren.bean.AdvertBean;

import java.util.List;

public class AdUrlsResponseInfo{

	private List<AdvertBean> result;

	public List<AdvertBean> getResult() {
		return result;
	}

	public void setResult(List<AdvertBean> result) {
		this.result = result;
	}
}
