/*
 * Completes a car by recording one choice on it, either a car attribute (addCarAttr) or a sale
 * model (applyCarModel), and then requesting the maintenance items for the updated car through
 * submitCar. The intent supplies the car, the source page, a dictionary id and an attribute type.
 * The source page picks which list is loaded and also forms the request tag shared by the three
 * models and cancelled in onDestroy. A save-result event then either re-posts the loaded
 * maintenance list and saves the car, on the server or only in the local cache, or closes the
 * screen.
 */
package com.lordera.qichechaoren.car.maintenance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.car.model.CarCategoryModel;
import com.lordera.qichechaoren.car.model.CarCategoryModelImpl;
import com.lordera.qichechaoren.car.model.CarModelServiceImpl;
import com.lordera.qichechaoren.car.model.bean.Car5IdInfo;
import com.lordera.qichechaoren.car.model.bean.CarAttr;
import com.lordera.qichechaoren.car.model.event.CarSaveResultEvent;
import com.lordera.qichechaoren.maintenance.model.MaintenanceModel;
import com.lordera.qichechaoren.maintenance.model.bean.Maintenance;
import com.lordera.qichechaoren.maintenance.model.event.MaintenanceListEvent;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.JsonUtils;
import com.lordera.qichechaoren.utils.LoadingManager;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.widget.DividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCarInfoActivity extends BaseActivity {

    private CarModelServiceImpl carSaveModel;

    @Bind(R.id.rv_data)
    RecyclerView mRvData;

    CarInfoAdapter adapter;

    private MaintenanceModel maintenanceModel;
    private CarCategoryModel carCategoryModel;

    ArrayList<Maintenance> maintenanceList;
    UserCar userCar;

    String fromPage;
    List<String> selectedCategoryIds;
    List<Car5IdInfo> car5IdInfos;
    String dictId;
    /**
     * Comes from the ARG2 extra, 0 when absent, and is stamped on each attribute that addCarAttr
     * adds.
     */
    long carAttrType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View successView = getLayoutInflater().inflate(R.layout.activity_add_car_info, mContentLayout);
        ButterKnife.bind(this, successView);
        EventBus.getDefault().register(this);


        // Must run first because the models' request tag embeds fromPage: a page value of "X"
        // gives "AddCarInfoAcvivityX", the same string onDestroy cancels.
        initIntentData();

        carCategoryModel = new CarCategoryModelImpl("AddCarInfoAcvivity" + fromPage);
        maintenanceModel = new MaintenanceModel("AddCarInfoAcvivity" + fromPage);
        carSaveModel = new CarModelServiceImpl("AddCarInfoAcvivity" + fromPage);

        initRecyclerView();
        loadCarCategories();
    }

    /**
     * When logged out, saveCar posts a failed CarSaveResultEvent; this still-registered activity
     * receives it here and answers with finish().
     */
    public void onEvent(CarSaveResultEvent myCarSaveResultEvent){
        if (myCarSaveResultEvent.success && maintenanceList !=null) {
            EventBus.getDefault().post(new MaintenanceListEvent(maintenanceList, userCar));
            saveCar(userCar);
        }else{
            finish();
        }
    }

    /**
     * The intent must carry a userCar parcelable, as every later step dereferences it; its
     * attributes are cleared so each visit starts without earlier picks.
     */
    private void initIntentData() {
        userCar = getIntent().getParcelableExtra("userCar");
        fromPage = getIntent().getStringExtra("from_page");
        dictId = getIntent().getStringExtra("dictId");
        carAttrType = getIntent().getLongExtra("ARG2", 0);
        userCar.setCarAttrs(null);
    }

    private void initRecyclerView() {
        adapter = new CarInfoAdapter(mContext);
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mRvData.setAdapter(adapter);
        adapter.setOnItemClickListener(new CarInfoItemClickListener(this));
        mRvData.addItemDecoration(new DividerItemDecoration(mContext, 1));

        // Only a page value of exactly "AddCarInfoAcvivity" gets the attribute list, with an
        // empty-state view when the type is 1; any other value, null included, gets the
        // displacement/year title and sale models.
        if ("AddCarInfoAcvivity".equals(fromPage)) {
            if (carAttrType == 1) {
                View emptyView = View.inflate(mContext, R.layout.layout_car_attr_empty, null);
                adapter.setEmptyViewHolder(new CarAttrEmptyViewHolder(this, emptyView));
            }
        } else {
            setTitle(getString(R.string.please_select_displacement_year));
        }
    }

    private void loadCarCategories() {
        LoadingManager.getInstance().show(mContext);
        if ("AddCarInfoAcvivity".equals(fromPage)) {
            carCategoryModel.loadCarAttrs(userCar.getCarCategoryId(), carAttrType, new CarAttrListCallback(this));
        } else {
            carCategoryModel.loadSaleModels(userCar.getCarCategoryId(), new SaleModelListCallback(this));
        }
    }


    @Override
    protected void onDestroy() {
        // Drops every pending request tagged by this screen's three models.
        QicheChaorenApplication.requestQueue.cancelAll("AddCarInfoAcvivity" + fromPage);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void addCarAttr(String carAttr) {
        CarAttr attr = new CarAttr();
        attr.setAttr(carAttr);
        attr.setType(carAttrType);
        userCar.addCarAttrs(attr);

        submitCar();
    }

    /**
     * Only the id and name of the pick are kept as the sale model.
     */
    private void applyCarModel(Car5IdInfo car5IdInfo) {
        CarCategory carCategory = new CarCategory();
        carCategory.setCarCategoryId(car5IdInfo.getCarCategoryId());
        carCategory.setCarCategoryName(car5IdInfo.getCarCategoryName());

        userCar.setSaleModel(carCategory);

        submitCar();
    }

    private void submitCar() {
        LoadingManager.getInstance().show(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("sourceApp", "CAPP");
        params.put("plat", "CUSTOMER");
        // carId is the car's category id and upCategoryIds is the dictId from the intent; the two
        // entries above are fixed for every request.
        params.put("carId", userCar.getCarCategoryId());
        params.put("upCategoryIds", dictId);

        // A non-empty engine model is also sent as an attribute of type 1, appended after the
        // attributes already on the car.
        if(!TextUtils.isEmpty(userCar.getEngineModel().getAttr())) {
            CarAttr carAttr = new CarAttr();
            carAttr.setType(1L);
            carAttr.setAttr(userCar.getEngineModel().getAttr());
            userCar.addCarAttrs(carAttr);
        }

        // Attributes go out as one JSON string; with none, the key is left out.
        if (userCar.getCarAttrs().size() > 0) {
            String carAttrs = JsonUtils.toJson(userCar.getCarAttrs());
            params.put("carAttrs", carAttrs);
        }

        maintenanceModel.loadMaintenance(params, new MaintenanceListCallback(this));

    }

    public void saveCar(UserCar userCar) {
        // 未登录时只在本地保存车辆
        if (!LoginUtil.isLogin(this)) {
            CacheUtils.saveUserCar(userCar);
            EventBus.getDefault().post(new CarSaveResultEvent(false));
            finish();
            return;
        }
        // When logged in, the server save reports back through SaveCarCallback.
        carSaveModel.saveCar(userCar, new SaveCarCallback(this));

    }
}
