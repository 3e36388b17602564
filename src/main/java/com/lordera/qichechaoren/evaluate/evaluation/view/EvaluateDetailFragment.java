/*
 * Holds the reply list that forms the only page of the detail activity's ViewPager, with pull-up
 * loading through a PtrFrameLayout. The host must call bindPresenter before the view is created,
 * since onCreateView hands that presenter to the ReplyAdapter. The host also sets loadListener and
 * scrollListener to receive load and at-top events. setReplies replaces the whole list on each
 * call, and completeRefresh ends a load that onLoadBegin started.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateReply;
import com.lordera.qichechaoren.evaluate.list.EvaluateDetailPresenter2;

import java.util.List;

public class EvaluateDetailFragment extends Fragment implements PtrHandler {
    private RecyclerView recyclerView;
    private ReplyAdapter adapter;
    private EvaluateDetailPresenter2 presenter;
    /**
     * Run from onLoadBegin when the user pulls up; while it is null, a pull-up triggers nothing.
     */
    public SimpleCallback loadListener;
    PtrFrameLayout refreshView;
    /**
     * Told true when the list is at its top or empty, and false otherwise.
     */
    public BooleanCallback scrollListener;
    private ScrollView scrollView;

    static EvaluateDetailFragment newInstance(){
        return new EvaluateDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.evaluate_detail_fragment, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.evaluate_reply_recyclerview);
        refreshView = (PtrFrameLayout) root.findViewById(R.id.mPullRefreshView);
        adapter = new ReplyAdapter(getContext(), presenter);
        // completeRefresh uses refreshView without a check, so it needs this view to have been
        // created.
        if (refreshView != null) {
            refreshView.setPtrHandler(this);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false at the top of the list, so the listener gets
                // true exactly when the list is at its top. This is reported on scroll-state
                // changes, not on each scrolled pixel.
                boolean isCanScroll = recyclerView.canScrollVertically(-1);
                Log.d("test", isCanScroll + "1--");
                if (!isCanScroll) {
                    if (scrollView != null) {
                    }
                }
                if (scrollListener != null) {
                    scrollListener.onResult(!isCanScroll);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        return root;
    }

    public void setReplies(List<EvaluateReply> replies) {
        if (replies != null && replies.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // Clearing first makes each call show exactly the given list.
            adapter.clear();
            adapter.addAll(replies);
        } else {
            recyclerView.setVisibility(View.GONE);
            // An empty list also counts as at the top, so the outer scroll view can take over
            // scrolling.
            if (scrollListener != null) {
                scrollListener.onResult(true);
            }
        }
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down refresh is turned off, which leaves onRefreshBegin with nothing to do.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledUp(frame, content, header);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        if (loadListener != null) {
            loadListener.run();
        }
    }

    public void completeRefresh() {
        // Requires onCreateView to have run; before that, refreshView is null.
        refreshView.loadComplete();
    }

    public void bindPresenter(EvaluateDetailPresenter2 presenter, ScrollView scrollView) {
        this.presenter = presenter;
        this.scrollView = scrollView;
    }

    public void setLoadListener(SimpleCallback loadListener) {
        this.loadListener = loadListener;
    }

    public void setScrollListener(BooleanCallback callback) {
        this.scrollListener = callback;
    }
}
