package com.lordera.qichechaoren.store.ui.holder

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.base.jump.RouteHelper
import com.lordera.qichechaoren.framework.ext.load
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.framework.util.ImageLoadUtil
import com.lordera.qichechaoren.framework.util.PriceFormatter
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.store.bean.StoreDetailCardBean

class StoreDetailCardSaleHolder(parent: ViewGroup, private val mContext: Context, private val mStoreBean: NewStoreDetailBean)
    : BaseViewHolder<StoreDetailCardBean>(parent, R.layout.store_adapter_detail_card_sale) {

    private val infoBarview = `$`<View>(R.id.info_barview)
    private val dataView = `$`<LinearLayout>(R.id.data)

    init {
        // 高度按 1077:150 的宽高比计算
        val height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 15f)) * 150 / 1077
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        lp.setMargins(ScreenUtils.dip2px(context, 15f), ScreenUtils.dip2px(context, 10f), 0, 0)
        infoBarview.setLayoutParams(lp)
        infoBarview.setOnClickListener { RouteHelper.openStoreById(mContext, mStoreBean.storeId.toLong()) }
    }

    override fun setData(bean: StoreDetailCardBean?) {
        super.setData(bean)
        dataView.removeAllViews()
        if (bean == null || bean.list == null) return
        val allData = bean.list
        val size = allData?.size
        for (index in 0 until size!!) {
            if (index < 3) {// 最多显示三个
                val info = allData[index]
                val detailItem = View.inflate(mContext, R.layout.store_super_card_item, null)
                val cardWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30f)
                val lp = LinearLayout.LayoutParams(cardWidth, cardWidth * 240 / 686)
                lp.setMargins(ScreenUtils.dip2px(context, 15f), ScreenUtils.dip2px(context, 10f), ScreenUtils.dip2px(context, 15f), 0)
                detailItem.setLayoutParams(lp)
                detailItem.setOnClickListener {
                    RouteHelper.openCardDetail(mContext, info.id.toString(), mStoreBean.storeId, info.getCardType())
                }
                ImageLoadUtil.loadBackground(context, info.cardBgPic, detailItem.findViewById(R.id.rl_super_card))
                val tvTitle = detailItem.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = info.cardName
                val tvContent = detailItem.findViewById<TextView>(R.id.tv_descript)
                tvContent.text = info.summary
                val tvPresentAfter = detailItem.findViewById<TextView>(R.id.tv_between_time)
                tvPresentAfter.text = info.expirationTip
                val tvPrice = detailItem.findViewById<TextView>(R.id.price)
                val price = info.getSaleAmt()
                tvPrice.text = PriceFormatter.formatPrice(price)
                if (info.isUseCoupon) {
                    detailItem.findViewById<View>(R.id.go).setVisibility(View.VISIBLE)
                    (detailItem.findViewById<View>(R.id.go) as ImageView).load("https://sale.autoshop.example/apppicture/icon/icon-coupon.png")
                } else {
                    detailItem.findViewById<View>(R.id.go).setVisibility(View.GONE)
                }
                val tvPriceHint = detailItem.findViewById<TextView>(R.id.priceHint)
                if (info.getOriginalPrice() > info.getSaleAmt()) {
                    tvPriceHint.visibility = View.VISIBLE
                    tvPriceHint.setText(PriceFormatter.formatOriginalPrice(info.getOriginalPrice()))
                    tvPriceHint.getPaint().setAntiAlias(true)// 抗锯齿
                    tvPriceHint.getPaint().setFlags(tvPriceHint.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                } else {
                    tvPriceHint.visibility = View.GONE
                }
                dataView.addView(detailItem)
            }
        }
    }

    companion object

}
