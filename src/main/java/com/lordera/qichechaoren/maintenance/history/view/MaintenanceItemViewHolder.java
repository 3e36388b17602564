/*
 * Shows one maintenance item as a toggleable chip. A tap flips the select flag on the item object
 * itself and restyles the text. Because the flag lives on the data object, setData restores the
 * right style when a reused holder is bound again.
 */
package com.lordera.qichechaoren.maintenance.history.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceItem;

public class MaintenanceItemViewHolder extends BaseViewHolder<MaintenanceItem> {

    private TextView itemText;

    public MaintenanceItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_viewholde_maintenanceitem);
        itemText = $(R.id.item);
    }

    /**
     * Selected items get red text on the red border background; unselected ones get mid-tone text
     * on the gray border background.
     */
    private void updateSelectionStyle(MaintenanceItem maintenanceItem) {
        if (maintenanceItem.isSelect()) {
            itemText.setTextColor(getContext().getResources().getColor(R.color.red));
            itemText.setBackgroundResource(R.drawable.btn_border_red_bg5);
        } else {
            itemText.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_mid));
            itemText.setBackgroundResource(R.drawable.btn_border_gray_bg5);
        }
    }

    @Override public void setData(final MaintenanceItem maintenanceItem) {
        super.setData(maintenanceItem);
        updateSelectionStyle(maintenanceItem);
        itemText.setText(maintenanceItem.getProductName());
        itemText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                maintenanceItem.setSelect(!maintenanceItem.isSelect());
                updateSelectionStyle(maintenanceItem);
            }
        });
    }
}
