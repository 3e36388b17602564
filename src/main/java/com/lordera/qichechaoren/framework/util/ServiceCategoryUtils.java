/*
 * Turns a list of goods into request data. It builds one ServiceCategoryNum, holding category code
 * and bought quantity, per goods item. It also builds a comma-separated string of the distinct
 * service SKU ids of goods flagged as services.
 */
package com.lordera.qichechaoren.framework.util;

import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServiceCategoryUtils {

    public static List<ServiceCategoryNum> toServiceCategoryNums(List<Goods> goodsList) {
        List<ServiceCategoryNum> ret = new ArrayList<>();
        if (goodsList.isEmpty()) return ret;
        // Goods that share a category are not merged: each yields its own entry, in list order.
        for (Goods goods : goodsList) {
            ServiceCategoryNum categoryNum = new ServiceCategoryNum();
            categoryNum.setCategoryCode(goods.getCategoryCode());
            categoryNum.setNumber(goods.getBuyNum());
            ret.add(categoryNum);
        }
        return ret;
    }

    public static String buildServiceSkuIds(List<Goods> goodsList) {
        StringBuilder ret = new StringBuilder();
        Set<Long> serviceIds = new HashSet<Long>();
        if (goodsList.isEmpty()) return ret.toString();

        for(Goods goods : goodsList) {
            long serviceSkuId = goods.getServiceSkuId();
            // An id of 0 is skipped before the service flag is read.
            if(serviceSkuId == 0) {
                continue;
            }
            boolean isServer = goods.isServer();
            CommonUtil.passFlag("", isServer);
            if(isServer) {
                // The set drops repeated ids while the builder keeps first-seen order. Service
                // goods with ids 5, 0, 5 and 9 give "5,9", and non-service goods add nothing.
                if(serviceIds.add(serviceSkuId)) {
                    ret.append(serviceSkuId).append(",");
                }
            }
        }
        if (ret.length() > 0) {
            // Removes the trailing comma. With no ids, the result is "".
            ret.deleteCharAt(ret.length() - 1);
        }
        return ret.toString();
    }
}
