/*
 * Carries store page data as plain public fields: a type code, the store, its coupons, its service
 * list and its comments. The class holds no logic.
 */
package com.lordera.qichechaoren.store.data.event;

import com.lordera.qichechaoren.framework.entity.ServerStoreBean;
import com.lordera.qichechaoren.framework.entity.StoreCommentResponseInfo;
import com.lordera.qichechaoren.response.CouponResponse;
import com.lordera.qichechaoren.store.data.model.StoreBean;

import java.util.List;

public class RequestStoreData {

    public int type ;
	public StoreBean storeBean;
	public CouponResponse coupons;
	public List<ServerStoreBean> servers;
    public StoreCommentResponseInfo comment;
}
