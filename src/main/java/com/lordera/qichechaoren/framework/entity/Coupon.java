/*
 * Wraps a list of RedBag.AppSimpleCoupon items under the name resultList; the list stays null
 * until set.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class Coupon {

    List<RedBag.AppSimpleCoupon> resultList;

    public List<RedBag.AppSimpleCoupon> getResultList() {
        return resultList;
    }

    public void setResultList(List<RedBag.AppSimpleCoupon> resultList) {
        this.resultList = resultList;
    }
}
