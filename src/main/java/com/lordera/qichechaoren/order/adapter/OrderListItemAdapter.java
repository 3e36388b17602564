/*
 * Supplies the goods rows of one order to an AdapterView. The constructor flattens the order's
 * groups into a row list in which each entity is followed by its gifts, and it writes the team
 * type and the block flag onto the shared OrderItem objects. getView inflates a new row or reuses
 * an old one, caching its views in a holder kept in the row's tag. bindItemView then fills in the
 * image, the tagged title, the prices, the quantity, the status text and the gift markers. Unlike
 * OrderGoodsRecyclerAdapter, it adds no header rows and leaves the entities' gift ids as they were
 * received.
 */
package com.lordera.qichechaoren.order.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderGroup;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.TagSpan;

import java.util.ArrayList;
import java.util.List;

public class OrderListItemAdapter extends BaseAdapter {

    private Context context;
    private OrderRo orderRo;
    private List<OrderItem> items;

    public OrderListItemAdapter(Context context, OrderRo orderRo){
        this.orderRo = orderRo;
        this.context = context;
        items = new ArrayList<>();
        List<OrderGroup> groups = this.orderRo.getOrderGroupList();
        if(groups != null && !groups.isEmpty()){
            for(OrderGroup group : groups){

                if(!PriceFormatter.isEmpty(group.getGroupName())){

                }

                // Each entity is followed by its gifts. For example, entity A with gifts G1 and G2
                // gives the rows A, G1, G2. Team type is written only onto entities.
                List<OrderItem> its = group.getEntityList();
                for(OrderItem it : its){
                    it.setTeamType(group.isPromotion() ? 1:0) ;
                    items.add(it);

                    if(it.getGiftList() != null && it.getGiftList().size()>0){
                        List<OrderItem> arrayList = it.getGiftList();
                        for(OrderItem item : arrayList){
                            items.add(item);
                        }
                    }
                }

                // Flags the last row added so far, which belongs to an earlier group when this
                // group contributed no rows.
                if(group.isBlockShow() && items.size() > 0)
                    items.get(items.size() - 1).setBlockShow(1);
            }

        }

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id changes whenever the rows in front of it change.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        OrderListItemAdapter$ViewHolder viewHolder = null;

        // Only a freshly inflated row gets a new holder and the divider and status defaults; a
        // reused row brings its holder in its tag.
        if(view == null){
            // The row layout is given by its numeric resource id and inflated with no parent.
            view = View.inflate(context, 2130968951, null);
            viewHolder = new OrderListItemAdapter$ViewHolder(this, view);
            viewHolder.div.setVisibility(View.VISIBLE);
            viewHolder.tv_good_status_name.setVisibility(View.VISIBLE);
            // The background is removed only here; bindItemView later sets just this view's
            // visibility and text.
            viewHolder.tv_good_status_name.setBackgroundDrawable(null);
            view.setTag(viewHolder);
        }else{
            viewHolder = (OrderListItemAdapter$ViewHolder)view.getTag();
        }

        bindItemView(viewHolder, items.get(i));

        return view;
    }

    private void bindItemView(OrderListItemAdapter$ViewHolder holder, final OrderItem item) {

        //图片
        ImageLoadUtil.loadImage(context, item.getImageUrl(), holder.iv_good_pic);

        //名称
        SpannableStringBuilder sb = appendTags(item, new SpannableStringBuilder());
        sb.append(item.getEntityName());
        holder.tv_good_title.setText(sb);

        //价格
        holder.tv_o_price.getPaint().setFlags(holder.tv_o_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_s_price.setVisibility(View.GONE);
        holder.tv_o_price.setVisibility(View.VISIBLE);
        holder.tv_o_price.setText(PriceFormatter.formatPrice(item.getOriginalPrice()));
        // Type 2 with a sale price of 0 and a nonzero original shows only the original; a sale
        // price below the original shows both; otherwise only the sale price shows. For other
        // types, promotion goods show the original and all the rest show the sale price.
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

        //数量
        String buyNumStr = String.format("X%d", item.getBuyNum());
        holder.tv_good_num.setText(buyNumStr);

        //状态
        if(TextUtils.isEmpty(item.getStatusName())){
            holder.tv_good_status_name.setVisibility(View.GONE);
        }else{
            holder.tv_good_status_name.setVisibility(View.VISIBLE);
            holder.tv_good_status_name.setText(item.getStatusName());
        }

        // Only positive gift ids show the marker; 0 and negative ids hide it.
        if(item.getGiftOgid() > 0){
            holder.tv_good_guige.setVisibility(View.VISIBLE);
        }else{
            holder.tv_good_guige.setVisibility(View.GONE);
        }

        // Type 2 rows whose sale and original prices are both 0.
        if (item.getSalePrice() == 0 && item.getOriginalPrice() == 0 && item.getEntityType() == 2) {
            holder.tvGift2.setVisibility(View.VISIBLE);
        } else {
            holder.tvGift2.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each tag in two spaces on each side, covers that text with a TagSpan, and appends one
     * plain space after it. For tag "a" on an empty builder, the span covers 0 to 5 and the result
     * is "  a   ". A null or empty tag list leaves the builder unchanged.
     */
    private SpannableStringBuilder appendTags(OrderItem item, SpannableStringBuilder sb){
        if(item.getTagList() == null || item.getTagList().size() <= 0)
            return sb;

        for(String tag : item.getTagList()){

            String text = "  " + tag + "  ";
            sb.append(text);

            TagSpan imageSpan = new TagSpan(context);
            sb.setSpan(imageSpan, (sb.length()-text.length()), sb.length()-text.length()+text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ");
        }

        return sb;
    }
}
