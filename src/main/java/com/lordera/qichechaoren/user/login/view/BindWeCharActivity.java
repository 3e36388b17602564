/*
 * Screen where the user types a phone number and an SMS code, then presses a button that starts
 * presenter.thirdPartyLogin. The activity hands activity, context, toast, bundle and finish2 calls
 * to an ActivityHost, and LoginPresenter2 works back through the LoginView methods here, such as
 * getPhone, getVerifyCode, startCodeCountdown and loginIm. The login button turns on only when
 * both fields are filled, and the send-code button only when the phone field is. After a code is
 * sent, a 20-second timer shows a tip that offers a voice code through a confirmation dialog.
 */
package com.lordera.qichechaoren.user.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanbedex.vcbutton.CountdownButton;
import cn.lanbedex.vcbutton.CountdownException;
import cn.lanbedex.vcbutton.EnableWatcher;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.UserBean;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ButtonEnableWatcher;
import com.lordera.qichechaoren.framework.util.ImSessionStore;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.framework.widget.dialog.DialogHelper;
import com.lordera.qichechaoren.framework.widget.dialog.NoviceDialogFragment;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.login.presenter.LoginActions;
import com.lordera.qichechaoren.user.login.presenter.LoginPresenter2;

import java.util.ArrayList;
import java.util.List;

public  class BindWeCharActivity extends BaseActivity implements View.OnClickListener, LoginView {

    /**
     * Receives the activity, context, toast, bundle and finish2 calls; it is created in onCreate,
     * so those calls only work after that point.
     */
    private PageHost viewDelegate;
    /**
     * Gets user actions from the click listeners; it is null after onDestroy.
     */
    private LoginActions presenter;

    private EditText usernameInput;

    private EditText codeInput;
    /**
     * Counts down 60 seconds after a send (set in initView), and its enabled state follows the
     * phone input.
     */
    private CountdownButton sendCodeButton;
    /**
     * Becomes the voice-code entry once the 20-second timer finishes; startCodeCountdown removes
     * its click listener again.
     */
    private TextView voiceTipView;
    private TextView loginButton;


    // alert
    private CommonDialog voiceDialog;

    // 焦点或输入内容的改变对应的view
    private final List<TextView> focusViews = new ArrayList<>();

    // 协议是否勾选
    private boolean agreed = true;

    // 调用语音验证码 时间倒计时
    private final CountDownTimer countDownTimer = new CountDownTimer(1000 * 20, 1000) {

        // Ticks need no UI change; only the finish does something.
        @Override
        public void onTick(long millisUntilFinished) {

        }

        // Runs 20 seconds (1000 * 20 ms) after start, makes the tip visible, clickable and
        // main-colored, and onClick then routes it to the voice dialog.
        @Override
        public void onFinish() {
            voiceTipView.setVisibility(View.VISIBLE);
            voiceTipView.setOnClickListener(BindWeCharActivity.this);
            voiceTipView.setTextColor(getResources().getColor(R.color.main_color));
            voiceTipView.setText(R.string.user_no_received_sms_verification_code);
        }
    };

    /**
     * Order matters: the layout goes into container before initView looks up views, and the
     * presenter exists before initView sets the click listeners that call it.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(R.layout.user_activity_bind, container);
        viewDelegate = new ActivityHost(this,"BindWeCharActivity");

        presenter = new LoginPresenter2(this);
        initView();
        initData();
    }

    /**
     * Cancels this page's requests by tag and stops the send-code countdown and the voice timer
     * before the activity goes away.
     */
    @Override protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(getTag());
        // 取消倒计时
        sendCodeButton.cancelCountdown();
        // Stopping the timer keeps onFinish from touching the views after destroy.
        countDownTimer.cancel();
        presenter = null;

        super.onDestroy();
    }

    /**
     * 控制按钮状态
     */
    private void setupLoginButtonState() {

        // 设置初始状态
        loginButton.setEnabled(false);

        // Marks the phone and code fields as the ones the login button needs.
        setFocusViews(codeInput);

        // The checker returns false as soon as any tracked field is empty after trimming, and true
        // for an empty list; e.g. phone "138 0000" with code " " gives false.
        ButtonEnableWatcher watcher = new ButtonEnableWatcher(loginButton, new ButtonEnableWatcher.ButtonEnableChecker() {
            @Override public boolean isValid() {
                // 所有输入框都不为空
                if (!focusViews.isEmpty()) {
                    for (TextView v : focusViews) {
                        if (TextUtils.isEmpty(v.getText().toString().trim())) {
                            return false;
                        }
                    }
                }

                return true;
            }
        });

        // Both fields share one watcher, so an edit in either one runs the same check.
        usernameInput.addTextChangedListener(watcher);
        codeInput.addTextChangedListener(watcher);
    }

    /**
     * Clears the list first so repeated calls never duplicate entries, then tracks the phone field
     * plus the given field.
     */
    private void setFocusViews(TextView lastInputView) {
        focusViews.clear();
        focusViews.add(usernameInput);
        focusViews.add(lastInputView);
    }

    /**
     * 设置发送验证码按钮的可用条件
     */
    private void setupSendCodeButton() {
        // The send button can be enabled only while the trimmed phone text is non-empty.
        sendCodeButton.bindEnableCondition(usernameInput, new EnableWatcher.EnableCondition() {
            @Override public boolean canEnable() {
                return !TextUtils.isEmpty(usernameInput.getText().toString().trim());
            }
        });
    }

    /**
     * Builds the dialog once and reuses it on later taps; yes asks the presenter for a voice code,
     * and the no listener does nothing.
     */
    private void showVoiceCodeDialog() {
        if (voiceDialog == null) {
            voiceDialog = new CommonDialog(this);
            voiceDialog.build();
            voiceDialog.setTitle(getString(R.string.user_tip));
            voiceDialog.setMessage(getString(com.lordera.qichechaoren.framework.R.string.dialog_voice_note));

            voiceDialog.setPositiveButton(getString(R.string.user_yes), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // 发送语音
                    presenter.sendVoiceCode();
                }
            });

            voiceDialog.setNegativeButton(getString(R.string.user_no), new View.OnClickListener() {
                @Override public void onClick(View v) {

                }
            });
        }
        voiceDialog.show();
    }

    /**
     * Runs after initView because every step here needs the looked-up input fields.
     */
    private void initData() {
        setupLoginButtonState();
        setupSendCodeButton();
        usernameInput.addTextChangedListener(new PhoneNumberWatcher(usernameInput));
    }

    private void initView() {
        setTitle("绑定手机号码");

        usernameInput = (EditText) findViewById(R.id.usernameInput);
        codeInput = (EditText) findViewById(R.id.verificationCodeInput);

        sendCodeButton = (CountdownButton) findViewById(R.id.sendVerificationCode);
        sendCodeButton.setOnClickListener(this);

        // 60 seconds in milliseconds, followed by the idle, counting and resend labels.
        sendCodeButton.resetTimer(1000*60);
        sendCodeButton.setTexts(getString(R.string.getcode), getString(R.string.user_countdown_remain), getString(R.string.user_resend_verification));

        voiceTipView = (TextView) findViewById(R.id.verificationModeTip);

        loginButton = (TextView) findViewById(R.id.login);

        // Clicks reach checkAgreement through singleClick.
        loginButton.setOnClickListener(new DebouncedClickListener() {
            @Override public void singleClick(View v) {
                checkAgreement();
            }
        });

        // Tapping this area hides the keyboard through onClick.
        findViewById(R.id.focusHolder).setOnClickListener(this);


        initOthers();
    }

    private void initOthers() {

    }

    /**
     * Starts the presenter's login when agreed is true; otherwise shows an alert whose OK listener
     * does nothing, and no login starts.
     */
    private void checkAgreement() {
        if (this.agreed) {
            presenter.thirdPartyLogin();
        } else {
            android.support.v7.app.AlertDialog.Builder aBuilder = new android.support.v7.app.AlertDialog.Builder(this);
            aBuilder.setMessage("同意《用户服务协议》和《隐私政策》才能完成注册、验证码登录");
            aBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {

                }
            });

            aBuilder.show();
        }
    }

    /**
     * These LoginView methods forward straight to viewDelegate.
     */
    @Override public Activity getActivity() {
        return viewDelegate.getActivity();
    }

    @Override public Context getContext() {
        return viewDelegate.getContext();
    }

    @Override public void showToast(String msg, Object... params) {
        viewDelegate.showToast(msg, params);
    }

    @Override public void showToast(int resId, Object... params) {
        viewDelegate.showToast(resId, params);
    }

    @Override public Bundle getBundle() {
        return viewDelegate.getBundle();
    }

    @Override public void finish2() {
        viewDelegate.finish2();
    }

    @Override public void switchToCodeLogin() {

    }

    @Override public void toggleLoginMode() {
    }

    /**
     * onDestroy cancels network requests under this tag, and getPageName returns it as well.
     */
    @Override public String getTag() {
        return "BindWeCharActivity";
    }

    public String getPageName() {
        return getTag();
    }

    // 按返回键接到这里
    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public void showLoading() {
        LogController.getInstance().enableLogging(this);
    }

    @Override public boolean isPasswordMode() {
        return false;
    }

    /**
     * Removes every space, e.g. "138 0013 8000" becomes "13800138000"; returns an empty string
     * before the field is looked up.
     */
    @Override public String getPhone() {
        if (usernameInput == null) {
            return "";
        }

        return usernameInput.getText().toString().replace(" ", "");
    }

    @Override public String getPassword() {
        return "";
    }

    /**
     * Unlike getPhone, keeps the code text as typed, spaces included.
     */
    @Override public String getVerifyCode() {
        if (codeInput == null) {
            return "";
        }

        return codeInput.getText().toString();
    }

    @Override public void setSendCodeEnabled(boolean enabled) {
        sendCodeButton.setEnabled(enabled);
    }

    @Override public void showPasswordLoginRefused() {

    }

    @Override public void hideLoading() {

        LogController.getInstance().release();
    }

    /**
     * Turns off voice-tip clicks, then starts the 20-second timer and the button countdown; if the
     * button throws CountdownException, the error is only logged and the timer keeps running.
     */
    @Override public void startCodeCountdown() {
        try {
            voiceTipView.setOnClickListener(null);
            countDownTimer.start();
            sendCodeButton.startCountdown();
        } catch (CountdownException e) {
            LogUtils.debug("BindWeCharActivity", e.getMessage());
        }
    }

    /**
     * Hides the keyboard using the phone field's window token.
     */
    @Override public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(usernameInput.getWindowToken(), 0);
    }

    @Override // 图片验证码弹框
    public void showMessageImage(Bitmap bitmap) {
        // Both a click and closing the dialog report onTaskFinished, so the presenter hears back
        // either way.
        DialogHelper.showNovice(getFragmentManager(), bitmap, new NoviceDialogFragment.NoviceDialogListener() {
            @Override public void onClick(View v) {
                presenter.onTaskFinished();
            }

            @Override public void onClose() {
                presenter.onTaskFinished();
            }
        });
    }

    @Override public void loginIm(final UserBean userBean) {

        // Stores the credentials and starts the IM login only when both accid and token are
        // non-empty; a null user or a missing value skips both.
        if (userBean != null) {
            String accid = userBean.getAccid();
            String token = userBean.getToken();
            if(!TextUtils.isEmpty(accid) && !TextUtils.isEmpty(token)){
                new ImSessionStore(BindWeCharActivity.this).saveImCredentials(accid, token);
                NimUIKit.login(new LoginInfo(accid, token), new LoginRequestCallback(BindWeCharActivity.this));
            }

        }
    }

    /**
     * Dispatches by view id for the views that registered this listener: the focus holder, the
     * send-code button and the voice tip (the tip registers in onFinish).
     */
    @Override public void onClick(View v) {
        if (v.getId() == R.id.focusHolder) {
            ScreenUtils.hideKeyboard(this);
        } else if (v.getId() == R.id.sendVerificationCode) {
            presenter.sendSmsCode();
        } else if (v.getId() == R.id.verificationModeTip) {
            // 显示语音验证码提示弹框
            showVoiceCodeDialog();
        }
    }
}
