/*
 * Forwards fragment lifecycle, visibility and click events to the VdsAgent analytics hooks, and
 * reports page start and end to StatisticsTracker under a page name the caller can set. Subclasses
 * supply loadData, which runs on every onStart, and can use the context captured in onAttach.
 */
package com.lordera.qichechaoren.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.stats.tracker.StatisticsTracker;

@Instrumented
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Stays null until setPageName is called. In that case onResume and onPause report
     * "BaseFragment" while getPageName returns an empty string.
     */
    private String pageName;
    /** The host activity, set when the fragment is attached. */
    protected android.content.Context context;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName == null ? "" : pageName;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }

    protected abstract void loadData();
    @Override
    public void onResume() {
        // VdsAgent is notified before the superclass call here and in onPause. StatisticsTracker
        // is notified after it.
        VdsAgent.onFragmentResume(this);
        super.onResume();
        StatisticsTracker.onPageStart(pageName != null ? pageName : "BaseFragment");
    }


    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        StatisticsTracker.onPageEnd(pageName != null ? pageName : "BaseFragment");
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
