/*
 * Shows one car's maintenance history as a list topped by two headers: a next-maintenance summary
 * and a history title. onCreateView reads the car from the arguments, builds the views and
 * adapter, then calls updateCar, which requests the record list and the forecast through one
 * MaintenanceApiImpl tagged "HistoryFragment". onDestroyView cancels requests with that tag and
 * unregisters from EventBus. The login/add button either opens HistoryAddActivity or, for a
 * signed-out user, runs the app module's car binding and reloads with the chosen car. EventBus
 * events open the add screen or reload the current car.
 */
package com.lordera.qichechaoren.maintenance.history.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.NextMaintenance;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarPicker;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceRecord;
import com.lordera.qichechaoren.maintenance.holder.AddHistoryEvent;
import com.lordera.qichechaoren.maintenance.holder.RefreshHistoryEvent;
import com.lordera.qichechaoren.maintenance.request.service.maintenance.MaintenanceApi;
import com.lordera.qichechaoren.maintenance.request.service.maintenance.MaintenanceApiImpl;

import java.util.List;

import de.greenrobot.event.EventBus;

public class HistoryFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private HistoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created once in initViews and handed out by nextMaintenanceHeader, so setData in the
     * forecast callback updates the header that is on screen.
     */
    private NextMaintenanceView nextMaintenanceView;

    private UserCar car;
    private View emptyView;
    /**
     * View from the fragment layout, outside the list, that the scroll listener shows or hides.
     */
    private View historyHeadView;

    /**
     * Forecast header item kept in a field so that updateCar can add it and the forecast callbacks
     * can remove this same object.
     */
    private RecyclerArrayAdapter.ItemView nextMaintenanceHeader;
    /**
     * Built in onCreateView with the tag that onDestroyView passes to cancelRequest.
     */
    MaintenanceApi historyPresenter;
    private TextView emptyText;
    private TextView loginButton;

    @Override public String getFragmentName() {
        return "HistoryFragment";
    }

    /**
     * Reads the car that newInstance stored under "car". It must run before refreshData, because
     * loadHistory calls car.getId().
     */
    public void getIntentData() {
        car = getArguments().getParcelable("car");
    }

    @Override public void httpGetData() {

    }

    /**
     * Only the login/add button is handled. A signed-in user goes straight to the add screen.
     * Otherwise the app module's bindCar flow runs, and on result code 0 or 1 the fragment adopts
     * the returned car, switches the empty-state texts to the signed-in wording and reloads
     * through updateCar.
     */
    @Override public void onClick(View v) {
        if (v.getId() == R.id.login) {
            if (CommonUtil.isUserLoggedIn()) {
                startAddHistory();
            } else {
                IAppModule appModuleService = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
                appModuleService.bindCar(getContext(), car, new CarPicker.CarSelectListener() {
                    @Override public void onCarSelected(int code, UserCar car) {
                        if (code == 0 || code == 1) {
                            HistoryFragment.this.car = car;
                            emptyText.setText("您的爱车暂无保养记录\n添加保养记录，超人为您定制下次保养");
                            loginButton.setText(getResources().getString(R.string.maintenance_add_history));
                            updateCar(car);
                        }
                    }
                });
            }
        }

    }

    /**
     * The order here matters: the presenter must exist, getIntentData must set car and initViews
     * must build the adapter and forecast header before refreshData reaches updateCar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_activity_history, container, false);
        historyPresenter = new MaintenanceApiImpl("HistoryFragment");
        // register for events
        EventBus.getDefault().register(this);
        getIntentData();
        initViews(view);

        refreshData();
        return view;
    }

    /**
     * Cancels this fragment's pending requests so that their callbacks do not act on the destroyed
     * views, then unregisters from EventBus to match the register call in onCreateView.
     */
    @Override public void onDestroyView() {

        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("HistoryFragment");
        // unregister from events
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus delivers this while the fragment is registered; it opens the add screen for the
     * current car.
     */
    public void onEvent(AddHistoryEvent event) {
        startAddHistory();
    }

    /**
     * Stores the car under "car", the key that getIntentData reads back.
     */
    public static HistoryFragment newInstance(UserCar car) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle box = new Bundle();
        box.putParcelable("car", car);
        fragment.setArguments(box);
        return fragment;
    }

    /**
     * Reloads the current car's history and forecast. Headers are not added twice because
     * updateCar checks the header count first.
     */
    public void onEvent(RefreshHistoryEvent event) {
        updateCar(car);
    }

    /**
     * Looks up the views and sets the empty-state texts for the signed-in or signed-out case. It
     * then wires the RecyclerView to a vertical LinearLayoutManager and the adapter, and prepares
     * the forecast header without adding it; updateCar adds it.
     */
    @SuppressLint("SetTextI18n")
    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_data);
        emptyView = view.findViewById(R.id.empty_view);
        historyHeadView = view.findViewById(R.id.historyHeadView);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        loginButton = (TextView) view.findViewById(R.id.login);
        loginButton.setOnClickListener(this);
        if (CommonUtil.isUserLoggedIn()) {
            emptyText.setText("您的爱车暂无保养记录\n添加保养记录，超人为您定制下次保养");
            loginButton.setText(getResources().getString(R.string.maintenance_add_history));

        } else {
            // When signed out, the empty view is made visible here. When signed in, its visibility
            // is left to loadHistory.
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText("您还未登录，请在登录后使用保养记录");
            loginButton.setText("登录");

        }
        adapter = new HistoryAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the first adapter item, which is a header once updateCar has run.
                // Scrolling past it shows historyHeadView, and scrolling back to it hides the view
                // again.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position >= 1) {
                    View firstVisibleView = layoutManager.findViewByPosition(position);
                    historyHeadView.setVisibility(View.VISIBLE);

                } else {
                    historyHeadView.setVisibility(View.GONE);
                }
            }
        });

        nextMaintenanceView = new NextMaintenanceView(getContext());
        // onCreateView returns the same nextMaintenanceView every time, with list layout params so
        // that it fills the width. onBindView does nothing because the view is filled through
        // setData.
        nextMaintenanceHeader = new RecyclerArrayAdapter.ItemView() {

            @Override public View onCreateView(ViewGroup parent) {

                nextMaintenanceView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return nextMaintenanceView;
            }

            @Override public void onBindView(View headerView) {

            }
        };

    }

    /**
     * Adds a header whose view is a new HistoryHeadView each time the adapter creates it, sized to
     * the full list width.
     */
    private void addHistoryHeader() {
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override public View onCreateView(ViewGroup parent) {
                FrameLayout headView = new HistoryHeadView(getContext());
                headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return headView;
            }

            @Override public void onBindView(View headerView) {

            }
        });

    }
    /**
     * Starts both requests for the given car. On the first call the header count goes 0, then 1,
     * then 2, adding the forecast header and then the history header. If the forecast header was
     * removed after an empty or failed reply, the count is 1 on the next call. Only the forecast
     * header is then added back, now placed after the history header.
     */
    public void updateCar(UserCar car) {
        this.car = car;
        loadHistory();
        // Only add headers while fewer than two are present
        if (adapter.getHeaderCount() < 2) {
            adapter.addHeader(nextMaintenanceHeader);

        }
        if (adapter.getHeaderCount() < 2) {
            addHistoryHeader();

        }
        // A reply with info fills the reused forecast view. A reply without info, or a failed
        // request, removes the forecast header instead.
        historyPresenter.fetchNextMaintenance(this.car, new TwlCallback<NextMaintenance>() {
            @Override public void onSuccess(TwlResponse<NextMaintenance> response) {
                if (response.getInfo() != null) {

                    // Joins the category names with "、". For names A and B the builder holds
                    // "A、B", and a trailing space is added before it is passed on, giving "A、B ".
                    // With no categories the result is a single space.
                    StringBuilder sb = new StringBuilder();
                    if (response.getInfo().getUpkeepForeCastCategoryROs() != null && !response.getInfo().getUpkeepForeCastCategoryROs().isEmpty()) {
                        for (int i = 0; i < response.getInfo().getUpkeepForeCastCategoryROs().size(); i++) {
                            if (i != 0) {
                                sb.append("、");
                            }
                            sb.append(response.getInfo().getUpkeepForeCastCategoryROs().get(i).getUpkeepCategoryName());
                        }
                    }

                    // Passes the fragment's car field, which setData uses to compute the remaining
                    // kilometres.
                    nextMaintenanceView.setData(HistoryFragment.this.car, response.getInfo().getLastUpkeepMileage(), response.getInfo().getLastUpkeepTime(),
                            response.getInfo().getNextUpkeepMileage(), response.getInfo().getNextUpkeepTime(), sb.append(" ").toString());
                } else {
                    adapter.removeHeader(nextMaintenanceHeader);

                }
            }

            @Override public void onFailed(String msg) {
                adapter.removeHeader(nextMaintenanceHeader);

            }
        });
    }

    /**
     * Needs a non-null car. An answer without records clears the rows and shows the empty view;
     * a failed request keeps the rows already shown.
     */
    private void loadHistory() {
        historyPresenter.fetchRecords(car.getId(), new TwlCallback<List<MaintenanceRecord>>() {
            @Override public void onSuccess(TwlResponse<List<MaintenanceRecord>> response) {
                if (response.getInfo() != null && !response.getInfo().isEmpty()) {
                    // Clears before adding, so that a reload replaces the data rows instead of
                    // appending to them.
                    adapter.clear();
                    emptyView.setVisibility(View.GONE);
                    adapter.addAll(response.getInfo());

                } else {
                    adapter.clear();
                    emptyView.setVisibility(View.VISIBLE);
                }

            }

            @Override public void onFailed(String msg) {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Initial load, run from onCreateView with the car read from the arguments.
     */
    private void refreshData() {
        updateCar(car);

    }

    /**
     * Passes the current car under "car" to HistoryAddActivity, started from the fragment's
     * context.
     */
    private void startAddHistory() {
        Intent intent = new Intent(getContext(), HistoryAddActivity.class);
        intent.putExtra("car", car);
        getContext().startActivity(intent);
    }
}
