package com.lordera.qichechaoren.store.ui.holder

import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.store.R

class ServiceTitleHolder(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.store_adapter_detail_service_title) {

    private val titleView: TextView = `$`(R.id.title)

    override fun setData(data: String) {
        super.setData(data)
        titleView.text = data
        itemView.tag = data
    }

}
