/*
 * Declares the message-center data operations: marking messages read, deleting a message group and
 * fetching the message list, each reporting through a Callback.
 */
package com.lordera.qichechaoren.guide.message.model;

import com.lordera.qichechaoren.framework.base.net.Callback;

import java.util.Map;

public interface MessageCenterModel {

    void hasReadMessage(Map<String,Object> requestBody,Callback callback);

    void deleteMsgGroupById(Map<String,Object> requestBody,Callback callback);

    void getMessageList(Callback callback);
}
