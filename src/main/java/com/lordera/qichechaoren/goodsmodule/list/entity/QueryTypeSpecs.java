/*
 * Holds three tire-size filter values as strings. Each value starts as an empty string rather than
 * null, so a getter returns "" until its setter is called.
 */
package com.lordera.qichechaoren.goodsmodule.list.entity;

public class QueryTypeSpecs {
    private String threadWidth = "";//胎面宽度
    private String flatRato = "";//扁平比
    private String diameter = "";//轮毂英寸

    public String getDiameter() {
        return diameter;
    }

    public String getFlatRato() {
        return flatRato;
    }

    public String getThreadWidth() {
        return threadWidth;
    }

    public void setDiameter(String diameter) {
        this.diameter = diameter;
    }

    public void setFlatRato(String flatRato) {
        this.flatRato = flatRato;
    }

    public void setThreadWidth(String threadWidth) {
        this.threadWidth = threadWidth;
    }
}
