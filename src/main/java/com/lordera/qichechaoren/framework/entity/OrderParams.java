/*
 * Holds the parameters of an order submission as a mutable bean that Gson can serialize and
 * Android can pass through a Parcel. Most identifiers are stored as strings, and overloaded
 * setters take long, int or double values and convert them with String.valueOf, so callers can
 * pass either form. Two fields carry Gson names that differ from the Java ones. The nested
 * OrderDetailParams travels with the bean both in JSON and in the Parcel. writeToParcel and the
 * Parcel constructor must handle fields in the same order, and CREATOR ties them together for the
 * Android framework.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderParams implements Parcelable {
    /**
     * Order kinds are kept as strings rather than ints so they can be assigned straight to
     * orderSubmitType. setIsOwnStore chooses between NORMAL and OWNER_STORE, and the other values
     * are set through setOrderSubmitType.
     */
    public static final String NORMAL = "0"; // 正常普通订单
    public static final String CARD_PURCHASE = "1"; // 购卡
    public static final String CARD_EXCHANGE = "2"; // 兑卡
    public static final String FOUR_SERVICE = "3"; // 四大服务
    public static final String OWNER_STORE = "4"; // 密码核销
    public static final String BATTERY = "5"; // 电池
    public static final String CAR_STICKER = "6"; // 汽车贴膜
    public static final String OFFLINE = "17"; // 线下扫码支付

    private String userId; // 用户ID
    private int twoStageFlag;
    private String source;
    private String imei;
    /**
     * Starts as "0" for beans built with the no-arg constructor. The Parcel constructor replaces
     * it with whatever was written, including null.
     */
    private String channel = "0";
    private String versionNum;
    private String couponId;
    private String marketCouponType; // 优惠券类型，3：品类券 2：店铺券
    private String sendType = "3"; // 送货类型、取货方式，默认为3（上门安装），1：到店安装 2：送货上门
    private String addressId; // 地址ID
    private String storeId; // 门店ID
    private String receiptId; // 发票抬头ID,提交订单时选择发票，需要传发票抬头ID
    private String buyerName; // 用户姓名
    private String buyerPhone; // 用户电话
    private String blackBox; // 同盾Token
    private String ipAddress;
    private String lon;
    private String lat;
    private String carModelId;
    private int isOrigPay; // 0:代表直接抵用 1:代表原路径退回
    private String sourceChannel;
    /**
     * Gson writes and reads this field under the key drainageChannel. Renaming the Java field does
     * not change the JSON, but changing the annotation does.
     */
    @SerializedName("drainageChannel")
    private String flowChannel; // 引流渠道号
    private String orderSubmitType; // 订单提交类型
    private String userCarId; // 用户车辆ID
    private String extProperty; // 用户扫二维码拿到的key
    private String currentCityId; // 当前城市ID
    private String payKind;
    private String authCode; // 付款码
    /**
     * Serialized as tradeBizReq. It is created eagerly, so getDetailParams returns a usable object
     * on a new bean unless setDetailParams is later given null.
     */
    @SerializedName("tradeBizReq")
    private OrderDetailParams detailParams = new OrderDetailParams();
    private String businessCategoryCode; // 商品类型无优惠券时传0，有优惠券时传真实值

    private String secondChannel; // 第二渠道
    /**
     * Zero when no price package has been set, since long fields default to 0. It is parcelled
     * with writeLong and readLong.
     */
    private long packageId; // 租电池服务时，价格包ID

    /**
     * Leaves every field at its initializer or Java default. Apart from channel, sendType and
     * detailParams, all references start null and the numbers start at 0.
     */
    public OrderParams() {
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getBlackBox() {
        return blackBox;
    }

    public String getBusinessCategoryCode() {
        return businessCategoryCode;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public String getCarModelId() {
        return carModelId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCurrentCityId() {
        return currentCityId;
    }

    public OrderDetailParams getDetailParams() {
        return detailParams;
    }

    public String getExtProperty() {
        return extProperty;
    }

    public String getFlowChannel() {
        return flowChannel;
    }

    public String getImei() {
        return imei;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getIsOrigPay() {
        return isOrigPay;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMarketCouponType() {
        return marketCouponType;
    }

    public String getOrderSubmitType() {
        return orderSubmitType;
    }

    public long getPackageId() {
        return packageId;
    }

    public String getPayKind() {
        return payKind;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSecondChannel() {
        return secondChannel;
    }

    public String getSendType() {
        return sendType;
    }

    public String getSource() {
        return source;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getTwoStageFlag() {
        return twoStageFlag;
    }

    public String getUserCarId() {
        return userCarId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersionNum() {
        return versionNum;
    }

    /**
     * Overloads like this one turn a numeric id into its decimal text, so the field keeps one
     * String form whichever overload was used. For example, setAddressId(1024L) stores "1024" and
     * getAddressId returns "1024".
     */
    public void setAddressId(long addressId) {
        this.addressId = String.valueOf(addressId);
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBlackBox(String blackBox) {
        this.blackBox = blackBox;
    }

    public void setBusinessCategoryCode(String businessCategoryCode) {
        this.businessCategoryCode = businessCategoryCode;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public void setCarModelId(long carModelId) {
        this.carModelId = String.valueOf(carModelId);
    }

    public void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCouponId(long couponId) {
        this.couponId = String.valueOf(couponId);
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCurrentCityId(long currentCityId) {
        this.currentCityId = String.valueOf(currentCityId);
    }

    public void setCurrentCityId(String currentCityId) {
        this.currentCityId = currentCityId;
    }

    public void setDetailParams(OrderDetailParams detailParams) {
        this.detailParams = detailParams;
    }

    public void setExtProperty(String extProperty) {
        this.extProperty = extProperty;
    }

    public void setFlowChannel(String flowChannel) {
        this.flowChannel = flowChannel;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIsOrigPay(int isOrigPay) {
        this.isOrigPay = isOrigPay;
    }

    /**
     * Maps a boolean onto orderSubmitType: true stores "4" (OWNER_STORE) and false stores "0"
     * (NORMAL). It overwrites any value set earlier through setOrderSubmitType, and the last call
     * wins.
     */
    public void setIsOwnStore(boolean isOwnStore) {
        if (isOwnStore) orderSubmitType = OWNER_STORE;
        else orderSubmitType = NORMAL;
    }

    /**
     * The double is converted with String.valueOf, so 31.2304 becomes "31.2304". Values below
     * 0.001 in magnitude come out in exponent form, such as "1.0E-4".
     */
    public void setLat(double lat) {
        this.lat = String.valueOf(lat);
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = String.valueOf(lon);
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMarketCouponType(String marketCouponType) {
        this.marketCouponType = marketCouponType;
    }

    public void setOrderSubmitType(String orderSubmitType) {
        this.orderSubmitType = orderSubmitType;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setPayKind(String payKind) {
        this.payKind = payKind;
    }

    public void setReceiptId(long receiptId) {
        this.receiptId = String.valueOf(receiptId);
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setSecondChannel(String secondChannel) {
        this.secondChannel = secondChannel;
    }

    /**
     * Accepts the numeric delivery type. For example, setSendType(1) stores "1", replacing the
     * default "3".
     */
    public void setSendType(int sendType) {
        this.sendType = String.valueOf(sendType);
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public void setStoreId(long storeId) {
        this.storeId = String.valueOf(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTwoStageFlag(int twoStageFlag) {
        this.twoStageFlag = twoStageFlag;
    }

    public void setUserCarId(long userCarId) {
        this.userCarId = String.valueOf(userCarId);
    }

    public void setUserCarId(String userCarId) {
        this.userCarId = userCarId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    /**
     * Builds a quoted key=value listing of most fields. twoStageFlag, marketCouponType,
     * extProperty, secondChannel and packageId are left out. isOrigPay and businessCategoryCode
     * are written without quotes, and detailParams is embedded through its own toString. A null
     * field shows as the text null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"userId\"=\"" + userId + "\"" +
                ", \"source\"=\"" + source + "\"" +
                ", \"imei\"=\"" + imei + "\"" +
                ", \"channel\"=\"" + channel + "\"" +
                ", \"versionNum\"=\"" + versionNum + "\"" +
                ", \"couponId\"=\"" + couponId + "\"" +
                ", \"sendType\"=\"" + sendType + "\"" +
                ", \"addressId\"=\"" + addressId + "\"" +
                ", \"storeId\"=\"" + storeId + "\"" +
                ", \"receiptId\"=\"" + receiptId + "\"" +
                ", \"buyerName\"=\"" + buyerName + "\"" +
                ", \"buyerPhone\"=\"" + buyerPhone + "\"" +
                ", \"blackBox\"=\"" + blackBox + "\"" +
                ", \"ipAddress\"=\"" + ipAddress + "\"" +
                ", \"lon\"=\"" + lon + "\"" +
                ", \"lat\"=\"" + lat + "\"" +
                ", \"carModelId\"=\"" + carModelId + "\"" +
                ", \"isOrigPay\"=" + isOrigPay +
                ", \"sourceChannel\"=\"" + sourceChannel + "\"" +
                ", \"flowChannel\"=\"" + flowChannel + "\"" +
                ", \"orderSubmitType\"=\"" + orderSubmitType + "\"" +
                ", \"userCarId\"=\"" + userCarId + "\"" +
                ", \"currentCityId\"=\"" + currentCityId + "\"" +
                ", \"payKind\"=\"" + payKind + "\"" +
                ", \"authCode\"=\"" + authCode + "\"" +
                ", \"detailParams\"=" + detailParams +
                ", \"businessCategoryCode\"=" + businessCategoryCode +
                '}';
    }

    /**
     * Returns 0 because the bean writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every instance field, including the nested detailParams, in a fixed order that the
     * Parcel constructor reads back one for one. Adding or reordering a field here without the
     * same change there shifts all later reads and mixes up values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeInt(this.twoStageFlag);
        dest.writeString(this.source);
        dest.writeString(this.imei);
        dest.writeString(this.channel);
        dest.writeString(this.versionNum);
        dest.writeString(this.couponId);
        dest.writeString(this.marketCouponType);
        dest.writeString(this.sendType);
        dest.writeString(this.addressId);
        dest.writeString(this.storeId);
        dest.writeString(this.receiptId);
        dest.writeString(this.buyerName);
        dest.writeString(this.buyerPhone);
        dest.writeString(this.blackBox);
        dest.writeString(this.ipAddress);
        dest.writeString(this.lon);
        dest.writeString(this.lat);
        dest.writeString(this.carModelId);
        dest.writeInt(this.isOrigPay);
        dest.writeString(this.sourceChannel);
        dest.writeString(this.flowChannel);
        dest.writeString(this.orderSubmitType);
        dest.writeString(this.userCarId);
        dest.writeString(this.extProperty);
        dest.writeString(this.currentCityId);
        dest.writeString(this.payKind);
        dest.writeString(this.authCode);
        // writeParcelable records the class name before the content. A null detailParams is
        // therefore written as a null marker and read back as null.
        dest.writeParcelable(this.detailParams, flags);
        dest.writeString(this.businessCategoryCode);
        dest.writeString(this.secondChannel);
        dest.writeLong(this.packageId);
    }

    /**
     * Rebuilds a bean from a Parcel produced by writeToParcel. Field initializers run first, so
     * the defaults for channel, sendType and detailParams are set and then replaced by the
     * parcelled values.
     */
    protected OrderParams(Parcel in) {
        this.userId = in.readString();
        this.twoStageFlag = in.readInt();
        this.source = in.readString();
        this.imei = in.readString();
        this.channel = in.readString();
        this.versionNum = in.readString();
        this.couponId = in.readString();
        this.marketCouponType = in.readString();
        this.sendType = in.readString();
        this.addressId = in.readString();
        this.storeId = in.readString();
        this.receiptId = in.readString();
        this.buyerName = in.readString();
        this.buyerPhone = in.readString();
        this.blackBox = in.readString();
        this.ipAddress = in.readString();
        this.lon = in.readString();
        this.lat = in.readString();
        this.carModelId = in.readString();
        this.isOrigPay = in.readInt();
        this.sourceChannel = in.readString();
        this.flowChannel = in.readString();
        this.orderSubmitType = in.readString();
        this.userCarId = in.readString();
        this.extProperty = in.readString();
        this.currentCityId = in.readString();
        this.payKind = in.readString();
        this.authCode = in.readString();
        // Uses the class loader of OrderDetailParams so the nested object's CREATOR can be found
        // when the Parcel is unmarshalled.
        this.detailParams = in.readParcelable(OrderDetailParams.class.getClassLoader());
        this.businessCategoryCode = in.readString();
        this.secondChannel = in.readString();
        this.packageId = in.readLong();
    }

    /**
     * Android looks up this static field by name to recreate beans from a Parcel. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<OrderParams> CREATOR = new Creator<OrderParams>() {
        @Override
        public OrderParams createFromParcel(Parcel source) {
            return new OrderParams(source);
        }

        @Override
        public OrderParams[] newArray(int size) {
            return new OrderParams[size];
        }
    };
}
