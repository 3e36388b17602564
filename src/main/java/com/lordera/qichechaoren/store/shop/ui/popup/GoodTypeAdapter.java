package com.lordera.qichechaoren.store.shop.ui.popup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew;

import java.util.List;

/**
 * The service categories as a list of names; a tap hands the category code to the listener.
 */
public class GoodTypeAdapter extends RecyclerView.Adapter<GoodTypeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    private final Context context;
    private final List<CommentGoodTypeNew> types;
    private final OnItemClickListener listener;

    public GoodTypeAdapter(Context context, List<CommentGoodTypeNew> types, OnItemClickListener listener) {
        this.context = context;
        this.types = types;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CommentGoodTypeNew type = types.get(position);
        ((TextView) holder.itemView).setText(type.getCategoryName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(type.getCategoryCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
