/*
 * Drives the password-recovery screen. It checks the phone number, asks the server through the
 * login model whether a human-verification challenge is needed, and shows the challenge dialog
 * when one is. It then requests an SMS or voice code, and finally submits the username, code and
 * new password. Every server call is asynchronous: each anonymous Callback casts the raw result to
 * TwlResponse and routes it to its own handleResponse or handleError. The view is the shared
 * state, read for input and told to toggle the send button, count down, toast or finish. The
 * constructor registers on the default EventBus, so onDestroy must be called to unregister.
 */
package com.lordera.qichechaoren.user.login.presenter;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.exception.EmptyParamsException;
import com.lordera.qichechaoren.user.exception.ErrorFormatException;
import com.lordera.qichechaoren.user.login.event.CloseLoginEvent;
import com.lordera.qichechaoren.user.login.event.LoginFinishEvent;
import com.lordera.qichechaoren.user.login.entity.CheckResult;
import com.lordera.qichechaoren.user.login.model.ILoginModel;
import com.lordera.qichechaoren.user.login.model.LoginModelImpl;
import com.lordera.qichechaoren.user.login.view.GeetestDialog;
import com.lordera.qichechaoren.user.login.view.IForgotPasswordView;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * @Description 忘记密码
 */

public class ForgotPasswordPresenter implements IForgotPasswordPresenter {
    /**
     * The view is both the input source and the output target for every flow below; it is set only
     * in the constructor.
     */
    private IForgotPasswordView view;
    /**
     * The model is built from the view's tag, so the view must already supply that tag when the
     * presenter is constructed.
     */
    private ILoginModel model;

    public ForgotPasswordPresenter(IForgotPasswordView view) {
        this.view = view;
        this.model = new LoginModelImpl(view.getTag());

        // Registering lets onEvent receive CloseLoginEvent posts; it pairs with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * This EventBus version finds handlers by the name onEvent. Any CloseLoginEvent on the default
     * bus, including the one beginCloseLogin posts, finishes this screen.
     */
    public void onEvent(CloseLoginEvent event) {
        view.finish();
    }

    @Override
    public void beginSendSmsVerificationCode() {
        try {
            // Validation runs first. If it throws, the button is never disabled and only the
            // exception's message is toasted.
            checkMobileInput();
            // The send button stays disabled for the round trip; the failure branches below
            // re-enable it, and success leads on to the countdown.
            view.setSendVerificationCodeEnabled(false);
            // Check type 2 marks this as the password-recovery check rather than the login check.
            model.check(view.getUsername(), ILoginModel.CHECK_TYPE_VERIFICATION, new Callback() {
                @Override
                public void onFailed(Object o) {
                    // The raw callback casts the error to String here and the result to
                    // TwlResponse below, so the model must deliver those types.
                    handleError((String) o);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResponse((TwlResponse) o);
                }

                public void handleResponse(TwlResponse<CheckResult> response) {
                    if (response != null && response.isSuccess()) {
                        final CheckResult info = response.getInfo();
                        // When the server asks for a challenge, the SMS is sent only after the
                        // dialog's result is confirmed; otherwise it is sent at once.
                        if (info.needValidate()) {
                            // A success value of 1 becomes true for the dialog; any other value,
                            // such as 0, becomes false.
                            showGeetestDialog(info.getGt(), info.getChallenge(), info.getSuccess() == 1, new Call() {
                                @Override
                                public void onSuccess() {
                                    sendSmsCode();
                                }

                                @Override
                                public void onFailed() {
                                    view.setSendVerificationCodeEnabled(true);
                                }
                            });
                        } else {
                            sendSmsCode();
                        }
                    } else {
                        // On a non-success or null response the button is re-enabled, and the
                        // server message is toasted only when a response exists to read it from.
                        view.setSendVerificationCodeEnabled(true);
                        if (response != null) {
                            view.toast(response.getMsg());
                        }
                    }
                }

                // Transport errors only restore the button; the error text is not shown.
                public void handleError(String error) {
                    view.setSendVerificationCodeEnabled(true);
                }
            });
        } catch (EmptyParamsException | ErrorFormatException e) {
            view.toast(e.getMessage());
        }
    }

    /**
     * Shows the challenge dialog and reports through call: onSuccess only after the server
     * confirms the dialog's answer, and onFailed when the dialog fails, closes or is cancelled, or
     * the server rejects the answer.
     */
    public void showGeetestDialog(String gt, String challenge, boolean success, @NonNull final Call call) {
        GeetestDialog dialog = new GeetestDialog(view.getContext(), gt, challenge, success);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling enables the send button again directly.
                view.setSendVerificationCodeEnabled(true);
            }
        });
        dialog.setGeetestListener(new GeetestDialog.GeetestListener() {
            @Override
            public void onValidateResult(boolean success, String result) {
                // Here success is the dialog's own outcome. Its result is a JSON string whose
                // three challenge fields are sent to the server for a second check.
                if (success) {
                    try {
                        // JSONObject.getString throws when a key is absent, which lands in the
                        // catch below; that catch only prints the stack trace.
                        JSONObject jsonObject = new JSONObject(result);
                        String geetest_challenge = jsonObject.getString("geetest_challenge");
                        String geetest_validate = jsonObject.getString("geetest_validate");
                        String geetest_seccode = jsonObject.getString("geetest_seccode");
                        // The seccode is passed before validate, matching the parameter order of
                        // model.validate.
                        model.validate(view.getUsername(), geetest_challenge, geetest_seccode, geetest_validate, new Callback() {
                            @Override
                            public void onFailed(Object o) {
                                handleError((String) o);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                handleResponse((TwlResponse) o);
                            }

                            public void handleResponse(TwlResponse<Boolean> response) {
                                if (response != null && response.isSuccess()) {
                                    // Even a successful response carries a Boolean verdict; false
                                    // means the server rejected the challenge answer.
                                    if (response.getInfo()) {
                                        call.onSuccess();
                                    } else {
                                        call.onFailed();
                                    }
                                } else {
                                    call.onFailed();
                                    // The fixed fallback text is used only when no response object
                                    // exists.
                                    view.toast(response == null ? "验证出错" : response.getMsg());
                                }
                            }

                            public void handleError(String error) {
                                call.onFailed();
                                view.toast(error);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    call.onFailed();
                }
            }

            // Closing or cancelling the dialog without a result counts as failure, the same as a
            // failed challenge.
            @Override
            public void onDialogClosed() {
                call.onFailed();
            }

            // Readiness changes need no handling here.
            @Override
            public void onStateChanged(Boolean bReady) {
            }

            @Override
            public void onDialogCancelled() {
                call.onFailed();
            }
        });
        dialog.show();
    }

    /**
     * Requests the recovery code by SMS for the entered number. On a normal response the view
     * starts its countdown, and the button is left disabled here.
     */
    public void sendSmsCode() {
        model.getVerificationCode(view.getUsername(), ILoginModel.TYPE_FIND_PASSWORD, ILoginModel.SEND_TYPE_SMS, new Callback() {
            @Override
            public void onFailed(Object o) {
                handleError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((TwlResponse) o);
            }

            public void handleResponse(TwlResponse<Object> response) {
                if (response != null) {
                    // A true return from ApiErrorHandler counts as an error: the button is
                    // restored, the message toasted and the countdown skipped. A null response
                    // does none of these.
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                        view.setSendVerificationCodeEnabled(true);
                        view.toast(response.getMsg());
                        return;
                    }
                    view.startCountdown();
                }
            }

            // Transport failures are logged under the view's tag and the button is restored.
            public void handleError(String error) {
                LogUtils.errorMessage(view.getTag(), error);
                view.setSendVerificationCodeEnabled(true);
            }
        });
    }

    /**
     * Same request with the voice send type. It never touches the button or the countdown, because
     * the voice flow never disables the button.
     */
    public void sendVoiceCode() {
        model.getVerificationCode(view.getUsername(), ILoginModel.TYPE_FIND_PASSWORD, ILoginModel.SEND_TYPE_VOICE, new Callback() {
            @Override
            public void onFailed(Object o) {
                handleError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((TwlResponse) o);
            }

            public void handleResponse(TwlResponse<Object> response) {
                // Only a flagged error produces feedback; a normal response is silent.
                if (response != null && ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                    view.toast(response.getMsg());
                }
            }

            public void handleError(String error) {
                // Failures are only logged.
                LogUtils.errorMessage(view.getTag(), error);
            }
        });
    }

    @Override
    public void beginSendVoiceVerificationCode() {
        try {
            // Same validation and pre-check as the SMS flow, but the send button state is left
            // alone throughout.
            checkMobileInput();
            model.check(view.getUsername(), ILoginModel.CHECK_TYPE_VERIFICATION, new Callback() {
                @Override
                public void onFailed(Object o) {
                    handleError((String) o);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResponse((TwlResponse) o);
                }

                public void handleResponse(TwlResponse<CheckResult> response) {
                    if (response != null && response.isSuccess()) {
                        final CheckResult info = response.getInfo();
                        if (info.needValidate()) {
                            showGeetestDialog(info.getGt(), info.getChallenge(), info.getSuccess() == 1, new Call() {
                                @Override
                                public void onSuccess() {
                                    sendVoiceCode();
                                }

                                // A failed or cancelled challenge ends the voice flow with no
                                // further action.
                                @Override
                                public void onFailed() {

                                }
                            });
                        } else {
                            sendVoiceCode();
                        }
                    } else {
                        if (response != null) {
                            view.toast(response.getMsg());
                        }
                    }
                }

                public void handleError(String error) {
                    // Check errors are logged at debug level only.
                    LogUtils.debug(view.getTag(), error);
                }
            });
        } catch (EmptyParamsException | ErrorFormatException e) {
            view.toast(e.getMessage());
        }
    }

    /**
     * The empty check comes first, so a blank number gets the missing-field message rather than
     * the format message; the field name comes from a string resource and the exception adds the
     * suffix.
     */
    private void checkMobileInput() throws EmptyParamsException, ErrorFormatException {
        if (TextUtils.isEmpty(view.getUsername())) {
            throw new EmptyParamsException(view.getContext().getString(R.string.user_mobile));
        }
        if(!PriceFormatter.isMobileNumber(view.getUsername())){
            throw new ErrorFormatException("请输入正确的手机号码");
        }
    }

    /**
     * Validates all three fields, hides the keyboard, then submits. On success the view is
     * notified and finished. When ApiErrorHandler flags an error, the view stays open.
     */
    @Override
    public void beginSubmit() {
        try {
            // Every field is checked before the keyboard is hidden or anything is sent.
            checkSubmitInput();
            view.collapseSoftInputMethod();
            //加密后提交
            model.forgotPassword(view.getUsername(), view.getVerificationCode(), view.getPassword(), new Callback() {
                @Override
                public void onFailed(Object o) {
                    handleError((String) o);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResponse((TwlResponse) o);
                }

                public void handleResponse(TwlResponse<Object> response) {
                    // A null response does nothing: there is no success notice and no finish.
                    if (response != null) {
                        if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                            return;
                        }
                        view.submitPasswordSuccess();
                        view.finish();
                    }
                }

                // Transport errors are only logged; the user sees no message.
                public void handleError(String error) {
                    LogUtils.errorMessage(view.getTag(), error);
                }
            });
        } catch (EmptyParamsException | ErrorFormatException e) {
            // Input errors show their own message. Any other Exception, such as one from
            // forgotPassword, which declares throws Exception, gets the generic encryption-failure
            // toast.
            view.toast(e.getMessage());
        } catch (Exception e) {
            //加密失败
            view.toast("加密失败,未知原因");
        }
    }

    @Override
    public void beginCloseLogin() {
        // This presenter is registered on the bus too, so its own onEvent receives the post and
        // finishes this screen along with any other subscriber.
        EventBus.getDefault().post(new CloseLoginEvent());
    }

    @Override
    public void beginFinish() {
        // Tells other subscribers that the login flow ended, then closes this screen directly,
        // since this class has no handler for LoginFinishEvent.
        EventBus.getDefault().post(new LoginFinishEvent());
        view.finish();
    }

    @Override
    public void beginLookupProtocol() {
        // Looks up the module by its registry key and casts it, assuming the registered object is
        // a UserModule.
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        userModule.openUserProtocol(view.getContext());
    }

    /**
     * All three emptiness checks run before any format check. For example, with a malformed number
     * and an empty code, the empty-code message is thrown, not the number-format one.
     */
    private void checkSubmitInput() throws EmptyParamsException, ErrorFormatException {
        if (TextUtils.isEmpty(view.getUsername())) {
            throw new EmptyParamsException(view.getContext().getString(R.string.user_mobile));
        }
        if (TextUtils.isEmpty(view.getVerificationCode())) {
            throw new EmptyParamsException(view.getContext().getString(R.string.user_verification_code));
        }
        if (TextUtils.isEmpty(view.getPassword())) {
            throw new EmptyParamsException(view.getContext().getString(R.string.user_password));
        }
        if(!PriceFormatter.isMobileNumber(view.getUsername())){
            throw new ErrorFormatException("请输入正确的手机号码");
        }
        if(!PriceFormatter.isDigitsLength4To10(view.getVerificationCode())){
            throw new ErrorFormatException("验证码格式不正确");
        }
        if(!PriceFormatter.isValidPassword(view.getPassword())){
            throw new ErrorFormatException("密码格式不正确");
        }
    }

    /**
     * Two-way outcome the challenge dialog reports to its caller; each send flow passes its own
     * success and failure actions.
     */
    interface Call {
        void onSuccess();

        void onFailed();
    }
}
