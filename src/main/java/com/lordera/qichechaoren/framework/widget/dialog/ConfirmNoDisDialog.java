/*
 * Confirmation dialog whose button press does not close it on its own when a listener is set: the
 * listener receives the press, with this fragment as the DialogInterface, and must call dismiss
 * itself. Without a listener, either button simply dismisses. onCreate always makes the dialog
 * non-cancelable, and onStart stretches the window to the full screen width. The message is
 * left-aligned and responds to link taps, and the cancel button can take a color resource passed
 * through the builder.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

public class ConfirmNoDisDialog extends DialogFragment implements View.OnClickListener, DialogInterface {

    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;

    private DialogInterface.OnClickListener clickListener;

    private CharSequence title;
    private CharSequence message;
    private CharSequence negativeText;
    private CharSequence positiveText;
    /**
     * Color resource id, not a color value; 0 keeps the button color from the layout.
     */
    private int cancelColor;

    private void updateViews() {
        titleView.setText(title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        }
        messageView.setText(message);
        negativeButton.setText(negativeText);
        positiveButton.setText(positiveText);
    }

    private void setupWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Only positive ids count as set, which matches the builder default of 0. The id is turned
        // into a color with ContextCompat.getColor.
        if (cancelColor > 0) {
            negativeButton.setTextColor(ContextCompat.getColor(getContext(), cancelColor));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.negative) {
            // The listener call replaces the dismiss, so the dialog stays open until the listener
            // calls dismiss on the DialogInterface it receives.
            if (clickListener != null) {
                clickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            } else {
                dismiss();
            }
        } else if (id == R.id.positive) {
            if (clickListener != null) {
                clickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        title = args.getCharSequence("title");
        message = args.getCharSequence("msg");
        negativeText = args.getCharSequence("negativeTip");
        positiveText = args.getCharSequence("positiveTip");
        cancelColor = args.getInt("cancelColor");
        // Always false here, so back presses and outside taps do nothing; the only ways out are
        // the buttons or code that calls dismiss.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_confirm, container, false);
        initViews(root);
        updateViews();
        setupWindow();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown embedded rather than as a dialog, so the
        // size is applied only when a dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ScreenUtils.getScreenWidth(getContext());
            // The width is read from ScreenUtils on every start, so it is applied again when the
            // fragment restarts; the height wraps the content.
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initViews(View root) {
        titleView = (TextView) root.findViewById(R.id.title);
        messageView = (TextView) root.findViewById(R.id.msg);
        negativeButton = (Button) root.findViewById(R.id.negative);
        positiveButton = (Button) root.findViewById(R.id.positive);
        messageView.setGravity(Gravity.LEFT);
        // LinkMovementMethod makes clickable spans in the message respond to taps, so a message
        // built with link spans can open them.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    /**
     * Does nothing. Because this fragment is what listeners receive, a listener must call dismiss
     * rather than cancel to close the dialog.
     */
    @Override
    public void cancel() {

    }

    public static class ConfirmNoDisDialogBuilder {
        private CharSequence title = "温馨提示";
        private CharSequence message = "";
        private CharSequence negativeText = "取消";
        private CharSequence positiveText = "确定";
        /**
         * The default of 0 leaves the layout's own button color; see setupWindow.
         */
        private int cancelColor = 0;
        private DialogInterface.OnClickListener clickListener;
        private boolean cancelable = true;

        public ConfirmNoDisDialogBuilder(CharSequence message) {
            this.message = message;
        }

        public ConfirmNoDisDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public ConfirmNoDisDialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public ConfirmNoDisDialogBuilder setClickListener(DialogInterface.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public ConfirmNoDisDialogBuilder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public ConfirmNoDisDialog build() {
            ConfirmNoDisDialog dialog = new ConfirmNoDisDialog();

            Bundle args = new Bundle();
            args.putCharSequence("title", title);
            args.putCharSequence("msg", message);
            args.putCharSequence("negativeTip", negativeText);
            args.putCharSequence("positiveTip", positiveText);
            args.putBoolean("cancelable", cancelable);
            args.putInt("cancelColor", cancelColor);
            dialog.setArguments(args);
            dialog.clickListener = clickListener;
            return dialog;
        }
    }
}
