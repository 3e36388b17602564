/*
 * Inflates the static service line layout for a list row and binds no item data to it.
 */
package com.lordera.qichechaoren.store.ui.holder

import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.store.R

class ServiceLineHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent, R.layout.store_adapter_detail_service_line) {

}
