/*
 * Shows the user's cars for the current city in a list, lets them pick one or delete one, and
 * passes picks and the add-car tap to a CarSelectOperation taken from the intent. onCreate
 * inflates the layout, registers with EventBus, reads the intent extras, builds the adapter and
 * then loads data. That order matters: initData needs the adapter made in initView and the
 * selected car read by getIntentData. List and delete requests go through UserCarApi tagged with
 * MODULE, the same tag onDestroy uses to cancel requests. EventBus events either close the screen
 * or reload the list.
 */
package com.lordera.qichechaoren.car.selection.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;

import com.lordera.qichechaoren.car.usercar.api.UserCarApi;
import com.lordera.qichechaoren.car.usercar.api.UserCarHttpApi;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarListRefreshEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectOperation;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 选择我的爱车
 */
public class CarDepotActivity extends BaseActivity implements BGAOnItemChildClickListener, BGAOnItemChildLongClickListener {

    /**
     * Tags the requests made by carApi, is the tag onDestroy cancels, and is also the dialog
     * fragment tag.
     */
    private static final String MODULE = "CarDepotActivity";
    ListView carListView;
    LinearLayout emptyView;



    private CarSelectAdapter adapter;
    /**
     * Starts as an empty car so the adapter always receives a non-null selection; getIntentData
     * replaces it.
     */
    private UserCar selectedCar = new UserCar();
    private UserCarApi carApi = new UserCarHttpApi(MODULE);
    /**
     * Read from the "carSelectJumpStrategy" extra; it handles both the toolbar add-car tap and the
     * chosen car.
     */
    private CarSelectOperation carSelectOperation;

    /**
     * Fetches the cars for the city id stored in AppPrefs and replaces the adapter's rows;
     * enableLogging here is paired with disableLogging in both onSuccess and onFailed.
     */
    private void loadCarList() {
        long cityId = AppPrefs.getMyCity().getId();
        LogController.getInstance().enableLogging(this);
        carApi.queryUserCarsByCity(cityId, new TwlCallback<List<UserCar>>() {
            @Override
            public void onSuccess(TwlResponse<List<UserCar>> response) {
                LogController.getInstance().disableLogging(mContext);
                if (response != null) {
                    // When handleApiError reports an error code, the current rows are left
                    // untouched.
                    if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                        return;
                    }
                    // A null payload keeps the previous list rather than clearing it.
                    if (response.getInfo() != null) {
                        adapter.setDatas(response.getInfo());
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                LogController.getInstance().disableLogging(mContext);
                // Failure is only logged, so the list keeps whatever it showed before.
                LogUtils.warn(MODULE, "获取爱车列表失败:" + errMsg);
            }
        });
    }

    /**
     * Pushes the selection into the adapter before the request so rows are marked correctly when
     * data arrives; runs from onCreate, onNewIntent and CarListRefreshEvent.
     */
    private void initData() {
        adapter.setSelectedCar(selectedCar);
        loadCarList();
    }

    /**
     * Must run before initData because it creates the adapter that initData uses.
     */
    private void initView() {
        setTitle(R.string.select_car);
        toolbar_right_title.setVisibility(View.VISIBLE);
        toolbar_right_title.setTextColor(mContext.getResources().getColor(R.color.qccr_c_text_dark));
        toolbar_right_title.setText(R.string.add_love_car);
        toolbar_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carSelectOperation.openSelector(CarDepotActivity.this);
            }
        });
        // The ListView shows the empty layout whenever the adapter has no rows, including before
        // the first response arrives.
        carListView.setEmptyView(emptyView);
        adapter = new CarSelectAdapter(this);
        carListView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);
    }

    /**
     * A missing "userCar" extra falls back to an empty car, keeping the selected car non-null for
     * the adapter's id comparison.
     */
    protected void getIntentData() {
        selectedCar = getIntent().getParcelableExtra("userCar");
        carSelectOperation = getIntent().getParcelableExtra("carSelectJumpStrategy");
        if (selectedCar == null) {
            selectedCar = new UserCar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_car_select, container);
        carListView = (ListView)findViewById(R.id.lv_carSelectedList);
        TextView emptyText = (TextView)findViewById(R.id.tv_empty);
        emptyView = (LinearLayout)findViewById(R.id.ll_empty);

        // Registered before any loading starts and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(MODULE);
        super.onDestroy();
    }

    /**
     * Any of the values 5, -1, 2, 3 or 6 closes this screen; all other values are ignored.
     */
    public void onEvent(IntEvent event) {
        switch (event.value) {
            case 5:
                finish();
                break;
            case -1:
                finish();
                break;
            case 2:
                finish();
                break;
            case 3:
                finish();
                break;
            case 6:
                finish();
                break;
        }
    }

    /**
     * A tap on the row body or the check icon stores that row's car and hands it to
     * carSelectOperation.
     */
    @Override
    public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
        int viewId = view.getId();
        if (viewId == R.id.layout_carSelect || viewId == R.id.iv_selectedCar) {
            selectedCar = adapter.getItem(i);
            carSelectOperation.onCarSelected(this, selectedCar);
        }
    }

    /**
     * A long press on the delete area asks for confirmation before anything is removed.
     */
    @Override
    public boolean onItemChildLongClick(ViewGroup viewGroup, View view, int i) {
        if (view.getId() == R.id.layout_deleteCar) {
            showDeleteConfirm(adapter.getItem(i));
        }
        return false;
    }

    /**
     * setIntent must come first so getIntentData reads the new extras; the views and adapter are
     * reused and only the selection and list are refreshed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntentData();
        initData();
    }

    /**
     * A response code of 0 or more counts as success and reloads the list; a negative code shows
     * the payload, cast to String, as a toast.
     */
    private void deleteCar(final UserCar car) {
        LogController.getInstance().enableLogging(this);
        carApi.deleteUserCar(car, new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse response) {
                LogController.getInstance().disableLogging(mContext);
                if (response != null) {
                    if (response.getCode() >= 0) {
                        ToastUtils.showToastRes(mContext, R.string.delete_success);
                        loadCarList();
                    } else {
                        ToastUtils.showToast(mContext,(String)response.getInfo());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.warn(MODULE, "DelLoveCar failed:" + msg);
                LogController.getInstance().disableLogging(mContext);
            }
        });
    }

    private void showDeleteConfirm(final UserCar car) {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder("确认删除?");
        builder.setPositiveText("删除");
        builder.setNegativeText("取消");
        builder.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the positive button deletes; any other button does nothing here.
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    deleteCar(car);
                }
            }
        });
        builder.build().show(getSupportFragmentManager(), MODULE);
    }

    /**
     * Re-applies the current selection and fetches the list again.
     */
    public void onEvent(CarListRefreshEvent event) {
        initData();
    }
}
