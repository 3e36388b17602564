package com.lordera.qichechaoren.store.store.ui.activity;

import com.lordera.qccr.login.LoginManager;

/** After the user signed in, the chat with the chosen staff member starts. */
class ChatLoginCallback implements LoginManager.LoginListener {
    private final StoreDetailActivity_New activity;

    ChatLoginCallback(StoreDetailActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void LoginResult(int resultCode) {
        activity.startChat();
    }
}
