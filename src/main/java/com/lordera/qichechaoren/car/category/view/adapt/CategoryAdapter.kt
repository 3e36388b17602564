/*
 * Chooses a row layout for each item in a mixed list. getViewType gives CarCategory and String
 * items StringViewHolder's type and any other item MultiViewHolder's type. OnCreateViewHolder then
 * builds the holder that matches that type.
 */
package com.lordera.qichechaoren.car.category.view.adapt

import android.content.Context
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory

class CategoryAdapter(context: Context?) : RecyclerArrayAdapter<Any>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            StringViewHolder.getViewType() -> {
                StringViewHolder(parent)
            }
            MultiViewHolder.getViewType() -> {
                MultiViewHolder(parent)
            }
            else -> {
                // Any view type it does not know falls back to the plain string row instead of
                // failing.
                StringViewHolder(parent)
            }
        }
    }

    override fun getViewType(position: Int): Int {
        return if (getItem(position) is CarCategory || getItem(position) is String) {
            StringViewHolder.getViewType()
        } else {
            MultiViewHolder.getViewType()
        }
    }
}
