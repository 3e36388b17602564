package com.lordera.qichechaoren.store.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.StoreCommentBean;

import java.util.List;

/** The older store comment list's rows: who, when, the score and what they wrote. */
public class StoreCommentAdapter extends BaseAdapter {
    private final Context context;
    private final List<StoreCommentBean> comments;

    public StoreCommentAdapter(Context context, List<StoreCommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return comments.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_store_comment_old, parent, false);
        StoreCommentBean comment = comments.get(position);
        ((TextView) view.findViewById(R.id.tv_comment_user)).setText(comment.getUsername());
        ((TextView) view.findViewById(R.id.tv_comment_time)).setText(comment.getCommentTime());
        ((TextView) view.findViewById(R.id.tv_comment_score)).setText(comment.getScore() + "分");
        ((TextView) view.findViewById(R.id.tv_comment_content)).setText(comment.getComment());
        return view;
    }
}
