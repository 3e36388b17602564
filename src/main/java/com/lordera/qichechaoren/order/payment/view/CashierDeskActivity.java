/*
 * Runs the cashier screen for paying an order and acts as the view for PaymentPresenterImpl.
 * onCreate builds the presenter, wires the views and then asks the presenter to init and load the
 * cashier data. The presenter calls back into the show methods to fill in store and service names,
 * the price breakdown, coupons and payment methods. Payment methods first pass through a UnionPay
 * SE query, which may add a device-pay entry before the radio group is built. The chosen
 * PaymentType lives in selectedPayment and is mirrored to the presenter, which also drives paying,
 * the SMS code dialog and cancelling. Context, activity, bundle, tag, toasts and finish2 are
 * delegated to an ActivityHost.
 */
package com.lordera.qichechaoren.order.payment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.CashierDesk;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.PaymentType;
import com.lordera.qichechaoren.framework.event.IntentEvent;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.framework.widget.EmptyLayout;
import com.lordera.qichechaoren.framework.widget.PaymentPlatformGroup;
import com.lordera.qichechaoren.framework.widget.PaymentPlatformView;
import com.lordera.qichechaoren.framework.widget.dialog.BottomDeleteDialog;
import com.lordera.qichechaoren.framework.widget.dialog.HintDialog;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.confirm.widget.CouponListView;
import com.lordera.qichechaoren.order.payment.presenter.PaymentPresenter;
import com.lordera.qichechaoren.order.payment.presenter.PaymentPresenterImpl;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.List;

public class CashierDeskActivity extends BaseActivity implements PaymentView, View.OnClickListener {

    /**
     * The host is tagged with the simple class name; getTag returns that tag.
     */
    private PageHost mvpDelegate = new ActivityHost(this, CashierDeskActivity.class.getSimpleName());

    private TextView storeNameText;
    private TextView serviceNameText;
    private LinearLayout allServiceNameLayout;
    private View serviceNameLayout;
    private TextView serviceNameStateText;
    private TextView promotionTitleText;
    private TextView originalPriceText;//原价
    private TextView couponNameText;//优惠券名称
    private TextView discountPriceText;//优惠后的价格
    private View orderAmountLayout;
    private View couponLayout;//优惠后的布局
    private PaymentPresenter cashierPresenter;
    private View unorderedLayout;
    private EmptyLayout errorLayout;
    private TextView goodsPriceText;
    private TextView servicePriceText;
    private RelativeLayout serviceMoneyLayout;
    private TextView transportPriceText;
    private TextView preferencePriceText;
    private View paymentTitleLayout;
    private PaymentPlatformGroup paymentPlatformGroup;
    private Button payButton;
    private TextView finalPriceText;
    private View orderedLayout;

    /**
     * The dialog and its two views below are null until showCodeDialog first runs and are replaced
     * on every later call; startCodeCountdown checks for that null.
     */
    private CommonDialog vcodeDialog;
    private CountdownButton sendCodeButton;
    private EditText vcodeEditText;

    /**
     * This default is used until payment types load, and again whenever the loaded list is empty;
     * its tag is what getPayTypeIndex reports.
     */
    private PaymentType selectedPayment = new PaymentType(15);

    /**
     * Created lazily by showCouponList and then reused for later coupon lists.
     */
    private BottomDeleteDialog couponDialog;
    private CouponListView couponAdapter;
    private PaySuccessDismissListener pendingTask;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getLayoutInflater().inflate(R.layout.order_acitvity_cashier_desk, container);
        cashierPresenter = new PaymentPresenterImpl(this);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        hideLoading();
    }

    /**
     * Shown only from onBackPressed when the presenter holds an order number; confirming calls the
     * presenter's onCancel, while the negative button's handler does nothing.
     */
    private void showExitDialog() {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.init();
        commonDialog.setTitle("提示");
        commonDialog.setMessage("订单还未支付,确认退出么?");
        commonDialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cashierPresenter.onCancel();
            }
        });
        commonDialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        commonDialog.show();
    }

    /**
     * Queries the UnionPay SDK asynchronously for the device's SE pay info. Both callbacks end in
     * showPaymentTypes2, so the list still appears when the query fails, just without the extra
     * entry.
     */
    private void querySePayInfo(final List<PaymentType> paymentTypes) {
        UPPayAssistEx.getSEPayInfo(mContext, new UPQuerySEPayInfoCallback() {
            @Override
            public void onError(String s, String s1, String s2, String s3) {
                TextUtils.isEmpty(s);
                LogUtils.debug("UnionQuickPlatform", "手机支付名称：" + s + ";errorDesc：" + s3);
                showPaymentTypes2(paymentTypes);
            }

            @Override
            public void onResult(String s, String tag, int bankCardCount, Bundle bundle) {
                LogUtils.debug("UnionQuickPlatform", "手机支付名称" + s + ";绑定的卡数量" + bankCardCount);
                // The new entry's tag is the returned tag string parsed plus 100, so "2" gives
                // 102, and its title is the returned name; its summary, promotion, icon and token
                // fields are copied from the tag-8 entry.
                PaymentType type = new PaymentType();
                type.setTag(Integer.parseInt(tag) + 100);
                type.setTitle(s);
                for (int i = 0; i < paymentTypes.size(); i++) {
                    if (paymentTypes.get(i).getTag() == 8) {
                        type.setSummary(paymentTypes.get(i).getSummary());
                        type.setActivity(paymentTypes.get(i).getActivity());
                        type.setRecommend(paymentTypes.get(i).getRecommend());
                        type.setActivityIconUrl(paymentTypes.get(i).getActivityIconUrl());
                        type.setActivityLink(paymentTypes.get(i).getActivityLink());
                        type.setActivityText(paymentTypes.get(i).getActivityText());
                        type.setSecondIconUrl(paymentTypes.get(i).getSecondIconUrl());
                        type.setChannelToken(paymentTypes.get(i).getChannelToken());
                        // Inserting at i shifts the tag-8 entry to i+1, and the extra i++ together
                        // with the loop step moves past it, so that entry is not matched again.
                        // For example, [tag 1, tag 8] becomes [tag 1, SE entry, tag 8]. The
                        // caller's list is changed in place.
                        paymentTypes.add(i, type);
                        i++;
                    }
                }
                showPaymentTypes2(paymentTypes);
            }
        });
    }

    /**
     * Rebuilds the radio group from scratch. The first entry is checked and pushed to the
     * presenter as the selection. A null list, an empty list or a null first element instead hides
     * the title and falls back to the default type, and the presenter is not told.
     */
    private void showPaymentTypes2(final List<PaymentType> paymentTypes) {
        paymentPlatformGroup.removeAllViews();
        if (paymentTypes == null || paymentTypes.isEmpty() || paymentTypes.get(0) == null) {
            paymentTitleLayout.setVisibility(View.GONE);
            selectedPayment = new PaymentType(15);
        } else {
            paymentTitleLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            boolean isDefaultChecked = true;
            for (PaymentType type : paymentTypes) {
                PaymentPlatformView paymentPlatformItem = new PaymentPlatformView(this);
                paymentPlatformItem.setData(type);
                if (isDefaultChecked) {
                    isDefaultChecked = false;
                    paymentPlatformItem.setChecked(true);
                    selectedPayment = type;
                    cashierPresenter.setPaymentType(selectedPayment);
                }
                // Appending at getChildCount keeps the items in list order.
                paymentPlatformGroup.addView(paymentPlatformItem, paymentPlatformGroup.getChildCount(), params);
            }
        }

        // On each check change, the checked view's tag is compared with each type's tag. The first
        // match becomes the selection and the pay amount is refreshed, so tags in the list need to
        // be distinct for the right type to be picked.
        paymentPlatformGroup.setOnCheckedChangeListener(new PaymentPlatformGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(PaymentPlatformGroup group, int checkedId) {
                View checkView = group.findViewById(checkedId);
                if (null != checkView) {
                    checkView.postInvalidate();
                    for (PaymentType type : paymentTypes) {
                        if (type.getTag() == (Integer) checkView.getTag()) {
                            selectedPayment = type;
                            cashierPresenter.setPaymentType(selectedPayment);
                            cashierPresenter.refreshPayAmount();
                            break;
                        }
                    }
                }
            }
        });
        paymentPlatformGroup.setClickable(true);
    }

    private void initData() {
        // 初始化
        cashierPresenter.init();
        cashierPresenter.loadCashier();
    }

    @Override
    public int getPayTypeIndex() {
        return selectedPayment.getTag();
    }

    @Override
    public Context getContext() {
        return mvpDelegate.getContext();
    }

    @Override
    public void showLoading() {
        LogController.getInstance().enableLogging(this);
    }

    @Override
    public void showPaymentTypes(List<PaymentType> paymentTypes) {
        // Payment types are never drawn straight away; they always go through querySePayInfo
        // first.
        querySePayInfo(paymentTypes);
    }

    public void initView() {
        setTitle(R.string.order_cashier_desk);
        storeNameText = (TextView) findViewById(R.id.storeName);//店铺名称
        serviceNameText = (TextView) findViewById(R.id.serviceName);//服务名称
        serviceNameLayout = findViewById(R.id.serviceNameLayout);//服务名称布局
        promotionTitleText = (TextView) findViewById(R.id.promotionTitle);
        originalPriceText = (TextView) findViewById(R.id.originalPrice);//原价
        couponNameText = (TextView) findViewById(R.id.couponName);//优惠券
        discountPriceText = (TextView) findViewById(R.id.discountPrice);//优惠后的价格
        orderAmountLayout = findViewById(R.id.orderAmountLayout);//服务原价布局
        couponLayout = findViewById(R.id.couponLayout);//优惠后的布局
        couponLayout.setOnClickListener(this);
        unorderedLayout = findViewById(R.id.unorderedLayout);//服务布局
        errorLayout = (EmptyLayout) findViewById(R.id.el_select_pay);//错误布局
        goodsPriceText = (TextView) findViewById(R.id.tv_commodity_price);//商品费用
        servicePriceText = (TextView) findViewById(R.id.tv_serve_price);//服务费用
        serviceMoneyLayout = (RelativeLayout) findViewById(R.id.layout_serviceMoney);//服务费用
        transportPriceText = (TextView) findViewById(R.id.tv_transport_price);//运费
        preferencePriceText = (TextView) findViewById(R.id.tv_preference_price);//优惠金额
        orderedLayout = findViewById(R.id.orderedLayout);//无服务布局
        paymentTitleLayout = findViewById(R.id.paymentTitleLayout);//支付标题
        paymentPlatformGroup = (PaymentPlatformGroup) findViewById(R.id.paymentPlatform);//支付平台
        payButton = (Button) findViewById(R.id.pay);//付款布局
        // A tag-13 type whose agreeStatus is 0 first shows a HintDialog with its channel token,
        // and payment starts only from that dialog's click; any other type pays at once.
        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                if (selectedPayment.getTag() == 13 && selectedPayment.getAgreeStatus() == 0) {
                    new HintDialog(getContext()).showHint(selectedPayment.getChannelToken(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cashierPresenter.selectPayment(selectedPayment);
                        }
                    });
                } else {
                    cashierPresenter.selectPayment(selectedPayment);
                }
            }
        });
        finalPriceText = (TextView) findViewById(R.id.finalPrice);//最终费用
        allServiceNameLayout = (LinearLayout) findViewById(R.id.allServiceName);
        serviceNameStateText = (TextView) findViewById(R.id.serviceNameState);//服务名称状态（展开或收起）
    }


    @Override
    public void hideLoading() {
        LogController.getInstance().disableLogging(mContext);
    }

    @Override
    public void startCodeCountdown() {
        // Acts only after showCodeDialog has created both fields.
        if (vcodeDialog != null && sendCodeButton != null) {
            // A CountdownException from the button is caught and ignored, which leaves the button
            // in its current state.
            try {
                sendCodeButton.startCountdown();
            } catch (cn.lanbedex.vcbutton.CountdownException e) {

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are dropped. Otherwise the data is broadcast on EventBus as an
        // IntentEvent without the request or result code, so subscribers cannot tell which request
        // it answers.
        if (data == null) {
            return;
        }
        de.greenrobot.event.EventBus.getDefault().post(new IntentEvent(data));
    }

    @Override
    public void onBackPressed() {
        // With an order number the user must confirm before leaving; without one, back behaves
        // normally.
        if (cashierPresenter.hasOrderNo()) {
            showExitDialog();
        } else {//无订单号则直接返回
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.couponLayout) {
            cashierPresenter.showCoupons();
        }
    }

    @Override
    public void onOrderCreated() {
        if (pendingTask != null) {
            PaySuccessDismissListener task = pendingTask;
            task.dismiss();
            throw null;
        }
    }

    @Override
    public void showCodeDialog() {
        // Each call builds a new dialog and views and overwrites the fields, so startCodeCountdown
        // always acts on the latest dialog.
        vcodeDialog = new CommonDialog(this);
        vcodeDialog.init();
        View dialogView = getLayoutInflater().inflate(R.layout.order_view_vcode_bocom, null);
        vcodeEditText = (EditText) dialogView.findViewById(R.id.bocomCode);
        sendCodeButton = (CountdownButton) dialogView.findViewById(R.id.sendCode);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(mContext, 64.0F));
        dialogView.setLayoutParams(params);
        String nextString = getString(R.string.text_get_vcode);
        String countingString = getString(R.string.text_daojishi);
        // The button gets an idle text, a counting text and a finished text (which reuses the
        // get-code text), plus a 60000 ms timer.
        sendCodeButton.setTexts(nextString, countingString, nextString);
        sendCodeButton.resetTimer(60000L);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the button asks the presenter to send the card code again, passing
                // false.
                cashierPresenter.sendBankCardCode(false);
            }
        });
        vcodeDialog.getContentFrame().addView(dialogView);
        vcodeDialog.setTitle("请输入手机验证码");
        vcodeDialog.setMessageRes(R.string.card_vcode_hint);
        vcodeDialog.setConfirmButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed code goes to payWithChannel with null as the second argument.
                String smsCode = vcodeEditText.getText().toString().trim();
                cashierPresenter.payWithChannel(smsCode, null);
            }
        });
        vcodeDialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel handler here only hides the keyboard.
                ScreenUtils.hideKeyboard(getActivity());
            }
        });
        vcodeDialog.show();
        // Called last because startCodeCountdown acts only once both the dialog and the button exist.
        startCodeCountdown();
    }

    @Override
    public void showErrorPage(boolean show) {
        // true shows the network-error state; false hides the layout entirely.
        if (show) {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    @Override
    public void showCouponEntry(boolean show) {
        couponLayout.setVisibility(show ? View.VISIBLE : View.GONE);//优惠布局
    }

    @Override
    public void showServiceCost(boolean show) {
        serviceMoneyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPayEnabled(boolean enabled) {
        payButton.setEnabled(enabled);
    }

    /**
     * The adapter and dialog are created once and reused. The item listener is attached only when
     * the dialog is first made. This fills the dialog and shows it.
     */
    @Override
    public void showCouponList(List<UserCouponBean> usefulCouponList) {
        if (couponAdapter == null) {
            couponAdapter = new CouponListView(this);
        }
        if (couponDialog == null) {
            couponDialog = new BottomDeleteDialog(this);
            couponAdapter.setOnItemClick(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position is resolved through the adapter's current list at tap time, and
                    // the picked coupon goes to the presenter before the dialog closes.
                    cashierPresenter.selectCoupon(couponAdapter.getCoupon(position));
                    couponDialog.dismiss();
                }
            });
        }
        couponAdapter.setCouponList(usefulCouponList);
        // Each call refills the shared adapter with the new list and sets it as the dialog's
        // content.
        couponDialog.setCustomView(couponAdapter);
    }

    @Override
    public void showOrderServices(List<OrderSureOnlyServiceVo> onlyServiceVoList) {
        // Both layouts are hidden first so that exactly one ends up visible: orderedLayout for a
        // null or empty list, unorderedLayout otherwise.
        unorderedLayout.setVisibility(View.GONE);
        orderedLayout.setVisibility(View.GONE);
        if (onlyServiceVoList == null || onlyServiceVoList.isEmpty()) {//判断para列表是否为空
            orderedLayout.setVisibility(View.VISIBLE);
        } else {
            //取出 onlyServiceVo对象
            final OrderSureOnlyServiceVo onlyServiceVo = onlyServiceVoList.get(0);
            // Only the first entry fills the header: the store name, the service name and the
            // promotion row.
            unorderedLayout.setVisibility(View.VISIBLE);//使服务布局可见
            //判断服务名称与价格
            serviceNameLayout.setVisibility(TextUtils.isEmpty(onlyServiceVo.getGoodName()) ? View.GONE : View.VISIBLE);
            serviceNameText.setText(onlyServiceVo.getGoodName());//设置服务名称
            //设置店铺名称
            storeNameText.setText(onlyServiceVo.getStoreName());
            //判断原价的布局
            orderAmountLayout.setVisibility(onlyServiceVo.getOffPrice() < 0 ? View.GONE : View.VISIBLE);
            // With no activity id the promotion row is hidden, though its text is still set to the
            // formatted offPrice. Otherwise it shows the sprice-based promotion string struck
            // through; the strike flag is ORed into the paint and stays once set.
            if (onlyServiceVo.getActivityId() == 0) {
                promotionTitleText.setVisibility(View.GONE);
                promotionTitleText.setText(PriceFormatter.formatPrice(onlyServiceVo.getOffPrice()));
            } else {
                promotionTitleText.setVisibility(View.VISIBLE);
                promotionTitleText.getPaint().setFlags(promotionTitleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                promotionTitleText.setText(getString(com.lordera.qichechaoren.framework.R.string.store_promotion_money, PriceFormatter.formatPrice(onlyServiceVo.getSprice())));
            }
            //清除所有服务名称的布局
            allServiceNameLayout.removeAllViews();
            // The original total starts as the first entry's offPrice times its buyNum.
            long originalPrice = onlyServiceVo.getOffPrice() * onlyServiceVo.getBuyNum();
            serviceNameStateText.setText("");
            // A missing or zero packageId counts as a single-item order: the name gets " xN", and
            // when there is more than one entry the rest are added to the total and listed under a
            // toggle. Any other packageId keeps only the first entry's price. For example, entries
            // 1000×2 and 500×1 with no package give 2500, which is formatted into
            // originalPriceText.
            if (TextUtils.isEmpty(onlyServiceVo.getPackageId()) || Long.valueOf(onlyServiceVo.getPackageId()) == 0) {//判断是否为一件式
                serviceNameText.setText(onlyServiceVo.getGoodName() + " x" + onlyServiceVo.getBuyNum());//设置服务名称+数量
                if (onlyServiceVoList.size() > 1) {
                    serviceNameStateText.setText(R.string.order_service_name_state);
                    // Tapping flips the list between GONE and VISIBLE and swaps the state text to
                    // match.
                    serviceNameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (allServiceNameLayout.getVisibility() == View.GONE) {
                                allServiceNameLayout.setVisibility(View.VISIBLE);
                                serviceNameStateText.setText(R.string.order_service_price_state);
                            } else {
                                allServiceNameLayout.setVisibility(View.GONE);
                                serviceNameStateText.setText(R.string.order_service_price_state2);
                            }
                        }
                    });
                    for (int i = 0; i < onlyServiceVoList.size(); i++) {//循环的是组合件的服务名称，第一件服务已单独设置
                        // Index 0 is skipped because it is already counted and shown in the
                        // header.
                        if (i > 0) {
                            OrderSureOnlyServiceVo serviceVo = onlyServiceVoList.get(i);
                            originalPrice += serviceVo.getOffPrice() * serviceVo.getBuyNum();
                            TextView serviceNameTextView = new TextView(mContext);
                            serviceNameTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            serviceNameTextView.setPadding(0, ScreenUtils.dpToPx(mContext, 5.0F), 0, 0);
                            serviceNameTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            serviceNameTextView.setText(serviceVo.getGoodName() + " x" + serviceVo.getBuyNum());
                            serviceNameTextView.setTextColor(0xFF333333);
                            serviceNameTextView.setTextSize(15);
                            allServiceNameLayout.addView(serviceNameTextView);
                        }
                    }
                }
            }
            originalPriceText.setText(PriceFormatter.formatPrice(originalPrice));
        }
    }

    @Override
    public void showCouponDiscount(String discount) {
        discountPriceText.setText(discount);
    }

    @Override
    public void showPayAmount(long price) {
        // The same formatted amount appears in the final-price text and inside the button's
        // actual_price_tip string.
        String buttonName = getString(com.lordera.qichechaoren.framework.R.string.actual_price_tip, PriceFormatter.formatAmount(price));
        finalPriceText.setText(PriceFormatter.formatAmount(price));
        payButton.setText(buttonName);
    }

    @Override
    public void showCashierDesk(CashierDesk cashierDesk) {
        goodsPriceText.setText(PriceFormatter.formatPrice(cashierDesk.getGoodsSum()));
        servicePriceText.setText(PriceFormatter.formatPrice(cashierDesk.getServerSum()));
        transportPriceText.setText(PriceFormatter.formatPrice(cashierDesk.getTranFee()));
        // The discount is shown with a leading minus sign added to the formatted price.
        preferencePriceText.setText(String.format("-%s", PriceFormatter.formatPrice(cashierDesk.getDiscount())));
        // The amount due is the real cost minus the selected method's discount, for example 10000
        // − 500 = 9500. It uses whatever type is selected at this moment; later selection changes
        // go through refreshPayAmount.
        showPayAmount(cashierDesk.getRealCost() - selectedPayment.getDiscountAmount());
    }

    @Override
    public void dismissLoading() {
        LogController.getInstance().disableLogging(this);
    }

    @Override
    public Activity getActivity() {
        return mvpDelegate.getActivity();
    }

    @Override
    public Bundle getBundle() {
        return mvpDelegate.getBundle();
    }

    @Override
    public void showSelectedCoupon(UserCouponBean bestCoupon) {
        couponNameText.setText(bestCoupon.getShownCouponNameString());//优惠-优惠券等级
        // The coupon type's icon is placed as the left compound drawable.
        couponNameText.setCompoundDrawablesWithIntrinsicBounds(bestCoupon.getCouponTypeIcon(), 0, 0, 0);//设置优惠券图标
    }

    @Override
    public void showToast(String message, Object... args) {
        mvpDelegate.showToast(message, args);
    }

    @Override
    public void showToast(int messageRes, Object... args) {
        mvpDelegate.showToast(messageRes, args);
    }

    @Override
    public String getTag() {
        return mvpDelegate.getTag();
    }

    @Override
    public void finish2() {
        mvpDelegate.finish2();
    }
}
