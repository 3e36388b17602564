/*
 * Holds one tyre spec name in a public field; the constructor always overwrites the empty default,
 * even with null.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.tire;

public class TireSpecName {
    public String specName = "";

    public TireSpecName(String specName) {
        this.specName = specName;
    }
}
