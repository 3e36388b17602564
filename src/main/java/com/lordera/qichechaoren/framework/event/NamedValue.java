/*
 * The empty default for name is always replaced by the constructor argument, null included.
 */
package com.lordera.qichechaoren.framework.event;

public class NamedValue {
    public String name = "";
    public long id;

    public NamedValue(String name, long id) {
        this.name = name;
        this.id = id;
    }
}
