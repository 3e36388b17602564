/*
 * Walks the user through describing a car in four levels: brand, displacement and year, sale model
 * and engine model. Each row opens its picker only once the level before it is set. Pickers report
 * back through EventBus events, whose handlers copy the choice into userCar and redraw every row
 * through refreshViews. The car passed in the intent, or a fresh empty one, is the starting point,
 * and onNewIntent repeats that start when the screen is reused. Saving first checks brand and
 * displacement/year. It then saves on the server when logged in, whose result feeds the same
 * hand-off, or otherwise hands the car on directly through events and closes.
 */
package com.lordera.qichechaoren.car.maintenance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.car.model.CarModelService;
import com.lordera.qichechaoren.car.model.CarModelServiceImpl;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.event.CarAttrEvent;
import com.lordera.qichechaoren.event.CarCategoryListEvent;
import com.lordera.qichechaoren.event.CarSelectEvent;
import com.lordera.qichechaoren.framework.event.CarSelectedEvent;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.event.SaleModelEvent;
import com.lordera.qichechaoren.event.UserCarEvent;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CarSimpleInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_save_add_car_info_boutique)
    Button mBtnSaveAndQuery;
    @Bind(R.id.iv_brand_logo_add_car_info)
    ImageView mIvBrandLogo;
    @Bind(R.id.iv_would_choose_brand_add_car_info)
    ImageView mIvCanChooseBrand;
    @Bind(R.id.tv_brand_name_add_car_info)
    TextView mTvBrandName;
    @Bind(R.id.tv_brand_hint_add_car_info)
    TextView mTvBrandHint;
    @Bind(R.id.layout_brand_id_add_car_info)
    LinearLayout mLayoutBrandLayout;
    @Bind(R.id.tv_select_car_brand_hint_add_car_info)
    TextView mTvBrand;
    @Bind(R.id.tv_int_displacement_add_car_info)
    TextView mTvDisplacementYearTip;
    @Bind(R.id.tv_select_displacement_and_year_add_car_info)
    TextView mTvDisplacementYear;
    @Bind(R.id.tv_car_sale_model_tip_add_car_info)
    TextView mTvSaleModelTip;
    @Bind(R.id.tv_car_sale_model_add_car_info)
    TextView mTvSaleModel;
    @Bind(R.id.tv_car_engine_model_tip_add_car_info)
    TextView mTvEngineModelTip;
    @Bind(R.id.tv_car_engine_model_add_car_info)
    TextView mTvEngineModel;
    @Bind(R.id.layout_car_brand_add_car_info)
    View mLayoutCarBrand;
    @Bind(R.id.layout_displacement_and_year_add_car_info)
    View mLayoutDisplacementYear;
    @Bind(R.id.layout_sale_model_add_car_info)
    View mLayoutSaleModel;
    @Bind(R.id.layout_car_engine_model_add_car_info)
    View mLayoutEngineModel;

    // -- srv
    private CarModelService carModel;

    // -- data
    UserCar userCar = new UserCar();
    /**
     * Read from the canChangeCar extra, false when absent; together with login it decides whether
     * the skip button appears.
     */
    private boolean canChangeCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View successView = getLayoutInflater().inflate(R.layout.car_simple_info, contentContainer);
        ButterKnife.bind(this, successView);
        EventBus.getDefault().register(this);

        carModel = new CarModelServiceImpl("CarSimpleInfoActivity");
        // The intent is read before initViews because canSkipSetup looks at canChangeCar, and
        // before refreshCar so the rows reflect the passed car.
        initCarFromIntent();
        initViews();
        refreshCar();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Without setIntent, initCarFromIntent would keep reading the intent that first created
        // the activity.
        setIntent(intent);

        // Replaces the whole car with the new intent's car, discarding picks made so far on this
        // screen.
        initCarFromIntent();
        refreshCar();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        QicheChaorenApplication.appService.cancelAll("CarSimpleInfoActivity");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initCarFromIntent() {
        userCar = getIntent().getParcelableExtra("userCar");
        canChangeCar = getIntent().getBooleanExtra("canChangeCar", false);
        // A missing extra yields an empty car, so later code can call its methods without a null
        // check.
        if (userCar == null) {
            userCar = new UserCar();
        }
    }

    /**
     * True when the car lacks any of these: a non-zero second-level id, its name, or a picture.
     * For example, a car with id 12 and a name but an empty picture still counts as incomplete,
     * which keeps the brand row clickable.
     */
    boolean needsCarInfo() {
        return userCar == null || userCar.getTwoCategoryId() == 0 || TextUtils.isEmpty(userCar.getTwoCategoryName()) || TextUtils.isEmpty(userCar.getCarPic());
    }

    private void initViews() {
        setTitle(getString(R.string.setup_info_add_car_info));
        // Skip appears only for logged-in users whose caller allowed changing the car.
        if (canSkipSetup()) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(R.string.skip);
            rightButton.setOnClickListener(new SkipClickListener(this));
        }
        // Sets the hidden-brand state first; refreshCar then sets the real visibility from the
        // car.
        mTvBrand.setText(R.string.select_car_brand);
        mLayoutBrandLayout.setVisibility(View.GONE);
        mTvBrandHint.setVisibility(View.VISIBLE);

        // The brand row's listener is not set here: refreshViews attaches or removes it depending
        // on needsCarInfo.
        mLayoutDisplacementYear.setOnClickListener(this);
        mLayoutSaleModel.setOnClickListener(this);
        mLayoutEngineModel.setOnClickListener(this);


        mBtnSaveAndQuery.setOnClickListener(new SaveAndQueryClickListener(this));
    }

    private boolean canSkipSetup() {
        return QicheChaorenApplication.getInstance().isLoggedIn() && canChangeCar;
    }

    private void refreshCar() {
        refreshViews();
    }

    /**
     * Returns true when something is missing, so callers proceed only on false. An empty brand
     * name toasts select_brand_first and returns true; otherwise an empty displacement/year text
     * toasts select_car_category_first. Only the first gap is reported, and sale and engine models
     * are not required.
     */
    private boolean validateInput() {
        boolean error = true;
        if (TextUtils.isEmpty(mTvBrandName.getText())) {
            ToastUtils.show(context,  R.string.select_brand_first);
        } else if (TextUtils.isEmpty(mTvDisplacementYear.getText())) {
            ToastUtils.show(this,  R.string.select_car_category_first);
        } else {
            error = false;
        }
        return error;
    }

    /**
     * Nothing is saved while validateInput reports a gap; otherwise login decides between the
     * server save and a direct local hand-off.
     */
    final void submit() {
        if (!validateInput()) {
            if (QicheChaorenApplication.getInstance().isLoggedIn()) {
                saveCarToServer();
            } else {
                saveCarLocally();
            }
        }
    }

    private void saveCarToServer() {
        carModel.saveCar(userCar, new SaveCarResultCallback(this));
    }

    final void saveCarLocally() {
        // The car is turned into the framework's UserCar type by a JSON round trip, so only fields
        // with matching JSON names carry over. Two CarSelectEvent states are then posted and the
        // screen closes.
        EventBusHelper.getInstance().postEvent(new CarSelectedEvent(0, JsonUtils.fromJson(JsonUtils.toJson(userCar), com.lordera.qichechaoren.framework.entity.UserCar.class)));

        EventBus.getDefault().post(new CarSelectEvent(1));
        EventBus.getDefault().post(new CarSelectEvent(6));
        finish();
    }

    private void refreshViews() {
        if (userCar == null) {
            userCar = new UserCar();
        }

        if (userCar.hasBrand()) {
            mLayoutBrandLayout.setVisibility(View.VISIBLE);
            mTvBrandHint.setVisibility(View.GONE);
            showBrand();
        } else {
            mLayoutBrandLayout.setVisibility(View.GONE);
            mTvBrandHint.setVisibility(View.VISIBLE);
        }

        // 车型信息不完整时允许重新选择品牌
        if (needsCarInfo()) {
            mLayoutCarBrand.setOnClickListener(this);
            mIvCanChooseBrand.setVisibility(View.VISIBLE);
            // The same MarginLayoutParams object goes to both the hint and the brand layout, so
            // the two always share margins: none while the choose arrow is shown, and 16dp on the
            // right, converted to pixels, when it is hidden.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTvBrandHint.getLayoutParams();
            mlp.setMargins(0, 0, 0, 0);
            mTvBrandHint.setLayoutParams(mlp);
            mLayoutBrandLayout.setLayoutParams(mlp);
        } else {
            mLayoutCarBrand.setOnClickListener(null);
            mIvCanChooseBrand.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTvBrandHint.getLayoutParams();
            mlp.setMargins(0, 0, DensityUtils.dp2px(this, 16.0F), 0);
            mTvBrandHint.setLayoutParams(mlp);
            mLayoutBrandLayout.setLayoutParams(mlp);
        }

        // Each set level reveals the next row; an unset level clears its own text and hides only
        // the row directly after it.
        if (userCar.hasDisplacementYear()) {
            showDisplacementYear();
            mLayoutSaleModel.setVisibility(View.VISIBLE);
        } else {
            mTvDisplacementYear.setText("");
            mLayoutSaleModel.setVisibility(View.GONE);
        }

        if (userCar.hasSaleModel()) {
            showSaleModel();
            mLayoutEngineModel.setVisibility(View.VISIBLE);
        } else {
            mTvSaleModel.setText("");
            mLayoutEngineModel.setVisibility(View.GONE);
        }

        if (userCar.hasEngineModel()) {
            showEngineModel();
        } else {
            mTvEngineModel.setText("");
        }

    }

    private void showBrand() {
        mTvBrandName.setText(userCar.getBrandString());
        ImageLoadUtil.loadImage(this, userCar.getCarPic(), mIvBrandLogo);
    }

    private void showDisplacementYear() {
        List<CarCategory> displacementYears = userCar.getDisplacementYear();
        // Text appears only when the list holds exactly two entries; any other size, an empty list
        // included, clears it.
        if (displacementYears.size() == 2) {
            CarCategory displacement = displacementYears.get(0);
            CarCategory year = displacementYears.get(1);

            mTvDisplacementYear.setText(userCar.getDisplacementYearString());

        } else {
            mTvDisplacementYear.setText("");
        }
    }

    private void showSaleModel() {
        mTvSaleModel.setText(userCar.getSaleModelName());
    }

    private void showEngineModel() {
        mTvEngineModel.setText(userCar.getEngineModel().getAttr());
    }


    public void onEvent(UserCarEvent userCarEvent) {
        // The brand and series levels are copied (the displacement pick keeps them and clears the
        // car hint); the second-level category name is also stored as the car hint.
        UserCar userCar = userCarEvent.userCar;
        this.userCar.setCarCategoryList(userCar.getBrand());
        this.userCar.setTwoCategoryId(userCar.getTwoCategoryId());
        this.userCar.setCarHint(userCar.getTwoCategoryName());
        this.userCar.setCarPic(userCar.getCarPic());
        this.userCar.setCarCategoryId(userCar.getCarCategoryId());

        refreshViews();
    }

    public void onEvent(CarSelectedEvent event) {
        // The whole car is replaced by the event's car converted back through JSON, so picks not
        // present in that car are dropped.
        userCar = JsonUtils.fromJson(JsonUtils.toJson(event.car), UserCar.class);

        refreshViews();
    }

    public void onEvent(CarSelectEvent event) {
        // Only state 2 closes this screen; states 1 and 6, which saveCarLocally posts, do not.
        if (event.state == 2) {
            finish();
        }
    }

    public void onEvent(CarCategoryListEvent carTypeEvent) {
        // A null event, a null list or an empty list leaves the car and the rows untouched;
        // otherwise every category is applied in list order before one redraw.
        if (carTypeEvent == null
                || carTypeEvent.categories == null
                || carTypeEvent.categories.size() == 0) {
            return;
        }
        for (CarCategory carCategory : carTypeEvent.categories) {
            userCar.setCarCategoryInfo(carCategory);
        }

        refreshViews();
    }

    public void onEvent(SaleModelEvent saleModelEvent) {
        if (saleModelEvent == null || saleModelEvent.saleModel == null) {
            return;
        }

        CarCategory carCategory = saleModelEvent.saleModel;
        userCar.setSaleModel(carCategory);

        refreshViews();
    }

    public void onEvent(CarAttrEvent event) {
        if (event == null || event.attr == null) {
            return;
        }

        CarAttr carAttr = event.attr;
        // Attributes are appended, so repeated picks accumulate on the car.
        userCar.addCarAttrs(carAttr);
        refreshViews();
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Each row checks the level before it and otherwise toasts which step comes first. The
        // picker gets the id of that earlier level: the second-level category id for
        // displacement/year, the year id for sale model, and the sale model id for engine model.
        // The brand row is reachable only while refreshViews has its listener attached.
        switch (view.getId()) {
            case R.id.layout_car_brand_add_car_info:
                OrderNavigator.toSelectBrand(this);
                break;
            case R.id.layout_displacement_and_year_add_car_info:
                if (userCar.hasBrand()) {
                    OrderNavigator.toSelectDisplacementYear(this, userCar.getTwoCategoryId());
                } else {
                    ToastUtils.show(context, R.string.select_brand_add_car_info);
                }
                break;
            case R.id.layout_sale_model_add_car_info:
                if (userCar.hasDisplacementYear()) {
                    OrderNavigator.toSelectSaleModel(this, userCar.getYearId());
                } else {
                    ToastUtils.show(context, R.string.select_car_category_first);
                }
                break;
            case R.id.layout_car_engine_model_add_car_info:
                if (userCar.hasSaleModel()) {
                    OrderNavigator.toSelectEngineModel(this, userCar.getSaleModelId());
                } else {
                    ToastUtils.show(context, R.string.select_sale_model_first_add_car_info);
                }
                break;
        }

    }

    /** The title's skip: the car is left as it is. */
    static class SkipClickListener implements View.OnClickListener {
        private final CarSimpleInfoActivity activity;

        SkipClickListener(CarSimpleInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Routes the save button to submit, which validates before saving.
     */
    static class SaveAndQueryClickListener implements View.OnClickListener {
        private final CarSimpleInfoActivity activity;

        SaveAndQueryClickListener(CarSimpleInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.submit();
        }
    }

    /** The saved car (with its server id) is handed on as a logged-out user's car is. */
    static class SaveCarResultCallback implements TwlCallback<UserCar> {
        private final CarSimpleInfoActivity activity;

        SaveCarResultCallback(CarSimpleInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<UserCar> response) {
            // A response without info keeps the local car; either way the car is then handed on
            // and the screen closes.
            if (response.getInfo() != null) {
                activity.userCar = response.getInfo();
            }
            activity.saveCarLocally();
        }

        @Override
        public void onFailed(String msg) {
            // On failure only the message is shown, and the screen stays open so the user can try
            // again.
            ToastUtils.showToast(activity, msg);
        }
    }
}
