/*
 * Models one node of a vehicle type tree. Each node has names, a logo, its own and its parent's
 * id, a level, a list of child nodes of the same type, and FiveLevelProperty rows with gear and
 * price text. writeToParcel flattens the node, writes its children recursively, and writes the
 * property rows behind a count prefix; the Parcel constructor reads everything back in the same
 * order. toCarCategory maps a node onto the CarCategory shape.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.category.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CarNewCategory implements Parcelable {

    private String initial;
    private String propertyValue;
    private String logoUrl;
    private String propertyName;
    private long vehicleTypeId;
    private long parentVehicleTypeId;
    private int level;
    /**
     * Child nodes. They are parcelled through CREATOR, so each child writes and reads its own
     * children in turn.
     */
    private List<CarNewCategory> vehicleTypeTreeROList;
    /**
     * These rows are not Parcelable, so writeToParcel writes their three string fields by hand.
     */
    private List<FiveLevelProperty> fiveLevelPropertyROS;

    public List<FiveLevelProperty> getFiveLevelPropertyROS() {
        return fiveLevelPropertyROS;
    }

    public String getInitial() {
        return initial;
    }

    public int getLevel() {
        return level;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public long getParentVehicleTypeId() {
        return parentVehicleTypeId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public long getVehicleTypeId() {
        return vehicleTypeId;
    }

    public List<CarNewCategory> getVehicleTypeTreeROList() {
        return vehicleTypeTreeROList;
    }

    public void setFiveLevelPropertyROS(List<FiveLevelProperty> fiveLevelPropertyROS) {
        this.fiveLevelPropertyROS = fiveLevelPropertyROS;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setParentVehicleTypeId(long parentVehicleTypeId) {
        this.parentVehicleTypeId = parentVehicleTypeId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public void setVehicleTypeId(long vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public void setVehicleTypeTreeROList(List<CarNewCategory> vehicleTypeTreeROList) {
        this.vehicleTypeTreeROList = vehicleTypeTreeROList;
    }

    /**
     * Only four fields carry over: vehicleTypeId becomes the id, propertyValue the name, level the
     * type and logoUrl the logo. Parent id, initial, children and property rows are dropped, and
     * the other CarCategory fields keep their defaults, such as choose false and parentId 0.
     */
    public CarCategory toCarCategory() {
        CarCategory category = new CarCategory();
        category.setCarCategoryId(getVehicleTypeId());
        category.setCarCategoryName(getPropertyValue());
        category.setCarCategoryType(getLevel());
        category.setLogoImg(getLogoUrl());
        return category;
    }

    /**
     * This is an inner, non-static class, so each instance is bound to an enclosing
     * CarNewCategory; the Parcel constructor creates the rows it reads inside the node being
     * rebuilt.
     */
    public class FiveLevelProperty {
        private String gearNumbers;
        private String gearboxType;
        private String guidePrice;

        public String getGearNumbers() {
            return gearNumbers;
        }

        public String getGearboxType() {
            return gearboxType;
        }

        public String getGuidePrice() {
            return guidePrice;
        }

        public void setGearNumbers(String gearNumbers) {
            this.gearNumbers = gearNumbers;
        }

        public void setGearboxType(String gearboxType) {
            this.gearboxType = gearboxType;
        }

        public void setGuidePrice(String guidePrice) {
            this.guidePrice = guidePrice;
        }
    }

    public CarNewCategory() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.initial);
        dest.writeString(this.propertyValue);
        dest.writeString(this.logoUrl);
        dest.writeString(this.propertyName);
        dest.writeLong(this.vehicleTypeId);
        dest.writeLong(this.parentVehicleTypeId);
        dest.writeInt(this.level);
        // writeTypedList writes a size header, or -1 for a null list, followed by each child;
        // createTypedArrayList in the constructor mirrors this.
        dest.writeTypedList(this.vehicleTypeTreeROList);
        // A null row list is marked by count -1. Otherwise the count comes first and then three
        // strings per row, so two rows write 2 followed by six strings.
        if (this.fiveLevelPropertyROS == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.fiveLevelPropertyROS.size());
            for (FiveLevelProperty property : this.fiveLevelPropertyROS) {
                dest.writeString(property.getGearNumbers());
                dest.writeString(property.getGearboxType());
                dest.writeString(property.getGuidePrice());
            }
        }
    }

    protected CarNewCategory(Parcel in) {
        this.initial = in.readString();
        this.propertyValue = in.readString();
        this.logoUrl = in.readString();
        this.propertyName = in.readString();
        this.vehicleTypeId = in.readLong();
        this.parentVehicleTypeId = in.readLong();
        this.level = in.readInt();
        // Each child is rebuilt through CREATOR, which calls this constructor again, so the
        // subtree is read depth first in write order.
        this.vehicleTypeTreeROList = in.createTypedArrayList(CarNewCategory.CREATOR);
        // The list is created before the count is read, so a written -1 comes back as an empty
        // list rather than null; the loop does not run for -1 or 0.
        this.fiveLevelPropertyROS = new ArrayList<FiveLevelProperty>();
        int fiveLevelPropertyCount = in.readInt();
        for (int i = 0; i < fiveLevelPropertyCount; i++) {
            FiveLevelProperty property = new FiveLevelProperty();
            // Each row reads its strings in the same order they were written: gear numbers,
            // gearbox type, guide price.
            property.setGearNumbers(in.readString());
            property.setGearboxType(in.readString());
            property.setGuidePrice(in.readString());
            this.fiveLevelPropertyROS.add(property);
        }
    }

    /**
     * Android looks up this field by name when unparcelling, and the constructor above uses it for
     * child nodes.
     */
    public static final Parcelable.Creator<CarNewCategory> CREATOR = new Parcelable.Creator<CarNewCategory>() {
        @Override
        public CarNewCategory createFromParcel(Parcel source) {
            return new CarNewCategory(source);
        }

        @Override
        public CarNewCategory[] newArray(int size) {
            return new CarNewCategory[size];
        }
    };
}
