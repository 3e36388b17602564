/*
 * Drives the store detail screen by sending requests through StoreDetailApi and pushing the
 * results into StoreDetailView. loadStoreDetail fetches the store, keeps it in storeDetailBean and
 * starts the VIP check. loadCustomerServices starts a fixed chain: coupons, then service
 * categories, then card sales, then the market list, and each step starts the next from both its
 * success and failure callbacks. The coupon, category and card steps read storeDetailBean with !!,
 * so the store detail must arrive before that chain reaches them. IM info and session binding are
 * standalone requests.
 */
package com.lordera.qichechaoren.store.detail.presenter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.netease.nim.uikit.bean.IMInfo
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.entity.Coupon
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.framework.module.store.StoreModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.util.LogController
import com.lordera.qichechaoren.framework.util.LogUtils
import com.lordera.qichechaoren.store.remote.StoreDetailApi
import com.lordera.qichechaoren.store.remote.StoreDetailApiImpl
import com.lordera.qichechaoren.store.category.dialog.StoreVipDialog
import com.lordera.qichechaoren.store.store.bean.CustomerServiceInfo
import com.lordera.qichechaoren.store.store.bean.StoreDetailCardBean
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean
import com.lordera.qichechaoren.store.store.bean.StoreServiceCategory
import com.lordera.qichechaoren.store.store.presenter.INewStoreDetailPresenter
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailView

/**
 * storeDetailBean is the only state shared between the request callbacks.
 */
class NewStoreDetailPresenterImpl(private val storeDetailView: StoreDetailView) : INewStoreDetailPresenter {
    private var storeDetailModel: StoreDetailApi
    /**
     * Stays null until loadStoreDetail gets a response with non-null info.
     */
    private var storeDetailBean: NewStoreDetailBean? = null

    init {
        // Requests are built with the shared TAG.
        storeDetailModel = StoreDetailApiImpl(TAG)
    }

    /**
     * The view is told the request finished before the response is checked.
     */
    override fun loadImInfo(context: Context, data: Map<String, Any>) {
        storeDetailModel.queryImInfo(context, data, object : TwlCallback<IMInfo> {
            override fun onSuccess(storeBeanResponse: TwlResponse<IMInfo>?) {
                storeDetailView.onRequestFinished()
                if (storeBeanResponse != null) {
                    LogUtils.warn(TAG, "getStoreData success:", storeBeanResponse.toString())
                }
                // A null response throws here, since the logging above skips only the null case.
                storeDetailView.showImInfo(storeBeanResponse!!.info)
            }

            //获取数据失败
            override fun onFailed(s: String) {
                if (!TextUtils.isEmpty(s))
                    LogUtils.warn(TAG, "getStoreData fail:", s)
                LogController.getInstance().release()
            }
        })
    }

    private fun getCoupon() {
        // Looked up under the key "IGoodsModule" and typed as StoreModule.
        val goodsModule = ModuleRegistry.getInstance().get<StoreModule>("IGoodsModule")
        // Throws if storeDetailBean has not been set yet, because the id is read with !!.
        goodsModule.fetchStoreCoupons(TAG, storeDetailBean!!.getStoreId().toLong(), object : TwlCallback<Coupon> {
            override fun onSuccess(coupon: TwlResponse<Coupon>?) {
                // The next step runs before the coupons are inspected, so the chain continues
                // whatever they contain.
                getStoreServiceCategory()
                if (coupon?.info != null) {
                    var couponList = coupon.info.resultList
                    // Progress is hidden only when the coupon list is non-empty; a null info or an
                    // empty list leaves it as it is.
                    if (!couponList.isNullOrEmpty()) {
                        storeDetailView.hideProgress()
                    }
                }

            }

            override fun onFailed(s: String?) {
                getStoreServiceCategory()
            }
        })
    }

    override fun bindImSession(context: Context, data: Map<String, Any>) {
        // The outcome is only logged by BindIdCallback.
        storeDetailModel.postAction(context, data, BindIdCallback())
    }

    private fun getStoreVipInfo(context: Context, bean: NewStoreDetailBean) {
        // Runs once for each successful loadStoreDetail, using the store just received.
        storeDetailModel.checkCollected(context, bean.getStoreId(), object : TwlCallback<Boolean> {
            override fun onSuccess(booleanTwlResponse: TwlResponse<Boolean>) {
                // Only a false flag shows progress and opens a StoreVipDialog for this store id.
                if (!booleanTwlResponse.info) {
                    storeDetailView.showProgress()
                    val vipDialog = StoreVipDialog(context, bean.getStoreId())
                    if (!vipDialog.isShowing) {
                        vipDialog.show()
                    }
                }
            }

            // A failed check is ignored and shows no dialog.
            override fun onFailed(s: String) {

            }
        })
    }

    /**
     * Third step of the chain, which coupon loading starts from both of its callbacks.
     */
    override fun getStoreServiceCategory() {
        var storeId = storeDetailBean!!.storeId
        storeDetailModel.queryServiceCategories(storeId, object : TwlCallback<List<StoreServiceCategory.ListStoreServiceCategory>> {

            override fun onSuccess(response: TwlResponse<List<StoreServiceCategory.ListStoreServiceCategory>>?) {
                // Card sales are requested before this response is examined.
                getCardSaleList()
                // Categories are shown only for a non-empty list, wrapped in a new
                // StoreServiceCategory.
                if (response != null && response?.info != null && !response.info.isEmpty()) {
                    val category = StoreServiceCategory()
                    category.info = response.info
                    storeDetailView.showServiceCategory(category)
                }
            }

            override fun onFailed(s: String) {
                getCardSaleList()
            }
        })
    }

    /**
     * 请求门店信息
     */
    override fun loadStoreDetail(context: Context, data: Map<String, Any>) {
        // Entry point that sets storeDetailBean, which the later chain steps read.
        storeDetailModel.queryStoreDetail(context, data, object : TwlCallback<NewStoreDetailBean> {
            override fun onSuccess(storeBeanResponse: TwlResponse<NewStoreDetailBean>?) {
                storeDetailView.onRequestFinished()
                if (storeBeanResponse != null) {
                    LogUtils.warn(TAG, "getStoreData success:", storeBeanResponse.toString())
                }
                if (storeBeanResponse?.info != null) {
                    // Assigned before the view and the VIP check see it.
                    storeDetailBean = storeBeanResponse!!.info
                    storeDetailView.showStoreDetail(storeDetailBean)
                    getStoreVipInfo(context, storeBeanResponse.info)
                } else {
                    // Reached when info is null; a null response throws here, otherwise the
                    // server's msg is shown.
                    storeDetailView.showError2(storeBeanResponse!!.msg)
                }
            }

            //获取数据失败
            override fun onFailed(s: String) {
                if (!TextUtils.isEmpty(s))
                    LogUtils.warn(TAG, "getStoreData fail:", s)
                // The view gets a fixed message and not the failure text.
                storeDetailView.showError2("获取门店信息失败")
                LogController.getInstance().release()
            }
        })
    }

    /**
     * Last step of the chain, asking for page 1 with 4 items and an empty groupId.
     */
    override fun getStoreMarketList(storeId: String) {
        var data = HashMap<String, Any>()
        data["storeId"] = storeId
        data["pageSize"] = 4
        data["pageNo"] = 1
        data["groupId"] = ""
        storeDetailModel.queryMarketList(data, object : TwlCallback<List<StoreDetailMarketListBean>> {
            override fun onSuccess(response: TwlResponse<List<StoreDetailMarketListBean>>?) {
                storeDetailView.onRequestFinished()
                if (response?.info != null) {
                    LogUtils.warn(TAG, "getStoreMarketList success:", response.toString())
                    storeDetailView.showMarketItems(response.info)
                } else {
                    // A null info is passed on as null, as on failure, so the view handles the
                    // empty case.
                    storeDetailView.showMarketItems(null)
                }
            }
            override fun onFailed(s: String) {
                if (!TextUtils.isEmpty(s)) {
                    LogUtils.warn(TAG, "getStoreMarketList fail:", s)
                }
                LogController.getInstance().release()
                storeDetailView.showMarketItems(null)
            }
        })
    }

    /**
     * Starts the coupon, category, card and market chain.
     */
    override fun loadCustomerServices(context: Context, data: Map<String, Any>) {
        //获取客服信息
        storeDetailModel.queryCustomerService(context, data, object : TwlCallback<ArrayList<CustomerServiceInfo>> {
            override fun onSuccess(storeBeanResponse: TwlResponse<ArrayList<CustomerServiceInfo>>?) {
                // The chain starts before the services are shown, on success and failure alike.
                getCoupon()
                storeDetailView.onRequestFinished()
                if (storeBeanResponse != null) {
                    LogUtils.warn(TAG, "getStoreData success:", storeBeanResponse.toString())
                }
                // A null response throws here after the chain has already started.
                storeDetailView.showCustomerServices(storeBeanResponse!!.info)
            }

            //获取数据失败
            override fun onFailed(s: String) {
                getCoupon()
                if (!TextUtils.isEmpty(s))
                    LogUtils.warn(TAG, "getStoreData fail:", s)
                LogController.getInstance().release()
                storeDetailView.showCustomerServices(null)
            }
        })
    }

    /**
     * Fourth step, asking for page 1 with 6 cards and saleClient 1.
     */
    override fun getCardSaleList() {
        var data = HashMap<String, Any>()
        // The store id is sent as a string here, while the coupon step converts it to Long.
        data["storeId"] = storeDetailBean!!.getStoreId().toString()
        data["saleClient"] = 1
        data["pageNo"] = 1
        data["pageSize"] = 6
        storeDetailModel.queryDetailCard(data,object : TwlCallback<StoreDetailCardBean> {

            override fun onSuccess(cardResponse: TwlResponse<StoreDetailCardBean>?) {
                //普通商品列表
                getStoreMarketList(storeDetailBean!!.storeId)
                storeDetailView.onRequestFinished()
                if (cardResponse != null) {
                    LogUtils.warn(TAG, "getStoreData success:", cardResponse.toString())
                }
                // Throws on a null response after the market list has already been requested.
                storeDetailView.showDetailCard(cardResponse!!.info)
            }

            //获取数据失败
            override fun onFailed(s: String) {
                //普通商品列表
                getStoreMarketList(storeDetailBean!!.storeId)
                if (!TextUtils.isEmpty(s))
                    LogUtils.warn(TAG, "getStoreData fail:", s)
                LogController.getInstance().release()
            }
        })
    }


    companion object {
        /**
         * Shared by every instance. It is also passed to StoreDetailApiImpl and fetchStoreCoupons, and
         * read by BindIdCallback.
         */
        private var TAG = "NewStoreDetailPresenterImpl"
    }

    /**
     * As a nested class, not an inner one, it reaches TAG through the companion and only logs. For
     * example, a failure "x" logs "bindIdNewStoreDetailPresenterImplx" with no separator.
     */
    class BindIdCallback : TwlCallback<Any> {
        override fun onSuccess(storeBeanResponse: TwlResponse<Any>) {
            Log.d("bindId", "bindId$TAG$storeBeanResponse")

        }

        override fun onFailed(s: String) {
            Log.d("bindId", "bindId$TAG$s")
        }
    }
}
