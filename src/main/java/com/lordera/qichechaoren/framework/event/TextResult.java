/*
 * The state argument is dropped, so only the text is kept.
 */
package com.lordera.qichechaoren.framework.event;

public class TextResult {
    public String text;

    public TextResult(int state, String text) {
        this.text = text;
    }
}
