/*
 * Binds a StoreDetailMarketHolderBean into a card made of a header bar and up to three goods rows.
 * A null bean hides the whole card; otherwise the header opens the store list for bean.storeId.
 * Each row is inflated into the dataView LinearLayout and looks up the "IGoodsModule" entry in
 * ModuleRegistry when tapped to open that item's detail page.
 */
package com.lordera.qichechaoren.store.ui.holder

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.base.jump.RouteHelper
import com.lordera.qichechaoren.framework.ext.load
import com.lordera.qichechaoren.framework.entity.IntentInfo
import com.lordera.qichechaoren.framework.module.store.StoreModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.util.PriceFormatter
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketHolderBean

class StoreDetailMarketHolder(parent: ViewGroup) : BaseViewHolder<StoreDetailMarketHolderBean>(parent, R.layout.store_adapter_detail_market) {
    private val infoBarView: View = itemView.findViewById(R.id.info_barview)
    private val dataView: LinearLayout = itemView.findViewById(R.id.data)
    private val rootView: View = itemView.findViewById(R.id.v_root)

    init {
        // Header height is (screen width − 15dp) × 150 / 1077 in integer pixels, multiplied before
        // dividing so nothing is truncated early; e.g. 1080px at density 3 gives (1080 − 45) × 150
        // / 1077 = 144.
        val width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 15f)) * 150 / 1077

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width)
        // Left 15dp, top 10dp, no right margin, bottom 5dp.
        params.setMargins(ScreenUtils.dp2px(context, 15f), ScreenUtils.dp2px(context, 10f), 0, ScreenUtils.dp2px(context, 5f))
        infoBarView.layoutParams = params
    }

    override fun setData(bean: StoreDetailMarketHolderBean?) {
        super.setData(bean)
        if (bean == null) {
            // Rows from an earlier binding stay in dataView but are hidden along with the root.
            rootView.visibility = View.GONE
            return
        } else {
            rootView.visibility = View.VISIBLE
        }

        infoBarView.setOnClickListener { RouteHelper.openStoreList(context, bean.storeId) }

        // The holder is recycled, so old rows must be dropped or each bind would append more.
        dataView.removeAllViews()

        bean.listBeans?.let {
            // at most three goods are shown
            for (i in it.indices) {
                // The loop still visits every index, but only indices 0–2 build a row.
                if (i < 3) {
                    val listBean = it[i]
                    // Inflated with no parent, so the row's size and margins are set explicitly
                    // below.
                    val view = View.inflate(context, R.layout.store_super_goods_item, null)
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 100f))
                    params.setMargins(ScreenUtils.dp2px(context, 15f), ScreenUtils.dp2px(context, 5f), ScreenUtils.dp2px(context, 15f), ScreenUtils.dp2px(context, 5f))
                    view.layoutParams = params
                    view.setOnClickListener {
                        // The registry entry must be a StoreModule at tap time, or the cast
                        // throws.
                        val moduleClickImpl = ModuleRegistry.getInstance().get("IGoodsModule") as StoreModule
                        // listBean is captured per row, so each row opens its own item.
                        moduleClickImpl.openStoreGoodsDetail(context, listBean.itemId.toLong(), IntentInfo("store"))
                    }

                    val logoImg = view.findViewById<ImageView>(R.id.img)
                    // Any exception while loading is swallowed so the rest of the row is still
                    // filled.
                    try {
                        logoImg.load(listBean.itemImageRo.imageMedium)
                    } catch (e: Exception) {
                    }

                    val tvTitle = view.findViewById<TextView>(R.id.tv_title)
                    tvTitle.text = listBean.itemName

                    val price = view.findViewById<TextView>(R.id.price)
                    price.text = PriceFormatter.formatItemPrice(listBean.salePrice)

                    val marketView = view.findViewById<TextView>(R.id.priceHint)
                    // Struck-through market price appears only when it is above the sale price,
                    // e.g. market 100 and sale 80; equal prices hide it.
                    if (listBean.marketPrice > listBean.salePrice) {
                        marketView.visibility = View.VISIBLE
                        marketView.text = PriceFormatter.formatPrice(listBean.marketPrice)
                        marketView.paint.isAntiAlias = true
                        // OR-ing keeps the paint's existing flags and only adds strike-through.
                        marketView.paint.flags = marketView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        marketView.visibility = View.GONE
                    }
                    dataView.addView(view)
                }
            }
        }
    }

    companion object {
    }
}
