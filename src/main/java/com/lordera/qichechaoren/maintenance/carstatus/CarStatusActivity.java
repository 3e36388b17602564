/*
 * Shows a vehicle inspection report for the order number passed in the intent under "orderNo".
 * onCreate binds the views, initView sets up the collapsing header and the list adapter, and
 * initData requests the report through CarStatusRequest. On success, bindCarStatus flattens the
 * report into one mixed list of Integer view-type markers and entity objects for CarStatusAdapter.
 * It then animates the total score up from zero, and each frame updates the circle, both score
 * labels, the status text and the background colour. When any item is abnormal a switch row is
 * added, and its toggles come back to onCheckedChanged, which rewrites the show flags on the
 * categories the adapter holds.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import de.greenrobot.event.EventBus;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.carstatus.net.CarStatusRequest;
import com.lordera.qichechaoren.maintenance.entity.CarInfoROEntity;
import com.lordera.qichechaoren.maintenance.entity.CarStatus;
import com.lordera.qichechaoren.maintenance.entity.CarStatusCatgory;
import com.lordera.qichechaoren.maintenance.entity.CarStatusItem;

import java.util.ArrayList;

public class CarStatusActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
    /**
     * Read from the intent in getIntentData and sent as the key of the status request, so it must
     * be set before initData runs.
     */
    private String orderNo;
    CircleProgressBar progressBar;
    TextView carNameText;
    TextView statusText;
    LinearLayout headLayout;
    Toolbar scoreToolbar;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBarLayout;
    RecyclerView listView;
    CoordinatorLayout mainLayout;
    TextView scoreText;
    TextView scoreTopText;
    TextView statusTopText;
    TextView carInfoText;
    private CarStatusAdapter adapter;
    /**
     * Set by bindCarStatus before startScoreAnimation reads it as both the animation end value and
     * the base of its duration.
     */
    private int totalScore;
    private CarStatusRequest statusRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.maintenance_activity_car_status, container);
        carNameText = (TextView) findViewById(R.id.tv_carname);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.layout_title);
        RelativeLayout baseInfoLayout = (RelativeLayout) findViewById(R.id.layout_caredit);
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.layout_head);
        progressBar = (CircleProgressBar) findViewById(R.id.custom_progress);
        statusText = (TextView) findViewById(R.id.tv_status);
        this.headLayout = (LinearLayout) findViewById(R.id.head_layout);
        scoreToolbar = (Toolbar) findViewById(R.id.scoretoolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        listView = (RecyclerView) findViewById(R.id.lv_data);
        mainLayout = (CoordinatorLayout) findViewById(R.id.main_layout);
        scoreText = (TextView) findViewById(R.id.tv_score);
        scoreTopText = (TextView) findViewById(R.id.tv_score_top);
        statusTopText = (TextView) findViewById(R.id.tv_status_top);
        carInfoText = (TextView) findViewById(R.id.tv_carinfo);
        View secondCircle = findViewById(R.id.second_circle);

        // The tag given here is the one onDestroy passes to cancelRequest, so the two strings must
        // stay equal.
        statusRequest = new CarStatusRequest("CarStatusActivity");
        toolbar.setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Order matters: orderNo must be read before initData sends it, and initView must create
        // the adapter before the response reaches bindCarStatus and calls adapter.addAll.
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        orderNo = getIntent().getStringExtra("orderNo");
    }

    private void initData() {
        statusRequest.requestCarStatus(orderNo, new TwlCallback<CarStatus>() {
            @Override
            public void onSuccess(TwlResponse<CarStatus> response) {
                // A true result means the code and message were handled as an error, so nothing is
                // bound; a response with null info is ignored as well.
                if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                if (response.getInfo() != null) {
                    bindCarStatus(response);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                Toast.makeText(CarStatusActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is zero when fully expanded and grows negative while collapsing; with
                // a 300 px header the compact score bar appears once the offset reaches -200, two
                // thirds of the header scrolled away.
                if (i <= (-headLayout.getHeight())/1.5) {
                    scoreToolbar.setVisibility(View.VISIBLE);
                } else {
                    scoreToolbar.setVisibility(View.INVISIBLE);
                }
            }
        });
        adapter = new CarStatusAdapter(mContext, this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        progressBar.setStartDegree(90);
        progressBar.setRotationDirection(1);
        progressBar.setProgress(0);
        scoreText.setText(String.valueOf(0));
        scoreTopText.setText(String.valueOf(0));

        // Pink is the colour updateStatusColor picks below 60, so the header matches the zero
        // score shown above until the animation recolours it.
        mainLayout.setBackgroundResource(R.color.qccr_c_pink);
        headLayout.setBackgroundResource(R.color.qccr_c_pink);
        collapsingToolbar.setContentScrimResource(R.color.qccr_c_pink);

    }

    /**
     * Builds the adapter list in display order. For categories A and B with no abnormal item the
     * result is [2, A, B, 0, carInfo, 0, info]; with an abnormal item it becomes [1, 0, 2, A, B,
     * 0, carInfo, 0, info]. The Integers are view types read back by CarStatusAdapter.getViewType.
     */
    private void bindCarStatus(TwlResponse<CarStatus> response) {
        ArrayList<Object> list = new ArrayList<>();
        totalScore = response.getInfo().getTotalScore();
        // view type 2: category name header
        list.add(2);
        boolean hasAbnormal = false;
        for (CarStatusCatgory category : response.getInfo().getDetecReportDetailROs()) {
            // detect abnormal items
            for (CarStatusItem item : category.getChildrenDetecReportDetailROs()) {
                if (item.getDetecStatus()!=1) {
                    hasAbnormal = true;
                    // The break only leaves the inner loop; each category is still added below.
                    break;
                }
            }
            list.add(category);
        }
        // view type 0: spacer
        list.add(0);
        list.add(response.getInfo().getCarInfoRO());
        list.add(0);
        list.add(response.getInfo());
        if (hasAbnormal) {
            // Inserting at index 0 twice leaves the switch (1) first and the spacer (0) second.
            list.add(0,0);
            // view type 1: switch to show only abnormal items
            list.add(0,1);
            // Hides the normal items at once, so the list opens in the abnormal-only state that
            // the initially checked switch shows.
            markCategoryVisibility(list);
        }
        adapter.addAll(list);
        startScoreAnimation();
        showCarInfo(response.getInfo().getCarInfoRO());
    }

    /**
     * Fills the header line by joining mileage and road date with " | ": a mileage of 12000 plus a
     * date gives the formatted mileage, the separator, then the year-month text. An empty or "0"
     * mileage is left out, an empty date is left out, and with neither the line is hidden.
     */
    private void showCarInfo(CarInfoROEntity carInfoROEntity) {
        if (carInfoROEntity == null) {
            return;
        }
        carNameText.setText(carInfoROEntity.getCarCategoryName());
        String info = "";
        if (!PriceFormatter.isEmptyText(carInfoROEntity.getMileage()) && !"0".equals(carInfoROEntity.getMileage())) {
            info = getString(R.string.text_miantenance_mileage,carInfoROEntity.getMileage());
        }
        if (!PriceFormatter.isEmptyText(carInfoROEntity.getRoadDate())) {
            if (!PriceFormatter.isEmptyText(info)) {
                info += " | ";
            }
            info += PriceFormatter.toYearMonthSafe(carInfoROEntity.getRoadDate());
        }
        carInfoText.setText(info);
        if (info.length() < 1) {
            carInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the abnormal-only state: a category stays visible only if at least one child's
     * detecStatus is not 1, and each child with status 1 is hidden. The other children keep the
     * show flag they already carry.
     */
    private void markCategoryVisibility(ArrayList<Object> list) {
        for (int i = list.size()-1; i>= 0;i--) {
            if (list.get(i) instanceof CarStatusCatgory){
                boolean show = false;
                for (CarStatusItem item : ((CarStatusCatgory) list.get(i)).getChildrenDetecReportDetailROs()) {
                    if (item.getDetecStatus()!=1) {
                        show = true;
                    } else {
                        item.setShow(false);
                    }
                }
                ((CarStatusCatgory) list.get(i)).setShow(show);
            }

        }
    }

    /**
     * Counts linearly from 0 to totalScore over totalScore × 30 ms, so a score of 85 runs for 2550
     * ms, one point about every 30 ms. Each frame drives the circle, both score labels and
     * updateStatusColor, so the status text and colours change as the count crosses 60 and 90.
     */
    private void startScoreAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, totalScore);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  //为ValueAnimator加上监听器动态修改TextView
            public void onAnimationUpdate(ValueAnimator animation) {
                int number = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(number);
                scoreText.setText(String.valueOf(number));
                scoreTopText.setText(String.valueOf(number));
                updateStatusColor(number);
            }
        });

        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(totalScore*30);    //一次动画累加的时间
        valueAnimator.start();
    }

    /**
     * Called by the switch row. When checked, children with status 1 get show = false and a
     * category stays visible only if it has an abnormal child. When unchecked, every status-1
     * child and every category becomes visible. Each category position is then refreshed, so
     * CategoryViewHolder rebuilds its rows.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (int i = adapter.getCount()-1; i>= 0;i--) {
            if (adapter.getItem(i) instanceof CarStatusCatgory){
                boolean show = !isChecked;
                for (CarStatusItem item : ((CarStatusCatgory) adapter.getItem(i)).getChildrenDetecReportDetailROs()) {
                    if (item.getDetecStatus()!=1) {
                        show = true;
                    } else {
                        item.setShow(!isChecked);
                    }
                }
                ((CarStatusCatgory) adapter.getItem(i)).setShow(show);
                adapter.notifyItemChanged(i);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests filed under the tag given to CarStatusRequest in onCreate.
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        networkModule.cancelRequest("CarStatusActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Maps the animated score to a band: 90 and above is good in dark green, 60 to 89 is well in
     * yellow, and below 60 is bad in pink. The same colour goes to the main layout, the header and
     * the collapsed scrim, so all three match.
     */
    private void updateStatusColor(int number) {
        int color;
        if (number >= 90) {
            statusText.setText(R.string.text_car_status_good);
            statusTopText.setText(R.string.text_car_status_good);
            color = R.color.qccr_c_green_dark;
        } else if (number >= 60) {
            statusText.setText(R.string.text_car_status_well);
            statusTopText.setText(R.string.text_car_status_well);
            color = R.color.qccr_c_yellow;
        } else {
            statusText.setText(R.string.text_car_status_bad);
            statusTopText.setText(R.string.text_car_status_bad);
            color = R.color.qccr_c_pink;
        }
        mainLayout.setBackgroundResource(color);
        headLayout.setBackgroundResource(color);
        collapsingToolbar.setContentScrimResource(color);
    }
}
