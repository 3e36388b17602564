/*
 * Shows order comments in a divided list with pull-up loading, or a single EmptyEvaluate
 * placeholder when there are none. The host sets the presenter before onCreateView, where it is
 * given to the OrderCommentAdapter, and sets loadListener to run when the user pulls up. showItems
 * and showEmpty each replace the adapter's contents, and pulling up is refused while the
 * placeholder is first. Items or a placeholder passed before the view exists are dropped, because
 * the adapter is still null.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EmptyEvaluate;
import com.lordera.qichechaoren.evaluate.list.EvaluateBasePresenter;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;

import java.util.List;

public class EvaluateFragment extends Fragment implements PtrHandler {
    private EvaluateBasePresenter presenter;
    private OrderCommentAdapter adapter;
    private PtrFrameLayout refreshView;
    public SimpleCallback loadListener;

    static EvaluateFragment newInstance(){
        return new EvaluateFragment();
    }

    /**
     * Must be called before onCreateView, since the adapter gets whatever presenter is set at that
     * point.
     */
    public void setPresenter(EvaluateBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.evaluate_center_fragment, container, false);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.mRecyclerView);
        refreshView = (PtrFrameLayout) root.findViewById(com.lordera.qichechaoren.framework.R.id.mPullRefreshView);
        refreshView.setPtrHandler(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderCommentAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    /**
     * A null list leaves the current items unchanged.
     */
    void showItems(List<EvaluateOrderCommentsItem> items) {
        if(items == null){
            return;
        }
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(items);
        }

    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        // While showEmpty's placeholder is the first item there is nothing to load, so pull-up is
        // refused before the usual scroll-position check.
        if(adapter != null && adapter.getCount() > 0){
            Object item = adapter.getItem(0);
            if(item instanceof EmptyEvaluate){
                return false;
            }
        }
        return PtrHelper.checkContentCanBePulledUp(frame, content, header);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        if (loadListener != null) {
            loadListener.run();
        }
    }

    void completeRefresh() {
        // Does nothing until onCreateView has found the refresh view.
        if(refreshView == null){
            return;
        }

        refreshView.loadComplete();
    }

    void showEmpty(EmptyEvaluate emptyEvaluate) {
        // A null placeholder is ignored; otherwise all items are replaced by this one.
        if(emptyEvaluate == null){
            return;
        }
        if (adapter != null) {
            adapter.clear();
            adapter.add(emptyEvaluate);
        }
    }

    public void setLoadListener(SimpleCallback loadListener) {
        this.loadListener = loadListener;
    }
}
