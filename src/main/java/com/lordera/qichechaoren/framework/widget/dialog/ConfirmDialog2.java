/*
 * Builds a centred, full-width confirm dialog through a static factory and chained setters for the
 * title, content, button texts and affirm listener. The setters only store values. onCreate, which
 * runs when the dialog is first shown, inflates the layout, and bindViews then copies each
 * non-null text into its view. Texts set after the first show therefore do not reach the views.
 * Each button dismisses the dialog first and then calls the matching listener if one is set.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

public class ConfirmDialog2 extends Dialog implements View.OnClickListener {
    private String titleText;
    private String contentText;
    private String cancelText;
    private String affirmText;
    private View.OnClickListener cancelListener;
    private View.OnClickListener affirmListener;

    public static ConfirmDialog2 create(Context context) {
        return new ConfirmDialog2(context);
    }

    /**
     * The constructor is private, so instances come only from create(). The window is configured
     * here, before any content exists.
     */
    private ConfirmDialog2(Context context) {
        super(context, R.style.iosDialog);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        // With CENTER gravity, a y of -100 moves the dialog 100 pixels above the vertical centre.
        attributes.y = -100;
        window.setAttributes(attributes);
    }

    public ConfirmDialog2 setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog2 setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }
    public ConfirmDialog2 setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * dismiss is called before the listener, so the listener runs with this dialog already closed.
     * Clicks on views other than the two buttons do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.affirm) {
            dismiss();
            if (affirmListener!=null) affirmListener.onClick(v);
        } else if (id == R.id.cancel) {
            dismiss();
            if (cancelListener!=null)cancelListener.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qccr_base_dialog_view);
        TextView titleTv = (TextView) findViewById(R.id.title);
        TextView contentTv = (TextView) findViewById(R.id.content);
        Button affirm = (Button) findViewById(R.id.affirm);
        Button cancel = (Button) findViewById(R.id.cancel);

        cancel.setOnClickListener(this);
        affirm.setOnClickListener(this);
        bindViews(titleTv,contentTv,affirm,cancel);
    }

    public ConfirmDialog2 setAffirmListener(View.OnClickListener listener) {
        this.affirmListener = listener;
        return this;
    }

    public ConfirmDialog2 setAffirmText(String text) {
        this.affirmText = text;
        return this;
    }
    /**
     * A null field leaves its view as the layout defines it, including its visibility. An empty
     * string still sets the text and makes the view visible.
     */
    private void bindViews(TextView titleTv, TextView contentTv, Button affirm, Button cancel){

        if (contentText != null) {
            contentTv.setText(contentText);
            contentTv.setVisibility(View.VISIBLE);
        }

        if (titleText != null) {
            titleTv.setText(titleText);
            titleTv.setVisibility(View.VISIBLE);
        }

        if (affirmText != null) {
            affirm.setText(affirmText);
            affirm.setVisibility(View.VISIBLE);
        }

        if (cancelText != null) {
            cancel.setText(cancelText);
            cancel.setVisibility(View.VISIBLE);
        }

    }

}
