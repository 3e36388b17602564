/*
 * Shows one order's detail page. onCreate inflates the layout, builds the ActivityHost delegate
 * and the presenter, binds views in initView and starts the presenter. Each onResume asks the
 * presenter to load the order again, and the presenter hands the result back through
 * onOrderLoaded. That method stores the order in orderRo and runs the section update methods in a
 * fixed sequence, each setting visibility and text for one part of the screen from that shared
 * order. Clicks are ignored until an order has arrived, and the red-packet share dialog opens at
 * most once per activity instance.
 */
package com.lordera.qichechaoren.order.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.google.zxing.WriterException;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.QrCodeUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderGroup;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.framework.widget.recylerview.LayoutManagerUnScrollable;
import com.lordera.qichechaoren.framework.widget.recylerview.RecycleViewUnScrollable;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.button.ButtonFactory;
import com.lordera.qichechaoren.order.button.ItemButtonFactory;
import com.lordera.qichechaoren.order.invoice.view.InvoiceListActivity;
import com.lordera.qichechaoren.order.presenter.OrderDetailPresenter;
import com.lordera.qichechaoren.order.presenter.OrderDetailPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the click listener for every wired view and the OrderDetailView that the
 * presenter drives. It creates the presenter in onCreate and releases it in onDestroy.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailView {
    private ImageView statusIcon;
    private TextView statusName;
    private TextView statusHint;
    private View statusBackground;
    private TextView multiPackageTip;
    private View multiPackageTipLayout;
    private IconFontTextView logisticsTrackIcon;
    private TextView logisticsTrackContext;
    private View logisticsTrackLayout;
    private ImageView qrCodeImage;
    private TextView storeTip;
    private SuperTextView storeShippingType;
    private TextView storeAddress;
    private View storeAddressLayout;
    private TextView homeShippingType;
    private TextView homeAddress;
    private View homeAddressLayout;
    private View addressLayout;
    private TextView shippingFee;
    private TextView couponName;
    private TextView couponDiscount;
    private TextView priceText;
    private TextView goodsCountText;
    private TextView invoiceTitleText;
    private View invoiceTitleLayout;
    private TextView taxpayerIdText;
    private View taxpayerIdLayout;
    private View invoiceAddressLayout;
    private TextView deliveryType;
    private TextView paymentMode;
    private View paymentModeLayout;
    private TextView orderNumber;
    private TextView orderCreateTime;
    private TextView buyerName;
    private View buyerNameLayout;
    private TextView buyerPhone;
    private View buyerPhoneLayout;
    private ViewGroup bottomContainer;
    private View bottomLayout;
    private TextView redPacketCount;

    private View redPacketButton;

    /**
     * Backs getActivity, getBundle, getContext, getTag, finish2 and both showToast overloads. It
     * is null until onCreate creates it, so none of those may be called earlier.
     */
    private PageHost mvpDelegate;
    /**
     * Latest order from the presenter, null until the first onOrderLoaded. The update methods read
     * it without a null check, so they only run from onOrderLoaded after it is set.
     */
    private OrderRo orderRo;
    private OrderDetailPresenter orderPresenter;
    /**
     * Copied from the needShareRightNow bundle extra in onCreate and combined with shareShown in
     * shouldShareNow.
     */
    private boolean shareRightNow = false;
    /**
     * Set once the share dialog has been opened and never cleared, so later reloads from onResume
     * don't open it again.
     */
    private boolean shareShown;
    private View pointsLayout;
    private TextView pointsText;
    private View discountLayout;
    private TextView discountName;
    private TextView discountValue;
    private RecycleViewUnScrollable productList;
    private TextView vCodeText;
    private View vCodeLayout;
    private View vCodeBigLayout;
    private ImageView bigQrCodeImage;
    private ImageView vCodeIcon;
    private View tireInsuranceLayout;
    private View showInvoiceButton;
    private TextView invoiceTypeText;
    private View invoiceTypeLayout;
    private TextView bigVCodeText;
    private TextView bigVCodeDate;
    private TextView deliveryIcon;

    /**
     * Picks a layout by delivery mode. It tests home delivery first, then send-to-store, then
     * service-to-store or service, so an order reporting more than one mode takes the earliest
     * matching branch. The first three branches each set the header paddings and the track icon,
     * because the same views are reused when the order reloads.
     */
    private void updateShippingInfo() {
        if (orderRo.isSendToHome()) {
            homeAddressLayout.setVisibility(View.VISIBLE);
            storeAddressLayout.setVisibility(View.GONE);
            buyerNameLayout.setVisibility(View.GONE);
            buyerPhoneLayout.setVisibility(View.GONE);
            // The recipient name is passed through limitLength with 6 and the mobile through
            // maskMobile before both are formatted into the shipping_home string.
            homeShippingType.setText(getString(R.string.shipping_home,
                    PriceFormatter.limitLength(orderRo.getAddressRo().getName(), 6),
                    PriceFormatter.maskMobile(orderRo.getAddressRo().getMobile())));
            homeAddress.setText(orderRo.getAddressRo().getAddress());
            // 送货上门时文本缩进
            statusName.setPadding(ScreenUtils.dipToPx(OrderDetailActivity.this, 20f), 0, 0, 0);
            statusHint.setPadding(ScreenUtils.dipToPx(OrderDetailActivity.this, 20f), 0, 0, 0);
            multiPackageTip.setPadding(ScreenUtils.dipToPx(OrderDetailActivity.this, 20f), 0, 0, 0);
            // Home delivery shows the track icon and removes the track text's left padding; the
            // store branches hide the icon and pad the text by 15dp instead.
            logisticsTrackIcon.setVisibility(View.VISIBLE);
            logisticsTrackContext.setPadding(0, 0, 0, 0);

        } else if (orderRo.isSendToStore()) {
            // Within send-to-store, service orders hide the tip and others show the send type name
            // without a colon, unlike the service branch below, which appends one.
            if (orderRo.isService())
                storeTip.setVisibility(View.GONE);
            else {
                storeTip.setVisibility(View.VISIBLE);
                storeTip.setText(orderRo.getSendTypeName());
            }
            storeAddressLayout.setVisibility(View.VISIBLE);
            homeAddressLayout.setVisibility(View.GONE);
            // The buyer name row appears only when a name is present, while the phone row is
            // always shown for this mode.
            buyerNameLayout.setVisibility(TextUtils.isEmpty(orderRo.getBuyerName()) ? View.GONE : View.VISIBLE);
            buyerPhoneLayout.setVisibility(View.VISIBLE);

            storeShippingType.setText(orderRo.getAddressRo().getName());
            storeAddress.setText(orderRo.getAddressRo().getAddress());
            statusName.setPadding(0, 0, 0, 0);
            multiPackageTip.setPadding(0, 0, 0, 0);
            statusHint.setPadding(0, 0, 0, 0);
            logisticsTrackIcon.setVisibility(View.GONE);
            logisticsTrackContext.setPadding(ScreenUtils.dipToPx(OrderDetailActivity.this, 15f), 0, 0, 0);


        } else if (orderRo.isServiceToStore() || orderRo.isService()) {
        	storeTip.setVisibility(View.VISIBLE);
        	storeTip.setText(orderRo.getSendTypeName()+":");
        	//地址：若既没门店名称，也没门店地址，该地址不显示
        	if(TextUtils.isEmpty(orderRo.getAddressRo().getName())&&TextUtils.isEmpty(orderRo.getAddressRo().getAddress())){
        		addressLayout.setVisibility(View.GONE);
        	}else{
        		addressLayout.setVisibility(View.VISIBLE);
        		storeAddressLayout.setVisibility(View.VISIBLE);
        	}
        	homeAddressLayout.setVisibility(View.GONE);
        	buyerNameLayout.setVisibility(View.GONE);
        	buyerPhoneLayout.setVisibility(View.GONE);

        	storeShippingType.setText(orderRo.getAddressRo().getName());
        	storeAddress.setText(orderRo.getAddressRo().getAddress());
        	statusName.setPadding(0, 0, 0, 0);
        	multiPackageTip.setPadding(0, 0, 0, 0);
        	statusHint.setPadding(0, 0, 0, 0);
        	logisticsTrackIcon.setVisibility(View.GONE);
        	logisticsTrackContext.setPadding(ScreenUtils.dipToPx(OrderDetailActivity.this, 15f), 0, 0, 0);
        } else {
        	// Orders matching no known mode hide the whole address block and leave the paddings
        	// and track icon as they were.
        	addressLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Fills the coupon, pay-discount and points rows. Amounts are negated through -Math.abs, so a
     * stored value of 500 or -500 both reach PriceFormatter.format as -500.
     */
    private void updateCouponInfo() {
        couponName.setCompoundDrawablesWithIntrinsicBounds(orderRo.getCouponTypeIcon(), 0, 0, 0);
        couponName.setText(orderRo.getCouponName());
        long couponRealCost = orderRo.getCouponRealCost();
        // A zero coupon cost shows the no_use_coupon text instead of a zero amount.
        if (couponRealCost == 0) {
            couponDiscount.setText(R.string.no_use_coupon);
        } else {
            couponDiscount.setText(PriceFormatter.format(-Math.abs(couponRealCost)));
        }

        if (orderRo.getPayDiscountRealCost() == 0) {
            discountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            discountName.setText(orderRo.getPayDiscountName());
            discountValue.setText(PriceFormatter.format(-Math.abs(orderRo.getPayDiscountRealCost())));
        }

        // pointsLayout is only made visible here and is not hidden anywhere in this class, so
        // orders without points rely on its layout default.
        if (orderRo.getMemberPoints() > 0) {
            pointsLayout.setVisibility(View.VISIBLE);
            // Points are shown as a raw count with a minus sign, so 120 becomes -120, without
            // going through the price formatter.
            pointsText.setText("-" + orderRo.getMemberPoints());
        }
    }

    private void updateShippingFee() {
        // A zero shipping price shows the free_trans string; any other value is formatted as a
        // price.
        shippingFee.setText(orderRo.getSendPrice() == 0 ? getString(R.string.free_trans) : PriceFormatter.format(orderRo.getSendPrice()));
        // A negative distribution tag hides the delivery badge; zero or more is mapped to a name
        // by AppConstants.getDistributionName.
        if (orderRo.getDistributionTag() < 0) {
            deliveryIcon.setVisibility(View.GONE);
        } else {
            deliveryIcon.setVisibility(View.VISIBLE);
            deliveryIcon.setText(AppConstants.getDistributionName(orderRo.getDistributionTag()));
        }
    }

    /**
     * Renders either the package layout or the recycler list. Package orders swap goodsInfo for
     * packageList, hide both discount rows, and build service rows and item buttons from the first
     * group's first entity. Regular orders flatten all groups into one list for OrderItemAdapter.
     */
    private void updateGoodsList() {
        if (orderRo.isPackageOrder()) {
            findViewById(R.id.goodsInfo).setVisibility(View.GONE);
            findViewById(R.id.packageList).setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.GONE);
            findViewById(R.id.layout_discount).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_good_title)).setText(orderRo.getOrderPackageName());
            ((TextView) findViewById(R.id.tv_s_price)).setText(PriceFormatter.format(orderRo.getRealCost()));
            ImageView icon = (ImageView) findViewById(R.id.iv_good_pic);
            ImageLoadUtil.loadImage(mContext, orderRo.getOrderPackageUrl(), icon);
            LinearLayout infoLayout = (LinearLayout) findViewById(R.id.packageServers);
            infoLayout.removeAllViews();
            // Any exception in this block, such as get(0) on an empty group or entity list, ends
            // package rendering silently and keeps whatever rows were already added.
            try {
                for (OrderItem item : orderRo.getOrderGroupList().get(0).getEntityList()) {
                    View mView = View.inflate(mContext, R.layout.order_view_package_service_item, null);
                    TextView icontitle = (TextView) mView.findViewById(R.id.title);
                    // Each row shows the entity name followed by its buy count and 次, so a count
                    // of 3 appends 3次.
                    icontitle.setText(item.getEntityName() + item.getBuyNum() + "次");
                    infoLayout.addView(mView);
                }

                OrderItem order = orderRo.getOrderGroupList().get(0).getEntityList().get(0);
                // This local shadows the statusName field and points at R.id.statusName inside the
                // package layout, not at the header status text bound in initView.
                TextView statusName = (TextView) findViewById(R.id.statusName);
                ViewGroup operationList = (ViewGroup) findViewById(R.id.operationList);
                statusName.setVisibility(View.GONE);
                operationList.setVisibility(View.VISIBLE);
                // Cleared first because onResume reloads the order and would otherwise stack
                // duplicate buttons.
                operationList.removeAllViews();

                List<OrderOperationButton> btnList = order.getButtonRos();
                if (btnList != null && !btnList.isEmpty()) {
                    ItemButtonFactory factory = new ItemButtonFactory(getContext());
                    for (OrderOperationButton button : btnList) {
                        // Null buttons and buttons without a name are skipped, so they add no
                        // view.
                        if (button == null || TextUtils.isEmpty(button.getButtonName())) {
                            continue;
                        }
                        // ItemButtonFactory chooses a handler for each button, and that handler is
                        // given the item, the order and operationList to build into.
                        factory.createItemButton(button).createItemButton(button, order, orderRo, operationList);
                    }
                }
                // If no button produced a view, the row falls back to the item's status name; when
                // that is empty as well, the row stays blank.
                if (operationList.getChildCount() == 0) {
                    operationList.setVisibility(View.GONE);
                    String statusNameStr = order.getStatusName();
                    if (!TextUtils.isEmpty(statusNameStr)) {
                        statusName.setVisibility(View.VISIBLE);
                        statusName.setText(statusNameStr);
                    }
                }
            } catch (Exception e) {

            }
        } else {
            // Builds a flat list in display order: for each group an optional title row, then each
            // item followed directly by its gifts.
            List<OrderItem> mOrderItems = new ArrayList<>();
            List<OrderGroup> orderGroupList = orderRo.getOrderGroupList();
            if (orderGroupList != null && !orderGroupList.isEmpty()) {
                for (OrderGroup orderGroup : orderGroupList) {
                    if (!PriceFormatter.isBlank(orderGroup.getGroupName())) {
                        // A title row is added only when the group name is not blank, and it
                        // carries the group's sale and original prices.
                        OrderItem groupInfoItem = new OrderItem();
                        // -2 表示分组标题项
                        groupInfoItem.setEntityType(-2);
                        groupInfoItem.setEntityName(orderGroup.getGroupName());
                        groupInfoItem.setSalePrice(orderGroup.getSalePrice());
                        groupInfoItem.setOriginalPrice(orderGroup.getOriginalPrice());
                        mOrderItems.add(groupInfoItem);
                    }
                    List<OrderItem> orderItems = orderGroup.getEntityList();
                    for (OrderItem item : orderItems) {
                        // Items are changed in place: team type 1 marks items in promotion groups
                        // and 0 the rest, and the gift id is reset to 0.
                        item.setTeamType(orderGroup.isPromotion() ? 1 : 0);
                        item.setGiftOgid(0L);
                        mOrderItems.add(item);
                        if (item.getGiftList() != null && item.getGiftList().size() > 0) {
                            for (OrderItem giftItem : item.getGiftList()) {
                                mOrderItems.add(giftItem);
                            }
                        }
                    }
                    // The block-show flag goes on the last entry added so far. That is this
                    // group's last item or gift, or its title row if it had no items. If the group
                    // added nothing, the flag lands on the previous group's last entry, and the
                    // size check skips the case where nothing has been added yet.
                    if (orderGroup.isBlockShow() && mOrderItems.size() > 0) {
                        mOrderItems.get(mOrderItems.size() - 1).setBlockShow(1);
                    }
                }
            }

            // A new adapter is created on every load, so a reload replaces the list rather than
            // appending to it.
            RecyclerArrayAdapter mAdapter = new OrderItemAdapter(this, orderRo, orderPresenter);
            productList.setAdapter(mAdapter);
            mAdapter.addAll(mOrderItems);
        }
    }

    private void updatePriceSummary() {
        // Builds the count caption. With 2 items and 1 service it reads 共2件商品、1项服务; with no items
        // only the service part follows 共; with both counts at zero just 共 is shown.
        StringBuilder sb = new StringBuilder("共");
        if (orderRo.getItemNum() != 0) {
            sb.append(orderRo.getItemNum()).append("件商品");
        }
        if (orderRo.getServiceNum() != 0) {
            if (orderRo.getItemNum() != 0) {
                sb.append("、");
            }
            sb.append(orderRo.getServiceNum()).append("项服务");
        }
        goodsCountText.setText(sb.toString());
        priceText.setText(PriceFormatter.format(orderRo.getRealCost()));
        deliveryType.setText(orderRo.getSendTypeName());
        // A real cost of zero hides the payment mode row.
        if (orderRo.getRealCost() == 0) {
            paymentModeLayout.setVisibility(View.GONE);
        } else {
            paymentMode.setText(orderRo.getPayTypeName());
            paymentModeLayout.setVisibility(View.VISIBLE);
        }
        orderNumber.setText(orderRo.getOrderNo());
        orderCreateTime.setText(orderRo.getCreateTime());
    }

    /**
     * Shows the invoice section only when an invoice exists and is not deprecated. Electronic
     * versus paper, combined with title type "2" versus anything else, gives four cases; each sets
     * the type label and the title and taxpayer rows. Any title type other than "2", including
     * null, takes the personal branch, since TextUtils.equals returns false for it.
     */
    private void updateInvoiceInfo() {
        if (orderRo.hasInvoice() && !orderRo.getInvoice().isDeprecated()) {
            OrderRo.Receipt receipt = orderRo.getInvoice();
            invoiceTypeLayout.setVisibility(View.VISIBLE);
            //电子发票
            if (receipt.getReceiptType() == 3) {
                // The view-invoice button appears only for electronic invoices that have a PDF
                // location.
                if (!TextUtils.isEmpty(receipt.getPdfLocation())) {
                    showInvoiceButton.setVisibility(View.VISIBLE);
                } else {
                    showInvoiceButton.setVisibility(View.GONE);
                }
                if (TextUtils.equals("2", receipt.getTitleType())) {//单位
                    invoiceTypeText.setText("电子发票-单位");
                    invoiceTitleLayout.setVisibility(View.VISIBLE);
                    invoiceTitleText.setText(receipt.getTitle());
                    taxpayerIdLayout.setVisibility(View.VISIBLE);
                    taxpayerIdText.setText(receipt.getTaxpayerId());
                } else {//个人
                    invoiceTypeText.setText("电子发票-个人");
                    invoiceTitleLayout.setVisibility(View.GONE);
                    taxpayerIdLayout.setVisibility(View.GONE);
                }
            } else {
                showInvoiceButton.setVisibility(View.GONE);
                if (TextUtils.equals("2", receipt.getTitleType())) {//单位
                    invoiceTypeText.setText("纸质发票-单位");
                    invoiceTitleLayout.setVisibility(View.VISIBLE);
                    invoiceTitleText.setText(receipt.getTitle());
                    taxpayerIdLayout.setVisibility(View.VISIBLE);
                    taxpayerIdText.setText(receipt.getTaxpayerId());
                    invoiceAddressLayout.setVisibility(View.GONE);
                } else {//个人
                    invoiceTypeText.setText("纸质发票-个人");
                    invoiceTitleLayout.setVisibility(View.GONE);
                    taxpayerIdLayout.setVisibility(View.GONE);
                    invoiceAddressLayout.setVisibility(View.GONE);
                }
            }
        } else {
            showInvoiceButton.setVisibility(View.GONE);
            invoiceTypeLayout.setVisibility(View.GONE);
            invoiceTitleLayout.setVisibility(View.GONE);
            taxpayerIdLayout.setVisibility(View.GONE);
            invoiceAddressLayout.setVisibility(View.GONE);
        }
    }

    private void updateLogisticsTrack() {
        // The track row is shown only when there is a latest track and the order is not marked
        // no-send, and the multi-package tip is shown only under that same condition.
        if (orderRo.getLatestTrack() != null && !orderRo.isNoSend()) {
            logisticsTrackLayout.setVisibility(View.VISIBLE);
            if (orderRo.hasMultiPackage()) {
                multiPackageTipLayout.setVisibility(View.VISIBLE);
            } else {
                multiPackageTipLayout.setVisibility(View.GONE);
            }
            String trackCaption = orderRo.getLatestTrack().getContext();
            // An empty caption keeps the text already in the view rather than clearing it.
            if (!TextUtils.isEmpty(trackCaption)) {
                logisticsTrackContext.setText(trackCaption);
            }
        } else {
            logisticsTrackLayout.setVisibility(View.GONE);
            multiPackageTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the bottom bar on each load. Old buttons are removed, each non-null button gets a
     * handler from ButtonFactory, and the bar is hidden when no handler added a view. Unlike the
     * package item buttons, nameless buttons are not skipped here.
     */
    private void updateBottomButtons() {
        bottomContainer.removeAllViews();
        if (orderRo.getButtonRoList() != null && !orderRo.getButtonRoList().isEmpty()) {
            ButtonFactory factory = new ButtonFactory(this);
            for (OrderOperationButton button : orderRo.getButtonRoList()) {
                if (button == null) {
                    continue;
                }
                factory.createButtonHandler(button).createButton(button, orderRo, bottomContainer);
            }
        }
        if (bottomContainer.getChildCount() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The status code is used directly as the drawable level, so the icon and the background each
     * show the level-list item whose range covers it. Drawables that are not level lists are left
     * unchanged.
     */
    private void updateStatus() {
        Drawable icon = statusIcon.getDrawable();
        if (icon instanceof LevelListDrawable) {
            ((LevelListDrawable) icon).setLevel(orderRo.getStatus());
        }
        Drawable background = statusBackground.getBackground();
        if (background instanceof LevelListDrawable) {
            ((LevelListDrawable) background).setLevel(orderRo.getStatus());
        }
        statusName.setText(orderRo.getStatusName());
    }

    /**
     * Besides the buyer fields, it fills the status hint with the confirm-receive countdown and
     * shows the referral code row when the order has one.
     */
    private void updateBuyerInfo() {
        buyerName.setText(orderRo.getBuyerName());
        buyerPhone.setText(orderRo.getBuyerPhone());
        if (orderRo.getConfirmReceive() != null) {
            // Days and hours are joined and zero parts are skipped: 2 days 5 hours gives 2天5小时,
            // and 0 days 5 hours gives 5小时. If both are zero, the hint is left untouched.
            String str = "";
            if (orderRo.getConfirmReceive().getDay() != 0)
                str += orderRo.getConfirmReceive().getDay() + "天";
            if (orderRo.getConfirmReceive().getHour() != 0)
                str += orderRo.getConfirmReceive().getHour() + "小时";
            if (!PriceFormatter.isBlank(str)) {
                statusHint.setText(getString(R.string.text_order_shouhuoshijian, str));
                statusHint.setVisibility(View.VISIBLE);
            }
        }
        if (orderRo.getExtPropertyRoList() != null && orderRo.getExtPropertyRoList().size() > 0) {
            for (OrderRo.ExtProperty property : orderRo.getExtPropertyRoList()) {
                // Only the first property whose key is referralCode is shown; the loop stops
                // there.
                if (property.getPropertyKey().equals("referralCode")) {
                    findViewById(R.id.rl_tuijianma).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_tuijianma)).setText(property.getPropertyValue());
                    break;
                }
            }
        }
    }

    /**
     * Shows the red-packet button with its count. The share dialog opens from here only on the
     * first load with a red packet, and only when the activity was started asking for an immediate
     * share.
     */
    private void updateRedPacket() {
        if (orderRo.hasRedPacket()) {
            redPacketButton.setVisibility(View.VISIBLE);
            redPacketCount.setText(String.valueOf(orderRo.getRedBagCount()));

            if (shouldShareNow()) {
                shareShown = true;
                // The share image URL comes from preferences under SAVE_SHARE_IMG, while the
                // title, message and link come from the order.
                String shareImgUrl = AppPrefs.getString("SAVE_SHARE_IMG");

                ShareUtil.showShareDialog(OrderDetailActivity.this, orderRo.getSharedTitle(), orderRo.getSharedMsg(), shareImgUrl,
                        orderRo.getSharedUrl(), 1);
            }
        } else {
            redPacketButton.setVisibility(View.GONE);
        }
    }

    /**
     * With a verify code, it first calls onOrderUpdated, which hides vCodeLayout and shows the
     * large QR block. It then sets the small row's text, icon and click handling by verified
     * state. Without a code, both blocks are hidden.
     */
    private void updateVerifyCode() {
        if (!TextUtils.isEmpty(orderRo.getVcode())) {
            onOrderUpdated(orderRo);
            vCodeText.setText(orderRo.getVcode());
            // Unverified codes use the enabled icon, show the small QR image and make the row
            // clickable. Verified ones use the disabled icon, show the text label instead of the
            // image and drop both click listeners.
            if (!orderRo.isAlreadyVerify()) {
                vCodeIcon.setImageResource(R.drawable.vscode_enable);
                findViewById(R.id.tv_qrCode).setVisibility(View.GONE);
                vCodeLayout.setOnClickListener(this);
                qrCodeImage.setVisibility(View.VISIBLE);
            } else {
                vCodeIcon.setImageResource(R.drawable.vscode_unenble);
                vCodeLayout.setOnClickListener(null);
				vCodeBigLayout.setOnClickListener(null);
                findViewById(R.id.tv_qrCode).setVisibility(View.VISIBLE);
                qrCodeImage.setVisibility(View.GONE);
            }

        } else {
            vCodeLayout.setVisibility(View.GONE);
			vCodeBigLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every field from the inflated layout and wires the click listeners. It must run after
     * the layout is inflated in onCreate and before any update method reads these fields. Both
     * address layouts start hidden until updateShippingInfo picks one.
     */
    private void initView() {

        //订单状态、物流信息
        statusIcon = (ImageView) findViewById(R.id.orderStatusIcon);
        statusName = (TextView) findViewById(R.id.tv_order_status_name);
        statusHint = (TextView) findViewById(R.id.tv_order_status_hint);
        statusBackground = findViewById(R.id.layout_orderStatusBG);
        multiPackageTip = (TextView) findViewById(R.id.tipMultiPackageText);
        multiPackageTipLayout = findViewById(R.id.tipHasMultiPackage);
        logisticsTrackIcon = (IconFontTextView) findViewById(R.id.latestLogisticsTrackIcon);
        logisticsTrackContext = (TextView) findViewById(R.id.latestLogisticsTrackContext);
        logisticsTrackLayout = findViewById(R.id.latestLogisticsTrackLayout);
        logisticsTrackLayout.setOnClickListener(this);
        //验证码
        qrCodeImage = (ImageView) findViewById(R.id.img_qrCode);
        vCodeBigLayout = findViewById(R.id.vCodeBigLayout);
        bigVCodeText = (TextView) findViewById(R.id.big_vCode);
        bigVCodeDate = (TextView) findViewById(R.id.big_vCode_date);
        bigQrCodeImage = (ImageView) findViewById(R.id.big_img_qrCode);

        vCodeIcon = (ImageView) findViewById(R.id.iv_vscode);
        vCodeText = (TextView) findViewById(R.id.vCode);
        vCodeLayout = findViewById(R.id.vCodeLayout);
        //地址、门店
        storeTip = (TextView) findViewById(R.id.tv_storeTip);
        storeShippingType = (SuperTextView) findViewById(R.id.tv_shippingTypeStore);
        storeAddress = (TextView) findViewById(R.id.tv_storeAddress);
        ((IconFontTextView) findViewById(R.id.btn_gotoBMap)).setOnClickListener(this);
        ((IconFontTextView) findViewById(R.id.btn_callStore)).setOnClickListener(this);
        storeAddressLayout = findViewById(R.id.layout_addressForStore);
        storeAddressLayout.setVisibility(View.GONE);
        //送货上门
        homeShippingType = (TextView) findViewById(R.id.tv_shippingTypeHome);
        homeAddress = (TextView) findViewById(R.id.tv_homeAddress);
        homeAddressLayout = findViewById(R.id.layout_addressForHome);
        homeAddressLayout.setVisibility(View.GONE);
        //地址
        addressLayout = findViewById(R.id.layout_address_all);
        //商品列表
        productList = (RecycleViewUnScrollable) findViewById(R.id.rv_productlist);
        productList.setLayoutManager(new LayoutManagerUnScrollable(this));

        // 运费
        shippingFee = (TextView) findViewById(R.id.tv_yunfei);
        //优惠券
        couponName = (TextView) findViewById(R.id.couponName);
        couponDiscount = (TextView) findViewById(R.id.tv_discount);
        //总价
        priceText = (TextView) findViewById(R.id.tv_order_price_list);
        //商品数量
        goodsCountText = (TextView) findViewById(R.id.tv_goods_count);
        //发票
        invoiceTitleText = (TextView) findViewById(R.id.invoiceTitle);
        invoiceTitleLayout = findViewById(R.id.invoiceTitleLayout);
        taxpayerIdText = (TextView) findViewById(R.id.companyTaxpayerId);
        taxpayerIdLayout = findViewById(R.id.companyTaxpayerIdLayout);
        TextView invoiceReceiptAddress = (TextView) findViewById(R.id.invoiceReceiptAddress);
        invoiceAddressLayout = findViewById(R.id.invoiceReceiptAddressLayout);
        //配送方式、支付方式、订单号、创建时间、联系人、联系电话
        deliveryType = (TextView) findViewById(R.id.tv_peisong);
        paymentMode = (TextView) findViewById(R.id.tv_payment_mode);
        paymentModeLayout = findViewById(R.id.rl_pay_mode);
        orderNumber = (TextView) findViewById(R.id.tv_order_num);
        orderCreateTime = (TextView) findViewById(R.id.tv_order_creat_time);
        buyerName = (TextView) findViewById(R.id.tv_order_buyer_name);
        buyerNameLayout = findViewById(R.id.rl_lianxi_name);

        buyerPhone = (TextView) findViewById(R.id.tv_order_buyer_phone);
        buyerPhoneLayout = findViewById(R.id.rl_lianxi_phone);
        // 滚动到最顶端
        ((ScrollView) findViewById(R.id.scrollview)).smoothScrollTo(0, 0);

        bottomContainer = (ViewGroup) findViewById(R.id.bottomContainer);
        bottomLayout = findViewById(R.id.bottomLayout);
        //红包
        redPacketCount = (TextView) findViewById(R.id.tv_redPacketNum);
        // Starts at 0 until updateRedPacket sets the real count.
        redPacketCount.setText("0");
        redPacketButton = findViewById(R.id.btn_redPacket);
        redPacketButton.setOnClickListener(this);

        //轮胎险
        TextView tireInsurance = (TextView) findViewById(R.id.tireInsurance);

        tireInsuranceLayout = findViewById(R.id.tireInsuranceLayout);
        tireInsuranceLayout.setOnClickListener(this);

        //发票
        showInvoiceButton = findViewById(R.id.showInvoice);
        showInvoiceButton.setOnClickListener(this);
        invoiceTypeText = (TextView) findViewById(R.id.invoiceType);
        invoiceTypeLayout = findViewById(R.id.invoiceTypeLayout);

        discountLayout = findViewById(R.id.layout_discount2);
        discountName = (TextView) findViewById(R.id.tv_discount_name2);
        discountValue = (TextView) findViewById(R.id.tv_discount2);

        pointsLayout = findViewById(R.id.layout_jifneg);
        pointsText = (TextView) findViewById(R.id.tv_jifneg2);

        deliveryIcon = (TextView) findViewById(R.id.tv_delivery_icon);
    }

    /**
     * True only when the start bundle asked for an immediate share and the dialog hasn't been
     * shown yet.
     */
    boolean shouldShareNow() {
        return shareRightNow && !shareShown;
    }


    @Override
    public void onOrderLoaded(OrderRo newOrder) {
        // Every reload runs all the updates below against the new order. The field must be
        // assigned first, because updateVerifyCode calls onOrderUpdated, and that method reads the
        // validity time from orderRo.
        this.orderRo = newOrder;
        // 状态、名称
        updateStatus();
        // 物流信息
        updateLogisticsTrack();
        // 验证码和二维码部分
        updateVerifyCode();
        // 地址、配送信息
        updateShippingInfo();
        // 商品列表
        updateGoodsList();
        // 运费信息
        updateShippingFee();
        // 优惠信息
        updateCouponInfo();
        // 总价信息
        updatePriceSummary();
        // 订单信息
        updateBuyerInfo();
        // 发票显示逻辑
        updateInvoiceInfo();
        // 红包
        updateRedPacket();
        // 底部按钮
        updateBottomButtons();
        // The called method has an empty body, so this call changes nothing on screen.
        emptyDeprecated();
    }

    @Override
    public void onOrderUpdated(OrderRo newOrder) {
        // Switches to the large code view. It returns early when there is no code; otherwise it
        // hides the small row, shows the big block and draws a QR code of the code at 260dp
        // converted to pixels.
        if (TextUtils.isEmpty(newOrder.getVcode())) {
            return;
        }
        vCodeLayout.setVisibility(View.GONE);
        vCodeBigLayout.setVisibility(View.VISIBLE);
        try {
            Bitmap qrCode = QrCodeUtils.createQrCode(newOrder.getVcode(), ScreenUtils.dipToPx(mContext, 260f));
            bigQrCodeImage.setImageBitmap(qrCode);
        } catch (WriterException e) {
            // An encoding failure is only logged, and the previously set image stays in place.
            e.printStackTrace();
        }

        bigVCodeText.setText("验证码：" + newOrder.getVcode());
        // The code text comes from newOrder, but the validity time comes from the orderRo field,
        // so that field must already hold the order being shown.
        bigVCodeDate.setVisibility(!TextUtils.isEmpty(orderRo.getValidSmsTime()) ? View.VISIBLE : View.GONE);
        bigVCodeDate.setText("有效期：" + orderRo.getValidSmsTime());
    }

    @Override
    public Activity getActivity() {
        // Like the other interface getters below, this delegates to the ActivityHost built in
        // onCreate.
        return mvpDelegate.getActivity();
    }

    @Override
    public Bundle getBundle() {
        return mvpDelegate.getBundle();
    }

    @Override
    public Context getContext() {
        return mvpDelegate.getContext();
    }

    @Override
    public void onClick(View v) {
        // Ignores every click until the first onOrderLoaded has set orderRo.
        if (orderRo == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_callStore) {
            orderPresenter.callMerchant();

        } else if (id == R.id.btn_gotoBMap) {
            orderPresenter.navigateToStore();

        } else if (id == R.id.latestLogisticsTrackLayout) {
            orderPresenter.openLogistics();

        } else if (id == R.id.btn_redPacket) {
            orderPresenter.share();

        } else if (id == R.id.vCodeLayout) {
            orderPresenter.showOrderInfo();

        } else if (id == R.id.vCodeBigLayout) {
            // 点击大验证码区域不做处理
        } else if (id == R.id.tireInsuranceLayout) {
            orderPresenter.openTireInsurance();

        } else if (id == R.id.showInvoice) {
            Intent intent = new Intent(this, InvoiceListActivity.class);
            // Passes the order number under the invoiceList key to InvoiceListActivity.
            intent.putExtra("invoiceList", orderRo.getOrderNo());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated into the base class's container before initView looks views up,
        // and both the delegate and the presenter exist before the presenter's init runs.
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.order_activity_order_detail, container);
        mvpDelegate = new ActivityHost(this, "OrderDetailActivity");
        orderPresenter = new OrderDetailPresenterImpl(this);
        setTitle(R.string.title_orderdetail);
        initView();
        orderPresenter.init();

        // getBundle goes through mvpDelegate, so this must come after the delegate is created.
        // It is also read after orderPresenter.init(), so an order delivered inside init() sees
        // shareRightNow still false. The load from onResume always comes later.
        shareRightNow = getBundle().getBoolean("needShareRightNow", false);

    }

    @Override
    protected void onDestroy() {
        // Lets the presenter release its resources before the reference is dropped.
        if (orderPresenter != null)
            orderPresenter.onDestroy();
        orderPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("OrderDetailActivity");
        super.onDetachedFromWindow();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first after onCreate, so returning from another
        // screen refreshes the order and rebuilds the lists and buttons.
        orderPresenter.loadOrderInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only calls super; no order state is saved, and the order is reloaded in onResume
        // instead.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void hideLoading() {
        LogController.getInstance().disableLogging(this);
    }

    @Override
    public void finish2() {
        mvpDelegate.finish2();
    }

    @Override
    public void showToast(String message, Object... params) {
        mvpDelegate.showToast(message, params);
    }

    @Override
    public void showToast(int message, Object... params) {
        mvpDelegate.showToast(message, params);
    }

    @Override
    public String getTag() {
        // Returns the name given to ActivityHost when it was created in onCreate.
        return mvpDelegate.getTag();
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    private void emptyDeprecated() {
    }
}
