/*
 * Shows a bottom-anchored, full-width dialog with two lists: the first-level categories passed to
 * the constructor, and the second-level entries (buziListModels) of the chosen category. The
 * constructor runs initView, which styles the window, sets the content view, builds both adapters
 * and preloads the first category's children. Tapping a first-level entry swaps the contents of
 * the second list. Tapping a second-level entry marks it, reports its code and name to
 * mDialogClick and hides the dialog. Both handlers share the buziListModels reference, which
 * points at whatever the second list currently shows.
 */
package com.lordera.qichechaoren.store.category.dialog

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew
import com.lordera.qichechaoren.store.R
import com.lordera.qichechaoren.store.adapter.StoreCategoryAdapter

/**
 * 店铺分类弹窗
 */
class StoreCategoryDialog(context: Context, private val mCommentGoodType: List<CommentGoodTypeNew>?, private val mDialogClick: DialogClick) : Dialog(context, R.style.top_delete_dialog) {
  private lateinit var categoryList : RecyclerView
  private lateinit var categoryAdapter : StoreCategoryAdapter
  private lateinit var categoryFAdapter : StoreCategoryAdapter
  private lateinit var categoryFList : RecyclerView

  init {
    initView()
  }

  /**
   * 设置弹出框的样式
   */
  private fun setDialogTheme() {
    setCanceledOnTouchOutside(true)
    val window = this.window!!
    window.setGravity(Gravity.BOTTOM)
    window.setWindowAnimations(R.style.ActionSheetDialogAnimation)
    window.decorView.setPadding(0, 0, 0, 0)
    val layoutParams = window.attributes
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
    window.attributes = layoutParams
  }

  /**
   * Holds the children currently shown in the second list; the second adapter's click handler
   * reads it to update selection flags.
   */
  private var buziListModels : List<CommentGoodTypeNew.BuziListModelsEntity>? = null
  private fun initView() {
    setDialogTheme()
    setContentView(R.layout.store_category_dialog)
    categoryFList = findViewById(R.id.categoryF)
    categoryList = findViewById(R.id.category)
    findViewById<View>(R.id.close).setOnClickListener { _ -> this.dismiss() }

    // With a null list only the close button is wired, both lists stay empty and the lateinit
    // adapters are never assigned.
    if (mCommentGoodType == null) {
      return
    }
    // The first category starts selected, matching the children preloaded into the second list
    // below.
    mCommentGoodType[0].isChoose = true
    categoryFList.layoutManager = LinearLayoutManager(context)
    categoryFAdapter = StoreCategoryAdapter(context, object : DialogClick {
      override fun onCategorySelected(categoryCode: String, categoryName: String) {
        mCommentGoodType.forEach {
          if (categoryCode.equals(it.categoryCode)) {
            if(it.isChoose) {
              // This return exits onCategorySelected itself, not just the lambda, so re-tapping
              // the selected category changes nothing and skips the refresh.
              return
            } else {
              it.isChoose = true
            }
            categoryAdapter.clear()
            buziListModels = it.buziListModels
            if (buziListModels == null) {
              // A category without children still gets one blank entry, so the second list is
              // never left empty.
              buziListModels = listOf(CommentGoodTypeNew.BuziListModelsEntity())
            }
            buziListModels?.forEach {
              it.isChoose = false
            }
            categoryAdapter.addAll(buziListModels)
            // 选中“全部项目”时直接回调并关闭弹窗
            if(it?.categoryName.equals("全部项目")) {
              val categoryName : String = it.categoryName
              mDialogClick.onCategorySelected(categoryCode, categoryName)
              hide()
            }
          } else {
            // Every category whose code differs from the tapped one is deselected.
            it.isChoose = false
          }
        }
        categoryFAdapter.notifyDataSetChanged()
      }
    })
    categoryFList.adapter = categoryFAdapter
    categoryFAdapter.addAll(mCommentGoodType)


    categoryList.layoutManager = LinearLayoutManager(context)
    categoryAdapter = StoreCategoryAdapter(context, object : DialogClick {
      override fun onCategorySelected(categoryCode: String, categoryName: String) {
        buziListModels?.forEach {
          // Every entry whose code equals the tapped code becomes chosen and all others are
          // cleared.
          it.isChoose = categoryCode.equals(it.categoryCode)
          categoryAdapter.notifyDataSetChanged()
        }
        mDialogClick.onCategorySelected(categoryCode, categoryName)
        hide()
      }
    })
    categoryList.adapter = categoryAdapter

    // The first category gets the same blank-entry fallback as the first-level click handler.
    buziListModels = mCommentGoodType[0].buziListModels
    if (buziListModels == null) {
      buziListModels = listOf(CommentGoodTypeNew.BuziListModelsEntity())
    }
    categoryAdapter.addAll(buziListModels)
  }

  interface DialogClick {
    fun onCategorySelected(categoryCode: String, categoryName: String)
  }
}
