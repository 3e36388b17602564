/*
 * Runs the account-cancellation screen: it shows the bound phone number, opens a privacy web page,
 * and on the cancel button queries a remote Boolean through UserApiImpl. When that call reports
 * true, it logs out of the NetEase IM SDK, resets the locally stored IM session, logs out the user
 * module and starts UserClearCompleteActivity. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy, so a posted CloseEvent can finish it. onCreate must inflate the
 * layout into container before initData and setClickListeners look up their views.
 */
package com.lordera.qichechaoren.user.me.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.lordera.qichechaoren.framework.base.ActivityBase
import com.lordera.qichechaoren.framework.base.jump.RouteHelper
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.event.CloseEvent
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.module.user.UserModule
import com.lordera.qichechaoren.framework.tags.ApiUrls
import com.lordera.qichechaoren.framework.util.ImSessionStore
import com.lordera.qichechaoren.framework.util.LogUtils
import com.lordera.qichechaoren.framework.util.ToastUtils
import com.lordera.qichechaoren.user.R
import com.lordera.qichechaoren.user.me.model.UserApiImpl
import de.greenrobot.event.EventBus

class UserClearActivity : ActivityBase(), View.OnClickListener {

    private val logTag = "UserClearActivity"

    /**
     * Logs out at both the NimUIKit layer and the core AuthService, then overwrites the
     * credentials saved in ImSessionStore and sets its logged-out flag.
     */
    private fun logoutAccount() {
        NimUIKit.logout()
        val service = NIMClient.getService(AuthService::class.java)
        service.logout()

        val imSessionStore = ImSessionStore(this)
        imSessionStore.saveImCredentials("", "")
        imSessionStore.setLoggedOutFlag(true)
    }


    private fun initData() {
        // The module is fetched by string key and cast, so a missing entry or one of another type
        // throws here instead of returning null.
        val userModule = ModuleRegistry.getInstance().get("IUserModule") as UserModule
        val txtUserAccount = findViewById<TextView>(R.id.user_account)
        txtUserAccount.text = "${userModule.getPhone()}所绑定的账号即将注销"

    }


    fun setClickListeners() {
        val txtUserProtocol = findViewById<TextView>(R.id.protocol)
        txtUserProtocol.setOnClickListener(this)
        val txtClearUser = findViewById<TextView>(R.id.clear_account)
        txtClearUser.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        val userModule = ModuleRegistry.getInstance().get("IUserModule") as UserModule
        when (v.id) {
            R.id.protocol -> {
                RouteHelper.openWebPage(this, ApiUrls.H5_BASE_URL + "appstatic/cportcomproblom/erasePrivacy.html")

            }
            R.id.clear_account -> {
                // Only a response whose info is true acts: IM logout runs first, then the user
                // module logout, then the completion screen opens. A false response does nothing,
                // and a failure is only logged.
                UserApiImpl(logTag).getCertificationStatus(object : TwlCallback<Boolean> {
                    override fun onSuccess(booleanTwlResponse: TwlResponse<Boolean>) {
                        if (booleanTwlResponse.info) {
                            ToastUtils.show(mContext, "注销成功")
                            logoutAccount()
                            userModule.logout()
                            // This activity is not finished here and stays on the back stack until
                            // it is closed separately, for example by a CloseEvent.
                            mContext.startActivity(Intent(mContext, UserClearCompleteActivity::class.java))
                        }
                    }

                    override fun onFailed(errMsg: String) {
                        LogUtils.info(logTag, errMsg)
                    }
                })

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.user_activity_user_clear, container)
        // EventBus of this package delivers events to public methods named onEvent, which is how
        // onEvent below receives CloseEvent.
        EventBus.getDefault().register(this)
        initData()
        setTitle(R.string.user_privacy_title)
        setClickListeners()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // Closes this screen when a close event of type 8 is posted
    fun onEvent(event: CloseEvent) {
        // CloseEvents with any other value are ignored.
        if (event.value == 8) {
            finish()
        }
    }
}
