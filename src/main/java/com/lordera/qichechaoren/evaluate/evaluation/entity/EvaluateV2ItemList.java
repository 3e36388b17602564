package com.lordera.qichechaoren.evaluate.evaluation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A goods line of an evaluated order, with the pictures the reviewer attached to it.
 */
public class EvaluateV2ItemList implements Serializable {
    private long itemId;
    private String itemName;
    private List<String> images;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
