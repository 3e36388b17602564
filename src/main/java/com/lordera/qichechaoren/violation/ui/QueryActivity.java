/*
 * Shows a car's traffic violations: a summary of record count, fine and points, a pager listing
 * untreated records, and a popup menu. onCreate and onNewIntent both read the car from the
 * "userCar" extra and fill in its number and cities. Unless "isNeedQuery" is false, they also post
 * an automatic pull-to-refresh 100 ms later. Each refresh calls queryViolations, which arms a
 * five-second timeout on the QueryHandler and asks the violation model for data. QueryCallback
 * then ends loading, fills the summary, keeps the records with handled 0 for the first pager page,
 * and shows or hides the share entry. Small static listener and task classes keep a reference to
 * the activity and call its package-visible methods.
 */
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
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.center.ViolationEditActivity;
import com.lordera.qichechaoren.car.model.ViolationCityModel;
import com.lordera.qichechaoren.car.model.ViolationCityModelImpl;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.framework.oldsupport.violation.modle.QueryViolationResponse;
import com.lordera.qichechaoren.widget.IconFontTextView;

import java.util.ArrayList;

/**
 * The activity is also the click listener for the popup entries and the PtrHandler that decides
 * when pull-down is allowed.
 */
@Deprecated
public class QueryActivity extends BaseActivity implements View.OnClickListener, PtrHandler {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @Bind(R.id.tv_more_info)
    IconFontTextView mTvMoreInfo;
    @Bind(R.id.tv_car_province)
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

    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    @Bind(R.id.vpRecordList)
    ViewPager mPager;

    /**
     * True from startLoading until stopLoading. It stops a second timeout message from being
     * queued while a query is still pending.
     */
    private boolean loading;
    /**
     * Read from main_color in initView. It must be set before resetSummary or showSummary colour
     * their labels with it.
     */
    private int highlightColor;
    /**
     * Taken from the "isNeedQuery" extra, and true when that extra is absent. False only skips the
     * automatic refresh; a manual pull-down still queries.
     */
    private boolean needQuery;

    /**
     * Created in initView with one page, a ViolationDetailListFragment at index 0.
     * refreshDetailList casts that page directly, so it must stay that type.
     */
    private RecordPagerAdapter pagerAdapter;
    private QueryHandler handler = null;

    private UserCar userCar;
    /**
     * Built with the string "QueryActivity", the same string that onDestroy passes to
     * appService.cancelAll.
     */
    private ViolationCityModel violationModel = new ViolationCityModelImpl("QueryActivity");

    /**
     * Holds every record from the last successful answer. pendingDetailItems holds the subset with
     * handled 0, and that subset is what the list page shows. QueryCallback clears and refills
     * both on each answer whose code is not negative.
     */
    ArrayList<QueryViolationResponse.InfoEntity.DataEntity> detailItems = new ArrayList<>();
    ArrayList<QueryViolationResponse.InfoEntity.DataEntity> pendingDetailItems = new ArrayList<>();

    /**
     * The info last passed to showSummary. showSummary replaces a null with an empty InfoEntity,
     * so once set this is never null. Before any answer it is null, and the share entry then does
     * nothing.
     */
    QueryViolationResponse.InfoEntity queryInfo;

    PopupWindow popupWindow;
    private QueryActivity$PopupViewHolder popupHolder;
    /**
     * The popup_margin_right dimension in pixels. MoreInfoClickListener passes it negated as the x
     * offset of showAsDropDown, which moves the menu left of the more icon by that amount.
     */
    int popupOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_query);
        // Binding must come before initView and updateCarInfo, which use the bound fields. The
        // handler must exist before any loading starts. readIntent must run before updateCarInfo,
        // which dereferences userCar.
        ButterKnife.bind(this);
        handler = new QueryHandler(this);
        readIntent();
        initView();
        updateCarInfo();
        if (needQuery) {
            // The refresh is posted to the PTR view's queue with a 100 ms delay rather than
            // started inside onCreate. InitialRefreshTask then calls autoRefresh on the frame,
            // whose handler is this activity.
            mPTR.postDelayed(new InitialRefreshTask(this), 100);
        }
    }

    /**
     * setIntent replaces the stored intent so that readIntent sees the new extras. The views,
     * popup and pager built in initView are kept; only the car texts are rewritten, and a refresh
     * is posted if asked. The previous car's summary and records stay on screen until a new answer
     * arrives.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent();
        updateCarInfo();
        if (needQuery) {
            mPTR.postDelayed(new NewIntentRefreshTask(this), 100);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every handler message drops a pending timeout, so QueryHandler cannot call
        // stopLoading after the activity is gone. appService is then asked to cancel everything
        // under the "QueryActivity" tag.
        handler.removeCallbacksAndMessages(null);
        QicheChaorenApplication.appService.cancelAll("QueryActivity");
        super.onDestroy();
    }

    /**
     * Overwrites userCar and needQuery on each call. getParcelableExtra gives null when "userCar"
     * is absent, and updateCarInfo would then fail.
     */
    private void readIntent() {
        if (getIntent() != null) {
            userCar = getIntent().getParcelableExtra("userCar");
            needQuery = getIntent().getBooleanExtra("isNeedQuery", true);
        }
    }

    /**
     * Runs once, after binding. It sets the listeners, the popup offset, the pull-to-refresh
     * handler, the pager adapter (only when the pager has none), the popup, and the label-only
     * summary.
     */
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
            // The pager gets a single page, titled untreated_record; refreshDetailList later hands
            // it pendingDetailItems.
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

    /**
     * Uses userCar, so readIntent must already have run with a car in the intent. mTvCarId is made
     * visible each time, so both it and mTvCarno show the car number with its point.
     */
    private void updateCarInfo() {
        String cities = userCar.getCityListString();
        String carid = userCar.getCarNoWithPoint();
        mTvCarno.setText(carid);
        mTvCarId.setVisibility(View.VISIBLE);
        mTvCarId.setText(carid);
        mTvCities.setText(cities);
    }

    /**
     * Only the first call while loading queues message 1. Repeated pulls during one query neither
     * extend nor duplicate the timeout. If no answer comes within 5000 ms, QueryHandler calls
     * stopLoading. An answer that arrives later is still handled by QueryCallback.
     */
    private void startLoading() {
        if (!loading) {
            loading = true;
            // message 1 fires after a 5 second timeout
            handler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    /**
     * Called by the timeout and by both QueryCallback paths. Removing all callbacks and messages
     * drops the pending timeout; this handler carries no other messages. refreshComplete then ends
     * the frame's refreshing state.
     */
    final void stopLoading() {
        loading = false;
        handler.removeCallbacksAndMessages(null);
        mPTR.refreshComplete();
    }

    /**
     * Handles the four popup entries, and each one dismisses the popup first. Only the two edit
     * entries build an intent, which is started after the switch. Share opens its dialog only once
     * showSummary has set queryInfo. The history entry only shows a not-supported toast.
     */
    @Override
    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()) {
            case R.id.tvShare:
                popupWindow.dismiss();
                if (queryInfo != null) {
                    ShareUtil.showShareDialog(this, queryInfo.getShareMainTitle(),
                            queryInfo.getShareViceTitle(), queryInfo.getShareImg(), queryInfo.getShareUrl(), 7);
                }
                break;
            case R.id.tvChangeCity:
                popupWindow.dismiss();
                i = new Intent(context, ViolationEditActivity.class);
                i.putExtra("userCar", userCar);
                // Change-city differs from edit only by the IsSelectCity flag. Edit additionally
                // logs a statistics event.
                i.putExtra("IsSelectCity", true);
                break;
            case R.id.tvEditCity:
                StatisticsUtils.onEvent(context, "weizhang_detail_edit_car", null, 0);
                popupWindow.dismiss();
                i = new Intent(context, ViolationEditActivity.class);
                i.putExtra("userCar", userCar);
                break;
            case R.id.tvHistoryIllegalRecord:
                popupWindow.dismiss();
                ToastUtils.show(this, getString(R.string.feature_not_support));
                break;
        }
        if (i != null) {
            startActivity(i);
        }
    }

    /**
     * The menu is inflated without a parent. The PopupWindow wraps it in WRAP_CONTENT size, and
     * each entry sends its clicks to onClick.
     */
    private void initPopup() {
        View dv = getLayoutInflater().inflate(R.layout.p_view_popup_menu, null);
        popupHolder = new QueryActivity$PopupViewHolder(dv);
        popupHolder.mTvShare.setOnClickListener(this);
        popupHolder.mTvEditCity.setOnClickListener(this);
        popupHolder.mTvHistoryIllegalRecord.setOnClickListener(this);
        popupHolder.mTvChangeCity.setOnClickListener(this);
        popupWindow = new PopupWindow(dv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background (colour 0) is set together with outside-touchable, so
        // that a touch outside the menu can close it without changing the menu's own look.
        ColorDrawable cdw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(cdw);
        popupWindow.setOutsideTouchable(true);
        // A click on the menu's root view, outside the four entries, also closes the popup.
        dv.setOnClickListener(new PopupDismissListener(this));
    }

    /**
     * Shows the three labels in highlightColor at 0.8 of the normal size, with no numbers after
     * them. showSummary produces the same look for any negative count.
     */
    private void resetSummary() {
        String label;

        label = getString(R.string.untreated_record);
        mTvUntreatedNum.clear();
        mTvUntreatedNum.text(label).setFontColor(highlightColor).setFontRelativeSize(0.8f).add();

        label = getString(R.string.store_money);
        mTvFineNum.clear();
        mTvFineNum.text(label).setFontColor(highlightColor).setFontRelativeSize(0.8f).add();

        label = getString(R.string.hmd_item_point);
        mTvScore.clear();
        mTvScore.text(label).setFontColor(highlightColor).setFontRelativeSize(0.8f).add();
    }

    /**
     * A null info becomes an empty InfoEntity, so queryInfo is non-null afterwards. Each count is
     * appended after its label only when it is 0 or more. For example, total_money 200 shows the
     * store_money label followed by "200", while -1 shows the label alone.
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
        mTvUntreatedNum.clear();
        if (count >= 0) {
            mTvUntreatedNum.text(label).setFontColor(highlightColor).setFontRelativeSize(0.8f).add()
                    .text(String.valueOf(count)).add();
        } else {
            mTvUntreatedNum.text(label).setFontColor(highlightColor).setFontRelativeSize(0.8f).add();
        }

        label = getString(R.string.store_money);
        count = queryInfo.getTotal_money();
        mTvFineNum.clear();
        if (count >= 0) {
            mTvFineNum.text(label).setFontColor(highlightColor).setFontRelativeSize(0.8f).add()
                    .text(String.valueOf(count)).add();
        } else {
            mTvFineNum.text(label).setFontColor(highlightColor).setFontRelativeSize(0.8f).add();
        }

        label = getString(R.string.hmd_item_point);
        count = queryInfo.getTotal_score();
        mTvScore.clear();
        if (count >= 0) {
            mTvScore.text(label).setFontColor(highlightColor).setFontRelativeSize(0.8f).add()
                    .text(String.valueOf(count)).add();
        } else {
            mTvScore.text(label).setFontColor(highlightColor).setFontRelativeSize(0.8f).add();
        }
    }

    /**
     * The pager is shown and the empty text hidden before the answer arrives. Only a successful
     * answer sets the empty text again, so after a failure or timeout it stays hidden.
     */
    private void queryViolations() {
        startLoading();
        mPager.setVisibility(View.VISIBLE);
        mTvEmpty.setVisibility(View.GONE);

        violationModel.queryViolations(1, userCar, new QueryCallback(this));
    }

    /**
     * Casts page 0 directly and hands it pendingDetailItems. This must run after QueryCallback has
     * refilled that list.
     */
    final void refreshDetailList() {
        ViolationDetailListFragment fDetail = (ViolationDetailListFragment) pagerAdapter.getItem(0);
        fDetail.setViolationDatas(pendingDetailItems);
    }

    /**
     * Only the share entry's visibility changes. QueryCallback hides it when the answer has no
     * share URL.
     */
    final void hideShareButton() {
        popupHolder.mTvShare.setVisibility(View.GONE);
    }

    final void showShareButton() {
        popupHolder.mTvShare.setVisibility(View.VISIBLE);
    }

    /**
     * The pull-down check uses the current fragment's RecyclerView instead of the frame's content
     * view, so it follows the list inside the pager. Page types other than
     * ViolationDetailListFragment fall back to the content view.
     */
    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        Fragment currentFragment = pagerAdapter.getItem(mPager.getCurrentItem());
        if (currentFragment instanceof ViolationDetailListFragment) {
            return PtrHelper.checkContentCanBePulledDown(frame, ((ViolationDetailListFragment) currentFragment).getRecyclerView(), header);
        } else {
            return PtrHelper.checkContentCanBePulledDown(frame, content, header);
        }
    }

    /**
     * Pull-up loading is never allowed here, and onLoadBegin has nothing to do.
     */
    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    /**
     * Each refresh the frame begins starts a new query.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        queryViolations();
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {

    }

    /** The query's time limit: five seconds without an answer end the loading. */
    static class QueryHandler extends android.os.Handler {
        private final QueryActivity activity;

        QueryHandler(QueryActivity activity) {
            // Tied to the main looper, so the timeout's stopLoading runs on the UI thread.
            super(android.os.Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Only what == 1, the timeout queued by startLoading, is acted on.
            if (msg.what == 1) {
                activity.stopLoading();
            }
        }
    }

    /**
     * The back icon simply finishes the activity.
     */
    static class BackClickListener implements View.OnClickListener {
        private final QueryActivity activity;

        BackClickListener(QueryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /** The title's more: the menu (share, edit car, change city, history) under it. */
    static class MoreInfoClickListener implements View.OnClickListener {
        private final QueryActivity activity;

        MoreInfoClickListener(QueryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Shows the popup below the more icon, shifted left by popupOffset pixels.
            activity.popupWindow.showAsDropDown(v, -activity.popupOffset, 0);
        }
    }

    /** The query starts by itself once the page is shown. */
    static class InitialRefreshTask implements Runnable {
        private final QueryActivity activity;

        InitialRefreshTask(QueryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.mPTR.autoRefresh();
        }
    }

    /**
     * Adds nothing to InitialRefreshTask. onNewIntent posts it to run the same autoRefresh.
     */
    static class NewIntentRefreshTask extends InitialRefreshTask {
        NewIntentRefreshTask(QueryActivity activity) {
            super(activity);
        }
    }

    static class PopupDismissListener implements View.OnClickListener {
        private final QueryActivity activity;

        PopupDismissListener(QueryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.popupWindow.dismiss();
        }
    }

    /** The car's violations: the summary counts, the untreated records listed, share offered when the answer has one. */
    static class QueryCallback implements TwlCallback<QueryViolationResponse.InfoEntity> {
        private final QueryActivity activity;

        QueryCallback(QueryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<QueryViolationResponse.InfoEntity> response) {
            // stopLoading runs first on every answer. This drops the timeout and closes the
            // refresh indicator even when the code turns out to be negative.
            activity.stopLoading();
            // A negative code shows its message and leaves the summary, lists and share entry as
            // they were.
            if (response.getCode() < 0) {
                ToastUtils.show(activity, response.getMsg());
                return;
            }
            QueryViolationResponse.InfoEntity info = response.getInfo();
            activity.showSummary(info);
            // Both lists are cleared even when info or its data is null; the list page then
            // receives an empty list and the empty text shows.
            activity.pendingDetailItems.clear();
            activity.detailItems.clear();
            if (info != null && info.getData() != null) {
                activity.detailItems.addAll(info.getData());
                for (QueryViolationResponse.InfoEntity.DataEntity item : info.getData()) {
                    // Only records with handled 0 are displayed. For example, data with handled
                    // values 0, 1, 0 puts all three records in detailItems but only the first and
                    // third in pendingDetailItems.
                    if (item.getHandled() == 0) {
                        activity.pendingDetailItems.add(item);
                    }
                }
            }
            activity.refreshDetailList();
            // The empty text depends only on pending records, so a car whose records are all
            // handled still shows it.
            activity.mTvEmpty.setVisibility(activity.pendingDetailItems.isEmpty() ? View.VISIBLE : View.GONE);
            if (info != null && !android.text.TextUtils.isEmpty(info.getShareUrl())) {
                activity.showShareButton();
            } else {
                activity.hideShareButton();
            }
        }

        @Override
        public void onFailed(String msg) {
            // Ends loading and shows the message. The summary and lists keep their previous
            // contents, and the empty text stays as queryViolations left it, hidden.
            activity.stopLoading();
            ToastUtils.show(activity, msg);
        }
    }
}
