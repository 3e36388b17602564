/*
 * Builds the option list for one level of a two-attribute SKU picker. Level 0 lists the first
 * attributes of the SKUs that share the given second attribute, and level 1 lists the reverse. Any
 * other level yields an empty list.
 */
package com.lordera.qichechaoren.goodsmodule.util;

import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuAttribute;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuGroup;

import java.util.ArrayList;
import java.util.List;

public class SkuAttributeFactory {

    /**
     * Adds one entry per matching SKU and skips zero ids. For example, SKUs (red,S), (blue,S),
     * (red,M) at level 0 with second id S and first id red give red checked and blue unchecked.
     */
    public static List<SkuAttribute> buildSkuAttributes(List<SkuGroup> skuGroups, long firstAttributeId, long secondAttributeId, int level) {
        List<SkuAttribute> skuAttributeList = new ArrayList<>();
        for (SkuGroup skuItem : skuGroups) {
            if (level == 0 && skuItem.getSecondAttributeId() == secondAttributeId) {
                if (skuItem.getFirstAttributeId() != 0) {
                    SkuAttribute skuAttribute = new SkuAttribute();
                    skuAttribute.setAttributeId(skuItem.getFirstAttributeId());
                    skuAttribute.setAttributeName(skuItem.getFirstAttributeName());
                    skuAttribute.setChecked(skuItem.getFirstAttributeId() == firstAttributeId);
                    // An option counts as in stock when that SKU's district inventory is non-zero.
                    skuAttribute.setHasInventory(skuItem.getDistrictInventory() != 0 ? true : false);
                    skuAttributeList.add(skuAttribute);
                }
            }
            if (level == 1 && skuItem.getFirstAttributeId() == firstAttributeId) {
                if (skuItem.getSecondAttributeId() != 0) {
                    SkuAttribute skuAttribute = new SkuAttribute();
                    skuAttribute.setAttributeId(skuItem.getSecondAttributeId());
                    skuAttribute.setAttributeName(skuItem.getSecondAttributeName());
                    skuAttribute.setChecked(skuItem.getSecondAttributeId() == secondAttributeId);
                    skuAttribute.setHasInventory(skuItem.getDistrictInventory() != 0 ? true : false);
                    skuAttributeList.add(skuAttribute);
                }
            }
        }
        return skuAttributeList;
    }
}
