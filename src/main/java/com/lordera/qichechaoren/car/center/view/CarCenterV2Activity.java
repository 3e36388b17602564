/*
 * Runs a garage screen for the signed-in user's cars. GaragePresenterImpl loads the cars and calls
 * back through CarCenterView; showUserCars builds a horizontal card pager, and the car on the
 * current page becomes the presenter's selected car, whose fields are written into the form below
 * by refreshCarDetails. Picker screens send their results back as EventBus events, and the onEvent
 * handlers merge them into the selected car. The flag carInfoUnchanged, compared with the form
 * text, decides whether saveCarEdits writes the form back through the presenter. Edits are saved
 * before a page change, before most navigation and in onDestroy.
 */
package com.lordera.qichechaoren.car.center.view;

import de.greenrobot.event.EventBus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.car.center.entity.ResultNew;
import com.lordera.qichechaoren.car.center.view.path.CarLicenceView;
import com.lordera.qichechaoren.car.garage.presenter.GaragePresenter;
import com.lordera.qichechaoren.car.garage.presenter.GaragePresenterImpl;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.jump.entity.CarInfo;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.event.CarAttrEvent;
import com.lordera.qichechaoren.framework.event.CarCategoryFilter;
import com.lordera.qichechaoren.framework.event.CarHolder;
import com.lordera.qichechaoren.framework.event.CarTextEvent;
import com.lordera.qichechaoren.framework.event.CategoryHolder;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.module.MaintenanceModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.modules.car.CallbackChoose;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.widget.CustomKeyboardView;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;

import java.util.List;

import org.joda.time.DateTime;

/**
 * One OnClickListener serves every clickable view here and dispatches on the view id. The
 * CarCenterView methods are the callbacks GaragePresenterImpl uses to drive the screen.
 */
public class CarCenterV2Activity extends BaseActivity implements View.OnClickListener, CarCenterView {

    TextView emptyTextView;
    View emptyLayout;
    LinearLayout carListLayout;
    private View topNewHintView;
    /**
     * Helper that answers the context, activity, bundle, toast, tag and finish2 calls of
     * CarCenterView for this activity.
     */
    private PageHost viewDelegate;
    private GaragePresenter carPresenter;
    /**
     * Id of the car to show first, read from the "carId" intent extra; 0 means no request and
     * selects the first card. showCarList resets it to 0.
     */
    private int carId;
    /**
     * Made anew by initCarPager each time a non-empty car list arrives, together with
     * pagerAdapter.
     */
    private UltraViewPager viewPager;
    private CarCenterPagerAdapter pagerAdapter;

    /**
     * Callers must set the presenter's selected car first, because the illegal query, the card
     * backgrounds and the detail form all read that car.
     */
    private void onSelectedCarChanged() {
        carPresenter.startIllegalQuery();
        pagerAdapter.refreshCardBackgrounds();
        refreshCarDetails();
    }

    /**
     * Reverses showEmptyCars: it hides the empty layout and shows the details and the add-car
     * title.
     */
    private void showCarContent() {
        emptyLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        toolbar_right_title.setVisibility(View.VISIBLE);

    }


    /**
     * Both the system input method and the custom licence keyboard are closed before the activity
     * goes away.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        carLicenceView.hideKeyboard();
        super.onBackPressed();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Taps on the form inputs also end up here, because initView registers them, so each field
     * opens its own picker instead of plain typing.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.toolbar_right_title) {
            carPresenter.chooseNewCar();

        } else if (i == R.id.ll_empty) {
            carPresenter.chooseNewCar();

        } else if (i == R.id.layout_carBrand) {
            RouteHelper.openCallbackEditor(this);

        } else if (i == R.id.layout_carCategory) {
            // 避免键盘遮挡
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from the focused view, so the input method is only hidden
            // when some view holds focus.
            if (imm != null && imm.isActive() && getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            keyboardView.dismiss2();

        } else if (i == R.id.layout_displacement || i == R.id.tv_displacement) {
            // The next car level is capped at 3, with 5 passed as the last argument. Worked
            // example: car level 1 gives 1 + 1 = 2, which is within the cap; level 4 gives 5, so 3
            // is passed.
            RouteHelper.openCarModuleWithLevel(this, carPresenter.getSelectedCar(),
                    (carPresenter.getSelectedCar().getCarLevel() + 1) <= 2 ? (carPresenter.getSelectedCar().getCarLevel() + 1) : 3, 5, new CallbackChoose(false));
        } else if (i == R.id.layout_year || i == R.id.tv_Year) {
            // The next car level is capped at 4. Worked example: level 2 gives 3; level 3 gives 4,
            // which fails the "<= 3" test, so 4 is passed.
            RouteHelper.openCarModuleWithLevel(this, carPresenter.getSelectedCar(),
                    (carPresenter.getSelectedCar().getCarLevel() + 1) <= 3 ? (carPresenter.getSelectedCar().getCarLevel() + 1) : 4, 5, new CallbackChoose(false));
        } else if (i == R.id.layout_saleModel || i == R.id.tv_saleModel) {
            // This works out to min(level + 1, 5). Worked example: level 3 gives 4; level 4 gives
            // 5 and level 6 also gives 5.
            RouteHelper.openCarModuleWithLevel(this, carPresenter.getSelectedCar(),
                    (carPresenter.getSelectedCar().getCarLevel() + 1) > 4 ? 5 : carPresenter.getSelectedCar().getCarLevel() + 1, 5, new CallbackChoose(false));
        } else if (i == R.id.layout_engineModel || i == R.id.tv_engineModel) {
            // This works out to min(level + 1, 6), and it passes 6 where the other three pickers
            // pass 5. Worked example: level 5 gives 6, and level 7 is also capped at 6.
            RouteHelper.openCarModuleWithLevel(this, carPresenter.getSelectedCar(),
                    (carPresenter.getSelectedCar().getCarLevel() + 1) > 5 ? 6 : carPresenter.getSelectedCar().getCarLevel() + 1, 6, new CallbackChoose(false));
        } else if (i == R.id.layout_useTime || i == R.id.tv_useTime) {
            showUseTimePicker();

        } else if (i == R.id.vinHelp) {
            showVinHint();

        } else if (i == R.id.engineHelp) {
            showEngineHint();

        } else if (i == R.id.to_baoyang) {
            // Edits are saved first, so the maintenance page receives the car with the current
            // form values.
            saveCarEdits();
            MaintenanceArg arg = new MaintenanceArg();
            arg.setType(34);
            RouteHelper.openMaintenanceWithHandler(mContext, carPresenter.getSelectedCar(), arg, null);

        } else if (i == R.id.maintenance_help) {
            // A car below level 5 gets a toast and returns before saving, so nothing is written on
            // this path.
            if (carPresenter.getSelectedCar().getCarLevel() < 5) {
                ToastUtils.showToast(mContext, "");
                return;
            }
            saveCarEdits();
            ((MaintenanceModule) ModuleRegistry.find("IMaintenanceModule")).openMaintenanceHelp(mContext, carPresenter.getSelectedCar());
        } else if (i == R.id.maintenance_history) {
            saveCarEdits();
            ((MaintenanceModule) ModuleRegistry.find("IMaintenanceModule")).openMaintenanceHistory(mContext, carPresenter.getSelectedCar());
        } else if (i == R.id.accessories_spec) {
            if (carPresenter.getSelectedCar().getCarLevel() < 5) {
                ToastUtils.showToast(mContext, "");
                return;
            }
            saveCarEdits();
            ((MaintenanceModule) ModuleRegistry.find("IMaintenanceModule")).openMaintenanceSpec(mContext, carPresenter.getSelectedCar());
        } else if (i == R.id.weather) {
            carPresenter.openWashAdvert(carPresenter.getWashAdvert());

        } else if (i == R.id.illegal || i == R.id.to_weizhang) {
            // The same save-then-navigate order is used for the illegal and weizhang entries
            // before the presenter opens the car editor.
            saveCarEdits();
            carPresenter.openEditCar();

        } else if (i == R.id.xianxing) {
            saveCarEdits();
            RouteHelper.openWebPage(mContext, carPresenter.getSelectedCar().getRemindingDescLink());

        } else if (i == R.id.refuel) {
            RouteHelper.openRefuelPage(mContext);

        } else if (i == R.id.del) {
            carPresenter.deleteCar();

        } else if (i == R.id.goto_vip) {
            ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).openVipCardReceive(this, 0);

        } else if (i == R.id.car_status) {
            // With no plate number, the screen moves the user to the licence input. Otherwise it
            // opens the car report with the car converted to a CarInfo and serialised to JSON.
            saveCarEdits();
            if (TextUtils.isEmpty(carPresenter.getSelectedCar().getCarNo())) {
                // The posted runnable runs only after this click handler returns, so
                // requestInputFocus and fullScroll below take effect before the custom keyboard
                // opens 100 ms later.
                carLicenceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        carLicenceView.showKeyboard(true);
                    }
                }, 100);

                carLicenceView.requestInputFocus();
                scrollView.fullScroll(View.FOCUS_DOWN);
            } else {
                RouteHelper.openCarReport(this, "",
                        JsonUtils.toJson(new CarInfo().genateCardCar(carPresenter.getSelectedCar())), "");
            }
        }

    }

    /**
     * Writes straight through the presenter without saveCarEdits, so form text that has not been
     * copied to the car is not included.
     */
    public void markDefaultCar() {
        carPresenter.getSelectedCar().setIsDefault(1);
        carPresenter.saveCarInfo();
    }

    /**
     * EventBus finds handlers by the name onEvent and the parameter type. Each handler updates the
     * selected car, redraws the form and then clears carInfoUnchanged. The clear must come after
     * refreshCarDetails, which sets the flag back to true, or the next saveCarEdits would skip the
     * change.
     */
    public void onEvent(CarTextEvent textEvent) {
        UserCar car = textEvent.car;
        carPresenter.getSelectedCar().setCarCategoryList(car.getCarCategoryList());
        carPresenter.getSelectedCar().setCarAttrs(car.getCarAttrs());
        refreshCarDetails();
        carInfoUnchanged = false;
    }

    /**
     * A null filter is ignored. Otherwise the filter applies its own values to the selected car in
     * place.
     */
    public void onEvent(CarCategoryFilter filter) {
        if (filter == null) {
            return;
        }
        filter.applyTo(carPresenter.getSelectedCar());
        refreshCarDetails();
        carInfoUnchanged = false;
    }


    /**
     * Swaps the presenter's selected car for the event's car object instead of copying fields onto
     * the current one.
     */
    public void onEvent(CarHolder event) {
        if (event == null || event.getCar() == null) {
            return;
        }
        carPresenter.setSelectedCar(event.getCar());
        refreshCarDetails();
        carInfoUnchanged = false;
    }


    /**
     * Only the sale model is replaced; the car's other categories stay as they were.
     */
    public void onEvent(CategoryHolder event) {
        if (event == null || event.category == null) {
            return;
        }
        carPresenter.getSelectedCar().setSaleModel(event.category);
        refreshCarDetails();
        carInfoUnchanged = false;
    }


    /**
     * The attribute is added to the car's attributes through addCarAttrs rather than replacing the
     * list.
     */
    public void onEvent(CarAttrEvent event) {
        if (event == null || event.attr == null) {
            return;
        }
        carPresenter.getSelectedCar().addCarAttrs(event.attr);
        refreshCarDetails();
        carInfoUnchanged = false;
    }

    /**
     * The layout is inflated into the base class's container before any findViewById. carId is
     * read before refresh, so the list that refresh delivers can select the requested car.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.car_activity_car_centerv2, container);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        emptyTextView = (TextView) findViewById(R.id.tv_empty_text);
        emptyLayout = findViewById(R.id.layout_empty);
        carListLayout = (LinearLayout) findViewById(R.id.layout_carList);
        topNewHintView = findViewById(R.id.top_new_hint);
        viewDelegate = new ActivityHost(this, "CarManageActivity");
        carPresenter = new GaragePresenterImpl(this);
        initView();
        carPresenter.init();
        carId = getIntent().getIntExtra("carId", 0);
        carPresenter.refresh();
        carPresenter.loadWashAdvert();
    }

    /**
     * setIntent makes getIntent return the new intent, so the carId read next and the reload that
     * follows both use the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        carId = getIntent().getIntExtra("carId", 0);
        carPresenter.refresh();
        carPresenter.loadWashAdvert();
    }

    /**
     * Looks up the form views, stores them in fields and routes all their clicks to onClick. The
     * toolbar title is made focusable and takes focus.
     */
    private void initView() {
        setTitle("");
        toolbar_right_title.setVisibility(View.VISIBLE);
        toolbar_right_title.setText(R.string.add_love_car);
        toolbar_right_title.setOnClickListener(this);
        toolbar_right_title.setFocusable(true);
        toolbar_right_title.setFocusableInTouchMode(true);
        toolbar_right_title.requestFocus();
        emptyTextView.setOnClickListener(this);

        maintenanceHelpView = (TextView) findViewById(R.id.maintenance_help);
        maintenanceHelpView.setOnClickListener(this);

        maintenanceHistoryView = (TextView) findViewById(R.id.maintenance_history);
        maintenanceHistoryView.setOnClickListener(this);

        accessoriesSpecView = (TextView) findViewById(R.id.accessories_spec);
        accessoriesSpecView.setOnClickListener(this);

        weatherView = findViewById(R.id.weather);
        weatherView.setOnClickListener(this);
        weatherImageView = (ImageView) findViewById(R.id.weather_img);
        weatherTextView = (TextView) findViewById(R.id.weather_text);

        illegalView = (TextView) findViewById(R.id.illegal);
        illegalView.setOnClickListener(this);

        xianxingView = (TextView) findViewById(R.id.xianxing);
        xianxingView.setOnClickListener(this);

        refuelView = (TextView) findViewById(R.id.refuel);
        refuelView.setOnClickListener(this);

        displacementInput = (EditText) findViewById(R.id.tv_displacement);
        displacementInput.setOnClickListener(this);
        yearInput = (EditText) findViewById(R.id.tv_Year);
        yearInput.setOnClickListener(this);
        displacementYearArrow = (ImageView) findViewById(R.id.displacementYearArrow);
        displacementYearArrow.setOnClickListener(this);
        saleModelInput = (EditText) findViewById(R.id.tv_saleModel);
        saleModelInput.setOnClickListener(this);
        engineModelView = (TextView) findViewById(R.id.tv_engineModel);
        engineModelView.setOnClickListener(this);
        mileageInput = (EditText) findViewById(R.id.et_travelKm);
        mileageInput.setOnClickListener(this);
        useTimeInput = (EditText) findViewById(R.id.tv_useTime);
        useTimeInput.setOnClickListener(this);

        baoyangHintView = (TextView) findViewById(R.id.baoyang_hint);
        baoyangHintView.setOnClickListener(this);
        toBaoyangView = (TextView) findViewById(R.id.to_baoyang);
        toBaoyangView.setOnClickListener(this);
        baoyangLayout = (RelativeLayout) findViewById(R.id.baoyang);
        baoyangLayout.setOnClickListener(this);
        vinInput = (EditText) findViewById(R.id.vin);
        vinInput.setOnClickListener(this);
        vinHelpIcon = (IconFontTextView) findViewById(R.id.vinHelp);
        vinHelpIcon.setOnClickListener(this);
        engineInput = (EditText) findViewById(R.id.engine);
        engineInput.setOnClickListener(this);
        engineHelpIcon = (IconFontTextView) findViewById(R.id.engineHelp);
        engineHelpIcon.setOnClickListener(this);

        weizhangHintView = (TextView) findViewById(R.id.weizhang_hint);
        weizhangHintView.setOnClickListener(this);
        toWeizhangView = (TextView) findViewById(R.id.to_weizhang);
        toWeizhangView.setOnClickListener(this);
        weizhangLayout = (RelativeLayout) findViewById(R.id.weizhang);
        weizhangLayout.setOnClickListener(this);

        // Must be found before setKeyboardView below hands it to the licence view.
        keyboardView = (CustomKeyboardView) findViewById(R.id.keyboard_view);
        findViewById(R.id.del).setOnClickListener(this);

        carLicenceView = (CarLicenceView) findViewById(R.id.carLicenceView);
        carLicenceView.setOnClickListener(this);
        carLicenceView.setActivity(this);
        carLicenceView.setKeyboardView(keyboardView);

        xinshizhengNoticeView = findViewById(R.id.not_edit_xinshizheng);
        xinshizhengNoticeView.setOnClickListener(this);
        gotoVipView = findViewById(R.id.goto_vip);
        gotoVipView.setOnClickListener(this);
        findViewById(R.id.ll_empty).setOnClickListener(this);
        findViewById(R.id.car_status).setOnClickListener(this);
        carStatusPointView = findViewById(R.id.car_status_point);

        illegalPointView = findViewById(R.id.illegal_point);
    }

    // true while the shown car info has not been edited since the last refresh
    private boolean carInfoUnchanged = true;

    /**
     * Shows the hint image in a cancelable dialog. Clearing the image on dismiss drops the
     * ImageView's reference to the bitmap.
     */
    private void showEngineHint() {

        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.vio_engine_hint);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(imageView)
                .setCancelable(true)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                imageView.setImageBitmap(null);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * Same dialog pattern as showEngineHint, with the image cleared on dismiss.
     */
    private void showVinHint() {
        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.vio_engine_hint);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(imageView)
                .setCancelable(true)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                imageView.setImageBitmap(null);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Hides the details and the add-car title, leaving the empty layout as the only content.
     */
    private void showEmptyCars() {
        emptyLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        toolbar_right_title.setVisibility(View.GONE);
    }


    private ScrollView scrollView;


    /**
     * Package-private and shared with carLicenceView, which receives it in initView.
     */
    CustomKeyboardView keyboardView;
    private CarLicenceView carLicenceView;
    private RelativeLayout weizhangLayout;
    private TextView toWeizhangView;
    private TextView weizhangHintView;
    private View illegalPointView;
    private View carStatusPointView;
    private View weatherView;
    private ImageView weatherImageView;
    private TextView weatherTextView;
    private TextView xianxingView;
    private TextView refuelView;
    private TextView illegalView;
    /**
     * 汽车排量
     */
    private EditText displacementInput;
    /**
     * 年款
     */
    private EditText yearInput;
    private ImageView displacementYearArrow;
    /**
     * 销售型号
     */
    private EditText saleModelInput;
    private TextView engineModelView;

    private EditText vinInput;
    private IconFontTextView vinHelpIcon;
    private EditText engineInput;
    private IconFontTextView engineHelpIcon;

    private View xinshizhengNoticeView;
    private View gotoVipView;

    private EditText mileageInput;
    private EditText useTimeInput;
    /**
     * Set to false when the page changes; it is not read anywhere in this class.
     */
    private boolean inputFocused;
    private TextView maintenanceHelpView;
    private TextView maintenanceHistoryView;
    private TextView accessoriesSpecView;
    private TextView baoyangHintView;
    private TextView toBaoyangView;
    private RelativeLayout baoyangLayout;


    /**
     * EventBus is unregistered first, so no picker event arrives during teardown. saveCarEdits
     * then runs after the presenter's release and still reads the presenter's selected car.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        carPresenter.release();
        saveCarEdits();
        super.onDestroy();
    }

    /**
     * Returns early when carInfoUnchanged is true and plate, VIN, engine code and mileage all
     * equal the car's stored strings. Otherwise the plate is always written, but VIN, engine code
     * and mileage are written only when non-empty. Worked example: stored mileage "12000" and a
     * cleared field "" fail the comparison, so the save runs, yet mileage stays "12000". Each save
     * also marks the car as default. An IllegalArgumentException message is shown as a toast.
     */
    private void saveCarEdits() {
        try {
            if (carInfoUnchanged && carPresenter.getSelectedCar().getCarNo().equals(carLicenceView.getCarLicence()) && carPresenter.getSelectedCar().getVcode().equals(vinInput.getText().toString())
                    && carPresenter.getSelectedCar().getEcode().equals(engineInput.getText().toString())
                    && carPresenter.getSelectedCar().getMileage().equals(mileageInput.getText().toString())) {
                return;
            }
            validateCarInput();
            carPresenter.getSelectedCar().setCarNo(carLicenceView.getCarLicence());
            if (!TextUtils.isEmpty(vinInput.getText())) {
                carPresenter.getSelectedCar().setVcode(vinInput.getText().toString());
            }
            if (!TextUtils.isEmpty(engineInput.getText())) {
                carPresenter.getSelectedCar().setEcode(engineInput.getText().toString());
            }
            if (!TextUtils.isEmpty(mileageInput.getText())) {
                carPresenter.getSelectedCar().setMileage(mileageInput.getText().toString());
            }
            carPresenter.getSelectedCar().setIsDefault(1);
            carPresenter.saveCarInfo();
        } catch (IllegalArgumentException e) {
            ToastUtils.showToast(mContext, e.getMessage());
        }
    }

    private void validateCarInput() throws IllegalArgumentException {

    }


    /**
     * Every field is written from the selected car, with empty values written as "", so text from
     * the previously shown car never lingers. The weizhang and baoyang blocks and the illegal dot
     * are hidden here; showIllegalOutline may reveal them again when a result arrives.
     */
    private void refreshCarDetails() {
        final UserCar car = carPresenter.getSelectedCar();
        if (car.isCertified()) {
            xinshizhengNoticeView.setVisibility(View.VISIBLE);
        } else {
            xinshizhengNoticeView.setVisibility(View.GONE);
        }
        // The VIP entry is hidden only when the user module reports a certificated status of 1.
        if (((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getCertificatedStatus() == 1) {
            gotoVipView.setVisibility(View.GONE);
        } else {
            gotoVipView.setVisibility(View.VISIBLE);
        }
        weizhangLayout.setVisibility(View.GONE);
        baoyangLayout.setVisibility(View.GONE);
        illegalPointView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(car.getCarNo())) {
            carLicenceView.setCarLicence(car.getCarNo());
        } else {
            carLicenceView.setCarLicence("");
        }
        if (!TextUtils.isEmpty(car.getDisplacementString())) {
            displacementInput.setText(car.getDisplacementString());
        } else {
            displacementInput.setText("");
        }
        if (!TextUtils.isEmpty(car.getYearString())) {
            yearInput.setText(car.getYearString());
        } else {
            yearInput.setText("");
        }
        if (car.hasSaleModel()) {
            saleModelInput.setText(car.getSaleModelName());
        } else {
            saleModelInput.setText("");
        }
        if (car.hasEngineModel()) {
            engineModelView.setText(car.getEngineModel().getAttr());
        } else {
            engineModelView.setText("");
        }
        if (!TextUtils.isEmpty(car.getVcode())) {
            vinInput.setText(car.getVcode());
        } else {
            vinInput.setText("");
        }
        if (!TextUtils.isEmpty(car.getEcode())) {
            engineInput.setText(car.getEcode());
        } else {
            engineInput.setText("");
        }
        if (!TextUtils.isEmpty(car.getMileage())) {
            mileageInput.setText(car.getMileage());
        } else {
            mileageInput.setText("");
        }
        // The text shows the date formatted to year and month, while the tag keeps the raw stored
        // value.
        if (!TextUtils.isEmpty(car.getUseTime())) {
            useTimeInput.setText(PriceFormatter.formatDateYearMonth(car.getUseTime()));
            useTimeInput.setTag(car.getUseTime());
        } else {
            useTimeInput.setText("");
            useTimeInput.setTag("");
        }
        if (car.getLimited() != 0) {
            xianxingView.setText(car.getLimitInfoDesc());
        } else {
            xianxingView.setText("");
        }
        // Weather is drawn only when a wash advert exists; otherwise the weather views keep their
        // earlier content.
        if (carPresenter.getWashAdvert() != null) {
            weatherTextView.setText(carPresenter.getWashAdvert().getWashIndex());
            ImageLoadUtil.loadImage(mContext, carPresenter.getWashAdvert().getWeatherImg(), weatherImageView);
        }
        // The red dot on the car status entry shows only when the presenter has a result for this
        // car marked new.
        ResultNew rn = carPresenter.findResult(car);
        if (rn != null && rn.isNew()) {
            carStatusPointView.setVisibility(View.VISIBLE);
        } else {
            carStatusPointView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(car.getCarTIps())) {
            findViewById(R.id.layout_new_hint).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_new_hint).setVisibility(View.GONE);
        }
        // A new listener is set on every refresh, so the hint closes and unbinds the car that was
        // shown when this refresh ran.
        topNewHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_new_hint).setVisibility(View.GONE);
                carPresenter.unbindCar(car);
            }
        });
        // Marks the form as matching the car, which lets saveCarEdits skip the save until an edit
        // or a picker clears the flag.
        carInfoUnchanged = true;
    }


    /**
     * Builds a year-and-month picker in a dialog. Confirming stores the start of the chosen month
     * on the selected car.
     */
    private void showUseTimePicker() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_my_car_usetime, null);
        final DatePicker datePicker = (DatePicker) contentView.findViewById(R.id.datePicker);
        // 隐藏日的选择列
        ((LinearLayout) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        // 30年
        datePicker.setMaxDate(System.currentTimeMillis());
        // 946080000000 ms = 30 × 365 × 86,400,000, so leap days are not counted in the 30-year
        // span.
        datePicker.setMinDate(System.currentTimeMillis() - 946080000000L);
        // 默认去年的数据
        DateTime now = new DateTime();
        datePicker.updateDate(now.getYear() - 1, now.getMonthOfYear(), 0);
        new AlertDialog.Builder(this).setTitle(R.string.title_carusetime).setView(contentView)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months count from 0, hence the + 1. Worked example: picking
                        // March 2020 gives getMonth() 2, which becomes month 3. The text is set
                        // directly without refreshCarDetails, so the flag cleared below stays
                        // false.
                        carPresenter.getSelectedCar().setUseTime(PriceFormatter.monthStartTime(datePicker.getYear(), datePicker.getMonth() + 1));
                        useTimeInput.setText(getString(R.string.year_month,
                                datePicker.getYear(), datePicker.getMonth() + 1));
                        carInfoUnchanged = false;
                    }
                }).setNegativeButton(getString(R.string.cancel), null).show();

    }

    @Override
    public Context getContext() {
        return viewDelegate.getContext();
    }

    /**
     * Resetting carId to 0 makes selectCurrentCar pick the first car.
     */
    @Override
    public void showCarList(List<UserCar> cars) {
        LogController.getInstance().disableLogging(mContext);
        carId = 0;
        showUserCars(cars);

    }

    /**
     * Any earlier pager is removed from carListLayout, and a fresh one is added with margins
     * converted from dp. A −10 dp page gap combined with the scale transformer draws neighbouring
     * cards closer together. The indicator uses white dots, solid for the focused page and
     * translucent for the others.
     */
    private void initCarPager() {
        viewPager = new UltraViewPager(mContext);
        viewPager.setClipChildren(false);
        carListLayout.removeAllViews();
        carListLayout.addView(viewPager);

        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        lparams.bottomMargin = ScreenUtils.dp2px(mContext, 20);
        lparams.leftMargin = ScreenUtils.dp2px(mContext, 40);
        lparams.rightMargin = ScreenUtils.dp2px(mContext, 40);
        lparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lparams.weight = -1f;
        viewPager.setLayoutParams(lparams);
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        pagerAdapter = new CarCenterPagerAdapter(this);

        viewPager.setHGap(ScreenUtils.dp2px(mContext, -10));
        viewPager.setPageTransformer(false, new com.tmall.ultraviewpager.transformer.UltraScaleTransformer());
        viewPager.initIndicator();
        viewPager.getIndicator()
                .setFocusResId(0)
                .setNormalResId(0)
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(0xffffffff)
                .setNormalColor(0x88ffffff)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics()));
        viewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        viewPager.getIndicator().setMargin(0, 0, 0, ScreenUtils.dp2px(mContext, 12));
        viewPager.getIndicator().build();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Focus moves to the pager, and both keyboards are hidden before the form is
                // saved.
                inputFocused = false;
                viewPager.setFocusable(true);
                viewPager.setFocusableInTouchMode(true);
                viewPager.requestFocus();
                hideKeyboard();
                carLicenceView.hideKeyboard();
                // Must run before setSelectedCar below: saveCarEdits writes the form into the
                // presenter's current selected car, which is still the previous page's car.
                saveCarEdits();
                // Only the card at the new position keeps selected = true.
                for (int i = 0; i < pagerAdapter.getUserCars().size(); i++) {
                    pagerAdapter.getUserCars().get(i).setSelected(i == position);
                }
                carPresenter.setSelectedCar(pagerAdapter.getUserCars().get(position));
                onSelectedCarChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showLoading() {
        LogController.getInstance().enableLogging(this);
    }

    @Override
    public Activity getActivity() {
        return viewDelegate.getActivity();
    }

    @Override
    public Bundle getBundle() {
        return viewDelegate.getBundle();
    }

    @Override
    public void showToast(String text, Object... objs) {
        viewDelegate.showToast(text, objs);
    }

    /**
     * Only the weather block is updated; the layout stays as it is.
     */
    @Override
    public void showEmptyView() {
        if (carPresenter.getWashAdvert() != null) {
            weatherTextView.setText(carPresenter.getWashAdvert().getWashIndex());
            ImageLoadUtil.loadImage(mContext, carPresenter.getWashAdvert().getWeatherImg(), weatherImageView);
        }
    }

    @Override
    public void hideLoading() {
        LogController.getInstance().disableLogging(mContext);
        showEmptyCars();
    }

    @Override
    public void finish2() {
        viewDelegate.finish2();
    }

    @Override
    public void showToast(int textRes, Object... objs) {
        viewDelegate.showToast(textRes, objs);
    }

    /**
     * Offscreen limit is set to the car count, so every card stays created. The first car is made
     * the selected car before setAdapter, and then selectCurrentCar moves to the requested one. An
     * empty list shows the empty layout instead.
     */
    @Override
    public void showUserCars(List<UserCar> cars) {
        LogController.getInstance().disableLogging(mContext);
        if (!cars.isEmpty()) {
            initCarPager();
            showCarContent();
            pagerAdapter.setUserCars(cars);
            viewPager.setOffscreenPageLimit(cars.size());
            carPresenter.setSelectedCar(pagerAdapter.getUserCars().get(0));
            viewPager.setAdapter(pagerAdapter);
            selectCurrentCar();
        } else {
            showEmptyCars();
        }
    }

    /**
     * With no requested id, the pager moves to the first card in a posted runnable that runs after
     * the current work. Otherwise the matching card is searched for, its details are drawn at
     * once, and the pager move and background refresh are posted.
     */
    private void selectCurrentCar() {
        if (carId == 0) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(0, true);
                    pagerAdapter.getUserCars().get(0).setSelected(true);
                    carPresenter.setSelectedCar(pagerAdapter.getUserCars().get(0));
                    onSelectedCarChanged();
                }
            });
        } else {
            // Linear search by id. Worked example: ids [7, 12, 30] with carId 12 stop at i = 1;
            // with carId 99, i runs to 3, which equals the size.
            int i = 0;
            for (UserCar car : pagerAdapter.getUserCars()) {
                if (car.getId() == carId) {
                    break;
                }
                i++;
            }
            // fall back to the first car when the requested one is not in the list
            if (i >= pagerAdapter.getUserCars().size()) {
                i = 0;
            }
            carPresenter.setSelectedCar(pagerAdapter.getUserCars().get(i));
            refreshCarDetails();
            // The runnable needs an effectively final copy of the index.
            final int finalSelectI = i;
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(finalSelectI, true);
                    pagerAdapter.getUserCars().get(finalSelectI).setSelected(true);
                    onSelectedCarChanged();
                }
            });
        }
    }

    @Override
    public String getTag() {
        return viewDelegate.getTag();
    }

    @SuppressLint("")
    @Override
    public void showIllegalOutline(CarIllegalOutline outline) {
        // A count of 0 or less changes nothing, so the block and dot stay hidden as
        // refreshCarDetails left them.
        if (outline.getTotalNum() > 0 ) {
            weizhangLayout.setVisibility(View.VISIBLE);
            weizhangHintView.setText("" + outline.getTotalNum() + "");
            illegalPointView.setVisibility(View.VISIBLE);
        }
    }


}
