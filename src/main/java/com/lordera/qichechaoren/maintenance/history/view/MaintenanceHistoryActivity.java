/*
 * Hosts the maintenance history screen for one car: a header with the car's name and its mileage
 * and use-time info, above a ViewPager that holds a single HistoryFragment. onCreate inflates the
 * layout into the base activity's container, then resolves the car from the intent or from the
 * user's default car, and finishes early when no usable car is found. While the activity exists it
 * is registered on EventBus. When a NamePair is posted by the next-maintenance header, it copies
 * the pair into the car and routes to the maintenance screen.
 */
package com.lordera.qichechaoren.maintenance.history.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.holder.NamePair;
import com.lordera.qichechaoren.maintenance.main.view.MaintenanceTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class MaintenanceHistoryActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private UserCar car;
    private TextView carNameText;
    private TextView carInfoText;
    private ViewPager viewPager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.maintenance_activity_maintenance_help, container);
        carNameText = (TextView) findViewById(R.id.tv_carname);
        carInfoText = (TextView) findViewById(R.id.tv_carinfo);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.layout_bottom).setVisibility(View.GONE);
        // register for events
        EventBus.getDefault().register(this);
        bindClickListeners();
        hideToolBar();
        getIntentData();
        // getIntentData may call finish(); returning here keeps initView from using a missing car.
        if (isFinishing()) {
            return;
        }

        initView();
    }

    @Override protected void onDestroy() {
        // unregister from events
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void bindClickListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);

    }

    /**
     * The "userCar" intent extra is used first, and the user module's default car is the fallback.
     * A car whose category id is 0 is rejected like a missing one: a toast is shown and the
     * activity finishes.
     */
    private void getIntentData() {
        car = getIntent().getParcelableExtra("userCar");
        UserCar defaultCar = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultCar();
        if (car == null && defaultCar != null) car = defaultCar;
        if (car == null || car.getCarCategoryId() == 0) {
            ToastUtils.showToast(this, getString(R.string.text_baoyang_nocar));
            finish();
        }
    }

    private void initView() {
        updateCarInfo();

        HistoryFragment historyFragment = HistoryFragment.newInstance(car);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(historyFragment);
        MaintenanceTabPagerAdapter adapter = new MaintenanceTabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(this);
        // The offscreen limit equals the fragment count, here 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
    }

    /**
     * Builds the subtitle. It starts from the no-car hint and replaces it with the mileage text
     * when mileage is set. It then appends the year-month of the use time, preceded by " | " when
     * text is already present. With both values set the result reads "<mileage text> |
     * <year-month>"; with only the use time, the year-month follows the hint.
     */
    private void updateCarInfo() {
        carNameText.setText(car.getTwoCategoryName());
        String carInfo = getString(R.string.text_no_car_hint);
        if (!PriceFormatter.isEmptyText(car.getMileage())) {
            carInfo = getString(R.string.text_miantenance_mileage, car.getMileage());
        }
        if (!PriceFormatter.isEmptyText(car.getUseTime())) {
            if (!PriceFormatter.isEmptyText(carInfo)) {
                carInfo += " | ";
            }
            carInfo += PriceFormatter.formatDateYearMonth(car.getUseTime());
        }

        carInfoText.setText(carInfo);
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageSelected(int position) {

    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    /**
     * Handles the pair posted by NextMaintenanceView's detail button. The pair's first and second
     * values are stored on the car as the next recommended mileage and date. The maintenance
     * screen then opens with a MaintenanceArg whose card id is -1 and whose type is 34.
     */
    public void onEvent(NamePair namePair) {
        MaintenanceArg maintenanceArg = new MaintenanceArg();
        maintenanceArg.setCardId(-1);
        maintenanceArg.setType(34);
        car.setNextTuijianMileage(namePair.first);
        car.setNextTuijianData(namePair.second);
        RouteHelper.openMaintenanceWithHandler(mContext, car, maintenanceArg, null);
    }
}
