/*
 * Home screen fragment that loads the location-based home page, shows its first module as an
 * auto-turning banner header, and lists the rest in a pull-to-refresh RecyclerView under an
 * overlaid toolbar. Data loading follows one path: a delayed start or a pull refresh calls
 * httpHomeDataUrls, then getLocation, then queryLocationSuccess, then the presenter, which answers
 * through the IHomeView callbacks getHomeDataSuccess or getHomeDataError. EventBus events about
 * city, network and login only set mNeedRefeesh, and onResume turns that into an auto refresh.
 * Scrolling fades the toolbar background while the banner is still in view.
 */
package com.lordera.qichechaoren.guide.home.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.map.Location;
import com.evvatro.map.QccrLocation;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.indicator.PtrIndicator;
import com.evvatro.superapi.utils.SuperUtils;
import com.rd.PageIndicatorView;
import com.lordera.qccr.event.LoginEvent;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.RecommendKeyword;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.HomeAct;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.event.NetstateEvent;
import com.lordera.qichechaoren.framework.event.LabelIdPair;
import com.lordera.qichechaoren.framework.event.NamedValue;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.service.NetworkStateReceiver;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.IconFontSuperTextView;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.HomeAdapter;
import com.lordera.qichechaoren.guide.home.presenter.IKuaiQiangChePresenter;
import com.lordera.qichechaoren.guide.home.presenter.KuaiQiangChePresenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class KuaiQiangCheFragment extends BaseFragment implements PtrFrameLayout.OnPositionChangeListener, PtrHandler, IHomeView {

    public static final String TAG = AppConstants.KUAIQIANGCHE_HOME;
    /**
     * Milliseconds each banner page stays before turning to the next; used both when the banner
     * first loops and when onResume restarts it.
     */
    private static final int LOOP_TIME = 4000;
    IconFontSuperTextView cityLogo;
    View mKitkatTop;
    IconFontSuperTextView mSearch;
    IconFontSuperTextView mCityName;
    LinearLayout mToolbar;
    InterceptPtrFrameLayout mPtrClassicFrameLayout;
    RecyclerView mRvMain;
    private NetworkStateReceiver mNetworkStateReceiver;
    private View headView;
    ConvenientBanner mSlider;
    private PageIndicatorView mPageIndicatorView;
    /**
     * Banner height in dp; also the base for the scroll distance over which the toolbar background
     * fades.
     */
    private static final int TOP_HIGHT = 170;
    /**
     * Colour bits with no alpha byte; the scroll listener shifts an alpha value into the top byte
     * before applying it.
     */
    private static final int RED = 0xf14348;
    private IKuaiQiangChePresenter mHomePresenter;
    private HomeAdapter mAdapter;
    /**
     * Set by city, network and login events; onResume consumes it with one autoRefresh and then
     * clears it, so events arriving while paused cause a single reload.
     */
    private boolean mNeedRefeesh;
    /**
     * True only when the banner has more than one page, so onResume restarts looping only for a
     * multi-page banner.
     */
    private boolean mBannerTurning;
    /**
     * Kept so the previous listener can be removed before a new one is added, because the listener
     * is rebuilt on every load.
     */
    private RecyclerView.OnScrollListener mToolbarScrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.guide_fragment_kuaiqiangche, container, false);
        cityLogo = (IconFontSuperTextView) view.findViewById(R.id.cityLogo);
        mKitkatTop = view.findViewById(R.id.kitkat_top);
        mSearch = (IconFontSuperTextView) view.findViewById(R.id.search);
        mCityName = (IconFontSuperTextView) view.findViewById(R.id.cityName);
        mToolbar = (LinearLayout) view.findViewById(R.id.toolbar);
        mPtrClassicFrameLayout = (InterceptPtrFrameLayout) view.findViewById(R.id.mPullRefreshView);
        mRvMain = (RecyclerView) view.findViewById(R.id.rv_main);
        // The presenter must exist before setView, which posts the delayed first request that ends
        // in mHomePresenter.getHomeData.
        mHomePresenter = new KuaiQiangChePresenter(this);
        setView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers only when not already registered, so a repeated onActivityCreated does not
        // subscribe this fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause nulls the receiver, so each resume builds and registers a fresh one.
        if (mNetworkStateReceiver == null) {
            mNetworkStateReceiver = new NetworkStateReceiver();
        }
        mNetworkStateReceiver.register(getActivity());
        mAdapter.onViewResume();
        // Restarts the banner that onPause stopped, but only for a looping, visible banner that is
        // not already turning.
        if (mSlider != null && mBannerTurning && mSlider.getVisibility() != View.GONE && !mSlider.isTurning()) {
            mSlider.startTurning(LOOP_TIME);
        }
        if(mNeedRefeesh){
            mPtrClassicFrameLayout.autoRefresh();
            mNeedRefeesh = false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver and stops banner turning so neither keeps running while the
        // fragment is paused.
        if (mNetworkStateReceiver != null) {
            mNetworkStateReceiver.unregister(getActivity());
        }
        mNetworkStateReceiver = null;
        if (mSlider != null) {
            mSlider.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and releases the presenter before the superclass teardown.
        EventBus.getDefault().unregister(this);
        mHomePresenter.destroy();
        super.onDestroy();
    }

    /**
     * Builds the banner header from its own layout, wires the pull-to-refresh frame and adapter,
     * and starts the first load. The list stays GONE until a success or error callback makes it
     * visible.
     */
    private void setView(View view) {
        initKitkatTop();
        LogController.getInstance().enableLogging(getActivity());
        mRvMain.setVisibility(View.GONE);
        headView = View.inflate(getActivity(), R.layout.guide_include_kuaiqiangche_head, null);
        mSlider = (ConvenientBanner) headView.findViewById(R.id.slider);
        mPageIndicatorView = (PageIndicatorView) headView.findViewById(R.id.pageIndicatorView);
        mPtrClassicFrameLayout.setPtrHandler(this);
        // Horizontal swipes, such as on the banner, do not start a pull refresh.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        // The first home request runs 100 ms later on the frame's message queue rather than during
        // view creation.
        mPtrClassicFrameLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                httpHomeDataUrls();
            }
        }, 100);
        mPtrClassicFrameLayout.setOnPositionChangeListener(this);
        mAdapter = new HomeAdapter(getActivity(), KuaiQiangCheFragment.TAG);
        mRvMain.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMain.setAdapter(mAdapter);
        // Clears headers before adding the single banner header, so the banner is always adapter
        // position 0, which the toolbar scroll listener relies on.
        mAdapter.removeAllHeader();
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The header view is inflated with no parent, so it gets RecyclerView layout
                // params here before the adapter attaches it.
                RecyclerView.LayoutParams rp = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                headView.setLayoutParams(rp);
                return headView;
            }

            @Override
            public void onBindView(View headerView) {
            }

        });
        initCity();
        mSearch.setOnClickListener(this);
        cityLogo.setOnClickListener(this);
        view.findViewById(R.id.scan).setOnClickListener(this);
    }

    /**
     * From API 19 on, makes the status and navigation bars translucent and sizes the kitkat_top
     * spacer to the status bar height, so the toolbar is drawn below the status bar.
     */
    private void initKitkatTop() {
        if (Build.VERSION.SDK_INT >= 19) {
            int stateHeight = ScreenUtils.getStatusBarHeight(getContext());
            Window window = getActivity().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            mKitkatTop.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stateHeight);
            mKitkatTop.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows the saved city from AppPrefs at start-up; city changes later arrive through
     * onEvent(NamedValue).
     */
    private void initCity() {
        CityInfo cityInfo = AppPrefs.getMyCity();
        setCityInfo(new NamedValue(cityInfo.getAreaName(), cityInfo.getId()));
        mCityName.setOnClickListener(this);
    }



    private void httpHomeDataUrls() {
        getLocation();
    }

    /**
     * Returns early when the fragment is detached, which can happen because this runs from a
     * posted runnable. Otherwise it uses the cached location and does not request a new one.
     */
    public void getLocation() {
        if (getActivity() == null) {
            return;
        }
        queryLocationSuccess(QccrLocation.getInstance(getActivity()).getCachedLocation());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The city name and the city logo both open the city picker.
        if (id == R.id.cityName || id == R.id.cityLogo) {
            RouteHelper.openCityPicker(getActivity());
        } else if (id == R.id.message) {
            ((IAppModule) ModuleRegistry.getInstance().get("IAppModule"))
                    .ensureLogin(getActivity(), new LoginManager.LoginListener() {
                        @Override
                        public void LoginResult(int result) {
                            // Result codes 0 and 1 both open the group tab at index 2; every other
                            // result does nothing.
                            switch (result) {
                                case 0:
                                case 1:
                                    RouteHelper.openGroupTab(getActivity(), 2);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else if (id == R.id.search) {
            // Opens the search web page, choosing the address by AppUtils.isTestBuild().
            if(AppUtils.isTestBuild()) {
                RouteHelper.openWebPage(getContext(), "https://h5.test-shop.example/newH5/dist/sales?status=search");
            }else{
                RouteHelper.openWebPage(getContext(), "https://h5.shop.example/newH5/dist/sales?status=search");
            }
        }
    }

    /**
     * The logo shows the hangzhou string only when the city id equals 22, and the fujinxianxing
     * string otherwise. A null name is shown as an empty string. The id is also passed as a string
     * to SuperUtils.setCity.
     */
    public void setCityInfo(NamedValue event) {
        if (event.id == 22) {
            cityLogo.setText(getResources().getString(R.string.hangzhou));
        } else {
            cityLogo.setText(getResources().getString(R.string.fujinxianxing));
        }
        mCityName.clear();
        mCityName.text(event.name == null ? "" : event.name).add();
        SuperUtils.setCity(String.valueOf(event.id));
    }

    @Override
    public void onPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The toolbar is shown when status equals 1 or when there is no banner. Otherwise it is
        // hidden while the header is being pulled.
        if (status == 1 || mSlider.getVisibility() == View.GONE) {
            mToolbar.setVisibility(View.VISIBLE);
        } else {
            mToolbar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces missing coordinates before the request. A null location is rebuilt from the saved
     * city's longitude and latitude strings, and a longitude equal to Double.MIN_VALUE is replaced
     * with fixed coordinates.
     */
    private void queryLocationSuccess(Location location) {
        if (location == null) {
            location = new Location();
            CityInfo cityInfo = AppPrefs.getMyCity();
            location.setLongitude(Double.parseDouble(cityInfo.getLongitude()));
            location.setLatitude(Double.parseDouble(cityInfo.getLatitude()));
        } else if (location.getLongitude() == Double.MIN_VALUE) {
            location.setLongitude(120.112448);
            location.setLatitude(30.311191);
        }
        // With no network, it shows a toast, finishes LogController, and shows the error state
        // without calling the presenter. The return keeps getHomeData from running offline.
        if (!ApiErrorHandler.isNetworkConnected(getActivity())) {
            ToastUtils.show(((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).getApplication(),
                    getString(R.string.httperror_no_network));
            LogController.getInstance().finish(getActivity());
            getHomeDataError();
            return;
        }
        mHomePresenter.getHomeData(location);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public String getFragmentName() {
        return KuaiQiangCheFragment.class.getName();
    }

    /**
     * 城市变更
     *
     * @param cityChangeEvent
     */
    public void onEvent(NamedValue cityChangeEvent) {
        setCityInfo(cityChangeEvent);
        mNeedRefeesh = true;
    }

    /**
     * Network state changes only mark the page for reload on the next resume.
     */
    public void onEvent(NetstateEvent cityChangeEvent) {
        mNeedRefeesh = true;
    }


    // 提示切换到事件中的城市，点击后刷新
    public void onEvent(final LabelIdPair loginEvent) {
        // The dialog is shown only while the fragment is visible. Confirming only triggers a pull
        // refresh, so the reload uses whatever city is current at that time.
        if (isVisible()) {
            final CityInfo cityInfo = new CityInfo();
            cityInfo.setId(loginEvent.getId());
            cityInfo.setAreaName(loginEvent.getLabel());

            ScreenUtils.showSwitchCityDialog(getActivity(), cityInfo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrameLayout.autoRefresh();
                }
            });
        }
    }

    public void onEvent(LoginEvent event) {
        // Only a login result equal to 1 marks the page for reload.
        if (event.getResult() == 1) {
            mNeedRefeesh = true;
        }
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        int[] top = new int[2];// top[1]: 屏幕所在y 轴位置
        mRvMain.getLocationInWindow(top);
        // Pull-down is allowed exactly when the default handler finds the content scrolled to its
        // top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        LogUtils.debug("head_tf", "开始刷新首页数据");
        // Hides the toolbar during a pull when a banner is present, then reloads through the same
        // location path as the first load.
        beginGetHomeData();
    }

    private void beginGetHomeData() {
        if (mSlider.getVisibility() != View.GONE) {
            mToolbar.setVisibility(View.INVISIBLE);
        }
        httpHomeDataUrls();
    }

    public void httpGetData() {


    }

    @Override
    public String getHomeTag() {
        return TAG;
    }

    @Override
    public Activity getFragmentContext() {
        return getActivity();
    }

    /**
     * Builds the banner from the head module's elements. An empty list, or a null first element,
     * hides the banner area instead. With two or more elements, the indicator is shown, turning
     * starts at LOOP_TIME, and looping is enabled. With one element, the indicator is hidden and
     * looping is off. For example, 3 elements give an indicator count of 3 and a looping banner.
     */
    @Override
    public void showHead(HomeModule mHeadModule) {
        // The scroll listener is rebuilt first, so its fade distance uses the toolbar height
        // measured at this moment.
        toolbarScrollListener();
        final List<HomeElement> elements = mHeadModule.getElementList();
        if (elements == null || elements.size() == 0 || elements.get(0) == null) {
            hideTop();
            return;
        }
        if (elements.size() > 1) {
            mPageIndicatorView.setCount(elements.size());
        }
        mSlider.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, elements);
        if (elements.size() > 1) {
            mPageIndicatorView.setVisibility(View.VISIBLE);
        } else {
            mPageIndicatorView.setVisibility(View.GONE);
        }
        mSlider.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the clicked element in the same list given to setPages; null entries
                // are ignored.
                HomeElement homeElement = elements.get(position);
                if (homeElement == null) {
                    return;
                }
                JumpHelper.jumpTo(getActivity(), homeElement, TAG);
            }
        });
        if (elements.size() > 1) {
            if (!mSlider.isTurning()) {
                mSlider.startTurning(LOOP_TIME);
            }
            mBannerTurning = true;
            mSlider.setCanLoop(true);
            mSlider.setVisibility(View.VISIBLE);
        } else {
            mBannerTurning = false;
            mSlider.setCanLoop(false);
        }
        mSlider.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPageIndicatorView.setSelection(position);
            }
        });
        mSlider.setVisibility(View.VISIBLE);
        mToolbar.setVisibility(View.VISIBLE);
        // With a banner, the refresh frame gets no top margin so content slides under the overlaid
        // toolbar; hideTop adds the margin instead.
        setTopHeight(0);
        reSizeCarView();


        // Sets the banner to 170 dp high with a -20 dp bottom margin, so the content below
        // overlaps it by 20 dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ScreenUtils.dp2px(getContext(), TOP_HIGHT));
        params.setMargins(0, 0, 0, -ScreenUtils.dp2px(getContext(), 20));
        mSlider.setLayoutParams(params);
    }

    @Override
    public void showCarInfo(UserCar userCar) {

    }

    @Override
    public void certificatedInfo() {

    }

    public void showCarIllegal(TwlResponse<CarIllegalOutline> illegalResponse) {

    }

    public void getTwoFloorSuccess(HomeElement element) {
    }

    @Override
    public void showAdDialog(Bitmap bitmap, HomeElement homeElement) {

    }

    /**
     * Ends the refresh and scrolls to the top on the next frame whenever the frame exists, even
     * for empty data. A null or empty list returns with nothing else changed.
     */
    @Override
    public void getHomeDataSuccess(List<HomeModule> dataList) {
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
            mRvMain.post(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) mRvMain.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
            });
        }
        if (dataList == null || dataList.size() < 1) {
            return;
        }
        // A first module whose mid equals 11 becomes the banner and is removed from the caller's
        // list, so the adapter gets only the remaining modules. Any other first module leaves the
        // banner hidden.
        if (dataList.get(0).getMid() == 11) {
            HomeModule hm = dataList.get(0);
            showHead(hm);
            dataList.remove(0);
        } else {
            hideTop();
        }
        mRvMain.setVisibility(View.VISIBLE);
        mAdapter.clear();
        mAdapter.addAll(dataList);
        toolbarScrollListener();
    }

    /**
     * Shows the error state as a list holding one HomeModule with mid -1, replacing any earlier
     * content, and hides the banner area.
     */
    @Override
    public void getHomeDataError() {
        List<HomeModule> dataList = new ArrayList<>();
        HomeModule hm = new HomeModule();
        hm.setMid(-1);
        dataList.add(hm);

        mPtrClassicFrameLayout.refreshComplete();
        mRvMain.post(new Runnable() {
            @Override
            public void run() {
                ((LinearLayoutManager) mRvMain.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });

        mRvMain.setVisibility(View.VISIBLE);
        mAdapter.clear();
        mAdapter.addAll(dataList);

        hideTop();
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {

    }

    /**
     * topHeight is the banner height minus the toolbar height minus the 20 dp overlap. For
     * example, at density 2 with a 96 px toolbar, it is 340 - 96 - 40 = 204 px. The previous
     * listener is removed first so listeners do not pile up across loads.
     */
    private void toolbarScrollListener() {
        final int topHeight = ScreenUtils.dp2px(getContext(), TOP_HIGHT) - mToolbar.getHeight() - ScreenUtils.dp2px(getContext(), 20);
        if (mToolbarScrollListener != null) {
            mRvMain.removeOnScrollListener(mToolbarScrollListener);
        }
        mToolbarScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The fade applies only while the banner header is the first visible item, the
                // scroll is under topHeight, and a banner exists. Past that, the toolbar is solid
                // pink.
                if (ScreenUtils.getScrollDistance(mRvMain) < topHeight && ((LinearLayoutManager) mRvMain.getLayoutManager()).findFirstVisibleItemPosition() == 0 && mSlider.getVisibility() != View.GONE) {
                    // Below 30% of topHeight, the gradient is kept. Above that, alpha is the ratio
                    // times 255. For example, scrolling 102 of 204 px gives 0.5 and alpha 127,
                    // placed in the top byte over the RED bits.
                    if ((float) ScreenUtils.getScrollDistance(mRvMain) / (float) topHeight < 0.3) {
                        mToolbar.setBackgroundResource(R.drawable.gradient_home);
                    } else {
                        int vRate = ((int) (((float) ScreenUtils.getScrollDistance(mRvMain) / (float) topHeight) * 255f));
                        int vRGB = (vRate << 24) + RED;
                        mToolbar.setBackgroundColor(vRGB);
                    }
                } else {
                    mToolbar.setBackgroundResource(R.color.qccr_c_pink);
                }
            }
        };
        mRvMain.addOnScrollListener(mToolbarScrollListener);
    }

    private void reSizeCarView() {
        mToolbar.setBackgroundResource(R.drawable.gradient_home);
    }

    /**
     * Without a banner, the refresh frame is pushed down by the toolbar's current height so the
     * list starts below it, and the toolbar turns solid pink.
     */
    private void hideTop() {
        mSlider.setVisibility(View.GONE);
        setTopHeight(mToolbar.getHeight());

        mToolbar.setBackgroundResource(R.color.qccr_c_pink);
    }

    /**
     * Replaces the refresh frame's layout params with match-parent params whose only margin is the
     * given top offset.
     */
    private void setTopHeight(int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, height, 0, 0);
        mPtrClassicFrameLayout.setLayoutParams(params);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout ptrFrameLayout, View content, View footer) {
        return false;
    }

    /**
     * Left empty, so recommended keywords passed to this view have no effect on the screen.
     */
    public void showRecommendKeyword(RecommendKeyword recommendKeyword) {
    }
}
