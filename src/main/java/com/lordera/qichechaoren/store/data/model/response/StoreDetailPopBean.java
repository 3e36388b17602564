/*
 * Holds the details of one product offered by a store. It carries category ids and names, the long
 * counts totalNum and leftNum, prices as long values, sale time fields, available times, picture
 * paths, a description, and counters such as saleNum and leftTime. It is a plain holder with no
 * parceling.
 */
package com.lordera.qichechaoren.store.data.model.response;

import java.util.List;

public class StoreDetailPopBean {
    public String firstCategoryId;
    public String secondCategoryId;
    public String productId;
    public long totalNum;
    public String firstCategoryName;
    public String secondCategoryName;
    public long leftNum;
    public boolean buy;
    public boolean hasBegun;
    public String cycle;
    public long originPriceCent;
    public long discountPriceCent;
    public String timeRules;
    public String startTime;
    public String endTime;
    public String categoryDesc;
    public List<String> availableTime;
    public int busStatus;
    public int leftTime;
    public List<String> pics;
    public String labelType;//套餐类型
    public String desc;
    public int userCanBuy;
    public String promotionId;
    public int saleNum;
    public String titile; //标题
    public int verificationCodeAging;// 兑换码的使用时长

}
