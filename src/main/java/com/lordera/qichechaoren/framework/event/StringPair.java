/*
 * Holds two public strings, first and second, set together in the constructor.
 */
package com.lordera.qichechaoren.framework.event;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
