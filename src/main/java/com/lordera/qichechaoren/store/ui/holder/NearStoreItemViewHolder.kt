package com.lordera.qichechaoren.store.ui.holder

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.evvatro.map.Location
import com.evvatro.map.LocationHelper
import com.lordera.qichechaoren.framework.ext.load
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreBusinessBean
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreSpecialServiceBean
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.service.store.StoreModule
import com.lordera.qichechaoren.framework.util.LogUtils
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.framework.widget.StarBar
import com.lordera.qichechaoren.store.R
import kotlin.math.roundToLong

class NearStoreItemViewHolder(parent: ViewGroup?) : BaseViewHolder<NewStoreListBean>(parent, R.layout.store_nesr_list_view) {

    private val TAG = "NewBaseStoreHolder"

    private val rootView: View = `$`(R.id.root)
    private val ivStorePic: ImageView = `$`(R.id.iv_store_pic)
    private val tvStoreOpenTime: TextView = `$`(R.id.tv_store_open_time)
    private val vStoreTime: View = `$`(R.id.v_store_time)
    private val tvStoreClose: TextView = `$`(R.id.tv_store_close)
    private val tvStoreName: TextView = `$`(R.id.tv_store_name)
    private val impressionTagLine: View = `$`(R.id.impression_tag_line)
    private val vStoreImpressionTag: FlexboxLayout = `$`(R.id.v_store_impression_tag)
    private val tvStoreCommentRating: TextView = `$`(R.id.tv_store_comment_rating)
    private val vStoreServiceTag: LinearLayout = `$`(R.id.v_store_service_tag)
    private val tvStoreAddress: TextView = `$`(R.id.tv_store_address)
    private val nav: View = `$`(R.id.nav)
    private val tvStoreAddressDistance: TextView = `$`(R.id.tv_store_address_distance)
    private val starBar: StarBar = `$`(R.id.starBar)
    private val storeLive: View = `$`(R.id.storeLive)
    private val vWashCar: View = `$`(R.id.v_wash_car)
    private val tvWashCar: TextView = `$`(R.id.tv_wash_car)

    override fun setData(bean: NewStoreListBean?) {
        if (bean == null)
            return
        try {
            if (bean.storeBannerShowRos != null && bean.storeBannerShowRos.isNotEmpty()) {
                ivStorePic.load(bean.storeBannerShowRos[0].imgUrl)
            } else {
                ivStorePic.setImageResource(R.drawable.store_bg)
            }
        } catch (e: Exception) {
            LogUtils.debug(TAG, e.toString())
        }
        storeLive.visibility = if (bean.living == 1) View.VISIBLE else View.GONE
        tvStoreName.text = bean.storeName
        starBar.setIntegerMark(true)
        starBar.setStoreStarMark(bean.score.toFloat())
        initBusinessTime(bean.storeBusinessRo)
        initImageTag(bean.promotionTags)
        initScoreServiceNum(bean)
        initServiceTag(bean.storeSpecialServiceRos)
        tvStoreAddress.text = bean.address
        tvStoreAddressDistance.text = String.format("%s", bean.storeDistance)
        nav.setOnClickListener {
            LocationHelper.getInstance(context).requestLocation(object : LocationHelper.LocationCallback {
                override fun queryLocationSuccess(location: Location) {
                    val storeModule = ModuleRegistry.getInstance().get("IStoreModule") as StoreModule
                    storeModule.navigateToStore(context, location, Location(bean.storeLat, bean.storeLng), bean.storeName, bean.address)
                }
            })
        }
        if (bean.storeServicePositionRo == null) {
            vWashCar.visibility = View.GONE
        } else {
            vWashCar.visibility = View.VISIBLE
            tvWashCar.text = Html.fromHtml(bean.storeServicePositionRo.positionDesc)
        }
        rootView.setOnClickListener {
            val storeModule = ModuleRegistry.getInstance().get("IStoreModule") as StoreModule
            storeModule.openStoreDetail(context as Activity, bean,"","")
        }
    }

    private fun initScoreServiceNum(bean: NewStoreListBean) {
        tvStoreCommentRating.text = String.format("%s分", ((bean.score * 10).roundToLong().toFloat()) * 1.0f / 10)
    }

    private fun initImageTag(promotionTags: MutableList<String>?) {
        vStoreImpressionTag.visibility = View.GONE
        impressionTagLine.visibility = View.GONE
    }

    private fun initServiceTag(storeSpecialServiceRos: MutableList<NewStoreSpecialServiceBean>?) {
        vStoreServiceTag.removeAllViews()
        if (storeSpecialServiceRos != null && storeSpecialServiceRos.isNotEmpty()) {
            for (tag in storeSpecialServiceRos) {
                vStoreServiceTag.addView(genarateServiceText(tag))
            }
        }
    }

    private fun initBusinessTime(bean: NewStoreBusinessBean?) {
        if (bean == null) {
            vStoreTime.visibility = View.GONE
        } else {
            vStoreTime.visibility = View.VISIBLE
            tvStoreOpenTime.text = String.format("%s-%s", bean.businessStart, bean.businessEnd)
            when (bean.businessStatus) {
                -1 -> {
                    tvStoreClose.text = "休业中"
                    tvStoreClose.setBackgroundResource(R.drawable.qccr_shape_corners6_bottomleft0_gray_bg)
                }
                0 -> {
                    tvStoreClose.text = "已打烊"
                    tvStoreClose.setBackgroundResource(R.drawable.qccr_shape_corners6_bottomleft0_gray_bg)
                }
                else -> {
                    tvStoreClose.text = "营业中"
                    tvStoreClose.setBackgroundResource(R.drawable.qccr_shape_corners6_bottomleft0_red_bg)
                }
            }
        }
    }

    private fun genarateServiceText(bean: NewStoreSpecialServiceBean): TextView {
        val textView = TextView(context)
        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        textView.height = ScreenUtils.dpToPx(context, 16f)
        textView.width = ScreenUtils.dpToPx(context, 16f)
        textView.textSize = 12f
        textView.gravity = Gravity.CENTER
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(ScreenUtils.dpToPx(context, 10f), 0, 0, 0)
        textView.layoutParams = lp
        if (bean.specailServiceType == "inspection") {
            textView.setBackgroundResource(R.drawable.shape_corners2_green)
            textView.text = "检"
        } else if (bean.specailServiceType == "appoint") {
            textView.text = "预"
            textView.setBackgroundResource(R.drawable.shape_corners2_yellow)
        } else {
            textView.text = "救"
            textView.setBackgroundResource(R.drawable.shape_corners2_red)
        }
        return textView
    }


}
