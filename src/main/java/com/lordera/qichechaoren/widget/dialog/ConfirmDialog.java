/*
 * Confirmation dialog fragment. onCreate reads the title, message, button labels and cancelable
 * flag from its arguments, and onCreateView copies them into the inflated layout. Either button
 * dismisses the dialog first, then reports BUTTON_NEGATIVE or BUTTON_POSITIVE to clickListener, if
 * set, with this dialog as the DialogInterface.
 */
package com.lordera.qichechaoren.widget.dialog;

import android.content.DialogInterface;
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
 * 确认对话框
 */
public class ConfirmDialog extends DialogFragment implements DialogInterface, View.OnClickListener {
    /**
     * Package-visible so classes in this package can assign it; when it is null, the buttons only
     * dismiss.
     */
    DialogInterface.OnClickListener clickListener;
    private CharSequence title;
    private CharSequence message;
    private CharSequence negativeTip;
    private CharSequence positiveTip;

    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before the fragment is created. A missing key gives a null text or
        // a false cancelable flag.
        Bundle arg = getArguments();

        title = arg.getCharSequence("title");
        message = arg.getCharSequence("msg");
        negativeTip = arg.getCharSequence("negativeTip");
        positiveTip = arg.getCharSequence("positiveTip");
        setCancelable(arg.getBoolean("cancelable"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);

        // Views are bound before applyContent writes into them.
        bindViews(view);
        applyContent();
        // Requests no title on the fragment's dialog. DialogFragment adds the returned view to the
        // dialog only after onCreateView, so the request comes before any content is set.
        removeTitleBar();

        return view;
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        messageView = (TextView) view.findViewById(R.id.message);
        negativeButton = (Button) view.findViewById(R.id.negative_tip);
        positiveButton = (Button) view.findViewById(R.id.positive_tip);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    private void applyContent() {
        titleView.setText(title);
        messageView.setText(message);
        negativeButton.setText(negativeTip);
        positiveButton.setText(positiveTip);
    }

    private void removeTitleBar() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.negative_tip:
                // Dismissal starts before the callback, so the listener runs while the dialog is
                // already closing.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(this, BUTTON_NEGATIVE);
                }
                break;
            case R.id.positive_tip:
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(this, BUTTON_POSITIVE);
                }
                break;
        }
    }

    @Override
    public void cancel() {
    }

}
