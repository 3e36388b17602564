/*
 * Models one maintenance product parsed from JSON, moves it between Android components as a
 * Parcelable, and converts it into a Goods entry. Gson fills the fields, and five of them are read
 * under other JSON keys through @SerializedName. writeToParcel and the Parcel constructor must
 * handle the fields in the same order and with the same types, because the Parcel stream carries
 * no field names. toGoods and toPromotionGoods each build a new Goods from the getters, so the
 * buyNum clamp in getBuyNum applies to what they copy. They tag the result with goods team type 1
 * or 3.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.bean.Goods;

import java.util.List;

public class MaintenanceGoods implements Parcelable, Cloneable {

    public static final int OIL_4L_PROMOTION = 3;

    /**
     * Android requires this static CREATOR for Parcelable types; createFromParcel hands off to the
     * protected Parcel constructor, which reads the fields back in the order they were written.
     */
    public static final Creator<MaintenanceGoods> CREATOR = new Creator<MaintenanceGoods>() {
        @Override
        public MaintenanceGoods createFromParcel(Parcel in) {
            return new MaintenanceGoods(in);
        }

        @Override
        public MaintenanceGoods[] newArray(int size) {
            return new MaintenanceGoods[size];
        }
    };

    /**
     * Gson reads this field from the JSON key itemId, and upCategoryId, itemName, money and
     * deliveryType below map the same way; unannotated fields use their own names as keys.
     */
    @SerializedName("itemId")
    private long goodsId;
    @SerializedName("upCategoryId")
    private long ditcId;
    @SerializedName("itemName")
    private String goodsName = "";
    private long serverId;
    /**
     * The empty-string defaults hold when Gson builds the object through the no-arg constructor
     * and the JSON omits the key; a Parcel round trip replaces them with whatever was written,
     * including null.
     */
    private String categoryCode = "";
    private int categoryId;
    private String categoryName = "";
    /**
     * Arrives under the JSON key money and is also the value getMarketPrice reports.
     */
    @SerializedName("money")
    private long appPrice;
    private String image = "";
    private String serverCode = "";
    private int isServerByItemNum;
    /**
     * Starts at 1 so a new object counts one unit; setBuyNum can still store 0 or a negative
     * number, which getBuyNum hides but writeToParcel copies unchanged.
     */
    private int buyNum = 1;
    private long brandId;
    private int isSet;
    private int isProm;
    private List<String> tagList;
    @SerializedName("deliveryType")
    private int dtype;
    private boolean add1LOil;
    private boolean isShow1LEntrance;
    private boolean isChange1LEntrance;
    private String ruleDesc = "";
    private int saleNum;//销量
    private int isAdapter;
    private int isRecommend;
    private int isOriginal;
    private int type;
    private int oilSpec;
    private String carId = "";

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    /**
     * There is no separate market price field: this returns appPrice, so toGoods fills marketPrice
     * and appPrice with the same number, e.g. money 1999 gives both 1999.
     */
    public long getMarketPrice() {
        return getAppPrice();
    }

    public long getAppPrice() {
        return appPrice;
    }

    public void setAppPrice(long appPrice) {
        this.appPrice = appPrice;
    }

    /**
     * Clamps to at least 1: a stored buyNum of 0 or -3 reads as 1, while 2 reads as 2.
     */
    public int getBuyNum() {
        return buyNum >= 1 ? buyNum : 1;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public int getIsSet() {
        return isSet;
    }

    public void setIsSet(int isSet) {
        this.isSet = isSet;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public long getDitcId() {
        return ditcId;
    }

    public void setDitcId(long ditcId) {
        this.ditcId = ditcId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    /**
     * Shallow copy through Object.clone: primitive and String fields are copied, but tagList stays
     * the same List instance in both objects, so editing it through one object shows in the other.
     */
    @Override
    public MaintenanceGoods clone() {
        MaintenanceGoods obj = null;
        try {
            obj = (MaintenanceGoods) super.clone();
        } catch (CloneNotSupportedException e) {
            obj = this;
        }
        return obj;
    }

    public int isProm() {
        return isProm;
    }

    public void setProm(int prom) {
        isProm = prom;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getIsAdapter() {
        return isAdapter;
    }

    public void setIsAdapter(int isAdapter) {
        this.isAdapter = isAdapter;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOilSpec() {
        return oilSpec;
    }

    public void setOilSpec(int oilSpec) {
        this.oilSpec = oilSpec;
    }

    public boolean isAdd1LOil() {
        return add1LOil;
    }

    public void setAdd1LOil(boolean add1LOil) {
        this.add1LOil = add1LOil;
    }

    public boolean isShow1LEntrance() {
        return isShow1LEntrance;
    }

    public void setShow1LEntrance(boolean show1LEntrance) {
        isShow1LEntrance = show1LEntrance;
    }

    public boolean isChange1LEntrance() {
        return isChange1LEntrance;
    }

    public void setChange1LEntrance(boolean change1LEntrance) {
        isChange1LEntrance = change1LEntrance;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public int getIsServerByItemNum() {
        return isServerByItemNum;
    }

    public void setIsServerByItemNum(int isServerByItemNum) {
        this.isServerByItemNum = isServerByItemNum;
    }

    /**
     * Builds a team type 1 Goods from this product's own ditcId; the Goods categoryCode is taken
     * from serverCode, not from the categoryCode field, and brandId, tagList and categoryName are
     * not copied.
     */
    public Goods toGoods() {
        Goods goods = new Goods();
        goods.setId(getGoodsId());
        goods.setCategoryId(getCategoryId());
        goods.setCategoryCode(getServerCode());
        goods.setIsServerByItemNum(getIsServerByItemNum());
        goods.setImage(getImage());
        goods.setAppPrice(getAppPrice());
        goods.setBuyNum(getBuyNum());
        goods.setName(getGoodsName());
        goods.setMarketPrice(getMarketPrice());
        goods.setServerId(getServerId());
        goods.setGoodsDitcid(getDitcId());
        goods.setDtype(getDtype());
        goods.setGoodsTeamType(1);
        return goods;
    }

    /**
     * Works like toGoods but for an item inside a promotion: ditcId comes from the promotion,
     * promotionId is set, team type is 3, tagList is passed by reference, and appPrice comes from
     * getMarketPrice, which equals appPrice. A null promotion throws NullPointerException at
     * getDitcId.
     */
    public Goods toPromotionGoods(MaintenancePromotion promotion) {
        Goods goods = new Goods();
        goods.setId(getGoodsId());
        goods.setAppPrice(getMarketPrice());
        goods.setName(getGoodsName());
        goods.setImage(getImage());
        goods.setBuyNum(getBuyNum());
        goods.setServerId(getServerId());
        goods.setGoodsDitcid(promotion.getDitcId());
        goods.setPromotionId(promotion.getPromotionId());
        goods.setDtype(getDtype());
        goods.setCategoryId(getCategoryId());
        goods.setCategoryCode(getServerCode());
        goods.setIsServerByItemNum(getIsServerByItemNum());
        goods.setGoodsTeamType(3);
        goods.setTagList(getTagList());

        return goods;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    /**
     * 0 means no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any write added, removed or moved here needs the same change in the Parcel constructor,
     * otherwise every later read gets the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeInt(this.buyNum);
        dest.writeLong(this.brandId);
        dest.writeInt(this.isSet);
        dest.writeInt(this.isProm);
        // writeStringList accepts a null tagList, and createStringArrayList reads it back as null.
        dest.writeStringList(this.tagList);
        dest.writeInt(this.dtype);
        // Each boolean is written as one byte, 1 for true and 0 for false, and read back with a
        // non-zero test.
        dest.writeByte(this.add1LOil ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShow1LEntrance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChange1LEntrance ? (byte) 1 : (byte) 0);
        dest.writeString(this.ruleDesc);
        dest.writeInt(this.saleNum);
        dest.writeInt(this.isAdapter);
        dest.writeInt(this.isRecommend);
        dest.writeInt(this.isOriginal);
        dest.writeInt(this.type);
        dest.writeInt(this.oilSpec);
        dest.writeString(this.carId);
    }

    /**
     * Gson and callers use this constructor; the field initializers give buyNum 1 and empty
     * strings.
     */
    public MaintenanceGoods() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; strings that were null when
     * written come back null.
     */
    protected MaintenanceGoods(Parcel in) {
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
        this.buyNum = in.readInt();
        this.brandId = in.readLong();
        this.isSet = in.readInt();
        this.isProm = in.readInt();
        this.tagList = in.createStringArrayList();
        this.dtype = in.readInt();
        this.add1LOil = in.readByte() != 0;
        this.isShow1LEntrance = in.readByte() != 0;
        this.isChange1LEntrance = in.readByte() != 0;
        this.ruleDesc = in.readString();
        this.saleNum = in.readInt();
        this.isAdapter = in.readInt();
        this.isRecommend = in.readInt();
        this.isOriginal = in.readInt();
        this.type = in.readInt();
        this.oilSpec = in.readInt();
        this.carId = in.readString();
    }

}
