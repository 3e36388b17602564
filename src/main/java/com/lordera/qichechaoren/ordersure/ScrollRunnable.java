package com.lordera.qichechaoren.ordersure;

/**
 * Brings the order confirm page back to its top once its rows are laid out.
 */
class ScrollRunnable implements Runnable {
    private final OrderSureActivity_new activity;

    ScrollRunnable(OrderSureActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.viewHolder != null) {
            activity.viewHolder.scollview.smoothScrollTo(0, 0);
        }
    }
}
