/*
 * Shows the message-center list of message groups, with pull-to-refresh and an empty placeholder.
 * The activity builds a presenter tagged "MessageCenterActivity" and asks it to load groups. The
 * presenter answers through the MessageCenterView callbacks: onGroupsLoaded fills the adapter, and
 * onGroupsUpdated and onDeleteResult report the outcome of updates and deletes. A GroupEvent on
 * the EventBus starts an update and then a reload. The same tag is used in onDestroy to cancel
 * outstanding requests, and the activity unregisters from the bus there.
 */
package com.lordera.qichechaoren.message.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.event.GroupEvent;
import com.lordera.qichechaoren.message.adapter.MessageCenterAdapter;
import com.lordera.qichechaoren.message.presenter.MessageCenterPresenter;
import com.lordera.qichechaoren.message.presenter.MessageCenterPresenterImpl;
import com.lordera.qichechaoren.message.model.bean.AppMsgGroup;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.EmptyLayout;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;
import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 描述：消息中心列表页面
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener, PtrHandler, MessageCenterView {

    @Bind(R.id.rv_recyclerview)
    RecyclerView mEasyRecyclerView;
    @Bind(R.id.ptr_layout)
    PtrFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @Bind(R.id.ll_message_layout)
    LinearLayout ll_message_layout;
    /** 待删除条目的位置 */
    int pendingIndex;

    /**
     * The adapter is created in initRecyclerView and the presenter in onCreate; both must exist
     * before any presenter callback arrives.
     */
    MessageCenterAdapter adapter;
    MessageCenterPresenter presenter;
    /**
     * Tracks the empty placeholder currently in ll_message_layout, so that removeEmptyView can
     * take it out again.
     */
    private EmptyLayout messageEmptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_message_center, contentContainer);
        // Binding must follow the inflate into contentContainer, because the bound ids live in
        // that inflated layout.
        ButterKnife.bind(this, contentContainer);
        presenter = new MessageCenterPresenterImpl(this,"MessageCenterActivity");
        // Registering before loadData means a GroupEvent posted while the first load runs is still
        // received.
        EventBus.getDefault().register(this);
        initTitle(view);
        initRecyclerView();
        loadData();
    }

    private void initTitle(View view) {
        setTitle(R.string.notice);
    }

    private void initRecyclerView() {
        // Makes this activity the handler that decides whether pulling is allowed and reacts when
        // a refresh starts.
        mPtrClassicFrameLayout.setPtrHandler(this);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageCenterAdapter(this);
        mEasyRecyclerView.setAdapter(adapter);
        adapter.setCallback(adapter);
        adapter.setOnItemClickListener(new MessageCenterItemListener(this));
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The old rows are cleared first, so onGroupsLoaded appends the fresh groups to an empty
        // list instead of duplicating them.
        adapter.clear();
        mPtrClassicFrameLayout.autoRefresh();
        presenter.loadGroups(this);
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull-down refresh may begin only when the content is scrolled to its top, as judged by
        // PtrHelper.
        return PtrHelper.checkContentCanBePulledDown(frame,content,header);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        // Always returns false, so the frame never reports that a pull-up load may start, and
        // onLoadBegin stays empty.
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO analytics agent before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_empty:
                // Triggers the frame's refresh animation, which leads into onRefreshBegin and
                // reloads the groups.
                mPtrClassicFrameLayout.autoRefresh();
                break;
            default :
                break;
        }
    }

    /**
     * Receives GroupEvent from the EventBus, such as the one MessageListActivity posts when the
     * back key is pressed. It shows the loading indicator and passes the adapter's data to
     * presenter.updateGroups; the result comes back in onGroupsUpdated.
     */
    public void onEvent(GroupEvent event){
        adapter.clear();
        LoadingHelper.getInstance().show(this);
        this.presenter.updateGroups(this, adapter.getAllData());
    }

    @Override
    public void onGroupsUpdated(boolean success) {
        // On failure nothing is reloaded and the list stays as it is after the clear in onEvent.
        if (success) {
            adapter.clear();
            presenter.loadGroups(this);
        }
    }

    private void loadData() {
        LoadingHelper.getInstance().show(this);
        presenter.loadGroups(this);
    }

    @Override
    public void onGroupsLoaded(List<AppMsgGroup> data) {
        // Stops the pull header before the rows are replaced, so a refresh started by pulling ends
        // here.
        mPtrClassicFrameLayout.refreshComplete();
        removeEmptyView();
        adapter.addAll(data);
        // A null or empty result shows the empty placeholder with error type 5, the no-message
        // case.
        if(data == null || (data!= null && data.size() == 0)){
            showEmptyView(5);
        }
    }

    @Override
    public void onDeleteResult(boolean success) {
        if (success) {
            // pendingIndex must still point at the row the delete was sent for; removing the last
            // row leaves the count at 0 and brings back the placeholder.
            adapter.remove(pendingIndex);
            if (adapter.getCount() == 0) {
                showEmptyView(5);
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.delete_fail));
        }
    }

    @Override
    public void showEmptyView(int errorType) {
        // Removing the previous placeholder first keeps at most one EmptyLayout in
        // ll_message_layout.
        removeEmptyView();
        EmptyLayout emptyLayout = new EmptyLayout(this);
        messageEmptyLayout = emptyLayout;
        emptyLayout.setErrorType(errorType);
        emptyLayout.setErrorImag(R.drawable.nodata_messagecenter);
        emptyLayout.clearErrorImage();
        if(errorType == 5){
            // Only type 5 gets the no-message text; other types keep EmptyLayout's own message.
            emptyLayout.setErrorMessage(getString(R.string.no_immessage));
        }
        emptyLayout.setVisibility(View.VISIBLE);
        // Index 0 puts the placeholder above the list inside ll_message_layout.
        ll_message_layout.addView(emptyLayout, 0);
        emptyLayout.setOnClickListener(new EmptyLayoutClickListener(this,emptyLayout));
    }

    private void removeEmptyView() {
        if (messageEmptyLayout != null) {
            ll_message_layout.removeView(messageEmptyLayout);
            messageEmptyLayout = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests carrying the same tag that was given to the presenter in onCreate.
        QicheChaorenApplication.appService.cancelAll("MessageCenterActivity");
        EventBus.getDefault().unregister(this);
        if (mPtrClassicFrameLayout instanceof PtrClassicFrameLayoutWithQCCRHeader) {
            ((PtrClassicFrameLayoutWithQCCRHeader) mPtrClassicFrameLayout).refreshHeader();
        }
        // Views are released only after the header has been refreshed, because that step still
        // uses mPtrClassicFrameLayout.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
