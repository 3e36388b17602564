/*
 * Shows a car's traffic-violation summary card and routes taps on it. initData or setData loads a
 * CarIllegalOutline into the held UserCar, setError stores an error code and message instead, and
 * each then calls bindData, which picks one of five displays: totals with the latest record, no
 * records, query failed, unsupported city, or incomplete car info. performRefresh spins the
 * refresh icon and asks the OnRefreshListener to query; the caller stops it with refreshComplete
 * and delivers the result through setData or setError. onClick repeats bindData's decision to
 * choose which page a tap on the status text opens.
 */
package com.lordera.qichechaoren.framework.widget.composite;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalRecord;
import com.lordera.qichechaoren.framework.oldsupport.violation.modle.QueryViolationResponse;
import com.lordera.qichechaoren.framework.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ViolationPreviewView extends FrameLayout implements View.OnClickListener {
    /**
     * Compared against errorCode in bindData and onClick; any other non-zero code falls to the
     * query-failed display.
     */
    public static final int ERROR_CODE_NO_CITY = 3011311;
    public static final int ERROR_CODE_NO_COMPLETION_INFO = -9580102;

    public static final int ERROR_CODE_QUERY_FAILED = -3480002;
    public static final int ERROR_CODE_SUCCESS = 0;

    // join point describing onClick, reported to the click-tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("ViolationPreviewView.java", ViolationPreviewView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.lordera.qichechaoren.framework.widget.composite.ViolationPreviewView", "android.view.View", "v", "",
                        "void"), 355);
    }

    TextView mIcon;

    private SuperTextView mTvViolationNumber;

    SuperTextView mTvFineNumber;
    SuperTextView mTvPointNumber;

    private View mLayoutViolationStatisticsResult;

    private View mRefresh;

    View mIvRefreshViolation;

    View mLayoutViolationPreview;

    TextView mTvViolationPreview;

    SuperTextView mTvStatus;
    TextView mTvDateTime;


    /**
     * Resolved once in init; they stay 0 in edit mode.
     */
    private int redColor;

    private int blueColor;
    private int greenColor;

    /**
     * Non-null after bindData; initData replaces it, while setData only swaps its outline.
     */
    private UserCar mUserCar = new UserCar();
    /**
     * True from performRefresh until refreshComplete; while set, taps on the refresh button are
     * ignored.
     */
    private boolean inQuerying;
    private OnRefreshListener mRefreshListener;
    private ObjectAnimator rotate;
    /**
     * 0 means success; setData resets it to 0 and clears errorMsg, and setError sets both.
     */
    private int errorCode;
    private String errorMsg;

    public void setError(int code, String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
        bindData();
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        this.mRefreshListener = l;
    }

    public ViolationPreviewView(Context context) {
        super(context);
        init();
    }

    public ViolationPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViolationPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViolationPreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.violation_preview, this);
        findView();
        // In the layout editor, colours and listeners are skipped, leaving the card inflated but
        // without click handling.
        if (isInEditMode()) {
            return;
        }
        redColor = getResources().getColor(R.color.main_red);
        blueColor = getResources().getColor(R.color.text_blue);
        greenColor = getResources().getColor(R.color.green);
        // Only these three views get this listener; onClick dispatches on their ids.
        mRefresh.setOnClickListener(this);
        mLayoutViolationPreview.setOnClickListener(this);
        mTvStatus.setOnClickListener(this);
    }

    private void findView() {
        mIcon = (TextView) findViewById(R.id.icon);
        mTvViolationNumber = (SuperTextView) findViewById(R.id.tv_violationNumber);
        mTvFineNumber = (SuperTextView) findViewById(R.id.tv_fineNumber);
        mTvPointNumber = (SuperTextView) findViewById(R.id.tv_pointNumber);
        mLayoutViolationStatisticsResult = findViewById(R.id.layout_violationStatisticsResult);
        mRefresh = findViewById(R.id.refresh);
        mIvRefreshViolation = findViewById(R.id.iv_refreshViolation);
        mLayoutViolationPreview = findViewById(R.id.layout_violationPreview);
        mTvViolationPreview = (TextView) findViewById(R.id.tv_violationPreview);
        mTvStatus = (SuperTextView) findViewById(R.id.tv_status);
        mTvDateTime = (TextView) findViewById(R.id.tv_dateTime);
    }

    public void setData(CarIllegalOutline illegalOutline) {
        // A null outline becomes an empty one so getIllegal stays non-null.
        CarIllegalOutline data = null == illegalOutline ? new CarIllegalOutline() : illegalOutline;

        // Only the outline changes, and the car's id, number and city stay as they were, so
        // isInfoComplete gives the same answer as before.
        mUserCar.setIllegal(data);
        errorCode = 0;
        errorMsg = null;
        bindData();
    }

    public void initData(UserCar carInfo) {
        mUserCar = null == carInfo ? new UserCar() : carInfo;

        // The cached response for this car id decides the first display: success goes through
        // setData, failure through setError with its code and message, and with nothing cached the
        // card is drawn from the car alone.
        TwlResponse<CarIllegalOutline> resposne = AppPrefs.getCarIllegalRecord(mUserCar.getId());
        if (resposne != null) {
            if (resposne.isSuccess()) {
                setData(resposne.getInfo());
            } else {
                setError(resposne.getCode(), resposne.getMsg());
            }
        } else {
            bindData();
        }
    }

    private void bindData() {
        // These defaults let the display methods below call mUserCar.getIllegal() without null
        // checks.
        if (null == mUserCar) {
            mUserCar = new UserCar();
        }

        if (null == mUserCar.getIllegal()) {
            mUserCar.setIllegal(new CarIllegalOutline());
        }

        // Hidden first; only showIllegalRecord makes it visible again.
        mLayoutViolationPreview.setVisibility(GONE);
        // Example: errorCode 0, complete info, supported cities and a total of 3 lead to
        // showIllegalRecord; the same car with a total of 0 leads to showNoIllegalRecord.
        if (errorCode == ERROR_CODE_SUCCESS) {
            if (isInfoComplete()) {
                if (mUserCar.hasSupportCities()) {
                    if (mUserCar.getIllegal().getTotalNum() > 0) {
                        showIllegalRecord();
                    } else {
                        showNoIllegalRecord();
                    }
                } else {
                    showNoSupportCity(errorMsg);
                }
            } else {
                showInfoNotCompletion(errorMsg);
            }
        } else {
            // Example: -3480002 takes the default branch, and queryFailed shows errorMsg; -9580102
            // and 3011311 pass an empty string, so the default resource messages are shown.
            switch (errorCode) {
                case ERROR_CODE_NO_COMPLETION_INFO:
                    showInfoNotCompletion("");
                    break;
                case ERROR_CODE_NO_CITY:
                    showNoSupportCity("");
                    break;
                default:
                    queryFailed(errorMsg);
                    break;
            }


            // Runs after the switch and overrides it: for -3011300 the switch first calls
            // queryFailed, then this replaces the status with the incomplete-info message.
            if (isInformationComplete(errorCode)) {
                showInfoNotCompletion("");
            }

        }


    }


    private void showIllegalRecord() {
        CarIllegalOutline illegal = mUserCar.getIllegal();
        mLayoutViolationPreview.setVisibility(View.VISIBLE);
        mRefresh.setVisibility(View.VISIBLE);
        mLayoutViolationStatisticsResult.setVisibility(View.VISIBLE);
        mTvStatus.setVisibility(View.GONE);
        mIcon.setTextColor(redColor);
        // Each SuperTextView is cleared before its segments are rebuilt with text and add, so a
        // rebind replaces the earlier text.
        mTvViolationNumber.clear();
        mTvViolationNumber.text(String.valueOf(illegal.getTotalNum())).setFontColor(redColor).add().text(getContext().getString(R.string.illegal)).add();
        mTvPointNumber.clear();
        mTvPointNumber.text("扣").add().text(String.valueOf(illegal.getTotalScore())).setFontColor(redColor).add().text("分").add();
        mTvFineNumber.clear();
        mTvFineNumber.text("罚").add().text(String.valueOf(illegal.getTotalMoneyYUAN())).setFontColor(redColor).add().text("元").add();

        List<CarIllegalRecord> list = illegal.getRecords();
        // Only the first record is shown; with a null or empty list, the address and date keep
        // whatever they showed before.
        if (list != null && list.size() > 0) {
            CarIllegalRecord record = list.get(0);
            mTvViolationPreview.setText(record.getAddress());
            mTvDateTime.setText(record.getDate());
        }
    }

    private void showNoIllegalRecord() {
        mLayoutViolationPreview.setVisibility(GONE);
        mRefresh.setVisibility(View.VISIBLE);
        mLayoutViolationStatisticsResult.setVisibility(View.GONE);
        mTvStatus.setVisibility(View.VISIBLE);
        mIcon.setTextColor(greenColor);
        mTvStatus.clear();
        mTvStatus.text(getContext().getString(R.string.no_illegal_record)).add().text("  ").add().text(getContext().getString(R.string.history_illegal_record)).setFontColor(blueColor).add();
    }

    private void queryFailed(String errorMsg) {
        // Unlike the other display methods, this leaves the icon colour as it was.
        mLayoutViolationPreview.setVisibility(GONE);
        mRefresh.setVisibility(View.VISIBLE);
        mLayoutViolationStatisticsResult.setVisibility(View.GONE);
        mTvStatus.setVisibility(View.VISIBLE);
        mTvStatus.clear();
        mTvStatus.setText(errorMsg);
    }

    private void showNoSupportCity(String errorMsg) {

        // A null or empty errorMsg falls back to city_support_tip, and this is the only display
        // that hides the refresh button.
        String msg = (TextUtils.isEmpty(errorMsg)) ? getContext().getString(R.string.city_support_tip) : errorMsg;
        mLayoutViolationPreview.setVisibility(GONE);
        mRefresh.setVisibility(GONE);
        mTvStatus.setVisibility(View.VISIBLE);
        mLayoutViolationStatisticsResult.setVisibility(View.GONE);
        mTvStatus.clear();
        mTvStatus.text(msg).add().text("  ").add().text("查看").setFontColor(blueColor).add();
    }

    private void showInfoNotCompletion(String errorMsg) {
        String msg = (TextUtils.isEmpty(errorMsg) ? getContext().getString(R.string.car_info_not_completion) : errorMsg);
        mLayoutViolationPreview.setVisibility(GONE);
        mRefresh.setVisibility(View.VISIBLE);
        mLayoutViolationStatisticsResult.setVisibility(View.GONE);
        mTvStatus.setVisibility(View.VISIBLE);
        mTvStatus.clear();
        mTvStatus.text(msg).add().text("  ").add().text("完善").setFontColor(blueColor).add();
    }


    private boolean isInfoComplete() {
        // Also false whenever errorCode is non-zero, so callers only rely on it in the success
        // branch.
        return mUserCar != null && mUserCar.getId() != 0 && !TextUtils.isEmpty(mUserCar.getCarNo()) && !TextUtils.isEmpty(mUserCar.getCity()) && mUserCar.checkIllegalParamsCompletion() && errorCode == ERROR_CODE_SUCCESS;
    }

    public void performRefresh() {
        inQuerying = true;
        // Created on first use and then reused: a 1-second 0-to-360 linear rotation repeated until
        // refreshComplete ends it.
        if (rotate == null) {
            rotate = ObjectAnimator.ofFloat(mIvRefreshViolation, "rotation", 0f, 360f).setDuration(1000);
            rotate.setRepeatCount(ObjectAnimator.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
        }
        rotate.start();

        mTvStatus.setVisibility(View.VISIBLE);
        mTvStatus.setText(R.string.querying);
        mLayoutViolationStatisticsResult.setVisibility(View.GONE);

        // Called last, after the UI is already in its querying state.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void refreshComplete() {
        // Created here too so that end() always has an animator to stop. The display is not
        // rebound; the result still has to come through setData or setError.
        if (rotate == null) {
            rotate = ObjectAnimator.ofFloat(mIvRefreshViolation, "rotation", 0f, 360f).setDuration(1000);
            rotate.setRepeatCount(ObjectAnimator.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
        }
        rotate.end();
        inQuerying = false;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        try {
            VdsAgent.onClick(this, v);
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.refresh:
                        // Blocks a second query while one is still in progress.
                        if (!inQuerying) {
                            performRefresh();
                        }
                        break;
                    case R.id.tv_status:
                        // Mirrors bindData: with no records the tap calls openIllegalPage, and
                        // with missing cities or incomplete info it calls openIllegalCar; with
                        // records the status is hidden, so this branch does nothing.
                        if (errorCode == ERROR_CODE_SUCCESS) {
                            if (isInfoComplete()) {
                                if (mUserCar.hasSupportCities()) {
                                    if (mUserCar.getIllegal().getTotalNum() <= 0) {
                                        RouteHelper.openIllegalPage(getContext(), mUserCar);
                                    }
                                } else {
                                    RouteHelper.openIllegalCar(getContext(), mUserCar);
                                }
                            } else {
                                RouteHelper.openIllegalCar(getContext(), mUserCar);
                            }
                        } else {
                            // The two known error codes redraw the status before calling
                            // openIllegalCar; other codes, such as a query failure, do nothing
                            // here unless they fall in the isInformationComplete range.
                            switch (errorCode) {
                                case ERROR_CODE_NO_COMPLETION_INFO:
                                    showInfoNotCompletion("");
                                    RouteHelper.openIllegalCar(getContext(), mUserCar);
                                    break;
                                case ERROR_CODE_NO_CITY:
                                    showNoSupportCity(errorMsg);
                                    RouteHelper.openIllegalCar(getContext(), mUserCar);
                                    break;
                                default:
                                    break;
                            }


                            if (isInformationComplete(errorCode)) {
                                showInfoNotCompletion("");
                                RouteHelper.openIllegalCar(getContext(), mUserCar);
                            }
                        }
                        break;
                    case R.id.layout_violationPreview:

                        // The preview row is only visible after showIllegalRecord, so this opens
                        // the list only for a car with records.
                        RouteHelper.openIllegalList(getContext(), mUserCar, true);

                        break;
                }
            } finally {
                ActionCollect.aspectOf().onActionClick(point);
            }
        } catch (Throwable t) {
            throw ViolationPreviewView.<RuntimeException>sneakyThrow(t);
        }
    }

    public static boolean isInformationComplete(int errorCode) {
        // True for codes from -3011200 down to, but not including, -3011400: -3011200 and -3011399
        // pass, while -3011400 and -3011199 do not.
        if (errorCode <= -3011200 && errorCode > -3011400) {
            return true;
        }
        return false;
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Set by the card's owner; performRefresh calls onRefresh after the spinner has started.
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onPreview(boolean success, QueryViolationResponse.InfoEntity info);
    }
}
