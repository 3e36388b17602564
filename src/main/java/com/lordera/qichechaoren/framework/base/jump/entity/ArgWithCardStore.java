/*
 * Holds a list of store ids, a title and a store-limit string. getGroups pulls the group ids
 * listed after a colon in that limit string and serializes them with Gson as a JSON array of
 * integers.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ArgWithCardStore {
    ArrayList<String> storeIds;
    String limitStore = "";
    String title = "";

    public ArrayList<String> getIds() {
        return storeIds;
    }

    public String getLimitStore() {
        return limitStore;
    }

    public String getTitle() {
        return title;
    }

    public void setIds(ArrayList<String> ids) {
        this.storeIds = ids;
    }

    public void setLimitStore(String limitStore) {
        this.limitStore = limitStore;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getGroups() {
        String json = "";
        List groups = new ArrayList();
        // Group ids are read only when the limit string contains "-2" and has a colon after its
        // first character. Otherwise the empty list serializes to "[]". For example, "-2:5,,7"
        // gives the substring "5,,7", then the parts 5, "" and 7, and the result "[5,0,7]".
        if (limitStore.contains("-2")) {
            int start = limitStore.indexOf(":");
            if (start>0){
                String[] ids = limitStore.substring(start + 1).split(",");
                if (ids.length>0){
                    for (int i = 0; i <ids.length; i++) {
                        // An empty part between commas becomes 0. split drops trailing empty
                        // parts, and a part that is not an integer makes Integer.valueOf throw
                        // NumberFormatException.
                        groups.add(Integer.valueOf(TextUtils.isEmpty(ids[i])?"0":ids[i]));
                    }
                }
            }
        }
        json= new Gson().toJson(groups);
        return json;
    }
}
