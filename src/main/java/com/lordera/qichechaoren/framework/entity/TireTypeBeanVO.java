/*
 * Adds comment and image lists to TireTypeOldBean, which Gson fills from the JSON keys "clist" and
 * "imgs".
 */
package com.lordera.qichechaoren.framework.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TireTypeBeanVO extends TireTypeOldBean {
    @SerializedName("clist")
    private List<OrderItemBean> commentList;
    @SerializedName("imgs")
    private List<GoodImgsBean> imgs;

    public List<OrderItemBean> getCommentList() {
        // Never returns null: a missing comment list is replaced by an empty list that is stored.
        // getImgs, by contrast, can return null.
        if (commentList == null) {
            commentList = new ArrayList<OrderItemBean>();
        }
        return commentList;
    }

    public List<GoodImgsBean> getImgs() {
        return imgs;
    }

    public void setCommentList(List<OrderItemBean> commentList) {
        this.commentList = commentList;
    }

    public void setImgs(List<GoodImgsBean> imgs) {
        this.imgs = imgs;
    }
}
