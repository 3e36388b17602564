package com.lordera.qichechaoren.user.common.logger;

import com.lordera.qichechaoren.framework.util.LogUtils;

/**
 * Writes debug lines under one screen's tag.
 */
public class TagLogger {
    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void log(String msg, Object... args) {
        LogUtils.debug(tag, msg, args);
    }
}
