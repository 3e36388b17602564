package com.lordera.qichechaoren.car.category.view.adapt

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.car.R
import com.lordera.qichechaoren.car.entity.CategoryComplete
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarNewCategory
import de.greenrobot.event.EventBus

class MultiViewHolder(parent: ViewGroup?) : BaseViewHolder<CarNewCategory>(parent, R.layout.car_view_new_category_multi) {

    private var nameView: TextView = `$`(R.id.name)

    private var itemContainer: LinearLayout = `$`(R.id.item)

    companion object {
        private var viewType = 2

        fun getViewType(): Int {
            return MultiViewHolder.viewType
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setData(category: CarNewCategory?) {
        super.setData(category)
        nameView.text = category?.propertyValue
        itemContainer.removeAllViews()
        category?.vehicleTypeTreeROList?.forEach {
            val view = View.inflate(context, R.layout.car_view_new_category_multi_item, null)
            view.findViewById<TextView>(R.id.name)!!.text = it?.propertyValue
            if (it?.fiveLevelPropertyROS != null && it.fiveLevelPropertyROS.size > 0) {
                val property = it.fiveLevelPropertyROS[0]
                if (!TextUtils.isEmpty(property?.gearNumbers)) {
                    view.findViewById<TextView>(R.id.sub)!!.text = "${property?.gearNumbers}挡${property?.gearboxType}"
                } else {
                    view.findViewById<TextView>(R.id.sub)!!.text = "--"
                }
                if (!TextUtils.isEmpty(property?.guidePrice)) {
                    view.findViewById<TextView>(R.id.price)!!.text = "指导价格(万元)：${property?.guidePrice}"
                } else {
                    view.findViewById<TextView>(R.id.price)!!.text = "指导价格(万元)：-"
                }
            } else {
                view.findViewById<TextView>(R.id.sub)!!.text = "--"
                view.findViewById<TextView>(R.id.price)!!.text = "指导价格(万元)：-"
            }
            view.setOnClickListener(MultiItemClickListener(category,it))
            itemContainer.addView(view)
        }
    }

    class MultiItemClickListener(private val category: CarNewCategory?, private val category1: CarNewCategory) : View.OnClickListener{

        override fun onClick(view: View) {
            EventBus.getDefault().post(CategoryComplete(1, category!!, category1))
        }
    }
}
