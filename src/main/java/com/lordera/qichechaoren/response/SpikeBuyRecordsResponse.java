/*
 * Extends BaseResponse with a list of SpikeBuyRecordsInfo entries in info; the list is stored as
 * given and is null until set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.SpikeBuyRecordsInfo;

import java.util.List;

public class SpikeBuyRecordsResponse extends BaseResponse{

	private List<SpikeBuyRecordsInfo> info;

	public List<SpikeBuyRecordsInfo> getInfo() {
		return info;
	}

	public void setInfo(List<SpikeBuyRecordsInfo> info) {
		this.info = info;
	}
	
	
}
