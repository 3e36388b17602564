/*
 * Shows one of the user's cars on a page: brand image, series, plate, default-car marker,
 * traffic-restriction tip, a violation preview, a car-wash advert and a traffic-reminder switch.
 * newInstance stores the car in the arguments, and onCreate reads it back and builds the services
 * with a request tag made from the car's id. onCreateView binds the views, registers on EventBus
 * and loads data; onDestroyView reverses those steps and cancels every request carrying the tag.
 * Server replies arrive through static nested listener classes that keep a reference to the
 * fragment and write into its fields.
 */
package com.lordera.qichechaoren.car.center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.illegal.IllegalRuleService;
import com.lordera.qichechaoren.car.illegal.impl.IllegalRuleServiceImpl;
import com.lordera.qichechaoren.car.category.CarCategoryLoader;
import com.lordera.qichechaoren.car.category.presenter.CarCategoryPresenterImpl;
import com.lordera.qichechaoren.car.service.CarService;
import com.lordera.qichechaoren.car.service.CarServiceImpl;
import com.lordera.qichechaoren.event.CombineUserCarEvent;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CarWashingAdvertBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.framework.widget.CarWashingAdvertView;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.framework.widget.composite.TrafficView;
import com.lordera.qichechaoren.framework.widget.composite.ViolationPreviewView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is its own listener for the edit tap, the reminder switch, the preview's refresh
 * and the advert view's taps; setListeners wires each of these.
 */
@Instrumented
public class CarDetailFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        ViolationPreviewView.OnRefreshListener, CarWashingAdvertView.Callback {

    /**
     * All bound fields are null before onCreateView and after onDestroyView, so callbacks that
     * arrive late must check them first.
     */
    @Bind(R.id.iv_car_info_brand_logo) XCRoundRectImageView mIvCarBrandLogo;
    @Bind(R.id.tv_car_info_series) TextView mTvCarSeries;
    @Bind(R.id.tv_car_info_traffic_restriction) TextView mTvTrafficRestriction;
    @Bind(R.id.tv_car_info_license_number) TextView mTvCarLicenseNumber;
    @Bind(R.id.iv_car_is_default) View mIvIsDefaultCar;
    @Bind(R.id.layout_car_info_license_number) RelativeLayout mLayoutLicenseNumber;
    @Bind(R.id.layout_car_info_edit) LinearLayout mLayoutCarEdit;
    @Bind(R.id.scrollview_car_info) ScrollView mLayoutCarInfo;
    @Bind(R.id.car_washing_advert) CarWashingAdvertView mCarWashing;
    @Bind(R.id.violation_preview) ViolationPreviewView mViolationPreview;
    @Bind(R.id.layout_car_traffic) TrafficView mTraffic;

    /**
     * Replaced in onCreate by the car from the arguments; the empty UserCar covers a missing
     * argument.
     */
    UserCar userCar = new UserCar();
    private IllegalRuleService illegalService;
    private CarCategoryLoader carModel;

    /**
     * Used here only for the wash-advert query in loadCarInfo.
     */
    private CarService carService;
    /** This page's own tag, set in onCreate; its requests and cancellations use it. */
    String requestTag;
    /**
     * Written by WashingAdvertListener; null hides the advert view, and any other value is shown.
     */
    CarWashingAdvertBean washingAdvert;

    /**
     * The key "userCar" must match the one read in onCreate, or the page falls back to an empty
     * car.
     */
    public static CarDetailFragment newInstance(UserCar uc) {
        CarDetailFragment fragment = new CarDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("userCar", uc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment has to be created through newInstance, because getArguments returns null
        // when no arguments were set.
        userCar = getArguments().getParcelable("userCar");
        if (userCar == null) {
            userCar = new UserCar();
        }
        // Example: a car with id 42 gives the tag "CarDetailFragment42", so pages for different
        // cars cancel only their own requests.
        requestTag = "CarDetailFragment" + userCar.getId();
        // Created per page, so each page's requests carry its own tag.
        carService = new CarServiceImpl(requestTag);
        illegalService = new IllegalRuleServiceImpl(requestTag);
        carModel = new CarCategoryPresenterImpl(requestTag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_car_info, null);
        ButterKnife.bind(this, root);
        // Must stay paired with EventBus.getDefault().unregister(this) in onDestroyView, since this runs again each
        // time the view is re-created.
        EventBus.getDefault().register(this);
        setListeners();
        // The advert request goes out first, and then the car's fields are filled at once from
        // userCar without waiting for it.
        loadData();
        return root;
    }

    @Override
    public void onDestroyView() {
        // The order matters: stop events, cancel tagged requests, then null the views.
        EventBus.getDefault().unregister(this);
        // Cancels every pending request tagged with this page's tag.
        QicheChaorenApplication.appService.cancelAll(requestTag);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * tipClickListener is a field initializer, so it is already set when this runs from
     * onCreateView.
     */
    private void setListeners() {
        mLayoutCarEdit.setOnClickListener(this);
        mViolationPreview.setOnRefreshListener(this);
        mCarWashing.setCallback(this);
        mTraffic.setTrafficOnCheckedChangeListener(this);
        mTraffic.setTipOnClickListener(tipClickListener);
    }

    private void loadData() {
        loadCarInfo();
        refreshCarInfo();
    }

    /**
     * Despite the name, only the wash advert is fetched here; the reply lands in washingAdvert
     * through WashingAdvertListener.
     */
    private void loadCarInfo() {
        long userId = QicheChaorenApplication.getInstance().getUserId();
        carService.queryAdvert(userId, new WashingAdvertListener(this));
    }

    /**
     * 刷新洗车
     */
    final void refreshWashing() {
        if (washingAdvert != null) {
            mCarWashing.setVisibility(View.VISIBLE);
            mCarWashing.setData(washingAdvert);
        } else {
            mCarWashing.setVisibility(View.GONE);
        }
    }

    private void refreshCarInfo() {
        if (userCar == null) {
            userCar = new UserCar();
        }

        // Only the value 1 shows the default-car marker; every other value hides it.
        if (userCar.getIsDefault() == 1) {
            mIvIsDefaultCar.setVisibility(View.VISIBLE);
        } else {
            mIvIsDefaultCar.setVisibility(View.GONE);
        }

        // Any non-zero value shows the tip text; zero hides it.
        if (userCar.getLimited() != 0) {
            mTvTrafficRestriction.setVisibility(View.VISIBLE);
            mTvTrafficRestriction.setText(userCar.getLimitTip());
        } else {
            mTvTrafficRestriction.setVisibility(View.GONE);
        }
        ImageLoadUtil.loadImageWithFallback(getActivity(), userCar.getCarPic(), mIvCarBrandLogo, R.drawable.gray_car_yb, R.drawable.gray_car_yb);

        // With a plate, the text shows it and ignores taps; without one, tapping it opens car
        // editing through onClick.
        if (!TextUtils.isEmpty(userCar.getCarNo())) {
            mTvCarLicenseNumber.setOnClickListener(null);
            mTvCarLicenseNumber.setClickable(false);
            mTvCarLicenseNumber.setText(userCar.getCarNoWithPoint());
        } else {
            mTvCarLicenseNumber.setOnClickListener(this);
            mTvCarLicenseNumber.setText(R.string.car_info_add_liscense_number);
        }

        // An empty series name leaves whatever text the view already has.
        if (!TextUtils.isEmpty(userCar.getTwoCategoryName())) {
            mTvCarSeries.setText(userCar.getTwoCategoryName());
        }

        // Each programCar call builds a separate converted copy, so the two views never share one
        // object.
        mViolationPreview.initData(programCar());
        mTraffic.setData(programCar());
    }

    /**
     * Fired by the preview's pull-to-refresh; ViolationQueryListener ends the refresh with
     * refreshComplete on both success and failure.
     */
    @Override
    public void onRefresh() {
        requestViolationStatus();
    }

    private void requestViolationStatus() {
        illegalService.queryViolations(0, userCar, new ViolationQueryListener(this));
    }

    /**
     * The switch is disabled until the reply, and TrafficStatusListener or
     * TrafficStatusErrorListener enables it again. Example: turning it on sends userCarId "42" and
     * open "1".
     */
    private void updateTrafficRestriction(int status) {
        mTraffic.setTrafficClickable(false);
        Map<String, String> param = new HashMap<>();
        param.put("userCarId", "" + userCar.getId());
        param.put("open", "" + status);
        GsonRequest request = new GsonRequest<>(1, ApiUrls.TRAFFIC_REMIND_SWITCH, param, new TrafficStatusTypeToken(this).getType(),
                new TrafficStatusListener(this), new TrafficStatusErrorListener(this));
        // The tag lets the cancelAll in onDestroyView drop this request along with the page's
        // other requests.
        request.setTag(requestTag);
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * EventBus delivers CombineUserCarEvent here by the onEvent method name; events without a car
     * are ignored.
     */
    public void onEvent(CombineUserCarEvent combineUserCarEvent) {
        if (combineUserCarEvent.userCar != null) {
            mViolationPreview.performRefresh();
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Checked maps to 1 and unchecked maps to 0, matching the "open" parameter.
        updateTrafficRestriction(isChecked ? 1 : 0);
    }

    /**
     * Read by TrafficTipClickListener, which holds only the fragment and not the car.
     */
    final String getRemindingDescLink() {
        return userCar.getRemindingDescLink();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_car_info_license_number:
                // The check keeps the plate text from opening the editor once the car has a plate,
                // even if a listener remains attached.
                if (TextUtils.isEmpty(userCar.getCarNo())) {
                    OrderNavigator.toEditCar(getActivity(), userCar);
                }
                break;
            case R.id.layout_car_info_edit:
                OrderNavigator.toEditCar(getActivity(), userCar);
                break;
        }
    }

    @Override public void onCarWashing() {
        OrderNavigator.toStoreList(getContext(), "洗车");
    }

    /**
     * Falls back to a fixed page when the advert supplies no "more" URL.
     */
    @Override
    public void onWeather(CarWashingAdvertBean data) {
        String url = data.getMoreUrl();
        if (TextUtils.isEmpty(url)) {
            url = "http://sale.carshop.example/washCar/washcar.shtml?cityId=22";
        }
        OrderNavigator.toWebView(getContext(), url);
    }

    /**
     * This override and the three after it make the superclass call first and then pass the
     * lifecycle or visibility change to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Built when the fragment is constructed, before any view exists.
     */
    private View.OnClickListener tipClickListener = new TrafficTipClickListener(this);

    @Override
    public void onPreview(boolean success, com.lordera.qichechaoren.framework.oldsupport.violation.modle.QueryViolationResponse.InfoEntity info) {
    }

    /** The car as the framework's views read it. */
    com.lordera.qichechaoren.framework.entity.UserCar programCar() {
        // Converts the app's UserCar into the framework's UserCar by a JSON round trip, so fields
        // carry over only where the JSON names match, and each call returns a new object.
        return JsonUtils.fromJson(JsonUtils.toJson(userCar), com.lordera.qichechaoren.framework.entity.UserCar.class);
    }

    /**
     * onFailed leaves washingAdvert and the advert view unchanged.
     */
    static class WashingAdvertListener implements TwlCallback<CarWashingAdvertBean> {
        private final CarDetailFragment fragment;

        WashingAdvertListener(CarDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(TwlResponse<CarWashingAdvertBean> response) {
            // A reply marked unsuccessful clears the advert, and refreshWashing then hides the
            // view.
            fragment.washingAdvert = response.isSuccess() ? response.getInfo() : null;
            // The reply may arrive after onDestroyView; the stored advert is kept, but the view is
            // not touched.
            if (fragment.mCarWashing != null) {
                fragment.refreshWashing();
            }
        }

        @Override
        public void onFailed(String msg) {
        }
    }

    /** The violation outline of the car: the preview shows it, or the error. */
    static class ViolationQueryListener implements TwlCallback<CarIllegalOutline> {
        private final CarDetailFragment fragment;

        ViolationQueryListener(CarDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(TwlResponse<CarIllegalOutline> response) {
            // Skips everything, including refreshComplete, once the views are unbound.
            if (fragment.mViolationPreview == null) {
                return;
            }
            fragment.mViolationPreview.refreshComplete();
            // An accepted reply fills the preview; a rejected one shows the server's code and
            // message.
            if (response.isSuccess()) {
                fragment.mViolationPreview.setData(response.getInfo());
            } else {
                fragment.mViolationPreview.setError(response.getCode(), response.getMsg());
            }
        }

        @Override
        public void onFailed(String msg) {
            // A transport failure only ends the refresh, and the preview keeps its previous
            // content.
            if (fragment.mViolationPreview != null) {
                fragment.mViolationPreview.refreshComplete();
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the full generic type TwlResponse<Object> at runtime, which the
     * request needs to parse the reply.
     */
    static class TrafficStatusTypeToken extends com.google.gson.reflect.TypeToken<TwlResponse<Object>> {
        TrafficStatusTypeToken(CarDetailFragment fragment) {
        }
    }

    /** The reminder switched on the server: the switch takes taps again (a refusal puts it back). */
    static class TrafficStatusListener implements com.android.volley.Response.Listener<TwlResponse<Object>> {
        private final CarDetailFragment fragment;

        TrafficStatusListener(CarDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(TwlResponse<Object> response) {
            // The switch is enabled again whatever the outcome, and it is rolled back only when
            // the reply is null or unsuccessful. Example: a refusal carrying a message shows that
            // message, while a null reply shows the fixed text.
            fragment.mTraffic.setTrafficClickable(true);
            if (response == null || !response.isSuccess()) {
                fragment.mTraffic.restoreSwitchState();
                ToastUtils.show(fragment.getActivity(), response == null ? "设置失败" : response.getMsg());
            }
        }
    }

    static class TrafficStatusErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarDetailFragment fragment;

        TrafficStatusErrorListener(CarDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // On a transport error the switch is restored without any message.
            fragment.mTraffic.setTrafficClickable(true);
            fragment.mTraffic.restoreSwitchState();
        }
    }

    /** The reminder's tip opens the page that explains it. */
    static class TrafficTipClickListener implements View.OnClickListener {
        private final CarDetailFragment fragment;

        TrafficTipClickListener(CarDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Does nothing when the car has no explanation link.
            if (!TextUtils.isEmpty(fragment.getRemindingDescLink())) {
                OrderNavigator.toWebView(fragment.getContext(), fragment.getRemindingDescLink());
            }
        }
    }
}
