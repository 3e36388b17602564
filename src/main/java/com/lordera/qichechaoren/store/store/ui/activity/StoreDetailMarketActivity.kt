/*
 * Shows a store's mall as swipeable pages of StoreDetailMarketFragment, one page per product
 * group. onCreate inflates the layout, attaches an initially empty pager adapter backed by
 * mFragments and mTitles, then requests the store's market groups. With groups returned, an
 * all-goods page plus one page per group is added and titled in tabLayout. On failure, a null
 * result or an empty list, the tabs are hidden and only the all-goods page is shown. The storeId
 * is read from the intent extras, which must be present.
 */
package com.lordera.qichechaoren.store.store.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.google.gson.Gson
import com.lordera.qichechaoren.framework.base.ActivityBase
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.util.LogUtils
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketGroupListBean
import com.lordera.qichechaoren.store.remote.StoreDetailApiImpl
import com.lordera.qichechaoren.store.remote.StoreDetailApi
import com.lordera.qichechaoren.store.store.ui.fragment.StoreDetailMarketFragment
import com.lordera.qichechaoren.store.adapter.StoreDetailPagerAdapter
import kotlinx.android.synthetic.main.store_activity_detail_market.*

class StoreDetailMarketActivity : ActivityBase() {

    // The adapter holds these same lists, so pages are added by appending here and then calling
    // notifyDataSetChanged.
    private val mFragments = ArrayList<Fragment>()
    private val mTitles = ArrayList<String>()
    private lateinit var tabAdapter: StoreDetailPagerAdapter
    private var model: StoreDetailApi? = null

    companion object

    private fun getMarketTabs() {

        val storeId = intent.extras!!.getString("storeId")

        model = StoreDetailApiImpl("StoreDetailMarketActivity")
        model!!.queryMarketGroups(storeId, object : TwlCallback<List<StoreDetailMarketGroupListBean>> {

            // A response with null info counts as a failure and falls back to tabFail, like
            // onFailed.
            override fun onSuccess(result: TwlResponse<List<StoreDetailMarketGroupListBean>>?) {
                if (result != null && result.info != null) {
                    LogUtils.debug("StoreDetailMarketActivity", "getStoreMarketGroup success  " + Gson().toJson(result))
                    initMarketTabs(result.info)
                } else {
                    tabFail()
                }

            }

            override fun onFailed(result: String) {
                LogUtils.debug("StoreDetailMarketActivity", "getStoreMarketGroup fail  $result")
                tabFail()
            }
        })
    }

    private fun initUIView() {
        setTitle("门店商城")
        toolbar_cutline.visibility = View.GONE
        //tab
        tabAdapter = StoreDetailPagerAdapter(supportFragmentManager, mFragments, mTitles)

        // The pager starts with no pages; they appear only after the group request returns.
        fragmentPager!!.adapter = tabAdapter

    }

    private fun initMarketTabs(data: List<StoreDetailMarketGroupListBean>?) {
        val storeId = intent.extras!!.getString("storeId")
        if (data == null || data.isEmpty()) {
            tabFail()
        } else {
            tabLayout.visibility = View.VISIBLE
            // The first page passes an empty group id as the all-goods tab, so three groups give
            // four pages, with all-goods at index 0.
            mFragments.add(StoreDetailMarketFragment.Factory.newInstance(storeId, ""))
            mTitles.add("全部商品")
            for (item in data) {
                val groupId = item.groupId
                //添加tab
                val mFragment = StoreDetailMarketFragment.Factory.newInstance(storeId, groupId)
                mFragments.add(mFragment)
                mTitles.add(item.groupName)
            }
            tabLayout.setViewPager(fragmentPager, mTitles.toTypedArray())
            tabAdapter.notifyDataSetChanged()
        }
        // This also runs after tabFail, giving a limit of 1; otherwise every page is kept alive.
        fragmentPager!!.offscreenPageLimit = mFragments.size
        fragmentPager!!.currentItem = 0
    }

    private fun tabFail() {
        tabLayout.visibility = View.GONE
        val storeId = intent.extras!!.getString("storeId")
        // No title is added here, since the tab strip is hidden.
        mFragments.add(StoreDetailMarketFragment.Factory.newInstance(storeId, ""))
        tabAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.store_activity_detail_market, container)
        initUIView()
        // initUIView must come first because the callbacks use the lateinit tabAdapter.
        getMarketTabs()
    }


}
