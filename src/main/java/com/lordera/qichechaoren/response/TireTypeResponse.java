package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.GoodsListItem;

import java.util.List;

/**
 * The tire type list reuses the GoodsListItem goods row type for its entries.
 */
public class TireTypeResponse extends BaseResponse {

    private List<GoodsListItem> info;

    public List<GoodsListItem> getInfo() {
        return info;
    }

    public void setInfo(List<GoodsListItem> info) {
        this.info = info;
    }
}
