/*
 * One page of StoreBean_V2 results with page size, page number and total size. Unlike
 * SuperCardBean, it has no total page count.
 */
package com.lordera.qichechaoren.superCard.model.bean;

import com.lordera.qichechaoren.store.data.model.StoreBean_V2;

import java.util.List;

public class SuperCardShopBean {

    public int pageSize;
    public int pageNo;
    public int totalSize;

    public List<StoreBean_V2> resultList;

}
