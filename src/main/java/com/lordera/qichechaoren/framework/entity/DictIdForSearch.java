/*
 * Holds one upkeep category id and its name, and can wrap the id in a list for callers that take
 * several ids.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class DictIdForSearch {
    private String upkeepCategoryId = "";
    private String upCategoryName = "";

    /**
     * Builds a new one-element list on every call, so changes to the returned list never reach
     * this object; for example, id "12" gives ["12"].
     */
    public List<String> getDictids() {
        List<String> ids = new ArrayList<>();
        ids.add(getUpkeepCategoryId());
        return ids;
    }

    public String getUpCategoryName() {
        return upCategoryName;
    }

    public String getUpkeepCategoryId() {
        return upkeepCategoryId;
    }

    public void setUpCategoryName(String upCategoryName) {
        this.upCategoryName = upCategoryName;
    }

    public void setUpkeepCategoryId(String upkeepCategoryId) {
        this.upkeepCategoryId = upkeepCategoryId;
    }
}
