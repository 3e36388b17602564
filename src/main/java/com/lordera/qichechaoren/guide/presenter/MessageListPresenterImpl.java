/*
 * Pages through a group's messages. Each load sends the caller's params, plus the id of the last
 * message received under ltId once a batch has arrived. The reply replaces the stored batch and is
 * shown. hasMoreMessages judges from that stored batch's size alone.
 */
package com.lordera.qichechaoren.guide.presenter;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.guide.api.MessageListApi;
import com.lordera.qichechaoren.guide.api.MessageListApiImpl;
import com.lordera.qichechaoren.guide.message.activity.MessageListView;

import java.util.List;
import java.util.Map;

public class MessageListPresenterImpl implements MessageListPresenter {
    private MessageListApi api;
    private MessageListView view;
    private List<AppMsg> messages;

    public MessageListPresenterImpl(MessageListView view, String tag) {
        this.view = view;
        api = new MessageListApiImpl(tag);
    }

    @Override
    public void loadMessages(final BaseActivity activity, Map<String, Object> params) {
        if (messages != null && messages.size() > 0) {
            // Cursor paging writes the last message id into the caller's map in place. For
            // example, if the previous batch ended with msgId 880, the next request carries
            // ltId=880.
            params.put("ltId", messages.get(messages.size() - 1).getMsgId());
        }
        api.requestMessages(params, new TwlCallback<List<AppMsg>>() {
            @Override
            public void onSuccess(TwlResponse<List<AppMsg>> response) {
                LogController.getInstance().release();
                if (response != null) {
                    LogUtils.debug("getMessageByGroup success:", response.toString());
                    if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                        return;
                    }
                    // The new batch replaces the stored list rather than appending to it, so the
                    // next cursor comes from this batch only.
                    messages = response.getInfo();
                    view.showMessages(messages);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtils.debug("getMessageByGroup fail:", errorMsg);
                LogController.getInstance().release();
                // Load state 1 is shown only if nothing has loaded yet; a failed later page leaves
                // the shown list alone.
                if (messages == null) {
                    view.showLoadState(1);
                }
            }
        });
    }

    @Override
    public boolean hasMoreMessages() {
        // If PAGE_SIZE were 10, a stored batch of 4 gives true, a full batch of 10 gives false,
        // and null (nothing loaded yet) gives false. The size-zero clause changes the result only
        // when PAGE_SIZE is zero or below.
        return messages != null && messages.size() < AppConstants.PAGE_SIZE
                || (messages != null && messages.size() == 0);
    }
}
