/*
 * Feeds recommended stores into a RecyclerView as cards. onCreateViewHolder inflates a card and
 * wraps it in a holder. onBindViewHolder passes that holder to bindHolder, which fills the name,
 * distance, prices, sold count and picture for the bean at that position and sets a click listener
 * tied to that bean. jumpToStore opens the store described by the recommentBean field.
 */
package com.lordera.qichechaoren.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.RecommentStoreBean;
import com.lordera.qichechaoren.bean.StoreBean;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StringUtils;

import java.util.ArrayList;

public class HomeRecommentStoreAdapter extends RecyclerView.Adapter {

    Activity activity;

    /**
     * Read by jumpToStore, so it must be non-null by the time that method runs.
     */
    RecommentStoreBean recommentBean;

    private ArrayList<RecommentStoreBean> beans;

    public HomeRecommentStoreAdapter(Activity activity, ArrayList<RecommentStoreBean> beans) {
        this.activity = activity;
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((HomeRecommentStoreAdapter$ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not used, so every row is the same card layout.
        return createHolder(parent, viewType);
    }

    public void jumpToStore(){

        StoreBean store = new StoreBean();
        store.setStoreId(recommentBean.getStoreId());
        store.setStoreName(recommentBean.getStoreName());
        OrderNavigator.openStore(activity,store,recommentBean.getId());
    }

    public HomeRecommentStoreAdapter$ViewHolder createHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the card the parent's layout parameters
        // while leaving RecyclerView to add it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommend_stroe_, parent, false);

        return new HomeRecommentStoreAdapter$ViewHolder(view);
    }

    public void bindHolder(HomeRecommentStoreAdapter$ViewHolder holder, int position) {

        RecommentStoreBean item = beans.get(position);

        holder.tvStoreName.setText(item.getStoreName());
        holder.tvDistance.setText(item.getDistance());
        holder.tvActivtyDetail.setText(item.getDesc());
        holder.tvPresentPrice.setText(activity.getString(R.string.present_price,
                StringUtils.formatPrice(item.getSalePrice())));
        holder.tvOriginalPrice.setText(activity.getString(R.string.present_price,
                StringUtils.formatPrice(item.getOrigPrice())));
        // The original price shows only when it is above the sale price: a sale price of 80 with
        // an original of 100 shows both, while 100 and 100 hides the original.
        holder.tvOriginalPrice.setVisibility(item.getSalePrice() >= item.getOrigPrice()?View.GONE:View.VISIBLE);
        // ORing keeps the paint's other flags, and setting strike-through again on a recycled
        // holder changes nothing.
        holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvSoldNum.setText(activity.getString(R.string.launch_number,item.getSelledNmber()));

        // The same drawable serves while the picture loads and when loading fails.
        com.squareup.picasso.Picasso.get().load(item.getImgUrl()).placeholder(R.drawable.store_list_comment).error(R.drawable.store_list_comment).into(holder.ivPic);
        // A new listener per bind keeps a recycled card pointing at its current item.
        holder.llStoreItem.setOnClickListener(new StoreItemClickListener(this,item));
    }

    @Override
    public int getItemCount() {

        return beans.size();
    }
}
