/*
 * Shows one car's violation summary and its unhandled violation records, with a popup menu for
 * editing the car, changing its cities and opening handled records. onCreate and onNewIntent both
 * read the car and a query flag from the intent, show the car, and post a refresh task when a
 * query is wanted. A pull-to-refresh calls refreshRecords, which arms a 5-second handler message
 * before asking the repository; finishRefresh undoes both. splitRecords fills the two record lists
 * that showRecordsOrEmpty and the history navigation read.
 */
package com.lordera.qichechaoren.car.illegal.view;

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
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.share.ShareDialog;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.illegal.IllegalRuleService;
import com.lordera.qichechaoren.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.car.illegal.bean.CarIllegalRecord;
import com.lordera.qichechaoren.car.illegal.bean.ShareInfo;
import com.lordera.qichechaoren.car.illegal.impl.IllegalRuleServiceImpl;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.violation.ui.RecordPagerAdapter;
import com.lordera.qichechaoren.widget.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

public class CarIllegalActivity extends BaseActivity implements PtrHandler, View.OnClickListener {
    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.tv_carno) TextView mTvCarno;
    @Bind(R.id.tv_cities) TextView mTvCities;
    @Bind(R.id.ll_illegal_info_title) LinearLayout mLayoutTitle;
    @Bind(R.id.tv_more_info) IconFontTextView mTvMoreInfo;
    @Bind(R.id.ptr) PtrFrameLayout mPTR;
    @Bind(R.id.tv_carId) TextView mTvCarId;
    @Bind(R.id.tv_untreated_num) SuperTextView mTvUntreatedNum;
    @Bind(R.id.tv_fine_num) SuperTextView mTvFineNum;
    @Bind(R.id.tv_score) SuperTextView mTvScore;
    @Bind(R.id.tv_empty) TextView mTvEmpty;
    @Bind(R.id.btn_look_history) TextView mBtnLookHistory;
    @Bind(R.id.ll_empty_view) View mLayoutEmpty;
    @Bind(R.id.vp_illegal_info) ViewPager mPager;

    private CarIllegalActivity$PopupViewHolder popupViewHolder;
    PopupWindow popupWindow;
    /**
     * True from startLoadingTimeout until finishRefresh; while it is set, no second timeout
     * message is armed.
     */
    private boolean loading;
    /**
     * Defaults to true when the intent has no isNeedQuery extra.
     */
    private boolean needQuery;
    private UserCar userCar;
    private int textColor;
    int popupYOffset;
    private CarIllegalOutline outline;
    private TimeoutHandler handler = null;
    /**
     * onDestroy passes this same string to appService.cancelAll.
     */
    private IllegalRuleService repository = new IllegalRuleServiceImpl("CarIllegalActivity");
    private RecordPagerAdapter pagerAdapter;
    /**
     * The history screen receives a new ArrayList copied from handledRecords, so later clears of
     * this list leave that copy unchanged.
     */
    private List<CarIllegalRecord> handledRecords = new ArrayList<>();
    private List<CarIllegalRecord> unhandledRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initViews uses them, and loadIntentArgs sets
        // userCar before showCarInfo reads it. The refresh task is posted with a 100 ms delay, so
        // it runs after onCreate returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_illegal_info);
        ButterKnife.bind(this);
        handler = new TimeoutHandler(this);
        loadIntentArgs();
        initViews();
        showCarInfo();
        if (needQuery){
            mPTR.postDelayed(new CreateRefreshTask(this), 100l);
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() in loadIntentArgs would still return the first launch's
        // intent and the old car.
        setIntent(intent);
        loadIntentArgs();
        showCarInfo();
        if (needQuery){
            mPTR.postDelayed(new NewIntentRefreshTask(this), 100l);
        }
    }

    @Override protected void onDestroy() {
        // Pending timeout messages are dropped first, so none is delivered after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        QicheChaorenApplication.appService.cancelAll("CarIllegalActivity");
        super.onDestroy();
    }

    private void loadIntentArgs(){
        // showCarInfo reads userCar without a null check, so callers must put a userCar extra in
        // the intent.
        if (getIntent() != null){
            userCar = getIntent().getParcelableExtra("userCar");
            needQuery = getIntent().getBooleanExtra("isNeedQuery", true);
        }
    }

    private void initViews() {
        textColor = getResources().getColor(R.color.black);
        mIvBack.setOnClickListener(new BackButtonListener(this));
        mTvMoreInfo.setOnClickListener(new MoreInfoClickListener(this));
        popupYOffset = (int) getResources().getDimension(R.dimen.popup_y_offset);
        mPTR.setPtrHandler(this);
        // Built only once, with a single IllegalRecordListFragment page; showRecordsOrEmpty and
        // checkCanDoRefresh fetch that page by the current item.
        if (mPager.getAdapter() == null){
            List<Pair<String, Fragment>> fragments = new ArrayList<>();
            Fragment fragment = new IllegalRecordListFragment();
            fragments.add(new Pair<String, Fragment>(getString(R.string.illegal_tab_unhandled), fragment));
            pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager(), fragments);
            mPager.setAdapter(pagerAdapter);
        }
        mBtnLookHistory.setOnClickListener(this);
        initPopupWindow();
        // Fills the summary views from a default CarIllegalOutline before any query result
        // arrives.
        showOutline(null);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    private void showCarInfo() {
        String cityString = userCar.getCityListString();
        String carNo = userCar.getCarNoWithPoint();
        mTvCarno.setText(carNo);
        mTvCarId.setVisibility(View.VISIBLE);
        mTvCarId.setText(carNo);
        mTvCities.setText(cityString);
    }

    private void startLoadingTimeout() {
        // Only the first call of a refresh arms message 1, due 5000 ms later. If finishRefresh
        // runs first, the message is removed and never delivered.
        if (!loading) {
            loading = true;
            handler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    final void finishRefresh() {
        loading = false;
        // Removes every pending message and callback on the handler, not only the timeout, and
        // then ends the pull-to-refresh state.
        handler.removeCallbacksAndMessages(null);
        mPTR.refreshComplete();
    }

    @Override public void onClick(View v) {
        // The tv_history_illegal_record case has no break. It dismisses the popup and then falls
        // through to the same history navigation as the empty-view button.
        switch (v.getId()) {
            case R.id.tv_history_illegal_record:
                popupWindow.dismiss();
            case R.id.btn_look_history:
                OrderNavigator.toHistoryIllegalRecords(CarIllegalActivity.this, userCar, new ArrayList<>(handledRecords));
                break;
            case R.id.tv_edit_city:
                StatisticsUtils.onEvent(mContext, "weizhang_detail_edit_car", null, 0);
                popupWindow.dismiss();
                OrderNavigator.toEditCar(mContext, userCar);
                break;
            case R.id.tv_change_city:
                popupWindow.dismiss();
                OrderNavigator.toChangeCity(mContext, userCar);
                break;
            case R.id.layout_share:
                popupWindow.dismiss();
                // Sharing needs both an outline and its ShareInfo; if either is null, the popup
                // only closes.
                if (outline != null){
                    ShareInfo share = outline.getShare();
                    if (share != null){
                        ShareDialog.show(CarIllegalActivity.this, share.getTitle(), share.getDesc(), share.getImgUrl(),
                                share.getUrl(),
                                new ShareCallback(CarIllegalActivity.this));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override public void onBackPressed() {
        OrderNavigator.onIllegalDetailBack(mContext, userCar.getId());
        super.onBackPressed();
    }

    private void initPopupWindow() {
        // Inflated with a null parent, so the root's layout params are ignored and WRAP_CONTENT is
        // given to the PopupWindow directly.
        View contentView = getLayoutInflater().inflate(R.layout.popup_right_more, null);
        popupViewHolder = new CarIllegalActivity$PopupViewHolder(contentView);
        popupViewHolder.mTvEditCity.setOnClickListener(this);
        popupViewHolder.mTvHistoryIllegalRecord.setOnClickListener(this);
        popupViewHolder.mTvChangeCity.setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set together with setOutsideTouchable(true), because on
        // older Android versions a PopupWindow only dismisses on outside touches when it has a
        // background.
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(true);
        contentView.setOnClickListener(new PopupDismissListener(this));
    }

    /**
     * Each stat view first has a() called, then gets the label chain, and gets the number chain
     * only when the value is non-negative. For example, totalNum 3 shows the label followed by
     * "3", while -1 shows the label alone.
     */
    private void showOutline(CarIllegalOutline outline) {
        if (outline == null) {
            outline = new CarIllegalOutline();
        }
        // Because null is replaced above, the share case always finds an outline after initViews.
        this.outline = outline;
        int istat;
        String keyString = getString(R.string.illegal_tab_unhandled);
        istat = outline.getTotalNum();
        mTvUntreatedNum.a();
        if (istat >= 0) {
            mTvUntreatedNum.a(keyString).a(textColor).a(0.8f).c()
                    .a(String.valueOf(istat)).c();
        }else {
            mTvUntreatedNum.a(keyString).a(textColor).a(0.8f).c();
        }

        keyString = getString(R.string.illegal_fine_rmb);
        // String.valueOf on a double always prints a decimal point: a fine of 200 shows as
        // "200.0", and 12.5 shows as "12.5".
        double dstat = outline.getTotalMoneyYUAN();
        mTvFineNum.a();
        if (dstat >= 0){
            mTvFineNum.a(keyString).a(textColor).a(0.8f).c()
                    .a(String.valueOf(dstat)).c();
        }else {
            mTvFineNum.a(keyString).a(textColor).a(0.8f).c();
        }

        keyString = getString(R.string.illegal_fine_score);
        istat = outline.getTotalScore();
        mTvScore.a();
        if (istat >= 0){
            mTvScore.a(keyString).a(textColor).a(0.8f).c()
                    .a(String.valueOf(istat)).c();
        }else {
            mTvScore.a(keyString).a(textColor).a(0.8f).c();
        }
    }

    private void refreshRecords(){
        startLoadingTimeout();
        repository.queryIllegalRecords(1, userCar, new RecordQueryCallback(this));
    }

    /**
     * Both lists are cleared first, so null or empty input leaves both empty. A record counts as
     * unhandled only when getHandled() is exactly 0; any other value, such as 1 or -1, goes to
     * handledRecords.
     */
    private void splitRecords(List<CarIllegalRecord> records){
        unhandledRecords.clear();
        handledRecords.clear();
        if (records != null && !records.isEmpty()) {
            for (CarIllegalRecord record : records) {
                if (record.getHandled() == 0) {
                    unhandledRecords.add(record);
                } else {
                    handledRecords.add(record);
                }
            }
        }
    }

    final void showRecordsOrEmpty(){
        // With no unhandled records, the empty layout shows the query_empty text and the pager is
        // hidden. Otherwise the current page's fragment is handed the unhandledRecords field
        // itself.
        if (unhandledRecords == null || unhandledRecords.isEmpty()){
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.GONE);
            mTvEmpty.setText(R.string.query_empty);
        }else{
            mPager.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            Fragment fragment = pagerAdapter.getItem(mPager.getCurrentItem());
            if (fragment instanceof IllegalRecordListFragment){
                ((IllegalRecordListFragment) fragment).setRecords(unhandledRecords);
            }
        }
    }

    // --------------------------------------------------------------------------
    // ------------------------PtrHandler Methods--------------------------------
    // --------------------------------------------------------------------------
    @Override public void onRefreshBegin(PtrFrameLayout frame) {
        refreshRecords();
    }

    @Override public void onLoadMoreBegin(PtrFrameLayout frame) {
        // 暂无上拉加载功能
    }

    /**
     * Refresh is allowed only when the current page is an IllegalRecordListFragment whose
     * canScrollVertically(-1) returns false; any other page refuses it.
     */
    @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        Fragment fragment = pagerAdapter.getItem(mPager.getCurrentItem());
        if (fragment instanceof IllegalRecordListFragment){
            return !((IllegalRecordListFragment) fragment).canScrollVertically(-1);
        }
        return false;
    }

    @Override public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
        return false;
    }
}
