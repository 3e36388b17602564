package com.lordera.qichechaoren.framework.oldsupport.car.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An attribute the car catalog asks for (e.g. engine) and its possible values.
 */
public class CarAttrList implements Serializable {
    private String propertyName;
    private List<String> propertyValues;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public List<String> getPropertyValues() {
        return propertyValues;
    }

    public void setPropertyValues(List<String> propertyValues) {
        this.propertyValues = propertyValues;
    }

}
