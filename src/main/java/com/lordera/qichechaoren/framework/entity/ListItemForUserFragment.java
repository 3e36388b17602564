/*
 * Holds the data for one list row: two integer ids for the left side, an image path, right-hand
 * text, an integer type and a visibility flag. Everything except visibility is given in the
 * constructor and can be changed later through setters. No other logic is present.
 */
package com.lordera.qichechaoren.framework.entity;

public class ListItemForUserFragment {

    private int leftResId;
    private int leftTitleId;
    private String imagePath;
    /**
     * Rows start visible. This is the only field not set by the constructor, so it changes only
     * through setIsVisible.
     */
    private boolean isVisible = true;

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public boolean isVisible() {
        return isVisible;
    }

    private String rightTitle;


    /**
     * The type is stored as given; nothing here checks it against a range of values.
     */
    private int type;

    public ListItemForUserFragment(int leftResId, int leftTitleId, int type, String
        imagePath, String rightTitle) {
        this.leftResId = leftResId;
        this.leftTitleId = leftTitleId;
        this.type = type;
        this.imagePath = imagePath;
        this.rightTitle = rightTitle;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getLeftResId() {
        return leftResId;
    }

    public int getLeftTitleId() {
        return leftTitleId;
    }

    public String getRightTitle() {
        return rightTitle;
    }


    public int getType() {
        return type;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLeftResId(int leftResId) {
        this.leftResId = leftResId;
    }

    public void setLeftTitleId(int leftTitleId) {
        this.leftTitleId = leftTitleId;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public void setType(int type) {
        this.type = type;
    }
}
