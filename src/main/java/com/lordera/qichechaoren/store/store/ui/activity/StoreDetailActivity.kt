/*
 * Builds a store detail screen as one mixed-type list, mData, which StoreDetailAdapter draws in a
 * RecyclerView. initData asks the presenter for the store detail. showStoreDetail resets the list,
 * adds the store row and starts the comment-label, appointment, rescue and customer-service work.
 * Later presenter callbacks append more rows, and showMarketItems starts the comment load, whose
 * pages grow through pull-up with pageNum. A chat tap runs a loop: app login, then cached or
 * fetched IM credentials, then IM login, which calls startPrivateChat again until a P2P session
 * opens. EventBus is registered in initView and unregistered in onDestroy.
 */
package com.lordera.qichechaoren.store.store.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.bean.CMessage
import com.netease.nim.uikit.bean.IMInfo
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.evvatro.map.QccrLocation
import com.evvatro.ptr.PtrFrameLayout
import com.evvatro.ptr.handler.PtrDefaultHandler
import com.evvatro.ptr.handler.PtrHandler
import com.lordera.qccr.login.LoginManager
import com.lordera.qichechaoren.framework.base.ActivityBase
import com.lordera.qichechaoren.framework.base.jump.RouteHelper
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper
import com.lordera.qichechaoren.framework.comment.CommentDataModel
import com.lordera.qichechaoren.framework.comment.CommentView
import com.lordera.qichechaoren.framework.comment.LabelView
import com.lordera.qichechaoren.framework.entity.comment.CommentLabelColumn
import com.lordera.qichechaoren.framework.entity.comment.LabelItem
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean
import com.lordera.qichechaoren.framework.event.AddressStoreEvent
import com.lordera.qichechaoren.framework.module.app.IAppModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.module.user.UserModule
import com.lordera.qichechaoren.framework.tags.AppConstants
import com.lordera.qichechaoren.framework.util.AppPrefs
import com.lordera.qichechaoren.framework.util.CommonUtil
import com.lordera.qichechaoren.framework.util.ImSessionStore as IMInfoCache
import com.lordera.qichechaoren.framework.util.LogController
import com.lordera.qichechaoren.framework.util.ToastUtils
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.store.bean.CustomerServiceInfo
import com.lordera.qichechaoren.store.store.bean.NewStoreCommentFirstBean
import com.lordera.qichechaoren.store.store.bean.StoreCustomerServiceBean
import com.lordera.qichechaoren.store.store.bean.StoreDetailCardBean
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketHolderBean
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean
import com.lordera.qichechaoren.store.store.bean.StoreServiceCategory
import com.lordera.qichechaoren.store.popup.PopupStub
import com.lordera.qichechaoren.store.store.event.StoreTagClickEvent
import com.lordera.qichechaoren.store.store.presenter.INewStoreDetailPresenter
import com.lordera.qichechaoren.store.detail.presenter.NewStoreDetailPresenterImpl
import com.lordera.qichechaoren.store.adapter.StoreDetailAdapter
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailView

open class StoreDetailActivity : ActivityBase(), StoreDetailView, View.OnClickListener, LabelView<CommentLabelColumn>, CommentView<V2CommentSummeryViewRO> {

    /**
     * Store passed in the intent under "store"; its id keys the detail, customer-service and
     * chat-binding requests.
     */
    private var mStoreBean: NewStoreListBean? = null //通过VO信息
    private var mLabelItem: LabelItem? = null
    /**
     * Set when any section row (market, service category, customer services, detail card) has been
     * added; showMarketItems appends a -1 placeholder row while it is still false.
     */
    private var hasData: Boolean = false
    internal lateinit var mPresenter: INewStoreDetailPresenter
    private lateinit var commentListPresenter: CommentDataModel //评论presenter
    /**
     * Whether another comment page may exist; it gates both the pull-up check and onLoadBegin.
     */
    internal var hasMore: Boolean = false
    /**
     * 1 means the screen was opened to pick a store: the choose button is shown and the contact
     * bar is hidden.
     */
    private var fromStoreOrSelectStore: Int = 0
    private var isButtonEnable: Boolean = false
    internal lateinit var manager: LinearLayoutManager
    /**
     * IM account of the customer-service agent the user tapped; startPrivateChat opens the session
     * with it.
     */
    private var selectCustomerServiceAccid: String? = null
    private var accountCache: IMInfoCache? = null
    private var mStoreDetailBean: NewStoreDetailBean = NewStoreDetailBean() //门店详情
    //评论
    private var commentFirstBean: NewStoreCommentFirstBean = NewStoreCommentFirstBean()//评论第一项
    /**
     * Comment rows currently in mData, kept apart so a page-1 reload can remove exactly these rows
     * before adding fresh ones.
     */
    private var mCommentData: MutableList<V2CommentBaseViewRO> = ArrayList()

    /**
     * 1-based page of comments last requested; onLoadBegin raises it, and showError lowers it
     * again when a later page fails.
     */
    internal var pageNum = 1
    private var mAdapter: StoreDetailAdapter? = null
    /**
     * Every row the adapter shows, of mixed types: beans plus bare Int markers such as -1, 9 and
     * 10.
     */
    private var mData: MutableList<Any> = ArrayList()
    private val titles = ArrayList<String>()
    /**
     * Agents from the last showCustomerServices; openCustomerServiceActivity serializes this list
     * with Gson.
     */
    private val customerServiceInfoListCache = ArrayList<CustomerServiceInfo>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates into the base class's container, so the toolbar and frame come from
        // ActivityBase.
        layoutInflater.inflate(R.layout.store_activity_store_detail, container)
        mPresenter = NewStoreDetailPresenterImpl(this)
        commentListPresenter = CommentDataModel(this, this, this, "StoreDetailActivity")
        // Intent data must be read before initView, because initView uses fromStoreOrSelectStore
        // and isButtonEnable to lay out the bottom bar.
        getIntentData()
        initView()
        initData()
    }

    private fun loadCommentList() {
        // Uses storeId from the loaded detail bean, not the intent bean, so this runs only after
        // showStoreDetail has stored a result.
        commentListPresenter.loadCommentPage(mStoreDetailBean.storeId, mLabelItem, pageNum)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending comment requests so their callbacks do not touch views after the
        // activity is gone.
        commentListPresenter.cancelRequests()
        de.greenrobot.event.EventBus.getDefault().unregister(this)
    }

    /**
     * Called by the greenrobot EventBus when a comment tag is tapped: it switches the filter label
     * and reloads from page 1, and showComment then replaces the old comment rows.
     */
    fun onEvent(labelItemEvent: StoreTagClickEvent) {
        mLabelItem = labelItemEvent.labelItem
        mAdapter!!.setKeyWordk(mLabelItem!!.labelName)
        pageNum = 1
        loadCommentList()
    }

    private fun requestCustomerServices() {
        val map = HashMap<String, Any>()
        val mStoreBean = this.mStoreBean
        // With no intent store the map stays empty and the request is still sent.
        mStoreBean?.let {
            map["storeId"] = it.id.toString()
        }
        mPresenter.loadCustomerServices(this, map)
    }

    private fun requestStoreDetailWithLocation() {
        val map = HashMap<String, Any>()
        mStoreBean?.let {
            map["storeId"] = it.id.toString()
            // Uses the cached location only, so the coordinates may be stale; no fresh location
            // fix is requested here.
            map["latitude"] = QccrLocation.getInstance(this).cachedLocation.latitude
            map["longitude"] = QccrLocation.getInstance(this).cachedLocation.longitude
        }
        mPresenter.loadStoreDetail(this, map)
    }

    private fun requestImInfo() {
        // The user's phone number from UserModule is the key the presenter uses to fetch IM
        // credentials.
        val userModule = ModuleRegistry.getInstance().get("IUserModule") as UserModule
        val map = HashMap<String, Any>()
        map["userId"] = userModule.phone
        mPresenter.loadImInfo(this, map)
    }

    /**
     * 获取本地的IM账号和密码
     */
    private fun getLoginInfoCache(): LoginInfo? {
        // The cache holds credentials as an indexable pair: index 0 is the account and 1 the
        // token, matching saveImCredentials in cacheLoginInfo.
        accountCache = IMInfoCache(this)
        val loginInfos = accountCache!!.imCredentials
        // Returns null unless both the account and the token are non-empty, which sends
        // startPrivateChat off to fetch them.
        return if (loginInfos != null && !TextUtils.isEmpty(loginInfos[0]) && !TextUtils.isEmpty(loginInfos[1])) {
            LoginInfo(loginInfos[0], loginInfos[1])
        } else {
            null
        }
    }


    private fun updateAppointmentView() {
        // The appointment entry shows if at least one special service is bookable; with no
        // services it is hidden.
        var havedAppoinment = false
        val storeSpecialServiceROs = mStoreDetailBean.storeSpecialServiceRos
        if (storeSpecialServiceROs != null && !storeSpecialServiceROs.isEmpty()) {
            for (newStoreSpecialServiceBean in mStoreDetailBean.storeSpecialServiceRos) {
                if (newStoreSpecialServiceBean.isAppoint) {
                    havedAppoinment = true
                }
            }
        }
        findViewById<LinearLayout>(R.id.tvAppoinment).visibility = if (havedAppoinment) View.VISIBLE else View.GONE
    }

    private fun updateRescueView() {
        // If several services offer rescue, the loop keeps overwriting the tag, so the last one's
        // jumpUrl is what onClick opens.
        var havedRescue = false
         mStoreDetailBean.storeSpecialServiceRos?.let {storeSpecialServiceROs ->
           if(storeSpecialServiceROs!=null && !storeSpecialServiceROs.isEmpty()){
               for (newStoreSpecialServiceBean in mStoreDetailBean.storeSpecialServiceRos) {
                   if (newStoreSpecialServiceBean.isRescue) {
                       havedRescue = true
                       findViewById<LinearLayout>(R.id.llStoreRescue).setTag(R.id.store_rescue_tag, newStoreSpecialServiceBean.jumpUrl)
                   }
               }
           }
        }
        findViewById<LinearLayout>(R.id.llStoreRescue).visibility = if (havedRescue) View.VISIBLE else View.GONE

    }


    private fun loadAllData() {
        // Comment labels load here on page 1; the comment list itself waits for showMarketItems.
        commentListPresenter.loadCommentLabels(mStoreDetailBean.storeId, 1)//获取评论标签
        updateAppointmentView()//更新预约view
        updateRescueView()//更新救援view
        requestCustomerServices()
    }

    /**
     * Ends both the pull-down and the pull-up animation, whichever one is running.
     */
    internal fun finishPtrRefresh() {
        findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).refreshComplete()
        findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).loadComplete()

    }

    /**
     * Only a first-page failure drops the comment header; on later pages the comments already
     * shown stay and pageNum steps back so the next pull-up asks for the same page again.
     */
    override fun showError(message: String) {
        finishPtrRefresh()
        if (pageNum == 1) {
            mData.remove(commentFirstBean)
            mAdapter!!.notifyDataSetChanged()
        } else {
            pageNum--
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 跳转至客服页面
    ///////////////////////////////////////////////////////////////////////////

    private fun openCustomerServiceActivity() {
        // The list screen gets the agents as JSON text together with the store name and id.
        val storeName = mStoreDetailBean.storeName
        val storeId = mStoreDetailBean.storeId
        StoreCustomerServiceActivity.start(this, Gson().toJson(customerServiceInfoListCache), storeName, storeId)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 开始私聊
    ///////////////////////////////////////////////////////////////////////////
    private fun startPrivateChat() {
        // Turns LogController logging on through showLoadingLayout; each exit path below either
        // turns it off or leaves it to loginIM's callbacks.
        showLoadingLayout()
        if (!CommonUtil.isUserLoggedIn()) {
            hideLoadingLayout()
            // Asks for app login first; LoginCallback re-runs this method only for result codes 0
            // and 1, so any other result ends the flow.
            login(this, object : SchemeJumpHelper.NeedLogin {
                override fun result() {
                    startPrivateChat()
                }
            })
            return
        }
        if (NIMClient.getStatus() != StatusCode.LOGINED) { //没有登陆过im
            val loginInfo = getLoginInfoCache() //读取本地缓存
            if (loginInfo == null) { //本地没有缓存,去登陆im上拿，然后登陆上去
                // The result comes back in showImInfo, which caches the credentials and calls
                // loginIM; loginIM in turn calls this method again.
                requestImInfo() //去登陆im上拿
            } else { //登陆
                loginIM(loginInfo)
            }
        } else { //登陆过im
            // Here the IM is logged in, so the credentials are cached from an earlier pass and an
            // agent accid was set by the adapter click.
            hideLoadingLayout()
            val map = HashMap<String, Any>()
            map["storeId"] = mStoreBean!!.id.toString()
            val info = getLoginInfoCache()
            map["from"] = info!!.account
            map["to"] = selectCustomerServiceAccid!!
            // Binds the user, the agent and the store on the server before the chat screen opens;
            // the bind result is not awaited.
            mPresenter.bindImSession(this, map)
            NimUIKit.startP2PSession(this, selectCustomerServiceAccid, CMessage())
        }
    }


    private fun getIntentData() {
        val intent = intent
        if (intent != null) {
            // Any missing extra keeps its default: null store, mode 0 and a disabled button.
            mStoreBean = intent.getParcelableExtra("store")
            fromStoreOrSelectStore = intent.getIntExtra("fromStoreOrSelectStore", 0)
            isButtonEnable = intent.getBooleanExtra("is_button_enable", false)
        }
    }


    private fun initView() {
        setTitle("门店详情")
        toolbar_cutline.visibility = View.GONE
        /**设置上拉/下拉刷新
         * */
        findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                requestStoreDetailWithLocation()
            }

            override fun checkCanDoUpLoad(frame: PtrFrameLayout?, content: View?, footer: View?): Boolean {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer) && hasMore
            }

            override fun onLoadBegin(frame: PtrFrameLayout?) {
                if (hasMore) {
                    // Raised before the request; showError steps it back if this page fails, so
                    // the next pull-up asks for the same page again.
                    pageNum++
                    loadCommentList()
                } else {
                    finishPtrRefresh()
                    ToastUtils.showToast(this@StoreDetailActivity, "没有更多数据了")
                }
            }

            override fun checkCanDoDownRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                return false
            }
        })
        /**初始化Adapter
         * */
        manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.lvStoreDetal).layoutManager = manager
        mAdapter = StoreDetailAdapter(this, mData)
        // Rows tell their click apart by view id: the "more" area opens the agent list, and any
        // other view with a String under store_cache_tag starts a chat with that accid.
        mAdapter!!.setClickListener(View.OnClickListener { v ->
            when (v.id) {
                R.id.right_layout -> openCustomerServiceActivity()
                else -> {
                    val tag = v.getTag(R.id.store_cache_tag)
                    if (tag is String) {
                        selectCustomerServiceAccid = tag
                        startPrivateChat()
                    }
                }
            }
        }, object : me.dkzwm.widget.srl.RefreshingListenerAdapter() {
            override fun onRefreshing() {
            }

            // Loading more in the adapter's inner list opens the full customer-service screen
            // instead of paging.
            override fun onLoadingMore() {
                super.onLoadingMore()
                openCustomerServiceActivity()
            }
        })
        findViewById<RecyclerView>(R.id.lvStoreDetal).adapter = mAdapter
        /**控件点击事件
         * */
        findViewById<LinearLayout>(R.id.llStoreRescue).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tvAppoinment).setOnClickListener(this)
        findViewById<TextView>(R.id.llContact).setOnClickListener(this)
        findViewById<Button>(R.id.btchooseStore).setOnClickListener(this)

        /**设置是否可选择门店
         * */
        if (fromStoreOrSelectStore == 1) {
            val btn_chooseStore = findViewById<Button>(R.id.btchooseStore)
            if (isButtonEnable) {
                btn_chooseStore.isEnabled = true
                btn_chooseStore.text = resources.getString(R.string.store_bt_text_choose_store)
            } else {
                btn_chooseStore.isEnabled = false
                btn_chooseStore.text = resources.getString(R.string.store_bt_text_has_selected_store)
            }
            findViewById<LinearLayout>(R.id.vBottom).visibility = View.GONE
            btn_chooseStore.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.vBottom).visibility = View.VISIBLE
            findViewById<Button>(R.id.btchooseStore).visibility = View.GONE

        }
        // Registered at the end of view setup so onEvent can safely use mAdapter; it is
        // unregistered in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this)
    }

    private fun showLoadingLayout() {
        // Despite the method name, this only turns LogController logging on for this activity;
        // hideLoadingLayout turns it off.
        LogController.getInstance().enableLogging(this)
    }

    fun hideLoadingLayout() {
        LogController.getInstance().disableLogging(mContext)
    }

    /**
     * 清空评论
     */
    override fun onFinish() {
        finishPtrRefresh()
        if (pageNum == 1) {
            mData.remove(commentFirstBean)
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Same clean-up as onFinish: stop refreshing, and on page 1 remove the comment header.
     */
    override fun clearLabels() {
        finishPtrRefresh()
        if (pageNum == 1) {
            mData.remove(commentFirstBean)
            mAdapter!!.notifyDataSetChanged()
        }
    }

    protected fun initData() {
        // Starts on the "全部" label with id -1; showLabel later replaces it with a fresh "全部" item
        // from the label list.
        mLabelItem = LabelItem("全部", -1L, 0L)
        mAdapter!!.setKeyWordk(mLabelItem!!.labelName)
        commentFirstBean = NewStoreCommentFirstBean()
        LogController.getInstance().enableLogging(this)
        // The only request in initData; every other section is started from showStoreDetail's
        // result.
        requestStoreDetailWithLocation()
    }

    override fun hideProgress() {
        // Appends the Int marker 10 as a row; the adapter decides how it is drawn.
        mData.add(10)

        mAdapter!!.notifyDataSetChanged()
    }

    override fun showError2(message: String) {
        ToastUtils.showToast(this, message)
        finishPtrRefresh()
        // A detail-load failure empties the whole list after showing the message.
        mAdapter!!.clear()
    }

    override fun showProgress() {
        // Shows the VIP entry only for a logged-in user; showStoreDetail calls this only for
        // member stores.
        if (CommonUtil.isUserLoggedIn()) {
            findViewById<LinearLayout>(R.id.ll_store_vip).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_store_vip).visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.llContact) { //置标拨打电话
            val phones = mStoreDetailBean.phones
            // One number dials at once; several open a picker. ACTION_DIAL only fills in the
            // dialer and places no call.
            if (phones != null && !phones.isEmpty()) {
                if (phones.size == 1) {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones[0])))
                } else {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("联系门店")
                    builder.setItems(phones.map { return@map it }.toTypedArray(), DialogInterface.OnClickListener { di, i ->
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones[i])))
                        // alertDialog is a field so this item click can dismiss the dialog it
                        // belongs to.
                        alertDialog!!.dismiss()
                    })
                    alertDialog = builder.create()
                    alertDialog!!.show()
                }

            }
        } else if (v.id == R.id.tvAppoinment) {
            val data = HashMap<String, Any?>()
            data["storeName"] = mStoreDetailBean.storeName
            data["storeId"] = mStoreDetailBean.storeId
            data["storePhone"] = mStoreDetailBean.phones
            // Store name, id and phone list go to the appointment route, which requires login
            // first.
            RouteHelper.openStoreAppointmentAfterLogin(this, data)
        } else if (v.id == R.id.llStoreRescue) {
            val tag = v.getTag(R.id.store_rescue_tag)
            // The tag was set by updateRescueView; when no rescue service exists the entry is
            // hidden and has no tag.
            if (tag is String && !TextUtils.isEmpty(tag)) {
                SchemeJumpHelper.jump(this, tag, "")
            }
        } else if (v.id == R.id.btchooseStore) {
            if (fromStoreOrSelectStore == 1) {
                // In pick mode the chosen store is saved both as JSON in prefs and through
                // AddressStoreEvent, then the screen closes; in other modes the click does
                // nothing.
                AppPrefs.setString("SAVE_PEI_SONG_STORE_JSON", Gson().toJson(mStoreDetailBean.toOldStoreBean()))
                de.greenrobot.event.EventBus.getDefault().post(AddressStoreEvent(mStoreDetailBean.toOldStoreBean()))
                AppPrefs.setInt("PEI_SONG", 1)
                de.greenrobot.event.EventBus.getDefault().post(PopupStub())
                finish()
            }

        }
    }

    override fun onRequestFinished() {
        LogController.getInstance().disableLogging(mContext)
    }

    override fun showStoreDetail(storeDetailBean: NewStoreDetailBean?) {
        // Stops the logging that initData or showLoadingLayout turned on, whether the bean is null
        // or not.
        LogController.getInstance().disableLogging(mContext)

        finishPtrRefresh()//刷新结束
        // The adapter is cleared before the null check, so a null result leaves an empty list.
        mAdapter!!.clear()//清除adapter所有东西
        if (storeDetailBean == null) {
            return
        }
        mStoreDetailBean = storeDetailBean
        /**adapter中添加门店详情
         * */
        mData.clear()
        titles.clear()
        // A new detail load restarts comments at page 1, so the next showComment rebuilds the
        // comment section.
        pageNum = 1
        titles.add("门店")
        mData.add(mStoreDetailBean) //门店详情
        mAdapter!!.notifyDataSetChanged()

        loadAllData() //调用其他接口

        if (storeDetailBean.isHaveMember) { //查看是否有会员
            showProgress() //显示ll_store_vip,并为ll_store_vip设置跳转监听
            // The VIP row opens a Weex page with hidden bars, keyed by this store's id.
            findViewById<LinearLayout>(R.id.ll_store_vip).setOnClickListener(View.OnClickListener {
                val weexDatas = HashMap<String, Any?>()
                weexDatas["statusBarHidden"] = true
                weexDatas["navigationBarHidden"] = true
                weexDatas["storeId"] = storeDetailBean.storeId
                RouteHelper.openWeexPageWithArgs(mContext, "storeVip/storeVipCenter", weexDatas)
            })
        } else { //隐藏ll_store_vip
            findViewById<LinearLayout>(R.id.ll_store_vip).visibility = View.GONE
        }
    }


    override fun showMarketItems(list: List<StoreDetailMarketListBean>?) {
        if (list == null || list.isEmpty()) {
        } else {
            hasData = true
            titles.add("商城")
            val bean = StoreDetailMarketHolderBean()
            // Shows at most three items and flags "more" when more exist; for example, 5 items
            // give the first 3 with isShowMore true, and exactly 3 give all 3 with isShowMore
            // false.
            if (list.size > 3) {
                bean.isShowMore = true
                bean.setListBeans(list.subList(0, 3))
            } else {
                bean.isShowMore = false
                bean.setListBeans(list.subList(0, list.size))
            }
            bean.storeId = mStoreDetailBean.storeId
            mData.add(bean)
        }
        // If no section has added a row by now, the -1 marker row is appended.
        if (!hasData) {
            mData.add(-1)
        }
        // Appends the marker 9 only when storePromise is non-empty.
        if (mStoreDetailBean.storePromise != null && mStoreDetailBean.storePromise.isNotEmpty()) {
            mData.add(9)
        }
        // the market list is the last of the store's rows: the reviews follow it, page by page
        loadCommentList()
    }

    /**
     * login im
     */

    private fun loginIM(loginInfo: LoginInfo) {
        // Success re-enters startPrivateChat, which now takes the logged-in branch; failure or an
        // exception only hides the loading state.
        NimUIKit.login(loginInfo, object : RequestCallback<com.netease.nimlib.sdk.auth.LoginInfo> {
            override fun onSuccess(data: com.netease.nimlib.sdk.auth.LoginInfo) {
                startPrivateChat()
            }

            override fun onFailed(code: Int) {
                hideLoadingLayout()
            }

            override fun onException(exception: Throwable) {
                hideLoadingLayout()
            }
        })
    }


    /**
     * 评论&评价
     * @param item
     */
    override fun showComment(item: V2CommentSummeryViewRO?) {
        finishPtrRefresh()
        // On page 1 the header row (labels and total count) is added once; a later failure removes
        // it again.
        if (pageNum == 1 && commentFirstBean !in mData) {
            mData.add(commentFirstBean)
        }
        // A null result leaves nothing to show, so on page 1 the header comes out and the section
        // disappears.
        if (item == null) {
            if (pageNum == 1) {
                mData.remove(commentFirstBean)
                mAdapter!!.notifyDataSetChanged()
            }

            return
        } else {
            if (item.v2CommentStatisticRO != null) {
                val v2CommentStatisticRO = item.v2CommentStatisticRO
                commentFirstBean.commentTotal = v2CommentStatisticRO!!.scoreCount
            }
        }
        // On page 1 (a new detail load or a tag change) the old comments are removed from mData
        // first, so pages never pile up on top of a stale filter.
        if (pageNum == 1 && mCommentData.size > 0) {//先清空，再重新添加
            mData.removeAll(mCommentData)
            mCommentData.clear()
        }
        // A page shorter than PAGE_SIZE ends paging; a full page keeps hasMore true, so the next
        // pull-up may fetch an empty page that then sets it false.
        hasMore = item.v2CommentBaseROList.size >= AppConstants.PAGE_SIZE
        // The review title is added on a page-1 result only while titles holds fewer than four
        // entries.
        if (pageNum == 1 && titles.size < 4) {
            titles.add("评价")
        }
        mCommentData.addAll(item.v2CommentBaseROList)
        mData.addAll(item.v2CommentBaseROList)
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * 获取评论的label标签
     * @param labelColumn
     */
    override fun showLabel(labelColumn: CommentLabelColumn) {
        // With zero good and zero bad comments the review section is dropped completely.
        if (labelColumn.badCommentCount == 0L && labelColumn.goodCommentCount == 0L) {//没有评论
            finishPtrRefresh()
            if (pageNum == 1) {
                mData.remove(commentFirstBean)
                mAdapter!!.notifyDataSetChanged()
            }
            return
        }
        val labelItems = ArrayList<LabelItem>()
        labelItems.clear()
        // The list is always "全部" (-1), then "好评" (-3) if there is any good comment, then "差评"
        // (-4) if there is any bad one, then the server's own labels; for example, good 5 and bad
        // 0 give 全部, 好评(5) and then the server labels.
        labelItems.add(LabelItem("全部", -1L, 0L))
        if (labelColumn.goodCommentCount > 0) {//是否有好评
            labelItems.add(LabelItem("好评", -3L, labelColumn.goodCommentCount))
        }
        if (labelColumn.badCommentCount > 0) {//是否有差评
            labelItems.add(LabelItem("差评", -4L, labelColumn.badCommentCount))
        }
        if (labelColumn.commentBaseLabelROList != null && labelColumn.commentBaseLabelROList.size > 0) {
            labelItems.addAll(labelColumn.commentBaseLabelROList)
        }
        // Selects the first entry, "全部", without reloading comments; the load already started in
        // showMarketItems uses the current mLabelItem.
        mLabelItem = labelItems[0]
        mLabelItem!!.isSelected = true
        commentFirstBean.labelItems = labelItems
        mAdapter!!.notifyDataSetChanged()
    }

    override fun showLabelError(message: String) {

    }

    override fun showImInfo(info: IMInfo?) {
        if (info == null) {
            return
        }
        // The fetched credentials are cached before login, so a later startPrivateChat reads them
        // through getLoginInfoCache.
        val loginInfo = LoginInfo(info.accid, info.token)
        cacheLoginInfo(loginInfo)
        loginIM(loginInfo)
    }

    override fun showServiceCategory(storeServiceCategory: StoreServiceCategory) {
        hasData = true
        mData.add(storeServiceCategory)
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * 缓存本地的IM账号和密码
     */
    private fun cacheLoginInfo(info: LoginInfo) {
        accountCache = IMInfoCache(this)
        accountCache!!.saveImCredentials(info.account, info.token)
    }

    override fun showCustomerServices(list: ArrayList<CustomerServiceInfo>?) {
        if (list != null && list.size > 0) {
            hasData = true
            // Replaces rather than appends the cached agents, so the Gson JSON sent to the list
            // screen matches the latest response.
            customerServiceInfoListCache.clear()
            customerServiceInfoListCache.addAll(list)
            mData.add(StoreCustomerServiceBean(customerServiceInfoListCache))
        }
        mAdapter!!.notifyDataSetChanged()
    }

    override fun showDetailCard(bean: StoreDetailCardBean?) {
        // Cards with no list entries add no row and leave hasData as it is.
        if (bean == null || bean.list == null || bean.list.isEmpty()) {
            return
        }
        hasData = true
        mData.add(bean)
        mAdapter!!.notifyDataSetChanged()

    }

    /**
     * Holds the phone picker dialog so that its item handler can dismiss it.
     */
    private var alertDialog: AlertDialog? = null

    companion object {

        private fun login(context: Context, needLogin: SchemeJumpHelper.NeedLogin) {
            val appModule = ModuleRegistry.getInstance().get("IAppModule") as IAppModule
            // The login outcome reaches needLogin only through LoginCallback's result-code check.
            appModule.ensureLogin(context, LoginCallback(needLogin))
        }

        private class LoginCallback(private val needLogin: SchemeJumpHelper.NeedLogin) : LoginManager.LoginListener {
            override fun LoginResult(resultCode: Int) {
                // Only codes 0 and 1 resume the waiting action; every other code is dropped, so
                // the original tap has no effect.
                if (resultCode == 0 || resultCode == 1) {
                    needLogin.result()
                }
            }
        }
    }
}
