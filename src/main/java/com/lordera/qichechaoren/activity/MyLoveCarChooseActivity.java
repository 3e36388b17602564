/*
 * Shows the user's cars in a list and makes a tapped car the default. onStart fetches the list
 * each time the screen becomes visible, and UserCarListCallback clears and refills the shared
 * userCars list and then notifies carAdapter. A tap sends the chosen id to the server. Only when
 * the server answers with status 0 does SetDefaultCarCallback move the local default flag, save
 * that car through CacheUtils and close the screen. The static nested listeners and callbacks hold
 * the activity and reach its private methods through the package-level call helpers.
 */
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

public class MyLoveCarChooseActivity extends BaseActivity {
	public static boolean needRefresh = false;

	UserCarListResponse carListResponse;

	private ListView carListView;

	UserCarAdapter carAdapter;

	/**
	 * Created once in initView and given to UserCarAdapter. Later code changes this same list in
	 * place, so the adapter keeps showing it; assigning a new list here would leave the adapter on
	 * the old one.
	 */
	ArrayList<UserCar> userCars;

	// 供同包的监听/回调类调用私有方法
	static void callRequestSetDefaultCar(MyLoveCarChooseActivity activity, long userCarId) {
		activity.requestSetDefaultCar(userCarId);
	}

	/**
	 * Reached only from SetDefaultCarCallback, after the server has accepted the new default.
	 */
	static void callUpdateLocalDefault(MyLoveCarChooseActivity activity, long userCarId) {
		activity.updateLocalDefault(userCarId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout goes into the base class's contentContainer, so initView must look its views
		// up in the returned view.
		View view = getLayoutInflater().inflate(R.layout.activity_my_love_car_choose, contentContainer);
		initView(view);
		initListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including the return from MyLoveCarActivity, so cars changed there
		// show up in the list.
		loadUserCars();
	}

	private void initView(View view) {
		setTitle(R.string.my_love_car_choose);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("管理");
		rightButton.setOnClickListener(new ManageCarClickListener(this));
		carListView = (ListView) view.findViewById(R.id.car_listview);
		// The empty view shows while the adapter has no rows, as before the first reply or when
		// the server sends no cars.
		carListView.setEmptyView(view.findViewById(R.id.empty_view2));
		userCars = new ArrayList<UserCar>();
		carAdapter = new UserCarAdapter(context, userCars);
		carListView.setAdapter(carAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result 1501 together with request 1500 does anything: it opens MyLoveCarActivity,
		// the page the manage button opens directly once the login check passes. Every other pair
		// is ignored.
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
		// Each call builds a new callback, so each reply that arrives clears and refills the list.
		HttpClient.getInstance(context).request(ApiUrls.USER_CAR_LIST, new UserCarListCallback(this));
	}

	/**
	 * Local flags stay as they are here and change only once the server confirms, so a failed
	 * request leaves the old default showing.
	 */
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
		// For example, with car ids [5, 8, 9] and userCarId 8, the loop sets 0 on each car and
		// then 1 on index 1, so only car 8 is saved.
		for (int i = 0; i < userCars.size(); i++) {
			userCars.get(i).setIsDefault(0);
			if (userCars.get(i).getId() == userCarId) {
				userCars.get(i).setIsDefault(1);
				CacheUtils.saveUserCar(context, userCars.get(i));
			}
		}
	}

	/** "管理": the garage page, once signed in (a sign-in started here comes back as request 1500). */
	static class ManageCarClickListener implements View.OnClickListener {
		private final MyLoveCarChooseActivity activity;

		ManageCarClickListener(MyLoveCarChooseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (com.lordera.qichechaoren.application.QicheChaorenApplication.getInstance().checkLoginForResult(activity, 1500)) {
				activity.startActivity(new Intent(activity, MyLoveCarActivity.class));
			}
		}
	}

	/** A tapped car becomes the default one. */
	static class CarItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		private final MyLoveCarChooseActivity activity;

		CarItemClickListener(MyLoveCarChooseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			// The position is used directly as an index into userCars, the list the adapter was
			// built on.
			callRequestSetDefaultCar(activity, activity.userCars.get(position).getId());
		}
	}

	/** The server's cars fill the list. */
	static class UserCarListCallback implements HttpClient.Callback {
		private final MyLoveCarChooseActivity activity;

		UserCarListCallback(MyLoveCarChooseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(com.google.gson.JsonElement answer) {
			UserCarListResponse response = new com.google.gson.Gson().fromJson(answer, UserCarListResponse.class);
			// A nonzero status shows the server message through onFailure and leaves the current
			// list untouched.
			if (response.getStatus() != 0) {
				onFailure(response.getMsg());
				return;
			}
			activity.carListResponse = response;
			// Clearing before adding keeps the list from growing on repeated starts. A null info
			// leaves the list empty, and the empty view then shows.
			activity.userCars.clear();
			if (response.getInfo() != null) {
				activity.userCars.addAll(response.getInfo());
			}
			activity.carAdapter.notifyDataSetChanged();
		}

		@Override
		public void onFailure(String message) {
			com.lordera.qichechaoren.framework.util.ToastUtils.showShortToast(activity, message);
		}
	}

	/** The server took the new default: the list and the saved car follow, and the choice is made. */
	static class SetDefaultCarCallback implements HttpClient.Callback {
		private final MyLoveCarChooseActivity activity;
		private final long userCarId;

		SetDefaultCarCallback(MyLoveCarChooseActivity activity, long userCarId) {
			this.activity = activity;
			this.userCarId = userCarId;
		}

		@Override
		public void onSuccess(com.google.gson.JsonElement answer) {
			com.lordera.qichechaoren.response.BaseResponse<?> response =
					new com.google.gson.Gson().fromJson(answer, com.lordera.qichechaoren.response.BaseResponse.class);
			if (response.getStatus() != 0) {
				onFailure(response.getMsg());
				return;
			}
			// The flags change before notifyDataSetChanged and the cache save happens before
			// finish, so the saved default car is in place when the screen closes.
			callUpdateLocalDefault(activity, userCarId);
			activity.carAdapter.notifyDataSetChanged();
			activity.finish();
		}

		@Override
		public void onFailure(String message) {
			com.lordera.qichechaoren.framework.util.ToastUtils.showShortToast(activity, message);
		}
	}
}
