package com.lordera.qichechaoren.message.activity;

import com.lordera.qichechaoren.message.model.bean.AppMsgGroup;

import java.util.List;

/**
 * The message centre screen as its presenter sees it.
 */
public interface MessageCenterView {
    void onGroupsLoaded(List<AppMsgGroup> data);

    void onGroupsUpdated(boolean success);

    void onDeleteResult(boolean success);

    void showEmptyView(int errorType);
}
