/*
 * Drives the home screen: a pull-to-refresh list whose single header shows the user's default car,
 * a verification entry, a banner slider and the chosen city, and whose rows are home modules.
 * After the view exists, initView builds the header and, 100 ms later, asks the presenter for
 * cached modules and then for fresh data at the device or saved-city location. The presenter
 * answers through the IHomeView callbacks (getHomeDataSuccess or getHomeDataError, showHead,
 * showCarInfo, certificatedInfo, showAdDialog). EventBus events only set mNeedRefeesh, and
 * onResume turns that flag into an automatic pull-to-refresh, which reloads the location and data.
 * EventBus registration runs from onActivityCreated to onDestroy, and the network receiver from
 * onResume to onPause.
 */
package com.lordera.qichechaoren.guide.home.view

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.evvatro.map.Location
import com.evvatro.map.LocationHelper
import com.evvatro.ptr.PtrFrameLayout
import com.evvatro.ptr.handler.PtrHandler
import com.evvatro.ptr.handler.PtrDefaultHandler
import com.evvatro.superapi.utils.SuperUtils
import com.tmall.ultraviewpager.UltraViewPager
import com.lordera.qccr.login.LoginManager
import com.lordera.qccr.login.LoginResultEvent
import com.lordera.qichechaoren.framework.activity.GroupActivity
import com.lordera.qichechaoren.framework.base.BaseFragment
import com.lordera.qichechaoren.framework.base.jump.JumpHelper
import com.lordera.qichechaoren.framework.base.jump.RouteHelper
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.ext.load
import com.lordera.qichechaoren.framework.entity.CityInfo
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.entity.UserCar
import com.lordera.qichechaoren.framework.entity.jump.HomeElement
import com.lordera.qichechaoren.framework.entity.jump.HomeModule
import com.lordera.qichechaoren.framework.event.CarRefreshEvent
import com.lordera.qichechaoren.framework.event.LabelIdPair
import com.lordera.qichechaoren.framework.event.LoginOutEvent
import com.lordera.qichechaoren.framework.event.NamedValue
import com.lordera.qichechaoren.framework.event.NetstateEvent
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener
import com.lordera.qichechaoren.framework.module.app.IAppModule
import com.lordera.qichechaoren.framework.module.search.SearchModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.module.user.UserModule
import com.lordera.qichechaoren.framework.service.ConnectivityReceiver
import com.lordera.qichechaoren.framework.tags.FragmentTags
import com.lordera.qichechaoren.framework.util.ApiErrorHandler
import com.lordera.qichechaoren.framework.util.AppPrefs
import com.lordera.qichechaoren.framework.util.CommonUtil
import com.lordera.qichechaoren.framework.util.LogController
import com.lordera.qichechaoren.framework.util.PriceFormatter
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.framework.util.ToastUtils
import com.lordera.qichechaoren.framework.widget.IconFontSuperTextView
import com.lordera.qichechaoren.framework.widget.dialog.DialogHelper
import com.lordera.qichechaoren.framework.widget.dialog.NoviceDialogFragment
import com.lordera.qichechaoren.guide.R
import com.lordera.qichechaoren.guide.home.presenter.HomeAdapter
import com.lordera.qichechaoren.guide.home.presenter.HomePresenter
import com.lordera.qichechaoren.guide.home.presenter.IHomePresenter
import de.greenrobot.event.EventBus

/**
 * 首页
 */
class HomeFragment : BaseFragment(), IHomeView, PtrHandler {

    private lateinit var mIvCarimg: ImageView
    private lateinit var mTvName: TextView
    /**
     * Badge shown instead of vip_layout once the logged-in user is verified; both are hidden when
     * logged out.
     */
    private var hasVip: View? = null
    /**
     * "Add a car" prompt, visible whenever no car or only a brandless temporary car is shown.
     */
    private var car_add: View? = null

    private var adapter: HomeHeadPagerAdapter? = null
    private lateinit var mSlider: UltraViewPager

    private lateinit var mTvHint: TextView

    private lateinit var mHomePresenter: IHomePresenter

    private var mAdapter: HomeAdapter? = null
    private var headView: View? = null

    /**
     * Created on demand in onResume and set to null in onPause, so each resume registers a fresh
     * receiver.
     */
    private var mNetworkStateReceiver: ConnectivityReceiver? = null

    private lateinit var vip_layout: View
    private lateinit var mTvGocar: TextView
    /**
     * Car shown in the header; the header click uses a non-zero id to choose between the car
     * module and the add-car editor.
     */
    private var mUserCar: UserCar? = UserCar()

    /**
     * Set by the event handlers and consumed once in onResume, where it triggers autoRefresh and
     * is reset to false.
     */
    private var mNeedRefeesh: Boolean = false
    /**
     * Last ad target and image from showAdDialog, kept so a later call with null arguments can
     * still show the same ad.
     */
    private var mElement: HomeElement? = null
    private var mBitmap: Bitmap? = null

    /**
     * Reset to false on every resume.
     */
    var openEnd: Boolean = false

    /**
     * Throws if called before onCreateView or after the view is destroyed, so every caller must
     * run while the view exists.
     */
    private fun requireView(): View = view!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, not onDestroyView, so events
        // can arrive while no view exists.
        EventBus.getDefault().register(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.guide_fragment_home_v3, container, false)
        // The presenter is created with each new view and destroyed only in onDestroy.
        mHomePresenter = HomePresenter(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun httpGetData() {

    }


    override fun getFragmentName(): String {
        return "HomeFragment"
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mHomePresenter.destroy()
        super.onDestroy()
    }

    override fun getHomeTag(): String {
        return FragmentTags.homeFragmentName
    }


    /**
     * Returns early when the fragment is detached; otherwise passes the helper's last location (or
     * its default) to queryLocationSuccess, which starts the network request.
     */
    private fun getLocation() {
        if (activity == null) {
            return
        }
        val lh = LocationHelper.getInstance(activity)
        queryLocationSuccess(lh.locationOrDefault)
    }

    /**
     * Shows the saved city in the title bar and makes the city name open the city picker through
     * onClick.
     */
    private fun initCity() {
        val info = AppPrefs.getMyCity()
        setCityInfo(NamedValue(info.areaName, info.id))
        requireView().findViewById<View>(R.id.mCityName).setOnClickListener(this)

    }

    /**
     * From API 19 on, makes the status bar translucent and sizes the mKitkatTop spacer to the
     * status bar height, so the header content starts below it instead of under the bar.
     */
    private fun initKitkatTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            requireView().findViewById<View>(R.id.mKitkatTop).visibility = View.VISIBLE
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(requireContext()))
            requireView().findViewById<View>(R.id.mKitkatTop).layoutParams = lp
        }
    }

    /**
     * Sizes the banner to 43% of the screen width, e.g. a 1080 px wide screen gives 1080 * 0.43 =
     * 464.4, truncated to 464 px tall, with 15 dp side margins.
     */
    private fun initSlider() {
        val width = ScreenUtils.getScreenWidth(requireContext()) / 1.0
        val height = width * 0.43
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
        params.leftMargin = ScreenUtils.dpToPx(context, 15f)
        params.rightMargin = ScreenUtils.dpToPx(context, 15f)
        mSlider.layoutParams = params
        mSlider.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        // Together with the negative gap below, this lets the neighbouring pages draw outside the
        // pager bounds, so they peek in at the sides while ScaleTransformer scales them.
        mSlider.clipChildren = false
        mSlider.setHGap(ScreenUtils.dpToPx(context, -34f))
        mSlider.setPageTransformer(false, com.tmall.ultraviewpager.transform.ScaleTransformer())
    }

    /**
     * Run from onViewCreated; it must finish before any presenter callback, because those
     * callbacks use the lateinit header views and mAdapter.
     */
    private fun initView() {
        initKitkatTop()
        LogController.getInstance().disableLogging(activity)
        // The list stays hidden until getHomeDataSuccess or getHomeDataError makes it visible.
        requireView().findViewById<RecyclerView>(R.id.mRvMain).visibility = View.GONE
        headView = View.inflate(activity, R.layout.guide_include_home_car_view, null)
        mIvCarimg = headView!!.findViewById<ImageView>(R.id.iv_carimg)
        mTvName = headView!!.findViewById<TextView>(R.id.tv_name)
        hasVip = headView!!.findViewById<View>(R.id.hasVip)
        car_add = headView!!.findViewById<View>(R.id.car_add)
        mTvHint = headView!!.findViewById<View>(R.id.tv_hint) as TextView
        vip_layout = headView!!.findViewById<View>(R.id.vip_layout)
        mTvGocar = headView!!.findViewById<TextView>(R.id.tv_gocar)
        mSlider = headView!!.findViewById<View>(R.id.slider) as UltraViewPager
        val car_bg = headView!!.findViewById<View>(R.id.car_bg) as ImageView
        car_bg.load("https://images.example/apppicture/icon/img-homeCar.gif")
        val mPtrClassicFrameLayout = requireView().findViewById<InterceptPtrFrameLayout>(R.id.mPtrClassicFrameLayout)
        mPtrClassicFrameLayout.setPtrHandler(this)
        requireView().findViewById<InterceptPtrFrameLayout>(R.id.mPtrClassicFrameLayout).disableWhenHorizontalMove(true)
        // Cached modules are requested first so the list can show something, then getLocation
        // starts the fresh request; both run 100 ms later on the frame layout's message queue.
        requireView().findViewById<InterceptPtrFrameLayout>(R.id.mPtrClassicFrameLayout).postDelayed(
                object : Runnable {
                    override fun run() {
                        mHomePresenter.getHomeCacheData()
                        getLocation()
                    }
                }, 100
        )


        mAdapter = HomeAdapter(activity, getHomeTag())
        requireView().findViewById<RecyclerView>(R.id.mRvMain)
                .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.mRvMain).setAdapter(mAdapter)
        // Clearing existing headers first leaves exactly one header item, the prebuilt headView.
        mAdapter!!.removeAllHeader()
        mAdapter!!.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onBindView(headerView: View) {}
            // Returns the same headView instance created above instead of inflating a new one, so
            // the fields bound in initView keep pointing at what is on screen.
            override fun onCreateView(parent: ViewGroup): View? {
                val lp = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                headView!!.layoutParams = lp
                headView!!.setOnClickListener(object : DebouncedClickListener() {
                    override fun singleClick(v: View) {
                        (ModuleRegistry.getInstance().get("IAppModule") as IAppModule).ensureLogin(activity, object : LoginManager.LoginListener {
                            override fun LoginResult(resultCode: Int) {
                                // Only resultCode 0 continues to a car screen; any other login
                                // result does nothing.
                                if (resultCode == 0) {
                                    if (mUserCar != null && mUserCar!!.id != 0) {
                                        RouteHelper.openCarModule(activity)
                                    } else {
                                        RouteHelper.openAddCarEditor(context)
                                    }
                                }
                            }
                        })
                    }
                })
                return headView
            }
        })

        initCity()
        requireView().findViewById<IconFontSuperTextView>(R.id.cityLogo).setOnClickListener(this)



        // Clicks on the verification entry are handled by onClick.
        vip_layout!!.setOnClickListener(this)
        initSlider()
    }

    /**
     * @method 方法描述： 经纬度

     */
    private fun queryLocationSuccess(location: Location?) {
        var loc = location
        if (loc == null) {
            loc = Location()
            val info = AppPrefs.getMyCity()
            loc!!.longitude = info.longitude.toDouble()
            loc.latitude = info.latitude.toDouble()
        } else if (loc!!.longitude == Double.MIN_VALUE) {
            // 获取经纬度失败，默认使用杭州的经纬度
            loc.longitude = 120.112448
            loc.latitude = 30.311191
        }

        if (!ApiErrorHandler.isNetworkConnected(activity)) {
            ToastUtils.showToast((ModuleRegistry.getInstance().get("IAppModule") as IAppModule).getApplication(), getString(R.string.httperror_no_network))
            LogController.getInstance().finish(activity)
            // The error path also reloads cached data, because getHomeDataError calls
            // getHomeCacheData.
            getHomeDataError()
            return
        }
        mHomePresenter.getHomeData(loc!!)
    }

    /**
     * @method 方法描述：保存城市

     */
    private fun saveCity(info: CityInfo) {
        val cityInfo = CityInfo()
        cityInfo.id = info.id
        cityInfo.areaName = info.areaName
        AppPrefs.setMyCity(cityInfo)
        EventBus.getDefault().post(NamedValue(info.areaName, info.id))
        (ModuleRegistry.getInstance().get("IGuideModule") as SearchModule).updateCurrentArea(getHomeTag(), info.areaName, info.id, object : TwlCallback<Boolean> {
            override fun onSuccess(response: TwlResponse<Boolean>) {

            }

            override fun onFailed(errorInfo: String) {}

        })
    }


    /**
     * A null name becomes an empty title. The id is handed to SuperUtils as a string, e.g. id 5
     * becomes "5".
     */
    private fun setCityInfo(datum: NamedValue) {
        (requireView().findViewById<View>(R.id.mCityName) as TextView).text = if (datum.name == null) "" else datum.name
        SuperUtils.setCity(datum.id.toString() + "")
    }


    /**
     * The hint is always made visible: the car's second category name when present, otherwise a
     * prompt to add a car when the id is 0, or a no-details text for a saved car.
     */
    private fun showCarHintInfo(carinfo: UserCar) {
        if (!PriceFormatter.isEmpty(carinfo.getTwoCategoryName())) {
            mTvHint.visibility = View.VISIBLE
            mTvHint.setText(carinfo.getTwoCategoryName())
        } else {
            mTvHint.visibility = View.VISIBLE
            if (carinfo.getId() == 0) {
                mTvHint.setText(R.string.text_home_needcar_hint)
            } else {
                mTvHint.setText(R.string.text_home_havecar_noinfo)
            }
        }
    }


    override fun getFragmentContext(): Activity? {
        return activity
    }


    /**
     * 展示默认爱车信息

     * @param info
     */
    override fun showCarInfo(info: UserCar?) {
        mUserCar = info
        if (!CommonUtil.isUserLoggedIn()) {
            mUserCar = AppPrefs.getTempCar()
        }

        if (mUserCar != null) {
            if (CommonUtil.isUserLoggedIn() || mUserCar!!.hasBrand()) {
                car_add!!.visibility = View.GONE
                mIvCarimg.visibility = View.VISIBLE
                mTvHint.visibility = View.VISIBLE
                if (mUserCar!!.getId() == 0 && !mUserCar!!.hasBrand()) {
                    mTvName.setText(R.string.text_home_needcar)
                    mTvHint.setText(R.string.text_home_needcar_hint)
                } else {
                    if (TextUtils.isEmpty(mUserCar!!.carNo)) {
                        mTvName.setText(R.string.text_home_needcar_no)
                    } else {
                        mTvName.text = mUserCar!!.carNo
                    }
                }
                showCarHintInfo(mUserCar!!)

                if (!PriceFormatter.isEmpty(mUserCar!!.carPic)) {
                    val imgUrl = mUserCar!!.carPic
                    mIvCarimg.load(imgUrl)
                }

            } else {
                mTvName.setText(R.string.text_home_needcar)

                mIvCarimg.visibility = View.GONE
                mTvHint.visibility = View.GONE
                car_add!!.visibility = View.VISIBLE
            }

        } else {// 隐藏默认爱车信息
            mTvName.setText(R.string.text_home_needcar)
            mIvCarimg.visibility = View.GONE
            mTvHint.visibility = View.GONE
            car_add!!.visibility = View.VISIBLE
        }
        // Asks the adapter to rebind all items after the header views have changed.
        mAdapter!!.notifyDataSetChanged()
    }

    /** 用户推荐规则  */
    override fun certificatedInfo() {
        if (CommonUtil.isUserLoggedIn()) {
            val us = ModuleRegistry.getInstance().get("IUserModule") as UserModule
            if (us.getCertificatedStatus() == 1) {// 1：已认证
                vip_layout!!.visibility = View.GONE
                mTvGocar!!.text = ""
                hasVip!!.visibility = View.VISIBLE
            } else {
                vip_layout!!.visibility = View.VISIBLE
                mTvGocar!!.text = "认证得积分"
                hasVip!!.visibility = View.GONE

            }
        } else {
            vip_layout!!.visibility = View.GONE
            hasVip!!.visibility = View.GONE
        }
    }

    /**

     * @method 方法描述：Bannner列表
     * @see IHomeView.showHead
     */
    override fun showHead(info: HomeModule) {

        val modules = info.elementList
        if (modules == null || modules.size == 0 || modules!![0] == null) {
            return
        }


        adapter = HomeHeadPagerAdapter(modules, requireActivity())
        mSlider.setAdapter(adapter)
        mSlider.setOffscreenPageLimit(if (modules.size <= 3) modules.size else 3)
        // Auto scroll is stopped before the loop mode is chosen again, so a single-element banner
        // that replaces a looping one stays still.
        mSlider.disableAutoScroll()

        if (modules.size > 1) {
            mSlider.setInfiniteLoop(true)
            // 设置自动循环
            mSlider.setAutoScroll(LOOP_TIME)
        } else {
            mSlider.setInfiniteLoop(false)
        }
    }

    /**
     * @see IHomeView.getHomeDataSuccess
     */
    override fun getHomeDataSuccess(data: MutableList<HomeModule>?) {
        if (requireView().findViewById<InterceptPtrFrameLayout>(R.id.mPtrClassicFrameLayout) != null) {
            requireView().findViewById<InterceptPtrFrameLayout>(R.id.mPtrClassicFrameLayout).refreshComplete()
            requireView().findViewById<View>(R.id.mRvMain).post {
                (requireView().findViewById<RecyclerView>(R.id.mRvMain).layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(0, 0)
            }
        }
        if (data == null || data.size < 1) {
            return
        }

        if (data[0].getMid() == 11) {
            showHead(data[0])
            data.removeAt(0)
        }
        requireView().findViewById<RecyclerView>(R.id.mRvMain).visibility = View.VISIBLE
        mAdapter!!.clear()
        mAdapter!!.addAll(data)

    }

    /**
     * @see IHomeView.getHomeDataError
     */
    override fun getHomeDataError() {
        val errorList = ArrayList<HomeModule>()
        val module = HomeModule()
        module.mid = -1
        errorList.add(module)
        requireView().findViewById<InterceptPtrFrameLayout>(R.id.mPtrClassicFrameLayout).refreshComplete()
        requireView().findViewById<View>(R.id.mRvMain).post {
            (requireView().findViewById<RecyclerView>(R.id.mRvMain).layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(0, 0)
        }
        requireView().findViewById<RecyclerView>(R.id.mRvMain).visibility = View.VISIBLE

        mAdapter!!.clear()
        mAdapter!!.addAll(errorList)
        mHomePresenter.getHomeCacheData()

    }


    // 下拉刷新
    override fun onRefreshBegin(frame: PtrFrameLayout) {
        // A pull-down refresh always re-reads the location before reloading, so it uses the same
        // path as the first load.
        getLocation()
    }

    override fun checkCanDoUpLoad(frame: PtrFrameLayout, content: View, footer: View): Boolean {
        // Pull-up loading is turned off; onLoadBegin is therefore left empty.
        return false
    }

    override fun checkCanDoDownRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
    }

    /**
     * Refreshes when a flagged event arrived since the last resume, then reloads the default car
     * and user info when logged in, or resets the car and verification views for a logged-out
     * user.
     */
    override fun onResume() {
        super.onResume()
        openEnd = false
        if (mNetworkStateReceiver == null) {
            mNetworkStateReceiver = ConnectivityReceiver()
        }
        mNetworkStateReceiver!!.register(activity)
        // mAdapter is created in initView, so this relies on onViewCreated having run before the
        // first resume.
        mAdapter!!.onViewResume()
        if (mNeedRefeesh) {
            requireView().findViewById<InterceptPtrFrameLayout>(R.id.mPtrClassicFrameLayout).autoRefresh()
            mNeedRefeesh = false
        }

        // 获取用户信息
        val us = ModuleRegistry.getInstance().get("IUserModule") as UserModule
        if (us.isLogin()) {
            mHomePresenter.getDefCarInfo()
            mHomePresenter.getUserInfo()
        } else {
            showCarInfo(null)
            certificatedInfo()
        }
    }


    /**
     * Unregisters and drops the receiver so that only a resumed fragment listens for network
     * changes.
     */
    override fun onPause() {
        super.onPause()
        if (mNetworkStateReceiver != null) {
            mNetworkStateReceiver!!.unregister(activity)
        }
        mNetworkStateReceiver = null
    }

    override fun onLoadBegin(frame: PtrFrameLayout) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        mHomePresenter.getPopAd()
    }

    /**
     * The city name and city icon both open the city picker. The verification entry opens the
     * invite page for verified users and the card page otherwise; the invite branch throws if no
     * H5 settings are stored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCityName, R.id.cityLogo -> RouteHelper.openCityPicker(activity)
            R.id.vip_layout -> {
                val us = ModuleRegistry.getInstance().get("IUserModule") as UserModule
                if (us.getCertificatedStatus() == 1) {
                    // 1：已认证
                    RouteHelper.openWebPage(context, AppPrefs.getH5Set()!!.getCommonHtmlRO().getInviteFriendUrl())
                } else {
                    us.openVipCardReceive(context, 0)
                }
            }
        }
    }


    /**
     * A new bitmap or element replaces the kept one, and null arguments reuse the previous values.
     * The dialog is shown only on tab index 0, and closing or clicking it clears the bitmap so
     * later calls do nothing until a new image arrives.
     */
    override fun showAdDialog(bitmap: Bitmap?, element: HomeElement?) {
        if (bitmap != null) {
            mBitmap = bitmap
        }
        if (mBitmap == null) {
            return
        }
        if (element != null) {
            mElement = element
        }
        if (activity != null) {
            val activity = activity as GroupActivity
            if (activity.getCurrentTabIndex() == 0) {
                DialogHelper.showNovice(getFragmentContext()!!.getFragmentManager(), mBitmap, object : NoviceDialogFragment.NoviceDialogListener {
                    override fun onClose() {
                        mBitmap = null
                    }

                    override fun onClick(view: View) {
                        mBitmap = null
                        JumpHelper.jumpTo(this@HomeFragment.activity, mElement, getHomeTag())
                    }
                })
            }
        }
    }


    // 事件绑定
    /**
     * @method 方法描述：刷新用户车辆信息
     */
    fun onEvent(event: CarRefreshEvent?) {
        if (activity != null && event != null) {
            mHomePresenter.getRefreshDefCarInfo(event.car)
            if (mUserCar == null || mUserCar!!.id != event.car.id) {
                mNeedRefeesh = true
            }
        }
    }

    /**
     * @method 方法描述： 切换城市，更新服务列表
     */
    fun onEvent(event: LabelIdPair) {
        if (isVisible) {
            val info = CityInfo()
            info.id = event.id
            info.areaName = event.label
            saveCity(info)
            requireView().findViewById<InterceptPtrFrameLayout>(R.id.mPtrClassicFrameLayout).autoRefresh()
        }
    }

    /**
     * Fired by saveCity and by other posters of the city change, so the title updates even when
     * the fragment is hidden; the data reloads on the next resume.
     */
    fun onEvent(event: NamedValue) {
        setCityInfo(event)
        mNeedRefeesh = true
    }

    fun onEvent(event: NetstateEvent) {
        mNeedRefeesh = true
    }

    fun onEvent(event: LoginOutEvent) {
        mNeedRefeesh = true
    }

    fun onEvent(event: LoginResultEvent) {
        // Only result code 1 flags a refresh, while the header's login listener treats code 0 as
        // success.
        if (event.resultCode == 1) {
            mNeedRefeesh = true
        }
    }

    companion object {
        /**
         * Passed to the banner as its auto-scroll interval.
         */
        private const val LOOP_TIME = 4000
    }
}
