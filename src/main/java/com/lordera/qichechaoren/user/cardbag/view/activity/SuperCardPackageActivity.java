/*
 * Shows a super card package screen whose cards come from a presenter. onCreate builds the MVP
 * delegate, inflates the list layout, creates the presenter and then the adapter, and asks for the
 * card info behind a loading indicator; onRestart asks again. The presenter answers through
 * showPackage, which sets the title once, fills the city, store and notice header, and rebuilds
 * the list with a blank placeholder first, unused cards next and used cards last. showHtml shows
 * HTML in a WebView inside a TopDeleteDialog. onDestroy cancels the network requests tagged with
 * this activity's name and tears down the adapter and the presenter.
 */
package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.mvp.BaseView;
import com.lordera.qichechaoren.framework.base.mvp.BaseViewImpl;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.dialog.TopDeleteDialog;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.presenter.SuperCardPackagePresenter;
import com.lordera.qichechaoren.user.card.presenter.SuperCardPackagePresenterImpl;
import com.lordera.qichechaoren.user.cardbag.view.SuperCardPackageAdapter;
import com.lordera.qichechaoren.user.card.view.SuperCardPackageView;
import com.lordera.qichechaoren.user.cardbag.bean.CardItem;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardPackage;

import java.util.ArrayList;
import java.util.List;

public class SuperCardPackageActivity extends BaseActivity implements SuperCardPackageView {

    RecyclerView recyclerView;
    LinearLayout storeAndCityLayout;

    /**
     * Header layout from initView; the city, shop and notice views below are all looked up inside
     * it, not in the activity layout.
     */
    View cityHeaderView;

    //顶部城市列表
    TextView suitableCityText;
    LinearLayout suitableCityLayout;
    TextView suitableShopText;
    LinearLayout suitableShopLayout;
    TextView useNoticeText;
    LinearLayout useNoticeLayout;
    TextView cityText;
    TextView storeText;

    /**
     * A new dialog is made by every prepareDialog call; the old one is dismissed first if it is
     * still showing.
     */
    TopDeleteDialog dialog;
    TextView titleText = null;
    TextView otherText = null;

    //弹出框
    View dialogView = null;
    /**
     * Inflated once and reused by every dialog, then set to null in onDestroy.
     */
    LinearLayout dialogContainer = null;
    View listHeaderView;

    private RecyclerArrayAdapter.ItemView footerView;
    //采用将CardItem的adapter的方式来实现
    public SuperCardPackageAdapter cardPresenter;
    /**
     * Must exist before initView runs, because the adapter is built with it.
     */
    SuperCardPackagePresenter cardModel;
    private BaseView mvpDelegate;

    /**
     * 准备好dialog
     */
    private void prepareDialog() {
        // The field is about to be overwritten, so a dialog that is still showing is dismissed
        // while it can still be reached.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new TopDeleteDialog(this);
        if (dialogView == null) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.user_super_card_dialog, null);
        }

        if (dialogContainer == null) {
            dialogContainer = (LinearLayout) dialogView.findViewById(R.id.ll_super_card_dialog);
        }

        // The container is reused across calls, so earlier content is removed to keep one WebView
        // from piling onto another.
        dialogContainer.removeAllViews();
    }

    private void initFooter() {
        footerView = new SuperCardFooter(this);
    }

    private void showDialog() {
        // Skips attaching content when the activity is finishing or no dialog has been prepared.
        if (!isFinishing() && dialog != null) {
            dialog.setCustomView(dialogView);
        }
    }

    /**
     * 标记出每种类型的第一张卡
     */
    private void markFirstCards(List<CardItem> itemList) {
        // Flags at most one card per type in the given list: the first service card, the first
        // goods card and the first maintenance card. For [goods, service, goods, maintenance] the
        // items at 0, 1 and 3 get the value 1. Cards that are not first are left unchanged, not
        // reset.
        if (itemList == null || itemList.isEmpty()) {
            return;
        }

        boolean firstServiceCard = false;
        boolean firstGoodsCard = false;
        boolean firstMaintenanceCard = false;

        for (CardItem item : itemList) {
            if (!firstServiceCard && item.isServiceType()) {
                item.setFirstSuperCard(1);
                firstServiceCard = true;
                // After a match the item is not tested against the other types, so a single card
                // counts as the first of one type at most.
                continue;
            }

            if (!firstGoodsCard && item.isGoodsType()) {
                item.setFirstSuperCard(1);
                firstGoodsCard = true;
                continue;
            }

            if (!firstMaintenanceCard && item.isMaintenanceType()) {
                item.setFirstSuperCard(1);
                firstMaintenanceCard = true;
            }
        }

    }

    private void bindSupportViews(SuperCardPackage superCardPackage) {
        if (superCardPackage == null) {
            return;
        }

        // The header rows are enabled and their texts shown only once package data has arrived;
        // each click listener holds this activity.
        suitableCityLayout.setEnabled(true);
        cityText.setVisibility(View.VISIBLE);
        suitableCityLayout.setOnClickListener(new SuitableCityClickListener(this));

        suitableShopLayout.setEnabled(true);
        storeText.setVisibility(View.VISIBLE);
        suitableShopLayout.setOnClickListener(new SuitableShopClickListener(this));

        useNoticeLayout.setOnClickListener(new UseNoticeClickListener(this));
    }

    private void initData() {
        // Loading is shown here and hidden through dismissLoading when the presenter calls back.
        LoadingHelper.getInstance().show(this);
        cardModel.beginLoadCardInfo();
    }

    private void initView() {
        // container is inherited from BaseActivity; attachToRoot is false, so this view is not
        // added to it.
        cityHeaderView = getLayoutInflater().inflate(R.layout.user_super_card_package_city, container, false);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        storeAndCityLayout = (LinearLayout) findViewById(R.id.ll_store_and_city);

        suitableCityText = (TextView) cityHeaderView.findViewById(R.id.tv_suitable_city);
        suitableCityLayout = (LinearLayout) cityHeaderView.findViewById(R.id.ll_suitable_city);
        suitableShopText = (TextView) cityHeaderView.findViewById(R.id.tv_suitable_shop);
        suitableShopLayout = (LinearLayout) cityHeaderView.findViewById(R.id.ll_suitable_shop);
        useNoticeText = (TextView) cityHeaderView.findViewById(R.id.tv_use_notication);
        useNoticeLayout = (LinearLayout) cityHeaderView.findViewById(R.id.ll_use_notication);
        cityText = (TextView) cityHeaderView.findViewById(R.id.tv_city_text);
        storeText = (TextView) cityHeaderView.findViewById(R.id.tv_store_text);

        // The adapter gets the presenter as well, so the presenter must already be built.
        cardPresenter = new SuperCardPackageAdapter(this, cardModel);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(cardPresenter);
    }

    @Override
    public void showLoading() {
        mvpDelegate.showLoading();
    }

    @Override
    public Activity getViewActivity() {
        return mvpDelegate.getViewActivity();
    }

    @Override
    public Bundle getBundle() {
        return mvpDelegate.getBundle();
    }

    @Override
    public Context getContext() {
        return mvpDelegate.getContext();
    }

    @Override
    public void dismissLoading() {
        LoadingHelper.getInstance().dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, because getContext, getBundle and the other view methods forward to it.
        mvpDelegate = new BaseViewImpl(this, SuperCardPackageActivity.class.getSimpleName());
        // The two-argument inflate attaches the layout to container, and this happens before
        // initView looks up mRecyclerView and ll_store_and_city by id.
        listHeaderView = getLayoutInflater().inflate(R.layout.user_super_card_package_list, container);

        cardModel = new SuperCardPackagePresenterImpl(SuperCardPackageActivity.class.getSimpleName(), this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("SuperCardPackageActivity");
        dialogView = null;
        dialogContainer = null;
        cardPresenter.destroy();
        cardModel.destory();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to the foreground reloads the package, so showPackage runs again and
        // rebuilds the list.
        LoadingHelper.getInstance().show(this);
        cardModel.beginLoadCardInfo();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // When the UI is hidden the adapter is torn down; the next bindCardList, reached through
        // the reload in onRestart, calls beginCountDownTime again.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            cardPresenter.destroy();
        }
    }

    /**
     * title， 如果已经存在， 则不更新
     */
    @Override
    public void showPackage(final SuperCardPackage superCardPackage) {
        if (superCardPackage == null) {
            return;
        }

        //初次设置title才有效，否则不会冲洗设置
        if (TextUtils.isEmpty(tv_title.getText())) {
            setTitle(superCardPackage.getCardName());
        }

        // Header info is bound first and the card list second; both return early on null.
        bindSupportInfo(superCardPackage);
        bindCardList(superCardPackage);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void showHtml(String htmlContent) {
        // Prepares a fresh dialog and an empty container before the WebView is added.
        prepareDialog();

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The WebView is full width and 300dp tall, converted to pixels for the current screen.
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 300.0F)));
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The HTML string is loaded with a null base URL and no history URL, decoded as UTF-8.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        dialogContainer.addView(webView);

        showDialog();
    }

    private void mergeCardItems(SuperCardPackage superCardPackage) {
        if (superCardPackage == null) {
            return;
        }

        //已使用卡券同样需要标记
        List<CardItem> usedItemList = superCardPackage.getUsedItems();
        // Used cards are marked on their own, so the combined list can flag two cards of one type,
        // one among the unused and one among the used.
        markFirstCards(usedItemList);

        //在可用卡券之后添加已使用卡券
        List<CardItem> unUsedItemList = superCardPackage.getUnUsedItems();
        markFirstCards(unUsedItemList);
        // Used cards are appended in place to the list the getter returned, and only when that
        // list exists and there are used cards. bindCardList reads getUnUsedItems again
        // afterwards, so the used cards appear only if the getter hands back the same list object.
        if (unUsedItemList != null && usedItemList != null && !usedItemList.isEmpty()) {
            unUsedItemList.addAll(usedItemList);
        }
    }

    private void bindSupportInfo(SuperCardPackage superCardPackage) {
        if (superCardPackage == null) {
            return;
        }

        //显示适用地区，适用门店设置
        suitableCityText.setText(superCardPackage.getSupportArea());
        suitableShopText.setText(superCardPackage.getSupportStore());

        bindSupportViews(superCardPackage);
    }

    private void bindCardList(SuperCardPackage superCardPackage) {
        if (superCardPackage == null) {
            return;
        }

        mergeCardItems(superCardPackage);

        //清空data
        cardPresenter.clear();

        // 首项为空的占位CardItem
        List<CardItem> cardList = new ArrayList<CardItem>();
        // A blank CardItem always takes position 0, so with 2 unused and 1 used card the adapter
        // gets 4 items.
        cardList.add(new CardItem());
        if (superCardPackage.getUnUsedItems() != null) {
            cardList.addAll(superCardPackage.getUnUsedItems());
        }

        cardPresenter.addAll(cardList);
        // The countdown starts only after the new items are in the adapter.
        cardPresenter.beginCountDownTime(this);

        storeAndCityLayout.setVisibility(View.GONE);

        //添加footer
        if (cardPresenter.getFooterCount() == 0) {
            initFooter();
            cardPresenter.addFooter(footerView);
        }
    }

    @Override
    public void showToast(String msg, Object... objects) {
        mvpDelegate.showToast(msg, objects);
    }

    @Override
    public void showToastRes(int resId, Object... objects) {
        mvpDelegate.showToastRes(resId, objects);
    }

    @Override
    public String getViewTag() {
        return mvpDelegate.getViewTag();
    }
}
