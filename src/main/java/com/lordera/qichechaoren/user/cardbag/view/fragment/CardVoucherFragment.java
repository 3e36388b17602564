/*
 * Shows the user's card vouchers as a paged list with pull-to-refresh. initViews builds the
 * CardBagPresenter and adapter, shows a loading indicator and asks for the first page. Pulling
 * down resets to page 1, and pulling up asks for more unless the presenter has flagged the end.
 * showCards handles every result: a panel offering expired cards when only invalid cards exist, an
 * empty view, a switch to loading old data through setEmptyState, or new rows plus a no-more
 * footer on a short page. Before each load the refreshing flag is copied to the presenter with
 * setRefresh, and pageIndex chooses the argument given to loadCards.
 */
package com.lordera.qichechaoren.user.cardbag.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.user.card.presenter.CardBagPresenter;
import com.lordera.qichechaoren.user.card.view.CardVoucherAdapter;
import com.lordera.qichechaoren.user.card.view.CardVoucherView;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardBean;

public class CardVoucherFragment extends Fragment implements CardVoucherView, PtrHandler {
    private RecyclerView cardListView;
    private PtrFrameLayout refreshView;
    private View explainView;
    private LinearLayout emptyView;
    CardBagPresenter cardPresenter;
    CardVoucherAdapter cardAdapter;
    View expiredFooterView;
    TextView expiredButton;
    LinearLayout contentFrame;
    /**
     * 1 for the normal list and 0 once setEmptyState has run; onLoadBegin then passes 1 or 0 to
     * loadCards, and onRefreshBegin sets it back to 1.
     */
    int pageIndex;
    /**
     * True for first-page and refresh loads and false for load-more; it goes to the presenter and
     * to updateCards.
     */
    boolean refreshing;
    private RecyclerArrayAdapter.ItemView noMoreFooter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.lordera.qichechaoren.user.R.layout.user_fragment_card_voucher, container, false);

        initViews(view);

        return view;
    }

    private void initAdapter() {
        cardAdapter = new CardVoucherAdapter(getContext());

        // The adapter is its own item click listener.
        cardAdapter.setOnItemClickListener(cardAdapter);

        // The error layout and its retry click are set before the adapter is attached to the list.
        cardAdapter.setError(R.layout.view_error).setOnClickListener(new ErrorClickListener(this));
        cardListView.setAdapter(cardAdapter);
    }

    /**
     * 添加footer
     */
    private void addNoMoreFooter(SuperCardBean superCardBean) {
        if (superCardBean == null) {
            return;
        }

        noMoreFooter = new NoMoreFooter(this, superCardBean);
        // Footers are cleared first, so the list never shows more than one no-more footer.
        if (cardAdapter.getFooterCount() > 0) {
            cardAdapter.removeAllFooter();
        }
        cardAdapter.addFooter(noMoreFooter);
    }

    private void initViews(View view) {
        cardPresenter = new CardBagPresenter(CardVoucherFragment.this.getClass().getSimpleName(), this);
        cardListView = (RecyclerView) view.findViewById(com.lordera.qichechaoren.user.R.id.card_list);
        cardListView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView = (PtrFrameLayout) view.findViewById(com.lordera.qichechaoren.user.R.id.mPullRefreshView);
        contentFrame = (LinearLayout) view.findViewById(com.lordera.qichechaoren.user.R.id.content_frame);
        emptyView = (LinearLayout) view.findViewById(com.lordera.qichechaoren.user.R.id.ll_empty_view);
        explainView = view.findViewById(com.lordera.qichechaoren.user.R.id.card_bag_explain);
        refreshView.setPtrHandler(this);
        initAdapter();
        // Page 1 and empty data are set up before the first request, and the loading shown here is
        // dismissed in showCards.
        pageIndex = 1;
        cardAdapter.clearData();

        explainView.setOnClickListener(new CardVoucherExplainClickListener(this));

        LoadingHelper.getInstance().show(getContext());
        loadFirstPage();
    }

    public void loadFirstPage() {
        refreshing = true;
        cardPresenter.setRefresh(refreshing);
        cardPresenter.loadCards(pageIndex, getContext());
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer) {
        return PtrHelper.checkContentCanBePulledUp(frame, content, footer);
    }

    @Override
    public void completeRefresh() {
        refreshView.refreshComplete();
        refreshView.loadComplete();
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // At the end of the data a toast is shown and completeRefresh closes the pull-up
        // indicator, which would otherwise stay open.
        if (cardPresenter.isNoMoreData()) {
            ToastUtils.show(getContext(), getString(R.string.has_no_more_data));
            completeRefresh();
            return;
        }
        refreshing = false;
        cardPresenter.setRefresh(refreshing);
        // Page 1 keeps calling loadCards with 1; after setEmptyState has set pageIndex to 0 the
        // call uses 0.
        if (pageIndex == 1) {
            cardPresenter.loadCards(1, getContext());
        } else {
            cardPresenter.loadCards(0, getContext());
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageIndex = 1;
        loadFirstPage();
    }

    @Override
    public void showError() {
        // A failed request enables the expired-card button again, since setEmptyState disabled it.
        if (expiredButton != null) {
            expiredButton.setEnabled(true);
        }
        ToastUtils.show(getContext(), getResources().getString(R.string.text_home_error));
    }

    @Override
    public void showCards(SuperCardBean superCardBean) {
        // Refresh completion and loading dismissal come before the null check, so a null result
        // still ends both.
        completeRefresh();
        LoadingHelper.getInstance().dismiss();

        // The expired-card panel from an earlier callback is removed each time, so it is never
        // added twice.
        if (expiredFooterView != null) {
            contentFrame.removeView(expiredFooterView);
        }
        if (superCardBean == null) {
            return;
        }

        // Invalid cards flagged (1) and no valid cards: the pull-to-refresh list is hidden and a
        // panel with a show-expired-cards button is added to contentFrame instead.
        if (superCardBean != null && superCardBean.getHasInvalidCard() == 1 && (superCardBean
                .getAppUserCardInfoRos() == null || superCardBean.getAppUserCardInfoRos().size() == 0)) {
            expiredFooterView = LayoutInflater.from(getContext()).inflate(com.lordera.qichechaoren.user.R.layout
                    .user_super_card_list_foot, null);
            expiredButton = (TextView) expiredFooterView.findViewById(com.lordera.qichechaoren.user.R.id
                    .tv_show_expired_card);
            expiredButton.setEnabled(true);

            expiredButton.setOnClickListener(new ShowExpiredCardClickListener(this));

            expiredButton.setVisibility(View.VISIBLE);
            expiredButton.setEnabled(true);
            // The panel spans the full width and wraps its content in height.
            expiredFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            refreshView.setVisibility(View.GONE);
            contentFrame.addView(expiredFooterView);
            // The list is hidden in this case, so the no-more footer is taken out of it as well.
            if (noMoreFooter != null) {
                cardAdapter.removeFooter(noMoreFooter);
                cardAdapter.notifyDataSetChanged();
            }

        } else {
            if (expiredButton != null) {
                expiredButton.setEnabled(true);
            }

            // This case needs an empty result on page 1 both here and in the presenter. A flag of
            // 0 shows the empty view; any other value other than 1 (1 is handled above) keeps the
            // list and loads old data through setEmptyState.
            if ((superCardBean.getAppUserCardInfoRos() == null || superCardBean
                    .getAppUserCardInfoRos().size() == 0) &&
                    (pageIndex == 1) && cardPresenter.getCurrentPage() == 1) {
                if (superCardBean.getHasInvalidCard() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                    cardPresenter.setNoMoreData(true);
                    setEmptyState(true, refreshing);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Any other result reaches the adapter; a page shorter than AppConstants.PAGE_SIZE
                // counts as the last, gets the no-more footer and flags the end in the presenter.
                cardAdapter.updateCards(refreshing, pageIndex, superCardBean.getAppUserCardInfoRos());
                if (superCardBean.getAppUserCardInfoRos().size() < AppConstants.PAGE_SIZE) {
                    addNoMoreFooter(superCardBean);
                    cardPresenter.setNoMoreData(true);
                } else {
                    cardPresenter.setNoMoreData(false);
                    if (cardAdapter.getFooterCount() > 0) {
                        cardAdapter.removeAllFooter();
                    }
                }
            }
        }
    }


    /**
     * Switches the list to old data: pageIndex becomes 0, so later pull-ups call loadCards with 0.
     * The field takes isLoadOldData, but the presenter gets the refreshing argument, which from
     * showCards is the field's value before this call. The expired-card button is disabled until
     * showError enables it again.
     */
    final void setEmptyState(boolean isLoadOldData, boolean refreshing) {
        pageIndex = 0;
        this.refreshing = isLoadOldData;
        if (cardAdapter != null && cardAdapter.getFooterCount() > 0) {
            cardAdapter.removeAllFooter();
        }
        cardPresenter.setRefresh(refreshing);
        if (expiredButton != null) {
            expiredButton.setEnabled(false);
        }
        cardPresenter.loadCards(0, getContext());

    }
}
