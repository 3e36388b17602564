/*
 * Shows car illegal records in a RecyclerView that is built in code rather than inflated. Records
 * can come through setRecords before or after the view exists. onCreateView hands whatever is
 * stored to a new adapter, and later calls update that adapter directly. canScroll lets a caller
 * ask whether the list can still move in a given direction.
 */
package com.lordera.qichechaoren.car.illegal.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.car.illegal.bean.CarIllegalRecord;
import com.lordera.qichechaoren.fragment.BaseFragment;

import java.util.List;

public class IllegalRecordListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private IllegalRecordAdapter adapter;
    private List<CarIllegalRecord> records;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new IllegalRecordAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setDatas(records);
        return recyclerView;
    }

    @Override
    protected void loadData() {

    }

    public void setRecords(List<CarIllegalRecord> records) {
        // Records are always kept, so an adapter created later (onCreateView again) gets the
        // latest ones. Once the adapter exists they also go straight to it.
        if (adapter != null) {
            this.records = records;
            adapter.setDatas(records);
        } else {
            this.records = records;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Forwards each click to GrowingIO's VdsAgent and does nothing else.
        VdsAgent.onClick(this, view);
    }

    public boolean canScroll(int direction) {
        // Returns false until onCreateView has built the list. The direction follows
        // canScrollVertically: negative for up, positive for down.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }
}
