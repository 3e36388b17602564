/*
 * Flattens an order's groups into one list of rows and shows that list in a RecyclerView. The
 * constructor walks the groups in order; for a named group it first adds a header row of entity
 * type -2, then it adds each entity followed directly by that entity's gifts. It also writes the
 * team type, the gift id and the block flag back onto those OrderItem objects, which are shared
 * with the OrderRo passed in. bindItemView then chooses between the header views and the normal
 * goods views for each position and fills in the prices, tags, status button and dividers.
 */
package com.lordera.qichechaoren.order.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderGroup;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.TagSpan;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsRecyclerAdapter extends RecyclerView.Adapter<OrderGoodsRecyclerAdapter$ViewHolder> {

    Context context;
    OrderRo orderRo;
    /**
     * Built once in the constructor and read by position in getItemCount and bindItemView.
     */
    private List<OrderItem> items = new ArrayList<>();

    public OrderGoodsRecyclerAdapter(Context context, OrderRo orderRo){
        this.context = context;
        this.orderRo = orderRo;

        List<OrderGroup> groups = this.orderRo.getOrderGroupList();
        items.clear();
        if(groups != null && !groups.isEmpty()){
            for(OrderGroup group : groups){
                // The header row copies the group's name and prices and is told apart later by
                // type -2. For example, a named group with two entities yields the rows header,
                // entity, entity.
                if(!PriceFormatter.isEmpty(group.getGroupName())){
                    OrderItem item = new OrderItem();
                    item.setEntityType(-2);
                    item.setEntityName(group.getGroupName());
                    item.setSalePrice(group.getSalePrice());
                    item.setOriginalPrice(group.getOriginalPrice());
                    items.add(item);
                }
                List<OrderItem> its = group.getEntityList();
                // Each group's entity list is iterated without a null check, so every group must
                // supply a list, even an empty one.
                for(OrderItem it : its){
                    it.setTeamType(group.isPromotion() ? 1:0) ;
                    // Entities get a gift id of 0, so in bindItemView only gift rows carrying a
                    // nonzero id can show tv_good_guige.
                    it.setGiftOgid(0L);
                    items.add(it);

                    // Gifts come right after their parent. For example, entity A with gifts G1 and
                    // G2 becomes the rows A, G1, G2. Gifts keep their own team type and gift id.
                    if(it.getGiftList() != null && it.getGiftList().size()>0){
                        List<OrderItem> arrayList = it.getGiftList();
                        for(OrderItem item : arrayList){
                            items.add(item);
                        }
                    }
                }

                // Flags the last row added so far. That is the group's last gift or entity, or the
                // group's header if it has no entities, or an earlier group's last row if this
                // group added nothing.
                if(group.isBlockShow() && items.size() > 0)
                    items.get(items.size() - 1).setBlockShow(1);
            }

        }

    }

    @Override
    public OrderGoodsRecyclerAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses this one layout, given by its numeric resource id, whatever the viewType;
        // header rows and goods rows differ only in which child views are shown.
        View v = LayoutInflater.from(context).inflate(2130968800, parent, false);
        OrderGoodsRecyclerAdapter$ViewHolder vh = new OrderGoodsRecyclerAdapter$ViewHolder(v);
        return vh;
    }

    @Override public void onBindViewHolder(final OrderGoodsRecyclerAdapter$ViewHolder holder, int position) {

        bindItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void bindItemView(OrderGoodsRecyclerAdapter$ViewHolder holder, int position){
        final OrderItem item = items.get(position);

        //图片
        ImageLoadUtil.loadImage(context, item.getImageUrl(), holder.iv_good_pic);

        //名称
        SpannableStringBuilder sb = appendTags(item, new SpannableStringBuilder());
        // Tags come before the name. For example, tag A with name N gives "  A   N".
        sb.append(item.getEntityName());
        holder.tv_good_title.setText(sb);

        // Header rows show only the promotion name and the group sale price, with both dividers
        // hidden.
        if(item.getEntityType() == -2){
            holder.include_order_item.setVisibility(View.GONE);
            holder.rl_order_server_price.setVisibility(View.VISIBLE);
            holder.view_fenggexian_gray.setVisibility(View.GONE);
            holder.view_fenggexian_gray1.setVisibility(View.GONE);

            holder.tv_order_promotion_name.setText(item.getEntityName());
            holder.tv_order_promotion_price.setText(PriceFormatter.formatPrice(item.getSalePrice()));
        }else{
            holder.include_order_item.setVisibility(View.VISIBLE);
            holder.rl_order_server_price.setVisibility(View.GONE);
            // Clears the header texts left behind when this recycled holder last showed a header
            // row.
            holder.tv_order_promotion_name.setText("");
            holder.tv_order_promotion_price.setText("");

            //价格
            holder.tv_good_num.setText(context.getString(2131296969, item.getBuyNum()));
            // OR-ing the flag in again on each bind changes nothing after the first time, and the
            // flag is never removed, so tv_o_price is always struck through.
            holder.tv_o_price.getPaint().setFlags(holder.tv_o_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // For type 2: a sale price of 0 with an original of 5000 shows only the struck
            // original; a sale of 80 below an original of 100 shows both; otherwise, including
            // when both are 0, only the sale price shows.
            if(item.getEntityType() == 2){
                if(item.getSalePrice() == 0 && item.getOriginalPrice()!= 0){
                    holder.tv_s_price.setVisibility(View.GONE);
                    holder.tv_o_price.setVisibility(View.VISIBLE);
                    holder.tv_o_price.setText(PriceFormatter.formatPrice(item.getOriginalPrice()));
                }else if(item.getSalePrice() < item.getOriginalPrice()){
                    holder.tv_s_price.setVisibility(View.VISIBLE);
                    holder.tv_o_price.setVisibility(View.VISIBLE);
                    holder.tv_s_price.setText(PriceFormatter.formatPrice(item.getSalePrice()));
                    holder.tv_o_price.setText(PriceFormatter.formatPrice(item.getOriginalPrice()));
                }else{
                    holder.tv_s_price.setVisibility(View.VISIBLE);
                    holder.tv_o_price.setVisibility(View.GONE);
                    holder.tv_s_price.setText(PriceFormatter.formatPrice(item.getSalePrice()));
                }
            }else{
                if(item.isPromotionGoods()){
                    holder.tv_s_price.setVisibility(View.GONE);
                    holder.tv_o_price.setVisibility(View.VISIBLE);
                    holder.tv_o_price.setText(PriceFormatter.formatPrice(item.getOriginalPrice()));
                }else{
                    holder.tv_s_price.setVisibility(View.VISIBLE);
                    holder.tv_o_price.setVisibility(View.GONE);
                    holder.tv_s_price.setText(PriceFormatter.formatPrice(item.getSalePrice()));
                }
            }

            //状态按钮
            bindStatusButton(holder.tv_good_status_name, item);
            holder.rl_order_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Any nonzero gift id shows the marker.
            if(item.getGiftOgid() != 0){
                holder.tv_good_guige.setVisibility(View.VISIBLE);
            }else{
                holder.tv_good_guige.setVisibility(View.GONE);
            }

            // Type 2 rows priced 0 for both sale and original; the price branch above shows a sale
            // price of 0 for these.
            if (item.getSalePrice() == 0 && item.getOriginalPrice() == 0 && item.getEntityType() == 2) {
                holder.tvGift2.setVisibility(View.VISIBLE);
            } else {
                holder.tvGift2.setVisibility(View.GONE);
            }
            if (item.isBlockShow()) {
                holder.view_fenggexian_gray.setVisibility(View.VISIBLE);
                holder.view_fenggexian_gray1.setVisibility(View.VISIBLE);
            } else {
                holder.view_fenggexian_gray.setVisibility(View.GONE);
                holder.view_fenggexian_gray1.setVisibility(View.GONE);
            }
        }

    }


    /**
     * If the item has no button, the view is hidden. Otherwise the button name is shown; an
     * availability of 1 adds a background drawable, given by numeric id, plus a click listener,
     * and any other value clears the background with resource 0.
     */
    private void bindStatusButton(TextView tv_status, OrderItem item){
        final OrderOperationButton button = item.getButtonRo();
        if(button != null){
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(button.getButtonName());
            if(button.getButtonAvailable() == 1){
                tv_status.setBackgroundResource(2130837628);
                tv_status.setOnClickListener(new OnClickListener() {
                    @Override public void onClick(View v) {
                    }
                });

            }else{
                tv_status.setBackgroundResource(0);
            }
        }else{
            tv_status.setVisibility(View.GONE);
        }
    }

    /**
     * Pads each tag with two spaces on each side, covers the padded text with a TagSpan, and then
     * appends one plain space. For example, tags "a" and "bc" on an empty builder give spans over
     * 0 to 5 and 6 to 12. A null or empty tag list returns the builder unchanged.
     */
    private SpannableStringBuilder appendTags(OrderItem item, SpannableStringBuilder sb){
        if(item.getTagList() == null || item.getTagList().size() <= 0)
            return sb;

        for(String tag : item.getTagList()){

            String text = "  " + tag + "  ";
            sb.append(text);

            TagSpan imageSpan = new TagSpan(context);
            // The end bound reduces to sb.length(). EXCLUSIVE_EXCLUSIVE stops the trailing space
            // and the name from joining the span.
            sb.setSpan(imageSpan, (sb.length()-text.length()), sb.length()-text.length()+text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ");
        }

        return sb;
    }

}
