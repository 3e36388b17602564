/*
 * Shows the user's card tickets in a pull-to-refresh list, with links to the usage rules page and
 * a customer-service call dialog. onCreate inflates the layout, wires the views, then creates the
 * list presenter and posts an AutoRefreshTask onto the refresh frame. Pull-down asks the presenter
 * for the list, and the result comes back through showCardTickets. Pull-up loads more pages while
 * the presenter reports more, otherwise it appends an end-of-list footer. The BaseView methods are
 * forwarded to a BaseViewImpl delegate.
 */
package com.lordera.qichechaoren.user.cardticket;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.mvp.BaseView;
import com.lordera.qichechaoren.framework.base.mvp.BaseViewImpl;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardticket.bean.CardListBean;
import com.lordera.qichechaoren.user.cardticket.presenter.ICardTicketPresenter;
import com.lordera.qichechaoren.user.cardticket.presenter.CardTicketListPresenterImpl;

import java.util.List;

public class CardTicketActivity extends BaseActivity implements PtrHandler, CardTicketView, View.OnClickListener {


    /**
     * 卡券使用规则地址
     */
    private static final String cardExplainUrl = ApiUrls.H5_BASE_URL + "appstatic/cportcomproblom/cardExplain.shtml";

    TextView contactView;
    TextView ruleView;

    PtrClassicFrameLayoutWithQCCRHeader ptrFrameLayout;
    RecyclerView recyclerView;

    CardTicketAdapter adapter;
    /**
     * Generic BaseView delegate that the showMessage, closeView and getter overrides forward to;
     * the list requests go through cardTicketPresenter instead.
     */
    BaseView presenter;
    ICardTicketPresenter cardTicketPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the container inherited from BaseActivity, so the views found in initView
        // exist only after this line.
        getLayoutInflater().inflate(R.layout.user_activity_card_ticket, container);
        initView();
        // initView must run first because initData posts to ptrFrameLayout, which initView
        // assigns.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        cardTicketPresenter = new CardTicketListPresenterImpl(this);
        // Posting puts the task on the frame's message queue, so it runs after onCreate returns
        // instead of during setup.
        ptrFrameLayout.post(new AutoRefreshTask(this));
    }

    private void initView() {
        setTitle(R.string.user_card_ticket_title);
        contactView = (TextView) findViewById(R.id.card_ticket_contact);
        ruleView = (TextView) findViewById(R.id.card_ticket_rule);
        ptrFrameLayout = (PtrClassicFrameLayoutWithQCCRHeader) findViewById(R.id.mPullRefreshView);
        recyclerView = (RecyclerView) findViewById(R.id.lv_card_ticket);

        // The activity is its own PtrHandler, so pull gestures call the check methods,
        // onRefreshBegin and onLoadBegin below.
        ptrFrameLayout.setPtrHandler(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CardTicketAdapter(this);
        recyclerView.setAdapter(adapter);
        // The forwarding BaseView methods depend on this assignment.
        presenter = new BaseViewImpl(this, "CarTicketActivity");

        ruleView.setOnClickListener(this);
        contactView.setOnClickListener(this);
    }

    @Override
    public void showMessage(String content, Object... bundle) {
        presenter.showMessage(content, bundle);
    }

    @Override
    public void showMessage(int id, Object... bundle) {
        presenter.showMessage(id, bundle);
    }

    @Override
    public void closeView() {
        presenter.closeView();
    }

    @Override
    public Activity getHostActivity() {
        return presenter.getHostActivity();
    }

    @Override
    public Context getContext() {
        return presenter.getContext();
    }

    @Override
    public Bundle getBundle() {
        return presenter.getBundle();
    }

    @Override
    public String getViewTag() {
        return presenter.getViewTag();
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        //上拉加载更多
        if (cardTicketPresenter.hasMore()) {
            cardTicketPresenter.loadMore();
        } else {
            completeRefresh();
            // 添加加载到底布局
            if (!(adapter.getItem(adapter.getCount() > 0 ? adapter.getCount() - 1 : 0) instanceof String)) {
                adapter.add("");
            }
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refreshes the first page; the response is delivered through showCardTickets.
        cardTicketPresenter.getCardTicketList();
    }

    @Override
    public void showCardTickets(List<CardListBean> monthDataBeanList) {
        // Stops both spinners before checking the data, so a null or empty result still ends the
        // refresh.
        completeRefresh();
        // A null or empty list leaves the current items on screen. Otherwise the adapter is
        // cleared and refilled, which also drops any "" footer.
        if (monthDataBeanList != null && monthDataBeanList.size() > 0) {
            adapter.clear();
            adapter.addAll(monthDataBeanList);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_ticket_rule) {
            RouteHelper.openWebPage(mContext, cardExplainUrl);
        } else if (v.getId() == R.id.card_ticket_contact) {
            // Opens the call dialog with the service phone, a title, and the service-hours string.
            CustomerServiceDialog.showCallDialogWithHours(mContext, CustomerServiceDialog.getServicePhone(), "联系客服", mContext.getString(R.string.call_time));
        }
    }

    /**
     * 释放刷新、加载更多请求
     */
    private void completeRefresh() {
        // Ends both load and refresh states because this one method is used by the pull-down path
        // and the pull-up path alike.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.loadComplete();
            ptrFrameLayout.refreshComplete();
        }
    }
}
