/*
 * Edits one user car passed in as the "UserCar" extra: its model, mileage, road time and default
 * flag. bindCarData copies the car into the form and into the selected-id fields. The model picker
 * reports back through onActivityResult and the month dialog through UseTimePickedListener.
 * saveCar validates the form and copies it back into car. It then caches the car as JSON and opens
 * the maintenance page when signed out or flagged noLogin, or posts the car to the server for
 * SaveCarListener to handle. onBackPressed asks before leaving, and onDestroy cancels the save by
 * tag.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class CarInfoActivity extends BaseActivity implements View.OnClickListener
{
    List<BaoyangBean> baoyangList;
    ImageView         carImage;
    TextView          carNameView;
    TextView          carHintView;
    RelativeLayout    defaultLayout;
    EditText          mileageInput;
    TextView          useTimeView;
    ImageView         defaultCheck;
    Button            saveButton;
    RelativeLayout    carLayout;
    RelativeLayout    mileageLayout;
    RelativeLayout    useTimeLayout;
    UserCar           car;

    boolean           isBaoyang;
    boolean           fromHome;
    private boolean   noLogin;
    /**
     * 1 marks the default car and 0 does not; the default row toggles it, and it is sent as
     * "isDefault".
     */
    int               isDefault;

    /**
     * The car's original category id, sent to the model picker when the car has no two-category
     * id.
     */
    private Long      carCategoryId;
    /**
     * Replaced by bindCarData and by the model picker's result; saveCar refuses to save while
     * either id is 0.
     */
    private Long      selectedCategoryId = 0l;
    private Long      selectedTwoCategoryId = 0l;

    /**
     * Road time as year and zero-padded month joined by a dash, e.g. month 3 of year Y gives
     * "Y-03".
     */
    String            useTime;
    /**
     * Type 1 applies the same mileage and road-time checks as maintenance mode in saveCar, and
     * leads to the maintenance page after saving.
     */
    int               type;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_car_info, contentContainer);
        initIntentExtras();
        initViews(view);
        bindCarData();
    }

    protected void onDestroy()
    {
        QicheChaorenApplication.appService.cancelAll("CarInfoActivity");
        super.onDestroy();
    }
    
    /**
     * Never calls super, so back only leaves through the dialog's confirm button.
     */
    public void onBackPressed() {
        CommonDialog builder = new CommonDialog(context).build();
        builder.setMessage("是否放弃保存？");
        builder.setNegativeButton("取消" , new BackDialogCancelListener(this));
        
        builder.setPositiveButton("确定", new BackDialogConfirmListener(this));
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 1001 is the model picker: result 1051 carries the model text and both ids (0
        // when missing), and 1052 carries a year and month used as given, e.g. month 5 shows "/5"
        // and stores "-05".
        if (data != null && requestCode == 1001)
        {
            if (resultCode == 1051)
            {
                carHintView.setText(data.getStringExtra("cartype"));
                selectedCategoryId = data.getLongExtra("carCategoryId", 0l);
                selectedTwoCategoryId = data.getLongExtra("carCategoryIdType2", 0l);
                car.setCarHint(data.getStringExtra("cartype"));
            }
            if (resultCode == 1052)
            {
                useTimeView.setText(data.getIntExtra("year", 0) + "/" + data.getIntExtra("month", 0));
                useTime = String.format(java.util.Locale.US, "%d-%02d", data.getIntExtra("year", 0), data.getIntExtra("month", 0));
            }
        }else if(resultCode== 1501)
        {
            navigateToMyLoveCar();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.car_layout:
                Intent intent = new Intent(CarInfoActivity.this, CarYearInfoActivity.class);
                // Sends the two-category id when set, so the picker opens on the more specific
                // category.
                if(car.getTwoCategoryId() != 0) {
                    intent.putExtra("carCategoryId", car.getTwoCategoryId());
                }else{
                    intent.putExtra("carCategoryId", carCategoryId);
                }
                // a saved car's model is updated on the server by the picker
                if (car.getId() != 0) {
                    intent.putExtra("userCarId", String.valueOf(car.getId()));
                }
                startActivityForResult(intent, 1001);
                break;
            case R.id.use_time_layout:
                showUseTimePicker();
                break;
            case R.id.default_layout:
                StatisticsUtils.onEvent(this, "love_car_set_default", null, 0);
                // Flips between 1 and 0 and shows the check mark only for 1.
                if (isDefault == 1)
                {
                    isDefault = 0;
                    defaultCheck.setVisibility(View.GONE);
                } else
                {
                    isDefault = 1;
                    defaultCheck.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.save_button:
                saveCar();
                break;
        }
    }

    private void showUseTimePicker()
    {
        View timepickerView = getLayoutInflater().inflate(R.layout.timepicker, (ViewGroup)findViewById(R.id.timepickerlay));
        final DatePicker datePicker = (DatePicker) timepickerView.findViewById(R.id.datepicker);

        // hide the day column of the picker
        LinearLayout ll = (LinearLayout) ((ViewGroup) datePicker.getChildAt(0))
                .getChildAt(0);
        ll.findViewById(android.content.res.Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);

        // Allows dates from about 30 years ago up to now; the long literal keeps
        // 1000*60*60*24*10950 = 946,080,000,000 from overflowing int.
        datePicker.setMaxDate(System.currentTimeMillis());
        datePicker.setMinDate(System.currentTimeMillis() - (1000l*60*60*24 * (365 * 30)));
        DateTime t = new DateTime();
        // Opens the picker on the year before the current one.
        datePicker.updateDate(t.getYear()-1, t.getMonthOfYear(), 0);
        new AlertDialog.Builder(CarInfoActivity.this).setTitle(R.string.use_time).setView(timepickerView)
                .setPositiveButton("确定", new UseTimePickedListener(this, datePicker)).setNegativeButton("取消", null).show();
    }

    private void initIntentExtras()
    {
        // car must be present, because bindCarData reads it immediately.
        car = (UserCar) getIntent().getParcelableExtra("UserCar");
        isBaoyang = getIntent().getBooleanExtra("isBaoyang", false);
        fromHome = getIntent().getBooleanExtra("fromHome", false);
        noLogin = getIntent().getBooleanExtra("noLogin", false);
        type = getIntent().getIntExtra("type", 0);
        baoyangList = (List<BaoyangBean>) getIntent().getSerializableExtra("baoYangListTemp");

    }

    private void initViews(View rootView)
    {
        setTitle(getString(R.string.car_info));
        // Only entries from home get the change-car button.
        if(fromHome)
        {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("换车");
            rightButton.setOnClickListener(new CarInfoChangeCarListener(this));
        }

        carImage = (ImageView) rootView.findViewById(R.id.car_image);
        carNameView = (TextView) rootView.findViewById(R.id.car_name);
        carHintView = (TextView) rootView.findViewById(R.id.car_hint);
        defaultLayout = (RelativeLayout) rootView.findViewById(R.id.default_layout);
        mileageInput = (EditText) rootView.findViewById(R.id.mileage_input);
        useTimeView = (TextView) rootView.findViewById(R.id.use_time);
        defaultCheck = (ImageView) rootView.findViewById(R.id.default_check);
        saveButton = (Button) rootView.findViewById(R.id.save_button);

        carLayout = (RelativeLayout) rootView.findViewById(R.id.car_layout);
        mileageLayout = (RelativeLayout) rootView.findViewById(R.id.mileage_layout);
        useTimeLayout = (RelativeLayout) rootView.findViewById(R.id.use_time_layout);
    }

    /**
     * Passes on both mode flags and finishes, so back does not return to this form.
     */
    final void navigateToMyLoveCar()
    {
        Intent intent = new Intent(context, MyLoveCarActivity.class);
        intent.putExtra("isBaoyang", isBaoyang);
        intent.putExtra("fromHome", fromHome);
        startActivity(intent);
        finish();
    }

    private void bindCarData()
    {
        carCategoryId = car.getCarCategoryId();
        useTime = car.getUseTime();
        selectedCategoryId = car.getCarCategoryId();
        selectedTwoCategoryId = car.getTwoCategoryId();
        carNameView.setText(car.getCarCategoryName());
        // Hint, mileage and road time are written only when non-empty, so the layout's own
        // placeholders remain otherwise.
        if (!PriceFormatter.isEmpty(car.getCarHint())) carHintView.setText(car.getCarHint());
        if (!PriceFormatter.isEmpty(car.getMileage())) mileageInput.setText(car.getMileage());
        if (!PriceFormatter.isEmpty(car.getUseTime())) useTimeView.setText(com.lordera.qichechaoren.framework.util.DateUtil.formatDate(car.getUseTime(), "yyyy/M"));
        // A car that is already the default hides the default row, so it cannot be unset here.
        if (car.getIsDefault() == 1)
        {
            isDefault = 1;
            defaultLayout.setVisibility(View.GONE);
        } else
        {
            isDefault = 0;
        }

        ImageLoadUtil.loadImage(context, car.getCarPic(), carImage);

        // Maintenance mode also hides the default row; a car with id 0 gets the shorter button
        // label.
        if (isBaoyang)
        {
            defaultLayout.setVisibility(View.GONE);
            saveButton.setText("保存并查看需保养项目");
            setTitle("完善里程信息");

            if (car.getId() == 0)
            {
                defaultLayout.setVisibility(View.GONE);
                saveButton.setText("查看需保养项目");
                setTitle("完善里程信息");
            }
        }

        // Clicks are enabled only after the form is filled.
        carLayout.setOnClickListener(this);
        mileageLayout.setOnClickListener(this);
        useTimeLayout.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    private void saveCar()
    {

        // Both ids must be non-zero for any save; the two-category id is also checked for null.
        if (selectedCategoryId == 0 || selectedTwoCategoryId == null || selectedTwoCategoryId == 0)
        {
            ToastUtils.showShortToast(context, "车型信息不能为空");
            return;
        }
        if (isBaoyang || type == 1)
        {
            // Equal ids count as an incomplete model; CarCategoryActivity sets both ids to the
            // same row id, so such a car needs the picker first.
            if(selectedCategoryId.equals(selectedTwoCategoryId)){
                ToastUtils.showShortToast(context, "请完善车型信息");
                return;
            }

            if (PriceFormatter.isEmpty(mileageInput.getText().toString().trim()))
            {
                ToastUtils.showShortToast(context, "行驶里程不能为空");
                return;
            }

            if (PriceFormatter.isEmpty(useTime))
            {
                ToastUtils.showShortToast(context, "上路时间不能为空");
                return;
            }
        }	
        
        car.setCarCategoryId(selectedCategoryId);
        car.setTwoCategoryId(selectedTwoCategoryId);
        car.setMileage(mileageInput.getText().toString().trim());
        
        // A literal "null" string is treated as no road time and sent as "".
        if(TextUtils.isEmpty(useTime) || "null".equals(useTime)){
            useTime = "";
        }
        car.setUseTime(useTime);
        car.setIsDefault(isDefault);

        Map<String, String> params = new HashMap<String, String>();
        // Only a car that already has an id sends "userCarId".
        if (car.getId() != 0)
        {
            params.put("userCarId", car.getId() + "");
        }

        params.put("categoryId", selectedCategoryId + "");
        params.put("twoCategoryId", selectedTwoCategoryId+"");
        params.put("mileage", mileageInput.getText().toString().trim() + "");
        params.put("roadTime", useTime);
        params.put("isDefault", isDefault + "");

        
        // Both local branches cache the car as JSON under the same key; only the noLogin branch
        // also passes fromHome true.
        if(noLogin)
        {
            CacheUtils.putString(context, "SAVE_MY_CARS_TMPE", new Gson().toJson(car));
            Intent intent = new Intent(this, BaoyangActivity.class);
            intent.putExtra("chooseCar", car);
            intent.putExtra("fromHome",true);
            startActivity(intent);
            finish();
        } else if(QicheChaorenApplication.getInstance().isLoggedIn()){
        
        GsonRequest gsonRequest = new GsonRequest(1,
                ApiUrls.SAVE_USER_CAR_OLD, params,
                new SaveCarType(this).getType(), new SaveCarListener(
                        this), new SaveCarErrorListener(this));
        gsonRequest.setTag("CarInfoActivity");
        QicheChaorenApplication.appService.add(gsonRequest);
        }else{
            CacheUtils.putString(context, "SAVE_MY_CARS_TMPE", new Gson().toJson(car));
            Intent intent = new Intent(context, BaoyangActivity.class);
            intent.putExtra("chooseCar", car);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Has no action of its own; the user simply stays on the form.
     */
    static class BackDialogCancelListener implements View.OnClickListener {
        BackDialogCancelListener(CarInfoActivity activity) {
        }

        @Override
        public void onClick(View v) {
        }
    }

    /** Leaving without saving. */
    static class BackDialogConfirmListener implements View.OnClickListener {
        private final CarInfoActivity activity;

        BackDialogConfirmListener(CarInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /** "换车": the garage, once signed in (a sign-in started here comes back as result 1501). */
    static class CarInfoChangeCarListener implements View.OnClickListener {
        private final CarInfoActivity activity;

        CarInfoChangeCarListener(CarInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Goes straight to the garage when already signed in; otherwise a sign-in is started
            // with request code 1500.
            if (QicheChaorenApplication.getInstance().checkLoginForResult(activity, 1500)) {
                activity.navigateToMyLoveCar();
            }
        }
    }

    /** The month picked is the car's road time. */
    static class UseTimePickedListener implements android.content.DialogInterface.OnClickListener {
        private final CarInfoActivity activity;
        private final DatePicker datePicker;

        UseTimePickedListener(CarInfoActivity activity, DatePicker datePicker) {
            this.activity = activity;
            this.datePicker = datePicker;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            int year = datePicker.getYear();
            // DatePicker months are zero-based, so getMonth 2 becomes 3, shown as "Y/3" and stored
            // as "Y-03".
            int month = datePicker.getMonth() + 1;
            activity.useTimeView.setText(year + "/" + month);
            activity.useTime = String.format(java.util.Locale.US, "%d-%02d", year, month);
        }
    }

    static class SaveCarType extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.response.BaseResponse<Object>> {
        SaveCarType(CarInfoActivity activity) {
        }
    }

    /** Saved: a default car becomes the session's car; the maintenance flow goes on to the car's maintenance page. */
    static class SaveCarListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.response.BaseResponse<Object>> {
        private final CarInfoActivity activity;

        SaveCarListener(CarInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.response.BaseResponse<Object> response) {
            // Any non-zero status is a failure and leaves the form open.
            if (response.getStatus() != 0) {
                activity.handleFailure(response);
                return;
            }
            activity.handleSuccess(response, "保存成功");
            // Only a car marked default replaces the cached user car.
            if (activity.isDefault == 1) {
                CacheUtils.saveUserCar(activity, activity.car);
            }
            if (activity.isBaoyang || activity.type == 1) {
                Intent intent = new Intent(activity, BaoyangActivity.class);
                intent.putExtra("chooseCar", activity.car);
                activity.startActivity(intent);
            }
            // Finishes in both cases, so back from the maintenance page skips this form.
            activity.finish();
        }
    }

    static class SaveCarErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarInfoActivity activity;

        SaveCarErrorListener(CarInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Only a toast is shown; the form stays open so the user can save again.
            ToastUtils.showShortToast(activity, "网络异常，请稍后重试");
        }
    }
}
