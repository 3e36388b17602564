/*
 * Groups the service entries and item entries of one category under its name, as a plain bean with
 * no checks.
 */
package com.lordera.qichechaoren.evaluate.evaluation.entity;

import java.util.List;

public class Evaluatev3ServiceAndItemROList {
    private List<EvaluateV2ServiceList> v3ServiceList;
    private List<EvaluateV2ItemList> v3ItemList;
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * This getter and its matching setter read and write the v3ServiceList field even though their
     * names say V2OrderAssociateROList; no accessor carries the field's own name.
     */
    public List<EvaluateV2ServiceList> getV2OrderAssociateROList() {
        return v3ServiceList;
    }

    public List<EvaluateV2ItemList> getV3ItemList() {
        return v3ItemList;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setV2OrderAssociateROList(List<EvaluateV2ServiceList> v2OrderAssociateROList) {
        this.v3ServiceList = v2OrderAssociateROList;
    }

    public void setV3ItemList(List<EvaluateV2ItemList> v3ItemList) {
        this.v3ItemList = v3ItemList;
    }

}
