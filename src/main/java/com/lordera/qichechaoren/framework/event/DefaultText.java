/*
 * getDefaultText never returns, because throw null raises a NullPointerException on every call.
 */
package com.lordera.qichechaoren.framework.event;

public class DefaultText {
    public String getDefaultText() {
        throw null;
    }
}
