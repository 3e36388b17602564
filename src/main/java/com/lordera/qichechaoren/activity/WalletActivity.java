/*
 * Shows the signed-in user's coupon wallet: one request fetches every coupon for the current city,
 * the response listener sorts them into four lists by showType, and then per-list counts of
 * coupons whose status is 1 are written into four counters. onCreate builds the views, sets the
 * click handlers, starts the first load and then registers with EventBus, so a later
 * CouponChangedEvent reloads everything. Tapping a coupon row opens CouponListActivity with the
 * matching list and the rules-page address from the last successful answer. Both values are still
 * empty until that answer arrives. The help button opens that address in a web page. onDestroy
 * unregisters and cancels the requests tagged "WalletActivity".
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.event.CouponChangedEvent;
import com.lordera.qichechaoren.base.coupon.CouponListActivity;
import com.lordera.qichechaoren.framework.activity.CodeRedActivity;
import com.lordera.qichechaoren.framework.activity.WashCarCouponsActivity;
import com.lordera.qichechaoren.request.GsonRequest;
import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletActivity extends BaseActivity implements View.OnClickListener {

    private View commonCouponLayout;
    private View beautyCouponLayout;
    private View repairCouponLayout;
    private View washCouponLayout;
    private View commandCouponLayout;
    private TextView commonCountView;
    private TextView beautyCountView;
    private TextView repairCountView;
    private TextView washCountView;
    private TextView redBagButton;
    /**
     * The four lists are filled only by CouponResponseListener and read by startCouponList and
     * refreshCounts. They start empty, so a tap before the first answer opens an empty list.
     */
    List<UserCouponBean> commonCoupons = new ArrayList<UserCouponBean>();
    List<UserCouponBean> beautyCoupons = new ArrayList<UserCouponBean>();
    List<UserCouponBean> repairCoupons = new ArrayList<UserCouponBean>();
    List<UserCouponBean> washCoupons = new ArrayList<UserCouponBean>();
    /**
     * Address of the coupons' rules page, taken from the last successful answer. It is null until
     * then, and both the help button and startCouponList read it.
     */
    String couponExplanation;

    @Override
    protected void onDestroy() {
        // Cancelling by the same tag that loadCoupons sets stops queued or running requests with
        // that tag, so no listener is called after this activity is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        QicheChaorenApplication.appService.cancelAll("WalletActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2130968704, contentContainer);
        setupViews(view);
        // setupPage ends by calling loadCoupons, so the first request is sent before the EventBus
        // registration on the next line.
        setupPage();
        EventBus.getDefault().register(this);
    }

    private void setupViews(View view) {
        commonCouponLayout = view.findViewById(R.id.v_common_coupon);
        beautyCouponLayout = view.findViewById(R.id.v_beauty_coupon);
        repairCouponLayout = view.findViewById(R.id.v_repair_coupon);
        washCouponLayout = view.findViewById(R.id.v_wash_coupon);

        commonCouponLayout = view.findViewById(R.id.v_common_coupon);
        beautyCouponLayout = view.findViewById(R.id.v_beauty_coupon);
        repairCouponLayout = view.findViewById(R.id.v_repair_coupon);
        washCouponLayout = view.findViewById(R.id.v_wash_coupon);
        commandCouponLayout = view.findViewById(R.id.v_command_coupon);
        commonCountView = (TextView) view.findViewById(R.id.tv_common_coupon_count);
        beautyCountView = (TextView) view.findViewById(R.id.tv_beauty_coupon_count);
        repairCountView = (TextView) view.findViewById(R.id.tv_repair_coupon_count);
        washCountView = (TextView) view.findViewById(R.id.tv_wash_coupon_count);
        redBagButton = (TextView)view.findViewById(R.id.btn_red_bag);
    }

    private void setupPage() {
        setTitle("超人钱包");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("使用帮助");
        rightButton.setOnClickListener(new WalletHelpClickListener(this));
        commonCouponLayout.setOnClickListener(this);
        beautyCouponLayout.setOnClickListener(this);
        repairCouponLayout.setOnClickListener(this);
        washCouponLayout.setOnClickListener(this);
        commandCouponLayout.setOnClickListener(this);
        redBagButton.setOnClickListener(this);
        loadCoupons();

    }

    @Override public void onClick(View view) {
        // The numbers passed to startCouponList are the same codes that startCouponList switches
        // on. For example, the beauty row passes 1 and gets beautyCoupons. The wash and repair
        // rows send no statistics event.
        switch(view.getId()){
            case R.id.btn_red_bag:
                StatisticsUtils.onEvent(this, "coupon_get_now", null, 0);
                // the red-bag link of the old route table opens the wash-car coupons page
                startActivity(new Intent(this, WashCarCouponsActivity.class));
                break;
            case R.id.v_common_coupon:
                StatisticsUtils.onEvent(this, "coupon_common", null, 0);
                startCouponList(10);
                break;
            case R.id.v_beauty_coupon:
                StatisticsUtils.onEvent(this, "coupon_beauty", null, 0);
                startCouponList(1);
                break;
            case R.id.v_command_coupon:
                StatisticsUtils.onEvent(this, "coupon_command", null, 0);
                startActivity(new Intent(this, CodeRedActivity.class));
                break;
            case R.id.v_wash_coupon:
                startCouponList(22);
                break;
            case R.id.v_repair_coupon:
                startCouponList(3);
                break;
            default:
                break;

        }
    }

    /**
     * EventBus calls this on the main thread for every CouponChangedEvent while the activity is
     * registered. It sends a fresh request, and that request's answer replaces all four lists.
     */
    public void onEventMainThread(CouponChangedEvent event) {
        loadCoupons();
    }

    /**
     * Codes 1, 3 and 22 match the showType values that the response listener sorts by, and 10
     * selects the common list. Any other code leaves the intent null, so nothing is started.
     */
    private void startCouponList(int type) {
        Intent intent = null;
        switch(type){
            case 10:
                intent = new Intent(this, CouponListActivity.class);
                // The list is passed as it stands at tap time. The cast works because the field
                // holds an ArrayList, which is Serializable.
                intent.putExtra("COUPON_LIST_DATA", (Serializable) commonCoupons);
                break;
            case 1:
                intent = new Intent(this, CouponListActivity.class);
                intent.putExtra("COUPON_LIST_DATA", (Serializable) beautyCoupons);
                break;
            case 3:
                intent = new Intent(this, CouponListActivity.class);
                intent.putExtra("COUPON_LIST_DATA", (Serializable) repairCoupons);
                break;
            case 22:
                intent = new Intent(this, CouponListActivity.class);
                intent.putExtra("COUPON_LIST_DATA", (Serializable) washCoupons);
                break;
        }

        if (intent != null) {
            // A "FROM" extra given to this activity is passed on unchanged to the list screen. If
            // there is none, the list screen gets no such extra.
            if (getIntent().hasExtra("FROM")) {
                intent.putExtra("FROM", getIntent().getStringExtra("FROM"));
            }
            intent.putExtra("COUPON_USE_EXPLANATION", couponExplanation);
            startActivity(intent);
        }
    }

    /**
     * Sends one POST for all of the user's coupons, with status and type both "0" and the id of
     * the cached current city. The answer goes to CouponResponseListener and a network failure to
     * CouponErrorListener.
     */
    protected void loadCoupons() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", "0");
        params.put("type", "0");

        params.put("cityId", String.valueOf(CacheUtils.getCurrentCity(context).getId()));
        GsonRequest mCouponRequest = new GsonRequest<>(
            Request.Method.POST, ApiUrls.USER_COUPON_URL, params,
            new CouponResponseTypeToken(this).getType(), new CouponResponseListener(this),
            new CouponErrorListener(this));
        // This tag lets onDestroy cancel the request if the activity closes before the answer
        // arrives.
        mCouponRequest.setTag("WalletActivity");
        QicheChaorenApplication.appService.add(mCouponRequest);
    }

    /**
     * Each counter shows only how many coupons in its list have status 1, not the size of the
     * list. It runs only after a successful answer has refilled the lists.
     */
    final void refreshCounts() {
        commonCountView.setText(getString(R.string.wallet_coupon_count_old,
            countAvailable(commonCoupons)));
        beautyCountView.setText(getString(R.string.wallet_coupon_count_old,
            countAvailable(beautyCoupons)));
        repairCountView.setText(getString(R.string.wallet_coupon_count_old,
            countAvailable(repairCoupons)));
        washCountView.setText(getString(R.string.wallet_coupon_count_old,
            countAvailable(washCoupons)));
    }

    /**
     * Counts the coupons whose status is exactly 1. For statuses 1, 0, 1 the result is 2, and an
     * empty list gives 0.
     */
    private int countAvailable(List<UserCouponBean> coupons) {
        int count = 0;
        for (UserCouponBean bean : coupons) {
            count = bean.getStatus() == 1 ? count + 1 : count;
        }
        return count;
    }

    /** The coupons' rules page (its address comes with the coupons), in the web page screen. */
    static class WalletHelpClickListener implements View.OnClickListener {
        private final WalletActivity activity;

        WalletHelpClickListener(WalletActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // A toast is shown instead when no answer has arrived yet or when the server sent an
            // empty address.
            if (activity.couponExplanation == null || activity.couponExplanation.isEmpty()) {
                com.lordera.qichechaoren.framework.util.ToastUtils.showToast(activity, "暂无使用帮助");
                return;
            }
            activity.startActivity(new Intent(activity, com.lordera.qichechaoren.framework.base.net.webview.WebActivity.class)
                    .putExtra("url", activity.couponExplanation).putExtra("title", "使用帮助"));
        }
    }

    /**
     * Subclassing TypeToken keeps the generic type, so getType() gives GsonRequest the
     * CouponAnswer type to parse the body into.
     */
    static class CouponResponseTypeToken extends com.google.gson.reflect.TypeToken<CouponAnswer> {
        CouponResponseTypeToken(WalletActivity activity) {
        }
    }

    /** The answer: the user's coupons and the address of their rules page. */
    static class CouponAnswer extends com.lordera.qichechaoren.response.BaseResponse {
        /**
         * Null when the body has no info object. onResponse treats this the same as a failed
         * answer.
         */
        Info info;

        static class Info {
            List<UserCouponBean> coupons;
            /**
             * The address of the rules page, stored in couponExplanation.
             */
            String counponIllustrateUrl;
        }
    }

    /** The coupons are sorted into the four kinds (their showType: 1 beauty, 3 repair, 22 wash, else common). */
    static class CouponResponseListener implements com.android.volley.Response.Listener<CouponAnswer> {
        private final WalletActivity activity;

        CouponResponseListener(WalletActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(CouponAnswer response) {
            // On a failed or incomplete answer, the server's message is shown and the old lists,
            // counts and address are kept as they were.
            if (!response.isSuccess() || response.info == null || response.info.coupons == null) {
                com.lordera.qichechaoren.framework.util.ToastUtils.showToast(activity, response.getMsg());
                return;
            }
            // The lists are cleared before refilling so that a reload does not add the same
            // coupons twice.
            activity.commonCoupons.clear();
            activity.beautyCoupons.clear();
            activity.repairCoupons.clear();
            activity.washCoupons.clear();
            for (UserCouponBean coupon : response.info.coupons) {
                // For example, showType 22 goes to washCoupons, while 5 or 10 falls into the
                // common list.
                switch (coupon.getShowType()) {
                    case 1:
                        activity.beautyCoupons.add(coupon);
                        break;
                    case 3:
                        activity.repairCoupons.add(coupon);
                        break;
                    case 22:
                        activity.washCoupons.add(coupon);
                        break;
                    default:
                        activity.commonCoupons.add(coupon);
                        break;
                }
            }
            activity.couponExplanation = response.info.counponIllustrateUrl;
            activity.refreshCounts();
        }
    }

    static class CouponErrorListener implements com.android.volley.Response.ErrorListener {
        private final WalletActivity activity;

        CouponErrorListener(WalletActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // The lists and counters keep whatever the last successful answer put there.
            com.lordera.qichechaoren.framework.util.ToastUtils.showToast(activity, "网络异常，请稍后重试");
        }
    }
}
