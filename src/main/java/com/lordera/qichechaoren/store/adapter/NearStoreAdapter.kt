/*
 * Adapts a mixed list to three row layouts: store entries, a footer and a no-data placeholder.
 * getViewType derives each row's type from its item, and OnCreateViewHolder turns that type into a
 * holder, so both must agree on the constants.
 */
package com.lordera.qichechaoren.store.adapter

import android.content.Context
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lordera.qichechaoren.framework.adapter.FootViewHolder
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean
import com.lordera.qichechaoren.store.ui.holder.NearStoreItemViewHolder
import com.lordera.qichechaoren.store.ui.holder.NoDataHolder

class NearStoreAdapter(context: Context?): RecyclerArrayAdapter<Any>(context){

    companion object {
        const val VIEW_TYPE_STORE_ITEM = 0
        const val VIEW_TYPE_FOOT = 1
        const val VIEW_TYPE_NO_DATA = -1
    }

    override fun getViewType(position: Int): Int {
        // An Int item is used as its own view type, so adding 1 gives a footer row and -1 a
        // no-data row; a NewStoreListBean or any other item is drawn as a store.
        return when (val item = getItem(position)){
            is Int -> {
                item
            }
            is NewStoreListBean -> {
                VIEW_TYPE_STORE_ITEM
            }
            else -> VIEW_TYPE_STORE_ITEM
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return when(viewType){
            VIEW_TYPE_NO_DATA -> {
                NoDataHolder(parent)
            }
            VIEW_TYPE_FOOT -> {
                FootViewHolder(parent)
            }
            else -> {
                NearStoreItemViewHolder(parent)
            }
        }
    }

}
