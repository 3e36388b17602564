/*
 * Describes one entry in a service list: a twofenlei id and name, the ServerStoreBean list under
 * it, a parent name, a purchase flag, an int type, a hideLine flag and an itemHeight int. Three
 * int constants, ITEM, SECTION and ITEM_HAS_BUTTON with values 0, 1 and 2, sit beside the type
 * field, though setType accepts any int.
 */
package com.lordera.qichechaoren.store.data.model;

import com.lordera.qichechaoren.bean.ServerStoreBean;

import java.util.List;

public class StoreService {
	public static final int ITEM = 0;
	public static final int SECTION = 1;
	public static final int ITEM_HAS_BUTTON = 2;

	private int twofenleiId;
	private boolean isBuy;
	private int type;
	private String twofenleiName;
	private List<ServerStoreBean> twofenleis;
	private String fathername;
	private boolean hideLine;
	/**
	 * Starts at 0 and holds only what setItemHeight last stored; no unit is defined here.
	 */
	private int itemHeight;

	public void setTwofenleiId(int twofenleiId) {
		this.twofenleiId = twofenleiId;
	}

	public void setTwofenleiName(String twofenleiName) {
		this.twofenleiName = twofenleiName;
	}

	public void setTwofenleis(List<ServerStoreBean> twofenleis) {
		this.twofenleis = twofenleis;
	}

	public int getTwofenleiId() {
		return twofenleiId;
	}

	public String getTwofenleiName() {
		return twofenleiName;
	}

	public List<ServerStoreBean> getTwofenleis() {
		return twofenleis;
	}

	public boolean isBuy() {
		return isBuy;
	}

	public void setBuy(boolean isBuy) {
		this.isBuy = isBuy;
	}

	public String getFathername() {
		return fathername;
	}

	public void setFathername(String fathername) {
		this.fathername = fathername;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setHideLine(boolean hideLine) {
		this.hideLine = hideLine;
	}

	public boolean isHideLine() {
		return hideLine;
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}
}
