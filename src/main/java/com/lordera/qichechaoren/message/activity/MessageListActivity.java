/*
 * Lists the messages of one group, identified by the groupId and name passed in the Intent. A
 * presenter tagged "MessageListActivity" loads pages of size AppConstants.PAGE_SIZE, and
 * onMessagesLoaded appends each page or shows an empty placeholder. Scrolling to the end calls
 * onLoadMore until the presenter reports the last page. Pressing back posts a GroupEvent, so
 * MessageCenterActivity refreshes its groups.
 */
package com.lordera.qichechaoren.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.event.GroupEvent;
import com.lordera.qichechaoren.message.adapter.MessageListAdapter;
import com.lordera.qichechaoren.message.presenter.MessageListPresenter;
import com.lordera.qichechaoren.message.presenter.MessageListPresenterImpl;
import com.lordera.qichechaoren.message.model.bean.AppMsg;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.widget.EmptyLayout;
import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, MessageListView {
    @Bind(R.id.rv_recyclerview)
    EasyRecyclerView mEasyRecyclerView;
    @Bind(R.id.ll_message_group_layout)
    LinearLayout ll_message_group_layout;
    /**
     * Starts at 1 and grows by one for each onLoadMore; onMessagesLoaded uses it to tell the first
     * page apart from later ones.
     */
    private int pageNo = 1;
    private String groupName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_msg_list, contentContainer);
        ButterKnife.bind(this, contentContainer);
        presenter = new MessageListPresenterImpl(this,"MessageListActivity");
        // readIntent must run before loadData, because loadData sends the groupId it reads.
        readIntent();
        loadData();
        // onMessagesLoaded uses the adapter, so the first page's result must not arrive before the
        // adapter is assigned here.
        adapter = new MessageListAdapter(this);
        setupRecyclerView(adapter);
    }

    MessageListAdapter adapter;
    MessageListPresenter presenter;
    long groupId;

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing, groupId is 0; when the Intent is null, groupId stays 0
            // and groupName stays null.
            groupId = intent.getLongExtra("groupId", 0L);
            groupName = intent.getStringExtra("name");
        }
        setTitle(groupName);
        findViewById(R.id.base_back).setOnClickListener(new NavigationClickListener(this));
    }

    private void loadData() {
        LoadingHelper.getInstance().show(this);
        Map<String, Object> param = new HashMap<>();
        param.put("groupId", groupId);
        param.put("size", AppConstants.PAGE_SIZE);
        presenter.loadMessages(this, param);
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the last-page check. For example, after the first page it
        // becomes 2, so an empty reply no longer counts as an empty group.
        pageNo++;
        if (presenter != null && presenter.isLastPage()) {
            // When the presenter says the last page has been loaded, the load-more footer is
            // stopped and no request is sent.
            adapter.stopMore();
        } else {
            adapter.setNoMore(R.layout.layout_rv_no_more);
            Map<String, Object> param = new HashMap<>();
            param.put("groupId", groupId);
            param.put("size", AppConstants.PAGE_SIZE);
            presenter.loadMessages(this, param);
        }
    }

    @Override
    public void showEmptyView(int errorType) {
        EmptyLayout emptyLayout = new EmptyLayout(this);
        emptyLayout.setErrorType(errorType);
        emptyLayout.setVisibility(View.VISIBLE);
        ll_message_group_layout.addView(emptyLayout, 0);
        emptyLayout.setOnClickListener(new MessageListEmptyClickListener(this,emptyLayout));
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("MessageListActivity");
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onMessagesLoaded(List<AppMsg> data) {
        // The displayType of the first message decides the display mode of the whole adapter; a
        // null or empty page resets it to false.
        if(data!=null && data.size()>0 && data.get(0).displayType == 2){
            adapter.setDisplayTypeTwo(true);
        }else{
            adapter.setDisplayTypeTwo(false);
        }
        // An empty reply shows the placeholder only on page 1; on a later page it goes to addAll
        // instead.
        if(pageNo == 1 && (data == null || (data!=null && data.size() == 0))){
            showEmptyView(5);
        } else {
            adapter.addAll(data);

        }
    }

    private void setupRecyclerView(RecyclerArrayAdapter adapter) {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setAdapterWithProgress shows a progress view until the adapter first receives data.
        mEasyRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new MessageListItemListener(this));
        // Registers this activity as the OnLoadMoreListener that the footer calls at the end of
        // the list.
        adapter.setMore(R.layout.layout_rv_load_more, this);
        adapter.setError(R.layout.layout_error).setOnClickListener(new MessageListRetryListener(this,adapter));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here, and then a GroupEvent carrying this groupId is posted for
        // MessageCenterActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            EventBus.getDefault().post(new GroupEvent(groupId));
        }
        return super.onKeyDown(keyCode, event);
    }
}
