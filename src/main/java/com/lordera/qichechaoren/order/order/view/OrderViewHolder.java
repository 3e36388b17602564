/*
 * Fills one order row in the order list from an OrderRo: delivery tag, creation time, offline
 * flag, status, goods thumbnails and title, item and service count, amount paid, shipping fee,
 * operation buttons, detail navigation and the latest logistics track. setData runs on every bind.
 * Because the holder is reused, each view is either cleared or has its visibility set in both
 * branches before it is filled. fillGoodsData flattens the order groups, including gifts, into one
 * goods list and writes teamType and blockShow back onto those item objects. A tap on the row
 * opens the detail page through either the weex module or the presenter, depending on the order's
 * nature.
 */
package com.lordera.qichechaoren.order.order.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.delivery.AppConstants;
import com.lordera.qichechaoren.framework.modules.manager.ModuleManager;
import com.lordera.qichechaoren.framework.modules.weex.IWeexModule;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderGroup;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.utils.DensityUtils;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.framework.utils.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.EvaluateCommentImgView;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.order.operation.OrderButtonGenerator;
import com.lordera.qichechaoren.order.order.presenter.IOrderListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Field initializers run after the superclass constructor has inflated the layout, so itemView is
 * already set when these lookups run, and each view is looked up only once per holder.
 */
public class OrderViewHolder extends BaseViewHolder<OrderRo> {
    private TextView mTvOrderTime = (TextView) itemView.findViewById(R.id.tv_order_time);
    private TextView mOfflineTag = (TextView) itemView.findViewById(R.id.offlineTag);
    private TextView mTvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
    private TextView mTvOrderTotalNum = (TextView) itemView.findViewById(R.id.tv_order_total_num);
    private SuperTextView mTvOrderPrice = (SuperTextView) itemView.findViewById(R.id.tv_order_price);
    private SuperTextView mOrderTranFeePrice = (SuperTextView) itemView.findViewById(R.id.orderTranFeePrice);
    private LinearLayout mBottomContainer = (LinearLayout) itemView.findViewById(R.id.bottomContainer);
    private RelativeLayout mBottomLayout = (RelativeLayout) itemView.findViewById(R.id.bottomLayout);
    private LinearLayout mLlOrderItem = (LinearLayout) itemView.findViewById(R.id.ll_order_item);
    private EvaluateCommentImgView goodsImage = (EvaluateCommentImgView) itemView.findViewById(R.id.v_goods_image);
    private TextView tvGoodsName = (TextView) itemView.findViewById(R.id.categray_name);
    private TextView tvDesc = (TextView) itemView.findViewById(R.id.tv_goods_desc);

    //配送标识
    private TextView tv_delivery_icon =  (TextView) itemView.findViewById(R.id.tv_delivery_icon);


    private final SuperTextView logistics = (SuperTextView)itemView.findViewById(R.id.logistics);
    /**
     * Used only to open the detail page for orders whose nature is not 2.
     */
    private final IOrderListPresenter mPresenter;

    public OrderViewHolder(ViewGroup parent, IOrderListPresenter presenter) {
        super(parent, R.layout.order_adapter_order_list);
        mPresenter = presenter;
    }

    @Override
    public void setData(OrderRo order) {
        if (order != null) {
            // A negative tag hides the icon and removes the padding that earlier binds may have
            // reserved for it.
            if(order.getDistributionTag() < 0){//不展示任何配送标签
                tvGoodsName.setPadding(0,0,0,0);
                tv_delivery_icon.setVisibility(View.GONE);
            }else{
                // The right padding reserves space at the end of the name for the icon plus 10dp.
                // The negative left margin below pulls the icon back into that space. getWidth()
                // is 0 until the icon has been laid out, so on a first bind only the 10dp is
                // reserved.
                tvGoodsName.setPadding(0,0,tv_delivery_icon.getWidth() + DensityUtils.dp2px(getContext(),10f) ,0);
                tv_delivery_icon.setVisibility(View.VISIBLE);
                tv_delivery_icon.setText(AppConstants.getDeliveryTagName(order.getDistributionTag()));
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(-tv_delivery_icon.getWidth() - DensityUtils.dp2px(getContext(),10f), 0, 0, 0);
                tv_delivery_icon.setLayoutParams(params);
            }

            // 订单时间
            mTvOrderTime.setText(getContext().getString(R.string.order_time, order.getCreateTime()));

            // 下线订单提示
            mOfflineTag.setVisibility(order.isOffline() ? View.VISIBLE : View.GONE);

            // 订单状态
            mTvOrderStatus.setText(order.getStatusName());

            // 商品数据
            fillGoodsData(order.getOrderGroupList());

            // 商品数量
            StringBuilder numberStr = new StringBuilder();
            // Example: with 3 items and 2 services the text is "共3件商品、2项服务", and with only 2
            // services it is "共2项服务". If both counts are 0, only "共" remains.
            numberStr.append("共");
            if (order.getItemNum() != 0) {
                numberStr.append(order.getItemNum());
                numberStr.append("件商品");
            }
            if(order.getServiceNum() != 0){
                if(order.getItemNum() != 0){
                    numberStr.append("、");
                }
                numberStr.append(order.getServiceNum());
                numberStr.append("项服务");
            }
            mTvOrderTotalNum.setText(numberStr.toString());

            // 订单总计
            mTvOrderPrice.clear();
            // Builds "实付" followed by the formatted real cost in the 333333 text color. The
            // clear() just before this stops spans from a previous bind from piling up.
            mTvOrderPrice.text("实付").add().text(PriceFormatter.formatPrice(order.getRealCost()))
                    .setFontColor(getContext().getResources().getColor(R.color.text_333333)).add();

            // 运费
            if (order.isService()) {
                // Service orders show no shipping line at all.
                mOrderTranFeePrice.setVisibility(View.GONE);
            } else {
                String sendPrice;
                // A positive fee is shown through the "contain" string. Zero or a negative fee
                // shows the free-shipping string instead.
                if (order.getSendPrice() > 0) {
                    sendPrice = getContext().getString(R.string.contain,
                            PriceFormatter.formatPrice(order.getSendPrice()));
                } else {
                    sendPrice = getContext().getString(R.string.free_trans2);
                }
                mOrderTranFeePrice.setText(sendPrice);
                mOrderTranFeePrice.setVisibility(View.VISIBLE);
            }

            // 底部按钮
            List<OrderOperationButton> buttonList = order.getButtonRoList();
            // Buttons from the previous bind are removed before new ones are generated, because
            // the row is reused.
            mBottomContainer.removeAllViews();
            if (buttonList != null) {
                // For each button, the generator picks an operation, and that operation adds its
                // own view into mBottomContainer.
                OrderButtonGenerator generator = new OrderButtonGenerator(getContext());
                for (OrderOperationButton button : buttonList) {
                    if (button == null) {
                        continue;
                    }
                    generator.getOperation(button).generateButton(button, order, mBottomContainer);
                }
            }
            // The bar is shown only if at least one button view was added. A null list, or a list
            // of only null entries, hides it.
            if (mBottomContainer.getChildCount() > 0) {
                mBottomLayout.setVisibility(View.VISIBLE);
            } else {
                mBottomLayout.setVisibility(View.GONE);
            }

            // 点击跳转到订单详情
            mLlOrderItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Orders with nature 2 open the detail page through the module registered as
                    // "IWeexModule", passing the order id as a string and the order number. All
                    // other orders go to the presenter with the order number only.
                    if (order.getOrderNature() == 2){//原生weex订单区分
                        ((IWeexModule) ModuleManager.getInstance().getModule("IWeexModule")).openOrderDetail(getContext(),String.valueOf(order.getOrderId()),order.getOrderNo());
                    }else{
                        mPresenter.beginGotoOrderDetail(order.getOrderNo());
                    }
                }
            });
            logistics.clear();
            // The track line is hidden when there is no latest track or when its text is empty.
            if (order.getLatestTrack() == null || TextUtils.isEmpty(order.getLatestTrack().getContext())) {
                logistics.setVisibility(View.GONE);
            } else {
                logistics.setVisibility(View.VISIBLE);
                // The logistics status name, followed by a space, comes before the track text in
                // its own color, and only if the name is present.
                if(!TextUtils.isEmpty(order.getLogisticsStatusName())){
                    logistics.text(order.getLogisticsStatusName()+" ").setFontColor(0xFF2276EE).add();
                }
                logistics.text(order.getLatestTrack().getContext())
                        .add();
            }
        }
    }

    /**
     * Collects goods, category names and business-module names from every group, then draws up to
     * eight thumbnails and picks the title and description text.
     */
    private void fillGoodsData(List<OrderGroup> orderGroupList) {
        StringBuilder categoryNameStr = new StringBuilder();
        StringBuilder orderBizName = new StringBuilder();
        List<OrderItem> goodsList = new ArrayList<>();
        if (orderGroupList != null && !orderGroupList.isEmpty()) {
            for (OrderGroup orderGroup : orderGroupList) {
                for (OrderItem goods : orderGroup.getEntityList()) {
                    // 设置是否是拼团商品
                    goods.setTeamType(orderGroup.isPromotion() ? 1 : 0);
                    goodsList.add(goods);

                    // 赠品
                    if (goods.getGiftList() != null && goods.getGiftList().size() > 0) {
                        for (OrderItem giftGoods : goods.getGiftList()) {
                            goodsList.add(giftGoods);
                        }
                    }

                    // 拼装分类名
                    if (goods.getEntityType() == 2 && !TextUtils.isEmpty(goods.getCategoryName())) {
                        categoryNameStr.append(goods.getCategoryName()).append("、");
                    }
                }

                // 拼装订单各模块
                if (orderGroup.isBlockShow()) {
                    // goodsList collects items across all groups, so this marks the last item
                    // added so far. For an empty group, that item belongs to an earlier group. If
                    // nothing has been collected yet, continue also skips adding this group's
                    // business name.
                    if (goodsList.size() > 0) {
                        goodsList.get(goodsList.size() - 1).setBlockShow(1);
                    } else {
                        continue;
                    }
                }

                // 拼装模块名
                if (!TextUtils.isEmpty(orderGroup.getOrderBizName())) {
                    orderBizName.append(orderGroup.getOrderBizName()).append("、");
                }
            }
        }

        // 填充商品图片
        goodsImage.removeAllViews();
        // At most 8 thumbnails are shown: for example, 12 goods give 8 images plus the marker
        // added below.
        int imageCount = goodsList.size() > 8 ? 8 : goodsList.size();
        for (int i = 0; i < imageCount; i++) {
            ImageView imageView = new ImageView(getContext());
            ImageLoader.loadImage(getContext(), goodsList.get(i).getImageUrl(), imageView);
            goodsImage.addView(imageView);
        }
        // More than 8 goods means some are not shown, so a ninth marker image is added.
        if (goodsList.size() > 8) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.evaluate_item_img);
            goodsImage.addView(imageView);
        }

        // 填充商品名称
        if (categoryNameStr.length() > 1 && goodsList.size() > 1) {
            String categoryName = categoryNameStr.substring(0, categoryNameStr.length() - 1);
            categoryName = "(" + categoryName + ")";
            tvDesc.setText(categoryName);
            tvGoodsName.setText(orderBizName.length() > 1 ? orderBizName.substring(0, orderBizName.length() - 1) : "");
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
            // Otherwise the title falls back to the first item's entity name, then to its category
            // name, then to an empty string when there are no goods.
            if (!goodsList.isEmpty() && !TextUtils.isEmpty(goodsList.get(0).getEntityName())) {
                tvGoodsName.setText(goodsList.get(0).getEntityName());
            } else if (!goodsList.isEmpty()) {
                tvGoodsName.setText(goodsList.get(0).getCategoryName());
            } else {
                tvGoodsName.setText("");
            }
        }
    }
}
