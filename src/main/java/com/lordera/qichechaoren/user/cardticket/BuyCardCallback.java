package com.lordera.qichechaoren.user.cardticket;

import com.lordera.qccr.login.LoginManager;

/**
 * Buying waits for the sign-in: signed in (0) or just signed in (1), the card's order is placed.
 */
class BuyCardCallback implements LoginManager.LoginListener {
    private final CardTicketDetailActivity activity;

    BuyCardCallback(CardTicketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void LoginResult(int resultCode) {
        if (resultCode == 0 || resultCode == 1) {
            activity.detailPresenter.orderCommit();
        }
    }
}
