/*
 * Wraps a list of StoreBean as the info payload of a BaseResponse. The setter accepts only an
 * ArrayList, while the getter returns it through the List interface.
 */
package com.lordera.qichechaoren.store.data.model.response;

import com.lordera.qichechaoren.response.BaseResponse;
import com.lordera.qichechaoren.store.data.model.StoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：门店列表数据解析
 */
@Deprecated
public class StoreListResponse extends BaseResponse {

    private List<StoreBean> info;

    public List<StoreBean> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<StoreBean> info) {
        this.info = info;
    }
}
