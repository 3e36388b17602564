/*
 * Shows the result screen after paying for a group purchase. onCreate inflates the layout, binds
 * the views and a two-column recommendation grid, then hands the launch intent to a
 * GroupPaySuccessPresenterImpl. The view callbacks showGroupInfo and showGroupGoods fill in the
 * member avatars, the status texts and the recommended goods. For payment statuses 1, 2, 4 and 5,
 * a Handler ticks once a second and redraws the line giving the missing members and the time left.
 * The button calls the presenter's refreshPage, a new intent runs openPage again, and onDestroy
 * calls finishPage and drops any pending ticks.
 */
package com.lordera.qichechaoren.order.payment.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.car.catalog.H5ConfigApi;
import com.lordera.qichechaoren.framework.car.catalog.H5ConfigProvider;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoods;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;
import com.lordera.qichechaoren.framework.entity.ImageBean;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.framework.widget.LayoutManager.ExStaggeredGridLayoutManager;
import com.lordera.qichechaoren.framework.widget.RoundBackgroundSpan;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.payment.presenter.GroupPaySuccessPresenterImpl;
import com.lordera.qichechaoren.order.payment.presenter.PaymentNavigator;

import java.util.List;

import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * Serves as the presenter's view and as the click listener for the main button and the open-group
 * entry.
 */
public class PayGroupSuccessActivity extends BaseActivity implements GroupPaySuccessView, View.OnClickListener {
    /**
     * Activity, bundle, context, toasts, tag and finish2 are all forwarded to this host, which is
     * created with the screen name as its tag.
     */
    private final PageHost delegate = new ActivityHost(this, "PayGroupSuccessActivity");

    /**
     * Set in initData during onCreate. onDestroy calls finishPage on it without a null check, so
     * it has to exist before the activity can be destroyed.
     */
    private PaymentNavigator presenter;

    private GroupPaySuccessAdapter adapter;

    /**
     * Stays null until the first countdown status arrives. After that it is reused, so at most one
     * tick chain runs.
     */
    private CountdownHandler countdownHandler;

    private TextView tvPaySuccess;

    private IconFontTextView iconfontPaySuccess;
    private LinearLayout headLayout;
    private LinearLayout headLayout2;
    private SuperTextView payGroupText3;
    private TextView payGroupText1;
    private TextView payGroupText2;

    private View payGroupView;
    private RecyclerView recyclerView;
    private TextView payGroupBtn;
    private View payGroupMore;
    private ScrollView scrollView;
    private ImageView payGroupImage;
    private View openGroup;

    /**
     * Stays true until the first onStart has done its initial scroll.
     */
    private boolean mOnce = true;


    /**
     * Builds one avatar slot per group member, with splitNum taken from the group size. For
     * example, splitNum 7 with 3 portraits gives 7 slots, of which the first 3 get loaded photos;
     * 5 slots go in the top row and 2 in the second. A null or empty portrait list returns at once
     * and leaves the rows as they were.
     */
    private void initHeads(List<ImageBean> portraits, int splitNum) {
        if (portraits == null || portraits.size() == 0) {
            return;
        }
        // Both rows are cleared so that a refreshed result replaces the avatars instead of adding
        // to them.
        headLayout.removeAllViews();
        headLayout2.removeAllViews();

        for (int i = 0; i < splitNum; i++) {

            View headView = LayoutInflater.from(mContext).inflate(R.layout.order_activity_pay_group_heads_view, null);
            XCRoundRectImageView head = (XCRoundRectImageView) headView.findViewById(R.id.pay_group_head_icon);
            TextView headText = (TextView) headView.findViewById(R.id.pay_group_head_text);
            head.setImageResource(R.drawable.pay_group_default_head_icon);
            // Only the first slot keeps its caption.
            if (i > 0) {
                headText.setVisibility(View.GONE);
            }
            // Slots past the end of the portrait list keep the default icon, which shows the
            // places not yet taken.
            if (i < portraits.size()) {
                ImageLoadUtil.loadImage(mContext, portraits.get(i).getOriginal(), head);
            }
            // The first five slots fill the top row, and every later slot overflows into the
            // second row.
            if (i < 5) {
                headLayout.addView(headView);
            } else {
                headLayout2.addView(headView);
            }

        }
    }


    /**
     * The presenter is created with this view and then receives the current intent to load the
     * page.
     */
    private void initData() {
        presenter = new GroupPaySuccessPresenterImpl(this);
        presenter.openPage(getIntent());
    }

    private void initView() {
        setTitle(R.string.title_pay_success);
        scrollView = (ScrollView) findViewById(R.id.scrollView_pay_success);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recommend);
        // Two columns of recommended goods.
        recyclerView.setLayoutManager(new ExStaggeredGridLayoutManager(2, 1));
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(mContext, R.drawable.divider_transparent_height_10dp, 1);
        recyclerView.addItemDecoration(itemDecoration);
        DividerItemDecoration itemDecoration1 =
                new DividerItemDecoration(mContext, R.drawable.divider_transparent_height_10dp, 0);
        recyclerView.addItemDecoration(itemDecoration1);
        adapter = new GroupPaySuccessAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // The grid sits inside the ScrollView, so its own nested scrolling is turned off and the
        // whole page scrolls as one.
        recyclerView.setNestedScrollingEnabled(false);

        payGroupText3 = (SuperTextView) findViewById(R.id.pay_group_text3);
        headLayout = (LinearLayout) findViewById(R.id.pay_group_head);
        headLayout2 = (LinearLayout) findViewById(R.id.pay_group_head2);
        payGroupBtn = (TextView) findViewById(R.id.pay_group_btn);
        openGroup = findViewById(R.id.open_group);
        payGroupView = findViewById(R.id.pay_group_view);
        payGroupImage = (ImageView) findViewById(R.id.pay_group_image);
        payGroupText1 = (TextView) findViewById(R.id.pay_group_text1);
        payGroupText2 = (TextView) findViewById(R.id.pay_group_text2);
        tvPaySuccess = (TextView) findViewById(R.id.tv_pay_success);
        iconfontPaySuccess = (IconFontTextView) findViewById(R.id.iconfont_pay_success);

        payGroupMore = findViewById(R.id.pay_group_more);
        // Only these two views react to clicks. onClick tells them apart by view id.
        payGroupBtn.setOnClickListener(this);
        openGroup.setOnClickListener(this);
    }

    /**
     * Null or empty text shows no dialog at all.
     */
    private void showDialog(String dialogText) {
        if (TextUtils.isEmpty(dialogText)) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage(dialogText);
        // The listener does nothing, so the button only closes the dialog.
        dialog.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        dialog.show();
    }

    @Override
    public Activity getActivity() {
        return delegate.getActivity();
    }

    @Override
    public Bundle getBundle() {
        return delegate.getBundle();
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public void showGroupGoods(List<GroupPaySuccessGoods> goods) {
        // The open-group entry, the steps block, the "more" header and the grid are shown or
        // hidden together. When the list is null or empty, the adapter is not updated and keeps
        // its old goods while hidden.
        if (goods != null && goods.size() > 0) {
            openGroup.setVisibility(View.VISIBLE);
            findViewById(R.id.buzou).setVisibility(View.VISIBLE);
            payGroupMore.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setGoods(goods);
        } else {
            openGroup.setVisibility(View.GONE);
            findViewById(R.id.buzou).setVisibility(View.GONE);
            payGroupMore.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The main button asks the presenter to refresh. The open-group entry opens the group web
        // page from the H5 config.
        if (id == R.id.pay_group_btn) {
            presenter.refreshPage();
        } else if (id == R.id.open_group) {
            H5ConfigApi h5ConfigApi = new H5ConfigProvider("PayGroupSuccessActivity");
            RouteHelper.openWebPage(mContext, h5ConfigApi.getGroupUrl2());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base class's container. Views are bound before initData so that
        // the views and the adapter exist by the time the presenter gets the intent.
        getLayoutInflater().inflate(R.layout.order_activity_pay_group_success, container);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        presenter.finishPage();
        // The handler posts itself again every second and, as an inner class, refers to this
        // activity. Clearing its queue stops ticks from reaching views after destroy.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, and the presenter then
        // reloads the page from it.
        setIntent(intent);
        presenter.openPage(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page scrolls to y = 20 only on the first start. Later restarts keep the user's
        // scroll position.
        if (mOnce) {
            scrollView.smoothScrollTo(0, 20);
            mOnce = false;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown(int num, long expiredTime) {
        payGroupText3.setVisibility(View.VISIBLE);
        payGroupText1.setVisibility(View.GONE);
        payGroupText2.setVisibility(View.GONE);
        // The first call posts the starting message. Later calls replace the values that the
        // running loop reads on its next tick, and post a new starting message if the loop has stopped.
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler();
            countdownHandler.setCountdown(num, expiredTime);
            countdownHandler.sendEmptyMessage(0);
        } else {
            countdownHandler.setCountdown(num, expiredTime);
            // Without this check, a second chain would run next to the running one and the time
            // would drop by two seconds each second.
            if (!countdownHandler.hasMessages(0)) {
                countdownHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void showGroupInfo(GroupPaySuccessInfo result) {
        LogController.getInstance().release();

        presenter.openWebPage(result.getGoodsId(), result.getPromotionId());
        payGroupView.setVisibility(View.VISIBLE);
        // The group size decides how many avatar slots are drawn, and the portraits fill them in
        // order.
        initHeads(result.getPortraitImgs(), result.getGroupNumber());
        tvPaySuccess.setText(result.getStatusText());
        payGroupBtn.setText(result.getButText());
        // Statuses 1, 2, 4 and 5 show the success picture, red status text and the live countdown.
        if (result.getPaymentStatus() == 1 || result.getPaymentStatus() == 2 || result.getPaymentStatus() == 4 || result
                .getPaymentStatus()==5) {
            payGroupImage.setImageResource(R.drawable.pay_group_image_success);
            tvPaySuccess.setTextColor(ContextCompat.getColor(mContext, R.color.main_red));
            iconfontPaySuccess.setTextColor(ContextCompat.getColor(mContext, R.color.main_red));
            startCountdown(result.getRemainder(), result.getRemainingSecond());

        } else if (result.getPaymentStatus() == 9 || result.getPaymentStatus() == 7 || result.getPaymentStatus() == 8 ||
                result.getPaymentStatus() == 10 || result.getPaymentStatus() == 11) {
            // Statuses 7 to 11 show the failure picture, green status text and only the second
            // static text.
            payGroupText1.setVisibility(View.GONE);
            payGroupText2.setVisibility(View.VISIBLE);
            payGroupText3.setVisibility(View.GONE);
            payGroupImage.setImageResource(R.drawable.pay_group_image_fail);
            tvPaySuccess.setTextColor(ContextCompat.getColor(mContext, R.color.qccr_c_green));
            iconfontPaySuccess.setTextColor(ContextCompat.getColor(mContext, R.color.qccr_c_green));


        } else if (result.getPaymentStatus() == 3 || result
                .getPaymentStatus() == 6) {
            // Statuses 3 and 6 show the success picture and the first static text, and leave the
            // text colours unchanged. Any other status changes only the texts and avatars.
            payGroupImage.setImageResource(R.drawable.pay_group_image_success);
            payGroupText1.setVisibility(View.VISIBLE);
            payGroupText2.setVisibility(View.GONE);
            payGroupText3.setVisibility(View.GONE);
        }
        // The dialog appears for any status whenever the result carries non-empty dialog text.
        showDialog(result.getDialogText());
    }

    /**
     * Holds the seconds left and the members still missing. Each message lowers the seconds and
     * redraws, so setCountdown can change both values between ticks.
     */
    class CountdownHandler extends Handler {
        private long remainingSeconds;
        private int groupRemainder;

        public void setCountdown(int num, long leftSeconds) {
            this.remainingSeconds = leftSeconds;
            this.groupRemainder = num;
        }

        @Override
        public void handleMessage(Message msg) {
            // Because the count drops before drawing, the first frame shows one second less than
            // given. For example, 3661 draws as 01 : 01 : 00.
            remainingSeconds--;
            updateCountdown(groupRemainder, remainingSeconds);
            // The loop stops once the count reaches zero or below. No further message is queued,
            // so the last frame drawn shows zero.
            if (remainingSeconds > 0) {
                sendMessageDelayed(obtainMessage(0), 1000);
            }
        }
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds with a day-time period, then folds
     * the days into the hours. For example, 90061 seconds is 1 day 1 h 1 min 1 s and draws as 25 :
     * 01 : 01. Seconds are padded here to two digits with a space on each side, such as " 05 ".
     */
    private void updateCountdown(int num, long leftSeconds) {
        long now = System.currentTimeMillis();
        // Clamping at zero keeps the interval's end from coming before its start when the count
        // has reached zero or below, which Joda's Interval would reject.
        Period interval = new Interval(now, now + Math.max(0, leftSeconds) * 1000).toPeriod(PeriodType.dayTime());
        int hours = interval.getHours();
        int mins = interval.getMinutes();
        int seconds = interval.getSeconds();

        int day = interval.getDays();
        if (day > 0) {
            renderCountdownText(num, hours + day * 24, mins, seconds < 10 ? " 0" + seconds + " " : " " + seconds + " ");
        } else {
            renderCountdownText(num, hours, mins, seconds < 10 ? " 0" + seconds + " " : " " + seconds + " ");
        }
    }

    /**
     * Redraws the line "还差 N 人，剩余 HH : MM : SS 结束" with N in red and each time field on a rounded
     * span. Hours and minutes get a leading zero below 10. Hours of 100 or more show three digits.
     */
    private void renderCountdownText(int num, int hours, int mins, String seconds) {
        // Clearing first stops each tick from appending to the previous frame's segments.
        payGroupText3.clear();
        payGroupText3.text("还差").add().text(String.valueOf(num)).setFontColor(ContextCompat.getColor(mContext, R.color.main_red)).add()
                .text("人，剩余").add()
                .text(" " + (hours < 10 ? "0" + hours : hours) + " ").setSpan(new RoundBackgroundSpan(getContext(), R.color
                .black, R.color.white, 5)).add()
                .text(":").setFontSize(1).setFontColor(getContext().getResources().getColor(R.color.black)).add()
                .text(" " + (mins < 10 ? "0" + mins : mins) + " ").setSpan(new RoundBackgroundSpan(getContext(), R.color.black,
                R.color.white, 5)).add()
                .text(":").setFontSize(1).setFontColor(getContext().getResources().getColor(R.color.black)).add().text(seconds).setSpan(new
                RoundBackgroundSpan(getContext(), R
                .color.black, R.color
                .white, 5)).add()
                .text("结束").add();
    }

    @Override
    public void showToast(String message, Object... args) {
        delegate.showToast(message, args);
    }

    @Override
    public void showToast(int resId, Object... args) {
        delegate.showToast(resId, args);
    }

    @Override
    public String getTag() {
        return delegate.getTag();
    }

    @Override
    public void dismissLoading() {
        LogController.getInstance().disableLogging(this);
    }

    @Override
    public void finish2() {
        delegate.finish2();
    }


}
