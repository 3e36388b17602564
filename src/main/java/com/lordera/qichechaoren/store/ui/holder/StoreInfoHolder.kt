package com.lordera.qichechaoren.store.ui.holder

import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.store.ui.view.store.StoreDetailBaseView

class StoreInfoHolder(parent: ViewGroup) : BaseViewHolder<NewStoreDetailBean>( parent,R.layout.store_adapter_detail_info) {

    private var baseView =`$`<StoreDetailBaseView>(R.id.v_store_base_view)

    override fun setData(bean: NewStoreDetailBean?) {
        super.setData(bean)
        if (bean == null) return
        baseView.setData(bean)
    }


}
