/*
 * Supplies a list row that inflates store_list_empty_view and does no data binding of its own.
 */
package com.lordera.qichechaoren.store.ui.holder

import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.store.R

class NearStoreEmptyViewHolder(parent: ViewGroup?): BaseViewHolder<Any>(parent, R.layout.store_list_empty_view)
