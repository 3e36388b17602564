/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, phone and
 * WeChat binding, with links to addresses, settings and account deletion. Each row's click goes
 * through onClick, which either opens another screen or picks a value that is shown at once and
 * sent to the server through userModel. The cached profile in userModule is read in onStart and
 * updated by the gender and avatar save callbacks. WeChat binding starts in sendWechatAuth and
 * finishes when EventBus delivers a WXEntryEvent whose state matches the one stored in
 * wxAuthState.
 */
package com.lordera.qichechaoren.user.me.view

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lordera.qichechaoren.framework.base.ActivityBase
import com.lordera.qichechaoren.framework.base.jump.RouteHelper
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.entity.LoginResult
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.entity.WXEntryEvent
import com.lordera.qichechaoren.framework.event.CloseEvent
import com.lordera.qichechaoren.framework.module.app.IAppModule
import com.lordera.qichechaoren.framework.service.network.NetworkModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.module.user.UserModule
import com.lordera.qichechaoren.framework.service.jump.JumpModule
import com.lordera.qichechaoren.framework.util.ApiErrorHandler
import com.lordera.qichechaoren.framework.util.DateUtil
import com.lordera.qichechaoren.framework.util.ImageLoadUtil
import com.lordera.qichechaoren.framework.util.LogUtils
import com.lordera.qichechaoren.framework.util.PhotoPicker
import com.lordera.qichechaoren.framework.widget.IconFontTextView
import com.lordera.qichechaoren.framework.widget.ImagePickerPopup
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView
import com.lordera.qichechaoren.user.R
import com.lordera.qichechaoren.user.data.login.LoginPresenter
import com.lordera.qichechaoren.user.me.model.UserApi
import com.lordera.qichechaoren.user.me.model.UserApiImpl
import de.greenrobot.event.EventBus
import java.security.SecureRandom
import java.util.GregorianCalendar

/**
 * Passed to UserApiImpl and used again in onDestroy to cancel requests, so the two uses must keep
 * the same value. The string equals the literal given to LoginPresenter further down.
 */
const private val TAG = "UserInfoActivity"

/**
 * Listens to its own rows through View.OnClickListener and receives EventBus events through the
 * public onEvent overloads, which EventBus finds by name.
 */
open class MeInfoActivity: ActivityBase(), View.OnClickListener {
    private var userModel: UserApi? = null
    private var userModule: UserModule? = null
    private var sexType = 1
    /**
     * Holds the random state of the pending WeChat auth request, and is null when none is pending.
     */
    private var wxAuthState: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.user_activity_info, container)

        userModel = UserApiImpl(TAG)
        userModule = ModuleRegistry.getInstance().get<UserModule>("IUserModule")

        // Registered here and unregistered in onDestroy, so both onEvent handlers run only while
        // this screen exists.
        EventBus.getDefault().register(this)

        initViews()
    }

    override fun onDestroy() {
        // Cancels pending requests made under TAG before the activity is torn down, so their
        // callbacks don't touch views of a destroyed screen.
        ModuleRegistry.getInstance().get<NetworkModule>("INetworkModule").cancelRequest(TAG)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to this screen, so values changed elsewhere, such as in
        // UserNicknameActivity, appear again from userModule.
        findViewById<TextView>(R.id.et_username).text = userModule!!.nickname
        findViewById<TextView>(R.id.tv_userid).text = userModule!!.username
        findViewById<TextView>(R.id.phoneNum).text = userModule!!.userId
        // gender 0 shows 女, -1 leaves the field blank, and any other value shows 男. This matches
        // sexType, where 1 is 男 and 0 is 女.
        if (userModule!!.gender == 0)
            findViewById<TextView>(R.id.et_usersex).text = "女"
        else if (userModule!!.gender == -1)
            findViewById<TextView>(R.id.et_usersex).text = ""
        else
            findViewById<TextView>(R.id.et_usersex).text = "男"

        if(TextUtils.isEmpty(userModule!!.userBirthday)){
            findViewById<TextView>(R.id.tvUserBirthday).setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
            findViewById<TextView>(R.id.tvUserBirthday).text = "填写即可获得生日关怀"
        } else {
            findViewById<TextView>(R.id.tvUserBirthday).setTextColor(ContextCompat.getColor(mContext, R.color.text_666666))
            val birthday = userModule!!.userBirthday
            // Only the date part before the first space is shown
            val matches = birthday.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // For example, "1995-07-20 00:00:00" splits into ["1995-07-20", "00:00:00"], and
            // "1995-07-20" is shown.
            findViewById<TextView>(R.id.tvUserBirthday).text = if (matches.isNotEmpty()) birthday.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] else birthday
        }

        // An empty face is swapped for "." so the loader gets a non-empty path. bg_default_face is
        // given for both drawable arguments.
        val face = if (TextUtils.isEmpty(userModule!!.face)) "." else userModule!!.face
        ImageLoadUtil.loadImageWithFallback(mContext, face, findViewById(R.id.xiv_userimg), R.drawable.bg_default_face, R.drawable.bg_default_face)
    }

    private fun initViews() {
        setTitle(R.string.title_userinfo)
        findViewById<RelativeLayout>(R.id.wechar).setOnClickListener(this)
        // An empty thirdNick means no WeChat account is bound: the row reads "未绑定" and the icon is
        // grey. Otherwise it reads "去解绑" and the icon turns green.
        if (TextUtils.isEmpty(userModule!!.thirdNick)) {
            findViewById<TextView>(R.id.tv_wechar).text = "未绑定"
            findViewById<IconFontTextView>(R.id.iconWechar).setTextColor(0xFFD8D8D8.toInt())
        } else {
            findViewById<TextView>(R.id.tv_wechar).text = "去解绑"
            findViewById<TextView>(R.id.wecharName).visibility = View.VISIBLE
            // Only the part before the first "##" is shown, so "Tom##x" shows "Tom". Text without
            // "##" is shown whole.
            findViewById<TextView>(R.id.wecharName).text = userModule!!.thirdNick.split("##")[0]
            findViewById<IconFontTextView>(R.id.iconWechar).setTextColor(0xFF20AC15.toInt())
        }
        findViewById<RelativeLayout>(R.id.rl_userimg).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_username).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_usersex).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlUserBirthday).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.phone).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.llAddress).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.llSet).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_user_com_card).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.user_clear).setOnClickListener(this)
    }

    private fun sendWechatAuth() {
        // The state is "qcrr" plus a non-negative random int. It is kept in wxAuthState so that
        // onEvent accepts only the reply to this request.
        var w = "qcrr" + SecureRandom().nextInt(Int.MAX_VALUE)
        var msgApi = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID")
        val mReq = SendAuth.Req()
        mReq.scope = "snsapi_userinfo"
        mReq.state = w
        wxAuthState = w
        msgApi.sendReq(mReq)
    }

    private fun showSexDialog() {
        var sexItems = arrayOf("男","女")
        AlertDialog.Builder(this).let {
            it.setTitle("性别")
            // Item 0 ("男") maps to sexType 1 and item 1 ("女") to 0. The label changes before the
            // request is sent, so if the save fails it keeps the chosen text until onStart reloads
            // it from userModule.
            it.setItems(sexItems, { dialog, which ->
                if (which == 0) {
                    sexType = 1
                    findViewById<TextView>(R.id.et_usersex).text = "男"
                } else {
                    sexType = 0
                    findViewById<TextView>(R.id.et_usersex).text = "女"
                }
                saveSex(sexType)
            })
            it
        }.show()
    }

    private fun unbindWechat() {
        // On success the WeChat row goes back to the unbound look, and the nickname is read again
        // from userModule. A failure leaves the screen unchanged.
        LoginPresenter("UserInfoActivity").requestDefaultLogin(object: TwlCallback<LoginResult> {
            override fun onSuccess(response: TwlResponse<LoginResult?>) {
                if (ApiErrorHandler.handleApiError(mContext, response.code, response.msg)) {
                    return
                }
                findViewById<TextView>(R.id.tv_wechar).text = "未绑定"
                findViewById<TextView>(R.id.wecharName).visibility = View.GONE
                findViewById<IconFontTextView>(R.id.iconWechar).setTextColor(0xFFD8D8D8.toInt())
                findViewById<TextView>(R.id.et_username).text = userModule!!.nickname
            }

            override fun onFailed(error: String) {
            }
        })
    }

    private fun saveSex(sex: Int) {
        userModel!!.setGender(sex, object : TwlCallback<Any> {
            override fun onSuccess(response: TwlResponse<Any?>?) {
                // A null response is ignored. The cached gender changes only when no API error was
                // reported and info is non-null.
                if (response == null) return
                if (ApiErrorHandler.handleApiError(mContext, response.code, response.msg)) {
                    return
                }
                if (response.info != null) {
                    userModule!!.setGender(sex)
                }
            }

            override fun onFailed(error: String) {
                LogUtils.warn(TAG, "httpSaveSexOrFace failed:${error}")
            }

        })
    }

    private fun saveBirthday(birthday: String?) {
        userModel!!.setBirthday(birthday, object : TwlCallback<Any> {
            override fun onSuccess(response: TwlResponse<Any?>?) {
                if (response == null) return

                // The only handling here is the error report. The cached birthday in userModule is
                // not updated, so onStart shows its old value until the cache is changed
                // elsewhere.
                ApiErrorHandler.handleApiError(mContext, response.code, response.msg)
            }

            override fun onFailed(error: String) {
                LogUtils.warn(TAG, "httpSaveBirthday failed:$error")
            }

        })
    }

    private fun saveFace(face: String) {
        userModel!!.setFace(face, object : TwlCallback<Any> {
            override fun onSuccess(response: TwlResponse<Any?>?) {
                if (response == null) return

                if (ApiErrorHandler.handleApiError(mContext, response.code, response.msg)) {
                    return
                }

                // Like saveSex, the cached face path is replaced only when the server returned
                // info with no error. The view was already loaded from filePath in
                // onActivityResult.
                if (response.info != null) {
                    userModule!!.setUserFace(face)
                }
            }

            override fun onFailed(error: String) {
                LogUtils.warn(TAG, "httpSaveSexOrFace failed:$error")
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 1001 closes this screen whatever the request was. Every other result goes to
        // PhotoPicker with a per-user target file, "<filesDir>/<phone>_userImg.jpg".
        if (resultCode == 1001) {
            finish()
        }
        else {
            PhotoPicker.handleResult(this, requestCode, resultCode, data, filesDir.toString() + "/" + "${userModule!!.phone}_userImg.jpg", object : PhotoPicker.PhotoCallback {
                override fun onResult(filePath: String, fileSize: Long) {
                    ImageLoadUtil.loadImage(mContext, filePath, findViewById<XCRoundRectImageView>(R.id.xiv_userimg))
                    saveFace(filePath)
                }
            })
        }
        // Runs for both branches, after finish() or after PhotoPicker has handled the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_userimg -> ImagePickerPopup(this).show(findViewById(R.id.ll_userinfo))
            R.id.rl_username -> startActivity(Intent(this, UserNicknameActivity::class.java))
            R.id.rl_usersex -> showSexDialog()
            R.id.llAddress -> {
                ModuleRegistry.getInstance().get<IAppModule>("IAppModule").ensureLogin(this) {
                    // Only callback values 0 and 1 open the address list. Any other value does
                    // nothing.
                    if (it == 0 || it == 1) {
                        RouteHelper.openReceiptAddressList(this)
                    }
                }
            }
            R.id.llSet -> userModule!!.openSettings(this)
            R.id.rl_user_com_card -> ModuleRegistry.getInstance().get<JumpModule>("IWeexModule").openHome(mContext)
            R.id.rlUserBirthday -> {
                var year = 1990
                var month = 1
                var day = 1
                val birthDay = userModule!!.userBirthday
                if (!TextUtils.isEmpty(birthDay)) {
                    // Takes the part before the first space and splits it on "-". For "1995-07-20
                    // 10:00:00" this gives year 1995, month 7 and day 20. Without exactly three
                    // parts the dialog starts at 1990-01-01.
                    val parts = birthDay.substringBefore(" ").split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (parts.size == 3) {
                        year = parts[0].toInt()
                        month = parts[1].toInt()
                        day = parts[2].toInt()
                    }
                }
                // DatePickerDialog and GregorianCalendar.set both take zero-based months, so month
                // - 1 is passed in (7 becomes 6), and the picked mm goes straight to calendar.set
                // without adjustment.
                DatePickerDialog(mContext, DatePickerDialog.OnDateSetListener { _, yy, mm, dd ->
                    val calendar = GregorianCalendar()
                    calendar.set(yy, mm, dd)
                    val dateStr = DateUtil.formatDate(calendar.timeInMillis, "yyyy-MM-dd")
                    findViewById<TextView>(R.id.tvUserBirthday)!!.text = dateStr
                    saveBirthday(dateStr)
                }, year, month - 1, day).show()
            }
            R.id.wechar -> {
                // With nothing bound, a tap starts WeChat authorization. With an account bound, it
                // asks for confirmation and then calls unbindWechat.
                if (TextUtils.isEmpty(userModule!!.thirdNick)) {
                    sendWechatAuth()
                } else {
                    AlertDialog.Builder(mContext)
                            .setMessage("确认解除与微信账号的绑定吗？")
                            .setNegativeButton("取消", CancelClickListener)
                            .setPositiveButton("确认", { dialog, which -> unbindWechat() })
                            .show()
                }
            }
            R.id.phone -> startActivity(Intent(this, ChangePhoneActivity::class.java))
            R.id.user_clear -> {
                userModule!!.openAccountDeletion(mContext)
            }
        }
    }


    /**
     * Its onClick is empty, so "取消" only closes the dialog.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    fun onEvent(event: WXEntryEvent) {
        val code = event.baseResp.code
        // Replies without an authorization code are dropped before the state check.
        if (code.isNullOrEmpty()) {
            return
        }
        // Accepts only a reply whose state equals the pending request's. Setting wxAuthState to
        // null next means a repeated event with the same state is ignored.
        if (wxAuthState == null || event.baseResp.state != wxAuthState) {
            return
        }
        wxAuthState = null

        // Sends the current userId and the WeChat code. On success the row shows the bound look,
        // using thirdNick and nickname read again from userModule.
        LoginPresenter("UserInfoActivity").loginByPhoneCode(userModule!!.userId, event.baseResp.code, object : TwlCallback<LoginResult> {
            override fun onSuccess(loginResult: TwlResponse<LoginResult?>) {
                if (ApiErrorHandler.handleApiError(mContext, loginResult.code, loginResult.msg)) {
                    return
                }

                findViewById<TextView>(R.id.tv_wechar).text = "去解绑"
                findViewById<TextView>(R.id.wecharName).visibility = View.VISIBLE
                findViewById<TextView>(R.id.wecharName).text = userModule!!.thirdNick.split("##")[0]
                findViewById<IconFontTextView>(R.id.iconWechar).setTextColor(0xFF20AC15.toInt())
                findViewById<TextView>(R.id.et_username).text = userModule!!.nickname
            }

            override fun onFailed(error: String) {
            }
        })
    }

    fun onEvent(event: CloseEvent) {
        var code = event.value
        // Only value 8 closes this screen. Other values are ignored.
        when (code) {
            8 -> finish()
        }
    }


    companion object {
    }
}
