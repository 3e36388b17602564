/*
 * Shows a maintenance plan for one car and lets the user buy it. onCreate reads the car, the
 * maintenance argument and a jump strategy from the intent, falling back to the cached car, and
 * finishes when there is no car with a category. Otherwise it builds a list with a header and asks
 * the presenter to load. The presenter answers through the MaintenanceView methods, which fill the
 * header, list and price bar. EventBus events and onNewIntent feed car changes and list actions
 * back to it, and mUserCar is the shared current car read by the header, events and login
 * callbacks.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.maintenance.MaintenancePresenter;
import com.lordera.qichechaoren.maintenance.MaintenanceView;
import com.lordera.qichechaoren.maintenance.core.MaintenanceAdapter;
import com.lordera.qichechaoren.maintenance.core.MaintenancePresenterImpl;
import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qccr.login.LoginCallback;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.model.event.CarChangedEvent;
import com.lordera.qichechaoren.maintenance.model.event.CarOperationEvent;
import com.lordera.qichechaoren.maintenance.model.event.MaintenanceCarEvent;
import com.lordera.qichechaoren.maintenance.model.event.MaintenanceChangeEvent;
import com.lordera.qichechaoren.maintenance.model.event.MaintenanceItemEvent;
import com.lordera.qichechaoren.maintenance.model.event.MaintenanceRefreshEvent;
import com.lordera.qichechaoren.maintenance.model.event.MaintenanceSelectEvent;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;

public class MaintenanceActivity extends BaseActivity implements MaintenanceView {
    @Bind(R.id.rv_data)
    RecyclerView mRvData;
    @Bind(R.id.tv_allprice)
    TextView mTvAllPrice;
    @Bind(R.id.tv_buy)
    TextView mTvBuy;
    @Bind(R.id.tv_carname)
    TextView mTvCarname;
    @Bind(R.id.tv_carinfo)
    TextView mTvCarinfo;

    /**
     * Stays null until initViews runs, and onCreate can return before that point.
     */
    private MaintenanceAdapter mAdapter;
    /**
     * Created before initData, so it exists even on the early-finish path. BuyCallback casts it to
     * MaintenancePresenterImpl to read the goods.
     */
    MaintenancePresenter mPresenter;
    /**
     * Whenever onCreate continues past initData, this is non-null with a non-zero category.
     * refreshCarInfo and updateCar dereference it without a check.
     */
    UserCar mUserCar;
    /**
     * Read from the "dictId" extra and may be null. It is passed unchanged to the presenter and to
     * the car selection strategy.
     */
    MaintenanceArg mMaintenanceArg;
    View mHeaderView;
    /**
     * Read from the intent and returned as-is by getJumpStrategy, so it is null when the extra is
     * absent.
     */
    private OrderConfirmJumpStrategy mJumpStrategy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the screen into the base class's contentContainer, then binds fields and clicks
        // against that inflated tree.
        ButterKnife.bind(this, getLayoutInflater().inflate(R.layout.activity_maintenance, contentContainer));
        // Registration comes before the early return because onDestroy unregisters
        // unconditionally, even when initData has finished the activity.
        EventBus.getDefault().register(this);
        mPresenter = new MaintenancePresenterImpl(this);
        titleBar.setVisibility(View.GONE);
        initData();
        // no usable car: initData() has already finished the activity
        if (isFinishing()) {
            return;
        }
        initViews();
        // Loading starts only after initViews, so the adapter and header exist by the time the
        // presenter reports results.
        loadMaintenances();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkNotice();
    }

    @Override
    protected void onDestroy() {
        // Cancels by the same string getPageName returns, then unregisters from EventBus before
        // the base teardown.
        QicheChaorenApplication.appService.cancelAll("MaintenanceActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.tv_edit)
    void editCar() {
        OrderNavigator.openCarEdit(this, mUserCar);
    }

    @OnClick(R.id.tv_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_change)
    void changeCar() {
        QicheChaorenApplication.getInstance().requireLogin(context, new ChangeCarCallback(this));
    }

    @OnClick(R.id.tv_call)
    void call() {
        CustomerServiceDialog.showCallDialog(MaintenanceActivity.this, CustomerServiceDialog.getServicePhone(),
                                   getString(R.string.after_sale_waiter_time), "8:30-21:00");
    }

    @OnClick(R.id.tv_onlineservice)
    void onLineService() {
        QicheChaorenApplication.getInstance().requireLogin(context, new OnlineServiceCallback(this));
    }

    @OnClick(R.id.tv_buy)
    void buy() {
        QicheChaorenApplication.getInstance().requireLogin(context, new BuyCallback(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new extras visible to later getIntent calls. A missing "userCar"
        // extra leaves the screen unchanged.
        setIntent(intent);
        UserCar currentCar = getIntent().getParcelableExtra("userCar");
        if (currentCar != null) {
            updateCar(currentCar);
        }
    }

    /**
     * Decides how to reload for an incoming car. If the id is the same but the mileage or use time
     * differs, it calls changeCar with true. Otherwise, if the id, the category or the JSON form
     * of the car attributes differs, it calls changeCar with false. An identical car returns with
     * no effect. Example: id 7 with mileage "3000", then id 7 with "5000", takes the first branch
     * even if the category also changed.
     */
    private void updateCar(UserCar currentCar) {
        // Category 0 counts as no car, as in initData, but here the old car stays and the activity
        // keeps running.
        if (currentCar == null || currentCar.getCarCategoryId() == 0) {
            ToastUtils.show(this, getString(R.string.error_no_car));
            return;
        }
        if (mUserCar.getId() == currentCar.getId() &&
            (!TextUtils.equals(mUserCar.getMileage(), currentCar.getMileage()) || !TextUtils.equals(mUserCar.getUseTime(), currentCar.getUseTime()))) {
            mPresenter.changeCar(currentCar, mMaintenanceArg, true);
        } else if (mUserCar.getId() != currentCar.getId() || mUserCar.getCarCategoryId() != currentCar.getCarCategoryId()
                   || !JsonUtils.toJson(mUserCar.getCarAttrs()).equals(JsonUtils.toJson(currentCar.getCarAttrs()))) {
            mPresenter.changeCar(currentCar, mMaintenanceArg, false);
        } else {
            return;
        }
        // Only the two change branches get here. mUserCar is replaced and the header redrawn from
        // the new car.
        mUserCar = currentCar;
        refreshCarInfo();
    }

    /**
     * EventBus 2 delivers to these onEvent methods by parameter type. The select, item and change
     * events go to the presenter unchanged.
     */
    public void onEvent(MaintenanceSelectEvent event) {
        mPresenter.handleEvent(event);
    }

    public void onEvent(MaintenanceItemEvent event) {
        mPresenter.handleEvent(event);
    }

    public void onEvent(MaintenanceChangeEvent event) {
        mPresenter.handleEvent(event);
    }

    public void onEvent(MaintenanceRefreshEvent event) {
        mPresenter.refresh();
    }

    /**
     * This event, and the non-edit car operations below, also hand the presenter the current car,
     * in different argument orders.
     */
    public void onEvent(MaintenanceCarEvent event) {
        mPresenter.handleEvent(event, mUserCar);
    }

    public void onEvent(CarOperationEvent event) {
        if (event.operation == 0) {//编辑车型
            editCar();
        } else {
            mPresenter.handleEvent(mUserCar, event);
        }
    }

    public void onEvent(CarChangedEvent event) {
        //修改车型成功
        mUserCar = event.car;
        // mUserCar is replaced before both calls, so the header and the presenter see the edited
        // car. The payload is passed through untouched.
        refreshCarInfo();
        mPresenter.handleEvent(event.payload, mUserCar);
    }

    /**
     * Reads the "userCar", "dictId" and "StoreToOrderConfirmJumpStrategy" extras. The cached car
     * is used only when the intent carries none. A missing car or category 0 shows an error toast
     * and calls finish().
     */
    private void initData() {
        mUserCar = getIntent().getParcelableExtra("userCar");
        mMaintenanceArg = getIntent().getParcelableExtra("dictId");
        mJumpStrategy = getIntent().getParcelableExtra("StoreToOrderConfirmJumpStrategy");
        if (mUserCar == null && CacheUtils.getUserCar() != null) {
            mUserCar = CacheUtils.getUserCar();
        }
        if (mUserCar == null || mUserCar.getCarCategoryId() == 0) {
            ToastUtils.show(this, getString(R.string.error_no_car));
            finish();
        }
    }

    private void initViews() {
        // The header is inflated with no parent and heads the list. showMaintains fills it in.
        mHeaderView = View.inflate(context, R.layout.header_maintenance, null);
        mAdapter = new MaintenanceAdapter(context);
        // The one header view is returned for every onCreateView, and onBindView does nothing. Its
        // content therefore comes only from showMaintains writing into mHeaderView directly.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return mHeaderView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        mRvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvData.setAdapter(mAdapter);
        refreshCarInfo();
    }

    /**
     * Starts from the "unset" text, and a mileage replaces it. A use time is then appended after "
     * | " when a mileage is set, and otherwise replaces the unset text. Example: mileage plus use
     * time gives "<mileage text> | <date>".
     */
    private void refreshCarInfo() {
        mTvCarname.setText(mUserCar.getTwoCategoryName());
        String carinfo = getString(R.string.text_mileage_use_time_unset);
        if (!PriceFormatter.isEmpty(mUserCar.getMileage())) carinfo = getString(R.string.placeholder_mileage, mUserCar.getMileage());
        if (!PriceFormatter.isEmpty(mUserCar.getUseTime())) {
            carinfo = PriceFormatter.isEmpty(mUserCar.getMileage()) ? "" : carinfo + " | ";
            carinfo += PriceFormatter.toYearMonthSafe(mUserCar.getUseTime());
        }
        mTvCarinfo.setText(carinfo);
    }

    /**
     * 加载保养项目
     */
    private void loadMaintenances() {
        // Runs once, from onCreate, with false as the last flag. Later reloads come through
        // changeCar or refresh.
        mPresenter.loadData(mUserCar, mMaintenanceArg, false);
    }

    private void checkNotice() {
        // the city is the program's own (no refresh here)
    }

    @Override
    public String getPageName() {
        return "MaintenanceActivity";
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMaintains(List<AdInfo> maintains) {
        if (maintains != null) {
            for (AdInfo maintain : maintains) {
                if (null != maintain) {
                    if ("upkeepDesc".equals(maintain.getAdTypeEnum()) && maintain.getAdList() != null && maintain.getAdList().size() > 0) {
                        mHeaderView.findViewById(R.id.ll_freecheck).setVisibility(View.VISIBLE);
                        ((TextView) mHeaderView.findViewById(R.id.tv_description)).setText(maintain.getAdList().get(0).getContent());
                    }
                }
            }
        }
        mAdapter.setOnAdClickListener(new SuperCardView(this));
    }


    @Override
    public void showMaintenances(List<MaintenanceShow> maintenanceShows, long totalPrice) {
        // Replaces the list contents, asks the presenter to refresh, then hands the total to the
        // adapter. The raw Collection cast lets the MaintenanceShow list into the adapter's
        // element type.
        mAdapter.clear();
        mAdapter.addAll((Collection) maintenanceShows);
        mPresenter.refresh();
        mAdapter.setTotalPrice(totalPrice);
    }

    @Override
    public void handleStatus(int status) {
        switch (status) {
            default:
                return;
        }
    }

    @Override
    public void setTotalPrice(long totalprice) {
        // A total of 0 or less disables buying: 0 disables and 12800 enables. The shown text is
        // whatever PriceFormatter.formatPrice returns for the value.
        if (totalprice <= 0) {
            mTvBuy.setEnabled(false);
        } else {
            mTvBuy.setEnabled(true);
        }
        mTvAllPrice.setText(PriceFormatter.formatPrice(totalprice));
    }

    @Override
    public void updateMaintenances(List<MaintenanceShow> maintenanceShows) {
        // Skips silently when initViews has not created the adapter. Unlike showMaintenances, it
        // neither refreshes the presenter nor sets a total.
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.addAll((Collection) maintenanceShows);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public OrderConfirmJumpStrategy getJumpStrategy() {
        return mJumpStrategy;
    }

    /** Signed in: another of the user's cars, whose maintenance opens. */
    static class ChangeCarCallback implements LoginCallback {
        private final MaintenanceActivity activity;

        ChangeCarCallback(MaintenanceActivity activity) {
            this.activity = activity;
        }

        /**
         * Runs whatever resultCode is. The jump strategy is built from mMaintenanceArg as it
         * stands when the callback fires.
         */
        @Override
        public void onResult(int resultCode) {
            activity.startActivity(new Intent(activity, com.lordera.qichechaoren.car.center.CarSelectActivity.class).putExtra("carSelectJumpStrategy",
                    new com.lordera.qichechaoren.car.center.CarSelectMaintenanceJumpStrategy(activity.mMaintenanceArg)));
        }
    }

    /** Signed in: the customer service. */
    static class OnlineServiceCallback implements LoginCallback {
        private final MaintenanceActivity activity;

        OnlineServiceCallback(MaintenanceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int resultCode) {
            CustomerServiceDialog.showCallDialogWithHours(activity, CustomerServiceDialog.getServicePhone(),
                    activity.getString(R.string.after_sale_waiter_time), "8:30-21:00");
        }
    }

    /** Signed in: the plan's chosen goods to the order confirmation for the car. */
    static class BuyCallback implements LoginCallback {
        private final MaintenanceActivity activity;

        BuyCallback(MaintenanceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int resultCode) {
            // Nothing opens when the presenter has no goods list. The car becomes the framework
            // UserCar type through a JSON round trip, so only fields whose JSON names match carry
            // over.
            java.util.ArrayList<com.lordera.qichechaoren.framework.entity.Goods> goods = ((MaintenancePresenterImpl) activity.mPresenter).getGoodsList();
            if (goods != null) {
                RouteHelper.openOrderConfirm(activity, goods,
                        JsonUtils.fromJson(JsonUtils.toJson(activity.mUserCar), com.lordera.qichechaoren.framework.entity.UserCar.class), 0);
            }
        }
    }

    /** The plan's note tapped: its page. */
    static class SuperCardView implements MaintenanceAdapter.OnAdClickListener {
        private final MaintenanceActivity activity;

        SuperCardView(MaintenanceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdClick(String url) {
            // Opens the tapped URL through RouteHelper's web page route.
            RouteHelper.openWebPage(activity, url);
        }
    }
}
