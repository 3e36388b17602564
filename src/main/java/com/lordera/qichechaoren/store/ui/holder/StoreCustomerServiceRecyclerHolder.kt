package com.lordera.qichechaoren.store.ui.holder

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.store.bean.CustomLoadDetailFooter
import com.lordera.qichechaoren.store.store.bean.StoreCustomerServiceBean
import com.lordera.qichechaoren.store.adapter.CustomerServiceAdapter
import com.lordera.qichechaoren.store.store.ui.view.InfoBarview
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.SmoothRefreshLayout

class StoreCustomerServiceRecyclerHolder(parent: ViewGroup, private val mContext: Context, clickListener: View.OnClickListener, refreshingListenerAdapter: RefreshingListenerAdapter) : BaseViewHolder<StoreCustomerServiceBean>(parent, R.layout.store_adapt_customer_service) {
    private val infoBarview = `$`<InfoBarview>(R.id.info_barview)
    private val mRefreshLayout = `$`<SmoothRefreshLayout>(R.id.smoothRefreshLayout_horizontal_refresh)
    private val horizontalRecyclerView = `$`<RecyclerView>(R.id.horizontal_recycler_view)
    private var customerServiceAdapter: CustomerServiceAdapter

    override fun setData(bean: StoreCustomerServiceBean?) {
        super.setData(bean)
        customerServiceAdapter.clear()
        if (bean != null && bean.list != null) {
            val lenght = if (bean.list == null) 0 else bean.list.size
            val list = bean.list
            if (lenght > 5) {
                customerServiceAdapter.addAll(list.subList(0, 5))
            } else {
                customerServiceAdapter.addAll(list)
            }
            mRefreshLayout.setDisableLoadMore(lenght < 5)
        }
    }

    init {
        infoBarview.setRightClickListener(clickListener)
        mRefreshLayout.setFooterView(CustomLoadDetailFooter(context))
        mRefreshLayout.setDisableLoadMore(false)
        mRefreshLayout.setDisableRefresh(true)
        mRefreshLayout.setDisablePerformLoadMore(false)
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setDisableWhenAnotherDirectionMove(true)
        mRefreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshing() {

            }

            override fun onLoadingMore() {
                mRefreshLayout.refreshComplete()
                refreshingListenerAdapter.onLoadingMore()
            }
        })
        mRefreshLayout.setRatioToKeep(1.0f)
        mRefreshLayout.setRatioToRefresh(1.0f)
        mRefreshLayout.setEnableOverScroll(false)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        horizontalRecyclerView.setLayoutManager(linearLayoutManager)
        customerServiceAdapter = CustomerServiceAdapter(context, ArrayList(), clickListener)
        horizontalRecyclerView.setAdapter(customerServiceAdapter)

    }

    companion object
}
