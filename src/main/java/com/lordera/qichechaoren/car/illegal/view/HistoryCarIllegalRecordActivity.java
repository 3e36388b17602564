/*
 * Shows a car's violation records in a single-page pager, or an empty layout when there are none.
 * The records come from an intent extra; if that list is missing or empty, a query task is posted
 * once setup ends. A pull-to-refresh also calls queryRecords, which arms a 5-second handler
 * message before asking the repository. finishRefresh clears that message and the loading flag, so
 * the next refresh can arm another.
 */
package com.lordera.qichechaoren.car.illegal.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.illegal.IllegalRuleService;
import com.lordera.qichechaoren.car.illegal.bean.CarIllegalRecord;
import com.lordera.qichechaoren.car.illegal.impl.IllegalRuleServiceImpl;
import com.lordera.qichechaoren.violation.ui.RecordPagerAdapter;
import com.lordera.qichechaoren.widget.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

public class HistoryCarIllegalRecordActivity extends BaseActivity implements PtrHandler {

    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.tv_carno) TextView mTvCarno;
    @Bind(R.id.tv_cities) TextView mTvCities;
    @Bind(R.id.tv_empty) TextView mTvEmpty;
    @Bind(R.id.tv_edit_illegal_info) IconFontTextView mTvEditIllegalInfo;
    @Bind(R.id.ll_empty_view) View mLayoutEmpty;
    @Bind(R.id.vp_illegal_info) ViewPager mPager;
    @Bind(R.id.ptr) PtrFrameLayout mPTR;

    /**
     * loadIntentArgs replaces this list and never leaves it null.
     */
    List<CarIllegalRecord> records = new ArrayList<>();
    private IllegalRuleService repository = new IllegalRuleServiceImpl("HistoryCarIllegalRecordActivity");
    UserCar userCar;

    /**
     * True from startLoadingTimeout until finishRefresh; it keeps a second timeout message from
     * being armed during one refresh.
     */
    private boolean loading;
    private HistoryTimeoutHandler handler;
    private RecordPagerAdapter pagerAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_car_illegal_record);
        ButterKnife.bind(this);
        handler = new HistoryTimeoutHandler(this);
        loadIntentArgs();
        // initViews must come before showCarInfo, which calls showRecords and so needs
        // pagerAdapter to be set.
        initViews();
        showCarInfo();
    }

    private void loadIntentArgs(){
        // userCar may be absent here; showCarInfo checks it for null.
        userCar = getIntent().getParcelableExtra("userCar");
        records = getIntent().getParcelableArrayListExtra("carIllegalRecord");
        // A missing extra gives null, which is replaced by an empty list; that empty list then
        // triggers the initial query in showCarInfo.
        if (records == null){
            records = new ArrayList<>();
        }
    }

    private void initViews() {
        mIvBack.setOnClickListener(new HistoryBackButtonListener(this));
        mTvEditIllegalInfo.setOnClickListener(new EditIllegalInfoClickListener(this));
        mPTR.setPtrHandler(this);
        // Built only once, with a single IllegalRecordListFragment page that showRecords and
        // checkCanDoRefresh fetch by the current item.
        if (mPager.getAdapter() == null){
            List<Pair<String, Fragment>> fragments = new ArrayList<>();
            Fragment fragment = new IllegalRecordListFragment();
            fragments.add(new Pair<String, Fragment>(getString(R.string.illegal_tab_unhandled), fragment));
            pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager(), fragments);
            mPager.setAdapter(pagerAdapter);
        }
    }

    private void showCarInfo() {
        if (userCar != null){
            String carNo = userCar.getCarNoWithPoint();
            mTvCarno.setText(carNo);
            String cityString = userCar.getCityListString();
            mTvCities.setText(cityString);
        }
        showRecords();
        // Only an empty intent list triggers a query; post defers the task until after onCreate
        // returns.
        if (records == null || records.isEmpty()){
            mPTR.post(new InitialQueryTask(this));
        }
    }

    private void queryRecords(){
        startLoadingTimeout();
        repository.queryIllegalRecords(3, userCar, new HistoryQueryCallback(this));
    }

    private void startLoadingTimeout() {
        // The first call arms message 1 for 5000 ms; calls made while loading add nothing.
        if (!loading) {
            loading = true;
            handler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    final void finishRefresh() {
        loading = false;
        // Drops every pending message and callback on the handler, including the timeout.
        handler.removeCallbacksAndMessages(null);
        mPTR.refreshComplete();
    }

    final void showRecords(){
        // An empty list shows the empty layout and hides the pager; otherwise the current page's
        // fragment gets the records field itself.
        if (records == null || records.isEmpty()){
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.GONE);
        }else{
            mPager.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            Fragment fragment = pagerAdapter.getItem(mPager.getCurrentItem());
            if (fragment instanceof IllegalRecordListFragment){
                ((IllegalRecordListFragment) fragment).setRecords(records);
            }
        }
    }

    /**
     * For the fragment page the rule matches CarIllegalActivity: refresh only when
     * canScrollVertically(-1) is false. Any other page falls back to
     * PtrHelper.checkContentCanBePulledDown instead of refusing.
     */
    @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        Fragment fragment = pagerAdapter.getItem(mPager.getCurrentItem());
        if (fragment instanceof IllegalRecordListFragment){
            return !((IllegalRecordListFragment) fragment).canScrollVertically(-1);
        }
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }


    @Override public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override public void onRefreshBegin(PtrFrameLayout frame) {
        queryRecords();
    }

    @Override public void onLoadMoreBegin(PtrFrameLayout frame) {
        //暂无上拉刷新功能
    }
}
