package com.lordera.qichechaoren.car.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.event.CloseEvent;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.event.CarChangedEvent;
import com.lordera.qichechaoren.event.CarSelectEvent;
import com.lordera.qichechaoren.bean.CarCategoryBean;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.CarSource;
import com.lordera.qichechaoren.car.model.CarRepository;
import com.lordera.qichechaoren.framework.util.ActivityNavigator;
import com.lordera.qichechaoren.framework.util.PinyinConverter;
import com.lordera.qichechaoren.request.GsonRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the series of one car brand and turns the user's pick into a UserCar. onCreate reads the
 * brand and an optional UserCar from the intent, builds the list, and requests the series by the
 * brand id. The success listener then gives each series a section letter and fills the adapter,
 * and onScroll keeps the header text in step with the first visible row. A tap fills `userCar`
 * with the brand and the series, then acts according to the `carBehavior` extra: it opens a page,
 * posts EventBus events or queries the car's matches. The series request carries the tag that
 * onDestroy cancels, and the EventBus registration lasts from onCreate to onDestroy.
 */
public class SeriesSelectActivity extends BaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    @Bind(R.id.tv_series_tip) TextView mTvSeriesTip;
    @Bind(R.id.lv_series_list) ListView mLvSeriesList;

    SeriesAdapter seriesAdapter;

    /**
     * Starts as the brand name and from then on holds the text last shown in the header, so
     * onScroll only redraws the header when that text changes.
     */
    String currentSection;

    private CarCategoryBean category;
    private int carBehavior;
    private PinyinConverter pinyinConverter;

    /**
     * EventBus calls this method by its name when an event is posted, so no code here calls it
     * directly. Only CloseEvent(1) closes this page, and the page posts that event itself after
     * some selections.
     */
    @SuppressWarnings("unused")
    public void onEvent(CloseEvent event) {
        if (event.value == 1) {
            finish();
        }
    }
    /**
     * 用来标识已选择的品牌、车型
     */
    UserCar userCar = new UserCar();
    /**
     * 是否正在响应{@link #onItemClick(AdapterView, View, int, long)} 避免多次点击连续响应
     */
    boolean itemClickPending;

    /**
     * Built with the same string that onDestroy passes to `cancelAll`.
     */
    private CarSource carModel = new CarRepository("SeriesSelectActivity");

    /**
     * The layout has to be inflated into `contentContainer` before ButterKnife binds the views.
     * The intent extras have to be read before initViews, because initViews uses `category`.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getLayoutInflater().inflate(R.layout.activity_series_select, contentContainer);
        ButterKnife.bind(this, contentContainer);
        pinyinConverter = PinyinConverter.getInstance();
        readIntentExtras();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still tagged "SeriesSelectActivity", so its listeners do not run on
        // a destroyed page.
        QicheChaorenApplication.appService.cancelAll("SeriesSelectActivity");
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Allows taps again when the user returns from a page that a selection opened.
        itemClickPending = false;
    }

    private void readIntentExtras() {
        // Without the extra, the behavior is 1, which opens the car page.
        carBehavior = getIntent().getIntExtra("carBehavior", 1);
        // The `data` extra is required: `category` is dereferenced on the next lines without a
        // null check.
        category = getIntent().getParcelableExtra("data");
        userCar = getIntent().getParcelableExtra("userCar");
        if (userCar == null) {
            userCar = new UserCar();
        }
        currentSection = category.getCategoryName();
    }

    private void initViews() {
        String title = category.getCategoryName();
        // Falls back to the generic title string when the brand has no name.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.select_series) : title);
        mTvSeriesTip.setText(category.getCategoryName());
        seriesAdapter = new SeriesAdapter(this);
        mLvSeriesList.setAdapter(seriesAdapter);
        mLvSeriesList.setOnItemClickListener(this);
        mLvSeriesList.setOnScrollListener(this);
    }

    private void initData() {
        requestSeries();
    }

    /**
     * 请求车系列表
     */
    private void requestSeries() {
        Map<String, String> params = new HashMap<String, String>();
        // The brand id is sent as a string, so the server lists only that brand's series.
        params.put("parentId", category.getId() + "");
        GsonRequest<List<CarCategoryBean>> request = new GsonRequest<List<CarCategoryBean>>(
                1, ApiUrls.SERIES_LIST_URL, params,
                new SeriesTypeToken(this).getType(),
                new SeriesSuccessListener(this),
                new SeriesErrorListener(this));
        request.setTag("SeriesSelectActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * 更新用户的车信息
     */
    private void fillUserCar(int carId, long carCategoryId, String carBrand, String carSeries, String carPic) {
        //车辆ID
        userCar.setId(carId);
        //车品型
        userCar.setCarCategoryId(carCategoryId);
        // Both category ids get the series id, and `requestMatches` later sends both of them.
        userCar.setTwoCategoryId(carCategoryId);
        //车品牌车系
        userCar.setCarCategoryName(carBrand + " " + carSeries);
        // the car pages read the brand and series as the car hint (no category levels are set here)
        userCar.setCarHint(carBrand + " " + carSeries);
        userCar.setCarPic(carPic);
    }

    /**
     * Returns a new list that holds the same objects, each one changed in place. A series with an
     * empty `Bz` keeps whatever `BzSc` it already had.
     */
    private List<CarCategoryBean> assignSectionLetters(List<CarCategoryBean> data) {
        ArrayList<CarCategoryBean> list = new ArrayList<CarCategoryBean>();
        for (int i = 0; i < data.size(); i++) {
            CarCategoryBean carCategoryBean = data.get(i);
            if (!TextUtils.isEmpty(carCategoryBean.getBz())) {
                // Takes the first letter of the converted text; for example, a converted value of
                // "dazhong" gives "D".
                String s = pinyinConverter.convert(carCategoryBean.getBz()).substring(0, 1).toUpperCase();
                if (s.matches("[A-Z]")) {
                    carCategoryBean.setBzSc(s.toUpperCase());
                } else {
                    // Any first character that is not A–Z, such as a digit, puts the series under
                    // "#".
                    carCategoryBean.setBzSc("#");
                }
            }
            list.add(carCategoryBean);
        }
        return list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll can fire before the data arrives, when the count is 0, and this check skips
        // reading items then.
        if (seriesAdapter.getCount() > firstVisibleItem) {
            CarCategoryBean carCategoryBean = (CarCategoryBean) seriesAdapter.getItem(firstVisibleItem);
            // The header shows the first visible row's `Bz`, and it is only reset when that text
            // differs from the one already shown.
            if (!TextUtils.equals(currentSection,
                    ((CarCategoryBean) seriesAdapter.getItem(firstVisibleItem)).getBz())) {
                currentSection = carCategoryBean.getBz();
                mTvSeriesTip.setText(currentSection);
            }

        }
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores further taps until the current selection has been handled or the page starts
        // again.
        if (!itemClickPending) {
            itemClickPending = true;
            CarCategoryBean item = (CarCategoryBean) seriesAdapter.getItem(position);
            onSeriesSelected(item);
        }
    }

    /**
     * 完成选择后的动作 由{@link #carBehavior} 决定
     */
    private void onSeriesSelected(CarCategoryBean item) {
        // Keeps the current car id. The category name becomes "brand series"; for example, brand
        // "A" and series "B" give "A B". The picture comes from the brand logo.
        fillUserCar(userCar.getId(), item.getId(), category.getCategoryName(), item.getCategoryName(), category.getLogoImg());
        // Cases 1, 6 and 7 leave this page open; cases 2 and 5 close it through CloseEvent(1);
        // case 3 closes it once the match query succeeds. Case 4 and any unknown value do nothing
        // beyond filling userCar.
        switch (carBehavior) {
            case 1:
                navigateToCar();
                break;
            case 2:
                finishWithResult();
                break;
            case 3:
                fetchMatches();
                break;
            case 5:
                postSelectEvents();
                break;
            case 6:
                EventBus.getDefault().post(new CarChangedEvent(userCar, 5));
                break;
            case 7:
                ActivityNavigator.openCarDetail(context,userCar);
                break;
            default:
                break;
        }
        // Runs as soon as the branch returns, so it does not wait for the match query in case 3 to
        // finish.
        itemClickPending = false;
    }

    private void navigateToCar() {  //选择车品型后的操作
        ActivityNavigator.openCarPage(this, userCar);
    }

    /**
     * 选择车为用户的爱车后要发送车型切换的Event
     * 执行普通发送
     */
    private void postSelectEvents() {
        // The car-select event goes out first, and the close event follows it, which this page
        // also receives, so the page finishes.
        EventBus.getDefault().post(new CarSelectEvent(userCar));
        EventBus.getDefault().post(new CloseEvent(1));
    }


    /**
     * 发送关闭事件并带着所选的车跳转
     */
    private void finishWithResult() {
        // The order is: close other pages with code 5, open the car page with the chosen car, then
        // close this page with code 1.
        EventBus.getDefault().post(new CloseEvent(5));
        ActivityNavigator.openCarPageWithOptions(this, userCar, "", false);
        EventBus.getDefault().post(new CloseEvent(1));
    }

    /**
     * 发起匹配请求
     */
    private void fetchMatches() {
        requestMatches();
    }

    /**
     * 发起匹配请求
     */
    private void requestMatches() {

        Map<String, Object> params = new HashMap<String, Object>();

        // A car id of 0 means the car is not saved yet, so the request leaves out `userCarId`.
        if (userCar.getId() != 0) {
            params.put("userCarId", userCar.getId());
        }

        // Both values are the selected series id, as set by fillUserCar.
        params.put("categoryId", userCar.getCarCategoryId());
        params.put("twoCategoryId", userCar.getTwoCategoryId());

        carModel.queryMatches(params,
                new MatchesCallback(this));
    }

    /**
     * Captures the generic type List<CarCategoryBean> so that Gson can parse the response into
     * that list.
     */
    static class SeriesTypeToken extends com.google.gson.reflect.TypeToken<List<CarCategoryBean>> {
        SeriesTypeToken(SeriesSelectActivity activity) {
        }
    }

    /** The brand's series, each under the letter of its note (the maker). */
    static class SeriesSuccessListener implements com.android.volley.Response.Listener<List<CarCategoryBean>> {
        private final SeriesSelectActivity activity;

        SeriesSuccessListener(SeriesSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(List<CarCategoryBean> series) {
            // A null body leaves the list as it was, and no error is shown.
            if (series != null) {
                activity.seriesAdapter.setDatas(activity.assignSectionLetters(series));
            }
        }
    }

    static class SeriesErrorListener implements com.android.volley.Response.ErrorListener {
        private final SeriesSelectActivity activity;

        SeriesErrorListener(SeriesSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Shows a fixed message and leaves whatever list is already displayed.
            com.lordera.qichechaoren.framework.util.ToastUtils.show(activity, "车系加载失败");
        }
    }

    /** The car has its model: the pages that wait for it hear of it, and this page closes. */
    static class MatchesCallback implements com.lordera.qichechaoren.framework.base.net.TwlCallback<UserCar> {
        private final SeriesSelectActivity activity;

        MatchesCallback(SeriesSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.lordera.qichechaoren.framework.entity.TwlResponse<UserCar> response) {
            // When the handler reports that it has dealt with the code, nothing is posted and the
            // page stays open.
            if (com.lordera.qichechaoren.framework.util.ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                return;
            }
            // Posts the car the server returned, or the locally filled `userCar` when the response
            // holds none, and then closes the page.
            EventBus.getDefault().post(new CarChangedEvent(response.getInfo() != null ? response.getInfo() : activity.userCar));
            activity.finish();
        }

        @Override
        public void onFailed(String msg) {
            // Shows the failure message; the page stays open, and the user can pick again.
            com.lordera.qichechaoren.framework.util.ToastUtils.show(activity, msg);
        }
    }
}
