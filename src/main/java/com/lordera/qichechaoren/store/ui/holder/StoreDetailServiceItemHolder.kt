package com.lordera.qichechaoren.store.ui.holder

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.ext.load
import com.lordera.qichechaoren.framework.ext.priceWithoutEnd
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.store.bean.StoreServiceCategory
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailServiceNewActivity

class StoreDetailServiceItemHolder : BaseViewHolder<StoreServiceCategory.ListStoreServiceCategory> {
    private val storeDetail: NewStoreDetailBean

    private val imageView: ImageView
    private val nameText: TextView
    private val priceText: TextView
    private val priceHintText: TextView
    private val layoutView: View

    internal constructor(parent: ViewGroup, storeDetail: NewStoreDetailBean) : super(parent, R.layout.store_adapter_detail_service_new_item) {
        this.storeDetail = storeDetail
        imageView = `$`(R.id.img)
        nameText = `$`(R.id.name)
        priceText = `$`(R.id.price)
        priceHintText = `$`(R.id.priceHint)
        layoutView = `$`(R.id.layout)
    }

    override fun setData(data: StoreServiceCategory.ListStoreServiceCategory) {
        super.setData(data)

        if (StoreServiceCategory.MORE_DEALS == data.firstCategoryCode) {
            priceHintText.text = "可到店咨询"
            priceHintText.setTextColor(0xff333333.toInt())
            priceText.text = ""
        } else if (StoreServiceCategory.PACKAGE_SERVICES == data.firstCategoryCode) {
            priceHintText.text = "一起买 "
            priceHintText.setTextColor(0xff999999.toInt())
            priceText.text = "更优惠"
        } else {
            priceHintText.text = "低至 "
            priceHintText.setTextColor(0xff999999.toInt())
            priceText.priceWithoutEnd(data.servicePromotionAmt)
        }

        nameText.text = data.simpleCategoryName

        imageView.load(data.categoryImg)

        layoutView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (StoreServiceCategory.MORE_DEALS != data.firstCategoryCode) {
                    val intent = Intent(context, StoreDetailServiceNewActivity::class.java)
                    intent.putExtra("store", storeDetail)
                    intent.putExtra("categoryCode", data.firstCategoryCode)
                    context.startActivity(intent)
                }
            }
        })
    }
}
