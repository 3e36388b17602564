package com.lordera.qichechaoren.maintenance.core;

import android.app.Activity;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.maintenance.entity.RedBag;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.maintenance.MaintenancePresenter;
import com.lordera.qichechaoren.maintenance.MaintenanceView;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.model.event.CarOperationEvent;
import com.lordera.qichechaoren.maintenance.model.event.MaintenanceCarEvent;

import java.util.List;

/**
 * The older maintenance page's presenter on the maintenance module's one (maintenance.presenter): this is that one's
 * view, handing its plan, notes, status and total to the older page.
 */
public class MaintenancePresenterImpl implements MaintenancePresenter, com.lordera.qichechaoren.maintenance.contract.MaintenanceView {
    private final MaintenanceView view;
    private final com.lordera.qichechaoren.maintenance.presenter.MaintenancePresenterImpl plan;
    private UserCar car;
    private MaintenanceArg arg;

    public MaintenancePresenterImpl(MaintenanceView view) {
        this.view = view;
        this.plan = new com.lordera.qichechaoren.maintenance.presenter.MaintenancePresenterImpl(this);
    }

    @Override
    public void loadData(UserCar car, MaintenanceArg arg, boolean nextUpkeep) {
        this.car = car;
        this.arg = arg == null ? new MaintenanceArg() : arg;
        plan.loadMaintenance(JsonUtils.fromJson(JsonUtils.toJson(car), com.lordera.qichechaoren.framework.entity.UserCar.class), this.arg, nextUpkeep);
    }

    @Override
    public void changeCar(UserCar car, MaintenanceArg arg, boolean keepItems) {
        loadData(car, arg, false);
    }

    @Override
    public void handleEvent(Object event) {
        plan.reload();
    }

    @Override
    public void handleEvent(MaintenanceCarEvent event, UserCar car) {
        loadData(car, arg, false);
    }

    @Override
    public void handleEvent(UserCar car, CarOperationEvent event) {
        loadData(car, arg, false);
    }

    @Override
    public void handleEvent(Object payload, UserCar car) {
        loadData(car, arg, false);
    }

    @Override
    public void refresh() {
        plan.refresh();
    }

    /** The plan's chosen goods, for the order (null before the plan loads). */
    public java.util.ArrayList<com.lordera.qichechaoren.framework.entity.Goods> getGoodsList() {
        return plan.getGoodsList();
    }

    // ---- the module presenter's view ----

    @Override
    public void showRedBag(RedBag redBag) {
    }

    @Override
    public void showMaintenanceShows(List<MaintenanceShow> shows, long itemId) {
        view.showMaintenances(shows, 0);
    }

    @Override
    public Activity getContext() {
        return view.getActivity();
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(view.getActivity(), message);
    }

    @Override
    public void showMaintenanceList(List<MaintenanceShow> shows) {
        view.updateMaintenances(shows);
    }

    @Override
    public void showStatusCode(int statusCode) {
        view.handleStatus(statusCode);
    }

    /** The module presenter's total of the chosen goods (cents). */
    @Override
    public void showItemId(long totalPrice) {
        view.setTotalPrice(totalPrice);
    }

    @Override
    public String getSelectedCategory() {
        return view.getPageName();
    }

    @Override
    public void showAds(List<AdInfo> ads) {
        view.showMaintains(ads);
    }

    @Override
    public void showTabIndex(int index) {
    }
}
