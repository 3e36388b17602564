/*
 * Shows a car's maintenance schedule: it resolves a car, fills a header with the car's name and a
 * line of mileage and first-use date, and hosts a single HelpFragment in a ViewPager. The buy
 * button becomes visible only when that fragment calls showBuyButton after a non-empty load, and
 * tapping it opens the maintenance plan through the module registry. onCreate binds the views
 * before resolving the car and stops early when no usable car is found.
 */
package com.lordera.qichechaoren.maintenance.help.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.module.MaintenanceModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.main.view.MaintenanceTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceHelpActivity extends BaseActivity  implements View.OnClickListener,ViewPager.OnPageChangeListener {

    private UserCar userCar;
    private TextView carNameView;
    private TextView carInfoView;
    private ViewPager viewPager;


    /**
     * 更新车辆信息
     */
    private void refreshCarInfo() {
        carNameView.setText(userCar.getTwoCategoryName());
        String info = getString(R.string.text_no_car_hint);
        // Starts from the no-car hint and switches to the mileage text when a mileage is present;
        // the first-use date is then appended, with the separator in front only when info already
        // holds text.
        if (!PriceFormatter.isEmptyText(userCar.getMileage())) {
            info = getString(R.string.text_miantenance_mileage, userCar.getMileage());
        }
        if (!PriceFormatter.isEmptyText(userCar.getUseTime())) {
            if (!PriceFormatter.isEmptyText(info)) {
                info += " | ";
            }
            info += PriceFormatter.formatDateYearMonth(userCar.getUseTime());
        }
        carInfoView.setText(info);
    }
    private void bindClickListeners(){
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);
    }

    private void getIntentData(){
        // The car from the intent extra takes priority, and the user module's default car is used
        // only when that extra is missing.
        userCar = getIntent().getParcelableExtra("userCar");
        UserCar car = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultCar();
        if(userCar == null && car != null){
            userCar = car;
        }
        // A missing car or a category id of 0 shows a toast and finishes the activity, but
        // onCreate still continues after this method returns.
        if(userCar == null || userCar.getCarCategoryId() == 0){
            ToastUtils.showToast(this, getString(R.string.text_baoyang_nocar));
            finish();
        }
    }

    private void initView(){
        refreshCarInfo();
        HelpFragment helpFragment = HelpFragment.newInstance(this.userCar);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(helpFragment);
        MaintenanceTabPagerAdapter tabPagerAdapter = new MaintenanceTabPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // With one fragment the limit is 1, which keeps every page alive.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
    }

    public void showBuyButton() {
        findViewById(R.id.tv_buy).setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_buy) {
            MaintenanceArg maintenanceArg = new MaintenanceArg();
            // Plan type 34 is passed to openMaintenancePlan along with the resolved car.
            maintenanceArg.setType(34);
            ((MaintenanceModule) ModuleRegistry.find("IMaintenanceModule")).openMaintenancePlan(this, userCar,
                    maintenanceArg, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen layout is inflated into the base activity's container, and the findViewById
        // calls below depend on it being there.
        getLayoutInflater().inflate(R.layout.maintenance_activity_maintenance_help, container);
        carNameView = (TextView) findViewById(R.id.tv_carname);
        carInfoView = (TextView) findViewById(R.id.tv_carinfo);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        bindClickListeners();
        this.hideToolBar();
        getIntentData();
        // 没有可用车辆时已结束页面，不再初始化视图
        if (isFinishing()) {
            return;
        }
        initView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
