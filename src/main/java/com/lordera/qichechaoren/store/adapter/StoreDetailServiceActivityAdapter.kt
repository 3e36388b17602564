/*
 * Builds a service list from mixed items. getViewType sorts each item by its class, and
 * OnCreateViewHolder turns that code into a holder. String items become section titles, while
 * service SKU beans and package services get holders bound to the shared store detail. Anything
 * else falls back to a line holder.
 */
package com.lordera.qichechaoren.store.adapter

import android.content.Context
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.framework.entity.new_store.NewStorePackageService
import com.lordera.qichechaoren.store.store.bean.StoreServiceListNew
import com.lordera.qichechaoren.store.ui.holder.PackageItemHolder
import com.lordera.qichechaoren.store.ui.holder.ServiceLineHolder
import com.lordera.qichechaoren.store.ui.holder.ServiceTitleHolder
import com.lordera.qichechaoren.store.ui.holder.StoreServiceActivityItemHolder

class StoreDetailServiceActivityAdapter(context: Context?, private val storeDetail: NewStoreDetailBean) : RecyclerArrayAdapter<Any>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            ORIGINAL -> StoreServiceActivityItemHolder(parent, storeDetail)
            BEAUTY -> ServiceLineHolder(parent)
            PACKAGE_SERVICE -> PackageItemHolder(parent, storeDetail)
            ITEM_TYPE_FIRST_TITLE -> ServiceTitleHolder(parent)
            else -> ServiceLineHolder(parent)
        }
    }

    override fun getViewType(position: Int): Int {
        val item = getItem(position)
        // Checked first, so a String title never reaches the class tests below. For example, a
        // NewStorePackageService gives 2 and a PackageItemHolder, while an unrecognised object
        // gives 1.
        if (item is String) {
            return ITEM_TYPE_FIRST_TITLE
        }
        return if (item is StoreServiceListNew.ResultListBean.StoreServiceSkuRosBean) {
            ORIGINAL
        } else if (item is NewStorePackageService) {
            PACKAGE_SERVICE
        } else BEAUTY
    }

    /**
     * ITEM_TYPE_FIRST_TITLE is -1, so it cannot clash with the codes 0 to 2. BEAUTY and the
     * fallback branch both map to ServiceLineHolder.
     */
    companion object {
        val ITEM_TYPE_FIRST_TITLE = -1
        val ORIGINAL = 0
        val BEAUTY = 1
        val PACKAGE_SERVICE = 2
    }
}
