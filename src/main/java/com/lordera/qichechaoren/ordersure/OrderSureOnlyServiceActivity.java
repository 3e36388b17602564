/*
 * Runs the confirm-and-pay screen for a single service order passed in through the intent. Loading
 * is a chain of network callbacks: pay-type info fixes the promotion, the confirm request returns
 * coupons, the first coupon is picked, and the order submit returns the real price shown on the
 * pay button. Paying is a second chain: a server tip check, an optional tip dialog, a location or
 * GPS step, order confirmation (with an SMS code when required), then Alipay, WeChat or the bocom
 * offline path, ending in onPayEvent. The nested static listeners hold the activity and write its
 * package-visible fields directly.
 */
package com.lordera.qichechaoren.ordersure;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenbedex.android.shell.FMAgent;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qccr.event.OrderStatusEvent;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity2;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.OrderSureServerSubmitBean;
import com.lordera.qichechaoren.order.confirm.widget.CouponListAdapter;
import com.lordera.qichechaoren.ordersure.entity.ConfirmedOrder;
import com.lordera.qichechaoren.framework.oldsupport.ordersure.entity.PaymentTip;
import com.lordera.qichechaoren.ordersure.presenter.OrderSurePresenter;
import com.lordera.qichechaoren.ordersure.presenter.OrderSurePresenterImpl;
import com.lordera.qichechaoren.ordersure.view.OnCouponResultListener;
import com.lordera.qichechaoren.order.payment.view.OrderSureVoiceDialog;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.framework.entity.OrderServiceSureRequestParam;
import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.response.OrderPayTypeResponse;
import com.lordera.qichechaoren.framework.event.RefreshStoreEvent;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.GpsUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog2;
import com.lordera.qichechaoren.framework.widget.dialog.OriginalPaymentDialog;
import com.lordera.qichechaoren.framework.widget.dialog.PaymentTipDialog;
import com.lordera.qichechaoren.framework.widget.dialog.TopDeleteDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单确认页面,就工时等支付
 */
public class OrderSureOnlyServiceActivity extends BaseActivity2 implements View.OnClickListener, OnCouponResultListener {

    /**
     * typeAlipay gives payType its start value 1, which payOrder sends down the Alipay branch. The
     * click handler later stores the literals 1, 6 or 13 directly.
     */
    private final int typeAlipay = 1;
    private final int typeWechat = 2;
    private final int typeBocom = 3;
    /**
     * 支付类型 alipay支付宝支付 wechat微信支付 1 is alipay 6 is wechat
     */
    int payType = typeAlipay;
    /**
     * Set by selectCoupon once the coupon list arrives. pay() does nothing while this is null, so
     * the pay button has no effect until the first coupon, or the empty coupon bean, has been
     * picked.
     */
    private UserCouponBean selectedCoupon;
    /**
     * Created in onCreate with the class's simple name as its argument. It runs the tip check, the
     * order confirmation and the Alipay and WeChat payment requests.
     */
    private OrderSurePresenter orderSurePresenter;
    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;
    @Bind(R.id.ll_preferential)
    LinearLayout ll_preferential;
    @Bind(R.id.ll_good)
    LinearLayout ll_good;
    @Bind(R.id.rl_coupon_info)
    RelativeLayout rlCouponInfo;
    @Bind(R.id.rl_good_name_info)
    RelativeLayout rlGoodNameInfo;
    @Bind(R.id.rl_good_price_info)
    RelativeLayout rlGoodPriceInfo;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.tv_time_limit)
    TextView tvTimeLimit;
    @Bind(R.id.tv_coupon_name)
    TextView tvCouponName;
    @Bind(R.id.tv_good_name)
    TextView tvGoodName;
    @Bind(R.id.tv_good_price)
    TextView tvGoodPrice;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.tv_off_price)
    TextView mTvOffPrice;
    @Bind(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @Bind(R.id.tv_wechat_title)
    TextView mTvWechatTitle;
    @Bind(R.id.tv_wechat_summary)
    TextView mTvWechatSummary;
    @Bind(R.id.tv_alipay_title)
    TextView mTvAliTitle;
    @Bind(R.id.tv_alipay_summary)
    TextView mTvAliSummary;
    @Bind(R.id.pay_bocom_rb)
    RadioButton rb_bocom_pay;
    @Bind(R.id.rl_alipay_pay)
    RelativeLayout rlAlipayPay;
    @Bind(R.id.rl_weixin_pay)
    RelativeLayout rlWeixingPay;
    @Bind(R.id.rl_bocom_pay)
    View rl_bocom_pay;
    @Bind(R.id.tv_bocom_title)
    TextView tv_bocom_title;
    @Bind(R.id.tv_bocom_summary)
    TextView tv_bocom_summary;
    @Bind(R.id.pay_alipay_rb)
    RadioButton rbAlipayPay;
    @Bind(R.id.pay_weixin_rb)
    RadioButton rbWeixingPay;
    /**
     * Filled only by PayRequestSuccessListener, and never empty afterwards. With no coupons it
     * holds one new UserCouponBean, so index 0 always exists for selectCoupon.
     */
    List<UserCouponBean> couponList;

    /**
     * Created on the first coupon tap, together with couponAdapter, and reused for later taps.
     * CouponItemClickListener dismisses it when a row is picked.
     */
    TopDeleteDialog couponDialog;
    CouponListAdapter couponAdapter;
    /**
     * The order returned by a successful confirm. onPayEvent and a retried submitPayment read its
     * id and number, so both need a confirm to have succeeded first.
     */
    ConfirmedOrder confirmedOrder;
    /**是否需要支付*/
    boolean unpaid;
    /**
     * Never null after readOrderExtra, because an empty OrderSureOnlyServiceVo replaces a missing
     * extra. Calls on the object itself therefore do not throw.
     */
    OrderSureOnlyServiceVo orderService;
    /**1 为原价支付*/
    int origPayType;
    /**
     * Set by PayInfoSuccessListener before it starts the coupon request. The no-coupon branch of
     * selectCoupon reads its promotion, and on that path payInfo is always set because the coupon
     * request only starts afterwards.
     */
    OrderPayTypeResponse.PayInffoBean payInfo;
    /**
     * The price shown on the pay button and sent to the tip check. selectCoupon sets it locally,
     * the server's realPrice then replaces it, and updatePayText clamps it to zero.
     */
    double payPrice;
    /**
     * The SMS code from the code dialog. buildPayParam adds it to the confirm request only when it
     * is non-empty.
     */
    String authCode;
    /**选中的优惠券位置*/
    int couponIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into contentContainer before ButterKnife.bind, so the views
        // exist to be bound.
        View.inflate(this, R.layout.ordersureonlyservice_activity, contentContainer);
        // The presenter must exist before any click can reach pay(), which calls it.
        orderSurePresenter = new OrderSurePresenterImpl(OrderSureOnlyServiceActivity.class.getSimpleName());
        ButterKnife.bind(this, contentContainer);
        // readOrderExtra must run before requestPayInfo, because the request reads serverStoreId
        // and the activity id from orderService.
        readOrderExtra();
        requestPayInfo();
        initViews();
        // Shows the goods from the intent straight away, while the pay-info and coupon chain is
        // still in flight. PayInfoSuccessListener draws them again once the promotion is known.
        refreshGoods();
    }

    private void readOrderExtra() {
        // Reads the Parcelable stored under the key orderService. A missing extra gives null and
        // is replaced by an empty object on the next lines.
        orderService = getIntent().getParcelableExtra("orderService");
        if (orderService == null)
            orderService = new OrderSureOnlyServiceVo();
    }

    /**
     * 初始化
     */
    private void initViews() {
        setTitle(R.string.sure_order);
        // This only warns when offline. The requests already queued by requestPayInfo still run
        // and report through their error listeners.
        if (!ApiErrorHandler.isNetworkConnected(this))
            ToastUtils.show(this, getString(R.string.invalid_net_tip));


        // All eight views share this activity's onClick, which tells them apart by id. Each
        // payment row and its radio button fall into the same case.
        for (View view : new View[]{rbAlipayPay, rlAlipayPay, rbWeixingPay, rlWeixingPay, rlCouponInfo, btnPay, rl_bocom_pay, rb_bocom_pay}) view.setOnClickListener(this);
    }

    public void onEvent(OrderStatusEvent orderStatusEvent) {
        // Status 1 reloads the pay info, which restarts the whole pricing chain down to the button
        // price, and redraws the goods. Any other status is ignored.
        if (orderStatusEvent.getStatus() == 1) {
            requestPayInfo();
            refreshGoods();
        }

    }



    final void refreshGoods() {
        bindGoodsInfo();
    }

    /**
     * When the server returns no promotion, the activity id is cleared to 0. bindGoodsInfo then
     * drops the struck-through price, and submitOrder and buildPayParam send promotion id 0. A
     * non-null promotion leaves the id from the intent unchanged.
     */
    private void resetPromotion(OrderPayTypeResponse.Promotion promotion) {
        if (promotion == null) {
            orderService.setActivityId(0);
        }
    }

    private void bindGoodsInfo() {
        // The goods block is hidden only when both the goods name and the store name are empty. If
        // either is set, the block shows, and the name row and price row decide their visibility
        // separately.
        if (TextUtils.isEmpty(orderService.getGoodName()) && TextUtils.isEmpty(orderService.getStoreName())) {
            ll_good.setVisibility(View.GONE);
        } else {
            ll_good.setVisibility(View.VISIBLE);
            rlGoodNameInfo.setVisibility(TextUtils.isEmpty(orderService.getGoodName()) ? View.GONE : View.VISIBLE);
            // A negative offPrice hides the price row. For example, -1 hides it, while 0 still
            // shows it.
            rlGoodPriceInfo.setVisibility(orderService.getOffPrice() < 0 ? View.GONE : View.VISIBLE);
            mTvStoreName.setText(orderService.getStoreName());
            tvGoodName.setText(orderService.getGoodName());
            // Activity id 0 means no promotion: only the offPrice is shown. A non-zero id also
            // shows sprice, struck through, as the former price next to offPrice.
            if (orderService.getActivityId() == 0) {
                mTvOffPrice.setVisibility(View.GONE);
                tvGoodPrice.setText(PriceFormatter.formatPrice(orderService.getOffPrice()));
            } else {
                mTvOffPrice.setVisibility(View.VISIBLE);
                // The strike-through bit is ORed into the existing paint flags, so the other flags
                // already set stay in place.
                mTvOffPrice.getPaint().setFlags(mTvOffPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvOffPrice.setText(getString(R.string.rmb_float, PriceFormatter.formatPrice(orderService.getSprice())));
                tvGoodPrice.setText(PriceFormatter.formatPrice(orderService.getOffPrice()));
            }
        }
    }

    /**
     * Precondition: couponList is loaded and couponIndex is a valid index into it, otherwise get
     * throws. All flags are cleared before the chosen item is marked, so exactly one coupon shows
     * as selected. Both branches end in submitOrder, which asks the server for the real price.
     */
    final void selectCoupon(UserCouponBean coupon, int couponIndex) {
        selectedCoupon = coupon;
        for (UserCouponBean item : couponList)
            item.setSelected(false);
        couponList.get(couponIndex).setSelected(true);
        // A coupon with id 0 takes the else branch, the no-coupon path.
        if (selectedCoupon != null && selectedCoupon.getId() != 0) {
            tvCouponName.setText(selectedCoupon.getName());
            if (selectedCoupon.getNewMoney() == 1) {
                tvTimeLimit.setText(PriceFormatter.formatPrice(selectedCoupon.getNewMoney() - orderService.getOffPrice()));
            } else {
                tvTimeLimit.setText(PriceFormatter.formatPrice(selectedCoupon.getNewMoney()));
            }
            submitOrder();
        } else {
            // Without a coupon, the local price is sprice when the server sent no promotion, and
            // offPrice when it did. For example, sprice 100 and offPrice 80 with a promotion gives
            // 80, until SubmitSuccessListener replaces it.
            if (payInfo.getPromotion() == null) {
                payPrice = orderService.getSprice();
            } else {
                payPrice = orderService.getOffPrice();
            }
            tvCouponName.setText(R.string.no_coupon);
            tvTimeLimit.setText("");
            submitOrder();
        }
    }


    final void updatePayText() {
        // The field itself is clamped, so a later pay() also sends 0. The cast to long then drops
        // any fraction: for example, -5 becomes 0, and 1999.9 is formatted as 1999.
        if (payPrice < 0)
            payPrice = 0;
        btnPay.setText(getString(R.string.confirm_pay, PriceFormatter.formatPrice((long) payPrice)));
    }

    @Override
    public void onBackPressed() {
        // unpaid becomes true only once PaymentCallback has placed an order. Before that, back
        // leaves at once without a dialog.
        if (unpaid)
            showExitDialog();
        else
            super.onBackPressed();
    }

    private void showExitDialog() {
        ConfirmDialog2 dialog = ConfirmDialog2.create(context);
        dialog.setTitleText("提示");
        dialog.setContentText("订单还未支付,确认退出么?");
        dialog.setAffirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass's onBackPressed directly rather than this override.
                // Confirming therefore leaves the screen instead of opening the dialog again.
                OrderSureOnlyServiceActivity.super.onBackPressed();
            }
        });

        dialog.show();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, for example from the location settings, so a button
        // left disabled by a pending step becomes usable again.
        super.onResume();
        // 重置按钮状态
        setPayButtonEnabled(true);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent before the id switch handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_pay:
                StatisticsUtils.onEvent(this, "ZBShop_detail155_buy", null, 0);
                // A tap on the pay button always starts from promotional pricing. origPayType only
                // becomes 1 through the original-price dialog or the GPS dialog.
                origPayType = 0;
                pay();
                break;
            case R.id.rl_weixin_pay:
            case R.id.pay_weixin_rb:
                StatisticsUtils.onEvent(context, "ZBShop_detail155_buy_wechat_pay", null, 0);
                // The three radio buttons are kept mutually exclusive by hand: each payment case
                // checks its own button and unchecks the other two.
                rb_bocom_pay.setChecked(false);
                rbAlipayPay.setChecked(false);
                rbWeixingPay.setChecked(true);
                payType = 6;
                break;
            case R.id.rl_alipay_pay:
            case R.id.pay_alipay_rb:
                StatisticsUtils.onEvent(context, "ZBShop_detail155_buy_Alipay", null, 0);
                rb_bocom_pay.setChecked(false);
                rbAlipayPay.setChecked(true);
                rbWeixingPay.setChecked(false);
                payType = 1;
                break;
            case R.id.rl_coupon_info:
                StatisticsUtils.onEvent(this, "ZBShop_detail155_buy_change_coupon", null, 0);
                // The sheet only opens once coupons have loaded. After loading the list holds at
                // least one entry, so this check only fails before PayRequestSuccessListener has
                // run.
                if (couponList != null && couponList.size() > 0) {
                    if (couponDialog == null) {
                        couponDialog = new TopDeleteDialog(this);
                        couponAdapter = new CouponListAdapter(this);
                        couponAdapter.setOnItemClickListener(new CouponItemClickListener(this));
                    }
                    // The adapter is refilled on every open, so its rows follow the current
                    // couponList, including the selection flags set by selectCoupon.
                    couponAdapter.clear();
                    couponAdapter.addAll(couponList);
                    showCouponList();
                }
                break;
            case R.id.pay_bocom_rb:
            case R.id.rl_bocom_pay:
                rbWeixingPay.setChecked(false);
                rbAlipayPay.setChecked(false);
                rb_bocom_pay.setChecked(true);
                // 13 routes payOrder to the bocom offline branch. This case sends no statistics
                // event, unlike the other two payment cases.
                payType = 13;
                break;
            default:
                break;
        }
    }

    private void requestPayInfo() {
        // Clears the Alipay and WeChat radios before the reload. The bocom radio is left as it is.
        if (rbAlipayPay != null) {
            rbAlipayPay.setChecked(false);
        }

        if (rbWeixingPay != null) {
            rbWeixingPay.setChecked(false);
        }

        // Posts serverStoreId and promotionId to PAY_TYPE_INFO. PayInfoSuccessListener continues
        // the loading chain from the response.
        Map<String, String> params = new HashMap<>();
        params.put("serverStoreId", String.valueOf(orderService.getServerStoreId()));
        params.put("promotionId", String.valueOf(orderService.getActivityId()));
        GsonRequest request
                = new GsonRequest<>(1, ApiUrls.PAY_TYPE_INFO, params, new PayInfoTypeToken(this).getType(),
                        new PayInfoSuccessListener(this), new PayInfoErrorListener(this));
        // With this tag, onDestroy can cancel the request through cancelAll when the screen
        // closes, so its listeners do not run on a destroyed activity.
        request.setTag(OrderSureOnlyServiceActivity.class.getSimpleName());
        QicheChaorenApplication.appService.add(request);


    }


    /**
     * Posts a confirm preview to SERVICE_ORDER_CONFIRM with status 1 and type 3, to fetch the
     * user's coupons. The body is buildPayParam(null): the current pay parameters without a
     * location. totalMoney is offPrice when a promotion exists and sprice otherwise; for example,
     * 80 rather than 100.
     */
    private void requestPayment(OrderPayTypeResponse.Promotion promotion) {
        if (orderService != null) {
            OrderServiceSureRequestParam param = buildPayParam(null);
            Map<String, String> params = new HashMap<>();
            params.put("status", String.valueOf(1));
            params.put("serverId", String.valueOf(orderService.getServerId()));
            params.put("type", "3");
            params.put("storeId", String.valueOf(orderService.getStoreId()));
            if (promotion != null) {
                params.put("totalMoney", String.valueOf(orderService.getOffPrice()));
                // isUseCoupon is forwarded only when there is a promotion. Without one the key is
                // omitted entirely.
                params.put("isUseCoupon", String.valueOf(promotion.getIsUseCoupon()));
            } else {
                params.put("totalMoney", String.valueOf(orderService.getSprice()));
            }
            // CacheUtils.getCurrentCity must return a city here, because its id is read without a
            // null check.
            params.put("cityId", String.valueOf(CacheUtils.getCurrentCity(this).getId()));
            params.put("body", JsonUtils.toJson(param));
            GsonRequest request = new GsonRequest<>(1, ApiUrls.SERVICE_ORDER_CONFIRM, params,
                    new PayRequestTypeToken(this).getType(), new PayRequestSuccessListener(this),
                    new PayRequestErrorListener(this));
            request.setTag(OrderSureOnlyServiceActivity.class.getSimpleName());
            QicheChaorenApplication.appService.add(request);
        }
    }

    private void submitOrder() {
        // Builds an order for the single service, carrying the selected coupon when there is one,
        // plus the pay type, store and city. It is posted as JSON under body to ORDER_SUBMIT_NEW.
        OrderSubmitNewRequest request = new OrderSubmitNewRequest();
        if (selectedCoupon != null) {
            request.setCouponId(selectedCoupon.getId());
        }
        request.setPayType(payType);
        request.setStoreId(orderService.getStoreId());
        ArrayList<OrderSureServerSubmitBean> list = new ArrayList<>();
        OrderSureServerSubmitBean orderSureServerSubmitBean = new OrderSureServerSubmitBean();
        // getServerId is a string parsed as a long. A non-numeric id throws NumberFormatException
        // here, and again in buildPayParam.
        orderSureServerSubmitBean.setServerId(Long.parseLong(orderService.getServerId()));
        orderSureServerSubmitBean.setPromotionId(orderService.getActivityId());
        orderSureServerSubmitBean.setServerProductId(
                String.valueOf(orderService.getProductId()));
        list.add(orderSureServerSubmitBean);
        request.setServerOrderReqList(list);
        request.setCityId(String.valueOf(CacheUtils.getCurrentCity(this).getId()));

        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        params.put("body", gson.toJson(request));
        // The loading overlay shown here is dismissed by SubmitSuccessListener or
        // SubmitErrorListener, whichever one runs.
        LoadingHelper.getInstance().show(this);
        GsonRequest req = new GsonRequest<>(1, ApiUrls.ORDER_SUBMIT_NEW, params,
                new SubmitTypeToken(this).getType(), new SubmitSuccessListener(this), new SubmitErrorListener(this));
        req.setTag(OrderSureOnlyServiceActivity.class.getSimpleName());
        QicheChaorenApplication.appService.add(req);
    }

    private void pay() {
        // Needs a selected coupon as well as the order, so the button does nothing until the
        // coupon chain has run. The button is disabled first to block repeat taps; the tip, dialog
        // and confirm callbacks re-enable it on failure or cancel.
        if (orderService != null && selectedCoupon != null) {
            setPayButtonEnabled(false);
            // The tip check sends the current payPrice, coupon id and off type, plus the service
            // and promotion type. PayCallback receives the answer.
            orderSurePresenter.checkPaymentTip(orderService.getStoreId(), payPrice, selectedCoupon.getId(),
                    orderService.getServerId(), orderService.getPromotionType(), selectedCoupon.getOffType(),
                    new PayCallback(this));
        }
    }

    private void showPaymentTip(final PaymentTip tipPrice) {
        String title = "";
        String msg = "";

        // With no subContent, the dialog shows the tip's title and content. With a subContent, the
        // content becomes the title and the subContent becomes the message.
        if (TextUtils.isEmpty(tipPrice.getSubContent())) {
            title = tipPrice.getTitle();
            msg = tipPrice.getContent();
        } else {
            title = tipPrice.getContent();
            msg = tipPrice.getSubContent();
        }

        PaymentTipDialog dialog = new PaymentTipDialog(title, msg, tipPrice.needValidate());
        dialog.setOnPayListener(new PaymentTipConfirmListener(this));
        dialog.setOnCancelPayListener(new PaymentTipCancelListener(this));
        FragmentManager fmg = getSupportFragmentManager();
        // A support DialogFragment is shown through VdsAgent.showDialogFragment; anything else is
        // shown through its own show. The same tag is used in both cases.
        if (!(dialog instanceof android.support.v4.app.DialogFragment)) {
            dialog.show(fmg, "paymentTipDialog");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fmg, "paymentTipDialog");
        }
    }

    public void ensureLocation() {
        // With GPS on, a location is always requested first. With GPS off, origPayType 1 submits
        // at once without a location, while origPayType 0 opens the GPS dialog.
        if (!GpsUtils.isGpsEnabled(this)) {
            //org price no need location
            if (origPayType == 1) {
                OrderServiceSureRequestParam param = buildPayParam(null);
                submitPayment(param);
            } else {
                showGpsDialog();
            }
        } else {
            requestLocation();
        }
    }

    public void requestLocation() {
        // Shows the loading overlay, which LocationCallback dismisses once a location arrives,
        // just before it submits.
        LoadingHelper.getInstance().show(context);
        LocationHelper.getInstance(this).requestLocation(new LocationCallback(this));
    }

    private OrderServiceSureRequestParam buildPayParam(Location location) {
        OrderServiceSureRequestParam param = new OrderServiceSureRequestParam();

        // Assembles the confirm parameters from the current state: origPayType, payType, store,
        // the coupon id when non-zero, authCode when set, the single service entry, the location
        // when given, and the FMAgent black box.
        param.setOrigPay(origPayType);
        param.setPayType(payType);
        param.setPromotionType(String.valueOf(orderService.getPromotionType()));
        param.setStoreId(orderService.getStoreId());

        if (selectedCoupon != null && selectedCoupon.getId() != 0) {
            param.setCouponId((int) selectedCoupon.getId());
        }
        if (!TextUtils.isEmpty(authCode)) {
            param.setAuthCode(authCode);
        }
        param.setWxChannel("APP");

        OrderSureServerSubmitBean serverOrderBean = new OrderSureServerSubmitBean();
        serverOrderBean.setServerId(Long.parseLong(orderService.getServerId()));
        // The promotion id is attached only when origPayType is 0. An original-price payment is
        // therefore confirmed without the promotion.
        if (origPayType == 0) {
            serverOrderBean.setPromotionId(orderService.getActivityId());
        }
        serverOrderBean.setPromotionType(String.valueOf(orderService.getPromotionType()));
        serverOrderBean.setServerProductId(String.valueOf(orderService.getServerStoreId()));

        List<OrderSureServerSubmitBean> serverOrderBeens = new ArrayList<>();
        serverOrderBeens.add(serverOrderBean);

        param.setServerOrderReqList(serverOrderBeens);

        if (location != null) {
            // Coordinates are sent as decimal strings built by string concatenation.
            param.setLat(location.getLatitude() + "");
            param.setLon(location.getLongitude() + "");
        }
        param.setBlackBox(FMAgent.onEvent(this));

        param.setPromotionType(String.valueOf(orderService.getPromotionType()));

        return param;
    }

    private void submitPayment(OrderServiceSureRequestParam param) {
        // Before any order exists unpaid is false, so isPaid() is true and the order is confirmed.
        // Once PaymentCallback has placed an order unpaid is true, and a retry pays the existing
        // confirmedOrder instead of placing another.
        setPayButtonEnabled(false);
        if (isPaid()) {
            orderSurePresenter.confirmOrder(param, new PaymentCallback(this));
        } else {
            payOrder(confirmedOrder.getOrderId(), confirmedOrder.getOrderNo());
        }
    }

    private boolean isPaid() {
        return !unpaid;
    }

    final void showOriginalPriceDialog() {
        // Offers to pay sprice without the promotion after the server refused the promotional
        // confirm. Confirm sets origPayType to 1 and goes back through ensureLocation; cancel only
        // re-enables the button.
        String message = getString(R.string.quit_admit_origprice);
        OriginalPaymentDialog dialog = new OriginalPaymentDialog(message, orderService.getSprice());
        dialog.setOnPayWithOriginalPriceListener(new OriginalPaymentConfirmListener(this));
        dialog.setOnCancelPayListener(new OriginalPaymentCancelListener(this));
        FragmentManager fmg = getSupportFragmentManager();
        if (!(dialog instanceof android.support.v4.app.DialogFragment)) {
            dialog.show(fmg, "originalPrice");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fmg, "originalPrice");
        }
    }

    /**
     * 显示GPS对话框
     */
    private void showGpsDialog() {
        // Reuses OriginalPaymentDialog with the GPS message. Confirm pays at the original price
        // without a location; cancel opens the location settings.
        String message = getString(R.string.quit_admit_gps);
        OriginalPaymentDialog dialog = new OriginalPaymentDialog(message, orderService.getSprice());
        dialog.setOnPayWithOriginalPriceListener(new GpsDialogConfirmListener(this));
        dialog.setOnCancelPayListener(new GpsDialogCancelListener(this));
        FragmentManager fmg = getSupportFragmentManager();
        if (!(dialog instanceof android.support.v4.app.DialogFragment)) {
            dialog.show(fmg, "unGPSDialog");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fmg, "unGPSDialog");
        }
    }

    final void showVoiceDialog() {
        // VoiceCodeSender serves the dialog's code requests. The listener is attached after show,
        // and a typed code goes back through ensureLocation with authCode filled in.
        OrderSureVoiceDialog dialog = OrderSureVoiceDialog.create(new VoiceCodeSender(this));

        dialog.show(this);
        dialog.setListener(new VoiceDialogCallback(this));

    }

    private void payOrder(long orderId, String orderNo) {
        // The button is disabled again here, because this is also reached directly from
        // submitPayment on a retry.
        setPayButtonEnabled(false);

        // 1 asks the presenter for Alipay data and 6 asks for WeChat data. 13 re-enables the
        // button and hands the order number to confirmOfflinePay, with an empty third argument.
        switch (payType) {
            case 1: // alipay
                orderSurePresenter.requestAlipay(orderId, new PayByIdSuccessListener(this));
                break;
            case 6: // wechat
                orderSurePresenter.requestWechatPay(orderId, new PayByIdErrorListener(this));
                break;
            case 13: // pay_bocom_rb
                //entrance BOCOM
                setPayButtonEnabled(true);
                confirmOfflinePay(orderNo, payType, "");
                break;
        }
    }

    @Override
    protected void onPayEvent(int requestCode, int errCode) {
        // errCode 0 posts RefreshStoreEvent, then opens the validation page if the confirmed order
        // needs validation, or its detail page otherwise, and closes this screen. -1 and -2 only
        // re-enable the button; other codes change nothing.
        switch (errCode) {
            case 0: // PAY SUCCESS
                EventBus.getDefault().post(new RefreshStoreEvent());
                // Needs confirmedOrder, which PaymentCallback stores before any payment starts.
                if (confirmedOrder.needValidation()) {
                    OrderNavigator.openOrderValidation(context, confirmedOrder.getOrderId(), confirmedOrder.getOrderNo());
                } else {
                    OrderNavigator.openOrderDetail(context, confirmedOrder.getOrderId(), confirmedOrder.getOrderNo(), true, true);
                }
                finish();
                break;
            case -1:
            case -2:
                setPayButtonEnabled(true);
                break;
        }
    }

    private void setPayButtonEnabled(boolean isEnabled) {
        // Both clickable and enabled are set, so the button both looks disabled and ignores taps.
        btnPay.setClickable(isEnabled);
        btnPay.setEnabled(isEnabled);
    }

    @Override
    public void onCouponSelected(UserCouponBean coupon, int position) {
        // The position is kept in couponIndex before selectCoupon marks that item and reprices the
        // order.
        selectedCoupon = coupon;
        couponIndex = position;
        selectCoupon(selectedCoupon, position);
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with the class's simple name before teardown, so their
        // listeners, which hold this activity, are not called afterwards.
        QicheChaorenApplication.appService.cancelAll(OrderSureOnlyServiceActivity.class.getSimpleName());
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 1000 is the request code GpsDialogCancelListener uses for the location settings. On
            // return a location is requested whatever the result code; other request codes are
            // ignored.
            case 1000:
                requestLocation();
                break;
            default:
                break;
        }
    }

    // ////////////////////////////////////////////////////////////////////
    // the page's listeners and callbacks
    // ////////////////////////////////////////////////////////////////////

    private android.support.v7.widget.RecyclerView couponListView;

    /** The coupon sheet: the user's coupons for the service, a row picks one. */
    private void showCouponList() {
        // The list is built once, with a vertical LinearLayoutManager, and attached to
        // couponDialog. Later opens reuse it, and the adapter refill in onClick updates its rows.
        if (couponListView == null) {
            couponListView = new android.support.v7.widget.RecyclerView(this);
            couponListView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));
            couponListView.setAdapter(couponAdapter);
            couponDialog.setCustomView(couponListView);
        }
        couponDialog.show();
    }

    static class PayInfoTypeToken extends com.google.gson.reflect.TypeToken<OrderPayTypeResponse> {
        /**
         * The argument is ignored. The subclass only captures OrderPayTypeResponse as the generic
         * type that GsonRequest parses into.
         */
        PayInfoTypeToken(OrderSureOnlyServiceActivity activity) {
        }
    }

    /** The service's pay information: its promotion, then its coupons. */
    static class PayInfoSuccessListener implements com.android.volley.Response.Listener<OrderPayTypeResponse> {
        private final OrderSureOnlyServiceActivity activity;

        PayInfoSuccessListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(OrderPayTypeResponse response) {
            // A null response, a non-zero code or missing info stops the chain with a toast. The
            // server message is shown unless the response itself is null.
            if (response == null || response.getCode() != 0 || response.getInfo() == null) {
                ToastUtils.show(activity, response == null ? activity.getString(R.string.invalid_net_tip) : response.getMsg());
                return;
            }
            // Order matters here. payInfo must be set before requestPayment, because the coupon
            // callback's selectCoupon may read its promotion. resetPromotion runs before
            // refreshGoods, so the goods view reflects a dropped promotion.
            activity.payInfo = response.getInfo();
            activity.resetPromotion(activity.payInfo.getPromotion());
            activity.refreshGoods();
            activity.requestPayment(activity.payInfo.getPromotion());
        }
    }

    static class PayInfoErrorListener implements com.android.volley.Response.ErrorListener {
        private final OrderSureOnlyServiceActivity activity;

        PayInfoErrorListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Only a toast: nothing is retried, and until a later reload the coupon chain never
            // runs, so pay() stays inert.
            ToastUtils.show(activity, activity.getString(R.string.invalid_net_tip));
        }
    }

    static class PayRequestTypeToken extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.framework.entity.TwlResponse<com.google.gson.JsonObject>> {
        /**
         * Captures the wrapped JsonObject type for the confirm preview. The argument is ignored.
         */
        PayRequestTypeToken(OrderSureOnlyServiceActivity activity) {
        }
    }

    /**
     * The user's coupons for the service: the first is picked (without any, a coupon of id 0
     * stands for none), which prices the order.
     */
    static class PayRequestSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.framework.entity.TwlResponse<com.google.gson.JsonObject>> {
        private final OrderSureOnlyServiceActivity activity;

        PayRequestSuccessListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.framework.entity.TwlResponse<com.google.gson.JsonObject> response) {
            List<UserCouponBean> coupons = null;
            // Coupons are read from the coupons array in info. A null response, an error code,
            // missing info or a missing key all leave coupons null.
            if (response != null && response.getCode() == 0 && response.getInfo() != null && response.getInfo().has("coupons")) {
                coupons = new Gson().fromJson(response.getInfo().get("coupons"),
                        new com.google.gson.reflect.TypeToken<List<UserCouponBean>>() {
                        }.getType());
            }
            activity.couponList = new ArrayList<>();
            // For example, an empty coupons array gives a one-item list holding a new
            // UserCouponBean. selectCoupon(…, 0) then still runs and prices the order without a
            // coupon.
            if (coupons == null || coupons.isEmpty()) {
                activity.couponList.add(new UserCouponBean());
            } else {
                activity.couponList.addAll(coupons);
            }
            activity.couponIndex = 0;
            // couponIndex is reset and the first entry picked on every load, so a reload drops the
            // user's earlier choice.
            activity.selectCoupon(activity.couponList.get(0), 0);
        }
    }

    static class PayRequestErrorListener implements com.android.volley.Response.ErrorListener {
        private final OrderSureOnlyServiceActivity activity;

        PayRequestErrorListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // The coupon list and the button price stay as they were before this failure.
            ToastUtils.show(activity, activity.getString(R.string.invalid_net_tip));
        }
    }

    static class SubmitTypeToken extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.framework.entity.TwlResponse<com.google.gson.JsonObject>> {
        SubmitTypeToken(OrderSureOnlyServiceActivity activity) {
        }
    }

    /** The order priced with the coupon: what the pay button asks (cents). */
    static class SubmitSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.framework.entity.TwlResponse<com.google.gson.JsonObject>> {
        private final OrderSureOnlyServiceActivity activity;

        SubmitSuccessListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.framework.entity.TwlResponse<com.google.gson.JsonObject> response) {
            // The overlay is dismissed before any check, so it closes on both success and failure.
            LoadingHelper.getInstance().dismiss();
            // A response without realPrice counts as a failure too, and the button keeps its
            // previous price.
            if (response == null || response.getCode() != 0 || response.getInfo() == null || !response.getInfo().has("realPrice")) {
                ToastUtils.show(activity, response == null ? activity.getString(R.string.invalid_net_tip) : response.getMsg());
                return;
            }
            // realPrice replaces the local price that selectCoupon set, then goes through the same
            // clamping and formatting.
            activity.payPrice = response.getInfo().get("realPrice").getAsLong();
            activity.updatePayText();
        }
    }

    static class SubmitErrorListener implements com.android.volley.Response.ErrorListener {
        private final OrderSureOnlyServiceActivity activity;

        SubmitErrorListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Dismisses the overlay submitOrder showed; the button keeps its previous price.
            LoadingHelper.getInstance().dismiss();
            ToastUtils.show(activity, activity.getString(R.string.invalid_net_tip));
        }
    }

    /** The hint before paying: shown when the server opens it, else the payment goes on. */
    static class PayCallback implements OrderSurePresenter.TipCallback {
        private final OrderSureOnlyServiceActivity activity;

        PayCallback(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTip(PaymentTip tip) {
            // An open tip is shown and waits for the user. Otherwise the flow goes straight to the
            // location step.
            if (tip.isOpen()) {
                activity.showPaymentTip(tip);
            } else {
                activity.ensureLocation();
            }
        }

        @Override
        public void onFailed(String message) {
            // A failed check shows its message and re-enables the button that pay() disabled.
            ToastUtils.show(activity, message);
            activity.setPayButtonEnabled(true);
        }
    }

    static class PaymentTipConfirmListener implements View.OnClickListener {
        private final OrderSureOnlyServiceActivity activity;

        PaymentTipConfirmListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Continues the payment with origPayType unchanged, so a promotional payment stays
            // promotional.
            activity.ensureLocation();
        }
    }

    static class PaymentTipCancelListener implements View.OnClickListener {
        private final OrderSureOnlyServiceActivity activity;

        PaymentTipCancelListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Cancelling the tip only re-enables the button; nothing was sent yet.
            activity.setPayButtonEnabled(true);
        }
    }

    /** 原价支付: the service is paid at its price without the promotion. */
    static class OriginalPaymentConfirmListener implements View.OnClickListener {
        private final OrderSureOnlyServiceActivity activity;

        OriginalPaymentConfirmListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Setting origPayType to 1 before ensureLocation means GPS being off no longer blocks
            // the payment, and buildPayParam then omits the promotion id.
            activity.origPayType = 1;
            activity.ensureLocation();
        }
    }

    static class OriginalPaymentCancelListener implements View.OnClickListener {
        private final OrderSureOnlyServiceActivity activity;

        OriginalPaymentCancelListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The promotion stays in effect; the user can tap pay again to retry.
            activity.setPayButtonEnabled(true);
        }
    }

    /** Location off: paying at the original price needs no location. */
    static class GpsDialogConfirmListener implements View.OnClickListener {
        private final OrderSureOnlyServiceActivity activity;

        GpsDialogConfirmListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // origPayType is set before buildPayParam, so the parameters carry origPay 1, no
            // promotion id and no location.
            activity.origPayType = 1;
            activity.submitPayment(activity.buildPayParam(null));
        }
    }

    /** Location off, the promotion kept: the system's location settings, the location asked on return (1000). */
    static class GpsDialogCancelListener implements View.OnClickListener {
        private final OrderSureOnlyServiceActivity activity;

        GpsDialogCancelListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.setPayButtonEnabled(true);
            activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1000);
        }
    }

    static class LocationCallback implements LocationHelper.LocationCallback {
        private final OrderSureOnlyServiceActivity activity;

        LocationCallback(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void queryLocationSuccess(Location location) {
            // Dismisses the overlay requestLocation showed, then submits with the coordinates.
            LoadingHelper.getInstance().dismiss();
            activity.submitPayment(activity.buildPayParam(location));
        }
    }

    /**
     * The placed order: paid with the chosen channel, or an SMS code first when it needs one. A
     * promotion the server refuses may be given up for the original price.
     */
    static class PaymentCallback implements OrderSurePresenter.ConfirmCallback {
        private final OrderSureOnlyServiceActivity activity;

        PaymentCallback(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirmed(ConfirmedOrder order) {
            // An order that needs validation is not stored. The button is re-enabled and the code
            // dialog opens, and the confirm is repeated with the code through ensureLocation.
            if (order.needValidation()) {
                activity.setPayButtonEnabled(true);
                activity.showVoiceDialog();
                return;
            }
            // The order is stored and unpaid set before payOrder, so back asks for confirmation
            // and a retry through submitPayment pays this order.
            activity.confirmedOrder = order;
            activity.unpaid = true;
            activity.payOrder(order.getOrderId(), order.getOrderNo());
        }

        @Override
        public void onFailed(String message) {
            activity.setPayButtonEnabled(true);
            // The original-price offer appears only for a non-null message, a promotional attempt
            // (origPayType 0) and a non-zero activity id. For example, activity id 0 shows the
            // message as a toast instead.
            if (message != null && activity.origPayType == 0 && activity.orderService.getActivityId() != 0) {
                activity.showOriginalPriceDialog();
            } else {
                ToastUtils.show(activity, message);
            }
        }
    }

    /** The SMS code typed: the order is placed again with it. */
    static class VoiceDialogCallback implements OrderSureVoiceDialog.OnGetCodeBtnListener {
        private final OrderSureOnlyServiceActivity activity;

        VoiceDialogCallback(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(String code) {
            // The code is stored before ensureLocation, so buildPayParam adds it to the repeated
            // confirm.
            activity.authCode = code;
            activity.ensureLocation();
        }

        @Override
        public void onClose() {
            activity.setPayButtonEnabled(true);
        }
    }

    /** The code dialog's 获取验证码: an SMS code to the signed-in user's phone. */
    static class VoiceCodeSender implements com.lordera.qichechaoren.order.payment.presenter.ICashierDeskPresenter {
        private final OrderSureOnlyServiceActivity activity;

        VoiceCodeSender(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beginSendValidateCode() {
            // Requests an SMS code, sending getUserName() as the phone with type 1. Success needs
            // no action; a failure message is shown as a toast.
            Map<String, String> params = new HashMap<>();
            params.put("phone", QicheChaorenApplication.getInstance().getUserName());
            params.put("type", "1");
            com.lordera.qichechaoren.util.HttpClient.getInstance(activity).request(ApiUrls.SEND_AUTH_CODE, params,
                    new com.lordera.qichechaoren.util.HttpClient.Callback() {
                        @Override
                        public void onSuccess(com.google.gson.JsonElement answer) {
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtils.show(activity, message);
                        }
                    });
        }

        @Override
        public void setAuthCode(String authCode) {
            // Stores a code the dialog hands over, the same field VoiceDialogCallback fills.
            activity.authCode = authCode;
        }

        // the cashier's other steps are this page's own
        @Override public void beginLoadCashierDesk() { }
        @Override public void setShowPrice() { }
        @Override public void beginCancelPay() { }
        @Override public void beginChooseCoupon() { }
        @Override public void init() { }
        @Override public void beginPay(com.lordera.qichechaoren.framework.entity.PaymentType paymentType) { }
        @Override public void payByBocom(String code, String msgContent) { }
        @Override public void beginSendBocomCode(boolean isReSend) { }
        @Override public void setOriginalPayment(boolean paymentType) { }
        @Override public void setCurrentPlatform(com.lordera.qichechaoren.framework.entity.PaymentType type) { }
        @Override public void beginSubmitOrder() { }
        /**
         * Reports whether a confirm has already stored an order.
         */
        @Override public boolean hasOrdered() { return activity.confirmedOrder != null; }
        @Override public void chosenCoupon(UserCouponBean bean) { }
    }

    /** Alipay's payment of the placed order, handed to the Alipay platform. */
    static class PayByIdSuccessListener implements com.lordera.qichechaoren.util.HttpClient.Callback {
        private final OrderSureOnlyServiceActivity activity;

        PayByIdSuccessListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            // The answer is parsed and paid by the shared static pay, using an Alipay platform
            // built on this activity.
            pay(activity, new com.lordera.qichechaoren.framework.oldsupport.pay.platform.AliPayPlatform(activity, activity), answer);
        }

        @Override
        public void onFailure(String message) {
            // The message goes to the activity's onError; the button state is not changed here.
            activity.onError(message);
        }
    }

    /** WeChat's payment of the placed order, handed to the WeChat platform. */
    static class PayByIdErrorListener implements com.lordera.qichechaoren.util.HttpClient.Callback {
        private final OrderSureOnlyServiceActivity activity;

        PayByIdErrorListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            // The answer is parsed and paid by the shared static pay, using a WeChat platform
            // built on this activity.
            pay(activity, new com.lordera.qichechaoren.framework.oldsupport.pay.platform.WechatPayPlatform(activity, activity), answer);
        }

        @Override
        public void onFailure(String message) {
            activity.onError(message);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static void pay(OrderSureOnlyServiceActivity activity, com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform platform,
                    com.google.gson.JsonElement answer) {
        // Parses the answer into the platform's own response type. A null result or a non-zero
        // code goes to onError, with a null message when nothing was parsed. Otherwise the
        // platform receives the parsed payment.
        com.lordera.qichechaoren.framework.entity.TwlResponse payment = new Gson().fromJson(answer, platform.getTypeToken());
        if (payment == null || payment.getCode() != 0) {
            activity.onError(payment == null ? null : payment.getMsg());
            return;
        }
        platform.pay(payment);
    }

    /** A row of the coupon sheet: that coupon is picked and the sheet closes. */
    static class CouponItemClickListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
        private final OrderSureOnlyServiceActivity activity;

        CouponItemClickListener(OrderSureOnlyServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(int position) {
            // position indexes couponList directly, because the adapter was filled from that list,
            // in the same order, when the sheet opened.
            activity.couponDialog.dismiss();
            activity.onCouponSelected(activity.couponList.get(position), position);
        }
    }
}
