/*
 * Declares one data operation that fetches messages by group from a caller-built request map and
 * returns the result through a Callback.
 */
package com.lordera.qichechaoren.guide.message.model;

import com.lordera.qichechaoren.framework.base.net.Callback;

import java.util.Map;

public interface MessageListModel {

    void getMessageByGroup(Map<String,Object> requestBody, Callback callback);
}
