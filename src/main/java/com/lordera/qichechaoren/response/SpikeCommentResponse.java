/*
 * Extends BaseResponse with a list of SpikeCommentInfo entries in info; the list is stored as
 * given and is null until set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.SpikeCommentInfo;

import java.util.List;

public class SpikeCommentResponse extends BaseResponse{

	private List<SpikeCommentInfo> info;

	public List<SpikeCommentInfo> getInfo() {
		return info;
	}

	public void setInfo(List<SpikeCommentInfo> info) {
		this.info = info;
	}
	
	
}
