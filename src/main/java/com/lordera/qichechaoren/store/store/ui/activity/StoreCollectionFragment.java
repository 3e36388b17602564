/*
 * Lists the stores the user has collected, paged and refreshed through a pull-to-refresh layout.
 * onCreateView builds the RecyclerView and a StoreCollectionPresenterImpl, handing this fragment
 * to it as its StoreCollectionView, then posts a location request. Each pull down or pull up sets
 * the presenter's page and asks LocationHelper for a location, and queryLocationSuccess makes the
 * presenter fetch stores for that location. showStoreCollection replaces or appends rows depending
 * on the page number, and the empty layout replaces the list when the first page or the remaining
 * rows are empty. The same tag string is given to the presenter and to the request cancellation in
 * onDestroyView.
 */
package com.lordera.qichechaoren.store.store.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.framework.widget.EmptyLayout;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.presenter.StoreCollectionPresenter;
import com.lordera.qichechaoren.store.store.presenter.StoreCollectionPresenterImpl;
import com.lordera.qichechaoren.store.store.ui.adapter.StoreCollectionAdapter;
import com.lordera.qichechaoren.store.store.ui.view.StoreCollectionView;

import java.util.List;

public class StoreCollectionFragment extends BaseFragment implements PtrHandler, StoreCollectionView, LocationHelper.LocationCallback {

    PtrClassicFrameLayoutWithQCCRHeader refreshLayout;
    RecyclerView recyclerView;
    EmptyLayout emptyLayout;
    StoreCollectionAdapter adapter;
    private StoreCollectionPresenter presenter;

    /**
     * 请求定位
     */
    private void requestLocation() {
        Log.d("test","getLocation--->begin");
        // View.post runs the runnable on the UI thread after onCreateView has returned, rather
        // than inside view creation.
        refreshLayout.post(new LoadLocationRunnable(this));
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setTitle(getString(R.string.store_collection_title));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // This tag must match the one cancelled in onDestroyView.
        presenter = new StoreCollectionPresenterImpl("StoreCollectionActivity",this);
        adapter = new StoreCollectionAdapter(getContext(),presenter);
        refreshLayout.setPtrHandler(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        //错误页重试
        adapter.setError(R.layout.view_error)
                .setOnClickListener(new ErrorRetryClickListener(this));
    }

    /**
     * 完成刷新
     */
    private void completeRefresh() {
        // Guards against calls before onCreateView has bound the layout; both completes are called
        // so whichever of load-more or refresh is running gets ended.
        if (null != refreshLayout) {
            refreshLayout.loadComplete();
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content,View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content,View header) {
        return PtrDefaultHandler.checkContentCanBePulledUp(frame, content,header);
    }

    @Override
    public void showStoreCollection(List<StoreBean_V2> data) {
        // Nothing happens if the views are not bound yet.
        if (null != emptyLayout && null != refreshLayout) {
            if (null == data || data.size() == 0) {
                // An empty later page keeps the stores already shown.
                if (presenter.queryPageNum() == 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    // The same error type is set when the last row is removed in
                    // cancelCollectionSuccess.
                    emptyLayout.setErrorType(3);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                // The first page replaces the shown rows; any later page appends to them.
                if(presenter.queryPageNum() == 1) {
                    adapter.clear();
                }
                adapter.addAll(data);
            }
        }
    }


    @Override
    public void httpGetData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.store_activity_store_collection,container,false);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.tl_layouts);
        refreshLayout = (PtrClassicFrameLayoutWithQCCRHeader) view.findViewById(R.id.mPullRefreshViews);
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerViews);
        initView();

        requestLocation();
        return view;
    }

    @Override
    public String getFragmentName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule"))
                .cancelRequest("StoreCollectionActivity");
        super.onDestroyView();
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // With no further pages the pull-up is ended at once and a toast says there is nothing
        // more; otherwise setCurrentPageNum(true) is called before the location request that
        // starts the load.
        if (presenter.hasMoreData()) {
            presenter.setCurrentPageNum(true);
            LocationHelper.getInstance(getContext()).requestLocation(this);
        } else {
            completeRefresh();
            ToastUtils.show(getContext(), "没有更多了");
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh calls setCurrentPageNum(false) and then also goes through a fresh location
        // request, so each load uses a current location.
        presenter.setCurrentPageNum(false);
        LocationHelper.getInstance(getContext()).requestLocation(this);
    }

    @Override
    public void queryLocationSuccess(Location location) {
        loadStoresByLocation(location);
    }

    /**
     * Besides ending the refresh animation, asks the store module to refresh its stores.
     */
    @Override
    public void cancelProgressDialog() {
        ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).refreshStores();
        completeRefresh();
    }

    @Override
    public void cancelCollectionFail() {
        ToastUtils.show(getContext(),"取消关注失败");
    }

    @Override
    public void cancelCollectionSuccess(boolean isSuccess, int position) {
        // Removes the row at the given position; once no rows remain the empty layout is shown in
        // place of the list.
        if (isSuccess) {
            adapter.remove(position);
            if (adapter.getCount() <= 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setErrorType(3);
            }
        } else {
            cancelCollectionFail();
        }
    }

    private void loadStoresByLocation(Location location) {
        presenter.getStoreCollection(getContext(), location);
    }


}
