package com.lordera.qichechaoren.activity;

/** The second back press: the home closes, and with it the app. */
class ExitRunnable implements Runnable {
    private final HomeActivityNew activity;

    ExitRunnable(HomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivityNew.exitPressed = false;
        activity.finish();
    }
}
