/*
 * Specializes UserCar for a car that keeps its engine number in its own engineNo field and its id
 * in userCarId. Engine-attribute calls (type 1) are answered from engineNo, and incoming type-1
 * attributes are copied into it. The Parcel form adds userCarId and engineNo after the superclass
 * data; level is not written.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;

import java.util.List;

public class CarFromH5 extends UserCar {
    private int level;
    private int userCarId;
    private String engineNo;

    public CarFromH5(){
        super();
    }

    protected CarFromH5(Parcel in) {
        super(in);
        userCarId = in.readInt();
        engineNo = in.readString();
    }

    /**
     * Builds a new type-1 CarAttr from engineNo on every call, so changes to engineNo show at
     * once.
     */
    @Override
    public CarAttr getEngineModel() {
        return new CarAttr.Builder().attr(this.engineNo).type(1L).build();
    }

    @Override
    public void setEngineModel(String engine) {
        this.engineNo = engine;
    }

    @Override
    public void addCarAttrs(CarAttr carAttr) {
        // A type-1 attribute also updates engineNo, so getEngineModel and getAttrByType return it;
        // the superclass still gets every attribute.
        if(carAttr!=null && carAttr.getType()==1L){
            this.engineNo = carAttr.getAttr();
        }
        super.addCarAttrs(carAttr);
    }

    @Override
    public CarAttr getAttrByType(long type) {
        if(type==1L){
            return new CarAttr.Builder().attr(this.engineNo).type(1L).build();
        }
        return super.getAttrByType(type);
    }

    @Override
    public List<CarAttr> getCarAttrs() {
        // Adds a type-1 attribute built from engineNo when engineNo is non-empty and
        // hasEngineModel() is true, then stores the list back through setCarAttrs.
        List<CarAttr> list = super.getCarAttrs();
        if(!TextUtils.isEmpty(this.engineNo) && hasEngineModel()){
            list.add(new CarAttr.Builder().attr(this.engineNo).type(1L).build());
            this.setCarAttrs(list);
        }
        return list;
    }

    @Override
    public void clearEngineNum(int index) {
        this.engineNo = null;
        super.clearEngineNum(index);
    }

    /**
     * getId and setId read and write userCarId.
     */
    @Override
    public int getId() {
        return userCarId;
    }

    @Override
    public void setId(int userId){
        this.userCarId = userId;
    }

    public long getUserCarId() {
        return userCarId;
    }

    public void setUserCarId(int userCarId) {
        this.userCarId = userCarId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    /**
     * True only when level is exactly 5.
     */
    public boolean need5Level(){
        return this.level == 5;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields first, then userCarId and engineNo, matching the Parcel constructor's
        // read order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.userCarId);
        dest.writeString(this.engineNo);
    }

    public static final Creator<CarFromH5> CREATOR = new Creator<CarFromH5>() {
        @Override
        public CarFromH5 createFromParcel(Parcel source) {
            return new CarFromH5(source);
        }

        @Override
        public CarFromH5[] newArray(int size) {
            return new CarFromH5[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getExtAttr() {
        // Called for its side effect, which stores the engine attribute through setCarAttrs before
        // the superclass result is read.
        this.getCarAttrs();
        return super.getExtAttr();
    }
}
