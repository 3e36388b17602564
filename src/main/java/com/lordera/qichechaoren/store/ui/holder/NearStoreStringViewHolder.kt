package com.lordera.qichechaoren.store.ui.holder

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.category.dialog.StoreCategoryDialog

class NearStoreStringViewHolder(parent: ViewGroup?,private val mDialogClick: StoreCategoryDialog.DialogClick) : BaseViewHolder<Any>(parent, R.layout.store_view_string) {
    private val mName: TextView = `$`(R.id.name)
    private val line: View = `$`(R.id.line)


    override fun setData(data: Any?) {
        super.setData(data)
        if (data is CommentGoodTypeNew) {
            line.visibility = View.GONE
            mName.text = data.categoryName
            mName.typeface = Typeface.DEFAULT_BOLD
            mName.setOnClickListener { mDialogClick.onCategorySelected(data.categoryCode, data.categoryName) }
            if (data.isChoose) mName.setTextColor(context.resources.getColor(R.color.main_red)) else mName.setTextColor(context.resources.getColor(R.color.qccr_c_text_simple))
        } else if (data is CommentGoodTypeNew.BuziListModelsEntity) {
            line.visibility = View.VISIBLE
            mName.text = data.categoryName
            mName.typeface = Typeface.DEFAULT
            mName.setOnClickListener { mDialogClick.onCategorySelected(data.categoryCode, data.categoryName) }
            if (data.isChoose) {
                mName.setTextColor(context.resources.getColor(R.color.main_red))
                mName.setBackgroundColor(context.resources.getColor(R.color.qccr_c_red_bg))
            } else {
                mName.setTextColor(context.resources.getColor(R.color.qccr_c_text_dark))
                mName.setBackgroundColor(context.resources.getColor(R.color.white))
            }
        }
    }
}
