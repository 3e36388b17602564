/*
 * Support-library dialog fragment that shows a title and a single button. Pressing the button
 * dismisses the dialog and then reports BUTTON_POSITIVE to an optional listener, passing the
 * fragment itself as the DialogInterface. Builder supplies a fixed title, button text and a
 * non-cancelable flag through the fragment's arguments. It hands the listener over as a plain
 * field.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

public class TipDialog extends DialogFragment implements View.OnClickListener, DialogInterface {

    private TextView titleView;
    private Button lookupButton;
    private CharSequence title;
    private DialogInterface.OnClickListener dismissListener;

    private void setTitleText() {
        titleView.setText(title);
    }

    private void requestNoTitle() {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
    }

    /**
     * The body is empty, so calling cancel on the fragment itself has no effect.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lookupOrder) {
            dismiss();
            if (dismissListener != null) {
                dismissListener.onClick(this, BUTTON_POSITIVE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        title = arguments.getCharSequence("title");
        // Builder always passes false here, so back presses and outside touches do not close the
        // dialog.
        setCancelable(arguments.getBoolean("cancelable"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be found before the title is set.
        View root = inflater.inflate(R.layout.dialog_exchange, container, false);

        initViews(root);

        setTitleText();
        // requestNoTitle needs getDialog() to be non-null, which holds only when the fragment is
        // shown as a dialog.
        requestNoTitle();

        return root;
    }

    private void initViews(View root) {
        titleView = (TextView) root.findViewById(R.id.title);
        lookupButton = (Button) root.findViewById(R.id.lookupOrder);

        lookupButton.setOnClickListener(this);
    }

    public static class Builder {

        private DialogInterface.OnClickListener listener;
        private CharSequence title;
        private CharSequence buttonText;
        private boolean cancelable;

        /**
         * Builder exposes only setListener, so these defaults are what every built fragment
         * receives.
         */
        public Builder() {
            title = "恭喜您! 兑换成功";
            buttonText = "查看订单";
            cancelable = false;
        }

        public Builder setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public TipDialog build() {
            TipDialog fragment = new TipDialog();
            Bundle arguments = new Bundle();
            arguments.putCharSequence("title", title);
            arguments.putCharSequence("positiveTip", buttonText);
            arguments.putBoolean("cancelable", cancelable);

            fragment.setArguments(arguments);
            // Unlike the arguments, this field is not saved. A fragment the system recreates from
            // its arguments starts with a null listener, and its button then only dismisses.
            fragment.dismissListener = listener;

            return fragment;
        }
    }
}
