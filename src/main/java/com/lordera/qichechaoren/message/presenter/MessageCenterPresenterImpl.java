package com.lordera.qichechaoren.message.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.message.activity.MessageCenterView;
import com.lordera.qichechaoren.message.model.bean.AppMsgGroup;
import com.lordera.qichechaoren.framework.util.LoadingHelper;

import java.util.List;

/**
 * The message centre's groups from the server (each with its newest message and unread count).
 */
public class MessageCenterPresenterImpl extends ApiPresenter implements MessageCenterPresenter {
    private final MessageCenterView view;

    public MessageCenterPresenterImpl(MessageCenterView view, String tag) {
        super(tag);
        this.view = view;
    }

    @Override
    public void loadGroups(Activity activity) {
        requestProxy.request(2, ApiUrls.MESSAGE_GROUP_LIST, null, new TypeToken<TwlResponse<List<AppMsgGroup>>>() {
        }.getType(), new TwlCallback<List<AppMsgGroup>>() {
            @Override
            public void onSuccess(TwlResponse<List<AppMsgGroup>> response) {
                LoadingHelper.getInstance().dismiss();
                view.onGroupsLoaded(response == null ? null : response.getInfo());
            }

            @Override
            public void onFailed(String error) {
                LoadingHelper.getInstance().dismiss();
                view.onGroupsLoaded(null);
            }
        });
    }

    @Override
    public void updateGroups(Activity activity, List<AppMsgGroup> groups) {
        // the server keeps what was read: the groups are asked for again
        LoadingHelper.getInstance().dismiss();
        view.onGroupsUpdated(true);
    }
}
