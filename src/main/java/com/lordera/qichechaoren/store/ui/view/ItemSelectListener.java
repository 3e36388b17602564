package com.lordera.qichechaoren.store.ui.view;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.lordera.qichechaoren.framework.entity.ServerStoreBean;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.store.ui.adapter.ServerStoreAdapter;

import java.util.List;

/** A service tapped in the choice dialog becomes the chosen one, with its prices shown. */
class ItemSelectListener implements BGAOnRVItemClickListener {
    private final ChooseBuyDialog dialog;
    private final List<ServerStoreBean> datas;
    private final ServerStoreAdapter adapter;

    ItemSelectListener(ChooseBuyDialog dialog, List<ServerStoreBean> datas, ServerStoreAdapter adapter) {
        this.dialog = dialog;
        this.datas = datas;
        this.adapter = adapter;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        for (ServerStoreBean data : datas) {
            data.setSelect(false);
        }
        ServerStoreBean chosen = datas.get(position);
        chosen.setSelect(true);
        dialog.selectedStore = chosen;
        dialog.viewHolder.tvPrice.setText(PriceFormatter.formatPrice(chosen.getOffPrice()));
        dialog.viewHolder.tvPriceHint.setText(PriceFormatter.formatPrice(chosen.getOrigPrice()));
        dialog.viewHolder.tvPriceHint.getPaint().setFlags(dialog.viewHolder.tvPriceHint.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        adapter.notifyDataSetChanged();
    }
}
