/*
 * Holds one product choice: a list of service groups, each with second-level items, plus flags for
 * buying, free detection, button display and whether it is chosen. getServerCodes and
 * getNewServerCodes walk groups, then items, then optionally sub-items, and join their category
 * codes into one string with no separator. As a Parcelable, it must be written and read in the
 * same field order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductBean implements Parcelable {
    private List<ServiceBean> services;
    /**
     * Starts as an empty string, so getServiceId returns "" rather than null until a setter or the
     * Parcel stores something else.
     */
    private String serviceId = "";//服务代码
    private String serviceName;
    private boolean buy;
    private boolean freeDetection;
    private boolean showButton;
    private int buttonEventValue;
    private boolean choosed;


    public ProductBean() {

    }

    public int getButtonEventValue() {
        return buttonEventValue;
    }

    /**
     * Appends each item's new second-level code with no separator. It skips null groups and groups
     * whose item list is null or empty. services itself must not be null, because the for-each
     * throws NullPointerException in that case. For example, groups with items "A1", "A2" and "B1"
     * give "A1A2B1".
     */
    public String getNewServerCodes() {
        StringBuilder serverCodes = new StringBuilder();
        for (ServiceBean serviceBean : services) {
            if (serviceBean == null || serviceBean.getTwofenleis() == null) {
                continue;
            }
            List<ServiceItemBean> serviceItems = serviceBean.getTwofenleis();
            if (serviceItems == null || serviceItems.isEmpty()) {
                continue;
            }
            for (ServiceItemBean serviceItemBean : serviceItems) {
                serverCodes.append(serviceItemBean.getNewSecondCategoryCode());
            }
        }
        return serverCodes.toString();
    }

    /**
     * For each item, appends its old second-level code first. Then, if the item has sub-items, it
     * appends each sub-item's new code; otherwise it appends the item's own new code. For example,
     * an item with old code "X", new code "Y" and sub-items "P" and "Q" gives "XPQ", and without
     * sub-items gives "XY". It uses the same skipping rules and needs a non-null services list, as
     * getNewServerCodes does.
     */
    public String getServerCodes() {
        StringBuilder serverCodes = new StringBuilder();
        for (ServiceBean serviceBean : services) {
            if (serviceBean == null || serviceBean.getTwofenleis() == null) {
                continue;
            }
            List<ServiceItemBean> serviceItems = serviceBean.getTwofenleis();
            if (serviceItems == null || serviceItems.isEmpty()) {
                continue;
            }
            for (ServiceItemBean serviceItemBean : serviceItems) {
                //二级兼容
                serverCodes.append(serviceItemBean.getSecondCategoryCode());
                //三级兼容
                if (serviceItemBean.getTwofenleiToasts() != null && !serviceItemBean.getTwofenleiToasts().isEmpty()) {
                    for (ServiceItemBean tto : serviceItemBean.getTwofenleiToasts()) {
                        serverCodes.append(tto.getNewSecondCategoryCode());
                    }
                } else {
                    serverCodes.append(serviceItemBean.getNewSecondCategoryCode());
                }
            }
        }
        return serverCodes.toString();
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public List<ServiceBean> getServices() {
        return services;
    }

    public boolean isBuy() {
        return buy;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public boolean isFreeDetection() {
        return freeDetection;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setButtonEventValue(int buttonEventValue) {
        this.buttonEventValue = buttonEventValue;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public void setFreeDetection(boolean freeDetection) {
        this.freeDetection = freeDetection;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServices(List<ServiceBean> services) {
        this.services = services;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format read back by the Parcel constructor. Each boolean travels
        // as one byte, 1 or 0.
        dest.writeTypedList(this.services);
        dest.writeString(this.serviceId);
        dest.writeString(this.serviceName);
        dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.freeDetection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showButton ? (byte) 1 : (byte) 0);
        dest.writeInt(this.buttonEventValue);
        dest.writeByte(this.choosed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel's order. Any non-zero byte comes back as true.
     */
    protected ProductBean(Parcel in) {
        this.services = in.createTypedArrayList(ServiceBean.CREATOR);
        this.serviceId = in.readString();
        this.serviceName = in.readString();
        this.buy = in.readByte() != 0;
        this.freeDetection = in.readByte() != 0;
        this.showButton = in.readByte() != 0;
        this.buttonEventValue = in.readInt();
        this.choosed = in.readByte() != 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild instances. It delegates to the Parcel
     * constructor.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel source) {
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };
}
