/*
 * Models one line of an order: an entity with ids, name, image, count, prices, type, status,
 * category, gifts and action buttons, passed between components as a Parcelable. Derived checks
 * turn raw codes into decisions. isGoods and isService read entityType, and getOrderTypeAdapt
 * shifts it to a zero-based index. getLabelDrawable and needShowLabel pick a gift label from
 * giftOgid, the prices and the type, while the other is-methods and hasButton each test one field.
 * giftList holds further OrderItem objects, so parcelling recurses through this class's own
 * CREATOR.
 */
package com.lordera.qichechaoren.framework.oldsupport.order.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.R;

import java.util.List;

public class OrderItem implements Parcelable{
    /**group集合唯一标识*/
    private long groupEntityId;
    /**商品图片*/
    private String imageUrl;
    /**状态*/
    private String statusName;
    /**0：不支持售后 1：支持售后*/
    private int afterSaleFlag;
    /** 商品id*/
    private long entityId;
    /**商品数量**/
    private int buyNum;
    /**商品类型 1 实体 2 服务*/
    private int entityType;
    /** 商品名称 */
    private String entityName;
    /** 市场价格 */
    private long originalPrice;
    /** 优惠价格*/
    private long salePrice;
    /**赠品List*/
    private List<OrderItem> giftList;
    /** 赠品对应的orderGoodsId */
    private long giftOgid;
    /** 售后ID */
    private long afterSaleId;

    /**按钮组List*/
    private List<OrderOperationButton> buttonRos;
    /**
     * This is the single button that hasButton checks; buttonRos is a separate list that hasButton
     * ignores.
     */
    private OrderOperationButton buttonRo;
    /** 子状态 */
    private int orderStatus;
    /** 品类ID*/
    private long categoryId;
    /**
     * isTire compares this code against one fixed value, and categoryId and categoryName take no
     * part in that test.
     */
    private String categoryCode;
    /** 品类名称*/
    private String categoryName = "";

    /**
     * Gson maps the JSON key named here, which matches the field name, onto this field.
     */
    @SerializedName("goodsSpecAttr")
    private String goodsSpecAttr;

    public String getGoodsSpecAttr() {
        return goodsSpecAttr;
    }

    public void setGoodsSpecAttr(String goodsSpecAttr) {
        this.goodsSpecAttr = goodsSpecAttr;
    }

    /**
     * isPromotionGoods returns true only when this is exactly 1.
     */
    private int teamType;// 是否是拼团订单 0 普通订单 1 拼团订单
    private String promotionGroupId;
    private List<String> tagList;

    /** 订单是否显示 1显示  其他不显示*/
    private int blockShow;

    public int getAfterSaleFlag() {
        return afterSaleFlag;
    }

    public long getAfterSaleId() {
        return afterSaleId;
    }

    public int getBlockShow() {
        return blockShow;
    }

    public OrderOperationButton getButtonRo() {
        return buttonRo;
    }

    public List<OrderOperationButton> getButtonRos() {
        return buttonRos;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public int getEntityType() {
        return entityType;
    }

    public List<OrderItem> getGiftList() {
        return giftList;
    }

    public long getGiftOgid() {
        return giftOgid;
    }

    public long getGroupEntityId() {
        return groupEntityId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The checks run in order and the first match wins. Any positive giftOgid gives label_gift
     * whatever the prices. Otherwise, both prices zero with entityType 2 gives label_gift2, and
     * anything else gives 0, meaning no label. Example: giftOgid 0, salePrice 0, originalPrice 0
     * and entityType 2 gives label_gift2, while the same item with entityType 1 gives 0.
     * needShowLabel repeats these two conditions and must change along with them.
     */
    public int getLabelDrawable(){
        if (getGiftOgid() > 0){
            return R.drawable.label_gift;
        }
        if (getSalePrice() == 0 && getOriginalPrice() == 0 && getEntityType() == 2){
            return R.drawable.label_gift2;
        }
        return 0;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderTypeAdapt(){
        // Zero and negative types give 0, and any other type gives entityType minus 1. Example: 1
        // gives 0 and 2 gives 1, but 0 also gives 0, so types 0 and 1 can't be told apart from the
        // result.
        if (entityType <= 0){
            return 0;
        }
        return entityType - 1;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public String getPromotionGroupId() {
        return promotionGroupId;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public String getStatusName() {
        return statusName;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public int getTeamType() {
        return teamType;
    }

    public boolean hasButton(){
        // Only buttonRo counts, so a non-empty buttonRos with a null buttonRo still gives false.
        return buttonRo != null ;
    }

    public boolean isBlockShow() {
        // Only exactly 1 counts as shown; 0, 2 or -1 all give false.
        return blockShow == 1;
    }

    public boolean isGoods() {
        return entityType == 1;
    }

    public boolean isHaveGift() {
        // A null list and an empty list both give false, so callers can use this before iterating
        // giftList.
        return getGiftList() != null && !getGiftList().isEmpty();
    }

    public boolean isPromotionGoods(){
        return teamType == 1;
    }

    public boolean isService() {
        return entityType == 2;
    }

    public boolean isSupportAfterSale() {
        return afterSaleFlag == 1;
    }

    public boolean isTire(){
        // TextUtils.equals accepts null, so a null categoryCode simply gives false instead of
        // throwing.
        return TextUtils.equals(categoryCode, "ABABAC");
    }

    public boolean needShowLabel(){
        // && binds tighter than ||, so this is true when giftOgid is positive, or when both prices
        // are zero and entityType is 2. That makes it true exactly when getLabelDrawable would
        // return a drawable rather than 0.
        return getGiftOgid() > 0 || getSalePrice() == 0 && getOriginalPrice() == 0 && getEntityType() == 2;
    }

    public void setAfterSaleFlag(int afterSaleFlag) {
        this.afterSaleFlag = afterSaleFlag;
    }

    public void setAfterSaleId(long afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public void setBlockShow(int blockShow) {
        this.blockShow = blockShow;
    }

    public void setButtonRo(OrderOperationButton buttonRo) {
        this.buttonRo = buttonRo;
    }

    public void setButtonRos(List<OrderOperationButton> buttonRos) {
        this.buttonRos = buttonRos;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setGiftList(List<OrderItem> giftList) {
        this.giftList = giftList;
    }

    public void setGiftOgid(long giftOgid) {
        this.giftOgid = giftOgid;
    }

    public void setGroupEntityId(long groupEntityId) {
        this.groupEntityId = groupEntityId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPromotionGroupId(String promotionGroupId) {
        this.promotionGroupId = promotionGroupId;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public OrderItem() {
        super();
    }

    @Override
    public String toString() {
        // The output leaves out categoryCode, buttonRos, teamType and goodsSpecAttr, so a logged
        // line does not show them. Nested giftList items and buttonRo print through their own
        // toString.
        return "{" +
                "\"groupEntityId" + "=" + groupEntityId +
                ", \"imageUrl\"=\"" + imageUrl + "\"" +
                ", \"statusName\"=\"" + statusName + "\"" +
                ", \"afterSaleFlag\"=" + afterSaleFlag +
                ", \"entityId\"=" + entityId +
                ", \"buyNum\"=" + buyNum +
                ", \"entityType\"=" + entityType +
                ", \"entityName\"=\"" + entityName + "\"" +
                ", \"originalPrice\"=" + originalPrice +
                ", \"salePrice\"=" + salePrice +
                ", \"giftList\"=" + giftList +
                ", \"giftOgid\"=" + giftOgid +
                ", \"afterSaleId\"=" + afterSaleId +
                ", \"tagList\"=" + tagList +
                ", \"buttonRo\"=" + buttonRo +
                ", \"orderStatus\"=" + orderStatus +
                ", \"categoryId\"=" + categoryId +
                ", \"blockShow\"=" + blockShow +
                ", \"promotionGroupId\"=" + promotionGroupId +
                ", \"categoryName\"=" + categoryName +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 24 fields go out in a fixed order that the Parcel constructor reads back one for
        // one, so adding, removing or moving a field needs the same change at the same position
        // there.
        dest.writeLong(this.groupEntityId);
        dest.writeString(this.imageUrl);
        dest.writeString(this.statusName);
        dest.writeInt(this.afterSaleFlag);
        dest.writeLong(this.entityId);
        dest.writeInt(this.buyNum);
        dest.writeInt(this.entityType);
        dest.writeString(this.entityName);
        dest.writeLong(this.originalPrice);
        dest.writeLong(this.salePrice);
        // Gift items are written without class names, so the reader must rebuild them with
        // OrderItem.CREATOR; a null list is written as a marker and reads back as null.
        dest.writeTypedList(this.giftList);
        dest.writeLong(this.giftOgid);
        dest.writeLong(this.afterSaleId);
        dest.writeStringList(this.tagList);
        // writeParcelable stores the class name ahead of the data, which is why the reader passes
        // a class loader; null is allowed and reads back as null.
        dest.writeParcelable(this.buttonRo, flags);
        dest.writeTypedList(this.buttonRos);
        dest.writeInt(this.orderStatus);
        dest.writeLong(this.categoryId);
        dest.writeString(this.categoryCode);
        dest.writeInt(this.blockShow);
        dest.writeInt(this.teamType);
        dest.writeString(this.goodsSpecAttr);
        dest.writeString(this.promotionGroupId);
        dest.writeString(categoryName);
    }

    protected OrderItem(Parcel in) {
        this.groupEntityId = in.readLong();
        this.imageUrl = in.readString();
        this.statusName = in.readString();
        this.afterSaleFlag = in.readInt();
        this.entityId = in.readLong();
        this.buyNum = in.readInt();
        this.entityType = in.readInt();
        this.entityName = in.readString();
        this.originalPrice = in.readLong();
        this.salePrice = in.readLong();
        // Recurses into this same constructor for each gift, so gifts nested inside gifts are
        // restored too.
        this.giftList = in.createTypedArrayList(OrderItem.CREATOR);
        this.giftOgid = in.readLong();
        this.afterSaleId = in.readLong();
        this.tagList = in.createStringArrayList();
        this.buttonRo = in.readParcelable(OrderOperationButton.class.getClassLoader());
        this.buttonRos = in.createTypedArrayList(OrderOperationButton.CREATOR);
        this.orderStatus = in.readInt();
        this.categoryId = in.readLong();
        this.categoryCode = in.readString();
        this.blockShow = in.readInt();
        this.teamType = in.readInt();
        this.goodsSpecAttr = in.readString();
        this.promotionGroupId = in.readString();
        // A null written here reads back as null, replacing the empty-string default set at the
        // declaration.
        this.categoryName = in.readString();
    }

    /**
     * The giftList read above passes this creator, so parcelling of nested gifts recurses through
     * it.
     */
    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}
