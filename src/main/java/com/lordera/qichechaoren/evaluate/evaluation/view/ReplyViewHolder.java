/*
 * Shows one reply: the author's name, the date of the reply, the reply text parsed as HTML, and
 * the author's avatar. A reply that names someone it answers gets a response prefix followed by
 * that person's name in dark grey.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateReply;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

class ReplyViewHolder extends BaseViewHolder<EvaluateReply> {

    private ImageView faceView;
    private TextView replyView;
    private TextView answerTimeView;
    private TextView descriptionView;

    ReplyViewHolder(ViewGroup parent) {
        super(parent, R.layout.evaluate_detail_reply_item);
        faceView = $(R.id.evaluate_face);
        replyView = $(R.id.evaluate_reply);
        answerTimeView = $(R.id.evaluate_answer_time);
        descriptionView = $(R.id.evaluate_reply_description);
    }

    /**
     * A null reply returns before super.setData, so the holder keeps its previous data and views.
     */
    @Override
    public void setData(EvaluateReply data) {
        if (data == null) return;
        super.setData(data);
        replyView.setText(data.getReplyerName());
        answerTimeView.setText(PriceFormatter.formatDateYmdFromMillis(data.getReplyTimeMillis()));
        // It counts as a direct reply only when the replied name is empty and the replied id is 0.
        // An id of 0 with a non-empty name still takes the prefixed branch.
        if (TextUtils.isEmpty(data.getRepliedName()) && data.getRepliedId() == 0L) {
            // The content is parsed as HTML, so any tags in it are rendered, not shown as text.
            descriptionView.setText(Html.fromHtml(data.getReplyContent()));
        } else {
            descriptionView.setText(Html.fromHtml(getContext().getResources().getString(R.string.evaluate_response) +
                    "<font color='#333333'>" + data.getRepliedName() + ":</font>" + data.getReplyContent()));
        }
        String face = data.getReplyerFace();
        // ic_logo is passed for both fallback drawables of the avatar load.
        ImageLoadUtil.loadImageWithFallback(getContext(), face, faceView, R.drawable.ic_logo, R.drawable.ic_logo);
    }
}
