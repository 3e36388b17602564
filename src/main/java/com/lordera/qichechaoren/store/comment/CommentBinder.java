package com.lordera.qichechaoren.store.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

/** Shows a comment in a container (its former content replaced): who, the score, when and what. */
public final class CommentBinder {
    private CommentBinder() {
    }

    public static void bind(Context context, CommentItem item, LinearLayout container) {
        container.removeAllViews();
        View row = LayoutInflater.from(context).inflate(R.layout.item_store_comment_old, container, false);
        ((TextView) row.findViewById(R.id.tv_comment_user)).setText(item.getNick());
        ((TextView) row.findViewById(R.id.tv_comment_score)).setText(String.valueOf(item.getScore()));
        ((TextView) row.findViewById(R.id.tv_comment_time)).setText(item.getCommentDate());
        ((TextView) row.findViewById(R.id.tv_comment_content)).setText(item.getContent());
        container.addView(row);
    }
}
