/*
 * Loads a fuel card recharge order, lets the user pick a coupon and a pay method, and submits the
 * payment. onCreate inflates and binds the page, then posts the recharge id from the intent; the
 * reply is kept in order and drawn by showOrderInfo, which preselects the first coupon and a
 * default pay method. A coupon change posts for a new price that replaces order, while a pay
 * method tap only changes payType. The pay button posts recharge id, payType and coupon id and
 * passes the reply to PayUtils.pay, and onPayResult then re-enables the button or opens the
 * success page. All requests share one tag that onDestroy cancels.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.bean.FuelCardOrderBean;
import com.lordera.qichechaoren.bean.FuelCardOrderBean.PaymentType;
import com.lordera.qichechaoren.ordersure.view.CouponPickerPopwindow;
import com.lordera.qichechaoren.ordersure.view.OnCouponResultListener;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.request.StringRequest;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.utils.PayUtils;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.ConfirmDialog2;
import com.lordera.qichechaoren.widget.EmptyLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the click listener for its own views and as the OnCouponResultListener of the
 * coupon picker it opens, so both routes lead back into this class.
 */
public class FuelCardPayActivity extends BaseActivity2 implements View.OnClickListener, OnCouponResultListener {
    @Bind(R.id.goods_layout)
    LinearLayout goodsLayout;
    @Bind(R.id.goods_name_layout)
    RelativeLayout goodsNameLayout;
    @Bind(R.id.good_name)
    TextView goodName;
    @Bind(R.id.goods_price_layout)
    RelativeLayout goodsPriceLayout;
    @Bind(R.id.goods_price)
    TextView goodsPrice;
    @Bind(R.id.discount_layout)
    LinearLayout discountLayout;
    @Bind(R.id.discount_divider)
    View discountDivider;
    @Bind(R.id.coupon_layout)
    RelativeLayout couponLayout;
    @Bind(R.id.coupon_title)
    TextView couponTitle;
    @Bind(R.id.coupon_arrow)
    TextView couponArrow;
    @Bind(R.id.ll_coupon)
    View mLayoutCoupon;
    @Bind(R.id.tv_coupon_title1)
    TextView mCouponTitle1;
    @Bind(R.id.tv_coupon_title2)
    TextView mCouponTitle2;
    @Bind(R.id.tv_coupon)
    TextView mCouponText;
    @Bind(R.id.payment_method)
    LinearLayout paymentMethod;
    @Bind(R.id.payment_layout)
    LinearLayout paymentLayout;
    @Bind(R.id.rb_alipay_pay)
    RadioButton rb_alipay_pay;
    @Bind(R.id.rb_weixing_pay)
    RadioButton rb_weixing_pay;
    @Bind(R.id.tv_wechat_title)
    TextView tv_wechat_title;
    @Bind(R.id.tv_wechat_summary)
    TextView tv_wechat_summary;
    @Bind(R.id.rl_weixing_pay)
    RelativeLayout rl_weixing_pay;
    @Bind(R.id.tv_ali_title)
    TextView tv_ali_title;
    @Bind(R.id.tv_ali_summary)
    TextView tv_ali_summary;
    @Bind(R.id.rl_alipay_pay)
    RelativeLayout rl_alipay_pay;
    @Bind(R.id.rl_bocom_pay)
    View rl_bocom_pay;
    @Bind(R.id.tv_bocom_title)
    TextView tv_bocom_title;
    @Bind(R.id.tv_bocom_summary)
    TextView tv_bocom_summary;
    @Bind(R.id.rb_bocom_pay)
    RadioButton rb_bocom_pay;
    @Bind(R.id.empty)
    EmptyLayout empty;
    @Bind(R.id.pay)
    Button pay;
    /**
     * Root of the inflated page. It serves as the binding source and as the anchor the coupon
     * picker popup is shown against.
     */
    private View contentView;

    /**
     * 支付方式，可选微信=6，支付宝=1，交通银行=13
     */
    int payType = 6;
    /**
     * 商品ID
     */
    private long rechargeId;

    /**
     * Prints prices with at most two decimals and no trailing zeros, for example 100.0 as "100",
     * 12.5 as "12.5" and 1.257 as "1.26".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.##");
    /**
     * 订单
     */
    FuelCardOrderBean order;

    /**
     * Once setSelectedCoupon has run this is never null, because a null pick is replaced by a new
     * UserCouponBean. updateCouponInfo and requestCouponDiscount read it without checks.
     */
    private UserCouponBean selectedCoupon;
    /**
     * Position of the chosen coupon in order.getCoupons(), 0 until the user picks another. It is
     * handed to the picker so the picker opens on the current choice.
     */
    private int selectedCouponIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attaching to contentParent puts the page inside the base activity's container. Binding
        // must follow because it searches contentView for the ids, and initData must follow
        // binding because its request ends in code that writes to the bound views.
        contentView = View.inflate(this, R.layout.activity_fuelcard_pay, contentParent);
        ButterKnife.bind(this, contentView);
        initViews();
        initData();
    }

    /**
     * Cancelling every request tagged "FuelCardPayActivity" keeps Volley from delivering order,
     * price or payment replies whose listeners would update views of a finished activity.
     */
    @Override
    protected void onDestroy() {
        // 关闭网络请求
        QicheChaorenApplication.requestQueue.cancel("FuelCardPayActivity");
        super.onDestroy();
    }

    private void initViews() {
        setTitle(R.string.fuel_card_category_name);
        // Hands the pay radio buttons, their rows, the pay button and the coupon row to LoginUtil
        // together with this activity, whose onClick handles their ids.
        LoginUtil.setListeners(this, rb_alipay_pay, rl_alipay_pay, rb_weixing_pay, rl_weixing_pay, pay, mLayoutCoupon);
    }

    /**
     * Reads the recharge id from the "mRechargeId" extra, defaulting to 0, registers a retry on
     * the error layout and fires the first order request. A missing extra still sends a request,
     * with rechargeId "0".
     */
    private void initData() {
        //商品id
        rechargeId = getIntent().getLongExtra("mRechargeId", 0);
        //错误页按钮监听
        empty.setOnLayoutClickListener(new EmptyLayout.OnLayoutClickListener() {
            @Override
            public void onLayoutClick() {
                requestOrderDetail();
            }
        });
        //加载订单详情
        requestOrderDetail();
    }

    /**
     * 加载订单详情
     */
    final void requestOrderDetail() {
        // Posts the intent's recharge id to the order detail endpoint and parses the reply into a
        // FuelCardOrderBean. Success stores it and redraws the page; failure only shows a toast
        // and leaves order unchanged, which is null on the first load, so submitPayment sends
        // nothing until a load succeeds.
        Map<String, String> params = new HashMap<String, String>();
        params.put("rechargeId", rechargeId + "");

        GsonRequest<FuelCardOrderBean> request = new GsonRequest<FuelCardOrderBean>(Request.Method.POST,
                ApiUrls.FUEL_CARD_ORDER_DETAIL, params,
                new TypeToken<FuelCardOrderBean>() {
                }.getType(), new Response.Listener<FuelCardOrderBean>() {
            @Override
            public void onResponse(FuelCardOrderBean response) {
                order = response;
                showOrderInfo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(context, error.toString());
            }
        });
        request.setTag("FuelCardPayActivity");
        QicheChaorenApplication.requestQueue.add(request);
    }

    /**
     * 展示订单信息
     */
    final void showOrderInfo() {
        //商品信息
        goodsLayout.setVisibility(View.VISIBLE);
        //优惠信息
        discountLayout.setVisibility(View.VISIBLE);
        //支付方式
        paymentMethod.setVisibility(View.VISIBLE);
        // Shows the goods, discount and payment sections and fills them from order. Both pay rows
        // are made visible here, and updatePayTypes may hide them again when the order lists no
        // pay types.
        rl_alipay_pay.setVisibility(View.VISIBLE);
        rl_weixing_pay.setVisibility(View.VISIBLE);
        //商品名称
        goodName.setText(order.getServerName());
        //商品价格
        goodsPrice.setText(StringUtils.formatPrice(order.getMoney()));
        //加载活动优惠券
        if (order.getPromotion() != null) {
            // A promotion on the order shows its name and its economize text; without one, both
            // labels are hidden.
            couponTitle.setVisibility(View.VISIBLE);
            couponTitle.setText(order.getPromotion().getName());
            couponArrow.setVisibility(View.VISIBLE);
            couponArrow.setText(order.getPromotion().getEconomize());
        } else {
            couponTitle.setVisibility(View.GONE);
            couponArrow.setVisibility(View.GONE);
        }
        //加载加价券
        if (order != null && order.getCoupons() != null && !order.getCoupons().isEmpty()) {
            //显示加价券
            mLayoutCoupon.setVisibility(View.VISIBLE);
            //默认选中第一张加价券
            selectedCoupon = order.getCoupons().get(0);
            // The first coupon is preselected at index 0. setSelectedCoupon goes on to
            // updateCouponInfo, which posts a price request, so an order with coupons triggers a
            // second request, and the pay label set at the end of this method is overwritten when
            // that price reply arrives.
            setSelectedCoupon(selectedCoupon, 0);
        } else {
            //隐藏加价券
            mLayoutCoupon.setVisibility(View.GONE);
        }
        //加载支付方式
        updatePayTypes();
        //应付价
        pay.setText(getString(R.string.pay_total_format, priceFormat.format(order.getRealCost())));
    }

    /**
     * Fills the rows for pay types 6 and 1 from the order's PaymentType list and picks a default.
     * An entry of type 6 checks rb_weixing_pay unless rb_alipay_pay is already checked, and an
     * entry of type 1 checks rb_alipay_pay unless rb_weixing_pay is; the chosen title gets the
     * star drawable and payType follows. For example, with neither button checked, list [1, 6]
     * checks rb_alipay_pay and sets payType 1, and the 6 entry is then skipped; list [6, 1] ends
     * on 6. Other type values are ignored.
     */
    private void updatePayTypes() {
        if (order.getPayTypes() != null && order.getPayTypes().size() > 0) {
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size before use.
            Drawable ratingDrawble = getResources().getDrawable(R.drawable.products_star);

            assert ratingDrawble != null;
            ratingDrawble.setBounds(0, 0, ratingDrawble.getMinimumWidth(), ratingDrawble.getMinimumHeight());
            for (PaymentType mPayType : order.getPayTypes()) {
                if (mPayType.getType() == 6) {
                    rl_weixing_pay.setVisibility(View.VISIBLE);
                    tv_wechat_title.setText(mPayType.getName());
                    tv_wechat_summary.setText(mPayType.getDesc());
                    if (!rb_alipay_pay.isChecked()) {
                        tv_wechat_title.setCompoundDrawables(null, null, ratingDrawble, null);
                        rb_alipay_pay.setChecked(false);
                        rb_weixing_pay.setChecked(true);
                        payType = 6;
                    }
                }
                if (mPayType.getType() == 1) {
                    rl_alipay_pay.setVisibility(View.VISIBLE);
                    tv_ali_title.setText(mPayType.getName());
                    tv_ali_summary.setText(mPayType.getDesc());
                    if (!rb_weixing_pay.isChecked()) {
                        tv_ali_title.setCompoundDrawables(null, null, ratingDrawble, null);
                        rb_alipay_pay.setChecked(true);
                        rb_weixing_pay.setChecked(false);
                        payType = 1;
                    }
                }
            }
        } else {
            // With a null or empty list all three pay rows are hidden, and payType keeps whatever
            // it held, 6 by default.
            rl_weixing_pay.setVisibility(View.GONE);
            rl_alipay_pay.setVisibility(View.GONE);
            rl_bocom_pay.setVisibility(View.GONE);
        }
    }

    private void updateCouponInfo() {
        // A missing coupon, or one with id 0, shows the select_coupon prompt instead of a name.
        if (selectedCoupon == null || selectedCoupon.getId() == 0) {
            mCouponTitle2.setText(R.string.select_coupon);
        } else {
            mCouponTitle2.setText(selectedCoupon.getName());
        }

        // Blank when the coupon has no deadline, otherwise the date as StringUtils.formatDate
        // renders it. This line reads selectedCoupon directly and relies on setSelectedCoupon
        // having made it non-null.
        mCouponText.setText(TextUtils.isEmpty(selectedCoupon.getDeadline()) ? "" :
                StringUtils.formatDate(selectedCoupon.getDeadline()));

        requestCouponDiscount();
    }

    /**
     * 根据选中的优惠券计算折扣
     */
    private void requestCouponDiscount() {
        // Posts the order's rechargeId and the chosen coupon id to the coupon price endpoint. The
        // id comes from the loaded order, not from the intent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("rechargeId", order.getRechargeId() + "");
        params.put("couponId", selectedCoupon.getId() + "");

        GsonRequest<FuelCardOrderBean> request = new GsonRequest<FuelCardOrderBean>(Request.Method.POST,
                ApiUrls.FUEL_CARD_COUPON_PRICE, params, new TypeToken<FuelCardOrderBean>() {
        }.getType(), new Response.Listener<FuelCardOrderBean>() {
            @Override
            public void onResponse(FuelCardOrderBean response) {
                // The price reply replaces order as a whole, including its coupons and pay types,
                // but only the pay label is redrawn from it.
                order = response;
                //应付价
                pay.setText(getString(R.string.pay_total_format, priceFormat.format(order.getRealCost())));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(context, error.toString());
            }
        });
        request.setTag("FuelCardPayActivity");
        QicheChaorenApplication.requestQueue.add(request);
    }

    /**
     * Back never finishes directly. It always goes through the exit dialog, and only the dialog's
     * positive button calls finish.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
        confirmDialog.initView();
        confirmDialog.setTitle("提示");
        confirmDialog.setMessage("订单还未支付,确认退出么?");
        confirmDialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmDialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        confirmDialog.show();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.pay:
                StatisticsUtils.onEvent(this, "ZBShop_detail155_buy", null, 0);
                submitPayment();
                break;
            // Radio state is kept by hand: each of these three branches clears the other two
            // buttons, checks its own and sets payType to 6, 1 or 13. A tap on either the button
            // or its row takes the same branch.
            case R.id.rb_weixing_pay:
            case R.id.rl_weixing_pay:
                StatisticsUtils.onEvent(context, "ZBShop_detail155_buy_wechat_pay", null, 0);
                rb_bocom_pay.setChecked(false);
                rb_alipay_pay.setChecked(false);
                rb_weixing_pay.setChecked(true);
                payType = 6;
                break;
            case R.id.rb_alipay_pay:
            case R.id.rl_alipay_pay:
                StatisticsUtils.onEvent(context, "ZBShop_detail155_buy_Alipay", null, 0);
                rb_bocom_pay.setChecked(false);
                rb_alipay_pay.setChecked(true);
                rb_weixing_pay.setChecked(false);
                payType = 1;
                break;
            case R.id.rb_bocom_pay:
            case R.id.rl_bocom_pay:
                rb_weixing_pay.setChecked(false);
                rb_alipay_pay.setChecked(false);
                rb_bocom_pay.setChecked(true);
                payType = 13;
                break;
            // The picker opens only when the loaded order has coupons. It is anchored to the
            // bottom of contentView, starts on selectedCouponIndex and reports the pick back
            // through onCouponSelected.
            case R.id.ll_coupon:
                StatisticsUtils.onEvent(this, "ZBShop_detail155_buy_change_coupon", null, 0);
                List<UserCouponBean> coupons = order.getCoupons();
                if (coupons != null && !coupons.isEmpty()) {
                    CouponPickerPopwindow popWindow = new CouponPickerPopwindow(this, coupons, selectedCouponIndex);
                    popWindow.setListener(this);
                    popWindow.show(contentView, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    /**
     * 提交订单并根据支付方式拉取支付
     */
    private void submitPayment() {
        // payType 13 is refused here with a toast and no request. Any other type needs a loaded
        // order, and nothing happens while order is null.
        if (payType == 13) {
            ToastUtils.showToast(context, "油卡充值暂不支持交通银行");
        } else if (order != null) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("rechargeId", String.valueOf(order.getRechargeId()));
            param.put("payType", String.valueOf(payType));
            // Sends 0 as the coupon id when no coupon has been chosen.
            param.put("couponId", String.valueOf(selectedCoupon == null ? 0 : selectedCoupon.getId()));

            StringRequest request = new StringRequest(Request.Method.POST, ApiUrls.FUEL_CARD_PAY, param, new Response
                    .Listener<String>() {
                @Override
                public void onResponse(String response) {
                    //请求服务器完毕，按钮变亮
                    setPayButtonEnabled(true);
                    // The server reply is handed unparsed to PayUtils.pay together with this
                    // activity.
                    PayUtils.pay(FuelCardPayActivity.this, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //请求服务器完毕，按钮变亮
                    setPayButtonEnabled(true);
                    ToastUtils.showToast(FuelCardPayActivity.this, "网络错误，请稍后重试");
                }
            });
            request.setTag("FuelCardPayActivity");
            // The button is disabled before the request is queued so repeated taps cannot submit
            // twice. Both listeners above enable it again once a reply or an error comes back.
            setPayButtonEnabled(false);
            QicheChaorenApplication.requestQueue.add(request);
        }
    }

    /**
     * 设置pay按钮点击事件
     */
    private void setPayButtonEnabled(boolean enabled) {
        pay.setClickable(enabled);
        pay.setEnabled(enabled);
    }

    @Override
    public void onCouponSelected(UserCouponBean coupon, int position) {
        setSelectedCoupon(coupon, position);
    }

    /**
     * The parameter shadows the field, hence the this prefix. A null pick becomes a new
     * UserCouponBean so later reads need no null check, and the position is stored before
     * updateCouponInfo starts the price request.
     */
    private void setSelectedCoupon(UserCouponBean selectedCoupon, int position) {
        if (selectedCoupon == null) {
            this.selectedCoupon = new UserCouponBean();
        } else {
            this.selectedCoupon = selectedCoupon;
        }
        this.selectedCouponIndex = position;
        updateCouponInfo();
    }

    /**
     * Result codes -2 and -1 turn the pay button back on, and 0 opens PaySuccessFroRefuelActivity
     * and closes this page. Any other code leaves the button as it is, and requestCode is not
     * read.
     */
    @Override
    protected void onPayResult(int requestCode, int resultCode) {
        switch (resultCode) {
            case -2:
            case -1:
                pay.setEnabled(true);
                pay.setClickable(true);
                break;
            case 0:
                // 支付成功跳转到成功界面
                startActivity(new Intent(context, PaySuccessFroRefuelActivity.class));
                finish();
                break;
        }
    }
}
