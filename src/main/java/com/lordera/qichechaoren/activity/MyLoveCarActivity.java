/*
 * Lists the user's saved cars and lets them be edited, deleted, added or picked. onResume reloads
 * the list from the server each time, so the screen is fresh after returning from edit or add.
 * Each response replaces list and the adapter data, then updateAddButton shows the add button only
 * while fewer than three cars exist. A row tap stores the car in the static
 * AppConstants.selectedCar, which onDestroy clears. Depending on fromHome, isBaoyang, fromType and
 * the static selectMode, the tap then either returns to the main page or sends the car id back as
 * a result. onClick handles the row edit and delete views by id, reading the row index from each
 * view's tag.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.StatisticsUtils;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.UserCarAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.BaseResponse;
import com.lordera.qichechaoren.response.UserCarListResponse;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLoveCarActivity extends BaseActivity implements OnClickListener {
    private boolean fromHome;
    UserCarAdapter carAdapter;
    UserCarListResponse carListResponse;

    ArrayList<UserCar> list;
    private ListView carListView;
    boolean isBaoyang;
    int fromType;

    /**
     * Static, so it is shared by every instance. This class only reads it, in the row-tap handler.
     */
    public static boolean selectMode = false;
    private List<BaoyangBean> baoyangList;
    /**
     * True until the first updateAddButton call, so the automatic jump to adding a car happens at
     * most once per instance.
     */
    boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.act_my_love_car_grid, contentContainer);
        readIntentExtras();
        initViews(rootView);
        bindItemClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QicheChaorenApplication.appService.cancelAll("MyLoveCarActivity");
        // Any selectedCar set by a row tap is reset here, including after finish() on a pick.
        AppConstants.selectedCar = null;
    }

    @Override
    public void onBackPressed() {
        // super runs first. For fromType 1, BaoyangActivity is then opened and handed back the
        // "baoYangListTemp" list received at launch, if there was one.
        super.onBackPressed();
        if (fromType == 1) {
            Intent intent = new Intent(context, BaoyangActivity.class);
            if (null != baoyangList) {
                intent.putExtra("baoYangListTemp", (Serializable) baoyangList);
            }
            startActivity(intent);
            finish();
        } else {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCarList();
    }

    private void readIntentExtras() {
        fromHome = getIntent().getBooleanExtra("fromHome", false);
        isBaoyang = getIntent().getBooleanExtra("isBaoyang", false);
        fromType = getIntent().getIntExtra("type", 0);
        // An unchecked cast; the field is null when the extra is absent.
        baoyangList = (List<BaoyangBean>) getIntent().getSerializableExtra("baoYangListTemp");
    }

    private void initViews(View rootView) {

        setTitle(R.string.actionbar_menu_car);

        // Shown before the list loads; updateAddButton decides its final state once the response
        // arrives.
        rightButton.setVisibility(View.VISIBLE);

        carListView = (ListView) findViewById(R.id.gridview);
        // The empty view is displayed while the adapter has no rows, which includes the time
        // before the first response.
        carListView.setEmptyView(findViewById(R.id.no_data_view));

        list = new ArrayList<UserCar>();
        carAdapter = new UserCarAdapter(context, list, this, this);
        carListView.setAdapter(carAdapter);
    }

    private void bindItemClick() {

        carListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Set on every tap, whichever branch follows.
                AppConstants.selectedCar = list.get(position);

                // Only the default car (isDefault 1) tapped from home goes back to the main page,
                // reusing the existing instance via CLEAR_TOP and SINGLE_TOP. A non-default car
                // from home falls through to the isBaoyang check.
                if ((fromHome) && (list.get(position).getIsDefault() == 1)) {
                    Intent intent = new Intent(MyLoveCarActivity.this, com.lordera.qichechaoren.framework.activity.GroupActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else if (MyLoveCarActivity.this.isBaoyang) {
                    // A result is returned only when fromType is not 1 and selectMode is set.
                    // Every other tap just records selectedCar and stays on this screen.
                    if ((MyLoveCarActivity.this.fromType != 1) && (selectMode)) {
                        Intent intent = new Intent();
                        intent.putExtra("car_id", list.get(position).getId());

                        AppConstants.selectedCar = list.get(position);
                        Log.d("SDK", "MyLoveCar " + AppConstants.selectedCar.getBrandString() + " "
                                + list.get(position).getCarCategoryName() + " " + list.get(position).getId());

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    /********************************* 网络请求 *********************************/

    final void loadCarList() {

        GsonRequest<UserCarListResponse> request = new GsonRequest<UserCarListResponse>(ApiUrls.USER_CAR_LIST, new TypeToken<UserCarListResponse>() {
        }.getType(), new Listener<UserCarListResponse>() {
            @Override
            public void onResponse(UserCarListResponse response) {
                if (response.getStatus() == 0) {
                    carListResponse = response;
                    // A new list replaces the field and is given to the adapter, so the indexes
                    // used by taps and row buttons refer to the same rows the adapter shows.
                    list = new ArrayList<UserCar>(carListResponse.getInfo());
                    carAdapter.setData(list);
                    updateAddButton();
                } else {
                    handleFailure(response);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(context, error.getMessage());
            }
        });

        request.setTag("MyLoveCarActivity");
        QicheChaorenApplication.appService.add(request);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.car_list_edit:
                // The row index travels in the view's tag as text.
                int index = Integer.parseInt(v.getTag().toString());
                intent = new Intent(MyLoveCarActivity.this, CarInfoActivity.class);
                intent.putExtra("type", fromType);
                intent.putExtra("fromHome", fromHome);
                intent.putExtra("UserCar", list.get(index));
                startActivity(intent);
                break;
            case R.id.car_list_del:
                StatisticsUtils.onEvent(this, "love_car_delete", null, 0);
                int position = Integer.parseInt(v.getTag().toString());
                // The index is checked against the current list. The car is captured before the
                // dialog so confirming deletes that car even if the list is reloaded meanwhile.
                if (list != null && list.size() > position) {
                    final UserCar car = list.get(position);
                    CommonDialog builder = new CommonDialog(context).create();
                    builder.setMessage("是否删除该车辆");
                    builder.setNegativeButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    builder.setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteCar(car);
                        }
                    });
                    builder.show();
                }
                break;
            default:
                break;
        }
    }

    final void goToAddCar() {
        StatisticsUtils.onEvent(this, "love_car_add", null, 0);
        Intent intent = new Intent(this, com.lordera.qichechaoren.car.category.view.CarCategoryActivity.class);
        intent.putExtra("carLevelEditor", new com.lordera.qichechaoren.framework.modules.car.AddCarEditor());
        intent.putExtra("type", fromType);
        intent.putExtra("isBaoyang", isBaoyang);
        intent.putExtra("fromHome", fromHome);
        startActivity(intent);
    }

    final void updateAddButton() {
        // Three or more cars hide the button; with 2 cars it shows "添加" and opens the add flow.
        if (list != null && list.size() >= 3) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("添加");
            rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToAddCar();
                }
            });
        }

        // with no car yet, go straight to adding one on the first load
        if (fromType == 2 && list != null && list.size() == 0 && firstLoad) {
            // finish() follows, so leaving the add flow does not come back to an empty list. This
            // needs fromType 2, an empty list and the first load.
            goToAddCar();
            finish();
        }

        // Cleared after the first call whether or not the jump happened, so later reloads with an
        // empty list stay on this screen.
        firstLoad = false;
    }

    /**
     * 删除车辆
     */
    private void deleteCar(UserCar car) {
        Map<String, String> params = new HashMap<String, String>();
        // The car's isDefault value is posted along with its id.
        params.put("userCarId", "" + car.getId());
        params.put("isDefault", "" + car.getIsDefault());
        GsonRequest<BaseResponse> request = new GsonRequest<BaseResponse>(Method.POST,
                ApiUrls.USER_CAR_DELETE, params, new TypeToken<BaseResponse>() {
        }.getType(), new Listener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.getStatus() == 0) {
                    handleSuccess(response, "删除成功");
                    // Reloading refreshes the rows and reruns updateAddButton, which can show the
                    // add button again once the count drops below three.
                    loadCarList();
                } else {
                    handleFailure(response);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(context, error.getMessage());
            }
        });

        request.setTag("MyLoveCarActivity");
        QicheChaorenApplication.appService.add(request);
    }
}
