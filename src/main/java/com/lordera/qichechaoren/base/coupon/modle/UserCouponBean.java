/*
 * Holds one user coupon and passes it between screens either as a Parcelable or as a Serializable,
 * the latter being how CouponListActivity reads a handed list. Plain getters and setters expose
 * the fields, and the status, channel and type constants name values for those int fields.
 * writeToParcel and the Parcel constructor must list the fields in the same order, since a Parcel
 * is read back strictly in sequence.
 */
package com.lordera.qichechaoren.base.coupon.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.base.common.ProguardKeepMembers;

/**
 * 用户卡券类
 */
public class UserCouponBean implements Parcelable, ProguardKeepMembers, java.io.Serializable {
    /**
     * 可用卡券状态
     */
    public static final int STATUS_UNUSED = 1;
    /**
     * 已用卡券状态
     */
    public static final int STATUS_USED = 2;
    /**
     * 过期卡券状态
     */
    public static final int STATUS_GUOQI = 3;

    /**
     * Channel values, used with the channel field as its comment says.
     */
    public static final int CHANNEl_NORMAL=1;
    public static final int CHANNEl_WINNING=6;


    /**
     * 美容卡券类型
     */
    public static final int TYPE_BEAUTY = 1;
    /**
     * 保养卡券类型
     */
    public static final int TYPE_MAINTAIN = 3;

    /**
     * 易购卡券类型
     */
    public static final int TYPE_GOOD = 10;

    /**
     * 门店卡券类型
     */
    public static final int TYPE_SHOP = 9;

    private long id;// 优惠券ID
    private int userId;// 用户ID
    private long couponId;// 优惠券模版ID
    private String name;// 优惠券名称
    /**
     * money is a double while newMoney and newEnableAmount are longs; all three are copied as they
     * are, with no conversion between them.
     */
    private double money;// 优惠券面值
    private String code;// 优惠券编码
    private String qrcodeAddr;// 二维码地址
    /**
     * 使用条件
     */
    private String applyDefine;
    /**
     * 分类
     */
    private int showType;
    /**
     * Stored as an int, though getOffType and setOffType use Integer.
     */
    private int offType;// 优惠类型
    private int channel;// 渠道，见 CHANNEl_NORMAL、CHANNEl_WINNING
    private int status;// 卡券状态
    /**
     * 领取时间
     */
    private String getTime;
    /**
     * 过期时间
     */
    private String deadline;
    /**
     * 卡券生效时间
     */
    private String beginTime;
    /**
     * 即将过期
     */
    private boolean soonExpire;

    /**
     * 是否被选择
     */
    private boolean isSelected;

    /**
     * 有效期折算金额
     */
    private long newEnableAmount;

    private String couponTypeName;

    private String storeNameDesc;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Declared after its accessors, yet in the parcel and in toString it sits right after
     * storeNameDesc.
     */
    private String storeName;

    private long newMoney;

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getStoreNameDesc() {
        return storeNameDesc;
    }

    public void setStoreNameDesc(String storeNameDesc) {
        this.storeNameDesc = storeNameDesc;
    }

    /**
     * The selection flag travels in the parcel and in toString like the server fields, so a copy
     * passed to another screen keeps it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSoonExpire() {
        return soonExpire;
    }

    public void setSoonExpire(boolean soonExpire) {
        this.soonExpire = soonExpire;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCouponId() {
        return couponId;
    }

    /**
     * Takes an int that is widened into the long field, so ids above Integer.MAX_VALUE can be read
     * but not set through it.
     */
    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQrcodeAddr() {
        return qrcodeAddr;
    }

    public void setQrcodeAddr(String qrcodeAddr) {
        this.qrcodeAddr = qrcodeAddr;
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * The int field is boxed on the way out, so this never returns null.
     */
    public Integer getOffType() {
        return offType;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setOffType(Integer offType) {
        this.offType = offType;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getApplyDefine() {
        return applyDefine;
    }

    public void setApplyDefine(String applyDefine) {
        this.applyDefine = applyDefine;
    }

    public long getNewEnableAmount() {
        return newEnableAmount;
    }

    public void setNewEnableAmount(long newEnableAmount) {
        this.newEnableAmount = newEnableAmount;
    }

    public long getNewMoney() {
        return newMoney;
    }

    public void setNewMoney(long newMoney) {
        this.newMoney = newMoney;
    }

    @Override
    public String toString() {
        // Builds JSON-like text with = between names and values, and strings are quoted but not
        // escaped, e.g. {"id"=5, "userId"=7, "couponId"=2, "name"="A", ...}; a null string prints
        // as "null".
        return "{" +
                "\"id\"=" + id +
                ", \"userId\"=" + userId +
                ", \"couponId\"=" + couponId +
                ", \"name\"=\"" + name + "\"" +
                ", \"money\"=" + money +
                ", \"code\"=\"" + code + "\"" +
                ", \"qrcodeAddr\"=\"" + qrcodeAddr + "\"" +
                ", \"applyDefine\"=\"" + applyDefine + "\"" +
                ", \"showType\"=" + showType +
                ", \"offType\"=" + offType +
                ", \"channel\"=" + channel +
                ", \"status\"=" + status +
                ", \"getTime\"=\"" + getTime + "\"" +
                ", \"deadline\"=\"" + deadline + "\"" +
                ", \"beginTime\"=\"" + beginTime + "\"" +
                ", \"soonExpire\"=" + soonExpire +
                ", \"isSelected\"=" + isSelected +
                ", \"newEnableAmount\"=" + newEnableAmount +
                ", \"couponTypeName\"=\"" + couponTypeName + "\"" +
                ", \"storeNameDesc\"=\"" + storeNameDesc + "\"" +
                ", \"storeName\"=\"" + storeName + "\"" +
                ", \"newMoney\"=" + newMoney +
                '}';
    }

    /**
     * Leaves every field at its default value: 0, false or null.
     */
    public UserCouponBean() {

    }

    /**
     * Android looks this field up by the name CREATOR to rebuild beans from a Parcel, and
     * UserCouponCreator is the object it finds.
     */
    public static final Creator<UserCouponBean> CREATOR = new UserCouponCreator();

    @Override
    public int describeContents() {
        // 0, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in exactly the order the Parcel constructor reads; a new field must be added at
        // the same place in both.
        dest.writeLong(this.id);
        dest.writeInt(this.userId);
        dest.writeLong(this.couponId);
        dest.writeString(this.name);
        dest.writeDouble(this.money);
        dest.writeString(this.code);
        dest.writeString(this.qrcodeAddr);
        dest.writeString(this.applyDefine);
        dest.writeInt(this.showType);
        dest.writeInt(this.offType);
        dest.writeInt(this.channel);
        dest.writeInt(this.status);
        dest.writeString(this.getTime);
        dest.writeString(this.deadline);
        dest.writeString(this.beginTime);
        // Each boolean goes as one byte, 1 or 0, and comes back true for any non-zero byte.
        dest.writeByte(soonExpire ? (byte) 1 : (byte) 0);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.newEnableAmount);
        dest.writeString(this.couponTypeName);
        dest.writeString(this.storeNameDesc);
        dest.writeString(this.storeName);
        dest.writeLong(this.newMoney);
    }

    protected UserCouponBean(Parcel in) {
        // Reads must match writeToParcel one for one; a shifted or missing read puts later values
        // into the wrong fields, e.g. a string read where an int was written.
        this.id = in.readLong();
        this.userId = in.readInt();
        this.couponId = in.readLong();
        this.name = in.readString();
        this.money = in.readDouble();
        this.code = in.readString();
        this.qrcodeAddr = in.readString();
        this.applyDefine = in.readString();
        this.showType = in.readInt();
        this.offType = in.readInt();
        this.channel = in.readInt();
        this.status = in.readInt();
        this.getTime = in.readString();
        this.deadline = in.readString();
        this.beginTime = in.readString();
        this.soonExpire = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.newEnableAmount = in.readLong();
        this.couponTypeName = in.readString();
        this.storeNameDesc = in.readString();
        this.storeName = in.readString();
        this.newMoney = in.readLong();
    }
}
