/*
 * Shows a form that adds a car to a violation query or edits a saved car, then posts it to the
 * server. onCreate binds the views, loads the plate-to-city map and city list, reads the mode and
 * car from the intent, and fills and wires the views, in that order because each step reads what
 * the previous one set. Choosing a city, or deriving one from the plate in checkCity, shows only
 * the input rows that city's params require. validateInput checks those rows, and fillParams
 * copies non-empty inputs into the request map and, when editing, into carInfo.
 */
package com.lordera.qichechaoren.activity.VehicleViolation;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.activity.CityCategoryActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.ViolationCarInfoBean;
import com.lordera.qichechaoren.bean.ViolationCity;
import com.lordera.qichechaoren.constant.ApiConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.BlurUtils;
import com.lordera.qichechaoren.utils.CacheUtil;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.ScreenUtils;
import com.lordera.qichechaoren.utils.ToastUtil;
import com.lordera.qichechaoren.widget.DialogBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑车辆或查询车辆界面
 */
public class QueryCarEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 2 为添加车辆，3 为编辑车辆
     */
    int titleStyle;
    /**
     * Label passed to buildHint for the engine-number row, in both checkCity and applyCity.
     */
    private final String engineLabel = "发动机号";
    /**
     * Label for the frame-number row, used the same way as engineLabel.
     */
    private final String frameLabel = "车架号";
    /**
     * 与车牌省份简称拼成查询城市的键
     */
    char plateLetter;
    /**
     * 当前选中的城市
     */
    private ViolationCity selectedCity;
    /**
     * 根据用户选择城市拼成的json字符串
     */
    private String cityJson;

    /**
     * Root of the form. The bottom popups are shown anchored to it, and hideKeyboard takes its
     * window token.
     */
    @Bind(R.id.l_car_parent) LinearLayout mLParent;
    @Bind(R.id.tv_car_type) TextView mTvCarType;
    @Bind(R.id.l_car_type) RelativeLayout mLlCarType;
    @Bind(R.id.tv_car_province) TextView mTvCarProvince;
    @Bind(R.id.et_car_license) EditText mEtCarLicense;
    @Bind(R.id.tv_car_city) TextView mTvCarCity;
    @Bind(R.id.l_car_city) RelativeLayout mLlCarCity;
    @Bind(R.id.et_car_engine) EditText mEtCarEngine;
    @Bind(R.id.l_car_engine) RelativeLayout mLlCarEngine;
    @Bind(R.id.et_car_frame_num) EditText mEtCarFrameNum;
    @Bind(R.id.l_car_frame_num) RelativeLayout mLlCarFrameNum;
    @Bind(R.id.et_idnum) EditText mEtIdnum;
    @Bind(R.id.rl_idnum) RelativeLayout mRlIdnum;
    @Bind(R.id.et_owner) EditText mEtOwner;
    @Bind(R.id.rl_owner) RelativeLayout mRlOwner;
    @Bind(R.id.et_uname) EditText mEtUname;
    @Bind(R.id.rl_uname) RelativeLayout mRlUname;
    @Bind(R.id.et_pwd) EditText mEtPwd;
    @Bind(R.id.rl_pwd) RelativeLayout mRlPwd;
    @Bind(R.id.et_regcertcode) EditText mEtRegcertcode;
    @Bind(R.id.rl_regcertcode) RelativeLayout mRlRegcertcode;
    @Bind(R.id.et_tianjing_uname) EditText mEtTianJingUname;
    @Bind(R.id.rl_tianjing_uname) RelativeLayout mRlTianJingUname;
    @Bind(R.id.et_tianjing_pwd) EditText mEtTianJingPwd;
    @Bind(R.id.rl_tianjing_pwd) RelativeLayout mRlTianJingPwd;
    @Bind(R.id.et_taizhou_uname) EditText mEtTaiZhouUname;
    @Bind(R.id.rl_taizhou_uname) RelativeLayout mRlTaiZhouUname;
    @Bind(R.id.et_taizhou_pwd) EditText mEtTaiZhouPwd;
    @Bind(R.id.rl_taizhou_pwd) RelativeLayout mRlTaiZhouPwd;
    @Bind(R.id.et_jinan_uname) EditText mEtJiNanUname;
    @Bind(R.id.rl_jinan_uname) RelativeLayout mRlJiNanUname;
    @Bind(R.id.et_jinan_pwd) EditText mEtJiNanPwd;
    @Bind(R.id.rl_jinan_pwd) RelativeLayout mRlJiNanPwd;
    @Bind(R.id.bt_save_query) Button mBtSaveQuery;
    @Bind(R.id.tv_hint_engin) TextView mTvHintEngin;
    @Bind(R.id.tv_hint_carframe) TextView mTvHintCarframe;
    @Bind(R.id.tv_hint_regcercode) TextView mTvHintRegcerCode;
    @Bind(R.id.tv_hint_taizhou_uname) TextView mTvHintTaiZhouUname;
    @Bind(R.id.tv_hint_taizhou_pwd) TextView mTvHintTaiZhouPwd;
    @Bind(R.id.tv_hint_tianjing_uname) TextView mTvHintTianJingUname;
    @Bind(R.id.tv_hint_tianjing_pwd) TextView mTvHintTianJingPwd;
    @Bind(R.id.tv_hint_jinan_uname) TextView mTvHintJinNanUname;
    @Bind(R.id.tv_hint_jinan_pwd) TextView mTvHintJiNanPwd;

    /**
     * Holds the small and large car choices. Both items send their clicks to onClick, which sets
     * carType and dismisses this popup.
     */
    private PopupWindow carTypePopup;
    /**
     * Built by initProvincePopup, where each child of its grid gets a ProvinceItemListener holding
     * this activity.
     */
    PopupWindow provincePopup;
    /**
     * Built once in initTipPopup; its confirm and register items get listeners that hold this
     * activity.
     */
    PopupWindow tipPopup;
    ImageView hintImage;
    AlertDialog imageDialog;
    /**
     * 编辑时从intent传入的车辆对象
     */
    ViolationCarInfoBean carInfo;
    /**
     * 车牌前缀与城市名的对应表
     */
    private JSONObject configJson;

    /**
     * Filled by loadConfig and left null if parsing fails. initIntentData, checkCity and applyCity
     * all loop over it, matching entries by areaName.
     */
    private List<ViolationCity> cities;
    /**
     * 1 为小型汽车（cartype 02），2 为大型汽车（cartype 01）
     */
    private int carType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the inherited mContainer, and ButterKnife binds against that
        // inflated view rather than the activity's content view.
        View v = getLayoutInflater().inflate(R.layout.activity_querycar, mContainer);
        ButterKnife.bind(this, v);

        // loadConfig must come first because initIntentData matches the saved city against cities.
        // initViews comes last because it needs the carInfo that initIntentData reads.
        loadConfig();
        initIntentData();
        initViews();
    }

    /**
     * Every back press goes to the confirmation dialog instead of finishing the activity; leaving
     * the screen is up to that dialog's listeners.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * With no intent this returns at once and titleStyle stays 0. No title is set, initViews
     * treats the form as add mode, and onSubmit matches neither case, so nothing is sent.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The mode defaults to 2 (add) when the extra is absent. Only 3 loads a car, so any other
        // value leaves carInfo null and sets no title.
        titleStyle = intent.getIntExtra("KEY_VIOLA_TITLE_STYLE", 2);
        switch (titleStyle) {
            case 2:
                setTitle("添加车辆");
                break;
            case 3:
                setTitle("编辑车辆");
                String jsonCar = intent.getStringExtra("KEY_VIOLA_CAR_INFO");
                // The car arrives as a JSON string. Gson returns null for a null string, in which
                // case carInfo stays null and initViews skips prefilling.
                carInfo = new Gson().fromJson(jsonCar, ViolationCarInfoBean.class);
                break;
        }

        // startPager 2 opens the city picker at once with request code 223. The city row uses the
        // same code, so onActivityResult handles both. The saved-city lookup below is skipped in
        // this case.
        if (intent.getIntExtra("startPager", -1) == 2) {
            Intent data = new Intent(QueryCarEditActivity.this, CityCategoryActivity.class);
            data.putExtra("startPager", 2);
            startActivityForResult(data, 223);
        } else if (titleStyle == 3) {
            // In edit mode the car's city field is a JSON object. Its name is matched against
            // cities so that selectedCity is set before the user changes anything.
            try {
                JSONObject tempJson = new JSONObject(carInfo.getCity());
                String city = tempJson.getString("name");
                for (ViolationCity c : cities) {
                    if (TextUtils.equals(city, c.areaName)) {
                        selectedCity = c;
                        break;
                    }
                }
            } catch (JSONException e) {
                LogUtils.error("QueryCarEditActivity", "getIntentData jsonexception :" + e);
            } catch (Exception e) {
                LogUtils.error("QueryCarEditActivity", "getIntentData exception :" + e);
            }
        }
    }

    private void initViews() {
        if (carInfo != null) {
            // cartype "02" maps to carType 1 (small) and "01" to 2 (large). Any other code keeps
            // the default 1 and leaves the type label as laid out.
            if (TextUtils.equals("02", carInfo.getCartype())) {
                mTvCarType.setText("小型汽车");
                carType = 1;
            } else if (TextUtils.equals("01", carInfo.getCartype())) {
                mTvCarType.setText("大型汽车");
                carType = 2;
            }
            // carno is split into its first character and the rest. For example, a province
            // character followed by "A12345" puts that character in the province view and "A12345"
            // in the license field. carno must be non-empty here.
            mTvCarProvince.setText(carInfo.getCarno().substring(0, 1));
            mEtCarLicense.setText(carInfo.getCarno().substring(1));
            try {
                // The city is read back from the same {id, name} JSON that applyCity writes into
                // cityJson.
                JSONObject tempJson = new JSONObject(carInfo.getCity());
                String cityString = tempJson.getString("name");
                mTvCarCity.setText(cityString);
            } catch (JSONException e) {
                LogUtils.error("QueryCarEditActivity", e.toString());
            }
            // Each optional row is shown only when the saved car has a value for it; otherwise it
            // keeps its layout visibility. checkCity and applyCity change visibility later.
            if (!TextUtils.isEmpty(carInfo.getEcode())) {
                mLlCarEngine.setVisibility(View.VISIBLE);
                mEtCarEngine.setText(carInfo.getEcode());
            }
            if (!TextUtils.isEmpty(carInfo.getVcode())) {
                mLlCarFrameNum.setVisibility(View.VISIBLE);
                mEtCarFrameNum.setText(carInfo.getVcode());
            }
            if (!TextUtils.isEmpty(carInfo.getIdnum())) {
                mRlIdnum.setVisibility(View.VISIBLE);
                mEtIdnum.setText(carInfo.getIdnum());
            }
            if (!TextUtils.isEmpty(carInfo.getOwner())) {
                mRlOwner.setVisibility(View.VISIBLE);
                mEtOwner.setText(carInfo.getOwner());
            }
            if (!TextUtils.isEmpty(carInfo.getUname())) {
                String tempString = carInfo.getUname();
                // A colon marks a city-specific account in the form fillParams writes, for example
                // "jinanuname:abc". The prefix picks which city row to show, and that row's value
                // comes from the matching getter. A value without a colon goes to the generic
                // username row.
                if (tempString.contains(":")) {
                    if (tempString.contains("tianjinguname")) {
                        mRlTianJingUname.setVisibility(View.VISIBLE);
                        mEtTianJingUname.setText(carInfo.getTianjinguname());
                    } else if (tempString.contains("taizhouuname")) {
                        mRlTaiZhouUname.setVisibility(View.VISIBLE);
                        mEtTaiZhouUname.setText(carInfo.getTaizhouuname());
                    } else if (tempString.contains("jinanuname")) {
                        mRlJiNanUname.setVisibility(View.VISIBLE);
                        mEtJiNanUname.setText(carInfo.getJinanuname());
                    }
                } else {
                    mRlUname.setVisibility(View.VISIBLE);
                    mEtUname.setText(carInfo.getUname());
                }
            }
            // Passwords follow the same prefix rule as usernames, using the tianjingpwd,
            // taizhoupwd and jinanpwd prefixes.
            if (!TextUtils.isEmpty(carInfo.getPwd())) {
                String tempString = carInfo.getPwd();
                if (tempString.contains(":")) {
                    if (tempString.contains("tianjingpwd")) {
                        mRlTianJingPwd.setVisibility(View.VISIBLE);
                        mEtTianJingPwd.setText(carInfo.getTianjingpwd());
                    } else if (tempString.contains("taizhoupwd")) {
                        mRlTaiZhouPwd.setVisibility(View.VISIBLE);
                        mEtTaiZhouPwd.setText(carInfo.getTaizhoupwd());
                    } else if (tempString.contains("jinanpwd")) {
                        mRlJiNanPwd.setVisibility(View.VISIBLE);
                        mEtJiNanPwd.setText(carInfo.getJinanpwd());
                    }
                } else {
                    mRlPwd.setVisibility(View.VISIBLE);
                    mEtPwd.setText(carInfo.getPwd());
                }
            }
            if (!TextUtils.isEmpty(carInfo.getRegcertcode())) {
                mRlRegcertcode.setVisibility(View.VISIBLE);
                mEtRegcertcode.setText(carInfo.getRegcertcode());
            }
        }
        mToolbarLine.setVisibility(View.GONE);

        mTvCarProvince.setOnClickListener(this);
        mLlCarType.setOnClickListener(this);
        mLlCarCity.setOnClickListener(this);

        mTvHintEngin.setOnClickListener(this);
        mTvHintCarframe.setOnClickListener(this);
        mTvHintRegcerCode.setOnClickListener(this);

        mTvHintTaiZhouUname.setOnClickListener(this);
        mTvHintTaiZhouPwd.setOnClickListener(this);
        mTvHintTianJingUname.setOnClickListener(this);
        mTvHintTianJingPwd.setOnClickListener(this);
        mTvHintJinNanUname.setOnClickListener(this);
        mTvHintJiNanPwd.setOnClickListener(this);
        mBtSaveQuery.setOnClickListener(this);

        if (titleStyle == 3) {
            mBtSaveQuery.setText("保存");
        }

        // The watcher is added after the saved plate was written above, so prefilling does not
        // fire it; only later edits do.
        mEtCarLicense.addTextChangedListener(licenseWatcher);
        // Caps the license part at six characters, the exact length validateInput requires after
        // the separate province character.
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        mEtCarLicense.setFilters(filters);
        // This changes only how the plate is displayed. validateInput and the submit methods read
        // the stored text and upper-case it themselves.
        mEtCarLicense.setTransformationMethod(new PlateTransformationMethod(this));

        // 如果不是编辑，清空数据，若是编辑则不需要
        if (titleStyle != 3) {
            // In add mode the form starts with no province, so validateInput rejects submission
            // until one is picked. The engine and frame rows stay hidden until a city needs them.
            mTvCarProvince.setText(null);
            mLlCarEngine.setVisibility(View.GONE);
            mLlCarFrameNum.setVisibility(View.GONE);
        }
        mBtSaveQuery.setEnabled(true);
        initProvincePopup();
        initTipPopup();
        initCarTypePopup();
    }

    private void initTipPopup() {
        View v = getLayoutInflater().inflate(R.layout.popup_hint_register, null);
        TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
        TextView tvRegister = (TextView) v.findViewById(R.id.tv_register);
        tvOk.setOnClickListener(new TipConfirmListener(this));
        tvRegister.setOnClickListener(new TipRegisterListener(this));
        // Sized to its content and built once here, then reused rather than rebuilt on each show.
        tipPopup = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background drawable is what lets an outside touch dismiss the
        // PopupWindow, together with setOutsideTouchable.
        tipPopup.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        tipPopup.setBackgroundDrawable(dw);
    }

    /**
     * Both items use this activity as their click listener, so their ids must stay handled in
     * onClick's switch.
     */
    private void initCarTypePopup() {
        View v = getLayoutInflater().inflate(R.layout.popup_car_type, null);
        v.findViewById(R.id.tv_xiao_type).setOnClickListener(this);
        v.findViewById(R.id.tv_da_type).setOnClickListener(this);
        carTypePopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        carTypePopup.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        carTypePopup.setBackgroundDrawable(dw);
        carTypePopup.setAnimationStyle(R.style.pop_window);
    }

    /**
     * provincePopup stays null unless the inflated root is a LinearLayout, and onClick assumes it
     * is set. Items are wired only when the root's first child is a GridLayout.
     */
    private void initProvincePopup() {
        View v = getLayoutInflater().inflate(R.layout.popup_select_province, null);
        if (!(v instanceof LinearLayout)) {
            return;
        }
        LinearLayout l = (LinearLayout) v;
        if (l.getChildAt(0) instanceof GridLayout) {
            GridLayout layout = (GridLayout) l.getChildAt(0);
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                /**
                 * 修改button的宽度，宽度根据屏幕的宽度计算
                 */
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    DisplayMetrics dm = ScreenUtils.getDisplayMetrics(this);
                    // Each key is one eighth of the screen width; for example, a 1080 px wide
                    // screen gives keys 135 px wide.
                    tv.setWidth(dm.widthPixels / 8);
                    tv.invalidate();
                }
                // Non-TextView children get the listener too; only the width change is limited to
                // TextViews.
                view.setOnClickListener(new ProvinceItemListener(this));
            }
        }
        provincePopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        provincePopup.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xff);
        provincePopup.setBackgroundDrawable(dw);
        provincePopup.setAnimationStyle(R.style.pop_window);
    }

    private void showKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    /**
     * Any view attached to the window can supply the token. mLParent is passed so the call works
     * whichever field has focus.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any action, so it does not cover the bottom popups or the
        // dialogs.
        hideKeyboard(mLParent);

        switch (v.getId()) {
            case R.id.tv_car_province:
                //选择车牌省份
                provincePopup.showAtLocation(mLParent, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_xiao_type:
                mTvCarType.setText("小型汽车");
                carType = 1;
                carTypePopup.dismiss();
                break;
            case R.id.tv_da_type:
                mTvCarType.setText("大型汽车");
                carType = 2;
                carTypePopup.dismiss();
                break;
            case R.id.l_car_type:
                //点击车辆种类
                carTypePopup.showAtLocation(mLParent, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.l_car_city:
                //选择查询城市
                Intent data = new Intent(QueryCarEditActivity.this, CityCategoryActivity.class);
                data.putExtra("startPager", 2);
                startActivityForResult(data, 223);
                break;
            case R.id.bt_save_query:
                //保存或查询
                onSubmit();
                break;
            case R.id.tv_hint_engin:
                showImageDialog(1);
                break;
            case R.id.tv_hint_carframe:
                showImageDialog(2);
                break;
            case R.id.tv_hint_regcercode:
                showImageDialog(3);
                break;
            case R.id.tv_hint_tianjing_uname:
                showRegisterDialog("请输入天津交管局官网密码，是否前往注册？", "http://www.tjits.cn");
                break;
            case R.id.tv_hint_tianjing_pwd:
                showRegisterDialog("请输入天津交管局官网密码，是否前往注册？", "http://www.tjits.cn");
                break;

            case R.id.tv_hint_taizhou_uname:
                showRegisterDialog("请输入泰州交管局官网密码，是否前往注册？", "http://jdc.tzjgw.com:8083/Reg.aspx");
                break;
            case R.id.tv_hint_taizhou_pwd:
                showRegisterDialog("请输入泰州交管局官网密码，是否前往注册？", "http://jdc.tzjgw.com:8083/Reg.aspx");
                break;

            case R.id.tv_hint_jinan_uname:
                showRegisterDialog("请输入济南交管局官网密码，是否前往注册？", "http://www.jnjj.com/jnjjwebnew/Member/MemberLogin.aspx");
                break;
            case R.id.tv_hint_jinan_pwd:
                showRegisterDialog("请输入济南交管局官网密码，是否前往注册？", "http://www.jnjj.com/jnjjwebnew/Member/MemberLogin.aspx");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the city picker's code 223 with RESULT_OK is handled; a cancelled pick keeps the
        // previous city and rows.
        if (resultCode == RESULT_OK && requestCode == 223) {
            if (data != null) {
                // The chosen name is shown first and then resolved by applyCity. If no entry
                // matches, the text changes but selectedCity and the rows keep their earlier
                // state.
                String city = data.getStringExtra("selectedCity");
                mTvCarCity.setText(city);
                applyCity(city);
            }
        }
    }

    /**
     * 加载车牌前缀与城市的对应表和城市列表
     */
    private void loadConfig() {
        // configJson maps keys made of the province plus the plate letter to city names; checkCity
        // reads it.
        configJson = BlurUtils.loadPlateCityMap(mContext);
        try {
            // A cached city list takes precedence. The bundled file is read only when the cache
            // entry is empty or missing.
            String cityConfigJson = CacheUtil.getString("voilactionCityList");
            if (TextUtils.isEmpty(cityConfigJson)) {
                //读取本地配置文件
                cityConfigJson = BlurUtils.loadCityListJson(mContext);
            }
            Gson gson = new Gson();
            Type listType = new CityListTypeToken(this).getType();
            cities = gson.fromJson(cityConfigJson, listType);
        } catch (Exception e) {
            LogUtils.error("QueryCarEditActivity", "initdata json failed:" + e);
        }
    }

    /**
     * Created when the field is initialised, so it exists before initViews attaches it to the
     * license field.
     */
    private TextWatcher licenseWatcher = new LicenseTextWatcher(this);

    /**
     * check the plate of the car.
     */
    final void checkCity() {
        // selectedCity is cleared first, so a failed lookup leaves no earlier city behind.
        selectedCity = null;
        String province = mTvCarProvince.getText().toString();
        String letter = String.format("%c", plateLetter).toUpperCase();
        // The key is the province text plus the upper-cased plate letter; for example, province
        // "X" and letter 'b' give "XB".
        String tmpCity = String.format("%s%s", province, letter);

        try {
            // getString throws JSONException when the key is absent, which jumps to the catch
            // below and clears the form.
            String cityName = configJson.getString(tmpCity);
            for (ViolationCity city : cities) {
                if (TextUtils.equals(cityName, city.areaName)) {
                    selectedCity = city;
                    break;
                }
            }
            // If no city matches, or the match has no params, every optional row is hidden and
            // emptied and the city text is blanked.
            if (selectedCity == null || selectedCity.params == null) {
                clearInputs();
                return;
            }
            mTvCarCity.setText(selectedCity.areaName);
            if (!TextUtils.isEmpty(selectedCity.params.ecode)) {
                mLlCarEngine.setVisibility(View.VISIBLE);
                // A non-empty param is read as a count for buildHint. A positive value asks for
                // the first n characters, a negative one for the last n, and zero for the whole
                // value.
                int num = Integer.valueOf(selectedCity.params.ecode);
                mEtCarEngine.setHint(buildHint(num, engineLabel));
            } else {
                mLlCarEngine.setVisibility(View.GONE);
                mEtCarEngine.setText(null);
            }

            if (!TextUtils.isEmpty(selectedCity.params.vcode)) {
                mLlCarFrameNum.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.params.vcode);
                mEtCarFrameNum.setHint(buildHint(num, frameLabel));
            } else {
                mLlCarFrameNum.setVisibility(View.GONE);
                mEtCarFrameNum.setText(null);
            }

            if (!TextUtils.isEmpty(selectedCity.params.idnum)) {
                mRlIdnum.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.params.idnum);
                mEtIdnum.setHint(buildHint(num, "车主身份证"));
            } else {
                mRlIdnum.setVisibility(View.GONE);
                mEtIdnum.setText(null);
            }

            if (!TextUtils.isEmpty(selectedCity.params.owner)) {
                mRlOwner.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.params.owner);
                mEtOwner.setHint(buildHint(num, "车主姓名"));
            } else {
                mRlOwner.setVisibility(View.GONE);
                mEtOwner.setText(null);
            }

            if (!TextUtils.isEmpty(selectedCity.params.uname)) {
                mRlUname.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.params.uname);
                mEtUname.setHint(buildHint(num, "用户名"));
            } else {
                mRlUname.setVisibility(View.GONE);
                mEtUname.setText(null);
            }

            if (!TextUtils.isEmpty(selectedCity.params.pwd)) {
                mRlPwd.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.params.pwd);
                mEtPwd.setHint(buildHint(num, "密码"));
            } else {
                mRlPwd.setVisibility(View.GONE);
                mEtPwd.setText(null);
            }

            if (!TextUtils.isEmpty(selectedCity.params.regcertcode)) {
                mRlRegcertcode.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.params.regcertcode);
                mEtRegcertcode.setHint(buildHint(num, "注册码"));
            } else {
                mRlRegcertcode.setVisibility(View.GONE);
                mEtRegcertcode.setText(null);
            }

            // The city-account rows take fixed hints. Only whether the param is present matters,
            // not its value.
            if (!TextUtils.isEmpty(selectedCity.params.tianjinguname)) {
                mRlTianJingUname.setVisibility(View.VISIBLE);
                mEtTianJingUname.setHint("请输入天津交管局官网帐号");
            } else {
                mRlTianJingUname.setVisibility(View.GONE);
                mEtTianJingUname.setText(null);
            }

            if (!TextUtils.isEmpty(selectedCity.params.tianjingpwd)) {
                mRlTianJingPwd.setVisibility(View.VISIBLE);
                mEtTianJingPwd.setHint("请输入天津交管局官网密码");
            } else {
                mRlTianJingPwd.setVisibility(View.GONE);
                mEtTianJingPwd.setText(null);
            }

            if (!TextUtils.isEmpty(selectedCity.params.taizhouuname)) {
                mRlTaiZhouUname.setVisibility(View.VISIBLE);
                mEtTaiZhouUname.setHint("请输入泰州交管局官网帐号");
            } else {
                mRlTaiZhouUname.setVisibility(View.GONE);
                mEtTaiZhouUname.setText(null);
            }

            if (!TextUtils.isEmpty(selectedCity.params.taizhoupwd)) {
                mRlTaiZhouPwd.setVisibility(View.VISIBLE);
                mEtTaiZhouPwd.setHint("请输入泰州交管局官网密码");
            } else {
                mRlTaiZhouPwd.setVisibility(View.GONE);
                mEtTaiZhouPwd.setText(null);
            }

            if (!TextUtils.isEmpty(selectedCity.params.jinanuname)) {
                mRlJiNanUname.setVisibility(View.VISIBLE);
                mEtJiNanUname.setHint("请输入济南交管局官网帐号");
            } else {
                mRlJiNanUname.setVisibility(View.GONE);
                mEtJiNanUname.setText(null);
            }

            if (!TextUtils.isEmpty(selectedCity.params.jinanpwd)) {
                mRlJiNanPwd.setVisibility(View.VISIBLE);
                mEtJiNanPwd.setHint("请输入济南交管局官网密码");
            } else {
                mRlJiNanPwd.setVisibility(View.GONE);
                mEtJiNanPwd.setText(null);
            }
        } catch (JSONException e) {
            // A plate key missing from the map lands here. The lookup is treated as no city, and
            // the form is cleared after the letter is reset.
            LogUtils.error("QueryCarEditActivity", "checkCity json failed：" + e);
            plateLetter = '1';
            clearInputs();
        }
    }

    /**
     * Hides every optional row, empties its field and blanks the city text. The province, license,
     * car type and selectedCity are left unchanged.
     */
    private void clearInputs() {
        mTvCarCity.setText("");
        mLlCarEngine.setVisibility(View.GONE);
        mEtCarEngine.setText(null);
        mLlCarFrameNum.setVisibility(View.GONE);
        mEtCarFrameNum.setText(null);
        mRlIdnum.setVisibility(View.GONE);
        mEtIdnum.setText(null);
        mRlOwner.setVisibility(View.GONE);
        mEtOwner.setText(null);
        mRlUname.setVisibility(View.GONE);
        mEtUname.setText(null);
        mRlPwd.setVisibility(View.GONE);
        mEtPwd.setText(null);
        mRlRegcertcode.setVisibility(View.GONE);
        mEtRegcertcode.setText(null);
        mRlTianJingUname.setVisibility(View.GONE);
        mEtTianJingUname.setText(null);
        mRlTianJingPwd.setVisibility(View.GONE);
        mEtTianJingPwd.setText(null);
        mRlTaiZhouUname.setVisibility(View.GONE);
        mEtTaiZhouUname.setText(null);
        mRlTaiZhouPwd.setVisibility(View.GONE);
        mEtTaiZhouPwd.setText(null);
        mRlJiNanUname.setVisibility(View.GONE);
        mEtJiNanUname.setText(null);
        mRlJiNanPwd.setVisibility(View.GONE);
        mEtJiNanPwd.setText(null);
    }

    private boolean isLetter(char l) {
        return Character.isLetter(l);
    }

    /**
     * 根据城市名设置选中的城市，并显示该城市需要输入的项
     */
    private void applyCity(String city) {
        // selectedCity is not reset before the loop. A name with no match therefore keeps the
        // earlier selection and cityJson, and the row updates below apply to that earlier city.
        for (ViolationCity vc : cities) {
            if (TextUtils.equals(city, vc.areaName)) {
                selectedCity = vc;
                // cityJson takes the {"id": spelling, "name": areaName} shape that initViews and
                // initIntentData read back by its name key.
                cityJson = String.format("{\"id\":\"%s\",\"name\":\"%s\"}",
                        selectedCity.spelling, selectedCity.areaName);
                break;
            }
        }

        // Unlike checkCity, an unmatched city or one without params returns here without hiding or
        // clearing any row.
        if (selectedCity == null || selectedCity.params == null) {
            return;
        }

        // The per-row rules match checkCity. A row with a set param is shown with a buildHint
        // hint; otherwise it is hidden and emptied, so fillParams sends nothing for it.
        if (!TextUtils.isEmpty(selectedCity.params.ecode)) {
            mLlCarEngine.setVisibility(View.VISIBLE);
            int num = Integer.valueOf(selectedCity.params.ecode);
            mEtCarEngine.setHint(buildHint(num, engineLabel));
        } else {
            mLlCarEngine.setVisibility(View.GONE);
            mEtCarEngine.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.vcode)) {
            mLlCarFrameNum.setVisibility(View.VISIBLE);
            int num = Integer.valueOf(selectedCity.params.vcode);
            mEtCarFrameNum.setHint(buildHint(num, frameLabel));
        } else {
            mLlCarFrameNum.setVisibility(View.GONE);
            mEtCarFrameNum.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.idnum)) {
            mRlIdnum.setVisibility(View.VISIBLE);
            int num = Integer.valueOf(selectedCity.params.idnum);
            mEtIdnum.setHint(buildHint(num, "车主身份证"));
        } else {
            mRlIdnum.setVisibility(View.GONE);
            mEtIdnum.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.owner)) {
            mRlOwner.setVisibility(View.VISIBLE);
            int num = Integer.valueOf(selectedCity.params.owner);
            mEtOwner.setHint(buildHint(num, "车主姓名"));
        } else {
            mRlOwner.setVisibility(View.GONE);
            mEtOwner.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.uname)) {
            mRlUname.setVisibility(View.VISIBLE);
            int num = Integer.valueOf(selectedCity.params.uname);
            mEtUname.setHint(buildHint(num, "用户名"));
        } else {
            mRlUname.setVisibility(View.GONE);
            mEtUname.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.pwd)) {
            mRlPwd.setVisibility(View.VISIBLE);
            int num = Integer.valueOf(selectedCity.params.pwd);
            mEtPwd.setHint(buildHint(num, "密码"));
        } else {
            mRlPwd.setVisibility(View.GONE);
            mEtPwd.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.regcertcode)) {
            mRlRegcertcode.setVisibility(View.VISIBLE);
            int num = Integer.valueOf(selectedCity.params.regcertcode);
            mEtRegcertcode.setHint(buildHint(num, "注册码"));
        } else {
            mRlRegcertcode.setVisibility(View.GONE);
            mEtRegcertcode.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.tianjinguname)) {
            mRlTianJingUname.setVisibility(View.VISIBLE);
            mEtTianJingUname.setHint("请输入天津交管局官网帐号");
        } else {
            mRlTianJingUname.setVisibility(View.GONE);
            mEtTianJingUname.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.tianjingpwd)) {
            mRlTianJingPwd.setVisibility(View.VISIBLE);
            mEtTianJingPwd.setHint("请输入天津交管局官网密码");
        } else {
            mRlTianJingPwd.setVisibility(View.GONE);
            mEtTianJingPwd.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.taizhouuname)) {
            mRlTaiZhouUname.setVisibility(View.VISIBLE);
            mEtTaiZhouUname.setHint("请输入泰州交管局官网帐号");
        } else {
            mRlTaiZhouUname.setVisibility(View.GONE);
            mEtTaiZhouUname.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.taizhoupwd)) {
            mRlTaiZhouPwd.setVisibility(View.VISIBLE);
            mEtTaiZhouPwd.setHint("请输入泰州交管局官网密码");
        } else {
            mRlTaiZhouPwd.setVisibility(View.GONE);
            mEtTaiZhouPwd.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.jinanuname)) {
            mRlJiNanUname.setVisibility(View.VISIBLE);
            mEtJiNanUname.setHint("请输入济南交管局官网帐号");
        } else {
            mRlJiNanUname.setVisibility(View.GONE);
            mEtJiNanUname.setText(null);
        }

        if (!TextUtils.isEmpty(selectedCity.params.jinanpwd)) {
            mRlJiNanPwd.setVisibility(View.VISIBLE);
            mEtJiNanPwd.setHint("请输入济南交管局官网密码");
        } else {
            mRlJiNanPwd.setVisibility(View.GONE);
            mEtJiNanPwd.setText(null);
        }
    }

    /**
     * Examples with engineLabel: n = 6 gives "请输入发动机号前6位", n = -6 gives "请输入发动机号后6位", and n = 0
     * asks for the whole engine number.
     */
    private String buildHint(int n, String name) {
        String hint = "";
        if (n > 0) {
            hint = String.format("请输入%s前%d位", name, n);
        } else if (n == 0) {
            hint = String.format("请输入完整的%s", name);
        } else {//n<0
            hint = String.format("请输入%s后%d位", name, (-1) * n);
        }
        return hint;
    }

    boolean enabled = true;

    /**
     * validateInput returns true when it finds an error, so submission goes ahead only on false.
     * titleStyle 2 sends a query, 3 saves the edit, and any other mode does nothing.
     */
    final void onSubmit() {
        if (!validateInput()) {
            switch (titleStyle) {
                case 2:
                    //可以查询车辆违章
                    submitQuery();
                    break;
                case 3:
                    //编辑车辆
                    submitEdit();
                    break;
            }
        }
    }

    /**
     * 验证用户输入，有错误时提示并返回true
     */
    private boolean validateInput() {
        // Starts as an error and is cleared only by the branches that set it to false. The first
        // failing check shows its toast, and no later check runs.
        boolean error = true;
        if (TextUtils.isEmpty(mTvCarProvince.getText())) {
            ToastUtil.showToast(mContext, "请选择相应车牌省份");
        }
        //检查车牌号码是否输入，车牌号是否合法
        else if (TextUtils.isEmpty(mEtCarLicense.getText())) {
            ToastUtil.showToast(mContext, "请输入车牌号");
        } else if (mEtCarLicense.getText().length() != 6) {
            ToastUtil.showToast(mContext, "请输入正确的车牌号");
        } else if (mEtCarLicense.getText().toString().toUpperCase().charAt(0) < 'A' ||
                mEtCarLicense.getText().toString().toUpperCase().charAt(0) > 'Z') {
            ToastUtil.showToast(mContext, "请输入正确的车牌号");
        }
        //检查查询的地点是否输入
        else if (TextUtils.isEmpty(mTvCarCity.getText())) {
            ToastUtil.showToast(mContext, "请选择需要查询的城市");
        } else if (selectedCity == null || selectedCity.params == null) {
            // A null selectedCity or params clears the error flag, so in that case only the plate
            // and city text are checked.
            error = false;
        }
        //验证各个必填的输入框是否输入
        else if (!TextUtils.isEmpty(selectedCity.params.ecode) && TextUtils.isEmpty(mEtCarEngine.getText())) {
            ToastUtil.showToast(mContext, "请输入发动机号");
        } else if (!TextUtils.isEmpty(selectedCity.params.vcode) && TextUtils.isEmpty(mEtCarFrameNum.getText())) {
            ToastUtil.showToast(mContext, "请输入车架号");
        } else if (!TextUtils.isEmpty(selectedCity.params.idnum) && TextUtils.isEmpty(mEtIdnum.getText())) {
            ToastUtil.showToast(mContext, "请输入身份证号");
        } else if (!TextUtils.isEmpty(selectedCity.params.owner) && TextUtils.isEmpty(mEtOwner.getText())) {
            ToastUtil.showToast(mContext, "请输入车主姓名");
        } else if (!TextUtils.isEmpty(selectedCity.params.pwd) && TextUtils.isEmpty(mEtPwd.getText())) {
            ToastUtil.showToast(mContext, "请输入密码");
        } else if (!TextUtils.isEmpty(selectedCity.params.uname) && TextUtils.isEmpty(mEtUname.getText())) {
            ToastUtil.showToast(mContext, "请输入用户名");
        } else if (!TextUtils.isEmpty(selectedCity.params.regcertcode) && TextUtils.isEmpty(mEtRegcertcode.getText())) {
            ToastUtil.showToast(mContext, "请输入登记证书编号");
        } else if (!TextUtils.isEmpty(selectedCity.params.jinanuname) && TextUtils.isEmpty(mEtJiNanUname.getText())) {
            ToastUtil.showToast(mContext, "请输入济南官网账号");
        } else if (!TextUtils.isEmpty(selectedCity.params.jinanpwd) && TextUtils.isEmpty(mEtJiNanPwd.getText())) {
            ToastUtil.showToast(mContext, "请输入济南官网密码");
        } else if (!TextUtils.isEmpty(selectedCity.params.taizhouuname) && TextUtils.isEmpty(mEtTaiZhouUname.getText())) {
            ToastUtil.showToast(mContext, "请输入泰州官网账号");
        } else if (!TextUtils.isEmpty(selectedCity.params.taizhoupwd) && TextUtils.isEmpty(mEtTaiZhouPwd.getText())) {
            ToastUtil.showToast(mContext, "请输入泰州官网密码");
        } else if (!TextUtils.isEmpty(selectedCity.params.tianjinguname) && TextUtils.isEmpty(mEtTianJingUname.getText())) {
            ToastUtil.showToast(mContext, "请输入天津官网账号");
        } else if (!TextUtils.isEmpty(selectedCity.params.tianjingpwd) && TextUtils.isEmpty(mEtTianJingPwd.getText())) {
            ToastUtil.showToast(mContext, "请输入天津官网密码");
        } else {
            // Reached only when every row the selected city's params require has text.
            error = false;
        }
        return error;
    }

    /**
     * 保存用户编辑的车辆信息
     */
    private void submitEdit() {
        // Reads and writes carInfo, so edit mode must have loaded a car. The bean is updated
        // alongside params, so it matches what is sent.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(carInfo.getId()));
        params.put("carno", mTvCarProvince.getText().toString() + mEtCarLicense.getText().toString().toUpperCase());
        carInfo.setCarno(mTvCarProvince.getText().toString() + mEtCarLicense.getText().toString().toUpperCase());
        // carType 1 sends "02" and 2 sends "01", the reverse of the mapping initViews reads.
        switch (carType) {
            case 1:
                params.put("cartype", "02");
                carInfo.setCartype("02");
                break;
            case 2:
                params.put("cartype", "01");
                carInfo.setCartype("01");
                break;
        }
        // applyCity is rerun on the displayed name so that cityJson follows it. If nothing
        // matches, cityJson keeps whatever an earlier selection left, possibly null.
        applyCity(mTvCarCity.getText().toString());
        params.put("city", cityJson);
        carInfo.setCity(cityJson);
        params.put("userId", QicheChaorenApplication.getInstance().getUserId() + "");
        fillParams(params);

        // The response type and both listeners come from helper objects that hold this activity.
        // The tag marks the queued request with this activity's name.
        GsonRequest request = new GsonRequest<>(1, ApiConstants.UPDATE_VIOLATION_CAR, params,
                new EditResponseTypeToken(this).getType(), new EditSuccessListener(this), new EditErrorListener(this));
        request.setTag("QueryCarEditActivity");
        QicheChaorenApplication.requestQueue.add(request);
    }

    /**
     * 根据用户输入的各个项，查询车辆违章信息
     */
    private void submitQuery() {
        // Sends the same parameters as submitEdit minus the id, and does not touch carInfo.
        // fillParams skips bean updates outside edit mode.
        Map<String, String> params = new HashMap<>();

        params.put("carno", mTvCarProvince.getText().toString() + mEtCarLicense.getText().toString().toUpperCase());
        switch (carType) {
            case 1:
                params.put("cartype", "02");
                break;
            case 2:
                params.put("cartype", "01");
                break;
        }
        // The city is resolved again from the displayed text, just as in submitEdit, so a city
        // picked after the last lookup is what gets sent.
        applyCity(mTvCarCity.getText().toString());
        params.put("city", cityJson);
        params.put("userId", QicheChaorenApplication.getInstance().getUserId() + "");
        fillParams(params);

        GsonRequest request = new GsonRequest<>(1, ApiConstants.QUERY_VIOLATION, params,
                new QueryResponseTypeToken(this).getType(), new QuerySuccessListener(this), new QueryErrorListener(this));
        request.setTag("QueryCarEditActivity");
        QicheChaorenApplication.requestQueue.add(request);
    }

    /**
     * 把输入的车辆信息参数放入params，编辑时同时更新车辆对象
     */
    private void fillParams(Map<String, String> params) {
        // Only non-empty fields become params. In edit mode, an empty field also clears the bean's
        // value, so the saved car drops it.
        if (!TextUtils.isEmpty(mEtCarFrameNum.getText())) {
            params.put("vcode", mEtCarFrameNum.getText().toString());
            if (titleStyle == 3) {
                carInfo.setVcode(mEtCarFrameNum.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setVcode(null);
            }
        }
        if (!TextUtils.isEmpty(mEtCarEngine.getText())) {
            params.put("ecode", mEtCarEngine.getText().toString());
            if (titleStyle == 3) {
                carInfo.setEcode(mEtCarEngine.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setEcode(null);
            }
        }
        if (!TextUtils.isEmpty(mEtIdnum.getText())) {
            params.put("idnum", mEtIdnum.getText().toString());
            if (titleStyle == 3) {
                carInfo.setIdnum(mEtIdnum.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setIdnum(null);
            }
        }
        if (!TextUtils.isEmpty(mEtOwner.getText())) {
            params.put("owner", mEtOwner.getText().toString());
            if (titleStyle == 3) {
                carInfo.setOwner(mEtOwner.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setOwner(null);
            }
        }
        if (!TextUtils.isEmpty(mEtUname.getText())) {
            params.put("uname", mEtUname.getText().toString());
            if (titleStyle == 3) {
                carInfo.setUname(mEtUname.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setUname(null);
            }
        }
        if (!TextUtils.isEmpty(mEtPwd.getText())) {
            params.put("pwd", mEtPwd.getText().toString());
            if (titleStyle == 3) {
                carInfo.setPwd(mEtPwd.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setPwd(null);
            }
        }
        if (!TextUtils.isEmpty(mEtRegcertcode.getText())) {
            params.put("regcertcode", mEtRegcertcode.getText().toString());
            if (titleStyle == 3) {
                carInfo.setRegcertcode(mEtRegcertcode.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setRegcertcode(null);
            }
        }
        // The city-specific accounts reuse the uname and pwd keys with a prefix, overwriting any
        // generic value already put. If several are filled, the last write wins: tianjin overrides
        // jinan, which overrides taizhou.
        if (!TextUtils.isEmpty(mEtTaiZhouUname.getText())) {
            params.put("uname", "taizhouuname:" + mEtTaiZhouUname.getText());
            if (titleStyle == 3) {
                carInfo.setTaizhouuname(mEtTaiZhouUname.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setTaizhouuname(null);
            }
        }
        if (!TextUtils.isEmpty(mEtTaiZhouPwd.getText())) {
            params.put("pwd", "taizhoupwd:" + mEtTaiZhouPwd.getText());
            if (titleStyle == 3) {
                carInfo.setTaizhoupwd(mEtTaiZhouPwd.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setTaizhoupwd(null);
            }
        }
        if (!TextUtils.isEmpty(mEtJiNanUname.getText())) {
            params.put("uname", "jinanuname:" + mEtJiNanUname.getText());
            if (titleStyle == 3) {
                carInfo.setJinanuname(mEtJiNanUname.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setJinanuname(null);
            }
        }
        if (!TextUtils.isEmpty(mEtJiNanPwd.getText())) {
            params.put("pwd", "jinanpwd:" + mEtJiNanPwd.getText());
            if (titleStyle == 3) {
                carInfo.setJinanpwd(mEtJiNanPwd.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setJinanpwd(null);
            }
        }
        // Being last, a filled Tianjin account decides the final uname, giving a value of the form
        // "tianjinguname:" plus the typed text.
        if (!TextUtils.isEmpty(mEtTianJingUname.getText())) {
            params.put("uname", "tianjinguname:" + mEtTianJingUname.getText());
            if (titleStyle == 3) {
                carInfo.setTianjinguname(mEtTianJingUname.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setTianjinguname(null);
            }
        }
        if (!TextUtils.isEmpty(mEtTianJingPwd.getText())) {
            params.put("pwd", "tianjingpwd:" + mEtTianJingPwd.getText());
            if (titleStyle == 3) {
                carInfo.setTianjingpwd(mEtTianJingPwd.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setTianjingpwd(null);
            }
        }
    }

    private void confirmExit() {
        DialogBuilder builder = new DialogBuilder(mContext).builder();
        builder.setTitle("温馨提示");
        builder.setMessage("您修改的信息还未保存");
        // Each button's listener receives this activity and the builder together.
        builder.setNegativeButton("放弃修改", new DiscardChangesListener(this, builder));
        builder.setPositiveButton("立即保存", new SaveChangesListener(this, builder));
        builder.show();
    }

    /**
     * The argument picks the picture: 1 and 2 show the engine image, 3 the registration image, and
     * any other value shows a dialog with an empty image.
     */
    private void showImageDialog(int lastFive) {
        hintImage = new ImageView(mContext);
        switch (lastFive) {
            case 1:
                hintImage.setImageResource(R.drawable.prove_engin);
                break;
            case 2:
                hintImage.setImageResource(R.drawable.prove_engin);
                break;
            case 3:
                hintImage.setImageResource(R.drawable.prove_regcercode);
                break;
        }

        imageDialog = new AlertDialog.Builder(this)
                .setView(hintImage)
                .setCancelable(true)
                .create();
        // A new ImageView and dialog are created on every call; hintImage and imageDialog hold
        // only the latest ones.
        imageDialog.setOnDismissListener(new ImageDialogDismissListener(this));
        imageDialog.show();
    }

    private void showRegisterDialog(String message, String url) {
        DialogBuilder dialogBuilder = new DialogBuilder(mContext).builder();
        // The url goes to the positive button's listener, and the cancel listener gets the
        // builder.
        dialogBuilder
                .setMessage(message)
                .setNegativeButton("取消", new RegisterCancelListener(this, dialogBuilder))
                .setPositiveButton("前往", new RegisterGoListener(this, url))
                .show();
    }
}
