package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.TireTypeBean;

import java.util.List;

/**
 * Its entries are the tyre sizes (TireTypeBean) fitting the car model asked about.
 */
public class TireTypeResponse extends BaseResponse {

    private List<TireTypeBean> info;

    public List<TireTypeBean> getInfo() {
        return info;
    }

    public void setInfo(List<TireTypeBean> info) {
        this.info = info;
    }
}
