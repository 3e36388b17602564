/*
 * Describes one deprecated service category with its id, name, purchase flag, selection flag and
 * its StoreService entries. The fields are public, so they can be read or written directly as well
 * as through the accessors; only serviceName can be supplied at construction.
 */
package com.lordera.qichechaoren.store.store.bean;

import java.util.List;

@Deprecated
public class StoreServiceList {

    public int serviceId;                   // 服务ID
    public String serviceName;              // 服务名称
    public boolean isBuy;                   // 是否购买过
    public boolean choose;                  // 是否已经选择
    public List<StoreService> services;     // 服务列表

    public StoreServiceList() {}

    public StoreServiceList(String serviceName) {
        this.serviceName = serviceName;
    }


    /**
     * Returns the same value as getId, since both read serviceId, which has no setter and can only
     * be set by assigning the public field.
     */
    public int getServiceId() {
        return serviceId;
    }


    /** The category's id, as its services name it (their fatherId). */
    public int getId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public List<StoreService> getServices() {
        return services;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setServices(List<StoreService> services) {
        this.services = services;
    }

}
