package com.lordera.qichechaoren.store.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.ServerStoreBean;

/** The services of the choice dialog, the chosen one marked. */
public class ServerStoreAdapter extends BGARecyclerViewAdapter<ServerStoreBean> {

    public ServerStoreAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_server_store);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ServerStoreBean model) {
        helper.setText(R.id.tv_server_name, model.getName());
        helper.getTextView(R.id.tv_server_name).setSelected(model.isSelect());
        helper.getTextView(R.id.tv_server_name).setTextColor(model.isSelect() ? 0xFFE5383B : 0xFF333333);
    }
}
