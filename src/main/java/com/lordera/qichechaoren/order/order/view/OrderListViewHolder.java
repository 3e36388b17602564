/*
 * Binds one order to a row of the order list: store name, status, a delivery tag, goods
 * thumbnails, item and service counts, the paid price and the operation buttons. setData fills the
 * fixed views and then calls bindGroups, which flattens the order's groups into one item list for
 * the thumbnails and the category line. The view fields are looked up once per holder, and the
 * holder is reused across orders, so every bind clears containers and resets visibility before
 * filling them. Taps on the store open it by id, and taps on the item area open the order detail.
 */
package com.lordera.qichechaoren.order.order.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.jump.JumpModule;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderGroup;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.widget.EvaluateCommentImgView;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.button.ButtonFactory;
import com.lordera.qichechaoren.order.presenter.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderListViewHolder extends BaseViewHolder<OrderRo> {

    private TextView storeNameView = (TextView) itemView.findViewById(R.id.tv_order_time);
    private TextView statusView = (TextView) itemView.findViewById(R.id.tv_order_status);
    private TextView totalNumView = (TextView) itemView.findViewById(R.id.tv_order_total_num);
    private SuperTextView priceView = (SuperTextView) itemView.findViewById(R.id.tv_order_price);
    private LinearLayout bottomContainer = (LinearLayout) itemView.findViewById(R.id.bottomContainer);
    private View itemLayout = itemView.findViewById(R.id.ll_order_item);
    private EvaluateCommentImgView goodsImageView = (EvaluateCommentImgView) itemView.findViewById(R.id.v_goods_image);
    private TextView categoryNameView = (TextView) itemView.findViewById(R.id.categray_name);
    private TextView deliveryIconView = (TextView) itemView.findViewById(R.id.tv_delivery_icon);

    private View storeView = itemView.findViewById(R.id.store);

    /**
     * Presenter that opens the order detail for orders not routed through the module registry.
     */
    private final OrderListPresenter callback;

    public OrderListViewHolder(ViewGroup parent, OrderListPresenter callback) {
        super(parent, R.layout.order_adapter_order_list);
        this.callback = callback;
    }

    @Override
    public void setData(final OrderRo order) {
        if (order == null) {
            return;
        }
        // A new listener is set on each bind so the click always uses the order just bound. The
        // store id must be a decimal long when it is present, because Long.parseLong throws
        // otherwise.
        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(order.getStoreId())) {
                    RouteHelper.openStoreById(getContext(), Long.parseLong(order.getStoreId()));
                }
            }
        });
        // A negative tag hides the delivery icon and clears the padding. Otherwise the name gets
        // right padding equal to the icon width plus 10dp, and the icon's negative left margin of
        // the same size pulls it back over that padding, so the two sit side by side without
        // overlapping.
        if (order.getDistributionTag() < 0) {
            categoryNameView.setPadding(0, 0, 0, 0);
            deliveryIconView.setVisibility(View.GONE);
        } else {
            categoryNameView.setPadding(0, 0, deliveryIconView.getWidth() + ScreenUtils.dpToPx(getContext(), 10.0F), 0);
            deliveryIconView.setVisibility(View.VISIBLE);
            deliveryIconView.setText(AppConstants.getDistributionName(order.getDistributionTag()));
            LinearLayout.LayoutParams deliveryIconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            deliveryIconParams.setMargins(-deliveryIconView.getWidth() - ScreenUtils.dpToPx(getContext(), 10.0F), 0, 0, 0);
            deliveryIconView.setLayoutParams(deliveryIconParams);
        }
        storeNameView.setText(order.getStoreName());
        statusView.setText(order.getStatusName());
        bindGroups(order.getOrderGroupList(), order);
        // Builds the count line from whichever counts are nonzero. For example, 2 items and 1
        // service give "共2件商品、1项服务", 0 items and 3 services give "共3项服务", and both zero give just
        // "共".
        StringBuilder builder = new StringBuilder();
        builder.append("共");
        if (order.getItemNum() != 0) {
            builder.append(order.getItemNum());
            builder.append("件商品");
        }
        if (order.getServiceNum() != 0) {
            if (order.getItemNum() != 0) {
                builder.append("、");
            }
            builder.append(order.getServiceNum());
            builder.append("项服务");
        }
        totalNumView.setText(builder.toString());

        // The text is cleared first because a recycled holder still carries the last order's
        // price. The currency sign is drawn at 0.7 of the font size in front of the formatted
        // amount.
        priceView.clear();
        priceView.text("¥ ").setFontRelativeSize(0.7f).add().text(PriceFormatter.formatAmount(order.getRealCost())).add();

        List<OrderOperationButton> buttonRoList = order.getButtonRoList();
        // Old buttons are removed before rebuilding. Buttons are inflated with attachToRoot false,
        // so only views the handler from ButtonFactory adds to the container count in the
        // visibility check below. Entries that are null or have an empty name are skipped.
        bottomContainer.removeAllViews();
        if (buttonRoList != null) {
            ButtonFactory buttonFactory = new ButtonFactory(getContext());
            for (OrderOperationButton buttonRo : buttonRoList) {
                if (buttonRo != null && !TextUtils.isEmpty(buttonRo.getButtonName())) {
                    final TextView buttonView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.button_operation_new, bottomContainer, false);
                    buttonFactory.createButtonHandler(buttonRo).bindButton(buttonRo, order, bottomContainer, buttonView);
                }
            }
        }
        // Hides the whole bottom bar when no button was added, including when the button list is
        // null.
        if (bottomContainer.getChildCount() > 0) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders whose nature is 2 open through the module registered as "IWeexModule";
                // all others go through the presenter's openOrderDetail with the order number.
                if(order.getOrderNature()==2){
                    ((JumpModule) ModuleRegistry.getInstance().get("IWeexModule")).openOrderDetail(getContext(), String.valueOf(order.getOrderId()),order.getOrderNo());
                }else {
                    callback.openOrderDetail(order.getOrderNo());
                }
            }
        });
    }

    /**
     * Flattens the groups in order into one list, each item followed by its gifts. It collects the
     * non-empty group business names, each followed by "、". The list is shared across groups, so
     * it keeps growing. A package order shows one package image and the package name instead of
     * the list.
     */
    private void bindGroups(List<OrderGroup> orderGroups, OrderRo orderRo) {
        StringBuilder builder = new StringBuilder();
        List<OrderItem> list = new ArrayList<>();
        if (orderGroups != null && !orderGroups.isEmpty()) {
            for (OrderGroup group : orderGroups) {
              for(OrderItem orderItem : group.getEntityList()){
                  // Items in a promotion group get team type 1 and all others get 0. Gift items
                  // are added right after their parent item and keep whatever team type they
                  // already had.
                  orderItem.setTeamType(group.isPromotion() ? 1 : 0);
                  list.add(orderItem);
                  if (orderItem.getGiftList() != null && orderItem.getGiftList().size() > 0) {
                      for(OrderItem  itemToAdd:orderItem.getGiftList()){
                          list.add(itemToAdd);
                      }
                  }//赠品
              }

                // Marks the last item collected so far, which can be a gift or an item from an
                // earlier group. If nothing has been collected yet, continue skips this group's
                // business name as well.
                if (group.isBlockShow()) {
                    if(list.size()<=0){
                        continue;
                    }
                    list.get(list.size() - 1).setBlockShow(1);
                }
                if (!TextUtils.isEmpty(group.getOrderBizName())) {
                    builder.append(group.getOrderBizName());
                    builder.append("、");
                }
            }
        }
        goodsImageView.removeAllViews();

        if(orderRo.isPackageOrder()){
            categoryNameView.setText(orderRo.getOrderPackageName());
            goodsImageView.removeAllViews();
            ImageView view = new ImageView(getContext());
            ImageLoadUtil.loadImage(getContext(), orderRo.getOrderPackageUrl(), view);
            goodsImageView.addView(view);
        } else {
            int maxShowImgCount;
            // At most 8 thumbnails are shown. With 11 items, the first 8 are added plus one "more"
            // image, so the container holds 9 views.
            if (list.size() > 8) {
                maxShowImgCount = 8;
            } else {
                maxShowImgCount = list.size();
            }

            for (int i = 0; i < maxShowImgCount; i++) {
                ImageView view = new ImageView(getContext());
                ImageLoadUtil.loadImage(getContext(), list.get(i).getImageUrl(), view);
                goodsImageView.addView(view);
            }

            // More than 8 items means some are not shown, so the "more" image is added.
            if (list.size() > 8) {
                ImageView moreImgView = new ImageView(getContext());
                moreImgView.setImageResource(R.drawable.evaluate_item_img);
                goodsImageView.addView(moreImgView);
            }

            // With more than one item and at least one business name, the names are shown without
            // the trailing separator, so "保养、洗车、" becomes "保养、洗车". Otherwise the first item's
            // entity name is used, then its category name, and an empty list gives an empty label.
            if (list.size() > 1 && builder.length() > 1) {
                categoryNameView.setText(builder.length() > 1 ? builder.substring(0, builder.length() - 1) : "");
            } else if (!list.isEmpty() && !TextUtils.isEmpty(list.get(0).getEntityName())) {
                categoryNameView.setText(list.get(0).getEntityName());
            } else if (!list.isEmpty()) {
                categoryNameView.setText(list.get(0).getCategoryName());
            } else {
                categoryNameView.setText("");
            }
        }

    }

}
