/*
 * Runs a two-step flow for changing the account's login phone number. In step one (mType 0), a
 * code is sent to the current phone and checked with LoginPresenter.checkSmsCode. On success, the
 * same views are rearranged for step two. In step two (mType 1), a code is sent to the typed new
 * number, and changePhone submits the old phone, the saved old code, the new number and the new
 * code, finishing the activity on success. Both buttons' click handlers and enable conditions read
 * mType, so they change behaviour when it flips.
 */
package com.lordera.qichechaoren.user.me.view

import android.os.Bundle
import android.view.View
import com.lordera.qichechaoren.framework.base.ActivityBase
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.ext.toast as showToast
import com.lordera.qichechaoren.framework.entity.LoginResult
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.service.network.NetworkModule
import com.lordera.qichechaoren.framework.module.user.UserModule
import com.lordera.qichechaoren.framework.util.ApiErrorHandler
import com.lordera.qichechaoren.framework.util.ButtonEnableWatcher
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher
import com.lordera.qichechaoren.user.R
import com.lordera.qichechaoren.user.data.login.LoginPresenter
import kotlinx.android.synthetic.main.user_activity_change_phone.*

class ChangePhoneActivity : ActivityBase() {

    // Read once when the activity is constructed; step one masks, sends to and checks this number.
    private var oldUserPhone = ModuleRegistry.getInstance().get<UserModule>("IUserModule").getPhone()
    // Filled by nextStep so that changePhone can submit the step-one code together with the new
    // one.
    private var oldCode = ""
    // 0表示第一步，1表示第二步
    private var mType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        layoutInflater.inflate(R.layout.user_activity_change_phone, container)
        initView()
    }

    override fun onDestroy() {
        // The tag cancelled here matches the one passed to every LoginPresenter created in this
        // activity.
        sendVerificationCode.cancelCountdown()
        ModuleRegistry.getInstance().get<NetworkModule>("INetworkModule").cancelRequest("ChangePhoneActivity")
        super.onDestroy()
    }

    private fun initView() {
        setTitle("修改登录手机号")

        // Hides the middle four of eleven consecutive digits, e.g. 13812345678 becomes
        // 138****5678; text without such a run is shown unchanged.
        oldPhone.text = oldUserPhone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")

        sendVerificationCode.resetTimer(60000)
        sendVerificationCode.setTexts(getString(R.string.getcode), getString(R.string.user_countdown_remain), getString(R.string.user_resend_verification))
        sendVerificationCode.setOnClickListener {
            // Disabled at once to block repeat taps; getVerificationCode re-enables it only on
            // failure, otherwise the countdown takes over.
            sendVerificationCode.isEnabled = false
            if (mType == 0) {
                getVerificationCode(oldUserPhone)
            } else {
                // Spaces are stripped from the typed number before it is sent.
                getVerificationCode(usernameInput.text.toString().replace(" ", ""))
            }
        }
        sendVerificationCode.bindEnableCondition(usernameInput) {
            // In step one the target number is already known, so the button only needs the
            // countdown to allow it.
            if (mType == 0) {
                true
            } else {
                usernameInput.text.toString().trim().isNotEmpty()
            }
        }

        login.setOnClickListener {
            if (mType == 0) {
                nextStep()
            } else {
                changePhone()
            }
        }
        val watcher = ButtonEnableWatcher(login) {
            var b = verificationCodeInput.text.toString().trim().isNotEmpty()
            // In step one a non-empty code is enough; in step two a non-empty new number is also
            // required.
            if (mType == 1 && b) {
                b = usernameInput.text.toString().trim().isNotEmpty()
            }
            b
        }
        usernameInput.addTextChangedListener(watcher)
        usernameInput.addTextChangedListener(PhoneNumberWatcher(usernameInput))
        verificationCodeInput.addTextChangedListener(watcher)
    }

    private fun nextStep() {
        oldCode = verificationCodeInput.text.toString()
        LoginPresenter("ChangePhoneActivity").checkSmsCode(oldUserPhone, oldCode, object : TwlCallback<Boolean> {
            override fun onSuccess(response: TwlResponse<Boolean>) {
                // Both the response status and its Boolean payload must be true; otherwise the
                // message is toasted and the flow stays in step one.
                if (response.isSuccess && response.info) {
                    // Stops the old number's countdown so the new number can request a code
                    // straight away.
                    sendVerificationCode.cancelCountdown()
                    sendVerificationCode.resetTimer(60000)
                    sendVerificationCode.text = getString(R.string.getcode)
                    login.text = "确 认"
                    mType = 1
                    name.text = "请设置新手机号"
                    usernameLayout.visibility = View.VISIBLE
                    oldPhoneLayout.visibility = View.GONE
                    // Both buttons start disabled in step two until the input watchers re-evaluate
                    // their conditions.
                    sendVerificationCode.isEnabled = false
                    login.isEnabled = false
                    // Clears the step-one code so it cannot be resubmitted as the new code.
                    verificationCodeInput.setText("")
                    usernameInput.requestFocus()
                } else {
                    showToast(response.msg)
                }
            }

            override fun onFailed(error: String) {
                showToast(error)
            }
        })
    }

    private fun changePhone() {
        // The old phone is read again from UserModule here instead of using oldUserPhone.
        LoginPresenter("ChangePhoneActivity").changePhone(ModuleRegistry.getInstance().get<UserModule>("IUserModule").getPhone(), oldCode, usernameInput.text.toString().replace(" ", ""),
                verificationCodeInput.text.toString(), object : TwlCallback<LoginResult> {
            override fun onSuccess(response: TwlResponse<LoginResult>) {
                if (response.isSuccess) {
                    finish()
                } else {
                    showToast(response.msg)
                }
            }

            override fun onFailed(error: String) {
                showToast(error)
            }
        })
    }

    private fun getVerificationCode(mobileNumber: String) {
        LoginPresenter("ChangePhoneActivity").sendVerifyCode(mobileNumber, 1, 1, object : TwlCallback<Any> {
            override fun onSuccess(response: TwlResponse<Any>) {
                // A true result from handleApiError is treated as an error: the button is
                // re-enabled and the message shown; false starts the countdown.
                if (ApiErrorHandler.handleApiError(mContext, response.code, response.msg)) {
                    sendVerificationCode.isEnabled = true
                    showToast(response.msg)
                } else {
                    sendVerificationCode.startCountdown()
                }
            }

            override fun onFailed(error: String?) {
                // On transport failure the button is re-enabled without a message.
                sendVerificationCode.isEnabled = true
            }
        })
    }

    companion object

}
