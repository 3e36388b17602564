/*
 * Home page response whose info payload is a single HomeDataBean, with status fields inherited
 * from BaseResponse.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.HomeDataBean;

/**
 * @包名 com.lordera.qichechaoren.response
 * @类描述 首页返回数据类
 */
public class HomeDataResponse extends BaseResponse {
    private HomeDataBean info;

    public HomeDataBean getInfo() {
        return info;
    }

    public void setInfo(HomeDataBean info) {
        this.info = info;
    }
}
