/*
 * Bundles a url with its string parameter map and an int type; the two-argument constructor leaves
 * type at 0.
 */
package com.lordera.qichechaoren.store.data.model;

import java.util.Map;

public class GetStoreData {

    public int type;
    public String url;
    public Map<String,String> params;

    public GetStoreData(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public GetStoreData(int type, String url, Map<String, String> params) {
        this.type = type;
        this.url = url;
        this.params = params;
    }
}
