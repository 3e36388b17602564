/*
 * Shows a bottom-anchored dialog in which the user picks one service item from a two-column grid
 * and sees its discounted price. One shared instance serves all callers. Each show call rebuilds
 * the view holder and dialog and resets selectedItem, while the listener from setOnSelectListener
 * stays between calls. The item-click and dismiss listeners receive this instance, so they work on
 * the same selectedItem and dialog.
 */
package com.lordera.qichechaoren.store.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.data.model.response.ServiceItemBean;
import com.lordera.qichechaoren.store.ui.adapter.SelectItemAdapter;
import com.lordera.qichechaoren.utils.StringUtils;

import java.util.List;

public class SelectItemDialog {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SelectItemDialog instance;

    SelectItemDialog$ViewHolder viewHolder;
    Dialog dialog;
    OnItemSelectListener listener;
    ServiceItemBean selectedItem;

    public static SelectItemDialog getInstance() {
        if (instance == null) {
            instance = new SelectItemDialog();
        }
        return instance;
    }

    /**
     * Does nothing for a null context. The list must hold at least one item, since the first entry
     * is preselected and read without a check.
     */
    public void show(Context context, List<ServiceItemBean> list) {
        if (context == null) {
            return;
        }

        // Clearing every flag first drops any selection left on these beans by an earlier show, so
        // only the first item starts selected.
        for (ServiceItemBean serviceItemBean : list) {
            serviceItemBean.hasSelected = false;
        }
        list.get(0).hasSelected = true;
        selectedItem = list.get(0);

        final View view = View.inflate(context, R.layout.dialog_select_item, null);
        viewHolder = new SelectItemDialog$ViewHolder(view);

        viewHolder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        viewHolder.tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelect();
                }
            }
        });

        // The initial price is the first item's. For a discountPriceCent of 1990, the String round
        // trip yields the long 1990, which is passed to formatCentPrice.
        viewHolder.tvPrice.setText(StringUtils.formatCentPrice(Long.parseLong(String.valueOf(selectedItem.discountPriceCent))));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        viewHolder.data.setLayoutManager(layoutManager);
        final SelectItemAdapter adapter = new SelectItemAdapter(viewHolder.data);
        adapter.setDatas(list);
        viewHolder.data.setAdapter(adapter);
        // updates the selection and the shown price when an item is tapped
        adapter.setOnRVItemClickListener(new SelectItemClickListener(this, list, adapter));

        dialog = new Dialog(context, R.style.PriceDialog);
        dialog.setContentView(view);

        // Anchors the window to the bottom edge at full screen width, with a height that follows
        // the content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialog.setOnDismissListener(new SelectItemDismissListener(this));
        VdsAgent.showDialog(dialog);

    }

    /**
     * Returns null until show has built a dialog.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void setOnSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
