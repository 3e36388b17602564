/*
 * Renders one reply: the replier's name, a date built from the reply time in millis, and an avatar
 * with ic_logo as fallback. The content is parsed as HTML; when the reply answers someone, it is
 * prefixed with a response string and the replied-to name in a dark font.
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

@SuppressWarnings(value = {"unchecked", "deprecation","all"})
class EvaluateDetailHolder extends BaseViewHolder<EvaluateReply> {

    private TextView mEvaluateTime;
    private TextView mEvaluateReply;
    private TextView mEvaluateDesc;
    private ImageView mEvaluateFace;

    EvaluateDetailHolder(ViewGroup parent) {
        super(parent,R.layout.evaluate_detail_reply_item);
        mEvaluateFace =  $(R.id.evaluate_face);
        mEvaluateReply =  $(R.id.evaluate_reply);
        mEvaluateTime =  $(R.id.evaluate_answer_time);
        mEvaluateDesc =  $(R.id.evaluate_reply_description);
    }

    @Override
    public void setData(EvaluateReply data) {
        // A null item returns before super.setData, so the holder's stored data and its views keep
        // their earlier values.
        if(data==null){
            return;
        }
        super.setData(data);
        mEvaluateReply.setText(data.getReplyerName());
        mEvaluateTime.setText(PriceFormatter.formatDateYmdFromMillis(data.getReplyTimeMillis()));
        // Plain content is shown only when the replied name is empty and the replied id is 0. E.g.
        // an empty name with a replied id of 5 still takes the prefixed branch.
        if(TextUtils.isEmpty(data.getRepliedName())&&data.getRepliedId()==0){
            mEvaluateDesc.setText(Html.fromHtml(data.getReplyContent()));
        }else{
            // Both branches pass the text through Html.fromHtml, so markup inside the reply
            // content is rendered rather than shown as text.
            mEvaluateDesc.setText(Html.fromHtml
                    (getContext().getResources().getString(R.string.evaluate_response)
                            +"<font color='#333333'>"+data.getRepliedName() + ":</font>"+
                            data.getReplyContent()));
        }
        String face = data.getReplyerFace();
        // ic_logo is passed for both fallback drawable arguments.
        ImageLoadUtil.loadImageWithFallback(getContext(),face,mEvaluateFace,R.drawable.ic_logo,R.drawable.ic_logo);
    }
}
