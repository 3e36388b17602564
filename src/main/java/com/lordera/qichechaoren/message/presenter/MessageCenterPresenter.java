package com.lordera.qichechaoren.message.presenter;

import android.app.Activity;

import com.lordera.qichechaoren.message.model.bean.AppMsgGroup;

import java.util.List;

/**
 * Loads the message groups for the message centre.
 */
public interface MessageCenterPresenter {
    void loadGroups(Activity activity);

    /** The groups after a group's messages were read: the view reloads them. */
    void updateGroups(Activity activity, List<AppMsgGroup> groups);
}
