/*
 * Carries the result returned after a comment is submitted: the comment id, names of granted
 * coupons, the points earned as text, and a coupon note. It can be passed in a Parcel;
 * writeToParcel and the private Parcel constructor must keep the same order, with pointCount and
 * couponNote written after the list even though they are declared at the bottom.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvaluateSuccess implements Parcelable {
    private long commentId;
    private List<String> couponNameList;

    public String getPointCount() {
        return pointCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.commentId);
        // A null list is written as a marker, and createStringArrayList gives null back rather
        // than an empty list.
        dest.writeStringList(this.couponNameList);
        dest.writeString(this.pointCount);
        dest.writeString(this.couponNote);
    }

    /**
     * Public no-argument constructor for code that builds the object and fills it through setters;
     * it is needed because declaring the Parcel constructor removes the implicit default.
     */
    public EvaluateSuccess() {
    }

    private EvaluateSuccess(Parcel in) {
        this.commentId = in.readLong();
        this.couponNameList = in.createStringArrayList();
        this.pointCount = in.readString();
        this.couponNote = in.readString();
    }

    public static final Parcelable.Creator<EvaluateSuccess> CREATOR = new Parcelable.Creator<EvaluateSuccess>() {
        public EvaluateSuccess createFromParcel(Parcel source) {
            return new EvaluateSuccess(source);
        }

        public EvaluateSuccess[] newArray(int size) {
            return new EvaluateSuccess[size];
        }
    };

    /**
     * @return the commentId
     */
    public long getCommentId() {
        return commentId;
    }

    /**
     * @param commentId the commentId to set
     */
    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    /**
     * @return the couponNameList
     */
    public List<String> getCouponNameList() {
        return couponNameList;
    }

    /**
     * @param couponNameList the couponNameList to set
     */
    public void setCouponNameList(List<String> couponNameList) {
        this.couponNameList = couponNameList;
    }

    /**
     * @param pointCount the pointCount to set
     */
    public void setPointCount(String pointCount) {
        this.pointCount = pointCount;
    }

    /**
     * Kept as text and passed through unparsed, so callers must not assume it holds a number.
     */
    private String pointCount; //评论获得的积分
    private String couponNote;

    public String getCouponNote() {
        return couponNote;
    }

    public void setCouponNote(String couponNote) {
        this.couponNote = couponNote;
    }

}
