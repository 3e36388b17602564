/*
 * Holds an after-sale record's asid and type, both set through the constructor and changeable
 * afterwards through the setters.
 */
package com.lordera.qichechaoren.framework.oldsupport.order.bean;

public class AfterSaleBean {
    /**售后id*/
    private long asid;
    /**售后类型*/
    private Integer type;

    /**
     * type is boxed, so null is accepted and kept as is.
     */
    public AfterSaleBean(long asid, Integer type) {
        this.asid = asid;
        this.type = type;
    }

    public long getAsid() {
        return asid;
    }

    public Integer getType() {
        return type;
    }

    public void setAsid(int asid) {
        this.asid = asid;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
