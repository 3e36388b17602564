/*
 * Brand entry read by Gson: the JSON keys `brandId` and `brandName` fill the fields `id` and
 * `name`.
 */
package com.lordera.qichechaoren.baoyang.model.bean;

import com.google.gson.annotations.SerializedName;

public class BaoyangBrandBean {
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
