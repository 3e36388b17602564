/*
 * Payment tip dialog fragment that cannot be cancelled. It reads a title, content and hideTip flag
 * from its arguments and shows them, hiding the tip layout when hideTip is true. Each button calls
 * its optional listener, and the dialog then dismisses. The listener runs while the dialog is
 * still showing.
 */
package com.lordera.qichechaoren.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;

/**
 * 支付提示Dialog
 */
public class PaymentTipDialog extends DialogFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private Button positiveButton;
    private Button negativeButton;
    private View tipView;

    private String title;
    private String content;
    /**
     * True hides the tip layout; when the key is missing, it reads as false and the tip shows.
     */
    private boolean hideTip;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public PaymentTipDialog() {
    }

    /**
     * Title, content and hideTip are kept in the arguments, so a dialog the system re-creates shows
     * them again.
     */
    public PaymentTipDialog(String title, String content, boolean hideTip) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putBoolean("hideTip", hideTip);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        content = bundle.getString("content");
        hideTip = bundle.getBoolean("hideTip");
        // Only the two buttons close the dialog; the back key and taps outside are ignored.
        setCancelable(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_tip, container, false);
        // Binds the views, fills them, then drops the title bar before the dialog gets its
        // content.
        bindViews(view);
        applyContent();
        setupWindow();
        return view;
    }

    private void bindViews(View view) {
        tipView = view.findViewById(R.id.layout_tip);
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.tv_original_payment_tip);
        negativeButton = (Button) view.findViewById(2131756347);
        positiveButton = (Button) view.findViewById(2131755594);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    private void applyContent() {
        titleView.setText(title);
        // Set as plain text, so markup in the content is shown as written.
        contentView.setText(content);
        tipView.setVisibility(hideTip ? View.GONE : View.VISIBLE);
    }

    private void setupWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Uses the same two ids as bindViews. A null listener is skipped, and the dialog still
        // dismisses below.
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
        dismiss();
    }
}
