/*
 * Edits a saved car's violation-query details and saves them through the car model service.
 * onCreate reads the UserCar from the intent, wires listeners and two bottom popups (province and
 * car type), then fills the views from that car. Later changes arrive from three places: typing in
 * the plate field, click handlers, and EventBus events from the brand, category and city pickers.
 * Each path updates the shared userCar and calls fillFromUserCar or applyCityRule(s) to redraw.
 * Saving validates the input, merges the extra parameters from the ViolationParamsComposite, posts
 * the save request, and closes the page once the server succeeds.
 */
package com.lordera.qichechaoren.car.center;

import android.content.Context;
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
import com.lordera.qichechaoren.event.UserCarEvent;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.CitySelectedEvent;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.CustomKeyboardView;
import com.lordera.qichechaoren.event.UserCarChangedEvent;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.violation.ui.ViolationParamsComposite;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 车辆信息编辑页面(违章)
 */
public class ViolationEditActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    //违章地区
    @Bind(R.id.tv_query_city_tip)
    TextView mTvQueryCityTip;
    @Bind(R.id.tv_query_city)
    TextView mTvQueryCity;
    @Bind(R.id.iv_can_query)
    ImageView mIvCanQuery;
    //车系
    @Bind(R.id.tv_car_category_tip)
    TextView mTvCarCategoryTip;
    @Bind(R.id.tv_car_category)
    TextView mTvCarCategory;
    @Bind(R.id.iv_can_choose_category)
    ImageView mIvCanChooseCategory;
    @Bind(R.id.layout_car_category)
    LinearLayout mLayoutCarCategory;
    //车牌
    @Bind(R.id.tv_car_license_number_tip)
    TextView mTvCarLicenseNumberTip;
    @Bind(R.id.tv_car_license_province)
    TextView mTvCarLicenseProvince;
    @Bind(R.id.car_province_layout)
    View mCarProvinceLayout;
    @Bind(R.id.et_car_license_number)
    EditText mEtCarLicenseNumber;
    //品牌
    @Bind(R.id.layout_car_brand)
    View mLayoutCarBrand;
    @Bind(R.id.iv_brand_logo)
    ImageView mIvBrandLogo;
    @Bind(R.id.tv_brand_name)
    TextView mTvBrandName;
    @Bind(R.id.layout_brand_layout)
    LinearLayout mLayoutBrandLayout;
    @Bind(R.id.tv_brand)
    TextView mTvBrand;
    @Bind(R.id.tv_brand_hint)
    TextView mTvBrandHint;
    @Bind(R.id.layout_city)
    LinearLayout mLayoutQueryCity;
    @Bind(R.id.iv_can_choose_brand)
    ImageView mIvCanChooseBrand;

    //其他违章参数
    @Bind(R.id.vp_violation_params)
    ViolationParamsComposite mViolationParams;
    @Bind(R.id.btn_save)
    Button mBtnSave;
    @Bind(R.id.keyboard)
    CustomKeyboardView mKeyboardView;

    /**
     * Package-visible because the plate TextWatcher uses it to look up the city rule for a plate
     * prefix.
     */
    IllegalRuleService illegalRuleService;
    private CarModelService carModelService;

    /**
     * The single car being edited. Every event handler, the params widget and the save request all
     * read and change this one object, and most methods dereference it without a null check.
     */
    UserCar userCar;//车辆信息
    /**
     * Both popups are built once in initViews and reused on every click. provincePopup stays null
     * if the province layout does not have the shape that initProvincePopup expects.
     */
    PopupWindow categoryPopup;
    PopupWindow provincePopup;

    /**
     * Order matters here. Views must be bound before initViews touches them, and loadIntentData
     * must set userCar before initViews and refreshData read it. Registration happens before any
     * picker is opened, so the picker's result event reaches this page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_violation_edit, contentContainer);
        ButterKnife.bind(this, contentContainer);
        EventBus.getDefault().register(this);

        // Both services take the same tag that onDestroy passes to cancelAll, so closing the page
        // cancels their pending requests.
        illegalRuleService = new IllegalRuleServiceImpl("CarDetailActivity");
        carModelService = new CarModelServiceImpl("CarDetailActivity");
        loadIntentData();
        initViews();
        refreshData();
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and the EventBus subscription is dropped before super, so
        // no callback or event reaches a destroyed activity through these paths.
        QicheChaorenApplication.appService.cancelAll("CarDetailActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    private void loadIntentData() {
        userCar = getIntent().getParcelableExtra("userCar");
        // When the caller sets IsSelectCity, the city picker opens straight away with the car's
        // current cities. Its result then comes back as a CitySelectedEvent.
        if (getIntent().getBooleanExtra("IsSelectCity", false)) {
            OrderNavigator.openCitySelect(this, userCar.getCityList());
        }
    }

    private void initViews() {
        setTitle(R.string.title_activity_violation_edit);
        //隐藏选择车型
        mIvCanChooseBrand.setVisibility(View.GONE);
        mLayoutBrandLayout.setVisibility(View.GONE);
        mTvBrandHint.setVisibility(View.VISIBLE);
        mLayoutCarCategory.setOnClickListener(this);
        initCategoryPopup();
        mCarProvinceLayout.setOnClickListener(this);
        initProvincePopup();
        // The six-character limit matches the exact length that validateInput demands for the part
        // after the province.
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};//限制最大输入长度为6
        mEtCarLicenseNumber.setFilters(filters);
        // The transformation only changes what is displayed, so the stored text may still be lower
        // case; validateInput and submit therefore upper-case it themselves.
        mEtCarLicenseNumber.setTransformationMethod(new UpperCaseTransformationMethod(this));
        mEtCarLicenseNumber.addTextChangedListener(this);
        mLayoutQueryCity.setOnClickListener(this);
        mViolationParams.setNeedCheck(true);
        // The params widget receives the car's rule params from before any edit, and must check
        // its fields because setNeedCheck is true.
        mViolationParams.setBeforeParams(userCar.getIllegalRuleParams());//将规则设置到违章参数控件上
        mBtnSave.setOnClickListener(this);
        // Attaches the custom keyboard to the plate field, which the province click later
        // dismisses.
        CustomKeyboardView.KeyboardSetup.setup(this, mKeyboardView, mEtCarLicenseNumber);
    }

    private void refreshData() {
        fillFromUserCar();
    }

    /**
     * Called at start-up and again after each brand or category event, so it only fills the plate
     * fields while they are empty, keeping whatever the user has typed. A brand id of 0 counts as
     * no brand chosen, and the hint is shown in place of the logo and name.
     */
    private void fillFromUserCar() {
        if (userCar != null) {
            if (userCar.getTwoCategoryId() != 0) {
                mLayoutBrandLayout.setVisibility(View.VISIBLE);
                mTvBrandHint.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(userCar.getCarPic())) {//显示图标
                    ImageLoadUtil.loadImage(this, userCar.getCarPic(), mIvBrandLogo);
                }
                if (!TextUtils.isEmpty(userCar.getTwoCategoryName())) {//显示品牌
                    mTvBrandName.setText(userCar.getTwoCategoryName());
                }
            } else {
                mLayoutBrandLayout.setVisibility(View.GONE);
                mTvBrandHint.setVisibility(View.VISIBLE);
            }

            if (canChooseBrand()) {//是否可选车型
                mLayoutCarBrand.setOnClickListener(this);
                mIvCanChooseBrand.setVisibility(View.VISIBLE);
            } else {
                mLayoutCarBrand.setOnClickListener(null);
                mIvCanChooseBrand.setVisibility(View.GONE);
            }

            // The stored plate is split into the province character and the rest. For example,
            // "xa12345" becomes "XA12345", giving province "X" and number "A12345". Plates shorter
            // than two characters are not split at all.
            if (!TextUtils.isEmpty(userCar.getCarNo())) {//是否显示省份
                if (TextUtils.isEmpty(mTvCarLicenseProvince.getText())) {
                    String carNo = userCar.getCarNo().toUpperCase();
                    if (!TextUtils.isEmpty(carNo) && carNo.length() >= 2) {
                        mTvCarLicenseProvince.setText(carNo.substring(0, 1));
                    }
                }
                if (TextUtils.isEmpty(mEtCarLicenseNumber.getText())) {
                    String carNo = userCar.getCarNo().toUpperCase();
                    if (!TextUtils.isEmpty(carNo) && carNo.length() >= 2) {
                        mEtCarLicenseNumber.setText(carNo.substring(1));
                    }
                }
            }

            if (!TextUtils.isEmpty(userCar.getCarType())) {//显示车系
                mTvCarCategory.setTag(userCar.getCarType());
                mTvCarCategory.setText(userCar.getCartypeTitle());
            }

            // Re-applying the car's own city list refreshes the city text and pushes the current
            // params and car into the params widget.
            applyCityRules(userCar.getCityList());
        }
    }

    /**
     * Returns true when the user is not logged in. For a logged-in user it returns true only while
     * the brand is incomplete: id 0, or an empty name or picture. The result decides whether the
     * brand row is clickable and shows its arrow.
     */
    protected boolean canChooseBrand() {
        return !QicheChaorenApplication.getInstance().isLoggedIn() || (QicheChaorenApplication.getInstance().isLoggedIn() && (userCar.getTwoCategoryId() == 0 || TextUtils
                .isEmpty(userCar.getTwoCategoryName()) || TextUtils.isEmpty(userCar.getCarPic())));
    }

    /**
     * Used when the plate prefix identifies one city. Apart from taking a single rule instead of a
     * list, it updates the same three places as applyCityRules: the car's city list, the city
     * text, and the params widget's params and car.
     */
    private void applyCityRule(IllegalCityRule rule) {
        userCar.setCityList(rule);//设置地区
        mTvQueryCity.setText(userCar.getCityListString());
        IllegalRuleParams params = userCar.getIllegalRuleParams();
        mViolationParams.setParams(params);//设置参数
        mViolationParams.setUserCar(userCar);//设置参数
    }

    private void applyCityRules(List<IllegalCityRule> rule) {
        userCar.setCityList(rule);//设置地区
        mTvQueryCity.setText(userCar.getCityListString());
        IllegalRuleParams params = userCar.getIllegalRuleParams();
        mViolationParams.setParams(params);//设置参数
        mViolationParams.setUserCar(userCar);//设置参数
    }

    /**
     * Hides the system soft keyboard using the decor view's window token, so it works whichever
     * view currently has focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The layout must be a LinearLayout whose first child is a GridLayout; otherwise no cell gets
     * a listener, and if the root is not a LinearLayout no popup is created. Each TextView cell is
     * sized to one eighth of the screen width, so eight fit per row: on a 1080-pixel-wide screen
     * each cell is 135 pixels.
     */
    private void initProvincePopup() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_car_provinces, null);
        if (contentView instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) contentView;
            if (layout.getChildAt(0) instanceof GridLayout) {
                GridLayout gridLayout = (GridLayout) layout.getChildAt(0);
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    View view = gridLayout.getChildAt(i);
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        int screenWidth = ScreenUtils.getDisplayMetrics((Context) this).widthPixels;//屏幕宽度
                        textView.setWidth(screenWidth / 8);
                        textView.invalidate();
                    }
                    view.setOnClickListener(new ProvinceItemClickListener(this));
                }
            }

            provincePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The background drawable is set together with setOutsideTouchable; on older platform
            // versions a background is needed for a touch outside to dismiss the popup.
            provincePopup.setOutsideTouchable(true);
            ColorDrawable colorDrawable = new ColorDrawable(0xFF);
            provincePopup.setBackgroundDrawable(colorDrawable);
            provincePopup.setAnimationStyle(R.style.AnimationDialog);
        }
    }

    /**
     * Both choices in this popup share one choose method and differ only in the type code they
     * store.
     */
    private void initCategoryPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_select_car, null);
        contentView.findViewById(R.id.tv_passenger_cars).setOnClickListener(new PopupFirstClickListener(this));
        contentView.findViewById(R.id.tv_commercial_car).setOnClickListener(new PopupSecondClickListener(this));

        categoryPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        categoryPopup.setOutsideTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0);
        categoryPopup.setBackgroundDrawable(colorDrawable);
        categoryPopup.setAnimationStyle(R.style.AnimationDialog);
    }

    /**
     * Any failed check in validateInput throws an IllegalArgumentException whose message is shown
     * as a toast. Nothing from the form is written into userCar or saved in that case. On success
     * the plate is rebuilt from the province plus the upper-cased number, for example "X" plus
     * "a12345" gives "XA12345".
     */
    private void submit() {
        try {
            validateInput();
            userCar.setCarNo(mTvCarLicenseProvince.getText().toString()
                    + mEtCarLicenseNumber.getText().toString().toUpperCase());
            // The tag holds the type code set by the category popup or by fillFromUserCar. When it
            // is absent, the car keeps its existing type.
            if (mTvCarCategory.getTag() != null) {
                userCar.setCarType((String) mTvCarCategory.getTag());
            }
            //合并数据
            mergeUserCar(mViolationParams.getUserCar());
            saveCarInfo();
        } catch (IllegalArgumentException e) {
            ToastUtils.show(this, e.getMessage());
        }
    }

    /**
     * 合并userCar车辆信息
     */
    private void mergeUserCar(UserCar otherUserCar) {
        // Only non-empty values from the params widget overwrite the edited car, so a field the
        // user left blank keeps its earlier value rather than being cleared.
        if (!TextUtils.isEmpty(otherUserCar.getVcode())) {
            userCar.setVcode(otherUserCar.getVcode());
        }
        if (!TextUtils.isEmpty(otherUserCar.getEcode())) {
            userCar.setEcode(otherUserCar.getEcode());
        }
        if (!TextUtils.isEmpty(otherUserCar.getIdnum())) {
            userCar.setIdnum(otherUserCar.getIdnum());
        }
        if (!TextUtils.isEmpty(otherUserCar.getOwner())) {
            userCar.setOwner(otherUserCar.getOwner());
        }
        if (!TextUtils.isEmpty(otherUserCar.getRegcertCode())) {
            userCar.setRegcertCode(otherUserCar.getRegcertCode());
        }
    }

    /**
     * Checks run in this order and the first failure wins: brand name, province, empty number,
     * then format. The empty check comes before the format check, so charAt(0) is never reached on
     * empty text. The format needs exactly six characters with a letter first, after upper-casing:
     * "a12345" passes as "A12345", while "123456" fails because '1' sorts before 'A'.
     */
    private void validateInput() throws IllegalArgumentException {
        if (TextUtils.isEmpty(mTvBrandName.getText())) {
            throw new IllegalArgumentException(getString(R.string.violation_car_validate_brand));
        }
        if (TextUtils.isEmpty(mTvCarLicenseProvince.getText())) {
            throw new IllegalArgumentException(getString(R.string.violation_car_validate_province));
        }
        if (TextUtils.isEmpty(mEtCarLicenseNumber.getText())) {
            throw new IllegalArgumentException(getString(R.string.violation_car_validate_number));
        }
        if (mEtCarLicenseNumber.getText().length() != 6 || (mEtCarLicenseNumber.getText().toString().toUpperCase()
                .charAt(0) < 'A' || mEtCarLicenseNumber.getText().toString().toUpperCase().charAt(0) >
                'Z')) {
            throw new IllegalArgumentException(getString(R.string.violation_car_validate_number_new));
        }
    }

    private void saveCarInfo() {
        // The loading indicator shown here is dismissed by CarSaveCallback on both success and
        // failure.
        LoadingHelper.getInstance().show(this);
        carModelService.saveCar(userCar,
                new CarSaveCallback(this));
    }

    public void onEvent(CitySelectedEvent citiesEvent) {
        // The picked cities are converted into rule objects by IllegalRuleServiceImpl.oldRules,
        // then applied in the same way as the car's stored cities.
        applyCityRules(IllegalRuleServiceImpl.oldRules(citiesEvent.cities));
    }

    public void onEvent(UserCarEvent userCarEvent) {
        UserCar car = userCarEvent.userCar;
        // The event's brand list must hold at least two entries; its first two are passed to
        // setBrand, and the views are then refilled from the car.
        userCar.setBrand(car.getBrand().get(0), car.getBrand().get(1));
        fillFromUserCar();
    }

    public void onEvent(CarCategoryListEvent events) {
        // A null event, a null list or an empty list is ignored. Otherwise each category is
        // applied to the car in list order before the views are refilled once.
        if (events != null && events.categories != null && events.categories.size() != 0) {
            for (CarCategory carCategory : events.categories) {
                userCar.setCarCategoryInfo(carCategory);
            }
            fillFromUserCar();
        }
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // VdsAgent is told of every click before it is dispatched by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_save:
                submit();
                break;
            case R.id.layout_car_brand:
                hideKeyboard();
                OrderNavigator.openCarBrand(this);
                break;
            case R.id.layout_city:
                hideKeyboard();
                OrderNavigator.openCitySelect(this, userCar.getCityList());
                break;
            case R.id.layout_car_category:
                hideKeyboard();
                //选择车系
                PopupWindow popup = categoryPopup;
                View rootView = getWindow().getDecorView();
                // categoryPopup is a PopupWindow once initCategoryPopup has run, so the branch
                // that shows it through VdsAgent.showAtLocation at the bottom of the decor view is
                // the one taken.
                if (!(popup instanceof PopupWindow)) {
                    popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                } else {
                    VdsAgent.showAtLocation(popup, rootView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_brand_select:
                if (userCar.getTwoCategoryId() != 0) {
                    OrderNavigator.openCarCategory(this, userCar.getTwoCategoryId());
                } else {
                    ToastUtils.show(context, "请选择车辆品牌信息");
                }
                break;
            case R.id.car_province_layout:
                // Both the custom plate keyboard and the system keyboard are closed first, so
                // neither one covers the province grid when it opens at the bottom.
                mKeyboardView.dismiss2();
                hideKeyboard();
                PopupWindow popupWindow = provincePopup;
                View rootViewWindow = getWindow().getDecorView();
                if (!(popupWindow instanceof PopupWindow)) {
                    popupWindow.showAtLocation(rootViewWindow, Gravity.BOTTOM, 0, 0);
                } else {
                    VdsAgent.showAtLocation(popupWindow, rootViewWindow, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A city rule is looked up only when the province is set and a single character is typed
        // at position 0 of the number. For example, with province "X" and first character "A"
        // typed, the key "XA" is passed to findCityRule. Any exception from the lookup leaves the
        // current city rules unchanged.
        if (!TextUtils.isEmpty(s)) {
            if (mTvCarLicenseProvince.getText().length() > 0 && start == 0 && count == 1) {//省份+一个字符
                try {
                    if (mEtCarLicenseNumber.getText().length() > 0) {
                        String carLicense = mTvCarLicenseProvince.getText() +
                                mEtCarLicenseNumber.getText().subSequence(0, 1).toString();
                        applyCityRule(illegalRuleService.findCityRule(carLicense));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /** The plate is shown in capitals whatever is typed. */
    static class UpperCaseTransformationMethod extends android.text.method.ReplacementTransformationMethod {
        /**
         * getOriginal and getReplacement are matched by position, so each lowercase letter is
         * displayed as the uppercase letter at the same index; digits and other characters are
         * left as typed.
         */
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        /**
         * The activity argument is not kept; the mapping needs no state.
         */
        UpperCaseTransformationMethod(ViolationEditActivity activity) {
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

    /** A province picked: it leads the plate. */
    static class ProvinceItemClickListener implements View.OnClickListener {
        private final ViolationEditActivity activity;

        ProvinceItemClickListener(ViolationEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only the province text changes here. The TextWatcher listens to the number field
            // alone, so picking a province does not by itself trigger a city-rule lookup.
            activity.mTvCarLicenseProvince.setText(((TextView) v).getText());
            activity.provincePopup.dismiss();
        }
    }

    /** The car's type picked: a passenger car (02) or a commercial one (01). */
    static class PopupFirstClickListener implements View.OnClickListener {
        final ViolationEditActivity activity;

        PopupFirstClickListener(ViolationEditActivity activity) {
            this.activity = activity;
        }

        /**
         * Stores the type code as the tag that submit later copies into the car, shows the tapped
         * label, and closes the category popup.
         */
        void choose(String type, CharSequence title) {
            activity.mTvCarCategory.setTag(type);
            activity.mTvCarCategory.setText(title);
            activity.categoryPopup.dismiss();
        }

        @Override
        public void onClick(View v) {
            choose("02", ((TextView) v).getText());
        }
    }

    /**
     * Shares choose with its parent and only overrides onClick, so it stores the other type code.
     */
    static class PopupSecondClickListener extends PopupFirstClickListener {
        PopupSecondClickListener(ViolationEditActivity activity) {
            super(activity);
        }

        @Override
        public void onClick(View v) {
            choose("01", ((TextView) v).getText());
        }
    }

    /** Saved: the car lists load again and the page closes. */
    static class CarSaveCallback implements TwlCallback<UserCar> {
        private final ViolationEditActivity activity;

        CarSaveCallback(ViolationEditActivity activity) {
            this.activity = activity;
        }

        /**
         * The loading indicator is dismissed before anything else. If handleApiError reports that
         * it handled an error code, the page stays open; otherwise a UserCarChangedEvent is posted
         * so other screens can reload, and the page closes.
         */
        @Override
        public void onSuccess(TwlResponse<UserCar> response) {
            LoadingHelper.getInstance().dismiss();
            if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                return;
            }
            EventBus.getDefault().post(new UserCarChangedEvent());
            activity.finish();
        }

        @Override
        public void onFailed(String msg) {
            LoadingHelper.getInstance().dismiss();
            ToastUtils.show(activity, msg);
        }
    }
}
