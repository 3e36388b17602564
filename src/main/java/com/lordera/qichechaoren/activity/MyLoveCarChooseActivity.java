package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.UserCarAdapter;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.response.UserCarListResponse;
import com.lordera.qichechaoren.util.HttpClient;

import java.util.ArrayList;

/**
 * Picks one of the user's cars and makes it the default; the list is refetched every time the
 * screen becomes visible.
 */
public class MyLoveCarChooseActivity extends BaseActivity {
	public static boolean needRefresh = false;

	UserCarListResponse carListResponse;

	private ListView carListView;

	UserCarAdapter carAdapter;

	ArrayList<UserCar> userCars;

	// 供同包的监听/回调类调用私有方法
	static void callRequestSetDefaultCar(MyLoveCarChooseActivity activity, long userCarId) {
		activity.requestSetDefaultCar(userCarId);
	}

	static void callUpdateLocalDefault(MyLoveCarChooseActivity activity, long userCarId) {
		activity.updateLocalDefault(userCarId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.activity_my_love_car_choose, contentContainer);
		initView(view);
		initListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs in onStart rather than onCreate so the list is reloaded when returning from another
		// screen.
		loadUserCars();
	}

	private void initView(View view) {
		setTitle(R.string.my_love_car_choose);
		titleRightButton.setVisibility(View.VISIBLE);
		titleRightButton.setText("管理");
		titleRightButton.setOnClickListener(new ManageCarClickListener(this));
		carListView = (ListView) view.findViewById(R.id.car_listview);
		// The empty view is shown whenever the adapter has no rows.
		carListView.setEmptyView(view.findViewById(R.id.empty_view2));
		userCars = new ArrayList<UserCar>();
		carAdapter = new UserCarAdapter(context, userCars);
		carListView.setAdapter(carAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result 1501 paired with request 1500 opens MyLoveCarActivity; every other
		// combination is ignored.
		switch (resultCode) {
			case 1501:
				switch (requestCode) {
					case 1500:
						Intent intent = new Intent(this, MyLoveCarActivity.class);
						startActivity(intent);
						break;

					default:
						break;
				}
		}
	}

	private void initListeners() {
		carListView.setOnItemClickListener(new CarItemClickListener(this));
	}

	private void loadUserCars() {
		HttpClient.getInstance(context).request(ApiUrls.USER_CAR_LIST, new UserCarListCallback(this));
	}

	private void requestSetDefaultCar(final long userCarId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userCarId", String.valueOf(userCarId));
		HttpClient.getInstance(context).requestWithParams(ApiUrls.SET_DEFAULT_CAR, params, new SetDefaultCarCallback(this, userCarId));
	}

	/**
	 * Clears the default flag on every car, then sets it only on the car whose id matches. Only
	 * that car is saved to CacheUtils. If no id matches, every car ends up non-default and nothing
	 * is saved.
	 */
	private void updateLocalDefault(long userCarId) {
		for (int i = 0; i < userCars.size(); i++) {
			userCars.get(i).setIsDefault(0);
			if (userCars.get(i).getId().intValue() == userCarId) {
				userCars.get(i).setIsDefault(1);
				CacheUtils.saveUserCar(context, userCars.get(i));
			}
		}
	}
}
