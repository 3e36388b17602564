/*
 * Shows a bottom-anchored dialog for picking one of several store services from a two-column grid.
 * It shows the chosen service's discounted price and its crossed-out original price. show resets
 * the selection to the first entry and binds the views through a ButterKnife holder. It then sizes
 * the grid from the row count and wires the close, OK, item and dismiss listeners, each of which
 * is given this object. Callers either share one instance via getInstance or make a separate one
 * with newInstance, and register a callback with either setter.
 */
package com.lordera.qichechaoren.store.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.ServerStoreBean;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.store.ui.adapter.ServerStoreAdapter;
import com.lordera.qichechaoren.utils.DensityUtils;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

public class ChooseBuyDialog {

    /**
     * Shared instance created on the first getInstance call. Each show overwrites dialog,
     * viewHolder and selectedStore, so one object only tracks its latest dialog.
     */
    private static ChooseBuyDialog instance;
    Dialog dialog;
    ChooseBuyCallback dismissListener;
    ViewHolder viewHolder;
    ServerStoreBean selectedStore;
    /** OK was pressed: the dismiss listener reports a bought service. */
    boolean bought;


    /** A dialog of its own (the store page's service choice keeps its own listener). */
    public static ChooseBuyDialog newInstance() {
        return new ChooseBuyDialog();
    }

    public static ChooseBuyDialog getInstance() {
        if (null == instance) {
            instance = new ChooseBuyDialog();
        }
        return instance;
    }

    public void show(Context context, List<ServerStoreBean> datas) {
        // A null context shows nothing. datas must be non-empty, since the first entry is selected
        // below with get(0).
        if (context == null) {
            return;
        }

        // The selection is reset on every show, so only the first service starts selected and its
        // prices fill the price fields.
        for (ServerStoreBean data : datas) {
            data.setSelect(false);
        }
        datas.get(0).setSelect(true);
        selectedStore = datas.get(0);

        View view = View.inflate(context, R.layout.dialog_choose_buy, null);
        viewHolder = new ViewHolder(view);
        viewHolder.close.setOnClickListener(new CloseClickListener(this));
        viewHolder.tv_ok.setOnClickListener(new OkClickListener(this));

        viewHolder.tvPrice.setText(PriceFormatter.formatPrice(selectedStore.getOffPrice()));
        viewHolder.tvPriceHint.setText(PriceFormatter.formatPrice(selectedStore.getOrigPrice()));
        // The strike-through flag is ORed into the existing paint flags, which crosses out the
        // original price without clearing the other flags.
        viewHolder.tvPriceHint.getPaint().setFlags(viewHolder.tvPriceHint.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // 按数据条数计算行数，据此设置列表高度
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        viewHolder.data.setLayoutManager(staggeredGridLayoutManager);
        // Rows are the item count divided by 2, rounded up. For example, 7 items give 4 rows, and
        // 4 × 39dp gives 156dp.
        int number = datas.size() / 2;
        if (datas.size() % 2 > 0)
            number++;
        // The cast requires the grid's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams )viewHolder.data.getLayoutParams();
        layoutParams.height = number * DensityUtils.dp2px(context, 39f);
        viewHolder.data.setLayoutParams(layoutParams);
        ServerStoreAdapter serverStoreAdapter = new ServerStoreAdapter(viewHolder.data);
        serverStoreAdapter.setDatas(datas);
        viewHolder.data.setAdapter(serverStoreAdapter);
        serverStoreAdapter.setOnRVItemClickListener(new ItemSelectListener(this, datas, serverStoreAdapter));

        // A new Dialog is built on each call. It is anchored to the bottom edge, spans the full
        // width and is as tall as its content.
        dialog = new Dialog(context, R.style.popDialogStyle);
        dialog.setContentView(view);
        final Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams2 = dialogWindow.getAttributes();
        layoutParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams2);
        dialog.setOnDismissListener(new DismissListener(this));
        VdsAgent.showDialog(dialog);
    }


    public void setDismissListener(ChooseBuyCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Both setters write the same field, so whichever runs last wins. An
     * OnStoreServerChooseListener is just a ChooseBuyCallback.
     */
    public void setOnStoreServerChooseListener(OnStoreServerChooseListener listener) {
        this.dismissListener = listener;
    }

    /** What the opener does once the dialog closes: a service was bought, or none. */
    public interface OnStoreServerChooseListener extends ChooseBuyCallback {
    }

    /**
     * ButterKnife fills these views from the inflated dialog layout when the holder is
     * constructed.
     */
    static class ViewHolder {
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_price_hint)
        TextView tvPriceHint;
        @Bind(R.id.close)
        ImageView close;
        @Bind(R.id.data)
        RecyclerView data;
        @Bind(R.id.tv_ok)
        TextView tv_ok;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
