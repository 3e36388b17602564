/*
 * Payment bar with a price label and a pay button, inflated from one layout. The button's clicks
 * go to the listener from setOnPayListener with this layout as the source, and the setters only
 * change the price label and the button. Outside the layout editor the click wiring is skipped, so
 * previews show the button without behaviour.
 */
package com.lordera.qichechaoren.widget.composite;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.StringUtils;

public class PaymentLayout extends FrameLayout implements View.OnClickListener{

    TextView titleView;

    TextView actualCostView;

    Button payButton;
    View payContainer;

    private OnClickListener payListener;

    public PaymentLayout(Context context) {
        super(context);
        init();
    }

    public PaymentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaymentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PaymentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_payment_pay, this);

        titleView = (TextView) findViewById(R.id.payment_pay_title);
        actualCostView = (TextView) findViewById(R.id.cart_check_bar_price);

        payButton = (Button) findViewById(R.id.pay_button);

        payContainer = findViewById(R.id.payment_pay_layout);


        if(!isInEditMode()) {
            payButton.setOnClickListener(this);
        }
    }

    public void setPayEnabled(boolean enabled) {
        // A disabled button delivers no clicks, so the pay listener is not called until the button
        // is enabled again.
        payButton.setEnabled(enabled);
    }

    public void setBtnText(CharSequence text) {
        payButton.setText(text);
    }

    public void setBtnText(int textRes) {
        payButton.setText(textRes);
    }

    public void setActualCost(CharSequence text) {
        // A null text leaves the previously shown price in place instead of clearing it.
        if (text != null) {
            actualCostView.setText(text);
        }
    }

    public void setActualCost(double money) {
        // The number becomes display text through StringUtils.formatPrice.
        actualCostView.setText(StringUtils.formatPrice(money));
    }

    public void setOnPayListener(OnClickListener listener) {
        this.payListener = listener;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Without a pay listener the tap is only reported to VdsAgent.
        if (payListener != null) {
            payListener.onClick(this);
        }
    }
}
