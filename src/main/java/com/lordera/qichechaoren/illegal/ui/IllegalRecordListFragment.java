/*
 * Shows a list of violation records in a RecyclerView that it builds itself, with
 * IllegalRecordAdapter binding the rows. Data may arrive before or after the view exists: setData
 * stores it in mData, and onCreateView passes mData to the new adapter. canScrollVertically lets a
 * host ask whether the list can still scroll.
 */
package com.lordera.qichechaoren.illegal.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalRecord;

import java.util.List;

public class IllegalRecordListFragment extends BaseFragment {

    private IllegalRecordAdapter mAdapter;
    private List<CarIllegalRecord> mData;
    private RecyclerView mRecyclerView;

    public IllegalRecordListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created in code with a vertical linear layout, with no XML layout.
        mRecyclerView = new RecyclerView(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new IllegalRecordAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Applies any data given to setData before the view existed; mData may still be null here.
        mAdapter.setDatas(mData);
        return mRecyclerView;
    }

    @Override
    public void httpGetData() {

    }

    /**
     * Once the adapter exists, data goes straight to it and is also kept in mData.
     */
    public void setData(List<CarIllegalRecord> data) {
        if (mAdapter != null) {
            mData = data;
            mAdapter.setDatas(data);
        } else {
            mData = data;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getFragmentName() {
        return null;
    }

    public boolean canScrollVertically(int direction) {
        // Before onCreateView runs, this reports false, as if the list cannot scroll. Until then
        // getRecyclerView also returns null.
        if (mRecyclerView != null) {
            return mRecyclerView.canScrollVertically(direction);
        }
        return false;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
