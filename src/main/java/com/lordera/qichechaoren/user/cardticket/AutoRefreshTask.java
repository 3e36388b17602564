package com.lordera.qichechaoren.user.cardticket;

/**
 * The card centre's first load: a refresh as if the list had been pulled down.
 */
class AutoRefreshTask implements Runnable {
    private final CardTicketActivity activity;

    AutoRefreshTask(CardTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ptrFrameLayout.autoRefresh();
    }
}
