/*
 * Picks a row type for each item in the card list that CardPackageActivity fills. A SuperCardItem
 * becomes a card row. A bare Int in the list is returned as its own view type, which selects a
 * placeholder layout.
 */
package com.lordera.qichechaoren.user.baoyang.dialog

import android.content.Context
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lordera.qichechaoren.user.R
import com.lordera.qichechaoren.user.baoyang.dialog.holder.SimpleViewHolder
import com.lordera.qichechaoren.user.baoyang.dialog.holder.SuperCardViewHolder
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardItem

class CardPackageAdapter(context : Context) : RecyclerArrayAdapter<Any>(context) {

    /**
     * These view type values must match the Int items that callers put into the list to ask for
     * placeholder rows.
     */
    companion object {
        private const val TYPE_DEFAULT = 0;
        private const val TYPE_EMPTY_SUPPER_CARD = 1;
        private const val TYPE_EMPTY_UN_AVAILABLE_CARD = 2;
    }

    /**
     * Builds the holder for the type that getViewType chose. Types 1 and 2 both use
     * SimpleViewHolder and differ only in the layout they pass to it.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            TYPE_DEFAULT -> {
                SuperCardViewHolder(parent)
            }
            TYPE_EMPTY_SUPPER_CARD -> {
                SimpleViewHolder(parent, R.layout.user_coupon_expired_content_2)
            }
            TYPE_EMPTY_UN_AVAILABLE_CARD -> {
                SimpleViewHolder(parent, R.layout.user_coupon_expired_content)
            }
            else -> null
        }
    }

    override fun getViewType(position: Int): Int {
        var item = getItem(position)
        // For example, an Int item of 1 yields TYPE_EMPTY_SUPPER_CARD, which shows the
        // user_coupon_expired_content_2 layout. Any other item falls back to 0, the card row.
        return when(item) {
            is Int -> item
            is SuperCardItem -> TYPE_DEFAULT
            else -> 0
        }
    }
}
