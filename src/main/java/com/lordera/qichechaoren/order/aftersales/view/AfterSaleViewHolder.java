/*
 * Binds one AfterSale to an order-list row and carries out the cancel and confirm-receipt actions
 * behind its operation buttons. setData fills the status, the goods names and thumbnails, the
 * price and the button bar, and it clears each container first because holders are reused across
 * rows. OperationButtonHelper gets this holder as its AfterSaleOperationView, so button handlers
 * can call cancelApply or confirmReceipt. Both go through the holder's AfterSaleApi and, on
 * success, show a toast and post a DurationEvent on EventBus. Tapping the row opens the after-sale
 * detail screen.
 */
package com.lordera.qichechaoren.order.aftersales.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.AfterSale;
import com.lordera.qichechaoren.framework.entity.AfterSaleGoods;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.event.DurationEvent;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.EvaluateCommentImgView;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.common.button.OperationButtonHelper;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApi;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApiImpl;
import com.lordera.qichechaoren.order.common.view.AfterSaleOperationView;

import de.greenrobot.event.EventBus;

public class AfterSaleViewHolder extends BaseViewHolder<AfterSale> implements AfterSaleOperationView {
    /**
     * Each holder builds its own AfterSaleApiImpl, constructed with the fixed tag
     * "AfterSaleFragment".
     */
    private AfterSaleApi presenter = new AfterSaleApiImpl("AfterSaleFragment");

    private final View orderItemView;
    private TextView orderTimeView;
    private TextView orderStatusView;
    private SuperTextView priceView;
    private LinearLayout bottomContainer;
    private final TextView totalNumView;
    private final EvaluateCommentImgView goodsImageView;
    private final TextView categoryNameView;

    /**
     * Inflates the shared order-list row layout and looks up each child view once, so setData only
     * writes to them.
     */
    public AfterSaleViewHolder(ViewGroup parent) {
        super(parent, R.layout.order_adapter_order_list);

        orderItemView = this.itemView.findViewById(R.id.ll_order_item);
        orderTimeView = (TextView) this.itemView.findViewById(R.id.tv_order_time);
        orderStatusView = (TextView) this.itemView.findViewById(R.id.tv_order_status);
        priceView = (SuperTextView) this.itemView.findViewById(R.id.tv_order_price);
        bottomContainer = (LinearLayout) this.itemView.findViewById(R.id.bottomContainer);
        totalNumView = (TextView) this.itemView.findViewById(R.id.tv_order_total_num);
        goodsImageView = (EvaluateCommentImgView) this.itemView.findViewById(R.id.v_goods_image);
        categoryNameView = (TextView) this.itemView.findViewById(R.id.categray_name);
    }

    @Override
    public void cancelApply(final long afterSale) {
        presenter.cancelAfterSale(String.valueOf(afterSale), new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                if (response != null) {
                    // A true result means ApiErrorHandler treated the code and message as an
                    // error, so the success toast and event must not follow.
                    if (ApiErrorHandler.handleApiError(getContext(), response.getCode(), response.getMsg())) {
                        return;
                    }

                    ToastUtils.show(getContext(), "取消申请成功");
                    // Posts the same id, so any EventBus subscriber for DurationEvent learns which
                    // after-sale changed.
                    EventBus.getDefault().post(new DurationEvent(afterSale));
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.show(getContext(), "取消申请失败");
            }
        });
    }

    @Override
    public void confirmReceipt(final long afterSale) {
        presenter.confirmAfterSale(String.valueOf(afterSale), new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(getContext(), response.getCode(), response.getMsg())) {
                        return;
                    }

                    ToastUtils.show(getContext(), "已确认收货");
                    EventBus.getDefault().post(new DurationEvent(afterSale));
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.show(getContext(), "确认收货失败");
            }
        });
    }

    @Override
    public void setData(final AfterSale afterSale) {
        // Null data returns at once and leaves the row as the previous binding left it.
        if (afterSale == null) return;

        // The first header line shows a fixed shop name, not a value from the record.
        orderTimeView.setText("示例品牌官方旗舰店");

        String status = afterSale.getStatusName();
        orderStatusView.setText(status);

        // Thumbnails from an earlier binding must go before new ones are added, or a reused row
        // would show both sets.
        goodsImageView.removeAllViews();
        // With a null or empty goods list, the count and names are blanked so stale text from a
        // reused row does not remain.
        if(afterSale.getGoodsList() == null || afterSale.getGoodsList().size() == 0) {
            totalNumView.setText("");
            categoryNameView.setText("");
        } else {
            // For example, three goods give "共3件商品".
            String total = "共" + afterSale.getGoodsList().size() + "件商品";
            totalNumView.setText(total);

            StringBuilder goodsName = new StringBuilder();
            for (AfterSaleGoods item : afterSale.getGoodsList()) {
                goodsName.append(item.getName()).append("、");

                // Adds one new ImageView per item, filled by ImageLoadUtil from that item's image.
                ImageView imageView = new ImageView(getContext());
                ImageLoadUtil.loadImage(getContext(), item.getImage(), imageView);
                goodsImageView.addView(imageView);
            }

            // Drops the last character, the trailing "、": names A and B build "A、B、" and show
            // "A、B". The list is non-empty here, so the builder holds at least that one character.
            categoryNameView.setText(goodsName.substring(0, goodsName.length()-1));
        }

        // With exactly eight goods images, a trailing placeholder image is appended.
        if (goodsImageView.getChildCount() == 8) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.evaluate_item_img);
            goodsImageView.addView(imageView);
        }

        // Clears the price segments left by a previous binding, then adds a "¥ " at 0.7 relative
        // size followed by the formatted real cost.
        priceView.clear();
        priceView.text("¥ ").setFontRelativeSize(0.7f).add()
                .text(PriceFormatter.formatAmount(afterSale.getRealCost())).add();

        // A new helper is made for each binding and given this holder as the operation view.
        OperationButtonHelper buttonHelper = new OperationButtonHelper(getContext(), this);
        bottomContainer.removeAllViews();
        // Each button gets a fresh TextView inflated without attaching it; the handler chosen for
        // that button receives the container and does the binding.
        if (afterSale.getButtonRoList() != null && !afterSale.getButtonRoList().isEmpty()) {
            bottomContainer.setVisibility(View.VISIBLE);
            for (OrderOperationButton operationButton : afterSale.getButtonRoList()) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.button_operation_new, bottomContainer, false);
                buttonHelper.getHandler(operationButton).bind(operationButton, afterSale, bottomContainer, textView);
            }
        }

        // Visibility follows the container's actual child count, not the button list size, so the
        // bar stays hidden if the handlers add no views.
        if (bottomContainer.getChildCount() > 0) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }

        // The listener is replaced on each binding, so a click opens this record's id rather than
        // the previous one's.
        orderItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelper.openAfterSaleDetail(getContext(), afterSale.getAfterSaleId());
            }
        });
    }
}
