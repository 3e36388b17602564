/*
 * Describes one car category entry. Gson maps short JSON keys such as "cname", "cx" and "pid" onto
 * readable fields through @SerializedName, and the object moves between components as a
 * Parcelable. getLogoImg falls back to plogo when the entry's own logo is empty, and stores that
 * fallback. writeToParcel and the Parcel constructor keep one fixed field order, including the
 * CommentBean list written as a typed list. CREATOR comes from CarCategoryBeanCreator.
 */
package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.CommentBean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarCategoryBean implements Parcelable {
    private long id;
    @SerializedName("cname")
    private String categoryName;
    @SerializedName("cx")
    private String carSeriesName;
    @SerializedName("pid")
    private long parentId;
    /**
     * Boxed so it stays null when the JSON has no "lo" key. writeValue and readValue carry that
     * null through the parcel.
     */
    @SerializedName("lo")
    private Integer listOrder;
    @SerializedName("sc")
    private String shortCut;
    @SerializedName("img")
    private String logoImg;
    @SerializedName("bz")
    private String bz;//备注
    private String bzSc;
    @SerializedName("pn")
    private String pname;//父类名称
    @SerializedName("clist")
    private List<CommentBean> commentList;
    @SerializedName("plogo")
    private String plogo;
    

    private int ide;
    //车型分类
    private int type;

    public String getPlogo() {
        return plogo;
    }

    public void setPlogo(String plogo) {
        this.plogo = plogo;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setListOrder(Integer listOrder) {
        this.listOrder = listOrder;
    }

    public Integer getListOrder() {
        return listOrder;
    }

    public void setShortCut(String shortCut) {
        this.shortCut = shortCut;
    }

    public String getShortCut() {
        return shortCut;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getLogoImg() {
        // Fills in the fallback on read, which means the getter changes state. For example, if
        // logoImg is null and plogo is "p.png", logoImg becomes "p.png" and is returned. A later
        // setPlogo does not update it, and writeToParcel then writes the copied value. If both are
        // empty, logoImg is returned unchanged, as null or "".
        if (TextUtils.isEmpty(logoImg) && !TextUtils.isEmpty(plogo)) {
            logoImg = plogo;
        }
        return logoImg;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPname() {
        return pname;
    }

    public String getBzSc() {
        return bzSc;
    }

    public void setBzSc(String bzSc) {
        this.bzSc = bzSc;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public int getIde() {
        return ide;
    }

    public void setIde(int ide) {
        this.ide = ide;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Used by Gson and callers. listOrder and the list start as null.
     */
    public CarCategoryBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.categoryName);
        dest.writeString(this.carSeriesName);
        dest.writeLong(this.parentId);
        dest.writeValue(this.listOrder);
        dest.writeString(this.shortCut);
        dest.writeString(this.logoImg);
        dest.writeString(this.bz);
        dest.writeString(this.bzSc);
        dest.writeString(this.pname);
        // A null list is written as a marker, and createTypedArrayList returns null for it, so
        // null survives the round trip. The elements are written through CommentBean's own
        // Parcelable code.
        dest.writeTypedList(commentList);
        dest.writeString(this.plogo);
        dest.writeInt(ide);
        dest.writeInt(type);
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, categoryName, carSeriesName, parentId,
     * listOrder, shortCut, logoImg, bz, bzSc, pname, commentList, plogo, ide, type.
     */
    protected CarCategoryBean(Parcel in) {
        this.id = in.readLong();
        this.categoryName = in.readString();
        this.carSeriesName = in.readString();
        this.parentId = in.readLong();
        this.listOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shortCut = in.readString();
        this.logoImg = in.readString();
        this.bz = in.readString();
        this.bzSc = in.readString();
        this.pname = in.readString();
        this.commentList = in.createTypedArrayList(CommentBean.CREATOR);
        this.plogo = in.readString();
        this.ide = in.readInt();
        this.type = in.readInt();
    }

    public static final Creator<CarCategoryBean> CREATOR = new CarCategoryBeanCreator();

    /**
     * Prints every field. commentList is rendered through the list's own toString, so its output
     * depends on CommentBean.toString.
     */
    @Override
    public String toString() {
        return "CarCategoryBean{" +
                "id=" + id +
                ", categoryName='" + categoryName + '\'' +
                ", carSeriesName='" + carSeriesName + '\'' +
                ", parentId=" + parentId +
                ", listOrder=" + listOrder +
                ", shortCut='" + shortCut + '\'' +
                ", logoImg='" + logoImg + '\'' +
                ", bz='" + bz + '\'' +
                ", bzSc='" + bzSc + '\'' +
                ", pname='" + pname + '\'' +
                ", commentList=" + commentList +
                ", plogo='" + plogo + '\'' +
                ", ide=" + ide +
                ", type=" + type +
                '}';
    }
}
