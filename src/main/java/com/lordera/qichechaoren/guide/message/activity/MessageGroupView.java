package com.lordera.qichechaoren.guide.message.activity;

import com.lordera.qichechaoren.framework.entity.AppMsgGroup;

import java.util.List;

/**
 * A screen listing the system message groups.
 */
public interface MessageGroupView {

    void showMessageGroups(List<AppMsgGroup> groups);

    /** 1: the groups could not be loaded. */
    void showLoadState(int state);
}
