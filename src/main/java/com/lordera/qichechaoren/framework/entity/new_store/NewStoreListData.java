/*
 * One page of store list results: the page number and page size, the NewStoreListBean entries and
 * a total count. Unlike its entries, this class does not implement Parcelable, so it cannot itself
 * be written to a Parcel.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import java.util.List;

public class NewStoreListData {

    private int pageNo;
    private int pageSize;
    private List<NewStoreListBean> resultList;
    private int totalSize;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<NewStoreListBean> getResultList() {
        return resultList;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResultList(List<NewStoreListBean> resultList) {
        this.resultList = resultList;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
