/*
 * Binds one OrderItem into an order-item row: image, tag-prefixed title, SKU text, buy count,
 * prices, label image, operation buttons and a tap that opens the goods page. setData drives the
 * binding, calling appendTags for the title and bindOperationButtons for the buttons, which
 * ItemButtonFactory builds from the button, the item, the shared OrderRo and the button container.
 * Because the holder is recycled, each bind sets the visibility and text of the views it touches
 * instead of relying on layout defaults. Entity type -2 rows switch to a separate promotion layout
 * and return before the rest of the binding.
 */
package com.lordera.qichechaoren.order.order.view;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.RoundBackgroundSpan;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.button.ItemButtonFactory;
import com.lordera.qichechaoren.order.presenter.OrderDetailPresenter;

import java.util.List;

public class OrderItemViewHolder extends BaseViewHolder<OrderItem> {
	
	private XCRoundRectImageView goodsImage;
	private TextView salePriceText;
	private TextView originalPriceText;
	private TextView goodsNumText;
	
	// 操作按钮列表
	private ViewGroup operationList;
	/**
	 * The enclosing order, passed to each operation button and read by the click handler's
	 * business-category check.
	 */
	private final OrderRo orderRo ;

	private TextView titleText;
	private ImageView labelImage;
	private View itemLayout;
	private View promotionLayout;
    private TextView promotionNameText;
    private TextView promotionPriceText;
    
	/**
	 * Two separators, shown only for items whose isBlockShow is true.
	 */
	private View divider1;
	private View divider2;
    private TextView skuAttrText;
	private TextView statusNameText;

	public OrderItemViewHolder(ViewGroup parent, OrderRo orderRo, OrderDetailPresenter operationCallback) {
		super(parent, R.layout.order_adapter_order_item);

		goodsImage = $(R.id.iv_good_pic);
		salePriceText = $(R.id.tv_s_price);
		originalPriceText = $(R.id.tv_o_price);
		goodsNumText = $(R.id.tv_good_num);
		operationList = $(R.id.operationList);
		titleText = $(R.id.tv_good_title);
		labelImage = $(R.id.label);
		itemLayout = $(R.id.itemLayout);
		promotionLayout = $(R.id.promotionLayout);
        promotionNameText = $(R.id.promotionName);
        promotionPriceText = $(R.id.promotionPrice);
		
        divider1 = $(R.id.view_fenggexian_gray);
        divider2 = $(R.id.view_fenggexian_gray1);
        skuAttrText = $(R.id.skuAttr);
		statusNameText = $(R.id.statusName);
		this.orderRo = orderRo;
	}

	/**
	 * Rebuilds the button row on each bind; when no button view ends up in operationList, the row
	 * is hidden and the item's status name is shown instead, if it has one.
	 */
	private void bindOperationButtons(final OrderItem item) {
	    statusNameText.setVisibility(View.GONE);
		operationList.setVisibility(View.VISIBLE);
		// Clearing first stops buttons from an earlier item staying in a recycled row.
		operationList.removeAllViews();
		List<OrderOperationButton> operationButtons = item.getButtonRos();
		if (operationButtons != null && !operationButtons.isEmpty()) {
			ItemButtonFactory factory = new ItemButtonFactory(getContext());
			for (OrderOperationButton button : operationButtons) {
				// Buttons that are null or have an empty name are skipped, so a list made only of
				// such buttons falls through to the status-name case.
				if (button != null && !TextUtils.isEmpty(button.getButtonName())) {
					factory.createItemButton(button).createItemButton(button, item, orderRo, operationList);
				}
			}
		}
		// Counting children rather than checking the button list also covers a non-null list whose
		// entries were all skipped.
		if (operationList.getChildCount() == 0) {
		    operationList.setVisibility(View.GONE);
		    String statusName = item.getStatusName();
	        if (!TextUtils.isEmpty(statusName)) {
	            statusNameText.setVisibility(View.VISIBLE);
	            statusNameText.setText(statusName);
	        }
		}
	}

	@Override
	public void setData(final OrderItem item) {
		ImageLoadUtil.loadImage(getContext(), item.getImageUrl(), goodsImage);
		//标签处理
		SpannableStringBuilder title = new SpannableStringBuilder();
		// appendTags edits title in place, so the tags come before the entity name and its return
		// value is not needed.
		appendTags(item, title);
		title.append(item.getEntityName());
		titleText.setText(title);
		
        skuAttrText.setText(item.getGoodsSpecAttr());
		// Entity type -2 rows show only the promotion layout with the name and sale price; the
		// early return skips the price, label, button, click-listener and divider code below, and
		// the dividers stay hidden.
		if (item.getEntityType() == -2) {
			itemLayout.setVisibility(View.GONE);
			promotionLayout.setVisibility(View.VISIBLE);
			divider1.setVisibility(View.GONE);
			divider2.setVisibility(View.GONE);
            promotionNameText.setText(item.getEntityName());
			promotionPriceText.setText(PriceFormatter.formatDisplayPrice(item.getSalePrice()));
			return;
		} else {
		  itemLayout.setVisibility(View.VISIBLE);
		  promotionLayout.setVisibility(View.GONE);
          // Promotion texts are cleared so a recycled holder that last showed a -2 row leaves
          // nothing behind.
          promotionNameText.setText("");
          promotionPriceText.setText("");
			String countText = getContext().getString(R.string.purchase, item.getBuyNum());
			goodsNumText.setText(countText);
			
			// OR-ing the flag adds strikethrough without dropping other paint flags, and setting
			// it again on a later bind changes nothing.
			originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			// For entity type 2: a zero sale price with a nonzero original shows only the struck
			// original; a sale below the original shows both, so sale 80 and original 100 show 80
			// and a struck 100; otherwise only the sale price shows, as with sale 100 and original
			// 100.
			if (item.getEntityType() == 2) {
				if (item.getSalePrice() == 0 && item.getOriginalPrice() != 0) {
                    salePriceText.setVisibility(View.GONE);
					originalPriceText.setVisibility(View.VISIBLE);
					originalPriceText.setText(PriceFormatter.formatDisplayPrice(item.getOriginalPrice()));
				} else if (item.getSalePrice() < item.getOriginalPrice()) {
					salePriceText.setVisibility(View.VISIBLE);
					originalPriceText.setVisibility(View.VISIBLE);
					salePriceText.setText(PriceFormatter.formatDisplayPrice(item.getSalePrice()));
					originalPriceText.setText(PriceFormatter.formatDisplayPrice(item.getOriginalPrice()));
				} else {
					salePriceText.setVisibility(View.VISIBLE);
					originalPriceText.setVisibility(View.GONE);
					salePriceText.setText(PriceFormatter.formatDisplayPrice(item.getSalePrice()));
				}
			} else {
				// Other types show only the struck original price for promotion goods and only the
				// sale price for the rest.
				if (item.isPromotionGoods()) {
                    salePriceText.setVisibility(View.GONE);
					originalPriceText.setVisibility(View.VISIBLE);
					originalPriceText.setText(PriceFormatter.formatDisplayPrice(item.getOriginalPrice()));
				} else {
					salePriceText.setVisibility(View.VISIBLE);
					originalPriceText.setVisibility(View.GONE);
					salePriceText.setText(PriceFormatter.formatDisplayPrice(item.getSalePrice()));
				}
			}

            // 商品标签图
			if (item.needShowLabel()) {
				// getLabelDrawable is read only when needShowLabel is true.
				labelImage.setVisibility(View.VISIBLE);
				labelImage.setImageResource(item.getLabelDrawable());
			} else {
				labelImage.setVisibility(View.GONE);
			}
			bindOperationButtons(item);
		}
		
		// Set on every bind that is not type -2, so each reuse replaces the listener with one that
		// captures the current item.
		itemLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 是否为赠品
				if(item.getGiftOgid() == 0 && item.getEntityId() > 0 && item.isGoods() && !"3005".equals(orderRo.getBusinessCategory())){
					// Only items with gift id 0, a positive entity id and isGoods true, in an
					// order whose business category is not "3005", open the goods page; the flag
					// passed is true unless the category id is 10.
					RouteHelper.openGoodsPageFlag(getContext(), item.getEntityId(), item.getCategoryId() != 10);
				}
			}
		});
		
        if (item.isBlockShow()) {
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
        } else {
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }
	}


	/**
	 * Appends each tag padded with two spaces on each side, spans a RoundBackgroundSpan over
	 * exactly the padded text, then adds one unstyled space; for tag "A" the builder gains "  A  "
	 * under a five-character span, then " ".
	 */
	private SpannableStringBuilder appendTags(OrderItem item, SpannableStringBuilder builder){
		if (item.getTagList() != null && item.getTagList().size() > 0) {
			for (final String tag : item.getTagList()) {
				String tagValue = "  " + tag + "  ";
				builder.append(tagValue);
				// Start is the length before the append and end the length after it, since
				// subtracting and re-adding tagValue.length() cancel out.
				builder.setSpan(new RoundBackgroundSpan(getContext()), builder.length() - tagValue.length(), builder.length() - tagValue.length() + tagValue.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(" ");
			}
		}
		return builder;
	}
}
