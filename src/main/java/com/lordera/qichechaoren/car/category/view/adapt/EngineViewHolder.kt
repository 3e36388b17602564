package com.lordera.qichechaoren.car.category.view.adapt

import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.car.R
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarNewCategory

class EngineViewHolder(parent: ViewGroup?) : BaseViewHolder<Any>(parent, R.layout.car_view_new_category_engine) {

    private var nameView: TextView = `$`(R.id.name)

    override fun setData(data: Any?) {
        super.setData(data)
        if (data is CarNewCategory) {
            nameView.text = data.propertyValue
        }
    }
}
