/*
 * Tab page that lists tyre specifications for the user's car and lets the user pick one.
 * onCreateView reads the car and two jump strategies from the arguments, registers for
 * UserCarEvent, binds the views and calls refreshCar. When the car has a brand, refreshCar starts
 * a spec load for the car's category through a data source tagged FindTireFragment. onDestroyView
 * cancels requests with that tag, unregisters and unbinds, pairing with onCreateView. Picking a
 * spec in either list stores a TireFootprint in the cache, hands the car and spec to the spec jump
 * strategy and finishes the host activity.
 */
package com.lordera.qichechaoren.car.tire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.TireFootprint;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.bean.Spec;
import com.lordera.qichechaoren.car.model.SpecDataSource;
import com.lordera.qichechaoren.car.model.LoggedSpecDataSource;
import com.lordera.qichechaoren.event.UserCarEvent;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.LoadingManager;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.widget.IconFontTextView;
import com.lordera.qichechaoren.widget.NoScrollListView;

import de.greenrobot.event.EventBus;

public class FindTireFragment extends BaseFragment implements BGAOnItemChildClickListener {
    @Bind(R.id.layout_empty_car)
    LinearLayout mLayoutEmptyCar;
    @Bind(R.id.iv_car_brand_logo)
    ImageView mIvCarBrandLogo;
    @Bind(R.id.tv_car_brand_name)
    TextView mTvCarBrandName;
    @Bind(R.id.layout_has_car)
    LinearLayout mLayoutHasCar;
    @Bind(R.id.lv_tire_list)
    NoScrollListView mLvTireList;
    @Bind(R.id.layout_find_tire_by_size)
    LinearLayout mLayoutFindTireBySize;
    @Bind(R.id.imageView3)
    ImageView mImageView3;
    @Bind(R.id.sv_scroll)
    ScrollView mSvScroll;
    @Bind(R.id.tv_tire_list)
    TextView mTvTireList;
    @Bind(R.id.tv_tire_list2)
    TextView mTvTireList2;
    @Bind(R.id.lv_tire_list2)
    NoScrollListView mLvTireList2;
    @Bind(R.id.layout_nodata)
    LinearLayout mLayoutNodata;
    @Bind(R.id.add_car)
    TextView mAddCar;
    /**
     * The current car. It is replaced by refreshCar and by UserCarEvent, and read by hasCar,
     * hasCarBrand and getCategoryId.
     */
    UserCar car;
    TireSpecAdapter tireAdapter;
    TireSpecAdapter tireAdapter2;
    SelectTireSpecJumpStrategy specJumpStrategy;
    @Bind(R.id.tv_tire_hint_close)
    IconFontTextView mTvTireHintClose;
    @Bind(R.id.layout_tire_hint)
    View mLayoutTireHint;
    @Bind(R.id.tire_hint)
    View mTireHint;
    /**
     * Passed on unchanged to specJumpStrategy when a spec is picked.
     */
    private OrderConfirmJumpStrategy orderJumpStrategy;

    /**
     * The tag given here is the one onDestroyView cancels, so the two strings must stay equal.
     */
    private SpecDataSource specRepository
            = new LoggedSpecDataSource("FindTireFragment");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968868, container, false);
        // The arguments are the host activity's intent extras, so these keys must match the extras
        // the launcher put there.
        car = getArguments().getParcelable("userCar");
        specJumpStrategy = getArguments().getParcelable("specSelectJumpStrategy");
        orderJumpStrategy = getArguments().getParcelable("StoreToOrderConfirmJumpStrategy");
        // Must be balanced by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        initViews();
        refreshCar(car);
        return view;
    }

    public void onEvent(UserCarEvent event) {
        // For a logged-out user the new car is cached locally before the views refresh.
        car = event.userCar;
        if (!LoginUtil.isLogin(getActivity())) {
            CacheUtils.saveCar(car);
        }
        refreshCar(car);
    }

    private void initViews() {
        // The no-data layout with its add-car button shows only when the car has no brand. The
        // has-car block starts hidden until updateCarViews sets it.
        if (!hasCarBrand()) {
            mLayoutNodata.setVisibility(View.VISIBLE);
            mAddCar.setOnClickListener(new AddCarClickListener(this));
        } else {
            mLayoutNodata.setVisibility(View.GONE);
        }
        mLayoutHasCar.setVisibility(View.GONE);

        // Each list has its own adapter, with this fragment as the child-click listener for both,
        // so onItemChildClick tells them apart by parent.
        tireAdapter = new TireSpecAdapter(getActivity());
        tireAdapter.setOnItemChildClickListener(this);
        mLvTireList.setAdapter(tireAdapter);

        tireAdapter2 = new TireSpecAdapter(getActivity());
        tireAdapter2.setOnItemChildClickListener(this);
        mLvTireList2.setAdapter(tireAdapter2);

        mLayoutFindTireBySize.setOnClickListener(new FindBySizeClickListener(this));
        mTvTireHintClose.setOnClickListener(new HintCloseClickListener(this));
    }

    @Override
    protected void loadData() {

    }

    /**
     * When the car has no brand, this only stores the car. Otherwise it hides the no-data layout,
     * asks the host to show its change-car action, shows the loading indicator and starts the spec
     * load. The cast sits inside a try, so a different host only prints a stack trace.
     */
    public void refreshCar(UserCar userCar) {
        car = userCar;
        if (hasCarBrand()) {
            mLayoutNodata.setVisibility(View.GONE);
            try {
                ((FindTireTabActivity) getActivity()).showChangeCarLink();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LoadingManager.getInstance().show(getContext());
            specRepository.loadSpecs(getCategoryId(), new SpecLoadCallback(this));
        }
    }

    private void updateCarViews(boolean showNearby) {
        // The car header shows only when hasCar, meaning a nonzero second-level category id; the
        // first list hides whenever tireAdapter is empty.
        if (hasCar()) {
            mLayoutHasCar.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(getContext(), car.getCarPic(), mIvCarBrandLogo);
            mTvCarBrandName.setText(car.getBrandString());
        } else {
            mLayoutHasCar.setVisibility(View.GONE);
        }
        if (showNearby) {
            if (tireAdapter.getCount() == 0) {
                mLvTireList.setVisibility(View.GONE);
            } else {
                mLvTireList.setVisibility(View.VISIBLE);
            }
        } else {
            if (tireAdapter.getCount() == 0) {
                mLvTireList.setVisibility(View.GONE);
            } else {
                mLvTireList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A subclass can return false to skip the default-footprint save in onItemChildClick; the
     * normal footprint is saved either way.
     */
    protected boolean shouldSaveFootprint() {
        return true;
    }

    protected boolean hasCar() {
        return car != null && car.getTwoCategoryId() != 0;
    }

    /**
     * Null car gives 0. A car with a brand gives twoCategoryId. A car without a brand gives
     * twoCategoryId when it is nonzero, else carCategoryId; e.g. no brand, twoCategoryId 0 and
     * carCategoryId 42 yields 42.
     */
    long getCategoryId() {
        return car != null
                ? car.hasBrand()
                  ? car.getTwoCategoryId()
                  : car.getTwoCategoryId() != 0
                    ? car.getTwoCategoryId()
                    : car.getCarCategoryId()
                : 0;
    }

    @Override
    public void onDestroyView() {
        // Cancels outstanding requests carrying the FindTireFragment tag that was given to
        // specRepository.
        QicheChaorenApplication.appService.cancelRequests("FindTireFragment");
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Items are read from the adapter of the list that was clicked.
        Spec item = (Spec) (parent == mLvTireList2 ? tireAdapter2 : tireAdapter).getItem(position);

        // The footprint records the car, the spec's tyre string as the model, and the whole Spec.
        TireFootprint footprint = new TireFootprint();
        footprint.setCar(car);
        footprint.setTireModel(item.getTyreSpec());
        footprint.setTireSpec(item);

        // A default car's pick is also saved as the default footprint, and every pick is saved as
        // a normal footprint.
        if (shouldSaveFootprint() && car.isDefault()) {
            CacheUtils.saveDefaultFootprint(footprint);
        }

        CacheUtils.saveFootprint(footprint);

        specJumpStrategy.jumpToOrderConfirm(getActivity(), car, item, orderJumpStrategy);
        // The host activity is finished right after the jump is started.
        getActivity().finish();
    }

    private boolean hasCarBrand() {
        return car != null && car.hasBrand();
    }
}
