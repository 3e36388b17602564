/*
 * Runs the forgot-password screen, where the user enters a phone number, a verification code and a
 * new password. The activity is the view for a ResetPasswordPresenter: clicks on send-code,
 * submit, back and close go to the presenter, and the presenter reads the inputs back through
 * getPhone, getVerifyCode and getPassword. startCodeCountdown starts a 60 s countdown on the send
 * button and a 20 s timer that then shows a tip; tapping the tip opens a dialog that asks the
 * presenter for a voice code. onCreate must set the layout before initView binds the views, and
 * initView must run before initData, which uses those fields. onDestroy cancels the network
 * requests tagged with getTag, stops both countdowns and releases the presenter.
 */
package com.lordera.qichechaoren.user.login.view;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanbedex.vcbutton.CountdownButton;
import cn.lanbedex.vcbutton.CountdownException;
import cn.lanbedex.vcbutton.EnableWatcher;

import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.BitmapCache;
import com.lordera.qichechaoren.framework.util.ButtonEnableWatcher;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.framework.widget.PasswordDeleteEditText;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.login.presenter.ResetPasswordPresenter;
import com.lordera.qichechaoren.user.login.presenter.ResetPasswordPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, LoginBaseView {

    /**
     * Created in onCreate and set to null in onDestroy, after its own onDestroy has run.
     */
    private ResetPasswordPresenter presenter;
    private EditText usernameInput;
    private EditText verificationCodeInput;
    private CountdownButton sendCodeButton;
    private PasswordDeleteEditText passwordInput;
    private Button submitButton;
    /**
     * Shared by showConfirmDialog and showVoiceCodeDialog. Whichever runs first builds it, and
     * later calls reuse that same instance, so its title, message and buttons come from that first
     * builder.
     */
    private CommonDialog dialog;
    private TextView verificationModeTip;

    /**
     * Shows the voice-code tip 20 s after each code request (1000 * 20 = 20000 ms). Ticks are
     * ignored, and only onFinish acts. startCodeCountdown restarts it and onDestroy cancels it, so
     * onFinish cannot touch views after teardown.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(1000 * 20, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            verificationModeTip.setVisibility(View.VISIBLE);
            verificationModeTip.setOnClickListener(ForgotPasswordActivity.this);
            verificationModeTip.setTextColor(getResources().getColor(R.color.main_color));
            verificationModeTip.setText(R.string.user_no_received_sms_verification_code);
        }
    };

    /**
     * Builds the dialog on first use. Yes calls presenter.requestVoiceCode, and No adds no action
     * of its own. The dialog is shown on every call, whether it was just built or reused.
     */
    private void showConfirmDialog(){
        if(dialog != null) {

        } else {
            dialog = new CommonDialog(ForgotPasswordActivity.this);
            dialog.init();
            dialog.setTitle(getString(R.string.user_tip));
            dialog.setMessage(getString(com.lordera.qichechaoren.framework.R.string.dialog_voice_note));
            dialog.setPositiveButton(getString(R.string.user_yes), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.requestVoiceCode();
                }
            });
            dialog.setNegativeButton(getString(R.string.user_no), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        dialog.show();
    }

    /**
     * Only builds the dialog and never shows it. The btn_voice_code_click branch of onClick calls
     * dialog.show() right after this.
     */
    private void showVoiceCodeDialog(){
        if(dialog != null) {

        } else {
            dialog = new CommonDialog(ForgotPasswordActivity.this);
            dialog.init();
            dialog.setMessage(getString(R.string.dialog_voice_note));
            dialog.setPositiveButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.requestVoiceCode();
                }
            });
            dialog.setNegativeButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Ties the send button's enabled state to usernameInput. It is enabled only when the trimmed
     * phone text is non-empty, so input of only spaces keeps it disabled.
     */
    private void bindSendCodeCondition() {
        sendCodeButton.bindEnableCondition(
                usernameInput,
                new EnableWatcher.EnableCondition() {
                    @Override
                    public boolean canEnable() {
                        return !TextUtils.isEmpty(usernameInput.getText().toString()
                                .trim());
                    }
                });

    }

    /**
     * Submit starts disabled. The checker is re-run through the watcher on each text change. It
     * trims every input and returns false at the first blank one, so all three fields must hold a
     * non-space character. The watcher is attached to passwordInput itself, while the check reads
     * passwordInput.getEditText().
     */
    private void setupSubmitButtonState(){
        submitButton.setEnabled(false);

        final List<TextView> inputs = new ArrayList<TextView>();
        inputs.add(usernameInput);
        inputs.add(passwordInput.getEditText());
        inputs.add(verificationCodeInput);

        ButtonEnableWatcher enableWatcher = new ButtonEnableWatcher(
                submitButton,
                new ButtonEnableWatcher.ButtonEnableChecker() {
                    @Override
                    public boolean isValid() {
                        for (TextView input : inputs) {
                            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                                return false;
                            }
                        }

                        return true;
                    }
                });
        usernameInput.addTextChangedListener(enableWatcher);
        verificationCodeInput.addTextChangedListener(enableWatcher);
        passwordInput.addTextChangedListener(enableWatcher);
        // PhoneNumberWatcher works on the same field. getPhone removes all spaces from this text
        // before it is used.
        usernameInput.addTextChangedListener(new PhoneNumberWatcher(usernameInput));

        passwordInput.setHint(R.string.user_new_password);
    }

    private void initData() {
        bindSendCodeCondition();
        setupSubmitButtonState();
        usernameInput.requestFocus();
        // The keyboard request is posted 100 ms after requestFocus instead of being made straight
        // away during onCreate.
        usernameInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(usernameInput, 0);
            }
        }, 100);
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(this);
        usernameInput = (EditText)findViewById(R.id.usernameInput);
        usernameInput.setOnClickListener(this);
        verificationCodeInput = (EditText)findViewById(R.id.verificationCodeInput);
        verificationCodeInput.setOnClickListener(this);
        sendCodeButton = (CountdownButton)findViewById(R.id.sendVerificationCode);
        sendCodeButton.setOnClickListener(this);
        // 1000 * 60 = 60000 ms, the length of the button countdown that startCountdown runs.
        sendCodeButton.resetTimer(1000 * 60);
        // Labels for the initial state, the running countdown and the resend state, in that order.
        sendCodeButton.setTexts(getString(R.string.getcode), getString(R.string.user_countdown_remain), getString(R.string.user_resend_verification));
        passwordInput = (PasswordDeleteEditText)findViewById(R.id.passwordInput);
        passwordInput.setOnClickListener(this);
        submitButton = (Button)findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        findViewById(R.id.backLoginLayout).setOnClickListener(this);
        verificationModeTip = (TextView) findViewById(R.id.verificationModeTip);
        findViewById(R.id.focusHolder).setOnClickListener(this);
        findViewById(R.id.forgotBg).setBackgroundDrawable(BitmapCache.getCachedDrawable(R.drawable.user_img_login_bg));
    }

    @Override
    public String getPhone() {
        // Returns "" before the view is bound. Otherwise it removes every space, so "123 4567"
        // becomes "1234567".
        return null == usernameInput ? "" : usernameInput.getText().toString().replace(" ","");
    }

    @Override
    public String getPassword() {
        // Not trimmed, so any leading or trailing spaces reach the presenter. Only the enable
        // check trims.
        return null == passwordInput ? "" : passwordInput.getText().toString();
    }

    @Override
    public void showResetSuccess() {
        // The success text is fixed, and no format arguments are passed.
        showMessage("修改密码成功,请重新登录");
    }

    @Override
    public void startCodeCountdown() {
        // The tip is hidden and the 20 s timer restarted before the button countdown starts. If
        // startCountdown throws, those two steps have already happened, and the exception is only
        // logged at debug level under getTag.
        try {
            verificationModeTip.setVisibility(View.GONE);
            countDownTimer.start();
            sendCodeButton.startCountdown();
        } catch (CountdownException e) {
            LogUtils.debug(getTag(), e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sendVerificationCode) {
            presenter.requestCode();
        } else if (v.getId() == R.id.verificationModeTip) {
            showConfirmDialog();
        }else if (id == R.id.btn_voice_code_click) {
            showVoiceCodeDialog();
            dialog.show();
        }else if (id == R.id.submit) {
            presenter.submit();
        } else if(id==R.id.backLoginLayout){
            // Back to login and the close icon go through different presenter calls: closePage and
            // postCloseEvent.
            presenter.closePage();

        } else if(id==R.id.close){
            presenter.postCloseEvent();
        } else if (id == R.id.focusHolder) {
            ScreenUtils.hideKeyboard(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_forgot_password);
        // The presenter gets this activity as its view. Its getters return "" until initView has
        // bound the fields.
        presenter = new ResetPasswordPresenterImpl(this);
        initView();
        initData();
    }

    @Override
    public String getTag() {
        return "ForgotPasswordActivity";
    }

    /**
     * First cancels pending network requests registered under getTag, then the 20 s timer and the
     * button countdown, so neither can call back into a destroyed activity. The presenter is torn
     * down last.
     */
    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(getTag());
        countDownTimer.cancel();
        sendCodeButton.cancelCountdown();
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public String getVerifyCode() {
        // Returned as typed, untrimmed. Returns "" before the view is bound.
        return null == verificationCodeInput ? "" : verificationCodeInput.getText().toString();
    }

    @Override
    public void hideSoftInput() {
        // Both fields belong to this activity's window, so either token dismisses the keyboard no
        // matter which field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(usernameInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(),0);
    }

    @Override
    public void showMessage(String message, Object... args) {
        // args are passed through to ToastUtils along with the message.
        ToastUtils.show(this, message, args);
    }

    @Override
    public void setSendCodeEnabled(boolean enabled) {
        sendCodeButton.setEnabled(enabled);
    }

    @Override
    public Context getContext() {
        // Gives the presenter the activity itself as its Context.
        return this;
    }
}
