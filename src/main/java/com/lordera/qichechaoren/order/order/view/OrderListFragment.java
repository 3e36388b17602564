/*
 * Fragment showing an order list with pull-down refresh and pull-up loading, acting as the view
 * for an OrderListPresenterImpl. onCreate makes the FragmentHost delegate and the presenter.
 * onCreateView builds the views, then calls the presenter's init and a first loadData(true). Pull
 * gestures call loadData with true for refresh and false for load-more, and results come back
 * through showOrderList and onLoadEmpty. Context, bundle, toasts, tag and finishing all go through
 * the delegate, so it must exist before any view work.
 */
package com.lordera.qichechaoren.order.order.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.framework.base.mvp.FragmentHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.presenter.OrderListPresenter;
import com.lordera.qichechaoren.order.presenter.OrderListPresenterImpl;

import java.util.List;

public class OrderListFragment extends Fragment implements  PtrHandler ,View.OnClickListener, OrderListView {

    private OrderAdapter orderAdapter;
    private OrderListPresenter orderPresenter;
    private PageHost baseDelegate;
    //订单列表
    RecyclerView orderList;

    PtrFrameLayout refreshView;

    TextView homeButton;
    LinearLayout emptyLayout;

    /**
     * The status is stored as a serializable argument under the key "orderStatus".
     */
    public static OrderListFragment newInstance(OrderStatus orderStatus){
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderStatus",orderStatus);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void showLoading() {
        // Only turns logging on through LogController; it shows no loading indicator.
        LogController.getInstance().enableLogging(getActivity());
    }

    /***
     * 获取当前activity
     */
    public Activity getPageActivity() {
        // Relies on baseDelegate, which is set in onCreate and is null before it.
        return baseDelegate.getActivity();
    }

    /**
     * 检测是否能够下拉刷新
     */
    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View footer) {
        // PtrHelper decides from the content's scroll position whether a pull-down may start.
        return PtrHelper.checkContentCanBePulledDown(frame, content, footer);
    }

    /**
     * 检测是否能够上拉加载更多
     */
    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer) {
        return PtrHelper.checkContentCanBePulledUp(frame, content, footer);
    }


    /***
     * 获取页面参数
     */
    @Override
    public Bundle getBundle() {
        return baseDelegate.getBundle();
    }

    /**
     * 刷新加载完成
     */
    @Override
    public void onLoadEmpty() {
        // Ends both the refresh and load-more animations and releases the log controller.
        LogController.getInstance().release();
        refreshView.refreshComplete();
        refreshView.loadComplete();
    }

    /**
     * 获取当前的上下文
     */
    @Override
    public Context getContext() {
        // initViews calls this for the layout manager and adapter, so onCreate must already have
        // created the delegate.
        return baseDelegate.getContext();
    }
    @Override
    public void onClick(View view) {
        // The home button stores "toHome" as true and finishes the hosting activity.
        if (view.getId() == R.id.tv_home) {
            AppPrefs.putBoolean("toHome",true);
            getPageActivity().finish();
        }else if(view.getId() == R.id.ll_empty){
            // The refresh view is hidden while the list is empty, so tapping the empty layout is
            // how the user retries. The null check covers taps before the views exist.
            if (refreshView != null) {
                refreshView.autoRefreshPost();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The delegate is created before the presenter, which receives this fragment as its view.
        baseDelegate = new FragmentHost(this, "OrderBaseFragment");
        orderPresenter = new OrderListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs first because the load started in initData may report through
        // showOrderList, which needs the adapter, empty layout and refresh view.
        View rootView = initViews(inflater, container);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the view hierarchy goes away.
        orderPresenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // false asks the presenter for the next page instead of a fresh first page.
        orderPresenter.loadData(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // true asks for a fresh first page.
        orderPresenter.loadData(true);
    }

    public void initData() {
        orderPresenter.init();
        //初始化订单数据
        orderPresenter.loadData(true);
        LogController.getInstance().enableLogging(getActivity());
    }

    @Override
    public void showOrderList(List<OrderRo> orderList) {
        // An empty result swaps the refresh view for the empty layout and leaves the adapter
        // unchanged. A non-empty one replaces the adapter's content with the given list instead of
        // appending to it.
        if(orderList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }else {
            refreshView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            orderAdapter.clear();
            orderAdapter.addAll(orderList);
        }
    }

    public View initViews(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.order_fragment_order_list, container, false);
        orderList = (RecyclerView) rootView.findViewById(R.id.orderList);
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        // 上拉，下拉加载组件
        refreshView = (PtrFrameLayout) rootView.findViewById(R.id.mPullRefreshView);
        TextView emptyView = (TextView) rootView.findViewById(R.id.tv_empty);
        homeButton = (TextView) rootView.findViewById(R.id.tv_home);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        // Routes pull gestures to onRefreshBegin and onLoadBegin, and scroll checks to the two
        // check methods.
        refreshView.setPtrHandler(this);
        homeButton.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        // The adapter receives the presenter along with the context.
        orderAdapter = new OrderAdapter(getContext(),orderPresenter);
        //初始化订单列表数据
        orderList.setAdapter(orderAdapter);
        return rootView;
    }

    @Override
    public void showToast(String message, Object... params) {
        // Toasts, tag and finish2 are all forwarded to the host delegate.
        baseDelegate.showToast(message, params);
    }

    @Override
    public void showToast(int id, Object... params) {
        baseDelegate.showToast(id, params);
    }

    @Override
    public String getPageTag() {
        return baseDelegate.getTag();
    }

    @Override
    public void finish2() {
        baseDelegate.finish2();
    }
}
