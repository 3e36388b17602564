/*
 * Pairs an upkeep category id with its name, and can wrap the id in a one-element list.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

import java.util.ArrayList;
import java.util.List;

public class DictIdForSearch {
    private String upCategoryName = "";
    private String upkeepCategoryId = "";

    public String getUpCategoryName() {
        return upCategoryName;
    }

    public void setUpCategoryName(String upCategoryName) {
        this.upCategoryName = upCategoryName;
    }

    public String getUpkeepCategoryId() {
        return upkeepCategoryId;
    }

    public void setUpkeepCategoryId(String upkeepCategoryId) {
        this.upkeepCategoryId = upkeepCategoryId;
    }

    /**
     * Builds a new list on every call, so changing the returned list does not touch this object.
     * It always holds exactly one entry, even when the id is empty.
     */
    public List<String> getDictids() {
        List<String> dictids = new ArrayList<>();
        dictids.add(getUpkeepCategoryId());
        return dictids;
    }
}
