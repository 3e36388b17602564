/*
 * Shows violation detail records in a vertical list that is built in code rather than inflated
 * from a layout. onCreateView creates the RecyclerView and its ViolationDetailAdapter. Records
 * passed to setViolationDatas go to that adapter, so they can only be shown once the view exists.
 */
package com.lordera.qichechaoren.violation.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.framework.oldsupport.violation.modle.QueryViolationResponse;

import java.util.List;

/**
 * 违章列表查询
 */
@Deprecated
public class ViolationDetailListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ViolationDetailAdapter adapter;

    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL , false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ViolationDetailAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Returns null until onCreateView has run, because both fields are set only there.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Any list passed before onCreateView is dropped without error, because the adapter is still
     * null. Callers must push data after the view is created.
     */
    public void setViolationDatas(List<QueryViolationResponse.InfoEntity.DataEntity> datas) {
        if (adapter != null) {
            adapter.setDatas(datas);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }
}
