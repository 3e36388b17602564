/*
 * Models one coupon a user holds: its amounts, validity times, status and payment-channel limits.
 * Its methods turn these into display text and icons. The coupon's kind comes from
 * marketCouponType: isNormalCoupon selects the voucher path, and every other value takes the
 * discount or exchange path in the label and icon methods. A bean whose id is 0 stands for the "no
 * coupon" choice, and equality rests on id alone. The object crosses Android Parcels through
 * writeToParcel, the Parcel constructor and CREATOR.
 */
package com.lordera.qichechaoren.framework.base.coupon.modle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.common.ProguardKeepMembers;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.math.BigDecimal;
import java.util.List;

public class UserCouponBean implements ProguardKeepMembers, Parcelable {

    //优惠券是否可用  1未使用 2已使用 3已过期
    public static final int STATUS_UNUSED = 1;
    public static final int STATUS_USED = 2;
    public static final int STATUS_GUOQI = 3;

    public static final int TYPE_BEAUTY = 1;
    public static final int TYPE_MAINTAIN = 3;

    public static final int TYPE_SHOP = 9;
    public static final int TYPE_GOOD = 10;

    public static final int CHANNEl_NORMAL = 1;
    public static final int CHANNEl_WINNING = 6;

    /**
     * These codes are compared with marketCouponType through TextUtils.equals. A null or unknown
     * type matches none of them and is handled as a non-normal coupon.
     */
    public static final String COUPON_TYPE_DISCOUNT = "2";// 折扣券
    public static final String COUPON_TYPE_EXCHANGE = "3";// 兑换券
    public static final String COUPON_TYPE_NORMAL = "1";// 代金券
    /**
     * Label that getShownCouponNameString appends for exchange coupons in place of a discount
     * figure.
     */
    public static final String EXCHANGE = "兑换";

    /** Marks an int that names the kind of order a coupon is applied to. */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
    public @interface OrderType {
    }

    public UserCouponBean() {
    }

    private long id;//用户优惠券id
    private int userId;//用户id

    private long couponId;//优惠券id
    private String name;//名称
    private double money;
    private String code;//优惠券编号
    private String qrcodeAddr;//优惠券二维码扫描地址
    private String applyDefine;//优惠券使用范围
    private int showType;//显示类型
    private int offType;//折扣方式
    private int channel;//优惠券通道

    private int status;//1未使用 2已使用 3已过期

    private String getTime;//优惠券获取时间
    private String deadline;
    private String beginTime;
    private boolean soonExpire;//是否即将过期
    private boolean isSelected; //选择状态
    private long newEnableAmount; //使用条件

    private String couponTypeName; //优惠券类型名字
    private String payChannelDesc;//支付渠道描述
    private String storeNameDesc; //门店列表描述
    private String storeName;
    private long newMoney; //抵扣优惠价格

    private long enableAmount;//满多少元可以使用
    /**
     * getDiscount reads this as a fraction: 0.98 becomes 9.8 for a "9.8折" label.
     */
    private double couponRate;//折扣率
    /**
     * getDesc adds the maximum-deduction prefix only when this is greater than 0.
     */
    private long couponAmtLimit;//折扣券的实际金额上限
    /**
     * hasLimit looks only at the first element of this list.
     */
    private List<String> payChannels;//可用的支付渠道

    private String marketCouponType;// 营销卡类型 1：代金券 2:折扣券 3:兑换券

    public String getMarketCouponType() {
        return marketCouponType;
    }

    public void setMarketCouponType(String marketCouponType) {
        this.marketCouponType = marketCouponType;
    }

    public List<String> getPayChannels() {
        return payChannels;
    }

    public void setPayChannels(List<String> payChannels) {
        this.payChannels = payChannels;
    }

    public long getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(long enableAmount) {
        this.enableAmount = enableAmount;
    }

    public long getCouponAmtLimit() {
        return couponAmtLimit;
    }

    public void setCouponAmtLimit(long couponAmtLimit) {
        this.couponAmtLimit = couponAmtLimit;
    }

    public double getCouponRate() {
        return couponRate;
    }

    public void setCouponRate(double couponRate) {
        this.couponRate = couponRate;
    }

    public String getPayChannelDesc() {
        return payChannelDesc;
    }

    public void setPayChannelDesc(String payChannelDesc) {
        this.payChannelDesc = payChannelDesc;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNameDesc() {
        return storeNameDesc;
    }

    public void setStoreNameDesc(String storeNameDesc) {
        this.storeNameDesc = storeNameDesc;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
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
     * The int argument is widened into the long field.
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

    public String getApplyDefine() {
        return applyDefine;
    }

    public void setApplyDefine(String applyDefine) {
        this.applyDefine = applyDefine;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }


    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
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

    public boolean isSoonExpire() {
        return soonExpire;
    }

    public void setSoonExpire(boolean soonExpire) {
        this.soonExpire = soonExpire;
    }

    /**
     * The field is a primitive int, so the getter boxes it and the setter unboxes it. Passing null
     * to setOffType throws NullPointerException.
     */
    public Integer getOffType() {
        return offType;
    }

    public void setOffType(Integer offType) {
        this.offType = offType;
    }


    /**
     * Returns a drawable resource id. The id-0 "no coupon" entry gets 0, meaning no icon. Normal
     * vouchers get icon_voucher, and every other kind, null type included, gets icon_card.
     */
    public int getCouponTypeIcon() {
        if (id == 0) {
            return 0;
        }

        if (isNormalCoupon()){
            return R.drawable.icon_voucher;
        } else {
            return R.drawable.icon_card;
        }
    }

    /**
     * Null-safe: a null marketCouponType gives false rather than an exception.
     */
    public boolean isNormalCoupon() {
        return TextUtils.equals(marketCouponType, COUPON_TYPE_NORMAL);
    }

    /**
     * 支付订单的显示文字 礼券：代金券
     * @return
     */
    public String getShownCouponNameString() {
        // An id of 0 marks the "no coupon" entry, which gets a fixed label whatever its other
        // fields hold.
        if (id == 0) {
            return "不使用优惠劵";
        }

        if (isNormalCoupon()) {
            return name;
        } else {
            // Non-normal label: a discount coupon starts with its rate (e.g. "9.8折"), an exchange
            // coupon with "兑换", and any other type with nothing. A channel description or the name
            // then follows.
            StringBuilder buf = new StringBuilder();
            if(TextUtils.equals(COUPON_TYPE_DISCOUNT, marketCouponType)) {
                buf.append(getDiscount()).append("折");

            } else if(TextUtils.equals(COUPON_TYPE_EXCHANGE, marketCouponType)) {
                buf.append(EXCHANGE);
            }

            // The channel description takes priority over the name. With rate 0.98 and description
            // "X" the result is "9.8折(X)". With no description and name "N" it is "9.8折 N".
            if(!TextUtils.isEmpty(payChannelDesc)) {
                buf.append("(").append(payChannelDesc).append(")");
            } else {
                if (!TextUtils.isEmpty(name)) {
                    buf.append(" ").append(name);
                }
            }
            return buf.toString();
        }

    }

    /**
     * 获取折扣
     * @return
     */
    public float getDiscount() {
        // BigDecimal.valueOf keeps the decimal text of the double, so 0.98 moves to 98 rather than
        // 97.99…, and dividing by 10f gives 9.8. intValue truncates: 0.955 gives 95, then 9.5. A
        // rate of 0 gives 0.0.
        return BigDecimal.valueOf(getCouponRate()).movePointRight(2).intValue() / 10f;
    }

    /**
     * 获取标题 如：9.8折 名称
     * @return
     */
    public String getCouponRateString() {
        // Always puts the discount first, whatever marketCouponType holds. A rate of 0.9 renders
        // as "9.0折" because a float always prints one decimal.
        StringBuilder buf = new StringBuilder();
        buf.append(getDiscount()).append("折");
        if (!TextUtils.isEmpty(name)) {
            buf.append(" ").append(name);
        }
        return buf.toString();
    }

    /**
     * 可以使用的描述，如 最高抵扣xx元，支付渠道描述
     * @return
     */
    public String getDesc() {
        StringBuilder buf = new StringBuilder();

        // Only a positive cap is shown: with a cap of 500 this yields "最高抵扣" plus PriceFormatter's
        // rendering of 500 and a trailing space.
        if (couponAmtLimit > 0) {
            buf.append("最高抵扣").append(PriceFormatter.formatPrice(couponAmtLimit)).append(" ");
        }

        // A null description is skipped. With no cap and no description the result is the empty
        // string.
        if (payChannelDesc != null) {
            buf.append(payChannelDesc);
        }

        return buf.toString();
    }

    /**
     * 是否有限制，限制使用渠道
     * @return
     */
    public boolean hasLimit() {
        // True only when the list exists, has at least one element and its first element is
        // non-empty. Later elements are never checked.
        return payChannels != null && !payChannels.isEmpty() && !TextUtils.isEmpty(payChannels.get(0));
    }

    public long getNewMoney() {
        return newMoney;
    }

    public void setNewMoney(long newMoney) {
        this.newMoney = newMoney;
    }

    public CharSequence getMoneyString() {
        // A non-negative newMoney gets a "-" prefix, so 300 is shown as "-" plus
        // formatAmount(300). A negative value is passed to formatAmount as it is.
        if(getNewMoney() < 0) {
            return PriceFormatter.formatAmount(getNewMoney());
        } else {
            return "-" + PriceFormatter.formatAmount(getNewMoney());
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getNewEnableAmount() {
        return newEnableAmount;
    }

    public void setNewEnableAmount(long newEnableAmount) {
        this.newEnableAmount = newEnableAmount;
    }

    @Override
    public boolean equals(final Object obj) {
        // Equality depends only on id, so two beans with the same id but different fields are
        // equal. This matches hashCode, which also uses only id.
        if(this == obj) {
            return true;
        }
        // Uses an exact class match rather than instanceof, so an instance of a subclass never
        // equals a UserCouponBean, even with the same id.
        if((obj == null) || (obj.getClass() != UserCouponBean.class)) {
            return false;
        }
        UserCouponBean test = (UserCouponBean)obj;
        return id == test.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, the same scheme
        // Long.hashCode uses.
        return (int)(id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        // Builds JSON-like text using "=" separators. It leaves out marketCouponType, payChannels,
        // payChannelDesc, couponRate, couponAmtLimit and enableAmount.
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
                "}";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special-content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor must match this write order field for field, or
        // every later value is misread.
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
        // Booleans are written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.soonExpire ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.newEnableAmount);
        dest.writeString(this.couponTypeName);
        dest.writeString(this.storeNameDesc);
        dest.writeString(this.storeName);
        dest.writeLong(this.newMoney);
        dest.writeString(this.marketCouponType);
        // Read back with createStringArrayList, so the position of the list in the stream must
        // stay between marketCouponType and payChannelDesc.
        dest.writeStringList(this.payChannels);
        dest.writeString(this.payChannelDesc);
        dest.writeDouble(this.couponRate);
        dest.writeLong(this.couponAmtLimit);
        dest.writeLong(this.enableAmount);
    }

    /**
     * Used by CREATOR to rebuild a bean. Each read consumes the next value in the order
     * writeToParcel wrote it, so adding a field means adding it at the same position in both
     * methods.
     */
    protected UserCouponBean(Parcel in) {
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
        this.marketCouponType = in.readString();
        this.payChannels = in.createStringArrayList();
        this.payChannelDesc = in.readString();
        this.couponRate = in.readDouble();
        this.couponAmtLimit = in.readLong();
        this.enableAmount = in.readLong();
    }

    /**
     * Android's Parcelable contract requires this public static field. createFromParcel delegates
     * to the Parcel constructor, and newArray supplies a typed array of the requested size.
     */
    public static final Parcelable.Creator<UserCouponBean> CREATOR = new Parcelable.Creator<UserCouponBean>() {
        @Override
        public UserCouponBean createFromParcel(Parcel source) {return new UserCouponBean(source);}

        @Override
        public UserCouponBean[] newArray(int size) {return new UserCouponBean[size];}
    };
}
