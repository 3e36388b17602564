/*
 * Inflates one review row per call and appends it to a caller-supplied LinearLayout.
 * fitStoreCommentData fills the row from a V2CommentBaseViewRO: avatar, name, date, score, content
 * and the first reply. It also sets a click that opens the evaluation detail through the module
 * registered as "IEvaluationModule". Review pictures go through findStoreCommentById, which trims
 * them to eight and spreads them over two image rows that share one ImageViewer.
 */
package com.lordera.qichechaoren.framework.widget.comment

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.galtedor.imageviewerlib.ImageViewer

import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.lordera.qichechaoren.framework.R
import com.lordera.qichechaoren.framework.entity.comment.V2CommentBaseViewRO
import com.lordera.qichechaoren.framework.ext.load
import com.lordera.qichechaoren.framework.module.order.OrderModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.util.ScreenUtils

object Comment {
    @SuppressLint("SetTextI18n")
    fun fitStoreCommentData(mContext: Context, bean: V2CommentBaseViewRO, type: Int, llComment: LinearLayout) {
        // The row is inflated without a parent, so its root XML layout params are dropped, and
        // llComment supplies default ones when the row is added at the end.
        val view = View.inflate(mContext, R.layout.activity_good_commect_item2, null)
        val tvComment = view.findViewById<View>(R.id.tv_comment_content) as TextView
        val textViewName = view.findViewById<View>(R.id.tv_comment_name) as TextView
        val textViewDate = view.findViewById<View>(R.id.tv_comment_date) as TextView
        val userImg = view.findViewById<View>(R.id.user_img) as ImageView
        val tvReply = view.findViewById<View>(R.id.tv_reply) as TextView
        val rating = view.findViewById<View>(R.id.good_comment_rating) as SimpleRatingBar
        val goodCommentView= view.findViewById<View>(R.id.good_comment_view) as RelativeLayout

        // The avatar is loaded only when face is non-empty; otherwise the layout's own image
        // stays.
        if (!TextUtils.isEmpty(bean.face)) {
            val url = bean.face
            userImg.load(url)


        }
        if (bean.commentImages != null) {
            val images = bean.commentImages
            // The same list object is passed, so trimming it to eight also shortens
            // bean.commentImages.
            findStoreCommentById(mContext, images, view, 0)

        }
        tvComment.text = bean.content
        // Falls back to userName when nick is null or empty.
        if (!TextUtils.isEmpty(bean.nick)) {
            textViewName.setText(bean.nick)
        } else {
            textViewName.setText(bean.userName)
        }
        textViewDate.setText(bean.commentTime)
        rating.setRating(bean.score.toFloat())
        // Only the first reply is shown, behind a fixed label. With no replies, the reply view is
        // set to GONE and takes no space.
        if (bean.replies != null && bean.replies.size > 0) {
            tvReply.setVisibility(View.VISIBLE)
            val replyRO = bean.replies[0]
            tvReply.setText("[商城回复]：" + replyRO.replyContent)
        } else {
            tvReply.setVisibility(View.GONE)
        }
        // The module is looked up and cast at click time, so it must be registered by then.
        // commentId, bizId and bizType are passed along with a fixed 0.
        goodCommentView.setOnClickListener { (ModuleRegistry.getInstance().get("IEvaluationModule") as OrderModule).openEvaluateDetail(mContext!!, bean.commentId, bean.bizId, bean.bizType,0) }
        // Nothing clears llComment first, so two calls with the same bean add two rows.
        llComment.addView(view)


    }

    /**
     * Resets both image rows to empty and hidden, then fills them. Indices 0–3 go to the first row
     * and 4–7 to the second, and each row becomes visible once it gets an image. For example, 6
     * images give 4 in the first row and 2 in the second, while 10 images are first cut to 8.
     */
    private fun findStoreCommentById(mContext: Context, response: MutableList<String>?, holder: View, position: Int) {
        if (response == null) return
        val imageViewer = ImageViewer()
        //大于8图，需要进行截取
        while (response.size > 8) {
            // Removing from the tail keeps the first eight URLs.
            response.removeAt(response.size - 1)
        }
        val llCommentImgOne = holder.findViewById<View>(R.id.ll_commentImg) as LinearLayout
        // Clearing both rows first means a rerun on the same holder replaces the thumbnails
        // instead of adding to them.
        llCommentImgOne.removeAllViews()
        llCommentImgOne.visibility = View.GONE
        val llCommentImgTwo = holder.findViewById<View>(R.id.ll_commentImg1) as LinearLayout
        llCommentImgTwo.removeAllViews()
        llCommentImgTwo.visibility = View.GONE
        // tempString and temp grow in step, so index i in both refers to the same picture; that is
        // why i can serve as the viewer's start position.
        val tempString = ArrayList<String>()
        val temp = ArrayList<ImageView>()
        // One 65×65 dp params object with a 10 dp right margin is shared by every thumbnail in
        // both rows.
        val params = LinearLayout.LayoutParams(ScreenUtils.dp2px(mContext, 65f), ScreenUtils.dp2px(mContext, 65f))
        params.setMargins(0, 0, ScreenUtils.dp2px(mContext, 10f), 0)
        for (i in 0 until response!!.size) {
            if (i <= 3) {
                llCommentImgOne.visibility = View.VISIBLE
                val child = View.inflate(mContext, R.layout.item_comment_img, null)
                val img = child.findViewById<View>(R.id.comment_img) as ImageView
                img.load(response!![i])
                llCommentImgOne.addView(child, params)
                temp.add(img)
                tempString.add(response!![i])
                // The listener captures the lists themselves, so at click time the viewer receives
                // every thumbnail, not only those added before this one.
                img.setOnClickListener { imageViewer.open(mContext, temp, tempString, i) }
            } else {
                llCommentImgTwo.visibility = View.VISIBLE
                val child = View.inflate(mContext, R.layout.item_comment_img, null)
                val img = child.findViewById<View>(R.id.comment_img) as ImageView
                img.load(response!![i])
                llCommentImgTwo.addView(child, params)
                temp.add(img)
                tempString.add(response!![i])
                // This is the same capture as in the first row, with i continuing from 4 to match
                // this image's place in the shared lists.
                img.setOnClickListener { imageViewer.open(mContext, temp, tempString, i) }
            }
        }
    }

}
