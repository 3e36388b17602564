package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/** Told when a system row (one added with addSysInfo) of the recent list is tapped. */
public interface SysCallback {
    void OnSysItemClicked(RecentContact recent);
}
