package com.lordera.qichechaoren.store.store.ui.activity;

/** The customer service row's pull listener once rows were inserted after the store (the same work). */
class InsertedCommentPageListener extends CommentPageListener {
    InsertedCommentPageListener(StoreDetailActivity_New activity) {
        super(activity);
    }
}
