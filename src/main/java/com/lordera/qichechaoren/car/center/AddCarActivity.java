/*
 * Lets the user build a UserCar step by step and submit it. Brand, displacement and year, sale
 * model and engine model are picked on other screens, and their results come back as EventBus
 * events; the plate is entered here through a province popup and a custom keyboard. onCreate takes
 * the car from the launching Intent, fills a plate prefix from the saved city and calls
 * refreshViews, which each event handler calls again to redraw from the shared car field. The add
 * button validates, copies the plate and default flag into the car, and sends it through
 * CarModelService; AddCarCallback closes the page on success.
 */
package com.lordera.qichechaoren.car.center;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.car.model.CarModelService;
import com.lordera.qichechaoren.car.model.CarModelServiceImpl;
import com.lordera.qichechaoren.car.model.CarPlateModel;
import com.lordera.qichechaoren.car.model.CarPlateModelImpl;
import com.lordera.qichechaoren.event.CarCategoryListEvent;
import com.lordera.qichechaoren.event.SaleModelEvent;
import com.lordera.qichechaoren.event.UserCarEvent;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.CarAttrEvent;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.CustomKeyboardView;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Adds a car
 */
public class AddCarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by ButterKnife.bind in onCreate. The fields are package-private so the binder class
     * and the static listeners below can reach them.
     */
    @Bind(R.id.tv_brand) TextView mTvBrand;

    @Bind(R.id.iv_brand_logo) ImageView mIvBrandLogo;
    @Bind(R.id.tv_brand_name) TextView mTvBrandName;
    @Bind(R.id.layout_brand_layout) LinearLayout mLayoutBrandLayout;
    @Bind(R.id.tv_brand_hint) TextView mTvBrandHint;
    @Bind(R.id.iv_can_choose_brand) ImageView mIvCanChooseBrand;

    /**
     * This row opens brand selection. refreshViews removes its click listener when canChooseBrand
     * is false.
     */
    @Bind(R.id.layout_car_brand) View mLayoutCarBrand;
    @Bind(R.id.tv_car_license_number_tip) TextView mTvCarLicenseNumberTip;
    @Bind(R.id.tv_car_license_province) TextView mTvCarLicenseProvince;
    @Bind(R.id.car_province_layout) View mCarProvinceLayout;
    @Bind(R.id.et_car_license_number) EditText mEtCarLicenseNumber;
    
    @Bind(R.id.layout_displacement_year) View mLayoutDisplacementYear;
    @Bind(R.id.tv_displacement_year_tip) TextView mTvDisplacementYearTip;
    @Bind(R.id.tv_displacement_year) TextView mTvDisplacementYear;
    
    @Bind(R.id.layout_sale_model) View mLayoutSaleModel;
    @Bind(R.id.tv_sale_model_tip) TextView mTvSaleModelTip;
    @Bind(R.id.tv_sale_model) TextView mTvSaleModel;
    
    @Bind(R.id.layout_engine_model) View mLayoutEngineModel;
    @Bind(R.id.tv_engine_model_tip) TextView mTvEngineModelTip;
    @Bind(R.id.tv_engine_model) TextView mTvEngineModel;
    
    @Bind(R.id.layout_set_default_car) RelativeLayout mLayoutSetDefaultCar;
    /**
     * The visibility of this icon is the only record of the default-car choice: onClick toggles
     * it, and saveCar turns VISIBLE into 1.
     */
    @Bind(R.id.iv_is_default) ImageView mIvIsDefault;
    @Bind(R.id.btn_add_car) Button mBtnAddCar;
    @Bind(R.id.custom_keyboard_view) CustomKeyboardView mKeyboardView;
    
    /**
     * Both models are built in onCreate with this class's simple name. addCarModel sends the
     * finished car, and carPlateModel supplies the plate prefix for a city.
     */
    private CarModelService addCarModel; 
    private CarPlateModel carPlateModel;
    
    /**
     * Created by initCarBrandPopup only when the inflated layout's root is a LinearLayout;
     * otherwise it stays null.
     */
    PopupWindow provincePopup;
    
    /** Car information */
    UserCar car = new UserCar();

    /**
     * Takes the brand from another screen's result. It reads the first two entries of the incoming
     * car's brand list, so that list must hold at least two.
     */
    public void onEvent(UserCarEvent event) {
        UserCar c = event.userCar;
        car.setBrand(c.getBrand().get(0), c.getBrand().get(1));
        refreshViews();
    }
    
    public void onEvent(CarCategoryListEvent event) {
        if (event == null || event.categories == null || event.categories.size() == 0) {
            return;
        }
        // Each category is handed to setCarCategoryInfo in list order, and the views are redrawn
        // once after the whole list.
        for (CarCategory c : event.categories) {
            car.setCarCategoryInfo(c);
        }
        refreshViews();
    }

    public void onEvent(SaleModelEvent event) {
        if (event == null || event.saleModel == null) {
            return;
        }
        CarCategory saleModel = event.saleModel;
        // After the sale model is stored, the redraw lets the engine row appear once the car
        // reports a sale model.
        car.setSaleModel(saleModel);
        refreshViews();
    }
    
    public void onEvent(CarAttrEvent event) {
        if (event == null || event.attr == null) {
            return;
        }
        // The attribute is passed to car.addCarAttrs. showEngineModel later reads the engine model
        // back from the car through getEngineModel.
        car.addCarAttrs(event.attr);
        refreshViews();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base class's contentContainer, and binding has to follow the
        // inflate so every required view exists.
        getLayoutInflater().inflate(R.layout.activity_add_car, contentContainer);
        ButterKnife.bind(this, contentContainer);
        // Registered before any picker can be opened. onDestroy unregisters so events stop
        // reaching a destroyed activity.
        EventBus.getDefault().register(this);
        addCarModel = new CarModelServiceImpl(AddCarActivity.class.getSimpleName());
        carPlateModel = new CarPlateModelImpl(AddCarActivity.class.getSimpleName());
        // Order matters here. readCarFromIntent replaces the default car, so the city prefix set
        // in initCarData lands in the car from the Intent. initViews attaches listeners and the
        // keyboard before refreshViews may show the keyboard or clear the brand row's listener.
        readCarFromIntent();
        initViews();
        initCarData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The decor view is the anchor for the province popup. The soft keyboard is hidden before
        // any branch runs, so it does not cover a picker or the popup.
        View savedView = this.getWindow().getDecorView();
        hideSoftInput();
        int id=v.getId();
        switch (id) {
        //Car brand selection
        case R.id.layout_car_brand :
            OrderNavigator.toCarBrandSelect(this);
            break;
        // The displacement year selection
        case R.id.layout_displacement_year :
            // Selection follows a fixed chain: displacement and year need a brand (looked up by
            // the two-category id), sale model needs a year (by year id), and engine model needs a
            // sale model (by car category id). A missing step shows a toast instead.
            if (car.hasBrand()) {
                OrderNavigator.toDisplacementYearList(this, car.getTwoCategoryId());
            }
            else {
                ToastUtils.show(context, R.string.please_select_car_brand_first);
            }
            break;
        // Sale model selection
        case R.id.layout_sale_model :
            if (car.hasDisplacementYear()) {
                OrderNavigator.toSaleModelList(this, car.getYearId());
            }
            else {
                ToastUtils.show(context, R.string.please_select_displacement_year);
            }
            break;

        // Engine model selection
        case R.id.layout_engine_model :

            if (car.hasSaleModel()) {
                OrderNavigator.toEngineModelList(this, car.getCarCategoryId());
            }
            else {
                ToastUtils.show(context, R.string.please_select_sale_model);
            }
            
            break;
        // License plate province picker
        case R.id.car_province_layout :
            // The custom keyboard is dismissed so it and the province popup are not open together.
            // The popup opens at the bottom of the window.
            mKeyboardView.dismiss2();
            if(provincePopup instanceof PopupWindow){
            	 VdsAgent.showAtLocation(provincePopup, savedView, Gravity.BOTTOM, 0, 0);
            }else {
                provincePopup.showAtLocation(savedView, Gravity.BOTTOM, 0, 0);
            }
            break;
        case R.id.layout_set_default_car :
            // Only the check icon is toggled; saveCar reads this visibility to set the default
            // flag.
            if (mIvIsDefault.getVisibility() == View.VISIBLE) {
                mIvIsDefault.setVisibility(View.GONE);
            }
            else {
                mIvIsDefault.setVisibility(View.VISIBLE);
            }
            break;
        }

    }
    
    private void readCarFromIntent() {
        // Replaces the default UserCar with the one passed under the key "UserCar".
        car = getIntent().getParcelableExtra("UserCar");
    }

    private void initViews() {
        setTitle(R.string.add_car_title);
        titleText.setVisibility(View.GONE);
        
        // The brand row gets its listener here, and refreshViews later sets or clears it depending
        // on canChooseBrand.
        mLayoutCarBrand.setOnClickListener(this);
        mCarProvinceLayout.setOnClickListener(this);
        initCarBrandPopup();
        
        // License number is at most 6 characters
        InputFilter[] lengthFilters={
                new InputFilter.LengthFilter(6)
        };
        
        // With this cap the field holds at most six characters, matching the exact length that
        // validateInput requires.
        mEtCarLicenseNumber.setFilters(lengthFilters);
        
        // Show the license number in upper case
        PlateUpperCaseTransformation transformation = new PlateUpperCaseTransformation(this);
        // The transformation changes only what is displayed. The EditText keeps the text in its
        // typed case, which is why saveCar and validateInput uppercase it themselves.
        mEtCarLicenseNumber.setTransformationMethod(transformation);
        mLayoutDisplacementYear.setOnClickListener(this);
        mLayoutSaleModel.setOnClickListener(this);
        mLayoutEngineModel.setOnClickListener(this);
        mLayoutSetDefaultCar.setOnClickListener(this);
        
        // The button stays enabled; the checks happen on click in saveCar.
        mBtnAddCar.setEnabled(true);
        mBtnAddCar.setOnClickListener(new AddCarClickListener(this));
    
        // Connects the custom keyboard to the plate number field.
        CustomKeyboardView.KeyboardSetup.setup(this, mKeyboardView, mEtCarLicenseNumber);
    }
    
    private void initCarData() {
        // The city prefix is set before the first refresh, so refreshViews can split it between
        // the province view and the number field.
        fillCarNoFromCity();
        refreshViews();
    }
    
    /**
     * Fills the license plate prefix from the current city.
     */
    private void fillCarNoFromCity() {
        // Without a saved city nothing happens, and the car's number stays as it came from the
        // Intent.
        CityInfo city = AppPrefs.getMyCity();
        if (city != null) {
            String carNo = carPlateModel.getCarNoPrefix(city.getAreaName());
            car.setCarNo(carNo);
        }
    }
    
    /**
     * Refresh the interface.
     */
    private void refreshViews() {
        // Redraws every row from the car. It runs after each event, so it must not overwrite what
        // the user has typed.
        if (car.hasBrand()) {
            mLayoutBrandLayout.setVisibility(View.VISIBLE);
            mTvBrandHint.setVisibility(View.GONE);
            showBrand();
        }
        else {
            mLayoutBrandLayout.setVisibility(View.GONE);
            mTvBrandHint.setVisibility(View.VISIBLE);
        }
        
        if (canChooseBrand()) {
            mLayoutCarBrand.setOnClickListener(this);
            mIvCanChooseBrand.setVisibility(View.VISIBLE);
        }
        else {
            mLayoutCarBrand.setOnClickListener(null);
            mIvCanChooseBrand.setVisibility(View.GONE);
        }
        // The plate goes only into empty fields, so a later refresh leaves user input alone.
        // Example: a seven-character car number puts its first character in the province view and
        // the other six in the number field. The cursor then moves to the end and the custom
        // keyboard opens. A number shorter than two characters fills nothing.
        if (!TextUtils.isEmpty(car.getCarNo())) {
            if(TextUtils.isEmpty(mTvCarLicenseProvince.getText())){
                String carNo = car.getCarNo();
                if (!TextUtils.isEmpty(carNo) && carNo.length() >= 2) {
                    mTvCarLicenseProvince.setText(car.getCarNo().substring(0,1));
                }
            }
            if(TextUtils.isEmpty(mEtCarLicenseNumber.getText())){
                String carNo2 = car.getCarNo().toUpperCase();
                if (!TextUtils.isEmpty(carNo2) && carNo2.length() >= 2) {
                    mEtCarLicenseNumber.setText(car.getCarNo().substring(1));
                    mEtCarLicenseNumber.setSelection(mEtCarLicenseNumber.getText().length()); 
                    mKeyboardView.show();
                }
            }
        }
        
        // Each later row is shown only when the step before it is filled; otherwise its text is
        // cleared and the next row hidden, so the rows appear one by one.
        if (car.hasDisplacementYear()) {
            showDisplacementYear();
            mLayoutSaleModel.setVisibility(View.VISIBLE);
        } else {
            mTvDisplacementYear.setText("");
            mLayoutSaleModel.setVisibility(View.GONE);
        }
        
        if (car.hasSaleModel()) {
            showSaleModel();
            mLayoutEngineModel.setVisibility(View.VISIBLE);
        } else {
            mTvSaleModel.setText("");
            mLayoutEngineModel.setVisibility(View.GONE);
        }
        
        if (car.hasEngineModel()) {
            showEngineModel();
        } else {
            mTvEngineModel.setText("");
        }
    }
    /**
     * Display the selected car brand
     */
    private void showBrand() {
        mTvBrandName.setText(car.getBrandString());
        ImageLoadUtil.loadImage(this, car.getCarPic(), mIvBrandLogo);
    }
    
    /**
     * Display selected displacement and year
     */
    private void showDisplacementYear() {
        // Expects exactly two entries, displacement first and year second, and formats them into
        // one string. Any other count shows blank text.
        List<CarCategory> displacementYear = car.getDisplacementYear();
        if (displacementYear.size() == 2) {
            CarCategory displacement = displacementYear.get(0);
            CarCategory year = displacementYear.get(1);
            mTvDisplacementYear.setText(
                    getString(R.string.displayment_year_string, displacement.getCarCategoryName(), year.getCarCategoryName())
            );
        } else {
            mTvDisplacementYear.setText("");
        }
    }
    
    /**
     * Display the selected sale model
     */
    private void showSaleModel() {
        mTvSaleModel.setText(car.getSaleModelName());
    }
    
    /**
     * Display the selected engine model
     */
    private void showEngineModel() {
            // Called only from refreshViews after hasEngineModel returned true.
            mTvEngineModel.setText(car.getEngineModel().getAttr());
    }
    
    /**
     * Whether the car brand may be chosen
     * 
     * @return true when the user is not logged in, or the car has no complete brand information
     * 
     */
    protected boolean canChooseBrand() {
        // True when the user is logged out. When logged in, it is true only if the car is null or
        // lacks a two-category id, brand text or picture. Example: a logged-in user whose car has
        // all three can no longer change the brand.
        return !QicheChaorenApplication.getInstance().isLoggedIn() || (QicheChaorenApplication.getInstance().isLoggedIn() && (car == null 
        		|| car.getTwoCategoryId() == 0
                ||TextUtils.isEmpty(car.getBrandString()) 
                || TextUtils.isEmpty(car.getCarPic())));
    }
    
    private void initCarBrandPopup() {
        LayoutInflater inflater = getLayoutInflater();
        // Cells are sized and wired only when the root is a LinearLayout whose first child is a
        // GridLayout. The popup itself needs only the LinearLayout root.
        View parent = inflater.inflate(R.layout.gallery_detail_flingtip, null);

        if (parent instanceof LinearLayout) {
            final LinearLayout messageContainer = (LinearLayout) parent;
            if (messageContainer.getChildAt(0) instanceof GridLayout) {
                GridLayout grid = (GridLayout) messageContainer.getChildAt(0);
                for (int i = 0; i < grid.getChildCount(); i++) {
                    View child = grid.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView textView = (TextView) child;
                        // Each text cell is one eighth of the screen width, so eight fit in a row.
                        // On a 1080-pixel-wide screen each cell is 135 pixels.
                        int columnWidth = ScreenUtils.getDisplayMetrics((Context) this).widthPixels / 8;
                        textView.setWidth(columnWidth);

                        textView.invalidate();
                    }
                    // Every grid child gets this listener, whether or not it is a TextView.
                    child.setOnClickListener(new PlateItemClickListener(this));
                }
            }
            // The popup is full width and as tall as its content. Outside touches are allowed to
            // close it, and it uses a bottom animation style.
            provincePopup = new PopupWindow(parent, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            provincePopup.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(255);
            provincePopup.setBackgroundDrawable(dw);
            provincePopup.setAnimationStyle(R.style.PopupAnimBottom);
            }
    }


      private void hideSoftInput(){
        InputMethodManager  imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
      }

    
   final void saveCar(){
        // Runs only when validateInput reports no failure. The plate is the province text plus the
        // uppercased number: province P and typed a12345 give PA12345. The default flag is 1 when
        // the icon is visible and 0 otherwise.
        if(!validateInput()){
            car.setCarNo(mTvCarLicenseProvince.getText().toString()+mEtCarLicenseNumber.getText().toString().toUpperCase());
            car.setIsDefault(mIvIsDefault.getVisibility() == View.VISIBLE ? 1 :0);
            requestAddCar();
        }
    }
    
    /**
     * Returns true when a check failed, so callers negate it. Checks run in order and stop at the
     * first failure with its toast: brand, province, non-empty number, then exactly six characters
     * starting with a letter. Example: "a12345" passes because the first character is checked
     * after uppercasing; "12345" fails on length and "123456" on its first character.
     */
    private boolean validateInput(){
        boolean checkLicense=false;
        if(TextUtils.isEmpty(mTvBrandName.getText())){
            ToastUtils.show(context, R.string.please_select_car_brand);
        }else if(TextUtils.isEmpty(mTvCarLicenseProvince.getText())){
            ToastUtils.show(context, R.string.please_choose_license_province);
        }else if(TextUtils.isEmpty(mEtCarLicenseNumber.getText())){
            ToastUtils.show(context, R.string.please_input_license_number);
        }else if(mEtCarLicenseNumber.getText().length()!=6||mEtCarLicenseNumber.getText().toString().toUpperCase().charAt(0)<'A'||mEtCarLicenseNumber.getText().toString().toUpperCase().charAt(0)>'Z'){
            ToastUtils.show(context, R.string.please_input_right_license_number);
        }
        else{
               checkLicense=true;
        }
        return !checkLicense;
    }

    private void requestAddCar(){
                // AddCarCallback dismisses the loading indicator on both success and failure.
                LoadingHelper.getInstance().show(this);

        addCarModel.addCar(car,new AddCarCallback(this));
    }

    /** The plate is shown in capitals whatever is typed. */
    static class PlateUpperCaseTransformation extends android.text.method.ReplacementTransformationMethod {
        /**
         * The two arrays line up by index, so each lowercase ASCII letter is displayed as the
         * capital at the same position.
         */
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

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
     * A tap runs saveCar, which validates before any request is sent.
     */
    static class AddCarClickListener implements View.OnClickListener {
        private final AddCarActivity activity;

        AddCarClickListener(AddCarActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.saveCar();
        }
    }

    /** A province picked: it leads the plate. */
    static class PlateItemClickListener implements View.OnClickListener {
        private final AddCarActivity activity;

        PlateItemClickListener(AddCarActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Casts the tapped cell to TextView, copies its text as the plate's province, then
            // closes the popup.
            activity.mTvCarLicenseProvince.setText(((TextView) v).getText());
            activity.provincePopup.dismiss();
        }
    }

    /** Added: the car lists load again and the page closes. */
    static class AddCarCallback implements TwlCallback<UserCar> {
        private final AddCarActivity activity;

        AddCarCallback(AddCarActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<UserCar> response) {
            // The loading indicator is hidden first on both paths. If ApiErrorHandler treats the
            // response code as an error, the page stays open. Otherwise a UserCarChangedEvent is
            // posted before finish.
            LoadingHelper.getInstance().dismiss();
            if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                return;
            }
            EventBus.getDefault().post(new com.lordera.qichechaoren.event.UserCarChangedEvent());
            activity.finish();
        }

        @Override
        public void onFailed(String msg) {
            LoadingHelper.getInstance().dismiss();
            // Shows the failure message and keeps the page open, so the user can submit again.
            ToastUtils.show(activity, msg);
        }
    }
}
