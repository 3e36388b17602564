package com.lordera.qichechaoren.framework.util;

import android.text.TextUtils;

import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;

import java.util.ArrayList;
import java.util.List;

/**
 * What the service pages need from a list of goods: their ids, and how many of each service category.
 */
public class GoodsListUtils {

    /** The goods ids, joined with ",". */
    public static String getGoodsIds(List<Goods> goodsList) {
        StringBuilder sb = new StringBuilder();
        if (goodsList != null) {
            for (Goods goods : goodsList) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(goods.getId());
            }
        }
        return sb.toString();
    }

    /** One entry per goods with a category code: the code and the number bought. */
    public static List<ServiceCategoryNum> getGoodsNums(List<Goods> goodsList) {
        List<ServiceCategoryNum> nums = new ArrayList<>();
        if (goodsList != null) {
            for (Goods goods : goodsList) {
                if (TextUtils.isEmpty(goods.getCategoryCode())) {
                    continue;
                }
                ServiceCategoryNum num = new ServiceCategoryNum();
                num.setCategoryCode(goods.getCategoryCode());
                num.setNumber(goods.getBuyNum());
                nums.add(num);
            }
        }
        return nums;
    }
}
