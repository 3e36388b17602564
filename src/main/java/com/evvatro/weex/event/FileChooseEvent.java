/*
 * Carries the path of a chosen file as a plain event object, kept by @Keep.
 */
package com.evvatro.weex.event;

import android.support.annotation.Keep;

@Keep
public class FileChooseEvent {
    public String filePath;

    public FileChooseEvent(String filePath) {
        this.filePath = filePath;
    }
}
