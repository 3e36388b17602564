/*
 * Lists StoreDetailMarketListBean items, each through a StoreDetailMarketItemHolder whatever the
 * view type, and keeps no state beyond the library's item list.
 */
package com.lordera.qichechaoren.store.adapter

import android.content.Context
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean
import com.lordera.qichechaoren.store.ui.holder.StoreDetailMarketItemHolder

class StoreDetailMarketListAdapter(context: Context) : RecyclerArrayAdapter<StoreDetailMarketListBean>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return StoreDetailMarketItemHolder(parent)
    }
}
