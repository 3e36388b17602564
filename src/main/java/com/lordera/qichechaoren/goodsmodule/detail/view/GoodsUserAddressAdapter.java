/*
 * Recycler adapter for the user's delivery addresses, creating one GoodsUserAddressViewHolder per
 * row.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.AddressBean;

/**
 * @Description: 用户配送地址列表的适配器。
 */
public class GoodsUserAddressAdapter extends RecyclerArrayAdapter<AddressBean>{
    public GoodsUserAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new GoodsUserAddressViewHolder(parent);
    }
}
