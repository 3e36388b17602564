/*
 * Shows the tyre sizes that fit one car and opens either one size's tyre list or a search by size.
 * onResume checks three places for the car each time the screen returns. First comes a car just
 * bound by CarModelListlActivity (passed through the "TIRE_USERCAR" cache key, then cleared), then
 * the category in the intent's "data" JSON, then the cached user car. loadTires asks for the sizes
 * of that car, and TireSuccessListener fills the list and keeps the response for the search
 * button. Switching car goes through login and clears the chosen car, so the next onResume picks
 * again.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.CarCategoryBean;
import com.lordera.qichechaoren.bean.TireTypeBean;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.TireTypeResponse;
import com.lordera.qichechaoren.widget.ListViewUnScrollable;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择型号
 */
public class CarTireChooseActivity extends BaseActivity implements View.OnClickListener {
    ListViewUnScrollable tireList;
    private CarCategoryBean category;
    /**
     * Null until onResume resolves it, and set back to null by a car switch.
     */
    private UserCar selectedCar;
    /**
     * The last successful answer; the search button reads its first size.
     */
    TireTypeResponse tireResponse;
    private TextView carName;
    private ImageView carImage;
    private RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_car_tire_choose, contentContainer);
        readIntentExtras();
        initViews(rootView);
        bindListeners();
    }


    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("CarTireChooseActivity");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a car bound while this screen sat underneath still shows up.
        String userCarJson = CacheUtils.getString(context,"TIRE_USERCAR");
        if (!PriceFormatter.isEmpty(userCarJson)) {//刚绑定的车型，读取后清空
            selectedCar = new Gson().fromJson(userCarJson, UserCar.class);
            carName.setText(selectedCar.getCarCategoryName());
            ImageLoadUtil.loadImage(context, selectedCar.getCarPic(),carImage);
            // Clearing the key makes the hand-off one-shot, so a later resume does not reapply the
            // same JSON.
            CacheUtils.putString(context,"TIRE_USERCAR","");
        }
        // With no car yet, the intent's category wins over the cached car. The category is only
        // displayed and selectedCar stays null, so loadTires falls back to the category's id.
        if (selectedCar == null) {
            if (category != null) {
                carName.setText(category.getCategoryName());
                ImageLoadUtil.loadImage(context, category.getLogoImg(), carImage);
            } else {
                selectedCar = CacheUtils.getUserCar(context);
                if (selectedCar != null) {
                    carName.setText(selectedCar.getCarCategoryName());
                    ImageLoadUtil.loadImage(context,selectedCar.getCarPic(),carImage);
                }
            }
        }

        // Requested on every resume, so returning from a car switch reloads the sizes for
        // whichever car is now resolved.
        loadTires();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_choose:
                StatisticsUtils.onEvent(this, "change_tire_switch_car", null, 0);
                // The switch runs only through the login callback.
                QicheChaorenApplication.getInstance().requireLogin(this, new SwitchCarAction(this));

                break;
            case R.id.search_tire:
                StatisticsUtils.onEvent(this, "change_tire_search_tire_by_norms", null, 0);
                Intent intent = new Intent(CarTireChooseActivity.this,
                        SearchTireActivity.class);
                // With sizes loaded, the first one seeds the search; with none, the search screen
                // is told there is no size to seed it.
                if (tireResponse!=null&&tireResponse.getInfo()!=null&&tireResponse.getInfo().size()!=0){
                    intent.putExtra("tireModel",tireResponse.getInfo().get(0).getModel());
                }else {
                    intent.putExtra("noTireModel",true);
                }
                startActivity(intent);
                break;
        }
    }

    private void readIntentExtras() {
        // Gson decodes a missing "data" extra to null, which onResume treats as no category.
        category = new Gson().fromJson(getIntent().getStringExtra("data"), CarCategoryBean.class);
    }

    private void initViews(View rootView) {
        setTitle(R.string.car_tire);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.car_choose);
        carImage = (ImageView) rootView.findViewById(R.id.car_image);
        carName = (TextView) rootView.findViewById(R.id.car_name);
        rootView.findViewById(R.id.search_tire).setOnClickListener(this);
        tireList = (ListViewUnScrollable) rootView.findViewById(R.id.tire_list);
        // The progress view stands in as the empty view, so it shows until rows arrive and stays
        // if the request fails.
        tireList.setEmptyView(rootView.findViewById(R.id.loading_progress));

        View headerView = View.inflate(context, R.layout.car_tire_choose_header, null);
        // The header takes position 0, so every data row sits one position below its index in the
        // answer.
        tireList.addHeaderView(headerView);
    }

    private void bindListeners() {
        rootLayout.setOnClickListener(this);
        tireList.setOnItemClickListener(new TireItemClickListener(this));
    }

    private void loadTires() {
        Map<String, String> param = new HashMap<>();
        if (selectedCar != null) {
            // The second-level id is preferred, and 0 counts as unset. Example: twoCategoryId 0
            // and carCategoryId 57 send "57". With no car and no category, no categoryId is sent
            // at all.
            if (selectedCar.getTwoCategoryId() != 0)
                param.put("categoryId", "" + selectedCar.getTwoCategoryId());
            else
                param.put("categoryId", "" + selectedCar.getCarCategoryId());
        } else {
            if (category != null)
                param.put("categoryId", "" + category.getId());
        }
        GsonRequest<TireTypeResponse> gsonRequest =
                new GsonRequest<TireTypeResponse>(1, ApiUrls.TIRE_TYPE_LIST, param,
                        new TireTypeToken(this).getType(), new TireSuccessListener(this),
                        new TireErrorListener(this));
        gsonRequest.setTag("CarTireChooseActivity");
        QicheChaorenApplication.appService.add(gsonRequest);
    }

    /** Signed in: the user picks another of their cars. */
    static class SwitchCarAction implements com.lordera.qccr.login.LoginCallback {
        private final CarTireChooseActivity activity;

        SwitchCarAction(CarTireChooseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int resultCode) {
            // Only result code 0 clears the car and opens the car list; any other code leaves the
            // screen as it is.
            if (resultCode == 0) {
                activity.selectedCar = null;
                activity.startActivity(new Intent(activity, MyLoveCarChooseActivity.class));
            }
        }
    }

    /** A tyre size opens the tyres of that size (the list's first row is its header). */
    static class TireItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final CarTireChooseActivity activity;

        TireItemClickListener(CarTireChooseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            Object item = parent.getItemAtPosition(position);
            // The header row yields no bean and is skipped; this is why the item is looked up
            // through the adapter view rather than indexed in the answer.
            if (item instanceof TireTypeBean) {
                TireTypeBean tire = (TireTypeBean) item;
                Intent intent = new Intent(activity, CarTireListActivity.class);
                intent.putExtra("Tire_Params", tire.getModel());
                // The id is narrowed to int because CarTireListActivity reads it with getIntExtra.
                intent.putExtra("tireModelId", (int) tire.getId());
                activity.startActivity(intent);
            }
        }
    }

    static class TireTypeToken extends com.google.gson.reflect.TypeToken<TireTypeResponse> {
        TireTypeToken(CarTireChooseActivity activity) {
        }
    }

    /** The sizes fitting the car fill the list. */
    static class TireSuccessListener implements com.android.volley.Response.Listener<TireTypeResponse> {
        private final CarTireChooseActivity activity;

        TireSuccessListener(CarTireChooseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(TireTypeResponse response) {
            // A failure keeps the progress view or any earlier list, and shows the server's
            // message.
            if (!response.isSuccess() || response.getInfo() == null) {
                com.lordera.qichechaoren.framework.util.ToastUtils.showShortToast(activity, response.getMsg());
                return;
            }
            activity.tireResponse = response;
            activity.tireList.setAdapter(new android.widget.ArrayAdapter<TireTypeBean>(activity,
                    android.R.layout.simple_list_item_1, response.getInfo()) {
                @Override
                public View getView(int position, View convertView, android.view.ViewGroup parent) {
                    // The stock row's text is replaced with the size name, so the bean's toString
                    // is never shown.
                    android.widget.TextView row = (android.widget.TextView) super.getView(position, convertView, parent);
                    row.setText(getItem(position).getModel());
                    return row;
                }
            });
        }
    }

    static class TireErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarTireChooseActivity activity;

        TireErrorListener(CarTireChooseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            com.lordera.qichechaoren.framework.util.ToastUtils.showShortToast(activity, "网络异常，请稍后重试");
        }
    }
}
