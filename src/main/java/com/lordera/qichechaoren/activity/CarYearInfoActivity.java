/*
 * Lists the child categories (model years) of one car category and records the picked one as the
 * car's model. loadYears asks for the children of the "carCategoryId" extra, and
 * YearSuccessListener keeps the response and shows the names. A picked row is handed straight back
 * when there is no userCarId; otherwise it is first saved on the server through submitCarModel.
 * Either way, handBackModel returns it with result code 1051 and closes the screen.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.CarCategoryBean;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CategoryResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarYearInfoActivity extends BaseActivity {
    ListView yearListView;
    List<String> yearList;
    ArrayAdapter<String> yearAdapter;
    int type;
    /**
     * parentCategoryId holds the "carCategoryId" extra; it is both the category whose children are
     * listed and the series id sent back. categoryId gets the same extra only for type 0.
     */
    long categoryId, parentCategoryId;
    /**
     * A null userCarId means the car has not been saved yet, and that decides which path a click
     * takes.
     */
    String displacement, categoryName, userCarId;
    boolean isBaoyang, fromHome, toMyCar;
    CategoryResponse categoryResponse;
    UserCar userCar;
    /**
     * Set by each row click before the model is saved or handed back.
     */
    Long lastCategoryId;
    private Long selectedCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.content_car_year, contentContainer);
        readIntentExtras();
        initViews(rootView);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancels both the year request and the save request, since they share this tag, so no
        // reply reaches a closed screen.
        QicheChaorenApplication.appService.cancelAll("CarYearInfoActivity");
        super.onDestroy();
    }

    private void readIntentExtras() {
        parentCategoryId = getIntent().getLongExtra("carCategoryId", 0);
        selectedCategoryId = getIntent().getLongExtra("carCategoryId", 0);
        toMyCar = getIntent().getBooleanExtra("toMyCar", false);
        fromHome = getIntent().getBooleanExtra("fromHome", false);
        userCarId = getIntent().getStringExtra("userCarId");
        type = getIntent().getIntExtra("type", 0);
        isBaoyang = getIntent().getBooleanExtra("isBaoyang", false);
        userCar = (UserCar) getIntent().getSerializableExtra("mUserCar");
        // Type 0 also copies the category id; any other type reads a displacement string instead.
        // Each branch sets its own title.
        if (type == 0) {
            categoryId = getIntent().getLongExtra("carCategoryId", 0);
            setTitle(R.string.hybrid_car_pick);
        } else {
            displacement = getIntent().getStringExtra("CarDisplacement");
            setTitle(R.string.car_lite);
        }
    }

    private void initViews(View rootView) {
        yearListView = (ListView) rootView.findViewById(R.id.car_year_list);
    }

    private void bindListeners() {
        yearListView.setOnItemClickListener(new YearItemClickListener(this));
        // The year request starts only once the click listener is in place.
        loadYears();
    }

    final void loadYears() {
        Map<String, String> param = new HashMap<>();
        // Asks for the children of the category passed in; 0 is sent when the extra is missing.
        param.put("parentId", "" + parentCategoryId);
        GsonRequest<CategoryResponse> gsonRequest =
                new GsonRequest<CategoryResponse>(1, ApiUrls.CATEGORY_LIST, param,
                        new YearType(this).getType(), new YearSuccessListener(this),
                        new YearErrorListener(this));
        gsonRequest.setTag("CarYearInfoActivity");
        QicheChaorenApplication.appService.add(gsonRequest);
    }

    private void submitCarModel(long yearCategoryId, long carCategoryId) {
        Map<String, String> param = new HashMap<>();
        // Only reached with a non-null userCarId.
        param.put("userCarId", "" + userCarId);
        // Either id being 0 stops before any request, with the same toast; the year id is checked
        // first.
        if (yearCategoryId != 0) {
            param.put("categoryId", "" + yearCategoryId);
        } else {
            ToastUtils.showShortToast(context, "车型信息不能为空");
            return;
        }
        if (carCategoryId != 0) {
            param.put("twoCategoryId", "" + carCategoryId);
        } else {
            ToastUtils.showShortToast(context, "车型信息不能为空");
            return;
        }
        // Mileage and road time are sent as a single space, so both keys are always present.
        param.put("mileage", " ");
        param.put("roadTime", " ");
        GsonRequest gsonRequest =
                new GsonRequest<>(1, ApiUrls.UPDATE_USER_CAR, param,
                        new SubmitCarModelType(this).getType(),
                        new SubmitCarModelSuccessListener(this),
                        new SubmitCarModelErrorListener(this));
        gsonRequest.setTag("CarYearInfoActivity");
        QicheChaorenApplication.appService.add(gsonRequest);
    }

    /** A picked year (a child category) is saved as the car's model. */
    static class YearItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final CarYearInfoActivity activity;

        YearItemClickListener(CarYearInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the stored response directly, since the list has no header and
            // shows one name per child, in order.
            CarCategoryBean year = activity.categoryResponse.getInfo().get(position);
            activity.lastCategoryId = year.getId();
            activity.categoryName = year.getCategoryName();
            // a car not saved yet (no userCarId) takes the model when the car page saves it
            if (activity.userCarId == null) {
                activity.handBackModel();
            } else {
                // The listed category (parentCategoryId) goes as the series id next to the picked
                // year.
                activity.submitCarModel(year.getId(), activity.parentCategoryId);
            }
        }
    }

    static class YearType extends com.google.gson.reflect.TypeToken<CategoryResponse> {
        YearType(CarYearInfoActivity activity) {
        }
    }

    /** The children of the category fill the list by name. */
    static class YearSuccessListener implements com.android.volley.Response.Listener<CategoryResponse> {
        private final CarYearInfoActivity activity;

        YearSuccessListener(CarYearInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(CategoryResponse response) {
            // A failure keeps categoryResponse unchanged and shows the server's message.
            if (!response.isSuccess() || response.getInfo() == null) {
                ToastUtils.showShortToast(activity, response.getMsg());
                return;
            }
            activity.categoryResponse = response;
            activity.yearList = new ArrayList<String>();
            for (CarCategoryBean year : response.getInfo()) {
                activity.yearList.add(year.getCategoryName());
            }
            activity.yearAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, activity.yearList);
            activity.yearListView.setAdapter(activity.yearAdapter);
        }
    }

    static class YearErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarYearInfoActivity activity;

        YearErrorListener(CarYearInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            ToastUtils.showShortToast(activity, "网络异常，请稍后重试");
        }
    }

    static class SubmitCarModelType extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.response.BaseResponse> {
        SubmitCarModelType(CarYearInfoActivity activity) {
        }
    }

    /** The car now has the picked model: the screen hands it back and closes. */
    static class SubmitCarModelSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.response.BaseResponse> {
        private final CarYearInfoActivity activity;

        SubmitCarModelSuccessListener(CarYearInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.response.BaseResponse response) {
            // On failure the screen stays open with its list, so the user can pick again.
            if (!response.isSuccess()) {
                ToastUtils.showShortToast(activity, response.getMsg());
                return;
            }
            ToastUtils.showShortToast(activity, "保存成功");
            activity.handBackModel();
        }
    }

    /** The picked model as the car page reads it (result 1051): its name, its id and the series id. */
    final void handBackModel() {
        android.content.Intent data = new android.content.Intent();
        data.putExtra("cartype", categoryName);
        // lastCategoryId is set by the click before either path reaches here, so the cast unboxes
        // a value. Example: picking a year with id 301 under category 88 returns carCategoryId 301
        // and carCategoryIdType2 88.
        data.putExtra("carCategoryId", (long) lastCategoryId);
        data.putExtra("carCategoryIdType2", parentCategoryId);
        setResult(1051, data);
        finish();
    }

    /**
     * Shows the same network toast as a failed year load.
     */
    static class SubmitCarModelErrorListener extends YearErrorListener {
        SubmitCarModelErrorListener(CarYearInfoActivity activity) {
            super(activity);
        }
    }
}
