/*
 * Maps a mixed list of store-detail rows to view holders. getViewType picks a type code from each
 * item's class, or uses an Int item directly as the code, and OnCreateViewHolder builds the
 * matching holder for that code. Several holders need state that the adapter keeps between calls.
 * The store detail is captured when its own row is typed, the reservation row needs the two
 * listeners from setClickListener, and comment rows receive the keyword from setKeyWordk.
 */
package com.lordera.qichechaoren.store.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.store.store.bean.NewStoreCommentFirstBean
import com.lordera.qichechaoren.store.store.bean.StoreCustomerServiceBean
import com.lordera.qichechaoren.store.store.bean.StoreDetailCardBean
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketHolderBean
import com.lordera.qichechaoren.store.store.bean.StoreServiceCategory
import com.lordera.qichechaoren.store.ui.holder.CommentItemHolder
import com.lordera.qichechaoren.store.ui.holder.CommentTitleHolder
import com.lordera.qichechaoren.store.ui.holder.StoreCustomerServiceRecyclerHolder
import com.lordera.qichechaoren.store.ui.holder.StoreDetailCardSaleHolder
import com.lordera.qichechaoren.store.ui.holder.StoreDetailMarketHolder
import com.lordera.qichechaoren.store.ui.holder.StoreDetailServiceNewHolder
import com.lordera.qichechaoren.store.ui.holder.StoreEmptyHolder
import com.lordera.qichechaoren.store.ui.holder.StoreInfoHolder
import com.lordera.qichechaoren.store.ui.holder.StorePromiseCouponHolder
import com.lordera.qichechaoren.store.ui.holder.StorePromiseItemHolder
import me.dkzwm.widget.srl.RefreshingListenerAdapter

class StoreDetailAdapter(context: Context, data: List<Any>) : RecyclerArrayAdapter<Any>(context, data) {

    /**
     * Both listeners are passed with !! to the reservation holder, so setClickListener must run
     * before a StoreCustomerServiceBean row is created.
     */
    private var clickListener: View.OnClickListener? = null
    private var refreshingListener: RefreshingListenerAdapter? = null
    private var keyWord: String? = null
    /**
     * Set only inside getViewType when a NewStoreDetailBean row is typed. The package service,
     * card and promise holders read it with !!, so that row has to be typed before any of them is
     * created.
     */
    private var storeDetail: NewStoreDetailBean? = null

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return if (viewType == TYPE_STORE_INFO) {//门店信息
            StoreInfoHolder(parent)
        } else if (viewType == TYPE_TITTLE) {//门店评论标题
            CommentTitleHolder(parent)
        } else if (viewType == TYPE_PACKAGE_SERVICE) {//门店套餐类型
            StoreDetailServiceNewHolder(parent, storeDetail!!)
        } else if (viewType == TYPE_MARKET_LIST) {//门店活动
            StoreDetailMarketHolder(parent)
        } else if (viewType == TYPE_RESERVATION) {//预约电话
            StoreCustomerServiceRecyclerHolder(parent, context, clickListener!!, refreshingListener!!)
        } else if (viewType == TYPE_CARD) {//门店卡片
            StoreDetailCardSaleHolder(parent, context, storeDetail!!)
        } else {
            // Reached only for codes that come from Int items or from the default 2, since every
            // class-based code is matched above. For example, an Int item -1 gives an empty
            // holder, 9 a promise item holder and 10 a promise coupon holder.
            if (viewType == TYPE_EMPTY) {
                 StoreEmptyHolder(parent)
            }else{
                if (viewType == TYPE_STORE_PROMISE_NOT_WORD) {
                     StorePromiseItemHolder(parent, storeDetail!!)
                } else if (viewType == TYPE_STORE_PROMISE_WORD) {
                     StorePromiseCouponHolder(parent, storeDetail!!)
                } else {
                    // Covers 2 and every other unmatched code, so an Int item with an unknown
                    // value also shows as a comment item.
                    CommentItemHolder(parent, keyWord)
                }
            }
        }
    }

    fun setClickListener(clickListener: View.OnClickListener, refreshingListenerAdapter: RefreshingListenerAdapter) {
        this.refreshingListener = refreshingListenerAdapter
        this.clickListener = clickListener
    }

    override fun getViewType(position: Int): Int {
        val item = getItem(position)
        if (item is NewStoreDetailBean) {//门店信息
            // Remembers the store detail for holders created later that need it.
            storeDetail = item
            return TYPE_STORE_INFO
        } else if (item is NewStoreCommentFirstBean) {//商品评论标题
            return TYPE_TITTLE
        } else if (item is StoreServiceCategory) {//门店套餐类型
            return TYPE_PACKAGE_SERVICE
        } else if (item is StoreDetailMarketHolderBean) {//门店活动
            return TYPE_MARKET_LIST
        } else if (item is StoreCustomerServiceBean) {//预约电话
            return TYPE_RESERVATION
        } else if (item is StoreDetailCardBean) {//门店卡片
            return TYPE_CARD
        } else if (item is Int) {//数据本身即类型
            return item
        }
        //评论条目
        return 2
    }

    fun setKeyWordk(keyWordk: String) {
        this.keyWord = keyWordk
    }

    /**
     * The codes stay distinct from each other and from 2, which getViewType returns for comment
     * items even though 2 has no constant here.
     */
    companion object {
        val TYPE_RESERVATION = 6
        val TYPE_STORE_PROMISE_NOT_WORD = 9
        val TYPE_STORE_PROMISE_WORD = 10
        val TYPE_CARD = 7
        val TYPE_TITTLE = 3
        val TYPE_PACKAGE_SERVICE = 8
        val TYPE_STORE_INFO = 1
        val TYPE_MARKET_LIST = 5
        val TYPE_EMPTY = -1
    }
}
