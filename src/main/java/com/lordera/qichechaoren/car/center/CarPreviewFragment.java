/*
 * Shows one of the user's cars as a compact card. The car arrives as the "userCar" parcelable
 * argument. Each time the view is created, the card's views are bound and the edit layout gets
 * this fragment as its click listener. updateCarInfo then fills the logo, series, plate,
 * default-car marker and traffic-restriction label from the car. onClick dispatches by view id and
 * can open the car edit page for the held car. The lifecycle overrides at the end call super and
 * then report the same event to the analytics agent.
 */
package com.lordera.qichechaoren.car.center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

@Instrumented
public class CarPreviewFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.iv_car_brandLogo)
    XCRoundRectImageView mIvCarBrandLogo;
    @Bind(R.id.tv_car_series)
    TextView mTvCarSeries;
    @Bind(R.id.tv_traffic_restriction)
    TextView mTvTrafficRestriction;
    @Bind(R.id.tv_car_licenseNumber)
    TextView mTvCarLicenseNumber;
    @Bind(R.id.iv_is_default_car)
    View mIvIsDefaultCar;
    @Bind(R.id.layout_licenseNumber)
    RelativeLayout mLayoutLicenseNumber;
    /**
     * Set by updateCarInfo: true when the car has a plate number, false when it has none.
     */
    private boolean isEditable;
    private boolean showLicense = true;
    @Bind(R.id.layout_car_edit)
    LinearLayout mLayoutCarEdit;
    /**
     * Not null after onCreate, because a missing argument is replaced by an empty UserCar, so the
     * view code can call its getters without checks.
     */
    private UserCar car = new UserCar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        car = getArguments().getParcelable("userCar");
        if (car == null) {
            car = new UserCar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_center_fragment_preview, null);
        // Binding must come before bindListeners and refreshViews, which both use the bound
        // fields.
        ButterKnife.bind(this, view);
        bindListeners();
        refreshViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields when the view is torn down; onCreateView binds them again
        // on the next view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private void bindListeners() {
        mLayoutCarEdit.setOnClickListener(this);
    }

    private void refreshViews() {
        updateCarInfo();
    }

    /**
     * The default marker, restriction label and plate view are set in both branches of their
     * checks, so a second call on a changed car leaves no stale state for them.
     */
    private void updateCarInfo() {
        if (car == null) {
            car = new UserCar();
        }
        // 调整车牌号的显示位置
        if (car.getIsDefault() == 1) {
            // A default car shows the marker beside the plate, so the plate text gets 20dp of left
            // padding instead of 8dp; the right padding is 8dp in both cases.
            mTvCarLicenseNumber.setPadding(DensityUtils.dp2px(getActivity(), 20), 0, DensityUtils.dp2px(getActivity(), 8), 0);
            mIvIsDefaultCar.setVisibility(View.VISIBLE);
        } else {
            mTvCarLicenseNumber.setPadding(DensityUtils.dp2px(getActivity(), 8), 0, DensityUtils.dp2px(getActivity(), 8), 0);
            mIvIsDefaultCar.setVisibility(View.GONE);
        }
        // 有无限行
        if (car.getLimited() != 0) {
            // Any nonzero limited value shows the label, not only 1; for example, 2 also shows it.
            mTvTrafficRestriction.setVisibility(View.VISIBLE);
            mTvTrafficRestriction.setText(R.string.traffic_restriction);
        } else {
            mTvTrafficRestriction.setVisibility(View.GONE);
        }
        // 汽车品牌图标
        ImageLoadUtil.loadImageWithFallback(getActivity(), car.getCarPic(), mIvCarBrandLogo, R.drawable.pic_default, R.drawable.pic_default);
        // 车牌号
        if (!TextUtils.isEmpty(car.getCarNo())) {
            // This branch removes a click listener that an earlier call without a plate may have
            // set, so a car that now has a plate no longer reacts to taps on it.
            isEditable = true;
            mTvCarLicenseNumber.setOnClickListener(null);
            mTvCarLicenseNumber.setClickable(false);
            mTvCarLicenseNumber.setText(car.getCarNoWithPoint());
        } else {
            isEditable = false;
            // Without a plate, the view shows the add-plate text and sends taps to onClick.
            mTvCarLicenseNumber.setOnClickListener(CarPreviewFragment.this);
            mTvCarLicenseNumber.setText(R.string.carlicense_number_add);
        }
        // 车系
        if (!TextUtils.isEmpty(car.getTwoCategoryName())) {
            // An empty series name leaves the text view as it was, unlike the other views, which
            // are set in both branches.
            mTvCarSeries.setText(car.getTwoCategoryName());
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The tap is reported to the analytics agent before it is handled.
        VdsAgent.onClick(this, v);
        // Dispatches on the id of the tapped view; an id matching neither case does nothing.
        switch (v.getId()) {
            case R.id.tv_car_info_license_number:
                // 如果没有车牌号，点击车牌区域，去添加车牌
                if (TextUtils.isEmpty(car.getCarNo())) {
                    OrderNavigator.openCarEdit(getActivity(), car);
                }
                break;
            case R.id.layout_car_info_edit:
                // 车辆编辑页面
                OrderNavigator.openCarEdit(getActivity(), car);
                break;
        }
    }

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
}
