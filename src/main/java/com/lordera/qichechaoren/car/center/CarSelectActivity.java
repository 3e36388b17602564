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
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.LoadingManager;
import com.lordera.qichechaoren.widget.dialog.AlertDialogBuilder;
import com.lordera.qichechaoren.widget.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

/**
 * Lists the user's cars. Picking a car is handed to the jump strategy passed in the intent.
 */
public class CarSelectActivity extends BaseActivity implements BGAOnItemChildClickListener, BGAOnItemChildLongClickListener {

    @Bind(R.id.lv_car_selected_list)
    ListView mLvCarSelectedList;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout mLlEmpty;
    CarSelectAdapter adapter;
    private UserCar selectedCar = new UserCar();
    CarSelectJumpStrategy jumpStrategy;
    private CarModelService carModel = new CarModelServiceImpl("CarSelectActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base class's contentLayout, and binding runs against that same
        // container.
        getLayoutInflater().inflate(R.layout.activity_car_select, contentLayout);
        ButterKnife.bind(this, contentLayout);
        EventBus.getDefault().register(this);

        readIntentExtras();
        initViews();

        // Must come after initViews, because refreshList uses the adapter created there.
        refreshList();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Replaces the stored intent first, so that readIntentExtras reads the new extras and not
        // the old ones.
        setIntent(intent);
        readIntentExtras();
        refreshList();
    }

    /**
     * Event types 5, 2, 3 and 6 close this list. Any other type is ignored.
     */
    public void onEvent(CarSelectEvent event) {
        if (event.type == 5) {
            finish();
        } else if (event.type == 2) {
            finish();
        } else if (event.type == 3) {
            finish();
        } else if (event.type == 6) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Uses the same key that was passed to carModel.
        QicheChaorenApplication.appService.removeActivity("CarSelectActivity");
        super.onDestroy();
    }

    protected void readIntentExtras() {
        selectedCar = getIntent().getParcelableExtra("userCar");
        jumpStrategy = getIntent().getParcelableExtra("carSelectJumpStrategy");
        // Falls back to an empty car so the adapter never receives null.
        if (selectedCar == null) {
            selectedCar = new UserCar();
        }
    }

    private void initViews() {
        setTitle(R.string.carlist);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.add);
        rightButton.setOnClickListener(new AddCarClickListener(this));
        // The empty layout is shown automatically when the adapter has no rows.
        mLvCarSelectedList.setEmptyView(mLlEmpty);
        adapter = new CarSelectAdapter(CarSelectActivity.this);
        mLvCarSelectedList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);
    }

    private void refreshList() {
        adapter.setSelectedCar(selectedCar);
        loadCarList();
    }

    final void loadCarList() {
        // Uses the id of the user held by CacheUtils.
        long userId = CacheUtils.getUser().getId();
        LoadingManager.getInstance().show(this);
        carModel.loadCarList(userId, new CarListLoadCallback(this));
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View view, int position) {
        switch (view.getId()) {
            case R.id.layout_car_selected:
            // Both the row and its indicator select the car. The strategy decides where to go
            // next, and every strategy shown here finishes this activity.
            case R.id.iv_car_selected_selected_indicator:
                selectedCar = (UserCar) adapter.getItem(position);//用户点击的车
                jumpStrategy.jumpWithCar(this, selectedCar);
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_car_selected_delete:
                confirmDelete((UserCar) adapter.getItem(position));
                break;
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    private void confirmDelete(final UserCar car) {
        ConfirmDialog dialog = new AlertDialogBuilder("确认删除?")
                .setPositiveText("删除")
                .setNegativeText("取消")
                .setCallback(new DeleteCarConfirmCallback(this, car))
                .build();
        FragmentManager fm = getSupportFragmentManager();
        // DialogFragments are shown through VdsAgent. Other dialogs are shown directly.
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(fm, "CarSelectActivity");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "CarSelectActivity");
        }
    }

    private void deleteCar(UserCar car) {
        // The loading overlay is shown before the request, and the result goes to
        // CarDeleteCallback.
        LoadingManager.getInstance().show(this);
        carModel.deleteCar(car, new CarDeleteCallback(this));
    }

}
