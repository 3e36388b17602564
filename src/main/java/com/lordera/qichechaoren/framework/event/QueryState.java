/*
 * Mutable bag of query values (position, selected id, last id and mode) with plain getters and
 * setters. The two load hooks have empty bodies, so only the setters change anything.
 */
package com.lordera.qichechaoren.framework.event;

public class QueryState {
    private long position;
    /**
     * selectedId and lastId start at -1 while position and mode start at 0, and no method here
     * resets them.
     */
    private long selectedId = -1;
    private long lastId = -1;
    private int mode;

    public long getPosition() {
        return position;
    }

    public long getSelectedId() {
        return selectedId;
    }

    public long getLastId() {
        return lastId;
    }

    public int getMode() {
        return mode;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The queryTime and resultTime arguments are ignored, and calling either hook leaves all
     * fields as they were.
     */
    public void onLoadStart(long queryTime) {
    }

    public void onLoadEnd(long resultTime) {

    }
}
