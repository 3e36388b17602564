/*
 * Sends push-message and message-read reports to the server through the inherited requestProxy.
 * report builds one parameter map for the popped, arrived and clicked reports, and each public
 * report method sets just one of the three flags. updateLastRead marks a group as read up to a
 * message id and then queries the unread count again. Every request uses type 2 with a typed
 * TwlResponse token. Responses are ignored, except the unread count, which is only logged.
 */
package com.lordera.qichechaoren.framework.base.push;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class PushMessageApi extends ApiPresenter {
    public PushMessageApi(String tag) {
        super(tag);
    }

    // 上报推送消息的弹出、到达或点击
    private void report(int pop, int arrive, int click, long msgId) {
        Map<String, Object> params = new HashMap<>();
        // Zero flags are left out of the map rather than sent as 0. For example, reportClicked(3,
        // 42) sends only click 3, bizType 1 and msgId 42.
        if (pop != 0) {
            params.put("pop", pop);
        }
        if (arrive != 0) {
            params.put("arrive", arrive);
        }
        if (click != 0) {
            params.put("click", click);
        }
        params.put("bizType", 1);
        params.put("msgId", Long.valueOf(msgId));

        requestProxy.request(2, ApiUrls.PUSH_MESSAGE_REPORT, params, new TypeToken<TwlResponse<Boolean>>() {
        }.getType(), new TwlCallback<Boolean>() {

            @Override
            public void onSuccess(TwlResponse<Boolean> response) {

            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    public void reportPopped(long msgId) {
        report(1, 0, 0, msgId);
    }

    public void reportArrived(long msgId) {
        report(0, 1, 0, msgId);
    }

    public void reportClicked(int click, long msgId) {
        report(0, 0, click, msgId);
    }

    public void queryUnreadCount() {
        // No parameters are sent. The count is only logged from response.getInfo(); it is neither
        // returned nor stored.
        requestProxy.request(2, ApiUrls.MESSAGE_UNREAD_COUNT, null, new TypeToken<TwlResponse<Integer>>() {
        }.getType(), new TwlCallback<Integer>() {

            @Override
            public void onSuccess(TwlResponse<Integer> response) {
                if (response != null) {
                    LogUtils.debug("getUnreadMessageNumber success", response.getInfo()+"");
                }
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    public void updateLastRead(long groupId, long lastMsgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("lastMsgId", lastMsgId);

        requestProxy.request(2, ApiUrls.MESSAGE_READ, params, new TypeToken<TwlResponse<Boolean>>() {
        }.getType(), new TwlCallback<Boolean>() {

            @Override
            public void onSuccess(TwlResponse<Boolean> response) {
                //notify
                queryUnreadCount();
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }
}
