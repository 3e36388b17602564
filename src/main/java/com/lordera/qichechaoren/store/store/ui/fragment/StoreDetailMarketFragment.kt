/*
 * Shows a store's market items in a two-column staggered grid with pull-down refresh and pull-up
 * paging, passing all loading to a presenter. Pull gestures and visibility changes call
 * loadMarketList, and the presenter answers through showMarketList and refreshMarket. onCreate
 * must build the host and presenter before onCreateView, since initData and the adapter setup use
 * both. The flags needRefresh, loadDataInCreate and canLoadMore decide when a first load runs and
 * whether a pull-up is allowed.
 */
package com.lordera.qichechaoren.store.store.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvatro.ptr.PtrFrameLayout
import com.evvatro.ptr.handler.PtrHandler
import com.evvatro.ptr.handler.PtrDefaultHandler
import com.lordera.qichechaoren.framework.base.mvp.FragmentHost
import com.lordera.qichechaoren.framework.base.mvp.PageHost
import com.lordera.qichechaoren.framework.tags.AppConstants
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean
import com.lordera.qichechaoren.store.detail.presenter.StoreMarketPresenter
import com.lordera.qichechaoren.store.detail.presenter.StoreMarketPresenterImpl
import com.lordera.qichechaoren.store.adapter.StoreDetailMarketListAdapter
import com.lordera.qichechaoren.store.store.ui.view.StoreMarketView

class StoreDetailMarketFragment : Fragment(), PtrHandler, StoreMarketView {

    /**
     * Host that context, bundle, activity, toasts and tag are read from; it is created in
     * onCreate, so those calls throw if made earlier.
     */
    private var base: PageHost? = null

    private lateinit var marketList: RecyclerView
    private var adapter: StoreDetailMarketListAdapter? = null
    /**
     * Set when the page becomes visible before its views exist, so that initData starts the first
     * load instead.
     */
    private var loadDataInCreate: Boolean = false
    private var pullRefreshView: PtrFrameLayout? = null

    private var presenter: StoreMarketPresenter? = null

    /**
     * Stays false until a page arrives, so pull-up loading is blocked before the first result.
     */
    private var canLoadMore: Boolean = false
    private var noMoreView: View? = null
    /**
     * Cleared by the first showMarketList call, so later visibility changes do not reload the
     * list.
     */
    private var needRefresh = true

    override fun finish2() {
        base!!.finish2()
    }

    fun getActivityCompat(): Activity {
        return base!!.activity
    }

    override fun checkCanDoDownRefresh(ptrFrameLayout: PtrFrameLayout, view: View, headerView: View): Boolean {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, headerView)
    }

    override fun checkCanDoUpLoad(ptrFrameLayout: PtrFrameLayout, view: View, headerView: View): Boolean {
        // Pull-up works only when the content is at its bottom and the last page was full.
        return PtrDefaultHandler.checkContentCanBePulledUp(ptrFrameLayout, view, headerView) && canLoadMore
    }

    override fun getBundle(): Bundle {
        return base!!.bundle
    }

    override fun refreshMarket() {
        // Ends both the refresh and the load-more indicator, whichever one was started.
        pullRefreshView!!.refreshComplete()
        pullRefreshView!!.loadComplete()
    }

    override fun getContext(): Context? {
        return base!!.context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        base = FragmentHost(this, "StoreDetailMarketFragment")
        // Built here rather than in onCreateView because initData calls presenter.init right after
        // the views are set up.
        presenter = StoreMarketPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = initView(inflater, container)
        initData()
        return view
    }

    internal fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = inflater.inflate(R.layout.store_fragment_detail_market, container, false)
        marketList = rootView.findViewById<View>(R.id.market_list) as RecyclerView
        noMoreView = rootView.findViewById(R.id.noMore)
        marketList.isNestedScrollingEnabled = false
        marketList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        pullRefreshView = rootView.findViewById<View>(R.id.mPullRefreshView) as PtrFrameLayout?
        pullRefreshView!!.setPtrHandler(this)
        // context goes through the overridden getContext, which reads base, so onCreate must
        // already have run.
        adapter = StoreDetailMarketListAdapter(context!!)
        marketList.adapter = adapter
        return rootView
    }

    override fun onDestroyView() {
        // The presenter's bindNetwork is called before the view hierarchy is torn down.
        presenter!!.bindNetwork()
        super.onDestroyView()
    }

    override fun onLoadBegin(ptrFrameLayout: PtrFrameLayout) {
        // Pull-up passes false and refresh passes true; the presenter decides which page each one
        // requests.
        presenter!!.loadMarketList(false)
    }

    override fun onRefreshBegin(ptrFrameLayout: PtrFrameLayout) {
        presenter!!.loadMarketList(true)
    }

    fun autoRefresh() {
        presenter!!.loadMarketList(true)
    }

    internal fun initData() {
        presenter!!.init()
        if (loadDataInCreate) {
            autoRefresh()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before onCreateView; a null pullRefreshView means the views are
        // missing, so the load is deferred.
        if (isVisibleToUser && needRefresh) {
            if (pullRefreshView != null) {
                autoRefresh()
            } else {
                loadDataInCreate = true
            }
        }
    }

    override fun showMarketList(pageNum: Int, items: List<StoreDetailMarketListBean>?) {
        // A null result counts as an empty page.
        val list = items ?: emptyList()
        needRefresh = false
        // A full page means more items may follow
        canLoadMore = list.size > AppConstants.PAGE_SIZE - 1
        if (!canLoadMore) {
            noMoreView!!.visibility = View.VISIBLE
        } else {
            noMoreView!!.visibility = View.GONE
        }
        if (!list.isEmpty()) {
            // Page 1 replaces the current items, and later pages are appended.
            if (pageNum == 1) {
                adapter!!.clear()
            }
            marketList.visibility = View.VISIBLE
            adapter!!.addAll(list)
        } else if (pageNum == 1) {
            marketList.visibility = View.GONE
        }
    }

    override fun showToast(msg: String, vararg params: Any) {
        base!!.showToast(msg, *params)
    }

    override fun showToast(resId: Int, vararg params: Any) {
        base!!.showToast(resId, *params)
    }

    fun getPageTag(): String {
        return base!!.tag
    }

    companion object Factory {
        /**
         * Both ids go into the fragment arguments under the keys groupId and storeId.
         */
        fun newInstance(storeId: String, groupId: String): StoreDetailMarketFragment {
            val fragment = StoreDetailMarketFragment()
            val bundle = Bundle()
            bundle.putString("groupId", groupId)
            bundle.putString("storeId", storeId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
