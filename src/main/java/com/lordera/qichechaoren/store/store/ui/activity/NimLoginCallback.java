package com.lordera.qichechaoren.store.store.ui.activity;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** Once signed in to chat, the chat with the chosen staff member starts; a failed sign-in ends the wait. */
class NimLoginCallback implements RequestCallback<LoginInfo> {
    private final StoreDetailActivity_New activity;

    NimLoginCallback(StoreDetailActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginInfo param) {
        activity.onRequestFinished();
        activity.startChat();
    }

    @Override
    public void onFailed(int code) {
        activity.onRequestFinished();
    }

    @Override
    public void onException(Throwable exception) {
        activity.onRequestFinished();
    }
}
