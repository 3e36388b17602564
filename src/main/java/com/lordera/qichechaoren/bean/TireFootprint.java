/*
 * Records a car together with a tire model string and an optional tire spec, and travels between
 * components as a Parcelable. Reads prefer the spec: getTireModel returns the spec's value
 * whenever tireSpec is set, falling back to the stored string only when it is null. getCar creates
 * a blank UserCar on first access, so calling it turns a footprint that isEmpty reported as empty
 * into a non-empty one. Parcelling writes car, tireModel and tireSpec in that order, and the
 * Parcel constructor reads them back in the same order.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lordera.qichechaoren.car.model.bean.Spec;

public class TireFootprint implements Parcelable {

    private UserCar car;
    private String tireModel = "";
    private Spec tireSpec;

    public TireFootprint() {

    }

    protected TireFootprint(Parcel in) {
        car = in.readParcelable(UserCar.class.getClassLoader());
        tireModel = in.readString();
        tireSpec = in.readParcelable(Spec.class.getClassLoader());
    }

    public boolean isEmpty() {
        // tireSpec is ignored here, so a footprint holding only a spec still counts as empty.
        return car == null && (tireModel == null || TextUtils.isEmpty(tireModel));
    }

    public UserCar getCar() {
        if (car == null) {
            car = new UserCar();
        }
        return car;
    }

    public void setCar(UserCar car) {
        this.car = car;
    }

    public String getTireModel() {
        return tireSpec == null ? tireModel : tireSpec.getTyreSpec();
    }

    public void setTireModel(String tireModel) {
        this.tireModel = tireModel;
    }

    /**
     * Returns 0 when no car is set, and unlike getCar does not create one.
     */
    public long getCategoryId() {
        return car == null ? 0 : car.getTwoCategoryId();
    }

    @Override
    public String toString() {
        // Prints the raw tireModel field, not the spec-based value from getTireModel, and leaves
        // tireSpec out.
        return "TireFootprint{" +
                "car=" + car +
                ", tireModel=" + tireModel +
                '}';
    }

    public Spec getTireSpec() {
        return tireSpec;
    }

    public void setTireSpec(Spec spec) {
        tireSpec = spec;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(car, flags);
        dest.writeString(tireModel);
        dest.writeParcelable(tireSpec, flags);
    }

    public static final Creator<TireFootprint> CREATOR = new Creator<TireFootprint>() {
        @Override
        public TireFootprint createFromParcel(Parcel in) {
            return new TireFootprint(in);
        }

        @Override
        public TireFootprint[] newArray(int size) {
            return new TireFootprint[size];
        }
    };
}
