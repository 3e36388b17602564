/*
 * Shows a car-model expandable list filled with fixed sample data. onCreateView inflates the
 * layout, and initViews wires the pull-to-refresh view to this fragment for both header refresh
 * and footer load-more, then builds the groups and hands them to CarModelListAdapter. loadData and
 * onClick are empty, so no server data reaches the list, and both refresh callbacks only pause and
 * then report completion.
 */
package com.lordera.qichechaoren.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.CarModelListAdapter;
import com.lordera.qichechaoren.bean.CarModelBean;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import java.util.ArrayList;

/*车型选择列表*/
public class CarModelListFragment extends BaseFragment implements OnFooterLoadMoreListener, OnHeaderRefreshListener {

    private AbPullToRefreshView refreshView;
    private ExpandableListView expandableListView;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_car_model_frgament, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.refresh);
        expandableListView = (ExpandableListView) view.findViewById(R.id.car_model_expand_listview);
        refreshView.setOnHeaderRefreshListener((OnHeaderRefreshListener) this);
        refreshView.setOnFooterLoadMoreListener((OnFooterLoadMoreListener) this);
        // Header and footer get the same rotating progress drawable.
        refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));
        refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.default_ptr_rotate));

        // Builds ten groups whose names end in 0 to 9, each holding the same six child names
        // ending in 0 to 5, for 60 child rows in all.
        ArrayList<CarModelBean> beans = new ArrayList<CarModelBean>();
        for(int i=0;i<10;i++){
            CarModelBean bean = new CarModelBean();
            bean.setName("汽车名称 " + i);
            bean.setPic("");
            ArrayList<String> strings = new ArrayList<String>();
            for(int j=0;j<6;j++){
                strings.add("汽车型号名称 " + j);
            }
            bean.setChilds(strings);
            beans.add(bean);
        }
        CarModelListAdapter adapter = new CarModelListAdapter(getActivity(),beans);
        expandableListView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        // Waits 1500 ms, then reports the load finished; no rows are added, so the list never
        // grows.
        SystemClock.sleep(1500L);
        refreshView.onFooterLoadFinish();
    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        // Same 1500 ms wait before ending the header refresh; the data stays unchanged.
        SystemClock.sleep(1500L);
        refreshView.onHeaderRefreshFinish();
    }
}
