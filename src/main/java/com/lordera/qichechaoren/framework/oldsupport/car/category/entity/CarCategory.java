/*
 * Holds one car category entry (ids, parent name and logo, name, type, short cut, logo,
 * manufacturer and series) plus a selection flag, and carries it between Android components by
 * Parcel. writeToParcel writes the fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. toString renders every field except
 * the selection flag as JSON-like text.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.category.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarCategory implements Parcelable {

    private long carCategoryId;
    /**
     * Selection flag; it travels through the parcel as one byte but is left out of toString.
     */
    private boolean choose;
    private long parentId;
    private String pname;
    private String plogo;
    private String carCategoryName;
    private int carCategoryType;
    private String shortCut;
    private String logoImg;
    private String manufacturer;
    private String series;

    /**
     * The no-arg constructor leaves ids and type at 0 and strings null;
     * CarNewCategory.toCarCategory builds instances through it and the setters.
     */
    public CarCategory() {
    }


    public long getCarCategoryId() {
        return carCategoryId;
    }

    public String getCarCategoryName() {
        return carCategoryName;
    }

    public int getCarCategoryType() {
        return carCategoryType;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getPName() {
        return pname;
    }

    public long getParentId() {
        return parentId;
    }

    public String getPlogo() {
        return plogo;
    }

    public String getSeries() {
        return series;
    }

    public String getShortCut() {
        return shortCut;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setCarCategoryId(long carCategoryId) {
        this.carCategoryId = carCategoryId;
    }

    public void setCarCategoryName(String carCategoryName) {
        this.carCategoryName = carCategoryName;
    }

    public void setCarCategoryType(int carCategoryType) {
        this.carCategoryType = carCategoryType;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPName(String pname) {
        this.pname = pname;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPlogo(String plogo) {
        this.plogo = plogo;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setShortCut(String shortCut) {
        this.shortCut = shortCut;
    }

    @Override
    public String toString() {
        // Values are inserted by plain concatenation, so a null string field prints as "null"
        // inside quotes, for example a null pname gives "pname":"null".
        return "{\"carCategoryId\":" + carCategoryId
                + ", \"parentId\":" + parentId
                + ", \"pname\":\"" + pname + '\"'
                + ", \"plogo\":\"" + plogo + '\"'
                + ", \"carCategoryName\":\"" + carCategoryName + '\"'
                + ", \"carCategoryType\":" + carCategoryType
                + ", \"shortCut\":\"" + shortCut + '\"'
                + ", \"logoImg\":\"" + logoImg + '\"'
                + ", \"manufacturer\":\"" + manufacturer + '\"'
                + ", \"series\":\"" + series + '\"'
                + '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: the Parcel constructor reads the same fields in
        // the same sequence, so adding or moving a field needs the same change in both places.
        dest.writeLong(this.carCategoryId);
        // The boolean is stored as a byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
        dest.writeLong(this.parentId);
        dest.writeString(this.pname);
        dest.writeString(this.plogo);
        dest.writeString(this.carCategoryName);
        dest.writeInt(this.carCategoryType);
        dest.writeString(this.shortCut);
        dest.writeString(this.logoImg);
        dest.writeString(this.manufacturer);
        dest.writeString(this.series);
    }

    protected CarCategory(Parcel in) {
        // Reads must mirror writeToParcel exactly, since one mismatch shifts every later read.
        this.carCategoryId = in.readLong();
        this.choose = in.readByte() != 0;
        this.parentId = in.readLong();
        this.pname = in.readString();
        this.plogo = in.readString();
        this.carCategoryName = in.readString();
        this.carCategoryType = in.readInt();
        this.shortCut = in.readString();
        this.logoImg = in.readString();
        this.manufacturer = in.readString();
        this.series = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CarCategory> CREATOR = new Parcelable.Creator<CarCategory>() {
        @Override
        public CarCategory createFromParcel(Parcel source) {
            return new CarCategory(source);
        }

        @Override
        public CarCategory[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new CarCategory[size];
        }
    };
}
