/*
 * Wraps a list of GoodsListItem entries as the info payload of a BaseResponse subclass; the list
 * may be null.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.GoodsListItem;

import java.util.List;

public class CarTireListResponse extends BaseResponse {
    private List<GoodsListItem> info;

    public List<GoodsListItem> getInfo() {
        return info;
    }

    public void setInfo(List<GoodsListItem> info) {
        this.info = info;
    }
}
