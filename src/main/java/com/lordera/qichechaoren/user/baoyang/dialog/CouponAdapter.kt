/*
 * Picks a row type for each item in a coupon list. A UserCoupon.UserCouponItem becomes a
 * CouponViewHolder row. Placeholder rows are requested by putting their Int view type into the
 * list itself.
 */
package com.lordera.qichechaoren.user.baoyang.dialog

import android.content.Context
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lordera.qichechaoren.user.R
import com.lordera.qichechaoren.user.baoyang.dialog.holder.CouponViewHolder
import com.lordera.qichechaoren.user.baoyang.dialog.holder.SimpleViewHolder
import com.lordera.qichechaoren.user.me.entity.UserCoupon

class CouponAdapter(context : Context) : RecyclerArrayAdapter<Any>(context) {

    companion object {
        private const val TYPE_DEFAULT = 0;
        private const val TYPE_EMPTY_AVAILABLE_COUPON = 1;
        private const val TYPE_EMPTY_UN_AVAILABLE_COUPON = 2;
    }

    /**
     * The two placeholder types share SimpleViewHolder and differ only in layout. For example, an
     * Int item of 2 shows user_coupon_expired_content.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            TYPE_DEFAULT -> {
                CouponViewHolder(parent)
            }
            TYPE_EMPTY_AVAILABLE_COUPON -> {
                SimpleViewHolder(parent, R.layout.user_coupon_expired_content_1)
            }
            TYPE_EMPTY_UN_AVAILABLE_COUPON -> {
                SimpleViewHolder(parent, R.layout.user_coupon_expired_content)
            }
            else -> null
        }
    }

    override fun getViewType(position: Int): Int {
        var item = getItem(position)
        // Any item that is neither an Int nor a coupon falls back to TYPE_EMPTY_AVAILABLE_COUPON,
        // the user_coupon_expired_content_1 placeholder, rather than to the coupon row.
        return when(item) {
            is Int -> item
            is UserCoupon.UserCouponItem -> TYPE_DEFAULT
            else -> TYPE_EMPTY_AVAILABLE_COUPON
        }
    }


}
