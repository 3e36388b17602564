/*
 * Shows and collects a user's car details before a maintenance order: brand, displacement and
 * year, sale model, engine model, mileage, first use time and the default flag. The car arrives as
 * an Intent extra or, when it lacks a brand, comes from the local cache for signed-out users or is
 * left empty. Every step after the brand is picked in another screen, and those screens report
 * back through EventBus events that update the shared userCar and redraw the form through
 * refreshViews. On submit the input is checked and copied into userCar, then the car is saved on
 * the server or in the cache before OrderNavigator opens the maintenance step. Each row's click
 * handler only opens its picker once the row before it is filled in.
 */
package com.lordera.qichechaoren.car.maintenance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.lordera.qichechaoren.framework.event.CarAttrEvent;
import com.lordera.qichechaoren.event.CarCategoryListEvent;
import com.lordera.qichechaoren.event.CarSelectEvent;
import com.lordera.qichechaoren.framework.event.CarSelectedEvent;
import com.lordera.qichechaoren.event.SaleModelEvent;
import com.lordera.qichechaoren.event.UserCarEvent;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.car.center.CarSelectActivity;
import com.lordera.qichechaoren.car.center.CarSelectMaintenanceJumpStrategy;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import java.util.List;

import de.greenrobot.event.EventBus;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Brand must be set before displacement year, which must be set before sale model, which must be
 * set before engine model. onClick enforces this order, and refreshViews hides the sale-model and
 * engine rows until their values exist.
 */
public class MaintenanceInfoCompletionActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.view_divider_top)
    View mDividerTop;
    @Bind(R.id.layout_remind)
    RelativeLayout mLayoutRemind;
    @Bind(R.id.tv_brand)
    TextView mTvBrand;
    @Bind(R.id.iv_brand_logo)
    ImageView mIvBrandLogo;
    @Bind(R.id.tv_brand_name)
    TextView mTvBrandName;
    @Bind(R.id.layout_brand_layout)
    LinearLayout mLayoutBrandLayout;
    @Bind(R.id.tv_brand_hint)
    TextView mTvBrandHint;
    @Bind(R.id.iv_can_choose_brand)
    ImageView mIvCanChooseBrand;
    @Bind(R.id.layout_car_brand)
    View mLayoutCarBrand;
    @Bind(R.id.layout_displacement_year)
    View mLayoutDisplacementYear;
    @Bind(R.id.tv_displacement_year_tip)
    TextView mTvDisplacementYearTip;
    @Bind(R.id.tv_displacement_year)
    TextView mTvDisplacementYear;
    @Bind(R.id.layout_sale_model)
    View mLayoutSaleModel;
    @Bind(R.id.tv_sale_model_tip)
    TextView mTvSaleModelTip;
    @Bind(R.id.tv_sale_model)
    TextView mTvSaleModel;
    @Bind(R.id.layout_engine_model)
    View mLayoutEngineModel;
    @Bind(R.id.tv_engine_model_tip)
    TextView mTvEngineModelTip;
    @Bind(R.id.tv_engine_model)
    TextView mTvEngineModel;
    @Bind(R.id.layout_title_tip)
    View mLayoutTitleTip;
    @Bind(R.id.tv_travel_km_tip)
    TextView mTvTravelKmTip;
    @Bind(R.id.et_travel_km)
    EditText mEtTravelKm;
    @Bind(R.id.tv_km_unit)
    TextView mTvKmUnit;
    @Bind(R.id.layout_travel_km)
    View mLayoutTravelKm;
    @Bind(R.id.tv_use_time_tip)
    TextView mTvUseTimeTip;
    @Bind(R.id.tv_use_time)
    TextView mTvUseTime;
    @Bind(R.id.layout_use_time)
    View mLayoutUseTime;
    @Bind(R.id.tv_set_default_tip)
    TextView mTvSetDefaultTip;
    @Bind(R.id.iv_is_default)
    ImageView mIvIsDefault;
    @Bind(R.id.layout_set_default_car)
    RelativeLayout mLayoutSetDefaultCar;
    @Bind(R.id.btn_b)
    Button mBtnSaveAndQuery;

    /**
     * The tag given to this service is the same string that onDestroy passes to cancelAll, which
     * is how requests still pending for this screen are cancelled.
     */
    private CarModelService carPresenter;
    /**
     * This is the single car being edited. Event handlers, refreshViews and submitCar all read and
     * write it, and loadCarFromIntent may replace it entirely.
     */
    protected UserCar userCar = new UserCar();
    MaintenanceArg maintenanceArg;

    private OrderConfirmJumpStrategy jumpStrategy;
    private boolean canChangeCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_fill_in_car_info, contentContainer);
        // Binds against contentContainer, where the layout was inflated, rather than against the
        // whole window.
        ButterKnife.bind(this, contentContainer);
        EventBus.getDefault().register(this);
        carPresenter = new CarModelServiceImpl("MaintenanceInfoCompletionActivity");

        // loadCarFromIntent must run before initViews, because initViews reads userCar.
        // refreshViews (through reloadCar) runs last so the loaded car overwrites the placeholder
        // brand texts that initViews sets.
        loadCarFromIntent();
        initViews();

        reloadCar();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Stores the new intent so that loadCarFromIntent reads the new extras rather than those
        // from the first launch.
        setIntent(intent);
        loadCarFromIntent();
        reloadCar();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before destroying so that later events do not reach an activity that is
        // already gone.
        EventBus.getDefault().unregister(this);
        QicheChaorenApplication.appService.cancelAll("MaintenanceInfoCompletionActivity");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads all launch extras. canChangeCar defaults to true when the extra is absent. A car that
     * is missing or has no brand is replaced: signed-out users get the cached car (possibly null,
     * which refreshViews replaces with an empty car), and signed-in users get a new empty car.
     */
    private void loadCarFromIntent() {
        userCar = (UserCar) getIntent().getParcelableExtra("userCar");
        canChangeCar = getIntent().getBooleanExtra("canChangeCar", true);
        maintenanceArg = getIntent().getParcelableExtra("dictId");
        jumpStrategy = getIntent().getParcelableExtra("StoreToOrderConfirmJumpStrategy");
        if (userCar == null || !userCar.hasBrand()) {
            if (!QicheChaorenApplication.getInstance().isLoggedIn()) userCar = CacheUtils.getUserCar();
            else userCar = new UserCar();
        }
    }

    /**
     * Signed-in users may pick a brand only while the car has none. Signed-out users may pick one
     * while the car has no server id (id 0), even if a brand is already set.
     */
    boolean canChooseBrand() {
        boolean loggedIn = QicheChaorenApplication.getInstance().isLoggedIn();
        return loggedIn ? userCar == null || !userCar.hasBrand() : userCar == null || userCar.getId() == 0;
    }

    protected void initViews() {
        setTitle(R.string.fill_in_car_info);

        // The title button is shown only for a signed-in user who has a cached car with a non-zero
        // id and who arrived with canChangeCar true. It opens CarSelectActivity with a jump
        // strategy that carries maintenanceArg onward.
        if (shouldShowTitleAction()) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(R.string.act_a_car_util_deleted);
            rightButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    startActivity(new Intent(MaintenanceInfoCompletionActivity.this, CarSelectActivity.class).putExtra("carSelectJumpStrategy", new CarSelectMaintenanceJumpStrategy(maintenanceArg)));
                }
            });
        }

        if (isBrandMissing()) {
            mLayoutRemind.setVisibility(View.VISIBLE);
        } else {
            mLayoutRemind.setVisibility(View.GONE);
        }
        // These are placeholder brand texts; refreshViews, called right after in onCreate,
        // switches to the real brand display when the car has one.
        mTvBrand.setText(R.string.act_a_car_util_car_brand);
        mLayoutBrandLayout.setVisibility(View.GONE);
        mTvBrandHint.setVisibility(View.VISIBLE);

        mLayoutDisplacementYear.setOnClickListener(this);
        mLayoutSaleModel.setOnClickListener(this);
        mLayoutEngineModel.setOnClickListener(this);
        mLayoutUseTime.setOnClickListener(this);
        if (shouldShowSetDefault()) {
            mLayoutSetDefaultCar.setVisibility(View.VISIBLE);
        } else {
            mLayoutSetDefaultCar.setVisibility(View.GONE);
        }
        // The listener is attached even when the row is hidden, which has no effect until the row
        // becomes visible.
        mLayoutSetDefaultCar.setOnClickListener(this);
        if (QicheChaorenApplication.getInstance().isLoggedIn()) {
            mBtnSaveAndQuery.setText(R.string.act_a_car_util_save_and_next_step);
        } else {
            mBtnSaveAndQuery.setText(R.string.save_and_eva);
        }
        mBtnSaveAndQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCar();
            }
        });
    }

    private boolean shouldShowSetDefault() {
        // For signed-out users this is true before userCar is read, so a null cached car is never
        // dereferenced here. For signed-in users the option is hidden only when the car is already
        // the default (isDefault == 1).
        return !QicheChaorenApplication.getInstance().isLoggedIn() || userCar.getIsDefault() != 1;
    }

    protected boolean isBrandMissing() {
        return userCar == null || !userCar.hasBrand();
    }

    private boolean shouldShowTitleAction() {
        return QicheChaorenApplication.getInstance().isLoggedIn() && CacheUtils.getUserCar() != null && CacheUtils.getUserCar().getId() != 0 && canChangeCar;
    }

    protected void reloadCar() {
        refreshViews();
    }

    /**
     * validateInput returns true when something is missing, so the save only runs on false. The
     * use time comes from the view's tag, which holds the stored yyyy-MM string rather than the
     * formatted text shown. The default flag is read from whether the checkmark is visible.
     */
    protected void submitCar() {
        if (!validateInput()) {
            userCar.setMileage(mEtTravelKm.getText().toString());
            userCar.setUseTime((String) mTvUseTime.getTag());
            userCar.setIsDefault(mIvIsDefault.getVisibility() == View.VISIBLE ? 1 : 0);
            if (QicheChaorenApplication.getInstance().isLoggedIn()) {
                saveCarRemotely();
            } else {
                CacheUtils.saveUserCar(userCar);
                navigateToNextStep();
                EventBus.getDefault().post(new CarSelectEvent(5));
                finish();
            }
        }
    }

    protected void saveCarRemotely() {
        // This is computed before the request because a car with id 0 is new; on success the
        // server's id is copied in before moving on, so the next step receives a car that has its
        // id.
        final boolean isAddingCar = userCar.getId() == 0;
        carPresenter.saveCar(userCar, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                UserCar car = response.getInfo();
                if (isAddingCar) {
                    userCar.setId(car.getId());
                    navigateToNextStep();
                    EventBus.getDefault().post(new CarSelectEvent(3));
                    finish();
                } else {
                    navigateToNextStep();
                    // An existing car posts CarSelectEvent(1) and then CarSelectEvent(5), while a
                    // newly added car posts only CarSelectEvent(3).
                    EventBus.getDefault().post(new CarSelectEvent(1));
                    EventBus.getDefault().post(new CarSelectEvent(5));
                    finish();
                }
            }

            @Override
            public void onFailed(String msg) {
                // On failure the screen stays open, showing the server's message, so the user can
                // retry.
                ToastUtils.showToast(context, msg);
            }
        });
    }

    protected void navigateToNextStep() {
        OrderNavigator.openMaintenance(this, userCar, maintenanceArg, false);
    }

    /**
     * Checks fields in order and reports only the first one that is missing: brand name, then
     * displacement year. Mileage and use time are checked after that only when maintenanceArg's
     * type is 34. Returns true when a field is missing.
     */
    protected boolean validateInput() {
        boolean invalid = false;
        if (TextUtils.isEmpty(mTvBrandName.getText())) {
            invalid = true;
            ToastUtils.showToast(context, R.string.act_a_car_util_input_car_brand);
        } else if (TextUtils.isEmpty(mTvDisplacementYear.getText())) {
            invalid = true;
            ToastUtils.showToast(this, R.string.act_a_car_util_input_car_model);
        } else {
            if (isDetailedType(maintenanceArg)) {
                if (TextUtils.isEmpty(mEtTravelKm.getText())) {
                    invalid = true;
                    userCar.setMileage(mEtTravelKm.getText().toString());
                    ToastUtils.showToast(this, R.string.act_a_car_util_input_km_age);
                } else if (TextUtils.isEmpty(mTvUseTime.getText())) {
                    invalid = true;
                    ToastUtils.showToast(this, R.string.act_a_car_util_input_use_time);
                }
            }
        }
        return invalid;
    }

    private boolean isDetailedType(MaintenanceArg maintenanceArg) {
        return maintenanceArg.getType() == 34;
    }

    private void showDisplacementYearPicker() {
        // Reuses the date-picker dialog but shows only year and month, limited to between 30 years
        // ago and now, and preselects the previous year. The chosen value becomes the car's use
        // time.
        View v = getLayoutInflater().inflate(R.layout.dialog_datepicker, null);
        final DatePicker dp = (DatePicker) v.findViewById(R.id.dp);
        // hide the day column of the picker
        ViewGroup viewGroup = (ViewGroup) dp.getChildAt(0);
        LinearLayout linearLayout = (LinearLayout) viewGroup.getChildAt(0);
        View vDay = linearLayout.getChildAt(2);
        vDay.setVisibility(View.GONE);
        dp.setMaxDate(System.currentTimeMillis());
        // 30 years of 365 days
        dp.setMinDate(System.currentTimeMillis() - 946080000000L);
        DateTime dateTime = new DateTime();
        // Month and day are passed as shown; only the previous-year preselection is intended by
        // subtracting 1.
        dp.updateDate(dateTime.getYear() - 1, dateTime.getMonthOfYear(), 0);
        AlertDialog.Builder ad = new AlertDialog.Builder(this)
                .setTitle(R.string.displacement_year)
                .setView(v)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tag keeps the raw yyyy-MM string that submitCar saves, while the
                        // text shows it reformatted by PriceFormatter.toYearMonthSafe.
                        String date = std(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
                        mTvUseTime.setText(PriceFormatter.toYearMonthSafe(date));
                        mTvUseTime.setTag(date);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null);
        // ad is always a Builder here, so the dialog is shown through
        // VdsAgent.showAlertDialogBuilder.
        if (!(ad instanceof AlertDialog.Builder)) {
            ad.show();
        } else {
            VdsAgent.showAlertDialogBuilder(ad);
        }
    }

    /**
     * DatePicker months are zero-based, so 1 is added; the day is ignored. Example: a year Y with
     * month index 4 gives "Y-05".
     */
    private String std(int year, int month, int dayOfMonth) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM");
        return fmt.print(new DateTime().withYear(year).withMonthOfYear(month + 1));
    }

    /**
     * Redraws every row from userCar and is the common end point of loading and of every event
     * handler. A null car is first replaced with an empty one, so later reads never see null.
     */
    protected void refreshViews() {
        if (null == userCar) {
            userCar = new UserCar();
        }
        if (userCar.hasBrand()) {
            mLayoutBrandLayout.setVisibility(View.VISIBLE);
            mTvBrandHint.setVisibility(View.GONE);
            fillBrandInfo();
        } else {
            mLayoutBrandLayout.setVisibility(View.GONE);
            mTvBrandHint.setVisibility(View.VISIBLE);
        }
        if (canChooseBrand()) {
            mLayoutCarBrand.setOnClickListener(this);
            mIvCanChooseBrand.setVisibility(View.VISIBLE);
            // The same MarginLayoutParams object is given to both the hint and the brand layout,
            // so both get identical margins. With no arrow shown, a 16dp right margin is used
            // instead of zero.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTvBrandHint.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0, 0);
            mTvBrandHint.setLayoutParams(marginLayoutParams);
            mLayoutBrandLayout.setLayoutParams(marginLayoutParams);
        } else {
            mLayoutCarBrand.setOnClickListener(null);
            mIvCanChooseBrand.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTvBrandHint.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, ScreenUtils.dip2px(this, 16.0F), 0);
            mTvBrandHint.setLayoutParams(marginLayoutParams);
            mLayoutBrandLayout.setLayoutParams(marginLayoutParams);
        }
        // The sale-model and engine rows are hidden until their data exists, which keeps the
        // selection order visible to the user.
        if (userCar.hasDisplacementYear()) fillDisplacementYear();
        else mTvDisplacementYear.setText("");
        if (userCar.hasSaleModel()) {
            fillSaleModel();
            mLayoutSaleModel.setVisibility(View.VISIBLE);
        } else {
            mTvSaleModel.setText("");
            mLayoutSaleModel.setVisibility(View.GONE);
        }
        if (userCar.hasEngineModel()) {
            fillEngineModel();
            mLayoutEngineModel.setVisibility(View.VISIBLE);
        } else {
            mTvEngineModel.setText("");
            mLayoutEngineModel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userCar.getMileage())) {
            mEtTravelKm.setText(userCar.getMileage());
        } else mEtTravelKm.setText("");
        if (!TextUtils.isEmpty(userCar.getUseTime())) {
            mTvUseTime.setText(PriceFormatter.toYearMonthSafe(userCar.getUseTime()));
            mTvUseTime.setTag(userCar.getUseTime());
        } else {
            mTvUseTime.setText("");
            mTvUseTime.setTag(null);
        }
        // Any non-zero isDefault shows the checkmark, and submitCar turns that visibility back
        // into 1 or 0.
        if (userCar.getIsDefault() == 0) {
            mIvIsDefault.setVisibility(View.GONE);
        } else {
            mIvIsDefault.setVisibility(View.VISIBLE);
        }
    }

    protected void fillBrandInfo() {
        mTvBrandName.setText(userCar.getBrandString());
        ImageLoadUtil.loadImage(this, userCar.getCarPic(), mIvBrandLogo);
    }

    protected void fillDisplacementYear() {
        List<CarCategory> ll = userCar.getDisplacementYear();
        // Exactly two categories are expected, the displacement first and then the year; any other
        // count leaves the field blank.
        if (ll.size() == 2) {
            final CarCategory first = ll.get(0);
            final CarCategory second = ll.get(1);
            mTvDisplacementYear.setText(getString(R.string.displacement_year_selected_text, first.getCarCategoryName(), second.getCarCategoryName()));
        } else mTvDisplacementYear.setText("");
    }

    protected void fillSaleModel() {
        mTvSaleModel.setText(userCar.getSaleModelName());
    }

    protected void fillEngineModel() {
        mTvEngineModel.setText(userCar.getEngineModel().getAttr());
    }

    /**
     * Only the brand is copied from the incoming car, using its first two brand entries, so the
     * event's car must have at least two.
     */
    public void onEvent(UserCarEvent event) {
        UserCar userCar = event.userCar;
        this.userCar.setBrand(userCar.getBrand().get(0), userCar.getBrand().get(1));
        refreshViews();
    }

    public void onEvent(SaleModelEvent event) {
        if (event != null && event.saleModel != null) {
            CarCategory carAttr = event.saleModel;
            this.userCar.setSaleModel(carAttr);
            refreshViews();
        }
    }

    public void onEvent(CarAttrEvent event) {
        if (event != null && event.attr != null) {
            this.userCar.addCarAttrs(event.attr);
            refreshViews();
        }
    }

    /**
     * Each category is merged into the current car one at a time; an empty or null list changes
     * nothing and does not redraw.
     */
    public void onEvent(CarCategoryListEvent event) {
        if (event != null && event.categories != null && event.categories.size() != 0) {
            for (CarCategory c : event.categories) {
                userCar.setCarCategoryInfo(c);
            }
            refreshViews();
        }
    }

    public void onEvent(CarSelectedEvent event) {
        // Converting through JSON turns event.car into a new UserCar that replaces the current
        // one, including any fields not yet submitted.
        userCar = JsonUtils.fromJson(JsonUtils.toJson(event.car), UserCar.class);
        refreshViews();
    }

    public void onEvent(CarSelectEvent event) {
        // Only state 2 closes this screen; the states 1, 3 and 5 that this activity posts itself
        // do not.
        if (event.state == 2) {
            finish();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.layout_car_brand:
                OrderNavigator.openBrandSelect(this);
                break;
            case R.id.layout_displacement_year:
                if (userCar.hasBrand()) {
                    // The next picker is keyed by the id produced at the previous step, so each
                    // row depends on the row before it being filled.
                    OrderNavigator.openDisplacementSelect(this, userCar.getTwoCategoryId());
                } else ToastUtils.showToast(context, R.string.act_a_car_util_input_displacement);
                break;
            case R.id.layout_sale_model:
                if (userCar.hasDisplacementYear()) {
                    OrderNavigator.openSaleModelSelect(this, userCar.getYearId());
                } else ToastUtils.showToast(context, R.string.act_a_car_util_input_car_model);
                break;
            case R.id.layout_engine_model:
                if (userCar.hasSaleModel()) {
                    OrderNavigator.openEngineSelect(this, userCar.getSaleModelId());
                } else ToastUtils.showToast(context, R.string.act_a_car_util_input_engine_model);
                break;
            case R.id.layout_use_time:
                showDisplacementYearPicker();
                break;
            case R.id.layout_set_default_car:
                // Only the checkmark's visibility changes here; userCar is not updated until
                // submitCar reads it.
                if (mIvIsDefault.getVisibility() == View.VISIBLE) {
                    mIvIsDefault.setVisibility(View.GONE);
                } else {
                    mIvIsDefault.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
