/*
 * Contract for paged message loading: fetch the next batch with the given parameters, and ask
 * whether more remain.
 */
package com.lordera.qichechaoren.guide.presenter;

import com.lordera.qichechaoren.framework.base.BaseActivity;

import java.util.Map;

public interface MessageListPresenter {
    void loadMessages(BaseActivity baseActivity, Map<String, Object> params);
    boolean hasMoreMessages();
}
