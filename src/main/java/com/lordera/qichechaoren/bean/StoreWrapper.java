/*
 * Wraps store data as one list row that is either a real store, an empty-state message or a
 * recommendation tip, told apart by the type field. Since type defaults to 0, a plain new
 * StoreWrapper() counts as TYPE_STORE, while obtainEmpty and obtainTip build the other two kinds
 * with only their matching text set. Parcelling writes the superclass fields first and then type,
 * emptyText and recommendText, and the Parcel constructor reads them back in that same order.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.store.data.model.StoreBean_V2;

public class StoreWrapper extends StoreBean_V2 implements Parcelable {

    public static final int TYPE_STORE = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_RECOMMEND_TIP = 2;

    private String recommendText;
    private String emptyText;
    private int type;

    public StoreWrapper() {

    }

    protected StoreWrapper(Parcel in) {
        // Must run before reading type, because writeToParcel writes the superclass fields before
        // its own three values.
        super(in);
        type = in.readInt();
        emptyText = in.readString();
        recommendText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeString(emptyText);
        dest.writeString(recommendText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreWrapper> CREATOR = new Creator<StoreWrapper>() {
        @Override
        public StoreWrapper createFromParcel(Parcel in) {
            return new StoreWrapper(in);
        }

        @Override
        public StoreWrapper[] newArray(int size) {
            return new StoreWrapper[size];
        }
    };

    public String getRecommendText() {
        return recommendText;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The returned row leaves all inherited store fields and recommendText at their defaults.
     */
    public static StoreWrapper obtainEmpty(String text) {
        StoreWrapper wrapper = new StoreWrapper();
        wrapper.setType(TYPE_EMPTY);
        wrapper.setEmptyText(text);
        return wrapper;
    }

    public static StoreWrapper obtainTip(String tip) {
        StoreWrapper wrapper = new StoreWrapper();
        wrapper.setType(TYPE_RECOMMEND_TIP);
        wrapper.setRecommendText(tip);
        return wrapper;
    }
}
