/*
 * Lists car-wash stores as rows and opens a store's detail page once the user is signed in.
 * getView reuses rows through their tagged holder, and bindStore fills name, distance, address,
 * image, open state, price, rating and comment count. A tap goes through ItemClickListener, which
 * finds the row's position in its AdapterView and calls requireLogin. That hands the application's
 * checkLogin a PositionCallback, whose onLoginSuccess calls openStoreDetail with the position
 * taken at tap time.
 */
package com.lordera.qichechaoren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.StoreBean;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity;

import java.util.ArrayList;

public class WashCarStoreItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<StoreBean> stores;
    /**
     * Passed on to the store detail page under "serverdId".
     */
    private int serverId;
    private View.OnClickListener clickListener = new ItemClickListener(this);

    /**
     * storeBeen is kept by reference and must not be null, since getCount reads its size.
     */
    public WashCarStoreItemAdapter(Context context, ArrayList<StoreBean> storeBeen, int serverId) {
        this.context = context;
        this.stores = storeBeen;
        this.serverId = serverId;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read before the view is set up, so an out-of-range position throws before anything is
        // inflated.
        StoreBean store = stores.get(position);
        View view;
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_wash_car_store, null);
            view.setTag(new WashCarStoreItemAdapter$ViewHolder(view));
        } else {
            view = convertView;
        }
        // Each view carries its holder as a tag from its own inflation, so new and reused rows
        // read it the same way.
        bindStore(store, (WashCarStoreItemAdapter$ViewHolder) view.getTag());
        return view;
    }

    private void bindStore(StoreBean store, WashCarStoreItemAdapter$ViewHolder holder) {
        holder.mTvShopName.setText(store.getStoreName());

        holder.mTvDistance.setText(store.getDistance());
        holder.mTvAddress.setText(store.getStoreAdd());
        ImageLoadUtil.loadImageWithFallback(context, store.getImgUrl(), holder.mIvPic, R.drawable.store_icon, R.drawable.store_icon);

        // A business status of 1 hides the status overlay on the picture; any other value shows
        // it.
        if (store.getBusStatus() == 1) {
            holder.mIvPicStatus.setVisibility(View.GONE);
        } else {
            holder.mIvPicStatus.setVisibility(View.VISIBLE);
        }
        double price = store.getSalePrice();
        // A sale price of exactly 0 hides the price; any other value, negatives included, is shown
        // through PriceFormatter. Both branches set visibility, so a recycled row does not keep
        // the previous store's state.
        if (price != 0) {
            holder.mTvPrice.setVisibility(View.VISIBLE);
            holder.mTvPrice.setText(PriceFormatter.format(price));
        } else {
            holder.mTvPrice.setVisibility(View.GONE);
        }

        holder.mRbRating.setRating(store.getAverage());
        holder.mRbRating.setIsIndicator(true);
        holder.mTvRating.setText(store.getAverage() + "分");
        // Count and suffix are joined as text, so a count of 12 shows "12条评论".
        holder.mTvCommentsNum.setText(store.getCommentCount() + "条评论");
    }


    /**
     * The position goes into the PositionCallback handed to the old application's checkLogin.
     */
    public void requireLogin(View v, int position) {
        QicheChaorenApplication.getInstance().checkLogin(context, new PositionCallback(this, position));
    }

    /**
     * Sends the store as Gson JSON under "data" and serverId under "serverdId"; the store page
     * reads its store under "store". position must be inside stores.
     */
    public void openStoreDetail(int position) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        Gson gson = new Gson();
        String json = gson.toJson(stores.get(position));
        intent.putExtra("data", json);
        // Only the id is set on this bean, taken from the store's storeId as a string.
        com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean store = new com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean();
        store.setId(String.valueOf(stores.get(position).getStoreId()));
        intent.putExtra("store", store);
        intent.putExtra("serverdId", serverId);
        context.startActivity(intent);
    }

    /** Opens the tapped row's store, after the sign-in check (the row's position in its list). */
    static class ItemClickListener implements View.OnClickListener {
        private final WashCarStoreItemAdapter adapter;

        ItemClickListener(WashCarStoreItemAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // The cast needs v's direct parent to be an AdapterView; any other parent makes it
            // throw ClassCastException.
            adapter.requireLogin(v, ((android.widget.AdapterView<?>) v.getParent()).getPositionForView(v));
        }
    }

    /** Opens the store at its position once the user is signed in. */
    static class PositionCallback implements QicheChaorenApplication.LoginHandler {
        private final WashCarStoreItemAdapter adapter;
        private final int position;

        PositionCallback(WashCarStoreItemAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onLoginSuccess() {
            adapter.openStoreDetail(position);
        }
    }
}
