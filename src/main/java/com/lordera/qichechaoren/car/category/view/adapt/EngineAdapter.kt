/*
 * Creates an EngineViewHolder for whatever viewType is asked for, so every row this adapter builds
 * uses the same engine layout.
 */
package com.lordera.qichechaoren.car.category.view.adapt

import android.content.Context
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class EngineAdapter(context: Context?) : RecyclerArrayAdapter<Any>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return EngineViewHolder(parent)
    }
}
