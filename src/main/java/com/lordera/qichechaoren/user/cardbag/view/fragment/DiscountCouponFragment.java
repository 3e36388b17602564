/*
 * Shows the user's discount coupons under pull-to-refresh. The view is built once in onCreate and
 * kept in rootView, and each onCreateView returns that same view and asks the presenter for
 * coupons. Pull-down and pull-up set the presenter's refresh flag to true and false before
 * loading, and pull-up stops with a toast once the presenter reports no more data. The presenter
 * answers through showCoupons or showNetError, and the MVP view methods forward to a BaseViewImpl.
 */
package com.lordera.qichechaoren.user.cardbag.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.framework.base.mvp.BaseView;
import com.lordera.qichechaoren.framework.base.mvp.BaseViewImpl;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.card.presenter.CardBagPresenter;
import com.lordera.qichechaoren.user.baoyang.dialog.CouponAdapter;
import com.lordera.qichechaoren.user.card.view.DiscountCouponView;

import java.util.List;

public class DiscountCouponFragment extends Fragment implements PtrHandler, DiscountCouponView, View.OnClickListener {
    private View rootView;
    private RecyclerView recyclerView;
    private PtrFrameLayout refreshLayout;
    private CouponAdapter couponAdapter;
    private BaseView mvpDelegate;
    CardBagPresenter couponPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated in onCreate with no parent, so the views and the presenter exist
        // before onCreateView needs them.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.user_fragment_discount_coupon, null);
            initViews(rootView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every onCreateView, so each time the view is built again the coupons are
        // requested again; the presenter comes from initViews in onCreate.
        couponPresenter.loadCoupons();
        return rootView;
    }

    private void initViews(View v) {
        // Created before anything below calls getContext, which is overridden to go through this
        // delegate.
        mvpDelegate = new BaseViewImpl(getActivity(), DiscountCouponFragment.class.getSimpleName());
        couponPresenter = new CardBagPresenter(this);
        recyclerView = (RecyclerView) v.findViewById(R.id.mRecyclerView);
        refreshLayout = (PtrFrameLayout) v.findViewById(R.id.mPullRefreshView);
        refreshLayout.setPtrHandler(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new CouponAdapter(getContext());
        recyclerView.setAdapter(couponAdapter);
        v.findViewById(R.id.card_bag_explain).setOnClickListener(new CouponExplainClickListener(this));
        v.findViewById(R.id.click).setOnClickListener(new CouponClickListener(this));
    }

    @Override
    public void showExplain() {
        rootView.findViewById(R.id.click).setVisibility(View.VISIBLE);
    }

    @Override
    public void showCoupons(List<Object> list) {
        finishRefresh();
        // Each result replaces the adapter's whole content, whether it came from a refresh or from
        // a load-more.
        couponAdapter.clear();
        couponAdapter.addAll(list);
    }

    @Override
    public void onClick(View v) {
        // Sends two view ids to the presenter; any other id is ignored.
        int id = v.getId();
        if (id == R.id.rl_code_red) {
            couponPresenter.onCodeRedClick();
        } else if (id == R.id.toolbar_right_title) {
            couponPresenter.onRightTitleClick();
        }
    }

    @Override
    public void showLoading() {
        mvpDelegate.showLoading();
    }

    @Override
    public void hideLoading() {
        LoadingHelper.getInstance().dismiss();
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
    public void onRefreshBegin(PtrFrameLayout frame) {
        couponPresenter.setRefresh(true);
        couponPresenter.loadCoupons();
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // At the end of the data a toast is shown and both indicators are closed, without a
        // request.
        if (couponPresenter.isNoMoreData()) {
            ToastUtils.show(getContext(), getString(com.lordera.qichechaoren.framework.R.string.has_no_more_data));
            finishRefresh();
            return;
        }
        couponPresenter.setRefresh(false);
        couponPresenter.loadCoupons();
    }

    @Override
    public void showNetError() {
        // After a network error the loading dialog is dismissed and both pull indicators are
        // stopped.
        LoadingHelper.getInstance().dismiss();
        finishRefresh();
    }

    @Override
    public Activity getViewActivity() {
        return mvpDelegate.getViewActivity();
    }

    private void finishRefresh() {
        // Ends both directions, because the caller does not know whether a refresh or a load-more
        // was running.
        refreshLayout.loadComplete();
        refreshLayout.refreshComplete();
    }

    public void loadData() {
        couponPresenter.loadCoupons();
    }

    @Override
    public String getViewTag() {
        return mvpDelegate.getViewTag();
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
    public Bundle getBundle() {
        return mvpDelegate.getBundle();
    }

    @Override
    public Context getContext() {
        // Overrides Fragment.getContext, so each getContext call in this class, including those in
        // initViews, goes through the delegate.
        return mvpDelegate.getContext();
    }
}
