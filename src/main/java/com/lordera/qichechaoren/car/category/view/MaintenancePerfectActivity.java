/*
 * Guides the user into maintenance. With a known car it offers to complete the car's details;
 * otherwise it offers to add a car, and the button routes to the matching flow and closes this
 * page. Intent extras must be read before the views are set up, because the text, image and button
 * action depend on whether the car exists. When a CarTextEvent addressed to this page arrives, the
 * picker pages are closed, the default car is fetched, and the maintenance plan opens with it.
 */
package com.lordera.qichechaoren.car.category.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.service.module.MaintenanceModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarTextEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import de.greenrobot.event.EventBus;

/**
 * 保养引导页：完善爱车信息或添加爱车
 */
public class MaintenancePerfectActivity extends BaseActivity {
    private ImageView carImageView;
    private TextView carNameText;
    private TextView descText;
    private TextView actionButton;
    private UserCar userCar;
    /**
     * Read from the extra keyed "dictId" and passed unchanged to the routes and to the maintenance
     * module.
     */
    private MaintenanceArg maintenanceArg;
    private StoreHandler storeHandler;

    /**
     * 进入保养
     */
    private void openMaintenanceModule() {
        // The module is looked up by its string key and cast to MaintenanceModule. The page
        // finishes once the maintenance plan has been opened, so it does not stay behind the
        // maintenance flow.
        MaintenanceModule maintenanceModule = (MaintenanceModule) ModuleRegistry.find("IMaintenanceModule");
        maintenanceModule.openMaintenancePlan(mContext, userCar, maintenanceArg, storeHandler);
        finish();
    }

    private void getIntentData() {
        userCar = getIntent().getParcelableExtra("userCar");
        maintenanceArg = getIntent().getParcelableExtra("dictId");
        storeHandler = getIntent().getParcelableExtra("StoreToOrderConfirmJumpStrategy");
    }

    private void initView() {
        setTitle("保养");
        carImageView = (ImageView) findViewById(R.id.img_nocar);
        carNameText = (TextView) findViewById(R.id.car_name);
        LinearLayout carInfoLayout = (LinearLayout) findViewById(R.id.car_info);
        descText = (TextView) findViewById(R.id.text);
        actionButton = (TextView) findViewById(R.id.btn);
        // An existing car shows its name and picture and asks the user to complete its info;
        // otherwise a guide icon asks the user to add a car.
        if (userCar.isExist()) {
            carNameText.setText(userCar.getTwoCategoryName());
            ImageLoadUtil.loadImage(mContext, userCar.getCarPic(), carImageView);
            descText.setText("正品配件 专业服务\n完善爱车为您推荐保养服务");
            actionButton.setText("完善爱车信息");
        } else {
            carImageView.setImageResource(R.drawable.add_car_guide_icon);
            descText.setText("正品配件 专业服务\n添加爱车为您推荐保养服务");
            actionButton.setText("添加爱车");
        }
        // Each branch finishes this page after routing, so going back from the next screen does
        // not land here.
        actionButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                if (userCar.isExist()) {
                    RouteHelper.openCarEditWithMaintenanceNeedYear(mContext, userCar, maintenanceArg, false);
                    finish();
                } else {
                    RouteHelper.openMaintenance(mContext, maintenanceArg);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.car_activity_maintenance_prefect, container);
        EventBus.getDefault().register(this);
        // Extras are read first because initView branches on userCar.isExist().
        getIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(CarTextEvent event) {
        // Only events naming this page are handled. Posting IntEvent(-1) closes any open
        // BaseCarLevelActivity pages, since they finish on -1.
        if ("MaintenancePerfectActivity".equals(event.name)) {
            EventBus.getDefault().post(new IntEvent(-1));
            CarModule carModule = (CarModule) ModuleRegistry.find("ICarModule");
            carModule.fetchDefaultCar(event.name, new TwlCallback<UserCar>() {
                @Override
                public void onSuccess(TwlResponse<UserCar> response) {
                    // A null info keeps the car from the intent, and either way the maintenance
                    // plan opens. On failure nothing happens and the page stays open.
                    if (response.getInfo() != null) {
                        userCar = response.getInfo();
                    }
                    openMaintenanceModule();

                }

                @Override
                public void onFailed(String msg) {

                }
            });
        }

    }
}
