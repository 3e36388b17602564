/*
 * Carries one store's listing data and moves it between Android components as a Parcelable: name,
 * location, rating, delivery options, an attached product and status flags. Most members are plain
 * accessors. getDistributions is the exception: it rewrites the stored delivery list in place
 * before returning it, while getOriginalDistributions returns the same list untouched.
 * writeToParcel and the Parcel constructor must handle the fields in one identical sequence.
 * StoreWrapper appends its own fields after that sequence, so any new field must go in the same
 * position in both methods.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StoreBean_V2 implements Parcelable {

    /**
     * These string values are the ones storeTypeTag is meant to hold. S4_SHOP's value begins with
     * the digit, unlike its name, so compare against the constant rather than a hand-typed string.
     */
    public static final String REPAIR_FACTORY = "REPAIR_FACTORY";
    public static final String BEAUTY_SERVICE = "BEAUTY_SERVICE";
    public static final String REPAIR_SHOP = "REPAIR_SHOP";
    public static final String S4_SHOP = "4S_SHOP";//4S门店类型

    private List<String> labels;//门店标签
    private String storeName;//门店名称
    private String imgUrl;//移动端首页展示门店图片
    private List<Distributions> distributions;//配送方式
    private long storeId;//门店id
    private double longitude;//经度
    private double latitude;//纬度
    private String storeAddress;//地址
    /**
     * Held as a String rather than a boolean, so it goes through writeString and readString and
     * can be null.
     */
    private String isOnline;//营业中 门店
    private float score;//门店评分
    private int commentCount;//移动端首页展示门店评论条数
    private boolean availableCoupon;//门店是否有可用优惠券
    private String storeDistance;//距离
    private String toastText;//提示信息
    private boolean ordered;//带单
    private long orderNum;
    private boolean experience;//是否为体验店
    private StoreOperateStatus operatingObject;//门店营业状态
    /**
     * Public, unlike the other fields, so it can be set without setFreeDetection; it is still
     * parceled like the rest.
     */
    public boolean freeDetection;
    private StoreProductBean product;//商品信息
    private long totalPrice;//商品金额
    private int tag;
    private String storeCooperationTag;//门店合作标签
    private String storeTypeTag;//门店类型 : REPAIR_FACTORY - 修理厂; BEAUTY_SERVICE - 美容店; REPAIR_SHOP - 维修店
    private String storeTypeName;//门店类型名称
    private boolean isRecommend; //是否推荐门店
    private boolean stow; //标注为删除的隐藏门店
    /**
     * Starts as an empty string, so a newly constructed object returns "" from getServerCodes
     * instead of null until a setter or the Parcel constructor replaces it.
     */
    private String serverCodes = "";

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Normalizes the stored list itself, not a copy, and returns it. A null list gives null, and
     * an empty list is returned as is. If the first entry has tag 0, that entry is marked chosen
     * and nothing else is checked. Otherwise, if no entry has price 0, a new entry with tag -1 is
     * appended, and if no entry is chosen, the first one is chosen. Example: [A tag 2 price 500, B
     * tag 2 price 800], neither chosen, becomes [A chosen, B, new tag -1]. The list must accept
     * add, or the append fails.
     */
    public List<Distributions> getDistributions() {
        if ( distributions == null ) {
            return null;
        }
        if ( distributions.isEmpty() ) {
            return distributions;
        }
        // Only the first entry's tag decides this branch; a later entry with tag 0 does not
        // trigger it. Here the first entry is marked chosen even if another entry was already
        // chosen.
        if ( distributions.get( 0 ).getDistributionTag() == 0 ) {
            //商品,默认第一个配送方式选中
            distributions.get( 0 ).setChoose( true );
            return distributions;//没有配送方式标签,直接返回
        }
        //是否有免费的配送方式
        boolean hasFreeDistribution = false;
        //是否已有选中的配送方式
        boolean hasChosenDistribution = false;
        // One pass gathers both flags, and a single entry can set both.
        for (Distributions order : distributions) {
            if ( order.getPrice() == 0 ) {
                hasFreeDistribution = true;
            }
            if ( order.isChoose() ) {
                hasChosenDistribution = true;
            }
        }
        // Only the tag of the appended entry is set; its other fields keep whatever the no-arg
        // constructor gives them.
        if ( !hasFreeDistribution ) {
            //追加一个标记为-1的配送方式
            Distributions distribution = new Distributions();
            distribution.setDistributionTag( -1 );
            distributions.add( distribution );
        }
        // Uses the flags gathered before the append. Index 0 is still the original first entry,
        // because the new one was added at the end.
        if ( !hasChosenDistribution ) {
            //默认第一个配送方式选中
            distributions.get( 0 ).setChoose( true );
        }
        return distributions;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public List<String> getLabels() {
        return labels;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public StoreOperateStatus getOperatingObject() {
        return operatingObject;
    }

    public long getOrderNum() {
        return orderNum;
    }

    /**
     * Skips the normalization that getDistributions applies. Because both return the same list
     * object, any changes getDistributions has already made are visible here.
     */
    public List<Distributions> getOriginalDistributions() {
        return distributions;
    }

    public StoreProductBean getProduct() {
        return product;
    }

    public float getScore() {
        return score;
    }

    public String getServerCodes() {
        return serverCodes;
    }

    /**
     * Ignores every field. Each call builds a new list of the same eight fixed service labels, so
     * callers may modify the result without affecting other calls.
     */
    public List<String> getServiceTags() {
        List<String> list = new ArrayList<>();
        list.add( "美容" );
        list.add( "保养" );
        list.add( "轮胎" );
        list.add( "机修" );
        list.add( "钣喷" );
        list.add( "装潢" );
        list.add( "改装" );
        list.add( "救援" );
        return list;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreCooperationTag() {
        return storeCooperationTag;
    }

    public String getStoreDistance() {
        return storeDistance;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public String getStoreTypeTag() {
        return storeTypeTag;
    }

    public int getTag() {
        return tag;
    }

    public String getToastText() {
        return toastText;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public boolean isAvailableCoupon() {
        return availableCoupon;
    }

    public boolean isExperience() {
        return experience;
    }

    public boolean isFreeDetection() {
        return freeDetection;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public boolean isStow() {
        return stow;
    }

    public void setAvailableCoupon( boolean availableCoupon ) {
        this.availableCoupon = availableCoupon;
    }

    public void setCommentCount( int commentCount ) {
        this.commentCount = commentCount;
    }

    public void setDistributions( List<Distributions> distributions ) {
        this.distributions = distributions;
    }

    public void setExperience( boolean experience ) {
        this.experience = experience;
    }

    public void setFreeDetection( boolean freeDetection ) {
        this.freeDetection = freeDetection;
    }

    public void setImgUrl( String imgUrl ) {
        this.imgUrl = imgUrl;
    }

    public void setIsOnline( String isOnline ) {
        this.isOnline = isOnline;
    }

    public void setLabels( List<String> labels ) {
        this.labels = labels;
    }

    public void setLatitude( double latitude ) {
        this.latitude = latitude;
    }

    public void setLongitude( double longitude ) {
        this.longitude = longitude;
    }

    public void setOperatingObject( StoreOperateStatus operatingObject ) {
        this.operatingObject = operatingObject;
    }

    public void setOrderNum( long orderNum ) {
        this.orderNum = orderNum;
    }

    public void setOrdered( boolean ordered ) {
        this.ordered = ordered;
    }

    public void setProduct( StoreProductBean product ) {
        this.product = product;
    }

    public void setRecommend( boolean recommend ) {
        isRecommend = recommend;
    }

    public void setScore( float score ) {
        this.score = score;
    }

    public void setServerCodes( String serverCodes ) {
        this.serverCodes = serverCodes;
    }

    public void setStoreAddress( String storeAddress ) {
        this.storeAddress = storeAddress;
    }

    public void setStoreCooperationTag( String storeCooperationTag ) {
        this.storeCooperationTag = storeCooperationTag;
    }

    public void setStoreDistance( String storeDistance ) {
        this.storeDistance = storeDistance;
    }

    public void setStoreId( long storeId ) {
        this.storeId = storeId;
    }

    public void setStoreName( String storeName ) {
        this.storeName = storeName;
    }

    public void setStoreTypeName( String storeTypeName ) {
        this.storeTypeName = storeTypeName;
    }

    public void setStoreTypeTag( String storeTypeTag ) {
        this.storeTypeTag = storeTypeTag;
    }

    public void setTag( int tag ) {
        this.tag = tag;
    }

    public void setToastText( String toastText ) {
        this.toastText = toastText;
    }

    public void setTotalPrice( long totalPrice ) {
        this.totalPrice = totalPrice;
    }

    public void setStow( boolean stow ) {
        this.stow = stow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as a single byte, 1 or 0. The distributions field is written directly,
     * so the list is parceled as it stands and is normalized only if getDistributions ran earlier.
     * The product and operatingObject go through writeParcelable, which records their class, so a
     * null is restored as null.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeFloat( this.score );
        dest.writeTypedList( distributions );
        dest.writeParcelable( this.product, flags );
        dest.writeStringList( this.labels );
        dest.writeInt( this.commentCount );
        dest.writeLong( this.storeId );
        dest.writeString( this.storeName );
        dest.writeByte( ordered ? (byte) 1 : (byte) 0 );
        dest.writeString( this.storeDistance );
        dest.writeByte( this.availableCoupon ? (byte) 1 : (byte) 0 );
        dest.writeString( this.storeAddress );
        dest.writeString( this.imgUrl );
        dest.writeByte( this.freeDetection ? (byte) 1 : (byte) 0 );
        dest.writeParcelable( this.operatingObject, flags );
        dest.writeString( this.isOnline );
        dest.writeByte( this.experience ? (byte) 1 : (byte) 0 );
        dest.writeString( this.toastText );
        dest.writeInt( this.tag );
        dest.writeLong( this.totalPrice );
        dest.writeLong( this.orderNum );
        dest.writeDouble( this.latitude );
        dest.writeDouble( this.longitude );
        dest.writeString( this.storeTypeTag );
        dest.writeString( this.storeCooperationTag );
        dest.writeString( this.storeTypeName );
        dest.writeByte( this.isRecommend ? (byte) 1 : (byte) 0 );
        dest.writeByte( this.stow ? (byte) 1 : (byte) 0 );
        dest.writeString( this.serverCodes );
    }

    /**
     * Leaves every field at its default except serverCodes. StoreWrapper's no-arg constructor runs
     * this one implicitly.
     */
    public StoreBean_V2() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch shifts every
     * later read. Any nonzero byte becomes true. StoreWrapper's Parcel constructor calls this
     * first and then reads its own fields.
     */
    protected StoreBean_V2( Parcel in ) {
        this.score = in.readFloat();
        this.distributions = in.createTypedArrayList( Distributions.CREATOR );
        this.product = in.readParcelable( StoreProductBean.class.getClassLoader() );
        this.labels = in.createStringArrayList();
        this.commentCount = in.readInt();
        this.storeId = in.readLong();
        this.storeName = in.readString();
        this.ordered = in.readByte() != 0;
        this.storeDistance = in.readString();
        this.availableCoupon = in.readByte() != 0;
        this.storeAddress = in.readString();
        this.imgUrl = in.readString();
        this.freeDetection = in.readByte() != 0;
        this.operatingObject = in.readParcelable( StoreOperateStatus.class.getClassLoader() );
        this.isOnline = in.readString();
        this.experience = in.readByte() != 0;
        this.toastText = in.readString();
        this.tag = in.readInt();
        this.totalPrice = in.readLong();
        this.orderNum = in.readLong();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.storeTypeTag = in.readString();
        this.storeCooperationTag = in.readString();
        this.storeTypeName = in.readString();
        this.isRecommend = in.readByte() != 0;
        this.stow = in.readByte() != 0;
        this.serverCodes = in.readString();
    }

    /**
     * Lets the platform rebuild objects through the Parcel constructor and allocate arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<StoreBean_V2> CREATOR = new Parcelable.Creator<StoreBean_V2>() {
        @Override
        public StoreBean_V2 createFromParcel( Parcel source ) {
            return new StoreBean_V2( source );
        }

        @Override
        public StoreBean_V2[] newArray( int size ) {
            return new StoreBean_V2[size];
        }
    };
}
