/*
 * Adds an image list and a comment list, read from the JSON keys imgs and clist, to the fields
 * inherited from TireTypeOldBean. getCommentList replaces a null list with a new empty ArrayList
 * and keeps it, so callers can add to the result; getImgs may still return null.
 */
package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.GoodImgsBean;
import com.lordera.qichechaoren.framework.entity.OrderItemBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TireTypeBeanVO extends TireTypeOldBean{

	@SerializedName("imgs")
	private List<GoodImgsBean> imgs;
	@SerializedName("clist")
	private List<OrderItemBean> commentList;

	public List<GoodImgsBean> getImgs() {
		return imgs;
	}

	public void setImgs(List<GoodImgsBean> imgs) {
		this.imgs = imgs;
	}

	public List<OrderItemBean> getCommentList() {
		if(commentList==null){
			commentList = new ArrayList<>();
		}
		return commentList;
	}

	public void setCommentList(List<OrderItemBean> commentList) {
		this.commentList = commentList;
	}
}
