/*
 * Recycler adapter for the address list that chooses a row holder from each bean's item type and
 * passes the click listener on to regular address rows.
 */
package com.lordera.qichechaoren.address.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.bean.AddressBean;

public class AddressAdapter extends RecyclerArrayAdapter<AddressBean> {
    private AddressClickListener listener;

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // getItem must not return null here, and each bean's item type becomes the viewType given
        // to OnCreateViewHolder.
        return getItem(position).getItemType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // item type -1 marks the empty placeholder entry
        if (viewType == -1){
            return new AddressAdapter$EmptyViewHolder(parent);
        }else {
            AddressAdapter$ViewHolder holder = new AddressAdapter$ViewHolder(parent);
            // The listener is copied only when the holder is created. A listener set later reaches
            // only holders created afterwards, and this is null if setListener was never called.
            holder.listener =  listener;
            return holder;
        }

    }

    public void setListener(AddressClickListener listener) {
        this.listener = listener;
    }
}
