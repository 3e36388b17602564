package com.lordera.qichechaoren.message.activity;

import com.lordera.qichechaoren.message.model.bean.AppMsg;

import java.util.List;

/**
 * A group's message list as its presenter sees it.
 */
public interface MessageListView {
    void onMessagesLoaded(List<AppMsg> data);

    void showEmptyView(int errorType);
}
