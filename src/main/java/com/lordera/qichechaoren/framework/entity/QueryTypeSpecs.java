/*
 * Holds three size values, diameter, flat ratio and width, as strings. Each starts empty, so the
 * getters return "" rather than null until a setter stores something else.
 */
package com.lordera.qichechaoren.framework.entity;

public class QueryTypeSpecs {
    private String diameter = "";//直径
    private String flatRato = "";//扁平率
    private String threadWidth = "";//带宽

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
