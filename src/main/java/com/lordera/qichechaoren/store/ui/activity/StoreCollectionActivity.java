/*
 * Lists the stores the user follows. Every load starts with a location request: onCreate and the
 * error row's retry post one, while refresh and load-more ask directly. queryLocationSuccess then
 * passes the location to the presenter, which calls back showStoreCollection with a page,
 * cancelCollectionSuccess after an unfollow, and cancelProgressDialog to end loading. The
 * presenter keeps the page number: refresh calls setCurrentPageNum(false), and load-more calls
 * setCurrentPageNum(true) only while hasMoreData is true.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.store.store.presenter.StoreCollectionPresenter;
import com.lordera.qichechaoren.store.store.presenter.StoreCollectionPresenterImpl;
import com.lordera.qichechaoren.store.store.ui.adapter.StoreCollectionAdapter;
import com.lordera.qichechaoren.store.store.ui.view.StoreCollectionView;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.EmptyLayout;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;

import java.util.List;

public class StoreCollectionActivity extends BaseActivity implements PtrHandler , StoreCollectionView, LocationHelper.LocationCallback {

    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayoutWithQCCRHeader mPullRefreshView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.layout_error)
    EmptyLayout tlEmptyLayout;
    private StoreCollectionPresenter presenter;
    StoreCollectionAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(
                R.layout.activity_store_collection, contentContainer);
        ButterKnife.bind(this);
        initViews();
        startLocating();
    }

    private void initViews() {
        setTitle(getString(R.string.store_collection));
        LinearLayoutManager layoutManger = new LinearLayoutManager(this);
        presenter = new StoreCollectionPresenterImpl("StoreCollectionActivity", this);
        adapter = new StoreCollectionAdapter(this, presenter);
        mPullRefreshView.setPtrHandler(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 增加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.setLayoutManager(layoutManger);
        mRecyclerView.setAdapter(adapter);
        // The retry hides the empty layout, shows the list again and starts over with a fresh
        // location.
        adapter.setError(R.layout.head_error_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tlEmptyLayout.setVisibility(View.GONE);
                mPullRefreshView.setVisibility(View.VISIBLE);
                startLocating();
            }
        });
    }
    private void startLocating(){
        Log.d("test","getLocation--->begin");
        // The location request runs later on the UI thread through the pull view's message queue,
        // not inside onCreate itself.
        mPullRefreshView.post(new Runnable() {
            @Override
            public void run() {
                LocationHelper.getInstance(StoreCollectionActivity.this).requestLocation(StoreCollectionActivity.this);
            }
        });
    }

    /**
     * 关注的店铺列表
     *
     */
    @Override
    public void showStoreCollection(List<StoreBean_V2> list) {
        // A null pull view means ButterKnife.unbind has already run in onDestroy, so a late answer
        // is dropped.
        if (mPullRefreshView == null) {
            return;
        }
        // An empty answer on page 1 swaps in the empty layout with error type 3; an empty answer
        // on a later page changes nothing, so the stores already loaded stay shown.
        if (list == null || list.size() == 0) {
            if (presenter.queryPageNum() != 1) {
                return;
            }
            tlEmptyLayout.setVisibility(View.VISIBLE);
            mPullRefreshView.setVisibility(View.GONE);
            tlEmptyLayout.setErrorType(3);
        } else {
            tlEmptyLayout.setVisibility(View.GONE);
            mPullRefreshView.setVisibility(View.VISIBLE);
            if (presenter.queryPageNum() == 1) {//第一页时先清空数据
                adapter.clear();
            }
            adapter.addAll(list);
        }

    }

    /**
     * Ends both the pull-down and the pull-up states; the null guard covers calls that arrive
     * after unbind.
     */
    private void stopRefresh() {
        if (mPullRefreshView != null) {
            mPullRefreshView.refreshComplete();
            mPullRefreshView.loadComplete();
        }
    }

    @Override
    public void cancelProgressDialog() {
        LoadingHelper.getInstance().dismiss();
        stopRefresh();
    }

    @Override
    public void cancelCollectionFail() {
        ToastUtils.showToast(this, "取消关注失败");
    }

    @Override
    public void cancelCollectionSuccess(boolean success, int currentPosition) {
        Log.d("test","getLocation1--->begin");
        if (success) {
            // Removes the unfollowed row by its position; if that leaves the adapter empty, the
            // empty layout replaces the list, just as on an empty first page.
            adapter.remove(currentPosition);
            if (adapter.getCount() <= 0) {
                tlEmptyLayout.setVisibility(View.VISIBLE);
                mPullRefreshView.setVisibility(View.GONE);
                tlEmptyLayout.setErrorType(3);
            }
        } else {
            cancelCollectionFail();
        }
    }


    @Override
    public void queryLocationSuccess(Location location) {
        Log.d("test","getLocation--->success");
        requestStores(location);
    }

    private void requestStores(Location location){
        presenter.getStoreCollection(this, location);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh only sets the presenter's page choice and asks for a new location; the store
        // request itself follows in queryLocationSuccess.
        presenter.setCurrentPageNum(false);
        LocationHelper.getInstance(this).requestLocation(this);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // When there is no more data, the load spinner is stopped here, because no request will
        // come back to end it.
        if (presenter.hasMoreData()) {
            presenter.setCurrentPageNum(true);
            LocationHelper.getInstance(this).requestLocation(this);
        } else {
            stopRefresh();
            ToastUtils.showToast(this, "没有更多了");
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super nulls the view fields, so presenter callbacks that arrive later
        // find null and skip the views.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledUp(frame, content, header);
    }
}
