package com.lordera.qichechaoren.message.activity;

import android.view.View;

import com.lordera.qichechaoren.event.GroupEvent;

import de.greenrobot.event.EventBus;

/**
 * The message list's back button: leaves the list as the back key does, telling the message centre.
 */
class NavigationClickListener implements View.OnClickListener {
    private final MessageListActivity activity;

    NavigationClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        EventBus.getDefault().post(new GroupEvent(activity.groupId));
    }
}
