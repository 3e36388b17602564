/*
 * Holds an after-sale record's id and type; the constructor sets both, and each setter replaces
 * one of them.
 */
package com.lordera.qichechaoren.order.bean;

public class AfterSaleBean {
	private long asid;
	private Integer type;

	public long getAsid() {
		return asid;
	}

	public void setAsid(int asid) {
		this.asid = asid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public AfterSaleBean(long asid, Integer type) {
		this.asid = asid;
		this.type = type;
	}
}
