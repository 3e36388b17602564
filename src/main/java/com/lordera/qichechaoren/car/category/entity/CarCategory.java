/*
 * Holds one car category record (its id, its parent's id, name and logo, and its own name, type,
 * logo, manufacturer and series) as a plain bean that can pass between Android components inside a
 * Parcel. Values go in through the setters or the Parcel constructor and come out through the
 * getters, writeToParcel or toString. Nothing is checked, so any string may be null. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, because a Parcel is read
 * back in sequence.
 */
package com.lordera.qichechaoren.car.category.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Car category
 */
public class CarCategory implements Parcelable {
    // Car category id
    private long carCategoryId;
    // Parent category id
    private long parentId;
    // Parent category name
    private String pname;
    // The parent category logo
    private String plogo;
    // Category name
    private String carCategoryName;
    // Category type
    private int carCategoryType;
    /**
     * Kept only as a plain string: it is stored, returned, printed and parcelled, with no other
     * use in this class.
     */
    private String shortCut;
    // Logo image
    private String logoImg;
    // Manufacturer
    private String manufacturer;
    // Series
    private String series;


    public long getCarCategoryId() {
        return carCategoryId;
    }
    public void setCarCategoryId(long carCategoryId) {
        this.carCategoryId = carCategoryId;
    }
    
    public long getParentId() {
        return parentId;
    }
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
    
    public String getPName() {
        return pname;
    }
    public void setPName(String pname) {
        this.pname = pname;
    }
    
    public String getPlogo() {
        return plogo;
    }
    public void setPlogo(String plogo) {
        this.plogo = plogo;
    }
    
    public String getCarCategoryName() {
        return carCategoryName;
    }
    public void setCarCategoryName(String carCategoryName) {
        this.carCategoryName = carCategoryName;
    }
    
    public int getCarCategoryType() {
        return carCategoryType;
    }
    public void setCarCategoryType(int carCategoryType) {
        this.carCategoryType = carCategoryType;
    }
    
    public String getShortCut() {
        return shortCut;
    }
    public void setShortCut(String shortCut) {
        this.shortCut = shortCut;
    }

    public String getLogoImg() {
        return logoImg;
    }
    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }
    
    public String getManufacturer() {
        return manufacturer;
    }
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
    
    public String getSeries() {
        return series;
    }
    public void setSeries(String series) {
        this.series = series;
    }
    
    @Override
    public String toString() {
        // Builds JSON-looking text by concatenation. Strings are neither escaped nor null-checked,
        // so a null pname appears as "pname":"null", and a name containing a double quote breaks
        // the shape.
        return "{"
                + "\"carCategoryId\":" + carCategoryId 
                + ", \"parentId\":" + parentId 
                + ", \"pname\":\"" + pname + "\""
                + ", \"plogo\":\"" + plogo + "\""
                + ", \"carCategoryName\":\"" + carCategoryName + "\""
                + ", \"carCategoryType\":" + carCategoryType 
                + ", \"shortCut\":\"" + shortCut + "\""
                + ", \"logoImg\":\"" + logoImg + "\""
                + ", \"manufacturer\":\"" + manufacturer + "\""
                + ", \"series\":\"" + series + "\""
                + "}";
    }
    
    public CarCategory() {
        super();
    }
    
    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in a fixed order: two longs, three strings, one int, then four strings. The
        // Parcel constructor reads in exactly this order, so adding, removing or reordering a
        // field here without matching it there shifts every later value.
        dest.writeLong(this.carCategoryId);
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
    
    /**
     * Rebuilds an instance by reading the values back in the order writeToParcel wrote them. It is
     * protected, so outside code gets instances from a Parcel through CREATOR.
     */
    protected CarCategory(Parcel in) {
        this.carCategoryId = in.readLong();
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
     * Android looks up this static field by name to unparcel CarCategory objects. newArray only
     * allocates an array of the requested size, with every slot null.
     */
    public static final Creator<CarCategory> CREATOR = new Creator<CarCategory>() {
        public CarCategory createFromParcel(Parcel source) {
            return new CarCategory(source);
        }
        
        public CarCategory[] newArray(int size) {
            return new CarCategory[size];
        }
    };
}
