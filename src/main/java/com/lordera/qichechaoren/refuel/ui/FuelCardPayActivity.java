/*
 * Runs the checkout screen for a fuel-card recharge. It loads the recharge using the rechargeId
 * and rightsPackageId extras and shows the item, any promotion and the coupon. It then fetches pay
 * info, whose amount minus the chosen platform's discount becomes the pay button's label. Payment
 * types come from the loaded result; a phone-card entry reported by the UnionPay SDK is inserted
 * before each type tagged 8, and the list is drawn as a checkable group whose first entry starts
 * selected. Pressing pay routes on the selected tag either to a platform object passed to
 * payRecharge or, for tag 13, to an SMS-code flow through the order module and a verification
 * dialog. Results return through onPayResult, and a confirm token can arrive as a TextEvent on the
 * EventBus, which is registered for the activity's whole life.
 */
package com.lordera.qichechaoren.refuel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanbedex.vcbutton.CountdownButton;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.coupon.ui.CouponPickerPopup;
import com.lordera.qichechaoren.framework.entity.PaymentType;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.IntentEvent;
import com.lordera.qichechaoren.framework.event.TextEvent;
import com.lordera.qichechaoren.framework.oldsupport.pay.model.bean.CommonResult;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.AliPayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.BocomPayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.UnionPayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.UnionSePayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.WechatPayPlatform;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.framework.widget.EmptyLayout;
import com.lordera.qichechaoren.framework.widget.PaymentPlatformGroup;
import com.lordera.qichechaoren.framework.widget.PaymentPlatformView;
import com.lordera.qichechaoren.framework.widget.dialog.HintDialog;
import com.lordera.qichechaoren.refuel.R;
import com.lordera.qichechaoren.refuel.data.model.RechargePayInfo;
import com.lordera.qichechaoren.refuel.entity.FuelRechargeResult;
import com.lordera.qichechaoren.refuel.remote.RefuelDataSource;
import com.lordera.qichechaoren.refuel.remote.RefuelRemoteDataSource;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener for the pay button and coupon entry, as the coupon picker's
 * listener, and as both constructor arguments of every payment platform it creates, so platform
 * outcomes come back to onPayResult.
 */
public class FuelCardPayActivity extends BaseActivity implements View.OnClickListener, CouponPickerPopup.OnCouponPickedListener, PaymentPlatform.PayCallback {
    LinearLayout goodsLayout;

    TextView goodsName;

    TextView goodsPrice;

    LinearLayout discountLayout;

    RelativeLayout couponLayout;
    TextView couponTitle;
    TextView couponEconomize;
    View couponEntry;
    TextView couponName;
    TextView couponDeadline;

    EmptyLayout emptyLayout;

    Button payButton;

    private View rootView;

    private RefuelDataSource fuelRechargeModel;

    /**
     * Starts as an empty result; loadRechargeResult overwrites it with the response info, which
     * can be null, and in that case the error layout is shown instead of the goods rows.
     */
    private FuelRechargeResult rechargeResult = new FuelRechargeResult();

    private long rechargeId;

    private long rightsPackageId;

    /**
     * Index of the chosen coupon in rechargeResult's coupon list, handed back to the picker so it
     * reopens at the current choice.
     */
    private int couponPosition;

    /**
     * Kept non-null by setSelectedCoupon, which swaps a null pick for an empty bean;
     * refreshCouponView treats an id of 0 as no coupon, and the pay calls send this bean's id.
     */
    private UserCouponBean selectedCoupon = new UserCouponBean();

    private HttpRequestProxy requestProxy;

    /**
     * Pay info for the current coupon, null until the first pay-info response; while null the
     * price label is not updated and both order-module payment calls return at once.
     */
    private RechargePayInfo payInfo;

    private DecimalFormat format = new DecimalFormat("0.##");

    // payment
    private View paymentTitleLayout;
    private PaymentPlatformGroup paymentPlatformGroup;
    /**
     * Drives doPay's routing by its tag; it is a tag-15 placeholder until a type list renders, and
     * tag 15 falls to doPay's default branch, which only shows the choose-platform toast.
     */
    private PaymentType selectedPayment;
    /**
     * Both this and sendCodeButton are set only by showVerifyCodeDialog, and resetCountdown does
     * nothing until both exist.
     */
    private CommonDialog verifyDialog;

    private CountdownButton sendCodeButton;

    /**
     * Built in the constructor, so the data source exists before onCreate; its class-name tag is
     * the same one onDestroy cancels.
     */
    public FuelCardPayActivity() {
        fuelRechargeModel = new RefuelRemoteDataSource(FuelCardPayActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids default to 0 when the extra is missing; rechargeId is used only for the load,
        // while the pay calls take the id from the loaded result plus this rightsPackageId.
        rightsPackageId = getIntent().getLongExtra("rightsPackageId", 0);
        rechargeId = getIntent().getLongExtra("rechargeId", 0);

        // Registered before any request so TextEvents reach onEvent during the payment flow;
        // unregistered in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);

        // Inflates into the base class container; rootView later anchors the coupon picker popup
        // at the bottom.
        rootView = View.inflate(this, R.layout.refuel_activity_fuel_card_pay, container);

        goodsLayout = (LinearLayout) findViewById(R.id.goods_layout);

        RelativeLayout goodsNameLayout = (RelativeLayout) findViewById(R.id.goods_name_layout);
        goodsName = (TextView) findViewById(R.id.goods_name);

        RelativeLayout goodsPriceLayout = (RelativeLayout) findViewById(R.id.goods_price_layout);
        goodsPrice = (TextView) findViewById(R.id.goods_price);

        discountLayout = (LinearLayout) findViewById(R.id.discount_layout);

        View discountDividerLayout = findViewById(R.id.discount_divider);

        couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);
        couponTitle = (TextView) findViewById(R.id.coupon_title);
        couponEconomize = (TextView) findViewById(R.id.coupon_arrow);
        couponEntry = findViewById(R.id.layout_coupon);

        TextView couponTitle1 = (TextView) findViewById(R.id.coupon_title1);
        couponName = (TextView) findViewById(R.id.coupon_title2);
        couponDeadline = (TextView) findViewById(R.id.tv_couponText);

        emptyLayout = (EmptyLayout) findViewById(R.id.empty);

        paymentTitleLayout = findViewById(R.id.paymentTitleLayout);
        paymentPlatformGroup = (PaymentPlatformGroup) findViewById(R.id.paymentPlatform);

        payButton = (Button) findViewById(R.id.pay);

        // Placeholder selection so that pay pressed before the payment types render hits doPay's
        // default branch instead of a null selection.
        selectedPayment = new PaymentType();
        selectedPayment.setTag(15);

        // initView must run before initData because it creates requestProxy, which requestPayInfo
        // uses once the recharge loads.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the enableLogging calls made before payment requests, calling release
        // whenever the screen starts again.
        LogController.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests filed under the simple class name, the tag also given to the data
        // source, the request proxy and the order-module payment calls.
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        networkModule.cancelRequest(FuelCardPayActivity.class.getSimpleName());

        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null result intent is re-posted as an IntentEvent whatever the request and
        // result codes; a null intent is dropped.
        if (data == null) {
            return;
        }
        de.greenrobot.event.EventBus.getDefault().post(new IntentEvent(data));
    }

    private void initData() {
        // Tapping the error layout switches it to error type 2 and retries the recharge load; the
        // first load runs straight away below.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(2);
                loadRechargeResult();
            }
        });
        loadRechargeResult();
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation; only the positive button finishes, and the negative
        // one does nothing further.
        showExitConfirmDialog();
    }

    /**
     * 是否取消订单dialog
     */
    private void showExitConfirmDialog() {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.reset();
        commonDialog.setTitle("提示");
        commonDialog.setMessage("订单还未支付,确认退出么?");
        commonDialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FuelCardPayActivity.this.finish();
            }
        });
        commonDialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        commonDialog.show();
    }

    private void initView() {
        setTitle(R.string.pay);
        // Only the pay button and the coupon entry are routed to this activity's onClick.
        CommonUtil.setClickListeners(this, payButton, couponEntry);

        requestProxy = new HttpRequestProxy(FuelCardPayActivity.class.getSimpleName());
    }

    /**
     * Pay info depends on the chosen coupon, so this runs on every coupon refresh; ids are sent as
     * strings, and a failed request shows error type 1.
     */
    private void requestPayInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("rechargeId", rechargeResult.getRechargeId() + "");
        params.put("couponId", selectedCoupon.getId() + "");

        LogController.getInstance().enableLogging(this);

        requestProxy.request(2, ApiUrls.FUEL_RECHARGE_PAY_INFO, params, new JsonCallback<TwlResponse<RechargePayInfo>>() {
            @Override
            public void onFailure(Exception ex) {
                emptyLayout.setErrorType(1);
            }

            @Override
            public void onResponse(TwlResponse<RechargePayInfo> response) {
                // A null response returns before release is called and leaves the price unchanged.
                if (response == null) {
                    return;
                }
                LogController.getInstance().release();
                // When the error handler returns true it has dealt with the code, and payInfo
                // keeps its previous value.
                if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                payInfo = response.getInfo();
                updateActualPrice();
            }
        });
    }

    /**
     * A null response is ignored and an API error is left to ApiErrorHandler; only a non-null info
     * fills the screen, and error type 4 is set after showRechargeInfo.
     */
    private void loadRechargeResult() {
        fuelRechargeModel.loadRechargeResult(rechargeId, rightsPackageId,
                new TwlCallback<FuelRechargeResult>() {

                    @Override
                    public void onSuccess(TwlResponse<FuelRechargeResult> response) {
                        if (response == null) {
                            return;
                        }
                        if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                            return;
                        }
                        rechargeResult = response.getInfo();
                        if (rechargeResult == null) {
                            emptyLayout.setErrorType(1);
                        } else {
                            showRechargeInfo();
                            emptyLayout.setErrorType(4);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        LogUtils.debug("FuelCardPayActivity", "failed:" + error);
                        emptyLayout.setErrorType(1);
                    }
                });
    }

    /**
     * Fills the goods rows, shows or hides the promotion row, picks the default coupon, then
     * requests pay info and builds the payment list, in that order.
     */
    private void showRechargeInfo() {
        goodsLayout.setVisibility(View.VISIBLE);
        discountLayout.setVisibility(View.VISIBLE);
        goodsName.setText(rechargeResult.getServerName());
        goodsPrice.setText(PriceFormatter.formatYuanNullable(rechargeResult.getMoney()));

        if (rechargeResult.getPromotion() != null) {
            couponLayout.setVisibility(View.VISIBLE);
            couponTitle.setText(rechargeResult.getPromotion().getName());
            couponEconomize.setText(rechargeResult.getPromotion().getEconomize());

        } else {
            couponLayout.setVisibility(View.GONE);
        }

        // When coupons exist, setSelectedCoupon already calls requestPayInfo through
        // refreshCouponView, and requestPayInfo is called again below.
        if (rechargeResult != null && (rechargeResult.getCoupons() != null && !rechargeResult.getCoupons().isEmpty())) {
            couponEntry.setVisibility(View.VISIBLE);

            // 默认选择第一个可用优惠券
            selectedCoupon = rechargeResult.getCoupons().get(0);
            setSelectedCoupon(selectedCoupon, 0);

        } else {
            couponEntry.setVisibility(View.GONE);
        }

        requestPayInfo();

        loadPaymentTypesIfAny();
    }

    private void loadPaymentTypesIfAny() {
        // show payment types
        if (!TextUtils.isEmpty(rechargeResult.getPayTypeStr())) {
            List<PaymentType> paymentTypes = rechargeResult.getPaymentType();
            queryPaymentTypes(paymentTypes);
        }
    }

    public void queryPaymentTypes(final List<PaymentType> paymentTypes) {
        queryUnionPayCards(paymentTypes);
    }

    /**
     * 一键支付，查询内部支付卡
     */
    private void queryUnionPayCards(final List<PaymentType> paymentTypes) {
        // 查询内部支付卡
        UPPayAssistEx.getSEPayInfo(mContext, new UPQuerySEPayInfoCallback() {
            // Both outcomes end in renderPaymentPlatforms, so the list appears only after the SDK
            // answers; on error the original types are shown without a phone-card entry.
            @Override
            public void onResult(String cardProviderDescription, String cardProviderId, int cardCount, Bundle extrasBundle) {
                LogUtils.debug("UnionQuickPlatform", "手机支付名称" + cardProviderDescription + ";绑定的卡数量" + cardCount);
                PaymentType unionQuickPlatform = new PaymentType();
                // The tag is 100 plus the numeric provider id, so id "2" gives 102, and doPay
                // sends any tag of 100 or more to payWithUnionQuick; the id must parse as an int.
                unionQuickPlatform.setTag(100 + Integer.parseInt(cardProviderId));
                unionQuickPlatform.setTitle(cardProviderDescription);
                // Inserting at i pushes the tag-8 entry to i+1, so i and length are raised to step
                // past it; for example, tags [1, 8, 6] become [1, quick, 8, 6] and the loop
                // resumes at 6. The same quick object is inserted before each tag-8 entry and
                // copies that entry's summary and channel token.
                for (int i = 0, length = paymentTypes.size(); i < length; i++) {
                    PaymentType paymentType = paymentTypes.get(i);
                    if (paymentType.getTag() == 8) {
                        // copy summary
                        unionQuickPlatform.setSummary(paymentType.getSummary());
                        unionQuickPlatform.setChannelToken(paymentType.getChannelToken());
                        paymentTypes.add(i, unionQuickPlatform);
                        i++;
                        length++;
                    }
                }
                renderPaymentPlatforms(paymentTypes);
            }

            @Override
            public void onError(String errCode, String errDesc, String cardProviderDescription, String cardName) {
                // Exception
                renderPaymentPlatforms(paymentTypes);
            }
        });
    }

    /**
     * Rebuilds the rows from scratch; a null or empty list, or a null first entry, hides the title
     * and falls back to a fresh tag-15 selection.
     */
    private void renderPaymentPlatforms(List<PaymentType> paymentTypes) {
        paymentPlatformGroup.removeAllViews();
        if (paymentTypes == null || paymentTypes.isEmpty() || paymentTypes.get(0) == null) {
            paymentTitleLayout.setVisibility(View.GONE);
            PaymentType paymentType = new PaymentType();
            paymentType.setTag(15);
            selectedPayment = paymentType;
        } else {
            paymentTitleLayout.setVisibility(View.VISIBLE);
            boolean selected = true;
            final ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first type is checked and becomes selectedPayment, so an inserted phone-card
            // entry becomes the default when its tag-8 entry is listed first.
            for (PaymentType paymentType : paymentTypes) {
                PaymentPlatformView view = new PaymentPlatformView(FuelCardPayActivity.this);
                view.setData(paymentType);
                if (selected) {
                    view.setChecked(selected);
                    selectedPayment = paymentType;
                    selected = false;
                }
                paymentPlatformGroup.addView(view, paymentPlatformGroup.getChildCount(), params);
            }
        }
        // Reprices for the newly selected platform's discount.
        updateActualPrice();
        // The listener keeps this list and compares the checked view's tag, cast to Integer, with
        // each type's tag; the first match becomes selectedPayment and the price is recomputed.
        paymentPlatformGroup.setOnCheckedChangeListener(new PaymentPlatformGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(PaymentPlatformGroup group, int checkedId) {
                View view = group.findViewById(checkedId);
                if (view == null) {
                    return;
                }
                view.postInvalidate();
                for (PaymentType paymentType : paymentTypes) {
                    if (paymentType.getTag() == (Integer) view.getTag()) {
                        // set current selected payment
                        selectedPayment = paymentType;
                        updateActualPrice();
                        break;
                    }
                }
            }
        });
        paymentPlatformGroup.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The picker opens only when coupons exist, starting at couponPosition, and reports back
        // through onCouponPicked.
        if (id == R.id.layout_coupon) {
            List<UserCouponBean> coupons = rechargeResult.getCoupons();
            if (coupons != null && !coupons.isEmpty()) {

                CouponPickerPopup couponPickerPopup = new CouponPickerPopup(this, coupons, couponPosition);
                couponPickerPopup.setListener(this);
                couponPickerPopup.show(rootView, Gravity.BOTTOM, 0, 0);
            }
        } else if (id == R.id.pay) {
            // Tag 13 with agree status 0 first shows a hint built from the channel token, and pays
            // only when that hint's button is pressed.
            if (selectedPayment.getTag() == 13 && selectedPayment.getAgreeStatus() == 0) {
                new HintDialog(mContext).showHint(selectedPayment.getChannelToken(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doPay();
                    }
                });
            } else {
                doPay();
            }
        }
    }

    private void doPay() {
        LogController.getInstance().enableLogging(this);
        // Tags of 100 or more come from the UnionPay SDK query and are checked before the switch.
        // Tags 1, 6 and 8 each hand a platform to payRecharge, 13 takes the SMS-code flow, and any
        // other tag calls release and asks the user to pick a platform.
        if (selectedPayment.getTag() >= 100) {
            payWithUnionQuick();
            return;
        }
        switch (selectedPayment.getTag()) {
            case 1:
                payWithAlipay();
                break;
            case 6:
                payWithWechat();
                break;
            case 8:
                payWithUnionPay();
                break;
            case 13:
                submitOrderPayment();
                return;
            default:
                LogController.getInstance().release();
                ToastUtils.showToast(mContext, R.string.order_please_choose_payment_platform);
                break;
        }
    }

    /**
     * Each payRecharge call sends the selected channel token with no code, the coupon id (or 0
     * without a coupon), the loaded recharge id and the intent's rights package id.
     */
    private void payWithAlipay() {
        fuelRechargeModel.payRecharge(selectedPayment.getChannelToken(), null, selectedCoupon == null ? 0 : selectedCoupon.getId(), rechargeResult.getRechargeId(), rightsPackageId, new AliPayPlatform(this, this));
    }

    private void payWithUnionPay() {
        fuelRechargeModel.payRecharge(selectedPayment.getChannelToken(), null, selectedCoupon == null ? 0 : selectedCoupon.getId(), rechargeResult.getRechargeId(), rightsPackageId, new UnionPayPlatform(this, this));
    }

    private void payWithWechat() {
        fuelRechargeModel.payRecharge(selectedPayment.getChannelToken(), null, selectedCoupon == null ? 0 : selectedCoupon.getId(), rechargeResult.getRechargeId(), rightsPackageId, new WechatPayPlatform(this, this));
    }

    private void payWithUnionQuick() {
        fuelRechargeModel.payRecharge(selectedPayment.getChannelToken(), null, selectedCoupon == null ? 0 : selectedCoupon.getId(), rechargeResult.getRechargeId(), rightsPackageId, new UnionSePayPlatform(this, this));
    }

    /**
     * Asks the order module to send an SMS code for the tag-13 channel against payInfo's order
     * number and amount; it does nothing until pay info has loaded.
     */
    private void submitOrderPayment() {
        if (payInfo == null) {
            return;
        }
        LogController.getInstance().enableLogging(this);

        OrderModule orderModule = (OrderModule) ModuleRegistry.getInstance().get("IOrderModule");
        orderModule.requestPayment(FuelCardPayActivity.class.getSimpleName(), selectedPayment.getChannelToken(), payInfo.getOrderNo(), 13, payInfo.getPayAmount() + "", new TwlCallback<CommonResult>() {
            @Override
            public void onSuccess(TwlResponse<CommonResult> response) {
                // This code is checked before ApiErrorHandler and opens the card binding by channel token
                // instead of showing the dialog.
                if (response.getCode() == -2040503) {
                    LogController.getInstance().release();
                    RouteHelper.openBankCardBinding(mContext, selectedPayment.getChannelToken());
                    return;
                }
                if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    LogController.getInstance().release();
                    return;
                }
                // On success the code dialog opens and its countdown starts.
                showVerifyCodeDialog();
                resetCountdown();
            }

            @Override
            public void onFailed(String error) {
                LogController.getInstance().release();
            }
        });
    }

    /**
     * Starts the resend countdown; it returns early until showVerifyCodeDialog has created both
     * the dialog and the button.
     */
    private void resetCountdown() {
        if (verifyDialog == null || sendCodeButton == null) {
            return;
        }
        try {
            sendCodeButton.startCountdown();
        } catch (cn.lanbedex.vcbutton.CountdownException e) {
        }
    }

    /**
     * Builds a new dialog on each call and replaces verifyDialog and sendCodeButton; the entered
     * code is paid through payWithToken, and the send button requests a new code through
     * confirmOrder(false).
     */
    private void showVerifyCodeDialog() {
        verifyDialog = new CommonDialog(FuelCardPayActivity.this);
        verifyDialog.reset();
        View contentView = getLayoutInflater().inflate(R.layout.order_view_vcode_bocom, null);
        final EditText codeInput = (EditText) contentView.findViewById(R.id.bocomCode);
        sendCodeButton = (CountdownButton) contentView.findViewById(R.id.sendCode);
        // The code input row is fixed at 64dp tall and fills the width.
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(mContext, 64)));
        String text_get_vcode = getString(R.string.text_get_vcode);
        String text_daojishi = getString(R.string.text_daojishi);
        sendCodeButton.setTexts(text_get_vcode, text_daojishi, text_get_vcode);
        // 设置1分钟倒数时间
        sendCodeButton.resetTimer(60 * 1000L);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取验证码
                confirmOrder(false);
            }
        });
        verifyDialog.getContentView().addView(contentView);
        verifyDialog.setTitle("请输入手机验证码");
        verifyDialog.setMessageRes(R.string.card_vcode_hint);
        verifyDialog.setConfirmButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vcode = codeInput.getText().toString().trim();
                payWithToken(vcode, null);
            }

        });
        verifyDialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative handler only hides the keyboard.
                ScreenUtils.hideKeyboard(FuelCardPayActivity.this);
            }
        });
        verifyDialog.show();
        resetCountdown();
    }

    /**
     * A non-empty confirmToken replaces the selected channel token: onEvent passes a null code and
     * the event text, while the dialog passes the typed code and null. Both cases pay through
     * BocomPayPlatform.
     */
    private void payWithToken(String vcode, String confirmToken) {
        String channelToken = TextUtils.isEmpty(confirmToken) ? selectedPayment.getChannelToken() : confirmToken;
        fuelRechargeModel.payRecharge(channelToken, vcode, selectedCoupon == null ? 0 : selectedCoupon.getId(), rechargeResult.getRechargeId(), rightsPackageId, new BocomPayPlatform(this, this));
    }

    /**
     * Requests the SMS code again; the send button passes false, so success restarts the
     * countdown, while true would rebuild the dialog instead.
     */
    private void confirmOrder(final boolean isResend) {
        if (payInfo == null) {
            return;
        }
        OrderModule orderModule = (OrderModule) ModuleRegistry.getInstance().get("IOrderModule");
        orderModule.requestPayment(FuelCardPayActivity.class.getSimpleName(), selectedPayment.getChannelToken(), payInfo.getOrderNo(), 13, payInfo.getPayAmount() + "", new TwlCallback<CommonResult>() {
            @Override
            public void onSuccess(TwlResponse<CommonResult> response) {
                LogController.getInstance().release();
                if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }

                if (isResend) {
                    showVerifyCodeDialog();
                } else {
                    resetCountdown();
                }
            }

            @Override
            public void onFailed(String error) {
                LogController.getInstance().release();
            }
        });
    }

    /**
     * The price is payInfo's pay amount minus the selected platform's discount; for example, 10000
     * and 500 label the button with formatAmount(9500). With no pay info yet, the label is left as
     * it is.
     */
    public void updateActualPrice() {
        if (payInfo == null) {
            return;
        }
        long min = payInfo.getPayAmount() - selectedPayment.getDiscountAmount();
        payButton.setText(getString(R.string.actual_price_tip, PriceFormatter.formatAmount(min)));
    }

    /**
     * EventBus delivers TextEvents here while the activity is registered; the text becomes the
     * channel token for a BocomPayPlatform payment with no code.
     */
    public void onEvent(TextEvent textEvent) {
        payWithToken(null, textEvent.text);
    }

    /**
     * A null pick becomes an empty bean; storing the position and refreshing the view also
     * re-requests pay info for the new coupon.
     */
    private void setSelectedCoupon(UserCouponBean userCouponBean, int position) {
        if (userCouponBean == null) {
            selectedCoupon = new UserCouponBean();
        } else {
            selectedCoupon = userCouponBean;
        }
        this.couponPosition = position;
        refreshCouponView();
    }

    private void refreshCouponView() {
        if (selectedCoupon == null || selectedCoupon.getId() == 0) {
            couponName.setText(R.string.no_use_coupons);
        } else {
            couponName.setText(selectedCoupon.getName());
        }

        if (TextUtils.isEmpty(selectedCoupon.getDeadline())) {
            couponDeadline.setText("");
        } else {
            couponDeadline.setText(PriceFormatter.formatDateYmd(selectedCoupon.getDeadline()));
        }
        // Every coupon display refresh re-fetches pay info, so the button price follows the
        // coupon.
        requestPayInfo();
    }

    @Override
    public void onCouponPicked(UserCouponBean userCouponBean, int position) {
        setSelectedCoupon(userCouponBean, position);
    }

    @Override
    public void onError(String error) {
    }

    /**
     * Result code 0 opens the success screen and closes this one, -1 shows a toast, and other
     * codes are ignored; resultType is not read.
     */
    @Override
    public void onPayResult(int resultType, int resultCode) {
        LogController.getInstance().release();
        switch (resultCode) {
            case 0:
                startActivity(new Intent(mContext, PaySuccessFroRefuelActivity.class));
                finish();
                break;
            case -1:
                ToastUtils.showToast(mContext, "第三方调用支付平台失败");
                break;
            default:
                break;
        }
    }
}
