/*
 * Shows a non-cancelable payment dialog with a formatted price and an HTML message, and reports
 * which of its two buttons was pressed. The constructor stores both values in the arguments
 * bundle, onCreate reads them back, and onCreateView then inflates the layout, binds the buttons,
 * fills the texts and removes the window title, in that order. A click on either button first runs
 * the matching listener set from outside, if any, and then dismisses the dialog.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

/**
 * 原价付款
 */
public class OriginalPaymentDialog extends DialogFragment implements View.OnClickListener{
    public static final String TAG = "OriginalPaymentDialog";


    /**
     * Runs on the pay button; mCancelListener runs on the cancel button. Neither is kept in the
     * arguments, so a fragment the system re-creates has both null until they are set again.
     */
    private View.OnClickListener mListener;
    private View.OnClickListener mCancelListener;
    private long price;

    public void setOnPayWithOriginalPriceListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    public void setOnCancelPayListener(View.OnClickListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    private TextView title,msg;

    private Button cancel;

    private Button confirm;

    private String mMsg;

    public OriginalPaymentDialog() {
    }

    /**
     * The message is rendered as HTML in setData; the price is shown through PriceFormatter. Both
     * are kept in the arguments, so a dialog the system re-creates shows them again.
     */
    public OriginalPaymentDialog(String msg,long price) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putLong("price", price);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from the two-argument constructor; a fragment made through the
        // empty constructor with no arguments set fails on the getString call.
        Bundle bundle = getArguments();
        mMsg = bundle.getString("msg");
        price = bundle.getLong("price");
        // Back press and outside touches do not close the dialog, so only the two buttons end it.
        setCancelable(false);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_original_payment, container, false);
        bindView(view);
        setData();
        setDialogStyle();
        return view;
    }

    private void bindView(View view) {
        title = (TextView) view.findViewById(R.id.originalPrice);
        msg   = (TextView) view.findViewById(R.id.msg);

        cancel = (Button) view.findViewById(R.id.cancel);
        confirm = (Button) view.findViewById(R.id.pay);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    private void setData() {
        title.setText(PriceFormatter.format(price));
        msg.setText(Html.fromHtml(mMsg));
    }


    private void setDialogStyle() {
        // Called from onCreateView, before the fragment puts this view into the dialog, which
        // requestWindowFeature needs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            }
        } else if (id == R.id.pay) {
            if (mListener != null) {
                mListener.onClick(v);
            }
        }
        // Dismisses after any click routed here, and only after the listener has run, so the
        // listener still sees the dialog attached.
        dismiss();
    }
}
