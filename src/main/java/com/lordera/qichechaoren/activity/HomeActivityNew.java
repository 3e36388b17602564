/*
 * Hosts the main tabbed screen: a Dock of four tabs backed by the fragments list (home, nearby
 * stores, a news WebFragment, user center) and wired through a shared HomeTabAdapter. onCreate
 * inflates the layout, registers with EventBus, acts on push or jump extras in the launching
 * Intent, builds the tabs, then starts the update check, car info, home data and other network
 * loads. EventBus onEvent handlers and static pending flags record changes such as a city switch,
 * store navigation, logout, order status and unread count. onResume and the tab refresh methods
 * apply those changes later. Back presses go through a two-step exit driven by a timed handler.
 */
package com.lordera.qichechaoren.activity;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qccr.event.OrderStatusEvent;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.HomeTabAdapter;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.net.NetManager;
import com.lordera.qichechaoren.framework.base.net.webview.WebFragment;
import com.lordera.qichechaoren.framework.base.push.PushJumper;
import com.lordera.qichechaoren.bean.Bottom;
import com.lordera.qichechaoren.bean.NearStoreArgs;
import com.lordera.qichechaoren.car.model.ConcreteInfoModel;
import com.lordera.qichechaoren.car.model.ConcreteInfoModelImpl;
import com.lordera.qichechaoren.event.CityChangedEvent;
import com.lordera.qichechaoren.login.LogoutEvent;
import com.lordera.qichechaoren.event.RefreshEvent;
import com.lordera.qichechaoren.fragment.UserFragment;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.fragment.HomeFragmentV2;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.store.store.ui.fragment.NearStoreFragment_V2;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.utils.LifecycleHelper;
import com.lordera.qichechaoren.utils.NearStoreLoader;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.framework.widget.Dock;
import com.lordera.qichechaoren.framework.widget.dialog.LocationDialog;
import com.lordera.qichechaoren.framework.widget.update.UpdateManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 主页
 */
@SuppressWarnings("ConstantConditions")
public class HomeActivityNew extends BaseActivity implements OnClickListener {

    /**
     * Static, so the adapter built by the latest initViews can be reached from other classes and
     * stays referenced until it is replaced.
     */
    public static HomeTabAdapter tabAdapter;

    Dock dock;
    private View rootView;
    HomeFragmentV2 homeFragment;
    NearStoreFragment_V2 nearStoreFragment;
    View statusBarView;
    /**
     * Index order is fixed: 0 home, 1 nearby stores, 2 news WebFragment, 3 user center.
     * refreshNews and the logout and order handlers cast index 2 to WebFragment, so reordering the
     * list breaks them.
     */
    public List<Fragment> fragments = new ArrayList<>();
    int tabIndex = 1;

    private ConcreteInfoModel carModel = new ConcreteInfoModelImpl("HomeActivityNew");
    private NetManager netManager = new NetManager("HomeActivityNew");
    /**
     * Set by a CityChangedEvent while the store fragment exists and cleared when the user center
     * is opened; refreshStoreTemplate reloads store data only while it is true.
     */
    private boolean needStoreRefresh = false;

    /**
     * Only its update times are read here; refreshNews and refreshStoreTemplate write them to the
     * cache.
     */
    Bottom bottom = new Bottom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into the base class's contentContainer. initViews finds the dock through
        // rootView, so this must run before initViews.
        rootView = getLayoutInflater().inflate(R.layout.activity_home_new, contentContainer);
        exitHandler = new ExitHandler(HomeActivityNew.this);
        // Paired with unregister in onDestroy; the onEvent methods receive posts only while the
        // activity is registered.
        EventBus.getDefault().register(this);
        handleIntentExtras();
        initViews();
        initData();
    }

    private void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // The instanceof check skips an "appmsg" extra that is absent or of another Parcelable
            // type before the push is routed and reported as read.
            if (intent.getParcelableExtra("appmsg") instanceof AppMsg) {
                AppMsg appMsg = intent.getParcelableExtra("appmsg");
                if (appMsg != null) {
                    PushJumper.handleAction(HomeActivityNew.this, appMsg);
                    handlePushMessage(appMsg);
                }
            }
            // A HomeElement extra is handled separately from the push message, so an Intent
            // carrying both triggers both jumps.
            HomeElement element = intent.getParcelableExtra("element");
            if (element != null) {
                JumpHelper.jumpTo(HomeActivityNew.this, element, "HomeActivityNew");
            }
        }
    }

    private void handlePushMessage(AppMsg appMsg) {
        // 发布已阅读消息
        Map params = new HashMap();
        // Reports the push as read by group and message id. For example, groupId 3 and msgId 57
        // post groupId "3" and lastMsgId "57".
        params.put("groupId", String.valueOf(appMsg.getGroupId()));
        params.put("lastMsgId", String.valueOf(appMsg.getMsgId()));
        postMessageRead(params);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        AppMsg appMsg = intent.getParcelableExtra("appmsg");
        if (appMsg != null) {
            PushJumper.handleAction(HomeActivityNew.this, appMsg);
            handlePushMessage(appMsg);
        }

        // Only CHOOST_TAB 1 changes the tab, to stores. A missing extra defaults to 0 and leaves
        // the current tab.
        int currentTab = intent.getIntExtra("CHOOST_TAB", 0);
        if (currentTab == 1) {
            selectStoreTab();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CacheUtils.putString("SAVE_MY_CARS_BAOYANG", "");
        // The pending flags are set by the NearStoreArgs event, possibly while this screen is
        // hidden, and are consumed once here. Dock item 1 (stores) is checked when pendingStoreTab
        // is set, otherwise item 0.
        if (pendingTabSwitch) {
            pendingTabSwitch = false;
            if (pendingStoreTab) {
                pendingStoreTab = false;
                dock.setCheckItem(1);
            } else {
                dock.setCheckItem(0);
            }
        }

        // A cached toHome flag returns to item 0 and is cleared so it acts only once. It runs
        // after the pending switch, so it wins when both are set.
        if (CacheUtils.getBoolean("toHome", false)) {
            CacheUtils.putBoolean("toHome", false);
            dock.setCheckItem(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 restarts location; every other code is forwarded to the fragments in
        // list order.
        switch (requestCode) {
            case 1000:
                startLocation();
                break;
            default:
                if (fragments != null && fragments.size() > 0) {
                    for (int i = 0; i < fragments.size(); i++) {
                        // With null data the loop stops at index 1, the first
                        // NearStoreFragment_V2, so only the home fragment receives the result.
                        // With data present, all four receive it.
                        if ((fragments.get(i) instanceof NearStoreFragment_V2
                                || fragments.get(i) instanceof UserFragment) && data == null) {
                            break;
                        }
                        fragments.get(i).onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to handleBackPress and super is not called for that key, so the default back
        // handling does not run from this key-down.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        statusBarView = findViewById(R.id.status_bar);
        // On KitKat and newer, the window draws under translucent status and navigation bars.
        // status_bar is sized to the status bar height, and the title bar gets a negative bottom
        // margin of that height. Older versions only hide status_bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(context));
            statusBarView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams titleLayout = (RelativeLayout.LayoutParams) findViewById(R.id.rl_titlebar)
                    .getLayoutParams();
            titleLayout.setMargins(0, 0, 0, -ScreenUtils.getStatusBarHeight(context));

        } else {
            statusBarView.setVisibility(View.GONE);
        }
        titleLeftButton.setVisibility(View.GONE);

        dock = (Dock) rootView.findViewById(R.id.dock);
        titleText.setTextColor(getResources().getColor(R.color.main_gray1));
        homeFragment = new HomeFragmentV2();
        fragments.add(homeFragment);
        nearStoreFragment = new NearStoreFragment_V2();
        fragments.add(nearStoreFragment);
        fragments.add(new WebFragment());
        fragments.add(new UserFragment());

        // Built only after all four fragments are in the list; it shows them in
        // R.id.content_frame.
        tabAdapter = new HomeTabAdapter(fragments, dock, this, R.id.content_frame);

        // This hides status_bar again, right after it was sized above.
        resetHomeHeader();
        findViewById(R.id.user_center).setOnClickListener(this);
        titleRightIcon.setOnClickListener(this);

        tabAdapter.setOnFragmentCreateListener(new TabCreateListener(this));
        resetDockSelection();
    }

    final void setupTitleBar() {
        ScreenUtils.setStatusBarLightMode(this, false);
        titleRightIcon.setVisibility(View.GONE);
        titleBar.setBackgroundColor(getResources().getColor(R.color.backdark));
    }

    /**
     * Sets the news URL only while the WebFragment has none: the configured news URL plus the
     * cached user id, so ".../news" with user id 42 becomes ".../news?userId=42". An empty
     * configured URL leaves it unset. Bottom's car-day time is then saved and index 2 is passed to
     * setTabsVisible.
     */
    final void refreshNews() {
        WebFragment webFragment = (WebFragment) fragments.get(2);
        if (TextUtils.isEmpty(webFragment.getUrl())) {
            String url = CacheUtils.getAppConfig().getCommonHtmlRO().getNewsUrl();
            if (!TextUtils.isEmpty(url)) {
                webFragment.setUrl(url + "?userId=" + CacheUtils.getId("userId"), false);
            }
        }
        CacheUtils.saveCarDayUpdateTime(bottom.getCarDayUpdateTime());
        dock.setTabsVisible(false, 2);
    }

    /**
     * Store data is reset only after a city change, and initData runs only if the fragment is
     * already added. needStoreRefresh stays true here, so later calls repeat the reset until
     * onClick clears it.
     */
    final void refreshStoreTemplate() {
        if (needStoreRefresh) {
            nearStoreFragment.resetState();
            if (nearStoreFragment.isAdded()) {
                nearStoreFragment.initData();
            }
        }
        CacheUtils.saveStoreTemplateUpdateTime(bottom.getStoreTemplateUpdateTime());
        dock.setTabsVisible(false, 1);
    }

    public void selectStoreTab() {
        dock.setCheckItem(1);
        titleBar.setBackgroundResource(R.color.no_color);
        refreshStoreTemplate();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.user_center:
                // Opening the user center drops any store reload still pending from a city change.
                needStoreRefresh = false;
                OrderNavigator.toUserCenter(HomeActivityNew.this);
                break;
        }
    }

    final void resetHomeHeader() {
        statusBarView.setVisibility(View.GONE);
    }

    private void initData() {
        // The update check is given the cached sp_huidu_update_2 value, which defaults to 0.
        UpdateManager.getInstance().checkVersionAndPrompt(this, CacheUtils.getLong("sp_huidu_update_2", 0L), new UpdateCheckCallback(this), true);

        loadCarInfo();

        // 用户在线，则请求首页数据
        if (CacheUtils.getId("userId") != -1) {
            fetchHomeData();
        }

        ShortcutBadger.applyCount(this, 0);
        loadDataFromNet();
    }

    private void loadDataFromNet() {
        netManager.requestData(new DataReadyCallback(this));
    }

    /**
     * Location state; startLocation replaces the client on each call that has permission.
     */
    LocationClient locationClient;
    String cityName;
    long lastLocateTime;

    /**
     * With permission, each call builds and starts a new LocationClient: high accuracy, bd09ll
     * coordinates, address lookup, GPS on and ignore-kill-process set, with results sent to
     * HomeLocationListener. Without permission, the first time (IS_FIRST_CHOOSE_CITY defaults to
     * true) goes to DensityUtils.onNoLocationPermission; after that only a hint toast is shown.
     */
    final void startLocation() {
        if (LifecycleHelper.hasLocationPermission(this)) {
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption ops = new LocationClientOption();
            ops.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            ops.setCoorType("bd09ll"); // 返回百度地图类型
            ops.setIsNeedAddress(true);
            ops.setOpenGps(true);
            ops.setIgnoreKillProcess(true);
            locationClient.setLocOption(ops);
            locationClient.registerLocationListener(new HomeLocationListener(this));
            locationClient.start();
        } else {
            if (CacheUtils.getBoolean("IS_FIRST_CHOOSE_CITY", true)) {
                DensityUtils.onNoLocationPermission(this);
            } else {
                ToastUtils.show(this, getString(R.string.no_loc_permission_hint));
            }
        }
    }

    public void resetDockSelection() {
        dock.setCheckItem(0);
    }

    /**
     * Static tab state shared by all instances: setCurrentTab writes currentTab,
     * onEvent(NearStoreArgs) sets the two pending flags, and onResume consumes them.
     */
    public static int currentTab = 1;
    public static boolean pendingTabSwitch;
    public static boolean pendingStoreTab = false;

    public static void setCurrentTab(int currentTab) {
        HomeActivityNew.currentTab = currentTab;
    }

    private void handleBackPress() {

        // The first press shows the exit_soft text followed by the app name, sets exitPressed, and
        // sends message 1 to exitHandler after 1500 ms. A press while exitPressed is still true
        // cancels the toast and posts ExitRunnable after 50 ms. The launcher badge is cleared
        // either way.
        ShortcutBadger.applyCount(this, 0);
        if (!exitPressed) {
            exitPressed = true;
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.exit_soft)
                    + getResources().getString(R.string.application_name));
            exitHandler.sendEmptyMessageDelayed(1, 1500L);

        } else {
            ToastUtils.cancel();
            exitHandler.postDelayed(new ExitRunnable(this), 50L);

        }
    }

    /**
     * 加载附近门店数据
     */
    final void loadNearStores(final double lat, final double lng) {
        NearStoreLoader.load(lat, lng, new NearStoreResponseListener(this), new NearStoreErrorListener(this));
    }

    /**
     * EventBus dispatches these onEvent methods by parameter type. A city change only marks the
     * stores for reload; the reload itself happens in refreshStoreTemplate.
     */
    public void onEvent(CityChangedEvent event) {
        if (nearStoreFragment != null) {
            needStoreRefresh = true;
        }
    }

    /**
     * Only records a pending switch to the store tab, which the next onResume applies.
     */
    public void onEvent(NearStoreArgs args) {
        pendingTabSwitch = true;
        pendingStoreTab = true;
    }

    public void onEvent(LogoutEvent event) {
        ((WebFragment) fragments.get(2)).setUrl(CacheUtils.getAppConfig().getCommonHtmlRO().getNewsUrl(), false);
    }

    /**
     * Status 1 restores the news URL with the cached user id and reloads car info; any other
     * status is ignored.
     */
    public void onEvent(OrderStatusEvent event) {
        if (event.getStatus() == 1) {
            ((WebFragment) fragments.get(2)).setUrl(CacheUtils.getAppConfig().getCommonHtmlRO().getNewsUrl() + "?userId="
                    + CacheUtils.getId("userId"), false);
            loadCarInfo();
        }
    }

    @SuppressWarnings("unchecked")
    public void onEvent(RefreshEvent event) {
        // Any positive count shows the title badge and sets the launcher badge to 1, not to the
        // count. Zero or a negative count clears both.
        if (event.count > 0) {
            titleBadge.setVisibility(View.VISIBLE);
            ShortcutBadger.applyCount(this, 1);
        } else {
            ShortcutBadger.applyCount(this, 0);
            titleBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a LocationDialog only when location services are off. Its buttons get listeners
     * holding this activity and the dialog. A DialogFragment is shown through VdsAgent, anything
     * else directly, both with tag "location".
     */
    final void checkLocationService() {
        if (!LifecycleHelper.isLocationEnabled(getApplicationContext())) {
            final LocationDialog locationDialog = new LocationDialog();
            locationDialog.setNegativeListener(new LocationDenyListener(this, locationDialog));
            locationDialog.setPositiveListener(new LocationConfirmListener(this, locationDialog));
            FragmentManager fragmentManager = getFragmentManager();
            if (!(locationDialog instanceof DialogFragment)) {
                locationDialog.show(fragmentManager, "location");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) locationDialog, fragmentManager, "location");
            }
        }
    }

    private void loadCarInfo() {
        carModel.loadConcreteCarInfo(new CarInfoLoadListener(this));
    }

    /**
     * Static exit flag read by handleBackPress; exitHandler is created in onCreate before any back
     * press can arrive.
     */
    static boolean exitPressed = false;
    ExitHandler exitHandler;

    @Override
    protected void onStop() {
        super.onStop();
        ShortcutBadger.applyCount(this, 0);
    }

    public void fetchHomeData() {
        // GET for home data, parsed into the HomeDataTypeToken type and tagged with the activity
        // name like this class's other requests.
        GsonRequest request = new GsonRequest<>(ApiUrls.HOME_DATA_OLD, new HomeDataTypeToken(this).getType(),
                new HomeDataListener(this), new HomeDataErrorListener(this));
        request.setTag("HomeActivityNew");
        QicheChaorenApplication.appService.add(request);
    }

    private void postMessageRead(Map params) {
        // POSTs the read-receipt params built by handlePushMessage.
        GsonRequest request = new GsonRequest<>(Request.Method.POST,
                ApiUrls.MESSAGE_READ, params, new MessageReadTypeToken(this).getType(),
                new MessageReadListener(this), new MessageReadErrorListener(this));

        request.setTag("HomeActivityNew");
        QicheChaorenApplication.appService.add(request);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the background refreshes home data only when the adapter's current tab
        // is 0.
        if (tabAdapter != null) {
            if (tabAdapter.getCurrentTab() == 0) {
                fetchHomeData();
            }
        }
    }

    /** The title bar's middle (the title), which the home fragment makes clickable. */
    public View getCenterView() {
        return titleText;
    }

    public int getDockHeight() {
        return dock.getHeight();
    }

    public int getTabCount() {
        // Returns the adapter's current tab index.
        return tabAdapter.getCurrentTab();
    }
}
