/*
 * Declares the message-center presenter actions: deleting a group by id, marking a page number as
 * read and listing messages, each given the calling ActivityBase.
 */
package com.lordera.qichechaoren.guide.message.presenter;

import com.lordera.qichechaoren.framework.base.ActivityBase;

public interface MessageCenterPresenter {

    boolean judgeHasMoreMessage();

    void deleteMsgGroupById(ActivityBase activityBase, int groupId);

    void hasReadMessage(ActivityBase activityBase, int pageNum);

    void getMessageList(ActivityBase activityBase);

}
