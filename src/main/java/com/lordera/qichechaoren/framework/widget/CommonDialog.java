package com.lordera.qichechaoren.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

/**
 * The app's alert dialog: optional title, picture, message or custom content, and up to two
 * buttons. A button runs its listener and closes the dialog; a button given no text keeps its
 * default text (确定 / 取消). builder()/build()/init()/create()/reset() clear the dialog for new
 * content and return it.
 */
public class CommonDialog {
    private final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    private final ImageView imageView;
    private final TextView messageView;
    private final FrameLayout contentFrame;
    private final Button positiveButton;
    private final Button negativeButton;

    public CommonDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.iosDialog);
        dialog.setContentView(R.layout.fw_common_dialog);
        titleView = (TextView) dialog.findViewById(R.id.fw_dialog_title);
        imageView = (ImageView) dialog.findViewById(R.id.fw_dialog_image);
        messageView = (TextView) dialog.findViewById(R.id.fw_dialog_message);
        contentFrame = (FrameLayout) dialog.findViewById(R.id.fw_dialog_content);
        positiveButton = (Button) dialog.findViewById(R.id.fw_dialog_positive);
        negativeButton = (Button) dialog.findViewById(R.id.fw_dialog_negative);
    }

    /** Clears title, picture, message, content and buttons. */
    public CommonDialog reset() {
        titleView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        contentFrame.removeAllViews();
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setText(R.string.fw_ok);
        negativeButton.setText(R.string.fw_cancel);
        return this;
    }

    public CommonDialog builder() {
        return reset();
    }

    public CommonDialog build() {
        return reset();
    }

    public CommonDialog init() {
        return reset();
    }

    public CommonDialog create() {
        return reset();
    }

    public CommonDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setMsg(CharSequence message) {
        return setMessage(message);
    }

    /** The message laid out with a gravity (e.g. Gravity.CENTER, 17). */
    public CommonDialog setMessage(CharSequence message, int gravity) {
        messageView.setGravity(gravity);
        return setMessage(message);
    }

    public CommonDialog setText(CharSequence message) {
        return setMessage(message);
    }

    public CommonDialog setMessageRes(int resId) {
        return setMessage(context.getString(resId));
    }

    public CommonDialog setImage(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(View.VISIBLE);
        return this;
    }

    /** A container for custom content views. */
    public ViewGroup getContentFrame() {
        return contentFrame;
    }

    public ViewGroup getContentView() {
        return contentFrame;
    }

    public CommonDialog setPositiveButton(String text, final View.OnClickListener listener) {
        bind(positiveButton, text, listener);
        return this;
    }

    public CommonDialog setConfirmButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public CommonDialog setNegativeButton(String text, final View.OnClickListener listener) {
        bind(negativeButton, text, listener);
        return this;
    }

    public CommonDialog setCancelButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    private void bind(Button button, String text, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public CommonDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        if (positiveButton.getVisibility() != View.VISIBLE && negativeButton.getVisibility() != View.VISIBLE) {
            // a dialog needs a way out
            bind(positiveButton, null, null);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
