/*
 * Drives a phone-number login screen and its follow-up work. Login and each code request first ask
 * the server to check the number; when the server asks for it, a Geetest dialog must pass before
 * the real login or code request goes out. A successful login stores its result, then fetches user
 * info, which starts several follow-up tasks. These tasks share the pendingTasks counter, and
 * tryToFinish closes the page when that counter reaches zero. loginResult is written in doLogin's
 * response and read later by showMsgPackage, so it must be set before fetchUserInfo runs.
 */
package com.lordera.qichechaoren.user.login.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;

import com.evvatro.map.Location;
import com.evvatro.map.QccrLocation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.push.PushHelper;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.H5Set;
import com.lordera.qichechaoren.framework.entity.LoginResult;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserBean;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.UserCarEvent;
import com.lordera.qichechaoren.framework.modules.car.ICarModule;
import com.lordera.qichechaoren.framework.modules.manager.ModuleManager;
import com.lordera.qichechaoren.framework.modules.user.IUserModule;
import com.lordera.qichechaoren.framework.oldsupport.car.model.H5Model;
import com.lordera.qichechaoren.framework.oldsupport.car.model.IH5Model;
import com.lordera.qichechaoren.framework.oldsupport.user.IUserModel;
import com.lordera.qichechaoren.framework.utils.AppCache;
import com.lordera.qichechaoren.framework.utils.EncryptUtil;
import com.lordera.qichechaoren.framework.utils.ErrorCodeUtil;
import com.lordera.qichechaoren.framework.utils.LogUtil;
import com.lordera.qichechaoren.framework.utils.ValidateUtil;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.exception.EmptyParamsException;
import com.lordera.qichechaoren.user.exception.ErrorFormatException;
import com.lordera.qichechaoren.user.login.entity.CheckResult;
import com.lordera.qichechaoren.user.login.entity.LoginParams;
import com.lordera.qichechaoren.user.login.model.ILoginModel;
import com.lordera.qichechaoren.user.login.model.LoginModel;
import com.lordera.qichechaoren.user.login.view.ForgotPasswordActivity;
import com.lordera.qichechaoren.user.login.view.GtDialog;
import com.lordera.qichechaoren.user.login.view.ILoginView;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class LoginPresenter implements ILoginPresenter {

    private ILoginView view;
    private ILoginModel loginModel;
    private IUserModel userModel;
    private IH5Model h5Model;
    /**
     * Written only when the login response is not treated as an error, and read by showMsgPackage
     * for the package flag and image URL.
     */
    private LoginResult loginResult;
    /**
     * Number of tryToFinish calls still needed before the page closes. fetchUserInfo resets it to
     * 4 before the follow-up tasks start, so the starting value of 1 matters only if tryToFinish
     * runs before any login has completed.
     */
    private int pendingTasks = 1;

    /**
     * All three models are built with the view's tag, so their requests are labelled with the same
     * tag as this screen.
     */
    public LoginPresenter(ILoginView view) {
        this.view = view;
        loginModel = new LoginModel(view.getTag());
        userModel = new com.lordera.qichechaoren.framework.oldsupport.user.UserModel(view.getTag());
        h5Model = new H5Model(view.getTag());
        // Registration lets EventBus call the onEvent methods below, matched by method name and
        // parameter type.
        EventBus.getDefault().register(this);
    }

    /**
     * A posted LoginFinishEvent closes the page right away, without waiting on pendingTasks.
     */
    public void onEvent(com.lordera.qichechaoren.user.login.event.LoginFinishEvent event) {
        view.finishPage();
    }

    /**
     * Lets other code switch the screen to verification-code login, for example after the dialog
     * shown for server code 10086.
     */
    public void onEvent(com.lordera.qichechaoren.user.login.event.SwitchVerificationCodeModeEvent event) {
        view.switchLoginModeVerificationCode();
    }

    /**
     * Order: validate locally, hide the keyboard, start the animation, run the server check with
     * type 1, and then, after an optional Geetest step, call doLogin. Each failure path stops the
     * animation. The check's onError shows no toast, while a failed response does show its
     * message.
     */
    @Override
    public void beginLogin() {
        try {
            validateLoginInput();
        } catch (EmptyParamsException exception) {
            view.toast(exception.getMessage());
            return;
        } catch (ErrorFormatException exception) {
            view.toast(exception.getMessage());
            return;
        }

        // 收起软键盘
        view.collapseSoftInputMethod();

        view.startLoginAnimation();
        loginModel.check(view.getUsername(), 1, new Callback() {
            @Override
            public void onFailed(Object o) {
                onError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                onResponse((TwlResponse<CheckResult>) o);
            }

            public void onResponse(TwlResponse<CheckResult> response) {
                if (response != null && response.isSuccess()) {
                    CheckResult info = response.getInfo();
                    // When the check asks for validation, login waits for the dialog. Its onFailed
                    // covers cancel, close, error and a rejected result, and only stops the
                    // animation.
                    if (info.needValidate()) {
                        showGeetestDialog(info.getGt(), info.getChallenge(), info.getSuccess() == 1, new Call() {
                            @Override
                            public void onSuccess() {
                                doLogin();
                            }

                            @Override
                            public void onFailed() {
                                view.stopLoginAnimation();
                            }
                        });
                    } else {
                        doLogin();
                    }
                } else {
                    view.stopLoginAnimation();
                    if (response != null)
                        view.toast(response.getMsg());
                }
            }

            public void onError(String s) {
                view.stopLoginAnimation();
            }
        });
    }

    /**
     * Builds LoginParams from the current mode: an encrypted password in password mode, otherwise
     * the plain verification code. It adds the FMAgent value, the cached city id, the push client
     * id and the last known location. The animation keeps running after a good response and is
     * only stopped once fetchUserInfo's request returns.
     */
    public void doLogin() {
        try {
            LoginParams params = new LoginParams();
            params.setPhone(view.getUsername());
            if (view.isPasswordMode()) {
                params.setPassword(EncryptUtil.encrypt(view.getPassword()));
            } else {
                params.setAuthcode(view.getVerificationCode());
            }
            params.setBlackBox(FMAgent.onEvent(view.getContext()));

            // AppCache.getCity() is dereferenced without a check, so a missing city throws here
            // and ends in the catch below.
            params.setCityId(String.valueOf(AppCache.getCity().getId()));
            params.setGetuiId(PushHelper.getClientId(view.getContext()));

            // The location comes from QccrLocation's current value; nothing waits for a fresh fix.
            Location location = QccrLocation.getInstance(view.getContext()).getLocation();
            params.setLat(location.getLatitude());
            params.setLng(location.getLongitude());

            view.startLoginAnimation();
            loginModel.login(params, new Callback() {
                @Override
                public void onFailed(Object o) {
                    onError((String) o);
                }

                @Override
                public void onSuccess(Object o) {
                    onResponse((TwlResponse<LoginResult>) o);
                }

                public void onResponse(TwlResponse<LoginResult> response) {
                    // Code 10086 is checked only in password mode and takes priority over
                    // ErrorCodeUtil. It shows the dialog offering SMS mode instead of a generic
                    // error.
                    if (view.isPasswordMode() && response.getCode() == 10086) {
                        view.showSmsModeDialog();
                        view.stopLoginAnimation();
                    } else if (ErrorCodeUtil.handle(view.getContext(), response.getCode(), response.getMsg())) {
                        view.stopLoginAnimation();
                    } else {
                        // Must be stored before fetchUserInfo, because its success path ends in
                        // showMsgPackage, which reads loginResult.
                        loginResult = response.getInfo();
                        fetchUserInfo();
                    }
                }

                public void onError(String s) {
                    view.stopLoginAnimation();
                    view.toast(s);
                }
            });
        } catch (Exception e) {
            // Any exception thrown while building parameters or starting the request lands here,
            // not only one from EncryptUtil, and all of them show the same encryption-failure
            // toast.
            view.stopLoginAnimation();
            view.toast("加密失败,未知原因");
        }

    }

    /**
     * Checks run in a fixed order and the first failure wins. For example, an empty phone reports
     * the mobile hint even if the password is also empty. Only the field of the current mode is
     * required.
     */
    private void validateLoginInput() throws EmptyParamsException, ErrorFormatException {
        if (TextUtils.isEmpty(view.getUsername())) {
            throw new EmptyParamsException(view.getContext().getString(R.string.user_mobile));
        } else if (!ValidateUtil.isMobile(view.getUsername())) {
            throw new ErrorFormatException("请输入正确的手机号码");
        } else if (view.isPasswordMode()) {
            if (TextUtils.isEmpty(view.getPassword())) {
                throw new EmptyParamsException(view.getContext().getString(R.string.user_password));
            }
        } else {
            if (TextUtils.isEmpty(view.getVerificationCode())) {
                throw new EmptyParamsException(view.getContext().getString(R.string.user_verification_code));
            }
        }
    }

    /**
     * Disables the send button before the network check. Each failure in this method, in the
     * Geetest step and in requestSmsCode's error paths turns it back on, so it cannot be pressed
     * twice while a request is in flight.
     */
    @Override
    public void beginSendSmsVerificationCode() {
        try {
            validateSmsInput();
        } catch (EmptyParamsException exception) {
            view.toast(exception.getMessage());
            return;
        } catch (ErrorFormatException exception) {
            view.toast(exception.getMessage());
            return;
        }

        view.setSendVerificationCodeEnabled(false);
        // Uses check type 2, unlike login's type 1. The voice request uses the same type 2.
        loginModel.check(view.getUsername(), 2, new Callback() {
            @Override
            public void onFailed(Object o) {
                onError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                onResponse((TwlResponse<CheckResult>) o);
            }

            public void onResponse(TwlResponse<CheckResult> response) {
                if (response != null && response.isSuccess()) {
                    CheckResult info = response.getInfo();
                    if (info.needValidate()) {
                        showGeetestDialog(info.getGt(), info.getChallenge(), info.getSuccess() == 1, new Call() {
                            @Override
                            public void onSuccess() {
                                requestSmsCode();
                            }

                            @Override
                            public void onFailed() {
                                view.setSendVerificationCodeEnabled(true);
                            }
                        });
                    } else {
                        requestSmsCode();
                    }
                } else {
                    view.setSendVerificationCodeEnabled(true);
                    if (response != null)
                        view.toast(response.getMsg());
                }
            }

            public void onError(String s) {
                view.setSendVerificationCodeEnabled(true);
            }
        });
    }

    /**
     * Same check-then-optional-Geetest flow as SMS, but no button is disabled. Failures therefore
     * only toast or log and leave the UI unchanged.
     */
    @Override
    public void beginSendVoiceVerificationCode() {
        try {
            validateVoiceInput();
        } catch (EmptyParamsException exception) {
            view.toast(exception.getMessage());
            return;
        } catch (ErrorFormatException exception) {
            view.toast(exception.getMessage());
            return;
        }

        loginModel.check(view.getUsername(), 2, new Callback() {
            @Override
            public void onFailed(Object o) {
                onError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                onResponse((TwlResponse<CheckResult>) o);
            }

            public void onResponse(TwlResponse<CheckResult> response) {
                if (response != null && response.isSuccess()) {
                    CheckResult info = response.getInfo();
                    if (info.needValidate()) {
                        showGeetestDialog(info.getGt(), info.getChallenge(), info.getSuccess() == 1, new Call() {
                            @Override
                            public void onSuccess() {
                                requestVoiceCode();
                            }

                            // Left empty because this flow changed no UI state that would need
                            // restoring.
                            @Override
                            public void onFailed() {
                            }
                        });
                    } else {
                        requestVoiceCode();
                    }
                } else {
                    if (response != null)
                        view.toast(response.getMsg());
                }
            }

            // Check errors in the voice flow are only logged, so the user sees nothing.
            public void onError(String s) {
                LogUtil.error(view.getTag(), s);
            }
        });
    }

    /**
     * Only the phone number is checked here: not empty, then in mobile format. validateVoiceInput
     * applies exactly the same two rules.
     */
    private void validateSmsInput() throws EmptyParamsException, ErrorFormatException {
        if (TextUtils.isEmpty(view.getUsername())) {
            throw new EmptyParamsException(view.getContext().getString(R.string.user_mobile));
        } else if (!ValidateUtil.isMobile(view.getUsername())) {
            throw new ErrorFormatException("请输入正确的手机号码");
        }
    }

    private void validateVoiceInput() throws EmptyParamsException, ErrorFormatException {
        if (TextUtils.isEmpty(view.getUsername())) {
            throw new EmptyParamsException(view.getContext().getString(R.string.user_mobile));
        } else if (!ValidateUtil.isMobile(view.getUsername())) {
            throw new ErrorFormatException("请输入正确的手机号码");
        }
    }

    /**
     * Shows GtDialog and reports the outcome through callback. callback.onSuccess runs only when
     * the dialog succeeds, its JSON parses, and the server returns success with info true. Cancel,
     * close, gtError, a failed dialog result, a failed response and a network error all call
     * onFailed.
     */
    public void showGeetestDialog(String gt, String challenge, boolean success, @NonNull final Call callback) {
        GtDialog dialog = new GtDialog(view.getContext(), gt, challenge, success);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onFailed();
            }
        });
        dialog.setGtListener(new GtDialog.GtListener() {
            @Override
            public void gtResult(boolean success, String result) {
                // The result is JSON holding three geetest_ fields. If parsing or reading any key
                // throws, the catch below only prints the stack trace and neither callback method
                // runs.
                if (success) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String challenge = object.getString("geetest_challenge");
                        String validate = object.getString("geetest_validate");
                        String seccode = object.getString("geetest_seccode");
                        // The extracted values are passed in the order phone, challenge, seccode,
                        // validate, which differs from the order they were read in.
                        loginModel.validate(view.getUsername(), challenge, seccode, validate, new Callback() {
                            @Override
                            public void onFailed(Object o) {
                                onError((String) o);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                onResponse((TwlResponse<Boolean>) o);
                            }

                            public void onResponse(TwlResponse<Boolean> response) {
                                if (response != null && response.isSuccess()) {
                                    Boolean validate = response.getInfo();
                                    // A successful response whose info is false means the server
                                    // rejected the answer, so the caller's failure path runs
                                    // without a toast. A failed response does toast.
                                    if (validate) {
                                        callback.onSuccess();
                                    } else {
                                        callback.onFailed();
                                    }
                                } else {
                                    callback.onFailed();
                                    view.toast(response == null ? "验证出错" : response.getMsg());
                                }
                            }

                            public void onError(String s) {
                                callback.onFailed();
                                view.toast(s);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onFailed();
                }
            }

            // Readiness of the dialog is not used; only close, error and result change the flow.
            @Override
            public void gtCallReady(Boolean status) {

            }

            @Override
            public void gtCallClose() {
                callback.onFailed();
            }

            @Override
            public void gtError() {
                callback.onFailed();
            }
        });
        dialog.show();
    }

    // 短信验证码
    public void requestSmsCode() {
        // Both SMS and voice use the first numeric argument 1 and differ only in the second: 1
        // here, 2 in requestVoiceCode.
        loginModel.getVerificationCode(view.getUsername(), 1, 1, new Callback() {
            @Override
            public void onFailed(Object o) {
                onError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                onResponse((TwlResponse<Object>) o);
            }

            public void onResponse(TwlResponse<Object> response) {
                if (response != null) {
                    // When ErrorCodeUtil treats the code as an error, the button is enabled again
                    // and the message is shown. Otherwise the countdown starts, and the button
                    // stays disabled. A null response does neither.
                    if (ErrorCodeUtil.handle(view.getContext(), response.getCode(), response.getMsg())) {
                        view.setSendVerificationCodeEnabled(true);
                        view.toast(response.getMsg());
                    } else {
                        view.startCountdown();
                    }
                }

            }

            public void onError(String s) {
                LogUtil.warn(view.getTag(), s);
                view.setSendVerificationCodeEnabled(true);
            }
        });
    }

    // 语音验证码
    public void requestVoiceCode() {
        // Voice request: nothing in the UI changes on success. Only a response treated as an error
        // by ErrorCodeUtil produces a toast.
        loginModel.getVerificationCode(view.getUsername(), 1, 2, new Callback() {
            @Override
            public void onFailed(Object o) {
                onError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                onResponse((TwlResponse<Object>) o);
            }

            public void onResponse(TwlResponse<Object> response) {
                if (response != null && ErrorCodeUtil.handle(view.getContext(), response.getCode(), response.getMsg())) {
                    view.toast(response.getMsg());
                }
            }

            public void onError(String s) {
                LogUtil.warn(view.getTag(), s);
            }
        });
    }

    // 登录后的后续工作
    private void fetchUserInfo() {
        // Runs after a login response that was not treated as an error. Its response, whatever its
        // code, ends the login animation.
        loginModel.getUserInfo(new Callback() {
            @Override
            public void onFailed(Object o) {
                onError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                onResponse((TwlResponse<UserBean>) o);
            }

            public void onResponse(TwlResponse<UserBean> response) {
                view.stopLoginAnimation();

                // Set before any follow-up task starts, because their callbacks decrement it.
                // There are four decrements: city record, car sync, H5 sync, and showMsgPackage
                // when no package is shown.
                pendingTasks = 4;

                // Follow-up work runs only when info is present and the code is not negative.
                // Otherwise the counter stays at 4 and the page stays open.
                if (response.getInfo() != null && response.getCode() >= 0) {
                    // 登录页结束
                    view.getActivityCompat().setResult(1501);
                    EventBus.getDefault().post(new com.lordera.qccr.event.LoginStateEvent(1));//通知广播登入成功

                    // The user module is read after the login event is posted, so the user id
                    // bound to push is the one available at that moment.
                    IUserModule userModule = (IUserModule) ModuleManager.getInstance().getModule("IUserModule");
                    // 推送关联当前用户
                    PushHelper.bindUser(view.getContext(), userModule.getUserId());
                    // 记录用户访问城市
                    recordAccessCity();
                    // 同步车辆信息
                    updateUserCar();
                    // 同步 H5 地址
                    syncH5Urls();

                    // 注册登录红包
                    showMsgPackage();
                }
            }

            public void onError(String s) {
                LogUtil.error(view.getTag(), s);
                view.stopLoginAnimation();
            }
        });
    }

    /**
     * When the package flag is off, this counts as the fourth finished task. When it is on, a
     * package is shown (image or null) without calling tryToFinish, so the page stays open until
     * another tryToFinish call brings the counter to zero.
     */
    public void showMsgPackage() {
        if (loginResult.isMsgEnable()) {
            String msgImgUrl = loginResult.getMsgImgUrl();
            LogUtil.debug(view.getTag(),msgImgUrl);
            if (!TextUtils.isEmpty(msgImgUrl)) {
                // The image is loaded asynchronously. A loaded bitmap is shown, a failed load
                // still shows the package with a null bitmap, and the placeholder stage is
                // ignored.
                Picasso.get().load(msgImgUrl).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        // A null bitmap in the loaded callback shows nothing at all, unlike the
                        // failure path.
                        if (bitmap != null)
                            view.showRegistrationPackage(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        view.showRegistrationPackage(null);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
            } else {
                view.showRegistrationPackage(null);
            }
        } else {
            tryToFinish();
        }
    }

    /**
     * Records the cached city for the user. Success, any response and error all count as one
     * finished task; only error is logged.
     */
    private void recordAccessCity() {
        CityInfo info = AppCache.getCity();
        userModel.recordUserAccessCity(info.getId(), info.getAreaName(), new Callback() {
            @Override
            public void onFailed(Object o) {
                onError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                onResponse((TwlResponse<Boolean>) o);
            }

            public void onResponse(TwlResponse<Boolean> response) {
                tryToFinish();
            }

            public void onError(String s) {
                tryToFinish();
                LogUtil.warn(view.getTag(), "addCityInfo failed:" + s);
            }
        });
    }

    // 同步用户车辆
    private void updateUserCar() {
        UserCar userCar = AppCache.getUserCar();
        if (userCar.hasBrand()) {
            ICarModule  carModule = (ICarModule) ModuleManager.findModule("ICarModule");
            carModule.updateCar(userCar, view.getTag(), new Callback() {
                @Override
                public void onFailed(Object o) {
                    onError((String) o);
                }

                @Override
                public void onSuccess(Object o) {
                    onResponse((TwlResponse<UserCar>) o);
                }

                public void onResponse(TwlResponse<UserCar> response) {
                    // A non-negative code counts as success: the user module's car count goes up
                    // and the returned car is broadcast.
                    if (response.getCode() >= 0) {
                        IUserModule userModule = (IUserModule) ModuleManager.getInstance().getModule("IUserModule");
                        userModule.increaseCarCount();

                        EventBus.getDefault().post(new UserCarEvent(1, response.getInfo()));
                    } else {
                        EventBus.getDefault().post(new UserCarEvent(1, null));
                    }
                    tryToFinish();
                }

                public void onError(String s) {
                    EventBus.getDefault().post(new UserCarEvent(1, null));
                    tryToFinish();
                }
            });

            // Clears the cached car right after the upload is issued, in the branch with a brand,
            // before the response arrives.
            AppCache.setUserCar(null);
        } else {
            EventBus.getDefault().post(new UserCarEvent(1, null));
            tryToFinish();
        }
    }

    /**
     * H5 URL sync counts as one finished task whatever its outcome. The returned H5Set is not used
     * here.
     */
    private void syncH5Urls() {
        h5Model.syncH5Urls(new Callback() {
            @Override
            public void onFailed(Object o) {
                onError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                onResponse((TwlResponse<H5Set>) o);
            }

            public void onResponse(TwlResponse<H5Set> response) {
                tryToFinish();
            }

            public void onError(String s) {
                tryToFinish();
            }
        });
    }

    /**
     * synchronized, so that decrement-and-test happens as one step even if task callbacks arrive
     * on different threads.
     */
    @Override
    public synchronized void tryToFinish() {
        pendingTasks--;

        // Example: the counter starts at 4, the city record finishes (3), the car sync (2), the H5
        // sync (1), and a disabled package makes 0, so finishPage runs. Extra calls drive it
        // negative and call finishPage again.
        if (pendingTasks > 0) {
            return; // pending for other task
        }

        // 所有登录的后续工作均已经完成
        view.finishPage();
    }

    @Override
    public void beginSwitchLoginMode() {
        view.switchLoginMode();
    }

    @Override
    public void beginLookupProtocol() {
        ((IUserModule) ModuleManager.getInstance().getModule("IUserModule")).gotoUserProtocolPage(view.getContext());
    }

    @Override
    public void beginForgotPassword() {
        // Without an activity there is nothing to start the next screen from, so the request is
        // ignored.
        if (view.getActivityCompat() == null) return;

        Intent intent = new Intent(view.getActivityCompat(), ForgotPasswordActivity.class);
        view.getActivityCompat().startActivity(intent);
    }

    /**
     * Continuation passed to showGeetestDialog. onSuccess resumes the blocked request, and
     * onFailed lets each flow restore its own UI state.
     */
    interface Call {
        void onSuccess();

        void onFailed();
    }

}
