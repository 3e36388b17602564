/*
 * Payment dialog fragment that cannot be cancelled, showing a formatted price and an HTML message
 * taken from its arguments. Each button hands the click to its optional listener, and every click
 * then dismisses the dialog. Listeners therefore run before the dismissal and need not close the
 * dialog themselves.
 */
package com.lordera.qichechaoren.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.StringUtils;

/**
 * 支付对话框
 */
public class OriginalPaymentDialog extends DialogFragment implements View.OnClickListener {

    private TextView priceView;
    private TextView contentView;
    private Button positiveButton;
    private Button negativeButton;

    private long price;
    private String content;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public OriginalPaymentDialog() {
    }

    /**
     * Content and price are kept in the arguments, so a dialog the system re-creates shows them
     * again.
     */
    public OriginalPaymentDialog(String conteng, long price) {
        Bundle bundle = new Bundle();
        bundle.putString("content", conteng);
        bundle.putLong("price", price);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments from the two-argument constructor; a missing key gives null
        // content or a price of 0.
        Bundle bundle = getArguments();
        content = bundle.getString("content");
        price = bundle.getLong("price");
        // The back key and taps outside do nothing, so only the buttons close the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_original_payment, container, false);

        bindViews(view);
        bindContent();
        setupWindow();

        return view;
    }

    private void bindViews(View view) {
        priceView = (TextView) view.findViewById(R.id.tv_order_pay_value);
        contentView = (TextView) view.findViewById(R.id.message);
        // onClick matches these same two ids to tell the buttons apart.
        negativeButton = (Button) view.findViewById(2131756347);
        positiveButton = (Button) view.findViewById(2131755594);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    private void bindContent() {
        priceView.setText(StringUtils.formatPrice(price));
        // The content is parsed as HTML, so tags in it are rendered as styling.
        contentView.setText(Html.fromHtml(content));
    }


    private void setupWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case 2131756347:
                if (negativeListener != null)
                    negativeListener.onClick(v);
                break;
            case 2131755594:
                if (positiveListener != null)
                    positiveListener.onClick(v);
                break;
        }
        // Runs for every click that reaches this listener, whether or not a listener was called
        // above.
        dismiss();
    }
}
