package com.lordera.qichechaoren.store.ui.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qccr.login.LoginManager
import com.lordera.qichechaoren.framework.base.jump.RouteHelper
import com.lordera.qichechaoren.framework.ext.priceWithoutSymbol
import com.lordera.qichechaoren.framework.entity.GoodsOrderBean
import com.lordera.qichechaoren.framework.entity.GoodsServiceOrderListBean
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.framework.module.app.IAppModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.store.bean.StoreServiceListNew.ResultListBean.StoreServiceSkuRosBean

class StoreServiceActivityItemHolder : BaseViewHolder<StoreServiceSkuRosBean> {

  private val storeDetail: NewStoreDetailBean
  private val titleText: TextView
  private val hintText: TextView
  private val priceText: TextView
  private val buttonView: TextView

  internal constructor(parent: ViewGroup, storeDetail: NewStoreDetailBean) : super(parent, R.layout.store_adapter_detail_service_activity_item) {
    titleText = `$`(R.id.name)
    hintText = `$`(R.id.hint)
    priceText = `$`(R.id.price)
    buttonView = `$`(R.id.btn)

    this.storeDetail = storeDetail
  }

  override fun setData(data: StoreServiceSkuRosBean) {
    super.setData(data)

    titleText.text = data.getServiceSkuName()

    if (data.getDesc() == null || 0 == data.getDesc().length) {
      hintText.visibility = View.GONE
    } else {
      hintText.visibility = View.VISIBLE
      hintText.text = data.getDesc()
    }

    priceText.priceWithoutSymbol(data.getServicePromotionAmt())

    buttonView.setOnClickListener {
      (ModuleRegistry.getInstance().get("IAppModule") as IAppModule).ensureLogin(context, object : LoginManager.LoginListener {
        override fun LoginResult(resultCode: Int) {
          if (resultCode == 0 || resultCode == 1) {
            placeOrder(data)
          }
        }
      })
    }
  }

  private fun placeOrder(bean: StoreServiceSkuRosBean) {
    val orderBean = GoodsOrderBean()
    val list = ArrayList<GoodsServiceOrderListBean>()
    val serviceBean = GoodsServiceOrderListBean()
    serviceBean.serviceId = bean.getServiceId().toInt()
    serviceBean.originalPrice = bean.getServicePromotionAmt()
    serviceBean.salePrice = bean.getServicePromotionAmt()
    serviceBean.serviceName = bean.getServiceSkuName()
    serviceBean.serviceSkuId = bean.getServiceSkuId().toInt()
    serviceBean.simpleImage = bean.getSimpleImage()
    serviceBean.buyNum = 1L
    list.add(serviceBean)
    orderBean.serviceSkuRoList = list

    val params = HashMap<String, Any>()
    val storeId = storeDetail.storeId
    params["storeId"] = storeId
    params["goodsInfo"] = orderBean
    RouteHelper.openStoreAppointmentAfterLogin(context, params)
  }
}
