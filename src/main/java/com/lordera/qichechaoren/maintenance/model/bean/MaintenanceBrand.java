/*
 * Holds a brand id and name that Gson reads from the JSON keys brandId and brandName. The fields
 * are public and have getters but no setters.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

import com.google.gson.annotations.SerializedName;

public class MaintenanceBrand {
    @SerializedName("brandId")
    public int id;
    @SerializedName("brandName")
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
