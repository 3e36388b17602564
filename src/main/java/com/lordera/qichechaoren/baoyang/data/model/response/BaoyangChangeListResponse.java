/*
 * Adds to BaseResponse an info list of BaoyangGoodBean entries from the data.model package, stored
 * and returned by reference through its getter and setter.
 */
package com.lordera.qichechaoren.baoyang.data.model.response;

import com.lordera.qichechaoren.baoyang.data.model.BaoyangGoodBean;
import com.lordera.qichechaoren.response.BaseResponse;

import java.util.List;

public class BaoyangChangeListResponse extends BaseResponse {


    private List<BaoyangGoodBean> info;

    public List<BaoyangGoodBean> getInfo() {
        return info;
    }

    public void setInfo(List<BaoyangGoodBean> info) {
        this.info = info;
    }
}
