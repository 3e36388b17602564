/*
 * Requests the message group list through the inherited request proxy and hands the parsed reply
 * to the caller's callback.
 */
package com.lordera.qichechaoren.guide.api;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.entity.AppMsgGroup;
import com.lordera.qichechaoren.framework.entity.TwlResponse;

import java.lang.reflect.Type;
import java.util.List;

public class MessageGroupApiImpl extends ApiPresenter implements MessageGroupApi {

    public MessageGroupApiImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadMessageGroups(TwlCallback callback) {
        // The anonymous TypeToken subclass keeps the full generic type
        // TwlResponse<List<AppMsgGroup>> at runtime, so the reply can be parsed into that nested
        // type.
        Type type = new TypeToken<TwlResponse<List<AppMsgGroup>>>() {
        }.getType();
        // No parameter map is sent for this request.
        requestProxy.request(2, ApiUrls.MESSAGE_GROUP_LIST, null, type, callback);
    }
}
