/*
 * Shows a car's violation outline in one of several states: a summary of count, points and fine
 * with the first record, a no-violation prompt, a check or complete-info prompt, or a plain
 * message. loadCarIllegal, setData and setStatus each store an outline or a status code and
 * message, then call refresh. refresh picks the state from the status, how complete the car's info
 * is, whether the car has supported cities, and the total count. The refresh button spins an icon,
 * posts a delayed message to the handler and notifies the listener, and stopRefreshing undoes
 * that. A click on the prompt walks the same decision order to choose where to navigate.
 */
package com.lordera.qichechaoren.widget.composite;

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
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.car.illegal.bean.CarIllegalRecord;
import com.lordera.qichechaoren.response.TwlResponse;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.OrderNavigator;

import java.util.List;

/**
 * 违章预览布局
 */
public class ViolationPreviewView extends FrameLayout implements View.OnClickListener {
    TextView titleView;
    SuperTextView fineView;
    SuperTextView scoreView;
    View refreshIcon;
    TextView addressView;
    View detailView;
    TextView dateView;

    private SuperTextView countView;
    SuperTextView checkTipView;
    private View refreshButton;
    private View summaryLayout;

    /**
     * Starts as an empty car, so refresh and onClick have an object before loadCarIllegal replaces
     * it.
     */
    private UserCar car = new UserCar();
    /**
     * 0 means the outline applies; any other value makes refresh and onClick branch on the code
     * instead of on the data.
     */
    private int status;
    /**
     * Text for the prompts; null or empty makes the check and complete prompts fall back to a
     * default string.
     */
    private String message;
    private RefreshListener refreshListener;
    /**
     * Set by startRefreshing and cleared by stopRefreshing; while true, taps on the refresh button
     * are ignored, so the listener is not fired twice.
     */
    private boolean refreshing;
    /**
     * Created on first use and then reused by later refreshes.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * Read from resources in initView; in the layout editor they stay 0.
     */
    private int highlightColor;
    private int actionColor;
    private int disabledColor;

    /**
     * Receives the delayed message posted by startRefreshing; stopRefreshing removes whatever is
     * still pending.
     */
    private TimeoutHandler handler = new TimeoutHandler(this);

    public ViolationPreviewView(Context context) {
        super(context);
        initView();
    }

    public ViolationPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViolationPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViolationPreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Keeps the car's outline as it is, and only the status and message change; a later setData
     * resets the status to 0 and shows the data again.
     */
    public void setStatus(int code, String msg) {
        status = code;
        message = msg;
        refresh();
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Inflates into this frame before binding, because every lookup searches the inflated
     * children. Colors and click listeners are set up only outside edit mode.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_violation_preview, this);
        bindViews();
        if (!isInEditMode()) {
            highlightColor = getResources().getColor(R.color.c11);
            actionColor = getResources().getColor(R.color.ctext10);
            disabledColor = getResources().getColor(R.color.ctext2);

            refreshButton.setOnClickListener(this);
            detailView.setOnClickListener(this);
            checkTipView.setOnClickListener(this);
        }
    }

    private void bindViews() {
        titleView = (TextView) (findViewById(2131755146));
        countView = (SuperTextView) (findViewById(R.id.illegal_count));
        fineView = (SuperTextView) (findViewById(R.id.illegal_fine));
        scoreView = (SuperTextView) (findViewById(R.id.illegal_score));
        summaryLayout = findViewById(R.id.layout_illegal_summary);
        refreshButton = findViewById(R.id.refresh_btn);
        refreshIcon = findViewById(R.id.refresh_icon);
        detailView = findViewById(R.id.tv_detail);
        addressView = (TextView) findViewById(R.id.illegal_detail_address);
        checkTipView = (SuperTextView) findViewById(R.id.check_tip_btn);
        dateView = (TextView) findViewById(R.id.illegal_detail_date);
    }

    /**
     * A null outline becomes an empty one. Status and message are reset so that refresh judges the
     * new data rather than an earlier error.
     */
    public void setData(CarIllegalOutline outline) {
        if (outline == null) {
            outline = new CarIllegalOutline();
        }
        car.setIllegal(outline);
        this.status = 0;
        this.message = null;
        refresh();
    }

    /**
     * 读取车辆缓存的违章信息并刷新显示
     */
    public void loadCarIllegal(UserCar uCar) {
        if (uCar == null) {
            uCar = new UserCar();
        }
        this.car = uCar;
        // The cache is keyed by car id. With no entry, the view redraws with whatever outline the
        // car already holds. A failed response shows its code and message, and a successful one
        // goes through setData.
        TwlResponse<CarIllegalOutline> response = CacheUtils.getIllegalOutline((long) car.getId());
        if (response != null) {
            if (!response.isSuccess()) {
                setStatus(response.getCode(), response.getMsg());
            } else {
                setData(response.getInfo());
            }
        } else {
            refresh();
        }
    }

    /**
     * The null guards let the checks below dereference car and outline. Example: status 0,
     * complete info, supported cities and a total of 3 gives the summary. The same car with a
     * total of 0 gives the no-violation prompt. No supported cities gives the check prompt, and
     * incomplete info gives the complete prompt.
     */
    final void refresh() {
        if (this.car == null) {
            this.car = new UserCar();
        }
        if (car.getIllegal() == null) {
            car.setIllegal(new CarIllegalOutline());
        }
        // Hidden first, so every state except the summary leaves the detail link hidden.
        detailView.setVisibility(GONE);
        if (status == 0) {
            if (isInfoComplete()) {
                if (car.hasSupportCities()) {
                    if (car.getIllegal().getTotalNum() > 0) {
                        showIllegalSummary();
                    } else {
                        showNoViolation();
                    }
                } else {
                    showCheckButton(message);
                }
            } else {
                showCompleteButton(message);
            }
        } else {
            // Two specific codes reuse the check and complete prompts with the given message. Any
            // other non-zero code shows the message on its own.
            switch (status) {
                case -3480004:
                    showCheckButton(message);
                    break;
                case -3480003:
                    showCompleteButton(message);
                    break;
                default:
                    showMessage(message);
                    break;
            }
        }
    }

    /**
     * Fills the three counters from the outline's totals, with each number in the highlight color.
     * The prompt is hidden and the detail link is shown.
     */
    private void showIllegalSummary() {
        CarIllegalOutline illegal = car.getIllegal();
        detailView.setVisibility(VISIBLE);
        refreshButton.setVisibility(VISIBLE);
        summaryLayout.setVisibility(VISIBLE);
        checkTipView.setVisibility(GONE);
        titleView.setTextColor(highlightColor);
        countView.a();
        countView.a(String.valueOf(illegal.getTotalNum()))
                .a(highlightColor).c()
                .a(getContext().getString(R.string.twl_violations)).c();
        scoreView.a();
        scoreView.a("扣").c()
                .a(String.valueOf(illegal.getTotalScore()))
                .a(highlightColor).c().a("分").c();
        fineView.a();
        fineView.a("罚").c()
                .a(String.valueOf(illegal.getTotalMoneyYUAN()))
                .a(highlightColor).c().a("元").c();
        List<CarIllegalRecord> records = illegal.getRecords();
        // With a null or empty list, the address and date texts are left as they were.
        if (records != null && records.size() > 0) {
            CarIllegalRecord latest = records.get(0);
            addressView.setText(latest.getAddress());
            dateView.setText(latest.getDate());
        }
    }

    /**
     * Greys out the title and pairs the check text with an action-colored query link; onClick
     * opens the query only when the total is 0.
     */
    private void showNoViolation() {
        detailView.setVisibility(GONE);
        refreshButton.setVisibility(VISIBLE);
        summaryLayout.setVisibility(GONE);
        checkTipView.setVisibility(VISIBLE);
        titleView.setTextColor(disabledColor);
        checkTipView.a();
        checkTipView.a(getContext().getString(R.string.twl_violate_check)).c()
                .a("  ").c()
                .a(getContext().getString(R.string.twl_query_violation)).a(actionColor).c();
    }

    /**
     * Sets plain text, so no action link is added; the title color stays as the previous state
     * left it.
     */
    private void showMessage(String msg) {
        detailView.setVisibility(GONE);
        refreshButton.setVisibility(VISIBLE);
        summaryLayout.setVisibility(GONE);
        checkTipView.setVisibility(VISIBLE);
        checkTipView.a();
        checkTipView.setText(msg);
    }

    /**
     * An empty message falls back to the not-supported-city string. Unlike the other prompts, this
     * one also hides the refresh button.
     */
    private void showCheckButton(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = getContext().getString(R.string.twl_not_support_city);
        }
        detailView.setVisibility(GONE);
        refreshButton.setVisibility(GONE);
        checkTipView.setVisibility(VISIBLE);
        summaryLayout.setVisibility(GONE);
        checkTipView.a();
        checkTipView.a(msg).c()
                .a("  ").c()
                .a("查看").a(actionColor).c();
    }

    /**
     * An empty message falls back to the incomplete-info string. The trailing action word is
     * colored, and a tap on the prompt opens car info.
     */
    private void showCompleteButton(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = getContext().getString(R.string.twl_info_uncompleted);
        }
        detailView.setVisibility(GONE);
        refreshButton.setVisibility(VISIBLE);
        summaryLayout.setVisibility(GONE);
        checkTipView.setVisibility(VISIBLE);
        checkTipView.a();
        checkTipView.a(msg).c()
                .a("  ").c()
                .a("完善").a(actionColor).c();
    }

    /**
     * True only with a non-zero id, a non-empty plate, type and city, a passing check of the car's
     * own parameters, and status 0. Any non-zero status makes it false, even for a complete
     * record.
     */
    private boolean isInfoComplete() {
        return
                car != null &&
                        car.getId() != 0 &&
                        !TextUtils.isEmpty(car.getCarNo()) &&
                        !TextUtils.isEmpty(car.getCarType()) &&
                        !TextUtils.isEmpty(car.getCity()) &&
                        car.checkIllegalParamsCompletion() &&
                        status == 0;
    }

    /**
     * Spins the icon 360 degrees every 1000 ms, linearly and without end, and shows the refreshing
     * text in place of the summary. The timeout message fires 5000 ms later. The listener is
     * called last, after the view already shows the refreshing state.
     */
    public void startRefreshing() {
        refreshing = true;
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0f, 360f)
                    .setDuration(1000);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        rotateAnimator.start();

        checkTipView.setVisibility(VISIBLE);
        checkTipView.setText(R.string.twl_refreshing);
        summaryLayout.setVisibility(GONE);
        // 超时消息
        handler.sendEmptyMessageDelayed(1, 5000L);

        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Removes messages 1 to 3 before the spin ends, so a pending timeout cannot arrive after the
     * refresh has finished. It does not redraw, so the refreshing text stays until setData,
     * setStatus or loadCarIllegal runs.
     */
    public void stopRefreshing() {
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);

        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0f, 360f)
                    .setDuration(500);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        // end() sets the icon straight to the animation's final rotation rather than leaving it
        // part-way through a turn.
        rotateAnimator.end();
        refreshing = false;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_detail:
                OrderNavigator.openIllegalDetail(getContext(), car, true);
                break;
            case R.id.check_tip_btn:
                switch (status) {
                    case 0:
                        if (isInfoComplete()) {
                            if (car.hasSupportCities()) {
                                if (car.getIllegal().getTotalNum() <= 0) {
                                    OrderNavigator.openIllegalQuery(getContext(), car, null);
                                }
                            } else {
                                OrderNavigator.openCarInfo(getContext(), car);
                            }
                        } else {
                            OrderNavigator.openCarInfo(getContext(), car);
                        }
                        break;
                    case -3480004:
                        showCheckButton(message);
                        OrderNavigator.openCarInfo(getContext(), car);
                        break;
                    case -3480003:
                        showCompleteButton(message);
                        OrderNavigator.openCarInfo(getContext(), car);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.refresh_btn:
                // A tap during a refresh is ignored.
                if (!refreshing) {
                    startRefreshing();
                }
                break;
        }
    }

}
