/*
 * Lists the user's cars so that one can be picked, deleted or added. The follow-up is decided by a
 * CarSelectJumpStrategy passed in the intent. On creation and on each new intent, the extras are
 * read again, the previously selected car goes to the adapter and the list is fetched for the
 * current user. A tap on a row hands that car to the strategy. A long press on its delete area
 * asks for confirmation, then deletes the car and reloads the list. A CarSelectEvent with state 2,
 * 3, 5 or 6 closes the screen.
 */
package com.lordera.qichechaoren.car.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.CarModelService;
import com.lordera.qichechaoren.car.model.CarModelServiceImpl;
import com.lordera.qichechaoren.event.CarSelectEvent;
import com.lordera.qichechaoren.car.selection.view.CarSelectAdapter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

public class CarSelectActivity extends BaseActivity implements BGAOnItemChildClickListener, BGAOnItemChildLongClickListener {

    @Bind(R.id.lv_carSelectedList)
    ListView mLvCarSelectedList;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * Holds framework.entity.UserCar items, so bean.UserCar values are converted on the way in and
     * out.
     */
    CarSelectAdapter adapter;
    /**
     * Not null after readIntentExtras, because an absent "userCar" extra becomes an empty car.
     */
    private UserCar selectedCar = new UserCar();
    /**
     * Read from the "carSelectJumpStrategy" extra; it decides where a row tap or the add button
     * leads.
     */
    CarSelectJumpStrategy jumpStrategy;
    /**
     * The same string is passed to appService.cancelAll in onDestroy.
     */
    private CarModelService carModel = new CarModelServiceImpl("CarSelectActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base class's contentContainer, and binding runs against that same
        // container.
        getLayoutInflater().inflate(R.layout.activity_car_select, contentContainer);
        ButterKnife.bind(this, contentContainer);
        // Registering lets onEvent close this screen; onDestroy undoes the registration.
        EventBus.getDefault().register(this);

        // initViews must create the adapter before refreshList uses it, and the extras must be
        // read first so that refreshList sees the current selectedCar.
        readIntentExtras();
        initViews();

        refreshList();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so readIntentExtras picks up the new
        // car and strategy instead of the ones the activity was first started with.
        setIntent(intent);
        readIntentExtras();
        refreshList();
    }

    /**
     * EventBus calls this for each posted CarSelectEvent. States 2, 3, 5 and 6 finish the
     * activity, and any other state is ignored.
     */
    public void onEvent(CarSelectEvent event) {
        if (event.state == 5) {
            finish();
        } else if (event.state == 2) {
            finish();
        } else if (event.state == 3) {
            finish();
        } else if (event.state == 6) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so that no further event reaches the closing activity, then asks
        // appService to cancel everything under this screen's name.
        EventBus.getDefault().unregister(this);
        QicheChaorenApplication.appService.cancelAll("CarSelectActivity");
        super.onDestroy();
    }

    protected void readIntentExtras() {
        selectedCar = getIntent().getParcelableExtra("userCar");
        jumpStrategy = getIntent().getParcelableExtra("carSelectJumpStrategy");
        // Only the car gets a default; the strategy is left as read from the intent.
        if (selectedCar == null) {
            selectedCar = new UserCar();
        }
    }

    private void initViews() {
        setTitle(R.string.carlist);
        // rightButton and contentContainer come from BaseActivity; here the right button becomes
        // the add button.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.add);
        rightButton.setOnClickListener(new AddCarClickListener(this));
        // While the adapter has no items, the list view shows mLlEmpty in place of the list.
        mLvCarSelectedList.setEmptyView(mLlEmpty);
        adapter = new CarSelectAdapter(CarSelectActivity.this);
        mLvCarSelectedList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);
    }

    private void refreshList() {
        // The selected car is converted from bean.UserCar to the adapter's
        // framework.entity.UserCar by serializing it to JSON and parsing it back.
        adapter.setSelectedCar(JsonUtils.fromJson(JsonUtils.toJson(selectedCar), com.lordera.qichechaoren.framework.entity.UserCar.class));
        loadCarList();
    }

    final void loadCarList() {
        // The list is fetched for the logged-in user's id. The loading indicator stays up until
        // either method of CarListLoadCallback dismisses it.
        long userId = QicheChaorenApplication.getInstance().getUserId();
        LoadingHelper.getInstance().show(this);
        carModel.loadCarList(userId, new CarListLoadCallback(this));
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View view, int position) {
        switch (view.getId()) {
            case R.id.layout_carSelect:
            case R.id.iv_selectedCar:
                // The adapter item is converted back to bean.UserCar and stored as the new
                // selection. It is then passed to the strategy, and each strategy shown finishes
                // this activity in jumpWithCar.
                selectedCar = JsonUtils.fromJson(JsonUtils.toJson(adapter.getItem(position)), UserCar.class);//用户点击的车
                jumpStrategy.jumpWithCar(this, selectedCar);
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View view, int position) {
        switch (view.getId()) {
            case R.id.layout_deleteCar:
                confirmDelete(JsonUtils.fromJson(JsonUtils.toJson(adapter.getItem(position)), UserCar.class));
                break;
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    private void confirmDelete(final UserCar car) {
        // The car is already converted to bean.UserCar here, and the callback keeps it until a
        // button is pressed.
        ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder("确认删除?")
                .setPositiveText("删除")
                .setNegativeText("取消")
                .setClickListener(new DeleteCarConfirmCallback(this, car))
                .build();
        FragmentManager fm = getSupportFragmentManager();
        // A DialogFragment is shown through VdsAgent and any other dialog with its own show; both
        // use the tag "CarSelectActivity".
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(fm, "CarSelectActivity");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "CarSelectActivity");
        }
    }

    private void deleteCar(UserCar car) {
        // CarDeleteCallback dismisses this indicator on both success and failure.
        LoadingHelper.getInstance().show(this);
        carModel.deleteCar(car, new CarDeleteCallback(this));
    }

    /** The title bar's add: a new car is chosen for the job the picker was opened for. */
    static class AddCarClickListener implements View.OnClickListener {
        private final CarSelectActivity activity;

        AddCarClickListener(CarSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Calls jump without a car, so the strategy alone decides where adding a car leads.
            // jumpStrategy is read at click time, so a strategy from a later intent is used.
            activity.jumpStrategy.jump(activity);
        }
    }

    static class CarListLoadCallback implements TwlCallback<java.util.List<UserCar>> {
        private final CarSelectActivity activity;

        CarListLoadCallback(CarSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<java.util.List<UserCar>> response) {
            LoadingHelper.getInstance().dismiss();
            // An API error is left to ApiErrorHandler, and a null info list is treated as nothing
            // to show; in both cases the adapter keeps its current items. An empty list still
            // replaces them and brings up the empty view.
            if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg()) || response.getInfo() == null) {
                return;
            }
            // Each car is converted into the adapter's UserCar type, keeping the server's order.
            java.util.List<com.lordera.qichechaoren.framework.entity.UserCar> cars = new java.util.ArrayList<>();
            for (UserCar car : response.getInfo()) {
                cars.add(JsonUtils.fromJson(JsonUtils.toJson(car), com.lordera.qichechaoren.framework.entity.UserCar.class));
            }
            activity.adapter.setDatas(cars);
        }

        @Override
        public void onFailed(String msg) {
            LoadingHelper.getInstance().dismiss();
            // On failure the message is shown as a toast, and the list is left as it was.
            ToastUtils.show(activity, msg);
        }
    }

    /** Deleting confirmed: the car is deleted. */
    static class DeleteCarConfirmCallback implements android.content.DialogInterface.OnClickListener {
        private final CarSelectActivity activity;
        private final UserCar car;

        DeleteCarConfirmCallback(CarSelectActivity activity, UserCar car) {
            this.activity = activity;
            this.car = car;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Any other button, such as the negative one, closes the dialog without deleting.
            if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                activity.deleteCar(car);
            }
        }
    }

    /** The car deleted: the list is loaded again. */
    static class CarDeleteCallback implements TwlCallback<Object> {
        private final CarSelectActivity activity;

        CarDeleteCallback(CarSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<Object> response) {
            LoadingHelper.getInstance().dismiss();
            // The list is reloaded only when no API error is reported, so it then reflects the
            // deletion; on an error it stays unchanged.
            if (!ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                activity.loadCarList();
            }
        }

        @Override
        public void onFailed(String msg) {
            LoadingHelper.getInstance().dismiss();
            ToastUtils.show(activity, msg);
        }
    }
}
