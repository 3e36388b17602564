/*
 * Wraps a list of CustomerServiceInfo records so it can be passed as one object; the constructor
 * and setter store the list as given, without copying.
 */
package com.lordera.qichechaoren.store.store.bean;

import java.util.List;

public class StoreCustomerServiceBean {
    private List<CustomerServiceInfo> list;

    public StoreCustomerServiceBean(List<CustomerServiceInfo> list) {
        this.list = list;
    }

    public List<CustomerServiceInfo> getList() {
        return list;
    }

    public void setList(List<CustomerServiceInfo> list) {
        this.list = list;
    }
}
