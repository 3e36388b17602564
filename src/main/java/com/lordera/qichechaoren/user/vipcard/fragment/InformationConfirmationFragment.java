/*
 * Collects and checks a plate number, split into a one-character province field and the rest,
 * along with a vehicle code and an engine code, then asks the host VipCardReceiveActivity's
 * presenter to receive the VIP card. Replies come back through EventBus. A ResponseEvent of type 1
 * carries the car category looked up from the vehicle code, type 2 carries the receive result, and
 * a CarTextEvent carries a car picked in the car module. Those replies fill the shared userCar,
 * carCategoryId, twoCategoryName, carPicUrl and errorMessage fields, which onClick later passes to
 * receiveVipCard. The whole view is built in onCreate, not onCreateView, and initView reads
 * receiveActivity, plateNumber, vinCode and engineCode, so the caller must set these public fields
 * before the fragment is created.
 */
package com.lordera.qichechaoren.user.vipcard.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.H5Set;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.UserCarCategoryRO;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.event.CarTextEvent;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.FileUtils2;
import com.lordera.qichechaoren.framework.util.ImageUtils;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.modules.car.CallbackChoose;
import com.lordera.qichechaoren.framework.widget.CustomKeyboardView;
import com.lordera.qichechaoren.framework.widget.VipCardCustomKeyboardView;
import com.lordera.qichechaoren.framework.widget.dialog.ImagePreviewDialog;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.vipcard.VipCardReceiveActivity;
import com.lordera.qichechaoren.user.vipcard.event.ResponseEvent;
import com.lordera.qichechaoren.user.vipcard.entity.UserProdRightsPackageRO;
import com.ym.vehicle.vo.VehicleInfo;

import de.greenrobot.event.EventBus;

/**
 * 会员卡领取：确认车辆信息
 */
public class InformationConfirmationFragment extends Fragment implements
      View.OnClickListener {

    // 年款级别
    private static final int YEAR_LEVEL = 3;
    // 车型列表级别
    private static final int CAR_MODEL_LEVEL = 5;
    /**
     * Decoded from the vip_card file in storage during initView, and stays null if decoding yields
     * nothing or runs out of memory; showCarImageDialog does nothing while it is null.
     */
    private Bitmap carBitmap = null;

    private View rootView;
    private ImagePreviewDialog imageDialog;
    private TextView displacementYearView;//选择年款
    private TextView saleModelView; // 选择车型


    /**
     * Must be assigned before onCreate, because initView calls setNavigationListener on it with no
     * null check, and calls its presenter when vinCode is not empty.
     */
    public VipCardReceiveActivity receiveActivity;
    private TextView titleView;//标题
    private LinearLayout carImageLayout;
    private EditText plateInput;//车牌输入框
    private EditText vinInput;//车辆编号输入框
    private EditText engineInput;//发动机号输入框
    private TextView carBrandView;//车型
    private TextView provinceView;//省份
    private TextView plateErrorView;//车牌错误提示Ui；
    private TextView vinErrorView;//车辆编号错误提示Ui
    private TextView engineErrorView;//发动机号错误提示Ui
    private TextView agreementView;//服务条约
    private ImageView carImageView;
    private LinearLayout cardView;
    private Button nextButton;

    private VipCardCustomKeyboardView keyboardView;
    /**
     * Created in initCityKeyboard only when the citykeyboard layout's root is a LinearLayout; the
     * province click shows it.
     */
    private PopupWindow cityPopup;//城市选择

    /**
     * 车牌号
     */
    public String plateNumber;
    /**
     * 车辆编号
     */
    public String vinCode;
    /**
     * 发动机号
     */
    public String engineCode;

    /**
     * Not read here except to pass it unchanged to receiveVipCard.
     */
    public long packageId;
    /**
     * 二级分类名称
     */
    private String twoCategoryName;
    /**
     * Passed unchanged as the last argument of receiveVipCard; nothing in this class assigns it.
     */
    public VehicleInfo vehicleInfo;
    /**
     * Along with carPicUrl and twoCategoryName, this is filled only by fillCarInfo from userCar
     * and sent with the receive request.
     */
    private String carCategoryId;
    private String carPicUrl;
    /**
     * Starts empty, becomes the title_36 string when any prefilled value is empty, and becomes the
     * title_37 string when the category query fails; the value is forwarded to receiveVipCard.
     */
    private String errorMessage = "";
    /**
     * Set either by the category lookup reply or by a CarTextEvent. While it is null, the car
     * module is opened from level 1 instead of a later level.
     */
    private UserCar userCar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // The next button validates all three fields, shows any error tips, and submits only when
        // none is showing.
        if (view.getId() == R.id.user_fragment_card_next_btn) {
            // All tips are hidden first so that only this click's checks decide which ones become
            // visible; the visibility check below depends on that.
            plateErrorView.setVisibility(View.GONE);
            vinErrorView.setVisibility(View.GONE);
            engineErrorView.setVisibility(View.GONE);

            // Province plus the rest must be 7 or 8 characters. For example "粤" plus "B12345"
            // gives 7 and passes, while "粤" plus "B1234" gives 6 and shows the tip. An empty
            // province always fails.
            if (TextUtils.isEmpty(provinceView.getText().toString()) || (8 != (provinceView.getText().toString() + plateInput.getText().toString()).length() && 7 != (provinceView.getText().toString() + plateInput.getText().toString()).length())) {
                plateErrorView.setVisibility(View.VISIBLE);
            }
            if (16 > vinInput.getText().toString().length()) {
                vinErrorView.setVisibility(View.VISIBLE);
            }
            if (6 > engineInput.getText().toString().length()) {
                engineErrorView.setVisibility(View.VISIBLE);
            }
            // The error views' visibility doubles as the validation result, so the order of the
            // checks above and this test matters.
            if (plateErrorView.getVisibility() == View.VISIBLE || vinErrorView.getVisibility() == View.VISIBLE || engineErrorView.getVisibility() == View.VISIBLE) {
                return;
            }
            // Logging is switched on just before the request; the type-2 response handler releases
            // it.
            LogController.getInstance().enableLogging(getActivity());
            ((VipCardReceiveActivity) getActivity()).presenter.receiveVipCard(provinceView.getText()
                    .toString() + plateInput.getText().toString(), carCategoryId, twoCategoryName, carPicUrl, vinInput.getText().toString(), engineInput.getText().toString(), true, errorMessage, packageId,vehicleInfo);
        } else if (view.getId() == R.id.user_fragment_card_view) {
            RouteHelper.openCallbackChoose(getContext());

        } else if (view.getId() == R.id.user_fragment_card_num_ymd) {
            // Starts at YEAR_LEVEL when a car is already known and at level 1 otherwise; both
            // paths end at CAR_MODEL_LEVEL, and the choice comes back as a CarTextEvent.
            RouteHelper.openCarModuleWithLevel(getContext(), userCar, userCar != null ? YEAR_LEVEL : 1, CAR_MODEL_LEVEL, new CallbackChoose());
        } else if (view.getId() == R.id.user_fragment_card_num_sale_model) {
            // Same as the year picker, but it starts directly at CAR_MODEL_LEVEL when userCar
            // exists.
            RouteHelper.openCarModuleWithLevel(getContext(), userCar, userCar != null ? CAR_MODEL_LEVEL : 1, CAR_MODEL_LEVEL, new CallbackChoose());
        } else if (view.getId() == R.id.user_fragment_select_image) {
            showCarImageDialog();
        } else if (view.getId() == R.id.user_fragment_card_num_5) {
            // Closes the plate keyboard before the province popup is shown at the bottom of the
            // window, so the two are not open together.
            keyboardView.dismiss2();
            cityPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

    }


    /**
     * The view is inflated here with no parent and kept in rootView, which onCreateView simply
     * returns. Registration is guarded because greenrobot EventBus throws if the same subscriber
     * registers twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.user_fragment_information_confirmation, null);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }
    /**
     * Binds views, sizes the card image, attaches listeners, then prefills the fields from
     * plateNumber, vinCode and engineCode and starts the category lookup.
     */
    private void initView() {
        titleView = (TextView) rootView.findViewById(R.id.confirmation_title);
        carImageLayout = (LinearLayout) rootView.findViewById(R.id.user_fragment_select_image);
        plateInput = (EditText) rootView.findViewById(R.id.user_fragment_card_num_1);
        vinInput = (EditText) rootView.findViewById(R.id.user_fragment_card_num_2);
        engineInput = (EditText) rootView.findViewById(R.id.user_fragment_card_num_3);
        carBrandView = (TextView) rootView.findViewById(R.id.user_fragment_card_num_4);
        provinceView = (TextView) rootView.findViewById(R.id.user_fragment_card_num_5);
        displacementYearView = (TextView) rootView.findViewById(R.id.user_fragment_card_num_ymd);
        saleModelView = (TextView) rootView.findViewById(R.id.user_fragment_card_num_sale_model);
        plateErrorView = (TextView) rootView.findViewById(R.id.user_fragment_card_error_tips_1);
        vinErrorView = (TextView) rootView.findViewById(R.id.user_fragment_card_error_tips_2);
        engineErrorView = (TextView) rootView.findViewById(R.id.user_fragment_card_error_tips_3);
        carImageView = (ImageView) rootView.findViewById(R.id.user_fragment_card_image);
        cardView = (LinearLayout) rootView.findViewById(R.id.user_fragment_card_view);
        nextButton = (Button) rootView.findViewById(R.id.user_fragment_card_next_btn);
        agreementView = (TextView) rootView.findViewById(R.id.xieyi);
        keyboardView = (VipCardCustomKeyboardView) rootView.findViewById(R.id.keyboard_view);

        // Colors the last three characters of the title orange. For a 10-character title the span
        // covers 7 to 10, and a title shorter than 3 characters would make setSpan throw.
        SpannableStringBuilder builder = new SpannableStringBuilder(titleView.getText()
                .toString());
        int length = titleView.getText().toString().length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff9900"));
        builder.setSpan(foregroundColorSpan, length - 3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(builder);

        // The card spans the screen width minus 20dp on each side, with height at a 12:17 ratio.
        // For a 1080px screen at density 3, 20dp is 60px, so the width is 960 and the height is
        // 960*12/17 = 677 with integer division.
        int width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 20.0F) * 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width * 12 / 17);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(ScreenUtils.dip2px(getContext(), 20.0F), ScreenUtils.dip2px(getContext(), 10.0F), ScreenUtils.dip2px(getContext(), 20.0F), 0);
        carImageLayout.setLayoutParams(layoutParams);
        carImageLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        // Only OutOfMemoryError is caught. In that case the layout keeps its old background and
        // carBitmap may still be null.
        try {
            carBitmap = BitmapFactory.decodeFile(FileUtils2.getStoragePath() + "/vip_card");
            carImageLayout.setBackgroundDrawable(
                    new BitmapDrawable(ImageUtils.addTextWatermark(getContext(), carBitmap, getString(R.string.user_vip_card_receive_title_35))));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // The plate's error tip is stored on the input's tag before the input is handed to the
        // custom keyboard setup.
        plateInput.setTag(plateErrorView);
        CustomKeyboardView.KeyboardSetup.setup(getActivity(), keyboardView, plateInput);
        initCityKeyboard();

        carImageLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        provinceView.setOnClickListener(this);
        cardView.setOnClickListener(this);
        displacementYearView.setOnClickListener(this);
        saleModelView.setOnClickListener(this);
        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement link is read from the stored H5Set each time it is clicked.
                H5Set h5Set = AppPrefs.getH5Set();
                RouteHelper.openWebPage(getActivity(), h5Set.getCommonHtmlRO().getVipCardAgreement());
            }
        });
        // Touching the field hides its tip. Returning false lets the EditText still handle the
        // touch for focus and the cursor.
        vinInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vinErrorView.setVisibility(View.GONE);
                return false;
            }
        });
        engineInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                engineErrorView.setVisibility(View.GONE);
                return false;
            }
        });

        // On focus loss this listener repeats the click check's 7-or-8 rule. It only shows the
        // tip; the next-button click hides it again.
        plateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(provinceView.getText().toString()) && (8 == (provinceView.getText().toString() + plateInput.getText().toString()).length() || 7 == (provinceView.getText().toString() + plateInput.getText().toString()).length())) {
                        //没有错误提示
                    } else {
                        //有错误提示
                        plateErrorView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        vinInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Same 16-character minimum as the click check; touching the field hides the
                    // tip again.
                    if (16 <= vinInput.getText().toString().length()) {
                        //没有错误提示
                    } else {
                        //有错误提示
                        vinErrorView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        engineInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Same 6-character minimum as the click check.
                    if (6 <= engineInput.getText().toString().length()) {
                        //没有错误提示
                    } else {
                        //有错误提示
                        engineErrorView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Each of the three watchers recomputes the next button's state after every edit.
        plateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        vinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        engineInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        // 首字符为省份简称时拆分到省份栏
        if (TextUtils.isEmpty(plateNumber) || !PriceFormatter.containsChinese(plateNumber.substring(0, 1))) {
            // A plateNumber that is empty or does not start with a Chinese character goes whole
            // into plateInput, so "B12345" gives an empty province. The isEmpty test comes first
            // so that substring is never called on an empty string.
            provinceView.setText("");
            plateInput.setText(plateNumber);
        } else {
            // Otherwise the first character moves to the province field: "粤B12345" becomes "粤" and
            // "B12345".
            provinceView.setText(plateNumber.substring(0, 1));
            plateInput.setText(plateNumber.substring(1));
        }
        vinInput.setText(vinCode);
        engineInput.setText(engineCode);
        // Without a vehicle code the car area shows its placeholder; otherwise the lookup result
        // arrives later as a type-1 ResponseEvent.
        if (TextUtils.isEmpty(vinCode)) {
            resetCarInfo();
        } else {
            receiveActivity.presenter.queryCarCategory(vinCode);
        }
        validateInput();

        // The navigation button returns to the input step by popping back to the
        // InformationInputFragment entry (flag 0 keeps that entry) and resetting the activity step
        // to 0.
        receiveActivity.setNavigationListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.user_slide_left_in, R.anim.user_slide_left_out, R
                        .anim.user_slide_right_in, R.anim.user_slide_right_out);
                manager.popBackStack(InformationInputFragment.class.getName(), 0);
                receiveActivity.setStep(0);
            }
        });
    }


    /**
     * Enables the button only when every field and twoCategoryName are non-empty, so the car
     * category must be known. The plate input alone must be 6 or 7 characters, which matches the
     * click's 7-or-8 rule when the province is one character. The vehicle code needs at least 16
     * characters and the engine code at least 6.
     */
    private void updateNextButtonState() {
        if (TextUtils.isEmpty(provinceView.getText().toString()) || TextUtils.isEmpty(plateInput.getText().toString()) || TextUtils.isEmpty(vinInput.getText().toString()) || TextUtils.isEmpty(engineInput.getText().toString()) || TextUtils.isEmpty(twoCategoryName)) {
            nextButton.setEnabled(false);
        } else {
            if ((7 == plateInput.getText().toString().length() || 6 == plateInput.getText().toString().length()) && vinInput.getText().toString().length() >= 16 && engineInput.getText().toString().length() >= 6) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Sets errorMessage when any prefilled value is empty but never clears it, then refreshes the
     * button.
     */
    private void validateInput() {
        if (receiveActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(vinCode) || TextUtils.isEmpty(plateNumber) || TextUtils.isEmpty(engineCode)) {
            errorMessage = receiveActivity.getString(R.string.user_vip_card_receive_title_36);
        }
        updateNextButtonState();
    }

    /**
     * Inflates the province keyboard and sets every TextView in the grid to one eighth of the
     * screen width, for example 1080/8 = 135px.
     */
    private void initCityKeyboard() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.citykeyboard, null);
        if (view instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) view;
            if (layout.getChildAt(0) instanceof GridLayout) {
                GridLayout grid = (GridLayout) layout.getChildAt(0);
                for (int i = 0; i < grid.getChildCount(); i++) {
                    View child = grid.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView cityButton = (TextView) child;
                        cityButton.setWidth(ScreenUtils.getDisplayMetrics(getActivity()).widthPixels / 8);
                        cityButton.invalidate();
                    }
                    // Every child gets a listener, but only TextViews act. The "取消" cell only
                    // closes the popup. Picking the current province changes nothing. A new
                    // province is shown, and the plate keyboard opens if the plate input is still
                    // empty. Every TextView click closes the popup and refreshes the button.
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view instanceof TextView) {
                                String val = ((TextView) view).getText().toString();
                                if (!val.equalsIgnoreCase("取消")) {
                                    if (!val.equalsIgnoreCase(provinceView.getText()
                                            .toString())) {
                                        provinceView.setText(val);
                                        if (TextUtils.isEmpty(plateInput.getText().toString())) {
                                            keyboardView.show();
                                        }
                                    }
                                }
                                cityPopup.dismiss();
                                updateNextButtonState();
                            }
                        }
                    });
                }
            }
            // The popup is full width and wraps its height. It gets a background drawable because
            // older platform versions dismiss a PopupWindow on outside touches only when one is
            // set.
            cityPopup = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            cityPopup.setOutsideTouchable(true);
            ColorDrawable ColorDrawable = new ColorDrawable(255);
            cityPopup.setBackgroundDrawable(ColorDrawable);
            cityPopup.setAnimationStyle(R.style.PopupWindow_Bottom_Animation);
        }


    }

    /**
     * Shows the orange placeholder, removes the brand's compound drawables and shows the image
     * hint. It leaves userCar and twoCategoryName as they were, so the button may stay enabled
     * from an earlier car.
     */
    private void resetCarInfo() {
        if (receiveActivity == null) {
            return;
        }
        carBrandView.setText(R.string.user_vip_card_receive_title_25);
        carBrandView.setTextColor(receiveActivity.getResources().getColor(R.color.btn_orange_big_bg));
        carBrandView.setCompoundDrawables(null, null, null, null);

        carImageView.setVisibility(View.VISIBLE);

        updateNextButtonState();
    }

    /**
     * Copies the category id, second-level name and picture URL from userCar into the request
     * fields. The year and model labels change only when the car has values for them, so earlier
     * text remains otherwise. receiveActivity must be set, because it is dereferenced here without
     * a check.
     */
    private void fillCarInfo() {
        if (userCar == null) {
            return;
        }

        carCategoryId = String.valueOf(userCar.getCarCategoryId());
        twoCategoryName = userCar.getTwoCategoryName();
        carPicUrl = userCar.getCarPic();
        carBrandView.setText(userCar.getBrandString());
        carBrandView.setTextColor(receiveActivity.getResources().getColor(R.color.text_666666));

        if(!TextUtils.isEmpty(userCar.getDisplacementYearString())) {
            displacementYearView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_666666));
            displacementYearView.setText(userCar.getDisplacementYearString());
        }

        if(!TextUtils.isEmpty(userCar.getSaleModelName())) {
            saleModelView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_666666));
            saleModelView.setText(userCar.getSaleModelName());
        }

        carImageView.setVisibility(View.GONE);
        updateNextButtonState();
    }

    /**
     * Opens a preview dialog for the decoded card bitmap; a new dialog is created on each click.
     */
    private void showCarImageDialog() {
        if (carBitmap == null) {
            return;
        }
        imageDialog = new ImagePreviewDialog(getContext(), carBitmap);
        imageDialog.show();
    }

    /**
     * Returns the view built in onCreate and ignores container, so that view is reused each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return rootView;
    }

    /**
     * Pairs with the registration in onCreate so the destroyed fragment no longer receives events.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * EventBus 2 calls this by its onEvent name through reflection, which is why it is marked
     * unused. Type 1 is the car category reply and type 2 is the receive result.
     */
    @SuppressWarnings("unused")
    public void onEvent(ResponseEvent event) {
        switch (event.type) {
            // 车型查询结果
            case 1:
                if (event.data == null) {
                    return;
                }
                // An unchecked cast: it relies on type-1 events always carrying a TwlResponse of
                // UserCarCategoryRO.
                TwlResponse<UserCarCategoryRO> twlResponse1 = (TwlResponse<UserCarCategoryRO>) event.data;
                onCarCategoryLoaded(twlResponse1);
                break;
            // 领取结果
            case 2:
                // Logging is released before the null checks, so it ends even when the reply is
                // unusable.
                LogController.getInstance().release();
                TwlResponse<UserProdRightsPackageRO> twlResponse = (TwlResponse<UserProdRightsPackageRO>) event.data;
                if (twlResponse == null || receiveActivity == null) {
                    return;
                }
                // A negative code means failure. -200 logs the user out, and any other negative
                // code shows the server message. A success with info moves to step 2 and opens the
                // result page with state 1 when status is 1, and state 2 for any other status.
                if (twlResponse.getCode() < 0) {
                    if (-200 == twlResponse.getCode()) {
                        ApiErrorHandler.logout(getActivity());
                        return;
                    }
                    ToastUtils.showToast(receiveActivity, twlResponse.getMsg());
                } else if (twlResponse.getInfo() == null) {
                    return;
                } else {
                    UserProdRightsPackageRO userProdRightsPackageRO = twlResponse.getInfo();
                    int status = userProdRightsPackageRO.getStatus();
                    if (1 == status) {
                        receiveActivity.setStep(2);
                        openGetVipCardFragment(1, twlResponse);
                    } else {
                        receiveActivity.setStep(2);
                        openGetVipCardFragment(2, twlResponse);
                    }
                }
                break;
        }
    }

    /**
     * On failure the car area is reset and validateInput runs before errorMessage is assigned, so
     * title_37 overwrites any title_36 that validateInput set. On success the reply is converted
     * to a UserCar that fills the form.
     */
    private void onCarCategoryLoaded(TwlResponse<UserCarCategoryRO> twlResponse) {
        if (twlResponse.getCode() < 0) {
            resetCarInfo();
            validateInput();
            errorMessage = receiveActivity.getString(R.string.user_vip_card_receive_title_37);
        } else {
            if (twlResponse.getInfo() == null || receiveActivity == null) {
                return;
            }
            userCar = twlResponse.getInfo().genateUserCar();
            fillCarInfo();
        }
    }

    /**
     * Replaces the activity's container with the result fragment and adds it to the back stack
     * under GetVipCardFragment's class name, so going back returns to this form.
     */
    private void openGetVipCardFragment(int cardState, final TwlResponse<UserProdRightsPackageRO> twlResponse) {
        GetVipCardFragment getVipCardFragment = new GetVipCardFragment();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        getVipCardFragment.setCardState(cardState);
        getVipCardFragment.setReceiveActivity(((VipCardReceiveActivity) getActivity()));
        getVipCardFragment.setRightsResponse(twlResponse);
        transaction.setCustomAnimations(R.anim.user_slide_left_in, R.anim.user_slide_left_out, R
                .anim.user_slide_right_in, R.anim.user_slide_right_out);
        transaction.replace(R.id.vip_card_fragment_container, getVipCardFragment);
        transaction.addToBackStack(GetVipCardFragment.class.getName());
        transaction.commit();
    }

    /**
     * A car chosen in the car module replaces userCar as a whole and refills the car fields.
     */
    public void onEvent(CarTextEvent carText) {
        userCar = carText.car;
        fillCarInfo();
    }

}
