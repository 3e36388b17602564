/*
 * Response wrapper that adds a StoreBean info list to BaseResponse's code and message; getInfo may
 * return null, which callers check.
 */
package com.lordera.qichechaoren.store.data.model.response;

import com.lordera.qichechaoren.response.BaseResponse;
import com.lordera.qichechaoren.store.data.model.StoreBean;

import java.util.List;

public class StoreDetailResponse extends BaseResponse {
    private List<StoreBean> info;

    public List<StoreBean> getInfo() {
        return info;
    }

    public void setInfo(List<StoreBean> info) {
        this.info = info;
    }
}
