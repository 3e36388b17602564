/*
 * Registers a new account by phone number. The user enters a phone, a code received by SMS or
 * voice call, a password and an optional invite code; the invite code can also come from a scan
 * result. Text watchers keep the register button enabled only while the three required fields are
 * non-blank. The form is checked field by field before the encrypted request is sent. On success
 * the response's user data is written to CacheUtils and the application singleton. The app then
 * either shows a welcome dialog, with an image downloaded in the background or none, or goes
 * straight home; the welcome path also goes home once the dialog closes. The SMS button's cooldown
 * runs on countdownTask, posted to handler, and is removed in onDestroy.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.StatisticsUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenbedex.android.shell.FMAgent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qccr.event.OrderStatusEvent;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.push.PushManager;
import com.lordera.qichechaoren.bean.UserBean;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.request.RegisterRequest;
import com.lordera.qichechaoren.request.StringRequest;
import com.lordera.qichechaoren.response.RegisterResponse;
import com.lordera.qichechaoren.response.ResponseData;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.EncryptUtils;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher;
import com.lordera.qichechaoren.utils.PushUtil;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.widget.EditTextWithDel;
import com.lordera.qichechaoren.widget.dialog.WelcomeDialogFragment;
import com.lordera.qichechaoren.framework.zxing.VerificationCaptureActivity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 专业手机注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Attached to all three required fields in initInputWatchers; after each edit it enables the
     * register button only if none of them is blank after trimming.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            registerButton.setEnabled(!hasEmptyField(phoneInput, authCodeInput, passwordInput));
        }
    };

    /**
     * Shows the clear-password icon only while the trimmed password is non-empty.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String inputString = passwordInput.getText().toString().trim();
            if (StringUtils.isEmpty(inputString)) {
                clearPasswordButton.setVisibility(View.GONE);
            } else {
                clearPasswordButton.setVisibility(View.VISIBLE);
            }
        }
    };

    EditTextWithDel phoneInput;
    EditTextWithDel authCodeInput;
    EditText passwordInput;
    private EditTextWithDel inviteCodeInput;
    TextView sendCodeView;
    TextView voiceCodeView;
    Button registerButton;
    private CheckBox agreeCheckBox;
    private TextView serviceAgreementView;
    private TextView userAgreementView;
    ImageView clearPasswordButton;
    ImageView togglePasswordButton;
    private ImageView scanInviteButton;
    private CommonDialog loadingDialog;
    /**
     * 获取验证码冷却时间
     */
    int countdownSeconds;
    /**
     * Starts true; StringUtils.toggleVisibility takes the current state and its return value is
     * stored as the new one.
     */
    private boolean passwordVisible = true;
    /**
     * Created when the activity object is built, so it is bound to that thread's looper and
     * countdownTask runs there.
     */
    Handler handler = new Handler();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_register, contentContainer);
        bindViews(view);
        initView();
    }

    @Override protected void onDestroy() {
        // Cancels every request tagged "RegisterActivity": both SMS or voice-code requests and the
        // register request.
        QicheChaorenApplication.appService.cancelAll("RegisterActivity");
        // Stops a running countdown so it does not keep reposting itself and updating the view
        // after the activity is gone.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_send_code:
                // Spaces are stripped from the phone text here and wherever else the phone is
                // read, so checks and requests see digits only.
                String phone = phoneInput.getText().toString().replace(" ","");
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showToast(context, "手机号码不能为空");
                } else if (!StringUtils.isMobile(phone)) {
                    ToastUtils.showToast(context, "请输入有效的手机号码");
                } else {
                    authCodeInput.requestFocus();
                    // Type 1 is the SMS code; requestSmsCode disables this button until the
                    // request ends.
                    requestSmsCode(1);
                }
                break;
            case R.id.btn_voice_code:
                // The voice-code path only shows a dialog; the code request itself, type 2, is
                // sent from the dialog's negative button.
                ensureLoadingDialog();
                loadingDialog.show();
                break;
            case R.id.btn_register:
                // Checks run in a fixed order: all three emptiness checks, then phone, code and
                // password format, then the agreement box. Only the first failure shows a toast.
                if (StringUtils.isEmpty(phoneInput.getText().toString().replace(" ", ""))) {
                    ToastUtils.showToast(context, "手机号码不能为空");
                } else if (StringUtils.isEmpty(authCodeInput.getText().toString().trim())) {
                    ToastUtils.showToast(context, "验证码不能为空");
                } else if (StringUtils.isEmpty(passwordInput.getText().toString().trim())) {
                    ToastUtils.showToast(context, "密码不能为空");
                } else if (!StringUtils.isMobile(phoneInput.getText().toString().replace(" ", ""))) {
                    ToastUtils.showToast(context, "请输入有效的手机号码");
                } else if (!StringUtils.isAuthCode(authCodeInput.getText().toString().trim())) {
                    ToastUtils.showToast(context, "验证码格式不正确");
                } else if (!StringUtils.isValidPassword(passwordInput.getText().toString().trim())) {
                    ToastUtils.showToast(context, "密码格式不正确");
                } else if (!agreeCheckBox.isChecked()) {
                    ToastUtils.showToast(context, "请勾选<<优途服务协议>>");
                } else {
                    // Blocks double submission. A network error or a failed registration makes
                    // the button clickable again.
                    registerButton.setClickable(false);
                    submitRegister();
                }
                break;
            case R.id.tv_service_agreement:
            case R.id.tv_user_agreement:
            	// Both agreement links open the same agreement page.
            	startActivity(new Intent(context, QccrAgreementActivity.class));
                break;
            case R.id.img_clear_password:
                passwordInput.setText("");
                break;
            case R.id.img_toggle_password:
                passwordVisible = StringUtils.toggleVisibility(passwordInput, passwordVisible);
                break;
            case R.id.img_scan_invite:
                // 14317 is the request code that onActivityResult checks for the scan result.
                startActivityForResult(new Intent(this, VerificationCaptureActivity.class), 14317);
                break;
        }
    }

    /**
     * Builds the voice-code dialog once and keeps it, so later taps reuse the same dialog and
     * listeners.
     */
    private void ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new CommonDialog(context);
            loadingDialog.init();
            loadingDialog.setMessage(getString(R.string.voice_code_message));

            loadingDialog.setNegativeButton("", new View.OnClickListener() {

                @Override public void onClick(View v) {
                    // Requests a voice code (type 2), which leaves the SMS button and countdown
                    // untouched.
                    requestSmsCode(2);
                }
            });
            loadingDialog.setPositiveButton("", new View.OnClickListener() {

                @Override public void onClick(View v) {
                    String phone = getString(R.string.service_phone);
                    // Opens the dialer with the service number from resources; ACTION_DIAL does
                    // not place the call itself.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            });
        }
    }

    private void bindViews(View view) {
        setTitle(R.string.register);
        phoneInput = (EditTextWithDel) view.findViewById(R.id.et_phone);
        authCodeInput = (EditTextWithDel) view.findViewById(R.id.et_auth_code);
        passwordInput = (EditText) view.findViewById(R.id.et_password);
        inviteCodeInput = (EditTextWithDel) view.findViewById(R.id.et_invite_code);
        sendCodeView = (TextView) view.findViewById(R.id.btn_send_code);
        voiceCodeView = (TextView) view.findViewById(R.id.btn_voice_code);
        registerButton = (Button) view.findViewById(R.id.btn_register);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.cb_agree);
        serviceAgreementView = (TextView) view.findViewById(R.id.tv_service_agreement);
        userAgreementView = (TextView) view.findViewById(R.id.tv_user_agreement);
        clearPasswordButton = (ImageView) view.findViewById(R.id.img_clear_password);
        togglePasswordButton = (ImageView) view.findViewById(R.id.img_toggle_password);
        scanInviteButton = (ImageView) view.findViewById(R.id.img_scan_invite);
    }

    private void initView() {
        // Initial cooldown length in seconds; requestSmsCode also resets it to 60 before each
        // countdown.
        countdownSeconds = 60;
        initInputWatchers();
        registerButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        voiceCodeView.setOnClickListener(this);
        serviceAgreementView.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        togglePasswordButton.setOnClickListener(this);
        scanInviteButton.setOnClickListener(this);
        // Added separately from inputWatcher, so the password field has two watchers, one for the
        // button and one for the clear icon.
        passwordInput.addTextChangedListener(passwordWatcher);

        StatisticsUtils.onEvent(context, "register");
        phoneInput.requestFocus();
        // Clears the phone field 100 ms after focusing it, after any text already placed in the
        // field.
        phoneInput.postDelayed(new Runnable() {
            @Override public void run() {
                phoneInput.setText("");
            }
        }, 100);
        // Added after the delayed clear is posted; the watcher reformats the number as the user
        // types.
        phoneInput.addTextChangedListener(new PhoneNumberWatcher(phoneInput));
    }

    private void initInputWatchers() {
        // The button starts disabled and is only enabled by inputWatcher once all three fields
        // have text.
        registerButton.setEnabled(false);
        phoneInput.addTextChangedListener(inputWatcher);
        authCodeInput.addTextChangedListener(inputWatcher);
        passwordInput.addTextChangedListener(inputWatcher);
    }

    /**
     * Returns true as soon as one view is blank after trimming; with no views passed it returns
     * false.
     */
    private boolean hasEmptyField(TextView... views) {
        boolean empty = false;
        for (TextView view : views) {
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                empty = true;
                break;
            }
        }
        return empty;
    }

    /**
     * 请求短信验证码
     * @param sendType 1: 短信验证码  2: 语音验证码
     */
    private void requestSmsCode(final int sendType) {
        // Only the SMS type locks the send button; a voice request leaves it as it is.
        if (sendType == 1) {
            sendCodeView.setEnabled(false);
        }
        Map<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("phone", phoneInput.getText().toString().replace(" ", ""));
        reqParams.put("sendType", String.valueOf(sendType));
        GsonRequest<ResponseData<Object>> postSmsCodeRequest =
                new GsonRequest<ResponseData<Object>>(Request.Method.POST, ApiUrls.SEND_SMS_CODE,
                        reqParams, new TypeToken<ResponseData<Object>>() {
                }.getType(), new Response.Listener<ResponseData<Object>>() {
                    @Override public void onResponse(ResponseData<Object> loader) {
                        // Code 200 counts as sent. For SMS this starts the countdown at 60; the
                        // button stays disabled until countdownTask enables it.
                        if (loader.getCode() == 200) {
                            if (sendType == 1) {
                                countdownSeconds = 60;
                                handler.post(countdownTask);
                            }
                        } else {
                            // Any other code gives the SMS button back and shows the server's
                            // error text when there is any.
                            if (sendType == 1) {
                                sendCodeView.setEnabled(true);
                            }
                            if (!StringUtils.isEmpty(loader.getError())) {
                                ToastUtils.showToast(context, loader.getError());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override public void onErrorResponse(VolleyError error) {
                        // A network error only re-enables the SMS button; no toast is shown.
                        if (sendType == 1) {
                            sendCodeView.setEnabled(true);
                        }
                    }
                });
        postSmsCodeRequest.setTag("RegisterActivity");
        QicheChaorenApplication.appService.add(postSmsCodeRequest);
    }

    private void submitRegister() {

        Map<String, String> body = new HashMap<>();
        RegisterRequest requestBody = new RegisterRequest();
        // Adds the FMAgent.onEvent result for this context to the request body.
        requestBody.setBlackBox(FMAgent.onEvent(context));
        requestBody.setPhone(phoneInput.getText().toString().replace(" ", ""));
        requestBody.setAuthcode(authCodeInput.getText().toString().trim());
        // The city id comes from the cached current city, turned into a string by concatenation.
        requestBody.setCityId(CacheUtils.getCurrentCity(context).getId() + "");
        requestBody.setJpushId(PushManager.getPushId(this));
        try {
            // Only the encrypted form of the trimmed password is put in the body.
            requestBody.setPassword(EncryptUtils.encrypt(passwordInput.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The invite code is set only when it is non-blank, so an empty field leaves it out of the
        // body.
        if (!StringUtils.isEmpty(inviteCodeInput.getText().toString().trim())) {
            requestBody.setInvitecode(inviteCodeInput.getText().toString().trim());
        }
        String json = new Gson().toJson(requestBody);
        // The whole JSON is passed through LoginUtil.encryptBody and sent as the single form field
        // "body".
        String encoded = LoginUtil.encryptBody(json);
        body.put("body", encoded);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiUrls.REGISTER,
                body, new Response.Listener<String>() {

            @Override public void onResponse(String response) {
                handleRegisterResponse(response);
            }

        }, new Response.ErrorListener() {

            @Override public void onErrorResponse(VolleyError error) {
                // A network failure only makes the register button clickable again, with no
                // message.
                registerButton.setClickable(true);
            }

        });
        //设置tag
        stringRequest.setTag("RegisterActivity");
        QicheChaorenApplication.appService.add(stringRequest);
    }

    /**
     * Handles the raw register response text, parsing it with Gson.
     */
    public void handleRegisterResponse(String response) {
        Gson gson = new Gson();
        // Gson returns null for empty input. Both a null result and a missing info re-enable the
        // register button and show a failure toast.
        RegisterResponse resp = gson.fromJson(response, RegisterResponse.class);
        //注册成功，缓存用户信息
        if (resp != null && resp.getInfo() != null) {
            UserBean responseInfo = resp.getInfo();
            PushManager.registerAlias(context, String.valueOf(responseInfo.getUserId()));
            // userName is cached from the typed phone number with spaces removed, while the app
            // singleton below gets the username from the response.
            CacheUtils.put("userId", responseInfo.getUserId());
            CacheUtils.put("userName", phoneInput.getText().toString().replace(" ", ""));
            CacheUtils.put("sessionId", responseInfo.getSessionId());
            CacheUtils.put("user_nickname", responseInfo.getName());
            CacheUtils.put("user_gender", responseInfo.getGender());
            CacheUtils.put("user_face", responseInfo.getFace());
            CacheUtils.put("openId", resp.getInfo().getOpendId());
            CacheUtils.put("carNum", responseInfo.getCarNum());
            // Written only on this success path, together with the other session values.
            CacheUtils.put("response_200", true);

            // These setters copy the same user data into the application singleton so the rest of
            // the app sees the user as logged in without reading the cache.
            QicheChaorenApplication.getInstance().setLoggedIn(true);
            QicheChaorenApplication.getInstance().setUserId(responseInfo.getUserId());
            QicheChaorenApplication.getInstance().setUserName(responseInfo.getUsername());
            QicheChaorenApplication.getInstance().setNickname(responseInfo.getName());
            QicheChaorenApplication.getInstance().setUserFace(responseInfo.getFace());
            QicheChaorenApplication.getInstance().setGender(responseInfo.getGender());
            QicheChaorenApplication.getInstance().setSessionId(responseInfo.getSessionId());

            PushUtil.setOpenId(resp.getInfo().getOpendId());

            CacheUtils.saveUserCar(responseInfo.getDefCar());

            Intent i = new Intent(context, HomeActivityNew.class);
            i.putExtra("enable", responseInfo.isMsgEnable());
            i.putExtra("msgImg", responseInfo.getMsgImgUrl());
            i.putExtra("msgText", responseInfo.getMsgDesc());
            // Starts the welcome flow that ends in goToHome; the lines below still run right away,
            // before any download finishes.
            loadWelcomeImage(responseInfo);

            CacheUtils.saveAddress(responseInfo.getDefAddr());
            ToastUtils.showToast(context, "注册成功！");

            // Posts OrderStatusEvent(1) after the cache and singleton are updated, so subscribers
            // see the new session.
            EventBus.getDefault().post(new OrderStatusEvent(1));
        } else {
            registerButton.setClickable(true);
            ToastUtils.showToast(context, "注册失败");
        }
    }

    private void loadWelcomeImage(UserBean responseInfo) {
        // With messages turned off the welcome dialog is skipped and the user goes straight home.
        if (responseInfo.isMsgEnable()) {
            String url = responseInfo.getMsgImgUrl();
            LogUtils.log("RegisterActivity", url);
            AsyncTask<String, Void, Bitmap> asyncTask = new AsyncTask<String, Void, Bitmap>() {

                @Override protected void onPreExecute() {
                    // Runs on the UI thread before the download; onPostExecute hides the dialog
                    // again whatever the result.
                    showProgressDialog("正在加载...");
                }

                @Override protected Bitmap doInBackground(final String... uri) {
                    Bitmap bitmap = null;
                    URL imageUrl;
                    HttpURLConnection conn = null;
                    InputStream in = null;
                    try {
                        // Uses the first argument given to execute, which is the URL checked
                        // non-empty below.
                        imageUrl = new URL(uri[0]);
                        conn = (HttpURLConnection) imageUrl.openConnection();
                        conn.connect();
                        in = conn.getInputStream();
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        // On any IOException the bitmap stays null, so the welcome dialog is shown
                        // without an image.
                        e.printStackTrace();
                    } finally {
                        // The stream is closed and the connection dropped in finally, on success
                        // and on failure alike.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                    return bitmap;
                }

                @Override protected void onPostExecute(Bitmap result) {
                    super.onPostExecute(result);
                    hideProgressDialog();
                    // A null result, from a failed download or decode, still opens the dialog, so
                    // goToHome is always reached on close.
                    showWelcomeDialog(result);
                }
            };
            // An empty image URL skips the download and opens the dialog at once with no image.
            if (!TextUtils.isEmpty(url))
                asyncTask.execute(url);
            else
                showWelcomeDialog(null);
        } else {
            goToHome();
        }
    }

    private void showWelcomeDialog(Bitmap result) {
        // goToHome runs only when the dialog reports onClose.
        WelcomeDialogFragment.show(getFragmentManager(), result, new WelcomeDialogFragment.Callback() {
            @Override public void onClose() {
                goToHome();
            }
        });
    }

    final void goToHome() {
        // Writes the toHome flag to the cache before the home activity starts.
        CacheUtils.put("toHome", true);
        Intent intent = new Intent(context, HomeActivityNew.class);
        startActivity(intent);
        // Called right after startActivity, so the tab index 2 is set before the new activity is
        // created.
        HomeActivityNew.setCurrentTab(2);
        // Posts OrderStatusEvent(-1) here, after the 1 posted in handleRegisterResponse.
        EventBus.getDefault().post(new OrderStatusEvent(-1));
        finish();
    }

    @Override protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Accepts only the scan started with code 14317, with RESULT_OK and a non-null
        // resultString extra; anything else is ignored.
        if (requestCode == 14317 && resultCode == Activity.RESULT_OK && data != null &&
                data.getStringExtra("resultString") != null) {
            applyInviteCode(data.getStringExtra("resultString"));
        }
    }

    private void applyInviteCode(String content) {
        String inviteCode = extractInviteCode(content);
        // An empty result from extractInviteCode shows an "invalid invite code" toast and leaves
        // the field as it was.
        if (!TextUtils.isEmpty(inviteCode))
            inviteCodeInput.setText(inviteCode);
        else
            ToastUtils.showToast(context, "邀请码无效");
    }

    private String extractInviteCode(String content) {
        // Takes the word characters after "invitecode=", in any letter case. For
        // "a=1&InviteCode=AB12_3&b=2" the match stops at "&" and gives "AB12_3".
        String regex = "invitecode=([\\w\\d]*)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        String code = "";
        // Only the first match is used; with no match, or nothing after "=", the result is the
        // empty string.
        if (matcher.find())
            code = matcher.group(1);
        return code;
    }

    Runnable countdownTask = new Runnable() {
        @Override public void run() {
            // Skips the whole run, without reposting, if the send view is null.
            if (sendCodeView != null) {
                // From 60 the task shows 60, waits a second and moves to 59, down to showing 1 and
                // moving to 0. The run at 0 resets the label and the count and enables the button,
                // so the countdown takes about 60 seconds.
                if (countdownSeconds <= 0) {
                    countdownSeconds = 60;
                    sendCodeView.setText("获取验证码");
                    sendCodeView.setEnabled(true);
                } else {
                    // The current count is shown first and then decremented, so the label never
                    // reads 0.
                    sendCodeView.setText(getString(R.string.sending_txt, countdownSeconds));
                    handler.postDelayed(countdownTask, 1000);
                    countdownSeconds--;
                }
            }
        }
    };

}
