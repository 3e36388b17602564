/*
 * Shows the maintenance part specs for one car as a list, with a buy button that opens the
 * maintenance plan. onCreate inflates the layout into the base container and wires the buy button.
 * It then resolves the car from the intent extra, falling back to the user module's default car,
 * and stops early if no car has a non-zero category id. Otherwise initView builds the RecyclerView
 * and adapter, and then initData queries the specs by category id and engine attr. The adapter
 * must exist before initData runs, because the callback writes into it. userCar is shared with
 * onClick.
 */
package com.lordera.qichechaoren.maintenance.spec;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.module.MaintenanceModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.CarSpec;
import com.lordera.qichechaoren.maintenance.spec.api.CarSpecApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养配件规格介绍
 */
public class MaintenanceSpecActivity extends BaseActivity implements View.OnClickListener {

    CarSpecApi specApi;

    RecyclerView specList;
    View specTop;

    SpecAdapter adapter;

    /**
     * Runs before getIntentData, so the listener is set even when the activity is about to finish.
     */
    private void bindBuyButton() {
        findViewById(R.id.tv_buy).setOnClickListener(this);
    }

    /**
     * Set only in getIntentData; initData and onClick read it after onCreate has checked that it
     * is usable.
     */
    private UserCar userCar;

    /**
     * The intent extra wins, and the default car is used only when the extra is absent. A car
     * whose category id is 0 is treated like no car: for example, with no extra and a default car
     * whose id is 0, the user sees the toast and the activity finishes. finish() does not return
     * from this method, so onCreate checks isFinishing afterwards.
     */
    private void getIntentData() {
        userCar = getIntent().getParcelableExtra("userCar");
        UserCar defUserCar = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultCar();
        if (userCar == null && defUserCar != null) {
            userCar = defUserCar;
        }
        if (userCar == null || userCar.getCarCategoryId() == 0) {
            ToastUtils.showToast(this, getString(R.string.text_baoyang_nocar));
            finish();
        }
    }

    /**
     * enableLogging is called before the request, and release is called in both the success and
     * failure callbacks, so the logging window brackets exactly this one request.
     */
    private void initData() {
        specApi = new CarSpecApi("MaintenanceHelpActivity");
        LogController.getInstance().enableLogging(this);
        specApi.queryCarSpecs(userCar.getCarCategoryId(), userCar.getEngineModel().getAttr(), new TwlCallback<List<CarSpec>>() {
            @Override
            public void onSuccess(TwlResponse<List<CarSpec>> response) {
                LogController.getInstance().release();
                // A null response or null info leaves both the list and the header unchanged.
                if (response != null && response.getInfo() != null) {
                    List<CarSpec> carSpecList = response.getInfo();
                    if (carSpecList != null && carSpecList.size() > 0) {
                        // Clearing first makes a repeated success replace the rows instead of
                        // appending to them.
                        adapter.clear();
                        adapter.addAll(response.getInfo());
                    } else {
                        // An empty result hides the header that initView made visible, and no rows
                        // are added.
                        specTop.setVisibility(View.GONE);
                        adapter.addAll(new ArrayList<CarSpec>());
                    }
                }
            }

            @Override
            public void onFailed(String reason) {
                LogController.getInstance().release();
                // A failure is logged: the list stays as it was and the user sees no toast.
                LogUtils.warn("MaintenanceHelpActivity", "getSpecByCarInfo==" + reason);
            }
        });
    }

    private void initView() {
        this.setTitle("配件规格");
        specList = (RecyclerView) findViewById(R.id.spec_list);
        specTop = findViewById(R.id.spec_top);
        specTop.setVisibility(View.VISIBLE);
        adapter = new SpecAdapter(this);
        specList.setLayoutManager(new LinearLayoutManager(this));
        specList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base activity's container, and every later findViewById,
        // including the one in bindBuyButton, depends on it being there.
        getLayoutInflater().inflate(R.layout.maintenance_activity_maintenance_spec, container);
        bindBuyButton();
        getIntentData();
        // no usable car: the activity is already finishing
        if (isFinishing()) {
            return;
        }
        initView();
        initData();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_buy) {
            // The argument type and the current userCar are handed to the maintenance module,
            // which is looked up by its interface name.
            MaintenanceArg maintenanceArg = new MaintenanceArg();
            maintenanceArg.setType(34);
            MaintenanceModule maintenanceModule = (MaintenanceModule) ModuleRegistry.find("IMaintenanceModule");
            maintenanceModule.openMaintenancePlan(this, userCar, maintenanceArg, null);
        }
    }
}
