/*
 * Shows a list of ViolationCarInfoBean records. onCreate binds the layout, adds a clickable footer
 * and an item click handler, then initData creates the shared carInfoList and adapter and sends
 * the list request, whose listeners receive this activity. refreshAdapter pushes the list into the
 * adapter. A CarInfoEvent from the bus either closes the screen when both car counts are zero or
 * reloads the list.
 */
package com.lordera.qichechaoren.activity.VehicleViolation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.adapter.ViolationCarInfoAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.config.ApiConstants;
import com.lordera.qichechaoren.event.CarInfoEvent;
import com.lordera.qichechaoren.bean.ViolationCarInfoBean;
import com.lordera.qichechaoren.utils.BlurUtils;
import com.lordera.qichechaoren.utils.CacheUtil;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.SessionUtil;
import com.lordera.qichechaoren.request.GsonRequest;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class ViolationCarInfoActivity extends BaseActivity {

	@Bind(R.id.lv_content)
	ListView lv_content;

	List<ViolationCarInfoBean> carInfoList;
	private ViolationCarInfoAdapter adapter;
	boolean isFirstLoad = true;
	int      carCount = 0;
	private String  cityList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final View topView = getLayoutInflater()
				.inflate(R.layout.activity_carlist, contentLayout);
		ButterKnife.bind(this, topView);
		initListView();
		
		initData();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		QicheChaorenApplication.requestManager.cancelAll("ViolationCarInfoActivity");
		EventBus.getDefault().unregister(this);
	}

	private void initListView() {
		setTitle(R.string.title_violation_query);
		titleRightIcon.setVisibility(View.GONE);
		// The footer is added before initData calls setAdapter, which older ListView versions
		// require for footer views.
		View footerView = View.inflate(this, R.layout.footview, null);
		footerView.setOnClickListener(new FooterClickListener(this));
		lv_content.addFooterView(footerView);
		lv_content.setOnItemClickListener(new CarItemClickListener(this));
	}
	
	private void initData() {
		carInfoList = new ArrayList<ViolationCarInfoBean>();
		adapter = new ViolationCarInfoAdapter(context, carInfoList);
		lv_content.setAdapter(adapter);
		requestCarList();
		//同步获取城市列表
		cityList = CacheUtil.get("voilactionCityList");
		// A cached city list is used as is. Only a missing or empty cache value calls
		// BlurUtils.getCityList and writes the result back under the same key.
		if(TextUtils.isEmpty(cityList)){
			cityList = BlurUtils.getCityList(context);
			CacheUtil.put("voilactionCityList", cityList);
		}
	}

	public void onEvent(CarInfoEvent event) {
		LogUtils.log("eventbus", "event");
		// The screen finishes only when both the local carCount and the count stored through
		// SessionUtil are zero. Otherwise the list reloads only if the event asks for a refresh,
		// and the adapter is reattached first.
		if (carCount == 0
				&&SessionUtil.getInt(context,
				"countOfViolationCar", 0) == 0) {
			finish();
		} else {
			if (event.isNeedRefresh()) {
				lv_content.setAdapter(adapter);
				requestCarList();
			}
		}
	}

	private void requestCarList() {
		// Emptied so that each request starts from an empty list.
		if(carInfoList != null){
			carInfoList.clear();
			// Redraws right away, so the list shows empty until new data arrives.
			adapter.notifyDataSetChanged();
		}
		@SuppressWarnings("unchecked")
		GsonRequest request = new GsonRequest(ApiConstants.VIOLATION_CAR_LIST_URL,
				new CarListTypeToken(this).getType(), new CarListListener(this), new CarListErrorListener(this));
		// onDestroy cancels requests by this tag.
		request.setTag("ViolationCarInfoActivity");
		QicheChaorenApplication.requestManager.add(request);
	}
	
	final void refreshAdapter(){
		// Package-private, so classes in this package can call it. requestCarList only clears the
		// list; this method hands the current carInfoList to the adapter and redraws.
		adapter.setData(carInfoList);
		adapter.notifyDataSetChanged();
	}
}
