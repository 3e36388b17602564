/*
 * Lists the replies to a comment, one ReplyViewHolder per reply. The adapter registers itself as
 * its own item-click listener. A tap points the presenter's reply target at that reply's author
 * and then opens the reply input.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateReply;
import com.lordera.qichechaoren.evaluate.list.EvaluateDetailPresenter2;

class ReplyAdapter extends RecyclerArrayAdapter<EvaluateReply> implements RecyclerArrayAdapter.OnItemClickListener {

    private EvaluateDetailPresenter2 presenter;

    ReplyAdapter(Context context, EvaluateDetailPresenter2 presenter) {
        super(context);
        this.presenter = presenter;
        // Registered in the constructor, so taps are handled as soon as items are added.
        setOnItemClickListener(this);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(parent);
    }

    @Override
    public void onItemClick(int position) {
        EvaluateReply comment = getItem(position);
        // A null item at the tapped position does nothing.
        if (comment == null)
            return;
        long userId = comment.getReplyerId();
        String userName = comment.getReplyerName();
        if (presenter != null) {
            presenter.setReplyTarget(userId, userName);
            // Runs after setReplyTarget with the same presenter. Both are skipped when the presenter
            // is null.
            presenter.showReplyInput();
        }
    }
}
