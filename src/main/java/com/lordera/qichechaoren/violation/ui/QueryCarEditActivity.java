/*
 * A form screen for adding a car (titleStyle 2) or editing one passed in as JSON (titleStyle 3),
 * then posting it to the add or edit endpoint. onCreate runs loadData, initIntentData and
 * fillViews in that order. loadData fills the city rule list and plate prefix map that
 * initIntentData searches, and initIntentData sets the mode and parsed car that fillViews reads. A
 * six-character license starting with a letter triggers checkCity, and a city returned from the
 * chooser triggers selectCity; both set selectedCity, whose rule decides which optional rows show,
 * their hints and what validateInput requires. Saving runs validateInput, then submitAdd or
 * submitEdit, which call selectCity and fillForm to build the parameter map and queue a
 * GsonRequest whose static listener classes toast or finish the screen.
 */
package com.lordera.qichechaoren.violation.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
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
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qccr.utils.ScreenUtils;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.guide.city.LocationCityChooseActivity;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.StorageUtil;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.violation.modle.ViolationCarInfoBean;
import com.lordera.qichechaoren.violation.modle.ViolationCity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick dispatches by view id. It handles the
 * bound rows, the hint labels, the save button and the two options of the car type popup.
 */
@Deprecated
public class QueryCarEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built by initProvincePopup from the tip layout. Its ok and cancel labels both just dismiss
     * it, and it is a separate window from provincePopup.
     */
    PopupWindow tipPopup;
    /**
     * Province grid picker built by initCityPopup and opened from the province label. It is
     * assigned only when the inflated chooser root is a LinearLayout; otherwise it stays null.
     */
    PopupWindow provincePopup;
    /**
     * Two-option car type sheet built by initCarTypePopup and shown at the bottom of mLParent.
     */
    private PopupWindow carTypePopup;
    /**
     * showTipImage recreates the tip dialog and its picture on every call, so only the latest pair
     * is referenced. TipDialogDismissListener clears that picture's drawable when the dialog
     * closes.
     */
    AlertDialog alertDialog;
    ImageView dialogImage;
    /**
     * Car being edited, parsed from the intent only when titleStyle is 3 and null otherwise.
     * fillViews reads it, and submitEdit and fillForm write the form values back into it. That is
     * why every carInfo write in fillForm sits behind a titleStyle == 3 check.
     */
    ViolationCarInfoBean carInfo;
    /**
     * Screen mode from the intent: 2 for add (also the default) or 3 for edit. It sets the title
     * and button text and picks submitAdd or submitEdit in submit; any other value makes submit
     * send nothing after validation.
     */
    int titleStyle;
    /**
     * Used both as the log tag and as the tag set on each outgoing request.
     */
    private static final String TAG = "QueryCarEditActivity";

    /**
     * These fields are assigned by the generated binder, so they stay package-private. Optional
     * inputs come in pairs of an EditText and the row that holds it: code shows or hides the row
     * and reads or clears the EditText.
     */
    @Bind(R.id.tv_car_type)
    TextView mTvCarType;
    @Bind(R.id.ll_car_type)
    RelativeLayout mLlCarType;
    @Bind(R.id.tv_car_province)
    TextView mTvCarProvince;
    @Bind(R.id.et_car_license)
    EditText mEtCarLicense;
    @Bind(R.id.tv_car_city)
    TextView mTvCarCity;
    @Bind(R.id.ll_car_city)
    RelativeLayout mLlCarCity;
    @Bind(R.id.et_car_engine)
    EditText mEtCarEngine;
    @Bind(R.id.ll_car_engine)
    RelativeLayout mLlCarEngine;
    @Bind(R.id.et_car_frameNum)
    EditText mEtCarFrameNum;
    @Bind(R.id.ll_car_frameNum)
    RelativeLayout mLlCarFrameNum;
    @Bind(R.id.et_car_idnum)
    EditText mEtIdnum;
    @Bind(R.id.rl_car_idnum)
    RelativeLayout mRlIdnum;
    @Bind(R.id.et_car_owner)
    EditText mEtOwner;
    @Bind(R.id.rl_car_owner)
    RelativeLayout mRlOwner;
    @Bind(R.id.et_car_uname)
    EditText mEtUname;
    @Bind(R.id.rl_car_uname)
    RelativeLayout mRlUname;
    @Bind(R.id.et_car_pass)
    EditText mEtPwd;
    @Bind(R.id.rl_car_pass)
    RelativeLayout mRlPwd;
    @Bind(R.id.et_car_regcertcode)
    EditText mEtRegcertcode;
    @Bind(R.id.rl_car_regcertcode)
    RelativeLayout mRlRegcertcode;
    //添加天津，泰州，济南登录信息 {
    @Bind(R.id.et_car_tianjingUname)
    EditText mEtTianJingUname;
    @Bind(R.id.rl_car_tianjingUname)
    RelativeLayout mRlTianJingUname;
    @Bind(R.id.et_car_tianjingPwd)
    EditText mEtTianJingPwd;
    @Bind(R.id.rl_car_tianjingPwd)
    RelativeLayout mRlTianJingPwd;
    @Bind(R.id.et_car_taizhouUname)
    EditText mEtTaiZhouUname;
    @Bind(R.id.rl_car_taizhouUname)
    RelativeLayout mRlTaiZhouUname;
    @Bind(R.id.et_car_taizhouPwd)
    EditText mEtTaiZhouPwd;
    @Bind(R.id.rl_car_taizhouPwd)
    RelativeLayout mRlTaiZhouPwd;
    @Bind(R.id.et_car_jinanUname)
    EditText mEtJiNanUname;
    @Bind(R.id.rl_car_jinanUname)
    RelativeLayout mRlJiNanUname;
    @Bind(R.id.et_car_jinanPwd)
    EditText mEtJiNanPwd;
    @Bind(R.id.rl_car_jinanPwd)
    RelativeLayout mRlJiNanPwd;
    // }
    @Bind(R.id.bt_save_query)
    Button mBtSaveQuery;

    /**
     * fillViews makes these hint labels clickable. The engine, frame and registration code hints
     * open a tip picture, and the city login hints open a registration prompt.
     */
    @Bind(R.id.tv_hint_engin)
    TextView mTvHintEngin;
    @Bind(R.id.tv_hint_carframe)
    TextView mTvHintCarframe;
    @Bind(R.id.tv_hint_regcerCode)
    TextView mTvHintRegcerCode;

    @Bind(R.id.tv_hint_taizhouUname)
    TextView mTvHintTaiZhouUname;
    @Bind(R.id.tv_hint_taizhouPwd)
    TextView mTvHintTaiZhouPwd;
    @Bind(R.id.tv_hint_tianjingUname)
    TextView mTvHintTianJingUname;
    @Bind(R.id.tv_hint_tianjingPwd)
    TextView mTvHintTianJingPwd;
    @Bind(R.id.tv_hint_jinanUname)
    TextView mTvHintJinNanUname;
    @Bind(R.id.tv_hint_jinanPwd)
    TextView mTvHintJiNanPwd;


    /**
     * Labels that buildHint puts into the engine and frame hints; the other rows pass their label
     * inline.
     */
    private final String engineLabel = "发动机号";
    private final String frameLabel = "车架号";

    /**
     * Plate prefix map loaded in loadData. checkCity reads it with a key made of the province text
     * followed by the uppercase first license letter, and a missing key raises JSONException.
     */
    private JSONObject cityCodes;

    /**
     * Root of the form. onClick passes it to hideSoftInput for its window token and uses it as the
     * anchor for the bottom popups.
     */
    @Bind(R.id.l_parent)
    LinearLayout mLParent;


    /**
     * Request code for the city chooser. The chooser is started from onClick or initIntentData,
     * and the code is matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 223;
    /**
     * First license character. licenseWatcher sets it once the license reaches six characters and
     * checkCity reads it; checkCity's failure path overwrites it.
     */
    char plateLetter;
    /**
     * City rule list parsed in loadData. It is null when neither source gives usable JSON or when
     * parsing throws.
     */
    private List<ViolationCity> cityList;
    /**
     * The city whose rule decides which optional rows are shown and which ones validateInput
     * requires. It is set by initIntentData, checkCity and selectCity.
     */
    private ViolationCity selectedCity;
    /**
     * Intent extra key that holds the chosen city name in the chooser's result.
     */
    private static final String RESULT_SURE_CITY = "selectedCity";
    boolean ready = true;

    /**
     * 1 for small car, 2 for large car. submitAdd and submitEdit send it as cartype "02" or "01",
     * and fillViews maps a stored "02" or "01" back to 1 or 2.
     */
    private int carType = 1;


    /**
     * City parameter that selectCity builds as a small JSON object from the matched city's id and
     * name. Both submit paths send it as the city field.
     */
    private String cityJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflate with a non-null parent attaches the layout to contentContainer and returns that
        // parent, so ButterKnife searches the whole container for the bound views.
        View view = getLayoutInflater().inflate(R.layout.activity_query_car_edit, contentContainer);
        ButterKnife.bind(this, view);

        // The order matters. loadData fills cityList and cityCodes, which initIntentData searches,
        // and initIntentData sets titleStyle and carInfo, which fillViews reads.
        loadData();
        initIntentData();
        fillViews();

    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It always goes through showExitDialog, whose
        // buttons either finish or run submit.
        showExitDialog();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Every click is first passed to VdsAgent.onClick. The keyboard is then hidden before any
        // popup, chooser or dialog opens.
        VdsAgent.onClick(this, v);
        hideSoftInput(mLParent);
        switch (v.getId()) {
            // Both bottom sheets are shown through VdsAgent.showAtLocation, anchored to mLParent
            // at the bottom edge with no offset.
            case R.id.ll_car_type:
                VdsAgent.showAtLocation(carTypePopup, mLParent, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_car_province:
                VdsAgent.showAtLocation(provincePopup, mLParent, Gravity.BOTTOM, 0, 0);
                break;
            // The chooser is started with startPager 2, and its answer comes back to
            // onActivityResult under REQUEST_CODE.
            case R.id.ll_car_city:
                Intent city = new Intent(this, LocationCityChooseActivity.class);
                city.putExtra("startPager", 2);
                startActivityForResult(city, REQUEST_CODE);
                break;
            // Tip types are 1 for the engine hint, 2 for the frame hint and 3 for the registration
            // code hint.
            case R.id.tv_hint_engin:
                showTipImage(1);
                break;
            case R.id.tv_hint_carframe:
                showTipImage(2);
                break;
            case R.id.tv_hint_regcerCode:
                showTipImage(3);
                break;
            // The account hint and the password hint of a city open the same prompt, pointing to
            // that city's registration page.
            case R.id.tv_hint_jinanUname:
                showRegisterDialog("请输入济南交管局官网密码，是否前往注册？", "http://www.jnjj.com/jnjjwebnew/Member/MemberLogin.aspx");
                break;
            case R.id.tv_hint_jinanPwd:
                showRegisterDialog("请输入济南交管局官网密码，是否前往注册？", "http://www.jnjj.com/jnjjwebnew/Member/MemberLogin.aspx");
                break;
            case R.id.tv_hint_taizhouUname:
                showRegisterDialog("请输入泰州交管局官网密码，是否前往注册？", "http://jdc.tzjgw.com:8083/Reg.aspx");
                break;
            case R.id.tv_hint_taizhouPwd:
                showRegisterDialog("请输入泰州交管局官网密码，是否前往注册？", "http://jdc.tzjgw.com:8083/Reg.aspx");
                break;
            case R.id.tv_hint_tianjingUname:
                showRegisterDialog("请输入天津交管局官网密码，是否前往注册？", "http://www.tjits.cn");
                break;
            case R.id.tv_hint_tianjingPwd:
                showRegisterDialog("请输入天津交管局官网密码，是否前往注册？", "http://www.tjits.cn");
                break;
            case R.id.bt_save_query:
                submit();
                break;
            // These two ids live in the car type popup, not in this layout. initCarTypePopup
            // registers this activity as their listener, so picking one sets the label and carType
            // and closes the sheet.
            case R.id.tv_car_1:
                mTvCarType.setText("小型汽车");
                carType = 1;
                carTypePopup.dismiss();
                break;
            case R.id.tv_car_2:
                mTvCarType.setText("大型汽车");
                carType = 2;
                carTypePopup.dismiss();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result carrying data for REQUEST_CODE is used. Cancelling the chooser
        // leaves the city label and selectedCity as they were.
        if (resultCode == Activity.RESULT_OK) {
            // 处理city回来的结果
            if (requestCode == REQUEST_CODE && data != null) {
                String city = data.getStringExtra(RESULT_SURE_CITY);

                // The label is set before selectCity runs. selectCity then changes selectedCity,
                // cityJson and the optional rows only if the name matches an entry in cityList.
                mTvCarCity.setText(city);
                selectCity(city);
            }
        }
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra counts as 2, which is add mode.
            titleStyle = intent.getIntExtra("KEY_VIOLA_TITLE_STYLE", 2);
            switch (titleStyle) {
                case 2:
                    setTitle("添加车辆");
                    break;
                case 3:
                    setTitle("编辑车辆");
                    // In edit mode the car arrives as a JSON string, which Gson parses into
                    // carInfo.
                    String json = intent.getStringExtra("KEY_VIOLA_CAR_INFO");
                    Gson gson = new Gson();
                    carInfo = gson.fromJson(json, ViolationCarInfoBean.class);
                    break;
                default:
                    break;
            }
            // With startPager 2 the city chooser opens at once and the stored city is not looked
            // up here. Otherwise an edit resolves selectedCity from the car's stored city.
            int start = intent.getIntExtra("startPager", -1);
            if (start == 2) {
                Intent city = new Intent(this, LocationCityChooseActivity.class);
                city.putExtra("startPager", 2);
                startActivityForResult(city, REQUEST_CODE);
            } else {
                if (titleStyle == 3) {
                    try {
                        // The stored city is a JSON string with a name field, matched by exact
                        // name against cityList. The catch-all also covers a null carInfo, city or
                        // cityList, which leaves selectedCity null.
                        JSONObject jsonObject = new JSONObject(carInfo.getCity());
                        String city = jsonObject.getString("name");
                        for (ViolationCity c : cityList) {
                            if (TextUtils.equals(city, c.name)) {
                                selectedCity = c;
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        LogUtils.log(TAG, "getIntentData jsonexception :" + e);
                    } catch (Exception e) {
                        LogUtils.log(TAG, "getIntentData exception :" + e);
                    }
                }
            }
        }
    }

    private void fillViews() {
        // Prefilling runs only in edit mode; add mode goes straight to wiring listeners.
        if (carInfo != null) {
            // A stored "02" means small car and "01" means large car. Any other value keeps the
            // default carType 1 and leaves the label as laid out.
            if (TextUtils.equals("02", carInfo.getCarType())) {
                mTvCarType.setText("小型汽车");
                carType = 1;
            } else if (TextUtils.equals("01", carInfo.getCarType())) {
                mTvCarType.setText("大型汽车");
                carType = 2;
            }

            // The first character of the car number fills the province label and the rest fills
            // the license field. For example, a seven-character number splits into 1 + 6, which
            // fits the six-character filter set below. An empty number makes substring throw.
            mTvCarProvince.setText(carInfo.getCarNo().substring(0, 1));
            mEtCarLicense.setText(carInfo.getCarNo().substring(1));

            // The city label shows the name field of the stored city JSON. A parse failure is only
            // logged and leaves the label as it was.
            try {
                JSONObject jsonObject = new JSONObject(carInfo.getCity());
                String city = jsonObject.getString("name");
                mTvCarCity.setText(city);
            } catch (JSONException e) {
                LogUtils.log(TAG, e.toString());
            }
            // Each optional row is made visible only when the car has a stored value for it. Empty
            // values leave the row's visibility untouched here.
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
            // A colon marks a city login value that fillForm stored with a prefix, such as
            // "taizhouuname:" plus the account. The prefix picks the row, but the text shown comes
            // from the bean's matching city getter rather than from splitting this string. A colon
            // value that matches none of the three prefixes shows no row, and a value without a
            // colon goes to the plain user name row.
            if (!TextUtils.isEmpty(carInfo.getUname())) {
                String name = carInfo.getUname();
                if (name.contains(":")) {
                    //省市
                    if (name.contains("tianjinguname")) {
                        mRlTianJingUname.setVisibility(View.VISIBLE);
                        mEtTianJingUname.setText(carInfo.getTianjinUname());
                    } else if (name.contains("taizhouuname")) {
                        mRlTaiZhouUname.setVisibility(View.VISIBLE);
                        mEtTaiZhouUname.setText(carInfo.getTaizhouUname());
                    } else if (name.contains("jinanuname")) {
                        mRlJiNanUname.setVisibility(View.VISIBLE);
                        mEtJiNanUname.setText(carInfo.getJinanUname());
                    }
                } else {
                    mRlUname.setVisibility(View.VISIBLE);
                    mEtUname.setText(carInfo.getUname());
                }
            }
            // Passwords follow the same scheme, using the pwd prefixes that fillForm writes.
            if (!TextUtils.isEmpty(carInfo.getPwd())) {
                String pwd = carInfo.getPwd();
                if (pwd.contains(":")) {
                    if (pwd.contains("tianjingpwd")) {
                        mRlTianJingPwd.setVisibility(View.VISIBLE);
                        mEtTianJingPwd.setText(carInfo.getTianjinPwd());
                    } else if (pwd.contains("taizhoupwd")) {
                        mRlTaiZhouPwd.setVisibility(View.VISIBLE);
                        mEtTaiZhouPwd.setText(carInfo.getTaizhouPwd());
                    } else if (pwd.contains("jinanpwd")) {
                        mRlJiNanPwd.setVisibility(View.VISIBLE);
                        mEtJiNanPwd.setText(carInfo.getJinanPwd());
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
        // The base screen's right button is hidden on this page.
        rightButton.setVisibility(View.GONE);

        // Click listeners are attached in both modes.
        mLlCarType.setOnClickListener(this);
        mTvCarProvince.setOnClickListener(this);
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
        // Edit mode relabels the save button.
        if (titleStyle == 3) {
            mBtSaveQuery.setText("保存");
        }
        // The watcher is added after prefilling, so the setText calls above do not run checkCity
        // over the prefilled rows.
        mEtCarLicense.addTextChangedListener(licenseWatcher);
        // Caps the license at six characters. This is the exact length validateInput demands and
        // the length at which licenseWatcher acts.
        InputFilter[] agr = {new InputFilter.LengthFilter(6)};
        mEtCarLicense.setFilters(agr);
        // Shows the license uppercased, while the field's stored text keeps the typed case.
        mEtCarLicense.setTransformationMethod(new MyPswdTransformationMethod());

        // In add mode the province starts empty, and the engine and frame rows stay hidden until a
        // city rule asks for them.
        if (titleStyle != 3) {
            mTvCarProvince.setText(null);
            mLlCarEngine.setVisibility(View.GONE);
            mLlCarFrameNum.setVisibility(View.GONE);
        }
        mBtSaveQuery.setEnabled(true);
        // The popups are built last. initCityPopup creates provincePopup and initProvincePopup
        // creates tipPopup.
        initCityPopup();
        initProvincePopup();
        initCarTypePopup();
    }


    /**
     * Builds tipPopup from the tip layout as a wrap-content window.
     */
    private void initProvincePopup() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tip_popup, null);
        TextView ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipPopup.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipPopup.dismiss();
            }
        });

        tipPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps outside dismiss it, and a transparent background drawable is set alongside that
        // setting.
        tipPopup.setOutsideTouchable(true);

        ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
        tipPopup.setBackgroundDrawable(color);
    }


    /**
     * Builds the full-width car type sheet. Its two option labels report to this activity's
     * onClick, which sets carType and dismisses the sheet.
     */
    private void initCarTypePopup() {
        View view = getLayoutInflater().inflate(R.layout.dialog_car_type_popup, null);
        view.findViewById(R.id.tv_car_1).setOnClickListener(this);
        view.findViewById(R.id.tv_car_2).setOnClickListener(this);


        carTypePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        carTypePopup.setOutsideTouchable(true);

        ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
        carTypePopup.setBackgroundDrawable(color);

        carTypePopup.setAnimationStyle(R.style.PopupAnimation);
    }


    /**
     * Builds provincePopup from the chooser layout. It expects a LinearLayout root whose first
     * child is a GridLayout of province cells. With any other first child no cell gets a listener,
     * and with a root that is not a LinearLayout the popup is not created at all.
     */
    private void initCityPopup() {
        View view = getLayoutInflater().inflate(R.layout.citychooser, null);
        if(view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout)view;
            if(linearLayout.getChildAt(0) instanceof GridLayout) {
                GridLayout gl = (GridLayout)linearLayout.getChildAt(0);
                for (int i=0; i < gl.getChildCount();i++){
                    View childView = gl.getChildAt(i);
                    if(childView instanceof TextView) {
                        TextView textView = (TextView) childView;
                        // Each text cell is sized to one eighth of the screen width; for example,
                        // a screen 1080 px wide gives 135 px cells.
                        textView.setWidth(ScreenUtils.getDisplayMetrics(this).widthPixels/8);
                        textView.invalidate();
                    }
                    // Every grid child gets this listener, not only text cells. A child that is
                    // not a TextView just closes the popup.
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            if (v instanceof TextView) {
                                String text = ((TextView) v).getText().toString();
                                // A cell with empty text leaves the province unchanged. In both
                                // branches the keyboard is requested for the license field and the
                                // field takes focus, so typing continues there.
                                if (TextUtils.isEmpty(text)) {
                                    showSoftInput2(mEtCarLicense);
                                    mEtCarLicense.requestFocus();
                                } else {
                                    // Choosing a province does not run checkCity. The city is
                                    // re-derived only when the license text changes and reaches
                                    // six characters.
                                    mTvCarProvince.setText(text);
                                    showSoftInput2(mEtCarLicense);
                                    mEtCarLicense.requestFocus();
                                }
                            }
                            // After any tap the picker closes and the save button is enabled.
                            provincePopup.dismiss();

                            mBtSaveQuery.setEnabled(true);
                        }
                    });
                }
            }

            provincePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            provincePopup.setOutsideTouchable(true);

            ColorDrawable color = new ColorDrawable(255);
            provincePopup.setBackgroundDrawable(color);

            provincePopup.setAnimationStyle(R.style.PopupAnimation);
        }
    }

    /**
     * Asks the input method to show the keyboard for the given field, with no flags.
     */
    private void showSoftInput2(EditText editText) {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(editText, 0);
    }

    /**
     * Hides the keyboard using the window token of a view in this window; onClick passes mLParent.
     */
    private void hideSoftInput(View view) {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Loads the plate prefix map and the city rule list. The cached list is used when its string
     * is not empty; otherwise the stored copy is the fallback.
     */
    private void loadData() {
        cityCodes = StorageUtil.getPlateCityMap(context);
        try {
            String cityJson = CacheUtils.getString("voilactionCityList");
            if (TextUtils.isEmpty(cityJson)) {
                cityJson = StorageUtil.getCityListJson(context);
            }

            Gson gson = new Gson();
            // An anonymous TypeToken keeps the List<ViolationCity> element type that Gson needs to
            // build ViolationCity objects, which a raw List class would lose.
            Type type = new TypeToken<List<ViolationCity>>() {
            }.getType();
            cityList = gson.fromJson(cityJson, type);

        } catch (Exception e) {
            // Any failure is only logged, which leaves cityList null or unchanged.
            LogUtils.log("QueryCarEditActivity", "initdata json failed:" + e);
        }

    }


    /**
     * 检查城市代码，如果符合，填写对应城市
     */
    final void checkCity() {
        // selectedCity is reset first. A prefix with no matching city therefore leaves it null,
        // and validateInput then stops at the emptied city label.
        selectedCity = null;
        // The key is the province label text followed by plateLetter formatted with %c and
        // uppercased. For example, a one-character province label and plate letter b give that
        // character followed by B.
        String license = String.format("%s%s", mTvCarProvince.getText().toString(),
                String.format("%c", plateLetter).toUpperCase());
        try {
            // getString throws when the key is absent, which lands in the catch below.
            String cityCode = cityCodes.getString(license);
            for (ViolationCity c : cityList) {
                if (TextUtils.equals(cityCode, c.name)) {
                    selectedCity = c;
                    break;
                }
            }
            // A match that has a rule fills the city label and applies the rule. No match, or a
            // city without a rule, clears the city label and every optional row.
            if (selectedCity != null && selectedCity.rule != null) {
                mTvCarCity.setText(selectedCity.name);
                // Each rule entry is a number in string form that buildHint turns into the hint.
                // An empty entry hides the row and empties its text, so fillForm, which sends any
                // non-empty field, cannot send stale input from a hidden row.
                if (!TextUtils.isEmpty(selectedCity.rule.engine)) {
                    mLlCarEngine.setVisibility(View.VISIBLE);
                    int num = Integer.valueOf(selectedCity.rule.engine);
                    mEtCarEngine.setHint(buildHint(num, engineLabel));
                } else {
                    mLlCarEngine.setVisibility(View.GONE);
                    mEtCarEngine.setText(null);
                }
                if (!TextUtils.isEmpty(selectedCity.rule.frame)) {
                    mLlCarFrameNum.setVisibility(View.VISIBLE);
                    int num = Integer.valueOf(selectedCity.rule.frame);
                    mEtCarFrameNum.setHint(buildHint(num, frameLabel));
                } else {
                    mLlCarFrameNum.setVisibility(View.GONE);
                    mEtCarFrameNum.setText(null);
                }
                if (!TextUtils.isEmpty(selectedCity.rule.idnum)) {
                    mRlIdnum.setVisibility(View.VISIBLE);
                    int num = Integer.valueOf(selectedCity.rule.idnum);
                    mEtIdnum.setHint(buildHint(num, "车主身份证"));
                } else {
                    mRlIdnum.setVisibility(View.GONE);
                    mEtIdnum.setText(null);
                }
                if (!TextUtils.isEmpty(selectedCity.rule.owner)) {
                    mRlOwner.setVisibility(View.VISIBLE);
                    int num = Integer.valueOf(selectedCity.rule.owner);
                    mEtOwner.setHint(buildHint(num, "车主姓名"));
                } else {
                    mRlOwner.setVisibility(View.GONE);
                    mEtOwner.setText(null);
                }
                if (!TextUtils.isEmpty(selectedCity.rule.uname)) {
                    mRlUname.setVisibility(View.VISIBLE);
                    int num = Integer.valueOf(selectedCity.rule.uname);
                    mEtUname.setHint(buildHint(num, "用户名"));
                } else {
                    mRlUname.setVisibility(View.GONE);
                    mEtUname.setText(null);
                }
                if (!TextUtils.isEmpty(selectedCity.rule.pwd)) {
                    mRlPwd.setVisibility(View.VISIBLE);
                    int num = Integer.valueOf(selectedCity.rule.pwd);
                    mEtPwd.setHint(buildHint(num, "密码"));
                } else {
                    mRlPwd.setVisibility(View.GONE);
                    mEtPwd.setText(null);
                }
                if (!TextUtils.isEmpty(selectedCity.rule.regcertcode)) {
                    mRlRegcertcode.setVisibility(View.VISIBLE);
                    int num = Integer.valueOf(selectedCity.rule.regcertcode);
                    mEtRegcertcode.setHint(buildHint(num, "注册码"));
                } else {
                    mRlRegcertcode.setVisibility(View.GONE);
                    mEtRegcertcode.setText(null);
                }
                //添加天津，泰州，济南登录信息
                if (!TextUtils.isEmpty(selectedCity.rule.tianjinUname)) {
                    // The city login rows get fixed hints with no length number.
                    mRlTianJingUname.setVisibility(View.VISIBLE);
                    mEtTianJingUname.setHint("请输入天津交管局官网帐号");
                } else {
                    mRlTianJingUname.setVisibility(View.GONE);
                    mEtTianJingUname.setText(null);
                }
                if (!TextUtils.isEmpty(selectedCity.rule.tianjinPwd)) {
                    mRlTianJingPwd.setVisibility(View.VISIBLE);
                    mEtTianJingPwd.setHint("请输入天津交管局官网密码");
                } else {
                    mRlTianJingPwd.setVisibility(View.GONE);
                    mEtTianJingPwd.setText(null);
                }
                if (!TextUtils.isEmpty(selectedCity.rule.taizhouUname)) {
                    mRlTaiZhouUname.setVisibility(View.VISIBLE);
                    mEtTaiZhouUname.setHint("请输入泰州交管局官网帐号");
                } else {
                    mRlTaiZhouUname.setVisibility(View.GONE);
                    mEtTaiZhouUname.setText(null);
                }
                if (!TextUtils.isEmpty(selectedCity.rule.taizhouPwd)) {
                    mRlTaiZhouPwd.setVisibility(View.VISIBLE);
                    mEtTaiZhouPwd.setHint("请输入泰州交管局官网密码");
                } else {
                    mRlTaiZhouPwd.setVisibility(View.GONE);
                    mEtTaiZhouPwd.setText(null);
                }
                if (!TextUtils.isEmpty(selectedCity.rule.jinanUname)) {
                    mRlJiNanUname.setVisibility(View.VISIBLE);
                    mEtJiNanUname.setHint("请输入济南交管局官网帐号");
                } else {
                    mRlJiNanUname.setVisibility(View.GONE);
                    mEtJiNanUname.setText(null);
                }
                if (!TextUtils.isEmpty(selectedCity.rule.jinanPwd)) {
                    mRlJiNanPwd.setVisibility(View.VISIBLE);
                    mEtJiNanPwd.setHint("请输入济南交管局官网密码");
                } else {
                    mRlJiNanPwd.setVisibility(View.GONE);
                    mEtJiNanPwd.setText(null);
                }
            } else {
                clearFields();
            }
        } catch (JSONException e) {
            LogUtils.log("QueryCarEditActivity", "checkCity json failed：" + e);
            // A missing prefix sets plateLetter to '1' and wipes the form the same way as a failed
            // match.
            plateLetter = '1';
            clearFields();
        }
    }

    /**
     * Empties the city label, then hides and empties every optional row. With the city label
     * empty, validateInput refuses to submit until a city is chosen again.
     */
    private void clearFields() {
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
        //添加天津，泰州，济南登录信息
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

    /**
     * Matches a city name exactly against cityList. Unlike checkCity it does not reset anything
     * first, so an unmatched name keeps the previous selectedCity and cityJson.
     */
    private void selectCity(String city) {
        for (ViolationCity c : cityList) {
            if (TextUtils.equals(city, c.name)) {
                selectedCity = c;
                // For example, id 12 and name N give {"id":"12","name":"N"}.
                cityJson = String.format("{\"id\":\"%s\",\"name\":\"%s\"}", selectedCity.id, selectedCity.name);
                break;
            }
        }
        // The row logic mirrors checkCity, but the city label is left alone and nothing is cleared
        // when there is no rule. Both submit paths call this again just before fillForm, so rows
        // the current rule does not want are hidden and emptied before their text is read.
        if (selectedCity != null && selectedCity.rule != null) {
            if (!TextUtils.isEmpty(selectedCity.rule.engine)) {
                mLlCarEngine.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.rule.engine);
                mEtCarEngine.setHint(buildHint(num, engineLabel));
            } else {
                mLlCarEngine.setVisibility(View.GONE);
                mEtCarEngine.setText(null);
            }
            if (!TextUtils.isEmpty(selectedCity.rule.frame)) {
                mLlCarFrameNum.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.rule.frame);
                mEtCarFrameNum.setHint(buildHint(num, frameLabel));
            } else {
                mLlCarFrameNum.setVisibility(View.GONE);
                mEtCarFrameNum.setText(null);
            }
            if (!TextUtils.isEmpty(selectedCity.rule.idnum)) {
                mRlIdnum.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.rule.idnum);
                mEtIdnum.setHint(buildHint(num, "车主身份证"));
            } else {
                mRlIdnum.setVisibility(View.GONE);
                mEtIdnum.setText(null);
            }
            if (!TextUtils.isEmpty(selectedCity.rule.owner)) {
                mRlOwner.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.rule.owner);
                mEtOwner.setHint(buildHint(num, "车主姓名"));
            } else {
                mRlOwner.setVisibility(View.GONE);
                mEtOwner.setText(null);
            }
            if (!TextUtils.isEmpty(selectedCity.rule.uname)) {
                mRlUname.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.rule.uname);
                mEtUname.setHint(buildHint(num, "用户名"));
            } else {
                mRlUname.setVisibility(View.GONE);
                mEtUname.setText(null);
            }
            if (!TextUtils.isEmpty(selectedCity.rule.pwd)) {
                mRlPwd.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.rule.pwd);
                mEtPwd.setHint(buildHint(num, "密码"));
            } else {
                mRlPwd.setVisibility(View.GONE);
                mEtPwd.setText(null);
            }
            if (!TextUtils.isEmpty(selectedCity.rule.regcertcode)) {
                mRlRegcertcode.setVisibility(View.VISIBLE);
                int num = Integer.valueOf(selectedCity.rule.regcertcode);
                mEtRegcertcode.setHint(buildHint(num, "注册码"));
            } else {
                mRlRegcertcode.setVisibility(View.GONE);
                mEtRegcertcode.setText(null);
            }
            //添加天津，泰州，济南登录信息
            if (!TextUtils.isEmpty(selectedCity.rule.tianjinUname)) {
                mRlTianJingUname.setVisibility(View.VISIBLE);
                mEtTianJingUname.setHint("请输入天津交管局官网帐号");
            } else {
                mRlTianJingUname.setVisibility(View.GONE);
                mEtTianJingUname.setText(null);
            }
            if (!TextUtils.isEmpty(selectedCity.rule.tianjinPwd)) {
                mRlTianJingPwd.setVisibility(View.VISIBLE);
                mEtTianJingPwd.setHint("请输入天津交管局官网密码");
            } else {
                mRlTianJingPwd.setVisibility(View.GONE);
                mEtTianJingPwd.setText(null);
            }
            if (!TextUtils.isEmpty(selectedCity.rule.taizhouUname)) {
                mRlTaiZhouUname.setVisibility(View.VISIBLE);
                mEtTaiZhouUname.setHint("请输入泰州交管局官网帐号");
            } else {
                mRlTaiZhouUname.setVisibility(View.GONE);
                mEtTaiZhouUname.setText(null);
            }
            if (!TextUtils.isEmpty(selectedCity.rule.taizhouPwd)) {
                mRlTaiZhouPwd.setVisibility(View.VISIBLE);
                mEtTaiZhouPwd.setHint("请输入泰州交管局官网密码");
            } else {
                mRlTaiZhouPwd.setVisibility(View.GONE);
                mEtTaiZhouPwd.setText(null);
            }
            if (!TextUtils.isEmpty(selectedCity.rule.jinanUname)) {
                mRlJiNanUname.setVisibility(View.VISIBLE);
                mEtJiNanUname.setHint("请输入济南交管局官网帐号");
            } else {
                mRlJiNanUname.setVisibility(View.GONE);
                mEtJiNanUname.setText(null);
            }
            if (!TextUtils.isEmpty(selectedCity.rule.jinanPwd)) {
                mRlJiNanPwd.setVisibility(View.VISIBLE);
                mEtJiNanPwd.setHint("请输入济南交管局官网密码");
            } else {
                mRlJiNanPwd.setVisibility(View.GONE);
                mEtJiNanPwd.setText(null);
            }
        }
    }

    /**
     * The rule number says which part to type: a positive n asks for the first n characters, zero
     * asks for the whole value, and a negative n asks for the last -n. For example, an engine rule
     * of "-6" gives a hint asking for the last 6 of the engine number, and "0" gives one asking
     * for the full number.
     */
    private String buildHint(int num, String info) {
        return num > 0 ? String.format("请输入%s前%d位", info, num) :
                num == 0 ? String.format("请输入完整的%s", info) :
                        String.format("请输入%s后%d位", info, -num);
    }

    /**
     * Runs only when validateInput reports no problem. titleStyle then picks add or edit, and any
     * other mode sends nothing. Both the save button and the exit dialog's save choice come here.
     */
    final void submit() {
        if (!validateInput()) {
            switch (titleStyle) {
                case 2:
                    submitAdd();
                    break;
                case 3:
                    submitEdit();
                    break;

                default:
                    break;
            }
        }
    }

    // 返回 true 表示输入不完整或有误
    private boolean validateInput() {

        // ret starts as failing, and only the two success branches clear it. The checks run in
        // order and the first failing one shows its toast, so the user sees one message at a time.
        boolean ret = true;
        if (TextUtils.isEmpty(mTvCarProvince.getText())) {
            ToastUtils.show(context, "请选择相应车牌省份");
        } else if (TextUtils.isEmpty(mEtCarLicense.getText())) {
            ToastUtils.show(context, "请输入车牌号");
        } else if (mEtCarLicense.getText().length() != 6) {
            ToastUtils.show(context, "请输入正确的车牌号");
        } else if (mEtCarLicense.getText().toString().toUpperCase().charAt(0) < 'A' || mEtCarLicense.getText().toString().toUpperCase().charAt(0) > 'Z') {
            ToastUtils.show(context, "请输入正确的车牌号");
        } else if (TextUtils.isEmpty(mTvCarCity.getText())) {
            ToastUtils.show(context, "请选择需要查询的城市");
        } else if (selectedCity != null && selectedCity.rule != null) {
            if (!TextUtils.isEmpty(selectedCity.rule.engine) && TextUtils.isEmpty(mEtCarEngine.getText())) {
                ToastUtils.show(context, "请输入发动机号");
            } else if (!TextUtils.isEmpty(selectedCity.rule.frame) && TextUtils.isEmpty(mEtCarFrameNum.getText())) {
                ToastUtils.show(context, "请输入车架号");
            } else if (!TextUtils.isEmpty(selectedCity.rule.idnum) && TextUtils.isEmpty(mEtIdnum.getText())) {
                ToastUtils.show(context, "请输入身份证号");
            } else if (!TextUtils.isEmpty(selectedCity.rule.owner) && TextUtils.isEmpty(mEtOwner.getText())) {
                ToastUtils.show(context, "请输入车主姓名");
            } else if (!TextUtils.isEmpty(selectedCity.rule.pwd) && TextUtils.isEmpty(mEtPwd.getText())) {
                ToastUtils.show(context, "请输入密码");
            } else if (!TextUtils.isEmpty(selectedCity.rule.uname) && TextUtils.isEmpty(mEtUname.getText())) {
                ToastUtils.show(context, "请输入用户名");
            } else if (!TextUtils.isEmpty(selectedCity.rule.regcertcode) && TextUtils.isEmpty(mEtRegcertcode.getText())) {
                ToastUtils.show(context, "请输入登记证书编号");
            } else if (!TextUtils.isEmpty(selectedCity.rule.jinanUname) && TextUtils.isEmpty(mEtJiNanUname.getText())) {
                ToastUtils.show(context, "请输入济南官网账号");
            } else if (!TextUtils.isEmpty(selectedCity.rule.jinanPwd) && TextUtils.isEmpty(mEtJiNanPwd.getText())) {
                ToastUtils.show(context, "请输入济南官网密码");
            } else if (!TextUtils.isEmpty(selectedCity.rule.taizhouUname) && TextUtils.isEmpty(mEtTaiZhouUname.getText())) {
                ToastUtils.show(context, "请输入泰州官网账号");
            } else if (!TextUtils.isEmpty(selectedCity.rule.taizhouPwd) && TextUtils.isEmpty(mEtTaiZhouPwd.getText())) {
                ToastUtils.show(context, "请输入泰州官网密码");
            } else if (!TextUtils.isEmpty(selectedCity.rule.tianjinUname) && TextUtils.isEmpty(mEtTianJingUname.getText())) {
                ToastUtils.show(context, "请输入天津官网账号");
            } else if (!TextUtils.isEmpty(selectedCity.rule.tianjinPwd) && TextUtils.isEmpty(mEtTianJingPwd.getText())) {
                ToastUtils.show(context, "请输入天津官网密码");
            } else {
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    private void submitEdit() {
        Map<String, String> param = new HashMap<String, String>();
        // The car id comes from carInfo, so this path needs the car that edit mode parsed.
        param.put("id", String.valueOf(carInfo.getId())); // 编辑车辆id
        // The plate is the province label plus the uppercased license, and carInfo is given the
        // same value.
        param.put("carno", mTvCarProvince.getText().toString() + mEtCarLicense.getText().toString().toUpperCase()); // 车牌
        carInfo.setCarNo(mTvCarProvince.getText().toString() + mEtCarLicense.getText().toString().toUpperCase()); // 车牌
        // carType 1 sends "02" and carType 2 sends "01". Only onClick and fillViews set carType,
        // and always to one of these two values.
        switch (carType) {
            case 1:// 小型汽车
                param.put("cartype", "02");
                carInfo.setCarType("02"); // 车种 02: 小型汽车 01：大型汽车
                break;
            case 2:// 大型汽车
                param.put("cartype", "01");
                carInfo.setCarType("01"); // 车种 02: 小型汽车 01：大型汽车
                break;
        }
        // Re-resolving the city from its label refreshes cityJson and the optional rows before
        // they are read.
        selectCity(mTvCarCity.getText().toString());
        param.put("city", cityJson); // 城市信息 id-城市ID, name-城市名称
        carInfo.setCity(cityJson); // 城市信息
        param.put("userId", String.valueOf(QicheChaorenApplication.getInstance().getUserId())); // 用户id
        fillForm(param);

        // The request is queued on the application's request queue. The static listener classes
        // hold this activity, and the edit listener finishes the screen on success.
        GsonRequest request = new GsonRequest<>(1, ApiUrls.EDIT_VIOLATION_CAR,
                param, new EditCarResponseType(this).getType(), new EditCarResponseListener(this), new EditCarErrorListener(this));
        request.setTag(TAG);
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * Sends the same parameters as submitEdit minus the car id. carInfo is not touched, so this
     * path works while carInfo is null.
     */
    private void submitAdd() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("carno", mTvCarProvince.getText().toString() + mEtCarLicense.getText().toString().toUpperCase()); // 车牌
        switch (carType) {
            case 1:// 小型汽车
                param.put("cartype", "02"); //车种 02: 小型汽车 01：大型汽车
                break;
            case 2:// 大型汽车
                param.put("cartype", "01");
                break;
        }
        selectCity(mTvCarCity.getText().toString());
        param.put("city", cityJson); //城市信息 id-城市ID, name-城市名称
        param.put("userId", String.valueOf(QicheChaorenApplication.getInstance().getUserId())); // 用户id
        fillForm(param);

        GsonRequest request = new GsonRequest<>(1, ApiUrls.ADD_VIOLATION_CAR,
                param, new AddCarResponseType(this).getType(), new AddCarResponseListener(this), new AddCarErrorListener(this));
        request.setTag(TAG);
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * Copies every non-empty optional field into the request map and leaves empty fields out. In
     * edit mode each field is also mirrored into carInfo, with empty fields stored as null.
     */
    private void fillForm(Map<String, String> param) {
        if (!TextUtils.isEmpty(mEtCarFrameNum.getText())) {
            param.put("vcode", mEtCarFrameNum.getText().toString()); //车架号
            if (titleStyle == 3) {
                carInfo.setVcode(mEtCarFrameNum.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setVcode(null);
            }
        }

        if (!TextUtils.isEmpty(mEtCarEngine.getText())) {
            param.put("ecode", mEtCarEngine.getText().toString()); // 发动机
            if (titleStyle == 3) {
                carInfo.setEcode(mEtCarEngine.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setEcode(null);
            }
        }

        if (!TextUtils.isEmpty(mEtIdnum.getText())) {
            param.put("idnum", mEtIdnum.getText().toString()); // 身份证
            if (titleStyle == 3) {
                carInfo.setIdnum(mEtIdnum.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setIdnum(null);
            }
        }

        if (!TextUtils.isEmpty(mEtOwner.getText())) {
            param.put("owner", mEtOwner.getText().toString()); // 车主姓名
            if (titleStyle == 3) {
                carInfo.setOwner(mEtOwner.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setOwner(null);
            }
        }

        if (!TextUtils.isEmpty(mEtUname.getText())) {
            param.put("uname", mEtUname.getText().toString());  //用户名
            if (titleStyle == 3) {
                carInfo.setUname(mEtUname.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setUname(null);
            }
        }


        if (!TextUtils.isEmpty(mEtPwd.getText())) {
            param.put("pwd", mEtPwd.getText().toString()); // 密码
            if (titleStyle == 3) {
                carInfo.setPwd(mEtPwd.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setPwd(null);
            }
        }


        if (!TextUtils.isEmpty(mEtRegcertcode.getText())) {
            param.put("regcertcode", mEtRegcertcode.getText().toString()); // 注册码
            if (titleStyle == 3) {
                carInfo.setRegcertcode(mEtRegcertcode.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setRegcertcode(null);
            }
        }

        // The city logins reuse the uname and pwd keys with a prefix, such as "taizhouuname:" plus
        // the typed account, replacing any plain value put above. If several are non-empty, the
        // last one written wins, in the order Taizhou, Jinan, Tianjin. fillViews looks for these
        // prefixes when the car is reopened.
        if (!TextUtils.isEmpty(mEtTaiZhouUname.getText())) {
            param.put("uname", "taizhouuname:" + mEtTaiZhouUname.getText());  //用户名
            if (titleStyle == 3) {
                // carInfo keeps the raw account, without the prefix.
                carInfo.setTaizhouUname(mEtTaiZhouUname.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setTaizhouUname(null);
            }
        }
        if (!TextUtils.isEmpty(mEtTaiZhouPwd.getText())) {
            param.put("pwd", "taizhoupwd:" + mEtTaiZhouPwd.getText()); // 密码
            if (titleStyle == 3) {
                carInfo.setTaizhouPwd(mEtTaiZhouPwd.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setTaizhouPwd(null);
            }
        }

        if (!TextUtils.isEmpty(mEtJiNanUname.getText())) {
            param.put("uname", "jinanuname:" + mEtJiNanUname.getText());  //用户名
            if (titleStyle == 3) {
                carInfo.setJinanUname(mEtJiNanUname.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setJinanUname(null);
            }
        }
        if (!TextUtils.isEmpty(mEtJiNanPwd.getText())) {
            param.put("pwd", "jinanpwd:" + mEtJiNanPwd.getText()); // 密码
            if (titleStyle == 3) {
                carInfo.setJinanPwd(mEtJiNanPwd.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setJinanPwd(null);
            }
        }
        if (!TextUtils.isEmpty(mEtTianJingUname.getText())) {
            param.put("uname", "tianjinguname:" + mEtTianJingUname.getText());  //用户名
            if (titleStyle == 3) {
                carInfo.setTianjinUname(mEtTianJingUname.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setTianjinUname(null);
            }
        }
        if (!TextUtils.isEmpty(mEtTianJingPwd.getText())) {
            param.put("pwd", "tianjingpwd:" + mEtTianJingPwd.getText()); // 密码
            if (titleStyle == 3) {
                carInfo.setTianjinPwd(mEtTianJingPwd.getText().toString());
            }
        } else {
            if (titleStyle == 3) {
                carInfo.setTianjinPwd(null);
            }
        }
    }


    /**
     * Character.isLetter accepts any Unicode letter, not only A to Z. A license starting with a
     * non-Latin letter therefore still runs checkCity here and is refused later by validateInput.
     */
    private boolean isPlateLetter(char c) {
        return Character.isLetter(c);
    }

    /**
     * Shown on every back press, whether or not anything was edited. Discard finishes the screen;
     * save runs submit, and the screen stays until a successful response finishes it.
     */
    private void showExitDialog() {
        final CommonDialog dialog = new CommonDialog(context).builder();
        dialog.setTitle("温馨提示");
        dialog.setMsg("您修改的信息还未保存");
        dialog.setNegativeButton("放弃修改", new DiscardChangesListener(this, dialog));
        dialog.setPositiveButton("立即保存", new SaveChangesListener(this, dialog));
        dialog.show();
    }

    /**
     * Watches the license field and only acts in afterTextChanged.
     */
    private TextWatcher licenseWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a full six-character license triggers a lookup. Shorter text changes nothing,
            // so the city found for an earlier full license stays until the text reaches six
            // again.
            if (s.length() == 6) {
                plateLetter = s.charAt(0);
                if (isPlateLetter(plateLetter)) {
                    // The first character is uppercased before checkCity builds its key, because
                    // the field's stored text keeps the typed case.
                    plateLetter = Character.toUpperCase(plateLetter);
                    checkCity();
                } else {
                    // A first character that is not a letter sets plateLetter to a non-letter
                    // value and clears the city and every optional row.
                    plateLetter = 1;
                    clearFields();
                }
            }
        }

    };

    /**
     * Builds a fresh picture and a cancelable dialog on each call. Types 1 and 2 use the same
     * picture and type 3 another; any other type shows an empty image.
     */
    private void showTipImage(int type) {
        dialogImage = new ImageView(context);

        switch (type) {

            case 1:
                dialogImage.setImageResource(R.drawable.dialog_tip1);
                break;
            case 2:
                dialogImage.setImageResource(R.drawable.dialog_tip1);
                break;
            case 3:
                dialogImage.setImageResource(R.drawable.dialog_tip2);
                break;
        }

        alertDialog = new AlertDialog.Builder(QueryCarEditActivity.this)
                .setView(dialogImage).setCancelable(true).create();
        // The dismiss listener clears the drawable of dialogImage, which by then refers to this
        // picture.
        alertDialog.setOnDismissListener(new TipDialogDismissListener(this));
        VdsAgent.showDialog(alertDialog);
    }


    /**
     * Shows a prompt with the given message. The positive choice opens registerUrl through
     * OpenRegisterPageListener, while the negative choice's listener does nothing itself.
     */
    private void showRegisterDialog(String content, final String registerUrl) {
        final CommonDialog dialog = new CommonDialog(context).builder();
        dialog.setMsg(content)
                .setNegativeButton("取消", new CancelRegisterListener(this, dialog))
                .setPositiveButton("前往", new OpenRegisterPageListener(this, registerUrl)).show();
    }


    /**
     * Only the displayed text changes: getTransformation returns an uppercase copy and nothing is
     * masked. The Editable keeps the typed case, which is why the watcher and the submit paths
     * uppercase the text again.
     */
    private class MyPswdTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return source
                    .toString().toUpperCase();
        }

    }

    /**
     * Subclassing TypeToken captures the TwlResponse<Object> type that GsonRequest parses into.
     * The constructor argument is not stored.
     */
    static class EditCarResponseType extends TypeToken<com.lordera.qichechaoren.framework.entity.TwlResponse<Object>> {
        EditCarResponseType(QueryCarEditActivity activity) {
        }
    }

    /**
     * The same response type as EditCarResponseType, used for the add request.
     */
    static class AddCarResponseType extends TypeToken<com.lordera.qichechaoren.framework.entity.TwlResponse<Object>> {
        AddCarResponseType(QueryCarEditActivity activity) {
        }
    }

    /** Saved: the car list refreshes and this page closes; a refusal is shown. */
    static class EditCarResponseListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.framework.entity.TwlResponse<Object>> {
        /**
         * Kept so the listener can show toasts on, and finish, this activity.
         */
        final QueryCarEditActivity activity;

        EditCarResponseListener(QueryCarEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.framework.entity.TwlResponse<Object> response) {
            // A null response or a negative code counts as a refusal. The toast shows the server
            // message, or a fixed save-failed text when the response is null, and the screen stays
            // open. A code of zero or above counts as success.
            if (response == null || response.getCode() < 0) {
                ToastUtils.show(activity, response == null ? "保存失败" : response.getMsg());
                return;
            }
            // The event is posted on the default EventBus before finish is called.
            de.greenrobot.event.EventBus.getDefault().post(new com.lordera.qichechaoren.violation.ViolationEvent(true));
            activity.finish();
        }
    }

    static class AddCarResponseListener extends EditCarResponseListener {
        AddCarResponseListener(QueryCarEditActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.framework.entity.TwlResponse<Object> response) {
            // On success only, the cached car count goes up by one (an unset count becomes 1). The
            // query screen then opens with a UserCar whose number is rebuilt from the still-bound
            // province and license views. super afterwards posts the event and finishes, or shows
            // the failure toast.
            if (response != null && response.getCode() >= 0) {
                CacheUtils.putInt("countOfViolationCar", CacheUtils.getInt("countOfViolationCar", 0) + 1);
                // 保存并查询: the added car's violations open, as its row in the car list opens them
                com.lordera.qichechaoren.bean.UserCar car = new com.lordera.qichechaoren.bean.UserCar();
                car.setCarNo(activity.mTvCarProvince.getText().toString() + activity.mEtCarLicense.getText().toString().toUpperCase());
                activity.startActivity(new Intent(activity, QueryActivity.class).putExtra("userCar", car));
            }
            super.onResponse(response);
        }
    }

    static class EditCarErrorListener implements com.android.volley.Response.ErrorListener {
        private final QueryCarEditActivity activity;

        EditCarErrorListener(QueryCarEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Any error from either request shows the same fixed save-failed toast, and the screen
            // stays open.
            ToastUtils.show(activity, "保存失败");
        }
    }

    /**
     * Reuses the edit error handling unchanged for the add request.
     */
    static class AddCarErrorListener extends EditCarErrorListener {
        AddCarErrorListener(QueryCarEditActivity activity) {
            super(activity);
        }
    }

    /** Leaving without saving. */
    static class DiscardChangesListener implements View.OnClickListener {
        private final QueryCarEditActivity activity;

        /**
         * The dialog argument is accepted but not kept.
         */
        DiscardChangesListener(QueryCarEditActivity activity, CommonDialog dialog) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Finishes without submitting anything.
            activity.finish();
        }
    }

    static class SaveChangesListener implements View.OnClickListener {
        private final QueryCarEditActivity activity;

        SaveChangesListener(QueryCarEditActivity activity, CommonDialog dialog) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // This is the same entry point as the save button, so the validation toasts still
            // apply and a failure leaves the screen open.
            activity.submit();
        }
    }

    /** The tip picture closed: it is let go. */
    static class TipDialogDismissListener implements android.content.DialogInterface.OnDismissListener {
        private final QueryCarEditActivity activity;

        TipDialogDismissListener(QueryCarEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss(android.content.DialogInterface dialog) {
            // activity.dialogImage is the picture from the latest showTipImage call.
            activity.dialogImage.setImageDrawable(null);
        }
    }

    /**
     * Holds no state, and its onClick is empty.
     */
    static class CancelRegisterListener implements View.OnClickListener {
        CancelRegisterListener(QueryCarEditActivity activity, CommonDialog dialog) {
        }

        @Override
        public void onClick(View v) {
        }
    }

    /** The city office's registration page, in the browser. */
    static class OpenRegisterPageListener implements View.OnClickListener {
        private final QueryCarEditActivity activity;
        private final String url;

        OpenRegisterPageListener(QueryCarEditActivity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            // Opens the URL with an ACTION_VIEW intent and leaves the system to pick the app that
            // handles it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
        }
    }
}
