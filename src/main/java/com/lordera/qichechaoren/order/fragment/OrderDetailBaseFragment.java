/*
 * Fills an order detail screen from one of two order shapes and handles its taps. onCreateView
 * inflates the layout and binds the views. It then writes an OrderRo into them (status art,
 * logistics, delivery mode, prices, red packet, operation buttons), or for an OrderVO a shorter
 * set of rows whose code rows and buttons come from overridable hooks. The fragment is the click
 * listener for every clickable view, and onClick routes by view id to logistics pages, the QR
 * dialog, a location lookup that ends in the store map, a phone dialog or red packet sharing.
 */
package com.lordera.qichechaoren.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BMapActivity;
import com.lordera.qichechaoren.bean.OrderVO;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.entity.RedPacket;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.order.adapter.OrderGoodsRecyclerAdapter;
import com.lordera.qichechaoren.order.button.ButtonFactory;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderGroup;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.widget.IconFontTextView;
import com.lordera.qichechaoren.framework.widget.dialog.QRCodeDialog;
import com.lordera.qichechaoren.framework.widget.recylerview.LayoutManagerUnScrollable;
import com.lordera.qichechaoren.framework.widget.recylerview.RecycleViewUnScrollable;

import java.util.List;

/**
 * Lint's ValidFragment check is suppressed because of the argument constructors; when Android
 * recreates a fragment it calls the empty constructor, which leaves both order fields null.
 */
@SuppressLint("ValidFragment")
public class OrderDetailBaseFragment extends StatedFragment implements View.OnClickListener {
    @Bind(R.id.tv_order_multi_package)
    View mTipHasMultiPackage;
    @Bind(R.id.order_multi_package_text)
    TextView mTipMultiPackageText;
    @Bind(R.id.latest_logistics_track_context)
    TextView mLatestLogisticsTrackContext;//最新物流轨迹描述
    @Bind(R.id.latest_logistics_track_layout)
    View mLatestLogisticsTrackLayout;//最新物流轨迹布局
    @Bind(R.id.latest_logistics_track_icon)
    TextView mLatestLogisticsTrackIcon;
    @Bind(R.id.scrollview)
    ScrollView scrollview;

    @Bind(R.id.rl_order_discount)
    View mLayoutDiscount;

    @Bind(R.id.tv_peisong)
    TextView tv_peisong;

    // 以下界面信息
    @Bind(R.id.order_num)
    TextView tv_order_num;
    @Bind(R.id.order_creattime)
    TextView tv_order_creat_time;
    @Bind(R.id.tv_storetip)
    TextView mTvstoreTip;
    @Bind(R.id.tv_store_address)
    TextView tv_store_address;
    @Bind(R.id.order_payment_mode)
    TextView tv_payment_mode;
    @Bind(R.id.rv_productlist)
    RecycleViewUnScrollable rv_productlist;
    @Bind(R.id.tv_store_name)
    TextView tv_store_name;
    @Bind(R.id.layout_bottom_left)
    RelativeLayout mBottomLayout;
    @Bind(R.id.img_qr_code)
    ImageView mImgQrCode;
    @Bind(R.id.v_code)
    TextView mVCode;
    @Bind(R.id.layout_store_qr)
    View mVCodeLayout;
    @Bind(R.id.tv_home_name)
    TextView tv_home_name;
    @Bind(R.id.tv_home_address)
    TextView tv_home_address;
    @Bind(R.id.tv_order_status_name)
    TextView tv_order_status_name;
    @Bind(R.id.tv_yunfei)
    TextView tv_yunfei;
    @Bind(R.id.tv_syyhq)
    TextView tv_syyhq;
    @Bind(R.id.tv_goods_count)
    TextView tv_goods_count;
    @Bind(R.id.tv_order_price_list)
    TextView tv_order_price_list;
    @Bind(R.id.order_peisong_home)
    View rl_order_peisong_home;
    @Bind(R.id.order_peisong_store)
    View rl_order_peisong_store;
    @Bind(R.id.rl_coupon)
    RelativeLayout rl_coupon;

    @Bind(R.id.tv_order_discount)
    TextView mTvDiscount;

    @Bind(R.id.order_invoice)
    TextView tv_order_invoice;
    @Bind(R.id.order_buyer_name)
    TextView tv_order_buyer_name;
    @Bind(R.id.order_buyer_phone)
    TextView tv_order_buyer_phone;
    @Bind(R.id.order_buyer_name_layout)
    RelativeLayout rl_lianxi_name;
    @Bind(R.id.order_buyer_phone_layout)
    RelativeLayout rl_lianxi_phone;

    @Bind(R.id.layout_payment_mode)
    RelativeLayout rl_pay_mode;
    @Bind(R.id.order_invoice_layout)
    RelativeLayout rl_order_invoice;
    @Bind(R.id.order_status_hint)
    TextView tv_order_status_hint;

    @Bind(R.id.order_status_icon)
    ImageView mOrderStatusIcon;
    @Bind(R.id.layout_order_status_bg)
    RelativeLayout mLayoutOrderStatusBG;

    @Bind(R.id.share_red_packet_number)
    TextView mTvRedPacketNum;
    @Bind(R.id.img_share_order)
    View mBtnRedPacket;

    @Bind(R.id.order_buttons)
    ViewGroup mBottomContainer;

    @Bind(R.id.img_service)
    IconFontTextView mBtnGotoBMap;
    @Bind(R.id.img_phone)
    IconFontTextView mBtnCallStore;

    View rootView;
    /**
     * Set only by the OrderRo constructor; when null, bindOrderData does nothing and onClick
     * ignores every view except the two OrderVO buttons.
     */
    OrderRo order;
    private boolean shareEnabled = false;
    /**
     * Set after the automatic share dialog opens, so a later bindOrderData call does not open it
     * again.
     */
    private boolean shareDone = false;
    /**
     * Created on the first QR tap and reused for later ones.
     */
    private QRCodeDialog qrCodeDialog;
    /** The older state pages' order, their bottom bar with its two buttons and their two code rows. */
    OrderVO orderVO;
    View rl_order_detail_buttom, rl_hexiaoma, rl_hexiaoma2;
    TextView tv_right1, tv_right2;

    public OrderDetailBaseFragment(OrderRo order) {
        this.order = order;
    }

    /**
     * Leaves both order fields null, so the screen shows only the defaults set in initViews.
     */
    public OrderDetailBaseFragment() {
    }

    public OrderDetailBaseFragment(OrderVO orderVO) {
        this.orderVO = orderVO;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.activity_order_detail, container, false);
        initViews();
        // Must run after initViews, which binds the fields this method writes to.
        bindOrderData();
        ButterKnife.bind(this, rootView);
        // Only OrderVO screens reach bindStateViews; it needs rootView and the bound text views to
        // exist.
        if (orderVO != null) {
            bindStateViews();
        }
        return rootView;
    }

    private void initViews() {
        ButterKnife.bind(this, rootView);
        // Resets the outer scroll to the top.
        scrollview.smoothScrollTo(0, 0);
        // Both address blocks start hidden; a delivery-mode branch in bindOrderData shows at most
        // one, and an order in none of the three modes keeps both hidden.
        rl_order_peisong_home.setVisibility(View.GONE);
        rl_order_peisong_store.setVisibility(View.GONE);
        // The fragment listens to all these views itself; onClick tells them apart by id.
        mBtnGotoBMap.setOnClickListener(this);
        mBtnCallStore.setOnClickListener(this);
        
        mLatestLogisticsTrackLayout.setOnClickListener(this);

        //share red packet init
        mBtnRedPacket.setOnClickListener(this);
        // Placeholder count until bindOrderData reads the red packet.
        mTvRedPacketNum.setText("0");
        // The product list gets its layout manager here, before bindOrderData sets its adapter.
        rv_productlist.setLayoutManager(new LayoutManagerUnScrollable(getActivity()));
    }

    private void bindOrderData() {
        // Everything below reads the OrderRo; without one, the bound views keep their layout
        // defaults.
        if (order != null) {

            //订单状态
            Drawable statusIcon = mOrderStatusIcon.getDrawable();
            // A status drawable switches by level only if it is a LevelListDrawable: for status 3
            // it shows the item whose level range covers 3. Any other drawable type is left as is.
            if (statusIcon instanceof LevelListDrawable) {
                ((LevelListDrawable) statusIcon).setLevel(order.getStatus());
            }

            Drawable statusIconBG = mLayoutOrderStatusBG.getBackground();
            if (statusIconBG instanceof LevelListDrawable) {
                ((LevelListDrawable) statusIconBG).setLevel(order.getStatus());
            }
            tv_order_status_name.setText(order.getStatusName());

			//物流信息
            if(order.getLatestTrack() != null){
                mLatestLogisticsTrackLayout.setVisibility(View.VISIBLE);
                // The multi-package tip appears only together with the track layout; both hide
                // when there is no latest track.
                if(order.hasMultiPackage()){
                    mTipHasMultiPackage.setVisibility(View.VISIBLE);
                }else{
                    mTipHasMultiPackage.setVisibility(View.GONE);
                }

                // An empty track text leaves the context view with whatever text it already had.
                String content = order.getLatestTrack().getContext();
                if(!TextUtils.isEmpty(content)){
                    mLatestLogisticsTrackContext.setText(content);
                }
            }else{
                mLatestLogisticsTrackLayout.setVisibility(View.GONE);
                mTipHasMultiPackage.setVisibility(View.GONE);
            }

            // Card purchases hide the payment-mode row.
            if (order.isBuyCard()) {
                rl_pay_mode.setVisibility(View.GONE);
            } else {
                rl_pay_mode.setVisibility(View.VISIBLE);
            }
            //vcode
            if (!TextUtils.isEmpty(order.getVcode())) {
                mVCodeLayout.setVisibility(View.VISIBLE);
                mVCode.setText(order.getVcode());
                // Until the code is verified, the row opens the QR dialog and shows the QR icon;
                // after verification its listener is removed, so taps do nothing.
                if (!order.isAlreadyVerify()) {
                    mVCodeLayout.setOnClickListener(this);
                    mImgQrCode.setVisibility(View.VISIBLE);
                } else {
                    mVCodeLayout.setOnClickListener(null);
                    mImgQrCode.setVisibility(View.GONE);
                }
            } else {
                mVCodeLayout.setVisibility(View.GONE);
            }

            // Home delivery shows the receiver block and hides both contact rows; the later
            // buyer-name check may show the name row again.
            if (order.isSendToHome()) {
                rl_order_peisong_home.setVisibility(View.VISIBLE);
                rl_order_peisong_store.setVisibility(View.GONE);
                rl_lianxi_name.setVisibility(View.GONE);
                rl_lianxi_phone.setVisibility(View.GONE);
                tv_home_name.setText(getString(R.string.receive_name_and_phone_template, PriceFormatter.limitLength(order.getAddressRo().getName(), 6), PriceFormatter.maskMobile(order.getAddressRo().getMobile())));
                tv_home_address.setText(order.getAddressRo().getAddress());
                //居家才需要这个padding,其他模式不需要这个padding，才能对齐
                tv_order_status_name.setPadding(DensityUtils.dp2px(getContext(),20), 0, 0, 0);
                tv_order_status_hint.setPadding(DensityUtils.dp2px(getContext(),20), 0, 0, 0);
                mTipMultiPackageText.setPadding(DensityUtils.dp2px(getContext(),20), 0, 0, 0);


                mLatestLogisticsTrackIcon.setVisibility(View.VISIBLE);
                mLatestLogisticsTrackContext.setPadding(0,0,0,0);

            } else if(order.isSendToStore()) {
                //送到门店并且不是服务的，才显示提示
                if (order.isService()) {
                    mTvstoreTip.setVisibility(View.GONE);
                } else {
                    mTvstoreTip.setVisibility(View.VISIBLE);
                }

                // Store delivery: the store tip shows only for non-service orders, and the phone
                // row always shows here.
                rl_order_peisong_store.setVisibility(View.VISIBLE);
                rl_order_peisong_home.setVisibility(View.GONE);
                rl_lianxi_name.setVisibility(TextUtils.isEmpty(order.getBuyerName()) ? View.GONE : View
                        .VISIBLE);
                rl_lianxi_phone.setVisibility(View.VISIBLE);
                tv_store_name.setText(order.getAddressRo().getName());
                tv_store_address.setText(order.getAddressRo().getAddress());
                // Store modes clear the home-delivery padding, and the track text gets 15dp of
                // left padding in place of the hidden icon.
                tv_order_status_name.setPadding(0, 0, 0, 0);
                mTipMultiPackageText.setPadding(0,0,0,0);
                tv_order_status_hint.setPadding(0, 0, 0, 0);

                mLatestLogisticsTrackIcon.setVisibility(View.GONE);
                mLatestLogisticsTrackContext.setPadding(DensityUtils.dp2px(getContext(),15),0,0,0);
                
            } else if (order.isServiceToStore()) {
                //送到门店并且不是服务的，才显示提示
                if (order.isService()) {
                    mTvstoreTip.setVisibility(View.GONE);
                } else {
                    mTvstoreTip.setVisibility(View.VISIBLE);
                }

                // Service at the store uses the same store block but hides both contact rows.
                rl_order_peisong_store.setVisibility(View.VISIBLE);
                rl_order_peisong_home.setVisibility(View.GONE);
                rl_lianxi_name.setVisibility(View.GONE);
                rl_lianxi_phone.setVisibility(View.GONE);
                tv_store_name.setText(order.getAddressRo().getName());
                tv_store_address.setText(order.getAddressRo().getAddress());
                tv_order_status_name.setPadding(0, 0, 0, 0);
                mTipMultiPackageText.setPadding(0,0,0,0);
                tv_order_status_hint.setPadding(0, 0, 0, 0);

                mLatestLogisticsTrackIcon.setVisibility(View.GONE);
                mLatestLogisticsTrackContext.setPadding(DensityUtils.dp2px(getContext(),15),0,0,0);

            }

            //商品列表
            rv_productlist.setAdapter(new OrderGoodsRecyclerAdapter(getActivity(),order));

            // A send price of exactly 0 shows the free label; any other value, negatives included,
            // goes through formatPrice.
            tv_yunfei.setText(order.getSendPrice() == 0l ? getContext().getString(R.string.order_detail_free) :  PriceFormatter.formatPrice(order.getSendPrice()));
            if (order.isBuyCard()) {
                // Card purchases read the first item of the first group. A missing list, group or
                // item returns from the method, leaving the counts, totals, order number, buyer
                // rows, status hint, red packet and buttons as they were.
                List<OrderGroup> list = order.getOrderGroupList();
                if (list == null || list.isEmpty()) {
                    return;
                }

                OrderGroup group = list.get(0);
                if (group == null) {
                    return;
                }
                List<OrderItem> items = group.getEntityList();
                if (items == null || items.isEmpty()) {
                    return;
                }

                OrderItem item = items.get(0);
                // The card covers the item's full original price: original 5000 with a buy count
                // of 2 gives 10000, shown negated as a discount.
                long cardPrice = item.getOriginalPrice() * item.getBuyNum();
                // A zero sale price hides the coupon row; otherwise the row shows the card's name
                // instead of an amount.
                if (item.getSalePrice() == 0) {
                    rl_coupon.setVisibility(View.GONE);
                } else {
                    rl_coupon.setVisibility(View.VISIBLE);
                    tv_syyhq.setText(order.getCardName());
                }
                mLayoutDiscount.setVisibility(View.VISIBLE);
                mTvDiscount.setText(PriceFormatter.formatPrice(-cardPrice));

            } else {
                // Normal orders hide the discount row and always end with the coupon row visible,
                // showing the unused label when the coupon cost is 0.
                mLayoutDiscount.setVisibility(View.GONE);

                rl_coupon.setVisibility(View.GONE);
                rl_coupon.setVisibility(View.VISIBLE);
                if (order.getCouponRealCost() == 0) {
                    tv_syyhq.setText(R.string.unused);
                } else {
                    tv_syyhq.setText(PriceFormatter.formatPrice(order.getCouponRealCost()));
                }
            }

            // Builds the count line: 3 goods and 2 services give 共3件商品、2项服务, 0 goods and 2
            // services give 共2项服务, and both at zero leave just 共.
            StringBuilder itemDescStringBuilder = new StringBuilder();
            itemDescStringBuilder.append("共");

            if(order.getItemNum() != 0){
                itemDescStringBuilder.append(order.getItemNum()).append("件商品");
            }
            if(order.getServiceNum() != 0){
                if(order.getItemNum() != 0){
                    itemDescStringBuilder.append("、");
                }
                itemDescStringBuilder.append(order.getServiceNum()).append("项服务");
            }

            tv_goods_count.setText(itemDescStringBuilder.toString());
            tv_order_price_list.setText(PriceFormatter.formatPrice(order.getRealCost()));

            tv_peisong.setText(order.getSendTypeName());// 送货方式
            tv_payment_mode.setText(order.getPayTypeName());// 付款方式

            tv_order_num.setText(order.getOrderNo());
            tv_order_creat_time.setText(order.getCreateTime());

            tv_order_buyer_name.setText(order.getBuyerName());
            // Runs after the delivery branches, so in every mode the name row shows exactly when
            // the buyer name is non-empty.
            rl_lianxi_name.setVisibility(TextUtils.isEmpty(order.getBuyerName()) ? View.GONE : View.VISIBLE);
            tv_order_buyer_phone.setText(order.getBuyerPhone());

            // Builds the auto-confirm time from its non-zero parts: 2 days and 5 hours give 2天5小时,
            // and 0 days with 5 hours give 5小时. With both at zero, the hint is left unchanged.
            if (order.getConfirmReceive() != null) {
                String confirmText = "";
                if (order.getConfirmReceive().getDay() != 0) {
                    confirmText = order.getConfirmReceive().getDay() + "天";
                }
                if (order.getConfirmReceive().getHour() != 0) {
                    confirmText += order.getConfirmReceive().getHour() + "小时";
                }
                if (!PriceFormatter.isEmpty(confirmText)) {
                    tv_order_status_hint.setText(getString(R.string.ord_confirm_receive_template, confirmText));
                    tv_order_status_hint.setVisibility(View.VISIBLE);
                }
            }

            //Share red packet bind
            RedPacket redPacket = order.getRedBag();
            // The red packet button shows only when restoreViewState accepts the packet, which
            // also ensures redPacket is non-null with a total above zero before getTotalNum is
            // read.
            if (restoreViewState()) {
                mBtnRedPacket.setVisibility(View.VISIBLE);
                int number = redPacket.getTotalNum();
                mTvRedPacketNum.setText(String.valueOf(number));
                // The automatic dialog opens at most once per fragment, because shareDone turns
                // saveViewState false.
                if (saveViewState()) {
                    shareDone = true;
                    ShareUtil.showShareDialog(getContext(), captureViewState(), applyViewState(), CacheUtils.get("SAVE_SHARE_IMG"), getShareUrl(), 1);
                }
            } else {
                mBtnRedPacket.setVisibility(View.GONE);
            }
            // Clears earlier buttons first, so binding again does not stack duplicates.
            mBottomContainer.removeAllViews();
            if(order.getButtonRoList()!=null && !order.getButtonRoList().isEmpty()){
                ButtonFactory builder = new ButtonFactory(getContext());
                for (OrderOperationButton button : order.getButtonRoList()) {
                    // Null entries in the button list are skipped.
                    if (button == null) {
                        continue;
                    }
                    // ButtonFactory picks a handler for each button, and that handler builds the
                    // button for this order into mBottomContainer.
                    builder.createButtonHandler(button).createButton(button, order, mBottomContainer);
                }
            }
            // The bottom bar depends on the container's children after the loop, so an empty or
            // all-null button list hides it.
            if (mBottomContainer.getChildCount() > 0) {
                mBottomLayout.setVisibility(View.VISIBLE);
            } else {
                mBottomLayout.setVisibility(View.GONE);
            }

        }
    }

    /** The older order: its number, state and amount, then the state page's code rows and buttons. */
    private void bindStateViews() {
        // These views are not ButterKnife fields, so they are looked up here on each call.
        rl_order_detail_buttom = rootView.findViewById(R.id.rl_order_detail_buttom);
        rl_hexiaoma = rootView.findViewById(R.id.rl_hexiaoma);
        rl_hexiaoma2 = rootView.findViewById(R.id.rl_hexiaoma2);
        tv_right1 = (TextView) rootView.findViewById(R.id.tv_right1);
        tv_right2 = (TextView) rootView.findViewById(R.id.tv_right2);
        tv_order_status_name.setText(orderVO.getStatusName());
        tv_order_num.setText(orderVO.getNo());
        tv_order_creat_time.setText(orderVO.getCreateTime());
        tv_order_price_list.setText(PriceFormatter.formatPrice(orderVO.getRealCost()));
        ((TextView) rootView.findViewById(R.id.tv_hexiaoma)).setText(orderVO.getVcode());
        ((TextView) rootView.findViewById(R.id.tv_hexiaoma2)).setText(orderVO.getVcode());
        // Both right-hand buttons go through onClick to onPrimaryAction and onSecondaryAction.
        tv_right1.setOnClickListener(this);
        tv_right2.setOnClickListener(this);
        // The two hooks run last, so a subclass override sees every row already filled.
        updateCodeViews();
        updateButtons();
    }

    /** The code rows: the QR row shows, the code row not, unless a state says otherwise. */
    protected void updateCodeViews() {
        // An empty code hides both rows.
        rl_hexiaoma.setVisibility(View.GONE);
        rl_hexiaoma2.setVisibility(TextUtils.isEmpty(orderVO.getVcode()) ? View.GONE : View.VISIBLE);
    }

    /** The bottom bar starts hidden; a state shows its buttons. */
    protected void updateButtons() {
        rl_order_detail_buttom.setVisibility(View.GONE);
    }

    /**
     * Hook for taps on tv_right1; does nothing here.
     */
    protected void onPrimaryAction() {
    }

    /**
     * Hook for taps on tv_right2; does nothing here.
     */
    protected void onSecondaryAction() {
    }

    // whether the share dialog should be opened once automatically
    boolean saveViewState() {
        return shareEnabled && !shareDone;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before any handling.
        VdsAgent.onClick(this, v);
        // The OrderVO buttons are handled before the null check, because those screens have no
        // OrderRo.
        if (v.getId() == R.id.tv_right1 || v.getId() == R.id.tv_right2) {
            if (v.getId() == R.id.tv_right1) onPrimaryAction(); else onSecondaryAction();
            return;
        }
        if (order == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.latest_logistics_track_layout:
                // Several packages open the multi-package page through the module registered as
                // IOrderModule; a single package opens the one logistics page.
                if(order.hasMultiPackage()){
                    //多包裹物流信息界面
                    ((OrderModule) ModuleRegistry.find("IOrderModule")).openMultiPackage(getContext(), order.getOrderId());
                }else{
                    //单个包裹物流信息界面
                    RouteHelper.openLogisticsDetail(getContext(), order);
                }
                break;
            case R.id.layout_store_qr:
                if (!TextUtils.isEmpty(order.getVcode())) {
                    // Only a non-empty code opens the dialog, which is built once and reused; a
                    // non-empty valid SMS time adds a validity line, otherwise only the code
                    // shows.
                    if(qrCodeDialog == null){
                        qrCodeDialog = new QRCodeDialog(getContext());
                    }
                    if (!TextUtils.isEmpty(order.getValidSmsTime())) {
                        qrCodeDialog.show(order.getVcode(), getString(R.string.v_code_valid_time_tip, order.getValidSmsTime()));
                    } else {
                        qrCodeDialog.show(order.getVcode(), null);
                    }
                }
                break;
            case R.id.img_service:// 到店定位
                // The map opens later, from OrderMapCallback, once a location arrives.
                LocationHelper.getInstance(getContext()).requestLocation(new OrderMapCallback(this));
                break;
            case R.id.img_phone:// 电话
                // Offers a call to the mobile number in the order's address.
                CustomerServiceDialog.showPhoneDialog(getActivity(), order.getAddressRo().getMobile(), "联系门店");
                break;
            case R.id.img_share_order:
                // A shareable packet opens the share dialog with its title, subtitle, cached image
                // and URL. Otherwise the share link opens as a web page, and that link is empty
                // when the packet has no share data.
                if (restoreViewState()) {
                    ShareUtil.showShareDialog(getContext(), captureViewState(), applyViewState(), CacheUtils.get("SAVE_SHARE_IMG"), getShareUrl(), 1);
                } else {
                    RouteHelper.openWebPage(getActivity(), getShareLink());
                }
                break;
            default:
                break;
        }
    }

    // true when the order carries a red packet that can still be shared
    boolean restoreViewState() {
        // optType must be 0 and totalNum above 0: optType 0 with 3 packets gives true, 0 packets
        // give false, and a null order or packet gives false.
        boolean canShare = false;
        if (null != order) {
            RedPacket redPacket = order.getRedBag();
            if (null != redPacket &&
                    0 == redPacket.getOptType() &&
                    0 < redPacket.getTotalNum()) {
                canShare = true;
            }
        }
        return canShare;
    }

    /**
     * Needs a non-null order; the shown callers reach it only after restoreViewState or the null
     * check in onClick. A missing packet or share gives an empty title.
     */
    String captureViewState() {
        String title = "";
        RedPacket redPacket = order.getRedBag();
        if (null != redPacket) {
            RedPacket.Share share = redPacket.getShare();
            title = null != share ? share.getRedBagShareMainTitle() : "";
        }
        return title;
    }

    /**
     * Same pattern as captureViewState, here for the subtitle.
     */
    public String applyViewState() {
        String content = "";
        RedPacket redPacket = order.getRedBag();
        if (null != redPacket) {
            RedPacket.Share share = redPacket.getShare();
            content = null != share ? share.getRedBagShareSubtitle() : "";
        }
        return content;
    }

    /**
     * Same pattern again, for the share URL, which is empty when the packet or its share is
     * missing.
     */
    String getShareUrl() {
        String url = "";
        RedPacket redPacket = order.getRedBag();
        if (null != redPacket) {
            RedPacket.Share share = redPacket.getShare();
            url = null != share ? share.getShareRedBagUrl() : "";
        }
        return url;
    }

    /**
     * The web-page fallback uses the same URL as the share dialog.
     */
    String getShareLink() {
        return getShareUrl();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the generated binder; code that runs after this must not
        // touch them.
        ButterKnife.unbind(this);
    }

    final void openStoreMap(double currentLatitude, double currentLongitude) {
        // The location answer can arrive after the fragment has left its activity, and then
        // nothing is started.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), BMapActivity.class);
            // Passes the store's name, address and coordinates, plus the current position, under
            // these extra keys.
            intent.putExtra("storename", order.getAddressRo().getName());
            intent.putExtra("storeaddr", order.getAddressRo().getAddress());
            intent.putExtra("lat", order.getAddressRo().getLat());
            intent.putExtra("lon", order.getAddressRo().getLng());
            intent.putExtra("curlat", currentLatitude);
            intent.putExtra("curlon", currentLongitude);
            startActivity(intent);
        }
    }

    /** The current position, then the store on the map. */
    static class OrderMapCallback implements LocationHelper.LocationCallback {
        /**
         * A strong reference to the fragment, held for as long as the location helper keeps this
         * callback.
         */
        private final OrderDetailBaseFragment fragment;

        OrderMapCallback(OrderDetailBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void queryLocationSuccess(Location location) {
            // Hands the fix's latitude and longitude to openStoreMap.
            fragment.openStoreMap(location.getLatitude(), location.getLongitude());
        }
    }
}
