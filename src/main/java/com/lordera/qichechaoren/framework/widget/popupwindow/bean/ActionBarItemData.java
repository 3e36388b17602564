package com.lordera.qichechaoren.framework.widget.popupwindow.bean;

/**
 * A menu item an H5 page puts in the action bar: id (passed back to the page's callback), name,
 * icon URL.
 */
public class ActionBarItemData {
    public String id;
    public String menuName;
    public String menulogo;
}
