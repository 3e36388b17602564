/*
 * Builds the personal "me" screen: a profile header, a swipeable list of the user's cars, coupon
 * and card counts, and a grid of entries that each open another page. onCreateView inflates the
 * layout, and onViewCreated then wires every click to this fragment and makes the title bar fade
 * in as the page scrolls. onStart fills the header from UserModule when logged in and resets it to
 * defaults when not. httpGetData starts three requests whose callbacks fill the car pager and the
 * counts. The synthetic view properties work only after the layout is inflated, and all modules
 * are looked up once, when the fragment is constructed.
 */
package com.lordera.qichechaoren.user.me.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lordera.qccr.login.LoginManager
import com.lordera.qichechaoren.framework.base.BaseFragment
import com.lordera.qichechaoren.framework.base.jump.RouteHelper
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.ext.load as loadImage
import com.lordera.qichechaoren.framework.entity.OrderNumBean
import com.lordera.qichechaoren.framework.entity.OrderStatus
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.entity.UserCar
import com.lordera.qichechaoren.framework.entity.UserInfo
import com.lordera.qichechaoren.framework.module.app.IAppModule
import com.lordera.qichechaoren.framework.modules.car.CarModule
import com.lordera.qichechaoren.framework.service.servicing.ServiceModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.module.user.UserModule
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.framework.util.AppPrefs
import com.lordera.qichechaoren.user.R
import com.lordera.qichechaoren.user.me.model.UserApiImpl
import com.lordera.qichechaoren.user.me.view.adapter.CarPagerAdapter
import kotlinx.android.synthetic.main.user_fragment_me_v3.*

/**
 * @Description 我的Fragment
 */

class MeV3Fragment : BaseFragment() {

    // Returned as the fragment name and passed as the request tag to both the car listing call and
    // UserApiImpl.
    private val mTag = "MeV3Fragment"
    // Each module is looked up by a string key and cast. If the registry returns null or an object
    // of another type, the cast throws while the fragment is being constructed.
    private val appModule = ModuleRegistry.getInstance().get("IAppModule") as IAppModule
    private val userModule = ModuleRegistry.getInstance().get("IUserModule") as UserModule
    private val carModule = ModuleRegistry.getInstance().get("ICarModule") as CarModule
    private val userHttpModel: UserApiImpl = UserApiImpl(mTag)

    companion object {
        // Declared to return Fragment rather than MeV3Fragment, so callers only get the base type.
        fun newInstance(): Fragment {
            return MeV3Fragment()
        }
    }

    private fun initView() {
        // Both spacer views get the status bar's height, so the header content is pushed below the
        // status bar when that bar is made translucent.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(context))
        title_hint.layoutParams = layoutParams
        top_hint.layoutParams = layoutParams

        // Every registered view routes to onClick below, which picks the action by view id.
        order.setOnClickListener(this)
        orderAll.setOnClickListener(this)
        orderNeedPay.setOnClickListener(this)
        orderNeedUse.setOnClickListener(this)
        orderTuiKuan.setOnClickListener(this)
        set.setOnClickListener(this)
        kefu.setOnClickListener(this)
        card.setOnClickListener(this)
        coupon.setOnClickListener(this)
        name.setOnClickListener(this)
        faceIcon.setOnClickListener(this)
        appointment.setOnClickListener(this)
        jiayou.setOnClickListener(this)
        rescue.setOnClickListener(this)

        // Fades the white title bar in over the first 200 pixels of scroll and switches the status
        // bar between translucent and normal.
        scroll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {

            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // At the very top the title bar is hidden and the status bar is not translucent.
                if (scrollY < 1) {
                    titleView.visibility = View.GONE
                    ScreenUtils.setTranslucentStatus(activity, false)
                } else if (scrollY > 200) {
                    titleView.visibility = View.VISIBLE
                    ScreenUtils.setTranslucentStatus(activity, true)
                    titleView.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    titleView2.setTextColor(Color.argb(255, 51, 51, 51))
                } else {
                    titleView.visibility = View.VISIBLE
                    ScreenUtils.setTranslucentStatus(activity, true)
                    // The alpha grows linearly with integer division. For example, scrollY 1 gives
                    // 255/200 = 1, and scrollY 100 gives 25500/200 = 127. At scrollY 200 it
                    // reaches 255, which matches the fully opaque branch above.
                    val alpha = scrollY * 255 / 200
                    titleView.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    titleView2.setTextColor(Color.argb(alpha, 51, 51, 51))
                }
            }
        })
    }

    override fun getFragmentName(): String {
        return mTag
    }

    override fun httpGetData() {
        // Lists the cars for the city currently stored in AppPrefs.
        carModule.listCars(mTag, AppPrefs.getMyCity().id, object : TwlCallback<List<UserCar>> {
            override fun onSuccess(response: TwlResponse<List<UserCar>>?) {
                response?.info?.let {
                    if (it.isNotEmpty()) {
                        // With one to four cars, a blank UserCar is added as one extra page, so 2
                        // cars give 3 pages. With five or more cars, only the cars are shown.
                        if (it.size < 5) {
                            carPager.adapter = CarPagerAdapter(it + UserCar())
                        } else {
                            carPager.adapter = CarPagerAdapter(it)
                        }
                        // The indicator is attached again after each adapter change, so its dots
                        // match the new page count.
                        indicator.setViewPager(carPager)
                        // The return skips the placeholder fallback below. That fallback runs when
                        // the response, its info or the list is null or empty.
                        return
                    }
                }
                // no cars: show a single empty placeholder card
                carPager.adapter = CarPagerAdapter(listOf(UserCar()))
                indicator.setViewPager(carPager)
            }

            // A failed request leaves whatever adapter the pager already had.
            override fun onFailed(s: String?) {
            }
        })
        userHttpModel.getUserInfo(object : TwlCallback<UserInfo> {
            override fun onSuccess(response: TwlResponse<UserInfo>?) {
            }

            override fun onFailed(s: String?) {
            }
        })
        userHttpModel.getOrderNumStatistics(object : TwlCallback<OrderNumBean> {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(response: TwlResponse<OrderNumBean>?) {
                // Both the response and its info can be null, so the counts are only replaced when
                // both are present. Otherwise the values set in onStart stay.
                if (response != null && response.info != null) {
                    couponNum.text = "" + response.info.getCouponNumber()
                    packageNum.text = "" + response.info.cardNumber
                }
            }

            override fun onFailed(s: String?) {
            }
        })
    }

    // Most branches go through ensureLogin and act only when the callback's result is 0 or 1. Any
    // other result drops the tap.
    override fun onClick(v: View?) {
        when (v?.id) {
            // The order entry and orderAll open the same list, filtered to OrderStatus.ALL.
            R.id.order -> {
                appModule.ensureLogin(context, object : LoginManager.LoginListener {
                    override fun LoginResult(result: Int) {

                        if (result == 0 || result == 1) {
                            RouteHelper.openOrderList(context, OrderStatus.ALL)
                        }
                    }
                })
            }
            R.id.orderAll -> {
                appModule.ensureLogin(context, object : LoginManager.LoginListener {
                    override fun LoginResult(result: Int) {

                        if (result == 0 || result == 1) {
                            RouteHelper.openOrderList(context, OrderStatus.ALL)
                        }
                    }
                })
            }
            R.id.orderNeedPay -> {
                appModule.ensureLogin(context, object : LoginManager.LoginListener {
                    override fun LoginResult(result: Int) {

                        if (result == 0 || result == 1) {
                            RouteHelper.openOrderList(context, OrderStatus.WAIT_PAY)
                        }
                    }
                })
            }
            R.id.orderNeedUse -> {
                appModule.ensureLogin(context, object : LoginManager.LoginListener {
                    override fun LoginResult(result: Int) {

                        if (result == 0 || result == 1) {
                            RouteHelper.openOrderList(context, OrderStatus.WAIT_VERIFICATION)
                        }
                    }
                })
            }
            R.id.orderTuiKuan -> {
                appModule.ensureLogin(context, object : LoginManager.LoginListener {
                    override fun LoginResult(result: Int) {

                        if (result == 0 || result == 1) {
                            RouteHelper.openOrderList(context, OrderStatus.AFTER_SALE)
                        }
                    }
                })
            }
            R.id.set -> {
                // Settings open without any login check.
                userModule.openSettings(context)
            }
            R.id.kefu -> {
                appModule.ensureLogin(context, object : LoginManager.LoginListener {
                    override fun LoginResult(result: Int) {

                        if (result == 0 || result == 1) {
                            // The !! throws if AppPrefs has no stored H5 settings when the login
                            // callback runs.
                            RouteHelper.openWebPage(context, AppPrefs.getH5Set()!!.commonHtmlRO.customerServiceUrl)
                        }
                    }
                })
            }
            R.id.card -> {
                // The card, coupon and appointment branches pass the activity to ensureLogin. The
                // other branches pass the context.
                appModule.ensureLogin(activity, object : LoginManager.LoginListener {
                    override fun LoginResult(result: Int) {

                        if (result == 0 || result == 1) {
                            userModule.openCardPackage(context)
                        }
                    }
                })
            }
            R.id.coupon -> {
                appModule.ensureLogin(activity, object : LoginManager.LoginListener {
                    override fun LoginResult(result: Int) {

                        if (result == 0 || result == 1) {
                            userModule.openCoupons(context)
                        }
                    }
                })
            }
            R.id.appointment -> {
                appModule.ensureLogin(activity, object : LoginManager.LoginListener {
                    override fun LoginResult(result: Int) {

                        if (result == 0 || result == 1) {
                            RouteHelper.openMineAppointment(context)
                        }
                    }
                })
            }
            R.id.jiayou -> {
                appModule.ensureLogin(context, object : LoginManager.LoginListener {
                    override fun LoginResult(result: Int) {

                        // The refuel module is looked up and cast only when the tap is confirmed,
                        // not when the fragment is constructed.
                        if (result == 0 || result == 1) {
                            (ModuleRegistry.getInstance().get("IRefuelModel")
                                    as ServiceModule).openRechargeRecordList(context)
                        }
                    }
                })
            }
            R.id.rescue -> {
                appModule.ensureLogin(context, object : LoginManager.LoginListener {
                    override fun LoginResult(result: Int) {

                        if (result == 0 || result == 1) {
                            // Opens the rescue list page with no arguments.
                            RouteHelper.openWeexPageWithArgs(context, "rescue/rescueList", null)
                        }
                    }
                })
            }
            // Name and avatar share one handler and check login state themselves instead of going
            // through ensureLogin.
            R.id.name,R.id.faceIcon -> {
                // Logged-out users are sent to login; logged-in users are sent to their profile
                // page.
                if (!userModule.isLogin) {
                    userModule.openLogin(context)
                } else {
                    userModule.openMeInfo(context)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to the container. The fragment manager adds
        // the view later.
        return inflater.inflate(R.layout.user_fragment_me_v3, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This runs every time the fragment starts, so the header picks up login or profile
        // changes made on other screens.
        if(userModule.isLogin){
            // nickname is shown when it is not empty; otherwise username is shown.
            name.text = if(TextUtils.isEmpty(userModule.nickname)){userModule.username}else{userModule.nickname}
            faceIcon.loadImage(userModule.face)
        }else{
            // When logged out, both counts and the avatar are reset to defaults. Otherwise values
            // loaded for an earlier session would stay on screen.
            packageNum.text = "0"
            couponNum.text = "0"
            faceIcon.setImageResource(R.drawable.uesr_me_face)
            name.text = "昵称/手机号"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run here rather than in onCreateView, because its synthetic view lookups
        // need the view that onCreateView has just returned.
        initView()
    }

}
