/*
 * Carries one service package to pass along: its id, name and price, the store offering it and the
 * services it contains. The class only stores and returns these values.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.entity.new_store.StorePackageService;

import java.util.List;

public class ArgWithPackageService {
//    packageId String 服务包ID
//    salePrice long 服务包金额
//    packageName String 服务包名称
//    storeInfo NewStoreListBean 门店信息
//    packageServices List<StorePackageService> 服务包列表（服务集）

    private String packageId;
    /**
     * A long rather than an int, and it reads 0 until set.
     */
    private long salePrice;
    private String packageName;
    private NewStoreListBean storeInfo;
    /**
     * Null until setPackageServices is called. The getter returns the stored list itself, so
     * changes made through it show up here.
     */
    private List<StorePackageService> packageServices;

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<StorePackageService> getPackageServices() {
        return packageServices;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public NewStoreListBean getStoreInfo() {
        return storeInfo;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageServices(List<StorePackageService> packageServices) {
        this.packageServices = packageServices;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public void setStoreInfo(NewStoreListBean storeInfo) {
        this.storeInfo = storeInfo;
    }
}
