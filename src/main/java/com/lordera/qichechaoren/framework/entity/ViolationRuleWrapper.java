/*
 * Marked deprecated. Wraps a list of ViolationRule plus a remind string and a timestamp, which
 * Gson reads with the timestamp taken from the "timeStamp" key. The list is parcelled one element
 * at a time through ViolationRule's own writeToParcel and CREATOR.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class ViolationRuleWrapper implements Parcelable {
    public List<ViolationRule> data;
    public String remind;
    @SerializedName("timeStamp")
    public long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a count of -1 and comes back from createTypedArrayList as null
        // rather than empty.
        dest.writeTypedList(this.data);
        dest.writeString(this.remind);
        dest.writeLong(this.timestamp);
    }

    public ViolationRuleWrapper() {
    }

    protected ViolationRuleWrapper(Parcel in) {
        this.data = in.createTypedArrayList(ViolationRule.CREATOR);
        this.remind = in.readString();
        this.timestamp = in.readLong();
    }

    public static final Creator<ViolationRuleWrapper> CREATOR = new Creator<ViolationRuleWrapper>() {
        @Override
        public ViolationRuleWrapper createFromParcel(Parcel source) {
            return new ViolationRuleWrapper(source);
        }

        @Override
        public ViolationRuleWrapper[] newArray(int size) {
            return new ViolationRuleWrapper[size];
        }
    };
}
