package com.lordera.qichechaoren.guide.message.activity;

import com.lordera.qichechaoren.framework.entity.AppMsg;

import java.util.List;

/**
 * A screen listing the messages of one group, page by page.
 */
public interface MessageListView {

    void showMessages(List<AppMsg> messages);

    /** 1: the first page could not be loaded. */
    void showLoadState(int state);
}
