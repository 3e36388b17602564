/*
 * Holds one goods line of a maintenance package. Gson fills it using the JSON keys named in the
 * SerializedName annotations, Android passes it between components as a Parcelable, and toGoods
 * converts it to the framework Goods type. The code field records an UpkeepState result and
 * defaults to SUCCESS. writeToParcel and the Parcel constructor read and write fields by position,
 * so the two must list the same fields in the same order with the same types. getBuyNum and
 * getMarketPrice derive their values instead of returning a field directly, and toGoods reads
 * through those getters, so their rules carry into every Goods it builds.
 */
package com.lordera.qichechaoren.maintenance.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.util.ColoredTextBuilder;

import java.util.List;

public class MaintenanceGoods implements Cloneable,Parcelable{
    /**
     * Parcels store these constants by ordinal. Adding, removing or reordering them changes how a
     * previously written parcel is read back.
     */
    public enum UpkeepState{
        SUCCESS,NO_RELATION_DATA,ORIGINAL_OIL_DISABLE, NO_STOCK,CARD
    }

    /**
     * Public constant with value -1. If it is passed to setBuyNum, getBuyNum still reports 1
     * because it clamps anything below 1, while writeToParcel stores the raw -1.
     */
    public final static int DELETE = -1;

    /**
     * Starts as SUCCESS for every new instance. The Parcel constructor can leave it null when the
     * stored ordinal is -1.
     */
    private UpkeepState code = UpkeepState.SUCCESS;



    /** 商品信息 */
    @SerializedName("itemName") private String goodsName = "";
    @SerializedName("itemId") private long goodsId;
    /**
     * Filled from the JSON key upCategoryId, and handed to Goods as goodsDitcid in toGoods.
     */
    @SerializedName("upCategoryId") private long ditcId;
    private int categoryId;
    private String categoryCode = "";
    private String categoryName = "";
    private String image = "";
    /**
     * Filled from the JSON key money. getMarketPrice returns this same value, so toGoods sets both
     * the app price and the market price of Goods from it.
     */
    @SerializedName("money") private long appPrice;

    /**
     * Starts at 1 and should be read through getBuyNum, which never returns less than 1.
     */
    private int buyNum = 1;

    /**
     * When this holds text, toGoods uses it as the Goods category code and flags the Goods as a
     * server item.
     */
    private String serverCode = "";
    private long serverId;
    /**
     * Copied unchanged into Goods by toGoods, together with serverNumPerItem, and sent through the
     * parcel as an int.
     */
    private int isServerByItemNum;
    private int serverNumPerItem;
    private long brandId;
    private int isSet;

    /** 标签列表 */
    private List<String> tagList;

    /**
     * Filled from the JSON key deliveryType and passed on to Goods by toGoods.
     */
    @SerializedName("deliveryType")
    private int dtype;

    /** 类型 */
    private int type;

    /** 是否适配 */
    boolean adaptive;
    /**
     * Package-private, like adaptive above, so code in this package can use it without the
     * accessors. Both flags travel through the parcel as single bytes.
     */
    boolean canNotBuy;

    /** 是否原厂件 */
    private int isOriginal;

    /** 原厂件 不可用描述*/
    private String unUseMsg;

    private boolean add1LOil;
    // 是否显示1L入口
    private boolean isShow1LEntrance;
    // 是否显示4L入口
    private boolean isShow4LEntrance;
    private boolean isChange1LEntrance;


    /**
     * Both fields default to the empty string. typeTag becomes the Goods name prefix in toGoods
     * and is the first text argument in getGoodsNameWithStyle.
     */
    private String carId="";
    private String typeTag="";
    /**true：已更新套餐 false：原始默认套餐*/
    private boolean isChange;
    // 是否已经购买过  1购买过
    private int isBought;




    private String ruleDesc = "";
    // 已售数量
    private int saleNum;
    // 是否适配
    private int isAdapter;
    // 是否优惠推荐
    private int isRecommend;
    // 机油标准
    private int oilSpec;



    /**
     * Keeps the field defaults: code SUCCESS, buyNum 1, and empty strings for the name, codes,
     * image, carId, typeTag and ruleDesc.
     */
    public MaintenanceGoods() {}


    /** 是否已购买过 */
    public boolean isBought(){
        // Only the value 1 counts as bought, so 0, 2 or any other value returns false.
        return isBought == 1;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }

    public boolean isShow1LEntrance() {
        return isShow1LEntrance;
    }

    public void setShow1LEntrance(boolean show1LEntrance) {
        isShow1LEntrance = show1LEntrance;
    }

    public boolean isShow4LEntrance() {
        return isShow4LEntrance;
    }

    public void setShow4LEntrance(boolean show4LEntrance) {
        isShow4LEntrance = show4LEntrance;
    }

    public boolean isAdd1LOil() {
        return add1LOil;
    }

    public void setAdd1LOil(boolean add1LOil) {
        this.add1LOil = add1LOil;
    }

    public boolean isChange1LEntrance() {
        return isChange1LEntrance;
    }

    public void setChange1LEntrance(boolean change1LEntrance) {
        isChange1LEntrance = change1LEntrance;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public String getUnUseMsg() {
        return unUseMsg;
    }

    public void setUnUseMsg(String unUseMsg) {
        this.unUseMsg = unUseMsg;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }

    public boolean isCanNotBuy() {
        return canNotBuy;
    }

    public void setCanNotBuy(boolean canNotBuy) {
        this.canNotBuy = canNotBuy;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public long getAppPrice() {
        return appPrice;
    }

    public void setAppPrice(long appPrice) {
        this.appPrice = appPrice;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public int getIsAdapter() {
        return isAdapter;
    }

    public void setIsAdapter(int isAdapter) {
        this.isAdapter = isAdapter;
    }

    public int getIsServerByItemNum() {
        return isServerByItemNum;
    }

    public void setIsServerByItemNum(int isServerByItemNum) {
        this.isServerByItemNum = isServerByItemNum;
    }

    public UpkeepState getCode() {
        return code;
    }

    public void setCode(UpkeepState code) {
        this.code = code;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public long getDitcId() {
        return ditcId;
    }

    public void setDitcId(long ditcId) {
        this.ditcId = ditcId;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsSet() {
        return isSet;
    }

    public void setIsSet(int isSet) {
        this.isSet = isSet;
    }

    public int getIsBought() {
        return isBought;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
    }

    public int getOilSpec() {
        return oilSpec;
    }

    public void setOilSpec(int oilSpec) {
        this.oilSpec = oilSpec;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public CharSequence getGoodsNameWithStyle(Context context) {
        // Passes the caller's Context, typeTag and goodsName to
        // ColoredTextBuilder.buildHighlightedText. How the text is styled is decided there.
        return ColoredTextBuilder.buildHighlightedText(context, getTypeTag(), getGoodsName());
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getBuyNum() {
        // Clamps to at least 1. A stored 0 or -1 is reported as 1, and 3 stays 3. The parcel
        // receives the raw field, not this result.
        return buyNum < 1 ? 1 : buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public long getMarketPrice() {
        // Has no field of its own, so the market price always equals the app price.
        return getAppPrice();
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public int getServerNumPerItem() {
        return serverNumPerItem;
    }

    public void setServerNumPerItem(int serverNumPerItem) {
        this.serverNumPerItem = serverNumPerItem;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public Goods toGoods() {
        // Builds a new Goods on each call. Any Goods field not set below keeps the default that
        // Goods gives it.
        Goods goods = new Goods();
        goods.setId(getGoodsId());
        goods.setCategoryId(getCategoryId());
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the Goods category code
        // and server flag unset. This object's own categoryCode is never copied.
        if (!TextUtils.isEmpty(getServerCode())) {
            goods.setCategoryCode(getServerCode());
            goods.setServer(true);
        }
        goods.setIsServerByItemNum(getIsServerByItemNum());
        goods.setImage(getImage());
        goods.setAppPrice(getAppPrice());
        // Goes through getBuyNum, so a stored count below 1 reaches Goods as 1.
        goods.setBuyNum(getBuyNum());
        goods.setName(getGoodsName());
        goods.setNamePrefix(getTypeTag());
        goods.setMarketPrice(getMarketPrice());
        goods.setServerId(getServerId());
        goods.setGoodsDitcid(getDitcId());
        goods.setDtype(getDtype());
        goods.setServerNumPerItem(getServerNumPerItem());
        // Every Goods built here gets team type 1, whatever this object's fields hold.
        goods.setGoodsTeamType(1);
        return goods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the enum ordinal, or -1 for a null code. The Parcel constructor turns this back
        // into a constant through UpkeepState.values().
        dest.writeInt(this.code == null ? -1 : this.code.ordinal());
        // From here on, each write must match the Parcel constructor in order and type. Adding a
        // field on only one side shifts every later read.
        dest.writeByte(this.canNotBuy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.adaptive ? (byte) 1 : (byte) 0);
        dest.writeString(this.unUseMsg);
        dest.writeLong(this.ditcId);
        dest.writeLong(this.goodsId);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryCode);
        dest.writeString(this.categoryName);
        dest.writeString(this.goodsName);
        dest.writeLong(this.appPrice);
        dest.writeString(this.image);
        dest.writeLong(this.serverId);
        dest.writeString(this.serverCode);
        dest.writeInt(this.isServerByItemNum);
        dest.writeInt(this.serverNumPerItem);
        dest.writeInt(this.buyNum);
        dest.writeLong(this.brandId);
        dest.writeInt(this.isSet);
        // writeStringList also accepts a null list, and createStringArrayList on the reading side
        // returns null for it, so a missing tag list survives the round trip.
        dest.writeStringList(this.tagList);
        dest.writeInt(this.dtype);
        dest.writeByte(this.add1LOil ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShow1LEntrance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShow4LEntrance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChange1LEntrance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChange ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isBought);
        dest.writeString(this.ruleDesc);
        dest.writeInt(this.saleNum);
        dest.writeInt(this.isAdapter);
        dest.writeInt(this.isRecommend);
        dest.writeInt(this.isOriginal);
        dest.writeInt(this.type);
        dest.writeInt(this.oilSpec);
        dest.writeString(this.carId);
        dest.writeString(this.typeTag);
        // isProm is declared at the end of the class and written last, so the constructor reads it
        // last too.
        dest.writeInt(this.isProm);
    }

    protected MaintenanceGoods(Parcel in) {
        int tmpCode = in.readInt();
        // Turns -1 back into null. Any other value indexes UpkeepState.values(), so it has to be
        // an ordinal that exists in the current enum.
        this.code = tmpCode == -1 ? null : UpkeepState.values()[tmpCode];
        this.canNotBuy = in.readByte() != 0;
        this.adaptive = in.readByte() != 0;
        this.unUseMsg = in.readString();
        this.ditcId = in.readLong();
        this.goodsId = in.readLong();
        this.categoryId = in.readInt();
        this.categoryCode = in.readString();
        this.categoryName = in.readString();
        this.goodsName = in.readString();
        this.appPrice = in.readLong();
        this.image = in.readString();
        this.serverId = in.readLong();
        this.serverCode = in.readString();
        this.isServerByItemNum = in.readInt();
        this.serverNumPerItem = in.readInt();
        this.buyNum = in.readInt();
        this.brandId = in.readLong();
        this.isSet = in.readInt();
        this.tagList = in.createStringArrayList();
        this.dtype = in.readInt();
        this.add1LOil = in.readByte() != 0;
        this.isShow1LEntrance = in.readByte() != 0;
        this.isShow4LEntrance = in.readByte() != 0;
        this.isChange1LEntrance = in.readByte() != 0;
        this.isChange = in.readByte() != 0;
        this.isBought = in.readInt();
        this.ruleDesc = in.readString();
        this.saleNum = in.readInt();
        this.isAdapter = in.readInt();
        this.isRecommend = in.readInt();
        this.isOriginal = in.readInt();
        this.type = in.readInt();
        this.oilSpec = in.readInt();
        this.carId = in.readString();
        this.typeTag = in.readString();
        this.isProm = in.readInt();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<MaintenanceGoods> CREATOR = new Creator<MaintenanceGoods>() {
        @Override
        public MaintenanceGoods createFromParcel(Parcel source) {
            return new MaintenanceGoods(source);
        }

        @Override
        public MaintenanceGoods[] newArray(int size) {
            return new MaintenanceGoods[size];
        }
    };

    @Override
    public MaintenanceGoods clone() {
        try {
            // super.clone copies field values one by one, so the copy and the original share the
            // same tagList instance and the same string objects.
            return (MaintenanceGoods) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here. If this branch
            // did run, the caller would get the original object, not a copy.
            return this;
        }
    }

    /** 1 for goods on promotion (the older change-goods page lets them be chosen as they are). */
    private int isProm;

    /**
     * Returns the raw int flag, not a boolean. There is no setter, so the value is set by the
     * Parcel constructor or by field-level JSON parsing.
     */
    public int isProm() {
        return isProm;
    }
}
