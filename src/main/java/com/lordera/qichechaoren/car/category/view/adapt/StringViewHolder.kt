package com.lordera.qichechaoren.car.category.view.adapt

import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.car.R
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory

class StringViewHolder(parent: ViewGroup?) : BaseViewHolder<Any>(parent, R.layout.car_view_new_category_string) {

    private var nameView: TextView = `$`(R.id.name)

    companion object {
        private var viewType = 1

        fun getViewType(): Int {
            return StringViewHolder.viewType
        }
    }

    override fun setData(data: Any?) {
        super.setData(data)
        if (data is String) {
            nameView.text = data
            nameView.setTextColor(context.resources.getColor(R.color.qccr_c_text_dark))
            nameView.setBackgroundColor(context.resources.getColor(R.color.gray_bg))
        } else if (data is CarCategory) {
            nameView.text = data.carCategoryName
            if (data.isChoose) {
                nameView.setTextColor(context.resources.getColor(R.color.white))
                nameView.setBackgroundColor(context.resources.getColor(R.color.main_red))
            } else {
                nameView.setTextColor(context.resources.getColor(R.color.qccr_c_text_dark))
                nameView.setBackgroundColor(context.resources.getColor(R.color.gray_bg))
            }
        }
    }
}
