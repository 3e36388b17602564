/*
 * Completes a car's details in two levels of one screen before posting its maintenance data.
 * Without the marker string in from_page it lists the child car models of the car's category, and
 * with it the values of one car attribute. Picking a row updates the car and requests maintenance,
 * which may reopen this screen at the attribute level when a matching item's state is neither
 * SUCCESS nor CARD. Open instances coordinate closing through ToggleState events on EventBus,
 * after the car is saved to preferences when logged out or through the car module otherwise.
 */
package com.lordera.qichechaoren.maintenance.perfectcar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.car.catalog.CarCatalogApi;
import com.lordera.qichechaoren.framework.car.catalog.CarCatalogImpl;
import com.lordera.qichechaoren.framework.car.catalog.flag.ToggleState;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Car5IdInfo;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttrList;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.contract.impl.MaintenanceDataRequest;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.holder.MaintenanceCarHolder;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class AddCarInfoActivity extends BaseActivity {


    RecyclerView recyclerView;
    private UserCar userCar;
    private CarInfoAdapter adapter;
    private String fromPage;
    /**
     * Read from the ARG2 extra; used both as the attribute type for the attribute request and each
     * new CarAttr, and as the ditcId searched for in the maintenance response.
     */
    private long attrType;
    /**
     * propertyValues and categories hold the rows in adapter order, so a click position indexes
     * them directly; only the one matching the current level is filled.
     */
    private List<String> propertyValues;
    private List<Car5IdInfo> categories;
    private CarCatalogApi carAttrRepo;
    private MaintenanceDataRequest maintenanceRepo;
    private ArrayList<Maintenance> maintenances;

    private String dictId;

    /**
     * Loads maintenance for the current car and dictId. The response is scanned for items whose
     * ditcId equals attrType; the last such item sets maintcarAttrType, and any of them whose
     * state is neither SUCCESS nor CARD clears needUser.
     */
    private void requestMaintenance() {
        LogController.getInstance().enableLogging(mContext);
        maintenanceRepo.loadMaintenanceByIds(userCar,dictId, new TwlCallback<ArrayList<Maintenance>>() {

            @Override
            public void onSuccess(TwlResponse<ArrayList<Maintenance>> response) {
                LogController.getInstance().disableLogging(mContext);
                if(response != null) {
                    // A true result from the error handler ends the callback with no event and no
                    // save.
                    if(ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                        return;
                    } else if(response.getInfo() != null && response.getInfo().size() > 0) {
                        long maintcarAttrType = 0L;
                        boolean needUser = true;
                        for(Maintenance maintenance : response.getInfo()) {
                            if(maintenance.getDitcId() == attrType) {
                                maintcarAttrType = maintenance.getCarAttrType();
                                if(maintenance.getCode() != Maintenance.UpkeepState.SUCCESS&&maintenance.getCode() != Maintenance.UpkeepState.CARD) {
                                    needUser = false;
                                }

                            }
                        }
                        maintenances = response.getInfo();
                        // Another attribute is asked for only from the model level and only when
                        // the matching item gave a non-zero carAttrType. For example, a match with
                        // state neither SUCCESS nor CARD and carAttrType 2 opens this screen again
                        // with the marker and type 2; otherwise the result is posted and the car
                        // saved.
                        if(!needUser&&!"AddCarInfoAcvivity".equals(fromPage)&&maintcarAttrType!=0){
                            RouteHelper.openAddCarInfo(mContext,userCar,"AddCarInfoAcvivity",dictId,maintcarAttrType);
                        }else {
                            EventBus.getDefault().post(new MaintenanceCarHolder(response.getInfo(),userCar));
                            saveCar(userCar);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                LogUtils.errorMessage("AddCarInfoAcvivity", error);
                LogController.getInstance().disableLogging(mContext);
            }
        });
    }





    /**
     * userCar must be present, since its attributes are cleared here; from_page, dictId and ARG2
     * may be absent, giving null, null and 0.
     */
    private void getIntentData() {
        userCar = getIntent().getParcelableExtra("userCar");
        fromPage = getIntent().getStringExtra("from_page");
        dictId = getIntent().getStringExtra("dictId");
        attrType = getIntent().getLongExtra("ARG2", 0);

        // Attributes carried in from the previous screen are dropped before any is added here.
        userCar.setCarAttrs(null);

    }

    private void initData() {
        LogController.getInstance().enableLogging(mContext);
        // At the attribute level, property values for the car's category and attrType become
        // String rows and the response's property name becomes the title.
        if ("AddCarInfoAcvivity".equals(fromPage)) {
            carAttrRepo.getCarAttrs(userCar.getCarCategoryId(), attrType, new TwlCallback<CarAttrList>() {

                @Override
                public void onSuccess(TwlResponse<CarAttrList> response) {
                    LogController.getInstance().disableLogging(mContext);
                    if(response != null) {
                        if(ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                            return;
                        } else if(response.getInfo() != null && response.getInfo().getPropertyValues().size() > 0) {
                            setTitle(response.getInfo().getPropertyName());
                            propertyValues = response.getInfo().getPropertyValues();
                            for(String s : propertyValues) {
                                adapter.add(s);
                            }
                        }else {
                            EventBus.getDefault().post(new ToggleState(true));
                            finish();
                        }

                    }
                }

                @Override
                public void onFailed(String error) {
                    LogUtils.errorMessage("AddCarInfoAcvivity", error);
                    LogController.getInstance().disableLogging(mContext);
                }
            });

        } else {
            // At the model level the category's child cars become Car5IdInfo rows; a null list
            // skips the model choice, hands off to RouteHelper.openAddCarAttr with the same car,
            // dictId and attrType, and finishes.
            carAttrRepo.getChildCars(userCar.getCarCategoryId(), new TwlCallback<List<Car5IdInfo>>() {

                @Override
                public void onSuccess(TwlResponse<List<Car5IdInfo>> response) {
                    LogController.getInstance().disableLogging(mContext);
                    if(response != null) {
                        if(ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                            return;
                        } else if(response.getInfo() != null) {
                            categories = response.getInfo();
                            adapter.addAll(response.getInfo());
                        }else {
                            RouteHelper.openAddCarAttr(mContext,userCar,dictId,attrType);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailed(String error) {
                    LogUtils.errorMessage("AddCarInfoAcvivity", error);
                    LogController.getInstance().disableLogging(mContext);
                }
            });

        }
    }

    private void initView() {
        adapter = new CarInfoAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogController.getInstance().enableLogging(mContext);
                if ("AddCarInfoAcvivity".equals(fromPage)) {
                    addCarAttr(propertyValues.get(position));
                } else {
                    selectCarCategory(categories.get(position));
                }
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

        if ("AddCarInfoAcvivity".equals(fromPage)) {
            // For attribute type 1 one extra view is appended after the rows as a footer; the same
            // inflated view is returned each time onCreateView is called and needs no binding.
            if (attrType == 1L) {
                final View headView = View.inflate(mContext, R.layout.view_addcarinfo_head, null);
                adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT));
                        return headView;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });
            }
        } else {
            setTitle(getString(R.string.text_salename));
        }
    }

    /**
     * Records the picked value as a CarAttr of the current attrType on the car, then requests
     * maintenance for the updated car.
     */
    private void addCarAttr(String info) {
        CarAttr carAttr = new CarAttr();
        carAttr.setAttr(info);
        carAttr.setType(attrType);
        userCar.addCarAttrs(carAttr);
        requestMaintenance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.maintenance_activity_addcarinfo, container);
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        // Registration comes before the requests so ToggleState events from other instances of
        // this screen are received; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getIntentData();
        // Both repositories get the marker plus fromPage as their tag, the same string onDestroy
        // passes to cancelRequest; a missing from_page gives "AddCarInfoAcvivitynull".
        carAttrRepo = new CarCatalogImpl("AddCarInfoAcvivity" + fromPage);
        maintenanceRepo = new MaintenanceDataRequest("AddCarInfoAcvivity" + fromPage);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("AddCarInfoAcvivity" + fromPage);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ToggleState(true) with loaded maintenances posts them with the car and saves it; anything
     * else, including the ToggleState(false) sent after saving, closes this screen. Since saveCar
     * itself posts ToggleState(false), every open instance of this screen finishes together.
     */
    public void onEvent(ToggleState toggleState) {
        if (toggleState.enabled&&maintenances!=null) {
            EventBus.getDefault().post(new MaintenanceCarHolder(maintenances,userCar));
            saveCar(userCar);
        }else {
            finish();
        }
    }

    /**
     * Copies the chosen model's id and name into a CarCategory set as the car's sale model, then
     * requests maintenance for it.
     */
    private void selectCarCategory(Car5IdInfo category5IdInfo) {
        CarCategory category = new CarCategory();
        category.setCarCategoryId(category5IdInfo.getCarCategoryId());
        category.setCarCategoryName(category5IdInfo.getCarCategoryName());
        userCar.setSaleModel(category);
        requestMaintenance();
    }

    /**
     * Logged-out users get the car stored as a temporary car in AppPrefs; otherwise it is saved
     * through the car module under this screen's request tag. Either way, on success or failure,
     * ToggleState(false) is posted and the screen finishes.
     */
    public void saveCar(final UserCar userCar) {
        if (!CommonUtil.isLoggedIn(this)) {
            AppPrefs.setTempCar(userCar);
            EventBus.getDefault().post(new ToggleState(false));
            this.finish();
            return;
        }
        CarModule carModule = (CarModule) ModuleRegistry.find("ICarModule");
        carModule.saveCarWithTag(userCar, "AddCarInfoAcvivity" + fromPage, new TwlCallback<UserCar>() {

            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                EventBus.getDefault().post(new ToggleState(false));
                finish();
            }

            @Override
            public void onFailed(String error) {
                LogUtils.errorMessage("AddCarInfoAcvivity", error);
                EventBus.getDefault().post(new ToggleState(false));
                finish();
            }
        });
    }


}
