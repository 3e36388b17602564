/*
 * Holds three tyre-size query values as strings.
 */
package com.lordera.qichechaoren.goods.data;

public class QueryTypeSpecs {

    /**
     * Fields start as empty strings, so the getters return non-null text unless a setter stores
     * null.
     */
    private String threadWidth = "";
    private String flatRato = "";
    private String diameter = "";

    public String getThreadWidth() {
        return threadWidth;
    }

    public void setThreadWidth(String threadWidth) {
        this.threadWidth = threadWidth;
    }

    public String getFlatRato() {
        return flatRato;
    }

    public void setFlatRato(String flatRato) {
        this.flatRato = flatRato;
    }

    public String getDiameter() {
        return diameter;
    }

    public void setDiameter(String diameter) {
        this.diameter = diameter;
    }
}
