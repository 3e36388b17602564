/*
 * RecyclerView adapter for the group-purchase goods list. setData copies the given list into the
 * adapter's own list and refreshes every row. onCreateViewHolder inflates one row layout.
 * onBindViewHolder fills the row's name, first image, struck-through single-buy price, promotion
 * price and new badge, and sets a click that opens goods detail. Each click is passed to VdsAgent,
 * and after navigation it is reported to the click collector, even if navigation throws.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoods;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.order.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public  class PayGroupGoodsAdapter extends RecyclerView.Adapter<PayGroupGoodsAdapter.ViewHolder> {

    /**
     * Holds the adapter's own copy, so later changes to the caller's list do not reach the rows
     * until setData is called again.
     */
    private List<GroupPaySuccessGoods> mDatas = new ArrayList<>();
    private Context mContext;
    private final LayoutInflater layoutInflater;

    public PayGroupGoodsAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * The old rows are cleared before the new ones are added. data must not be null, since
     * ArrayList.addAll throws on null after the clear has already run.
     */
    public void setData(List<GroupPaySuccessGoods> data) {
        mDatas.clear();
        mDatas.addAll(data);
        // Rebinds every row, because the change is not narrowed to positions.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params while leaving
        // attachment to RecyclerView.
        View view = layoutInflater.inflate(R.layout.order_adapter_pay_group_success,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GroupPaySuccessGoods goods = mDatas.get(position);
        // A null entry clears the text, image and click target of a recycled holder and returns early.
        if(goods == null){
            holder.itemName.setText("");
            holder.itemImage.setImageDrawable(null);
            holder.itemOriginalPrice.setText("");
            holder.itemPrice.setText("");
            holder.itemNew.setVisibility(View.GONE);
            holder.vHolder.setOnClickListener(null);
            return;
        }
        holder.itemName.setText(goods.getGoodsName());

        // Only the first image is loaded, at its large size. With no images, the holder's image is
        // cleared.
        if(goods.getImages() != null && goods.getImages().size() > 0){
            ImageLoadUtil.loadImage(mContext,goods.getImages().get(0).getOriginal(),holder.itemImage);
        }else {
            holder.itemImage.setImageDrawable(null);
        }

        // The strike-through flag is OR-ed onto the existing paint flags, so the other flags stay
        // and repeated binds leave it set just once.
        holder.itemOriginalPrice.getPaint().setFlags(holder.itemOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Shows the sale price with the single-buy label, and the promotion amount as the main
        // price.
        holder.itemOriginalPrice.setText("单买价 " + PriceFormatter.format(goods.getSalePrice()));
        holder.itemPrice.setText(PriceFormatter.format(goods.getAppPromotionAmt()));

        // A groupType of 1 shows the new badge; any other value hides it, which resets recycled
        // holders.
        if(goods.getGroupType() == 1){
            holder.itemNew.setVisibility(View.VISIBLE);
        }else {
            holder.itemNew.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures the final goods, so a click opens the
        // item currently bound to the row.
        holder.vHolder.setOnClickListener(new View.OnClickListener() {
            // join point describing this onClick, reported to the click collector
            private final JoinPoint.StaticPart clickPart = createClickPart();

            private JoinPoint.StaticPart createClickPart() {
                Factory factory = new Factory("PayGroupGoodsAdapter.java", getClass());
                return factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.lordera.qichechaoren.order.payment.view.PayGroupGoodsAdapter$1",
                                "android.view.View", "view", "", "void"), 69);
            }

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                JoinPoint point = Factory.makeJP(clickPart, this, this, view);
                try {
                    // The goods id is converted with Long.valueOf before jumping to the detail
                    // page.
                    JumpHelper.toGoodsDetail(mContext, Long.valueOf(goods.getGoodsId()));
                } finally {
                    try {
                        ActionCollect.aspectOf().onActionClick(point);
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 when there is no list; otherwise the size of the copied list.
        return mDatas == null?0:mDatas.size();
    }

    /**
     * Finds each row view once, at creation, so that binds reuse the lookups.
     */
    static  class ViewHolder extends RecyclerView.ViewHolder
    {

        View vHolder;
        ImageView itemImage;
        TextView itemName;
        TextView itemPrice;
        TextView itemOriginalPrice;
        TextView itemToDetail;
        TextView itemNew;

        public ViewHolder(View view)
        {
            super(view);

            itemImage = (ImageView) view
                    .findViewById(R.id.pay_group_item_image);
            itemName = (TextView) view
                    .findViewById(R.id.pay_group_item_name);
            itemPrice = (TextView) view.findViewById(R.id.pay_group_item_price);
            itemOriginalPrice = (TextView) view.findViewById(R.id.pay_group_item_original_price);
            itemToDetail = (TextView) view.findViewById(R.id.pay_group_item_to_detail);
            // The row container that receives the item click.
            vHolder = view.findViewById(R.id.pay_group_adapter_view);
            itemNew = (TextView) view.findViewById(R.id.pay_group_item_new);
        }
    }
}
