/*
 * Shows the traffic-violation query result for one car, which arrives as JSON in the intent.
 * onCreate decodes the car, sets up the views and the popup menu, then sends the query request.
 * The response totals fill the three status labels, and its rows go to the list adapter. The popup
 * offers editing the car, changing its city or deleting it, and a CarInfoEvent carrying a car
 * replaces it and reruns the query. A footer pull repeats the query, and each request is tagged so
 * onDestroy can cancel it.
 */
package com.lordera.qichechaoren.activity.VehicleViolation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.adapter.ViolationQueryAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.config.ApiConstants;
import com.lordera.qichechaoren.event.CarInfoEvent;
import com.lordera.qichechaoren.bean.ViolationCarInfoBean;
import com.lordera.qichechaoren.utils.EventTracker;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.PriceFormatter;
import com.lordera.qichechaoren.utils.RequestParamsUtil;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.QueryViolationResponse;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.DialogBuilder;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.lordera.qichechaoren.widget.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class QueryActivity extends BaseActivity implements View.OnClickListener,
        OnLoadMoreListener, OnHeaderRefreshListener {

    @Bind(R.id.tv_car_id)
    TextView mTvCarId;                //车辆车牌号,或 xx市/车牌号
    @Bind(R.id.tv_limit_status)
    TextView mTvLimitStatus;          //尾号限行提示语
    @Bind(R.id.tv_search_status)
    TextView mTvSearchStatus;         //查询状态：查询中... 或 刷新...
    @Bind(R.id.tv_status_unhandle)
    TextView mTvStatusUnhandle;
    @Bind(R.id.tv_status_fi)
    TextView mTvStatusFi;
    @Bind(R.id.tv_score)
    TextView mTvScore;
    @Bind(R.id.lv_content)
    ListView mLvContent;

    @Bind(R.id.iv_search_status)
    ImageView mIvSearchStatus;        //查询状态：查询中... 或 刷新...

    @Bind(R.id.ll_null)
    LinearLayout mLl_Empty;
    @Bind(R.id.iv_null_pic)
    ImageView mIv_Empty_Pic;
    @Bind(R.id.tv_null)
    TextView mTv_Empty_Tip;
    @Bind(R.id.mAbPullToRefreshView)
    AbPullToRefreshView mAbPullToRefreshView;

    /**
     * Last title set, in the form city name/plate number.
     */
    private String title = "";
    private String searchKeyword = "";
    private String searchCity = "";

    /**
     * Raw JSON from the KEY_VIOLA_CAR_INFO extra; carInfo is decoded from it, and every request
     * and popup action reads carInfo.
     */
    private String carInfoJson;
    private ViolationCarInfoBean carInfo;
    /**
     * Row data for ViolationQueryAdapter; requestViolationQuery clears it in place, when it is
     * non-null, before each query.
     */
    List<QueryViolationResponse.InfoEntity.DataEntity> dataList;
    ViolationQueryAdapter adapter;
    PopupWindow popupWindow;
    /**
     * Pixel size read from R.dimen.popup_offset in initViews, truncated to int.
     */
    int popupOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because a root is given, inflate attaches the layout to contentLayout and returns
        // contentLayout itself, which then serves as the source for all @Bind lookups.
        final View topView = getLayoutInflater().inflate(R.layout.query_activity__1, contentLayout);
        ButterKnife.bind(this, topView);

        // initIntentData must come first, because initViews and the first query both read carInfo.
        initIntentData();
        initViews();
        refreshData();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending query or delete request; both are added with this same tag.
        QicheChaorenApplication.requestManager.cancelAll("QueryActivity");
        EventBus.getDefault().unregister(this);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // onClick uses the same key to pass the car on to QueryCarEditActivity.
            carInfoJson = intent.getStringExtra("KEY_VIOLA_CAR_INFO");

            try {

                Gson gson = new Gson();
                carInfo = gson.fromJson(carInfoJson, ViolationCarInfoBean.class);
            } catch (Exception e) {
                // A failed decode is only logged, and carInfo stays unset.
                LogUtils.log("QueryActivity", "getIntentData json failed:" + e);
            }


            JSONObject jbCityName = null;
            try {
                // The city field is itself a JSON object string. Its "name" is joined to the
                // plate, so name X and carno A1 give the title "X/A1".
                jbCityName = new JSONObject(carInfo.getCity());
                String str = jbCityName.getString("name");
                title = String.format("%s/%s", str, carInfo.getCarno());
                setTitle(title);

            } catch (JSONException e) {
                LogUtils.log("QueryActivity", "getIntentData json failed:" + e);
            }
        }
    }

    private void initViews() {
        // The title bar shows the more icon; TitleRightClickListener, which receives this
        // activity, handles its clicks.
        titleRightLayout.setVisibility(View.VISIBLE);
        titleRightIcon.setVisibility(View.VISIBLE);
        titleRightIcon.setImageResource(R.drawable.more_icon);
        titleRightLayout.setOnClickListener(new TitleRightClickListener(this));
        mTvSearchStatus.setVisibility(View.GONE);

        // Both listeners are this activity. Header pulls are switched off below, so only a footer
        // pull (onFooterRefresh) starts a query.
        mAbPullToRefreshView.setOnHeaderRefreshListener((OnHeaderRefreshListener) this);
        mAbPullToRefreshView.setOnLoadMoreListener((OnLoadMoreListener) this);

        mAbPullToRefreshView.getHeaderView().setProgressDrawable(getResources().getDrawable(R.drawable.loading));
        mAbPullToRefreshView.getFooterView().setProgressDrawable(getResources().getDrawable(R.drawable.loading));

        mAbPullToRefreshView.setPullRefreshEnable(false);

        popupOffset = (int) getResources().getDimension(R.dimen.popup_offset);
        initPopupWindow();

        // INVISIBLE here overrides the GONE set above, so the status text keeps its layout space
        // while hidden.
        mIvSearchStatus.setVisibility(View.INVISIBLE);
        mTvSearchStatus.setVisibility(View.INVISIBLE);

        mTvCarId.setVisibility(View.VISIBLE);
        mTvCarId.setText(carInfo.getCarno());
        mTvLimitStatus.setVisibility(View.GONE);
        setDefaultStatusText();
    }

    @Override
    protected void onResume() {
        // A new adapter is built from the current dataList on every resume, before super.onResume.
        // handleQueryResponse reuses that adapter while it is non-null.
        adapter = new ViolationQueryAdapter(this, dataList);
        mLvContent.setAdapter(adapter);
        super.onResume();
    }

    private void refreshData() {
        requestViolationQuery();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Same as tv_edit_city, except that it adds startPager 2 and sends no tracking event.
            // Both branches pass the car back as JSON under the key that initIntentData reads.
            case R.id.tv_change_city:
                popupWindow.dismiss();
                intent = new Intent(context, QueryCarEditActivity.class);
                intent.putExtra("KEY_VIOLA_TITLE_STYLE", 3);
                intent.putExtra("KEY_VIOLA_CAR_INFO", new Gson().toJson(carInfo));
                intent.putExtra("startPager", 2);
                break;
            case R.id.tv_edit_city:
                EventTracker.trackEvent(context, "weizhang_detail_edit_car", null, 0);
                popupWindow.dismiss();
                intent = new Intent(context, QueryCarEditActivity.class);
                intent.putExtra("KEY_VIOLA_TITLE_STYLE", 3);
                intent.putExtra("KEY_VIOLA_CAR_INFO", new Gson().toJson(carInfo));
                break;
            // No request is sent here; the dialog's Delete listeners handle its buttons.
            case R.id.tv_del_car:
                EventTracker.trackEvent(context, "weizhang_detail_delete_car", null, 0);
                popupWindow.dismiss();
                showDeleteConfirmDialog();
                break;
            default:
                break;
        }
        // Only the two edit branches set an intent, so the delete case and unknown ids start
        // nothing.
        if (null != intent) {
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed closes the screen. ViolationCarInfoActivity.onEvent
        // reads the refresh flag to decide whether to reload its car list.
        CarInfoEvent event = new CarInfoEvent();
        event.setNeedRefresh(true);
        EventBus.getDefault().post(event);

        super.onBackPressed();
    }

    @SuppressLint("DefaultLocale")
    private void resetStatusViews() {
        int color = getResources().getColor(R.color.main_red);
        String status = String.format("未处理 ");
        String limit = String.format("罚款 ");
        String score = String.format("扣分 ");

        // The bounds 0..2 and 0..3 match the character counts of the labels 扣分, 罚款 and 未处理.
        mTvScore.setText(PriceFormatter.getColoredText(score, 0, 2, color));
        mTvStatusFi.setText(PriceFormatter.getColoredText(limit, 0, 2, color));
        mTvStatusUnhandle.setText(PriceFormatter.getColoredText(status, 0, 3, color));
        adapter = null;
    }

    public void onEvent(CarInfoEvent event) {
        LogUtils.log("QueryActivity", "event modify");
        // Ignored until carInfo has been decoded, and ignored when the event carries no car.
        // Otherwise the car is replaced, the labels are reset and the query is resent, and only
        // then is the title rebuilt.
        if (carInfo != null) {
            if (event.carInfo != null) {
                carInfo = event.carInfo;
            } else {
                return;
            }
            resetStatusViews();
            refreshData();

            JSONObject jbCityName = null;
            try {
                jbCityName = new JSONObject(carInfo.getCity());
                String str = jbCityName.getString("name");
                title = String.format("%s/%s", str, carInfo.getCarno());
                setTitle(title);
                // This sits inside the try, so the plate label stays unchanged when the city JSON
                // fails to parse.
                mTvCarId.setText(carInfo.getCarno());
            } catch (JSONException e) {
                LogUtils.log("QueryActivity", "onevent json failed:" + e);
            }
        }
    }

    private void initPopupWindow() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_edit_city, null);
        // The holder binds the three menu items. Each item gets the same drawable padding and
        // sends its clicks to onClick.
        PopupViewHolder popupViewHolder = new PopupViewHolder(popupView);
        int offset = (int) getResources().getDimension(R.dimen.drawable_padding_offset);
        popupViewHolder.mTvEditCity.setCompoundDrawablePadding(offset);
        popupViewHolder.mTvChangeCity.setCompoundDrawablePadding(offset);
        popupViewHolder.mTvDelCar.setCompoundDrawablePadding(offset);
        popupViewHolder.mTvDelCar.setOnClickListener(this);
        popupViewHolder.mTvEditCity.setOnClickListener(this);
        popupViewHolder.mTvChangeCity.setOnClickListener(this);
        popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);

        // Clicks on the popup's root view go to PopupViewClickListener, separate from the item
        // clicks that onClick handles.
        popupView.setOnClickListener(new PopupViewClickListener(this));
    }

    /**
     * Holds the popup's three menu items. The constructor binds them immediately, so they can be
     * used as soon as it returns.
     */
    static class PopupViewHolder {
        @Bind(R.id.tv_edit_city)
        TextView mTvEditCity;

        @Bind(R.id.tv_change_city)
        TextView mTvChangeCity;

        @Bind(R.id.tv_del_car)
        TextView mTvDelCar;

        PopupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Empty, because initViews disables header pulls.
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
    }

    @Override
    public void onFooterRefresh(AbPullToRefreshView view) {
        EventTracker.trackEvent(context, "weizhang_detail_pull_refresh", null, 0);

        // Shows the searching message before the same query is sent again.
        mTvSearchStatus.setVisibility(View.VISIBLE);
        mTvSearchStatus.setText("查询中---");
        requestViolationQuery();
    }

    /**
     * Used at start-up. Unlike resetStatusViews, it adds no trailing space to the labels and
     * leaves the adapter alone.
     */
    private void setDefaultStatusText() {
        int color = getResources().getColor(R.color.main_red);
        String status = "未处理";
        String limit = "罚款";
        String score = "扣分";
        mTvStatusUnhandle.setText(PriceFormatter.getColoredText(status, 0, 3, color));
        mTvStatusFi.setText(PriceFormatter.getColoredText(limit, 0, 2, color));
        mTvScore.setText(PriceFormatter.getColoredText(score, 0, 2, color));
    }

    private void showViolationTotals(QueryViolationResponse.InfoEntity info) {

        int color = getResources().getColor(R.color.main_red);

        int total_num = info.getTotal_num();
        int total_score = info.getTotal_score();
        int total_money = info.getTotal_money();

        // A total of -1 means unknown and shows 未知; otherwise the number follows the label. For
        // example, total_num 3 gives "未处理 3", with the 0..3 range covering only the label.
        if (total_num != -1) {
            String status = String.format("未处理 %d", total_num);
            mTvStatusUnhandle.setText(PriceFormatter.getColoredText(status, 0, 3, color));
        } else {
            String status = String.format("未处理 未知");
            mTvStatusUnhandle.setText(PriceFormatter.getColoredText(status, 0, 3, color));
        }
        if (total_money != -1) {
            String limit = String.format("罚款 %d", total_money);
            mTvStatusFi.setText(PriceFormatter.getColoredText(limit, 0, 2, color));
        } else {
            String limit = String.format("罚款 未知");
            mTvStatusFi.setText(PriceFormatter.getColoredText(limit, 0, 2, color));
        }
        if (total_score != -1) {
            String score = String.format("扣分 %d", total_score);
            mTvScore.setText(PriceFormatter.getColoredText(score, 0, 2, color));
        } else {
            String score = String.format("扣分 未知");
            mTvScore.setText(PriceFormatter.getColoredText(score, 0, 2, color));
        }

    }

    private void handleQueryResponse(QueryViolationResponse response) {
        // Expects a non-null info, because its totals are read directly.
        QueryViolationResponse.InfoEntity info = response.getInfo();
        showViolationTotals(info);
        // The adapter is null after resetStatusViews, so a new one is created and attached.
        // Otherwise the existing adapter receives dataList and redraws.
        if (adapter == null) {
            adapter = new ViolationQueryAdapter(this, dataList);
            mLvContent.setAdapter(adapter);
        } else {
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    private void requestViolationQuery() {


        // id, city, carno and cartype are always sent, with city as its raw JSON string. Each
        // optional field below is added only when it is non-empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(carInfo.getId()));
        params.put("city", carInfo.getCity());
        params.put("carno", carInfo.getCarno());
        params.put("cartype", carInfo.getCartype());

        if (!TextUtils.isEmpty(carInfo.getEcode())) {
            params.put("ecode", carInfo.getEcode());
        }
        if (!TextUtils.isEmpty(carInfo.getVcode())) {
            params.put("vcode", carInfo.getVcode());
        }
        if (!TextUtils.isEmpty(carInfo.getRegcertcode())) {
            params.put("regcertcode", carInfo.getRegcertcode());
        }
        if (!TextUtils.isEmpty(carInfo.getOwner())) {
            params.put("owner", carInfo.getOwner());
        }
        if (!TextUtils.isEmpty(carInfo.getIdnum())) {
            params.put("idnum", carInfo.getIdnum());
        }
        if (!TextUtils.isEmpty(carInfo.getUname())) {
            params.put("uname", carInfo.getUname());
        }
        if (!TextUtils.isEmpty(carInfo.getPwd())) {
            params.put("pwd", carInfo.getPwd());
        }
        if (!TextUtils.isEmpty(carInfo.getCaptcha())) {
            params.put("captcha", carInfo.getCaptcha());
        }
        if (!TextUtils.isEmpty(carInfo.getAttach())) {
            params.put("attach", carInfo.getAttach());
        }
        if (!TextUtils.isEmpty(carInfo.getCarname())) {
            params.put("carname", carInfo.getCarname());
        }
        // The empty-state view is hidden and the old rows are cleared from dataList before each
        // query.
        mLl_Empty.setVisibility(View.GONE);
        if (dataList != null)
            dataList.clear();
        // RequestParamsUtil encodes the parameters into the URL. The type token, listener and
        // error listener each receive this activity.
        String url = RequestParamsUtil.buildUrl(params, ApiConstants.VIOLATION_QUERY_URL);
        @SuppressWarnings("unchecked")
        GsonRequest<QueryViolationResponse> request = new GsonRequest(url,
                new QueryViolationTypeToken(QueryActivity.this).getType(),
                new QueryViolationListener(QueryActivity.this),
                new QueryViolationErrorListener(QueryActivity.this));
        // onDestroy cancels requests by this tag.
        request.setTag("QueryActivity");
        QicheChaorenApplication.requestManager.add(request);
    }

    private void showDeleteConfirmDialog() {
        // Both button listeners receive this activity and the dialog.
        final DialogBuilder dialog = new DialogBuilder(context).build();
        dialog.setMessage("确认删除?");
        dialog.setNegativeButton("取消", new DeleteCancelListener(this,dialog));
        dialog.setPositiveButton("删除", new DeleteConfirmListener(this,dialog));
        dialog.show();
    }

    /**
     * Package-private, so classes in this package can call it. It sends id, carno and the
     * logged-in user's id.
     */
    final void requestDeleteCar() {
        String url;
        Map<String, String> params = new HashMap<String, String>();
        {
            params.put("id", String.valueOf(carInfo.getId()));
            params.put("carno", carInfo.getCarno());
            params.put("userId", String.valueOf(QicheChaorenApplication.getInstance().getUserId()));

            url = RequestParamsUtil.buildUrl(params, ApiConstants.VIOLATION_DELETE_CAR_URL);
        }
        @SuppressWarnings("unchecked")
        GsonRequest request = new GsonRequest(url, params,
                new DeleteCarTypeToken(this).getType(), new DeleteCarListener(this), new DeleteCarErrorListener(this));
        request.setTag("QueryActivity");
        QicheChaorenApplication.requestManager.add(request);
    }
}
