/*
 * Store list response holding its info payload as an ArrayList of StoreBean on top of the
 * BaseResponse status fields.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.StoreBean;

import java.util.ArrayList;

/**
 * 获取门店列表
 */
public class StoreListResponse extends BaseResponse {
	private ArrayList<StoreBean> info;


	public ArrayList<StoreBean> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<StoreBean> info) {
		this.info = info;
	}

}
