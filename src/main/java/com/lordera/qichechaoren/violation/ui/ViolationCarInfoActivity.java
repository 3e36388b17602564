package com.lordera.qichechaoren.violation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.ImageCacheUtil;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.StorageUtil;
import com.lordera.qichechaoren.violation.ViolationEvent;
import com.lordera.qichechaoren.violation.modle.ViolationCarInfoBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's cars under an add-car footer and reloads the list when a ViolationEvent asks
 * for it.
 */
@Deprecated
public class ViolationCarInfoActivity extends BaseActivity {

    @Bind(R.id.lv_content)
    ListView lv_content;

    List<ViolationCarInfoBean> carInfoList;
    private ViolationCarInfoAdapter adapter;
    private String cityList;
    boolean hasLoaded = true;
    int violationCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the base activity's container, so binding must target that
        // inflated view.
        View v = getLayoutInflater().inflate(R.layout.p_activity_violation_car_query, mContentContainer);
        ButterKnife.bind(this, v);

        // The footer is added before initData calls setAdapter, because older ListView versions
        // reject addFooterView after an adapter is set.
        initTitleAndFooter();
        initData();
        // Registered after initData. onDestroy unregisters it to match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("ViolationCarInfoActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initTitleAndFooter() {
        setTitle(R.string.select_car);
        mTitleRightView.setVisibility(View.GONE);

        View footer = View.inflate(this, R.layout.p_item_listview_add_car,null);
        footer.setOnClickListener(new AddFooterClickListener(this));
        lv_content.addFooterView(footer);
        lv_content.setOnItemClickListener(new CarInfoItemClickListener(this));
    }

    private void initData() {
        carInfoList = new ArrayList<ViolationCarInfoBean>();
        adapter = new ViolationCarInfoAdapter(mContext,carInfoList);
        lv_content.setAdapter(adapter);
        requestCarInfo();
        // The key is used exactly as spelled. On an empty cache the list is read from storage and
        // stored back under the same key.
        cityList = ImageCacheUtil.get("voilactionCityList");
        if(TextUtils.isEmpty(cityList)){
            cityList = StorageUtil.readCityList(mContext);
            ImageCacheUtil.put("voilactionCityList", cityList);
        }
    }

    public void onEvent(ViolationEvent event) {
        LogUtils.debug("eventbus","event");
        // The screen closes when both the in-memory count and the stored "countOfViolationCar" are
        // 0. Otherwise it reloads only if the event asks for a refresh.
        if (violationCount != 0 || CacheUtils.getInt(mContext,"countOfViolationCar",0) != 0) {
            if (event.needRefresh()) {
                lv_content.setAdapter(adapter);
                requestCarInfo();
            }
        } else {
            finish();
        }
    }


    private void requestCarInfo() {
        if(carInfoList != null){
            // The adapter holds this same list object, so clearing it in place also empties the
            // adapter's data.
            carInfoList.clear();
        }
        GsonRequest request = new GsonRequest<>(ApiUrls.VIOLATION_CAR_INFO_URL, new CarInfoListType(this).getType(), new CarInfoSuccessListener(this), new CarInfoErrorListener(this));
        request.setTag("ViolationCarInfoActivity");
        QicheChaorenApplication.appService.add(request);
    }

    final void refreshAdapter() {
        adapter.updateData(carInfoList);
        adapter.notifyDataSetChanged();
    }

}
