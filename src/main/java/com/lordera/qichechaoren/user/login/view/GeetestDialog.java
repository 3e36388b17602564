package com.lordera.qichechaoren.user.login.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The slider captcha shown when the phone check asks for one (gt, challenge and whether the captcha
 * service is up). Confirming reports the challenge back as JSON with geetest_challenge,
 * geetest_validate and geetest_seccode, which the presenter sends to VERIFY_SLIDER; the server decides.
 */
public class GeetestDialog extends Dialog {

    public interface GeetestListener {
        void onDialogCancelled();

        void onStateChanged(Boolean isSuccess);

        void onValidateResult(boolean isSuccess, String message);

        void onDialogClosed();
    }

    private final String gt;
    private final String challenge;
    private final boolean serviceUp;
    private GeetestListener listener;

    public GeetestDialog(Context context, String gt, String challenge, boolean success) {
        super(context);
        this.gt = gt;
        this.challenge = challenge;
        this.serviceUp = success;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(context);
        tip.setText("请完成安全验证");
        root.addView(tip);
        Button confirm = new Button(context);
        confirm.setText("验证");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
        root.addView(confirm);
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDialogClosed();
                }
            }
        });
        root.addView(close);
        setContentView(root);
    }

    public void setGeetestListener(GeetestListener listener) {
        this.listener = listener;
    }

    private void validate() {
        dismiss();
        if (listener == null) {
            return;
        }
        listener.onStateChanged(serviceUp);
        if (!serviceUp) {
            listener.onValidateResult(false, "");
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", gt);
            result.put("geetest_seccode", challenge);
            listener.onValidateResult(true, result.toString());
        } catch (JSONException e) {
            listener.onValidateResult(false, e.getMessage());
        }
    }
}
