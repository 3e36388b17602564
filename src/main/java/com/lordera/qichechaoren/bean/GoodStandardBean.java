package com.lordera.qichechaoren.bean;

/** One parameter of a goods (GoodAttrResponse carries a list of them): its name and value. */
public class GoodStandardBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
