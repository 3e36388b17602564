/*
 * Carries one store service item (prices, ids, promotion labels, selection flags and a list of tag
 * image URLs) and lets it travel between Android components as a Parcelable. Setters and getters
 * only copy fields; nothing here checks or derives values. writeToParcel flattens every field onto
 * a Parcel, and the protected Parcel constructor, reached through CREATOR, rebuilds the bean by
 * reading the same fields back in the same order. The nested PreferentialTagListEntity follows the
 * same pattern for a single url and is written as a typed list inside the outer bean.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServerStoreBean implements Parcelable{

    /**
     * One of three long price fields, with offPrice and sprice; all three are parceled with
     * writeLong, so changing the type of any of them needs matching changes in writeToParcel and
     * the Parcel constructor.
     */
    private long origPrice;

    private String name;
    private int storeId;
    private int isUsecoupon;
    private int serverId;
    private int id ;
    private int status;//商品销售状态
    private int isPreferential;//商品是否优惠类型

    /**
     * selected and select are separate flags, each with its own accessors and its own parceled
     * byte; setting one never touches the other.
     */
    private boolean selected;

    private long offPrice;
    private long sprice;

    private String desc;
    private String preferential; //优惠

    /**
     * Starts as an empty string, as promotionName does, but only for beans built with the
     * no-argument constructor; the Parcel constructor overwrites both with whatever was written,
     * which is null if null was parceled.
     */
    private String pormotionCycleDesc = "";
    private int onefenlei;
    private int twofenlei;
    private boolean select;
    private boolean sale;

    //优惠标签列表
    private List<PreferentialTagListEntity> preferentialTagList;

    /**
     * promotionId and the two public String fields below are public yet also have getters and
     * setters, so they can be changed without going through a setter.
     */
    public int promotionId;
    private String promotionName = "";

    private String preferentialName;
    private String serverUrl;

    public String timeLimitPromotionName; //限时展示
    public String quantityLimitPromotionName;//数量限制
    public int  promotionType;

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public boolean isSale() {
        return sale;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIsUsecoupon() {
        return isUsecoupon;
    }

    public void setIsUsecoupon(int isUsecoupon) {
        this.isUsecoupon = isUsecoupon;
    }

    public void setOrigPrice(long origPrice) {
        this.origPrice = origPrice;
    }

    public long getOrigPrice() {
        return origPrice;
    }

    public void setOffPrice(long offPrice) {
        this.offPrice = offPrice;
    }

    public long getOffPrice() {
        return offPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getPreferentialName() {
        return preferentialName;
    }

    public void setPreferentialName(String preferentialName) {
        this.preferentialName = preferentialName;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getServerId() {
        return serverId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPreferential() {
        return preferential;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsPreferential() {
        return isPreferential;
    }

    public void setIsPreferential(int isPreferential) {
        this.isPreferential = isPreferential;
    }

    public String getPormotionCycleDesc() {
        return pormotionCycleDesc;
    }

    public void setPormotionCycleDesc(String pormotionCycleDesc) {
        this.pormotionCycleDesc = pormotionCycleDesc;
    }

    public int getOnefenlei() {
        return onefenlei;
    }

    public void setOnefenlei(int onefenlei) {
        this.onefenlei = onefenlei;
    }

    public long getSprice() {
        return sprice;
    }

    public void setSprice(long sprice) {
        this.sprice = sprice;
    }

    public int getTwofenlei() {
        return twofenlei;
    }

    public void setTwofenlei(int twofenlei) {
        this.twofenlei = twofenlei;
    }

    /**
     * Returns the stored list itself, so callers that change it change this bean's list; it is
     * null until set, and null after unparceling if a null list was written.
     */
    public List<ServerStoreBean.PreferentialTagListEntity> getPreferentialTagList() {
        return preferentialTagList;
    }

    public void setPreferentialTagList(List<ServerStoreBean.PreferentialTagListEntity> preferentialTagList) {
        this.preferentialTagList = preferentialTagList;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getTimeLimitPromotionName() {
        return timeLimitPromotionName;
    }

    public void setTimeLimitPromotionName(String timeLimitPromotionName) {
        this.timeLimitPromotionName = timeLimitPromotionName;
    }

    public String getQuantityLimitPromotionName() {
        return quantityLimitPromotionName;
    }

    public void setQuantityLimitPromotionName(String quantityLimitPromotionName) {
        this.quantityLimitPromotionName = quantityLimitPromotionName;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    /**
     * Holds one tag image url, parceled as a single string, so its writer and reader must stay in
     * step if fields are added.
     */
    public static class PreferentialTagListEntity implements Parcelable{

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        /**
         * Returns 0 because nothing written here is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
        }

        public PreferentialTagListEntity() {
        }

        protected PreferentialTagListEntity(Parcel in) {
            this.url = in.readString();
        }

        /**
         * The static field that the Android framework and createTypedArrayList look up to rebuild
         * entries; newArray only allocates an array of nulls.
         */
        public static final Creator<PreferentialTagListEntity> CREATOR = new Creator<PreferentialTagListEntity>() {
            @Override
            public PreferentialTagListEntity createFromParcel(Parcel source) {
                return new PreferentialTagListEntity(source);
            }

            @Override
            public PreferentialTagListEntity[] newArray(int size) {
                return new PreferentialTagListEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that differs from the declaration order. The Parcel
     * constructor reads by position, not by name, so any field added, removed or moved here must
     * be mirrored there, or every later value lands in the wrong field. Booleans go out as a byte,
     * 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.promotionId);
        dest.writeString(this.promotionName);
        dest.writeString(this.name);
        dest.writeInt(this.storeId);
        dest.writeInt(this.serverId);
        dest.writeInt(this.isUsecoupon);
        dest.writeLong(this.origPrice);
        dest.writeLong(this.offPrice);
        dest.writeString(this.desc);
        dest.writeString(this.preferential);
        dest.writeInt(this.status);
        dest.writeInt(this.isPreferential);
        dest.writeString(this.pormotionCycleDesc);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.onefenlei);
        dest.writeLong(this.sprice);
        dest.writeInt(this.twofenlei);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sale ? (byte) 1 : (byte) 0);
        // writeTypedList writes the element count and then each entry through its own
        // writeToParcel; a null list is written as count -1 and comes back null.
        dest.writeTypedList(this.preferentialTagList);
        dest.writeString(this.preferentialName);
        dest.writeString(this.serverUrl);
        dest.writeString(this.timeLimitPromotionName);
        dest.writeString(this.quantityLimitPromotionName);
        dest.writeInt(this.promotionType);
    }

    public ServerStoreBean() {
    }

    /**
     * Reads in the same sequence writeToParcel wrote; for example, after the ints id and
     * promotionId, the next two reads are the strings promotionName and name.
     */
    protected ServerStoreBean(Parcel in) {
        this.id = in.readInt();
        this.promotionId = in.readInt();
        this.promotionName = in.readString();
        this.name = in.readString();
        this.storeId = in.readInt();
        this.serverId = in.readInt();
        this.isUsecoupon = in.readInt();
        this.origPrice = in.readLong();
        this.offPrice = in.readLong();
        this.desc = in.readString();
        this.preferential = in.readString();
        this.status = in.readInt();
        this.isPreferential = in.readInt();
        this.pormotionCycleDesc = in.readString();
        // Any nonzero byte restores true, matching the 1 or 0 written for selected.
        this.selected = in.readByte() != 0;
        this.onefenlei = in.readInt();
        this.sprice = in.readLong();
        this.twofenlei = in.readInt();
        this.select = in.readByte() != 0;
        this.sale = in.readByte() != 0;
        // Rebuilds each tag entry through the nested class's CREATOR, giving an ArrayList, or
        // null.
        this.preferentialTagList = in.createTypedArrayList(PreferentialTagListEntity.CREATOR);
        this.preferentialName = in.readString();
        this.serverUrl = in.readString();
        this.timeLimitPromotionName = in.readString();
        this.quantityLimitPromotionName = in.readString();
        this.promotionType = in.readInt();
    }

    /**
     * Looked up by the Android framework to unparcel this bean, for instance when it travels in an
     * Intent or Bundle; createFromParcel delegates to the protected constructor.
     */
    public static final Creator<ServerStoreBean> CREATOR = new Creator<ServerStoreBean>() {
        @Override
        public ServerStoreBean createFromParcel(Parcel source) {
            return new ServerStoreBean(source);
        }

        @Override
        public ServerStoreBean[] newArray(int size) {
            return new ServerStoreBean[size];
        }
    };
}
