package com.lordera.qichechaoren.user.cardbag.view.activity;

/**
 * Shows the card bag's one-time guide over its exchange button once the page is laid out.
 */
class ShowGuideRunnable implements Runnable {
    private final CardBagActivity activity;

    ShowGuideRunnable(CardBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showConfirmPopup(activity.findViewById(com.lordera.qichechaoren.framework.R.id.toolbar_right_title));
        }
    }
}
