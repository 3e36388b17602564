package com.lordera.qichechaoren.message.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.message.activity.MessageListView;
import com.lordera.qichechaoren.message.model.bean.AppMsg;
import com.lordera.qichechaoren.framework.util.LoadingHelper;

import java.util.List;
import java.util.Map;

/**
 * A group's messages, newest first: each next page asks for the messages older than the last one shown
 * (ltId); a page shorter than the size asked for is the last.
 */
public class MessageListPresenterImpl extends ApiPresenter implements MessageListPresenter {
    private final MessageListView view;
    private long lastMsgId;
    private boolean lastPage;

    public MessageListPresenterImpl(MessageListView view, String tag) {
        super(tag);
        this.view = view;
    }

    @Override
    public void loadMessages(Activity activity, Map<String, Object> param) {
        final int size = Integer.parseInt(String.valueOf(param.get("size")));
        if (lastMsgId > 0) {
            param.put("ltId", lastMsgId);
        }
        requestProxy.request(2, ApiUrls.MESSAGE_LIST_BY_GROUP, param, new TypeToken<TwlResponse<List<AppMsg>>>() {
        }.getType(), new TwlCallback<List<AppMsg>>() {
            @Override
            public void onSuccess(TwlResponse<List<AppMsg>> response) {
                LoadingHelper.getInstance().dismiss();
                List<AppMsg> page = response == null ? null : response.getInfo();
                lastPage = page == null || page.size() < size;
                if (page != null && !page.isEmpty()) {
                    lastMsgId = page.get(page.size() - 1).msgId;
                }
                view.onMessagesLoaded(page);
            }

            @Override
            public void onFailed(String error) {
                LoadingHelper.getInstance().dismiss();
                view.showEmptyView(1);
            }
        });
    }

    @Override
    public boolean isLastPage() {
        return lastPage;
    }
}
