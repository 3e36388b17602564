package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.store.comment.CommentBinder;
import com.lordera.qichechaoren.store.comment.CommentItem;

import java.util.List;

/** The comment rows of a goods (or of the flash sales): who, the score, when and what. */
public class GoodsCommentAdapter extends BaseAdapter {
    private final Context context;
    private final List<CommentItem> comments;

    public GoodsCommentAdapter(Context context, List<CommentItem> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public CommentItem getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(context);
        CommentBinder.bind(context, getItem(position), row);
        return row;
    }
}
