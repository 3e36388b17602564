package com.lordera.qichechaoren.store.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.ServerStoreBean;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.store.store.bean.StoreService;
import com.lordera.qichechaoren.store.ui.view.PinnedSectionListView;

/**
 * The older store page's service rows: a header row per category (pinned at the list's top), a row
 * per service with its price and buy button, and a blank filler row of the given height. With entry
 * type 0 the page sells nothing, so no buy button shows.
 */
public class ServiceSonAdapter extends BGAAdapterViewAdapter<StoreService>
        implements PinnedSectionListView.PinnedSectionListAdapter {
    private final int entryType;
    /** The row type that is pinned (the page passes StoreService.SECTION). */
    private final int pinnedType;

    public ServiceSonAdapter(Context context, int entryType, int pinnedType) {
        super(context, R.layout.item_store_service_son);
        this.entryType = entryType;
        this.pinnedType = pinnedType;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == pinnedType;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.tv_service_buy);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, StoreService model) {
        boolean section = model.getType() == StoreService.SECTION;
        boolean filler = !section && model.getItemHeight() > 0;
        helper.setVisibility(R.id.tv_service_section, section ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.rl_service_item, section || filler ? View.GONE : View.VISIBLE);
        View fill = helper.getView(R.id.v_service_filler);
        ViewGroup.LayoutParams lp = fill.getLayoutParams();
        lp.height = filler ? model.getItemHeight() : 0;
        fill.setLayoutParams(lp);
        if (section) {
            helper.setText(R.id.tv_service_section, model.getFathername());
        } else if (!filler) {
            helper.setText(R.id.tv_service_name, model.getTwofenleiName());
            ServerStoreBean first = model.getTwofenleis() == null || model.getTwofenleis().isEmpty() ? null : model.getTwofenleis().get(0);
            helper.setText(R.id.tv_service_price, first == null ? "" : PriceFormatter.formatPrice(first.getOffPrice()));
            helper.setVisibility(R.id.tv_service_bought, model.isBuy() ? View.VISIBLE : View.GONE);
            helper.setVisibility(R.id.tv_service_buy, entryType == 0 || first == null ? View.GONE : View.VISIBLE);
            helper.setVisibility(R.id.v_service_line, model.isHideLine() ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
