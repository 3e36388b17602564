/*
 * Parcelable bundle of a store's detail data: id, name, phones, detail bean, first-level and
 * special service lists, banners, promise text and service packages. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel carries no field
 * names. CREATOR connects that constructor to Android's unparcelling. Banners, special services
 * and packages use typed lists, while first-level categories use a generic list with a class
 * loader.
 */
package com.lordera.qichechaoren.store.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBannerBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailFirstCatagoryBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStorePackageService;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreSpecialServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     门店详情及服务信息
 * </p>
 */

public class NewStoreDetailServiceBean implements Parcelable {
    private String storeId;// 门店id
    private String storeName;// 门店名称
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so a copy from a Parcel
     * holds a new ArrayList of the same strings.
     */
    private ArrayList<String> phones;// 电话
    private NewStoreDetailBean storeDetailBean;// 门店信息
    private List<NewStoreDetailFirstCatagoryBean> storeFirstCategoryServiceRos;// 一级标签
    private List<NewStoreSpecialServiceBean> storeSpecialServiceRos;//服务标签
    private List<NewStoreDetailBannerBean> banners;// banner
    private String storePromise; // 商家承诺
    private List<NewStorePackageService> packageDetailRoList; //服务包
    /**
     * Empty constructor for building a bean through its setters; every field starts as null.
     */
    public NewStoreDetailServiceBean() {
    }

    public List<NewStoreDetailBannerBean> getBanners() {
        return banners;
    }

    public List<NewStorePackageService> getPackageDetailRoList() {
        return packageDetailRoList;
    }

    public ArrayList<String> getPhones() {
        return phones;
    }

    public NewStoreDetailBean getStoreDetailBean() {
        return storeDetailBean;
    }

    public List<NewStoreDetailFirstCatagoryBean> getStoreFirstCategoryServiceRos() {
        return storeFirstCategoryServiceRos;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePromise() {
        return storePromise;
    }

    public List<NewStoreSpecialServiceBean> getStoreSpecialServiceRos() {
        return storeSpecialServiceRos;
    }

    public void setBanners(List<NewStoreDetailBannerBean> banners) {
        this.banners = banners;
    }

    public void setPackageDetailRoList(List<NewStorePackageService> packageDetailRoList) {
        this.packageDetailRoList = packageDetailRoList;
    }

    public void setPhones(ArrayList<String> phones) {
        this.phones = phones;
    }

    public void setStoreDetailBean(NewStoreDetailBean storeDetailBean) {
        this.storeDetailBean = storeDetailBean;
    }

    public void setStoreFirstCategoryServiceRos(List<NewStoreDetailFirstCatagoryBean> storeFirstCategoryServiceRos) {
        this.storeFirstCategoryServiceRos = storeFirstCategoryServiceRos;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStorePromise(String storePromise) {
        this.storePromise = storePromise;
    }

    public void setStoreSpecialServiceRos(List<NewStoreSpecialServiceBean> storeSpecialServiceRos) {
        this.storeSpecialServiceRos = storeSpecialServiceRos;
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the protected Parcel constructor, and newArray allocates a typed array of the requested
     * size.
     */
    public static final Creator<NewStoreDetailServiceBean> CREATOR = new Creator<NewStoreDetailServiceBean>() {
        @Override
        public NewStoreDetailServiceBean createFromParcel(Parcel source) {
            return new NewStoreDetailServiceBean(source);
        }

        @Override
        public NewStoreDetailServiceBean[] newArray(int size) {
            return new NewStoreDetailServiceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       // Write order is storeId, storeName, phones, banners, first-level categories, special
       // services, promise, packages; the Parcel constructor reads in exactly this order, so
       // adding or moving a field means changing both.
       dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeStringList(this.phones);
        // writeTypedList writes each element through its own writeToParcel without a class name,
        // so the reader must pass the matching CREATOR.
        dest.writeTypedList(this.banners);
        // writeList tags each element with its type, which is why the reading side passes a class
        // loader instead of a CREATOR.
        dest.writeList(this.storeFirstCategoryServiceRos);
        dest.writeTypedList(this.storeSpecialServiceRos);
        dest.writeString(this.storePromise);
        dest.writeTypedList(this.packageDetailRoList);
    }

    protected NewStoreDetailServiceBean(Parcel in) {
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.phones = in.createStringArrayList();
        // createTypedArrayList returns null when a null list was written, so these lists can come
        // back null.
        this.banners = in.createTypedArrayList(NewStoreDetailBannerBean.CREATOR);
        // readList fills a list supplied by the caller, so an empty one is created first and this
        // field is never null after unparcelling.
        this.storeFirstCategoryServiceRos = new ArrayList<NewStoreDetailFirstCatagoryBean>();
        in.readList(this.storeFirstCategoryServiceRos, NewStoreDetailFirstCatagoryBean.class.getClassLoader());
        this.storeSpecialServiceRos = in.createTypedArrayList(NewStoreSpecialServiceBean.CREATOR);
        this.storePromise = in.readString();
        this.packageDetailRoList = in.createTypedArrayList(NewStorePackageService.CREATOR);
    }
}
