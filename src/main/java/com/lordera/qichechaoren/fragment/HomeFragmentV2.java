/*
 * Builds the home screen from server modules. Each module with elements yields a ViewCreator, and
 * the element lists and creators are kept as two parallel lists handed to HomeModuleAdapter inside
 * a pull-to-refresh layout. requestHomeData only restarts the Baidu location client; a
 * HomeDataResponse arrives through handler message 1, where handleHomeData caches it as JSON and
 * binds it, or shows a placeholder when it holds no modules. EventBus events and activity results
 * trigger refreshes or page jumps, and a BackgroundService runs only between onResume and onPause.
 */
package com.lordera.qichechaoren.fragment;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.lordera.qccr.event.UpdateEvent;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.HomeActivityNew;
import com.lordera.qichechaoren.adapter.HomeModuleAdapter;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.bean.HomeDataModuleBean;
import com.lordera.qichechaoren.bean.RecommentStoreBean;
import com.lordera.qichechaoren.framework.event.CityEvent;
import com.lordera.qichechaoren.event.ForceRefreshEvent;
import com.lordera.qichechaoren.event.RefreshEvent;
import com.lordera.qichechaoren.home.generator.ViewCreator;
import com.lordera.qichechaoren.home.impl.RecommentStoreCreator;
import com.lordera.qichechaoren.home.moduleargs.WebArgs;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;
import com.lordera.qichechaoren.home.view.ListLinearLayout;
import com.lordera.qichechaoren.response.HomeDataResponse;
import com.lordera.qichechaoren.service.BackgroundService;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.util.UserCarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentV2 extends BaseFragment implements
        View.OnClickListener, cn.bingoogolapple.refreshlayout.h {

    /**
     * Created with the looper of the thread that constructs the fragment. Message 1 must carry a
     * HomeDataResponse in obj, or the cast throws; any what other than 1 and 2 is ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The layout is made visible before binding, so both the module path and the
                    // placeholder path end up on screen.
                    refreshLayout.setVisibility(View.VISIBLE);
                    handleHomeData((HomeDataResponse) msg.obj);
                    break;
                case 2:
                    refreshLayout.a();
                    break;
            }
        }
    };

    private LinearLayout placeholderLayout;
    private ListLinearLayout listLayout;
    private HomeModuleAdapter adapter;
    /**
     * Last WebArgs posted on EventBus; onActivityResult reads it for request codes 12000 and
     * 12200.
     */
    private WebArgs webArgs;

    /**
     * A new instance is made on each resume and dropped on pause.
     */
    private BackgroundService backgroundService;

    /**
     * elementLists and viewCreators are parallel: entry i of one pairs with entry i of the other.
     * The adapter was given these same instances, so they are only cleared and refilled, never
     * reassigned.
     */
    private List<Object> elementLists = new ArrayList<>();
    private List<ViewCreator> viewCreators = new ArrayList<>();

    ScrollView scrollView;
    BGARefreshLayout refreshLayout;

    boolean isLoading;
    /**
     * Replaced on every startLocation call and stopped in onDestroy.
     */
    LocationClient locationClient;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_home_new, container, false);
        initViews(view);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard keeps a second onActivityCreated from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (backgroundService == null) {
            backgroundService = new BackgroundService();
        }
        backgroundService.start(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (backgroundService != null) {
            backgroundService.stop(getActivity());
        }
        // Cleared even after stop ran, so the next onResume builds a fresh service.
        backgroundService = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the onActivityCreated registration and stops the client left by the last
        // startLocation.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    private void initViews(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.home_scrollview);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.a(this);
        cn.bingoogolapple.refreshlayout.a_2 refreshDelegate = new cn.bingoogolapple.refreshlayout.a_2(context, true);
        refreshLayout.a(refreshDelegate);
        listLayout = (ListLinearLayout) view.findViewById(R.id.cc);
        placeholderLayout = (LinearLayout) view.findViewById(R.id.home_placeholder_fresh);
        placeholderLayout.setOnClickListener(this);
        adapter = new HomeModuleAdapter(getActivity(), elementLists, viewCreators);
        listLayout.setAdapter(adapter);
        setupCenterClick();
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeFragmentV2.this.refreshLayout.a();
            }
        }, 1L);
        // Home data is requested once, directly, while the view is created.
        requestHomeData();
    }

    private void requestHomeData() {
        // Resets isLoading and starts location; this method itself sends no request for home data.
        isLoading = false;
        LogUtils.d("xc", "httpHomeDataUrls()");
        startLocation();
    }


    /**
     * 开始定位服务
     */
    public void startLocation() {
        // Each call stops any previous client, then builds and starts a new one and replaces the field.
        if (locationClient != null) {
            locationClient.stop();
        }
        // Needs an attached activity as context.
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(new HomeLocationListener(this));
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 10000 ms scan span asks the client for repeated fixes every 10 seconds instead of one.
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }


    /**
     * Wires the center view only when the host is HomeActivityNew and exposes one; in any other
     * host nothing is set.
     */
    private void setupCenterClick() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof HomeActivityNew)) {
            return;
        }
        HomeActivityNew temp = (HomeActivityNew) getActivity();
        if (temp.getCenterView() != null) {
            temp.getCenterView().setOnClickListener(new HomeCenterClickListener(this));
        }
    }

    /**
     * Among the views in this class, only the placeholder is given this listener, so tapping the
     * empty view calls refreshLayout.a().
     */
    @Override
    public void onClick(View v) {
        refreshLayout.a();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void loadData() {

    }

    final void showEmptyView() {
        listLayout.setVisibility(View.GONE);
        placeholderLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 处理首页数据逻辑
     */
    private void handleHomeData(HomeDataResponse response) {
        // A missing response or info shows the placeholder and leaves the stored cache untouched.
        if (response == null || response.getInfo() == null) {
            Log.e("HomeFragmentV2", "home response is null!");
            showEmptyView();
            return;
        }

        LogUtils.d("xc", "要更新，检查ModuleList");
        // A response with no modules is neither cached nor bound, so the previous cache survives.
        if (response.getInfo().getModuleList() == null ||
                response.getInfo().getModuleList().isEmpty()) {
            LogUtils.d("xc", "ModuleList 不合法！显示缓存");
            showEmptyView();
        } else {
            LogUtils.d("xc", "ModuleList 正常，开始更新页面");
            long timestamp = System.currentTimeMillis();
            // The whole response is serialized under HOME_DATA_LOCAL_KEY before binding;
            // loadCachedData reads the same key, so only responses with at least one module are
            // ever cached here.
            CacheUtils.putString(getActivity(), "HOME_DATA_LOCAL_KEY", new Gson().toJson(response));
            LogUtils.d("xc", "homefragment save homedata ：" + (System.currentTimeMillis() - timestamp) + "ms");
            bindModules(response);
        }
    }

    /**
     * 更新列表
     */
    private void bindModules(HomeDataResponse response) {
        listLayout.setVisibility(View.VISIBLE);
        placeholderLayout.setVisibility(View.GONE);
        long timestamp = System.currentTimeMillis();
        List<HomeDataModuleBean> moduleLists = response.getInfo().getModuleList();
        // Both lists are cleared together to keep their indices paired.
        if (!viewCreators.isEmpty()) {
            viewCreators.clear();
        }
        if (!elementLists.isEmpty()) {
            elementLists.clear();
        }
        for (HomeDataModuleBean bean : moduleLists) {
            // Modules are dropped when they have no elements or no creator, so adapter positions
            // need not match module indices. For modules A with 3 elements, B with 0, C with 2 but
            // a null creator, and D with 1, the lists hold A at 0 and D at 1.
            if (bean.getElementList().size() > 0) {
                ViewCreator creator = bean.getViewCreator(response.getInfo().getCurrentTime());
                if (creator != null) {
                    elementLists.add(bean.getElementList());
                    viewCreators.add(creator);
                }
            }
        }
        // Recommended stores always come last, as one block with its own RecommentStoreCreator,
        // and only when the list is non-empty.
        List<RecommentStoreBean> recommendStorList = response.getInfo().getStoreList();
        if (recommendStorList != null && !recommendStorList.isEmpty()) {
            viewCreators.add(new RecommentStoreCreator());
            elementLists.add(recommendStorList);
        }

        LogUtils.d("xc", "CREATE ALL DATAS ：" + (System.currentTimeMillis() - timestamp) + "ms");
        // Views are created for every creator before the adapter is told to redraw.
        initViewCreators(viewCreators);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 初始化view
     */
    private void initViewCreators(List<ViewCreator> creators) {
        // With no creators, the adapter is notified and the method returns.
        if (creators == null || creators.isEmpty()) {
            adapter.notifyDataSetChanged();
            return;
        }
        long timestamp = System.currentTimeMillis();
        for (ViewCreator c : creators) {
            c.initView(getActivity());
        }
        LogUtils.d("xc", "CREATE ALL VIEWS ：" + (System.currentTimeMillis() - timestamp) + "ms");
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载本地缓存
     */
    final void loadCachedData() {
        // Rebuilds the page from the cached JSON without going through handleHomeData, so nothing
        // is re-cached; a detached fragment or an empty cache string shows the placeholder.
        long timestamp = System.currentTimeMillis();
        if (getActivity() == null) {
            LogUtils.d("xc", "缓存为空");
            showEmptyView();
            return;
        }
        String json = CacheUtils.getString(getActivity(), "HOME_DATA_LOCAL_KEY", "");
        LogUtils.d("xc", "读取首页缓存数据字符串耗时：" + (System.currentTimeMillis() - timestamp) + " ms.");
        if (json == null || json.isEmpty()) {
            LogUtils.d("xc", "缓存为空");
            showEmptyView();
            return;
        }
        HomeDataResponse response = new Gson().fromJson(json, HomeDataResponse.class);
        bindModules(response);
    }

    /**
     * Only stores the args; they take effect when a later activity result uses them.
     */
    public void onEvent(WebArgs args) {
        webArgs = args;
    }

    /**
     * Calls refreshLayout.a() even when the fragment is not visible, unlike the RefreshEvent
     * handler.
     */
    public void onEvent(ForceRefreshEvent event) {
        refreshLayout.a();
    }

    public void onEvent(RefreshEvent event) {
        if (!isVisible())
            return;
        refreshLayout.a();
    }

    /**
     * When visible, saves the posted city through UserCarUtil; it does not reload the home data.
     */
    public void onEvent(CityEvent event) {
        if (!isVisible())
            return;
        CityInfo info = new CityInfo();
        info.setId(event.city.getAreaId());
        info.setAreaName(event.city.getAreaName());
        UserCarUtil.saveCity(getActivity(), info);
    }

    /**
     * Reacts only to type 1 updates while the fragment is visible.
     */
    public void onEvent(UpdateEvent event) {
        if (event.getType() == 1 && isVisible()) {
            refreshLayout.a();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1501 is handled. 12000 and 12200 both open the web target held in the
        // WebArgs last posted (the page that asked for the login), which must be set beforehand. Any other request code
        // leaves elementBean null, so nothing happens.
        if (resultCode == 1501) {
            HomeDataElementBean elementBean = null;
            switch (requestCode) {
                case 12000:
                case 12200:
                    if (webArgs == null) {
                        break;
                    }
                    elementBean = new HomeDataElementBean();
                    elementBean.setEtype(Links.WEB.typeCode);
                    elementBean.setLink(webArgs.url);
                    elementBean.setEname(webArgs.title);
                    break;
                // The remaining codes each map to one fixed link type; only the type is set, with
                // no link or name.
                case 12100:
                    elementBean = new HomeDataElementBean();
                    elementBean.setEtype(Links.WASH_CAR_COUPON.typeCode);
                    break;
                case 12300:
                    elementBean = new HomeDataElementBean();
                    elementBean.setEtype(Links.WALLET.typeCode);
                    break;
                case 12400:
                    elementBean = new HomeDataElementBean();
                    elementBean.setEtype(Links.RED_BAG.typeCode);
                    break;
                case 12500:
                    elementBean = new HomeDataElementBean();
                    elementBean.setEtype(Links.SUPPLEMENT_OIL.typeCode);
                    break;
                case 12600:
                    elementBean = new HomeDataElementBean();
                    elementBean.setEtype(Links.ILLEGAL.typeCode);
                    break;
                case 12700:
                    elementBean = new HomeDataElementBean();
                    elementBean.setEtype(Links.CART.typeCode);
                    break;
            }
            if (elementBean != null) {
                JumpHelper.localizationGoTo(getActivity(), elementBean);
            }
        }
    }

    /**
     * This override runs requestHomeData and nothing else.
     */
    @Override
    public void a(BGARefreshLayout refreshLayout) {
        requestHomeData();
    }

    /**
     * This override always returns false.
     */
    @Override
    public boolean b(BGARefreshLayout refreshLayout) {
        return false;
    }
}
