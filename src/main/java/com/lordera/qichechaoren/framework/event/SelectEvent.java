package com.lordera.qichechaoren.framework.event;

/**
 * A SelectorView change: type 0 item picked (value), 1 expanded, 2 collapsed; tag names the view.
 */
public class SelectEvent {
    public final String tag;
    public final int type;
    public final String value;

    public SelectEvent(String tag, int type, String value) {
        this.tag = tag;
        this.type = type;
        this.value = value;
    }
}
