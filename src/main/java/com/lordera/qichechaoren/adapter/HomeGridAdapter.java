package com.lordera.qichechaoren.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

/** One page of the old home's icon grid: each cell an element's icon and name; a tap opens it. */
public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.Holder> {
    private final Activity activity;
    private final List<HomeDataElementBean> elements;

    public HomeGridAdapter(Activity activity, List<HomeDataElementBean> elements) {
        this.activity = activity;
        this.elements = elements;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final HomeDataElementBean element = elements.get(position);
        holder.name.setText(element.getEname());
        if (!TextUtils.isEmpty(element.getImgUrl())) {
            Picasso.get().load(element.getImgUrl()).into(holder.icon);
        } else {
            Picasso.get().cancelRequest(holder.icon);
            holder.icon.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.localizationGoTo(activity, element);
            }
        });
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.home_grid_icon);
            name = (TextView) view.findViewById(R.id.home_grid_name);
        }
    }
}
