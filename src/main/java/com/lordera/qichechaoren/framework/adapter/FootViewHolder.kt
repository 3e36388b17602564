/*
 * A view holder built on the qccr_foot layout, adding no binding logic of its own.
 */
package com.lordera.qichechaoren.framework.adapter

import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.R

class FootViewHolder(grop: ViewGroup?) : BaseViewHolder<Any>(grop, R.layout.qccr_foot) {


}
