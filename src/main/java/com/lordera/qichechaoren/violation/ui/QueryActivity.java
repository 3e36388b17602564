package com.lordera.qichechaoren.violation.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.share.ShareDialog;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.center.ViolationEditActivity;
import com.lordera.qichechaoren.car.model.ViolationCityModel;
import com.lordera.qichechaoren.car.model.ViolationCityModelImpl;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.violation.modle.QueryViolationResponse;
import com.lordera.qichechaoren.widget.IconFontTextView;

import java.util.ArrayList;

/**
 * Shows one car's violation summary and its untreated-record list. The launching intent must carry
 * a "userCar" extra, because updateCarInfo reads it with no null check.
 */
@Deprecated
public class QueryActivity extends BaseActivity implements View.OnClickListener, PtrHandler {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @Bind(R.id.tv_more_info)
    IconFontTextView mTvMoreInfo;
    @Bind(R.id.tvCarId)
    TextView mTvCarId;
    @Bind(R.id.ptr_violation_query)
    PtrFrameLayout mPTR;

    @Bind(R.id.tvUntreatedNum)
    SuperTextView mTvUntreatedNum;
    @Bind(R.id.tvFineNum)
    SuperTextView mTvFineNum;
    @Bind(R.id.tvScore)
    SuperTextView mTvScore;

    @Bind(R.id.tv_carno)
    TextView mTvCarno;
    @Bind(R.id.tv_cities)
    TextView mTvCities;

    @Bind(R.id.tvEmpty)
    TextView mTvEmpty;

    @Bind(R.id.vpRecordList)
    ViewPager mPager;

    /**
     * Lets startLoading queue only one timeout message per load. stopLoading clears it.
     */
    private boolean loading;
    private int highlightColor;
    private boolean needQuery;

    private RecordPagerAdapter pagerAdapter;
    private QueryHandler handler = null;

    private UserCar userCar;
    /**
     * This name should stay equal to the tag that onDestroy passes to cancelAll, so the model's
     * requests are cancelled with the screen.
     */
    private ViolationCityModel violationModel = new ViolationCityModelImpl("QueryActivity");

    ArrayList<QueryViolationResponse.InfoEntity.DataEntity> detailItems = new ArrayList<>();
    /**
     * This is the list that refreshDetailList hands to the first pager page.
     */
    ArrayList<QueryViolationResponse.InfoEntity.DataEntity> pendingDetailItems = new ArrayList<>();

    /**
     * Once showSummary has run this is never null. The share item does nothing until it is set.
     */
    QueryViolationResponse.InfoEntity queryInfo;

    PopupWindow popupWindow;
    private QueryActivity$PopupViewHolder popupHolder;
    int popupOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_query);
        ButterKnife.bind(this);
        // The handler must exist before any refresh can call startLoading.
        handler = new QueryHandler(this);
        // readIntent must run before updateCarInfo, which reads the userCar it sets.
        readIntent();
        initView();
        updateCarInfo();
        if (needQuery) {
            // The first refresh is posted to the view's queue, so it runs at least 100 ms after
            // onCreate returns.
            mPTR.postDelayed(new InitialRefreshTask(this), 100);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the launching intent and readIntent
        // would miss the new extras.
        setIntent(intent);
        readIntent();
        // Pager, popup and listeners from initView are kept. Only the car text and the refresh are
        // redone.
        updateCarInfo();
        if (needQuery) {
            mPTR.postDelayed(new NewIntentRefreshTask(this), 100);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages first keeps the 5 s timeout from firing on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // Cancels the pending requests tagged "QueryActivity".
        QicheChaorenApplication.appService.cancelAll("QueryActivity");
        super.onDestroy();
    }

    private void readIntent() {
        if (getIntent() != null) {
            userCar = getIntent().getParcelableExtra("userCar");
            // A missing "isNeedQuery" counts as true, so an automatic refresh runs by default. A
            // missing "userCar" leaves userCar null.
            needQuery = getIntent().getBooleanExtra("isNeedQuery", true);
        }
    }

    private void initView() {
        highlightColor = getResources().getColor(R.color.main_color);

        //Back
        mIvBack.setOnClickListener(new BackClickListener(this));

        //More
        mTvMoreInfo.setOnClickListener(new MoreInfoClickListener(this));
        popupOffset = (int) getResources().getDimension(R.dimen.popup_margin_right);

        // PTR
        mPTR.setPtrHandler(this);

        // Page Adapter
        if (mPager.getAdapter() == null) {
            ArrayList<Pair<String, Fragment>> pagerList = new ArrayList<>();
            Fragment fPending = new ViolationDetailListFragment();
            pagerList.add(new Pair<String, Fragment>(getString(R.string.untreated_record), fPending));
            pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager(), pagerList);
            mPager.setAdapter(pagerAdapter);
        }

        // Popup
        initPopup();

        // Summary
        resetSummary();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updateCarInfo() {
        String cities = userCar.getCityListString();
        String carid = userCar.getCarNoWithPoint();
        mTvCarno.setText(carid);
        mTvCarId.setVisibility(View.VISIBLE);
        mTvCarId.setText(carid);
        mTvCities.setText(cities);
    }

    private void startLoading() {
        // A call made while a load is already running adds no second timeout.
        if (!loading) {
            loading = true;
            // message 1 fires after a 5 second timeout
            handler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    final void stopLoading() {
        loading = false;
        // Removes every pending message and callback on this handler, not only the timeout.
        handler.removeCallbacksAndMessages(null);
        mPTR.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()) {
            case R.id.tvShare:
                // Every menu item closes the popup first. Only the two city items set i and start
                // an activity.
                popupWindow.dismiss();
                if (queryInfo != null) {
                    ShareDialog.show(this, queryInfo.getShareMainTitle(),
                            queryInfo.getShareViceTitle(), queryInfo.getShareImg(), queryInfo.getShareUrl(),
                            new ShareCallback(this));
                }
                break;
            case R.id.tvChangeCity:
                popupWindow.dismiss();
                i = new Intent(mContext, ViolationEditActivity.class);
                i.putExtra("userCar", userCar);
                // This extra is the only difference from the edit path, which opens the same
                // activity without it.
                i.putExtra("IsSelectCity", true);
                break;
            case R.id.tvEditCity:
                StatisticsUtils.onEvent(mContext, "weizhang_detail_edit_car", null, 0);
                popupWindow.dismiss();
                i = new Intent(mContext, ViolationEditActivity.class);
                i.putExtra("userCar", userCar);
                break;
            case R.id.tvHistoryIllegalRecord:
                popupWindow.dismiss();
                ToastUtils.show(this, R.string.feature_not_support);
                break;
        }
        if (i != null) {
            startActivity(i);
        }
    }

    private void initPopup() {
        View dv = getLayoutInflater().inflate(R.layout.p_view_popup_menu, null);
        popupHolder = new QueryActivity$PopupViewHolder(dv);
        popupHolder.mTvShare.setOnClickListener(this);
        popupHolder.mTvEditCity.setOnClickListener(this);
        popupHolder.mTvHistoryIllegalRecord.setOnClickListener(this);
        popupHolder.mTvChangeCity.setOnClickListener(this);
        popupWindow = new PopupWindow(dv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background for setOutsideTouchable to dismiss it on older Android
        // versions. Here it is fully transparent.
        ColorDrawable cdw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(cdw);
        popupWindow.setOutsideTouchable(true);
        dv.setOnClickListener(new PopupDismissListener(this));
    }

    /**
     * Uses the same label chains as showSummary but leaves out the trailing count.
     */
    private void resetSummary() {
        String label;

        label = getString(R.string.untreated_record);
        mTvUntreatedNum.a();
        mTvUntreatedNum.a(label).a(highlightColor).a(0.8f).c();

        label = getString(R.string.store_money);
        mTvFineNum.a();
        mTvFineNum.a(label).a(highlightColor).a(0.8f).c();

        label = getString(R.string.hmd_item_point);
        mTvScore.a();
        mTvScore.a(label).a(highlightColor).a(0.8f).c();
    }

    /**
     * A null info is replaced by a new InfoEntity, so queryInfo is never null afterwards. A
     * negative total shows only its label: total_num -1 gives the bare label, while 0 gives "0".
     */
    private void showSummary(QueryViolationResponse.InfoEntity info) {
        int count;
        String label;
        if (info == null) {
            info = new QueryViolationResponse.InfoEntity();
        }
        queryInfo = info;

        count = queryInfo.getTotal_num();
        label = getString(R.string.untreated_record);
        mTvUntreatedNum.a();
        if (count >= 0) {
            mTvUntreatedNum.a(label).a(highlightColor).a(0.8f).c()
                    .a(String.valueOf(count)).c();
        } else {
            mTvUntreatedNum.a(label).a(highlightColor).a(0.8f).c();
        }

        label = getString(R.string.store_money);
        count = queryInfo.getTotal_money();
        mTvFineNum.a();
        if (count >= 0) {
            mTvFineNum.a(label).a(highlightColor).a(0.8f).c()
                    .a(String.valueOf(count)).c();
        } else {
            mTvFineNum.a(label).a(highlightColor).a(0.8f).c();
        }

        label = getString(R.string.hmd_item_point);
        count = queryInfo.getTotal_score();
        mTvScore.a();
        if (count >= 0) {
            mTvScore.a(label).a(highlightColor).a(0.8f).c()
                    .a(String.valueOf(count)).c();
        } else {
            mTvScore.a(label).a(highlightColor).a(0.8f).c();
        }
    }

    private void queryViolations() {
        startLoading();
        // The pager is shown and the empty text hidden before the result arrives, which comes back
        // through QueryCallback.
        mPager.setVisibility(View.VISIBLE);
        mTvEmpty.setVisibility(View.GONE);

        violationModel.queryViolations(1, userCar, new QueryCallback(this));
    }

    final void refreshDetailList() {
        // Index 0 is the only page added in initView.
        ViolationDetailListFragment fDetail = (ViolationDetailListFragment) pagerAdapter.getItem(0);
        fDetail.setViolationDatas(pendingDetailItems);
    }

    final void hideShareButton() {
        popupHolder.mTvShare.setVisibility(View.GONE);
    }

    final void showShareButton() {
        popupHolder.mTvShare.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is judged against the page's own scrolling content, so a refresh starts only
        // when that list is at its top.
        Fragment currentFragment = pagerAdapter.getItem(mPager.getCurrentItem());
        if (currentFragment instanceof ViolationDetailListFragment) {
            return PtrHelper.canPullDown(frame, ((ViolationDetailListFragment) currentFragment).getContentView(), header);
        } else {
            return PtrHelper.canPullDown(frame, content, header);
        }
    }

    @Override
    public boolean checkCanLoadMore(PtrFrameLayout frame, View content, View header) {
        // Load-more is never offered, so onLoadMoreBegin stays empty.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        queryViolations();
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {

    }

}
