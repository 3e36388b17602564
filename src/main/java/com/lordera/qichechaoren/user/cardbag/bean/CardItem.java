/*
 * Models one item in the user's card bag as data from the server, adds a few derived views, and
 * carries itself between Android components as a Parcelable. Type checks compare itemTypeId with
 * the ITEM_TYPE constants, and canUseable and isUsed turn the 0/1 int flags into booleans.
 * getMemberBalanceString and getScaleString build styled text from the balance and the remaining
 * count for display. writeToParcel and the protected Parcel constructor move every field in one
 * fixed order, which CREATOR relies on to rebuild an instance, so the two must change together.
 */
package com.lordera.qichechaoren.user.cardbag.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CardItem implements Parcelable, Serializable {
    /**
     * Codes matched against itemTypeId; isBaoyangCard and isMaintenanceType both test
     * ITEM_TYPE_BAOYANG, while isGeneralType and isServiceType both test ITEM_TYPE_GENERAL.
     */
    public static final int ITEM_TYPE_SERVICE = 1;//服务卡
    public static final int ITEM_TYPE_GOODS_ID = 2;//单品卡
    public static final int ITEM_TYPE_GOODS_CATEGORY = 3;//子品类
    public static final int ITEM_TYPE_GOODS_BRAND = 4;//品牌卡
    public static final int ITEM_TYPE_MAINTENANCE = 5;//保养卡
    public static final int ITEM_TYPE_GENERAL = 6;//通用卡
    public static final int ITEM_TYPE_BAOYANG = 7;

    private long itemId;
    private int itemTypeId;
    private String itemTypeName;
    private String itemName;
    private int totalNum;
    private int unUsedNum;
    private String usedDate;
    private String itemIcon;
    /**
     * canUseable is true only when this is exactly 1, so any other value, including the default 0,
     * means not usable.
     */
    private int useStatus;//0 不能用 1 可用
    private int cardItemStatus;
    private String marketingWords;
    /**
     * Held in fen; getMemberBalanceString divides by 100 to show yuan.
     */
    private long couponBalance;//余额
    /**
     * Starts at -1 for an instance built with the no-arg constructor; the Parcel constructor
     * replaces it with whatever value was written.
     */
    private long nextLeftSecond = -1l;
    private int firstSuperCard;//首次购买超级卡 0 false 非 1 true
    private String itemDefine;//卡描述，可能为null
    /**
     * isUsed() is true only for 1, and getScaleString then draws the remaining count in dark grey
     * instead of red.
     */
    private int isUsed;//是否即将用完 0 false 1 true
    private String jumpUrl;//跳转新活动的时候用到
    private int itemCouponType;//优惠券类型
    private float couponRate;//折扣值
    private long couponAmtLimit;//场景金额限制 单位：分
    private long userCouponId;//app优惠券的唯一id
    private String idCode;//卡号
    private boolean bindedCar;//是否绑定过车
    /**
     * Filled through writeList/readList when parcelled; after the Parcel constructor it is never
     * null, because a new ArrayList is assigned before readList adds to it.
     */
    private List<CombinationDetail> appCardItemDetailRos;

    public CardItem() {}

    public boolean canUseable() {
        return useStatus == 1;
    }

    public List<CombinationDetail> getAppCardItemDetailROS() {
        return appCardItemDetailRos;
    }

    public int getCardItemStatus() {
        return cardItemStatus;
    }

    public long getCouponAmtLimit() {
        return couponAmtLimit;
    }

    public long getCouponBalance() {
        return couponBalance;
    }

    public float getCouponRate() {
        return couponRate;
    }

    public int getFirstSuperCard() {
        return firstSuperCard;
    }

    public String getIdCode() {
        return idCode;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public int getItemCouponType() {
        return itemCouponType;
    }

    public String getItemDefine() {
        return itemDefine;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemTypeId() {
        return itemTypeId;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMarketingWords() {
        return marketingWords;
    }

    /**
     * One formatter shared by every CardItem; the "0.00" pattern always prints two decimals and at
     * least one integer digit, so 5 fen becomes 0.05.
     */
    private static final DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Builds the balance label: with couponBalance 12345 the text is 剩余金额￥123.45, and the span
     * from index 4 to the end colors ￥123.45 red, since the four-character prefix 剩余金额 occupies
     * indexes 0 to 3.
     */
    public CharSequence getMemberBalanceString() {
        // The 1D factor makes the division floating point; long division would give 123 for 12345
        // and drop the fen.
        double balance = couponBalance * 1D / 100 ;//分 -> 元
        String content = "剩余金额￥" + df.format(balance);
        SpannableString spannableString = new SpannableString(content);
        int color = Color.parseColor("#F42F34");//余额数字显示红色
        spannableString.setSpan(new ForegroundColorSpan(color), 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public long getNextLeftSecond() {
        return nextLeftSecond;
    }

    /**
     * Shows remaining over total: with unUsedNum 3 and totalNum 8 the text is 3/8, indexOf finds
     * the slash at 1, and only the 3 in range 0 to 1 gets the color and the 1.5x size, leaving /8
     * plain.
     */
    public CharSequence getScaleString() {// 8/8 分数表示
        String content = unUsedNum + "/" + totalNum;
        SpannableString spannableString = new SpannableString(content);
        int indexOf = content.indexOf("/");
        // Dark text when the card is flagged as almost used up, red otherwise.
        String colorStr = isUsed() ? "#2a2a2a" : "#F42F34";
        int color = Color.parseColor(colorStr);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, indexOf,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, indexOf,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getUnUsedNum() {
        return unUsedNum;
    }

    /** The uses made: the total less those left. */
    public int getUsedNum() {
        // No clamping: if unUsedNum is larger than totalNum the result is negative.
        return totalNum - unUsedNum;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public String getUsedDate() {
        return usedDate;
    }

    public long getUserCouponId() {
        return userCouponId;
    }

    public boolean isBaoyangCard() {
        return getItemTypeId() == ITEM_TYPE_BAOYANG;
    }

    public boolean isBindedCar() {
        return bindedCar;
    }
    public boolean isGeneralType() {
        return itemTypeId == ITEM_TYPE_GENERAL;
    }

    public boolean isGoodsType() {
        return itemTypeId == ITEM_TYPE_GOODS_ID;
    }

    public boolean isMaintenanceType() {
        return itemTypeId == ITEM_TYPE_BAOYANG;
    }

    public boolean isServiceType() {
        return itemTypeId == ITEM_TYPE_GENERAL;
    }

    public boolean isUsed() {//是否即将用完
        return isUsed == 1;
    }

    public void setAppCardItemDetailROS(List<CombinationDetail> appCardItemDetailRos) {
        this.appCardItemDetailRos = appCardItemDetailRos;
    }

    public void setBindedCar(boolean bindedCar) {
        this.bindedCar = bindedCar;
    }

    public void setCardItemStatus(int cardItemStatus) {
        this.cardItemStatus = cardItemStatus;
    }

    public void setCouponAmtLimit(long couponAmtLimit) {
        this.couponAmtLimit = couponAmtLimit;
    }

    public void setCouponBalance(long couponBalance) {
        this.couponBalance = couponBalance;
    }

    public void setCouponRate(float couponRate) {
        this.couponRate = couponRate;
    }

    public void setFirstSuperCard(int firstSuperCard) {
        this.firstSuperCard = firstSuperCard;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public void setItemCouponType(int itemCouponType) {
        this.itemCouponType = itemCouponType;
    }

    public void setItemDefine(String itemDefine) {
        this.itemDefine = itemDefine;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemTypeId(int itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMarketingWords(String marketingWords) {
        this.marketingWords = marketingWords;
    }

    public void setNextLeftSecond(long nextLeftSecond) {
        this.nextLeftSecond = nextLeftSecond;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUnUsedNum(int unUsedNum) {
        this.unUsedNum = unUsedNum;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public void setUsedDate(String usedDate) {
        this.usedDate = usedDate;
    }

    public void setUserCouponId(long userCouponId) {
        this.userCouponId = userCouponId;
    }


    /**
     * Android calls createFromParcel to rebuild a CardItem from a Parcel through the protected
     * constructor, and newArray to allocate typed arrays.
     */
    public static final Creator<CardItem> CREATOR = new Creator<CardItem>() {
        @Override
        public CardItem createFromParcel(Parcel in) {
            return new CardItem(in);
        }

        @Override
        public CardItem[] newArray(int size) {
            return new CardItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Parcel that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a read of the same type at the same position in the Parcel
        // constructor; adding, removing or reordering a field on one side only shifts every later
        // read.
        dest.writeLong(this.itemId);
        dest.writeInt(this.itemTypeId);
        dest.writeString(this.itemTypeName);
        dest.writeString(this.itemName);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.unUsedNum);
        dest.writeLong(this.couponBalance);
        dest.writeString(this.marketingWords);
        dest.writeString(this.itemIcon);
        dest.writeString(this.usedDate);
        dest.writeInt(this.useStatus);
        dest.writeInt(this.cardItemStatus);
        dest.writeLong(this.nextLeftSecond);
        dest.writeInt(this.firstSuperCard);
        dest.writeString(this.itemDefine);
        dest.writeInt(this.isUsed);
        dest.writeString(this.jumpUrl);
        dest.writeInt(this.itemCouponType);
        dest.writeFloat(this.couponRate);
        dest.writeLong(this.couponAmtLimit);
        dest.writeLong(this.userCouponId);
        dest.writeString(this.idCode);
        // A boolean travels as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.bindedCar ? (byte) 1 : (byte) 0);
        // writeList writes each CombinationDetail as a Serializable; being a non-static inner
        // class, each holds a reference to its enclosing CardItem, which Java serialization writes
        // along with it.
        dest.writeList(this.appCardItemDetailRos);
    }

    /**
     * Called by CREATOR.createFromParcel; it must read in exactly the order and types that
     * writeToParcel wrote.
     */
    protected CardItem(Parcel in) {
        this.itemId = in.readLong();
        this.itemTypeId = in.readInt();
        this.itemTypeName = in.readString();
        this.itemName = in.readString();
        this.totalNum = in.readInt();
        this.unUsedNum = in.readInt();
        this.couponBalance = in.readLong();
        this.marketingWords = in.readString();
        this.itemIcon = in.readString();
        this.usedDate = in.readString();
        this.useStatus = in.readInt();
        this.cardItemStatus = in.readInt();
        this.nextLeftSecond = in.readLong();
        this.firstSuperCard = in.readInt();
        this.itemDefine = in.readString();
        this.isUsed = in.readInt();
        this.jumpUrl = in.readString();
        this.itemCouponType = in.readInt();
        this.couponRate = in.readFloat();
        this.couponAmtLimit = in.readLong();
        this.userCouponId = in.readLong();
        this.idCode = in.readString();
        this.bindedCar = in.readByte() != 0;
        this.appCardItemDetailRos = new ArrayList<CombinationDetail>();
        // The class loader of CombinationDetail is used to resolve the classes of the list
        // elements as they are read back.
        in.readList(this.appCardItemDetailRos, CombinationDetail.class.getClassLoader());
    }

    /**
     * A non-static inner class, so an instance can only be created with an enclosing CardItem; it
     * groups a name, a showGoodsOrBrand string and a list of AppUpkeepItemROSBean entries.
     */
    public class CombinationDetail implements Serializable {
        private String showGoodsOrBrand;
        private List<AppUpkeepItemROSBean> appUpkeepItemROS;
        private String name;

        public List<AppUpkeepItemROSBean> getAppUpkeepItemROS() {
            return appUpkeepItemROS;
        }

        public String getName() {
            return name;
        }

        public String getShowGoodsOrBrand() {
            return showGoodsOrBrand;
        }

        public void setAppUpkeepItemROS(List<AppUpkeepItemROSBean> appUpkeepItemROS) {
            this.appUpkeepItemROS = appUpkeepItemROS;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShowGoodsOrBrand(String showGoodsOrBrand) {
            this.showGoodsOrBrand = showGoodsOrBrand;
        }

        /**
         * Also non-static, so it needs an enclosing CombinationDetail; it holds two display
         * strings, showTip and showNames, with plain accessors.
         */
        public class AppUpkeepItemROSBean implements Serializable {
            private String showTip;
            private String showNames;

            public String getShowNames() {
                return showNames;
            }

            public String getShowTip() {
                return showTip;
            }

            public void setShowNames(String showNames) {
                this.showNames = showNames;
            }

            public void setShowTip(String showTip) {
                this.showTip = showTip;
            }
        }
    }
}
