/*
 * A brand entry that Gson fills from the JSON keys brandId and brandName into the public fields id
 * and name. Getters are also provided.
 */
package com.lordera.qichechaoren.maintenance.entity;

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
