/*
 * Groups an order's goods and services under one category name. It is the element type
 * EvaluateOrderCommentsItem walks to count entries and to build its category list. Parcelling
 * writes the name and then the nested typed list, and the private constructor reads them back in
 * that order using the child CREATOR.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Evaluatev3OrderServiceAndItemROList implements Parcelable {
    private String categoryName;
    private List<EvaluateV2OrderAssociateROList> v2OrderAssociateROList;

    public String getCategoryName() {
        return categoryName;
    }

    public List<EvaluateV2OrderAssociateROList> getV2OrderAssociateROList() {
        return v2OrderAssociateROList;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setV2OrderAssociateROList(List<EvaluateV2OrderAssociateROList> v2OrderAssociateROList) {
        this.v2OrderAssociateROList = v2OrderAssociateROList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        // Each child is written through its own writeToParcel; a null list is stored as a marker
        // and read back as null.
        dest.writeTypedList(this.v2OrderAssociateROList);
    }

    private Evaluatev3OrderServiceAndItemROList(Parcel in) {
        this.categoryName = in.readString();
        this.v2OrderAssociateROList = in.createTypedArrayList(EvaluateV2OrderAssociateROList.CREATOR);
    }

    public static final Creator<Evaluatev3OrderServiceAndItemROList> CREATOR = new Creator<Evaluatev3OrderServiceAndItemROList>() {
        public Evaluatev3OrderServiceAndItemROList createFromParcel(Parcel source) {
            return new Evaluatev3OrderServiceAndItemROList(source);
        }

        public Evaluatev3OrderServiceAndItemROList[] newArray(int size) {
            return new Evaluatev3OrderServiceAndItemROList[size];
        }
    };
}
