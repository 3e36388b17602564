/*
 * Carries one feed element as a top part, a main part and a list of bottom parts, plus a type, a
 * position and a url. Each accessor only stores or returns its field, with no checks, so any
 * reference may be null and any number zero until set.
 */
package com.lordera.qichechaoren.user.me.entity;

import java.util.List;

public class FeedsItem {

    private int elementType;
    private int elementPosition;
    /**
     * The main part has the FeedsMiddleElementItem type, so in this model main and middle name the
     * same part.
     */
    private FeedsMiddleElementItem mainElementData;
    private FeedsTopElementItem topElementData;
    private String url;
    /**
     * A list, unlike the single top and main parts, so an element may carry several bottom items;
     * the getter returns the stored list itself, so changes made through it show in this object.
     */
    private List<FeedsBottomItem> bottomElementDataArr;


    public List<FeedsBottomItem> getBottomElementDataArr() {
        return bottomElementDataArr;
    }

    public int getElementPosition() {
        return elementPosition;
    }

    public int getElementType() {
        return elementType;
    }

    public FeedsMiddleElementItem getMainElementData() {
        return mainElementData;
    }

    public FeedsTopElementItem getTopElementData() {
        return topElementData;
    }

    public String getUrl() {
        return url;
    }

    public void setBottomElementDataArr(List<FeedsBottomItem> bottomElementDataArr) {
        this.bottomElementDataArr = bottomElementDataArr;
    }

    public void setElementPosition(int elementPosition) {
        this.elementPosition = elementPosition;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public void setMainElementData(FeedsMiddleElementItem mainElementData) {
        this.mainElementData = mainElementData;
    }

    public void setTopElementData(FeedsTopElementItem topElementData) {
        this.topElementData = topElementData;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
