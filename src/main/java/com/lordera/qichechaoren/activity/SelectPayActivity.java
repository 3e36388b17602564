/*
 * Lets the user pay an order by Alipay, WeChat or an offline store option. onCreate binds the
 * views; initData then reads the order details from the intent, routes every click to onClick and
 * requests the payment info, which PaymentSuccessListener shows on the page while putting the
 * payable amount on the pay button. onClick only moves the radio selection, and pay() dispatches
 * on whichever radio button is checked, disabling the pay button while a payment starts.
 * onPayEvent gets the outcome: event types -1 and -2 re-enable the button, and type 0 opens the
 * order page and closes this screen. Back asks for confirmation before the unpaid order is left.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.PaymentBean;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.AppInfoUtil;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.EmptyLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择付款类型界面
 */
public class SelectPayActivity extends BaseActivity2 implements View.OnClickListener {


    View layoutPayInfo;
    TextView tvPayInfo1;
    TextView tvPayInfo2;
    private View pointsDetailView;
    private View serviceCostLayout;
    TextView tvPayInfo3;
    TextView tvServiceCost;
    View layoutAlipay;
    RadioButton rbAlipay;
    TextView tvWalletAmount;
    TextView tvPayable;
    View layoutWechat;
    RadioButton rbWechat;
    TextView tvPayInfo1Text;
    TextView tvPayInfo2Text;
    Button btnPay;
    EmptyLayout emptyLayout;
    /**
     * onClick sets this to 1 for Alipay, 6 for WeChat and 13 for offline; pay() picks the channel
     * from the checked radio button and passes payType only to the offline confirmation.
     */
    int payType = 1;
    /**
     * Taken from the intent extra needServiceCost; isServiceCostNeeded returns it, and that
     * protected method decides whether the service cost row is visible.
     */
    private boolean needServiceCost = true;
    private boolean needHint;// 是否需要提示
    private String storeName;// 店铺名称

    /**
     * 0 means no verification, so a successful payment opens the order detail; any other value, 1
     * by default, opens the order result page instead.
     */
    private int isNeedVerify = 1;

    private int orderType;

    int from;

    private boolean is4sServer;
    View layoutOffline;
    TextView tvOfflineDiscount;
    TextView tvOfflinePayment;
    private RadioButton rbOffline;
    /**
     * The last valid payment answer; it stays null until PaymentSuccessListener accepts one.
     */
    PaymentBean paymentBean;
    /**
     * Sent with the payment info request and parsed with Long.valueOf after a successful payment,
     * so by then it must hold a decimal number.
     */
    String orderId;
    /**
     * Starts as the intent extra and is then replaced by the order number from the server's
     * answer.
     */
    String orderNo;
    /**
     * The amount on the pay button: first the intent value, clamped at zero, then the payable
     * amount from the server.
     */
    double realCost;
    /**
     * When this is non-empty, a successful payment opens the order detail with this url and
     * isNeedVerify is not consulted.
     */
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(getLayoutInflater().inflate(R.layout.activity_select_pay, contentContainer));
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged "SelectPayActivity", the same tag requestPaymentInfo sets, so
        // pending payment info calls go away together with the screen.
        QicheChaorenApplication.appService.cancelAll("SelectPayActivity");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pay() disables the button while a payment starts; returning to the screen enables it
        // again so the user can try once more.
        btnPay.setEnabled(true);
    }

    private void bindViews(View rootView) {
        layoutPayInfo = rootView.findViewById(R.id.layout_pay_info);
        tvPayInfo1 = (TextView) rootView.findViewById(R.id.tv_pay_info1);
        tvPayInfo2 = (TextView) rootView.findViewById(R.id.tv_pay_info2);
        tvPayInfo3 = (TextView) rootView.findViewById(R.id.tv_pay_info3);
        pointsDetailView = rootView.findViewById(R.id.tv_points_detail);
        serviceCostLayout = rootView.findViewById(R.id.layout_service_cost);
        tvServiceCost = (TextView) rootView.findViewById(R.id.tv_service_cost);
        layoutAlipay = rootView.findViewById(R.id.layout_pay_at_alipay);
        layoutWechat = rootView.findViewById(R.id.layout_pay_at_wechat);
        rbAlipay = (RadioButton) rootView.findViewById(R.id.rb_pay_at_alipay);
        rbWechat = (RadioButton) rootView.findViewById(R.id.rb_pay_at_wechat);
        btnPay = (Button) rootView.findViewById(R.id.btn_pay);
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.layout_empty);
        tvWalletAmount = (TextView) rootView.findViewById(R.id.tv_wallet_amount);
        tvPayable = (TextView) rootView.findViewById(R.id.tv_payable);
        tvPayInfo1Text = (TextView) rootView.findViewById(R.id.tv_pay_info1_text);
        tvPayInfo2Text = (TextView) rootView.findViewById(R.id.tv_pay_info2_text);

        layoutOffline = rootView.findViewById(R.id.layout_pay_at_offline);
        tvOfflineDiscount = (TextView) rootView.findViewById(R.id.tv_offline_pay_discount);
        tvOfflinePayment = (TextView) rootView.findViewById(R.id.payment_offline);
        rbOffline = (RadioButton) rootView.findViewById(R.id.rb_pay_at_offline);
        // All three radios start unchecked here; initData then checks the WeChat one.
        rbAlipay.setChecked(false);
        rbWechat.setChecked(false);
        rbOffline.setChecked(false);
    }

    private void initData() {
        setTitle(R.string.select_pay_type_title);
        CacheUtils.putBoolean("response_200", true);
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("KEY_ORDERNO");
        orderType = getIntent().getIntExtra("order", 2);
        is4sServer = getIntent().getBooleanExtra("4sServer", false);
        isNeedVerify = getIntent().getIntExtra("isNeedVerify", 1);
        realCost = getIntent().getDoubleExtra("realCost", 0);
        from = getIntent().getIntExtra("from", 0);
        needHint = getIntent().getBooleanExtra("NEED_HINT", false);
        storeName = getIntent().getStringExtra("STORE_NAME");
        url = getIntent().getStringExtra("url");
        needServiceCost = getIntent().getBooleanExtra("needServiceCost", true);

        layoutAlipay.setOnClickListener(this);
        layoutWechat.setOnClickListener(this);
        rbAlipay.setOnClickListener(this);
        rbWechat.setOnClickListener(this);
        layoutOffline.setOnClickListener(this);
        rbOffline.setOnClickListener(this);
        btnPay.setOnClickListener(this);

        // A negative amount is clamped, e.g. -5.0 becomes 0, and the button shows the formatted
        // zero price.
        if (realCost < 0) {
            realCost = 0;
        }
        // This label uses the intent's amount only until the payment answer puts the payable
        // amount there.
        btnPay.setText(getString(R.string.submit_pay_with_price, PriceFormatter.formatPrice(realCost)));

        // WeChat is the preselected method, so pay() takes the WeChat branch unless the user picks
        // another.
        rbWechat.setChecked(true);

        emptyLayout.setOnLayoutClickListener(new EmptyLayoutClickListener(this));

        if (isServiceCostNeeded()) {
            serviceCostLayout.setVisibility(View.VISIBLE);
        } else {
            serviceCostLayout.setVisibility(View.GONE);
        }

        // The empty layout's retry repeats this same call with the stored orderId.
        requestPaymentInfo(orderId);
    }

    protected boolean isServiceCostNeeded() {
        return needServiceCost;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onPayEvent(int eventCode, int eventType) {
        // Event types -1 and -2 only re-enable the pay button so another attempt is possible; type
        // 0 navigates to the order; any other value is ignored.
        switch (eventType) {
            case -2:
            case -1:
                btnPay.setEnabled(true);
                break;
            case 0:
                // A url from the intent takes precedence: the order detail opens with that url and
                // both flags false.
                if (!TextUtils.isEmpty(url)) {
                    OrderNavigator.openOrderDetailWithUrl(context, Long.valueOf(orderId), orderNo, false, false, url);
                } else {
                    if (isNoVerifyRequired()) {
                        OrderNavigator.openOrderDetail(context, Long.valueOf(orderId), orderNo, true, true);
                    } else {
                        OrderNavigator.openOrderResult(context, Long.valueOf(orderId), orderNo);

                    }
                }
                // The screen closes after either navigation for event type 0.
                finish();
                break;
        }
    }

    boolean isNoVerifyRequired() {
        return isNeedVerify == 0;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the VdsAgent analytics agent before it is handled.
        VdsAgent.onClick(this, v);
        // Each row and its radio share a case, so a tap anywhere on a row selects it, and each
        // case unchecks the other two radios so only one stays checked.
        switch (v.getId()) {
            case R.id.layout_pay_at_alipay:
            case R.id.rb_pay_at_alipay:
                StatisticsUtils.onEvent(context,"pay_Alipay",null,0);
                rbOffline.setChecked(false);
                rbAlipay.setChecked(true);
                rbWechat.setChecked(false);
                payType = 1;
                break;
            case R.id.layout_pay_at_wechat:
            case R.id.rb_pay_at_wechat:
                StatisticsUtils.onEvent(context,"pay_weichat",null,0);
                rbOffline.setChecked(false);
                rbAlipay.setChecked(false);
                rbWechat.setChecked(true);
                payType = 6;
                break;
            case R.id.btn_pay:
                pay();
                break;
            case R.id.layout_pay_at_offline:
            case R.id.rb_pay_at_offline:
                rbWechat.setChecked(false);
                rbAlipay.setChecked(false);
                rbOffline.setChecked(true);
                payType = 13;

                break;
        }

    }

    public void pay() {

        // With no order id, nothing happens and the button stays enabled.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        {
            // Disabled up front so repeated taps cannot start a second payment; the WeChat-missing
            // and offline branches enable it again at once.
            btnPay.setEnabled(false);

            if (rbAlipay.isChecked()) {
                payByAlipay(orderId);
            } else if (rbWechat.isChecked()) {
                // WeChat payment needs its client, found by the package name com.tencent.mm;
                // without it a toast asks for another method.
                if (AppInfoUtil.isAppInstalled(this, "com.tencent.mm")) {
                    // 6 is the WeChat channel code, the same value onClick stores in payType.
                    payOrder(orderId, 6);
                } else {
                    ToastUtils.showToast(this, "未安装微信客户端，重新选择支付方式");
                    btnPay.setEnabled(true);
                }
            } else if (rbOffline.isChecked()) {
                // 线下支付确认
                confirmOfflinePay(orderNo, payType, "");
                // The offline branch does not leave this screen, so the button is enabled again
                // right after the call.
                btnPay.setEnabled(true);
            } else {
                ToastUtils.showToast(this, "请选择支付方式");
            }
        }
    }

    public void requestPaymentInfo(String orderId) {
        // Stores the id so a later retry from the empty layout asks for the same order.
        this.orderId = orderId;
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        // Method 1 is Volley's POST; the body holds only orderId, and the answer is parsed
        // directly into a PaymentBean.
        GsonRequest<PaymentBean> request = new GsonRequest<PaymentBean>(1, ApiUrls.PAYMENT_INFO, params,
                new PaymentTypeToken(this).getType(), new PaymentSuccessListener(this),
                new PaymentErrorListener(this));
        request.setTag("SelectPayActivity");
        QicheChaorenApplication.appService.add(request);
    }

    private void showExitDialog() {
        CommonDialog dialog = new CommonDialog(context);
        dialog.build();
        dialog.setTitle("提示");
        dialog.setMsg("订单还未支付,确认退出么?");
        // Confirming finishes the activity and cancelling does nothing, so the user stays on the
        // page.
        dialog.setPositiveButton("", new ExitConfirmListener(this));
        dialog.setNegativeButton("", new ExitCancelListener(this));
        dialog.show();
    }

    /** The answer is the bean itself, without the envelope. */
    static class PaymentTypeToken extends com.google.gson.reflect.TypeToken<PaymentBean> {
        PaymentTypeToken(SelectPayActivity activity) {
        }
    }

    /** Shows the order's payment: number, name, cost, service cost, wallet, what is left to pay, points, the store option. */
    static class PaymentSuccessListener implements com.android.volley.Response.Listener<PaymentBean> {
        private final SelectPayActivity activity;

        PaymentSuccessListener(SelectPayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(PaymentBean bean) {
            // A null answer, or one without an order number, counts as a failure: the network
            // error state shows and the payment section is hidden.
            if (bean == null || StringUtils.isEmpty(bean.getOrderNo())) {
                activity.emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                activity.layoutPayInfo.setVisibility(View.GONE);
                return;
            }
            activity.paymentBean = bean;
            // From here on orderNo is the server's number, which the offline confirmation and
            // onPayEvent use.
            activity.orderNo = bean.getOrderNo();
            activity.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            activity.layoutPayInfo.setVisibility(View.VISIBLE);
            activity.tvPayInfo1Text.setText("订单编号");
            activity.tvPayInfo1.setText(bean.getOrderNo());
            activity.tvPayInfo2Text.setText("订单名称");
            activity.tvPayInfo2.setText(bean.getOrderName());
            activity.tvPayInfo3.setText(PriceFormatter.formatPrice(bean.getOrderCost()));
            activity.tvServiceCost.setText(PriceFormatter.formatPrice(bean.getServiceCost()));
            activity.tvWalletAmount.setText(PriceFormatter.formatPrice(bean.getWalletAmount()));
            activity.tvPayable.setText(PriceFormatter.formatPrice(bean.getPayable()));
            // The points line shows only when gift points are above zero, e.g. 0 hides it and 20
            // shows it with 20 in the text.
            activity.pointsDetailView.setVisibility(bean.getGiftPoint() > 0 ? View.VISIBLE : View.GONE);
            // The field is typed as a plain View, so the text is set only when the layout really
            // holds a TextView there.
            if (activity.pointsDetailView instanceof TextView) {
                ((TextView) activity.pointsDetailView).setText("支付后可获得" + bean.getGiftPoint() + "积分");
            }
            // The offline row appears only when the answer allows offline payment, but its
            // discount text is set either way.
            activity.layoutOffline.setVisibility(bean.isOfflinePay() ? View.VISIBLE : View.GONE);
            activity.tvOfflineDiscount.setText(bean.getOfflineDiscount());
            // From now on the button shows the server's payable amount instead of the intent's
            // realCost.
            activity.realCost = bean.getPayable();
            activity.btnPay.setText(activity.getString(R.string.submit_pay_with_price, PriceFormatter.formatPrice(activity.realCost)));
        }
    }

    static class PaymentErrorListener implements com.android.volley.Response.ErrorListener {
        private final SelectPayActivity activity;

        PaymentErrorListener(SelectPayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Only the error state is shown and the payment section keeps its visibility; a click
            // on the empty layout retries.
            activity.emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /** The empty layout's retry asks for the payment again. */
    static class EmptyLayoutClickListener implements View.OnClickListener {
        private final SelectPayActivity activity;

        EmptyLayoutClickListener(SelectPayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Shows the loading state before the new request, so the user sees progress instead of
            // the old error.
            activity.emptyLayout.setErrorType(EmptyLayout.LOADING);
            activity.requestPaymentInfo(activity.orderId);
        }
    }

    /** Leaves the unpaid order. */
    static class ExitConfirmListener implements View.OnClickListener {
        private final SelectPayActivity activity;

        ExitConfirmListener(SelectPayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Finishing only closes the screen; nothing is done to the order itself here.
            activity.finish();
        }
    }

    /** Stays on the page (the dialog closes itself). */
    static class ExitCancelListener implements View.OnClickListener {
        ExitCancelListener(SelectPayActivity activity) {
        }

        @Override
        public void onClick(View v) {
        }
    }
}
