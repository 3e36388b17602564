/*
 * Bottom payment bar that shows an amount and a pay button, and forwards a tap on the button to
 * one listener with this layout as the source. Each constructor runs initView, which inflates the
 * layout and binds the price text and the button. The amount can be set as ready text or as a
 * double formatted by PriceFormatter. The button's caption and enabled state are controlled from
 * outside.
 */
package com.lordera.qichechaoren.framework.widget.composite;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

public class PaymentLayout extends FrameLayout implements View.OnClickListener {

    TextView priceText;
    Button payButton;

    private View.OnClickListener payClickListener;

    public PaymentLayout(Context context) {
        super(context);
        initView();
    }

    public PaymentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PaymentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public PaymentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_payment, this);

        TextView actualPayText = (TextView) findViewById(R.id.tv_actualPay);
        priceText = (TextView) findViewById(R.id.tv_price);
        payButton = (Button) findViewById(R.id.btn_pay);
        View root = findViewById(R.id.layout_pay);

        // In the layout editor no click listener is attached, so previews never forward taps.
        if(!isInEditMode()) {
            payButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if(payClickListener != null) {
            payClickListener.onClick(this);
        }
    }

    public void setActualCost(CharSequence actualPay) {
        // A null amount leaves the previous price text on screen instead of clearing it.
        if(actualPay == null) {
            return;
        }
        priceText.setText(actualPay);
    }

    public void setBtnText(CharSequence text) {
        payButton.setText(text);
    }

    public void setOnPayListener(View.OnClickListener listener) {
        this.payClickListener = listener;
    }

    public void setPayEnabled(boolean enabled) {
        // A disabled button delivers no clicks, so neither onClick nor the pay listener runs while
        // it is off.
        this.payButton.setEnabled(enabled);
    }

    public void setActualCost(double priceActualPay) {
        // The double is boxed before formatting, so PriceFormatter receives a Double; the string
        // it returns is shown as is.
        priceText.setText(PriceFormatter.format(Double.valueOf(priceActualPay)));
    }

    public void setBtnText(int id) {
        payButton.setText(id);
    }
}
