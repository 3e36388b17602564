/*
 * Summarises an order's costs: shipping, goods and service fees, a discount line and a
 * free-service marker. initView binds the rows once. setCosts fills the shipping and goods text
 * and routes the service fee through setServiceCost, which also decides from the text whether the
 * free marker shows. Callers pass already formatted currency strings; the view adds only a leading
 * minus to discounts and a fallback of ￥0.
 */
package com.lordera.qichechaoren.framework.widget.composite;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

public class PricePreviewView extends FrameLayout {
    TextView emsCostText;
    TextView goodsCostText;
    TextView serviceCostText;
    View serviceMoneyLayout;
    private View serviceMoneyFreeLayout;
    TextView discountText;
    View discountLayout;

    public PricePreviewView(Context context) {
        super(context);
        initView();
    }

    public PricePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PricePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public PricePreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_price_preview, this);

        emsCostText = (TextView) findViewById(R.id.tv_emsCost);
        goodsCostText = (TextView) findViewById(R.id.tv_goodsCost);
        serviceCostText = (TextView) findViewById(R.id.tv_serviceCost);
        serviceMoneyLayout = findViewById(R.id.layout_serviceMoney);
        serviceMoneyFreeLayout = findViewById(R.id.serviceMoneyFree);
        discountText = (TextView) findViewById(R.id.tv_discount);
        discountLayout = findViewById(R.id.layout_discount);
    }

    @SuppressLint("SetTextI18n")
    public void setDiscount(CharSequence discount) {
        // The discount row is made visible in both branches. A non-empty value without a minus
        // gets one prepended, so "￥5" becomes "-￥5", while "-￥5" is shown unchanged. Null or empty
        // input shows "￥0".
        if (!TextUtils.isEmpty(discount)) {
            discountLayout.setVisibility(View.VISIBLE);
            if (!discount.toString().contains("-")) {
                discount = "-" + discount;
            }
            discountText.setText(discount);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            discountText.setText("￥0");
        }
    }

    /**
     * A null argument leaves the matching row with its previous text, so a caller can update one
     * cost by passing null for the others.
     */
    public void setCosts(CharSequence emsCost, CharSequence goodsCost, CharSequence serviceCost) {
        if (emsCost != null) {
            emsCostText.setText(emsCost);
        }
        if (goodsCost != null) {
            goodsCostText.setText(goodsCost);
        }
        setServiceCost(serviceCost);
    }

    public void setServiceCost(CharSequence serviceCost) {
        // Text containing "￥0", such as "￥0" or "￥0.00", shows the free marker; any other non-null
        // text hides it. Null changes neither the marker nor the fee text.
        if (serviceCost != null) {
            if (serviceCost.toString().contains("￥0")) {
                serviceMoneyFreeLayout.setVisibility(View.VISIBLE);
            } else {
                serviceMoneyFreeLayout.setVisibility(View.GONE);
            }
            serviceCostText.setText(serviceCost);
        }
    }

    public void setServiceMoneyVisible(boolean visible) {
        // GONE removes the whole service fee row from layout so it takes no space. This does not
        // change the free marker's own visibility flag.
        serviceMoneyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
