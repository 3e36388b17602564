/*
 * A single comment label: a name, a label id and a count, plus a business type and id, a comment
 * id, a row id and a selected flag. Only the name, label id and count are set by the constructor.
 * The other fields keep Java defaults (0 or false) until their setters run.
 */
package com.lordera.qichechaoren.framework.entity.comment;

/**
 * 评论标签
 *
 */
public class LabelItem {

    private long id;
    private String labelName;

    /**
     * labelId is a long, but setLabelId takes an int, so a value outside int range can only arrive
     * through the constructor.
     */
    private long labelId;
    private long num;
    private int bizType;
    private long bizId;
    private long commentId;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected;

    /**
     * There is no no-argument constructor, so any code that builds a LabelItem must supply the
     * name, label id and count.
     */
    public LabelItem(String labelName, long labelId, long num) {
        this.labelName = labelName;
        this.labelId = labelId;
        this.num = num;
    }

    public long getBizId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getId() {
        return id;
    }

    public long getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public long getNum() {
        return num;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    /**
     * Stores its argument into commentId; the parameter name differs from the field.
     */
    public void setCommentId(long commentBaseId) {
        this.commentId = commentBaseId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        // Lists every field, including isSelected, so two printed items can be told apart by state
        // as well as by name.
        return "LabelItem{" +
                "bizType=" + bizType +
                ", bizId=" + bizId +
                ", num=" + num +
                ", labelName='" + labelName + '\'' +
                ", labelId=" + labelId +
                ", commentId=" + commentId +
                ", id=" + id +
                ", isSelected=" + isSelected +
                '}';
    }
}
