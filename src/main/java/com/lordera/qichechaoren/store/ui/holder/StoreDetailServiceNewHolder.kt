/*
 * Shows a store's service categories as a horizontal RecyclerView grid under a header bar. Tapping
 * the header starts StoreDetailServiceNewActivity with the store detail passed under the "store"
 * extra. Each setData copies the category list, reorders it so a two-row horizontal grid reads
 * across the rows, chooses one or two rows and installs a fresh StoreDetailMarketAdapter.
 */
package com.lordera.qichechaoren.store.ui.holder

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.adapter.StoreDetailMarketAdapter
import com.lordera.qichechaoren.store.store.bean.StoreServiceCategory
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailServiceNewActivity

class StoreDetailServiceNewHolder(parent: ViewGroup, private val storeDetail: NewStoreDetailBean) : BaseViewHolder<StoreServiceCategory>(parent, R.layout.store_adapter_detail_service_new) {
    private val infoBarView: View = itemView.findViewById(R.id.info_barview)
    private val dataView: RecyclerView = itemView.findViewById(R.id.data)

    init {
        // Same header height formula as the market card: (screen width − 15dp) × 150 / 1077.
        val width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 15f)) * 150 / 1077
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width)
        params.setMargins(ScreenUtils.dp2px(context, 15f), ScreenUtils.dp2px(context, 10f), 0, 0)
        infoBarView.layoutParams = params
        infoBarView.setOnClickListener {
            val intent = Intent(context, StoreDetailServiceNewActivity::class.java)
            // putExtra with this bean needs it to be Serializable or Parcelable.
            intent.putExtra("store", storeDetail)
            context.startActivity(intent)
        }
    }

    override fun setData(categorys: StoreServiceCategory?) {
        super.setData(categorys)
        // With no categories the previously set adapter stays in place.
        if (categorys == null || categorys.info == null) {
            return
        }

        val cateList = ArrayList<StoreServiceCategory.ListStoreServiceCategory>()
        // Copying keeps the swaps below from changing categorys.info.
        cateList.addAll(categorys.info)
        // reorder so that the two-row horizontal grid reads left to right
        var tmp: StoreServiceCategory.ListStoreServiceCategory
        // A horizontal grid fills each column top to bottom, so [A,B,C,D] becomes [A,C,B,D] and
        // shows rows A B / C D.
        if (cateList.size == 4) {
            tmp = cateList[2]
            cateList[2] = cateList[1]
            cateList[1] = tmp
        }

        // [A,B,C,D,E] becomes [A,D,B,E,C], showing rows A B C / D E; items after index 4 keep
        // their positions.
        if (cateList.size > 4) {
            tmp = cateList[2]
            cateList[2] = cateList[1]
            cateList[1] = cateList[3]
            cateList[3] = cateList[4]
            cateList[4] = tmp
        }

        // In a horizontal grid the span count is the number of rows: 2 when there are more than
        // three items, otherwise 1.
        val linearLayoutManager = GridLayoutManager(context, if (cateList.size > 3) 2 else 1)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        dataView.layoutManager = linearLayoutManager
        // A new adapter is built on every bind and replaces the old one.
        val mAdapter = StoreDetailMarketAdapter(context, storeDetail)
        mAdapter.addAll(cateList)
        dataView.adapter = mAdapter
    }
}
