/*
 * Maps category list items to row holders and hands the dialog click callback to every text row
 * holder. getViewType classifies each item, and OnCreateViewHolder picks the holder for that type.
 */
package com.lordera.qichechaoren.store.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew
import com.lordera.qichechaoren.store.category.dialog.StoreCategoryDialog
import com.lordera.qichechaoren.store.ui.holder.NearStoreEmptyViewHolder
import com.lordera.qichechaoren.store.ui.holder.NearStoreStringViewHolder

class StoreCategoryAdapter(context: Context?, private val mDialogClick: StoreCategoryDialog.DialogClick): RecyclerArrayAdapter<Any>(context){

    companion object {
        const val VIEW_TYPE_STRING = 0
        const val VIEW_TYPE_STRING_EMPTY = 1
        const val VIEW_TYPE_EMPTY = -1
    }

    override fun getViewType(position: Int) :Int{
        return when (val item = getItem(position)){
            is CommentGoodTypeNew ->{
                VIEW_TYPE_STRING
            }
            is CommentGoodTypeNew.BuziListModelsEntity ->{
                // A BuziListModelsEntity with a null or empty categoryCode gets type -1 and an
                // empty cell; one with a code gets type 1.
                if(TextUtils.isEmpty(item.categoryCode)){
                    VIEW_TYPE_EMPTY
                }else{
                    VIEW_TYPE_STRING_EMPTY
                }
            }
            else -> -1
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return when(viewType){
            VIEW_TYPE_STRING -> NearStoreStringViewHolder(parent,mDialogClick)
            VIEW_TYPE_EMPTY -> NearStoreEmptyViewHolder(parent)
            else -> NearStoreStringViewHolder(parent,mDialogClick)
        }
    }

}
