/*
 * Binds one OrderItem inside an order card of the order list, using the same row layout as the
 * detail screen. setData fills the image, tag-chip title, spec, quantity and prices, shows either
 * the label or the item status, and builds operation buttons through OrderOperationFactory. A tap
 * on the whole row opens the order's detail through the list presenter, and the owning order's
 * number, fixed at construction, is what every row tap sends.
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
import com.lordera.qichechaoren.order.order.presenter.IOrderListPresenter;

import java.util.List;

public class OrderListItemViewHolder extends BaseViewHolder<OrderItem>{

    private XCRoundRectImageView mIvGoodPic;
    private TextView mTvSPrice;
    private TextView mTvOPrice;
    private TextView mTvGoodNum;
    private ViewGroup mOperationList;
    private TextView mTvGoodTitle;
    private ImageView mLabel;
    private TextView mItemStatus;
    private View view_fenggexian_gray;
    private View view_fenggexian_gray1;
    private TextView mSkuAttr;
    private final OrderRo mOrder;
    private final IOrderListPresenter mPresenter;

    /**
     * Views are looked up once; the order is the card's order, shared by all its item rows and
     * passed to each button operation.
     */
    public OrderListItemViewHolder(ViewGroup parent, OrderRo order, IOrderListPresenter orderListPresenter) {
        super(parent, R.layout.order_adapter_order_item);
        mIvGoodPic = $(R.id.iv_good_pic);
        mTvSPrice = $(R.id.tv_s_price);
        mTvOPrice = $(R.id.tv_o_price);
        mTvGoodNum = $(R.id.tv_good_num);
        mOperationList = $(R.id.operationList);
        mTvGoodTitle = $(R.id.tv_good_title);
        mLabel = $(R.id.label);
        mItemStatus = $(R.id.item_status);
        view_fenggexian_gray = $(R.id.view_fenggexian_gray);
        view_fenggexian_gray1 = $(R.id.view_fenggexian_gray1);
        mSkuAttr = $(R.id.skuAttr);

        mOrder = order;
        mPresenter = orderListPresenter;
    }

    @Override
    public void setData(final OrderItem item) {
        ImageLoader.load(getContext(), item.getImageUrl(), mIvGoodPic);

        SpannableStringBuilder ss = getSpan(item, new SpannableStringBuilder());
        ss.append(item.getEntityName());
        mTvGoodTitle.setText(ss);

        mSkuAttr.setText(item.getGoodsSpecAttr());
        mTvGoodNum.setText(getContext().getString(R.string.purchase, item.getBuyNum()));
        // The original price is always struck through; OR-ing keeps the other paint flags, and
        // repeated binds change nothing.
        mTvOPrice.getPaint().setFlags(mTvOPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Same rules as the detail row for entityType 2: sale 0 with original 5000 shows only the
        // struck original, sale 80 with original 100 shows both, and equal or both-zero prices
        // show only the sale price.
        if (item.getEntityType() == 2) {
            if (item.getSalePrice() == 0 && item.getOriginalPrice() != 0) {
                mTvSPrice.setVisibility(View.GONE);
                mTvOPrice.setVisibility(View.VISIBLE);
                mTvOPrice.setText(PriceFormatter.format(item.getOriginalPrice()));
            } else if (item.getSalePrice() < item.getOriginalPrice()){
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
            // Other types: a promotion item shows only the struck original price, and anything
            // else shows only the sale price.
            if (item.isPromotionGoods()) {
                mTvSPrice.setVisibility(View.GONE);
                mTvOPrice.setVisibility(View.VISIBLE);
                mTvOPrice.setText(PriceFormatter.format(item.getOriginalPrice()));
            } else{
                mTvSPrice.setVisibility(View.VISIBLE);
                mTvOPrice.setVisibility(View.GONE);
                mTvSPrice.setText(PriceFormatter.format(item.getSalePrice()));
            }
        }

        // Label and item status exclude each other: a shown label hides the status, and without a
        // label the status appears only when its name is non-empty.
        if (item.needShowLabel()) {
            mLabel.setVisibility(View.VISIBLE);
            mLabel.setImageResource(item.getLabelDrawable());
            mItemStatus.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
            if(TextUtils.isEmpty(item.getStatusName())){
                mItemStatus.setVisibility(View.GONE);
            }else{
                mItemStatus.setVisibility(View.VISIBLE);
                mItemStatus.setText(item.getStatusName());
            }
        }

        setButtonStatus(item);

        // Every tap on the row opens the owning order's detail, so all items of one order lead to
        // the same order number.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.beginGotoOrderDetail(mOrder.getOrderNo());
            }
        });
        // List rows never show the separators.
        view_fenggexian_gray.setVisibility(View.GONE);
        view_fenggexian_gray1.setVisibility(View.GONE);
    }

    /**
     * 设置各种按钮的状态
     */
    private void setButtonStatus(OrderItem item) {
        // Old buttons are removed first because the holder may be rebound; null entries are
        // skipped, and each button is built by the operation the factory returns for it.
        mOperationList.removeAllViews();
        List<OrderOperationButton> buttonRos = item.getButtonRos();
        if (buttonRos != null && !buttonRos.isEmpty()) {
            OrderOperationFactory factory = new OrderOperationFactory(getContext());
            for (OrderOperationButton btnRo : buttonRos) {
                if(btnRo == null){
                    continue;
                }
                final OrderItemOperation itemOperation = factory.create(btnRo);
                itemOperation.generateButton(btnRo, item, mOrder, mOperationList);
            }
        }
        // Visibility follows the buttons actually added, so an empty list or operations that add
        // nothing hide the container; unlike the detail row, no status text takes its place here,
        // since status is handled alongside the label.
        if (mOperationList.getChildCount() > 0) {
            mOperationList.setVisibility(View.VISIBLE);
        } else {
            mOperationList.setVisibility(View.GONE);
        }
    }

    /**
     * Same chip building as the detail row: each tag, padded by two spaces per side, gets a
     * TagSpan over exactly that text, followed by an unspanned space, so tags A and BC span 0 to 5
     * and 6 to 12, with the name starting at 13.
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
