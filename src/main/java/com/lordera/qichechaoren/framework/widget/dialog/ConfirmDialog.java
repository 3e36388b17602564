/*
 * Shows an optional title, a message and two buttons, configured through ConfirmDialogBuilder.
 * build() writes the texts and the cancelable flag into the fragment's arguments, and onCreate
 * reads them back under the same keys. onCreateView then inflates the layout, binds and fills the
 * views, and drops the window title. Either button dismisses the dialog first and then reports the
 * press to the listener as BUTTON_NEGATIVE or BUTTON_POSITIVE, passing this fragment as the
 * DialogInterface.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

/**
 * 确认对话框
 */
public class ConfirmDialog extends DialogFragment implements View.OnClickListener, DialogInterface {

    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;

    /**
     * Assigned directly by the builder; when it is null, button presses only dismiss the dialog.
     */
    private DialogInterface.OnClickListener clickListener;

    private CharSequence title;
    private CharSequence message;
    private CharSequence negativeText;
    private CharSequence positiveText;

    private void updateViews() {
        titleView.setText(title);
        // An empty or null title hides the title view, so the message sits at the top of the
        // dialog.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        }
        messageView.setText(message);
        negativeButton.setText(negativeText);
        positiveButton.setText(positiveText);
    }

    private void setupWindow() {
        // Window features must be requested before the dialog's content is set. DialogFragment
        // sets the view returned by onCreateView only afterwards, so calling this from
        // onCreateView is early enough.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Because the dialog is dismissed before the listener is notified, the listener runs while
        // the dialog is already closing and need not call dismiss itself.
        if (id == R.id.negative) {
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        } else if (id == R.id.positive) {
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // These keys must match the ones written in ConfirmDialogBuilder.build. A fragment not
        // made by the builder has no arguments, and reading from them here would fail.
        title = args.getCharSequence("title");
        message = args.getCharSequence("msg");
        negativeText = args.getCharSequence("negativeTip");
        positiveText = args.getCharSequence("positiveTip");
        boolean cancelable = args.getBoolean("cancelable");
        // With true, a back press or an outside tap closes the dialog without any listener call,
        // since no cancel path reaches clickListener.
        setCancelable(cancelable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_confirm, container, false);
        initViews(root);
        updateViews();
        setupWindow();
        return root;
    }

    private void initViews(View root) {
        titleView = (TextView) root.findViewById(R.id.title);
        messageView = (TextView) root.findViewById(R.id.msg);
        negativeButton = (Button) root.findViewById(R.id.negative);
        positiveButton = (Button) root.findViewById(R.id.positive);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    /**
     * Required by DialogInterface but does nothing; listeners should call dismiss, not cancel.
     */
    @Override
    public void cancel() {

    }

    /**
     * Defaults are a title and both button captions. Only the message is required.
     */
    public static class ConfirmDialogBuilder {
        /**
         * Default title. It is replaced through setTitle, and an empty or null value there hides
         * the title view.
         */
        private CharSequence title = "温馨提示";
        private CharSequence message = "";
        private CharSequence negativeText = "取消";
        private CharSequence positiveText = "确定";
        private DialogInterface.OnClickListener clickListener;
        /**
         * Stays true because the builder has no setter for it, so built dialogs are cancelable.
         */
        private boolean cancelable = true;

        public ConfirmDialogBuilder(String message) {
            this.message = message;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public ConfirmDialogBuilder setClickListener(DialogInterface.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();

            Bundle args = new Bundle();
            args.putCharSequence("title", title);
            args.putCharSequence("msg", message);
            args.putCharSequence("negativeTip", negativeText);
            args.putCharSequence("positiveTip", positiveText);
            args.putBoolean("cancelable", cancelable);
            dialog.setArguments(args);
            // The listener is set on the fragment field directly; only the texts and the flag
            // travel in the arguments.
            dialog.clickListener = clickListener;
            return dialog;
        }
    }
}
