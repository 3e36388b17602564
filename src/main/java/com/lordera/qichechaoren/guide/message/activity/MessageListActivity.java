package com.lordera.qichechaoren.guide.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.adapter.AppMsgAdapter;
import com.lordera.qichechaoren.guide.presenter.MessageListPresenter;
import com.lordera.qichechaoren.guide.presenter.MessageListPresenterImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of one system message group, loaded page by page as the list reaches its end.
 */
public class MessageListActivity extends BaseActivity implements MessageListView {

    private static final String EXTRA_GROUP_ID = "groupId";
    private static final String EXTRA_NAME = "name";

    private MessageListPresenter presenter;
    private AppMsgAdapter adapter;
    private TextView emptyView;
    private long groupId;
    private boolean loading;

    public static void start(Context context, long groupId, String name) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.guide_activity_message_list, container);
        groupId = getIntent().getLongExtra(EXTRA_GROUP_ID, 0L);
        setTitle(getIntent().getStringExtra(EXTRA_NAME));
        presenter = new MessageListPresenterImpl(this, "MessageListActivity");
        adapter = new AppMsgAdapter(this);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        final RecyclerView list = (RecyclerView) findViewById(R.id.rv_messages);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is asked for once the last row shows. hasMoreMessages turns true when a
                // short page came, which was the last one.
                if (!loading && !presenter.hasMoreMessages()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getCount() - 1) {
                    loadMessages();
                }
            }
        });
        loadMessages();
    }

    private void loadMessages() {
        loading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("size", AppConstants.PAGE_SIZE);
        presenter.loadMessages(this, params);
    }

    @Override
    public void showMessages(List<AppMsg> messages) {
        loading = false;
        if (messages != null) {
            adapter.addAll(messages);
        }
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadState(int state) {
        loading = false;
        emptyView.setText(R.string.guide_message_load_failed);
        emptyView.setVisibility(View.VISIBLE);
    }
}
