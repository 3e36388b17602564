/*
 * Shows one user car passed in the fragment arguments: plate, series, brand logo, a default-car
 * marker, a traffic-restriction reminder switch and a violation preview. onCreate reads the car;
 * onCreateView binds the views, registers on EventBus, attaches listeners and fills the views;
 * onDestroyView undoes the registration and the binding. A user tap on the switch sends an update
 * request, and its listeners re-enable the switch and flip it back on failure. The
 * suppressCheckCallback flag is raised whenever code, not the user, changes the switch. Refreshing
 * the preview, directly or through a ViolationRefreshEvent, sends a violation query whose
 * listeners end the refresh.
 */
package com.lordera.qichechaoren.car.center;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.event.ViolationRefreshEvent;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ActivityNavigator;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.framework.oldsupport.violation.modle.QueryViolationResponse;
import com.lordera.qichechaoren.framework.widget.composite.ViolationPreviewView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 车辆信息Fragment
 */
@Deprecated
public class CarFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ViolationPreviewView.OnRefreshListener {

    /**
     * Bound fields are filled by ButterKnife.bind in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.ll_car)
    ScrollView         mLayoutCarInfo;
    @Bind(R.id.btn_car_edit)
    TextView           mBtnCarEdit;
    @Bind(R.id.tv_car_series)
    TextView           mTvCarSeries;
    @Bind(R.id.tv_car_license_number)
    TextView           mTvCarLicenseNumber;
    @Bind(R.id.iv_is_default_car)
    ImageView          mIvIsDefaultCar;
    @Bind(R.id.rl_car_info)
    RelativeLayout     mLayoutLicenseNumber;
    @Bind(R.id.iv_car_logo)
    ImageView          mIvCarBrandLogo;
    @Bind(R.id.violation_preview)
    ViolationPreviewView mViolationPreview;
    @Bind(R.id.sw_traffic_restriction_remind)
    Switch             mSwTrafficRestrictionRemind;
    @Bind(R.id.rl_car_traffic_remind)
    RelativeLayout     mLayoutTrafficRemind;
    @Bind(R.id.tv_traffic_restriction_remind)
    TextView           mTvRemindTrafficTip;
    @Bind(R.id.ll_traffic_remind)
    LinearLayout       mLayoutTraffic;
    @Bind(R.id.iv_traffic_arrow)
    ImageView          mIvRemindTrafficTip;
    @Bind(R.id.rl_car_traffic_remind_tip)
    RelativeLayout     mLayoutTrafficRemindTip;
    @Bind(R.id.tv_traffic_restriction)
    TextView           mTvTrafficRestriction;

    private UserCar userCar = new UserCar();
    /**
     * Starts true, so switch changes made before refreshCarInfo has set the switch send no
     * request. Code that sets the switch raises the flag and lowers it afterwards.
     */
    boolean suppressCheckCallback = true;   //不触发checkedChange

    public CarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() has to be non-null here, so the fragment must be created with an
        // arguments Bundle. A missing or null "userCar" entry falls back to an empty UserCar.
        userCar = getArguments().getParcelable("userCar");
        if (userCar == null) {
            userCar = new UserCar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car, null);
        ButterKnife.bind(this, rootView);
        // Registration here is balanced by unregister in onDestroyView, so each created view
        // registers once.
        EventBus.getDefault().register(this);
        // Listeners are attached before initData, so the setChecked inside refreshCarInfo reaches
        // onCheckedChanged. The raised suppressCheckCallback keeps that call from sending a
        // request.
        bindListeners();
        initData();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Unregistering before unbinding keeps onEvent from being called while mViolationPreview
        // is null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private void bindListeners() {
        mBtnCarEdit.setOnClickListener(this);
        mViolationPreview.setOnRefreshListener(this);
        mSwTrafficRestrictionRemind.setOnCheckedChangeListener(this);
    }

    private void initData() {
        refreshCarInfo();
    }

    private void refreshCarInfo() {
        if (null == userCar) {
            userCar = new UserCar();
        }
        // Only an isDefault of 1 counts as default: the marker is shown and the plate text gets a
        // left padding of 12dp converted to pixels. Any other value hides the marker and resets
        // the padding to zero.
        if (userCar.getIsDefault() == 1) {
            mTvCarLicenseNumber.setPadding(ScreenUtils.dpToPx(getActivity(), 12.0F), 0, 0, 0);
            mIvIsDefaultCar.setVisibility(View.VISIBLE);
        } else {
            mTvCarLicenseNumber.setPadding(0, 0, 0, 0);
            mIvIsDefaultCar.setVisibility(View.GONE);
        }

        // With a plate, the text is shown upper-cased ("ab123" becomes "AB123") and taps are
        // disabled. Without one, a placeholder is shown and taps go to onClick, which opens car
        // editing.
        if (!TextUtils.isEmpty(userCar.getCarNo())) {

            mTvCarLicenseNumber.setOnClickListener(null);
            mTvCarLicenseNumber.setClickable(false);
            mTvCarLicenseNumber.setText(userCar.getCarNo().toUpperCase());
        } else {
            mTvCarLicenseNumber.setOnClickListener(this);
            mTvCarLicenseNumber.setText(R.string.car_info_empty);
        }

        // An empty series name or picture URL leaves whatever the view already shows.
        if (!TextUtils.isEmpty(userCar.getTwoCategoryName())) {
            mTvCarSeries.setText(userCar.getTwoCategoryName());
        }

        if (!TextUtils.isEmpty(userCar.getCarPic())) {
            ImageLoadUtil.loadImage(getActivity(), userCar.getCarPic(), mIvCarBrandLogo);
        }

        // Any nonzero limitEnable shows the reminder section. The switch is on for any nonzero
        // limitReminding and off for 0.
        if (userCar.getLimitEnable() != 0) {
            mLayoutTraffic.setVisibility(View.VISIBLE);
            suppressCheckCallback = true;
            mSwTrafficRestrictionRemind.setChecked(userCar.getLimitReminding() == 0 ? false : true);
            suppressCheckCallback = false;
            if (!TextUtils.isEmpty(userCar.getLimitRemindingDesc())) {
                mTvRemindTrafficTip.setText(userCar.getLimitRemindingDesc());
            }
        } else {
            mLayoutTraffic.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_car_edit:
                ActivityNavigator.toCarEdit(getActivity(), userCar);
                break;

            // The listener is attached only when the plate is empty, and the check is repeated
            // here against the current car.
            case R.id.tv_car_license_number:
                if (TextUtils.isEmpty(userCar.getCarNo())) {
                    ActivityNavigator.toCarEdit(getActivity(), userCar);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        requestViolationInfo();
    }

    /**
     * A state of zero or more opens the violation query with no car and true; a negative state
     * opens the car information page for this car. The context is cast to Activity, so the
     * fragment must be attached to one.
     */
    @Override
    public void onPreview(boolean success, QueryViolationResponse.InfoEntity userViolationPreview) {

        if (userViolationPreview.getState() >= 0) {
            ActivityNavigator.toViolationQuery((Activity) getContext(), (UserCar) null, true);
        } else {
            ActivityNavigator.toViolationCarInfo((Activity)getContext(), userCar);
        }
    }

    /**
     * The parameters are literals and do not depend on userCar. The request uses method 1, which
     * is POST in Volley's Request.Method, and goes into the application's queue tagged
     * "CarFragment".
     */
    private void requestViolationInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("cartype", "02");
        param.put("carno", "浙A00000");
        param.put("city", "{\"id\":\"363\", name:\"金华\", \"vehicle\":\"jinhua\", \"haoService\":\"ZJ_JinHua\"}");
        param.put("vcode", "822");
        param.put("carId", "559362");
        param.put("resultType", "1");
        // The TypeToken subclass captures QueryViolationResponse as the type Gson parses the reply
        // into.
        Type responseType = new ViolationInfoType(this).getType();
        GsonRequest request = new GsonRequest<>(
                1, ApiUrls.VIOLATION_QUERY, param,
                responseType,
                new ViolationSuccessListener(this),
                new ViolationErrorListener(this));
        request.setTag("CarFragment");
        QicheChaorenApplication.appService.add(request);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes made while the flag is down, which are user taps after refreshCarInfo, send
        // an update. Checked maps to 1 and unchecked to 0.
        if (!suppressCheckCallback) {
            updateTrafficRestriction(isChecked ? 1 : 0);
        }
    }

    private void updateTrafficRestriction(int isChecked) {
        // The switch stops taking taps until one of the two listeners answers, so a tap cannot
        // start a second update before the first is answered.
        mSwTrafficRestrictionRemind.setClickable(false);
        Map<String, String> param = new HashMap<>();
        // Example: car id 42 switched on sends userCarId "42" and open "1".
        param.put("userCarId", userCar.getId() + "");
        param.put("open", isChecked + "");
        Type responseType = new TrafficRemindType(this).getType();
        GsonRequest request = new GsonRequest<>(
                1, ApiUrls.LIMIT_REMIND_SWITCH, param, responseType,
                new TrafficRemindSuccessListener(this),
                new TrafficRemindErrorListener(this));
        request.setTag("CarFragment");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * EventBus delivers ViolationRefreshEvent here by the onEvent method name. An event without
     * info is ignored; otherwise the preview is asked to refresh.
     */
    public void onEvent(ViolationRefreshEvent event) {
        if (event.info != null) {
            mViolationPreview.performRefresh();
        }

    }

    static class ViolationInfoType extends com.google.gson.reflect.TypeToken<QueryViolationResponse> {
        ViolationInfoType(CarFragment fragment) {
        }
    }

    /** The query's answer: the preview shows it, or its error. */
    static class ViolationSuccessListener implements com.android.volley.Response.Listener<QueryViolationResponse> {
        private final CarFragment fragment;

        ViolationSuccessListener(CarFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(QueryViolationResponse response) {
            // A null view means onDestroyView has already unbound the fragment, so the reply is
            // dropped.
            if (fragment.mViolationPreview == null) {
                return;
            }
            fragment.mViolationPreview.refreshComplete();
            // A null reply is reported as code -1 with an empty message, and a negative code is
            // passed on with the server message. A code of zero or more only ends the refresh.
            if (response == null || response.getCode() < 0) {
                fragment.mViolationPreview.setError(response == null ? -1 : response.getCode(), response == null ? "" : response.getMsg());
            }
        }
    }

    static class ViolationErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarFragment fragment;

        ViolationErrorListener(CarFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // A network error only ends the refresh; no error is shown on the preview.
            if (fragment.mViolationPreview != null) {
                fragment.mViolationPreview.refreshComplete();
            }
        }
    }

    static class TrafficRemindType extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.framework.entity.TwlResponse<Object>> {
        TrafficRemindType(CarFragment fragment) {
        }
    }

    /** The reminder switched on the server: the switch takes taps again; a refusal puts it back. */
    static class TrafficRemindSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.framework.entity.TwlResponse<Object>> {
        private final CarFragment fragment;

        TrafficRemindSuccessListener(CarFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.framework.entity.TwlResponse<Object> response) {
            if (fragment.mSwTrafficRestrictionRemind == null) {
                return;
            }
            fragment.mSwTrafficRestrictionRemind.setClickable(true);
            if (response == null || response.getCode() < 0) {
                // The flag is raised around setChecked so the rollback does not reach
                // updateTrafficRestriction and send another request. Example: a tap turns the
                // switch on, the reply has code -1, and the switch is turned off again with no new
                // request.
                fragment.suppressCheckCallback = true;
                fragment.mSwTrafficRestrictionRemind.setChecked(!fragment.mSwTrafficRestrictionRemind.isChecked());
                fragment.suppressCheckCallback = false;
            }
        }
    }

    static class TrafficRemindErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarFragment fragment;

        TrafficRemindErrorListener(CarFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            if (fragment.mSwTrafficRestrictionRemind == null) {
                return;
            }
            // Any network error rolls the switch back the same way, without looking at what
            // failed.
            fragment.mSwTrafficRestrictionRemind.setClickable(true);
            fragment.suppressCheckCallback = true;
            fragment.mSwTrafficRestrictionRemind.setChecked(!fragment.mSwTrafficRestrictionRemind.isChecked());
            fragment.suppressCheckCallback = false;
        }
    }
}
