/*
 * Mixes package cards and title rows in one list. getViewType maps each item to a view tag, and
 * OnCreateViewHolder builds the holder that matches it.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.DeliveredPackage;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.UndeliveredPackage;

public class LogisticsMultiPackageAdapter extends RecyclerArrayAdapter<Object> {
    public LogisticsMultiPackageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Undelivered and delivered packages share one card holder. Every other item, such as a
        // title string, falls to the title holder.
        if (getItem(position) instanceof UndeliveredPackage||
                getItem(position) instanceof DeliveredPackage) {
            return LogisticsMultiPackageViewHolder.VIEW_TAG;
        }
        return LogisticsMultiPackageTitleViewHolder.VIEW_TAG;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The two VIEW_TAG values differ (2 and 1), so this check splits the types cleanly.
        if (viewType == LogisticsMultiPackageViewHolder.VIEW_TAG) {
            return new LogisticsMultiPackageViewHolder(parent);
        }
        return new LogisticsMultiPackageTitleViewHolder(parent);
    }
}
