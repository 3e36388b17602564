/*
 * Lets the user pick the model or engine that completes the car passed in the intent, then saves
 * the car. The "from_page" extra chooses the mode. With "AddCarInfoAcvivity", the list is queried
 * by the car's category name, a header shows that name and a tapped row is applied at once.
 * Otherwise the list is queried by category id, and a tapped row's name is looked up again first.
 * Applying an engine updates userCar and sends the up-category update; on success the car is saved
 * to the cache when logged out or to the server when logged in. A completed save posts
 * CarChangedEvent, which this activity receives in onEvent and answers by finishing.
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
import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.CarCategoryService;
import com.lordera.qichechaoren.car.model.CarCategoryServiceImpl;
import com.lordera.qichechaoren.car.model.CarRepository;
import com.lordera.qichechaoren.event.CarChangedEvent;
import com.lordera.qichechaoren.car.category.view.adapt.CategoryAdapter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import com.lordera.qichechaoren.car.model.bean.Car5IdAndEngine;
import com.lordera.qichechaoren.maintenance.model.MaintenanceModel;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 增加车辆信息
 */

public class AddCarInfoAcvivity extends BaseActivity {
    /**
     * The three models are built with the activity's simple class name, the same string onDestroy
     * passes to cancelAll.
     */
    private MaintenanceModel maintenanceModel;
    private CarCategoryService carCategoryService;
    private CarRepository carModel;

    @Bind(R.id.rv_data)
    RecyclerView mRvData;
    /**
     * engineList and categoryNames are filled together by CategorySuccessListener, with
     * categoryNames[i] holding the engine model of engineList[i], so a row position indexes both.
     * Both are null until the first reply.
     */
    List<Car5IdAndEngine> engineList;
    List<String> categoryNames;

    CategoryAdapter adapter;

    /**
     * Comes from the intent and is sent as upCategoryIds in submitCarCategory.
     */
    String dictId;
    UserCar userCar;
    String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_addcar_info, contentContainer);
        ButterKnife.bind(this, rootView);
        // Balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        carCategoryService = new CarCategoryServiceImpl(AddCarInfoAcvivity.class.getSimpleName());
        maintenanceModel = new MaintenanceModel(AddCarInfoAcvivity.class.getSimpleName());
        carModel = new CarRepository(AddCarInfoAcvivity.class.getSimpleName());
        // The extras are read first because initRecyclerView and loadCarCategories both branch on
        // fromPage, and loadCarCategories reads userCar. An intent without "userCar" fails there
        // with a null userCar.
        readIntentExtras();
        initRecyclerView();
        loadCarCategories();
    }

    /**
     * Any CarChangedEvent closes the screen, including the one this activity posts after a server
     * save, since it is still registered at that point.
     */
    public void onEvent(CarChangedEvent event) {
        finish();
    }

    private void readIntentExtras() {
        userCar = getIntent().getParcelableExtra("userCar");
        fromPage = getIntent().getStringExtra("from_page");
        dictId = getIntent().getStringExtra("dictId");
    }

    private void initRecyclerView() {
        adapter = new CategoryAdapter(context);
        mRvData.setLayoutManager(new LinearLayoutManager(context));
        mRvData.setAdapter(adapter);
        adapter.setOnItemClickListener(new CategoryItemClickListener(this));
        mRvData.addItemDecoration(new DividerItemDecoration(context, 1));
        // Only this mode gets the header holding the current model name and the matching title.
        if("AddCarInfoAcvivity".equals(fromPage)) {
            setTitle(getString(R.string.add_car_info));
            View headerView = View.inflate(context, R.layout.header_current_car_category_name, null);
            adapter.addHeader(new CategoryHeaderHolder(this, headerView));
        } else {
            setTitle(getString(R.string.battery_choose_car_name));
        }
    }

    private void loadCarCategories() {
        // The loading dialog is dismissed by the listener's onSuccess or onFailed.
        LoadingHelper.getInstance().show(context);
        if("AddCarInfoAcvivity".equals(fromPage)) {
            carCategoryService.queryByName(userCar.getCarCategoryId(), userCar.getCarCategoryName(), new CategorySuccessListener(this));
        } else {
            // The id query's listener behaves the same as the name query's, so both modes fill the
            // same lists.
            carCategoryService.queryById(userCar.getCarCategoryId(), new CategoryErrorListener(this));
        }
    }


    @Override
    protected void onDestroy() {
        // Pending requests under the activity's tag are cancelled before unregistering, as the
        // screen goes away.
        QicheChaorenApplication.appService.cancelAll(AddCarInfoAcvivity.class.getSimpleName());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 选择引擎后更新车型信息并提交
     */
    private void applyEngine(Car5IdAndEngine engine) {
        // The engine's model string serves as both the ecode and the new category name, under the
        // engine's category id.
        userCar.setEcode(engine.getEngineModel());
        CarCategory bean = new CarCategory();
        bean.setCarCategoryId(engine.getCarCategoryId());
        bean.setCarCategoryName(engine.getEngineModel());
        userCar.addCarCategoryInfo(bean);
        submitCarCategory();
    }

    private void loadCategoryByName(String engineName) {
        // The lookup keeps the car's category id and uses the engine name in place of the category
        // name. EngineSuccessListener applies the first match.
        carCategoryService.queryByName(userCar.getCarCategoryId(), engineName, new EngineSuccessListener(this, engineName));
    }

    /**
     * 更新上级车型dictId
     */
    final void submitCarCategory() {
        LoadingHelper.getInstance().show(context);
        // carId carries the car's category id, not the user car id, and upCategoryIds carries the
        // dictId from the intent, which is null if absent. The dialog shown here is dismissed in
        // UpCategoryCallback.
        Map<String, Object> param = new HashMap<>();
        param.put("sourceApp", "CARMAN");
        param.put("plat", "CUSTOMER");
        param.put("carId", userCar.getCarCategoryId());
        param.put("upCategoryIds", dictId);
        maintenanceModel.updateUpCategory(param, new UpCategoryCallback(this));
    }

    public void saveCar(UserCar currentCar) {
        // Logged out, the car goes straight to the cache, the change is announced and the screen
        // closes. Logged in, the car is sent to the server and SaveCarCallback finishes the work.
        if (!QicheChaorenApplication.getInstance().isLoggedIn()) {
            CacheUtils.saveUserCar(currentCar);
            EventBus.getDefault().post(new CarChangedEvent(currentCar));
            finish();
        } else {
            Map<String, Object> param = new HashMap<>();
            // An id of 0 marks a car not yet stored on the server, so no userCarId is sent.
            // Example: id 0 with empty mileage yields categoryId, roadTime if set, and isDefault,
            // which is never empty.
            if (currentCar.getId() != 0) {
                putIfNotEmpty(param, "userCarId", currentCar.getId() + "");
            }

            putIfNotEmpty(param, "categoryId", currentCar.getCarCategoryId() + "");
            putIfNotEmpty(param, "mileage", currentCar.getMileage());
            putIfNotEmpty(param, "roadTime", currentCar.getUseTime());
            putIfNotEmpty(param, "isDefault", "" + currentCar.getIsDefault());
            carModel.queryMatches(param, new SaveCarCallback(this, currentCar));
        }

    }

    // checks the optional checkValue instead of value when one is given
    private void putIfNotEmpty(Map<String, Object> param, String key, String value,
                               String... checkValue) {
        // Example: key "mileage" with value "" and no checkValue leaves the map unchanged;
        // TextUtils.isEmpty treats null the same way.
        if (!TextUtils.isEmpty(checkValue.length == 0 ? value : checkValue[0])) {
            param.put(key, value);
        }
    }


    /**
     * Example: a cached car with id 57 and a new car with isDefault 0 give false, so the cache
     * keeps car 57. No cached car, or a cached car with id 0, gives true.
     */
    private boolean shouldMakeDefault(UserCar newCar) {
        UserCar curCar = CacheUtils.getUserCar();
        return newCar.getIsDefault() == 1
                || curCar == null || curCar.getId() == 0;
    }

    /** The current model's name above the list. */
    static class CategoryHeaderHolder implements RecyclerArrayAdapter.ItemView {
        private final AddCarInfoAcvivity activity;
        private final View header;

        CategoryHeaderHolder(AddCarInfoAcvivity activity, View header) {
            this.activity = activity;
            this.header = header;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // The same header view is returned every time rather than a new one.
            return header;
        }

        /**
         * The name is read from userCar on each bind, so it follows changes to the activity's car.
         */
        @Override
        public void onBindView(View headerView) {
            ((TextView) headerView.findViewById(R.id.tv_current_car_category_name)).setText(activity.userCar.getCarCategoryName());
        }
    }

    /** A row: its engine completes the car (a name-only row is looked up by its name first). */
    static class CategoryItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {
        private final AddCarInfoAcvivity activity;

        CategoryItemClickListener(AddCarInfoAcvivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(int position) {
            // In the name mode the position indexes engineList and the engine is applied directly.
            // Otherwise it indexes categoryNames, and that name is looked up first.
            if ("AddCarInfoAcvivity".equals(activity.fromPage)) {
                activity.applyEngine(activity.engineList.get(position));
            } else {
                activity.loadCategoryByName(activity.categoryNames.get(position));
            }
        }
    }

    /** The rows: each model's engine by name. */
    static class CategorySuccessListener implements TwlCallback<List<Car5IdAndEngine>> {
        final AddCarInfoAcvivity activity;

        CategorySuccessListener(AddCarInfoAcvivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<List<Car5IdAndEngine>> response) {
            LoadingHelper.getInstance().dismiss();
            // A null list becomes empty. addAll appends, so each reply adds its rows after any
            // already shown.
            activity.engineList = response.getInfo() == null ? new ArrayList<Car5IdAndEngine>() : response.getInfo();
            activity.categoryNames = new ArrayList<>();
            for (Car5IdAndEngine engine : activity.engineList) {
                activity.categoryNames.add(engine.getEngineModel());
            }
            activity.adapter.addAll(activity.categoryNames);
        }

        @Override
        public void onFailed(String msg) {
            LoadingHelper.getInstance().dismiss();
            ToastUtils.showToast(activity, msg);
        }
    }

    /**
     * Adds nothing to CategorySuccessListener; the id query's rows are handled exactly like the
     * name query's.
     */
    static class CategoryErrorListener extends CategorySuccessListener {
        CategoryErrorListener(AddCarInfoAcvivity activity) {
            super(activity);
        }
    }

    /** The engine found by its name completes the car. */
    static class EngineSuccessListener extends CategorySuccessListener {
        private final String engineName;

        EngineSuccessListener(AddCarInfoAcvivity activity, String engineName) {
            super(activity);
            this.engineName = engineName;
        }

        @Override
        public void onSuccess(TwlResponse<List<Car5IdAndEngine>> response) {
            LoadingHelper.getInstance().dismiss();
            // With no match, the toast shows the engine name and nothing is applied.
            if (response.getInfo() != null && !response.getInfo().isEmpty()) {
                activity.applyEngine(response.getInfo().get(0));
            } else {
                ToastUtils.showToast(activity, engineName);
            }
        }
    }

    /** The maintenance answered for the completed model: the car is saved. */
    static class UpCategoryCallback implements TwlCallback<Object> {
        private final AddCarInfoAcvivity activity;

        UpCategoryCallback(AddCarInfoAcvivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<Object> response) {
            // Any successful reply leads to saveCar, whatever it contains. A failure shows the
            // message and nothing is saved.
            LoadingHelper.getInstance().dismiss();
            activity.saveCar(activity.userCar);
        }

        @Override
        public void onFailed(String msg) {
            LoadingHelper.getInstance().dismiss();
            ToastUtils.showToast(activity, msg);
        }
    }

    /** The saved car becomes the default one where it should, and the pages waiting on it are told. */
    static class SaveCarCallback implements TwlCallback<UserCar> {
        private final AddCarInfoAcvivity activity;
        private final UserCar car;

        SaveCarCallback(AddCarInfoAcvivity activity, UserCar car) {
            this.activity = activity;
            this.car = car;
        }

        @Override
        public void onSuccess(TwlResponse<UserCar> response) {
            // When the reply has no car, the car that was sent is used, so the event always
            // carries a car.
            UserCar saved = response.getInfo() == null ? car : response.getInfo();
            if (activity.shouldMakeDefault(saved)) {
                CacheUtils.saveUserCar(saved);
            }
            // The event is posted whether or not the car was cached, and this activity's own
            // onEvent then finishes it.
            EventBus.getDefault().post(new CarChangedEvent(saved));
        }

        @Override
        public void onFailed(String msg) {
            // A failure only shows the message: nothing is cached or posted and the screen stays
            // open.
            ToastUtils.showToast(activity, msg);
        }
    }
}
