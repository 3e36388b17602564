package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Phone number + SMS code dialog (WashCarCouponsActivity): a send-code button beside the code
 * field, confirm and cancel below.
 */
public class ActionDialog extends CommonDialog {

    private final EditText phoneEdit;
    private final EditText codeEdit;
    private final Button sendCodeButton;
    private final LinearLayout content;

    public ActionDialog(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        phoneEdit = new EditText(context);
        phoneEdit.setHint("请输入手机号");
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        content.addView(phoneEdit);
        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeEdit = new EditText(context);
        codeEdit.setHint("请输入验证码");
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeRow.addView(codeEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        sendCodeButton = new Button(context);
        sendCodeButton.setText("获取验证码");
        codeRow.addView(sendCodeButton);
        content.addView(codeRow);
        addContent();
    }

    private void addContent() {
        if (content.getParent() == null) {
            getContentFrame().addView(content);
        }
        getContentFrame().setVisibility(View.VISIBLE);
    }

    /** Clears the common parts; the phone and code fields stay. */
    @Override
    public CommonDialog builder() {
        super.builder();
        addContent();
        return this;
    }

    /** The send-code button does not close the dialog. */
    public ActionDialog setSendCodeButton(String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            sendCodeButton.setText(text);
        }
        sendCodeButton.setOnClickListener(listener);
        return this;
    }

    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    public String getCode() {
        return codeEdit.getText().toString().trim();
    }

    public Button getSendCodeButton() {
        return sendCodeButton;
    }
}
