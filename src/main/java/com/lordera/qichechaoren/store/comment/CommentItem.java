package com.lordera.qichechaoren.store.comment;

/** One user's comment as the older goods pages show it: name, score, text and date. */
public class CommentItem {
    private String nick;
    private float score;
    private String content;
    private String commentDate;

    public String getNick() {
        return nick;
    }

    public float getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getCommentDate() {
        return commentDate;
    }
}
