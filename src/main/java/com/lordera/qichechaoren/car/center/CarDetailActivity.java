/*
 * Lets the user view, edit, save or delete one car. The car arrives as a parcelable intent extra
 * or starts blank, and every step reads and writes that single userCar object. initViews wires the
 * widgets and listeners, initData works out the violation-query cities, and refreshCarViews copies
 * the car's current state into the widgets. Selections made elsewhere arrive as EventBus events,
 * and each onEvent method updates userCar and calls refreshCarViews again, so that method must
 * stay safe to repeat. Saving validates the plate, folds the form into userCar and hands it to the
 * car model service; deleting goes through a confirmation dialog, and both success callbacks post
 * a UserCarChangedEvent and finish the page.
 */
package com.lordera.qichechaoren.car.center;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.lordera.qichechaoren.car.illegal.IllegalRuleService;
import com.lordera.qichechaoren.car.illegal.impl.IllegalRuleServiceImpl;
import com.lordera.qichechaoren.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.car.illegal.bean.IllegalRuleParams;
import com.lordera.qichechaoren.car.model.CarModelService;
import com.lordera.qichechaoren.car.model.CarModelServiceImpl;
import com.lordera.qichechaoren.event.CarCategoryListEvent;
import com.lordera.qichechaoren.framework.event.CitySelectedEvent;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.event.SaleModelEvent;
import com.lordera.qichechaoren.event.UserCarEvent;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.CarAttrEvent;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.CustomKeyboardView;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.violation.ui.ViolationParamsComposite;

import java.util.List;

import org.joda.time.DateTime;

import de.greenrobot.event.EventBus;

/**
 * 车详情
 */
public class CarDetailActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * The plate has exactly this many characters after the province prefix, as checkInput
     * requires; the LengthFilter in initViews uses the literal 6, so both must change together.
     */
    private static final int MAX_CAR_LICENSE_NUMBER_LENGTH = 6;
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
    @Bind(R.id.tv_car_license_number_tip)
    TextView mTvCarLicenseNumberTip;
    @Bind(R.id.tv_car_license_province)
    TextView mTvCarLicenseProvince;
    @Bind(R.id.car_province_layout)
    View mCarProvinceLayout;
    @Bind(R.id.et_car_license_number)
    EditText mEtCarLicenseNumber;
    @Bind(R.id.tv_car_category_tip)
    TextView mTvCarCategoryTip;
    @Bind(R.id.tv_car_category)
    TextView mTvCarCategory;
    @Bind(R.id.iv_can_choose_category)
    ImageView mIvCanChooseCategory;
    @Bind(R.id.layout_car_category)
    LinearLayout mLayoutCarCategory;
    @Bind(R.id.tv_query_city_tip)
    TextView mTvQueryCityTip;
    @Bind(R.id.tv_query_city)
    TextView mTvQueryCity;
    @Bind(R.id.iv_can_query)
    ImageView mIvCanQuery;
    @Bind(R.id.layout_query_city)
    LinearLayout mLayoutQueryCity;
    @Bind(R.id.violation_params)
    ViolationParamsComposite mViolationParams;
    @Bind(R.id.tv_displacement_year_tip)
    TextView mTvDisplacementYearTip;
    @Bind(R.id.tv_displacement_year)
    TextView mTvDisplacementYear;
    @Bind(R.id.layout_displacement_year)
    View mLayoutDisplacementYear;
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
    View mLayoutSetDefaultCar;
    @Bind(R.id.btn_save)
    Button mBtnSave;
    @Bind(R.id.custom_keyboard_view)
    CustomKeyboardView mKeyboardView;
    /*省简称浮层*/
    PopupWindow provincePopup;
    /**
     * Action sheet opened from the car category row; its two rows set the car type through
     * ActionFirstClickListener and ActionSecondClickListener and then close the sheet.
     */
    PopupWindow actionPopup;
    /**
     * The one car being edited: taken from the intent or created blank, changed by the form and by
     * events, and sent whole to the save or delete call.
     */
    UserCar userCar;
    /**
     * Returns a plate's city rule directly from queryCityRule; built in onCreate with the same
     * string that onDestroy passes to cancelAll.
     */
    IllegalRuleService illegalRuleService;
    private CarModelService carModelService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page layout goes into the base activity's content container, and ButterKnife then
        // searches only that container, so inflating must come first.
        getLayoutInflater().inflate(R.layout.act_car_detail, contentContainer);
        ButterKnife.bind(this, contentContainer);
        // Registered from creation until onDestroy, so selection events still reach this page
        // while other pages are in front of it.
        EventBus.getDefault().register(this);
        illegalRuleService = new IllegalRuleServiceImpl("CarDetailActivity");
        carModelService = new CarModelServiceImpl("CarDetailActivity");
        // Order matters: initViews reads userCar, which initIntentData fills, and initData writes
        // into the views and the violation composite that initViews has set up.
        initIntentData();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled and event delivery is stopped before the base class tears the
        // page down.
        QicheChaorenApplication.appService.cancelAll("CarDetailActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Both keyboards and the province popup are closed before the normal back handling
        // finishes the page.
        hideKeyboard();
        provincePopup.dismiss();
        mKeyboardView.dismiss2();
        super.onBackPressed();
    }

    private void initIntentData() {
        // Without the extra the page edits a fresh UserCar, which is how a new car is added; the
        // delete button is still shown in that case.
        userCar = getIntent().getParcelableExtra("userCar");
        if (userCar == null) {
            userCar = new UserCar();
        }
    }

    private void initViews() {
        // The title is the plate in capitals, or the default car detail title when there is no
        // plate yet.
        if (TextUtils.isEmpty(userCar.getCarNo())) {
            setTitle(getString(R.string.title_car_detail));
        } else {
            setTitle(userCar.getCarNo().toUpperCase());
        }
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.action_delete);
        rightButton.setOnClickListener(new HeaderRightClickListener(this));

        //车品牌
        mTvBrand.setText(R.string.tip_car_brand);
        // Starting state: no brand shown and the brand not choosable. refreshCarViews at the end
        // of initData then switches the brand row to match the car.
        mIvCanChooseBrand.setVisibility(View.GONE);
        mLayoutBrandLayout.setVisibility(View.GONE);
        mTvBrandHint.setVisibility(View.VISIBLE);
        //车牌号
        mCarProvinceLayout.setOnClickListener(this);
        initProvincePopup();
        mTvCarLicenseNumberTip.setText(R.string.tip_car_license_number);
        // Caps typing at six characters, so checkInput's length test can only fail for shorter
        // input.
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        mEtCarLicenseNumber.setFilters(filters); //设置EditText的最大输入长度为6
        // The transformation only changes how letters are drawn; the field's text keeps the case
        // that was typed, which is why saveCar and checkInput upper-case it themselves.
        mEtCarLicenseNumber.setTransformationMethod(new PlateUpperCaseTransformation(this));
        // The page itself watches the number field; onTextChanged uses the first typed character
        // to look up city rules.
        mEtCarLicenseNumber.addTextChangedListener(this);
        //车辆类别
        mLayoutCarCategory.setOnClickListener(this);
        initActionPopup();
        //违章查询城市
        mLayoutQueryCity.setOnClickListener(this);
        mViolationParams.setNeedCheck(false);
        mViolationParams.setBeforeParams(userCar.getIllegalRuleParams());
        //排量年款
        mLayoutDisplacementYear.setOnClickListener(this);
        //销售型号
        mLayoutSaleModel.setOnClickListener(this);
        mLayoutEngineModel.setOnClickListener(this);
        //使用时间
        mLayoutUseTime.setOnClickListener(this);
        //设为默认车辆
        mTvSetDefaultTip.setText(R.string.tip_set_default);
        mLayoutSetDefaultCar.setOnClickListener(this);
        //保存
        mBtnSave.setOnClickListener(new SaveClickListener(this));

        CustomKeyboardView.KeyboardSetup.setup(this, mKeyboardView, mEtCarLicenseNumber);
    }

    private void initData() {
        // Cities come from the car when it already has them; otherwise a plate is needed to look
        // up a rule. A new car with no plate leaves the query city empty until the first number
        // character is typed or a city event arrives.
        if (!userCar.hasSupportCities()) {
            if (!TextUtils.isEmpty(userCar.getCarNo())) {
                String carNo = userCar.getCarNo();
                IllegalCityRule illegalCityRule = illegalRuleService.queryCityRule(carNo);
                applyCityRule(illegalCityRule);
            }
        } else {
            applyCityList(userCar.getCityList());
        }
        // A car that is already the default has its set-default row hidden; the check mark inside
        // the row is set later by refreshCarViews.
        if (isDefaultCar()) {
            mLayoutSetDefaultCar.setVisibility(View.GONE);// 如果是默认车辆，则隐藏设为默认车辆按钮
        } else {
            mLayoutSetDefaultCar.setVisibility(View.VISIBLE);
        }

        refreshCarViews();
    }

    protected boolean isDefaultCar() {
        // Only the value 1 counts as default; 0 or any other value does not.
        return userCar.getIsDefault() == 1;
    }

    /**
     * 应用城市规则
     */
    private void applyCityRule(IllegalCityRule illegalCityRule) {
        // Storing the rule first matters, because the params handed to the composite are read back
        // from userCar after the cities change; applyCityList below does the same for a list.
        userCar.setCityList(illegalCityRule);
        mTvQueryCity.setText(userCar.getCityListString());
        IllegalRuleParams params = userCar.getIllegalRuleParams();
        mViolationParams.setParams(params);
        mViolationParams.setUserCar(userCar);
    }

    private void applyCityList(List<IllegalCityRule> result) {
        userCar.setCityList(result);
        mTvQueryCity.setText(userCar.getCityListString());
        IllegalRuleParams params = userCar.getIllegalRuleParams();
        mViolationParams.setParams(params);
        mViolationParams.setUserCar(userCar);
    }

    /**
     * Safe to call repeatedly: every branch sets both the shown and hidden states, and the plate
     * fields are only filled while empty. The model rows form a chain in which a displacement year
     * reveals the sale model row and a sale model reveals the engine model row.
     */
    private void refreshCarViews() {
        if (userCar.hasBrand()) {
            mLayoutBrandLayout.setVisibility(View.VISIBLE);
            mTvBrandHint.setVisibility(View.GONE);
            refreshBrandViews();
        } else {
            mLayoutBrandLayout.setVisibility(View.GONE);
            mTvBrandHint.setVisibility(View.VISIBLE);
        }
        // The brand row only takes clicks while the car has no brand and no second-level category
        // id (0); once either is set the row is locked and its arrow hidden.
        if (canChooseBrand()) {
            mLayoutCarBrand.setOnClickListener(this);
            mIvCanChooseBrand.setVisibility(View.VISIBLE);
        } else {
            mLayoutCarBrand.setOnClickListener(null);
            mIvCanChooseBrand.setVisibility(View.GONE);
        }
        // The stored plate is split only into empty widgets, so a refresh triggered by a later
        // event does not undo the user's edits. For example, 京a12345 becomes 京A12345, which shows
        // 京 as the province and A12345 as the number. A plate shorter than two characters fills
        // neither.
        if (!TextUtils.isEmpty(userCar.getCarNo())) {
            if (TextUtils.isEmpty(mTvCarLicenseProvince.getText())) {
                String carNo = userCar.getCarNo().toUpperCase();
                if (!TextUtils.isEmpty(carNo) && carNo.length() >= 2) {
                    mTvCarLicenseProvince.setText(carNo.substring(0, 1));
                }
            }
            if (TextUtils.isEmpty(mEtCarLicenseNumber.getText())) {
                String carNo = userCar.getCarNo().toUpperCase();
                if (!TextUtils.isEmpty(carNo) && carNo.length() >= 2) {
                    // This setText reports a change at start 0 with a count equal to the whole
                    // number's length, so for a six-character number onTextChanged's count == 1
                    // test is false and no rule lookup runs.
                    mEtCarLicenseNumber.setText(carNo.substring(1));
                }
            }
        }
        // Without a displacement year the year text is cleared and the sale model row hidden,
        // since a sale model cannot be picked before the year; the same pairing holds for the sale
        // model and the engine model below.
        if (userCar.hasDisplacementYear()) {
            refreshDisplacementYear();
            mLayoutSaleModel.setVisibility(View.VISIBLE);
        } else {
            mTvDisplacementYear.setText("");
            mLayoutSaleModel.setVisibility(View.GONE);
        }
        if (userCar.hasSaleModel()) {
            refreshSaleModel();
            mLayoutEngineModel.setVisibility(View.VISIBLE);
        } else {
            mTvSaleModel.setText("");
            mLayoutEngineModel.setVisibility(View.GONE);
        }
        if (userCar.hasEngineModel()) {
            refreshEngineModel();
        } else {
            mTvEngineModel.setText("");
        }

        // An empty stored mileage leaves whatever was typed in the field.
        if (!TextUtils.isEmpty(userCar.getMileage())) {
            mEtTravelKm.setText(userCar.getMileage());
        }
        if (!TextUtils.isEmpty(userCar.getUseTime())) {
            // the car pages keep use times as yyyy-MM (yyyy-MM-dd from the older pages): the date formatter reads both
            mTvUseTime.setText(com.lordera.qichechaoren.framework.util.DateUtil.formatDate(userCar.getUseTime(), "yyyy.M"));
            // The text holds the formatted form, while the tag keeps the stored string as it was.
            mTvUseTime.setTag(userCar.getUseTime());
        }

        // The check mark's visibility is the form's default state: onClick toggles it and saveCar
        // turns it back into 1 or 0.
        if (userCar.getIsDefault() == 0) {
            mIvIsDefault.setVisibility(View.GONE);
        } else {
            mIvIsDefault.setVisibility(View.VISIBLE);
        }
    }

    private void refreshBrandViews() {
        mTvBrandName.setText(userCar.getBrandString());
        ImageLoadUtil.loadImage(this, userCar.getCarPic(), mIvBrandLogo);
    }

    private void refreshDisplacementYear() {
        // The text is only shown when the list holds exactly two entries; any other size clears
        // it.
        if (userCar.getDisplacementYear().size() == 2) {
            mTvDisplacementYear.setText(userCar.getDisplacementYearString());
        } else {
            mTvDisplacementYear.setText("");
        }
    }

    private void refreshSaleModel() {
        mTvSaleModel.setText(userCar.getSaleModelName());
    }

    private void refreshEngineModel() {
        mTvEngineModel.setText(userCar.getEngineModel().getAttr());
    }

    private boolean canChooseBrand() {
        // 0L means no second-level category has been set.
        return !userCar.hasBrand() && userCar.getTwoCategoryId() == 0L;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Using the decor view's token hides the soft keyboard whichever view has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
    }

    private void showUseTimePicker() {
        View view = getLayoutInflater().inflate(R.layout.dg_date_picker, null);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        // The casts assume the picker's first child holds a LinearLayout of spinners. The day
        // spinner is hidden (found by its id: the columns follow the locale's date order).
        ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
        LinearLayout pickerLayout = (LinearLayout) rootView.getChildAt(0);
        pickerLayout.findViewById(android.content.res.Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        // The allowed range runs from now back 30 years of 365 days: 30 × 365 × 86,400,000 ms =
        // 946,080,000,000 ms, with leap days not counted.
        datePicker.setMaxDate(System.currentTimeMillis());
        datePicker.setMinDate(System.currentTimeMillis() - 946080000000L); // 30年
        DateTime dateTime = new DateTime();
        datePicker.updateDate(dateTime.getYear() - 1, dateTime.getMonthOfYear(), 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(2131297406)
                .setView(view)
                .setPositiveButton(getString(R.string.ok), new DatePickerConfirmListener(this, datePicker))
                .setNegativeButton(getString(R.string.cancel), null);

        // The builder is handed to the analytics agent to be shown.
        VdsAgent.showAlertDialogBuilder(builder);
    }

    /**
     * The popup is only created when the layout's root is a LinearLayout. Each child of the grid
     * gets a click listener, and each TextView child is set to one eighth of the screen width; on
     * a 1080-pixel-wide screen that is 135 pixels.
     */
    private void initProvincePopup() {
        View view = getLayoutInflater().inflate(R.layout.pop_car_plate_choose, null);
        if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            if (linearLayout.getChildAt(0) instanceof GridLayout) {
                GridLayout gridLayout = (GridLayout) linearLayout.getChildAt(0);
                if (gridLayout == null) {
                    return;
                }
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    View childView = gridLayout.getChildAt(i);
                    if (childView instanceof TextView) {
                        ((TextView) childView).setWidth(ScreenUtils.getDisplayMetrics(this).widthPixels / 8);
                        ((TextView) childView).invalidate();
                    }
                    childView.setOnClickListener(new PlateItemClickListener(this));
                }
            }
            provincePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            provincePopup.setOutsideTouchable(true);
            // A background drawable is set because on older platform versions a PopupWindow only
            // closes on outside touches when it has one.
            ColorDrawable background = new ColorDrawable(0xFF);
            provincePopup.setBackgroundDrawable(background);
            provincePopup.setAnimationStyle(R.style.anim_record_pop);
        }
    }

    /**
     * Both sheet rows are wired here, so the sheet is ready before the category row can open it.
     */
    private void initActionPopup() {
        View view = getLayoutInflater().inflate(R.layout.pop_action_sheet, null);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(new ActionFirstClickListener(this));
        view.findViewById(R.id.tv_choose_photo).setOnClickListener(new ActionSecondClickListener(this));

        actionPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionPopup.setOutsideTouchable(true);
        ColorDrawable background = new ColorDrawable(0x0);
        actionPopup.setBackgroundDrawable(background);
        actionPopup.setAnimationStyle(R.style.anim_record_pop);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent is told of each click before the row is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Only reachable while canChooseBrand holds, because refreshCarViews removes this
            // row's listener otherwise.
            case R.id.layout_car_brand:
                OrderNavigator.toBrandList(this);
                break;
            case R.id.car_province_layout:
                // Both the system keyboard and the custom keyboard are closed before the province
                // popup opens at the bottom of the window.
                hideKeyboard();
                mKeyboardView.dismiss2();
                VdsAgent.showAtLocation(provincePopup, getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.layout_car_category:
                // Here the soft keyboard is hidden only when the input method is active and a view
                // has focus, using that view's token.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                mKeyboardView.dismiss2();
                VdsAgent.showAtLocation(actionPopup, getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.layout_displacement_year:
                // The model choices follow a chain. Displacement year needs a brand and sends the
                // second-level category id; sale model needs a displacement year and sends its
                // year id; engine model needs a sale model and sends its id. A missing step shows
                // a toast instead.
                if (userCar.hasBrand()) {
                    OrderNavigator.toDisplacementYear(this, userCar.getTwoCategoryId());
                } else {
                    ToastUtils.showToast(context, R.string.hint_choose_category_need_brand);
                }
                break;
            case R.id.layout_query_city:
                mKeyboardView.dismiss2();
                OrderNavigator.toCityList(this, userCar.getCityList());
                break;
            case R.id.layout_sale_model:
                if (userCar.hasDisplacementYear()) {
                    OrderNavigator.toSaleModel(this, userCar.getYearId());
                } else {
                    ToastUtils.showToast(context, R.string.hint_choose_sale_model_need_displacement_year);
                }
                break;
            case R.id.layout_engine_model:
                if (userCar.hasSaleModel()) {
                    OrderNavigator.toEngineModel(this, userCar.getSaleModelId());
                } else {
                    ToastUtils.showToast(context, R.string.hint_choose_engine_model_need_engine_model);
                }
                break;
            case R.id.layout_use_time:
                showUseTimePicker();
                break;
            case R.id.layout_set_default_car:
                // Only the check mark flips here; userCar takes the choice when saveCar reads its
                // visibility.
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Looks up city rules when the first character of the number is entered while a province is
     * already shown.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            //首字符输入时按省份简称加车牌首位查询城市规则
            if (mTvCarLicenseProvince.getText().length() > 0 && start == 0 && count == 1) {
                // Example: with province 京 shown, typing A into the empty field gives start 0 and
                // count 1, and looks up 京A. Inserting one character at the front of existing text
                // also qualifies, but pasting several at once does not. Any exception from the
                // lookup or from applying it is caught and ignored, so typing goes on.
                try {
                    if (mEtCarLicenseNumber.getText().length() > 0) {
                        String carNo = mTvCarLicenseProvince.getText() + mEtCarLicenseNumber.getText().subSequence(0, 1).toString();
                        IllegalCityRule illegalCityRule = illegalRuleService.queryCityRule(carNo);
                        applyCityRule(illegalCityRule);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Steps run in order and stop at the first failure. checkInput throws IllegalArgumentException
     * with a user-facing message, which the catch shows as a toast. Then the plate, type,
     * composite fields, mileage and default flag are folded into userCar before submitting. When
     * the violation composite returns no car, nothing is submitted and no message appears.
     */
    final void saveCar() {
        try {
            checkInput();
            // Province plus the upper-cased number: for example, 京 and a12345 give 京A12345.
            userCar.setCarNo(mTvCarLicenseProvince.getText().toString()
                    + mEtCarLicenseNumber.getText().toString().toUpperCase());
            if (TextUtils.isEmpty(userCar.getCarType())) {
                // A car with no type yet is saved as 02, the same code as the first action-sheet
                // row.
                userCar.setCarType("02");
            }
            UserCar carViewParams = mViolationParams.getUserCar();
            if (carViewParams != null) {
                copyCarInfo(carViewParams);
                if (!TextUtils.isEmpty(mEtTravelKm.getText())) {
                    userCar.setMileage(mEtTravelKm.getText().toString());
                }
                // A visible check mark saves 1; a hidden one saves 0.
                userCar.setIsDefault(mIvIsDefault.getVisibility() == View.VISIBLE ? 1 : 0);
                submitCar();
            }
        } catch (IllegalArgumentException e) {
            ToastUtils.show(context, e.getMessage());
        }
    }

    /**
     * Only non-empty values from the composite overwrite the car, so a blank field there keeps the
     * car's existing value.
     */
    private void copyCarInfo(UserCar carViewParams) {
        if (!TextUtils.isEmpty(carViewParams.getVcode())) {
            userCar.setVcode(carViewParams.getVcode());
        }
        if (!TextUtils.isEmpty(carViewParams.getEcode())) {
            userCar.setEcode(carViewParams.getEcode());
        }
        if (!TextUtils.isEmpty(carViewParams.getIdnum())) {
            userCar.setIdnum(carViewParams.getIdnum());
        }
        if (!TextUtils.isEmpty(carViewParams.getOwner())) {
            userCar.setOwner(carViewParams.getOwner());
        }
        if (!TextUtils.isEmpty(carViewParams.getRegcertCode())) {
            userCar.setRegcertCode(carViewParams.getRegcertCode());
        }
    }

    /**
     * Checks run in order and the first failure's message wins. The brand test reads the shown
     * brand name, which refreshBrandViews fills. The emptiness check on the number must come
     * before the last test, since charAt(0) needs a character. For example, a12345 passes, 123456
     * fails on its first character and A1234 fails on length.
     */
    private void checkInput() throws IllegalArgumentException {
        if (TextUtils.isEmpty(mTvBrandName.getText())) {
            throw new IllegalArgumentException(getString(R.string.error_choose_car_brand));
        }

        if (TextUtils.isEmpty(mTvCarLicenseProvince.getText())) {
            throw new IllegalArgumentException(getString(R.string.error_choose_car_province));
        }

        if (TextUtils.isEmpty(mEtCarLicenseNumber.getText())) {
            throw new IllegalArgumentException(getString(R.string.error_input_car_number));
        }
        if (mEtCarLicenseNumber.getText().length() != MAX_CAR_LICENSE_NUMBER_LENGTH ||
                mEtCarLicenseNumber.getText().toString().toUpperCase().charAt(0) < 'A'
                || mEtCarLicenseNumber.getText().toString().toUpperCase().charAt(0) > 'Z') { // 车牌长度或第一位字符校验
            throw new IllegalArgumentException(getString(R.string.error_car_number));
        }
    }

    private void submitCar() {
        carModelService.save(userCar, new SaveCarCallback(this));
    }

    final void showDeleteDialog() {
        StatisticsUtils.onEvent(this, "love_car_delete", null, 0);
        CommonDialog confirmDialog2 = new CommonDialog(context).builder();
        String message = "是否删除该车辆";
        // The message names the plate if there is one, otherwise the brand, and otherwise keeps
        // the generic question.
        if (!TextUtils.isEmpty(userCar.getCarNo())) {
            message = "删除" + userCar.getCarNo() + "?";
        } else if (!TextUtils.isEmpty(userCar.getBrandString())) {
            message = "删除" + userCar.getBrandString() + "?";
        }
        confirmDialog2.setMsg(message);
        confirmDialog2.setNegativeButton("取消", new CancelDeleteListener(this));
        confirmDialog2.setPositiveButton("删除", new ConfirmDeleteListener(this));
        confirmDialog2.show();
    }

    final void deleteCar() {
        // The loading indicator shown here is dismissed by DeleteCarCallback on both success and
        // failure.
        LoadingHelper.getInstance().show(this);
        carModelService.delete(userCar, new DeleteCarCallback(this));
    }

    /**
     * The event's brand list must hold at least two entries; the first two become the car's brand
     * before the views refresh.
     */
    public void onEvent(UserCarEvent event) {
        UserCar eventCar = event.userCar;
        userCar.setBrand(eventCar.getBrand().get(0), eventCar.getBrand().get(1));
        refreshCarViews();
    }

    public void onEvent(CitySelectedEvent event) {
        // A null or empty city list is ignored and the current cities stay. Otherwise the cities
        // are converted to rule objects and applied the same way as initData's list.
        if (event.cities != null && !event.cities.isEmpty()) {
            applyCityList(IllegalRuleServiceImpl.oldRules(event.cities));
        }
    }

    public void onEvent(CarCategoryListEvent event) {
        if (event != null && event.categories != null && event.categories.size() != 0) {
            // Each category is applied to the car in list order, followed by a single refresh.
            for (CarCategory carCategory : event.categories) {
                userCar.setCarCategoryInfo(carCategory);
            }
            refreshCarViews();
        }
    }

    public void onEvent(SaleModelEvent event) {
        // A null event or a null sale model is ignored.
        if (event != null && event.saleModel != null) {
            CarCategory saleModel = event.saleModel;
            userCar.setSaleModel(saleModel);
            refreshCarViews();
        }
    }

    public void onEvent(CarAttrEvent event) {
        if (event != null && event.attr != null) {
            // The attribute is added to the car's attributes before one refresh; a null event or
            // attribute is ignored.
            userCar.addCarAttrs(event.attr);
            refreshCarViews();
        }
    }

    /** The plate is shown in capitals whatever is typed. */
    static class PlateUpperCaseTransformation extends android.text.method.ReplacementTransformationMethod {
        /**
         * Position i in LOWER is drawn as position i in UPPER, so only the 26 ASCII lower-case
         * letters change; digits and the province character are drawn as typed.
         */
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        /**
         * The argument is not stored.
         */
        PlateUpperCaseTransformation(Object page) {
        }

        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    }

    /**
     * Sends the header's right button, labelled delete in initViews, to the confirmation dialog.
     */
    static class HeaderRightClickListener implements View.OnClickListener {
        private final CarDetailActivity activity;

        HeaderRightClickListener(CarDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showDeleteDialog();
        }
    }

    /**
     * Sends the save button to saveCar.
     */
    static class SaveClickListener implements View.OnClickListener {
        private final CarDetailActivity activity;

        SaveClickListener(CarDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.saveCar();
        }
    }

    /** The use time picked: year and month shown, the first of the month kept. */
    static class DatePickerConfirmListener implements android.content.DialogInterface.OnClickListener {
        private final CarDetailActivity activity;
        private final android.widget.DatePicker picker;

        DatePickerConfirmListener(CarDetailActivity activity, android.widget.DatePicker picker) {
            this.activity = activity;
            this.picker = picker;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // The picker's month is 0-based, so one is added, and a zero is padded below index 9:
            // index 2 gives -03 and index 10 gives -11. The tag and the car both keep the month
            // with -01 appended.
            String month = picker.getYear() + "-" + (picker.getMonth() < 9 ? "0" : "") + (picker.getMonth() + 1);
            activity.mTvUseTime.setText(month);
            activity.mTvUseTime.setTag(month + "-01");
            activity.userCar.setUseTime(month + "-01");
        }
    }

    /** A province picked: it leads the plate. */
    static class PlateItemClickListener implements View.OnClickListener {
        private final CarDetailActivity activity;

        PlateItemClickListener(CarDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The cell's text becomes the province. Picking a province does not look up city
            // rules; only typing the first number character does.
            activity.mTvCarLicenseProvince.setText(((TextView) v).getText());
            activity.provincePopup.dismiss();
        }
    }

    /** The car's type from the sheet: a small car (02) or a large one (01). */
    static class ActionFirstClickListener implements View.OnClickListener {
        final CarDetailActivity activity;

        ActionFirstClickListener(CarDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Shared by both sheet rows: sets the type code, shows the tapped row's text in the
         * category field and closes the sheet.
         */
        void choose(String type, CharSequence title) {
            activity.userCar.setCarType(type);
            activity.mTvCarCategory.setText(title);
            activity.actionPopup.dismiss();
        }

        @Override
        public void onClick(View v) {
            choose("02", ((TextView) v).getText());
        }
    }

    static class ActionSecondClickListener extends ActionFirstClickListener {
        ActionSecondClickListener(CarDetailActivity activity) {
            super(activity);
        }

        @Override
        public void onClick(View v) {
            choose("01", ((TextView) v).getText());
        }
    }

    /** Saved: the car lists load again and the page closes. */
    static class SaveCarCallback implements TwlCallback<UserCar> {
        private final CarDetailActivity activity;

        SaveCarCallback(CarDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<UserCar> response) {
            LoadingHelper.getInstance().dismiss();
            // When handleApiError returns true the page stays open; otherwise the change is
            // announced and the page closes.
            if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                return;
            }
            EventBus.getDefault().post(new com.lordera.qichechaoren.event.UserCarChangedEvent());
            activity.finish();
        }

        @Override
        public void onFailed(String msg) {
            // A failed request leaves the page open and shows the message.
            LoadingHelper.getInstance().dismiss();
            ToastUtils.show(activity, msg);
        }
    }

    /**
     * Cancel leaves the car untouched.
     */
    static class CancelDeleteListener implements View.OnClickListener {
        CancelDeleteListener(CarDetailActivity activity) {
        }

        @Override
        public void onClick(View v) {
        }
    }

    static class ConfirmDeleteListener implements View.OnClickListener {
        private final CarDetailActivity activity;

        ConfirmDeleteListener(CarDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Confirming starts the delete with a loading indicator.
            activity.deleteCar();
        }
    }

    /** Deleted: the car lists load again and the page closes. */
    static class DeleteCarCallback implements TwlCallback<Object> {
        private final CarDetailActivity activity;

        DeleteCarCallback(CarDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<Object> response) {
            LoadingHelper.getInstance().dismiss();
            // Same handling as a save: a true result from handleApiError keeps the page open.
            if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                return;
            }
            EventBus.getDefault().post(new com.lordera.qichechaoren.event.UserCarChangedEvent());
            activity.finish();
        }

        @Override
        public void onFailed(String msg) {
            LoadingHelper.getInstance().dismiss();
            ToastUtils.show(activity, msg);
        }
    }
}
