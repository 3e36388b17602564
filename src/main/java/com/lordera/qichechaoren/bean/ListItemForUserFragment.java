/*
 * Mutable row model holding two int ids for the left side, an int type, right-hand text, an image
 * path and a visibility flag. It is not Parcelable, so instances exist only in memory. The
 * constructor sets the first five values and setters can change any of them later.
 */
package com.lordera.qichechaoren.bean;

public class ListItemForUserFragment {
    private int leftResId;
    private int leftTitleId;
    private int type;
    private String rightTitle;
    private String imagePath;
    /**
     * Starts true, so every item built by the constructor counts as visible until
     * setIsVisible(false) is called.
     */
    private boolean isVisible = true;

    /**
     * imagePath comes before rightTitle here and both are Strings, so swapped arguments still
     * compile and silently land in the wrong fields.
     */
    public ListItemForUserFragment(int leftResId, int leftTitleId,
                                   int type, String imagePath, String rightTitle) {
        this.leftResId = leftResId;
        this.leftTitleId = leftTitleId;
        this.type = type;
        this.imagePath = imagePath;
        this.rightTitle = rightTitle;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean visible) {
        isVisible = visible;
    }

    public int getLeftResId() {
        return leftResId;
    }

    public void setLeftResId(int leftResId) {
        this.leftResId = leftResId;
    }

    public int getLeftTitleId() {
        return leftTitleId;
    }

    public void setLeftTitleId(int leftTitleId) {
        this.leftTitleId = leftTitleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    /**
     * Stores the given text as-is, whatever the parameter is called.
     */
    public void setRightTitle(String rightTitleId) {
        this.rightTitle = rightTitleId;
    }
}
