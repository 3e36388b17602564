/*
 * Binds one maintenance record into a history row: the date, the mileage with a km suffix, the
 * items, the formatted cost and an optional remark. Which source views show depends on the record.
 * User-added records show only the user-add marker, while other records show the order link and,
 * when a store name exists, the store. Click listeners are attached again on each bind, so they
 * always refer to the record currently shown.
 */
package com.lordera.qichechaoren.maintenance.history.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceRecord;

public class HistoryViewHolder extends BaseViewHolder<MaintenanceRecord> {

    private TextView mTime;
    private TextView mKm;
    private TextView mItem;
    private TextView mPrice;
    private TextView mRemark;
    private View mRemarkLayout;
    private TextView mFromHint;
    private TextView mFrom;
    private TextView mOrder;
    private final View mUserAdd;

    public HistoryViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.maintenance_viewholde_history);
        mTime = $(R.id.time);
        mKm = $(R.id.km);
        mItem = $(R.id.item);
        mPrice = $(R.id.price);
        mRemark = $(R.id.remark);
        mRemarkLayout = $(R.id.remark_layout);
        mFromHint = $(R.id.from_hint);
        mFrom = $(R.id.from);
        mOrder = $(R.id.order);
        mUserAdd = $(R.id.user_add);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(final MaintenanceRecord record) {
        super.setData(record);
        mTime.setText(PriceFormatter.formatDateYmd(record.getTradeTime()));
        mKm.setText(record.getMileage() + "km");
        mItem.setText(record.getMaintenanceItemString());
        mPrice.setText(PriceFormatter.formatPrice(record.getRealCost()));
        // An empty or null remark hides the whole remark block rather than showing a blank line.
        if (TextUtils.isEmpty(record.getRemark())) {
            mRemarkLayout.setVisibility(View.GONE);
        } else {
            mRemarkLayout.setVisibility(View.VISIBLE);
            mRemark.setText(record.getRemark());
        }

        // Every branch sets all four source views, so a recycled holder never keeps the visibility
        // left by a previous record.
        if (record.isUserAdd()) {
            mFromHint.setVisibility(View.GONE);
            mOrder.setVisibility(View.GONE);
            mFrom.setVisibility(View.GONE);
            mUserAdd.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(record.getStoreName())) {
                mFromHint.setVisibility(View.GONE);
                mFrom.setVisibility(View.GONE);
                mOrder.setVisibility(View.VISIBLE);
                mUserAdd.setVisibility(View.GONE);
            }else {
                mFromHint.setVisibility(View.VISIBLE);
                mOrder.setVisibility(View.VISIBLE);
                mFrom.setVisibility(View.VISIBLE);
                mFrom.setText(record.getStoreName());
                mUserAdd.setVisibility(View.GONE);
            }
        }
        // Opens the order detail for this record's order number; the link stays hidden for
        // user-added records.
        mOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelper.openOrderDetailByNo(getContext(), record.getOrderNo());
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only user-added records open the edit screen, with the record passed as the
                // HISTORY_ID extra; a tap on any other row does nothing.
                if (record.isUserAdd()) {
                    Intent i = new Intent(getContext(), HistoryAddActivity.class);
                    i.putExtra("HISTORY_ID", record);
                    getContext().startActivity(i);
                }
            }
        });
    }
}
