/*
 * Shows every item with the same StoreDetailServiceItemHolder, without choosing a view type, and
 * each holder gets the one NewStoreDetailBean passed to the constructor.
 */
package com.lordera.qichechaoren.store.adapter

import android.content.Context
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.store.ui.holder.StoreDetailServiceItemHolder

class StoreDetailMarketAdapter(context: Context?, private val storeDetail: NewStoreDetailBean) : RecyclerArrayAdapter<Any>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return StoreDetailServiceItemHolder(parent, storeDetail)
    }

}
