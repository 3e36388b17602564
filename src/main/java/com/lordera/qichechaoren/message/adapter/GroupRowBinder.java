package com.lordera.qichechaoren.message.adapter;

import android.view.View;

import com.lordera.qichechaoren.message.model.bean.AppMsgGroup;

/**
 * Fills a message group's row of the message centre.
 */
public interface GroupRowBinder {
    void bindGroup(View row, AppMsgGroup group);
}
