/*
 * Pairs a boolean isSuit with a desc text; its accessors are named isSuit() and setSuit() rather
 * than following the field name.
 */
package com.lordera.qichechaoren.response.info;

public class CouponCheckResponseInfo {

	private boolean isSuit;
	
	private String desc;

	public boolean isSuit() {
		return isSuit;
	}

	public void setSuit(boolean isSuit) {
		this.isSuit = isSuit;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	
}
