/*
 * Shows a paged list of orders for one status code inside a pull-to-refresh layout that drives
 * both refresh and load-more. The first load waits until the fragment is visible and its view
 * exists, which needsInitialLoad and loadOnViewReady coordinate. Pull-down resets pageIndex to 1
 * and pull-up advances it. loadOrders then sends the request, and OrderListCallback fills the
 * shared orderList, creates or updates the adapter and ends the pull state. A failed page rolls
 * pageIndex back so the same page is requested again.
 */
package com.lordera.qichechaoren.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.order.adapter.OrderListAdapter;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.order.api2.OrderApi;
import com.lordera.qichechaoren.order.api2.OrderApiImpl;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 在Activity结束时需要调用PtrClassicFrameLayoutWithQCCRHeader中的refreshHeader()方法
 * 例如在onDestroyView中调用
 */
public class OrderListBaseFragment extends BaseFragment implements PtrHandler
{
    @Bind(R.id.list)
    ListView mMListView;
    @Bind(R.id.pull_refresh_view)
    PtrFrameLayout mMPullRefreshView;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.tv_home)
    TextView mTvHome;
    @Bind(R.id.ll_empty)
    LinearLayout mLlEmpty;
    List<OrderRo> orderList;
    OrderListAdapter orderListAdapter;
    /**
     * Page of the request in flight or last loaded, starting at 1. The callback reads it when the
     * answer arrives to choose between replacing and appending.
     */
    int pageIndex = 1;
    /**
     * Cleared once the first automatic refresh starts, so becoming visible again later does not
     * reload.
     */
    boolean needsInitialLoad = true;
    private boolean loadOnViewReady = false;

    private OrderApi orderApi;
    private int status;

    public OrderListBaseFragment(){}

    /**
     * Builds and returns a separate fragment carrying status in its arguments; this instance is
     * not changed.
     */
    public final OrderListBaseFragment createWithStatus(int status){

        OrderListBaseFragment orderListBaseFragment=new OrderListBaseFragment();

        Bundle args=new Bundle();

        args.putInt("status",status);

        orderListBaseFragment.setArguments(args);

        return orderListBaseFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        orderApi=new OrderApiImpl("OrderBaseFragment");

        status=getArguments().getInt("status");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A new view gets a fresh empty list and no adapter, so the first successful load after it
        // creates an adapter bound to the new list view.
        orderList = new ArrayList<OrderRo>();
        orderListAdapter = null;
        View view = View.inflate(getActivity(), R.layout.fragment_order_list_base, null);
        ButterKnife.bind(this, view);

        mMPullRefreshView.setPtrHandler(this);//设置PtrHanlder,用于判断能否刷新和加载

        //设置View事件
        mTvHome.setOnClickListener(this);
        mLlEmpty.setOnClickListener(this);
        // With the empty view set, the list view shows mLlEmpty whenever the adapter has no rows,
        // and tapping it retries through onClick.
        mMListView.setEmptyView(mLlEmpty);

        if (loadOnViewReady) {
            needsInitialLoad = false;
            mMPullRefreshView.autoRefresh();
        }

        return view;
    }

    /**
     * 初始化数据未用到
     */
    @Override
    protected void loadData() {
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView. The pull view is then still null, so the load is
        // deferred through loadOnViewReady and started there instead.
        if (isVisibleToUser && needsInitialLoad) {
            if (mMPullRefreshView != null) {
                needsInitialLoad = false;
                mMPullRefreshView.autoRefresh();
            } else {
                loadOnViewReady = true;
            }
        }

    }




    private void loadOrders()
    {
        if(getActivity()!=null)
        {
            orderApi.queryOrders(pageIndex, status, new OrderListCallback(this));
        }
    }




    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        switch (view.getId())
        {
            case R.id.tv_home:

                CacheUtils.putBoolean(getActivity(), "toHome",true);

                getActivity().finish();
                break;
            case R.id.ll_empty:
                if (mMPullRefreshView != null)
                {
                    mMPullRefreshView.autoRefresh();
                }
                break;
            default:
                break;
        }
    }



    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header)
    {

        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header)
    {
        return PtrHelper.checkContentCanBePulledUp(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        pageIndex = 1;

        loadOrders();
    }

    /**
     * Only a full last page suggests more exist. For example, if the page size were 10, 20 orders
     * give remainder 0 and request page 3, while 15 give 5 and show the end toast. An empty list
     * also gives 0 and requests the next page.
     */
    @Override
    public void onLoadBegin(PtrFrameLayout frame) {

        // 只有上一页取满时才继续加载下一页
        if (orderList != null && orderList.size() % AppConstants.PAGE_SIZE== 0)
        {
            pageIndex++;

            loadOrders();

        }
        else
        {
           ToastUtils.finishLoadWithEndToast(getActivity(),mMPullRefreshView);
        }

    }


    @Override
    public void onDestroyView()
    {
        if (mMPullRefreshView instanceof PtrClassicFrameLayoutWithQCCRHeader)
        {
            ((PtrClassicFrameLayoutWithQCCRHeader) mMPullRefreshView).refreshHeader();
        }

        super.onDestroyView();
    }

    /** Shows a page of orders: the first page replaces the list, later pages are added below it. */
    static class OrderListCallback implements TwlCallback<List<OrderRo>> {
        /**
         * The callback reads and writes the fragment's fields directly. Each answer therefore acts
         * on the page index and list the fragment holds when it arrives, not when it was
         * requested.
         */
        private final OrderListBaseFragment fragment;

        OrderListCallback(OrderListBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(TwlResponse<List<OrderRo>> response) {
            if (fragment.getActivity() == null || fragment.mMPullRefreshView == null) {
                return;
            }
            if (response == null || !response.isSuccess()) {
                // A response the server marks unsuccessful is handled like a failure and passes
                // its message. When there is no response at all, the message is null.
                onFailed(response == null ? null : response.getMsg());
                return;
            }
            if (fragment.pageIndex == 1) {
                fragment.orderList.clear();
            }
            if (response.getInfo() != null) {
                fragment.orderList.addAll(response.getInfo());
            }
            // The first answer after onCreateView builds the adapter over orderList. Later answers
            // only notify, since the adapter already shares that list.
            if (fragment.orderListAdapter == null) {
                fragment.orderListAdapter = new OrderListAdapter(fragment.getActivity(), fragment.orderList);
                fragment.mMListView.setAdapter(fragment.orderListAdapter);
            } else {
                fragment.orderListAdapter.notifyDataSetChanged();
            }
            fragment.mMPullRefreshView.refreshComplete();
            fragment.mMPullRefreshView.loadComplete();
        }

        @Override
        public void onFailed(String message) {
            // Undoes the increment from onLoadBegin before anything else, even when detached. For
            // example, a failed page 3 leaves pageIndex at 2, and the next pull-up asks for page 3
            // again; page 1 is never lowered.
            if (fragment.pageIndex > 1) {
                fragment.pageIndex--;
            }
            if (fragment.getActivity() == null || fragment.mMPullRefreshView == null) {
                return;
            }
            ToastUtils.showToast(fragment.getActivity(), message);
            fragment.mMPullRefreshView.refreshComplete();
            fragment.mMPullRefreshView.loadComplete();
        }
    }
}
