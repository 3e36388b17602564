/*
 * Groups the search components of one result section under an int id, which the JSON key groupId
 * fills and which can be compared against the four GROUP_ID constants. getComponent and
 * setComponent treat the list as if it held a single entry. The Builder sets only the id and the
 * list, and a Parcel carries the id first and then the list.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchElement implements Parcelable {
    /**
     * These are possible values of id. id is a plain int, so an unknown number passes through
     * unchanged.
     */
    public static final int GROUP_ID_PROMOTION = 1;

    public static final int GROUP_ID_GENERAL = 2;

    public static final int GROUP_ID_TIRE_SPEC = 3;

    public static final int GROUP_ID_TIRE_DESC = 4;

    @SerializedName("groupId")
    private int id;

    private List<SearchComponent> components;

    private TireFootprint tire;

    public SearchElement() {
    }

    private SearchElement(Builder builder) {
        setId(builder.id);
        setComponents(builder.components);
    }

    /**
     * Returns the first component, or null when the list is null or empty; any later entries are
     * ignored.
     */
    public SearchComponent getComponent() {
        if(components != null && !components.isEmpty()) {
            return components.get(0);
        }
        return null;
    }

    public List<SearchComponent> getComponents() {
        return components;
    }

    public int getId() {
        return id;
    }

    public TireFootprint getTire() {
        return tire;
    }

    /**
     * Replaces the whole list with the one given component and creates an ArrayList on first use.
     * Because it clears the current list in place, a list handed in through setComponents or the
     * Builder is changed too. A null argument is stored as a null element.
     */
    public void setComponent(SearchComponent component) {
        if(components == null) {
            components = new ArrayList<>();
        }
        components.clear();
        components.add(component);
    }

    public void setComponents(List<SearchComponent> components) {
        this.components = components;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTire(TireFootprint tire) {
        this.tire = tire;
    }

    @Override
    public String toString() {
        return "{\"id\"=" + id + ", \"components\"=" + components + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeTypedList(this.components);
    }


    protected SearchElement(Parcel in) {
        this.id = in.readInt();
        this.components = in.createTypedArrayList(SearchComponent.CREATOR);
    }

    public static final Creator<SearchElement> CREATOR = new Creator<SearchElement>() {
        @Override
        public SearchElement createFromParcel(Parcel source) {
            return new SearchElement(source);
        }

        @Override
        public SearchElement[] newArray(int size) {
            return new SearchElement[size];
        }
    };

    public static final class Builder {
        private int id;
        private List<SearchComponent> components;

        public Builder() {
        }

        public Builder id(int val) {
            id = val;
            return this;
        }

        public Builder components(List<SearchComponent> val) {
            components = val;
            return this;
        }

        public SearchElement build() {
            return new SearchElement(this);
        }
    }
}
