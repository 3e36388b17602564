package com.lordera.qichechaoren.maintenance.main.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.contract.MaintenancePresenter;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.entity.RedBag;
import com.lordera.qichechaoren.maintenance.holder.GoodsListHolder;
import com.lordera.qichechaoren.maintenance.holder.IndexedGoods;
import com.lordera.qichechaoren.maintenance.holder.MaintenanceCarHolder;
import com.lordera.qichechaoren.maintenance.holder.MaintenanceListHolder;
import com.lordera.qichechaoren.maintenance.holder.ReservedHolderF;
import com.lordera.qichechaoren.maintenance.main.view.adapter.MaintenanceAdapter;
import com.lordera.qichechaoren.maintenance.main.view.redbag.RedBagDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The maintenance plan tab of MaintenanceTabActivity: the recommended items and their goods in a
 * MaintenanceAdapter, the free-check advert above them and the red bag entry. The activity is the
 * presenter's view and hands the results on here; the rows report their changes through events,
 * which go back to the presenter.
 */
public class MaintenanceFragment extends BaseFragment {

    private static final String FRAGMENT_NAME = "MaintenanceFragment";

    private UserCar userCar;
    private MaintenanceArg maintenanceArg;
    private RecyclerView recyclerView;
    private TextView redBagView;
    private MaintenanceAdapter adapter;
    private RedBag redBag;
    private RedBagDialog redBagDialog;
    private RecyclerArrayAdapter.ItemView adHeader;

    public static MaintenanceFragment newInstance(UserCar userCar, MaintenanceArg maintenanceArg) {
        MaintenanceFragment fragment = new MaintenanceFragment();
        Bundle args = new Bundle();
        args.putParcelable("userCar", userCar);
        args.putParcelable("dictId", maintenanceArg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_fragment_maintenance, container, false);
        userCar = getArguments().getParcelable("userCar");
        maintenanceArg = getArguments().getParcelable("dictId");
        if (maintenanceArg == null) {
            maintenanceArg = new MaintenanceArg();
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_data);
        redBagView = (TextView) view.findViewById(R.id.tv_redbag);
        redBagView.setVisibility(View.GONE);
        redBagView.setOnClickListener(this);
        adapter = new MaintenanceAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        httpGetData();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (redBagDialog != null && redBagDialog.isShowing()) {
            redBagDialog.dismiss();
        }
        super.onDestroyView();
    }

    private MaintenancePresenter presenter() {
        return ((MaintenanceTabActivity) getActivity()).getPresenter();
    }

    /** Loads the plan for the car of the arguments. */
    @Override
    public void httpGetData() {
        if (userCar != null && getActivity() instanceof MaintenanceTabActivity) {
            presenter().loadMaintenance(userCar, maintenanceArg, false);
        }
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_redbag) {
            redBagDialog = new RedBagDialog(getActivity(), redBag, presenter());
            redBagDialog.show();
        }
    }

    /** A new plan: itemId is the car category the rows' goods changes are made for. */
    public void showMaintenanceShows(List<MaintenanceShow> shows, long itemId) {
        adapter.setMaintenanceId(itemId);
        for (MaintenanceShow show : shows) {
            if (show.getTag() == -10002) {
                adapter.setMaintenances(show.getMaintenances());
            }
        }
        showMaintenanceList(shows);
        presenter().refresh();
    }

    /** The same plan with rows changed. */
    public void showMaintenanceList(List<MaintenanceShow> shows) {
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter.setNotifyOnChange(true);
        adapter.addAll(shows);
    }

    /** The free car check advert goes above the plan, as a header, so row positions stay those of the plan. */
    public void showAds(List<AdInfo> adInfoList) {
        if (adHeader != null) {
            adapter.removeHeader(adHeader);
            adHeader = null;
        }
        for (final AdInfo info : adInfoList) {
            if (info != null && "freeCarCheckDesc".equals(info.getAdTypeEnum())
                    && info.getAdList() != null && !info.getAdList().isEmpty()) {
                adHeader = new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        return LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_view_hint, parent, false);
                    }

                    @Override
                    public void onBindView(View headerView) {
                        ((TextView) headerView.findViewById(R.id.tv_change)).setText(info.getAdList().get(0).getTitle());
                        headerView.findViewById(R.id.layout_freecheck).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RouteHelper.openWebPage(getActivity(), info.getAdList().get(0).getUrl());
                            }
                        });
                    }
                };
                adapter.addHeader(adHeader);
                return;
            }
        }
    }

    /** The red bag entry shows while there are gifts; an open list shows the new state. */
    public void showRedBag(RedBag redBag) {
        this.redBag = redBag;
        boolean hasGifts = redBag != null && redBag.getRedBagProROs() != null && !redBag.getRedBagProROs().isEmpty();
        redBagView.setVisibility(hasGifts ? View.VISIBLE : View.GONE);
        if (hasGifts) {
            redBagView.setText(redBag.getGiftRedbagName());
        }
        if (redBagDialog != null && redBagDialog.isShowing()) {
            if (hasGifts) {
                redBagDialog.setRedBag(redBag);
            } else {
                redBagDialog.dismiss();
            }
        }
    }

    /** Scrolls to a plan row, e.g. the oil item that still needs a choice. */
    public void showTabIndex(int position) {
        if (position >= 0) {
            recyclerView.scrollToPosition(position + adapter.getHeaderCount());
        }
    }

    /** The card can't be used for this plan: the plan is loaded again without it. */
    public void dismissDialog() {
        maintenanceArg.setCardId(0);
        maintenanceArg.setCardItemId(0);
        presenter().loadMaintenanceDetail(userCar, maintenanceArg, false, false);
    }

    /** A maintenance card was chosen (its user coupon id and item): the plan is loaded with it. */
    public void applyRange(long userCouponId, long itemId) {
        maintenanceArg.setCardId(userCouponId);
        maintenanceArg.setCardItemId(userCouponId);
        maintenanceArg.setItemId(itemId);
        presenter().loadMaintenance(userCar, maintenanceArg, false);
    }

    public void onEvent(ReservedHolderF event) {
        presenter().refresh();
    }

    public void onEvent(IndexedGoods indexedGoods) {
        presenter().toggleOneLiterOil(indexedGoods, userCar);
    }

    public void onEvent(GoodsListHolder holder) {
        presenter().addListener(holder);
    }

    public void onEvent(MaintenanceListHolder holder) {
        presenter().addCallback(holder);
    }

    /** The car's attributes were completed for some items (AddCarInfoActivity): they are merged into the plan. */
    public void onEvent(MaintenanceCarHolder holder) {
        userCar = holder.userCar;
        presenter().saveMaintenance(holder.maintenances, holder.userCar);
    }
}
