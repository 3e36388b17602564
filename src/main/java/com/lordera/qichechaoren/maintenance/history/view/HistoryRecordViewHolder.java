/*
 * Binds one maintenance record into a list row: date, mileage, items, cost and an optional remark.
 * It also fills a source area that shows either a user-added marker or the order link, with an
 * optional store name. Holders are reused, so every branch sets the visibility of all four source
 * views, and both click listeners are replaced on each bind so that they act on the current
 * record. Tapping the order link opens the order detail by order number. Tapping the row of a
 * user-added record opens HistoryAddActivity with that record.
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

public class HistoryRecordViewHolder extends BaseViewHolder<MaintenanceRecord> {

    private final TextView timeText;
    private final TextView mileageText;
    private final TextView itemText;
    private final TextView priceText;
    private final TextView remarkText;
    private final View remarkLayout;
    private final TextView fromHintText;
    private final TextView storeNameText;
    private final TextView orderText;
    private final View userAddView;

    public HistoryRecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_viewholde_history);
        timeText = $(R.id.time);
        mileageText = $(R.id.km);
        itemText = $(R.id.item);
        priceText = $(R.id.price);
        remarkText = $(R.id.remark);
        remarkLayout = $(R.id.remark_layout);
        fromHintText = $(R.id.from_hint);
        storeNameText = $(R.id.from);
        orderText = $(R.id.order);
        userAddView = $(R.id.user_add);
    }

    @SuppressLint ("SetTextI18n") @Override public void setData(final MaintenanceRecord maintenanceRecord) {
        super.setData(maintenanceRecord);
        timeText.setText(PriceFormatter.formatDateYmd(maintenanceRecord.getTradeTime()));
        // Mileage is shown as given, with a "km" suffix; 12000 becomes "12000km".
        mileageText.setText(maintenanceRecord.getMileage() + "km");
        itemText.setText(maintenanceRecord.getMaintenanceItemString());
        priceText.setText(PriceFormatter.formatYuan(maintenanceRecord.getRealCost()));

        // An empty or null remark hides the whole remark layout.
        if (TextUtils.isEmpty(maintenanceRecord.getRemark())) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkText.setText(maintenanceRecord.getRemark());
        }

        // For user-added records only the marker view is visible; the hint, the store name and the
        // order link are hidden.
        if (maintenanceRecord.isUserAdd()) {
            fromHintText.setVisibility(View.GONE);
            orderText.setVisibility(View.GONE);
            storeNameText.setVisibility(View.GONE);

            userAddView.setVisibility(View.VISIBLE);
        } else {
            // Without a store name the order link is still shown, but the hint and the name are
            // hidden.
            if (TextUtils.isEmpty(maintenanceRecord.getStoreName())) {
                fromHintText.setVisibility(View.GONE);
                storeNameText.setVisibility(View.GONE);
                orderText.setVisibility(View.VISIBLE);

                userAddView.setVisibility(View.GONE);
            } else {
                fromHintText.setVisibility(View.VISIBLE);
                orderText.setVisibility(View.VISIBLE);
                storeNameText.setVisibility(View.VISIBLE);
                storeNameText.setText(maintenanceRecord.getStoreName());

                userAddView.setVisibility(View.GONE);
            }

        }

        orderText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                RouteHelper.openOrderDetailByNo(getContext(), maintenanceRecord.getOrderNo());
            }
        });

        // Only user-added records react to a row tap. The record goes under "HISTORY_ID", a
        // different key from the "car" key the fragment uses to open the same screen.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (maintenanceRecord.isUserAdd()) {
                    Intent intent = new Intent(getContext(), HistoryAddActivity.class);
                    intent.putExtra("HISTORY_ID", maintenanceRecord);
                    getContext().startActivity(intent);
                }
            }
        });
    }
}
