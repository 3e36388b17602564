/*
 * Fetches per-category maintenance period flags for a car and shows them in a scrollable grid:
 * categories as rows, mileage and month intervals as columns, and each cell holding a status plus
 * a chosen mark for the column nearest the car's mileage. onCreateView runs its steps in order, so
 * the presenter, the car and the views all exist before the request fires, because the callbacks
 * touch emptyView and panel. The three lists are handed to the panel adapter once and then
 * refilled in place. When the host is MaintenanceHelpActivity, logging enabled before the request
 * is released on every outcome, and a non-empty load reveals the host's buy button.
 */
package com.lordera.qichechaoren.maintenance.help.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.widget.IconFontSuperTextView;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceDateInfo;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceItemInfo;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceOrderInfo;
import com.lordera.qichechaoren.maintenance.entity.PeriodFlags;
import com.lordera.qichechaoren.maintenance.request.period.PeriodFlagsApi;
import com.lordera.qichechaoren.maintenance.request.period.PeriodFlagsApiImpl;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseFragment {

    private ScrollablePanel panel;

    List<MaintenanceItemInfo> itemInfos = new ArrayList<>();
    List<MaintenanceDateInfo> dateInfos = new ArrayList<>();
    List<List<MaintenanceOrderInfo>> orderInfoGroups = new ArrayList<>();
    private UserCar userCar;
    private View emptyView;

    /**
     * Stores the car under the argument key car, which getIntentData reads back; the load needs
     * that car to be present.
     */
    public static HelpFragment newInstance(UserCar userCar) {
        HelpFragment fragment = new HelpFragment();
        Bundle arg = new Bundle();
        arg.putParcelable("car",userCar);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * 绑定周期标识信息
     */
    private void bindPeriodFlags(List<PeriodFlags> periodFlagses){
        // The lists are cleared rather than replaced, so the adapter keeps working with the same
        // instances it received in initViews.
        itemInfos.clear();
        dateInfos.clear();
        orderInfoGroups.clear();

        //选中的里程索引
        int selectRuler = -1;
        //上一个里程数
        long lastRulerMil = 0;

        for(int i = 0;i<periodFlagses.size();i++){
            PeriodFlags item = periodFlagses.get(i);
            MaintenanceItemInfo info = new MaintenanceItemInfo();
            info.setRoomName(item.getCategoryName());
            itemInfos.add(info);
            List<MaintenanceOrderInfo> infos = new ArrayList<>();
            for(int j = 0;j<item.getPeriodFlagROs().size();j++){
                PeriodFlags.PeriodFlagROsBean flagsBean = item.getPeriodFlagROs().get(j);
                //由于每次请求的的保养项目都是一样的，所以我们只需要取一组的时间作为保养里程即可
                if(i == 0) {
                    // The first entry seeds lastRulerMil, and if the car's mileage is at or below
                    // that first column, the first column is selected outright.
                    if(j==0){
                        lastRulerMil = flagsBean.getMileage();
                        if(lastRulerMil >= userCar.getLikeMileage()) selectRuler = j;
                    }
                    MaintenanceDateInfo dateInfo = new MaintenanceDateInfo();
                    dateInfo.setMileage(flagsBean.getMileage()+"km");
                    dateInfo.setDate(flagsBean.getRulerTime()+"个月");
                    dateInfos.add(dateInfo);

                    //第一处 如果 比上一条里程数小 当前的里程数大,判断差值的大小处理
                    if(lastRulerMil - userCar.getLikeMileage() <=0 && flagsBean.getMileage() - userCar.getLikeMileage() >=0){
                        if(userCar.getLikeMileage() - lastRulerMil >= flagsBean.getMileage() - userCar.getLikeMileage()){
                            selectRuler = j;
                        }else{
                            selectRuler = j - 1;
                            infos.get(selectRuler).setChoose(true);
                        }
                    }
                    lastRulerMil = flagsBean.getMileage();
                    //第二处 当前为最后一条数据
                    if (j == item.getPeriodFlagROs().size() - 1 && userCar.getLikeMileage() >= flagsBean.getMileage()) {
                        selectRuler = j;
                    }
                }

                MaintenanceOrderInfo orderInfo = new MaintenanceOrderInfo();
                // Marks a cell when its mileage equals that of this category's entry at the
                // selected index. Rows after the first reuse the index chosen from the first row,
                // so each category must list at least that many entries.
                if(selectRuler >=0){
                    PeriodFlags.PeriodFlagROsBean bean = item.getPeriodFlagROs().get(selectRuler);
                    if(bean.getMileage() == flagsBean.getMileage()){
                        orderInfo.setChoose(true);
                    }
                }
                orderInfo.setStatus(flagsBean.getIsChecked());
                infos.add(orderInfo);
            }

            orderInfoGroups.add(infos);
        }

        LogUtils.debug(FRAGMENT_NAME,selectRuler+":"+userCar.getLikeMileage() );
        // One blank date entry is appended after the real columns, so dateInfos ends up one longer
        // than each row of cells.
        dateInfos.add(new MaintenanceDateInfo());
        panel.notifyDataSetChanged();
        // Scrolls back two columns from the selected one; for example, selected index 5 scrolls to
        // column 3.
        selectRuler -= 2;
        panel.scrollToColumn(selectRuler);
        if (getActivity() instanceof MaintenanceHelpActivity) {
            // Releases the logging enabled in startLoading half a second after the panel has been
            // refreshed.
            panel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogController.getInstance().release();
                }
            }, 500);
        }
    }

    /**
     * Logging is switched on only for the same host that the release calls check for.
     */
    private void startLoading(){
        if(getActivity() instanceof MaintenanceHelpActivity) {
            LogController.getInstance().enableLogging(getActivity());
        }
        loadPeriodFlags(userCar);
    }
    PeriodFlagsApi presenter;

    public void getIntentData() {
        userCar = getArguments().getParcelable("car");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mainteance_help,container,false);
        presenter = new PeriodFlagsApiImpl(FRAGMENT_NAME);
        getIntentData();
        initViews(view);
        startLoading();
        return view;
    }

    @Override
    public void onDestroyView() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(FRAGMENT_NAME);
        super.onDestroyView();
    }

    @Override
    public void httpGetData() {

    }

    private void initViews(View view) {
        emptyView = view.findViewById(R.id.empty_view);
        panel = (ScrollablePanel) view.findViewById(R.id.scrollable_panel);
        IconFontSuperTextView s = (IconFontSuperTextView) view.findViewById(R.id.top);
        // Builds the header from three colored text segments, with the middle word in a different
        // color from the rest.
        s.text(" 红点代表您的爱车已达到").setFontColor(-13421773).add().text("更换").setFontColor(-32123).add()
                .text("条件，请尽快更换").setFontColor(-13421773).add();
        MaintenanceScheduleAdapter maintenanceScheduleAdapter = new MaintenanceScheduleAdapter();
        maintenanceScheduleAdapter.setRoomList(itemInfos);
        maintenanceScheduleAdapter.setDateList(dateInfos);
        maintenanceScheduleAdapter.setOrderLists(orderInfoGroups);
        panel.setPanelAdapter(maintenanceScheduleAdapter);
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    private static final String FRAGMENT_NAME = "HelpFragment";

    public void loadPeriodFlags(UserCar userCar1){
        this.userCar = userCar1;
        // The car's category id is sent with 20 as the second argument. A successful non-empty
        // result hides emptyView and gets bound, while an unsuccessful, null or empty result, or a
        // failure, shows emptyView instead.
        presenter.fetchPeriodFlags(userCar.getCarCategoryId(), 20, new TwlCallback<List<PeriodFlags>>() {
            @Override
            public void onSuccess(TwlResponse<List<PeriodFlags>> response) {
                if(response.isSuccess()&&response.getInfo()!=null&&response.getInfo().size()>0){
                    emptyView.setVisibility(View.GONE);
                    bindPeriodFlags(response.getInfo());
                    if (getActivity() instanceof MaintenanceHelpActivity) {
                        ((MaintenanceHelpActivity) getActivity()).showBuyButton();
                    }
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    if (getActivity() instanceof MaintenanceHelpActivity) {
                        LogController.getInstance().release();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getActivity() instanceof MaintenanceHelpActivity) {
                    LogController.getInstance().release();
                }
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

}
