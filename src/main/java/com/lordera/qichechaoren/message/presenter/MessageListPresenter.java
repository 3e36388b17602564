package com.lordera.qichechaoren.message.presenter;

import android.app.Activity;

import java.util.Map;

/**
 * Loads a group's messages page by page.
 */
public interface MessageListPresenter {
    void loadMessages(Activity activity, Map<String, Object> param);

    boolean isLastPage();
}
