/*
 * Carries one long id, set at construction and held in a public field.
 */
package com.lordera.qichechaoren.goodsmodule.spec.holder;

public class SpecId {

    public SpecId(long id) {
        this.id = id;
    }

    public long id;

}
