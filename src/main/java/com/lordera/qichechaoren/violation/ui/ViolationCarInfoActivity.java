/*
 * Lists the user's cars registered for violation queries and routes taps on them. A car with
 * status 2 opens QueryCarEditActivity, any other car opens QueryActivity, and the footer opens the
 * add-car screen. onCreate inflates the layout into contentContainer, binds it, sets up the title
 * and footer, and then initData sets the adapter over carInfoList and queues the Volley request.
 * The success listener refills that list and stores the car count. ViolationEvents from EventBus
 * either reload the list or close the screen when no cars are counted.
 */
package com.lordera.qichechaoren.violation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.StorageUtil;
import com.lordera.qichechaoren.violation.ViolationEvent;
import com.lordera.qichechaoren.violation.modle.ViolationCarInfoBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ViolationCarInfoActivity extends BaseActivity {

    @Bind(R.id.lv_content)
    ListView lv_content;

    /**
     * The adapter is given this very list object. clear and addAll here change what it shows once
     * it is notified.
     */
    List<ViolationCarInfoBean> carInfoList;
    private ViolationCarInfoAdapter adapter;
    /**
     * Filled from the cache key. When the cache is empty, CityRuleCallback fills it from storage
     * after the rule sync.
     */
    private String cityList;
    boolean hasLoaded = true;
    /**
     * Size of the last successful list. Together with the cached count, it decides in onEvent
     * whether the screen stays open.
     */
    int violationCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflate with a parent returns that parent, contentContainer. ButterKnife therefore binds
        // against it rather than the activity's root. initTitleAndFooter runs before initData, so
        // the footer is in place before the adapter is set.
        View v = getLayoutInflater().inflate(R.layout.p_activity_violation_car_query, contentContainer);
        ButterKnife.bind(this, v);

        initTitleAndFooter();
        initData();
        // Registration comes after the first request is queued and pairs with the unregister in
        // onDestroy. Until then, no event can reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels everything under the "ViolationCarInfoActivity" tag, which is the tag on the car
        // request and the string given to IllegalModelImpl.
        QicheChaorenApplication.appService.cancelAll("ViolationCarInfoActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initTitleAndFooter() {
        setTitle(R.string.select_car);
        rightButton.setVisibility(View.GONE);

        View footer = View.inflate(this, R.layout.p_item_listview_add_car,null);
        footer.setOnClickListener(new AddFooterClickListener(this));
        lv_content.addFooterView(footer);
        lv_content.setOnItemClickListener(new CarInfoItemClickListener(this));
    }

    private void initData() {
        carInfoList = new ArrayList<ViolationCarInfoBean>();
        adapter = new ViolationCarInfoAdapter(context,carInfoList);
        lv_content.setAdapter(adapter);
        // On this first call, requestCarInfo clears the new, still empty list and notifies the
        // adapter, then queues the request.
        requestCarInfo();
        // The key is used exactly as spelled. On an empty cache the city rules are synced, then the
        // list is read from storage and stored back under the same key.
        cityList = CacheUtils.getString("voilactionCityList");
        if(TextUtils.isEmpty(cityList)){
            new com.lordera.qichechaoren.illegal.model.IllegalModelImpl("ViolationCarInfoActivity").syncIllegalRule(new CityRuleCallback(this));
        }
    }

    /** The city rules synced (or not): the list is read from storage and kept. */
    static class CityRuleCallback implements com.lordera.qichechaoren.framework.base.net.Callback<com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule> {
        private final ViolationCarInfoActivity activity;

        CityRuleCallback(ViolationCarInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.lordera.qichechaoren.framework.entity.TwlResponse<com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule> response) {
            read();
        }

        @Override
        public void onFailed(String error) {
            read();
        }

        /**
         * Success and failure both read from storage, so the cache key is written even when the
         * sync fails.
         */
        private void read() {
            activity.cityList = StorageUtil.readCityList(activity.context);
            CacheUtils.putString("voilactionCityList", activity.cityList);
        }
    }

    /**
     * EventBus delivers each ViolationEvent here because of the register in onCreate. If the last
     * answer counted cars, or the cached count is non-zero, a needRefresh event re-sets the
     * adapter and reloads the list. Otherwise the screen finishes. Before any answer,
     * violationCount is 0, so the cached count alone decides.
     */
    public void onEvent(ViolationEvent event) {
        LogUtils.log("eventbus","event");
        if (violationCount != 0 || CacheUtils.getInt("countOfViolationCar",0) != 0) {
            if (event.needRefresh()) {
                lv_content.setAdapter(adapter);
                requestCarInfo();
            }
        } else {
            finish();
        }
    }


    /**
     * Empties the rows at once so the old cars disappear while loading; carInfoList is null only
     * before initData. The request is then tagged so that onDestroy can cancel it, and its answer
     * is parsed with the type from CarInfoListType.
     */
    private void requestCarInfo() {
        if(carInfoList != null){
            carInfoList.clear();
            adapter.notifyDataSetChanged();
        }
        GsonRequest request = new GsonRequest<>(ApiUrls.VIOLATION_CAR_INFO_URL, new CarInfoListType(this).getType(), new CarInfoSuccessListener(this), new CarInfoErrorListener(this));
        request.setTag("ViolationCarInfoActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * updateData ignores an empty list. The adapter still holds carInfoList itself, though, so
     * notifyDataSetChanged reflects the cleared or refilled contents either way.
     */
    final void refreshAdapter() {
        adapter.updateData(carInfoList);
        adapter.notifyDataSetChanged();
    }

    /** The list's footer: a new car for the violation service. */
    static class AddFooterClickListener implements View.OnClickListener {
        private final ViolationCarInfoActivity activity;

        AddFooterClickListener(ViolationCarInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivity(new android.content.Intent(activity, QueryCarEditActivity.class).putExtra("KEY_VIOLA_TITLE_STYLE", 2));
        }
    }

    /** A car tapped: its violations, or its details to correct when they were wrong (status 2). */
    static class CarInfoItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final ViolationCarInfoActivity activity;

        CarInfoItemClickListener(ViolationCarInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // Positions at or past the list size are ignored. For example, with three cars the
            // footer row is at position 3.
            if (position >= activity.carInfoList.size()) {
                return;
            }
            ViolationCarInfoBean info = activity.carInfoList.get(position);
            if (info.getStatus() == 2) {
                // The whole car is passed as Gson JSON under KEY_VIOLA_CAR_INFO, together with
                // title style 3.
                activity.startActivity(new android.content.Intent(activity, QueryCarEditActivity.class).putExtra("KEY_VIOLA_TITLE_STYLE", 3)
                        .putExtra("KEY_VIOLA_CAR_INFO", new com.google.gson.Gson().toJson(info)));
            } else {
                // Only the car number is copied into a new UserCar. No isNeedQuery extra is sent,
                // so QueryActivity queries automatically.
                com.lordera.qichechaoren.bean.UserCar car = new com.lordera.qichechaoren.bean.UserCar();
                car.setCarNo(info.getCarNo());
                activity.startActivity(new android.content.Intent(activity, QueryActivity.class).putExtra("userCar", car));
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the full generic type at runtime, so Gson parses the info list's
     * items as ViolationCarInfoBean.
     */
    static class CarInfoListType extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.framework.entity.TwlResponse<List<ViolationCarInfoBean>>> {
        CarInfoListType(ViolationCarInfoActivity activity) {
        }
    }

    /** The user's violation cars: listed, and their count kept. */
    static class CarInfoSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.framework.entity.TwlResponse<List<ViolationCarInfoBean>>> {
        private final ViolationCarInfoActivity activity;

        CarInfoSuccessListener(ViolationCarInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.framework.entity.TwlResponse<List<ViolationCarInfoBean>> response) {
            // A null response or info returns early. The list stays as requestCarInfo cleared it,
            // and neither count changes.
            if (response == null || response.getInfo() == null) {
                return;
            }
            activity.carInfoList.clear();
            activity.carInfoList.addAll(response.getInfo());
            activity.violationCount = activity.carInfoList.size();
            // The count is also cached under countOfViolationCar, which onEvent consults when
            // violationCount is zero.
            CacheUtils.putInt("countOfViolationCar", activity.violationCount);
            activity.refreshAdapter();
        }
    }

    static class CarInfoErrorListener implements com.android.volley.Response.ErrorListener {
        private final ViolationCarInfoActivity activity;

        CarInfoErrorListener(ViolationCarInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Only a fixed toast is shown, and the list stays empty as requestCarInfo left it.
            com.lordera.qichechaoren.utils.ToastUtils.show(activity, "车辆加载失败");
        }
    }
}
