/*
 * Shows one list of score records, got or used depending on the type passed to newInstance, inside
 * a pull-to-refresh frame. Pulling down asks the shared presenter for the first page and pulling
 * up asks for the next one. The answers come back through the activity, which calls refreshList or
 * appendList here. Each of those calls ends the matching loading state and updates the adapter,
 * and refreshList also updates the empty view.
 */
package com.lordera.qichechaoren.user.score.view;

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
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.score.ScorePresenter;
import com.lordera.qichechaoren.user.score.entity.Score;

import java.util.List;

public class ScoreFragment extends Fragment implements PtrHandler {


    /**
     * Set by newInstance for this instance and cleared by its own onDestroy.
     */
    private ScorePresenter presenter;

    private PtrClassicFrameLayoutWithQCCRHeader ptrFrame;

    private RecyclerView listView;

    private ScoreAdapter adapter;

    private LinearLayout emptyLayout;

    private TextView emptyHint;

    private int scoreType = 1;

    public static ScoreFragment newInstance(int type, ScorePresenter presenter) {
        ScoreFragment fragment = new ScoreFragment();
        Bundle args = new Bundle();
        args.putInt("SCORE_TYPE", type);
        fragment.setArguments(args);
        fragment.presenter = presenter;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scoreType = getArguments().getInt("SCORE_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_activity_cumulative_score_item_list, container, false);
        initViews(view);
        // Requests the first page each time the view is built; the reply reaches refreshList,
        // which needs the views from initViews to exist.
        presenter.refreshScores(scoreType);
        return view;
    }

    @Override
    public void onDestroy() {
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.refreshScores(scoreType);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        presenter.loadMore(scoreType);
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when PtrHelper reports that the content can be pulled down;
        // the pull-up check below works the same way.
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledUp(frame, content, header);
    }

    private void initViews(View view) {
        ptrFrame = (PtrClassicFrameLayoutWithQCCRHeader) view.findViewById(R.id.ptr);
        listView = (RecyclerView) view.findViewById(R.id.list);
        emptyHint = (TextView) view.findViewById(R.id.empty_hint);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty);

        // Picks the empty-state hint by type; any type other than 1 gets the used hint.
        if (scoreType == 1) {
            emptyHint.setText(R.string.user_score_nogot);
        } else {
            emptyHint.setText(R.string.user_score_noused);
        }

        ptrFrame.setPtrHandler(this);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ScoreAdapter(getContext());

        listView.setAdapter(adapter);
    }

    public void refreshList(List<Score> scores) {
        // Old rows are cleared first so a refresh replaces the list, and refreshComplete ends the
        // pull-down animation even when the result is empty.
        adapter.clear();
        ptrFrame.refreshComplete();
        if (scores != null && scores.size() > 0) {
            // Flags the first record so ScoreViewHolder shows its top spacer above it, which
            // changes the caller's Score object. A null or empty list shows the empty view
            // instead.
            scores.get(0).setTop(true);
            adapter.addAll(scores);
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
    }

    public void appendList(List<Score> scores) {
        ptrFrame.loadComplete();
        // A null list means there are no more pages and shows a toast; an empty list adds nothing
        // and shows no toast. The empty view is not changed here.
        if (scores == null) {
            ToastUtils.show(getContext(), "没有更多数据了!");
        } else {
            adapter.addAll(scores);
        }
    }

    public void showEmptyView(boolean isShow) {
        if (isShow) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

}
