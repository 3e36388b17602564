/*
 * Drives the login screen: it validates the phone input, runs a phone check that may require a
 * slider dialog, and then logs in by password or SMS code, by the bundle uuid, or by the code
 * passed to loginByWeChat. Each login path that completes calls fetchUserInfo after storing the
 * LoginResult. fetchUserInfo signs the user in on the view, posts LoginResultEvent and starts four
 * follow-up tasks: city upload, car upload, H5 settings and message image. Those tasks share
 * pendingCount through onTaskFinished, which calls view.finish2 once the count reaches zero.
 * Server calls go through models built from the view's tag, and the presenter listens on the
 * default EventBus for BindLoginEvent and RefreshLoginEvent.
 */
package com.lordera.qichechaoren.user.login.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.lordera.qccr.login.LoginResultEvent;
import com.lordera.qichechaoren.framework.car.catalog.H5ConfigApi;
import com.lordera.qichechaoren.framework.car.catalog.H5ConfigProvider;
import com.lordera.qichechaoren.framework.event.CarSelectedEvent;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.H5Set;
import com.lordera.qichechaoren.framework.entity.LoginResult;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserBean;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.push.PushManagerHelper;
import com.lordera.qichechaoren.guide.city.api.HttpCityDataSource;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.Md5Utils;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.exception.ParamEmptyException;
import com.lordera.qichechaoren.user.exception.ServiceException;
import com.lordera.qichechaoren.user.login.event.BindLoginEvent;
import com.lordera.qichechaoren.user.login.event.RefreshLoginEvent;
import com.lordera.qichechaoren.user.data.login.LoginApi;
import com.lordera.qichechaoren.user.data.login.LoginPresenter;
import com.lordera.qichechaoren.user.login.entity.CheckResult;
import com.lordera.qichechaoren.user.login.entity.LoginParams;
import com.lordera.qichechaoren.user.login.view.BindWeCharActivity;
import com.lordera.qichechaoren.user.login.view.ForgotPasswordActivity;
import com.lordera.qichechaoren.user.login.view.GeetestDialog;
import com.lordera.qichechaoren.user.login.view.LoginView;

import org.json.JSONObject;

/**
 * Implements LoginActions for one LoginView. Every network callback works directly on that view,
 * and the instance subscribes to the default EventBus as soon as it is constructed.
 */
public class LoginPresenter2 implements LoginActions {
    /**
     * Counts the follow-up tasks still running after login. It starts at 1, so a single
     * onTaskFinished call before fetchUserInfo is enough to reach 0. fetchUserInfo resets it to 4.
     */
    private int pendingCount = 1;
    private LoginView view;
    private LoginApi loginModel;
    private HttpCityDataSource cityModel;
    private H5ConfigApi h5Model;
    /**
     * Set by doLogin, thirdPartyLogin and loginByWeChat just before fetchUserInfo. loadMsgImage
     * reads its message flag and image URL, so it has to be set before that runs.
     */
    private LoginResult loginResult;
    /**
     * Kept in a field so the anonymous Target stays reachable while the load runs, because Picasso
     * holds targets only weakly.
     */
    private Target msgImageTarget;

    public LoginPresenter2(LoginView view) {
        this.view = view;
        // Each model is built with the view's tag. The same tag goes to CarModule.saveCarWithTag
        // and serves as the log tag throughout.
        loginModel = new LoginPresenter(view.getTag());
        cityModel = new HttpCityDataSource(view.getTag());
        h5Model = new H5ConfigProvider(view.getTag());
        // Registers both onEvent overloads. thirdPartyLogin posts BindLoginEvent on this same bus,
        // so this instance also receives its own post.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * One of the four post-login tasks: it sends the locally stored car to the server and posts
     * CarSelectedEvent(1, ...) with the saved car. It posts null instead when no brand is set or
     * the save fails. Each of the three paths calls onTaskFinished once.
     */
    private void uploadCar() {
        UserCar car = AppPrefs.getUserCar();
        if (!car.hasBrand()) {
            de.greenrobot.event.EventBus.getDefault().post(new CarSelectedEvent(1, null));
            onTaskFinished();
        } else {
            CarModule module = (CarModule) ModuleRegistry.find("ICarModule");
            module.saveCarWithTag(car, view.getTag(), new TwlCallback<UserCar>() {
                @Override
                public void onSuccess(TwlResponse<UserCar> response) {
                    // A non-negative code counts as saved: the user module's car count is
                    // increased and the car returned by the server is broadcast.
                    if (response.getCode() >= 0){
                        UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                        module.increaseCartCount();
                        de.greenrobot.event.EventBus.getDefault().post(new CarSelectedEvent(1, response.getInfo()));
                    }else{
                        de.greenrobot.event.EventBus.getDefault().post(new CarSelectedEvent(1, null));//表示失败
                    }
                    onTaskFinished();
                }

                @Override
                public void onFailed(String desc) {
                    de.greenrobot.event.EventBus.getDefault().post(new CarSelectedEvent(1, null));//表示失败
                    onTaskFinished();
                }
            });
            // Clears the stored car as soon as the save request is issued, whatever its later
            // outcome.
            AppPrefs.setUserCar((UserCar) null);
        }
    }

    @Override
    public void toggleLoginMode() {
        view.toggleLoginMode();
    }

    /**
     * Logs in with the bundle uuid plus the phone and verify code. Unlike login(), it skips
     * checkPhone and the slider dialog. A validation failure is shown as a toast and nothing is
     * sent.
     */
    @Override
    public void thirdPartyLogin() {
        try {
            validateLoginInput();
            view.hideSoftInput();
            view.showLoading();
            loginModel.loginByThirdParty(
                    getUuid(), view.getPhone(), view.getVerifyCode(), new TwlCallback<LoginResult>() {
                        @Override
                        public void onSuccess(TwlResponse<LoginResult> response) {
                            // In password mode, code 10086 is shown as a refused password login
                            // and is not passed to ApiErrorHandler. doLogin and loginByWeChat use
                            // the same check.
                            if(view.isPasswordMode() && response.getCode() == 10086) {
                                view.showPasswordLoginRefused();
                                view.hideLoading();
                                return;
                            }
                            // handleApiError returns true when it has dealt with an error code.
                            // Only a false result continues to the user info fetch.
                            if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                                view.hideLoading();
                                return;
                            }
                            // Posted before the user info fetch. This presenter's own
                            // onEvent(BindLoginEvent) calls finish2 when getUuid is empty.
                            de.greenrobot.event.EventBus.getDefault().post(new BindLoginEvent());
                            loginResult = response.getInfo();
                            fetchUserInfo();
                        }

                        @Override
                        public void onFailed(String desc) {
                            view.hideLoading();
                            view.showToast(desc, new Object[0]);
                        }
                    }
            );
        } catch (ParamEmptyException | ServiceException e) {
            view.showToast(e.getMessage(), new Object[0]);
        }
    }

    /**
     * Builds LoginParams and sends the login. It does no input validation itself, relying on
     * login() having run validateLoginInput first. Password mode sends the upper-case MD5 of the
     * password, while code mode sends the verify code. Both modes add the FMAgent.onEvent value,
     * the city id, the push client id and the location.
     */
    public void doLogin() {
        try {
            LoginParams params = new LoginParams();
            params.setPhone(view.getPhone());
            if (view.isPasswordMode()) {
                String md5Pwd = Md5Utils.md5Upper(view.getPassword());
                params.setPassword(md5Pwd);
            } else {
                params.setAuthcode(view.getVerifyCode());
            }
            params.setBlackBox(FMAgent.onEvent(view.getContext()));
            // The stored city id is converted to a string for LoginParams.
            params.setCityId(String.valueOf(AppPrefs.getCityInfo().getId()));
            params.setGetuiId(PushManagerHelper.getClientId(view.getContext()));
            Location location = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
            params.setLat(location.getLatitude());
            params.setLng(location.getLongitude());
            // Loading is shown only after every parameter is built, so an exception above leaves
            // no loading indicator to hide.
            view.showLoading();
            loginModel.login(params, new TwlCallback<LoginResult>() {
                @Override
                public void onSuccess(TwlResponse<LoginResult> response) {
                    if(view.isPasswordMode() && response.getCode() == 10086) {
                        view.showPasswordLoginRefused();
                        view.hideLoading();
                        return;
                    }
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                        view.hideLoading();
                        return;
                    }
                    loginResult = response.getInfo();
                    fetchUserInfo();
                }

                @Override
                public void onFailed(String desc) {
                    view.hideLoading();
                    view.showToast(desc, new Object[0]);
                }
            });
        } catch (Exception e) {
            // Catches every exception thrown inside the try, including ones unrelated to hashing,
            // and reports all of them with this one message.
            view.showToast("加密失败,未知原因", new Object[0]);
        }
    }

    /**
     * Returns "" when the view has no bundle, otherwise the bundle's "uuid" string, which is null
     * when that key is absent. onEvent tests the result with TextUtils.isEmpty, which treats both
     * cases alike.
     */
    private String getUuid() {
        if (view.getBundle() == null) {
            return "";
        }
        return view.getBundle().getString("uuid");
    }

    /**
     * Validates the phone, runs checkPhone with 2, and, when the result asks for it, the slider
     * dialog before sendVoiceCode. Unlike requestSmsCode it never disables the send control, so a
     * failure only toasts or logs.
     */
    @Override
    public void requestVoiceCode() {
        try {
            validatePhoneForCode();
            loginModel.checkPhone(view.getPhone(), 2, new TwlCallback<CheckResult>() {
                @Override
                public void onSuccess(final TwlResponse<CheckResult> response) {
                    // A null response is dropped without any message, while an unsuccessful one
                    // shows its server message.
                    if (response != null && response.isSuccess()) {
                        CheckResult result = response.getInfo();
                        // needValidate decides whether the slider dialog must pass first.
                        // getSuccess() == 1 becomes the dialog's success flag.
                        if (result.needValidate()) {
                            showGeetestDialog(result.getGt(), result.getChallenge(), result.getSuccess() == 1, new GeetestCallback() {

                                @Override
                                public void onSuccess() {
                                    sendVoiceCode();
                                }

                                @Override
                                public void onValidateFailed() {
                                }
                            });
                        } else {
                            sendVoiceCode();
                        }
                    } else if (response != null) {
                        view.showToast(response.getMsg(), new Object[0]);
                    }
                }

                @Override
                public void onFailed(String desc) {
                    // A network failure here is only logged.
                    LogUtils.debug(view.getTag(), desc);
                }
            });
        } catch (ParamEmptyException | ServiceException e) {
            view.showToast(e.getMessage(), new Object[0]);
        }
    }

    /**
     * Disables the send control before the phone check so it cannot be triggered twice. The
     * check-error, slider-failure and network-failure paths turn it back on. On success,
     * sendSmsCode and its countdown take over the control.
     */
    @Override
    public void requestSmsCode() {
        try {
            validatePhone();
            view.setSendCodeEnabled(false);
            loginModel.checkPhone(view.getPhone(), 2, new TwlCallback<CheckResult>() {
                @Override
                public void onSuccess(final TwlResponse<CheckResult> response) {
                    if (response != null && response.isSuccess()) {
                        CheckResult result = response.getInfo();
                        if (result.needValidate()) {
                            showGeetestDialog(result.getGt(), result.getChallenge(), result.getSuccess() == 1, new GeetestCallback() {

                                @Override
                                public void onSuccess() {
                                    sendSmsCode();
                                }

                                @Override
                                public void onValidateFailed() {
                                    view.setSendCodeEnabled(true);
                                }
                            });
                        } else {
                            sendSmsCode();
                        }
                    } else {
                        // A null response re-enables the control but shows no message.
                        view.setSendCodeEnabled(true);
                        if (response != null) {
                            view.showToast(response.getMsg(), new Object[0]);
                        }
                    }
                }

                @Override
                public void onFailed(String desc) {
                    view.setSendCodeEnabled(true);
                }
            });
        } catch (ParamEmptyException | ServiceException e) {
            view.showToast(e.getMessage(), new Object[0]);
        }
    }

    @Override
    public void forgotPassword() {
        // Does nothing when the view is not attached to an activity.
        if (view.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(view.getActivity(), ForgotPasswordActivity.class);
        view.getActivity().startActivity(intent);


    }

    /**
     * Requests a code with 1, 1 for the current phone. An error code handled by ApiErrorHandler
     * re-enables the send control and shows the message. Otherwise the countdown starts, so the
     * control stays disabled from requestSmsCode on. A null response changes nothing.
     */
    public void sendSmsCode() {
        loginModel.sendVerifyCode(view.getPhone(), 1, 1, new TwlCallback<Object>() {
            @Override
            public void onSuccess(final TwlResponse<Object> response) {
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                        view.setSendCodeEnabled(true);
                        view.showToast(response.getMsg(), new Object[0]);
                        return;
                    }
                    view.startCodeCountdown();
                }
            }

            @Override
            public void onFailed(String desc) {
                LogUtils.warn(view.getTag(), desc);
                view.setSendCodeEnabled(true);
            }
        });
    }

    @Override
    public void openUserProtocol() {
        // Delegates to the user module looked up under "IUserModule".
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        userModule.openUserProtocol(view.getContext());
    }

    /**
     * Same request as sendSmsCode but with 2 as the third argument. Only a handled error code is
     * reported, and there is no countdown or button state to restore.
     */
    public void sendVoiceCode() {
        loginModel.sendVerifyCode(view.getPhone(), 1, 2, new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                if (response != null && ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                    view.showToast(response.getMsg(), new Object[0]);
                }
            }

            @Override
            public void onFailed(String desc) {
                LogUtils.warn(view.getTag(), desc);
            }
        });
    }

    /**
     * synchronized guards the shared decrement. finish2 runs on each call that leaves the count at
     * 0 or below. Example: after fetchUserInfo sets 4, four calls give 3, 2, 1 and 0, and the
     * fourth call triggers finish2.
     */
    @Override
    public synchronized void onTaskFinished() {
        --pendingCount;
        if (pendingCount > 0) {
            return;
        }
        view.finish2();
    }

    /**
     * Entry point for password and code login: it validates the input, shows loading and runs
     * checkPhone with 1. When required it shows the slider dialog, and then it calls doLogin. The
     * check-error, slider-failure and network-failure paths hide the loading again.
     */
    @Override
    public void login() {
        try {
            validateLoginInput();
            view.hideSoftInput();
            view.showLoading();
            loginModel.checkPhone(view.getPhone(), 1, new TwlCallback<CheckResult>() {
                @Override
                public void onSuccess(final TwlResponse<CheckResult> response) {
                    if (response != null && response.isSuccess()) {
                        CheckResult result = response.getInfo();
                        if (result.needValidate()) {
                            showGeetestDialog(result.getGt(), result.getChallenge(), result.getSuccess() == 1, new GeetestCallback() {

                                @Override
                                public void onSuccess() {
                                    doLogin();
                                }

                                @Override
                                public void onValidateFailed() {
                                    view.hideLoading();
                                }
                            });
                        } else {
                            doLogin();
                        }
                    } else {
                        view.hideLoading();
                        if (response != null) {
                            view.showToast(response.getMsg(), new Object[0]);
                        }
                    }
                }

                @Override
                public void onFailed(String desc) {
                    view.hideLoading();
                }
            });
        } catch (ParamEmptyException | ServiceException e) {
            view.showToast(e.getMessage(), new Object[0]);
        }
    }

    /**
     * Throws ParamEmptyException carrying the name of the first empty field, or ServiceException
     * for a phone that PriceFormatter.isMobileNumber rejects. Only the field for the current mode
     * is checked: the password in password mode, otherwise the verify code. Callers show the
     * exception message as a toast.
     */
    private void validateLoginInput() throws ParamEmptyException, ServiceException {
        if (TextUtils.isEmpty(view.getPhone())) {
            throw new ParamEmptyException(view.getContext().getString(R.string.user_mobile));
        }
        if (!PriceFormatter.isMobileNumber(view.getPhone())) {
            throw new ServiceException("请输入正确的手机号码");
        }
        if (view.isPasswordMode()) {
            if (TextUtils.isEmpty(view.getPassword())) {
                throw new ParamEmptyException(view.getContext().getString(R.string.user_password));
            }
        } else {
            if (TextUtils.isEmpty(view.getVerifyCode())) {
                throw new ParamEmptyException(view.getContext().getString(R.string.user_verification_code));
            }
        }
    }

    private void validatePhone() throws ParamEmptyException, ServiceException {
        if (TextUtils.isEmpty(view.getPhone())) {
            throw new ParamEmptyException(view.getContext().getString(R.string.user_mobile));
        }
        if (!PriceFormatter.isMobileNumber(view.getPhone())) {
            throw new ServiceException("请输入正确的手机号码");
        }
    }

    /**
     * Runs the same two checks as validatePhone.
     */
    private void validatePhoneForCode() throws ParamEmptyException, ServiceException {
        if (TextUtils.isEmpty(view.getPhone())) {
            throw new ParamEmptyException(view.getContext().getString(R.string.user_mobile));
        }
        if (!PriceFormatter.isMobileNumber(view.getPhone())) {
            throw new ServiceException("请输入正确的手机号码");
        }
    }

    /**
     * Last step of the login paths: it loads the user profile and, when the profile is present
     * with a non-negative code, signs the view in and starts the four follow-up tasks counted by
     * pendingCount.
     */
    private void fetchUserInfo() {
        loginModel.getUserInfo(new TwlCallback<UserBean>() {
            @Override
            public void onSuccess(TwlResponse<UserBean> response) {
                view.hideLoading();
                // city, car, H5 settings and message image each finish once
                pendingCount = 4;
                // An empty profile or negative code returns here, with loading hidden and no
                // follow-up task started.
                if (response.getInfo() == null || response.getCode() < 0) {
                    return;
                }
                view.loginIm(response.getInfo());
                // Sets result 1501 on the hosting activity and broadcasts LoginResultEvent(1)
                // before the follow-up tasks start.
                view.getActivity().setResult(1501);
                de.greenrobot.event.EventBus.getDefault().post(new LoginResultEvent(1));
                UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                // Binds the push alias to the user id held by the user module.
                PushManagerHelper.bindAlias(view.getContext(), userModule.getUserId());
                // The four tasks run independently, and the counter does not depend on the order
                // in which they report.
                uploadCityInfo();
                uploadCar();
                loadH5Settings();
                loadMsgImage();
            }

            @Override
            public void onFailed(String desc) {
                LogUtils.debug(view.getTag(), desc);
                view.hideLoading();
            }
        });
    }

    /**
     * The fetched H5 settings are not used here: success and failure both just call
     * onTaskFinished.
     */
    private void loadH5Settings() {
        h5Model.fetchH5Set(new TwlCallback<H5Set>() {
            @Override
            public void onSuccess(TwlResponse<H5Set> response) {
                onTaskFinished();
            }

            @Override
            public void onFailed(String desc) {
                onTaskFinished();
            }
        });
    }

    /**
     * Sends the stored city's area name and id as the current area. The result is ignored, and
     * both outcomes call onTaskFinished.
     */
    private void uploadCityInfo() {
        CityInfo info = AppPrefs.getCityInfo();
        cityModel.updateCurrentArea(info.getAreaName(), info.getId(), new TwlCallback<Boolean>() {
            @Override
            public void onSuccess(TwlResponse<Boolean> response) {
                onTaskFinished();
            }

            @Override
            public void onFailed(String desc) {
                onTaskFinished();
                LogUtils.warn(view.getTag(), "addCityInfo failed:" + desc);
            }
        });
    }

    /**
     * When the login result enables the message, loads its image with Picasso and hands the bitmap
     * to showMessageImage. It passes null for an empty URL or a failed load, and in this branch
     * onTaskFinished is not called. When the message is disabled, it only calls onTaskFinished.
     */
    public void loadMsgImage() {
        if (loginResult.isMsgEnable()) {
            final String imgUrl = loginResult.getMsgImgUrl();
            LogUtils.info(view.getTag(), imgUrl);
            if (!TextUtils.isEmpty(imgUrl)) {
                msgImageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // A null bitmap shows nothing, whereas onBitmapFailed passes null to the
                        // view explicitly.
                        if (bitmap != null) {
                            view.showMessageImage(bitmap);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable d) {
                        view.showMessageImage((Bitmap) null);
                    }

                    @Override
                    public void onPrepareLoad(Drawable d) {

                    }
                };
                Picasso.get().load(imgUrl).into(msgImageTarget);
            } else {
                view.showMessageImage((Bitmap) null);
            }
        } else {
            onTaskFinished();
        }
    }

    /**
     * Receives every BindLoginEvent on the default bus, including the one thirdPartyLogin posts.
     * It finishes the view only when the bundle holds no uuid.
     */
    public void onEvent(BindLoginEvent event) {
        if (TextUtils.isEmpty(getUuid())) {
            view.finish2();
        }
    }

    /**
     * A RefreshLoginEvent switches the view back to code login.
     */
    public void onEvent(RefreshLoginEvent event) {
        view.switchToCodeLogin();
    }

    /**
     * Shows the slider dialog built from gt, challenge and the success flag, then checks the
     * slider result with the server through verifySlider. callback.onSuccess runs only when the
     * server reports success with a true info. A cancel, a close, a failed slider, an error
     * response or a network failure calls onValidateFailed.
     */
    public void showGeetestDialog(final String gt, String challenge, boolean success, final GeetestCallback callback) {
        GeetestDialog dialog = new GeetestDialog(view.getContext(), gt, challenge, success);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onValidateFailed();
            }
        });
        dialog.setGeetestListener(new GeetestDialog.GeetestListener() {
            @Override
            public void onDialogCancelled() {
                callback.onValidateFailed();
            }

            @Override
            public void onStateChanged(Boolean isSuccess) {
            }

            @Override
            public void onValidateResult(boolean isSuccess, String message) {
                if (isSuccess) {
                    try {
                        // message is JSON holding the three geetest_ fields. A parse error or
                        // missing key is only printed, and neither callback method is called.
                        JSONObject jsonObject = new JSONObject(message);
                        String challenge = jsonObject.getString("geetest_challenge");
                        String validate = jsonObject.getString("geetest_validate");
                        String seccode = jsonObject.getString("geetest_seccode");
                        // verifySlider takes seccode before validate, the reverse of the parse
                        // order above.
                        loginModel.verifySlider(view.getPhone(), challenge, seccode, validate, new TwlCallback<Boolean>() {
                            @Override
                            public void onSuccess(TwlResponse<Boolean> response) {
                                if (response == null || !response.isSuccess()) {
                                    callback.onValidateFailed();
                                    // A null response gets a fixed message instead of a server
                                    // one.
                                    view.showToast(response == null ? "验证出错" : response.getMsg(), new Object[0]);
                                } else if (response.getInfo()) {
                                    callback.onSuccess();
                                } else {
                                    callback.onValidateFailed();
                                }
                            }

                            @Override
                            public void onFailed(String desc) {
                                callback.onValidateFailed();
                                view.showToast(desc, new Object[0]);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onValidateFailed();
                }
            }

            @Override
            public void onDialogClosed() {
                callback.onValidateFailed();
            }

        });
        dialog.show();
    }

    /**
     * Logs in with the given code. When the result carries a non-empty uuid, it hides loading and
     * starts BindWeCharActivity with that uuid as the "uuid" extra instead of finishing login.
     * Otherwise it stores the result and calls fetchUserInfo like the other paths.
     */
    @Override
    public void loginByWeChat(String code) {
        view.hideSoftInput();
        view.showLoading();
        loginModel.loginByCode(code, new TwlCallback<LoginResult>() {
            @Override
            public void onSuccess(TwlResponse<LoginResult> response) {
                if(view.isPasswordMode() && response.getCode() == 10086) {
                    view.showPasswordLoginRefused();
                    view.hideLoading();
                    return;
                }
                if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                    view.hideLoading();
                    return;
                }
                if(!TextUtils.isEmpty(response.getInfo().getUuid())){
                    view.hideLoading();
                    Intent intent = new Intent(view.getContext(), BindWeCharActivity.class);
                    intent.putExtra("uuid",response.getInfo().getUuid());
                    view.getContext().startActivity(intent);
                    return;
                }
                loginResult = response.getInfo();
                fetchUserInfo();
            }

            @Override
            public void onFailed(String desc) {
                view.hideLoading();
                view.showToast(desc, new Object[0]);
            }
        });
    }

    /**
     * Outcome of the slider step. onSuccess continues the guarded action, such as doLogin or
     * sending a code, and onValidateFailed lets the caller restore its loading or button state.
     */
    interface GeetestCallback {
        void onValidateFailed();
        void onSuccess();
    }
}
