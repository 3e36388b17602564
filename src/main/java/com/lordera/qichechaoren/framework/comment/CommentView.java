/*
 * View callbacks for a loaded comment, an error message, and finishing.
 */
package com.lordera.qichechaoren.framework.comment;

public interface CommentView<Comment> {
    void showComment(Comment comment);
    void showError(String message);
    void onFinish();
}
