/*
 * Immutable pair of a label and a long id, both set in the constructor and read through getters.
 */
package com.lordera.qichechaoren.framework.event;

public class LabelIdPair {
    private String label;
    private long id;

    public LabelIdPair(String label, long id) {
        this.label = label;
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public long getId() {
        return id;
    }
}
