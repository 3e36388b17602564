/*
 * Records a tire choice as a car, a free-text tire model and an optional Spec, and passes it
 * between Android components as a Parcelable. When a Spec is set, its text replaces the model text
 * that getTireModel reports. isEmpty looks only at the car and the free-text model.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;

public class TireFootprint implements Parcelable {
    private UserCar car;
    private String tireModel = "";
    private Spec tireSpec;

    public UserCar getCar() {
        // Creates the car on first use, so the field is not null after this call. From then on
        // isEmpty returns false.
        if (car == null) {
            car = new UserCar();
        }
        return car;
    }

    public long getCategoryId() {
        // Returns 0 when no car is set, and unlike getCar it does not create one.
        return car == null ? 0 : car.getTwoCategoryId();
    }

    public String getTireModel() {
        // Example: when tireSpec is set, its getTyreSpec value is returned even if tireModel holds
        // other text.
        return tireSpec == null ? tireModel : tireSpec.getTyreSpec();
    }

    public Spec getTireSpec() {
        return tireSpec;
    }

    public boolean isEmpty() {
        return car == null && (tireModel == null || TextUtils.isEmpty(tireModel));
    }

    public void setCar(UserCar car) {
        this.car = car;
    }

    public void setTireModel(String tireModel) {
        this.tireModel = tireModel;
    }

    public void setTireSpec(Spec tireSpec) {
        this.tireSpec = tireSpec;
    }

    @Override
    public String toString() {
        return "TireFootprint{" +
                "car=" + car +
                ", tireModel=" + tireModel +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order car, model, spec must match the Parcel constructor. Null objects are written
        // with a marker that readParcelable turns back into null.
        dest.writeParcelable(this.car, flags);
        dest.writeString(this.tireModel);
        dest.writeParcelable(this.tireSpec, flags);
    }

    public TireFootprint() {
    }

    protected TireFootprint(Parcel in) {
        this.car = in.readParcelable(UserCar.class.getClassLoader());
        this.tireModel = in.readString();
        this.tireSpec = in.readParcelable(Spec.class.getClassLoader());
    }

    public static final Creator<TireFootprint> CREATOR = new Creator<TireFootprint>() {
        @Override
        public TireFootprint createFromParcel(Parcel source) {
            return new TireFootprint(source);
        }

        @Override
        public TireFootprint[] newArray(int size) {
            return new TireFootprint[size];
        }
    };
}
