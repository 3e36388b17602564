package com.lordera.qichechaoren.framework.entity.jump;

import java.io.Serializable;

/**
 * The jump a home headline opens (the HomeElement fields it fills).
 */
public class HomeNewsDataInfo implements Serializable {
    private int bigType;
    private int elementType;
    private String elementContent;

    public int getBigType() {
        return bigType;
    }

    public void setBigType(int bigType) {
        this.bigType = bigType;
    }

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public String getElementContent() {
        return elementContent;
    }

    public void setElementContent(String elementContent) {
        this.elementContent = elementContent;
    }
}
