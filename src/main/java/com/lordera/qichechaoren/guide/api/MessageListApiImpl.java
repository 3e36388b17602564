/*
 * Requests a group's messages by passing the caller's parameter map straight through the inherited
 * request proxy; the parsed list comes back through the callback.
 */
package com.lordera.qichechaoren.guide.api;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.framework.entity.TwlResponse;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class MessageListApiImpl extends ApiPresenter implements MessageListApi {

    public MessageListApiImpl(String tag) {
        super(tag);
    }

    @Override
    public void requestMessages(Map<String, Object> param, TwlCallback callback) {
        Type type = new TypeToken<TwlResponse<List<AppMsg>>>() {
        }.getType();
        // The map goes out as given, including any ltId paging key that MessageListPresenterImpl
        // wrote into it.
        requestProxy.request(2, ApiUrls.MESSAGE_LIST_BY_GROUP, param, type, callback);
    }
}
