/*
 * Shows the traffic-violation summary and untreated violation records for one car, fetched through
 * pull-to-refresh. onCreate and onNewIntent read the car from the intent, fill the header, and may
 * start a refresh automatically. A refresh runs queryViolation, which starts a roughly 15-second
 * timeout chain on SearchHandler and calls queryIllegal; a response with code 3010004 schedules
 * another request through the 5-second CountDownTimer, while other responses end the search.
 * Results update the three header counters and split the records into an untreated list, shown in
 * the pager's only fragment, and a treated list, handed to the history screen. City changes arrive
 * as EventBus events, which save the car and refresh.
 */
package com.lordera.qichechaoren.illegal.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectIllegalOperation;
import com.lordera.qichechaoren.framework.illegal.impl.IllegalQueryImpl;
import com.lordera.qichechaoren.framework.service.car.CarModule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalRecord;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.ShareInfo;
import com.lordera.qichechaoren.framework.oldsupport.violation.ui.SimpleFragmentAdapter;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.illegal.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆违章查詢界面
 */
public class CarIllegalActivity extends ActivityBase implements View.OnClickListener, PtrHandler {
    private static final String TAG = "CarIllegalActivity";
    PtrFrameLayout mPTR;
    TextView mTvCarId;

    private static final int WHAT_QUERY_ILLEGAL = 1;

    /**
     * 查询超时处理：开始查询约15秒后（每阶段5秒，共三个阶段）结束刷新状态
     */
    private static class SearchHandler extends Handler {
        /**
         * Held weakly so a pending delayed message does not keep a finished activity reachable;
         * once it is cleared, handleMessage ignores the message.
         */
        private final WeakReference<CarIllegalActivity> activityRef;

        public SearchHandler(CarIllegalActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CarIllegalActivity act = activityRef.get();
            if (act == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_QUERY_ILLEGAL:
                    // The first message arrives 5 s after startSearch, and each stage posts the
                    // next 5 s later, so stopSearch runs at about 15 s unless stopSearch has
                    // already removed the pending messages.
                    sendEmptyMessageDelayed(2, 5000);
                    break;
                case 2:
                    sendEmptyMessageDelayed(3, 5000);
                    break;
                case 3:
                    act.stopSearch();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created in onCreate; stopSearch and onDestroy both clear its entire queue.
     */
    private SearchHandler mTextHandler = null;

    SuperTextView mTvUntreatedNum;
    SuperTextView mTvFineNum;
    SuperTextView mTvScore;
    TextView mTvCities;
    IconFontTextView mTvMoreInfo;
    TextView mTvEmpty;
    View mLayoutEmpty;
    ViewPager mPager;
    ImageView mIvBack;
    TextView mBtnLookHistory;
    private SimpleFragmentAdapter mFragmentAdapter;
    PopupWindow mPopupWindow;
    /**
     * A single model instance serves the first request and every retry.
     */
    private IllegalQueryImpl mIllegalModel = new IllegalQueryImpl("");
    private int mPopupWidth;
    private PopupViewHolder mPopupViewHolder;
    private UserCar mUserCar;
    private CarIllegalOutline mInfo;
    /**
     * Refilled on each successful response; the treated list goes only to the history screen, the
     * untreated list only to the pager.
     */
    private List<CarIllegalRecord> mTreatedIllegalList = new ArrayList<>();
    private List<CarIllegalRecord> mUntreatedIllegalList = new ArrayList<>();
    private TextView mTvChangeCar;
    private int color_2;

    /**
     * A new timestamp for each refresh; retries fired by the timer reuse it, so every request of
     * one refresh sends the same key.
     */
    private String mUniqueKey;
    /**
     * Retries left for code 3010004, reset to 3 at the start of each refresh.
     */
    private int mAttempts;
    /**
     * Set by startSearch and cleared only by stopSearch, so repeated refreshes cannot stack
     * several timeout chains.
     */
    private boolean mIsQuerying;
    /**
     * Comes from the "isNeedQuery" extra and defaults to true when the extra is absent.
     */
    private boolean mIsNeedQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.illegal_activity_violation_query);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvCities = (TextView) findViewById(R.id.tv_cities);
        mTvMoreInfo = (IconFontTextView) findViewById(R.id.tv_moreInfo);
        mPTR = (PtrFrameLayout) findViewById(R.id.ptr);
        mTvCarId = (TextView) findViewById(R.id.tv_car_id);
        mTvUntreatedNum = (SuperTextView) findViewById(R.id.tv_untreatedNum);
        mTvFineNum = (SuperTextView) findViewById(R.id.tv_fineNum);
        mTvScore = (SuperTextView) findViewById(R.id.tv_score);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mBtnLookHistory = (TextView) findViewById(R.id.btn_look_history);
        mTvChangeCar = (TextView) findViewById(R.id.tv_change_car);
        mLayoutEmpty = findViewById(R.id.layout_empty);
        mPager = (ViewPager) findViewById(R.id.pager);

        mTextHandler = new SearchHandler(this);
        de.greenrobot.event.EventBus.getDefault().register(this);

        getIntentData();
        initView();
        initData();
        // The posted runnable runs on the main thread 100 ms after onCreate returns; autoRefresh
        // leads to onRefreshBegin and then queryViolation.
        if (mIsNeedQuery) {
            mPTR.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPTR.autoRefresh();
                }
            }, 100);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntentData would keep reading the intent that first created the
        // activity.
        setIntent(intent);
        getIntentData();
        initData();
        if (mIsNeedQuery) {
            mPTR.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPTR.autoRefresh();
                }
            }, 100);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown clears the timeout chain, stops EventBus delivery, cancels the retry timer and
        // asks the network module to cancel requests under TAG before the base class is destroyed.
        mTextHandler.removeCallbacksAndMessages(null);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        NetworkModule module = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        timer.cancel();
        module.cancelRequest(TAG);
        super.onDestroy();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            mUserCar = getIntent().getParcelableExtra("");
            mIsNeedQuery = getIntent().getBooleanExtra("isNeedQuery", true);
        }
    }

    private void initView() {
        // Grey label colour used by updateOutline; it must be set before the updateOutline(null)
        // call at the end of this method.
        color_2 = getResources().getColor(R.color.text_999999);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopupWindow is built later in this method by initMoreAction, which runs before
                // any click can reach this listener.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.showAsDropDown(v, mPopupWidth, 0);
                }
            }
        });
        mPopupWidth = (int) getResources().getDimension(R.dimen.violationpopup_width);
        mPTR.setPtrHandler(this);
        // The adapter is built only once, with a single page titled "untreated";
        // setIllegalRecordList and checkCanDoDownRefresh both find that fragment through the
        // pager's current item.
        if (mPager.getAdapter() == null) {
            List<android.util.Pair<String, Fragment>> viewPagerFragments = new ArrayList<>();
            IllegalRecordListFragment fragment = new IllegalRecordListFragment();
            viewPagerFragments.add(new android.util.Pair<>(getString(R.string.untreated), (Fragment) fragment));
            mFragmentAdapter = new SimpleFragmentAdapter(getSupportFragmentManager(), viewPagerFragments);
            mPager.setAdapter(mFragmentAdapter);
        }

        mBtnLookHistory.setOnClickListener(this);
        mTvChangeCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelper.openCarSelect(CarIllegalActivity.this, mUserCar, new CarSelectIllegalOperation());
            }
        });
        initMoreAction();

        // Fills the three header fields from an empty outline before any query has returned.
        updateOutline(null);
    }

    /** The cities confirmed in the city list (opened from this screen's menu) become the car's query cities. */
    public void onEvent(com.lordera.qichechaoren.framework.event.CitySelectedEvent event) {
        // The header is redrawn before the car is saved (with a null callback), and autoRefresh
        // then queries again with the new cities.
        mUserCar.setCityList(event.cities);
        initData();
        ((com.lordera.qichechaoren.framework.modules.car.CarModule) ModuleRegistry.getInstance().get("ICarModule")).saveCar(mUserCar, null);
        mPTR.autoRefresh();
    }

    private void initData() {
        // Only redraws the car number and city text; it starts no query.
        String cities = mUserCar.getCityListString();
        String carId = mUserCar.getCarNoWithPoint();
        mTvCarId.setVisibility(View.VISIBLE);
        mTvCarId.setText(carId);
        mTvCities.setText(cities);
    }


    private void startSearch() {
        // A second call during a running search changes nothing, so the first timeout schedule
        // stays in force.
        if (mIsQuerying) {
            return;
        }
        mIsQuerying = true;
        mTextHandler.sendEmptyMessageDelayed(WHAT_QUERY_ILLEGAL, 5000);
    }


    private void stopSearch() {
        mIsQuerying = false;
        // Removing every message ends whichever timeout stage is pending; refreshComplete then
        // closes the pull header.
        mTextHandler.removeCallbacksAndMessages(null);
        mPTR.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Popup entries dismiss the popup before acting; the history button outside the popup
        // opens the history directly.
        if (id == R.id.tv_edit) {
            //编辑车辆信息
            mPopupWindow.dismiss();
            RouteHelper.openIllegalCar(mContext, mUserCar);
        } else if (id == R.id.tv_change_city) {
            //自定义城市
            mPopupWindow.dismiss();
            ((CarModule) ModuleRegistry.getInstance().get("IIllegalModule")).gotoIllegalCitySelectPage(mContext, mUserCar);
        } else if (id == R.id.tv_history_illegal_record) {
            //历史违章记录
            mPopupWindow.dismiss();
            openIllegalHistory();
        } else if (id == R.id.btn_look_history) {
            //历史违章记录
            openIllegalHistory();
        } else if (id == R.id.tv_share) {
            mPopupWindow.dismiss();
            // Nothing is shared until a response has supplied an outline carrying share info; the
            // 7 is passed through unchanged.
            if (mInfo != null) {
                ShareInfo shareInfo = mInfo.getShare();
                if (shareInfo != null) {
                    ShareUtil.shareWebpage(this, shareInfo.getTitle(), shareInfo.getDesc(),
                            shareInfo.getImgUrl(), shareInfo.getUrl(), 7);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void superOnBackPressed() {
        super.onBackPressed();
    }


    private void initMoreAction() {
        View popView = getLayoutInflater().inflate(R.layout.illegal_popup_violation, null);
        mPopupViewHolder = new PopupViewHolder(popView);
        mPopupViewHolder.editView.setOnClickListener(this);
        mPopupViewHolder.historyView.setOnClickListener(this);
        mPopupViewHolder.changeCityView.setOnClickListener(this);
        // The transparent ColorDrawable background and outside touch let a tap outside the popup
        // close it; a tap on the popup's root view closes it too.
        mPopupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Drawable d = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(d);
        mPopupWindow.setOutsideTouchable(true);
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }


    /**
     * A null outline is replaced by a new one, so mInfo is never null after the first call. Each
     * field is cleared, then gets its label in grey at 0.8 size, followed by the value only when
     * it is not negative. Example: total 2 shows the label followed by "2"; total -1 shows the
     * label alone.
     */
    private void updateOutline(CarIllegalOutline info) {
        if (info == null) {
            info = new CarIllegalOutline();
        }
        mInfo = info;
        int num = info.getTotalNum();
        String untreatedStr = getString(R.string.untreated);
        mTvUntreatedNum.clear();
        if (num >= 0) {
            mTvUntreatedNum.text(untreatedStr).setFontColor(color_2).setFontRelativeSize(0.8f).add()
                    .text(String.valueOf(num)).add();
        } else {
            mTvUntreatedNum.text(untreatedStr).setFontColor(color_2).setFontRelativeSize(0.8f).add();
        }

        String fineStr = getString(R.string.fine);
        double moneyYUAN = info.getTotalMoneyYUAN();
        mTvFineNum.clear();
        if (moneyYUAN >= 0) {
            mTvFineNum.text(fineStr).setFontColor(color_2).setFontRelativeSize(0.8f).add()
                    .text(String.valueOf(moneyYUAN)).add();
        } else {
            mTvFineNum.text(fineStr).setFontColor(color_2).setFontRelativeSize(0.8f).add();
        }

        String pointStr = getString(R.string.point_deduction);
        int score = info.getTotalScore();
        mTvScore.clear();
        if (score >= 0) {
            mTvScore.text(pointStr).setFontColor(color_2).setFontRelativeSize(0.8f).add()
                    .text(String.valueOf(score)).add();
        } else {
            mTvScore.text(pointStr).setFontColor(color_2).setFontRelativeSize(0.8f).add();
        }
    }


    static class PopupViewHolder {
        TextView editView;
        TextView changeCityView;
        TextView historyView;

        PopupViewHolder(View view) {
            editView = (TextView) view.findViewById(R.id.tv_edit);
            changeCityView = (TextView) view.findViewById(R.id.tv_change_city);
            historyView = (TextView) view.findViewById(R.id.tv_history_illegal_record);
        }
    }


    private void queryViolation() {
        // The timeout starts before the request, so it covers the request and any retries; the key
        // and attempt count are reset for this refresh.
        startSearch();
        mUniqueKey = String.valueOf(System.currentTimeMillis());
        mAttempts = 3;
        queryIllegal();
    }


    private void openIllegalHistory() {
        Intent intent = new Intent(this, HistoryCarIllegalRecordActivity.class);
        intent.putExtra("userCar", mUserCar);
        // Passes the treated records from the latest response to the history screen.
        intent.putParcelableArrayListExtra("carIllegalRecord", new ArrayList<CarIllegalRecord>(mTreatedIllegalList));
        startActivity(intent);
    }

    private void queryIllegal() {
        mIllegalModel.queryIllegal(1, mUniqueKey, mUserCar, new TwlCallback<CarIllegalOutline>() {

            @Override
            public void onFailed(String o) {
                handleFailure(o);
            }

            @Override
            public void onSuccess(TwlResponse<CarIllegalOutline> o) {
                handleSuccess(o);
            }

            public void handleFailure(String e) {
                stopSearch();
                LogUtils.errorMessage(TAG, "queryViolation failed:" + e);
            }

            public void handleSuccess(TwlResponse<CarIllegalOutline> response) {
                // Code 3010004 skips ApiErrorHandler because of the short-circuit; other codes go
                // on only if handleApiError returns false. A null response, or one the handler
                // takes, just ends the search.
                if (response != null && (response.getCode() == 3010004 || !ApiErrorHandler.handleApiError(
                        mContext, response.getCode(), response.getMsg()))) {
                    // Example: with mAttempts at 3, successive 3010004 responses trigger retries 5
                    // s apart while it drops to 2, 1 and 0; the next 3010004 finds 0 and ends the
                    // search. The data below is rendered even on a retry response.
                    if (response.getCode() == 3010004 && mAttempts > 0) {
                        mAttempts--;
                        timer.start();
                    } else {
                        stopSearch();
                    }
                    // Non-negative codes, 3010004 included, render the outline; negative codes
                    // empty both lists and show the server message in the empty layout.
                    if (response.getCode() >= 0) {
                        CarIllegalOutline info = response.getInfo();
                        updateOutline(info);
                        if (info != null) {
                            List<CarIllegalRecord> illegalRecords = info.getRecords();
                            splitIllegalRecordList(illegalRecords);
                            setIllegalRecordList();
                        } else {
                            mLayoutEmpty.setVisibility(View.VISIBLE);
                            mTvEmpty.setText(R.string.car_info_error);
                        }
                        // Code 3011311 additionally shows the server message as a toast.
                        if (3011311 == response.getCode()) {
                            ToastUtils.show(CarIllegalActivity.this, response.getMsg());
                        }
                    } else {
                        splitIllegalRecordList(new ArrayList<CarIllegalRecord>());
                        setIllegalRecordList();
                        mLayoutEmpty.setVisibility(View.VISIBLE);
                        mTvEmpty.setText(response.getMsg());
                    }
                    return;
                }
                stopSearch();
            }
        });
    }

    /**
     * A single 5-second countdown whose onFinish sends the next request; being a field
     * initializer, it exists before onDestroy cancels it.
     */
    final CountDownTimer timer = new CountDownTimer(5000, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            queryIllegal();
        }
    };

    /**
     * 根据是否处理(handled == 0),将查询的历史违章记录分割为待处理和已处理两类
     *
     * @param list 查询到的违章记录,
     */
    private void splitIllegalRecordList(List<CarIllegalRecord> list) {
        // Both lists are cleared first, so a null or empty list leaves both empty.
        mUntreatedIllegalList.clear();
        mTreatedIllegalList.clear();

        if (list == null || list.isEmpty()) {
            return;
        }
        for (CarIllegalRecord record : list) {
            if (record.getHandled() == 0) {
                mUntreatedIllegalList.add(record);
            } else {
                mTreatedIllegalList.add(record);
            }
        }
    }

    /**
     * 将待处理违章记录填充到ViewPager当前页
     */
    private void setIllegalRecordList() {

        // With no untreated records the pager is hidden and the empty message shown, even if
        // treated records exist.
        if (mUntreatedIllegalList == null || mUntreatedIllegalList.isEmpty()) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.GONE);
            mTvEmpty.setText(R.string.no_illegal_record_or_no_recording);
            return;
        }

        mPager.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        // Only an IllegalRecordListFragment page receives the records.
        Fragment frag = mFragmentAdapter.getItem(mPager.getCurrentItem());
        if (frag instanceof IllegalRecordListFragment) {
            IllegalRecordListFragment listFragment = (IllegalRecordListFragment) frag;
            listFragment.setData(mUntreatedIllegalList);
        }
    }


    /**
     * A pull starts only when the current page is the list fragment and it is already scrolled to
     * the top, that is, it cannot scroll further up.
     */
    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        Fragment frag = mFragmentAdapter.getItem(mPager.getCurrentItem());
        if (frag instanceof IllegalRecordListFragment) {
            return !((IllegalRecordListFragment) frag).canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        queryViolation();
    }

    /**
     * Loading by pulling up is disabled, so onLoadBegin is never asked to do anything.
     */
    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {

    }
}
