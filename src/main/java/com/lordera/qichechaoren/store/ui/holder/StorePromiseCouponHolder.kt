package com.lordera.qichechaoren.store.ui.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.ext.load
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.framework.module.store.StoreModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.store.R

class StorePromiseCouponHolder : BaseViewHolder<Any> {
    private val imageView: ImageView
    private val storeBean: NewStoreDetailBean

    constructor(parent: ViewGroup, storeBean: NewStoreDetailBean) : super(parent, R.layout.store_detail_new_coupon_item_view) {
        this.storeBean = storeBean
        this.imageView = `$`(R.id.img)
        // screen width minus 30dp margin, image ratio 686:150
        val width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30f)
        this.imageView.layoutParams = LinearLayout.LayoutParams(width, width * 150 / 686)
        this.imageView.load("https://images.example/apppicture/icon/img-storecouponcenter.gif")
        this.imageView.setOnClickListener {
          //携带storebean
          (ModuleRegistry.getInstance().get("IGoodsModule") as StoreModule).openCouponCentre(context, storeBean)
        }
    }
}
