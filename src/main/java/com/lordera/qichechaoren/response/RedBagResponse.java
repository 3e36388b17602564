/*
 * Extends BaseResponse with one RedBagBean in info, which stays null until setInfo is called.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.RedBagBean;

public class RedBagResponse extends BaseResponse{

    private RedBagBean info;

    public RedBagBean getInfo() {
        return info;
    }

    public void setInfo(RedBagBean info) {
        this.info = info;
    }
}
