/*
 * Holds two strings: the constructor's first argument goes to first and its second to second.
 */
package com.lordera.qichechaoren.maintenance.holder;

public class NamePair {
    public String first;
    public String second;

    public NamePair(String myName, String name) {
        this.first = myName;
        this.second = name;
    }
}
