/*
 * Shows one car's violation records on a single-page pager inside a pull-to-refresh frame, and
 * queries them again over the network when the user pulls down. onCreate reads the car and any
 * records passed in the intent, builds the pager, then shows those records or, if there are none,
 * starts a refresh at once. A refresh runs queryViolation, whose callback replaces
 * mTreatedIllegalList and redraws through setIllegalRecordList. startSearch and stopSearch share
 * mIsQuerying and a handler timeout that ends the spinner if no answer arrives.
 */
package com.lordera.qichechaoren.illegal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.illegal.impl.IllegalQueryImpl;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalRecord;
import com.lordera.qichechaoren.framework.oldsupport.violation.ui.SimpleFragmentAdapter;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.illegal.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HistoryCarIllegalRecordActivity extends ActivityBase implements PtrHandler {
    public static final String TAG = "HistoryCarIllegalRecordActivity";
    ImageView mIvBack;
    TextView mTvEmpty;
    View mLayoutEmpty;
    ViewPager mPager;
    PtrFrameLayout mPTR;

    private SimpleFragmentAdapter mFragmentAdapter;
    private UserCar mUserCar;
    private List<CarIllegalRecord> mTreatedIllegalList = new ArrayList<>();
    private IllegalQueryImpl mIllegalModel = new IllegalQueryImpl("");

    /**
     * Set by startSearch and cleared by stopSearch; while it is set, another startSearch does not
     * restart the timeout chain.
     */
    private boolean mIsQuerying;
    private SearchHandler mTextHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.illegal_activity_history_illegal);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mLayoutEmpty = findViewById(R.id.layout_empty);

        mPager = (ViewPager) findViewById(R.id.pager);
        mPTR = (PtrFrameLayout) findViewById(R.id.ptr);
        mTextHandler = new SearchHandler(this);

        // The car and initial list must be read before the views use them, and initView must run
        // before initData because setIllegalRecordList reads mFragmentAdapter, which initView
        // creates.
        getIntentData();

        initView();
        initData();
    }

    private void getIntentData() {
        Intent extra = getIntent();
        mUserCar = extra.getParcelableExtra("userCar");
        mTreatedIllegalList = extra.getParcelableArrayListExtra("carIllegalRecord");
        if (mTreatedIllegalList == null) {
            mTreatedIllegalList = new ArrayList<>();
        }
    }

    private void initView() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mPTR.setPtrHandler(this);

        // mFragmentAdapter is only assigned here, when the pager has no adapter yet; its single
        // page is the record list fragment under the untreated title.
        if (mPager.getAdapter() == null) {
            List<Pair<String, Fragment>> titles = new ArrayList<>();
            IllegalRecordListFragment ignoreFragment = new IllegalRecordListFragment();
            titles.add(new Pair<String, Fragment>(getString(R.string.untreated), ignoreFragment));
            mFragmentAdapter = new SimpleFragmentAdapter(getSupportFragmentManager(), titles);
            mPager.setAdapter(mFragmentAdapter);
        }
    }

    private void initData() {
        setIllegalRecordList();
        if (mTreatedIllegalList == null || mTreatedIllegalList.isEmpty()) {
            // The refresh is posted to the frame's queue so it runs after onCreate has finished
            // setting up the views; it reaches onRefreshBegin and so queryViolation.
            mPTR.post(new Runnable() {
                @Override
                public void run() {
                    mPTR.autoRefresh();
                }
            });
        }
    }

    private void queryViolation() {
        startSearch();
        // Sends the car and the current time in milliseconds as a string. Both callback paths call
        // stopSearch first, so the spinner and timeout are cleared even when the reply is then
        // ignored.
        mIllegalModel.queryIllegal(3,
                String.valueOf(System.currentTimeMillis()), mUserCar, new TwlCallback<CarIllegalOutline>() {
                    @Override
                    public void onFailed(String errMsg) {
                        stopSearch();
                        LogUtils.errorMessage(TAG, "queryViolation failed:" + errMsg);
                    }

                    @Override
                    public void onSuccess(TwlResponse<CarIllegalOutline> response) {
                        stopSearch();
                        // A null reply, one the error helper reports as handled, or a negative
                        // code leaves the shown list unchanged.
                        if (response == null
                                || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())
                                || response.getCode() < 0) {
                            return;
                        }
                        CarIllegalOutline outline = response.getInfo();
                        if (outline != null && outline.getRecords() != null) {
                            mTreatedIllegalList = outline.getRecords();
                            setIllegalRecordList();
                        } else {
                            // A successful reply without records empties the list, which switches
                            // the screen to the empty layout.
                            mTreatedIllegalList.clear();
                            setIllegalRecordList();
                        }
                    }
                });
    }

    private void startSearch() {
        if (mIsQuerying) {
            return;
        }
        mIsQuerying = true;
        // Starts a three-step chain in SearchHandler: message 1 after 5 s posts 2, which after 5 s
        // posts 3, which after 5 s more calls stopSearch, so an unanswered query ends the refresh
        // after about 15 s.
        mTextHandler.sendEmptyMessageDelayed(1, 5000);
    }

    private void stopSearch() {
        mIsQuerying = false;
        // Removing all messages cancels whichever timeout step is pending, so a late message 3
        // cannot end a later refresh.
        mTextHandler.removeCallbacksAndMessages(null);
        mPTR.refreshComplete();
    }

    private void setIllegalRecordList() {
        if (mTreatedIllegalList == null || mTreatedIllegalList.isEmpty()) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.GONE);
        } else {
            mPager.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);

            // The list goes to the fragment of the current page; with the single page this is
            // index 0.
            Fragment firstFragment = mFragmentAdapter.getItem(mPager.getCurrentItem());
            if (firstFragment instanceof IllegalRecordListFragment) {
                ((IllegalRecordListFragment) firstFragment).setData(mTreatedIllegalList);
            }
        }
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the record list cannot scroll further up, that is, when
        // it already shows its top; other fragment types use the library's default check.
        Fragment firstFragment = mFragmentAdapter.getItem(mPager.getCurrentItem());
        if (firstFragment instanceof IllegalRecordListFragment) {
            return !((IllegalRecordListFragment) firstFragment).canScrollVertically(-1);
        } else {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        queryViolation();
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer) {
        // Loading more at the bottom is turned off, so onLoadBegin has nothing to do.
        return false;
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        //ignore
    }

    /**
     * Static, with a weak reference, so pending delayed messages do not keep a finished activity
     * alive; once the activity is collected, arriving messages are dropped and the chain stops.
     */
    private static class SearchHandler extends Handler {

        private final WeakReference<HistoryCarIllegalRecordActivity> activityRef;

        public SearchHandler(HistoryCarIllegalRecordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HistoryCarIllegalRecordActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        sendEmptyMessageDelayed(2, 5000);
                        break;
                    case 2:
                        sendEmptyMessageDelayed(3, 5000);
                        break;
                    case 3:
                        activity.stopSearch();
                        break;
                }
            }
        }
    }
}
