/*
 * Shows the user's cars in a ViewPager with a dot indicator and an "n/count" label, or an empty
 * state that invites the user to add a car. onCreate binds the views, registers on EventBus, reads
 * the wanted car id from the intent and loads the car list. A new intent or a UserCarChangedEvent
 * reloads the list. CarListCallback fills the adapter, scrolls to the wanted car, updates the
 * label and may show a one-time guide. onDestroy unbinds the views, unregisters from EventBus and
 * cancels requests tagged "CarManageActivity".
 */
package com.lordera.qichechaoren.car.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.CarModelService;
import com.lordera.qichechaoren.car.model.CarModelServiceImpl;
import com.lordera.qichechaoren.car.service.CarService;
import com.lordera.qichechaoren.car.service.CarServiceImpl;
import com.lordera.qichechaoren.event.UserCarChangedEvent;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StatisticsUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class CarManageActivity extends BaseActivity implements View.OnClickListener {

    UserCar currentCar = new UserCar();
    /**
     * 0 means no car was requested, and the pager then opens on the first page.
     */
    private int selectedCarId;

    @Bind(R.id.tv_empty_text) TextView mTvEmptyText;
    @Bind(R.id.layout_empty) LinearLayout mLayoutEmpty;
    @Bind(R.id.tv_car_list_page_indicator) TextView mTvPageIndicator;
    @Bind(R.id.iv_car_manage_user_guide) View mIvUserGuide;
    @Bind(R.id.vp_car_list) ViewPager mVpCarDetail;
    @Bind(R.id.layout_car_list) RelativeLayout mLayoutCarList;
    @Bind(R.id.indicator_car_detail) CircleIndicator mDotPageIndicator;

    /**
     * Both services use the tag that onDestroy cancels, so the three strings must stay equal.
     */
    private CarModelService carModel = new CarModelServiceImpl("CarManageActivity");
    private CarService carService = new CarServiceImpl("CarManageActivity");

    CarDetailPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into BaseActivity's contentContainer, so the views are bound against
        // that container and not the whole window.
        getLayoutInflater().inflate(R.layout.activity_car_list, contentContainer);
        ButterKnife.bind(this, contentContainer);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        readCarIdFromIntent();
        initViews();
        loadInitialData();
    }

    private void readCarIdFromIntent() {
        selectedCarId = getIntent().getIntExtra("carId", 0);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent must come first, because readCarIdFromIntent reads getIntent.
        setIntent(intent);
        readCarIdFromIntent();
        loadCars();
    }

    public void onEvent(UserCarChangedEvent event) {
        loadCars();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        QicheChaorenApplication.appService.cancelAll("CarManageActivity");
        super.onDestroy();
    }

    private void initViews() {
        setTitle(getString(R.string.homepage_topbar_car_info_page_my_car));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.car_top_bar_add_car);
        rightButton.setOnClickListener(this);
        pagerAdapter = new CarDetailPagerAdapter(getSupportFragmentManager());
        mVpCarDetail.setAdapter(pagerAdapter);
        mDotPageIndicator.setViewPager(mVpCarDetail);
        mVpCarDetail.addOnPageChangeListener(new CarPageChangeListener(this));
        mTvEmptyText.setOnClickListener(this);
    }

    private void loadInitialData() {
        loadCars();
    }

    /**
     * The flag is stored as soon as the guide is shown, so later loads keep it hidden; a tap on it
     * hides it for the current session.
     */
    final void showUserGuide() {
        if (shouldShowUserGuide()) {
            mIvUserGuide.setVisibility(View.VISIBLE);
            CacheUtils.putBoolean(this, "carGuideShown", true);
            mIvUserGuide.setOnClickListener(new UserGuideClickListener(this));
        } else {
            mIvUserGuide.setVisibility(View.GONE);
        }
    }

    protected boolean shouldShowUserGuide() {
        // Needs at least two cars. Example: with one car, no guide appears and the flag stays
        // unset.
        return !CacheUtils.getBoolean(this, "carGuideShown") && pagerAdapter.getCount() >= 2;
    }

    private void loadCars() {
        long userId = QicheChaorenApplication.getInstance().getUserId();
        // The loading indicator is dismissed in both the success and the failure path of
        // CarListCallback.
        LoadingHelper.getInstance().show(this);
        carModel.getUserCars(userId, new CarListCallback(this));
    }

    /**
     * Finds the requested car's position by a linear search on id. Example: ids [5, 9, 12] with 9
     * requested gives position 1. With 7 requested, pos runs to 3, and ViewPager clamps that to
     * the last page, 2.
     */
    final void scrollToSelectedCar() {
        if (selectedCarId == 0) {
            mVpCarDetail.setCurrentItem(0, true);
        } else {
            List<UserCar> cars = pagerAdapter.getCars();
            int pos = 0;
            for (UserCar car : cars) {
                if (car.getId() == selectedCarId) {
                    break;
                }
                pos++;
            }
            mVpCarDetail.setCurrentItem(pos, true);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The top-bar button and the empty-state text both log the add event and open the add-car
        // screen.
        switch (v.getId()) {
            case R.id.base_right:
            case R.id.tv_empty_text:
                StatisticsUtils.onEvent(this, "love_car_add", null, 0);
                OrderNavigator.toAddCar((Context) this);
                break;
        }
    }

    /** The page shown: its number over the count. */
    static class CarPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final CarManageActivity activity;

        CarPageChangeListener(CarManageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            // Positions start at 0, so page 0 of 3 shows "1/3".
            activity.mTvPageIndicator.setText((position + 1) + "/" + activity.pagerAdapter.getCount());
        }
    }

    static class UserGuideClickListener implements View.OnClickListener {
        private final CarManageActivity activity;

        UserGuideClickListener(CarManageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            v.setVisibility(View.GONE);
        }
    }

    /** The user's cars: a page each, or the empty state. */
    static class CarListCallback implements TwlCallback<List<UserCar>> {
        private final CarManageActivity activity;

        CarListCallback(CarManageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<List<UserCar>> response) {
            LoadingHelper.getInstance().dismiss();
            // When the handler reports the error, the method returns and the previous list and
            // views stay as they were.
            if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                return;
            }
            List<UserCar> cars = response.getInfo();
            // A null list and an empty list both count as empty, and the adapter still receives
            // the list as it came.
            boolean empty = cars == null || cars.isEmpty();
            activity.mLayoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            activity.mLayoutCarList.setVisibility(empty ? View.GONE : View.VISIBLE);
            activity.pagerAdapter.setCars(cars);
            // Attaching the pager again makes the dots match the new number of pages.
            activity.mDotPageIndicator.setViewPager(activity.mVpCarDetail);
            if (!empty) {
                activity.scrollToSelectedCar();
                // The label is read after scrollToSelectedCar so that it names the page actually
                // shown.
                activity.mTvPageIndicator.setText((activity.mVpCarDetail.getCurrentItem() + 1) + "/" + cars.size());
                activity.showUserGuide();
            }
        }

        @Override
        public void onFailed(String msg) {
            LoadingHelper.getInstance().dismiss();
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
