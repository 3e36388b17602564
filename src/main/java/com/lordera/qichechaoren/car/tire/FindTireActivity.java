/*
 * Shows the tire screen for the current car: a car panel, the tyre specs matching the car's
 * category, and entry points to pick a car, pick a size or open a link. onCreate and onNewIntent
 * both take the car from the intent, from the cache or as a blank UserCar. If a saved tire
 * footprint belongs to that same car, they jump straight to the tire list and finish without
 * setting up any views. Otherwise setupViews wires the listeners and adapter, and refreshContent
 * either requests specs or shows the empty-car panel. Results come back through TireListCallback,
 * and EventBus car events swap the car and request again.
 */
package com.lordera.qichechaoren.car.tire;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.event.CarChangedEvent;
import com.lordera.qichechaoren.event.CarSelectEvent;
import com.lordera.qichechaoren.framework.event.CloseEvent;
import com.lordera.qichechaoren.bean.TireFootprint;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qccr.login.LoginCallback;
import java.util.List;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.CarRepository;
import com.lordera.qichechaoren.car.model.CarSource;
import com.lordera.qichechaoren.car.model.FootprintTracker;
import com.lordera.qichechaoren.car.model.FootprintTrackerImpl;
import com.lordera.qichechaoren.car.model.TireLinkProvider;
import com.lordera.qichechaoren.car.model.TireRequestHelper;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我要换胎-胎列表
 */
public class FindTireActivity extends BaseActivity implements View.OnClickListener, BGAOnItemChildClickListener {
    @Bind(R.id.tv_direct_deal) TextView mTvDirectDeal;
    @Bind(R.id.tv_national_post) TextView mTvNationalPost;
    @Bind(R.id.tv_free_installation) TextView mTvFreeInstallation;
    @Bind(R.id.layout_banner) LinearLayout mLayoutBanner;
    @Bind(R.id.layout_empty_car) LinearLayout mLayoutEmptyCar;
    @Bind(R.id.iv_cb_carbrand_logo) ImageView mIvCarBrandLogo;
    @Bind(R.id.tv_cb_carbrand_name) TextView mTvCarBrandName;
    @Bind(R.id.tv_switch_car) TextView mTvSwitchCar;
    @Bind(R.id.layout_has_car) LinearLayout mLayoutHasCar;
    @Bind(R.id.layout_find_tire_by_car) FrameLayout mLayoutFindTireByCar;
    @Bind(R.id.tv_tire_list_title) View mTvTireListTitle;
    @Bind(R.id.lv_tire_list) ListView mLvTireList;
    @Bind(R.id.tv_tire_empty) TextView mTvTireEmpty;
    @Bind(R.id.layout_find_tire_by_size) LinearLayout mLayoutFindTireBySize;
    @Bind(R.id.imageView3) ImageView mImageView3;
    @Bind(R.id.layout_tire_size_tip) LinearLayout mLayoutTireSizeTip;
    @Bind(R.id.sv_scroll) ScrollView mSvScroll;

    UserCar car;
    /**
     * Created with "FindTireActivity", the same string onDestroy passes to cancelAll.
     */
    private FootprintTracker footprintTracker = new FootprintTrackerImpl("FindTireActivity");
    /**
     * Recreated by every setupViews call. updateCarViews reads its count to decide which tire
     * views are visible.
     */
    TireListAdapter tireAdapter;

    private CarSource carSource;
    private TireLinkProvider tireLinkProvider = new TireRequestHelper("FindTireActivity");
    Handler handler = new Handler();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_find_tire, contentContainer);
        ButterKnife.bind(this, contentContainer);

        // Registered before the footprint check, so the unregister in onDestroy, which also runs
        // after the early finish, always has a matching registration.
        de.greenrobot.event.EventBus.getDefault().register(this);

        carSource = new CarRepository("FindTireActivity");

        // car must be loaded first, because canUseFootprint reads its id.
        loadCar();

        TireFootprint footprint = CacheUtils.getTireFootprint();
        // On a match, setupViews is skipped, so no bound view gets listeners or an adapter before
        // finish.
        if(canUseFootprint(footprint)) {
            OrderNavigator.startTireList(this, car, footprint.getCategoryId(), footprint.getTireModel());
            finish();
            return ;
        }
        setupViews();
        refreshContent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes loadCar read the new userCar extra instead of the one
        // from launch.
        setIntent(intent);

        loadCar();
        TireFootprint footprint = CacheUtils.getTireFootprint();
        if(canUseFootprint(footprint)) {
            OrderNavigator.startTireList(this, car, footprint.getCategoryId(), footprint.getTireModel());
            finish();
            return ;
        }
        // Runs again on each new intent and replaces the adapter and listeners with fresh ones.
        setupViews();
        refreshContent();
    }

    private boolean canUseFootprint(TireFootprint footprint) {
        // The checks short-circuit in order, so a subclass that disables footprints never reaches
        // the null check or the id comparison. Example: a car with id 12 and a footprint car with
        // id 12 pass; 12 against 15 falls through to the normal screen.
        return isFootprintEnabled() && footprint != null && !footprint.isEmpty() && car.getId() == footprint.getCar().getId();
    }

    /**
     * Hook for subclasses: returning false stops a saved footprint from skipping this screen, as
     * NoFootprintFindTireActivity does.
     */
    protected boolean isFootprintEnabled() {
        return true;
    }

    /**
     * Hook for subclasses: when it returns false, tapping a spec never writes a footprint.
     */
    protected boolean shouldSaveFootprint() {
        return true;
    }

    protected boolean hasCarCategory() {
        // Uses the same test as refreshContent: a car counts as categorised only when
        // getTwoCategoryId is nonzero.
        return car != null && car.getTwoCategoryId() != 0;
    }

    @Override protected void onDestroy() {
        // Cancels whatever is held under "FindTireActivity", the string also given to the tracker,
        // repository and link helper.
        QicheChaorenApplication.appService.cancelAll("FindTireActivity");
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadCar() {
        car = (UserCar) getIntent().getParcelableExtra("userCar");
        // An id of 0 counts as no car. A logged-out user falls back to the cached car, and a
        // logged-in user gets a blank UserCar.
        if(car == null || car.getId() == 0) {
            if(!QicheChaorenApplication.getInstance().isLoggedIn()) {
                car = CacheUtils.getUserCar();
            } else {
                car = new UserCar();
            }
        }
    }

    private void setupViews() {
        setTitle(R.string.title_tire);

        mTvDirectDeal.setOnClickListener(this);
        mTvNationalPost.setOnClickListener(this);
        mTvFreeInstallation.setOnClickListener(this);

        // The car panel starts hidden; updateCarViews decides which of the two car panels to show.
        mLayoutHasCar.setVisibility(View.GONE);
        mLayoutFindTireByCar.setOnClickListener(this);
        mTvTireListTitle.setVisibility(View.GONE);
        tireAdapter = new TireListAdapter(this);
        tireAdapter.setOnItemChildClickListener(this);
        mLvTireList.setAdapter(tireAdapter);
        mLayoutFindTireBySize.setOnClickListener(this);
    }

    private void refreshContent() {
        // With no category id, no request is sent. Only the car panels update, and the tire views
        // stay hidden because the adapter is still empty.
        if(car!= null && car.getTwoCategoryId() != 0) {
            requestTires();
        } else {
            updateCarViews(false);
        }
    }

    /**
     * tireSearchDone separates "no results yet" from "search returned nothing": the empty-tire
     * message appears only after a finished search with a zero count.
     */
    private void updateCarViews(boolean tireSearchDone) {
        // update car views
        if(hasCarCategory()) {
            mLayoutHasCar.setVisibility(View.VISIBLE);
            mLayoutEmptyCar.setVisibility(View.GONE);
            ImageLoadUtil.loadImage(this, car.getCarPic(), mIvCarBrandLogo);
            mTvCarBrandName.setText(car.getBrandString());
        } else {
            mLayoutHasCar.setVisibility(View.GONE);
            mLayoutEmptyCar.setVisibility(View.VISIBLE);
        }

        // update tire views
        if(tireSearchDone) {
            if(tireAdapter.getCount() == 0) {
                mLvTireList.setVisibility(View.GONE);
                mTvTireListTitle.setVisibility(View.GONE);
                mTvTireEmpty.setVisibility(View.VISIBLE);
            } else {
                mLvTireList.setVisibility(View.VISIBLE);
                mTvTireListTitle.setVisibility(View.VISIBLE);
                mTvTireEmpty.setVisibility(View.GONE);
            }
        } else {
            if(tireAdapter.getCount() == 0) {
                mTvTireListTitle.setVisibility(View.GONE);
                mTvTireEmpty.setVisibility(View.GONE);
                mLvTireList.setVisibility(View.GONE);
            } else {
                mLvTireList.setVisibility(View.VISIBLE);
                mTvTireListTitle.setVisibility(View.VISIBLE);
                mTvTireEmpty.setVisibility(View.GONE);
            }
        }

    }

    private boolean hasCarBrand() {
        return car != null && car.hasBrand();
    }

    private void requestTires() {
        Map<String, Object> map = new HashMap<>();
        // getCategoryId can give 0, and the request is still sent with that value.
        map.put("categoryId", getCategoryId());
        // TireListCallback refreshes this activity's views on both success and failure.
        footprintTracker.loadTireTypes(map, new TireListCallback(this));
    }

    public void onEvent(CarSelectEvent event) {
        car = event.car;
        // Only logged-out users cache the chosen car. The CarChangedEvent posted next also reaches
        // this activity's own handler below, which calls requestTires again.
        if(!QicheChaorenApplication.getInstance().isLoggedIn()) {
            CacheUtils.saveUserCar(car);
            de.greenrobot.event.EventBus.getDefault().post(new CarChangedEvent(car));
        }
        requestTires();
    }

    public void onEvent(CarChangedEvent event) {
        // A null car is ignored, so the current car and list stay as they are.
        if(event.car != null) {
            car = event.car;
            requestTires();
        }
    }

    public void onEvent(CloseEvent event){
        if(event.value == 3){
            this.finish();
        }
    }

    @Override public void onItemChildClick(ViewGroup parent, View childView, int position) {
        Spec item = tireAdapter.getItem(position);
        // A footprint is kept only for the default car (getIsDefault 1) or an unsaved car (id 0).
        // onCreate later compares its car id with the current car to decide whether to skip this
        // screen.
        if(shouldSaveFootprint() && (car.getIsDefault() == 1 || car.getId() == 0)) {
            TireFootprint fp = new TireFootprint();
            fp.setCar(car);
            fp.setTireModel(item.getTyreSpec());
            CacheUtils.saveTireFootprint(fp);
        }
        OrderNavigator.startTireList(this, car, getCategoryId(), item);
        // Finishing removes this screen from the back stack, so pressing back from the tire list
        // skips it.
        finish();
    }

    /**
     * Example: a car with no brand, twoCategoryId 0 and carCategoryId 57 gives 57. A car with a
     * brand returns its two-category id even when that id is 0.
     */
    long getCategoryId() {
        if(car == null) {
            return 0;
        } else if(car.hasBrand()) {
            return car.getTwoCategoryId();
        } else {
            return car.getTwoCategoryId() != 0 ? car.getTwoCategoryId() : car.getCarCategoryId();
        }
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            // All three banner entries open tireLinkProvider.getLink() through their getters
            // below, so each one opens the same address.
            case R.id.tv_direct_deal:
                OrderNavigator.openUrl(this, getDirectDealUrl());
                break;
            case R.id.tv_national_post:
                OrderNavigator.openUrl(this, getNationalPostUrl());
                break;
            case R.id.tv_free_installation:
                OrderNavigator.openUrl(this, getFreeInstallationUrl());
                break;
            case R.id.layout_find_tire_by_car:
                StatisticsUtils.onEvent(this, "change_tire_switch_car", null, 0);
                // Logged in, it picks a car if none has a brand, otherwise it opens the car's
                // details. Logged out, it adds a car first, or it asks for login and then opens
                // details through CarBrandSelectCallback.
                if(QicheChaorenApplication.getInstance().isLoggedIn()) {
                    if(!hasCarBrand()) {
                        OrderNavigator.startCarSelect(this, 3);
                    } else {
                        OrderNavigator.startCarDetail(this, car, 3, "");
                    }
                } else {
                    if(!hasCarBrand()) {
                        OrderNavigator.startAddCar(this);
                    } else {
                        QicheChaorenApplication.getInstance().requireLogin(this, new CarBrandSelectCallback(this));
                    }
                }
                break;
            case R.id.layout_find_tire_by_size:
                // The first listed spec seeds the size picker; if the list is empty, null is
                // passed.
                OrderNavigator.startTireSizeSelect(this, tireAdapter.getCount() > 0? tireAdapter.getItem(0) : null);
                break;
        }
    }

    private String getDirectDealUrl() {
        return tireLinkProvider.getLink();
    }

    private String getNationalPostUrl() {
        return tireLinkProvider.getLink();
    }

    private String getFreeInstallationUrl() {
        return tireLinkProvider.getLink();
    }

    /** The car's tyre sizes fill the list. */
    static class TireListCallback implements TwlCallback<List<Spec>> {
        /**
         * Strong reference to the activity; the callback updates its adapter and views directly.
         */
        private final FindTireActivity activity;

        TireListCallback(FindTireActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<List<Spec>> response) {
            // New data replaces the list before visibility is recomputed, because updateCarViews
            // reads the adapter count.
            activity.tireAdapter.setDatas(response.getInfo());
            activity.updateCarViews(true);
        }

        @Override
        public void onFailed(String msg) {
            ToastUtils.showToast(activity, msg);
            // A failure still counts as a finished search. If data remains from an earlier load,
            // that list stays; otherwise the empty message shows.
            activity.updateCarViews(true);
        }
    }

    /** Signed in: the car's details, to keep it among the user's cars. */
    static class CarBrandSelectCallback implements LoginCallback {
        private final FindTireActivity activity;

        CarBrandSelectCallback(FindTireActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int resultCode) {
            // resultCode is not checked, so the car details open whatever the login outcome.
            OrderNavigator.startCarDetail(activity, activity.car, 3, "");
        }
    }
}
