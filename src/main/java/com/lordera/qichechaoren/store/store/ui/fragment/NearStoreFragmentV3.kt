/*
 * Shows nearby stores in a pull-to-refresh RecyclerView, and swaps in a web page when an
 * unfiltered load returns no stores. onViewCreated builds the views, creates the model, asks for a
 * fresh location and loads the list. The model's callback copies its storeData into mStoreData,
 * and updateStoreList then sets which view is visible and fills the adapter through appendStores.
 * A RefreshStoreEvent from EventBus or a pull gesture repeats the load. initViews must run before
 * any load, because the load path uses the lateinit mAdapter and mStoreListModel.
 */
package com.lordera.qichechaoren.store.store.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evvatro.map.LocationHelper
import com.lordera.qichechaoren.framework.base.BaseFragment
import com.lordera.qichechaoren.framework.tags.AppConstants
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListData
import com.lordera.qichechaoren.framework.event.RefreshStoreEvent
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.shop.model.StoreListModel
import com.lordera.qichechaoren.store.shop.model.StoreListModelImpl
import com.lordera.qichechaoren.store.adapter.NearStoreAdapter
import com.lordera.qichechaoren.store.shop.ui.popup.GoodTypeAdapter
import de.greenrobot.event.EventBus
import com.evvatro.ptr.handler.PtrDefaultHandler
import com.evvatro.ptr.PtrFrameLayout

class NearStoreFragmentV3: BaseFragment() {

    /**
     * Returned by getFragmentName.
     */
    private val mTag: String = "MeV3Fragment"
    private var goodTypes: MutableList<CommentGoodTypeNew> = mutableListOf()
    private var storeList: MutableList<NewStoreListBean> = mutableListOf()
    private lateinit var mAdapter: NearStoreAdapter
    private var storeListAdapter: GoodTypeAdapter? = null
    /**
     * Replaced whole by each load callback; it starts as an empty object so that nothing reads
     * null before the first callback.
     */
    private var mStoreData: NewStoreListData = NewStoreListData()
    /**
     * Value 1 makes updateStoreList treat the result as a first page and replace storeList; any
     * other value appends to it. Only the pull handler sets it, and only to 1.
     */
    private var pageMode: Int = 1
    private lateinit var mStoreListModel: StoreListModel

    companion object factory {
        fun create(): Fragment {
            return NearStoreFragmentV3()
        }
    }




    /**
     * Empty means no category is chosen. loadAllStores resets it, and updateStoreList uses its
     * emptiness to choose between the web page and the list.
     */
    private var categoryId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.store_fragment_near_store_v3, container, false)
    }

    override fun httpGetData() {
    }

    override fun getFragmentName(): String {
        return mTag
    }

    /**
     * The isRegistered check stops a second registration if this runs again for the same instance;
     * onDestroy unregisters.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus calls this by its onEvent name. The view check keeps loadAllStores, which uses
     * view!!, from throwing when there is no view.
     */
    fun onEvent(event: RefreshStoreEvent) {
        requestLocation()
        if (view != null) {
            loadAllStores()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Assigned after initViews so that mAdapter already exists, and before loadAllStores,
        // which needs the model.
        mStoreListModel = StoreListModelImpl(tag)
        requestLocation()
        loadAllStores()
    }

    /**
     * Always loads the unfiltered list, so it resets both the label and categoryId first. The
     * callback goes on to updateStoreList, which also dereferences view!!.
     */
    private fun loadAllStores() {

        val categoryCodeName = view!!.findViewById<TextView>(R.id.categoryCodeName)
        //加载全部项目
        categoryCodeName.text = "全部项目"
        categoryId = ""
        mStoreListModel.loadStoreList("", Runnable {
            mStoreData = mStoreListModel.storeData
            updateStoreList()
        })
    }

    /**
     * Passes a null listener, so this class does not handle the location result.
     */
    private fun requestLocation() {
        //主动定位
        LocationHelper.getInstance(activity)
                .requestLocationNow(null)
    }


    /**
     * Builds a GoodTypeAdapter over goodTypes with a click handler that does nothing.
     */
    private fun initStoreAdapter() {
        storeListAdapter = GoodTypeAdapter(activity!!, goodTypes, object : GoodTypeAdapter.OnItemClickListener {
            override fun onItemClick(id: String?) {

            }


        })
    }

    /**
     * Worked case: on a first page with an empty result and an empty categoryId, the web view is
     * shown, the list is hidden, and the adapter holds only entry -1. With 5 stores returned, the
     * list is shown, storeList is cleared, and appendStores shows the 5.
     */
    private fun updateStoreList() {

        if (pageMode == 1) {
            if (mStoreData.resultList == null || mStoreData.resultList.isEmpty()) {
                // 没有门店且未选择项目时展示网页
                if (TextUtils.isEmpty(categoryId)) {
                    view!!.findViewById<WebView>(R.id.storeWeb).visibility = View.VISIBLE
                    view!!.findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).visibility = View.GONE
                } else {
                    view!!.findViewById<WebView>(R.id.storeWeb).visibility = View.GONE
                    view!!.findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).visibility = View.VISIBLE
                }
                mAdapter.clear()
                storeList.clear()
                mAdapter.add(-1)
            } else {
                view!!.findViewById<WebView>(R.id.storeWeb).visibility = View.GONE
                view!!.findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).visibility = View.VISIBLE
                storeList.clear()
                appendStores()
            }
        } else {
            if (!mStoreData.getResultList().isEmpty()) {
                appendStores()
            }
        }
        // Both completion calls run on every path, so the refresh and load indicators stop even
        // when nothing was added.
        view!!.findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).refreshComplete()
        view!!.findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).loadComplete()
    }


    private fun initViews() {

        // Gives top_hint full width and a height equal to the status bar.
        var img_lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(context))

        view!!.findViewById<View>(R.id.top_hint).layoutParams = img_lp

        view!!.findViewById<LinearLayout>(R.id.menu).setOnClickListener {
            requestLocation()
        }

        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(context)
        mAdapter = NearStoreAdapter(context)
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        // A pull-down is allowed only when the content can be pulled down at its current scroll
        // position. Starting a refresh sets pageMode to 1, so the next update replaces the list
        // instead of appending.
        view!!.findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).setPtrHandler(object : PtrDefaultHandler() {
            override fun checkCanDoDownRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                pageMode = 1
                loadAllStores()

            }


        })

        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Settings are applied before loadUrl so that the first page load already uses them.
        val settings: WebSettings = view!!.findViewById<WebView>(R.id.storeWeb).settings
        settings.allowFileAccess = true
        settings.javaScriptEnabled = true
        //支持viewport属性
        settings.useWideViewPort = true
        //将图片调整到合适的大小
        settings.loadWithOverviewMode = true
        // 页面支持缩放
        settings.builtInZoomControls = true
        settings.domStorageEnabled = true
        //不使用缓存
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.defaultTextEncodingName = "UTF-8"
        // 缩放按钮
        settings.displayZoomControls = false

        view!!.findViewById<WebView>(R.id.storeWeb).loadUrl("https://sale.shop.example/aladdin/5c4534b06022e0668d0a8bb5/4225.shtml")
        // With a plain WebViewClient set, links open inside this WebView rather than being handed
        // to another app.
        view!!.findViewById<WebView>(R.id.storeWeb).webViewClient = WebViewClient()
    }


    /**
     * storeList builds up across calls unless updateStoreList cleared it first. The adapter is
     * emptied and refilled from the whole of storeList each time, so shown entries always match
     * storeList.
     */
    private fun appendStores() {
        storeList.addAll(mStoreData.resultList)
        mAdapter.clear()
        mAdapter.addAll(storeList)
        // A page shorter than AppConstants.PAGE_SIZE is the last one, so entry 1 is added after the
        // stores.
        if (mStoreData.resultList == null
                || mStoreData.resultList.isEmpty()
                || mStoreData.resultList.size < AppConstants.PAGE_SIZE) {
            mAdapter.add(1)
        }
    }


}
