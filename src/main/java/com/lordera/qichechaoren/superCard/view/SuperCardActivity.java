/*
 * Shows the user's super cards in a paged list and lets the user add a card by typing its number.
 * The presenter does the requests and reports back through the SuperCardView callbacks.
 * onCardsLoaded fills the adapter or swaps in an empty or invalid-card layout, onRefreshComplete
 * stops the loading indicators, and the error callbacks show a toast or dialog. The refresh
 * handlers and the load callback share pageIndex, refreshing and totalPage. A restart, a pull
 * refresh or a code-0 error sets pageIndex to 0 and calls loadCards with 1 again, and onDestroy
 * cancels pending requests by the presenter's tag.
 */
package com.lordera.qichechaoren.superCard.view;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.superCard.model.bean.SuperCardBean;
import com.lordera.qichechaoren.superCard.presenter.SuperCardPresenter;
import com.lordera.qichechaoren.superCard.presenter.SuperCardPresenterImpl;
import com.lordera.qichechaoren.superCard.view.adapter.SuperCardAdapter;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.TipDialog;

public class SuperCardActivity extends BaseActivity implements PtrHandler, SuperCardView {

    @Bind(R.id.et_supercard_leftview)
    EditText etSuperCardLeftView;
    @Bind(R.id.tv_supercard_rightview)
    TextView tvSuperCardRightView;
    @Bind(R.id.tv_empty_text)
    TextView tvEmptyText;
    @Bind(R.id.pull_refreshview)
    PtrFrameLayout mPullRefreshView;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @Bind(R.id.content_layout)
    FrameLayout mContentLayout;

    SuperCardPresenter cardPresenter;
    SuperCardAdapter adapter;
    /**
     * Total page count from the last bean that passed the invalid-card check in onCardsLoaded;
     * onLoadBegin compares the presenter's page with it to decide whether more can load.
     */
    private int totalPage;
    private boolean initialized = false;

    /**
     * Invalid-card tip layout placed in mContentLayout; it is kept so the next onCardsLoaded can
     * remove it before deciding again.
     */
    View emptyContentView;
    TextView tvInvalidCardTip;
    /**
     * Mirrors the flag last passed to cardPresenter.setRefreshing: true for a pull or code-0
     * reload from the first page, false for a load-more request.
     */
    boolean refreshing;
    int pageIndex;
    /**
     * Created on first use by showErrorDialog and reused for every later error.
     */
    TipDialog errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base class's contentContainer, and binding has to come after it
        // so the bound fields point at the inflated views.
        getLayoutInflater().inflate(2130969097, contentContainer);
        ButterKnife.bind(this);
        initPresenter();
    }

    private void initPresenter() {
        // The tag given here is the one onDestroy passes to cancelRequest, so the two strings have
        // to stay equal.
        cardPresenter = new SuperCardPresenterImpl("SuperCardActivity", this);
        // initView already calls loadCards, so the presenter must exist before it runs.
        initView();
        initAdapter();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onCreate normally sets the presenter; this rebuilds it, together with the view setup and
        // the adapter, only when it is missing.
        if (cardPresenter == null) {
            initPresenter();
        }
        pageIndex = 0;
        LoadingHelper.getInstance().show(this);
        // Resetting the adapter together with pageIndex makes the reload start from an empty first
        // page instead of adding to the old items.
        adapter.reset();
        cardPresenter.loadCards(1, this);
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("SuperCardActivity");
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick(R.id.tv_supercard_rightview)
    public void submitCardNum(View v) {
        String number = etSuperCardLeftView.getText().toString();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden before validation, so it closes on both the empty-input path and
        // the submit path.
        imm.hideSoftInputFromWindow(etSuperCardLeftView.getWindowToken(), 0);
        // An empty number only shows a toast; nothing is sent to the presenter.
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(this, getString(2131296532));
        } else {
            cardPresenter.submitCard(number, this);
        }
    }

    private void initView() {
        setTitle(2131297446);
        rightButton.setText(2131297229);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(getResources().getColor(2131689805));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The activity itself answers the pull frame's refresh and load callbacks.
        mPullRefreshView.setPtrHandler(this);
        // The first page request starts here; onRefreshComplete dismisses this loading overlay.
        LoadingHelper.getInstance().show(this);
        cardPresenter.loadCards(1, this);
        initialized = true;
    }

    private void initAdapter() {
        adapter = new SuperCardAdapter(this);
        // The adapter serves as its own load-more adapter, and the footer view it creates gets a
        // click listener that holds this activity.
        adapter.setLoadMoreAdapter(adapter);
        adapter.createFooterView(2130969162).setOnClickListener(new FooterClickListener(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCardsLoaded(SuperCardBean bean) {
        // The tip layout from the previous result is removed first, so mContentLayout never holds
        // more than one.
        if (emptyContentView != null) {
            mContentLayout.removeView(emptyContentView);
        }

        // 没有可用卡但有失效卡时显示提示布局
        if (bean != null && bean.resultList != null && bean.resultList.size() > 0
            && bean.resultList.get(0) != null
            && bean.resultList.get(0).hasInvalidCard != 0
            && bean.resultList.get(0).appCardInfoRO.size() == 0) {
            // The condition reads resultList.get(0) only after checking that resultList is
            // non-null and non-empty.
            emptyContentView = LayoutInflater.from(this).inflate(2130969098,
                                                                 null);
            tvInvalidCardTip = (TextView) emptyContentView.findViewById(R.id.tv_invalid_card_tip);
            if (bean.resultList.get(0).hasInvalidCard == 0) {
                tvInvalidCardTip.setVisibility(View.GONE);
                tvInvalidCardTip.setEnabled(false);
            } else {
                tvInvalidCardTip.setVisibility(View.VISIBLE);
                tvInvalidCardTip.setEnabled(true);
                bindTipClick(tvInvalidCardTip);
            }
            // The layout was inflated with no parent, so it needs layout params before it is
            // added.
            emptyContentView.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                    FrameLayout.LayoutParams.WRAP_CONTENT)
            );
            bindTipClick(tvInvalidCardTip);
            mContentLayout.addView(emptyContentView);

            // The SuperCardFooterItem from addHeaderView is taken out of the list, because this
            // result has no usable cards.
            if (headerView != null) {
                adapter.removeFooter(headerView);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (tvInvalidCardTip != null) {
                tvInvalidCardTip.setEnabled(true);
            }
            if (bean != null) {
                // A missing or empty card list shows the empty text only on the very first page,
                // meaning pageIndex 0 and presenter page 1; on any other page it falls to the else
                // branch instead.
                if ((bean.resultList == null || bean.resultList.size() == 0 || bean.resultList.get(0) == null ||
                     bean.resultList.get(0).appCardInfoRO == null ||
                     bean.resultList.get(0).appCardInfoRO.size() == 0)
                    && pageIndex == 0
                    && cardPresenter.getPage() == 1) {
                    tvEmptyText.setVisibility(View.VISIBLE);
                    mPullRefreshView.setVisibility(View.GONE);
                } else {
                    // Returning here skips both the totalPage update and the right-button binding.
                    if (bean.resultList == null || bean.resultList.size() == 0) {
                        return;
                    }
                    tvEmptyText.setVisibility(View.GONE);
                    mPullRefreshView.setVisibility(View.VISIBLE);

                    // pageIndex tells the adapter which page these items belong to.
                    adapter.setItems(pageIndex, bean.resultList.get(0).appCardInfoRO);
                    if (pageIndex == 0) {
                        // When the first page is also the last, for example totalPage 1 with
                        // presenter page 1, the SuperCardFooterItem is added; with totalPage 3 it
                        // is removed instead.
                        if (bean.totalPage <= cardPresenter.getPage()) {
                           addHeaderView(bean);
                        } else {
                            if (headerView != null) {
                                adapter.removeFooter(headerView);
                            }
                        }
                    }
                }
                // Every non-null bean that gets here updates totalPage, including the empty-text
                // case.
                totalPage = bean.totalPage;
                bindRightClick(bean);
            }
        }
    }

    /**
     * Builds a SuperCardFooterItem from the bean and makes it the adapter's only footer, so
     * repeated first-page loads never stack copies.
     */
    private void addHeaderView(SuperCardBean bean) {
        if (bean != null) {
            headerView = new SuperCardFooterItem(this, bean);

            if (adapter.getFooterCount() > 0) {
                adapter.removeAllFooters();
            }
            adapter.addFooter(headerView);
        }
    }

    /**
     * Holds the item last built by addHeaderView; it is added and removed as an adapter footer.
     */
    RecyclerArrayAdapter.ItemView headerView;

    private void bindTipClick(TextView tvInvalidCardTip) {
        tvInvalidCardTip.setOnClickListener(new InvalidCardClickListener(this, tvInvalidCardTip));
    }

    /**
     * The listener is attached only while the button has none, so it keeps the first bean with a
     * non-null resultList and later loads don't replace it.
     */
    private void bindRightClick(final SuperCardBean bean) {
        if (bean != null && bean.resultList != null && !ViewCompat.hasOnClickListeners(rightButton)) {
            rightButton.setOnClickListener(new RightTitleClickListener(this, bean));
        }
    }

    @Override
    public void onLoadError() {
        if (tvInvalidCardTip != null) {
            tvInvalidCardTip.setEnabled(true);
        }
        ToastUtils.show(getApplicationContext(), getResources().getString(2131297298));
    }

    @Override
    public void onRefreshComplete() {
        LoadingHelper.getInstance().dismiss();
        // The null check covers a callback that arrives after unbind has cleared the bound views.
        if (mPullRefreshView != null) {
            mPullRefreshView.refreshComplete();
            mPullRefreshView.loadComplete();
        }
    }

    @Override
    public void onRequestError(int code, String msg) {
        // Code 0 shows the dialog and then reloads from the first page as a refresh; any other
        // code only shows the dialog.
        if (code == 0) {
            pageIndex = 0;
            refreshing = true;
            showErrorDialog(code, msg);
            cardPresenter.setRefreshing(refreshing);
            cardPresenter.loadCards(1, this);
        } else {
            showErrorDialog(code, msg);
        }
    }

    private void showErrorDialog(int code, String msg) {
        // The dialog is built once and reused; only its message, title and button text change, and
        // the title and button text depend on whether code is 0.
        if (errorDialog == null) {
            errorDialog = new TipDialog(SuperCardActivity.this);
        }
        errorDialog.setMessage(msg);
        if (code == 0) {
            errorDialog.setTitle(getString(2131297234));
            errorDialog.setButtonText(getResources().getString(2131297641));
            errorDialog.showDialog();
        } else {
            errorDialog.setTitle(getString(2131297233));
            errorDialog.setButtonText(getResources().getString(2131297673));
            errorDialog.showDialog();
        }
    }


    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Declines the pull-down start in every frame state.
        return false;
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull refresh resets to the first page and marks the presenter as refreshing before
        // requesting it.
        pageIndex = 0;
        refreshing = true;
        cardPresenter.setRefreshing(refreshing);
        cardPresenter.loadCards(1, this);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // With the presenter on page 2 of totalPage 2, the no-more toast shows and the indicators
        // stop; on page 1 of 2, the next request goes out with refreshing false.
        if (cardPresenter.getPage() >= totalPage) {
            ToastUtils.show(SuperCardActivity.this, getString(2131296639));
            onRefreshComplete();
        } else {
            refreshing = false;
            cardPresenter.setRefreshing(refreshing);
            if (pageIndex == 0) {
                cardPresenter.loadCards(1, SuperCardActivity.this);
            } else {
                cardPresenter.loadCards(0, SuperCardActivity.this);
            }
        }
    }

}
