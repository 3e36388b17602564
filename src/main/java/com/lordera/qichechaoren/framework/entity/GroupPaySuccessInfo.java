/*
 * Holds what is shown after paying for a group-buy order: goods, prices, group size and remaining
 * slots, share links and a mini-program target, all filled through setters. Three text getters
 * work out the button label, the pop-up message and the status headline from paymentStatus, and
 * groupType changes only the button wording. Two share getters build a share title and body from
 * the goods name, category, prices and remainder. Every getter reads the current field values on
 * each call, so the fields must be set before the texts are asked for.
 */
package com.lordera.qichechaoren.framework.entity;

import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.List;

public class GroupPaySuccessInfo {
    /**
     * Starts as an empty string so getShareContent does not splice the word null into the share
     * text before a category is set; calling the setter with null brings that back.
     */
    private String categoryName = "";    // 商品分类
    /**
     * Has the same empty default, for the same reason, because getShareTitle inserts it.
     */
    private String goodsName = "";      // 商品名称
    private List<ImageBean> images;    // 商品图片
    private String orderNo;     // 订单编号
    private String groupId;    // 拼团ID
    /**
     * getShareTitle prints this as the price that returns once the offer is sold out, next to
     * appPromotionAmt as the group price; both go through PriceFormatter.format.
     */
    private int salePrice;    // 原价
    private int appPromotionAmt;    // APP售价
    private int webPromotionAmt;    // WEB售价
    private long remainingSecond;      // 剩余时长
    private int groupNumber;    // 拼团人数
    /**
     * Goes into the share title as is, so a value of 2 yields 【仅剩 2个名额】.
     */
    private int remainder;      // 剩余人数
    private List<ImageBean> portraitImgs;    // 具体参团用户图像
    private String groupListUrl;    // 分享用户的Url
    private String sharedUrl;  //分享URL
    private int roleInGroup;//用户角色
    private int groupStatus;//拼团状态
    /**
     * Compared against the PAY_GOURP_STATUS_ constants by getButText, getDialogText and
     * getStatusText; the default 0 matches no case in any of them, so each returns its fallback.
     */
    private int paymentStatus;//支付状态

    private String promotionId;//	活动id
    /**
     * Only GROUP_TYPE_USER_NEW changes any output: it selects the new-users-only variant of the
     * invite button text.
     */
    private int groupType;//成团礼包种类:1-新用户 2-老用户
    private String goodsId; //商品id
    private String miniProgramId; //	小程序id
    private String miniProgramPage;//	小程序访问页面

    public static final int GROUP_TYPE_USER_NEW = 1;
    public static final int GROUP_TYPE_USER = 2;

    //支付状态
    public static final int PAY_GOURP_STATUS_1 = 1;
    /**
     * The three text getters group these status values differently: for example, 4 shows as a
     * group opened on the status line and also brings up the dialog saying a new group was opened.
     */
    public static final int PAY_GOURP_STATUS_2 = 2;
    public static final int PAY_GOURP_STATUS_3 = 3;
    public static final int PAY_GOURP_STATUS_4 = 4;
    public static final int PAY_GOURP_STATUS_5 = 5;
    public static final int PAY_GOURP_STATUS_6 = 6;
    public static final int PAY_GOURP_STATUS_7 = 7;
    public static final int PAY_GOURP_STATUS_8 = 8;
    public static final int PAY_GOURP_STATUS_9 = 9;
    public static final int PAY_GOURP_STATUS_10 = 10;
    public static final int PAY_GOURP_STATUS_11 = 11;

    //拼团状态
    public static final int GROUP_WAITING = 1;
    public static final int GROUP_SUCCESS = 2;
    public static final int GROUP_FAIL = 3;


    public int getAppPromotionAmt() {
        return appPromotionAmt;
    }

    /**
     * Statuses 1, 2, 4 and 5 give the invite-friends label, with the new-user wording when
     * groupType is 1. Statuses 3 and 6 to 9 point to browsing other group goods. Every other
     * value, including 10, 11 and an unset 0, falls through to viewing order details.
     */
    public String getButText() {
        switch (paymentStatus) {
            case PAY_GOURP_STATUS_1:
            case PAY_GOURP_STATUS_2:
            case PAY_GOURP_STATUS_4:
            case PAY_GOURP_STATUS_5:
                //新用户成团页面显示文案区分
                if(groupType == GROUP_TYPE_USER_NEW){
                    return "立即邀请好友参团(仅限新用户)";
                }
                return "立即邀请好友参团";
            case PAY_GOURP_STATUS_3:
            case PAY_GOURP_STATUS_6:
            case PAY_GOURP_STATUS_7:
            case PAY_GOURP_STATUS_8:
            case PAY_GOURP_STATUS_9:
                return "浏览其它拼团商品";
        }
        return "查看订单详情";
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Gives a two-line notice, split by \n, only for a paid group that was already full. Status 4
     * says a new group was opened, 5 and 6 say the user joined another group, and 7 and 8 say a
     * refund will follow. Every other status gives an empty string.
     */
    public String getDialogText() {
        switch (paymentStatus) {
            case PAY_GOURP_STATUS_4:
                return "您支付的团已成团\n已为您重新开了一个团";
            case PAY_GOURP_STATUS_5:
            case PAY_GOURP_STATUS_6:
                return "您支付的团已成团\n已为您重新加入了一个团";
            case PAY_GOURP_STATUS_7:
            case PAY_GOURP_STATUS_8:
                return "您支付的团已成团\n我们将为您退款";
        }
        return "";
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupListUrl() {
        return groupListUrl;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public int getGroupType() {
        return groupType;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramPage() {
        return miniProgramPage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public List<ImageBean> getPortraitImgs() {
        return portraitImgs;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public int getRemainder() {
        return remainder;
    }

    public long getRemainingSecond() {
        return remainingSecond;
    }

    public int getRoleInGroup() {
        return roleInGroup;
    }

    public int getSalePrice() {
        return salePrice;
    }

    /**
     * Only categoryName varies in this text, so an unset category leaves a gap in the sentence
     * instead of failing.
     */
    public String getShareContent() {
        return "我在橙子养护看到一款不错的" + categoryName + "快来拼团吧！";
    }

    /**
     * Builds one sentence from appPromotionAmt, goodsName, salePrice and remainder in that order.
     * With remainder 3 it ends in 【仅剩 3个名额】，求火速拼团~.
     */
    public String getShareTitle() {
        return "【就差你啦】我在橙子养护拼团以" + PriceFormatter.format(appPromotionAmt)
                + "元购买到" + goodsName + "超级划算，抢完恢复" + PriceFormatter.format(salePrice) + "元"
                + "【仅剩 " + remainder + "个名额】，求火速拼团~";
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    /**
     * Maps statuses 1 and 4 to group opened, 2 and 5 to joined, 3 and 6 to group completed, 7 and
     * 11 to join failed, and 8 to 10 to open failed. Any other value, including 0, gives an empty
     * string.
     */
    public String getStatusText() {
        switch (paymentStatus) {
            case PAY_GOURP_STATUS_1:
            case PAY_GOURP_STATUS_4:
                return "开团成功";
            case PAY_GOURP_STATUS_2:
            case PAY_GOURP_STATUS_5:
                return "参团成功";
            case PAY_GOURP_STATUS_3:
            case PAY_GOURP_STATUS_6:
                return "拼团成功";
            case PAY_GOURP_STATUS_7:
            case PAY_GOURP_STATUS_11:
                return "参团失败";
            case PAY_GOURP_STATUS_8:
            case PAY_GOURP_STATUS_9:
            case PAY_GOURP_STATUS_10:
                return "开团失败";
        }
        return "";
    }

    public int getWebPromotionAmt() {
        return webPromotionAmt;
    }

    public void setAppPromotionAmt(int appPromotionAmt) {
        this.appPromotionAmt = appPromotionAmt;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupListUrl(String groupListUrl) {
        this.groupListUrl = groupListUrl;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMiniProgramPage(String miniProgramPage) {
        this.miniProgramPage = miniProgramPage;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPortraitImgs(List<ImageBean> portraitImgs) {
        this.portraitImgs = portraitImgs;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    public void setRemainingSecond(long remainingSecond) {
        this.remainingSecond = remainingSecond;
    }

    public void setRoleInGroup(int roleInGroup) {
        this.roleInGroup = roleInGroup;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public void setWebPromotionAmt(int webPromotionAmt) {
        this.webPromotionAmt = webPromotionAmt;
    }
}
