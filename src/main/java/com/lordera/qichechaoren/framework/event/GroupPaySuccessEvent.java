/*
 * Carries a group payment success info object as an event payload, set at construction.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;

public class GroupPaySuccessEvent {
    public GroupPaySuccessInfo info;

    public GroupPaySuccessEvent(GroupPaySuccessInfo info) {
        this.info = info;
    }
}
