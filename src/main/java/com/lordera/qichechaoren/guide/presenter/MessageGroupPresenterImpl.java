/*
 * Loads message groups through MessageGroupApiImpl and pushes the outcome to a MessageGroupView.
 * On success the list is shown, unless ApiErrorHandler takes the response code. On failure, load
 * state 1 is shown. The last list received is kept in a field.
 */
package com.lordera.qichechaoren.guide.presenter;

import android.app.Activity;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AppMsgGroup;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.guide.api.MessageGroupApi;
import com.lordera.qichechaoren.guide.api.MessageGroupApiImpl;
import com.lordera.qichechaoren.guide.message.activity.MessageGroupView;

import java.util.List;

public class MessageGroupPresenterImpl implements MessageGroupPresenter {
    private MessageGroupApi api;
    private MessageGroupView view;
    private List<AppMsgGroup> messageGroups;

    public MessageGroupPresenterImpl(MessageGroupView view, String tag) {
        this.view = view;
        api = new MessageGroupApiImpl(tag);
    }

    @Override
    public void loadMessageGroups(final Activity activity) {
        api.loadMessageGroups(new TwlCallback<List<AppMsgGroup>>() {
            @Override
            public void onSuccess(TwlResponse<List<AppMsgGroup>> response) {
                // The shared LogController is released on both the success and failure paths,
                // ahead of any early return.
                LogController.getInstance().release();
                // A null response skips the view entirely, so nothing is shown for it.
                if (response != null) {
                    LogUtils.debug("getMessageList success:", response.toString());
                    // When the handler reports that it dealt with the code, the view and the
                    // stored list are left untouched.
                    if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                        return;
                    }
                    // Whatever info holds, null included, is stored and passed to the view
                    // unchanged.
                    messageGroups = response.getInfo();
                    view.showMessageGroups(messageGroups);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtils.debug("getMessageList fail:", errorMsg);
                LogController.getInstance().release();
                if (view != null) {
                    view.showLoadState(1);
                }
            }
        });
    }
}
