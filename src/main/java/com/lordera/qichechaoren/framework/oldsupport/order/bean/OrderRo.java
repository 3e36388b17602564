/*
 * Holds one order as an Android Parcelable bean. Gson fills its fields, with @SerializedName
 * mapping some JSON keys onto differently named fields, and Parcel copies it between components.
 * Besides plain accessors, derived checks turn raw codes into display decisions: the send type
 * becomes a label, the coupon type an icon, the insurance code a color, and the red packet share
 * data becomes strings with empty fallbacks. orderTag drives the old-order, offline and own-store
 * flags. writeToParcel and the Parcel constructor must list fields in one shared order, and the
 * nested Address, ExtProperty and Receipt types follow the same write/read pairing.
 */
package com.lordera.qichechaoren.framework.oldsupport.order.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.ConfirmReceive;
import com.lordera.qichechaoren.framework.entity.RedPacket;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.LogisticsTrack;

import java.util.List;

/**
 * Values arrive as raw ints, longs and strings. Every boolean-style getter below decides its
 * result by comparing those raw values with fixed codes, so changing a code means changing its
 * check here.
 */
public class OrderRo implements Parcelable {

    /**
     * 未付款
     */
    public static final int NO_PAY = 0;

    /**
     * 待验证/使用
     */
    public static final int VALIDATION = 1;

    /**
     * 待领取
     */
    public static final int NEED_OBTAIN = 2;
    /**
     * 待审核
     */
    public static final int NEED_AUDIT = 3;

    /**
     * 待验证
     */
    public static final int NEED_VALIDATE = 4;
    /**
     * 已失效
     */
    public static final int INVALIDATION = 5;

    /**
     * 送货-到店安装
     */
    public static final int SEND_TYPE_TO_STORE = 1;
    /**
     * 送货-送货到家
     */
    public static final int SEND_TYPE_TO_HOME = 2;

    /**
     * 送货-无需配送
     */
    public static final int SEND_TYPE_NONE = 3;

    /**
     * 送货-门店自提
     */
    public static final int SEND_TYPE_STORE_SELF = 4;
    /**
     * 送货-到店服务
     */
    public static final int SEND_TYPE_STORE_SERVICE = 5;

    /**
     * 子订单id
     */
    private long orderId;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 门店名称
     */
    private String storeName;
    /**
     * 服务类型
     */
    private int serviceType;
    /**
     * 订单性质
     */
    private int orderNature;
    /**
     * 商品类目
     */
    private String businessCategory = "";
    /**
     * 扩展属性
     */
    private List<ExtProperty> extPropertyRoList;
    /**
     * 订单标记
     */
    private long orderTag;
    /**
     * 订单类型
     */
    private int orderType;
    /**
     * 订单状态名称
     */
    private String statusName;
    /**
     * 订单按钮列表
     */
    private List<OrderOperationButton> buttonRoList;
    /**
     * 商品数
     */
    private int itemNum;

    /**
     * 服务数
     */
    private int serviceNum;

    /**
     * Only the first item of the first group is consulted by getPromotionGroupId and isTire, so
     * the order of this list affects those results.
     */
    private List<OrderGroup> orderGroupList;
    /**
     * 实际花费
     */
    private long realCost;
    /**
     * 优惠券优惠金额
     */
    private long couponRealCost;
    /**
     * 其他折扣名称
     */
    private String payDiscountName;
    /**
     * 其他折扣金额
     */
    private long payDiscountRealCost;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 配送状态
     */
    private int logisticsStatus;
    /**
     * 配送状态显示
     */
    private String logisticsStatusName;
    /**
     * 最新轨迹
     */
    private LogisticsTrack latestTrack;

    /**
     * 确认收货信息
     */
    private ConfirmReceive confirmReceive;

    /**
     * 红包
     */
    private RedPacket redBag;
    /**
     * 消费获得的会员积分
     */
    private int memberPoints;

    /**
     * Stored as an int flag; isAlreadyVerify() reports true for any nonzero value, not just 1.
     */
    private int isAlreadyVerify;
    /**
     * 地址
     */
    private Address addressRo;

    /**
     * 是否有分包
     */
    private int hasMutiPackage;

    /**
     * 是否有未配送的分包, 0=无，1=有
     */
    private int hasUnDeliveredPackage;

    /**
     * 配送状态
     */
    @SerializedName("distributionEffective")
    private int distributionTag = -1;

    /**
     * 发票
     */
    @SerializedName("receipt")
    private Receipt invoice;

    /**
     * 轮胎保险状态
     */
    @SerializedName("insuranceOrderStatus")
    private int tireInsuranceCode;
    /**
     * 是否是分包
     */
    private boolean isPackageOrder;
    /**
     * 分包名称
     */
    private String orderPackageName;
    /**
     * 订单分包的链接
     */
    private String orderPackageUrl;

    /**
     * 保险订单状态
     */
    @SerializedName("insuranceStatusName")
    private String tireInsuranceName;


    /**
     * 判断旧订单用的标记位，默认为 2的28次方
     */
    int confirmTag = 268435456;

    /**
     * Compared against the SEND_TYPE_* constants; a value outside 1–5 (including the default 0)
     * falls through to the "无需配送" label in getSendTypeName.
     */
    private int sendType;
    /**
     * Gson reads the JSON key tranFeePrice into this field, so renaming the field does not change
     * the key it is filled from.
     */
    @SerializedName("tranFeePrice")
    private long sendPrice;
    /**
     * The empty-string defaults only hold for objects made with the no-arg constructor; the Parcel
     * constructor overwrites them with whatever was written, which may be null.
     */
    private String storeId = "";
    private String storeMobile = "";

    /**
     * needVerify() treats any nonzero value as true.
     */
    private int isNeedVerify;
    private String validSmsTime;

    /**
     * isBuyCard() is true only for exactly 1, so any other value, not only 0, counts as not
     * bought.
     */
    private int buyCardFlag; // 0没有购买 1已经购买
    private String cardName; // 所购买的卡券名称
    private String couponName; // 使用的优惠券名称

    private int showReport; //是否展示详细报告 1 展示 0 不展示
    private String vcode; //验车密码

    private int payType;
    private String payTypeName;
    private int status;
    private String buyerPhone;
    private String buyerName;
    /**
     * "1" marks a normal coupon and "2" a card coupon, per isNormalCoupon and isCardCoupon; null
     * or empty means no coupon was used.
     */
    private String marketCouponType;


    /**
     * Gson uses this constructor, so field initialisers stay in effect for keys absent from the
     * JSON: businessCategory "", distributionTag -1 and the confirmTag mask.
     */
    public OrderRo() {

    }

    /**
     * TextUtils.isEmpty counts both null and "" as no coupon.
     */
    private boolean isUseCoupon() {
        return !TextUtils.isEmpty(marketCouponType);
    }


    public Address getAddressRo() {
        return addressRo;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public List<OrderOperationButton> getButtonRoList() {
        return buttonRoList;
    }

    public int getBuyCardFlag() {
        return buyCardFlag;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public String getCardName() {
        return cardName;
    }

    public ConfirmReceive getConfirmReceive() {
        return confirmReceive;
    }

    public String getCouponName() {
        return couponName;
    }

    public long getCouponRealCost() {
        return couponRealCost;
    }

    /**
     * Returns 0 when no coupon was used. "1" gets the voucher icon, and any other non-empty type
     * gets the card icon, so for example marketCouponType "5" also yields icon_card.
     */
    public int getCouponTypeIcon() {
        if (!isUseCoupon()) {
            return 0;
        }
        return isNormalCoupon() ? R.drawable.icon_voucher : R.drawable.icon_card;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDistributionTag() {
        return distributionTag;
    }

    public List<ExtProperty> getExtPropertyRoList() {
        return extPropertyRoList;
    }

    public int getHasMutiPackage() {
        return hasMutiPackage;
    }

    public int getHasUnDeliveredPackage() {
        return hasUnDeliveredPackage;
    }

    public Receipt getInvoice() {
        return invoice;
    }

    public int getIsAlreadyVerify() {
        return isAlreadyVerify;
    }

    public int getIsNeedVerify() {
        return isNeedVerify;
    }

    public int getItemNum() {
        return itemNum;
    }

    public LogisticsTrack getLatestTrack() {
        return latestTrack;
    }

    public int getLogisticsStatus() {
        return logisticsStatus;
    }

    public String getLogisticsStatusName() {
        return logisticsStatusName;
    }

    public String getMarketCouponType() {
        return marketCouponType;
    }

    public int getMemberPoints() {
        return memberPoints;
    }

    public List<OrderGroup> getOrderGroupList() {
        return orderGroupList;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderNature() {
        return orderNature;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderPackageName() {
        return orderPackageName;
    }

    public String getOrderPackageUrl() {
        return orderPackageUrl;
    }

    public long getOrderTag() {
        return orderTag;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayDiscountName() {
        return payDiscountName;
    }

    public long getPayDiscountRealCost() {
        return payDiscountRealCost;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    // 取第一个分组第一个商品的 promotionGroupId
    public String getPromotionGroupId() {
        // Each missing level (null or empty group list, null or empty item list, null first item)
        // yields "" instead of throwing; the first group itself is not null-checked here.
        if (orderGroupList == null || orderGroupList.size() <= 0) {
            return "";
        }
        OrderGroup orderGroup = orderGroupList.get(0);
        if (orderGroup.getEntityList() == null || orderGroup.getEntityList().size() <= 0) {
            return "";
        }
        OrderItem orderItem = orderGroup.getEntityList().get(0);
        if (orderItem == null) {
            return "";
        }
        return orderItem.getPromotionGroupId();
    }

    public long getRealCost() {
        return realCost;
    }

    public RedPacket getRedBag() {
        return redBag;
    }

    /**
     * Reads redBag without a null check, so it needs redBag to be set; hasRedPacket() true
     * guarantees that.
     */
    public int getRedBagCount() {
        return redBag.getTotalNum();
    }

    /**
     * Same lookup as getSharedUrl: both return the share URL, or "" when redBag or its share block
     * is null.
     */
    public String getRedPacketUrl() {
        if (redBag == null) {
            return "";
        }
        RedPacket.Share share = redBag.getShare();
        if (share == null) {
            return "";
        }
        return share.getShareRedBagUrl();
    }

    public long getSendPrice() {
        return sendPrice;
    }

    public int getSendType() {
        return sendType;
    }

    /**
     * Maps sendType to a display label. Example: sendType 3 with orderType 3 and businessCategory
     * "1001" gives "到店服务", but with businessCategory "2007" it gives "无需配送".
     */
    public String getSendTypeName() {
        switch (sendType) {
            case SEND_TYPE_TO_STORE:
                return "到店安装";
            case SEND_TYPE_TO_HOME:
                return "送货到家";
            case SEND_TYPE_STORE_SELF:
                return "门店自提";
            case SEND_TYPE_STORE_SERVICE:
                return "到店服务";
            case SEND_TYPE_NONE:
                // Service orders are shown as store service even without delivery, except for the
                // 九元 category; this calls isJiuYuan, which needs businessCategory non-null.
                if (isService() && !isJiuYuan()) {
                    return "到店服务";
                } else {
                    return "无需配送";
                }
        }
        // Reached for any sendType not matched above, e.g. the default 0.
        return "无需配送";
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getSharedMsg() {
        if (redBag == null) {
            return "";
        }
        RedPacket.Share share = redBag.getShare();
        if (share == null) {
            return "";
        }
        return share.getRedBagShareSubtitle();
    }

    public String getSharedTitle() {
        if (redBag == null) {
            return "";
        }
        RedPacket.Share share = redBag.getShare();
        if (share == null) {
            return "";
        }
        return share.getRedBagShareMainTitle();
    }

    public String getSharedUrl() {
        if (redBag == null) {
            return "";
        }
        RedPacket.Share share = redBag.getShare();
        if (share == null) {
            return "";
        }
        return share.getShareRedBagUrl();
    }

    public int getShowReport() {
        return showReport;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    /**
     * Only null is replaced by the fixed fallback name; an empty string is returned as is.
     */
    public String getStoreName() {
        return storeName == null ? "示例官方旗舰店" : storeName;
    }

    public int getTireInsuranceCode() {
        return tireInsuranceCode;
    }

    public String getTireInsuranceName() {
        return tireInsuranceName;
    }

    /**
     * Code 1 gives main_green; codes 3 and 4 give main_red; every other code, including 2, gives
     * 0, meaning no color resource.
     */
    public int getTireInsuranceTextColor() {
        if (hasTireInsuranceDetail()) {
            if (hasValidTireInsurance()) {
                return R.color.main_green;
            } else {
                return R.color.main_red;
            }
        }
        return 0;
    }

    public String getValidSmsTime() {
        return validSmsTime;
    }

    public String getVcode() {
        return vcode;
    }


    /**
     * A receipt object whose title is null or empty counts as no invoice, even if its other fields
     * are filled.
     */
    public boolean hasInvoice() {
        return invoice != null && !invoice.isEmpty();
    }

    /**
     * Any nonzero flag counts as having multiple packages.
     */
    public boolean hasMultiPackage() {
        return hasMutiPackage != 0;
    }

    /**
     * All three must hold: a red packet exists, its optType is 0, and its totalNum is above 0.
     */
    public boolean hasRedPacket() {
        return redBag != null && redBag.getOptType() == 0 && redBag.getTotalNum() > 0;
    }

    /**
     * Needs both a store-side send type (1 install, 4 self pickup or 5 store service) and a tire
     * as the first item. Example: sendType 4 with a tire gives true; sendType 2 (home delivery)
     * gives false.
     */
    public boolean hasTireInsurance() {
        return (isSendToStore() || isServiceToStore()) && isTire();
    }

    /**
     * Codes 1, 3 and 4 carry insurance detail. Code 2 is shown by showTireInsuranceLayout but has
     * no detail and no text color.
     */
    public boolean hasTireInsuranceDetail() {
        return tireInsuranceCode == 1
                || tireInsuranceCode == 3
                || tireInsuranceCode == 4;
    }

    public boolean hasUnDeliveredPackage() {
        return hasUnDeliveredPackage != 0;
    }

    /**
     * Only code 1 is treated as valid; 3 and 4 are detailed but invalid, hence red in
     * getTireInsuranceTextColor.
     */
    public boolean hasValidTireInsurance() {
        return tireInsuranceCode == 1;
    }

    /**
     * Nonzero means already verified.
     */
    public boolean isAlreadyVerify() {
        return 0 != isAlreadyVerify;
    }

    public boolean isBuyCard() {
        return 1 == buyCardFlag;
    }

    /**
     * TextUtils.equals returns false for a null type, so a missing coupon type is never a card
     * coupon.
     */
    public boolean isCardCoupon() {
        return TextUtils.equals(marketCouponType, "2");
    }


    /**
     * 是否九元系列
     */
    public boolean isJiuYuan() {
        // Calls equals on businessCategory, so it needs the field non-null; the initialiser gives
        // "", but the setter or the Parcel read can leave null.
        return businessCategory.equals("2007");
    }

    /**
     * The counterpart of the SEND_TYPE_NONE branch in getSendTypeName: a non-service order with no
     * delivery.
     */
    public boolean isNoSend() {
        return sendType == SEND_TYPE_NONE && !isService();
    }

    public boolean isNormalCoupon() {
        return TextUtils.equals(marketCouponType, "1");
    }

    /**
     * Compares the whole tag for equality, so a tag with extra bits set beyond 34 is not offline.
     */
    public boolean isOffline() {
        return orderTag == 34;
    }

    /**
     * Tests the confirmTag bit inside orderTag. With the default mask 268435456, orderTag
     * 268435458 gives true and orderTag 34 gives false.
     */
    public boolean isOldOrder() {
        return (confirmTag & orderTag) > 0;
    }

    /**
     * Uses whole-value equality, unlike isOldOrder's bit test; e.g. orderTag 268435458 is old but
     * not own-store, because it is not exactly 2.
     */
    public boolean isOwnStore() {
        return orderTag == 34 || orderTag == 2;
    }

    public boolean isPackageOrder() {
        return isPackageOrder;
    }

    public boolean isSendToHome() {
        return sendType == SEND_TYPE_TO_HOME;
    }

    public boolean isSendToStore() {
        return sendType == SEND_TYPE_TO_STORE;
    }

    /**
     * Order type 3 is the service order type used by getSendTypeName and isNoSend.
     */
    public boolean isService() {
        return orderType == 3;
    }

    /**
     * Self pickup (4) and store service (5) are grouped here, which is what lets hasTireInsurance
     * accept both.
     */
    public boolean isServiceToStore() {
        return sendType == SEND_TYPE_STORE_SERVICE || sendType == SEND_TYPE_STORE_SELF;
    }

    /**
     * Follows the same first-group, first-item path as getPromotionGroupId, but also null-checks
     * the group, and returns false wherever that returns "".
     */
    public boolean isTire() {
        List<OrderGroup> orderGroupList = getOrderGroupList();
        if (orderGroupList == null || orderGroupList.isEmpty()) {
            return false;
        }
        OrderGroup group = orderGroupList.get(0);
        if (group == null) {
            return false;
        }
        List<OrderItem> orderItemList = group.getEntityList();
        if (orderItemList == null || orderItemList.isEmpty()) {
            return false;
        }
        OrderItem item = orderItemList.get(0);
        if (item == null) {
            return false;
        }
        return item.isTire();
    }

    /**
     * Insurance code 2 is the only code checked here and falls outside hasTireInsuranceDetail.
     */
    public boolean isUnreceived() {
        return tireInsuranceCode == 2;
    }

    /**
     * 是否虚拟商品
     */
    public boolean isVirtualGoods() {
        // Either category code counts as virtual goods; like isJiuYuan, it needs businessCategory
        // non-null.
        return businessCategory.equals("3005") || businessCategory.equals("3002");
    }

    /**
     * Any nonzero isNeedVerify means verification is required.
     */
    public boolean needVerify() {
        return 0 != isNeedVerify;
    }

    public void setAddressRo(Address addressRo) {
        this.addressRo = addressRo;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public void setButtonRoList(List<OrderOperationButton> buttonRoList) {
        this.buttonRoList = buttonRoList;
    }

    public void setBuyCardFlag(int buyCardFlag) {
        this.buyCardFlag = buyCardFlag;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setConfirmReceive(ConfirmReceive confirmPrompt) {
        this.confirmReceive = confirmPrompt;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponRealCost(long couponRealCost) {
        this.couponRealCost = couponRealCost;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDistributionTag(int distributionTag) {
        this.distributionTag = distributionTag;
    }

    public void setExtPropertyRoList(List<ExtProperty> extPropertyRoList) {
        this.extPropertyRoList = extPropertyRoList;
    }

    public void setHasMutiPackage(int hasMutiPackage) {
        this.hasMutiPackage = hasMutiPackage;
    }

    public void setHasUnDeliveredPackage(int hasUnDeliveredPackage) {
        this.hasUnDeliveredPackage = hasUnDeliveredPackage;
    }

    public void setInvoice(Receipt invoice) {
        this.invoice = invoice;
    }

    public void setIsAlreadyVerify(int isAlreadyVerify) {
        this.isAlreadyVerify = isAlreadyVerify;
    }

    public void setIsNeedVerify(int isNeedVerify) {
        this.isNeedVerify = isNeedVerify;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setLatestTrack(LogisticsTrack latestTrack) {
        this.latestTrack = latestTrack;
    }

    public void setLogisticsStatus(int logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public void setLogisticsStatusName(String logisticsStatusName) {
        this.logisticsStatusName = logisticsStatusName;
    }

    public void setMarketCouponType(String marketCouponType) {
        this.marketCouponType = marketCouponType;
    }

    public void setMemberPoints(int memberPoints) {
        this.memberPoints = memberPoints;
    }

    public void setOrderGroupList(List<OrderGroup> orderGroupList) {
        this.orderGroupList = orderGroupList;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNature(int orderNature) {
        this.orderNature = orderNature;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPackageName(String orderPackageName) {
        this.orderPackageName = orderPackageName;
    }

    public void setOrderPackageUrl(String orderPackageUrl) {
        this.orderPackageUrl = orderPackageUrl;
    }

    public void setOrderTag(long orderTag) {
        this.orderTag = orderTag;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPackageOrder(boolean packageOrder) {
        isPackageOrder = packageOrder;
    }

    public void setPayDiscountName(String payDiscountName) {
        this.payDiscountName = payDiscountName;
    }

    public void setPayDiscountRealCost(long payDiscountRealCost) {
        this.payDiscountRealCost = payDiscountRealCost;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setRealCost(long realCost) {
        this.realCost = realCost;
    }

    public void setRedBag(RedPacket redBag) {
        this.redBag = redBag;
    }

    public void setSendPrice(long sendPrice) {
        this.sendPrice = sendPrice;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setShowReport(int showReport) {
        this.showReport = showReport;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTireInsuranceCode(int tireInsuranceCode) {
        this.tireInsuranceCode = tireInsuranceCode;
    }

    public void setTireInsuranceName(String tireInsuranceName) {
        this.tireInsuranceName = tireInsuranceName;
    }

    public void setValidSmsTime(String validSmsTime) {
        this.validSmsTime = validSmsTime;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    /**
     * True for codes 1 to 4, so code 2 shows the layout while hasTireInsuranceDetail is false; 0
     * and 5 or above hide it.
     */
    public boolean showTireInsuranceLayout() {
        return tireInsuranceCode > 0 && tireInsuranceCode < 5;
    }

    /**
     * 0 declares that no file descriptors are held in the parcelled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in one fixed sequence that the Parcel constructor reads back in the same
     * sequence; adding, removing or reordering a field must be done in both places, or every later
     * field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.storeName);
        dest.writeInt(this.serviceType);
        dest.writeInt(this.orderNature);
        dest.writeString(this.businessCategory);
        // writeTypedList records a null list as -1, and createTypedArrayList turns that back into
        // null, so null lists survive the round trip as null.
        dest.writeTypedList(this.extPropertyRoList);
        dest.writeLong(this.orderTag);
        dest.writeInt(this.orderType);
        dest.writeString(this.statusName);
        dest.writeTypedList(this.buttonRoList);
        dest.writeInt(this.itemNum);
        dest.writeInt(this.serviceNum);
        dest.writeTypedList(this.orderGroupList);
        dest.writeLong(this.realCost);
        dest.writeLong(this.couponRealCost);
        dest.writeString(this.payDiscountName);
        dest.writeLong(this.payDiscountRealCost);
        dest.writeString(this.createTime);
        dest.writeInt(this.logisticsStatus);
        dest.writeString(this.logisticsStatusName);
        // writeParcelable records a null marker for a missing object, and readParcelable returns
        // null for it.
        dest.writeParcelable(this.latestTrack, flags);
        dest.writeParcelable(this.confirmReceive, flags);
        dest.writeParcelable(this.redBag, flags);
        dest.writeInt(this.memberPoints);
        dest.writeInt(this.isAlreadyVerify);
        dest.writeParcelable(this.addressRo, flags);
        dest.writeInt(this.hasMutiPackage);
        dest.writeInt(this.hasUnDeliveredPackage);
        dest.writeInt(this.distributionTag);
        dest.writeParcelable(this.invoice, flags);
        dest.writeInt(this.tireInsuranceCode);
        // Parcel has no boolean write here, so the flag travels as byte 1 or 0 and is read back as
        // "not 0".
        dest.writeByte(this.isPackageOrder ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderPackageName);
        dest.writeString(this.orderPackageUrl);
        dest.writeString(this.tireInsuranceName);
        // The mask is parcelled too, so the receiving copy evaluates isOldOrder with the same bit
        // as the sender.
        dest.writeInt(this.confirmTag);
        dest.writeInt(this.sendType);
        dest.writeLong(this.sendPrice);
        dest.writeString(this.storeId);
        dest.writeString(this.storeMobile);
        dest.writeInt(this.isNeedVerify);
        dest.writeString(this.validSmsTime);
        dest.writeInt(this.buyCardFlag);
        dest.writeString(this.cardName);
        dest.writeString(this.couponName);
        dest.writeInt(this.showReport);
        dest.writeString(this.vcode);
        dest.writeInt(this.payType);
        dest.writeString(this.payTypeName);
        dest.writeInt(this.status);
        dest.writeString(this.buyerPhone);
        dest.writeString(this.buyerName);
        dest.writeString(this.marketCouponType);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; nested Parcelables are rebuilt
     * with their own class loaders so their CREATORs can be found.
     */
    protected OrderRo(Parcel in) {
        this.orderId = in.readLong();
        this.orderNo = in.readString();
        this.storeName = in.readString();
        this.serviceType = in.readInt();
        this.orderNature = in.readInt();
        this.businessCategory = in.readString();
        // ExtProperty is an inner class whose CREATOR is an instance field, so a throwaway
        // ExtProperty bound to this OrderRo is created just to reach it.
        this.extPropertyRoList = in.createTypedArrayList(new ExtProperty().CREATOR);
        this.orderTag = in.readLong();
        this.orderType = in.readInt();
        this.statusName = in.readString();
        this.buttonRoList = in.createTypedArrayList(OrderOperationButton.CREATOR);
        this.itemNum = in.readInt();
        this.serviceNum = in.readInt();
        this.orderGroupList = in.createTypedArrayList(OrderGroup.CREATOR);
        this.realCost = in.readLong();
        this.couponRealCost = in.readLong();
        this.payDiscountName = in.readString();
        this.payDiscountRealCost = in.readLong();
        this.createTime = in.readString();
        this.logisticsStatus = in.readInt();
        this.logisticsStatusName = in.readString();
        this.latestTrack = in.readParcelable(LogisticsTrack.class.getClassLoader());
        this.confirmReceive = in.readParcelable(ConfirmReceive.class.getClassLoader());
        this.redBag = in.readParcelable(RedPacket.class.getClassLoader());
        this.memberPoints = in.readInt();
        this.isAlreadyVerify = in.readInt();
        this.addressRo = in.readParcelable(Address.class.getClassLoader());
        this.hasMutiPackage = in.readInt();
        this.hasUnDeliveredPackage = in.readInt();
        this.distributionTag = in.readInt();
        this.invoice = in.readParcelable(Receipt.class.getClassLoader());
        this.tireInsuranceCode = in.readInt();
        // Mirrors the byte written for isPackageOrder; any nonzero byte reads as true.
        this.isPackageOrder = in.readByte() != 0;
        this.orderPackageName = in.readString();
        this.orderPackageUrl = in.readString();
        this.tireInsuranceName = in.readString();
        // Restores the sender's mask instead of keeping the default 268435456.
        this.confirmTag = in.readInt();
        this.sendType = in.readInt();
        this.sendPrice = in.readLong();
        this.storeId = in.readString();
        this.storeMobile = in.readString();
        this.isNeedVerify = in.readInt();
        this.validSmsTime = in.readString();
        this.buyCardFlag = in.readInt();
        this.cardName = in.readString();
        this.couponName = in.readString();
        this.showReport = in.readInt();
        this.vcode = in.readString();
        this.payType = in.readInt();
        this.payTypeName = in.readString();
        this.status = in.readInt();
        this.buyerPhone = in.readString();
        this.buyerName = in.readString();
        this.marketCouponType = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild OrderRo objects and arrays from a Parcel, for
     * example when one is passed in an Intent.
     */
    public static final Parcelable.Creator<OrderRo> CREATOR = new Parcelable.Creator<OrderRo>() {
        @Override
        public OrderRo createFromParcel(Parcel source) {
            return new OrderRo(source);
        }

        @Override
        public OrderRo[] newArray(int size) {
            return new OrderRo[size];
        }
    };

    /**
     * Static nested Parcelable for the address block; its id is described as a store id. Its write
     * and read orders must match just like OrderRo's.
     */
    public static class Address implements Parcelable {
        /**
         * 购买人手机号
         */
        private String buyerPhone;
        /**
         * 购买人姓名
         */
        private String buyerName;
        /**
         * 纬度
         */
        private double lat;
        /**
         * 经度
         */
        private double lng;
        /**
         * 手机号
         */
        private String mobile;
        /**
         * 地址
         */
        private String address;
        /**
         * 姓名
         */
        private String name;
        /**
         * 门店id
         */
        private long id;

        /**
         * 地址类型
         */
        private int type;

        /**
         * Last field in both the write and read sequences; new fields can be appended after it on
         * both sides.
         */
        private String storeImage;

        public String getAddress() {
            return address;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public String getBuyerPhone() {
            return buyerPhone;
        }

        public long getId() {
            return id;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getStoreImage() {
            return storeImage;
        }

        public int getType() {
            return type;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public void setBuyerPhone(String buyerPhone) {
            this.buyerPhone = buyerPhone;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStoreImage(String storeImage) {
            this.storeImage = storeImage;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must stay identical to the Address Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.buyerPhone);
            dest.writeString(this.buyerName);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
            dest.writeString(this.mobile);
            dest.writeString(this.address);
            dest.writeString(this.name);
            dest.writeLong(this.id);
            dest.writeInt(this.type);
            dest.writeString(this.storeImage);
        }

        public Address() {
        }

        /**
         * Reads in the same order as Address.writeToParcel.
         */
        protected Address(Parcel in) {
            this.buyerPhone = in.readString();
            this.buyerName = in.readString();
            this.lat = in.readDouble();
            this.lng = in.readDouble();
            this.mobile = in.readString();
            this.address = in.readString();
            this.name = in.readString();
            this.id = in.readLong();
            this.type = in.readInt();
            this.storeImage = in.readString();
        }

        public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel source) {
                return new Address(source);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
    }

    /**
     * An inner (non-static) class, so each instance is tied to an enclosing OrderRo, and its
     * CREATOR can only be reached through an instance.
     */
    public class ExtProperty implements Parcelable {
        /**
         * 属性键
         */
        private String propertyKey;

        /**
         * 属性值
         */
        private String propertyValue;

        /**
         * Used by OrderRo's Parcel constructor only to obtain CREATOR.
         */
        public ExtProperty() {
        }

        public String getPropertyKey() {
            return propertyKey;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public void setPropertyKey(String propertyKey) {
            this.propertyKey = propertyKey;
        }

        public void setPropertyValue(String propertyValue) {
            this.propertyValue = propertyValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.propertyKey);
            dest.writeString(this.propertyValue);
        }

        /**
         * Reads key then value, matching writeToParcel.
         */
        protected ExtProperty(Parcel in) {
            this.propertyKey = in.readString();
            this.propertyValue = in.readString();
        }

        /**
         * Declared as an instance field rather than static, which is why callers go through an
         * ExtProperty object to get it.
         */
        public final Creator<ExtProperty> CREATOR = new Creator<ExtProperty>() {
            @Override
            public ExtProperty createFromParcel(Parcel source) {
                return new ExtProperty(source);
            }

            @Override
            public ExtProperty[] newArray(int size) {
                return new ExtProperty[size];
            }
        };
    }

    /**
     * Static nested Parcelable for invoice data; OrderRo.hasInvoice relies on its isEmpty.
     */
    public static class Receipt implements Parcelable {
        /**
         * titleType is a String, so these title type codes are strings rather than ints.
         */
        public static final String TITLE_TYPE_PERSONAL = "1";
        public static final String TITLE_TYPE_COMPANY = "2";

        /**
         * Matches receiptType 3, the electronic invoice per the receiptType field comment.
         */
        public static final int ELECTRONICINVOICE = 3;

        /**
         * 发票抬头
         */
        private String title;

        /**
         * 发票类型 类型（1：普通增值税发票，2：专用增值税发票,3：电子发票）
         */
        private int receiptType;

        /**
         * 地址
         */
        private String address;

        /**
         * 发票抬头类型
         */
        private String titleType;

        /**
         * 纳税人识别号
         */
        private String taxpayerId;


        /**
         * 发票PDF地址
         */
        private String pdfLocation;

        /**
         * Needed for Gson and for building a Receipt by hand; the Parcel constructor is the other
         * entry point.
         */
        public Receipt() {
        }

        public String getAddress() {
            return address;
        }

        public String getPdfLocation() {
            return pdfLocation;
        }

        public int getReceiptType() {
            return receiptType;
        }

        public String getTaxpayerId() {
            return taxpayerId;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleType() {
            return titleType;
        }

        /**
         * Only a null titleType counts as deprecated; an empty string does not.
         */
        public boolean isDeprecated() {
            return titleType == null;
        }

        /**
         * Null or empty title makes the receipt empty, regardless of type, address or taxpayer id.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(title);
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPdfLocation(String pdfLocation) {
            this.pdfLocation = pdfLocation;
        }

        public void setReceiptType(int receiptType) {
            this.receiptType = receiptType;
        }

        public void setTaxpayerId(String taxpayerId) {
            this.taxpayerId = taxpayerId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleType(String titleType) {
            this.titleType = titleType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.receiptType);
            dest.writeString(this.address);
            dest.writeString(this.titleType);
            dest.writeString(this.taxpayerId);
            dest.writeString(this.pdfLocation);
        }

        /**
         * Reads in the same order as Receipt.writeToParcel.
         */
        protected Receipt(Parcel in) {
            this.title = in.readString();
            this.receiptType = in.readInt();
            this.address = in.readString();
            this.titleType = in.readString();
            this.taxpayerId = in.readString();
            this.pdfLocation = in.readString();
        }

        /**
         * readParcelable finds this static CREATOR through the class loader passed by OrderRo's
         * Parcel constructor.
         */
        public static final Parcelable.Creator<Receipt> CREATOR = new Parcelable.Creator<Receipt>() {
            @Override
            public Receipt createFromParcel(Parcel source) {
                return new Receipt(source);
            }

            @Override
            public Receipt[] newArray(int size) {
                return new Receipt[size];
            }
        };
    }


}
