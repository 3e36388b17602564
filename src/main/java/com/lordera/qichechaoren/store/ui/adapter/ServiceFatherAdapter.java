package com.lordera.qichechaoren.store.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.store.bean.StoreServiceList;

/**
 * The store's service categories down the left of the older store page, the chosen one marked.
 * The page's entry type is passed along; the categories look the same in each.
 */
public class ServiceFatherAdapter extends BGARecyclerViewAdapter<StoreServiceList> {

    public ServiceFatherAdapter(RecyclerView recyclerView, int entryType) {
        super(recyclerView, R.layout.item_store_service_father);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, StoreServiceList model) {
        helper.setText(R.id.tv_service_father_name, model.getServiceName());
        helper.setTextColor(R.id.tv_service_father_name, model.isChoose() ? 0xFFE5383B : 0xFF333333);
        helper.getConvertView().setBackgroundColor(model.isChoose() ? 0xFFFFFFFF : 0xFFF5F5F5);
    }
}
