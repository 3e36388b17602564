/*
 * Carries a single text string, set at construction and publicly mutable.
 */
package com.lordera.qichechaoren.framework.event;

public class TextEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
