/*
 * Shows the wash-car coupon offer screen to a logged-in user and lets them claim, share or list
 * coupons. onCreate inflates the layout into the inherited container, then looks up views,
 * attaches click handling and fills in text, in that order, because the later steps use the views
 * found first. The claim button opens a three-button ActionDialog whose actions are handled by
 * listener objects given this activity. Coupon and verify-code requests go through the
 * application's shared request service with the tag "WashCarCouponsActivity", so onDestroy can
 * cancel all of them with one call.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.coupon.CouponListActivity;
import com.lordera.qichechaoren.bean.Location;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.request.StringRequest;
import com.lordera.qichechaoren.request.WashCarCouponRequest;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.widget.ActionDialog;
import com.lordera.qichechaoren.widget.ConfirmDialog2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 洗车体验, 获取, 分享洗车卷
 */
public class WashCarCouponsActivity extends BaseActivity implements View.OnClickListener {
    ImageView iconView;
    TextView messageView;
    Button useButton;
    private TextView couponText;
    LinearLayout contentLayout;
    TextView titleView;
    private Button shareButton;
    private Button couponListButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.activity_wash_car_coupons, container);
        findViews(contentView);
        bindListeners();
        bindData();
    }

    /**
     * Shows the optional "data" intent extra as HTML in the coupon text view and leaves that
     * view's text unchanged when the extra is null or empty. The headline message and icon are
     * fixed.
     */
    private void bindData() {
        data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            couponText.setText(Html.fromHtml(data));
        }
        messageView.setText(Html.fromHtml("您有一张 <font color=#FF9900 >1分钱洗车券</font>可领"));
        iconView.setImageResource(R.drawable.activity_wash_car);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!QicheChaorenApplication.getInstance().isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged by this activity before the base teardown, so no response
        // listener runs against a destroyed activity.
        QicheChaorenApplication.appService.cancelRequests("WashCarCouponsActivity");
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // All three buttons share this listener. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.tv_wash_car_coupons_btn:
                showChoiceDialog();
                break;
            case R.id.btn_share:
                OrderNavigator.toShare(this);
                break;
            case R.id.btn_coupons_list:
                startActivity(new Intent(this, CouponListActivity.class));
                break;
            default:
                break;
        }
    }

    private void findViews(View contentView) {
        setTitle(R.string.wash_car_coupons);
        iconView = (ImageView) contentView.findViewById(R.id.img_wash_car_icon);
        messageView = (TextView) contentView.findViewById(R.id.tv_wash_car_coupons_desc);
        useButton = (Button) contentView.findViewById(R.id.tv_wash_car_coupons_btn);
        couponText = (TextView) contentView.findViewById(R.id.tv_wash_car_coupon_desc);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.layout_wash_car_coupon_content);
        shareButton = (Button) contentView.findViewById(R.id.btn_share);
        couponListButton = (Button) contentView.findViewById(R.id.btn_coupons_list);
        titleView = (TextView) contentView.findViewById(R.id.tv_wash_car_coupons);
    }

    private void bindListeners() {
        couponListButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        useButton.setOnClickListener(this);

    }

    /**
     * Sends the claim request for authCode with type "1" and the cached city id. The response and
     * error listeners receive this activity.
     */
    private void requestCoupon(String authCode) {
        Map<String, String> params = new HashMap<String, String>();

        // 通过混淆接口获取使用混淆参数
        if (CacheUtils.getBoolean(context, "KEY_IS_MIX")) {
            WashCarCouponRequest request = new WashCarCouponRequest();
            request.setType("1");
            request.setAuthCode(authCode);
            request.setCityId(CacheUtils.getCity(context).getId());
            Location location = CacheUtils.getLocation();

            request.setLat(String.valueOf(location.getLatitude()));
            request.setLon(String.valueOf(location.getLongitude()));
            String json = new Gson().toJson(request);
            json = LoginUtil.encode(json);
            params.put("body", json);
        } else {
            params.put("type", "1");
            params.put("authCode", authCode);
            params.put("cityId", String.valueOf(CacheUtils.getCity(context).getId()));
        }

        StringRequest stringRequest = new StringRequest(1, ApiUrls.WASH_CAR_COUPON, params,
                new CouponResponseListener(this), new CouponErrorListener(this));

        stringRequest.setTag("WashCarCouponsActivity");
        QicheChaorenApplication.appService.addRequest(stringRequest);

    }


    /**
     * Asks for a verification code for mobile with type fixed at "4" and the caller's sendType.
     * The reply is parsed into the type described by VerifyCodeTypeToken and handed to the
     * callback through VerifyCodeResponseListener.
     */
    final void requestVerifyCode(String mobile, final int sendType, final VerifyCodeCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", mobile);
        params.put("type", String.valueOf(4));
        params.put("sendType", String.valueOf(sendType));
        Type resultType = new VerifyCodeTypeToken(this).getType();

        GsonRequest gsonRequest =
                new GsonRequest(1, ApiUrls.SEND_VERIFY_CODE, params, resultType, new VerifyCodeResponseListener(this, callback), new VerifyCodeErrorListener(this));
        gsonRequest.setTag("WashCarCouponsActivity");
        QicheChaorenApplication.appService.addRequest(gsonRequest);
    }

    private void showChoiceDialog() {

        // Builds a new dialog only when none exists or the last one is no longer showing, so
        // repeated taps never stack dialogs.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = new ActionDialog(context);
            confirmDialog.create();
            confirmDialog.setTopButton("", new CouponDialogTopListener(this));
            confirmDialog.setMiddleButton("", new CouponDialogMiddleListener(this));
            confirmDialog.setBottomButton("", new CouponDialogBottomListener(this));
            confirmDialog.show();
        }
    }

    /**
     * HTML text from the launching intent, set in bindData.
     */
    private String data;
    /**
     * Most recent choice dialog; kept so showChoiceDialog can tell whether one is already visible.
     */
    ActionDialog confirmDialog;

    /**
     * Builds a fresh confirm dialog on each call with the data-error message. Its two buttons are
     * handled by listener objects given this activity.
     */
    final void showNoticeDialog() {
        ConfirmDialog2 dialog = new ConfirmDialog2(context);
        dialog.create();
        dialog.setMessage(getString(R.string.data_error));
        dialog.setLeftButton("", new NoticeDialogLeftListener(this));
        dialog.setRightButton("", new NoticeDialogRightListener(this));
        dialog.show();
    }
}
