/*
 * Binds one OrderItem of an order's detail list into the order_adapter_order_item row. setData
 * builds a title of tag chips plus the item name, then shows either a compact promotion row or the
 * full goods row. For goods it picks the price views, label and separators, fills mOperationList
 * with buttons built by operations from OrderOperationFactory, and wires a tap to the goods page.
 * The owning order is fixed at construction and shared by every item bound here.
 */
package com.lordera.qichechaoren.order.order.view;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.framework.utils.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.TagSpan;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.order.operation.OrderItemOperation;
import com.lordera.qichechaoren.order.order.operation.OrderOperationFactory;
import com.lordera.qichechaoren.order.order.presenter.IOrderDetailPresenter;

import java.util.List;

public class OrderDetailItemViewHolder extends BaseViewHolder<OrderItem> {

    private XCRoundRectImageView mIvGoodPic;
    private TextView mTvSPrice;
    private TextView mTvOPrice;
    private TextView mTvGoodNum;
    private ViewGroup mOperationList;
    private TextView mTvGoodTitle;
    private ImageView mLabel;
    private View mItemLayout;
    private View mPromotionLayout;
    private TextView mPromotionName;
    private TextView mPromotionPrice;
    private View view_fenggexian_gray;
    private View view_fenggexian_gray1;
    private TextView mSkuAttr;
    private TextView mStatusName;
    private final OrderRo mOrder;
    private final IOrderDetailPresenter mPresenter;

    /**
     * Views are looked up once here. The order is the one that owns the shown items; it drives the
     * virtual-goods check and is passed to every button operation.
     */
    public OrderDetailItemViewHolder(ViewGroup parent, OrderRo order, IOrderDetailPresenter orderDetailPresenter) {
        super(parent, R.layout.order_adapter_order_item);
        mIvGoodPic = $(R.id.iv_good_pic);
        mTvSPrice = $(R.id.tv_s_price);
        mTvOPrice = $(R.id.tv_o_price);
        mTvGoodNum = $(R.id.tv_good_num);
        mOperationList = $(R.id.operationList);
        mTvGoodTitle = $(R.id.tv_good_title);
        mLabel = $(R.id.label);
        mItemLayout = $(R.id.itemLayout);
        mPromotionLayout = $(R.id.promotionLayout);
        mPromotionName = $(R.id.promotionName);
        mPromotionPrice = $(R.id.promotionPrice);
        view_fenggexian_gray = $(R.id.view_fenggexian_gray);
        view_fenggexian_gray1 = $(R.id.view_fenggexian_gray1);
        mSkuAttr = $(R.id.skuAttr);
        mStatusName = $(R.id.statusName);

        mOrder = order;
        mPresenter = orderDetailPresenter;
    }

    /**
     * Each branch sets the visibility of the views it owns explicitly, since a holder may be
     * rebound to an item of the other kind.
     */
    @Override
    public void setData(final OrderItem item) {
        ImageLoader.load(getContext(), item.getImageUrl(), mIvGoodPic);
        SpannableStringBuilder ss = getSpan(item, new SpannableStringBuilder());
        ss.append(item.getEntityName());
        mTvGoodTitle.setText(ss);
        mSkuAttr.setText(item.getGoodsSpecAttr());

        // -2 marks a promotion row, shown in its own layout
        if (item.getEntityType() == -2) {
            // Only the name, the sale price and the hidden separators are set here; prices, label,
            // buttons and the click listener keep whatever an earlier binding left.
            mItemLayout.setVisibility(View.GONE);
            mPromotionLayout.setVisibility(View.VISIBLE);
            view_fenggexian_gray.setVisibility(View.GONE);
            view_fenggexian_gray1.setVisibility(View.GONE);
            mPromotionName.setText(item.getEntityName());
            mPromotionPrice.setText(PriceFormatter.format(item.getSalePrice()));
        } else {
            mItemLayout.setVisibility(View.VISIBLE);
            mPromotionLayout.setVisibility(View.GONE);
            mPromotionName.setText("");
            mPromotionPrice.setText("");
            mTvGoodNum.setText(getContext().getString(R.string.purchase, item.getBuyNum()));
            // OR-ing the strike flag into the current flags keeps the other flags, so rebinding
            // changes nothing.
            mTvOPrice.getPaint().setFlags(mTvOPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Sale 0 with original 5000 shows only the struck original; sale 80 with original 100
            // shows both; equal prices, or both 0, reach the last case and show only the sale
            // price.
            if (item.getEntityType() == 2) {
                if (item.getSalePrice() == 0 && item.getOriginalPrice() != 0) {
                    mTvSPrice.setVisibility(View.GONE);
                    mTvOPrice.setVisibility(View.VISIBLE);
                    mTvOPrice.setText(PriceFormatter.format(item.getOriginalPrice()));
                } else if (item.getSalePrice() < item.getOriginalPrice()) {
                    mTvSPrice.setVisibility(View.VISIBLE);
                    mTvOPrice.setVisibility(View.VISIBLE);
                    mTvSPrice.setText(PriceFormatter.format(item.getSalePrice()));
                    mTvOPrice.setText(PriceFormatter.format(item.getOriginalPrice()));
                } else {
                    mTvSPrice.setVisibility(View.VISIBLE);
                    mTvOPrice.setVisibility(View.GONE);
                    mTvSPrice.setText(PriceFormatter.format(item.getSalePrice()));
                }
            } else {
                // Other types skip the comparison: a promotion item shows only its struck original
                // price, and any other item shows only its sale price.
                if (item.isPromotionGoods()) {
                    mTvSPrice.setVisibility(View.GONE);
                    mTvOPrice.setVisibility(View.VISIBLE);
                    mTvOPrice.setText(PriceFormatter.format(item.getOriginalPrice()));
                } else {
                    mTvSPrice.setVisibility(View.VISIBLE);
                    mTvOPrice.setVisibility(View.GONE);
                    mTvSPrice.setText(PriceFormatter.format(item.getSalePrice()));
                }
            }

            if (item.needShowLabel()) {
                mLabel.setVisibility(View.VISIBLE);
                mLabel.setImageResource(item.getLabelDrawable());
            } else {
                mLabel.setVisibility(View.GONE);
            }

            setButtonStatus(item);
            // A tap opens the goods page only for a non-virtual order and a non-gift item
            // (giftOgid 0) with a positive entity id that isGoods accepts; the flag passed is
            // false only when categoryId is 10.
            mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mOrder.isVirtualGoods() && item.getGiftOgid() == 0
                            && item.getEntityId() > 0 && item.isGoods()) {
                        JumpHelper.jump(getContext(), item.getEntityId(), item.getCategoryId() != 10);
                    }
                }
            });
            // Both separators follow isBlockShow together.
            if (item.isBlockShow()) {
                view_fenggexian_gray.setVisibility(View.VISIBLE);
                view_fenggexian_gray1.setVisibility(View.VISIBLE);
            } else {
                view_fenggexian_gray.setVisibility(View.GONE);
                view_fenggexian_gray1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置各种按钮的状态
     */
    private void setButtonStatus(OrderItem item) {
        // Starts clean on each bind (status hidden, list shown and emptied), so a rebound holder
        // drops the previous item's buttons.
        mStatusName.setVisibility(View.GONE);
        mOperationList.setVisibility(View.VISIBLE);
        mOperationList.removeAllViews();
        List<OrderOperationButton> buttonRos = item.getButtonRos();
        if (buttonRos != null && !buttonRos.isEmpty()) {
            // Null entries are skipped; each other button is built by the operation that the
            // per-bind factory returns for it.
            OrderOperationFactory factory = new OrderOperationFactory(getContext());
            for (OrderOperationButton btnRo : buttonRos) {
                if (btnRo == null) {
                    continue;
                }
                OrderItemOperation itemOperation = factory.create(btnRo);
                itemOperation.generateButton(btnRo, item, mOrder, mOperationList);
            }
        }
        // The outcome depends on the buttons actually added, so a null or empty list, or
        // operations that add nothing, hide the list and show the status name instead when it is
        // non-empty.
        if (mOperationList.getChildCount() == 0) {
            mOperationList.setVisibility(View.GONE);
            String statusName = item.getStatusName();
            if (!TextUtils.isEmpty(statusName)) {
                mStatusName.setVisibility(View.VISIBLE);
                mStatusName.setText(statusName);
            }
        }
    }

    /**
     * Each tag is padded by two spaces per side, covered exactly by a TagSpan, then followed by
     * one unspanned space. For tags A and BC the spans cover 0 to 5 and 6 to 12, and the name
     * starts at 13. EXCLUSIVE_EXCLUSIVE keeps the appended name out of the last span, and a null
     * or empty list leaves the builder as it is.
     */
    private SpannableStringBuilder getSpan(OrderItem item,SpannableStringBuilder builder){
        if(item.getTagList() != null && item.getTagList().size() > 0){
            for (String tag: item.getTagList()){
                String content = "  "+tag+"  ";

                builder.append(content);
                builder.setSpan(new TagSpan(getContext()),
                        builder.length() - (content).length(),
                        builder.length() - (content).length() + content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
        }
        return builder;
    }
}
