/*
 * Drives a pull-to-refresh list of home modules below a toolbar, topped by a header with a banner,
 * the user's car, violation info and wash info. onCreateView binds the views, builds a
 * HomePresenterImpl around this fragment and asks it for home data and a search keyword. The
 * presenter answers through the HomeView callbacks, such as showModules, showUserCar and
 * showIllegalOutline, which fill the adapter and the header views. Most EventBus events only set
 * needRefresh or reload the car. onResume turns a pending flag, or a cached "AURA_PICTURE" date
 * that is not today, into an automatic pull refresh, and each refresh calls reload.
 */
package com.lordera.qichechaoren.homeNew.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.ptr.OnPositionChangeListener;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.evvatro.ptr.indicator.PtrIndicator;
import com.rd.PageIndicatorView;
import com.lordera.qccr.event.OrderStatusEvent;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.HomeActivityNew;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.CarWashingAdvertBean;
import com.lordera.qichechaoren.bean.CityInfo;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.event.CarChangedEvent;
import com.lordera.qichechaoren.event.CityChangedEvent;
import com.lordera.qichechaoren.event.LocationCityEvent;
import com.lordera.qichechaoren.event.LogoutEvent;
import com.lordera.qichechaoren.event.MessageCountEvent;
import com.lordera.qichechaoren.event.UserChangedEvent;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.homeNew.core.HomeItemAdapter;
import com.lordera.qichechaoren.homeNew.core.HomePresenter;
import com.lordera.qichechaoren.homeNew.core.HomePresenterImpl;
import com.lordera.qichechaoren.homeNew.model.bean.HomeAct;
import com.lordera.qichechaoren.homeNew.model.bean.HomeElement;
import com.lordera.qichechaoren.homeNew.model.bean.HomeModule;
import com.lordera.qichechaoren.response.TwlResponse;
import com.lordera.qichechaoren.search.entity.RecommendKeyword;
import com.lordera.qichechaoren.service.LocationService;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.DateUtils;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.LoadingManager;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.PushUtil;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.widget.IconFontSuperTextView;
import com.lordera.qichechaoren.widget.IconFontTextView;
import com.lordera.qichechaoren.widget.dialog.HomePopupDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PtrHandler and OnPositionChangeListener for the refresh layout it owns, and HomeView
 * so the presenter can push results back. It also registers itself as the click listener for the
 * toolbar views.
 */
public class HomeFragment extends BaseFragment implements PtrHandler, OnPositionChangeListener, HomeView {

    private static final String TAG = "HomeFragmentV3";
    /**
     * Holds the last popup image received, so a later showPopup call with a null bitmap can still
     * open the dialog.
     */
    Bitmap                                          popupBitmap;
    /**
     * The annotated fields below are filled by HomeFragment$$ViewBinder during onCreateView and
     * set back to null in onDestroyView.
     */
    @Bind(R.id.rv_main)
    RecyclerView                                    mRvMain;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrFrameLayout                                  mPtrClassicFrameLayout;
    @Bind(R.id.ll_toolbar)
    LinearLayout                                    mToolbar;
    @Bind(R.id.tv_city_name)
    IconFontSuperTextView mCityName;
    @Bind(R.id.tv_message)
    IconFontTextView mMessage;
    @Bind(R.id.iv_message_point)
    ImageView                           mMessagePoint;
    @Bind(R.id.tv_search)
    IconFontSuperTextView               mSearch;
    @Bind(R.id.view_kitkat_top)
    View                                mKitkatTop;
    @Bind(R.id.tv_city_img)
    IconFontSuperTextView               cityLogo;
    /**
     * The header views from here on are looked up by hand from headerView in initViews, not bound
     * by ButterKnife, so unbinding leaves them set.
     */
    ImageView                                       carImage;
    TextView carNoText;
    ImageView                                       weatherImage;
    TextView                                        limitTipText;
    TextView                                        carCategoryText;
    ConvenientBanner                                banner;
    /**
     * Holds the last banner element passed to showPopup. Only a non-null argument replaces it.
     */
    HomeElement                                     homeElement;
    PageIndicatorView                               pageIndicator;
    View                                            headerView;
    HomePresenter                                   presenter;
    /**
     * True when the banner module holds one lone element of type 36. showModule uses it for the
     * once-a-day display and the delayed collapse.
     */
    boolean                                         isSingleElement;
    /**
     * Set by startAnimation and cleared by showModule and showDefaultHeader.
     */
    boolean                                         isAnimating;
    RelativeLayout                                  paddingLayout;
    RelativeLayout                                  imageContainer;
    boolean                                         isBannerLoaded;
    /**
     * A single shared instance, created in initViews at 55 dp tall. applyHeaderLayout and
     * setDefaultLayout each rewrite its margins before applying it to imageContainer.
     */
    FrameLayout.LayoutParams defaultParams;
    TextView washIndexText;
    LocationClient                                  locationClient;
    private HomeItemAdapter               adapter;
    private int                           statusBarHeight;

    /**
     * Starts as an empty car. showUserCar replaces it with the cached default or guest car, which
     * may be null, and showIllegalOutline and showWashAdvert read it.
     */
    UserCar                               userCar         = new UserCar();
    /**
     * Set by the EventBus handlers and consumed by onResume, which requests one auto refresh and
     * then clears it.
     */
    private boolean                       needRefresh;

    /**
     * Created on each resume and dropped on each pause, so every return to the fragment starts a
     * new instance.
     */
    private LocationService locationService;

    /**
     * Returns the host activity, so it is null whenever getActivity is.
     */
    @Override
    public Context getContext() {
        return getHostActivity();
    }

    /**
     * Reports the item to VdsAgent before the normal handling, then passes the boxed result to
     * VdsAgent afterwards. The superclass result is returned unchanged.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean selected = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(selected));
        return selected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first, because initViews reads the bound views.
        ButterKnife.bind(this, view);
        presenter = new HomePresenterImpl(this);
        // initViews creates the adapter and header views before the presenter starts loading,
        // since showModules and the other callbacks write into them.
        initViews();
        presenter.loadHomeData();
        presenter.loadSearchKeyword();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationService == null) {
            locationService = new LocationService();
        }
        locationService.start(getActivity());
        adapter.refreshOnResume();
        // Refreshes when an event asked for it or when the date cached under "AURA_PICTURE"
        // differs from today's. showModule writes today's date there, so the first resume on a new
        // day requests a pull even without an event.
        if (needRefresh || !DateUtils.formatNow("yyyy-MM-dd").equals(CacheUtils
                .getString("AURA_PICTURE")) ) {
            mPtrClassicFrameLayout.autoRefresh();
            // The flag is cleared right after the refresh is requested, so later resumes refresh
            // only after a new event or on a new date.
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and drops the service; onResume builds a fresh one.
        if (locationService != null) {
            locationService.stop(getActivity());
        }
        locationService = null;
    }

    @Override
    public void onDestroy() {
        // Unregistering before presenter.destroy means no event handler can call refreshCar on a
        // destroyed presenter.
        EventBus.getDefault().unregister(this);
        presenter.destroy();
        super.onDestroy();
    }

    private void initViews() {
        setupStatusBar();
        LoadingManager.getInstance().attach(getActivity());
        // These 55 dp container params are shared state; see defaultParams.
        defaultParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, DensityUtils.dp2px(getHostActivity(), 55.0F));
        // The list stays hidden until showModules or showLoadFailed makes it visible.
        mRvMain.setVisibility(View.GONE);
        // Inflated with no parent. Its child views are looked up here so the HomeView callbacks
        // can update them directly.
        headerView = View.inflate(getActivity(), R.layout.view_home_header, null);
        paddingLayout = (RelativeLayout) headerView.findViewById(R.id.rl_car);
        imageContainer = (RelativeLayout) headerView.findViewById(R.id.rl_car_image_framework);
        carImage = (ImageView) headerView.findViewById(R.id.riv_car_image);
        carNoText = (TextView) headerView.findViewById(R.id.tv_car_no);
        limitTipText = (TextView) headerView.findViewById(R.id.tv_limit_tip);
        carCategoryText = (TextView) headerView.findViewById(R.id.car_category);
        washIndexText = (TextView) headerView.findViewById(R.id.wash_car_index);
        weatherImage = (ImageView)headerView.findViewById(R.id.iv_weather_icon);
        banner = (ConvenientBanner) headerView.findViewById(R.id.cb_banner);
        pageIndicator = (PageIndicatorView) headerView.findViewById(R.id.pageIndicatorView);
        // This fragment decides when a pull may start and reacts to refreshes and position
        // changes. Horizontal moves are excluded, so sideways swipes do not begin a pull.
        mPtrClassicFrameLayout.setPtrHandler(this);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        // AutoRefreshRunnable is posted 100 ms ahead on the refresh layout, so it runs after the
        // rest of this setup has finished.
        mPtrClassicFrameLayout.postDelayed(new AutoRefreshRunnable(this), 100);
        mPtrClassicFrameLayout.setOnPositionChangeListener(this);
        adapter = new HomeItemAdapter(getActivity(), TAG);
        mRvMain.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        mRvMain.setAdapter(adapter);
        adapter.setup();
        adapter.setOnItemListener(new HomeAdapterListener(this));
        // The car image is fixed at 40 x 40 dp, centred vertically, with 10 dp on the left and 8
        // dp on the right. At density 2 that is 80 x 80 px with 20 px and 16 px margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getHostActivity(), 40.0F), DensityUtils.dp2px(getHostActivity(), 40.0F));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(DensityUtils.dp2px(getHostActivity(), 10.0F), 0, DensityUtils.dp2px(getHostActivity(), 8.0F), 0);
        carImage.setLayoutParams(layoutParams);
        // Shows the cached city before any location result arrives.
        initCity();
        mMessage.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        cityLogo.setOnClickListener(this);
    }

    /**
     * On KitKat and later, the window gets translucent status and navigation bars, and the
     * mKitkatTop spacer takes the status bar's height. On older versions the spacer is left as it
     * is and statusBarHeight stays 0.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = DensityUtils.getStatusBarHeight((Context) getHostActivity());
            Window window = getActivity().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            mKitkatTop.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            mKitkatTop.setLayoutParams(layoutParams);
        }
    }

    /**
     * Feeds the cached city through updateCity as a CityChangedEvent, so startup and later city
     * updates share one display path.
     */
    private void initCity() {
        CityInfo cityInfo = CacheUtils.getCity();
        updateCity(new CityChangedEvent(cityInfo.getAreaName(), cityInfo.getId()));
        mCityName.setOnClickListener(this);
    }

    /**
     * Called from onRefreshBegin. It passes null to refreshCar instead of a car, unlike
     * onEvent(CarChangedEvent), and then restarts location.
     */
    final void reload() {
        presenter.refreshCar((UserCar) null);
        startLocation();
    }

    /**
     * Builds a new LocationClient on every call, set to high-accuracy mode with GPS on, bd09ll
     * coordinates, address lookup and a 10000 ms scan span, and sends results to
     * HomeLocationListener. Once the fragment is detached and getActivity is null, it does
     * nothing.
     */
    public void startLocation() {
        if (getActivity() != null) {
            locationClient = new LocationClient(getActivity());
            locationClient.registerLocationListener(new HomeLocationListener(this));
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(10000);
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.start();
        }
    }

    /**
     * The city name and the city icon open the same city list. The message entry goes through
     * requireLogin with MessageLoginCallback, and search passes the presenter's current keyword.
     * Any other id is ignored.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_city_name:
            case R.id.tv_city_img:
                OrderNavigator.openCityList(getActivity());
                break;
            case R.id.tv_message:
                QicheChaorenApplication.getInstance().requireLogin(getActivity(), new MessageLoginCallback(this));
                break;
            case R.id.tv_search:
                OrderNavigator.openSearch(getActivity(), presenter.getSearchKeyword());
                break;
            default:
                break;
        }
    }

    /**
     * Area id 22 gets the icon_city_jwqp glyph and every other id gets icon_city_qcqp. The name
     * view is reset before the new name is appended, the same pattern showRecommendKeyword uses.
     */
    public void updateCity(CityChangedEvent e) {
        if (e.areaId == 22) {
            cityLogo.setText(getResources().getString(R.string.icon_city_jwqp));
        } else {
            cityLogo.setText(getResources().getString(R.string.icon_city_qcqp));
        }
        mCityName.reset();
        mCityName.append(e.areaName).apply();
    }

    /**
     * Null and 0 hide the dot; any other count, including a negative one, shows it.
     */
    public void updateMessagePoint(Integer count) {
        if (count == null || count == 0) {
            mMessagePoint.setVisibility(View.GONE);
        } else {
            mMessagePoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While the banner is not GONE, the toolbar is hidden for every status other than 1 and shown
     * for status 1. Without a banner the toolbar always stays visible.
     */
    @Override
    public void onPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (status != 1 && banner.getVisibility() != View.GONE) {
            mToolbar.setVisibility(View.INVISIBLE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Empty: data is requested in onCreateView and through pull refreshes instead.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls only the bound fields; the hand-looked-up header fields keep their views.
        ButterKnife.unbind(this);
    }

    /**
     * This handler and the next only mark the page for a refresh at the next onResume; nothing
     * reloads at once.
     */
    public void onEvent(CityChangedEvent cityChangedEvent) {
        needRefresh = true;
    }

    public void onEvent(UserChangedEvent user) {
        needRefresh = true;
    }

    /**
     * Offers a city switch only while the fragment is visible. The dialog receives the located
     * city's id and name plus a CityConfirmCallback.
     */
    public void onEvent(LocationCityEvent cityChangeEvent) {
        if (isVisible()) {
            CityInfo city = new CityInfo();
            city.setId(cityChangeEvent.getCityId());
            city.setAreaName(cityChangeEvent.getCityName());
            DensityUtils.showCitySwitchDialog(getActivity(), city, new CityConfirmCallback(this));
        }
    }

    public void onEvent(OrderStatusEvent statusEvent) {
        // Only status 1 reloads the car and marks a pending refresh; other statuses are ignored.
        if (statusEvent.getStatus() == 1) {
            presenter.refreshCar((UserCar) null);
            needRefresh = true;
        }
    }

    public void onEvent(LogoutEvent logoutEvent) {
        // Reloads the car right away and marks the whole page for refresh at the next resume.
        presenter.refreshCar((UserCar) null);
        needRefresh = true;
    }

    /**
     * Unlike the other handlers, this one hands the new car to the presenter. A null event or a
     * detached fragment is ignored.
     */
    public void onEvent(CarChangedEvent event) {
        if (getActivity() != null && event != null) {
            presenter.refreshCar(event.car);
            needRefresh = true;
        }
    }

    public void onEvent(MessageCountEvent messageEvent){
        // The count may be null; updateMessagePoint treats null like 0.
        updateMessagePoint(messageEvent.count);
    }

    /**
     * A pull may start only when PtrHelper reports that the content can be pulled down. Load-more
     * is always refused below, so onLoadMoreBegin stays empty.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    /**
     * Hides the toolbar while the banner is present, matching onPositionChange, then runs reload.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (banner.getVisibility() != View.GONE) {
            mToolbar.setVisibility(View.INVISIBLE);
        }
        reload();
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {

    }


    @Override
    public String getPageTag() {
        return TAG;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * The displayed car is the cached default car when logged in, or the guest car otherwise,
     * never the argument. Only the limit flag and tip are copied from the argument, and only when
     * a cached car is there.
     */
    @Override
    public void showUserCar(UserCar userCar) {
        if (LoginUtil.isLogin()) {
            this.userCar = CacheUtils.getDefaultCar();
        } else {
            this.userCar = CacheUtils.getGuestCar();
        }
        if (this.userCar != null) {
            this.userCar.setLimited(userCar.getLimited());
            this.userCar.setLimitTip(userCar.getLimitTip());
            // A guest car without a brand gets the placeholder image, prompt texts and no limit
            // tip.
            if (!LoginUtil.isLogin() && !this.userCar.hasBrand()) {
                carImage.setImageResource(R.drawable.ic_car_home);
                carNoText.setText(R.string.car_no_default);
                carCategoryText.setText(R.string.completion_car_info);
                limitTipText.setVisibility(View.GONE);
            } else {
                carImage.setImageResource(R.drawable.ic_car_home);
                // A car with id 0 and no brand shows setup prompts instead of a plate. Otherwise
                // the plate is shown, or car_num_is_empty when the plate is empty.
                if(this.userCar.getId() == 0 && !this.userCar.hasBrand()) {
                    carNoText.setText(R.string.completion_car_info_tip);
                    carCategoryText.setText(R.string.set_default_car_info);
                } else {
                    if (TextUtils.isEmpty(this.userCar.getCarNo())) {
                        carNoText.setText(R.string.car_num_is_empty);
                    } else {
                        carNoText.setText(this.userCar.getCarNo());
                    }
                }
                // The category line is filled here only when the plate is missing or the
                // violation-query fields are incomplete. In the remaining case, showIllegalOutline
                // writes it.
                if(TextUtils.isEmpty(this.userCar.getCarNo()) ||
                        !this.userCar.checkIllegalParamsCompletion()) {
                    updateCarCategory(this.userCar);
                }

                // Any non-zero limited value shows the tip text; 0 hides it.
                if (this.userCar.getLimited() != 0) {
                    limitTipText.setText(this.userCar.getLimitTip());
                    limitTipText.setVisibility(View.VISIBLE);
                } else {
                    limitTipText.setVisibility(View.GONE);
                }

                // Without a picture URL, the ic_car_home image set above stays in place.
                if (!StringUtils.isEmpty(this.userCar.getCarPic())) {
                    ImageLoader.loadWithPlaceholder(getActivity(), this.userCar.getCarPic(), carImage, R.drawable.ic_default_car, R.drawable.ic_default_car);
                }
            }
        }
        // Runs in every case, including when no cached car exists.
        adapter.notifyDataSetChanged();
    }

    /**
     * Always makes the line visible. A non-empty two-category name is shown as it is; otherwise id
     * 0 gets tip_complete_car and any other id gets tip_complete_car_category.
     */
    private void updateCarCategory(UserCar userCar) {
        if (!StringUtils.isEmpty(userCar.getTwoCategoryName())) {
            carCategoryText.setVisibility(View.VISIBLE);
            carCategoryText.setText(userCar.getTwoCategoryName());
        } else {
            carCategoryText.setVisibility(View.VISIBLE);
            if (userCar.getId() == 0) {
                carCategoryText.setText(R.string.tip_complete_car);
            } else {
                carCategoryText.setText(R.string.tip_complete_car_category);
            }
        }
    }

    @Override
    public void showModules(List<HomeModule> homeModuleList, HomeAct homeAct) {
        // The refresh is ended and ModulesLoadedRunnable is posted before the list is checked. So
        // a null or empty result still ends the pull but leaves the rows and the header unchanged.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
            mRvMain.post(new ModulesLoadedRunnable(this));
        }
        if (homeModuleList == null || homeModuleList.size() < 1) {
            return;
        }
        // A first module with mid 11 becomes the banner header and is removed from the caller's
        // list. For example, mids [11, 5, 7] give a banner from 11 and adapter rows [5, 7], while
        // [5, 7] keeps both rows and gets the default header.
        if(homeModuleList.get(0).getMid() == 11) {
                showModule(homeModuleList.get(0));
                homeModuleList.remove(0);
        } else {
            showDefaultHeader(defaultParams);
        }
        mRvMain.setVisibility(View.VISIBLE);
        // Clearing first means each call replaces the rows instead of appending to them.
        adapter.clear();
        adapter.addModules(homeModuleList);
        updateScrollListener();
    }

    /**
     * Puts one placeholder module with mid -1 in the adapter instead of real rows. It then ends
     * the refresh, tells presenter.onLoadFailed and falls back to the default header.
     */
    @Override
    public void showLoadFailed() {
        List<HomeModule> homeModules = new ArrayList<HomeModule>();
        HomeModule homeModule = new HomeModule();
        homeModule.setMid(-1);
        homeModules.add(homeModule);
        mPtrClassicFrameLayout.refreshComplete();
        mRvMain.post(new LoadFailedRunnable(this));
        mRvMain.setVisibility(View.VISIBLE);
        adapter.clear();
        adapter.addModules(homeModules);
        presenter.onLoadFailed();
        showDefaultHeader(defaultParams);
    }

    /**
     * Non-null arguments replace the cached bitmap and element, while null ones keep the earlier
     * values. So a call with a null bitmap can still show a bitmap received before. The dialog
     * opens only when the host, cast to HomeActivityNew, reports a tab count of 0.
     */
    @Override
    public void showPopup(Bitmap bitmap, HomeElement homeElement) {
        if (bitmap != null) {
            this.popupBitmap = bitmap;
        }
        if (popupBitmap != null) {
            if (homeElement != null) {
                this.homeElement = homeElement;
            }
            if (getActivity() != null && ((HomeActivityNew) getActivity()).getTabCount() == 0) {
                HomePopupDialog.show(getHostActivity().getFragmentManager(), popupBitmap, new PopupDialogListener(this));
            }
        }
    }

    @Override
    public void showIllegalOutline(TwlResponse<CarIllegalOutline> response) {
        // Only runs for logged-in users with a response and a car. Code -3480003 gets its own text.
        // Codes of 0 or above show the count when records are present, or the no-violation text
        // otherwise. Other negative codes fall back to updateCarCategory.
        if (response != null && LoginUtil.isLogin() && userCar != null) {
            carCategoryText.setVisibility(View.VISIBLE);
            // A car with id 0 and no brand is asked to set a default car, whatever the response
            // says.
            if(userCar.getId() == 0 && !userCar.hasBrand()) {
                carCategoryText.setText(R.string.set_default_car_info);
            } else if (!TextUtils.isEmpty(userCar.getCarNo()) && userCar.checkIllegalParamsCompletion()) {
                if (response.getCode() == -3480003) {
                    carCategoryText.setText(getHostActivity().getString(R.string.illegal_car_query));
                } else if (response.getCode() >= 0) {
                    // When records are present, the total fills the illegal_car_num text; a total
                    // of 3 formats that string with 3. A missing or empty record list shows the
                    // no-violation text.
                    if(response.getInfo() != null && response.getInfo().getRecords() != null && !response.getInfo().getRecords().isEmpty()){
                        carCategoryText.setText(getHostActivity().getString(R.string.illegal_car_num, response.getInfo().getTotalNum()));
                    } else {
                        carCategoryText.setText(getHostActivity().getString(R.string.illegal_car_no_illegal));
                    }
                } else {
                    updateCarCategory(userCar);
                }
            } else {
                updateCarCategory(userCar);
            }
        }
    }

    /**
     * Shows the wash index and weather icon when an advert arrives and the user is logged in or
     * the car has a brand. Otherwise the index text is emptied and the icon is hidden.
     */
    @Override
    public void showWashAdvert(CarWashingAdvertBean washingAdvertBean) {
        if(washingAdvertBean != null && (LoginUtil.isLogin() || (userCar != null && userCar.hasBrand()))) {
            washIndexText.setVisibility(View.VISIBLE);
            weatherImage.setVisibility(View.VISIBLE);
            washIndexText.setText(washingAdvertBean.getWashIndex());
            ImageLoader.load(getActivity(), washingAdvertBean.getWeatherImg(), weatherImage);
        } else {
            washIndexText.setText("");
            weatherImage.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The distance is the 170 dp banner height minus the toolbar height and 20 dp. At density 2
     * with a 110 px toolbar, that is 340 - 110 - 40 = 190 px. On each call a new
     * HeaderScrollListener built with that distance is passed to mRvMain.a.
     */
    private void updateScrollListener() {
        int bannerHeight = DensityUtils.dp2px(getHostActivity(), 170.0F);
        int topHeight = mToolbar.getHeight();
        int paddingTop = DensityUtils.dp2px(getHostActivity(), 20.0F);
        int distance = bannerHeight - topHeight - paddingTop;
        mRvMain.a(new HeaderScrollListener(this, distance));
    }

    public void showModule(HomeModule homeModule) {
        isAnimating = false;
        updateScrollListener();
        List<HomeElement> homeElementList = homeModule.getElementList();
        // A null list, an empty list or a null first element gets the default header and no
        // banner.
        if (homeElementList == null || homeElementList.size() == 0 || homeElementList.get(0) == null) {
            showDefaultHeader(defaultParams);
        } else {
            // A lone element of type 36 switches to single-element mode; in any other list, every
            // type-36 element is removed. Walking from the end keeps the indices valid while
            // removing: types [36, 12, 36, 7] lose index 2, then index 0, leaving [12, 7] and an
            // indicator count of 2.
            if (homeElementList.size() <= 1 && homeElementList.get(0).getElementType() == 36) {
                isSingleElement = true;
            } else {
                for (int i = homeElementList.size() - 1; i >= 0; i--) {
                    if (homeElementList.get(i).getElementType() == 36) {
                        homeElementList.remove(i);
                    }
                }
                pageIndicator.setCount(homeElementList.size());
                isSingleElement = false;
            }
            banner.a(new BannerHolderCreator(this), homeElementList);
            // The page indicator shows only for two or more elements.
            if(homeElementList.size() > 1) {
                pageIndicator.setVisibility(View.VISIBLE);
            } else {
                pageIndicator.setVisibility(View.GONE);
            }
            banner.a(new BannerItemClickListener(this, homeElementList));
            // Two or more elements loop, and banner.a(4000L) is called only when banner.a()
            // returns false. A single element never loops.
            if (homeElementList.size() > 1) {
                if(!banner.a()) {
                    banner.a(4000L);
                }
                banner.setCanLoop(true);
                banner.setVisibility(View.VISIBLE);
            } else {
                banner.setCanLoop(false);
            }
            banner.a(new BannerPageListener(this));
            List<String> pushUrls = new ArrayList<>();
            for (HomeElement element : homeElementList) {
                // a missing element aborts the rest of the banner setup
                if (element == null) {
                    return;
                }
                // An element without a link contributes its type as text; type 12 becomes "12".
                String link = !StringUtils.isEmpty(element.getElementLink()) ? element.getElementLink() : element.getElementType() + "";
                pushUrls.add(link);
            }
            PushUtil.bindPageTags(banner.getViewPager(), pushUrls);
            isBannerLoaded = false;
            // A single-element banner is shown only while the cached date is not today. Today's
            // date is written below, so it appears on the first module load of a day, and later
            // loads that day get the default header.
            if(isSingleElement && DateUtils.formatNow("yyyy-MM-dd").equals(CacheUtils
                .getString("AURA_PICTURE"))) {
                showDefaultHeader(defaultParams);
            } else {
                banner.setVisibility(View.VISIBLE);
                setContentTopMargin(0);
                setDefaultLayout();
            }
            // The 170 dp banner gets a -20 dp bottom margin. This is set whether the banner was
            // shown or hidden above.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getHostActivity(), 170.0F));
            layoutParams.setMargins(0, 0, 0, -DensityUtils.dp2px(getHostActivity(), 20.0F));
            banner.setLayoutParams(layoutParams);
            CacheUtils.putString("AURA_PICTURE",DateUtils.formatNow("yyyy-MM-dd"));
            if (isSingleElement) {
                // A single-element banner gets BannerCollapseRunnable after 5000 ms.
                banner.postDelayed(new BannerCollapseRunnable(this), 5000);
            }
        }
    }

    @Override
    public void showRecommendKeyword(RecommendKeyword recommendKeyword) {
        // An empty keyword falls back to the search string. The search glyph is scaled by 1.2 and
        // followed by two spaces and the text.
        String text = recommendKeyword.isEmpty() ? getResources().getString(R.string.search) : recommendKeyword.getShowWord();
        mSearch.reset();
        mSearch.append(getResources().getString(R.string.icon_search)).scale(1.2f).apply()
                .append("  " + text).apply();
    }

    /**
     * Hides the banner and pushes the refresh layout down by the toolbar height, which is 0 until
     * the toolbar is measured. The car container gets no padding and no margins. Every caller
     * passes defaultParams, so that shared instance is what gets modified.
     */
    private void showDefaultHeader(FrameLayout.LayoutParams layoutParams) {
        banner.setVisibility(View.GONE);
        setContentTopMargin(mToolbar.getHeight());
        isAnimating = false;
        mToolbar.setBackgroundResource(2131689750);
        applyHeaderLayout(DensityUtils.dp2px(getHostActivity(), 0.0F), 0, 2131689853, layoutParams);
    }

    /**
     * Applies equal padding on all four sides, and margins on the right and bottom only, then sets
     * the params and background on imageContainer.
     */
    private void applyHeaderLayout(int padding, int margin, int backgroundRes, FrameLayout.LayoutParams layoutParams) {
        paddingLayout.setPadding(padding, padding, padding, padding);
        layoutParams.setMargins(0, 0, margin, margin);
        imageContainer.setLayoutParams(layoutParams);
        imageContainer.setBackgroundResource(backgroundRes);
    }

    /**
     * The banner variant of the header: 10 dp padding, plus 2 dp right and bottom margins on the
     * shared defaultParams. At density 2 that is 20 px and 4 px.
     */
    private void setDefaultLayout() {
        int startPadding;
        mToolbar.setBackgroundResource(R.drawable.bg_toolbar);
        startPadding = DensityUtils.dp2px(getHostActivity(), 10.0F);
        paddingLayout.setPadding(startPadding, startPadding, startPadding, startPadding);
        defaultParams.setMargins(0, 0, DensityUtils.dp2px(getHostActivity(), 2.0F), DensityUtils.dp2px(getHostActivity(), 2.0F));
        imageContainer.setLayoutParams(defaultParams);
        imageContainer.setBackgroundResource(R.drawable.bg_setting_car);
    }

    /**
     * Starts two 1000 ms animators together. One moves the banner height from 170 dp down to the
     * toolbar height plus 20 dp: at density 2 with a 110 px toolbar, 340 to 150 px. The other
     * counts from 10 to 0 for CarPaddingAnimatorListener, using plain ints that are not converted
     * from dp.
     */
    final void startAnimation() {
        isAnimating = true;
        final int startCarHeight = DensityUtils.dp2px(getHostActivity(), 170.0F);
        final int endCarHeight = mToolbar.getHeight() + DensityUtils.dp2px(getHostActivity(), 20.0F) ;
        ValueAnimator animator = ValueAnimator.ofInt(startCarHeight, endCarHeight);
        animator.addUpdateListener(new BannerHeightAnimatorListener(this, startCarHeight, endCarHeight));
        animator.setDuration(1000);
        animator.start();
        int startPadding = 10;
        int endPadding = 0;
        ValueAnimator animator2 = ValueAnimator.ofInt(startPadding, endPadding);
        animator2.addUpdateListener(new CarPaddingAnimatorListener(this));
        animator2.setDuration(1000);
        animator2.start();
    }

    /**
     * Replaces the refresh layout's params with new match-parent FrameLayout params, so any
     * margins set earlier are dropped and only this top margin remains.
     */
    private void setContentTopMargin(int topMargin) {
        ViewGroup.LayoutParams params = new FrameLayout.
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((FrameLayout.LayoutParams) params).setMargins(0, topMargin, 0, 0);
        mPtrClassicFrameLayout.setLayoutParams(params);
    }
}
