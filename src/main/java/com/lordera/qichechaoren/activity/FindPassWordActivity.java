/*
 * Resets a forgotten password. The user enters a phone, asks for a verification code by SMS or by
 * voice call, and then submits that code with a new password that is encrypted before sending.
 * Requests go through the application's appService tagged "FindPassWordActivity", and onDestroy
 * cancels that tag and removes any pending countdown tick. The code-request controls are disabled
 * while a send is under way and while countdownRunnable ticks once per second on handler. They
 * become usable again when the count reaches zero or the send fails. InputWatcher keeps submit
 * disabled until all three fields are non-blank, and onClick then checks their formats before
 * sending.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.EncryptUtils;
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.widget.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户找回密码
 */
public class FindPassWordActivity extends BaseActivity implements View.OnClickListener {

    EditTextWithDel etPhone;
    EditTextWithDel etAuthCode;
    EditText etPassword;
    TextView tvGetCode;
    TextView tvVoiceCode;
    Button btnSubmit;
    ImageView ivClearPassword;
    ImageView ivTogglePassword;
    private CommonDialog voiceDialog;
    /**
     * Seconds left before another code may be requested. startCountdown sets it to 60, and
     * CountdownRunnable decrements it and resets it to 60 when it reaches zero.
     */
    public int countdown;
    /**
     * Whether the password is currently shown. The toggle click replaces it with whatever
     * StringUtils.toggleVisibility returns.
     */
    private boolean passwordVisible = true;
    /**
     * Built as a field, so it posts to the thread that creates the activity, and countdown ticks
     * run there, where they can update views.
     */
    Handler handler = new Handler();
    private TextWatcher textWatcher = new InputWatcher(this);
    /**
     * A single shared instance, so removeCallbacks in onDestroy and in the send-success listener
     * can find the pending tick.
     */
    Runnable countdownRunnable = new CountdownRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_findpswd, contentContainer);
        initViews(root);
        // Sets countdown to 60 and attaches the listeners and watchers; the ticking itself begins
        // only after a successful code request.
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("FindPassWordActivity");
        // Without this, a pending tick would keep re-posting itself every second and touching this
        // activity's views after destruction.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_get_auth_code://获取验证码
                // Spaces are stripped here and everywhere the phone is read, so a spaced entry
                // such as "139 1234 5678" is checked and sent as 13912345678.
                String phone = etPhone.getText().toString().replace(" ", "");
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(context, "手机号码不能为空");
                    return;
                }
                if (!StringUtils.isMobile(phone)) {
                    ToastUtils.show(context, "请输入正确的手机号码");
                    return;
                }
                // Focus moves to the code field for the incoming code. sendType 1 is the text
                // path, and 2 is the voice path started from the dialog.
                etAuthCode.requestFocus();
                sendVerifyCode(1);

                break;
            case R.id.bt_findpswd_submit:
                // All emptiness checks come before any format check. With a blank code and a
                // malformed phone, the user is first told that the code is missing.
                if (StringUtils.isEmpty(etPhone.getText().toString().replace(" ", ""))) {
                    ToastUtils.show(context, "手机号码不能为空");
                } else if (StringUtils.isEmpty(etAuthCode.getText().toString().trim())) {
                    ToastUtils.show(context, "验证码不能为空");
                } else if (StringUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ToastUtils.show(context, "密码不能为空");
                } else if (!StringUtils.isMobile(etPhone.getText().toString().replace(" ", ""))) {
                    ToastUtils.show(context, "请输入正确的手机号码");
                } else if (!StringUtils.isAuthCode(etAuthCode.getText().toString().trim())) {
                    ToastUtils.show(context, "验证码格式不正确");
                } else if (!StringUtils.isValidPassword(etPassword.getText().toString().trim())) {
                    ToastUtils.show(context, "密码格式不正确");
                } else {
                    submitResetPassword();
                }
                break;
            case R.id.tv_findpswd_voice_code:
                // showVoiceDialog only builds the dialog, and only once; showing it happens here
                // on every click.
                showVoiceDialog();
                voiceDialog.show();
                break;
            case R.id.iv_findpswd_clear_password:
                etPassword.setText("");
                break;
            case R.id.iv_findpswd_toggle_password:
                passwordVisible = StringUtils.toggleVisibility(etPassword, passwordVisible);
                break;
        }
    }

    /**
     * 创建语音验证码提示对话框
     */
    private void showVoiceDialog() {
        // The dialog is built on first use and reused afterwards, so its button listeners are
        // attached a single time.
        if (voiceDialog == null) {
            voiceDialog = new CommonDialog(context);
            voiceDialog.init();
            voiceDialog.setMsg(getString(R.string.voice_code_receive_hint));
            voiceDialog.setPositiveButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voiceDialog.dismiss();
                    // Requests a voice code and makes the voice link unclickable until the
                    // countdown ends or the send fails.
                    sendVerifyCode(2);
                    tvVoiceCode.setClickable(false);
                    ToastUtils.show(context, "正在发送中...");
                }
            });
            voiceDialog.setNegativeButton("", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    voiceDialog.dismiss();
                }
            });
        }
    }

    /**
     * 初始化控件
     */
    private void initViews(View root) {
        setTitle(R.string.send_findpswd);
        etPhone = ((EditTextWithDel) root.findViewById(R.id.et_findpswd_phone));
        etAuthCode = ((EditTextWithDel) root.findViewById(R.id.et_findpswd_auth_code));
        etPassword = (EditText) root.findViewById(R.id.et_findpswd_password);
        tvGetCode = (TextView) root.findViewById(R.id.tv_get_auth_code);
        tvVoiceCode = (TextView) root.findViewById(R.id.tv_findpswd_voice_code);
        btnSubmit = (Button) root.findViewById(R.id.bt_findpswd_submit);
        ivClearPassword = (ImageView) root.findViewById(R.id.iv_findpswd_clear_password);
        ivTogglePassword = (ImageView) root.findViewById(R.id.iv_findpswd_toggle_password);
    }

    /**
     * 设置倒计时初始秒数及点击监听
     */
    private void startCountdown() {
        countdown = 60;
        btnSubmit.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvVoiceCode.setOnClickListener(this);
        ivClearPassword.setOnClickListener(this);
        ivTogglePassword.setOnClickListener(this);
        setupInputWatchers();
        etPhone.requestFocus();
        etPhone.postDelayed(new ShowKeyboardRunnable(this), 100);

    }

    /**
     * 设置输入监听
     */
    private void setupInputWatchers() {
        btnSubmit.setEnabled(false);
        etPhone.addTextChangedListener(textWatcher);
        etAuthCode.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(new PhoneNumberWatcher(etPhone));
    }

    /**
     * 判断TextView中是否有空值
     */
    private boolean isAnyEmpty(TextView... views) {
        // Stops at the first field whose trimmed text is empty. With no views passed, the result
        // is false.
        boolean hasEmpty = false;
        for (TextView view : views) {
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                hasEmpty = true;
                break;
            }
        }
        return hasEmpty;
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(final int sendType) {
        // Only the SMS path disables tvGetCode, because the voice path has already made
        // tvVoiceCode unclickable in the dialog.
        if (1 == sendType) {
            tvGetCode.setEnabled(false);
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString().replace(" ", ""));
        params.put("type", String.valueOf(2));
        params.put("sendType", String.valueOf(sendType));
        // sendType travels to the success listener so it can choose between the voice toast and
        // the SMS toast.
        GsonRequest request = new GsonRequest<>(1, ApiUrls.SEND_AUTH_CODE, params, new SendCodeResponseType(this).getType(), new SendCodeSuccessListener(this, sendType), new SendCodeErrorListener(this, sendType));
        request.setTag("FindPassWordActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * 提交重置密码
     */
    private void submitResetPassword() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString().replace(" ", ""));
        // If encryption throws, only the stack trace is printed and the request is still sent,
        // with no "password" entry in its parameters.
        try {
            params.put("password", EncryptUtils.encrypt(etPassword.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("authcode", etAuthCode.getText().toString().trim());
        GsonRequest request = new GsonRequest<>(1, ApiUrls.RESET_PASSWORD_OLD, params, new ResetPasswordResponseType(this).getType(), new ResetPasswordSuccessListener(this), new ResetPasswordErrorListener(this));
        request.setTag("FindPassWordActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /** The submit button can be pressed once phone, code and password are all filled in. */
    static class InputWatcher implements TextWatcher {
        private final FindPassWordActivity activity;

        InputWatcher(FindPassWordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Runs after every edit to any of the three fields and re-reads all of them, so
            // clearing one field disables the button again.
            activity.btnSubmit.setEnabled(!activity.isAnyEmpty(activity.etPhone, activity.etAuthCode, activity.etPassword));
        }
    }

    /** Counts the wait for the next code down by the second; at 0 a code may be asked for again. */
    static class CountdownRunnable implements Runnable {
        private final FindPassWordActivity activity;

        CountdownRunnable(FindPassWordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Trace from 60: the label shows "60秒", the count becomes 59, and the tick is
            // re-posted after 1000 ms. After "1秒" is shown the count is 0, so the next run resets
            // it to 60, restores "获取验证码" and re-enables both code controls.
            if (activity.countdown > 0) {
                activity.tvGetCode.setText(activity.countdown + "秒");
                activity.countdown--;
                activity.handler.postDelayed(this, 1000);
            } else {
                activity.countdown = 60;
                activity.tvGetCode.setText("获取验证码");
                activity.tvGetCode.setEnabled(true);
                activity.tvVoiceCode.setClickable(true);
            }
        }
    }

    /** Opens the keyboard on the phone field. */
    static class ShowKeyboardRunnable implements Runnable {
        private final FindPassWordActivity activity;

        ShowKeyboardRunnable(FindPassWordActivity activity) {
            this.activity = activity;
        }

        /**
         * Posted 100 ms after requestFocus in startCountdown, so the keyboard is requested once
         * the phone field holds focus.
         */
        @Override
        public void run() {
            ((android.view.inputmethod.InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE))
                    .showSoftInput(activity.etPhone, 0);
        }
    }

    static class SendCodeResponseType extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.response.BaseResponse> {
        SendCodeResponseType(FindPassWordActivity activity) {
        }
    }

    /** The code is on its way (by SMS, or by voice for type 2); the wait is counted down. */
    static class SendCodeSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.response.BaseResponse> {
        private final FindPassWordActivity activity;
        private final int sendType;

        SendCodeSuccessListener(FindPassWordActivity activity, int sendType) {
            this.activity = activity;
            this.sendType = sendType;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.response.BaseResponse response) {
            // A refused send re-enables both code controls for another attempt, and no countdown
            // starts.
            if (!response.isSuccess()) {
                ToastUtils.show(activity, response.getMsg());
                activity.tvGetCode.setEnabled(true);
                activity.tvVoiceCode.setClickable(true);
                return;
            }
            ToastUtils.show(activity, sendType == 2 ? "请注意接听语音电话" : "验证码已发送");
            // Removing before posting leaves a single pending tick, so a second successful send
            // does not make the count drop twice per second. The count is not reset here and
            // continues from its current value.
            activity.handler.removeCallbacks(activity.countdownRunnable);
            activity.handler.post(activity.countdownRunnable);
        }
    }

    static class SendCodeErrorListener implements com.android.volley.Response.ErrorListener {
        private final FindPassWordActivity activity;

        SendCodeErrorListener(FindPassWordActivity activity, int sendType) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Both controls are re-enabled on a network error, whichever send type was used.
            activity.tvGetCode.setEnabled(true);
            activity.tvVoiceCode.setClickable(true);
            ToastUtils.show(activity, "网络异常，请稍后重试");
        }
    }

    static class ResetPasswordResponseType extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.response.BaseResponse> {
        ResetPasswordResponseType(FindPassWordActivity activity) {
        }
    }

    /** The new password is set: the user signs in with it. */
    static class ResetPasswordSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.response.BaseResponse> {
        private final FindPassWordActivity activity;

        ResetPasswordSuccessListener(FindPassWordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.response.BaseResponse response) {
            // On a refused reset the server's message is shown and the screen stays open for
            // another attempt.
            if (!response.isSuccess()) {
                ToastUtils.show(activity, response.getMsg());
                return;
            }
            ToastUtils.show(activity, "密码重置成功");
            activity.finish();
        }
    }

    static class ResetPasswordErrorListener implements com.android.volley.Response.ErrorListener {
        private final FindPassWordActivity activity;

        ResetPasswordErrorListener(FindPassWordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            ToastUtils.show(activity, "网络异常，请稍后重试");
        }
    }
}
