/*
 * Contract for requesting messages with caller-built parameters, with the result delivered to a
 * callback.
 */
package com.lordera.qichechaoren.guide.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;

import java.util.Map;

public interface MessageListApi {
    void requestMessages(Map<String, Object> param, TwlCallback callback);
}
