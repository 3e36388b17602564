/*
 * Login screen that collects a phone number plus either an SMS code or a password, and hands each
 * action to a LoginPresenter2 through the LoginActions interface. The presenter reads input back
 * through the LoginView getters and drives the screen through callbacks such as
 * startCodeCountdown, toggleLoginMode, showPasswordLoginRefused and loginIm. The current mode is
 * never stored in a field: it is read from the label of switchLoginModeView, which always names
 * the other mode. The login button is enabled only while every view in loginInputViews has
 * non-blank text. WeChat login runs in two steps: a SendAuth request goes out, and the
 * authorization code comes back later as a WXEntryEvent on the EventBus.
 */
package com.lordera.qichechaoren.user.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanbedex.vcbutton.CountdownButton;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lordera.qccr.login.LoginResultEvent;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.event.CarSelectedEvent;
import com.lordera.qichechaoren.framework.entity.UserBean;
import com.lordera.qichechaoren.framework.entity.WXEntryEvent;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.ButtonEnableWatcher;
import com.lordera.qichechaoren.framework.util.ImSessionStore;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.framework.widget.PasswordDeleteEditText;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmNoDisDialog;
import com.lordera.qichechaoren.framework.widget.dialog.DialogHelper;
import com.lordera.qichechaoren.framework.widget.dialog.NoviceDialogFragment;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.login.presenter.LoginActions;
import com.lordera.qichechaoren.user.login.presenter.LoginPresenter2;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Description ：登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    /**
     * Serves as the page tag returned by getTag, the tag handed to ActivityHost, the tag whose
     * pending network requests are cancelled in onDestroy, and the fragment tag of the shown
     * dialogs.
     */
    private static final String TAG = "LoginActivity";
    private EditText usernameInput;
    private EditText verificationCodeInput;
    private CountdownButton sendCodeButton;
    private View verificationCodeLayout;
    private PasswordDeleteEditText passwordInput;
    private View passwordLayout;
    private TextView loginButton;
    private TextView forgotPasswordView;
    private TextView switchLoginModeView;
    private TextView verificationModeTipView;
    private LoginActions presenter;
    private PageHost pageDelegate;
    private CommonDialog voiceNoteDialog;
    /**
     * Inputs that must all hold non-blank text before the login button is enabled.
     * setValidationFields always refills it with exactly two views: the phone input and either the
     * code input or the password's inner EditText.
     */
    private final List<TextView> loginInputViews = new ArrayList<>();
    /**
     * Started from startCodeCountdown; 20000 ms with 1000 ms ticks, so the "no SMS received" tip
     * becomes tappable 20 s after a code is sent. Ticks are ignored.
     */
    private final CountDownTimer sendCodeTimer = new CountDownTimer(20000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Until this fires, startCodeCountdown has removed the tip's click listener.
            // Re-attaching it here makes the tip open showVoiceNoteDialog through onClick.
            verificationModeTipView.setVisibility(View.VISIBLE);
            verificationModeTipView.setOnClickListener(LoginActivity.this);
            verificationModeTipView.setTextColor(getResources().getColor(R.color.main_color));
            verificationModeTipView.setText(R.string.user_no_received_sms_verification_code);
        }
    };
    private View protocolLayout;
    /**
     * Starts as agreed and flips on each tap of agreeView. Only doLogin reads it, and only while
     * the code-login form is showing.
     */
    private boolean protocolAgreed = true;
    private TextView agreeView;

    /**
     * initView must run after the layout is inflated, because it looks views up by id. The privacy
     * dialog appears on every launch until the user accepts it, which stores false under the same
     * preference key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.user_activity_login, container);
        // Registration is required for onEvent(WXEntryEvent) to receive the WeChat authorization
        // result.
        de.greenrobot.event.EventBus.getDefault().register(this);
        pageDelegate = new ActivityHost(this, TAG);
        presenter = new LoginPresenter2(this);
        initView();
        initData();
        if (AppPrefs.getBooleanOr("userLoginPrivacyMessage", true)) {
            showPrivacyDialog();
        }
    }

    /**
     * Both countdowns are cancelled so that neither one, including sendCodeTimer.onFinish, touches
     * views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(getTag());
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        sendCodeButton.cancelCountdown();
        sendCodeTimer.cancel();
        this.presenter = null;
        super.onDestroy();

    }

    private void initView() {
        hideToolBar();
        findViewById(R.id.close).setOnClickListener(this);
        usernameInput = (EditText) findViewById(R.id.usernameInput);
        verificationCodeInput = (EditText) findViewById(R.id.verificationCodeInput);
        sendCodeButton = (CountdownButton) findViewById(R.id.sendVerificationCode);
        sendCodeButton.setOnClickListener(this);
        // The resend countdown lasts 60000 ms, which is longer than the 20 s sendCodeTimer. The
        // voice-code tip therefore becomes tappable before resending SMS is possible again.
        sendCodeButton.resetTimer(60000L);
        sendCodeButton.setTexts(getString(R.string.getcode), getString(R.string.user_countdown_remain), getString(R.string.user_resend_verification));
        verificationCodeLayout = findViewById(R.id.verificationCodeLayout);
        passwordInput = (PasswordDeleteEditText) findViewById(R.id.passwordInput);
        passwordInput.setHint(R.string.user_hint_password);
        passwordLayout = findViewById(R.id.passwordLayout);
        loginButton = (TextView) findViewById(R.id.login);
        loginButton.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void singleClick(View view) {
                doLogin();
            }
        });
        forgotPasswordView = (TextView) findViewById(R.id.forgotPassword);
        forgotPasswordView.setOnClickListener(this);
        switchLoginModeView = (TextView) findViewById(R.id.switchLoginMode);
        // Only debug builds make the option layout and the mode switch visible here. In other
        // builds their visibility comes from the layout alone.
        if (AppUtils.isDebugBuild()) {
            findViewById(R.id.optionLayout).setVisibility(View.VISIBLE);
            switchLoginModeView.setVisibility(View.VISIBLE);
        }
        switchLoginModeView.setOnClickListener(this);
        verificationModeTipView = (TextView) findViewById(R.id.verificationModeTip);
        findViewById(R.id.focusHolder).setOnClickListener(this);
        findViewById(R.id.protocol).setOnClickListener(this);
        findViewById(R.id.protocol2).setOnClickListener(this);
        agreeView = (TextView) findViewById(R.id.agree);
        agreeView.setOnClickListener(this);
        updateAgreeColor();
        protocolLayout = findViewById(R.id.protocolLayout);
        findViewById(R.id.wechar).setOnClickListener(this);
    }

    /**
     * Sends a WeChat authorization request with scope snsapi_userinfo and a random state of the
     * form "qcrr" plus a signed long. The reply is not handled here: it arrives asynchronously as
     * a WXEntryEvent.
     */
    private void launchWeChatLogin() {
        // 通过WXAPIFactory工厂，获取IWXApI的示例
        SecureRandom random = new SecureRandom();
        String state = "qcrr" + random.nextLong();
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }
    /**
     * A label reading user_password_login means the code form is showing. In that mode an unticked
     * agreement produces a dialog and stops the login. Password mode skips the agreement check
     * entirely.
     */
    private void doLogin() {
        if (!protocolAgreed && TextUtils.equals(getString(R.string.user_password_login), switchLoginModeView.getText().toString())) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setMessage("同意《用户服务协议》和《隐私政策》才能完成注册、验证码登录");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        } else {
            presenter.login();
        }
    }

    /**
     * The button starts disabled, and the default fields are phone plus code, which matches the
     * code form. One watcher is shared by all three inputs, so any edit re-runs isValid. isValid
     * checks only the views currently in loginInputViews, so text in the hidden field is ignored.
     * For example, phone "138 0013 8000" with an empty code gives false.
     */
    private void bindInputValidators() {
        loginButton.setEnabled(false);
        setValidationFields(verificationCodeInput);
        ButtonEnableWatcher buttonEnableWatcher = new ButtonEnableWatcher(loginButton, new ButtonEnableWatcher.ButtonEnableChecker() {
            @Override
            public boolean isValid() {
                if (!loginInputViews.isEmpty()) {
                    for (TextView input : loginInputViews) {
                        if (TextUtils.isEmpty(input.getText().toString().trim())) {
                            return false;
                        }
                    }
                }
                return true;
            }
        });
        usernameInput.addTextChangedListener(buttonEnableWatcher);
        passwordInput.addWatcher(buttonEnableWatcher);
        verificationCodeInput.addTextChangedListener(buttonEnableWatcher);
    }

    /**
     * The send-code button follows the phone field alone: it is enabled as soon as the trimmed
     * phone text is non-empty.
     */
    private void bindSendCodeValidator() {
        sendCodeButton.bindEnableCondition(usernameInput, new cn.lanbedex.vcbutton.EnableWatcher.EnableCondition() {
            @Override
            public boolean canEnable() {
                return !TextUtils.isEmpty(usernameInput.getText().toString().trim());
            }
        });
    }

    private void initData() {
        bindInputValidators();
        bindSendCodeValidator();
        // The phone formatter is added after the enable watcher. getPhone removes spaces, so a
        // shown value of "138 0013 8000" is returned as "13800138000".
        usernameInput.addTextChangedListener(new PhoneNumberWatcher(usernameInput));
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getPhone() {
        // The null checks cover calls made before initView has bound the views.
        if (usernameInput == null) return "";
        return usernameInput.getText().toString().replace(" ", "");
    }

    @Override
    public void setSendCodeEnabled(boolean enable) {
        sendCodeButton.setEnabled(enable);
    }

    @Override
    public void showMessageImage(Bitmap bitmap) {
        // Closing the image and tapping it both report the same onTaskFinished to the presenter.
        DialogHelper.showNovice(getFragmentManager(), bitmap, new NoviceDialogFragment.NoviceDialogListener() {
            @Override
            public void onClick(View v) {
                presenter.onTaskFinished();
            }

            @Override
            public void onClose() {
                presenter.onTaskFinished();
            }
        });
    }

    private void updateAgreeColor() {
        if (protocolAgreed) {
            agreeView.setTextColor(getResources().getColor(R.color.qccr_c_green));
        } else {
            agreeView.setTextColor(getResources().getColor(R.color.qccr_c_text_simple));
        }
    }

    /**
     * A positive tap only dismisses this dialog. A negative tap broadcasts "action.exit" so that a
     * receiver elsewhere in the app can shut it down.
     */
    private void showRefuseProtocolDialog() {
        ConfirmDialog.ConfirmDialogBuilder dialog = new ConfirmDialog.ConfirmDialogBuilder("您需要同意《用户服务协议》和《隐私政策》，才能继续注册登录哦！");
        dialog.setNegativeText("暂不");
        dialog.setPositiveText("去同意");
        dialog.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        // 不同意则通知退出应用
                        Intent intent = new Intent();
                        intent.setAction("action.exit");
                        sendBroadcast(intent);
                        break;

                }

            }
        });
        dialog.build().show(getSupportFragmentManager(), getTag());


    }

    /**
     * Builds the first-launch consent text with two tappable titles. The first opens
     * UserProtocolActivity and the second opens the privacy web page.
     */
    private void showPrivacyDialog() {
        // 将协议名称文字设置成超链接形式
        SpannableString content = new SpannableString(getString(R.string.user_login_privacy_message));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // 自定义文字的颜色
                ds.setColor(Color.parseColor("#009DFF"));
                ds.clearShadowLayer();
            }
            @Override
            public void onClick(View widget) {
               startActivity(new Intent(mContext,UserProtocolActivity.class));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // 自定义文字的颜色
                ds.setColor(Color.parseColor("#009DFF"));
                ds.clearShadowLayer();
            }
            @Override
            public void onClick(View widget) {
                RouteHelper.openWebPage(mContext, ApiUrls.baseUrl + "appstatic/cportcomproblom/personPrivacy.html");
            }
        };
        // The span lengths match the titles: "《用户服务协议》" is 8 characters and "《隐私政策》" is 6. The
        // resource string must contain both titles, because a missing title makes indexOf return
        // -1 and produces an invalid span range.
        content.setSpan(clickableSpan, content.toString().indexOf("《用户服务协议》"), content.toString().indexOf("《用户服务协议》") + 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(clickableSpan2, content.toString().indexOf("《隐私政策》"), content.toString().indexOf("《隐私政策》") + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ConfirmNoDisDialog.ConfirmNoDisDialogBuilder dialog = new ConfirmNoDisDialog.ConfirmNoDisDialogBuilder(content);
        dialog.setPositiveText("同意并使用");
        dialog.setNegativeText("拒绝");
        dialog.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Accepting clears the preference flag, so onCreate skips this dialog on
                        // later launches. Refusing opens showRefuseProtocolDialog instead.
                        AppPrefs.setBoolean("userLoginPrivacyMessage", false);
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        showRefuseProtocolDialog();
                        break;

                }
            }
        });
        dialog.setCancelColor(R.color.text_333333);
        dialog.build().show(getSupportFragmentManager(), getTag());
    }

    /**
     * The dialog is built once and reused on later taps. Its "yes" button asks the presenter for a
     * voice code, and its "no" button adds nothing beyond what CommonDialog itself does.
     */
    private void showVoiceNoteDialog() {
        if (voiceNoteDialog == null) {
            voiceNoteDialog = new CommonDialog(this);
            voiceNoteDialog.reset();
            voiceNoteDialog.setTitle(getString(R.string.user_tip));
            voiceNoteDialog.setMessage(getString(com.lordera.qichechaoren.framework.R.string.dialog_voice_note));
            voiceNoteDialog.setPositiveButton(getString(R.string.user_yes), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.requestVoiceCode();
                }
            });
            voiceNoteDialog.setNegativeButton(getString(R.string.user_no), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
        voiceNoteDialog.show();
    }

    @Override
    public String getVerifyCode() {
        if (verificationCodeInput == null) return "";
        return verificationCodeInput.getText().toString();
    }

    @Override
    public String getPassword() {
        if (passwordInput == null) return "";
        return passwordInput.getText().toString();
    }

    @Override
    public void showLoading() {
        LogController.getInstance().enableLogging(this);
    }

    @Override
    public void hideSoftInput() {
        // The keyboard is hidden from the windows of both the phone and the password inputs.
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(usernameInput.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
    }

    /**
     * IM login happens only when both the account id and the token are non-empty. The credentials
     * are saved through ImSessionStore before the login call, and the result goes to a
     * LoginRequestCallback.
     */
    @Override
    public void loginIm(UserBean userInfo) {
        if (userInfo != null) {
            String imAccid = userInfo.getAccid();
            String imToken = userInfo.getToken();
            if (!TextUtils.isEmpty(imAccid) && !TextUtils.isEmpty(imToken)) {
                ImSessionStore store = new ImSessionStore(this);
                store.saveImCredentials(imAccid, imToken);
                NimUIKit.login(new LoginInfo(imAccid, imToken), new LoginRequestCallback(this));
            }
        }
    }

    /**
     * Clearing first keeps the list at exactly two entries, however often the mode switches.
     */
    private void setValidationFields(TextView toInterestingInput) {
        loginInputViews.clear();
        loginInputViews.add(usernameInput);
        loginInputViews.add(toInterestingInput);
    }

    /**
     * This is one-way: it acts only when the password form is showing, and does nothing otherwise.
     * Unlike toggleLoginMode, it leaves the login button's enabled state as it was until the next
     * text change.
     */
    @Override
    public void switchToCodeLogin() {
        if (TextUtils.equals(getString(R.string.user_verification_login), switchLoginModeView.getText().toString())) {
            forgotPasswordView.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            protocolLayout.setVisibility(View.VISIBLE);
            verificationCodeLayout.setVisibility(View.VISIBLE);
            setValidationFields(verificationCodeInput);
            switchLoginModeView.setText(R.string.user_password_login);
        }

    }

    /**
     * The label is tested to choose a direction. The button state is recomputed here because the
     * shared watcher fires only on text changes, not on a swap of loginInputViews. Example: with a
     * phone number and a password filled in, switching to code mode with an empty code disables
     * the button.
     */
    @Override
    public void toggleLoginMode() {
        if (TextUtils.equals(getString(R.string.user_password_login), switchLoginModeView.getText().toString())) {
            forgotPasswordView.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
            protocolLayout.setVisibility(View.GONE);
            verificationCodeLayout.setVisibility(View.GONE);
            setValidationFields(passwordInput.getEditText());
            switchLoginModeView.setText(R.string.user_verification_login);
            if (!TextUtils.isEmpty(usernameInput.getText().toString().trim()) && !TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        } else {
            forgotPasswordView.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            protocolLayout.setVisibility(View.VISIBLE);
            verificationCodeLayout.setVisibility(View.VISIBLE);
            setValidationFields(verificationCodeInput);
            switchLoginModeView.setText(R.string.user_password_login);
            if (!TextUtils.isEmpty(usernameInput.getText().toString().trim()) && !TextUtils.isEmpty(verificationCodeInput.getText().toString().trim())) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    }

    /**
     * A label showing anything other than user_password_login, normally user_verification_login,
     * means the password form is showing.
     */
    @Override
    public boolean isPasswordMode() {
        return !TextUtils.equals(getString(R.string.user_password_login), switchLoginModeView.getText().toString());
    }

    /**
     * The tip's click listener is removed first, so it cannot be tapped until the 20 s timer
     * finishes. A CountdownException from the button is only logged, and it leaves sendCodeTimer
     * running.
     */
    @Override
    public void startCodeCountdown() {
        try {
            verificationModeTipView.setOnClickListener(null);
            sendCodeTimer.start();
            sendCodeButton.startCountdown();
        } catch (cn.lanbedex.vcbutton.CountdownException e) {
            LogUtils.debug("LoginActivity", e.getMessage());
        }
    }

    @Override
    public void finish2() {
        pageDelegate.finish2();
    }

    @Override
    public void showToast(String message, Object... arg) {
        pageDelegate.showToast(message, arg);
    }

    @Override
    public void showToast(int messageResId, Object... arg) {
        pageDelegate.showToast(messageResId, arg);
    }

    @Override
    public Context getContext() {
        return pageDelegate.getContext();
    }

    @Override
    public Activity getActivity() {
        return pageDelegate.getActivity();
    }

    public String getPageName() {
        return getTag();
    }

    @Override
    public Bundle getBundle() {
        return pageDelegate.getBundle();
    }

    @Override
    public void hideLoading() {
        LogController.getInstance().release();
    }

    @Override
    public void showPasswordLoginRefused() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("您的设备与上次登录的不同，为了您的账号安全，请使用验证码登录");
        builder.setPositiveButton("去验证码登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // toggleLoginMode toggles modes, so this lands on code login only when the
                // password form is showing.
                toggleLoginMode();
            }
        });
        builder.show();
    }

    /**
     * Dispatches by view id. The code request, forgotten password, mode switch and user agreement
     * go through the presenter. Closing, hiding the keyboard, the voice tip, the privacy page, the
     * agreement tick and WeChat are handled here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            finish();
        } else if (v.getId() == R.id.focusHolder) {
            ScreenUtils.hideKeyboard(this);
        } else if (v.getId() == R.id.sendVerificationCode) {
            presenter.requestSmsCode();
        } else if (v.getId() == R.id.verificationModeTip) {
            showVoiceNoteDialog();
        } else if (v.getId() == R.id.forgotPassword) {
            presenter.forgotPassword();
        } else if (v.getId() == R.id.switchLoginMode) {
            presenter.toggleLoginMode();
        }else if (v.getId() == R.id.protocol) {
            presenter.openUserProtocol();
        }else if (v.getId() == R.id.protocol2) {
            RouteHelper.openWebPage(this, ApiUrls.baseUrl + "appstatic/cportcomproblom/personPrivacy.html");
        }else if (v.getId() == R.id.agree) {
            protocolAgreed = !protocolAgreed;
            updateAgreeColor();
        } else if (v.getId() == R.id.wechar) {
            launchWeChatLogin();
        }
    }

    /**
     * Posts a LoginResultEvent and a CarSelectedEvent, each built with -1, before closing, so that
     * subscribers waiting on this screen hear that it was left by back.
     */
    @Override
    public void onBackPressed() {
        ScreenUtils.hideKeyboard(passwordInput.getEditText(), this);
        de.greenrobot.event.EventBus.getDefault().post(new LoginResultEvent(-1));
        de.greenrobot.event.EventBus.getDefault().post(new CarSelectedEvent(-1, null));
        super.onBackPressed();
    }

    /**
     * Only a non-empty authorization code is passed to the presenter, so a reply without a code is
     * silently ignored.
     */
    public void onEvent(WXEntryEvent event) {
        if (!TextUtils.isEmpty(event.baseResp.code)) {
            presenter.loginByWeChat(event.baseResp.code);
        }
    }
}
