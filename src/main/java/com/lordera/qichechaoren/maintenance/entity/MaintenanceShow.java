/*
 * Mutable holder that carries a mix of maintenance data between Android components through a
 * Parcel: one Maintenance, lists of Maintenance, MaintenanceDitc and CarAttr entries, goods, an
 * ad, a MaintenanceArg, a title, two long values, an int tag and three flags. Setters store and
 * getters return the very references passed in, with no copying. writeToParcel and the protected
 * Parcel constructor form a pair that must read fields in exactly the order they were written, and
 * CREATOR sends unmarshalling into that constructor.
 */
package com.lordera.qichechaoren.maintenance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;

import java.util.ArrayList;

public class MaintenanceShow implements Parcelable {


    private int tag;
    private Maintenance maintenance;
    private long carAttrType;
    private ArrayList<CarAttr> carAttrs;
    private long ditcId;
    private String title;
    private ArrayList<Maintenance> maintenances;
    private ArrayList<MaintenanceDitc> ditcs;
    private boolean show;
    private boolean edit;
    private boolean scrollTo;
    private MaintenanceArg maintenanceArg;
    private AdInfo adInfo;
    private MaintenanceGoods goods;

    public MaintenanceShow() {
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public long getCarAttrType() {
        return carAttrType;
    }

    public ArrayList<CarAttr> getCarAttrs() {
        return carAttrs;
    }

    public long getDitcId() {
        return ditcId;
    }

    public ArrayList<MaintenanceDitc> getDitcs() {
        return ditcs;
    }

    public MaintenanceGoods getGoods() {
        return goods;
    }

    public Maintenance getMaintenance() {
        return maintenance;
    }

    public MaintenanceArg getMaintenanceArg() {
        return maintenanceArg;
    }

    public ArrayList<Maintenance> getMaintenances() {
        return maintenances;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isScrollTo() {
        return scrollTo;
    }

    public boolean isShow() {
        return show;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setCarAttrType(long carAttrType) {
        this.carAttrType = carAttrType;
    }

    public void setCarAttrs(ArrayList<CarAttr> carAttrs) {
        this.carAttrs = carAttrs;
    }

    public void setDitcId(long ditcId) {
        this.ditcId = ditcId;
    }

    public void setDitcs(ArrayList<MaintenanceDitc> ditcs) {
        this.ditcs = ditcs;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setGoods(MaintenanceGoods goods) {
        this.goods = goods;
    }

    public void setMaintenance(Maintenance maintenance) {
        this.maintenance = maintenance;
    }

    public void setMaintenanceArg(MaintenanceArg maintenanceArg) {
        this.maintenanceArg = maintenanceArg;
    }

    public void setMaintenances(ArrayList<Maintenance> maintenances) {
        this.maintenances = maintenances;
    }

    public void setScrollTo(boolean scrollTo) {
        this.scrollTo = scrollTo;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order, and the constructor below
        // replays this exact sequence, so a new field must go at the same position in both or
        // every later read shifts.
        dest.writeInt(this.tag);
        dest.writeLong(this.carAttrType);
        // writeTypedList records a null list as a marker, and createTypedArrayList on the read
        // side turns that marker back into null, not an empty list.
        dest.writeTypedList(carAttrs);
        dest.writeLong(this.ditcId);
        dest.writeString(this.title);
        dest.writeParcelable(this.maintenance, flags);
        dest.writeTypedList(maintenances);
        dest.writeTypedList(ditcs);
        dest.writeParcelable(this.goods, flags);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(show ? (byte) 1 : (byte) 0);
        dest.writeByte(edit ? (byte) 1 : (byte) 0);
        dest.writeByte(scrollTo ? (byte) 1 : (byte) 0);
        // adInfo uses Java serialization rather than Parcelable, so the reader must call
        // readSerializable at this same position and cast back to AdInfo.
        dest.writeSerializable(this.adInfo);
        dest.writeParcelable(this.maintenanceArg, flags);
    }

    /**
     * Nested Parcelables are read with their own class's class loader, so the Parcel can resolve
     * their concrete types.
     */
    protected MaintenanceShow(Parcel in) {
        this.tag = in.readInt();
        this.carAttrType = in.readLong();
        this.carAttrs = in.createTypedArrayList(CarAttr.CREATOR);
        this.ditcId = in.readLong();
        this.title = in.readString();
        this.maintenance = in.readParcelable(Maintenance.class.getClassLoader());
        this.maintenances = in.createTypedArrayList(Maintenance.CREATOR);
        this.ditcs = in.createTypedArrayList(MaintenanceDitc.CREATOR);
        this.goods = in.readParcelable(MaintenanceGoods.class.getClassLoader());
        this.show = in.readByte() != 0;
        this.edit = in.readByte() != 0;
        this.scrollTo = in.readByte() != 0;
        this.adInfo = (AdInfo) in.readSerializable();
        this.maintenanceArg = in.readParcelable(MaintenanceArg.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an empty typed
     * array of the requested size.
     */
    public static final Parcelable.Creator<MaintenanceShow> CREATOR = new Parcelable.Creator<MaintenanceShow>() {
        public MaintenanceShow createFromParcel(Parcel source) {
            return new MaintenanceShow(source);
        }

        public MaintenanceShow[] newArray(int size) {
            return new MaintenanceShow[size];
        }
    };
}
