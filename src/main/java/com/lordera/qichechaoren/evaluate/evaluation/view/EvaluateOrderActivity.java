/*
 * Shows a customer's order evaluations as a banner of adverts above a paged list of comment
 * fragments, one fragment per rating level. onCreate inflates the layout into the base container
 * and calls initView, which sets up the banner and creates an EvaluatePresenter bound to this
 * activity. The presenter then calls back through the view methods: showAdvertises fills the
 * banner, addTab adds a fragment per level, and showComments, completeRefresh and showEmpty reach
 * those fragments. Fragments are kept in tabPresenter and looked up by level number, and only
 * levels 1 and 4 are routed. Host methods such as getContext, getTag and the toasts all forward to
 * an ActivityHost.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EmptyEvaluate;
import com.lordera.qichechaoren.evaluate.list.AdvertiseAdapter;
import com.lordera.qichechaoren.evaluate.list.EvaluatePresenter;
import com.lordera.qichechaoren.evaluate.list.EvaluateTabPresenter;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentCountRO;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.util.LogController;

import java.util.List;

public class EvaluateOrderActivity extends BaseActivity implements EvaluateSummaryView, ViewPagerIndicator.OnItemClickListener {
    protected ViewPager viewPager;
    protected RecyclerView recyclerView;
    protected View evaluateBackground;
    protected AdvertiseAdapter bannerAdapter;
    protected EvaluateTabPresenter tabPresenter;

    /**
     * Host created with this activity and a fixed tag; the toast, tag, context, activity, bundle
     * and finish2 methods all forward to it.
     */
    private PageHost mvpPresenter = new ActivityHost(this, "EvaluateOrderActivity");

    @Override
    public void showToast(String msg, Object... args) {
        // Formats only when arguments are given, so showToast("%d left", 3) shows "3 left", while
        // a message with no arguments is passed on unchanged and a literal '%' in it is not parsed
        // as a format specifier.
        mvpPresenter.showToast(args == null || args.length == 0 ? msg : String.format(msg, args));
    }

    @Override
    public void showToast(int resid, Object... args) {
        // The resource variant hands the arguments to the host unformatted.
        mvpPresenter.showToast(resid, args);
    }

    @Override
    public String getTag() {
        return mvpPresenter.getTag();
    }

    @Override
    public void finish2() {
        mvpPresenter.finish2();
    }

    @Override
    public Context getContext() {
        return mvpPresenter.getContext();
    }

    @Override
    public Activity getActivity() {
        return mvpPresenter.getActivity();
    }

    @Override
    public Bundle getBundle() {
        return mvpPresenter.getBundle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(this).inflate(R.layout.evaluate_center_order_activity, container);
        setTitle(R.string.evaluate_comment_title);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tabPresenter is assigned in initView during onCreate, so this release relies on onCreate
        // having run to completion.
        tabPresenter.release();
    }

    @Override
    public void hideLoading() {
        LogController.getInstance().release();
    }

    @Override
    public void showLoading() {
        // Loading state is tied to LogController: showLoading enables it with this activity, and
        // hideLoading and hideListLoading release it.
        LogController.getInstance().enableLogging(this);
    }

    /**
     * Does nothing until addTab has registered a fragment for level 1; a null or empty list shows
     * that fragment's empty state instead of items.
     */
    private void refreshLevel1Comments(List<EvaluateOrderCommentsItem> items){
        if(tabPresenter.getFragment(1) != null){
            if(items == null || items.size()== 0) {
                showEmpty(1);
            }else{
                tabPresenter.getFragment(1).showItems(items);
            }
        }
    }

    /**
     * Same rule as level 1, but for the fragment registered under level 4.
     */
    private void refreshLevel4Comments(List<EvaluateOrderCommentsItem> items){
        if(tabPresenter.getFragment(4) != null){
            if(items == null || items.size()== 0) {
                showEmpty(4);
            }else{
                tabPresenter.getFragment(4).showItems(items);
            }
        }
    }

    /**
     * bannerAdapter and tabPresenter are assigned before the presenter runs. Its callbacks
     * (showAdvertises, addTab, showComments) use both fields.
     */
    private void initView(){
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        recyclerView = (RecyclerView)findViewById(R.id.banner);
        evaluateBackground = findViewById(R.id.evaluate_bg);
        bannerAdapter = new AdvertiseAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(bannerAdapter);
        RelativeLayout stickynavlayout_topview = (RelativeLayout) findViewById(R.id.id_topview);
        tabPresenter = new EvaluatePresenter(this);
        tabPresenter.register();
        tabPresenter.loadArguments();
        tabPresenter.loadAdvertisements();
        tabPresenter.loadComments();
    }

    /**
     * Runs from addTab each time a level fragment is added. The adapter is rebuilt so
     * getCount matches the current number of fragments.
     */
    private void initViewPager(){
        // A new adapter is built on each call, and getCount reads the presenter's fragment list
        // every time it is asked, so it follows later additions.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return tabPresenter.getFragments().size();
            }

            @Override
            public Fragment getItem(int position) {
                return tabPresenter.getFragments().get(tabPresenter.getOrderStatus());
            }

        };
        viewPager.setAdapter(mAdapter);
        // The selected page comes from the presenter, not from the pager's previous position.
        viewPager.setCurrentItem(tabPresenter.getCurrentTab());
    }

    @Override
    public void showAdvertises(List<AdvertiseBean> advertiseBeans) {
        // Banner and background are hidden when the list is null or empty, its first bean is null,
        // or that bean's adList is null or empty. For example, one bean with an empty adList hides
        // both. Only the first bean is checked.
        if(advertiseBeans == null || advertiseBeans.isEmpty() || advertiseBeans.get(0) == null || advertiseBeans.get(0).adList == null ||advertiseBeans.get(0).adList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            evaluateBackground.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            evaluateBackground.setVisibility(View.VISIBLE);
            // The whole list is handed to the adapter, including beans after the first.
            bannerAdapter.addAll(advertiseBeans);
        }
    }

    @Override
    public void showCommentCount(EvaluateOrderCommentCountRO countRO) {
    }


    @Override
    public void showComments(List<EvaluateOrderCommentsItem> items, int level) {
        // Levels other than 1 and 4 are dropped without any effect.
        if(level == 1){
            refreshLevel1Comments(items);
        }else if(level == 4){
            refreshLevel4Comments(items);
        }
    }

    @Override
    public void hideListLoading() {
        LogController.getInstance().release();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void addTab(int level) {
        // Each call creates a fresh fragment, shares the presenter with it, stores it under the
        // level, gives it a load-more callback and then rebuilds the pager.
        EvaluateFragment fragment = EvaluateFragment.newInstance();
        fragment.setPresenter(tabPresenter);
        tabPresenter.addFragment(level, fragment);
        tabPresenter.getFragment(level).setLoadListener(new SimpleCallback() {
            @Override
            public void run() {
                // The field is read when the callback fires, not captured when the callback is
                // created.
                if(tabPresenter == null){
                    return;
                }
                tabPresenter.loadMore();
            }
        });
        initViewPager();
    }

    @Override
    public void completeRefresh(int level) {
        // The null checks let a refresh that arrives before its level's tab exists pass silently.
        if(level == 1 && tabPresenter.getFragment(1) != null){
            tabPresenter.getFragment(1).completeRefresh();
        }else if(level == 4 && tabPresenter.getFragment(4) != null){
            tabPresenter.getFragment(4).completeRefresh();
        }
    }

    /**
     * Unlike completeRefresh, there is no null check here. The fragment for the level must already
     * exist; both refresh methods check this before calling.
     */
    @Override
    public void showEmpty(int level) {
        if(level == 1){
            tabPresenter.getFragment(1).showEmpty(new EmptyEvaluate());
        }else if(level == 4){
            tabPresenter.getFragment(4).showEmpty(new EmptyEvaluate());
        }
    }

    @Override
    public void onItemClick(int position) {
        // Guards clicks that arrive before initView has looked up the pager.
        if(viewPager == null){
            return;
        }
        viewPager.setCurrentItem(position);
    }
}
