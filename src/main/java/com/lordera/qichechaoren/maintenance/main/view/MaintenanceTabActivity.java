/*
 * Hosts the maintenance screen for one user car. The screen has a header with the car name and its
 * mileage and date details, four tabbed fragments in a ViewPager, and a total price with a buy
 * button. onCreate finds the views, registers with EventBus, creates the presenter and reads the
 * intent extras; if no usable car is found it finishes before initView builds the fragments.
 * Presenter results come back through the MaintenanceView callbacks, and most of them are
 * forwarded to the maintenance fragment. Car changes arrive through onNewIntent and updateCar,
 * which reload data and push the new car into the help and history tabs; EventBus events switch
 * tabs or apply ranges. onDestroy cancels requests tagged "MaintenanceActivity" and removes the
 * pending hint.
 */
package com.lordera.qichechaoren.maintenance.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.event.CarPicker;
import com.lordera.qichechaoren.framework.event.CountEvent;
import com.lordera.qichechaoren.framework.event.RangeHolder;
import com.lordera.qichechaoren.framework.event.TimeEvent;
import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.OrderConfirmParam;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.store.StoreModule;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.contract.MaintenancePresenter;
import com.lordera.qichechaoren.maintenance.contract.MaintenanceView;
import com.lordera.qichechaoren.maintenance.presenter.MaintenancePresenterImpl;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.entity.RedBag;
import com.lordera.qichechaoren.maintenance.help.view.HelpFragment;
import com.lordera.qichechaoren.maintenance.history.view.HistoryFragment;
import com.lordera.qichechaoren.maintenance.holder.MaintenanceCarHolder;
import com.lordera.qichechaoren.maintenance.holder.TimeRangeHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceTabActivity extends BaseActivity implements MaintenanceView, View.OnClickListener,
        ViewPager.OnPageChangeListener {

    private TextView carNameText;
    private TextView carInfoText;

    private SlidingTabLayout tabLayout;
    private View yuguView;

    private ViewPager viewPager;
    private TextView totalPriceText;
    private TextView buyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.maintenance_activity_maintenance_tab,container);
        //2.findView
        carNameText = (TextView) findViewById(R.id.tv_carname);
        carInfoText = (TextView) findViewById(R.id.tv_carinfo);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        yuguView = findViewById(R.id.typ_yugu);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        totalPriceText = (TextView) findViewById(R.id.tv_all_price);
        buyText = (TextView) findViewById(R.id.tv_buy);
        //3.bind click listener
        bindClickListeners();
        //4.initData
        EventBus.getDefault().register(this);
        presenter = new MaintenancePresenterImpl(this);
        hideToolBar();
        getIntentData();
        // 没有可用车辆时页面已关闭，不再初始化界面
        if (isFinishing()) {
            return;
        }
        initView();
    }

    /**
     * The text starts as the no-car hint. When the maintenance mileage is non-empty and not "0",
     * it becomes the mileage text, and the estimate view is shown only when the next mileage is
     * non-zero. The use time is appended after " | " whenever the text so far is non-empty, e.g.
     * mileage text + " | " + the formatted year and month. When the mileage branch is skipped,
     * yuguView keeps its previous visibility.
     */
    private void refreshCarInfo() {
        carNameText.setText(userCar.getTwoCategoryName());
        String carInfo = getString(R.string.text_no_car_hint);
        if (!PriceFormatter.isEmptyText(userCar.getMaintenanceMileage()) && !"0".equals(userCar.getMaintenanceMileage())) {
            if (userCar.getNextMileage() == 0) {
                yuguView.setVisibility(View.GONE);
            } else {
                yuguView.setVisibility(View.VISIBLE);
            }
            carInfo = getString(R.string.text_miantenance_mileage, userCar.getMaintenanceMileage());
        }
        if (!PriceFormatter.isEmptyText(userCar.getUseTime())) {
            if (!PriceFormatter.isEmptyText(carInfo)) {
                carInfo += " | ";
            }
            carInfo += PriceFormatter.formatDateYearMonth(userCar.getUseTime());
        }
        carInfoText.setText(carInfo);
    }

    private void bindClickListeners() {
        findViewById(R.id.layout_caredit).setOnClickListener(this);

        //返回
        findViewById(R.id.iv_back).setOnClickListener(this);

        //更换车辆
        findViewById(R.id.tv_change).setOnClickListener(this);

        findViewById(R.id.tv_callphone).setOnClickListener(this);

        findViewById(R.id.tv_online_service).setOnClickListener(this);

        //立即购买
        findViewById(R.id.tv_buy).setOnClickListener(this);
    }

    // 保养类型为34且没有卡和项目时，弹出车辆对话框
    private void initCarDialog() {
        if (maintenanceArg.getType() == 34 && maintenanceArg.getCardId() == 0 && maintenanceArg.getItemId() == 0) {
            // The dialog is kept so the RangeHolder event handler can dismiss it.
            carDialog = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).showBaoyangCardDialog(mContext,userCar);
        }
    }

    /**
     * The car comes from the intent first and falls back to the user's default car. A missing car,
     * or one whose category id is 0, shows a toast and finishes the activity. In that case
     * initCarDialog is not reached.
     */
    private void getIntentData() {
        userCar = getIntent().getParcelableExtra("userCar");
        maintenanceArg = getIntent().getParcelableExtra("dictId");
        storeHandler = getIntent().getParcelableExtra("StoreToOrderConfirmJumpStrategy");
        //判断是否已经添加用户车辆
        UserCar car = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultCar();
        if (userCar == null && car != null) {
            userCar = car;
        }
        if (userCar == null || userCar.getCarCategoryId() == 0) {
            ToastUtils.showToast(this, getString(R.string.text_baoyang_nocar));
            finish();
            return;
        }
        initCarDialog();
    }

    /**
     * Used by the buy flow: a store is passed on only when the maintenance argument says to use
     * this store.
     */
    public StoreHandler getUsableStore() {
        if (!maintenanceArg.isUseThisStore()) {
            return null;
        }
        return storeHandler;
    }

    /**
     * The fragment order must match the four titles in MaintenanceTabPagerAdapter. Index 2 is the
     * goods comment fragment, which onPageSelected relies on.
     */
    private void initView() {
        refreshCarInfo();
        maintenanceFragment = MaintenanceFragment.newInstance(userCar, maintenanceArg);
        helpFragment = HelpFragment.newInstance(userCar);
        BaseFragment goodFrgment = ((StoreModule) ModuleRegistry.getInstance()
                .get("IGoodsModule")).createCommentFragment(2,
                String.valueOf(userCar.getTwoCategoryId()));


        historyFragment = HistoryFragment.newInstance(userCar);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(maintenanceFragment);
        fragmentList.add(helpFragment);
        fragmentList.add(goodFrgment);

        fragmentList.add(historyFragment);

        MaintenanceTabPagerAdapter pagerAdapter = new MaintenanceTabPagerAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Using the list size as the offscreen limit keeps every tab's fragment alive, so the
        // fields above keep pointing at live fragments.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager);
        setCurrentPage(0);
    }

    /**
     * -1 means "leave the current tab", for example when a CountEvent carries -1.
     */
    private void setCurrentPage(int pageIndex) {
        if(pageIndex != -1){
            viewPager.setCurrentItem(pageIndex);
        }
    }

    public MaintenancePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("MaintenanceActivity");
        EventBus.getDefault().unregister(this);
        presenter.reload();
        // Removes a hint still queued by showHintDelayed, so no popup opens after the activity is
        // destroyed.
        carInfoText.removeCallbacks(showHintRunnable);
        dismissHintPopup();
        super.onDestroy();
    }

    public void onEvent(final TimeRangeHolder timeRangeHolder) {
        // Type 0 opens the car editor; any other type updates the car with the chosen range
        // through the presenter.
        if (timeRangeHolder.type == 0) {
            RouteHelper.openCarEditWithMaintenanceNeedYear(this, userCar, maintenanceArg, false);
        } else {
            presenter.updateCar(userCar, timeRangeHolder);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below read the new extras. The item id is reset to 0
        // before the car dialog check.
        setIntent(intent);
        if (maintenanceArg != null) {
            maintenanceArg.setItemId(0);
        }

        UserCar newCar = getIntent().getParcelableExtra("userCar");
        if (newCar != null) {
            // The ids are compared before updateCar replaces userCar. The car dialog is only
            // reconsidered when a different car was chosen.
            boolean carChanged = newCar.getId() != (userCar.getId());
            updateCar(newCar);
            if (carChanged) {
                initCarDialog();
            }
        }
    }

    public void showHintDelayed() {
        // Waits 150 ms after posting to carInfoText. The runnable is kept as a field so onDestroy
        // can remove it.
        carInfoText.postDelayed(showHintRunnable, 150);
    }

    private final Runnable showHintRunnable = new Runnable() {
        @Override
        public void run() {
            showYuguHint();
        }
    };

    @Override
    public void onPageSelected(int position) {
        // The TimeEvent for the comment tab (index 2) is posted only the first time that tab is
        // selected; after that, updateCar posts it again when the car changes. Any page change
        // closes the hint popup.
        if (position == 2 && !pageEventSent) {
            EventBus.getDefault().post(new TimeEvent(userCar.getTwoCategoryId()));
            pageEventSent = true;
        }
        dismissHintPopup();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private Dialog carDialog;
    private MaintenancePresenter presenter;
    private MaintenanceArg maintenanceArg;
    private MaintenanceFragment maintenanceFragment;
    private HelpFragment helpFragment;
    private HistoryFragment historyFragment;
    private StoreHandler storeHandler;
    private UserCar userCar;

    @Override
    public void showStatusCode(int statusCode) {
    }

    public void dismissHintPopup() {
        if (hintPopup != null && hintPopup.isShowing()) {
            hintPopup.dismiss();
        }
    }

    public void showYuguHint() {
        // 一周内只提示一次
        if (AppPrefs.getLong("MAINTENANCE_HINT")
                + 604800000L < System.currentTimeMillis()) {
            AppPrefs.setLong("MAINTENANCE_HINT", System.currentTimeMillis());
            View popupView = LayoutInflater.from(this)
                    .inflate(R.layout.maintenance_view_yugu_hint, null);
            hintPopup = new PopupWindow(popupView);
            hintPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            hintPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // The popup is neither focusable nor closed by outside touches. It closes through
            // dismissHintPopup on a page change, a car update or destroy.
            hintPopup.setFocusable(false);
            hintPopup.setOutsideTouchable(false);
            hintPopup.setTouchable(true);
            // The popup is shifted 95 dp to the left of carInfoText's start edge.
            hintPopup.showAsDropDown(carInfoText, ScreenUtils.dipToPx(mContext, -95.0F), 0);
        }
    }
    private PopupWindow hintPopup;

    @Override
    public void showItemId(long itemId) {
        // Zero or negative values disable the buy button, and positive values enable it. The same
        // value is formatted as the total text.
        if (itemId <= 0) {
            buyText.setEnabled(false);
        } else {
            buyText.setEnabled(true);
        }
        totalPriceText.setText(PriceFormatter.formatYuan(itemId));
    }

    @Override
    public void showTabIndex(int position) {
        maintenanceFragment.showTabIndex(position);
    }

    @Override
    public void dismissDialog() {
        maintenanceFragment.dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        // Clears the card id and reloads the maintenance detail for the current car.
        maintenanceArg.setCardId(0);
        presenter.loadMaintenanceDetail(userCar, maintenanceArg, true, true);
    }

    @Override
    public void showMaintenanceShows(List<MaintenanceShow> maintenanceShowList, long itemId) {
        // This and the following view callbacks only forward the presenter's data to the
        // maintenance fragment.
        maintenanceFragment.showMaintenanceShows(maintenanceShowList, itemId);
    }

    @Override
    public void showMaintenanceList(List<MaintenanceShow> maintenanceShowList) {
        maintenanceFragment.showMaintenanceList(maintenanceShowList);
    }

    @Override
    public void showAds(List<AdInfo> adInfoList) {
        maintenanceFragment.showAds(adInfoList);
    }

    @Override
    public void showRedBag(RedBag redBag) {
        maintenanceFragment.showRedBag(redBag);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    // 选择车辆后更新车辆信息
    private void updateCar(UserCar newCar) {
        // An invalid car shows a toast and returns before anything changes. When the id is
        // unchanged, a changed mileage or use time reloads with true. Otherwise, a changed
        // category or changed attributes (compared as JSON) reload with false. If nothing differs,
        // the method returns without touching the UI. A different car always clears the history
        // and reloads with false.
        if (newCar == null || newCar.getCarCategoryId() == 0) {
            ToastUtils.showToast(this, getString(R.string.text_baoyang_nocar));
            return;
        }

        if (userCar.getId() == newCar.getId()) {
            if (!userCar.getMileage().equals(newCar.getMileage())
                    || !TextUtils.equals(userCar.getUseTime(), newCar.getUseTime())) {
                // 公里数或者时间改变，刷新保养方案
                AppPrefs.setMaintenanceHistory("");
                presenter.loadMaintenance(newCar, maintenanceArg, true);
            } else if (userCar.getCarCategoryId() != newCar.getCarCategoryId()
                    || !JsonUtils.toJson(userCar.getCarAttrs()).equals(
                    JsonUtils.toJson(newCar.getCarAttrs()))) {
                // 只有车型改变，刷新保养方案
                AppPrefs.setMaintenanceHistory("");
                presenter.loadMaintenance(newCar, maintenanceArg, false);
            } else {
                return;
            }
        } else {
            // 删除历史保养
            AppPrefs.setMaintenanceHistory("");
            presenter.loadMaintenance(newCar, maintenanceArg, false);
        }

        // A changed mileage resets the next mileage to 0, which makes refreshCarInfo hide the
        // estimate view.
        if (!userCar.getMileage().equals(newCar.getMileage())) {
            newCar.setNextMileage(0);
        }

        dismissHintPopup();

        // userCar is replaced only after every comparison against the old car is done.
        userCar = newCar;
        refreshCarInfo();
        helpFragment.loadPeriodFlags(newCar);
        historyFragment.updateCar(newCar);
        EventBus.getDefault().post(new TimeEvent(userCar.getTwoCategoryId()));
    }

    public void onEvent(MaintenanceCarHolder maintenanceCarHolder) {
        // Replaces the car and header text only; it does not reload maintenance data or update the
        // other tabs.
        this.userCar = maintenanceCarHolder.userCar;
        refreshCarInfo();
    }

    boolean pageEventSent;

    public void onEvent(CountEvent countEvent) {
        // The count is used as a tab index; -1 leaves the tab unchanged.
        setCurrentPage(countEvent.count);
    }

    public void onEvent(RangeHolder rangeHolder) {
        // Closes the car dialog opened by initCarDialog, then passes the chosen range to the
        // maintenance fragment.
        carDialog.dismiss();
        maintenanceFragment.applyRange(rangeHolder.start, rangeHolder.end);
    }

    @Override
    public String getSelectedCategory() {
        return "MaintenanceActivity";
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_caredit) {
            RouteHelper.openCarEditWithMaintenanceNeedYear(this, userCar, maintenanceArg, false);
        } else if (viewId == R.id.iv_back) {
            onBackPressed();
        } else if (viewId == R.id.tv_change) {
            ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).bindCar(
                    mContext, userCar, new CarPicker.CarSelectListener() {
                @Override
                public void onCarSelected(int resultCode, UserCar car) {
                    if (resultCode == 0 || resultCode == 1) {
                        userCar = car;
                        RouteHelper.openCarSelectForMaintenance(mContext, userCar, maintenanceArg);
                    }
                }
            });
        } else if (viewId == R.id.tv_callphone) {
            // The phone and online-service buttons both open the same customer-service call
            // dialog.
            CustomerServiceDialog.showCallDialogWithHours(mContext, CustomerServiceDialog.getServicePhone(),
                    getString(R.string.user_lianxi_kefu),
                    getContext().getString(com.lordera.qichechaoren.framework.R.string.call_time));
        } else if (viewId == R.id.tv_online_service) {
            CustomerServiceDialog.showCallDialogWithHours(mContext, CustomerServiceDialog.getServicePhone(),
                    getString(R.string.user_lianxi_kefu),
                    getContext().getString(com.lordera.qichechaoren.framework.R.string.call_time));
        } else if (viewId == R.id.tv_buy) { // 立即购买
            // Without a goods list from the presenter, the buy click does nothing.
            final ArrayList goodList = presenter.getGoodsList();
            if (goodList == null) {
                return;
            }
            ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).bindCar(getContext(), userCar,
                    new CarPicker.CarSelectListener() {
                        @Override
                        public void onCarSelected(int resultCode, UserCar car) {
                            if (resultCode == 0 || resultCode == 1) {
                                // An order is opened only for a non-null car with a non-zero id.
                                // The card id travels in OrderConfirmParam, and the store comes
                                // from getUsableStore.
                                if (car != null && car.getId() != 0) {
                                    userCar = car;
                                    OrderConfirmParam orderConfirmParam = new OrderConfirmParam();
                                    orderConfirmParam.setCardId(maintenanceArg.getCardId());
                                    RouteHelper.openOrderConfirmWithParam(mContext, goodList, car, car.getCarCategoryId(),
                                            getUsableStore(), orderConfirmParam);
                                } else {
                                    // Shows a "failed to add car" toast.
                                    ToastUtils.showToast(mContext, "添加车辆失败");
                                }
                            }
                        }
                    });
        }
    }
}
