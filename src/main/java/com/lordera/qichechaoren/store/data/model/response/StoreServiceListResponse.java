/*
 * Response wrapper that adds a StoreServiceList info list to BaseResponse's code and message;
 * StoreDetailHttpData passes the list on only when it is non-empty.
 */
package com.lordera.qichechaoren.store.data.model.response;

import com.lordera.qichechaoren.response.BaseResponse;
import com.lordera.qichechaoren.store.store.bean.StoreServiceList;

import java.util.List;

public class StoreServiceListResponse extends BaseResponse {
    private List<StoreServiceList> info;

    public List<StoreServiceList> getInfo() {
        return info;
    }

    public void setInfo(List<StoreServiceList> info) {
        this.info = info;
    }
}
