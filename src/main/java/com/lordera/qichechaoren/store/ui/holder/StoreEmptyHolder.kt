package com.lordera.qichechaoren.store.ui.holder

import android.view.View
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.store.R

class StoreEmptyHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent, R.layout.store_adapter_detail_empty) {
    private var noServiceView = `$`<View>(R.id.noService)

    init {
        noServiceView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 450f)))
    }
}
