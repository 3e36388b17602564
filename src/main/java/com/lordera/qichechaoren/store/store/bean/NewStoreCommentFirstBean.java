/*
 * Plain holder that pairs a store's comment label list with its total comment count; until a
 * setter runs, the list is null and the total is 0.
 */
package com.lordera.qichechaoren.store.store.bean;

import com.lordera.qichechaoren.framework.entity.comment.LabelItem;

import java.util.List;

public class NewStoreCommentFirstBean {

    private List<LabelItem> labelItems;
    private long commentTotal;

    public long getCommentTotal() {
        return commentTotal;
    }

    public List<LabelItem> getLabelItems() {
        return labelItems;
    }

    public void setCommentTotal(long commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setLabelItems(List<LabelItem> labelItems) {
        this.labelItems = labelItems;
    }
}
