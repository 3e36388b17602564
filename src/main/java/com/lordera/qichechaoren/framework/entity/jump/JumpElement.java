/*
 * Base jump data for elements that lead somewhere when tapped: type codes, content, link, two
 * spare strings, a coupon id and a goods id. It implements Parcelable through writeToParcel and a
 * protected Parcel constructor that handle the eight fields in one fixed order. Subclasses such as
 * HomeElement call both before handling their own fields.
 */
package com.lordera.qichechaoren.framework.entity.jump;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  跳转元素的基本数据
 */
public class JumpElement implements Parcelable {

    /**大类型 面向C端还是面向综调*/
    private  int bigType;
    /**
     * HomeElement.getOnlyId combines this with the element id.
     */
    private  int elementType;
    /**元素内容*/
    private  String elementContent="";
    /**跳转链接*/
    private  String elementLink="";
    /**预留字段1*/
    private String extField1="";
    /**预留字段2*/
    private String extField2="";

    /**
     * Unlike the other string fields this starts null, and it is parcelled as is.
     */
    private String couponId;

    private long goodsId;

    public JumpElement() {

    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getBigType() {
        return bigType;
    }

    public void setBigType(int bigType) {
        this.bigType = bigType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getElementContent() {
        return elementContent;
    }


    public String getElementLink() {
        return elementLink;
    }


    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public void setElementContent(String elementContent) {
        this.elementContent = elementContent;
    }

    public void setElementLink(String elementLink) {
        this.elementLink = elementLink;
    }

    public String getExtField1() {
        return extField1;
    }

    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public String getExtField2() {
        return extField2;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, bigType through goodsId, must match the constructor below. It also comes
        // before any subclass data, since HomeElement writes its own fields after calling this.
        dest.writeInt(this.bigType);
        dest.writeInt(this.elementType);
        dest.writeString(this.elementContent);
        dest.writeString(this.elementLink);
        dest.writeString(this.extField1);
        dest.writeString(this.extField2);
        dest.writeString(this.couponId);
        dest.writeLong(this.goodsId);
    }

    protected JumpElement(Parcel in) {
        // Reads in exactly the order writeToParcel wrote.
        this.bigType = in.readInt();
        this.elementType = in.readInt();
        this.elementContent = in.readString();
        this.elementLink = in.readString();
        this.extField1 = in.readString();
        this.extField2 = in.readString();
        this.couponId = in.readString();
        this.goodsId = in.readLong();
    }
}
