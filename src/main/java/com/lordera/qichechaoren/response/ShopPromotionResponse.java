/*
 * Shop promotion response carrying its info payload as an ArrayList of ShopPromotionBean, with
 * status fields from BaseResponse.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.ShopPromotionBean;

import java.util.ArrayList;

public class ShopPromotionResponse extends BaseResponse {

    private ArrayList<ShopPromotionBean> info;

    public ArrayList<ShopPromotionBean> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<ShopPromotionBean> info) {
        this.info = info;
    }
}
