package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.StoreCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a store's reviews: reviewer, score, date, text and the store's reply. The store's
 * picture, title and type are kept for the page's header.
 */
public class StoreCommentAdapter extends BaseAdapter {
    private final Context context;
    private List<StoreCommentBean> comments = new ArrayList<StoreCommentBean>();
    private String pic;
    private String title;
    private int type;

    public StoreCommentAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StoreCommentBean> comments, String pic, String title, int type) {
        this.comments = comments;
        this.pic = pic;
        this.title = title;
        this.type = type;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public StoreCommentBean getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_store_comment_row_old, parent, false);
        StoreCommentBean comment = comments.get(position);
        ((TextView) row.findViewById(R.id.tv_comment_user_old)).setText(comment.getUsername());
        ((TextView) row.findViewById(R.id.tv_comment_score_old)).setText(
                context.getString(R.string.store_comment_score_old, comment.getScore()));
        ((TextView) row.findViewById(R.id.tv_comment_time_old)).setText(comment.getCommentTime());
        ((TextView) row.findViewById(R.id.tv_comment_text_old)).setText(comment.getComment());
        TextView reply = (TextView) row.findViewById(R.id.tv_comment_reply_old);
        reply.setVisibility(comment.getReply() == null || comment.getReply().isEmpty() ? View.GONE : View.VISIBLE);
        reply.setText(comment.getReply());
        return row;
    }
}
