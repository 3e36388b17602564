/*
 * Plain bean for one maintenance category entry: its name, ditc id and server id, plus a select
 * flag that the bean only stores.
 */
package com.lordera.qichechaoren.bean;

/**
 * 保养名称
 * @Title BaoyangNameBean
 */
public class BaoyangNameBean {
	private String categoryName;
	private int ditcId;
	private int serverId;
	/**
	 * False until setSelect is called.
	 */
	private boolean select;

	public void setSelect(boolean select) {
		this.select = select;
	}

	public boolean isSelect() {
		return select;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public int getDitcId() {
		return ditcId;
	}

	public void setDitcId(int ditcId) {
		this.ditcId = ditcId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
