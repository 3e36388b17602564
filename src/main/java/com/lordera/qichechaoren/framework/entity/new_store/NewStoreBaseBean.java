/*
 * Holds the store fields shared by the list and detail store beans, and turns two of its string
 * codes into display values: getCooperationTypeText maps the cooperation code to a label plus a
 * drawable id, and getTypeText maps the category code to a label. The class is Parcelable, and
 * writeToParcel and the Parcel constructor walk the fields in one fixed order. Both subclasses
 * extend that order by calling the super method first and then appending their own fields, so the
 * base fields sit at the front of their parcels. Nested beans and lists are written through their
 * own Parcelable code.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.R;

import java.util.List;

/**
 * Q站详情
 */
public class NewStoreBaseBean implements Parcelable {

    /**
     * Starts as an empty string, so a bean built with the no-arg constructor has text rather than
     * null. Reading a parcel that carried a null name replaces it with null.
     */
    private String storeName = "";
    private double score;
    private String cooperationType;
    /**
     * Code read by getTypeText, where several codes share one label.
     */
    private String storeCategory;//"SUPER_Q,//超级 Q" +"COMPREHENSIVE,//综合店" +"ONE_STOP_SERVICE_CENTER,//一站式"+"CUSTOMER_SERVICE_CENTER,//一站式"+"COMMUNITY_A,//社区店A类" +"COMMUNITY_B,//社区店B类" +"COMMUNITY_M,//社区店M类" +"COMMUNITY_L,//社区店L类" "+CENTER_M,//中心店M类" +"CENTER_L,//中心店L类" "+FACTORY,//工厂店
    private int soldNum;
    private String address = "";
    private String storeDistance = "";
    private boolean whetherItem;
    private double storeLat;//: 纬度
    private double storeLng;//: 经度

    private NewStoreTipBean storeTipShowRo;//: 门店标签显示对象
    /**
     * The list and nested fields have no default and stay null until set. When read from a parcel,
     * a list written as null comes back as null, not as an empty list.
     */
    private List<String> promotionTags;
    private List<NewStoreSpecialServiceBean> storeSpecialServiceRos;
    private NewStoreBusinessBean storeBusinessRo;
    private List<NewStoreDetailBannerBean> storeBannerShowRos;
    private List<NewStorePackageService> packageDetailRoList;

    public String getAddress() {
        return address;
    }

    public String getCooperationType() {
        return cooperationType;
    }

    /**
     * Returns a two-slot array: slot 0 is the label and slot 1 is the drawable resource id written
     * as a decimal string, so an int id has to be parsed back from it. For example, "HOLDING"
     * gives the direct-store label and String.valueOf(R.drawable.main_color_5). A code not in the
     * switch gives "" and "0".
     */
    public String[] getCooperationTypeText() {
        String cooperationTypeText = "";
        int cooperationBg = 0;
        String[] cooperationTypeArray = new String[2];
        // This early return leaves both slots null, which differs from the "" and "0" returned for
        // an unrecognised code.
        if (TextUtils.isEmpty(cooperationType)) {
            return cooperationTypeArray;
        }
        switch (cooperationType) {
            // Three codes fall through to the same brand label and blue background.
            case "SUPER_BRAND"://品牌店
            case "BRAND_AUTHORIZED"://品牌授权(老品牌类型)
            case "JOINT_VENTURE"://合资(老品牌类型)
                cooperationTypeText = "品牌";
                cooperationBg = R.drawable.main_blue_color_5;
                break;
            case "HOLDING"://直营店
                cooperationTypeText = "直营";
                cooperationBg = R.drawable.main_color_5;
                break;
            case "INSURANCE"://保险合作店
                cooperationTypeText = "合作";
                cooperationBg = R.drawable.main_orange_color_5;
                break;
        }
        cooperationTypeArray[0] = cooperationTypeText;
        cooperationTypeArray[1] = String.valueOf(cooperationBg);
        return cooperationTypeArray;
    }


    public List<NewStorePackageService> getPackageDetailRoList() {
        return packageDetailRoList;
    }

    public List<String> getPromotionTags() {
        return promotionTags;
    }

    public double getScore() {
        return score;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public List<NewStoreDetailBannerBean> getStoreBannerShowRos() {
        return storeBannerShowRos;
    }

    public NewStoreBusinessBean getStoreBusinessRo() {
        return storeBusinessRo;
    }

    public String getStoreCategory() {
        return storeCategory;
    }

    public String getStoreDistance() {
        return storeDistance;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public double getStoreLng() {
        return storeLng;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<NewStoreSpecialServiceBean> getStoreSpecialServiceRos() {
        return storeSpecialServiceRos;
    }

    public NewStoreTipBean getStoreTipShowRo() {
        return storeTipShowRo;
    }

    /**
     * Maps storeCategory to a short label through the switch, and empty, null or unrecognised
     * codes all give "". For example, "COMMUNITY_M" falls through with the other three community
     * codes to the community-store label.
     */
    public String getTypeText() {
        String result = "";
        if (TextUtils.isEmpty(storeCategory)) {
            return result;
        }
        switch (storeCategory) {
            case "SUPER_Q"://超级 Q
                result = "Q站";
                break;
            case "COMPREHENSIVE"://综合店
                result = "综合店";
                break;
            case "ONE_STOP_SERVICE_CENTER"://一站式
            case "CUSTOMER_SERVICE_CENTER"://客服店
                result = "一站式";
                break;
            case "COMMUNITY_A"://社区店A类
            case "COMMUNITY_B"://社区店B类
            case "COMMUNITY_M"://社区店M类
            case "COMMUNITY_L"://社区店L类
                result = "社区店";
                break;
            case "CENTER_M"://中心店M类
            case "CENTER_L"://中心店L类
                result = "中心店";
                break;
            case "FACTORY"://工厂店
                result = "工厂店";
                break;
        }
        return result;
    }

    public boolean isWhetherItem() {
        return whetherItem;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCooperationType(String cooperationType) {
        this.cooperationType = cooperationType;
    }

    public void setPackageDetailRoList(List<NewStorePackageService> packageDetailRoList) {
        this.packageDetailRoList = packageDetailRoList;
    }

    public void setPromotionTags(List<String> promotionTags) {
        this.promotionTags = promotionTags;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public void setStoreBannerShowRos(List<NewStoreDetailBannerBean> storeBannerShowRos) {
        this.storeBannerShowRos = storeBannerShowRos;
    }

    public void setStoreBusinessRo(NewStoreBusinessBean storeBusinessRo) {
        this.storeBusinessRo = storeBusinessRo;
    }

    public void setStoreCategory(String storeCategory) {
        this.storeCategory = storeCategory;
    }

    public void setStoreDistance(String storeDistance) {
        this.storeDistance = storeDistance;
    }

    public void setStoreLat(double storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLng(double storeLng) {
        this.storeLng = storeLng;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreSpecialServiceRos(List<NewStoreSpecialServiceBean> storeSpecialServiceRos) {
        this.storeSpecialServiceRos = storeSpecialServiceRos;
    }

    public void setStoreTipShowRo(NewStoreTipBean storeTipShowRo) {
        this.storeTipShowRo = storeTipShowRo;
    }

    public void setWhetherItem(boolean whetherItem) {
        this.whetherItem = whetherItem;
    }

    /**
     * Leaves the string defaults above in place and every object and list field null; values then
     * come from the setters.
     */
    public NewStoreBaseBean() {

    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field for field. storeDistance is written
     * after storeLng rather than in declaration order, and the constructor reads it at that same
     * point. The boolean goes out as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.storeName);
        dest.writeDouble(this.score);
        dest.writeString(this.cooperationType);
        dest.writeString(this.storeCategory);
        dest.writeInt(this.soldNum);
        dest.writeString(this.address);
        dest.writeByte(this.whetherItem ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.storeLat);
        dest.writeDouble(this.storeLng);
        dest.writeString(this.storeDistance);
        // Nested beans go through writeParcelable, which stores the class name so readParcelable
        // can rebuild them with the given class loader. Lists go through writeTypedList, which
        // stores only the items and needs the reader to supply the matching CREATOR.
        dest.writeParcelable(this.storeTipShowRo, flags);
        dest.writeStringList(this.promotionTags);
        dest.writeTypedList(this.storeSpecialServiceRos);
        dest.writeParcelable(this.storeBusinessRo, flags);
        dest.writeTypedList(this.storeBannerShowRos);
        dest.writeTypedList(this.packageDetailRoList);
    }

    /**
     * Called through super(in) by both subclass Parcel constructors. It consumes exactly the base
     * block, which leaves the parcel positioned at the first subclass field.
     */
    protected NewStoreBaseBean(Parcel in) {
        this.storeName = in.readString();
        this.score = in.readDouble();
        this.cooperationType = in.readString();
        this.storeCategory = in.readString();
        this.soldNum = in.readInt();
        this.address = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written.
        this.whetherItem = in.readByte() != 0;
        this.storeLat = in.readDouble();
        this.storeLng = in.readDouble();
        this.storeDistance = in.readString();
        this.storeTipShowRo = in.readParcelable(NewStoreTipBean.class.getClassLoader());
        this.promotionTags = in.createStringArrayList();
        this.storeSpecialServiceRos = in.createTypedArrayList(NewStoreSpecialServiceBean.CREATOR);
        this.storeBusinessRo = in.readParcelable(NewStoreBusinessBean.class.getClassLoader());
        this.storeBannerShowRos = in.createTypedArrayList(NewStoreDetailBannerBean.CREATOR);
        this.packageDetailRoList = in.createTypedArrayList(NewStorePackageService.CREATOR);
    }

}
