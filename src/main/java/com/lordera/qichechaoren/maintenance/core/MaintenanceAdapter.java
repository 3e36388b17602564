package com.lordera.qichechaoren.maintenance.core;

import android.content.Context;

/** The older maintenance page's plan: the maintenance module's plan rows, with its note's listener and the total. */
public class MaintenanceAdapter extends com.lordera.qichechaoren.maintenance.main.view.adapter.MaintenanceAdapter {
    /** Told when the page's note is tapped. */
    public interface OnAdClickListener {
        void onAdClick(String url);
    }

    private OnAdClickListener adClickListener;
    private long totalPrice;

    public MaintenanceAdapter(Context context) {
        super(context);
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.adClickListener = listener;
    }

    public OnAdClickListener getOnAdClickListener() {
        return adClickListener;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getTotalPrice() {
        return totalPrice;
    }
}
