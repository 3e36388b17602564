/*
 * Screen that collects extra details for a car (category, query cities, mileage, first-use month
 * and the query fields) and then runs a violation query for it. onCreate reads a UserCar from the
 * intent, wires the views, and fills them from that car and from the city rule looked up by its
 * plate number. That UserCar is the shared state: the popup, the date dialog and the
 * CitySelectedEvent handler update it or its views, and the save button copies view values and the
 * ViolationParamsComposite's car into it before CarModelService is called. Skipping, by the
 * top-right button or by back plus a confirm dialog, opens the car page instead.
 */
package com.lordera.qichechaoren.car.center;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.lordera.qichechaoren.car.illegal.IllegalRuleService;
import com.lordera.qichechaoren.car.illegal.impl.IllegalRuleServiceImpl;
import com.lordera.qichechaoren.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.car.illegal.bean.IllegalRuleParams;
import com.lordera.qichechaoren.car.model.CarModelService;
import com.lordera.qichechaoren.car.model.CarModelServiceImpl;
import com.lordera.qichechaoren.framework.event.CitySelectedEvent;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.violation.ui.ViolationParamsComposite;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import de.greenrobot.event.EventBus;

/**
 * Serves as its own listener for both view clicks and the skip dialog's buttons, through the two
 * onClick overloads near the end.
 */
public class ViolationSupplementActivity extends BaseActivity implements
        DialogInterface.OnClickListener, View.OnClickListener {

    @Bind(R.id.tv_car_category_tip)
    TextView mTvCarCategoryTip;
    @Bind(R.id.tv_car_category)
    TextView mTvCarCategory;
    @Bind(R.id.iv_can_choose_category)
    ImageView mIvCanChooseCategory;
    @Bind(R.id.car_category)
    View mLayoutCarCategory;

    @Bind(R.id.tv_query_city_tip)
    TextView mTvQueryCityTip;
    @Bind(R.id.tv_query_city)
    TextView mTvQueryCity;
    @Bind(R.id.iv_canQuery)
    ImageView mIvCanQuery;
    @Bind(R.id.query_city)
    View mLayoutQueryCity;

    /**
     * Not null once readIntent has run; every handler reads or writes this one instance, and it is
     * what queryIllegal sends.
     */
    UserCar userCar;
    /**
     * Built once in setupPopupWindow and shown by the car_category click; its items write the
     * category text and tag.
     */
    PopupWindow popupWindow;
    @Bind(R.id.tv_his_km_tip)
    TextView mTvTravelKmTip;
    @Bind(R.id.et_his_km)
    EditText mEtTravelKm;
    @Bind(R.id.tv_km_unit)
    TextView mTvKmUnit;
    @Bind(R.id.his_km)
    View mLayoutTravelKm;
    @Bind(R.id.tv_use_time_tip)
    TextView mTvUseTimeTip;
    @Bind(R.id.tv_use_time)
    TextView mTvUseTime;
    @Bind(R.id.use_car_time)
    View mLayoutUseTime;
    @Bind(R.id.violation_params)
    ViolationParamsComposite mViolationParams;
    @Bind(R.id.btn_save_and_query)
    Button mBtnSaveAndQuery;

    /**
     * Both services receive this class's simple name, the same string onDestroy passes to
     * appService.cancelAll.
     */
    private IllegalRuleService illegalRuleService = new IllegalRuleServiceImpl(
            ViolationSupplementActivity.class.getSimpleName());
    private CarModelService carModelService = new CarModelServiceImpl(
            ViolationSupplementActivity.class.getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding has to follow inflation, because the ids are looked up inside contentContainer,
        // which only holds them after this call.
        getLayoutInflater().inflate(R.layout.activity_violation_supplement,
                contentContainer);
        ButterKnife.bind(this, contentContainer);

        EventBus.getDefault().register(this);

        // readIntent comes first because setupViews reads userCar's params; loadData comes last
        // because it fills views that setupViews has already initialised.
        readIntent();
        setupViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The view fields are cleared and the EventBus subscription dropped before the superclass
        // teardown, so no later onEvent call can reach this activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        QicheChaorenApplication.appService.cancelAll(ViolationSupplementActivity.class.getSimpleName());

        super.onDestroy();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Null when the extra is absent; a new car is used then, so setupViews has one to read.
        userCar = intent.getParcelableExtra("userCar");
        if (userCar == null) {
            userCar = new UserCar();
        }
    }

    private void setupViews() {
        setTitle(R.string.car_info);

        /* 设置右上角[跳过]按钮 */
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.skip);
        rightButton.setOnClickListener(this);

        mLayoutCarCategory.setOnClickListener(this);
        // Starts on the fossil-fuel label with tag "02", the same pair the popup's first item
        // sets, so checkCarCategory finds a tag even if the popup is never opened.
        mTvCarCategory.setText(R.string.fossil_fuel);
        mTvCarCategory.setTag("02");

        setupPopupWindow();

        mLayoutQueryCity.setOnClickListener(this);

        mViolationParams.setNeedCheck(true);
        /*
         * 第一次进来时，设置查询参数；选择了城市规则后，通
         * 过mViolationParams.setUserCar()重新设置
         */
        mViolationParams.setBeforeParams(userCar.getIllegalRuleParams());

        mLayoutUseTime.setOnClickListener(this);

        mBtnSaveAndQuery.setOnClickListener(this);
    }

    private void setupPopupWindow() {
        View contentView = getLayoutInflater().inflate(
                R.layout.popup_window_car_category, null);
        // Each popup item dismisses the window and then writes a label plus the matching tag;
        // submitAndQuery reads only the tag.
        contentView.findViewById(R.id.fossil_fuel_car)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        mTvCarCategory.setText(R.string.fossil_fuel);
                        mTvCarCategory.setTag("02");
                    }
                });

        contentView.findViewById(R.id.new_energy_car)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        mTvCarCategory.setText(R.string.new_energy);
                        mTvCarCategory.setTag("01");
                    }
                });

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOutsideTouchable(true);
        // PopupWindow honours outside touches only when a background drawable is set, so a fully
        // transparent one is given instead of none.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.AnimBottomPopup);
    }

    private void loadData() {
        fillCarInfo();
    }

    private void fillCarInfo() {
        if (userCar == null) {
            userCar = new UserCar();
        }

        // Empty values are skipped, so the layout's default text stays in place for a car without
        // mileage or use time.
        if (!TextUtils.isEmpty(userCar.getMileage())) {
            mEtTravelKm.setText(userCar.getMileage());
        }

        if (!TextUtils.isEmpty(userCar.getUseTime())) {
            mTvUseTime.setText(PriceFormatter.formatDateYmd(userCar.getUseTime()));
            // The view shows the formatted date while the tag keeps the raw string, and the tag is
            // what submitAndQuery saves back.
            mTvUseTime.setTag(userCar.getUseTime());
        }

        // 车牌号属于虚拟车的查询城市规则
        String carNo = userCar.getCarNo();
        // Only the one rule found for this plate number is applied, through the varargs form of
        // applyCityRules.
        IllegalCityRule rule = illegalRuleService.getCityRule(carNo);
        applyCityRules(rule);
    }

    /**
     * @param rule 更新车辆的可查询的车辆的规则
     */
    private void applyCityRules(IllegalCityRule... rule) {
        // The varargs array is wrapped in a new ArrayList, so one rule becomes a one-element list;
        // a null rule becomes a list holding a single null entry.
        userCar.setCityList(new ArrayList<>(Arrays.asList(rule)));
        mTvQueryCity.setText(userCar.getCityListString());

        // The params are read after the city list has been replaced, and the composite receives
        // them before it receives the car.
        IllegalRuleParams params = userCar.getIllegalRuleParams();
        mViolationParams.setParams(params);
        mViolationParams.setUserCar(userCar);
    }

    private void applyCityList(List<IllegalCityRule> ruleList) {
        // Unlike applyCityRules, the list from the event is handed straight to setCityList without
        // building a new list first.
        userCar.setCityList(ruleList);
        mTvQueryCity.setText(userCar.getCityListString());

        IllegalRuleParams params = userCar.getIllegalRuleParams();
        mViolationParams.setParams(params);
        mViolationParams.setUserCar(userCar);
    }

    private void showSkipDialog() {
        // The dialog's buttons come back to onClick(DialogInterface, int) in this activity; only
        // the positive one does anything.
        ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(getString(R.string.add_firstly_tip)).setPositiveText(
                getString(R.string.skip)).setNegativeText(getString(R.string.cancel)).setClickListener(this).build();
        FragmentManager fm = getSupportFragmentManager();
        VdsAgent.showDialogFragment(dialog,fm,"SkipDialog");
    }

    private void showDatePicker() {
        View view = getLayoutInflater().inflate(R.layout.date_picker, null);
        final DatePicker picker = (DatePicker) view.findViewById(R.id.date_picker);
        // 隐藏DatePicker的日期控件
        LinearLayout ll = (LinearLayout) ((ViewGroup) picker.getChildAt(0)).getChildAt(0);
        ll.getChildAt(2).setVisibility(View.GONE);

        // 最大日期为当天，最小时间为30年前
        picker.setMaxDate(System.currentTimeMillis());
        // 31536000000 ms is 365 days, so thirty of them leave out leap days and the lower limit
        // lands about a week after the date exactly thirty calendar years back.
        picker.setMinDate(System.currentTimeMillis() - 31536000000L * 30);
        DateTime dateTime = new DateTime();
        // Android中默认月比实际真实月份要小1，另，这里处理成日期为一年当中任意一天
        picker.updateDate(dateTime.getYear() - 1, dateTime.getMonthOfYear(), 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(ViolationSupplementActivity.this)
                .setTitle(R.string.choose_use_time).setView(view)
                .setPositiveButton(getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // DatePicker months run from 0 to 11, hence the + 1 before
                                // formatting.
                                int year = picker.getYear();
                                int month = picker.getMonth() + 1;
                                // The month is zero-padded. March 2019 shows "2019-03" and is
                                // tagged "2019-03-01".
                                String monthText = (month < 10 ? "0" : "") + month;
                                mTvUseTime.setText(year + "-" + monthText);

                                // 使用时间格式为"yyyy-MM-dd",日为1号，为了方便传递给后台，处理成一年当中任意一天
                                mTvUseTime.setTag(year + "-" + monthText + "-01");

                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), null);
        VdsAgent.showAlertDialogBuilder(builder);
    }

    private void submitAndQuery() {
        // Validation failures are raised as IllegalArgumentException and shown as a toast with the
        // exception's message, leaving the screen open.
        try {
            checkCarCategory();
            userCar.setCarType((String) mTvCarCategory.getTag());

            /* 添加虚拟车时不选择类型，默认设置为燃油车 */
            if (TextUtils.isEmpty(userCar.getCarType())) {
                userCar.setCarType("02");
            }

            // When the composite gives no car, none of the fields below is saved and no query is
            // made.
            UserCar uCar = mViolationParams.getUserCar();
            if (uCar != null) {
                copyVehicleInfo(uCar);

                if (!TextUtils.isEmpty(mEtTravelKm.getText())) {
                    userCar.setMileage(mEtTravelKm.getText().toString());
                }

                // The check is on the visible text but the saved value is the tag, set either by
                // fillCarInfo or by the date dialog.
                if (!TextUtils.isEmpty(mTvUseTime.getText())) {
                    // 使用时间格式为"yyyy-MM-dd",日为1号，为了方便传递给后台，处理成一年当中任意一天
                    userCar.setUseTime((String) mTvUseTime.getTag());
                }
                queryIllegal();
            }
        } catch (IllegalArgumentException e) {
            ToastUtils.show(this, e.getMessage());
        }
    }

    // 把新车辆信息赋值到原车辆中
    private void copyVehicleInfo(UserCar uCar) {
        if (!TextUtils.isEmpty(uCar.getVcode())) {
            userCar.setVcode(uCar.getVcode());
        }

        if (!TextUtils.isEmpty(uCar.getEcode())) {
            userCar.setEcode(uCar.getEcode());
        }

        if (!TextUtils.isEmpty(uCar.getIdnum())) {
            userCar.setIdnum(uCar.getIdnum());
        }

        if (!TextUtils.isEmpty(uCar.getOwner())) {
            userCar.setOwner(uCar.getOwner());
        }

        if (!TextUtils.isEmpty(uCar.getRegcertCode())) {
            userCar.setRegcertCode(uCar.getRegcertCode());
        }
    }

    private void queryIllegal() {
        // Only onQuerySuccess acts, by finishing the screen; on error the activity stays open, and
        // the start and finish callbacks do nothing.
        carModelService.queryIllegal(userCar,
                new CarModelService.OnQueryIllegalListener() {
                    @Override
                    public void onQueryStart(final UserCar uCar) {
                    }

                    @Override
                    public void onQuerySuccess(UserCar uCar) {
                        finish();
                    }

                    @Override
                    public void onQueryError(Throwable error) {
                    }

                    @Override
                    public void onQueryFinish(boolean success) {
                    }
                });
    }

    private void checkCarCategory() {
        String carType = (String) mTvCarCategory.getTag();
        // An empty or missing tag stops submitAndQuery before any field of userCar is changed.
        if (TextUtils.isEmpty(carType)) {
            throw new IllegalArgumentException("请选择车辆类型");
        }
    }

    /* 更新所选的查询城市规则 */
    public void onEvent(CitySelectedEvent event) {
        // EventBus calls this by its onEvent name once onCreate has registered the activity; the
        // cities are converted by IllegalRuleServiceImpl.oldRules before being applied.
        applyCityList(IllegalRuleServiceImpl.oldRules(event.cities));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        switch (v.getId()) {
            case R.id.base_right: /* 跳过 */
                // The skip path opens the car page for this car's id and closes the screen without
                // saving anything.
                OrderNavigator.openCarPage(this, userCar.getId());
                finish();
                break;
            case R.id.car_category:
                PopupWindow popupWindow = this.popupWindow;
                View rootView = getWindow().getDecorView();
                // Shown at the bottom of the decor view, so it spans the full window width given
                // by MATCH_PARENT.
                VdsAgent.showAtLocation(popupWindow,rootView, Gravity.BOTTOM,0,0);
                break;
            case R.id.query_city:
                // Passes the current list to the city picker; the choice comes back through
                // CitySelectedEvent rather than an activity result.
                OrderNavigator.openCitySelect(this, userCar.getCityList());
                break;
            case R.id.use_car_time:
                showDatePicker();
                break;
            case R.id.btn_save_and_query:
                submitAndQuery();
                break;
        }
    }

    /* 点击返回键时弹出跳过确认框 */
    @Override
    public void onBackPressed() {
        showSkipDialog();
    }

    /* 跳过提示Dialog的点击事件 */
    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this,dialog,which);
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                OrderNavigator.openCarPage(this, userCar.getId());
                // Calls the superclass directly, because this class's onBackPressed would only
                // show the dialog again.
                super.onBackPressed();
                break;
            default:
                break;
        }
    }
}
