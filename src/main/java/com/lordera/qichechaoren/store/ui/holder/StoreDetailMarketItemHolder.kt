/*
 * Fills one goods cell: image, first promotion tag, sale and market prices, sold-out overlay and
 * appointment label. The init block does the work that does not depend on data: strike-through
 * styling, a square image size from screen width and a single click listener. setData stores the
 * bound bean in rootView.tag as its last step, and the listener reads that tag at tap time to open
 * the goods detail through the "IGoodsModule" registry entry.
 */
package com.lordera.qichechaoren.store.ui.holder

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.ext.load
import com.lordera.qichechaoren.framework.entity.IntentInfo
import com.lordera.qichechaoren.framework.module.store.StoreModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.util.PriceFormatter
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean

class StoreDetailMarketItemHolder(parent: ViewGroup) : BaseViewHolder<StoreDetailMarketListBean>(parent, R.layout.store_adapter_detail_market_item_holder) {
    private val redBagLayout: LinearLayout = itemView.findViewById(R.id.regbagLayout)
    private val appointmentView: View = itemView.findViewById(R.id.tv_goods_appoinment)
    private val goodsImage: ImageView = itemView.findViewById(R.id.iv_goods_img)
    private val saleOutView: View = itemView.findViewById(R.id.v_goods_sale_out)
    private val nameView: TextView = itemView.findViewById(R.id.tv_goods_name)
    private val salePriceView: TextView = itemView.findViewById(R.id.tv_goods_sale_price)
    private val marketPriceView: TextView = itemView.findViewById(R.id.tv_goods_price)
    private val rootView: View = itemView.findViewById(R.id.root)

    init {
        marketPriceView.paint.isAntiAlias = true
        // Styled once here because the view is reused and only its text and visibility change per
        // bind.
        marketPriceView.paint.flags = marketPriceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // Created once for all binds; it reads the bean from the tag, so it always acts on the
        // most recent non-null binding.
        rootView.setOnClickListener { v ->
            val moduleClickImpl = ModuleRegistry.getInstance().get("IGoodsModule") as StoreModule
            // The tag is set only at the end of setData for a non-null bean.
            val bean = v.tag as StoreDetailMarketListBean
            moduleClickImpl.openStoreGoodsDetail(context, bean.itemId.toLong(), IntentInfo("store"))
        }

        // square image: half of the screen width minus the paddings
        val width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 40f)) / 2
        // Width equals height for a square; e.g. 1080px at density 3 gives (1080 − 120) / 2 =
        // 480px.
        val params = RelativeLayout.LayoutParams(width, width)
        // RelativeLayout.LayoutParams fit v_goods_img only if its parent is a RelativeLayout.
        val goodsImg = itemView.findViewById<View>(R.id.v_goods_img)
        goodsImg.layoutParams = params
    }

    override fun setData(bean: StoreDetailMarketListBean?) {
        super.setData(bean)
        if (bean == null) {
            // A null bean leaves whatever the previous binding displayed.
            return
        }

        if (null != bean.itemImageRo) {
            goodsImage.load(bean.itemImageRo.picUrl)
        } else {
            // With no image object the drawable is cleared so a recycled picture does not remain,
            // and the default icon is set as background.
            goodsImage.setImageDrawable(null)
            goodsImage.setBackgroundResource(R.drawable.store_goods_default_icon)
        }

        if (bean.promotionTagRoList == null || bean.promotionTagRoList.isEmpty()) {
            redBagLayout.visibility = View.GONE
        } else {
            redBagLayout.visibility = View.VISIBLE
            // Cleared first because the holder is recycled and tags would otherwise pile up.
            redBagLayout.removeAllViews()
            // only the first promotion tag is shown
            val iterator = bean.promotionTagRoList.iterator()
            // A single hasNext check means at most one tag view is added.
            if (iterator.hasNext()) {
                val taglistbean = iterator.next()
                val redbagItemView = View.inflate(context, R.layout.goods_view_layout_redbag_item, null)
                val textView = redbagItemView.findViewById<TextView>(R.id.text)
                textView.text = taglistbean.tagName
                redBagLayout.addView(redbagItemView)
            }
        }

        nameView.text = bean.itemName
        // A sale price of zero or less clears this text.
        if (bean.salePrice > 0) {
            salePriceView.text = PriceFormatter.formatPrice(bean.salePrice)
        } else {
            salePriceView.text = ""
        }
        marketPriceView.visibility = if (bean.showMarket()) View.VISIBLE else View.GONE
        // With a market price of 0 or less the text from an earlier binding stays; whether it
        // shows is decided separately by showMarket().
        if (bean.marketPrice > 0) {
            marketPriceView.text = PriceFormatter.formatPrice(bean.marketPrice)
        }

        // Only a stock of exactly 0 shows the sold-out overlay.
        if (bean.itemStorage == 0) {
            saleOutView.visibility = View.VISIBLE
        } else {
            saleOutView.visibility = View.GONE
        }

        appointmentView.visibility = if (bean.isNeedAppointment) View.VISIBLE else View.GONE
        // Must run last, after all fields are shown, since the click listener reads this tag.
        rootView.tag = bean
    }
}
