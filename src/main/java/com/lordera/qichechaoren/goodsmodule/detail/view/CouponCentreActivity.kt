/*
 * Shows one store's coupons in a list and lets the user claim them. onCreate inflates the layout
 * into the base container, reads the store from the intent and builds a request model tagged with
 * this class's simple name. It then builds the list and loads the coupons. A claim goes through
 * the adapter's presenter callback: the app module makes sure the user is logged in, the claim
 * request is sent, and on success the whole list is fetched again through initData. onDestroy
 * cancels requests by the same tag.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.evvatro.superapi.http.OKHttpUtils
import com.lordera.qccr.login.LoginManager
import com.lordera.qichechaoren.framework.base.ActivityBase
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.entity.Coupon
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.framework.module.app.IAppModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler
import com.lordera.qichechaoren.framework.util.ApiErrorHandler
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.framework.util.ToastUtils
import com.lordera.qichechaoren.goodsmodule.R
import com.lordera.qichechaoren.goodsmodule.purchase.GoodsDetailPresenter
import com.lordera.qichechaoren.goodsmodule.detail.entity.RedBagReceive
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuGroup
import com.lordera.qichechaoren.goodsmodule.purchase.model.GoodsDetailRequest

class CouponCentreActivity : ActivityBase() {

    private lateinit var mStoreDetail: NewStoreDetailBean

    private lateinit var mGoodsDetailModel: GoodsDetailRequest

    /**
     * Fetches the coupons for the current store and replaces the adapter's contents. It needs
     * mStoreDetail, mGoodsDetailModel and adapter already set, which onCreate does by calling
     * initViews first. A response with null info leaves the current list as it is.
     */
    private fun initData() {
        var storeId = mStoreDetail.storeId
        mGoodsDetailModel.getCoupons(storeId.toLong(), object: TwlCallback<Coupon> {
            override fun onSuccess(response: TwlResponse<Coupon>) {
                if (response.info != null) {
                    // Clearing before adding stops the reload after a claim from doubling the
                    // entries.
                    adapter.clear()
                    adapter.addAll(response.info.resultList)
                }
            }

            override fun onFailed(message: String) {

            }

        })
    }

    private lateinit var adapter: CouponAdapter
    private fun initViews() {
        setTitle("领券中心")
        // Of this presenter's members, only receiveRedBag does real work. The rest return fixed
        // values: type 0, an empty name, a new SkuGroup, no handler, false for canBuy and 0 for
        // the limit.
        adapter = CouponAdapter(this, object : GoodsDetailPresenter{
            override fun getSkuType(): Int {
                return 0
            }

            // The app module is looked up by its string key and cast, then asked to ensure login
            // before anything is sent.
            override fun receiveRedBag(couponId: Long) {
                (ModuleRegistry.getInstance().get("IAppModule") as IAppModule)
                    .ensureLogin(mContext, object : LoginManager.LoginListener{
                        override fun LoginResult(result: Int) {
                            // The claim is sent only for login result 0 or 1; any other value does
                            // nothing.
                            if (0 == result || 1 == result) {
                                mGoodsDetailModel.receiveCoupon(couponId, object: TwlCallback<RedBagReceive> {
                                    override fun onSuccess(response: TwlResponse<RedBagReceive>) {
                                        // If the shared handler deals with the response's error
                                        // code, stop here, so neither the toast nor the reload
                                        // runs.
                                        if (ApiErrorHandler.handleApiError(mContext, response.code, response.msg)) {
                                            return
                                        }

                                        if (response.isSuccess()) {
                                            ToastUtils.showToast(mContext,
                                                "领取成功")
                                            // Refetches the list so it reflects the coupon just
                                            // claimed.
                                            initData()
                                        }
                                    }

                                    override fun onFailed(message: String) {}
                                })
                            }
                        }
                    })
            }

            override fun refreshView() {
            }

            override fun getSkuName(): String {
                return ""
            }

            override fun getSelectedSku(): SkuGroup {
                return SkuGroup()
            }

            override fun checkLoginAndBuy(context: Context?, handler: StoreHandler?) {

            }

            override fun getStoreHandler(): StoreHandler? {
                return null
            }

            override fun canBuy(): Boolean {
                return false
            }

            override fun selectSku(context: Context?, product: SkuGroup?) {

            }

            override fun setBuyNum(num: Int) {

            }

            override fun checkBuyNumLimit(context: Context?, buyNum: Long): Long {
                return 0
            }
        })

        val data = findViewById<RecyclerView>(R.id.data)
        data.layoutManager = LinearLayoutManager(this)
        data.adapter = adapter

        // The footer is registered once, here in initViews, not on each load.
        adapter.addFooter(object : RecyclerArrayAdapter.ItemView {
            override fun onCreateView(parent: ViewGroup?): View {
                val view = TextView(mContext)
                // Full width, with a height of 47 dp converted to pixels.
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 47f))
                view.gravity = Gravity.CENTER
                view.text="没有更多优惠券啦～"
                view.textSize= 12.0f
                // 0xFF999999 is larger than Int.MAX_VALUE, so it is written as a Long. toInt()
                // keeps the low 32 bits, which gives opaque alpha with grey 0x999999.
                view.setTextColor(0xFF999999L.toInt())
                return view
            }

            override fun onBindView(headerView: View?) {

            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.goods_coupon_activity, container)

        // This must be set before initData, which reads storeId from it.
        mStoreDetail = intent.getParcelableExtra("store")

        // This tag is the same string that onDestroy cancels, so all requests made through this
        // model can be dropped together.
        mGoodsDetailModel = GoodsDetailRequest(CouponCentreActivity::class.java.simpleName)

        initViews()
        initData()
    }

    override fun onDestroy() {
        // Cancels the pending requests tagged with this class's simple name, before the base class
        // finishes tearing down.
        OKHttpUtils.cancelTag(CouponCentreActivity::class.java.simpleName)
        super.onDestroy()
    }

}
