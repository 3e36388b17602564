/*
 * Drives a reset-password screen by reading phone, code and password from LoginBaseView,
 * validating them, calling LoginApi and reporting results back to the same view. Requesting an SMS
 * or voice code first validates the phone locally and then checks it with checkPhone. If the check
 * asks for validation, a GeetestDialog is shown and its result is confirmed with verifySlider
 * before the code is sent. For SMS codes the send button is disabled before the check and
 * re-enabled on the check, dialog and send failure paths, while a successful send starts the
 * countdown. The instance registers with EventBus when built and must be released through
 * onDestroy; a posted LoginModelA finishes the view.
 */
package com.lordera.qichechaoren.user.login.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.exception.ParamEmptyException;
import com.lordera.qichechaoren.user.exception.ServiceException;
import com.lordera.qichechaoren.user.data.model.LoginModelA;
import com.lordera.qichechaoren.user.data.model.LoginModelB;
import com.lordera.qichechaoren.user.data.login.LoginApi;
import com.lordera.qichechaoren.user.data.login.LoginPresenter;
import com.lordera.qichechaoren.user.login.entity.CheckResult;
import com.lordera.qichechaoren.user.login.view.GeetestDialog;
import com.lordera.qichechaoren.user.login.view.LoginBaseView;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * The phone is re-read from the view at each step, so the number passed to checkPhone and the one
 * later passed to sendVerifyCode come from separate reads.
 */
public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {

    /**
     * Serves both as the source of user input and as the sink for messages, button state and page
     * finishing.
     */
    private LoginBaseView view;
    private LoginApi model;

    public ResetPasswordPresenterImpl(LoginBaseView view) {
        super();
        this.view = view;
        // The same view tag is passed to the LoginPresenter here and used as the log tag in the
        // failure callbacks.
        model = new LoginPresenter(view.getTag());
        // Registered until onDestroy so onEvent(LoginModelA) can finish the page when a close
        // event is posted, including one this presenter posts itself.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Without this call EventBus keeps a reference to this presenter, and through it to the
        // view, after the page is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * An empty phone is reported with the localized name of the phone field; only a non-empty
     * phone reaches the PriceFormatter format check.
     */
    private void checkMobile() throws ParamEmptyException, ServiceException {
        if (TextUtils.isEmpty(view.getPhone())) {
            throw new ParamEmptyException(view.getContext().getString(R.string.user_mobile));
        }
        if (!PriceFormatter.isMobileNumber(view.getPhone())) {
            throw new ServiceException("请输入正确的手机号码");
        }
    }

    /**
     * Every emptiness check runs before any format check, so a malformed phone with an empty code
     * is reported as a missing code first.
     */
    private void checkInput() throws ParamEmptyException, ServiceException {
        if (TextUtils.isEmpty(view.getPhone())) {
            throw new ParamEmptyException(view.getContext().getString(R.string.user_mobile));
        }
        if (TextUtils.isEmpty(view.getVerifyCode())) {
            throw new ParamEmptyException(view.getContext().getString(R.string.user_verification_code));
        }
        if (TextUtils.isEmpty(view.getPassword())) {
            throw new ParamEmptyException(view.getContext().getString(R.string.user_password));
        }
        if (!PriceFormatter.isMobileNumber(view.getPhone())) {
            throw new ServiceException("请输入正确的手机号码");
        }
        if (!PriceFormatter.isDigitsLength4To10(view.getVerifyCode())) {
            throw new ServiceException("验证码格式不正确");
        }
        if (!PriceFormatter.isValidPassword(view.getPassword())) {
            throw new ServiceException("密码格式不正确");
        }
    }

    @Override
    public void submit() {
        try {
            // A failed check throws before the keyboard is hidden or any request is made.
            checkInput();
            view.hideSoftInput();
            model.resetPassword(view.getPhone(), view.getVerifyCode(), view.getPassword(), new TwlCallback<Object>() {

                @Override
                public void onSuccess(TwlResponse<Object> response) {
                    // A null response does nothing: no message is shown and the page stays open.
                    if (response != null) {
                        // When handleApiError returns true the method stops, so the success
                        // message and finish are skipped.
                        if (ApiErrorHandler.handleApiError(view
                                .getContext(), response.getCode(), response.getMsg())) {
                            return;
                        }
                        view.showResetSuccess();
                        view.finish();
                    }
                }

                @Override
                public void onFailed(String exceptionMessage) {
                    // A transport failure is only logged, and the user sees nothing.
                    LogUtils.warn(view.getTag(), exceptionMessage);
                }
            });

        } catch (ParamEmptyException | ServiceException e) {
            view.showMessage(e.getMessage());
        } catch (Exception e) {
            view.showMessage("加密失败,未知原因");
        }
    }

    @Override
    public void postCloseEvent() {
        // This presenter is itself subscribed, so its own onEvent finishes this view along with
        // any other LoginModelA subscribers.
        EventBus.getDefault().post(new LoginModelA());
    }

    @Override
    public void closePage() {
        // This class has no handler for LoginModelB, so the post only reaches other subscribers
        // before the page finishes itself.
        EventBus.getDefault().post(new LoginModelB());
        view.finish();
    }

    /**
     * Reached only after checkPhone passes, plus the slider check when one is required. Its
     * request differs from sendVoiceCode's only in the third argument, 1 here against 2 there.
     */
    public void sendCode() {
        model.sendVerifyCode(view.getPhone(), 2, 1, new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
            	if (response != null) {
                    if (ApiErrorHandler.handleApiError(view
                            .getContext(), response.getCode(), response.getMsg())) {
                        // setSendCodeEnabled(true) is the call every failure path in this class makes:
                        // check failure, dialog cancel and transport failure.
                        view.setSendCodeEnabled(true);
                        view.showMessage(response.getMsg());
                    } else {
                        // The countdown starts only here, so the button disabled in requestCode
                        // stays disabled until the send succeeds.
                        view.startCodeCountdown();
                    }
                }
            }

            @Override
            public void onFailed(String exceptionMessage) {
                LogUtils.warn(view.getTag(), exceptionMessage);
                view.setSendCodeEnabled(true);
            }
        });
    }

    /**
     * Unlike sendCode, it never changes the send button and starts no countdown; a successful send
     * shows nothing.
     */
    public void sendVoiceCode() {
        model.sendVerifyCode(view.getPhone(), 2, 2, new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(view
                            .getContext(), response.getCode(), response.getMsg())) {
                        view.showMessage(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(String exceptionMessage) {
                LogUtils.warn(view.getTag(), exceptionMessage);
            }
        });
    }

    /**
     * greenrobot EventBus delivers by the parameter type, so this runs for every posted
     * LoginModelA while the presenter is registered.
     */
    public void onEvent(LoginModelA loginModelA){
        view.finish();
    }

    /**
     * Reports the outcome of showGeetest: onSuccess after the server confirms the slider,
     * onFailure for cancel, close, a failed slider or a failed verify.
     */
    interface GeetestCallback {
        void onSuccess();

        void onFailure();
    }

    @Override
    public void requestCode() {
        try {
            // Runs before setSendCodeEnabled(false), so a rejected phone never touches the send
            // button.
            checkMobile();
            view.setSendCodeEnabled(false);
            // The second argument, 2, is the same value sendCode and sendVoiceCode pass to
            // sendVerifyCode.
            model.checkPhone(view.getPhone(), 2, new TwlCallback<CheckResult>() {
                @Override
                public void onSuccess(TwlResponse<CheckResult> response) {
                    // Both a null response and a non-success response re-enable the button, but
                    // only a non-null one has a message to show.
                    if (response != null && response.isSuccess()) {
                        CheckResult info = response.getInfo();
                        // needValidate decides whether a slider challenge sits between the check
                        // and the send. The dialog gets gt, the challenge and a flag that is true
                        // only when getSuccess() equals 1.
                        if (info.needValidate()) {
                            showGeetest(info.getGt(), info.getChallenge(), info.getSuccess() == 1, new GeetestCallback() {
                                @Override
                                public void onSuccess() {
                                    sendCode();
                                }

                                @Override
                                public void onFailure() {
                                    // Re-enabling lets the user retry after the dialog fails or is
                                    // dismissed.
                                    view.setSendCodeEnabled(true);
                                }
                            });
                        } else {
                            sendCode();
                        }
                    } else {
                        view.setSendCodeEnabled(true);
                        if (response != null) {
                            view.showMessage(response.getMsg());
                        }
                    }
                }

                @Override
                public void onFailed(String exceptionMessage) {
                    // A transport failure re-enables the button but shows no message.
                    view.setSendCodeEnabled(true);
                }
            });
        } catch (ParamEmptyException | ServiceException e) {
            view.showMessage(e.getMessage());
        }
    }

    @Override
    public void requestVoiceCode() {
        try {
            checkMobile();
            model.checkPhone(view.getPhone(), 2, new TwlCallback<CheckResult>() {
                @Override
                public void onSuccess(TwlResponse<CheckResult> response) {
                    if (response != null && response.isSuccess()) {
                        CheckResult info = response.getInfo();
                        if (info.needValidate()) {
                            showGeetest(info.getGt(), info.getChallenge(), info.getSuccess() == 1, new GeetestCallback() {
                                @Override
                                public void onSuccess() {
                                    sendVoiceCode();
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                        } else {
                            sendVoiceCode();
                        }
                    } else {
                        if (response != null) {
                            view.showMessage(response.getMsg());
                        }
                    }
                }

                @Override
                public void onFailed(String exceptionMessage) {
                    // A check failure is only logged at debug level.
                    LogUtils.debug(view.getTag(), exceptionMessage);
                }
            });
        } catch (ParamEmptyException | ServiceException e) {
            view.showMessage(e.getMessage());
        }
    }

    public void showGeetest(String gt, String challenge, boolean success, final GeetestCallback callback) {
        GeetestDialog dialog = new GeetestDialog(view.getContext(), gt, challenge, success);
        // This dialog-level cancel hook re-enables the send button directly, outside the callback,
        // in the voice flow as well.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                view.setSendCodeEnabled(true);
            }
        });
        dialog.setGeetestListener(new GeetestDialog.GeetestListener() {
            @Override
            public void onDialogCancelled() {
                callback.onFailure();
            }

            @Override
            public void onDialogClosed() {
                callback.onFailure();
            }

            @Override
            public void onStateChanged(Boolean success) {

            }

            // On success msg is JSON holding the three geetest fields. Note that verifySlider
            // takes seccode before validate, the reverse of the order they are read.
            @Override
            public void onValidateResult(boolean result, String msg) {
                if (result) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String challenge = jsonObject.getString("geetest_challenge");
                        String validate = jsonObject.getString("geetest_validate");
                        String seccode = jsonObject.getString("geetest_seccode");
                        model.verifySlider(view.getPhone(), challenge, seccode, validate, new TwlCallback<Boolean>() {
                            @Override
                            public void onSuccess(TwlResponse<Boolean> response) {
                                if (response != null && response.isSuccess()) {
                                    // The Boolean info carries the server's verdict: true sends
                                    // the code, false fails quietly with no message.
                                    if (response.getInfo()) {
                                        callback.onSuccess();
                                    } else {
                                        callback.onFailure();
                                    }
                                } else {
                                    callback.onFailure();
                                    // A null response gets a fixed fallback message, because there
                                    // is no server message to show.
                                    view.showMessage(response == null ? "验证出错" : response.getMsg());
                                }
                            }

                            @Override
                            public void onFailed(String exceptionMessage) {
                                callback.onFailure();
                                view.showMessage(exceptionMessage);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A rejected slider fails through the callback without a message.
                    callback.onFailure();
                }
            }
        });
        // The dialog is shown only after both listeners are attached.
        dialog.show();
    }
}
