/*
 * Lets the user view and edit one car's details and save them to the server. Those details are the
 * brand hierarchy, plate, VIN, engine number, mileage and first registration month. The car
 * arrives as a parcelable extra, or starts empty, and refreshView paints the form from it.
 * EventBus events posted by the category pickers that onClick opens change the car and trigger
 * another repaint. In discern mode a scan flow runs: camera request 1, OCR data parsed into
 * scannedCarInfo, a crop, the cropped photo written to a file, then a Handler message that checks
 * the recognised fields, shows the photo and looks up the category chain by VIN. Saving checks the
 * displayed fields, copies the typed input into the car and submits it.
 */
package com.lordera.qichechaoren.car.info.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.car.category.api.CarCategoryClient;
import com.lordera.qichechaoren.car.usercar.api.UserCarApi;
import com.lordera.qichechaoren.car.usercar.api.UserCarHttpApi;
import com.lordera.qichechaoren.car.center.view.path.CarLicenceView;
import com.lordera.qichechaoren.framework.activity.CameraActivity;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.event.CarAttrEvent;
import com.lordera.qichechaoren.framework.event.CarCategoryFilter;
import com.lordera.qichechaoren.framework.event.CarTextEvent;
import com.lordera.qichechaoren.framework.event.CategoryHolder;
import com.lordera.qichechaoren.framework.entity.CarInfo;
import com.lordera.qichechaoren.framework.entity.CarRos;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.FileUtils2;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ImageUtils;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PhotoPicker;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.modules.car.CallbackChoose;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.widget.CustomKeyboardView;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog2;
import com.lordera.qichechaoren.framework.widget.dialog.ImagePreviewDialog;
import com.ym.vehicle.vo.VehicleInfo;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * <p>
 * Description:车辆信息编辑页面
 */
public class CarEditActivity extends BaseActivity implements OnClickListener {

    /**
     * View references are bound once in onCreate, before initView and refreshView touch them, so
     * any code that reads these fields must run after that binding.
     */
    TextView brandText;
    TextView brandNameText;
    ImageView brandLogo; //车型LOGO
    LinearLayout brandLayout;
    ImageView canChooseBrandIcon; //选择车型的箭头
    TextView brandHintText; //点击选择您的车型
    View carBrandLayout;
    TextView displacementText;
    TextView yearText;
    View displacementLayout;
    View yearLayout;
    View saleModelLayout;
    TextView saleModelText;
    View engineModelLayout;
    TextView engineModelText;
    View displacementYearLayout;
    EditText mileageEdit;
    TextView useTimeText;
    TextInputLayout useTimeLayout;
    TextInputLayout travelKmLayout;
    Button saveButton;
    View vinLayout;
    EditText vinEdit;
    TextInputLayout engineInputLayout;
    TextInputLayout vinInputLayout;
    View engineLayout;
    EditText engineEdit;
    TextView certifiedText;
    CarLicenceView licenceView;
    CustomKeyboardView keyboardView;
    private TextView vinHelpText;
    private TextView engineHelpText;
    View rediscernButton;
    View topHintLayout;
    View newHintView;
    private View topHint;
    private PopupWindow carCategoryPopup;
    private LinearLayout imageSelectLayout; // 车辆照片布局
    private View cardNumLayout; // 车牌号信息布局
    private CarInfo scannedCarInfo; // 扫描出的车辆信息
    private boolean discernMode; // 是否车辆识别模式进入该页面
    /**
     * Holds the licence photo. savePicture sets it from the crop output and loadVipCardImage sets
     * it from the saved file; the recognition-failure dialog clears it. showVipCardPreview does
     * nothing while it is null.
     */
    public Bitmap vipCardBitmap = null;
    /**
     * OCR result assembled by buildVehicleInfo and read by the message handler and queryCarInfo.
     * handleScanResult declares a local variable of the same name, so that method never touches
     * this field.
     */
    private VehicleInfo vehicleInfo = null;

    /**
     * @Fields carPresenter : 车辆相关接口
     */
    private UserCarApi carPresenter;

    /**
     * @Fields userCar : 车辆信息
     */
    private UserCar userCar;

    /**
     * Wires click handling and starts the brand section empty: hint shown, brand row and arrow
     * hidden. refreshView, called afterwards from initData, replaces this state with the car's
     * data. It reads discernMode, so getIntentData must run first.
     */
    protected void initView() {
        setTitle(getString(R.string.title_mycarinfo));
        vinHelpText.setOnClickListener(this);
        engineHelpText.setOnClickListener(this);
        // 品牌
        brandText.setText(R.string.brand_0);
        carBrandLayout.setOnClickListener(this);
        canChooseBrandIcon.setVisibility(View.GONE);
        brandLayout.setVisibility(View.GONE);
        brandHintText.setVisibility(View.VISIBLE);

        vinHelpText.setOnClickListener(this);
        engineHelpText.setOnClickListener(this);
        displacementLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        displacementText.setOnClickListener(this);
        yearText.setOnClickListener(this);
        saleModelLayout.setOnClickListener(this);
        saleModelText.setOnClickListener(this);
        engineModelLayout.setOnClickListener(this);
        useTimeLayout.setOnClickListener(this);
        useTimeText.setOnClickListener(this);

        rediscernButton.setOnClickListener(this);

        // Debounced so rapid taps do not submit twice. It passes the userCar field, which is the
        // same object submitCar later sends.
        saveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                saveCar(userCar);
            }
        });

        // The licence view needs the activity and the custom keyboard before the plate can be
        // edited. onBackPressed later asks it to close that keyboard.
        licenceView.setActivity(this);
        licenceView.setKeyboardView(keyboardView);

        // Only the scan-guided entry shows the guide. showScanGuide is also the only place
        // imageSelectLayout and cardNumLayout are assigned.
        if (discernMode) {
            showScanGuide();
        }
    }

    /**
     * @Title: showEngineHintDialog
     * @Description: 显示发动机号码示意图
     * @param:
     * @return: void
     * @throws
     */
    private void showEngineHintDialog() {
        // Declared final so the dismiss listener below can reach it.
        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.vio_engine_hint);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(imageView)
                .setCancelable(true)
                .create();
        // Clearing the image on dismiss drops the view's reference to the hint bitmap once the
        // dialog closes.
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imageView.setImageBitmap(null);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * @Title: showVinHintDialog
     * @Description: 显示VIN示意图
     * @param:
     * @return: void
     * @throws
     */
    private void showVinHintDialog() {
        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.vio_engine_hint);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(imageView)
                .setCancelable(true)
                .create();
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imageView.setImageBitmap(null);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * @Description: 首次上牌时间选择器
     * @param:
     * @return: void
     */
    @SuppressWarnings("deprecation")
    private void showUseTimePicker() {
        // Inflated with no parent because the AlertDialog supplies the container for the view.
        final View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_my_car_usetime, null);

        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker);

        // hide day picker
        ViewGroup viewGroup = (ViewGroup) datePicker.getChildAt(0);
        // Walks the DatePicker's internal children: the first child's first child is taken as the
        // spinner row, and its third entry (index 2) is hidden so only year and month can be
        // chosen. This depends on the picker's internal layout; a different structure would make
        // these casts or lookups fail.
        LinearLayout linearLayout = (LinearLayout) viewGroup.getChildAt(0);
        linearLayout.getChildAt(2).setVisibility(View.GONE);

        // No future month can be chosen. The minimum on the next line is now minus
        // 3600*1000*24*365*30 = 946,080,000,000 ms, thirty 365-day years, so leap days are not
        // counted.
        datePicker.setMaxDate(System.currentTimeMillis());
        // 最早可选30年前
        datePicker.setMinDate(System.currentTimeMillis() - 3600 * 1000L * 24 * 365 * 30);

        // The picker opens one year before the current year.
        DateTime time = new DateTime();
        datePicker.updateDate(time.getYear() - 1, time.getMonthOfYear(), 0);

        new AlertDialog.Builder(this)
                .setTitle(R.string.title_carusetime)
                .setView(dialogView)
                .setPositiveButton(getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // DatePicker months are 0-based, so picking March gives getMonth()
                                // 2 and month 3 is passed on. The stored use time comes from
                                // PriceFormatter.monthStartTime, while the label shows only year
                                // and month.
                                userCar.setUseTime(PriceFormatter.monthStartTime(datePicker.getYear(),
                                        datePicker.getMonth() + 1));
                                useTimeText
                                        .setText(getString(R.string.year_month,
                                                datePicker.getYear(),
                                                datePicker.getMonth() + 1));
                            }
                        }).setNegativeButton(getString(R.string.cancel), null).show();
    }

    /**
     * @Title: showScanGuide
     * @Description: 显示引导界面（扫描车牌后进入的页面为引导界面）
     * @param:
     * @return: void
     * @throws
     */
    private void showScanGuide() {
        // The guide banner is shown here, and a click anywhere on it hides it again.
        topHintLayout.setVisibility(View.VISIBLE);
        topHintLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                topHintLayout.setVisibility(View.GONE);
            }
        });
        // These views are looked up only here, so every other method that uses imageSelectLayout
        // assumes discern mode has already run this.
        imageSelectLayout = (LinearLayout) findViewById(R.id.user_fragment_select_image);
        findViewById(R.id.vehicle).setVisibility(View.VISIBLE);
        imageSelectLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showVipCardPreview();
            }
        });
        // Re-scan restarts the whole camera flow, including the permission request.
        findViewById(R.id.reScan).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startCameraScan();
            }
        });
        cardNumLayout = findViewById(R.id.user_fragment_card_num_4);

        // Shows the photo saved by an earlier scan, read from the file savePicture writes.
        loadVipCardImage();
    }

    /**
     * @Description: 显示车辆号牌大图：屏幕下半部分的弹出框显示证件图片
     * @param:
     * @return: void
     */
    private void showVipCardPreview() {
        // Nothing can be previewed until a photo has been loaded or decoded.
        if (vipCardBitmap == null) {
            return;
        }
        ImagePreviewDialog dialog = new ImagePreviewDialog(mContext, vipCardBitmap);
        dialog.show();
    }

    /**
     * @Title: showBrandInfo
     * @Description: 显示车辆品牌信息
     * @param:
     * @return: void
     * @throws
     */
    private void showBrandInfo() {
        // Reached only from refreshView when userCar.hasBrand() is true.
        brandNameText.setText(userCar.getBrandString());
        ImageLoadUtil.loadImage(this, userCar.getCarPic(), brandLogo);
    }

    /**
     * @Title: showEngineModel
     * @Description: 显示车辆发动机型号
     * @param:
     * @return: void
     * @throws
     */
    private void showEngineModel() {
        // Called only after hasEngineModel() returned true, so getEngineModel() is expected to be
        // non-null here.
        engineModelText.setText(userCar.getEngineModel().getAttr());
    }

    /**
     * @Title: showSaleModel
     * @Description: 显示车销售款型
     * @param:
     * @return: void
     * @throws
     */
    private void showSaleModel() {
        saleModelText.setText(userCar.getSaleModelName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is inflated into BaseActivity's container instead of being set with
        // setContentView.
        getLayoutInflater().inflate(R.layout.car_activity_car_center_info_new, container);

        brandText = (TextView)findViewById(R.id.tv_brand);
        brandLogo = (ImageView)findViewById(R.id.iv_brandLogo);
        brandNameText = (TextView)findViewById(R.id.tv_brandName);
        brandLayout = (LinearLayout)findViewById(R.id.layout_brandLayout);
        brandHintText = (TextView) findViewById(R.id.tv_brandHint);
        canChooseBrandIcon = (ImageView)findViewById(R.id.iv_canChooseBrand);
        carBrandLayout = findViewById(R.id.layout_carBrand);

        displacementText = (TextView) findViewById(R.id.tv_displacement);
        yearText =(TextView) findViewById(R.id.tv_Year);

        displacementLayout = findViewById(R.id.layout_displacement);
        yearLayout = findViewById(R.id.layout_year);

        licenceView = (CarLicenceView) findViewById(R.id.carLicenceView);
        keyboardView = (CustomKeyboardView) findViewById(R.id.keyboard_view);

        saleModelLayout = findViewById(R.id.layout_saleModel);
        saleModelText = (TextView)findViewById(R.id.tv_saleModel);

        engineModelLayout = findViewById(R.id.layout_engineModel);
        engineModelText = (TextView) findViewById(R.id.tv_engineModel);
        // The engine model text gets its listener here; initView wires the remaining clickable
        // views.
        engineModelText.setOnClickListener(this);
        displacementYearLayout = findViewById(R.id.layout_displacementYear);

        mileageEdit = (EditText)findViewById(R.id.et_travelKm);

        useTimeText = (TextView) findViewById(R.id.tv_useTime);
        useTimeLayout = (TextInputLayout)findViewById(R.id.layout_useTime);
        travelKmLayout= (TextInputLayout)findViewById(R.id.layout_travelKm);
        saveButton = (Button)findViewById(R.id.btn_save);

        // vin代码输入布局
        vinLayout = findViewById(R.id.layout_vin);
        vinEdit = (EditText) findViewById(R.id.vin);
        engineInputLayout=(TextInputLayout)findViewById(R.id.engine_text_input_layout);
        vinInputLayout = (TextInputLayout)findViewById(R.id.vin_text_input_layout);
        vinHelpText=(TextView) findViewById(R.id.vinHelp);
        // 发动机输入布局
        engineLayout = findViewById(R.id.layout_engine);
        engineEdit = (EditText) findViewById(R.id.engine);
        engineHelpText = (TextView)findViewById(R.id.engineHelp);
        certifiedText = (TextView)findViewById(R.id.certified);
        rediscernButton = findViewById(R.id.car_rediscern);
        topHint = findViewById(R.id.top_hint);
        topHint.setOnClickListener(this);
        newHintView = findViewById(R.id.top_new_hint);
        topHintLayout = findViewById(R.id.layout_top_hint);
        // Registered before any event can arrive and unregistered in onDestroy. EventBus calls the
        // onEvent methods below according to their parameter type.
        EventBus.getDefault().register(this);
        // The same tag is given to CarCategoryClient in queryCarInfo and cancelled in onDestroy,
        // so every request this screen starts is grouped under one name.
        carPresenter = new UserCarHttpApi("CarCenterInfoActivity");

        // Order matters: userCar and discernMode must be set before initView and initData read
        // them.
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Gets the network module by its registry key and cancels the requests tagged with this
        // screen's tag before the activity goes away.
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        networkModule.cancelRequest("CarCenterInfoActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * @Title: getIntentData
     * @Description: 提取跳转至该页面时的数据
     * @param:
     * @return: void
     * @throws
     */
    private void getIntentData() {
        // 从跳转过来的车辆信息
        userCar = (UserCar) getIntent().getParcelableExtra("userCar");
        // DISCERN defaults to false, so the page is a plain edit form unless the caller sets the
        // flag.
        discernMode = getIntent().getBooleanExtra("DISCERN", false);
        // After this point userCar is never null, and every later method relies on that.
        if (userCar == null) {
            userCar = new UserCar();
        }
    }

    /**
     * @Title: initData
     * @Description: 初始化数据（显示车辆信息）
     * @param:
     * @return: void
     * @throws
     */
    private void initData() {
        // No extra loading happens here; the first paint comes from the intent's car alone.
        refreshView();
    }

    /**
     * @Title: refreshView
     * @Description: 刷新页面显示的数据
     * @param:
     * @return: void
     * @throws
     */
    private void refreshView() {
        // The plate row is shown only while the car has no brand and the page is in discern mode.
        // The null checks cover normal mode, where showScanGuide never assigned the view.
        if (!userCar.hasBrand() && discernMode && cardNumLayout != null) {
            cardNumLayout.setVisibility(View.VISIBLE);
        } else {
            if (cardNumLayout != null)
                cardNumLayout.setVisibility(View.GONE);
        }
        // The brand picker is enabled only when canChooseBrand() is true; the other inputs are
        // always enabled.
        updateEditState(userCar.canEditCar(), canChooseBrand());
        // 品牌
        if (userCar.hasBrand()) {
            brandLayout.setVisibility(View.VISIBLE);
            brandHintText.setVisibility(View.GONE);
            showBrandInfo();
        } else {
            brandLayout.setVisibility(View.GONE);
            brandHintText.setVisibility(View.VISIBLE);
        }
        certifiedText.setVisibility(userCar.isCertified() ? View.VISIBLE : View.GONE);

        // Plate, displacement, year, mileage and use time are written only when non-empty, so an
        // empty value leaves whatever the view already shows. Sale model and engine model are
        // cleared explicitly instead.
        if (!TextUtils.isEmpty(userCar.getCarNo())) {
            licenceView.setCarLicence(userCar.getCarNo());
        }
        if (!TextUtils.isEmpty(userCar.getDisplacementString())) {
            displacementText.setText(userCar.getDisplacementString());
        }
        if (!TextUtils.isEmpty(userCar.getYearString())) {
            yearText.setText(userCar.getYearString());
        }

        if (userCar.hasSaleModel()) { // 销售款型
            showSaleModel();
        } else {
            saleModelText.setText("");
        }
        if (userCar.hasEngineModel()) { // 发动机型号
            showEngineModel();
        } else {
            engineModelText.setText("");
        }

        //VIN代码
        vinEdit.setText(userCar.getVcode());

        //发动机号
        engineEdit.setText(userCar.getEcode());

        //行驶里程
        if (!TextUtils.isEmpty(userCar.getMileage())) {
            mileageEdit.setText(userCar.getMileage());
        }

        //首次上牌时间
        if (!TextUtils.isEmpty(userCar.getUseTime())) {
            useTimeText.setText(PriceFormatter.formatDateYearMonth(userCar.getUseTime()));
            // The tag keeps the raw stored value next to the formatted year-month text.
            useTimeText.setTag(userCar.getUseTime());
        }
        // The new-hint banner is visible only when getCarTIps() returns a non-empty string.
        if (!TextUtils.isEmpty(userCar.getCarTIps())) {
            findViewById(R.id.layout_new_hint).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_new_hint).setVisibility(View.GONE);
        }
        // The listener is re-attached on every refresh and replaces the previous one. A click
        // hides the banner and calls loadCarInfo with callbacks that ignore both the response and
        // any failure.
        newHintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                findViewById(R.id.layout_new_hint).setVisibility(View.GONE);
                carPresenter.loadCarInfo(userCar.getId(), new JsonCallback<TwlResponse<Object>>() {
                    @Override
                    public void onResponse(TwlResponse<Object> response) throws IOException {

                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            }
        });
    }

    /**
     * @param
     * @Description: 是否能选择品牌
     */
    private boolean canChooseBrand() {
        // Example: a car with no brand and two-category id 0 can choose a brand. Once it has a
        // brand, or the id is nonzero, the brand row is disabled and its arrow hidden.
        return !userCar.hasBrand() && userCar.getTwoCategoryId() == 0;
    }

    /**
     * The filter applies itself onto userCar and the form is repainted. A null event is ignored.
     */
    public void onEvent(CarCategoryFilter event) {
        if (event == null)
            return;
        event.applyTo(userCar);
        refreshView();
    }

    /**
     * Replaces the sale model with the chosen category. The event is ignored when it or its
     * category is null.
     */
    public void onEvent(CategoryHolder event) {
        if (event != null && event.category != null) {
            userCar.setSaleModel(event.category);
            refreshView();
        }
    }

    /**
     * Adds the attribute through addCarAttrs rather than replacing the whole attribute list.
     */
    public void onEvent(CarAttrEvent event) {
        if (event != null && event.attr != null) {
            userCar.addCarAttrs(event.attr);
            refreshView();
        }
    }

    /**
     * Copies both the category list and the attribute list from the event's car into userCar
     * wholesale, then repaints.
     */
    public void onEvent(CarTextEvent carTextEvent) {
        UserCar userCar2 = carTextEvent.car;
        userCar.setCarCategoryList(userCar2.getCarCategoryList());
        userCar.setCarAttrs(userCar2.getCarAttrs());
        refreshView();
    }

    /**
     * 保存车辆信息
     *
     * @param car
     */
    protected void saveCar(UserCar car) {
        // validateInput runs first, so nothing is copied into the car when a required field is
        // missing. Its IllegalArgumentException carries the localized text that the catch below
        // shows as a toast.
        try {
            validateInput();
            // The plate is always overwritten once validation passes. VIN, engine number and
            // mileage are copied only when typed, so an emptied field keeps the car's previous
            // value.
            car.setCarNo(licenceView.getCarLicence());
            if (!TextUtils.isEmpty(vinEdit.getText())) {
                car.setVcode(vinEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(engineEdit.getText())) {
                car.setEcode(engineEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(mileageEdit.getText())) {
                car.setMileage(mileageEdit.getText().toString());
            }
            // Every successful save marks this car as the default car.
            car.setIsDefault(1); // 是否为默认车辆，1是默认
            submitCar();
        } catch (IllegalArgumentException exception) {
            // An empty argument array is passed, so the validation message is shown unchanged.
            ToastUtils.showToastFormatted(mContext, exception.getMessage(), new Object[0]);
        }
    }

    /**
     * 验证输入的内容
     *
     * @throws IllegalArgumentException 异常说明
     */
    protected void validateInput() throws IllegalArgumentException {

        // The checks run in this order and stop at the first failure, so only one message is
        // shown. Brand and sale model are judged from the displayed text, not from userCar.
        if (TextUtils.isEmpty(brandNameText.getText())) {
            throw new IllegalArgumentException(getString(R.string.please_choose_brand));
        }

        if (TextUtils.isEmpty(licenceView.getCarLicenseProvince())) {
            throw new IllegalArgumentException(getString(R.string.please_choose_province));
        }

        if (TextUtils.isEmpty(licenceView.getCarLicenseNumber())) {
            throw new IllegalArgumentException(getString(R.string.please_input_car_license_number));
        }

        if (TextUtils.isEmpty(saleModelText.getText())) {
            throw new IllegalArgumentException(getString(R.string.please_select_sale_model));
        }
    }


    /**
     * 提交车辆信息
     */
    protected void submitCar() {
        // Sends the userCar field, not a parameter. When saveCar is called from the save button
        // its argument is that same object.
        carPresenter.saveUserCar(userCar, new TwlCallback<UserCar>() {

            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                if (response != null) {
                    // When handleApiError returns true the error has been dealt with there.
                    // Otherwise only a non-negative code leads to onEditSucceeded. A null response
                    // is ignored.
                    if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                        return;
                    } else if (response.getCode() >= 0) {
                        onEditSucceeded(response.getInfo());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // Request failures show the message the callback supplies.
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    protected void onEditSucceeded(UserCar userCar) {
        // The parameter shadows the userCar field and holds the car returned by the server.
        ToastUtils.showToastResFormatted(mContext, R.string.edit_success, new Object[0]);
        // Opens the garage on the saved car (the id from the server response, so the response must carry a car).
        RouteHelper.openCarCenter(mContext, userCar.getId());
        // This screen closes after the garage opens, so back does not return to the edit form.
        finish();
    }

    /**
     * 根据车辆是否可编辑，更新页面各处的可编辑状态
     *
     * @param canEditCar   车辆是否可编辑
     * @param canEditBrand 品牌两级目录是否可编辑
     */
    private void updateEditState(boolean canEditCar, boolean canEditBrand) {

        // Whether the brand row can be clicked, and whether its arrow shows, follow canEditBrand.
        // The plate, VIN and engine inputs are enabled regardless.
        carBrandLayout.setEnabled(canEditBrand);
        canChooseBrandIcon.setVisibility(canEditBrand ? View.VISIBLE : View.GONE);
        licenceView.setEnabled(true);
        vinEdit.setEnabled(true);
        engineEdit.setEnabled(true);
    }

    /**
     * 启动拍照扫描
     */
    private void startCameraScan() {
        // Requests the camera permission at runtime. On grant it launches CameraActivity with
        // request code 1, whose result onActivityResult passes to handleScanResult; on denial it
        // only shows a toast.
        AndPermission.with(mContext)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Intent intent = new Intent(mContext, CameraActivity.class);
                        startActivityForResult(intent, 1);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastUtils.showToast(mContext, "该功能需要拍照权限！");
                    }
                })
                .start();
    }

    @Override
    public void onBackPressed() {
        // Both the system soft keyboard and the custom plate keyboard are closed before the
        // default back handling runs.
        hideKeyboard();
        licenceView.closeKeyboard();
        super.onBackPressed();
    }

    /**
     * @param
     * @return
     * @Description: 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard hides whichever view holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; a label and its surrounding layout map to the same action. The
        // start level for each picker is derived from userCar.getCarLevel(). Displacement uses
        // min(level+1, 3): level 0 gives 1 and level 4 gives 3. Year is capped at 4 and sale model
        // at 5 the same way. Engine model uses level+1 when that exceeds 5, otherwise 6: level 2
        // gives 6 and level 6 gives 7.
        int id = v.getId();
        if (id == R.id.layout_carCategory) {
            // The soft keyboard and the custom keyboard are both hidden before the category popup
            // is shown at the bottom of the window.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // 得到InputMethodManager的实例
            if (imm.isActive() && getCurrentFocus() != null) {
                // 如果开启
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
            }
            keyboardView.dismiss2();
            carCategoryPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.layout_carBrand) {
            // The brand picker starts at the level after the car's current one.
            RouteHelper.openCarModuleWithLevel(this, userCar, userCar.getCarLevel()+1, 5, new CallbackChoose(false));
        } else if (id == R.id.tv_displacement || id == R.id.layout_displacement) {
            //排量,排量最低层为3
            RouteHelper.openCarModuleWithLevel(this, userCar,
                    userCar.getCarLevel()+1 > 2 ? 3 : userCar.getCarLevel()+1, 5, new CallbackChoose(false));
        } else if (id == R.id.tv_Year || id == R.id.layout_year) {
            //年款,年款最低层为4
            RouteHelper.openCarModuleWithLevel(this, userCar,
                    userCar.getCarLevel()+1 > 3 ? 4 : userCar.getCarLevel()+1, 5, new CallbackChoose(false));
        } else if (id == R.id.tv_saleModel || id == R.id.layout_saleModel) {
            //销售流派,销售流派最低层为5
            RouteHelper.openCarModuleWithLevel(this, userCar,
                    userCar.getCarLevel()+1 > 4 ? 5 : userCar.getCarLevel()+1, 5, new CallbackChoose(false));
        } else if (id == R.id.layout_engineModel || id == R.id.tv_engineModel) {
            //发动机型号，至少从第6层开始
            RouteHelper.openCarModuleWithLevel(this, userCar,
                    userCar.getCarLevel()+1 > 5 ? userCar.getCarLevel()+1 : 6, 6, new CallbackChoose(false));
        } else if (id == R.id.layout_useTime || id == R.id.tv_useTime) {
            // The chosen month is written into userCar and the label by the dialog's confirm
            // button.
            showUseTimePicker();
        } else if (id == R.id.vinHelp) {
            showVinHintDialog();
        } else if (id == R.id.engineHelp) {
            showEngineHintDialog();
        } else if (id == R.id.car_rediscern) {
            // The re-discern button only closes this screen.
            finish();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("onActivityResult", "requestCode:" + requestCode);
        // Request codes: 1 is the camera scan, handled only on RESULT_OK. 2 is the album pick,
        // which is sent to crop whenever data is present, regardless of result code. 69 is the
        // crop result, saved only on RESULT_OK.
        switch (requestCode) {
            case 1: // 扫描结果
                if (RESULT_OK == resultCode) {
                    handleScanResult(data);
                }
                break;
            case 2: // 相册选择结果
                if (data == null) {
                    return;
                } else {
                    PhotoPicker.startCrop(this, data.getData());
                }
                break;
            case 69: // 裁剪结果
                if (RESULT_OK == resultCode) {
                    savePicture();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The Handler is created with the activity on the main thread. A sendEmptyMessage from
     * buildVehicleInfo is therefore handled later on that thread, after savePicture has returned.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Logging is disabled for every message, whatever its result.
            LogController.getInstance().disableLogging(mContext);
            boolean ok = false;
            switch (msg.what) {
                case 1: // 识别成功
                    // Recognition passes only for a driving permit with at least one of plate
                    // number, engine number or VIN non-empty. Example: a permit with only a VIN
                    // passes; one with all three empty fails.
                    if (vehicleInfo != null && vehicleInfo.isDrivingPermit()) {
                        if (!TextUtils.isEmpty(vehicleInfo.getCardNo()) || !TextUtils.isEmpty(vehicleInfo.getEngine_pn()) || !TextUtils.isEmpty(vehicleInfo.getVin())) {
                            ok = true;
                        }
                    }
                    if (ok) {
                        loadVipCardImage();
                        queryCarInfo();
                    } else {
                        showRecognizeFailDialog();
                    }
                    break;
                // Any other what value, including 7 and 8, counts as failure. buildVehicleInfo,
                // the only sender shown, sends 1.
                case 7:
                case 8:
                default:
                    showRecognizeFailDialog();
                    break;
            }
        }
    };

    /**
     * 保存车辆证件照片
     */
    private void savePicture() {
        // The crop output location is read from PhotoPicker's static field; a null URI means there
        // is nothing to save.
        final Uri photoUri = PhotoPicker.photoUri;
        if (photoUri == null) {
            return;
        }
        // 读取图片资源
        vipCardBitmap = ImageUtils.loadBitmapFromFile(photoUri.getPath());

        // If decoding fails a toast is shown and recognition does not start.
        if (vipCardBitmap == null) {
            ToastUtils.showToastFormatted(this, "获取图片出错", new Object[0]);
            return;
        }

        // 把图片写到本地
        try {
            // Writes the fixed file vip_card under the root directory, which loadVipCardImage
            // reads back. createNewFile returns false when the file already exists, and the stream
            // then overwrites it.
            File file = new File(FileUtils2.getRootDir() + "/vip_card");
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // Compressed as JPEG at quality 100.
            vipCardBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // Recognition starts only after the file is written; an IOException skips it and only
            // prints a stack trace.
            buildVehicleInfo();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理拍照扫描结果
     *
     * @param data
     */
    private void handleScanResult(Intent data) {
        // Reset first so data from an earlier scan is not reused. If data is null this empty
        // CarInfo remains, and the handler later reports failure because all its fields are empty.
        scannedCarInfo = new CarInfo();

        if (data == null) return;
        VehicleInfo vehicleInfo = (VehicleInfo) data.getSerializableExtra("vehicleInfo");
        if (vehicleInfo != null) {
            try {
                // The OCR bytes are decoded as GBK, trimmed and parsed as JSON into CarInfo. If
                // parsing throws, the empty CarInfo above stays. If fromJson returns null,
                // buildVehicleInfo later sends no message.
                String charInfo = new String(vehicleInfo.getCharInfo(), "gbk");
                charInfo = charInfo.trim();
                scannedCarInfo = JsonUtils.fromJson(charInfo, CarInfo.class);
                if (scannedCarInfo != null) {
                    LogUtils.info("CarCenterInfoActivity", scannedCarInfo.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The crop always starts on tmp.jpg under the root directory, even when parsing failed;
        // its result returns as request 69.
        PhotoPicker.startCrop(this, Uri.fromFile(new File(FileUtils2.getRootDir() + "/tmp.jpg")));
    }

    /**
     * 组装ocr信息，交给消息处理识别结果
     */
    private void buildVehicleInfo() {
        // A new VehicleInfo is built each time, but the message is sent only when scannedCarInfo
        // is non-null.
        vehicleInfo = new VehicleInfo();
        if (scannedCarInfo != null) {
            vehicleInfo.setName(scannedCarInfo.getName());
            vehicleInfo.setAddress(scannedCarInfo.getAddr());
            vehicleInfo.setUseCharace(scannedCarInfo.getUseCharacte());
            vehicleInfo.setRegisterdate(scannedCarInfo.getRegisterDate());
            vehicleInfo.setModel(scannedCarInfo.getModel());
            vehicleInfo.setVechieleType(scannedCarInfo.getVehicleType());
            vehicleInfo.setIssuaedate(scannedCarInfo.getIssueDate());
            vehicleInfo.setCardNo(scannedCarInfo.getCardNo());
            vehicleInfo.setVin(scannedCarInfo.getVin());
            vehicleInfo.setEngine_pn(scannedCarInfo.getEnginePN());
            // The permit flag is forced true, so the handler's decision rests only on plate, VIN
            // and engine number.
            vehicleInfo.setIsDrivingPermit(true);
            messageHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 使用ocr扫描后的车辆信息查询品牌级别
     */
    private void queryCarInfo() {
        //先保存ocr查询出来的信息
        userCar.setVcode(vehicleInfo.getVin());
        // The OCR values are stored before the lookup, so they stay in userCar even if it fails.
        // They appear in the form only when refreshView runs, which happens here only after a
        // successful lookup.
        userCar.setCarNo(vehicleInfo.getCardNo());
        userCar.setEcode(vehicleInfo.getEngine_pn());

        // Uses the screen's request tag, so onDestroy cancels this lookup as well.
        CarCategoryClient carCategoryClient = new CarCategoryClient("CarCenterInfoActivity");
        carCategoryClient.queryCarsByVin(userCar.getVcode(), new TwlCallback<List<CarRos>>() {
            @Override
            public void onSuccess(TwlResponse<List<CarRos>> response) {
                try {
                    // Only the first match is used. An empty or null list throws, and the catch
                    // swallows it, leaving the form unchanged.
                    CarRos carRos = response.getInfo().get(0);
                    List<CarCategory> carCategoryList = new ArrayList<>();
                    CarCategory tempCategory;
                    // The nesting makes the list a prefix of brand, model, displacement, year and
                    // sale model, at most five entries. Example: brand and model present but
                    // displacement null gives two entries, and year and sale model are not read
                    // even if present. Only the brand entry gets a logo.
                    if (carRos.getBrand() != null) {
                        tempCategory = new CarCategory();
                        tempCategory.setLogoImg(carRos.getBrand().getLogoImg());
                        tempCategory.setCarCategoryId(carRos.getBrand().getCarCategoryId());
                        tempCategory.setCarCategoryName(carRos.getBrand().getCarCategoryName());
                        carCategoryList.add(tempCategory);
                        if (carRos.getModels() != null) {
                            tempCategory = new CarCategory();
                            tempCategory.setCarCategoryId(carRos.getModels().getCarCategoryId());
                            tempCategory.setCarCategoryName(carRos.getModels().getCarCategoryName());
                            carCategoryList.add(tempCategory);
                            if (carRos.getDisplacement() != null) {
                                tempCategory = new CarCategory();
                                tempCategory.setCarCategoryId(carRos.getDisplacement().getCarCategoryId());
                                tempCategory.setCarCategoryName(carRos.getDisplacement().getCarCategoryName());
                                carCategoryList.add(tempCategory);

                                if (carRos.getProductYear() != null) {
                                    tempCategory = new CarCategory();
                                    tempCategory.setCarCategoryId(carRos.getProductYear().getCarCategoryId());
                                    tempCategory.setCarCategoryName(carRos.getProductYear().getCarCategoryName());
                                    carCategoryList.add(tempCategory);

                                    if (carRos.getSaleModel() != null) {
                                        tempCategory = new CarCategory();
                                        tempCategory.setCarCategoryId(carRos.getSaleModel().getCarCategoryId());
                                        tempCategory.setCarCategoryName(carRos.getSaleModel().getCarCategoryName());
                                        carCategoryList.add(tempCategory);
                                    }
                                }
                            }
                        }
                    }
                    // Replaces the whole category list, so picks made earlier on this page are
                    // lost.
                    userCar.setCarCategoryList(carCategoryList);
                    refreshView();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * 扫描后显示车辆证件照片
     */
    private void loadVipCardImage() {
        try {
            // Reads the file savePicture wrote. Only OutOfMemoryError is caught, and the decoded
            // bitmap also becomes the preview image.
            vipCardBitmap = BitmapFactory.decodeFile(FileUtils2.getRootDir() + "/vip_card");
            // The layout background is set to the result of addTextWatermark applied with a fixed
            // notice text.
            BitmapDrawable bd = new BitmapDrawable(ImageUtils.addTextWatermark(mContext, vipCardBitmap, "仅用于驾途通认证"));
            imageSelectLayout.setBackgroundDrawable(bd);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * @param
     * @Description: 显示控制证件默认背景
     */
    public void showLicenseCardBackground() {
        // Restores the default licence-card drawable; imageSelectLayout must already be assigned
        // by showScanGuide.
        imageSelectLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                R.drawable.user_img_xingshicard));
    }

    /**
     * 提示无法识别上传的照片
     */
    private void showRecognizeFailDialog() {
        // Confirming resets the scan state and restarts the camera flow; cancelling only closes
        // the dialog.
        ConfirmDialog2.create(this)
                .setTitleText("无法识别上传照片")
                .setContentText("请重新上传")
                .setAffirmText("请重新上传")
                .setCancelText("取消")
                .setAffirmListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Cleared so the preview shows nothing and the next scan starts with no
                        // earlier data.
                        vipCardBitmap = null;
                        scannedCarInfo = null;
                        showLicenseCardBackground();
                        startCameraScan();
                    }
                }).show();
    }

}
