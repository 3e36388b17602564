package com.lordera.qichechaoren.store.ui.holder

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.base.jump.RouteHelper
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBannerBean
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.framework.entity.new_store.NewStorePackageService
import com.lordera.qichechaoren.framework.entity.new_store.NewStorePackageServiceDetail
import com.lordera.qichechaoren.store.R
import java.util.ArrayList
import java.util.HashMap

class PackageItemHolder(parent: ViewGroup, private val storeDetail: NewStoreDetailBean) : BaseViewHolder<NewStorePackageService>(parent, R.layout.store_adapter_detail_service_activity_package_item) {


    private val nameView: TextView = `$`(R.id.name)
    private val hintView: TextView = `$`(R.id.hint)
    private val priceView: TextView = `$`(R.id.price)
    private val priceHintView: TextView = `$`(R.id.priceHint)
    private val rootView: View = `$`(R.id.root)

    @SuppressLint("SetTextI18n")
    override fun setData(data: NewStorePackageService) {
        super.setData(data)
        nameView.text = data.packageName
        if (data.packageServiceRos.isNullOrEmpty()) {
            hintView.visibility = View.GONE
        } else {
            hintView.visibility = View.VISIBLE
            var hintText = ""
            val size = data.packageServiceRos.size
            for (index in 0 until size) {
                val detail = data.packageServiceRos[index] as NewStorePackageServiceDetail
                hintText += if (index == 0) {
                    ""
                } else {
                    "+"
                }
                hintText += "${detail.num}次" + detail.serviceSkuName
            }
            hintView.text = hintText
        }
        priceView.text = data.displaySalePrice
        priceHintView.paint.isAntiAlias = true
        priceHintView.paint.flags = priceHintView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        if (data.displayMarketPrice.isNullOrEmpty() || data.displayMarketPrice == "0.00") {
            priceHintView.visibility = View.GONE
        } else {
            priceHintView.visibility = View.VISIBLE
            priceHintView.text = "¥ ${data.displayMarketPrice}"
        }
        rootView.setOnClickListener {
            // Pass a trimmed copy of the store info to the detail page
            var storeDetailParam = NewStoreDetailBean()
            storeDetailParam.storeId = storeDetail.storeId
            storeDetailParam.storeName = storeDetail.storeName
            storeDetailParam.address = storeDetail.address
            storeDetailParam.soldNum = storeDetail.soldNum
            storeDetailParam.storeDistance = storeDetail.storeDistance
            storeDetailParam.phones = storeDetail.phones
            if (storeDetail.storeBannerShowRos != null && storeDetail.storeBannerShowRos.isNotEmpty()) {
                val bannerList = ArrayList<NewStoreDetailBannerBean>()
                val bannerBean = NewStoreDetailBannerBean()
                bannerList.add(bannerBean)
                bannerBean.imgUrl = (storeDetail.storeBannerShowRos[0] as NewStoreDetailBannerBean).imgUrl
                storeDetailParam.storeBannerShowRos = bannerList
            }
            storeDetailParam.storeSpecialServiceRos = null
            val params = HashMap<String, Any>()
            params["packageId"] = data.id
            params["storeInfo"] = storeDetailParam
            RouteHelper.openWeexPageWithArgs(context, "store/storeServiceDetail", params)
        }
    }

}
