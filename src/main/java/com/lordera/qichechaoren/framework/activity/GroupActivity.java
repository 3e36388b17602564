package com.lordera.qichechaoren.framework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.adapter.FragmentTabAdapter;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.push.PushJumper;
import com.lordera.qichechaoren.framework.base.push.PushMessageApi;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.event.IndexEvent;
import com.lordera.qichechaoren.framework.event.LabelIdPair;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.widget.Dock;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 主页: four tabs under a Dock -- home (IGuideModule home fragment), stores (IStoreModule),
 * messages (IGuideModule message fragment) and me (IUserModule).
 * Extras, on start and on re-entry: int CHOOST_TAB, boolean NEED_LOGIN, HomeElement "element", AppMsg "appmsg".
 */
public class GroupActivity extends BaseActivity {
    private static final String TAG = "GroupActivity";

    /** Set by callers before they start this screen; applied once on the next resume. */
    public static boolean pendingTabSwitch;
    /** With pendingTabSwitch: the store tab instead of the home tab. */
    public static boolean switchToStoreTab;
    /** Set by the cart's "go home": the home tab on the next resume. */
    public static boolean isChangeHome;

    private Dock dock;
    private FragmentTabAdapter tabAdapter;
    private final List<Fragment> fragments = new ArrayList<>();
    private final PushMessageApi pushMessageApi = new PushMessageApi(TAG);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mNavigationIcon = false;
        super.onCreate(savedInstanceState);
        hideToolBar();
        getLayoutInflater().inflate(R.layout.activity_group, container);
        dock = (Dock) findViewById(R.id.dock);

        SearchModule guideModule = ModuleRegistry.getInstance().get("IGuideModule");
        StoreModule storeModule = ModuleRegistry.getInstance().get("IStoreModule");
        UserModule userModule = ModuleRegistry.getInstance().get("IUserModule");
        fragments.add(guideModule.getHomeFragment());
        fragments.add(storeModule.getStoreListFragment());
        fragments.add(guideModule.getMessageFragment());
        fragments.add(userModule.getUserFragment());
        tabAdapter = new FragmentTabAdapter(fragments, dock, this, R.id.group_content);
        tabAdapter.setOnRgsCheckedChangedListener(new FragmentTabAdapter.OnRgsCheckedChangedListener() {
            @Override
            public void OnRgsCheckedChanged(int index) {
                if (index == 2) {
                    dock.setTabsVisible(false, 2);
                }
            }
        });

        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            handleIntent(getIntent(), 0);
        } else {
            dock.setCheckItem(getIntent().getIntExtra("CHOOST_TAB", 0));
        }
        LocationHelper.getInstance(this).requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void queryLocationSuccess(Location location) {
                if (location != null) {
                    locateCity(location);
                }
            }
        });
    }

    /** The city where the phone is, while the user has none (first start): the home tab is told (LabelIdPair) and keeps it as theirs. */
    private void locateCity(Location location) {
        SearchModule guideModule = ModuleRegistry.getInstance().get("IGuideModule");
        guideModule.fetchCityInfo(TAG, location.getLatitude(), location.getLongitude(), new TwlCallback<CityInfo>() {
            @Override
            public void onSuccess(TwlResponse<CityInfo> response) {
                CityInfo city = response == null ? null : response.getInfo();
                if (city != null && AppPrefs.getMyCity().getId() == 0) {
                    EventBus.getDefault().post(new LabelIdPair(city.getAreaName(), city.getId()));
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent, getCurrentTab());
    }

    private void handleIntent(Intent intent, int defaultTab) {
        dock.setCheckItem(intent.getIntExtra("CHOOST_TAB", defaultTab));
        if (intent.getBooleanExtra("NEED_LOGIN", false)) {
            UserModule userModule = ModuleRegistry.getInstance().get("IUserModule");
            userModule.openLogin(this);
        }
        HomeElement element = intent.getParcelableExtra("element");
        if (element != null) {
            JumpHelper.jumpTo(this, element, TAG);
        }
        AppMsg appMsg = intent.getParcelableExtra("appmsg");
        if (appMsg != null) {
            pushMessageApi.reportClicked(1, appMsg.getMsgId());
            PushJumper.handleAction(this, appMsg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingTabSwitch) {
            pendingTabSwitch = false;
            dock.setCheckItem(switchToStoreTab ? 1 : 0);
            switchToStoreTab = false;
        }
        if (isChangeHome) {
            isChangeHome = false;
            dock.setCheckItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A push arrived (GetTuiService posts IndexEvent(1)): the message tab shows its dot until it is opened. */
    public void onEventMainThread(IndexEvent event) {
        dock.setTabsVisible(getCurrentTab() != 2, 2);
        getUnreadMessageNumber();
    }

    public void getUnreadMessageNumber() {
        pushMessageApi.queryUnreadCount();
    }

    public int getCurrentTab() {
        return tabAdapter == null ? 0 : Math.max(tabAdapter.getSelectedIndex(), 0);
    }

    public int getCurrentTabIndex() {
        return getCurrentTab();
    }

    public int getBottomBarHeight() {
        return dock.getHeight();
    }

    public int getTabBarHeight() {
        return getBottomBarHeight();
    }
}
