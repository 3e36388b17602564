/*
 * Holds one car category record that Gson fills from JSON with short keys, and that Android can
 * pass between components as a Parcelable. Fields without @SerializedName, such as id, bzSc, ide
 * and type, map by their own names under Gson's default naming. getLogoImg is the one accessor
 * with logic: when the category's own logo is empty, it falls back to the parent's logo (plogo)
 * and keeps it. writeToParcel and the Parcel constructor must list the fields in the same order,
 * because a Parcel is read back strictly in sequence.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarCategoryBean implements Parcelable {

    private long id;
    @SerializedName("cname")
    private String categoryName;    //车型名称
    @SerializedName("cx")
    private String carSeriesName;
    @SerializedName("pid")
    private long parentId;
    /**
     * Boxed Integer, so a missing "lo" key stays null instead of becoming 0; the Parcel code keeps
     * that null.
     */
    @SerializedName("lo")
    private Integer listOrder;
    @SerializedName("sc")
    private String shortCut;
    @SerializedName("img")
    private String logoImg;
    @SerializedName("bz")
    private String bz;
    private String bzSc;
    @SerializedName("pn")
    private String pname;   //父品牌名称
    @SerializedName("clist")
    private List<CommentBean> commentList;
    @SerializedName("plogo")
    private String plogo;

    /**
     * Neither ide nor type has a JSON key annotation; both default to 0 when unset.
     */
    private int ide;
    private int type;   //车的种类


    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getBzSc() {
        return bzSc;
    }

    public void setBzSc(String bzSc) {
        this.bzSc = bzSc;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIde() {
        return ide;
    }

    public void setIde(int ide) {
        this.ide = ide;
    }

    public Integer getListOrder() {
        return listOrder;
    }

    public void setListOrder(Integer listOrder) {
        this.listOrder = listOrder;
    }

    /**
     * When logoImg is null or "" and plogo is non-empty, plogo is copied into logoImg, so later
     * toString or writeToParcel calls also see it. Example: logoImg null and plogo "p.png" returns
     * "p.png" and leaves the field as "p.png"; logoImg "" and plogo "" returns "".
     */
    public String getLogoImg() {
        if (TextUtils.isEmpty(logoImg) && !TextUtils.isEmpty(plogo)) {
            logoImg = plogo;
        }
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getPlogo() {
        return plogo;
    }

    public void setPlogo(String plogo) {
        this.plogo = plogo;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getShortCut() {
        return shortCut;
    }

    public void setShortCut(String shortCut) {
        this.shortCut = shortCut;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public CarCategoryBean() {
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, categoryName, carSeriesName, parentId, listOrder, shortCut, logoImg,
        // bz, bzSc, pname, commentList, plogo, ide, type. The constructor below reads the same
        // sequence, so adding or moving a field means changing both.
        dest.writeLong(this.id);
        dest.writeString(this.categoryName);
        dest.writeString(this.carSeriesName);
        dest.writeLong(this.parentId);
        // writeValue stores a type tag with the value, so a null Integer survives the round trip;
        // readValue with a cast reads it back.
        dest.writeValue(this.listOrder);
        dest.writeString(this.shortCut);
        dest.writeString(this.logoImg);
        dest.writeString(this.bz);
        dest.writeString(this.bzSc);
        dest.writeString(this.pname);
        // writeTypedList calls each CommentBean's writeToParcel, and createTypedArrayList rebuilds
        // the list with CommentBean.CREATOR, which gives null for a null list.
        dest.writeTypedList(this.commentList);
        dest.writeString(this.plogo);
        dest.writeInt(this.ide);
        dest.writeInt(this.type);
    }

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

    /**
     * Android's Parcelable contract needs this static CREATOR field to rebuild instances and
     * arrays.
     */
    public static final Creator<CarCategoryBean> CREATOR = new Creator<CarCategoryBean>() {
        @Override
        public CarCategoryBean createFromParcel(Parcel source) {
            return new CarCategoryBean(source);
        }

        @Override
        public CarCategoryBean[] newArray(int size) {
            return new CarCategoryBean[size];
        }
    };
}
