package com.lordera.qichechaoren.bean;

/** A tyre size fitting a car model, e.g. model "205/55R16". */
public class TireTypeBean {
    private long id;
    private String model;

    public long getId() {
        return id;
    }

    public String getModel() {
        return model;
    }
}
