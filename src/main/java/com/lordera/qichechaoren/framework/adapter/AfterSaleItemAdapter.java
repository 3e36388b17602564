/*
 * Shows after-sale goods in rows inflated from item_buyable. getView creates or reuses a
 * GoodsViewHolder2 kept in the view tag, and fillData binds image, title, SKU text, quantity,
 * prices and status. Prices are divided by 100.0 before formatting, so the entity holds them in
 * hundredths. The title is prefixed with tag chips built by getSpan. The operation list and gray
 * lines are hidden on every bind, and the holder keeps afterSaleId and type for code that reads
 * the tag later.
 */
package com.lordera.qichechaoren.framework.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.AfterSaleGoods;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.framework.widget.TagSpan;

import java.util.List;

public class AfterSaleItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * setGoodsList swaps this reference without notifying the list view, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    List<AfterSaleGoods> mGoodsList;

    public AfterSaleItemAdapter(Context context, List<AfterSaleGoods> goodsList) {
        mContext = context;
        mGoodsList = goodsList;
    }

    public List<AfterSaleGoods> getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(List<AfterSaleGoods> goodsList) {
        mGoodsList = goodsList;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsViewHolder2 holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_buyable, null);
            holder = new GoodsViewHolder2();
            holder.dividerView = convertView.findViewById(R.id.view_fengge);
            // The divider is hidden once at inflation and nothing shows it again, so recycled rows
            // keep it hidden.
            holder.dividerView.setVisibility(View.GONE);
            holder.goodsImage = (XCRoundRectImageView) convertView.findViewById(R.id.iv_good_pic);
            holder.salePriceView = (TextView) convertView.findViewById(R.id.tv_s_price);
            holder.originalPriceView = (TextView) convertView.findViewById(R.id.tv_o_price);
            holder.numView = (TextView) convertView.findViewById(R.id.tv_good_num);
            holder.operationView = convertView.findViewById(R.id.operationList);
            holder.statusView = (TextView) convertView.findViewById(R.id.aftersaleStatus);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_good_title);
            holder.promotionView = convertView.findViewById(R.id.promotionLayout);
            holder.grayLine = convertView.findViewById(R.id.view_fenggexian_gray);
            holder.grayLineBottom = convertView.findViewById(R.id.view_fenggexian_gray1);
            holder.skuView = (TextView) convertView.findViewById(R.id.skuAttr);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder2) convertView.getTag();
        }
        fillData(mGoodsList.get(position), holder);
        return convertView;
    }

    private void fillData(AfterSaleGoods goods, GoodsViewHolder2 holder) {
        ImageLoadUtil.loadImage(mContext, goods.getImage(), holder.goodsImage);
        SpannableStringBuilder span = getSpan(goods, new SpannableStringBuilder());
        span.append(goods.getName());
        holder.titleView.setText(span);
        holder.skuView.setText(goods.getGoodsSkuAttr());
        holder.numView.setText(mContext.getString(R.string.purchase, goods.getBuyNum()));
        // The strike-through flag is ORed into the existing paint flags so the other flags
        // survive; repeating it on every bind leaves the same result.
        holder.originalPriceView.getPaint().setFlags(holder.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
        // A nonzero isShowLine shows only the struck-through original price, ahead of any type
        // check.
        if (goods.getIsShowLine() != 0) {
            holder.salePriceView.setVisibility(View.GONE);
            holder.originalPriceView.setVisibility(View.VISIBLE);
            holder.originalPriceView.setText(PriceFormatter.formatPrice(goods.getOriginalCost() / 100.0));
        } else if (goods.getType() == 2) {
            if (goods.getSaleCost() == 0 && goods.getOriginalCost() != 0) {
                holder.salePriceView.setVisibility(View.GONE);
                holder.originalPriceView.setVisibility(View.VISIBLE);
                holder.originalPriceView.setText(PriceFormatter.formatPrice(goods.getOriginalCost() / 100.0));
            } else {
                if (goods.getSaleCost() < goods.getOriginalCost()) {
                    holder.salePriceView.setVisibility(View.VISIBLE);
                    holder.originalPriceView.setVisibility(View.VISIBLE);
                    holder.salePriceView.setText(PriceFormatter.formatPrice(goods.getSaleCost() / 100.0));
                    holder.originalPriceView.setText(PriceFormatter.formatPrice(goods.getOriginalCost() / 100.0));
                } else {
                    holder.salePriceView.setVisibility(View.VISIBLE);
                    holder.originalPriceView.setVisibility(View.GONE);
                    holder.salePriceView.setText(PriceFormatter.formatPrice(goods.getSaleCost() / 100.0));
                }
            }
        } else {
            holder.salePriceView.setVisibility(View.VISIBLE);
            holder.originalPriceView.setVisibility(View.GONE);
            holder.salePriceView.setText(PriceFormatter.formatPrice(goods.getSaleCost() / 100.0));
        }
        // These visibilities are set on every bind because a recycled row may come from a
        // different goods item.
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText(goods.getOrderStatusName());
        holder.operationView.setVisibility(View.GONE);
        holder.grayLine.setVisibility(View.GONE);
        holder.grayLineBottom.setVisibility(View.GONE);
        // Stored on the holder so whoever reads the row's tag can tell which after-sale record and
        // type the row was last bound to.
        holder.afterSaleId = goods.getAfterSaleId();
        holder.type=goods.getType();
    }

    /**
     * Appends each tag padded with two spaces on each side, styles the padded text with a TagSpan,
     * then adds one unstyled space. The span end works out to builder.length(). For example, on an
     * empty builder the tag New becomes seven characters spanned 0 to 7, with the separator at 7,
     * so the next tag starts at 8. A null or empty tag list returns the builder unchanged.
     */
    private SpannableStringBuilder getSpan(AfterSaleGoods recommendGoods, SpannableStringBuilder builder) {
        if (recommendGoods.getTagList() != null && recommendGoods.getTagList().size() > 0) {
            for (String tag : recommendGoods.getTagList()) {
                String tagName = "  " + tag + "  ";
                builder.append(tagName);
                builder.setSpan(
                        new TagSpan(mContext), builder.length() - tagName.length(), builder.length() - tagName.length() + tagName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
        }
        return builder;
    }

    /**
     * Non-static inner holder caching the row's views; afterSaleId and type are the values from
     * the last fillData call.
     */
    class GoodsViewHolder2 {
        View dividerView;
        XCRoundRectImageView goodsImage;

        TextView salePriceView;
        TextView originalPriceView;
        TextView numView;

        TextView skuView;
        TextView statusView;

        View operationView;
        long afterSaleId;

        TextView titleView;
        View promotionView;

        View grayLine;
        View grayLineBottom;
        int type;
    }

}
