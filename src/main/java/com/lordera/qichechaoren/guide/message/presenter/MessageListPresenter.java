/*
 * Declares a presenter that fetches messages by group for an ActivityBase from a caller-built
 * request map, plus one boolean query.
 */
package com.lordera.qichechaoren.guide.message.presenter;

import com.lordera.qichechaoren.framework.base.ActivityBase;

import java.util.Map;

public interface MessageListPresenter  {

    boolean hasMoreMessageData();

    void getMessageByGroup(ActivityBase activityBase, Map<String,Object> requestBody);

}
