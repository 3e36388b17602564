/*
 * Shows a list of group-buy goods as cards in a RecyclerView. setGoods copies the given items into
 * the adapter's own list and rebinds everything, onCreateViewHolder inflates one card per row, and
 * onBindViewHolder fills each card's name, first image, struck-through single-buy price, promotion
 * price and new-group badge. Tapping a card opens the goods page for that item's id through
 * RouteHelper, using the context kept from the constructor, which also serves image loading.
 */
package com.lordera.qichechaoren.order.payment.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoods;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.order.R;

import java.util.ArrayList;
import java.util.List;

public class GroupPaySuccessAdapter extends RecyclerView.Adapter<GroupPaySuccessAdapter.GroupPaySuccessViewHolder> {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * The adapter's own copy; a caller's list is never stored here, so later changes to it don't
     * show until setGoods is called again.
     */
    private List<GroupPaySuccessGoods> goods = new ArrayList<>();

    public GroupPaySuccessAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all rows by clearing and then adding every element of the argument, which must not
     * be null because ArrayList.addAll throws on null. The full notifyDataSetChanged that follows
     * rebinds every visible row.
     */
    public void setGoods(List<GroupPaySuccessGoods> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods == null ?0:goods.size();
    }

    @Override
    public void onBindViewHolder(GroupPaySuccessViewHolder holder, int position) {
        final GroupPaySuccessGoods item = goods.get(position);
        // A null entry clears the text, image and click target of a recycled holder and returns early.
        if (item == null) {
            holder.goodsNameView.setText("");
            holder.goodsImageView.setImageDrawable(null);
            holder.goodsOriginalPriceView.setText("");
            holder.goodsPriceView.setText("");
            holder.groupNewView.setVisibility(View.GONE);
            holder.adapterView.setOnClickListener(null);
            return;
        }
        holder.goodsNameView.setText(item.getGoodsName());
        // Only the first image's large URL is used. With no images, the image view is cleared.
        if (item.getImages() != null && item.getImages().size() > 0) {
            ImageLoadUtil.loadImage(context, item.getImages().get(0).getOriginal(), holder.goodsImageView);
        } else {
            holder.goodsImageView.setImageDrawable(null);
        }
        // The strike-through flag is OR-ed into the existing paint flags so the others stay set,
        // and it is applied on every bind, so recycled holders keep it.
        holder.goodsOriginalPriceView.getPaint().setFlags(holder.goodsOriginalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.goodsOriginalPriceView.setText("单买价 " + PriceFormatter.formatPrice(item.getSalePrice()));
        holder.goodsPriceView.setText(PriceFormatter.formatPrice(item.getAppPromotionAmt()));
        // Only groupType 1 shows the badge; every other value hides it, which also resets a
        // recycled holder.
        if (item.getGroupType() == 1) {
            holder.groupNewView.setVisibility(View.VISIBLE);
        } else {
            holder.groupNewView.setVisibility(View.GONE);
        }
        // A fresh listener is set on each bind so a recycled holder never keeps the previous
        // item's target; it captures item and turns its goods id into a Long for the route.
        holder.adapterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelper.openGoodsPage(context, Long.valueOf(item.getGoodsId()));
            }
        });
    }

    @Override
    public GroupPaySuccessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root's layout params are resolved.
        final View itemView = inflater.inflate(R.layout.order_adapter_pay_group_success ,  parent , false);
        return new GroupPaySuccessViewHolder(itemView);
    }

    /**
     * Looks up each card view once when the holder is made, so binding needs no findViewById
     * calls.
     */
    static class GroupPaySuccessViewHolder extends RecyclerView.ViewHolder {

        View adapterView;

        ImageView goodsImageView;
        TextView goodsNameView;
        TextView goodsPriceView;
        TextView goodsOriginalPriceView;
        TextView groupNewView;

        public GroupPaySuccessViewHolder(View itemView) {
            super(itemView);

            goodsImageView = (ImageView) itemView.findViewById(R.id.pay_group_item_image);
            goodsNameView = (TextView) itemView.findViewById(R.id.pay_group_item_name);
            goodsPriceView = (TextView) itemView.findViewById(R.id.pay_group_item_price);
            goodsOriginalPriceView = (TextView) itemView.findViewById(R.id.pay_group_item_original_price);
            TextView goodsDetailView = (TextView)itemView.findViewById(R.id.pay_group_item_to_detail);
            adapterView = itemView.findViewById(R.id.pay_group_adapter_view);
            groupNewView = (TextView)itemView.findViewById(R.id.pay_group_item_new);
        }
    }
}
