package com.lordera.qichechaoren.store.ui.holder

import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean
import com.lordera.qichechaoren.store.R

class StorePromiseItemHolder : BaseViewHolder<Any> {
    private val promiseText: TextView

    private val storeBean: NewStoreDetailBean

    constructor(parent: ViewGroup, storeBean: NewStoreDetailBean) : super(parent, R.layout.store_detail_new_promise_item_view) {
        this.storeBean = storeBean
        promiseText = `$`(R.id.tv_store_promise)
        val storePromise: String? = storeBean.getStorePromise()
        if (null != storePromise && 0 != storePromise.length) {
            promiseText.text = storeBean.getStorePromise()
        }
    }
}
