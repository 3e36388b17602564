/*
 * Lists replies with a single holder type and registers itself as the item click listener in its
 * constructor. Tapping a reply first stores that replier's id and name as the current target
 * through the presenter, then calls queryInputMethod.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateReply;
import com.lordera.qichechaoren.evaluate.evaluation.presenter.IEvaluateDetailPresenter;

@SuppressWarnings(value = {"unchecked", "deprecation","all"})
class EvaluateDetailAdapter extends RecyclerArrayAdapter<EvaluateReply> implements RecyclerArrayAdapter.OnItemClickListener {
    private IEvaluateDetailPresenter iEvaluateDetailPresenter;

    EvaluateDetailAdapter(Context context, IEvaluateDetailPresenter iEvaluateDetailPresenter) {
        super(context);
        this.iEvaluateDetailPresenter = iEvaluateDetailPresenter;
        setOnItemClickListener(this);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateDetailHolder(parent);
    }

    @Override
    public void onItemClick(int position) {
        // A null item at the tapped position makes the click do nothing.
        EvaluateReply evaluateReply = getItem(position);
        if (evaluateReply == null) {
            return;
        }
        // The replier's id and name from the tapped entry are what get stored, so the next input
        // is aimed at that person.
        long orderCommentReplyId = evaluateReply.getReplyerId();
        String replyName = evaluateReply.getReplyerName();
        // With no presenter, the click has no effect.
        if (iEvaluateDetailPresenter != null) {
            iEvaluateDetailPresenter.saveCurrentComment(orderCommentReplyId, replyName);
            iEvaluateDetailPresenter.queryInputMethod();
        }
    }
}
