/*
 * Shows one order, named by the orderId intent extra, and offers actions chosen by its status and
 * type codes. onCreate reads the extra and binds views with most sections hidden, and onResume
 * requests the detail each time, with the reply going to OrderDetailCallback. updateOrder then
 * fills the text, picks the sections to show and sets the bottom buttons. Click handlers that need
 * a login pass request 117, 118 or 119 to checkLogin, and onActivityResult replays the same action
 * when result 1501 comes back. The button labels in updateButtons and the status switches in
 * handlePrimaryAction and handleOrderStatusAction decide together what each button does.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.b.a.a.D;
import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.OrderGoodsAdapter;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.Goods;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.util.CallUtil;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.util.ShareHelper;
import com.lordera.qichechaoren.util.StringUtils;
import com.lordera.qichechaoren.util.ToastUtil;
import com.lordera.qichechaoren.widget.CommonDialog;
import com.lordera.qichechaoren.widget.ListViewUnScrollable;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener 
{
	private String orderId;
	/**
	 * Set to true by every onClick and to false in readIntentExtras.
	 */
	private boolean MenuClickable;
	/**
	 * True when at least one goods item has an order status other than 1. updateOrder computes it,
	 * and updateButtons reads it for status 6.
	 */
	private boolean hasGoodsStatus = false;
	
	private TextView statusText;
	private TextView amountText;
	private TextView sendPriceText;
	private TextView hexiaomaText;			// 消费码
	private TextView qrCodeText;			// 二维码
	private TextView pickupContactText;
	private TextView deliveryNameText;
	private TextView deliveryPhoneText;
	private TextView deliveryAddressText;
	private RelativeLayout deliveryLayout;
	private TextView sendTypeText;          // 送货类型
	private TextView orderNoText;			// 订单编号
	private TextView createTimeText;
	private TextView payTypeText;
	private TextView discountText;
	private TextView goodsCountText;		// 商品数量
	private TextView realCostText;
	private TextView receiptTitleText;
	private TextView buyerNameText;
	private TextView buyerPhoneText;
	private TextView trackingNoText;
	TextView logisticsDetailText;   // 物流详情
	TextView logisticsDateText;
	private TextView primaryButton;
	private TextView secondaryButton;
	private TextView tertiaryButton;
	private TextView shareButton;
	private ImageView phoneIcon;
	private ListViewUnScrollable goodsListView;
	private RelativeLayout qrCodeLayout;
	private RelativeLayout hexiaomaLayout;
	private RelativeLayout actionLayout;
	private RelativeLayout pickupLayout;
	private RelativeLayout contactLayoutFirst;
	private RelativeLayout contactLayoutSecond;
	private RelativeLayout receiptLayout;
	private RelativeLayout logisticsDetailLayout;
	private RelativeLayout logisticsEmptyLayout;
	private FrameLayout logisticsLayout;
	private RelativeLayout trackingLayout;
	private RelativeLayout discountLayout;

	private OrderGoodsAdapter goodsAdapter;

	/**
	 * The click handlers, openMap, the open helpers and updateHexiaomaVisibility all read this
	 * field, so it must hold the loaded order before any of them runs.
	 */
	OrderVO order;
	
	/**
	 * Passed to ShareHelper.share and used to post the delayed toast for status 6.
	 */
	Handler handler = new OrderHandler(this);

	// 供同包的监听/回调类调用私有方法
	static void callOpenMap(OrderDetailActivity activity, double curLat, double curLng) {
		activity.openMap(curLat, curLng);
	}

	static void callRequestOrderAction(OrderDetailActivity activity, int action) {
		activity.requestOrderAction(action);
	}

	static void callOpenRefundApply(OrderDetailActivity activity, boolean refundable) {
		activity.openRefundApply(refundable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout goes into the base class's contentLayout, and every bind method looks its
		// views up in the returned view.
		View view = getLayoutInflater().inflate(R.layout.activity_order_detail, contentLayout);
		readIntentExtras();
		initViews(view);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so after the payment, refund, comment or after-sale screens the
		// page shows the current status.
		loadOrderDetail();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code maps to the action whose login check used it: 119 opens logistics, 118
		// runs the secondary button's action and 117 runs the primary button's action.
		if(1501 == resultCode){
			switch(requestCode) {
			case 119:
				openLogisticsDetail();
				break;
			case 118:
				handleOrderStatusAction();
				break;
			case 117:
				handlePrimaryAction();
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		finishActivity();
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		super.onPanelClosed(featureId, menu);
	}


	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}


	/** 相应点击事件 */
	@Override
	public void onClick(View v) {
		MenuClickable = true;
		switch (v.getId())
		{
		// 查看物流
		case R.id.order_info_logistics:
			// When checkLogin returns true the page opens at once; otherwise request code 119 lets
			// onActivityResult open it later.
			if (QicheChaorenApplication.getInstance().checkLogin(this, 119))
				openLogisticsDetail();
			break;
		// 核销码
		case R.id.order_info_pickup_map:
			Intent intent = new Intent(context, HexiaomaActivity.class);
			// Needs the loaded order for its vcode.
			intent.putExtra("vcode", order.getVcode());
			startActivity(intent);
			break;

		// 呼叫门店电话
		case R.id.phone_icon:
			CallUtil.showCallDialog(context, order.getAddress().getPhone(), "联系门店");
			break;
		// 分享
		case R.id.still_have_a_share_right:

			// Sharing is offered only after an order has loaded.
			if (order != null) {
				ShareHelper.getInstance(OrderDetailActivity.this).share(handler);
			}
			break;
		// 点击 去支付
		case R.id.btn_primary:
			if (QicheChaorenApplication.getInstance().checkLogin(this, 117))
				handlePrimaryAction();
			break;
		// 点击 取消订单 OR 申请退款
		case R.id.btn_secondary:
			if (QicheChaorenApplication.getInstance().checkLogin(this, 118))
				handleOrderStatusAction();
			break;
		default:
			break;
		}
	}
	
	/** 查看物流 */
	private void openLogisticsDetail() {
		Intent intent = new Intent(OrderDetailActivity.this, LogisticsDetailActivity.class);
		intent.putExtra("orderId", orderId);
		startActivity(intent);
	}
	
	/** 点击 取消订单 OR 申请退款 */
	private void handleOrderStatusAction() {
		// Action for the secondary button. Status 1 asks for confirmation and passes the status on
		// as the dialog's action. Status 6 shows a toast after one second, status 7 opens the
		// customer-service call dialog with an empty number, and statuses 51 and 53 send a
		// reminder. Every other status does nothing.
		switch (order.getStatus()) {
		// 状态：待支付
		case 1:
			showDialog("主人真的不想要我了吗", "残忍抛弃", "我再想想",order.getStatus());
			break;
		case 6:
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					ToastUtil.show(context, R.string.applay_no_refunds);
				}
			}, 1000);
			break;
		// 状态：待收货
		case 7:
			CallUtil.showCallDialog(context, "", getString(R.string.customer_service));
			break;
		// 状态：待评价,待提醒
		case 51:
		case 53:
			requestOrderRemind();
			break;
		default:
			break;
		}
	}
	
	/** 第一个商品的订单状态是否为 11、21、14 或 24 */
	private boolean isGoodsClosed(){
		// Looks only at the first goods item, so it expects a goods list with at least one entry.
		// get(0) on an empty list throws.
		return 
		order.getGoodsList().get(0).getOrderStatus() == 11
		|| order.getGoodsList().get(0).getOrderStatus() == 21
		|| order.getGoodsList().get(0).getOrderStatus() == 14
		|| order.getGoodsList().get(0).getOrderStatus() == 24;
				
	}

	/** 点击去支付 OR 申请退货*/
	private void handlePrimaryAction() {
		// Action for the primary button. Each case should match the label that updateButtons gives
		// the button for the same status.
		switch (order.getStatus()) {
		case 1:
			// 去支付；类型 3 且实付大于 1 时带上支付前提示
			Intent intent = new Intent(OrderDetailActivity.this, SelectPayActivity.class);
			// For example, a type 3 order with realCost 1.5 passes NEED_HINT and the store name,
			// while realCost 1 or type 1 passes neither. updateHexiaomaVisibility uses the same
			// test to hide the code sections.
			if(order.getType() == 3 
					&& order.getRealCost() > 1){
				intent.putExtra("NEED_HINT", true);
				intent.putExtra("STORE_NAME", order.getAddress().getContacts());
			}
			intent.putExtra("orderId", String.valueOf(orderId));
			startActivity(intent);
			break;
		case 6:
			/** 去售后详情 */
			if(isGoodsClosed()) {
				openAfterSale();
			}else {
				openRefundApply(false);
			}
			break;
		case 7:
			// The status is passed as the dialog action, so DialogConfirmListener receives 7.
			showConfirmDialog("是否确认收货", order.getStatus());
			break;
		case 11:
		case 14:
		case 21:
		case 31:
			CallUtil.showCallDialog(context, "", getString(R.string.customer_service));
			break;
		case 41:
			// Only status 41 opens the refund form with canReplacement true.
			openRefundApply(true);
			break;
		// 状态：待评价
		case 51:
			openSubmitComment();
			break;
		// 状态：待提醒
		case 53:
			requestOrderRemind();
			break;
		case 60:
			// Status 60: when the first item has category 3, customer service is offered whatever
			// the type. Otherwise type 3 opens the refund form only when the first item's order
			// status is 1, types 1 and 4 open the call dialog, and other types do nothing.
			if(order.getGoodsList().get(0).getCategoryId() == 3){
				CallUtil.showCallDialog(context, "",getString(R.string.customer_service));
				break;
			}
			switch (order.getType()) {
			case 3:
				if (order.getGoodsList().get(0).getOrderStatus() == 1)
					openRefundApply(false);
				break;
			case 1:
			case 4:
				CallUtil.showCallDialog(context, "", getString(R.string.customer_service));
				break;
			default:
				break;
			}
			break;
		case 61:
			CallUtil.showCallDialog(context, "", getString(R.string.customer_service));
			break;
		default:
			break;
		}
	}

	/** 获取Intent的数据 */
	private void readIntentExtras() {
		MenuClickable = false;
		// Null when the extra is absent. Later requests then turn it into the text "null" through
		// string concatenation.
		orderId = getIntent().getStringExtra("orderId");
	}

	/** 初始化视图 */
	private void initViews(View view) {
		setTitle(R.string.order_detail);
		bindScrollAndNumbers(view);
		bindQrViews(view);
		bindHexiaomaViews(view);
		bindContactViews(view);
		bindDeliveryViews(view);
		bindInfoViews(view);
		bindActionButtons(view);
		bindPriceViews(view);
	}

	/** 商品价格信息 */
	private void bindPriceViews(View view) {
		// 不带滚动条的商品列表
		goodsListView = (ListViewUnScrollable) view.findViewById(R.id.goods_listview);
		// 运费
		sendPriceText = (TextView) view.findViewById(R.id.shipping_cost);
		// 折扣信息
		discountText = (TextView) view.findViewById(R.id.discount_cost);
		// 商品个数
		goodsCountText = (TextView) view.findViewById(R.id.goods_count);
		// 实付
		realCostText = (TextView) view.findViewById(R.id.real_cost);
		// 折扣布局
		discountLayout = (RelativeLayout) view.findViewById(R.id.diacount_ll);
	}

	/** 页面下面的按钮*/
	private void bindActionButtons(View view) {
		primaryButton = (TextView) view.findViewById(R.id.btn_primary);
		secondaryButton = (TextView) view.findViewById(R.id.btn_secondary);
		tertiaryButton = (TextView) view.findViewById(R.id.btn_tertiary);
		actionLayout = (RelativeLayout) view.findViewById(R.id.action_layout);
		// All three buttons start hidden, and updateButtons shows the ones the status needs.
		primaryButton.setVisibility(View.GONE);
		secondaryButton.setVisibility(View.GONE);
		tertiaryButton.setVisibility(View.GONE);
		// All three buttons go to onClick, which chooses the action by view id.
		primaryButton.setOnClickListener(this);
		secondaryButton.setOnClickListener(this);
		tertiaryButton.setOnClickListener(this);
	}

	/** 订单信息 */
	private void bindInfoViews(View view) {
		// 运送方式 订单编号 下单时间 支付方式
		sendTypeText = (TextView) view.findViewById(R.id.send_type_text);
		orderNoText = (TextView) view.findViewById(R.id.order_no_text);
		createTimeText = (TextView) view.findViewById(R.id.create_time_text);
		payTypeText = (TextView) view.findViewById(R.id.pay_type_text);
		// 发票
		receiptLayout = (RelativeLayout) view.findViewById(R.id.receipt_layout);
		receiptTitleText = (TextView) view.findViewById(R.id.receipt_text);
		// 订单联系人 电话
		buyerNameText = (TextView) view.findViewById(R.id.buyer_name);
		buyerPhoneText = (TextView) view.findViewById(R.id.buyer_phone);
		// 运单
		logisticsLayout = (FrameLayout) view.findViewById(R.id.order_info_logistics);
		logisticsDetailLayout = (RelativeLayout) view.findViewById(R.id.logistics_detail_layout);
		logisticsEmptyLayout = (RelativeLayout) view.findViewById(R.id.logistics_empty_layout);
		logisticsDetailText = (TextView) view.findViewById(R.id.logistics_detail);
		logisticsDateText = (TextView) view.findViewById(R.id.logistics_date);
		// 联系方式布局
		contactLayoutFirst = (RelativeLayout) view.findViewById(R.id.contact_layout_first);
		contactLayoutSecond = (RelativeLayout) view.findViewById(R.id.contact_layout_second);
		// 快递单
		trackingLayout = (RelativeLayout) view.findViewById(R.id.order_info_item_ll);
		trackingNoText = (TextView) view.findViewById(R.id.tracking_no);
		// The id order_info_logistics is the onClick case that opens the logistics page.
		logisticsLayout.setOnClickListener(this);
	}

	/** 快递地址 */
	private void bindDeliveryViews(View view) {
		deliveryLayout = (RelativeLayout) view.findViewById(R.id.delivery_layout);
		// Hidden until updateShippingInfo finds send type 2.
		deliveryLayout.setVisibility(View.GONE);
		deliveryNameText = (TextView) view.findViewById(R.id.delivery_name);
		deliveryPhoneText = (TextView) view.findViewById(R.id.delivery_phone);
		deliveryAddressText = (TextView) view.findViewById(R.id.delivery_address);
	}

	/** 门店联系人、电话与地址 */
	private void bindContactViews(View view) {
		pickupLayout = (RelativeLayout) view.findViewById(R.id.contact_layout);
		// Hidden until updateShippingInfo takes the pickup branch.
		pickupLayout.setVisibility(View.GONE);
		phoneIcon = (ImageView) view.findViewById(R.id.phone_icon);
		pickupContactText = (TextView) view.findViewById(R.id.pickup_contact);
		shareButton = (TextView) view.findViewById(R.id.still_have_a_share_right);
		// In the pickup section, shareButton also shows the store address, which
		// updateShippingInfo writes into it.
		phoneIcon.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	/** 订单核销码布局 二维码 */
	private void bindQrViews(View view) {
		qrCodeLayout = (RelativeLayout) view.findViewById(R.id.qr_code_htttttttttttt);
		qrCodeText = (TextView) view.findViewById(R.id.qr_code_text);
		qrCodeLayout.setOnClickListener(this);
		qrCodeLayout.setVisibility(View.GONE);
	}

	/** 核销码*/
	private void bindHexiaomaViews(View view) {
		// This layout's id, order_info_pickup_map, is the onClick case that opens
		// HexiaomaActivity.
		hexiaomaLayout = (RelativeLayout) view.findViewById(R.id.order_info_pickup_map);
		hexiaomaText = (TextView) view.findViewById(R.id.hexiaoma_text_here);
		hexiaomaLayout.setOnClickListener(this);
		hexiaomaLayout.setVisibility(View.GONE);
	}

	/** 滚动ScrollView  */
	private void bindScrollAndNumbers(View view) {
		ScrollView scroll = (ScrollView) view.findViewById(R.id.scrollview);
		// Starts the page at its top.
		scroll.smoothScrollTo(0, 0);
		statusText = (TextView) view.findViewById(R.id.order_status_text);
		amountText = (TextView) view.findViewById(R.id.amount_text);
	}

	/**
	 * The loop must run before updateButtons, which reads hasGoodsStatus. For goods statuses [1,
	 * 1] it ends false, and for [1, 14] it stops true at the second item. With an empty goods list
	 * the loop body never runs, so the flag keeps its earlier value.
	 */
	protected void updateOrder(final OrderVO order) {
		// 判断是否有商品的订单状态不为 1
		for (Goods goods : order.getGoodsList()) {
			if (1 != goods.getOrderStatus()) {
				hasGoodsStatus = true;
				break;
			} else
				hasGoodsStatus = false;
		}
		updateAmountInfo(order);
		updateBuyerInfo(order);
		updateShippingInfo(order);
		updateGoods(order);
		updateHexiaomaVisibility(order);
		updateButtons(order);
	}
	
	/** 根据订单状态设置底部按钮 */
	private void updateButtons(OrderVO order) {
		// The container is hidden first, and only the cases that want it set it visible again.
		// Each button keeps the text, visibility and enabled state from earlier calls unless the
		// case sets them.
		actionLayout.setVisibility(View.GONE);
		switch (order.getStatus()) {
		case 1:
			actionLayout.setVisibility(View.VISIBLE);
			primaryButton.setText(R.string.payment);
			setButtonHighlighted(primaryButton);
			primaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(R.string.cancel_order);
			setButtonNormal(secondaryButton);
			secondaryButton.setVisibility(View.VISIBLE);
			break;
		case 4:
			primaryButton.setText(R.string.order_comment);
			setButtonNormal(primaryButton);
			primaryButton.setVisibility(View.INVISIBLE);
			actionLayout.setVisibility(View.GONE);
			break;
		// Status 6 runs three steps in order: type 3 hides everything; otherwise hasGoodsStatus
		// disables both buttons; last, a closed first item enables the primary button again and
		// hides the secondary one. For example, a type 1 order whose first item has status 14 ends
		// with an enabled tuihuoshouhou button, which leads to openAfterSale.
		case 6:
			actionLayout.setVisibility(View.VISIBLE);
			primaryButton.setText(R.string.apply_refund);
			primaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(R.string.tuihuo_refund);
			if(order.getType() == 3){
				actionLayout.setVisibility(View.GONE);
				primaryButton.setVisibility(View.GONE);
				secondaryButton.setVisibility(View.GONE);
			}else {
				actionLayout.setVisibility(View.VISIBLE);
				primaryButton.setVisibility(View.VISIBLE);
				secondaryButton.setVisibility(View.VISIBLE);
			}
		    if(hasGoodsStatus){
		    	primaryButton.setEnabled(false);
		    	secondaryButton.setEnabled(false);
		    	setButtonDisabled(primaryButton);
		    	setButtonDisabled(secondaryButton);
		    } else {
		    	primaryButton.setEnabled(true);
		    	secondaryButton.setEnabled(true);
		    	setButtonNormal(primaryButton);
		    	setButtonNormal(secondaryButton);
		    }
		    if(isGoodsClosed()){
		    	setButtonNormal(primaryButton);
		    	primaryButton.setEnabled(true);
		    	primaryButton.setText(R.string.tuihuoshouhou);
		    	secondaryButton.setVisibility(View.GONE);
		    }
			break;
		// 待收货
		case 7:
			actionLayout.setVisibility(View.VISIBLE);
			// Type 3 shows only the secondary button, labeled customer service, and its click
			// reaches the status 7 call dialog. Other types show only the primary confirm-receipt
			// button, and its click opens the confirm dialog.
			if (order.getType() == 3) {
				primaryButton.setVisibility(View.GONE);
				secondaryButton.setVisibility(View.VISIBLE);
				secondaryButton.setText(R.string.customer_service);
				
			} else {
				primaryButton.setVisibility(View.VISIBLE);
				secondaryButton.setVisibility(View.GONE);
			}
			primaryButton.setText(R.string.order_confirm_recive);
			setButtonNormal(secondaryButton);
			break;
		case 11:
		case 21:
		case 31:
		case 41:
			primaryButton.setText(R.string.customer_service);
			setButtonNormal(primaryButton);
			primaryButton.setVisibility(View.VISIBLE);
			actionLayout.setVisibility(View.GONE);
			break;
		case 14:
			primaryButton.setText(R.string.apply_refund);
			primaryButton.setVisibility(View.INVISIBLE);
			setButtonNormal(primaryButton);
			actionLayout.setVisibility(View.GONE);
			break;
		// 待评价（按钮：点击评价）
		case 51:
			
			actionLayout.setVisibility(View.VISIBLE);
			primaryButton.setText(R.string.order_comment);
			setButtonNormal(primaryButton);
			primaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(R.string.order_remind);
			setButtonNormal(secondaryButton);
			
			break;
		// 待提醒（按钮：提醒车主）
		case 53:
			actionLayout.setVisibility(View.VISIBLE);
			primaryButton.setText(R.string.order_remind);
			setButtonNormal(primaryButton);
			primaryButton.setVisibility(View.VISIBLE);
			break;
		case 55:
			primaryButton.setText(R.string.order_comment);
			setButtonNormal(primaryButton);
			secondaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(R.string.order_cancel_from_notice);
			setButtonNormal(secondaryButton);
			actionLayout.setVisibility(View.GONE);
			break;
		case 56:
			actionLayout.setVisibility(View.GONE);
			break;
		case 60:
			actionLayout.setVisibility(View.VISIBLE);
			primaryButton.setEnabled(true);
			// The refund label for type 3 orders outside category 3 matches the refund path that
			// handlePrimaryAction takes for status 60.
			if (order.getType() == 3 && order.getGoodsList().get(0).getCategoryId() != 3) {
				actionLayout.setVisibility(View.GONE);
				primaryButton.setText(R.string.apply_refund);
			} else {
				primaryButton.setText(R.string.customer_service);
			}
			primaryButton.setVisibility(View.VISIBLE);
			setButtonNormal(primaryButton);

			break;
		case 61:
			actionLayout.setVisibility(View.VISIBLE);
			primaryButton.setEnabled(true);
			primaryButton.setText(R.string.customer_service);
			primaryButton.setVisibility(View.VISIBLE);
			setButtonNormal(primaryButton);

			break;
		default:
			break;
		}

	}
	
	/**
	 * 商品状态展示
	 */
	private void updateGoods(OrderVO order){
		// 商品信息
		goodsAdapter = new OrderGoodsAdapter(context, order);
		goodsListView.setAdapter(goodsAdapter);
		// 运费
		sendPriceText.setText(order.getSendPrice() == 0 ? "免邮" : StringUtils.formatPrice(order.getSendPrice()));
		realCostText.setText(StringUtils.formatPrice(order.getRealCost()));
		// 商品数量
		int amount = 0;
		// Adds up the quantities, so items bought 2 and 3 times show "共5件商品".
		for(Goods goods : order.getGoodsList()){
			amount += goods.getBuyNum();
		}
		goodsCountText.setText("共" + amount + "件商品");
		// 折扣
		if(order.getDiscount() == null 
				|| StringUtils.isEmpty( "" + order.getDiscount())){
			discountLayout.setVisibility(View.GONE);
		}else {
			discountLayout.setVisibility(View.VISIBLE);
			discountText.setText("" + order.getDiscount());
		}
	}

	private void updateShippingInfo(OrderVO order) {
		// Send type 2 shows the delivery address and hides both contact rows. Any other type shows
		// the pickup section, with the contact name and the address text written into shareButton.
		if (order.getSendType() == 2) {
			deliveryLayout.setVisibility(View.VISIBLE);
			contactLayoutFirst.setVisibility(View.GONE);
			contactLayoutSecond.setVisibility(View.GONE);
			deliveryNameText.setText(order.getAddress().getContacts());
			deliveryPhoneText.setText(order.getAddress().getPhone());
			deliveryAddressText.setText(order.getAddress().getDetail());
		} else {
			pickupLayout.setVisibility(View.VISIBLE);
			contactLayoutFirst.setVisibility(View.VISIBLE);
			contactLayoutSecond.setVisibility(View.VISIBLE);
			pickupContactText.setText(order.getAddress().getContacts());
			shareButton.setText(order.getAddress().getDetail());
		}
	}

	private void updateAmountInfo(OrderVO order) {
		statusText.setText(order.getStatusName());
		amountText.setText("订单金额(含运费):" + StringUtils.formatPrice(order.getRealCost()));
		// An empty vcode leaves both views with the text they already had.
		if (!TextUtils.isEmpty(order.getVcode())) {
			hexiaomaText.setText(order.getVcode());
			qrCodeText.setText(order.getVcode());
		}
	}

	private void updateBuyerInfo(OrderVO order) {

		sendTypeText.setText(order.getSendTypeName());
		orderNoText.setText(order.getNo());
		createTimeText.setText(order.getCreateTime());
		payTypeText.setText(order.getPayTypeName());
		
		// The receipt section is only ever made visible here, never hidden again, so it keeps the
		// state from the bind step or from an earlier call.
		if ((order.getReceipt() != null)
				&& !StringUtils.isEmpty(order.getReceipt().getTitle())) {
			receiptLayout.setVisibility(View.VISIBLE);
			receiptTitleText.setText(order.getReceipt().getTitle());
		}

		buyerNameText.setText(order.getBuyerName());
		buyerPhoneText.setText(order.getBuyerPhone());

		// Logistics shows only when there is a tracking number. The detail row needs a non-null
		// date and a non-empty detail; otherwise the empty row shows the tracking number.
		if ((order.getLogistics() != null) 
			&& !StringUtils.isEmpty(order.getLogistics().getNo())) {
			logisticsLayout.setVisibility(View.VISIBLE);
			// 物流的详情
			String logisticsDeta = order.getLogistics().getLogisticsDeta();
			// 物流的日期
			String logisticsDate = order.getLogistics().getDate();
			if (logisticsDeta != null 
				&& logisticsDate != null
				&& !StringUtils.isEmpty(logisticsDeta)) {
				logisticsEmptyLayout.setVisibility(View.GONE);
				logisticsDetailLayout.setVisibility(View.VISIBLE);
				logisticsDetailText.setText(logisticsDeta);
				logisticsDateText.setText(logisticsDate);
			} else {
				logisticsEmptyLayout.setVisibility(View.VISIBLE);
				logisticsDetailLayout.setVisibility(View.GONE);
				trackingNoText.setText(order.getLogistics().getNo());
			}
		}

		// The tracking row is hidden only for status 1.
		if(order.getStatus() == 1){
			trackingLayout.setVisibility(View.GONE);
		} else {
			trackingLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void updateHexiaomaVisibility(OrderVO order) {
		// The checks go in order, and the first match wins: send type 2, then type 2, then type 3
		// with a real cost above 1 each hide both code sections. For other orders, statuses 1, 4
		// and 14 leave both sections as they are, statuses 6, 7, 60 and 61 show the consumption
		// code, and every other status shows the QR code.
		if(this.order.getSendType() == 2 ) {  
			hexiaomaLayout.setVisibility(View.GONE);
			qrCodeLayout.setVisibility(View.GONE);
		} else if (this.order.getType() == 2) {

			hexiaomaLayout.setVisibility(View.GONE);
			qrCodeLayout.setVisibility(View.GONE);
		} else if (this.order.getType() == 3 
			&& order.getRealCost() > 1) {

			hexiaomaLayout.setVisibility(View.GONE);
			qrCodeLayout.setVisibility(View.GONE);
		} else {
			switch (this.order.getStatus()) {
			case 1:
			case 4:
			case 14:
				break;
			case 6:
			case 7:
			case 60:
			case 61:
				hexiaomaLayout.setVisibility(View.VISIBLE);
				qrCodeLayout.setVisibility(View.GONE);
				break;
			default:
				hexiaomaLayout.setVisibility(View.GONE);
				qrCodeLayout.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	// 设置按钮为高亮状态
	private void setButtonHighlighted(TextView button) {
		// The disabled style keeps the normal background and changes only the text color.
		button.setTextColor(getResources().getColor(R.color.button_account_focused));
		button.setBackgroundResource(R.drawable.button_order_highlightened);
	}

	 // 设置按钮为普通状态 	
	private void setButtonNormal(TextView button) {
		button.setTextColor(getResources().getColor(R.color.button_text_default));
		button.setBackgroundResource(R.drawable.button_order_default);
	}

	// 设置按钮为不可用状态
	private void setButtonDisabled(TextView button) {
		button.setTextColor(getResources().getColor(R.color.button_text_disabled));
		button.setBackgroundResource(R.drawable.button_order_default);
	}


	private void loadOrderDetail() {
		D requestParams = new D();
		// "" + orderId turns a null extra into the text "null". OrderDetailCallback handles the
		// reply.
		requestParams.a("orderId", "" + orderId);
		HttpClient.getInstance(context).requestWithParams(ApiUrls.ORDER_DETAIL, requestParams, new OrderDetailCallback(this));
	}

	private void openMap(double curLat, double curLng) {
		Intent intent = new Intent(this, BMapActivity.class);
		// The store name comes from the address contacts. The caller supplies the current
		// coordinates, which the map page receives as curlat and curlon.
		intent.putExtra("storename", order.getAddress().getContacts());
		intent.putExtra("storeaddr", order.getAddress().getDetail());
		intent.putExtra("lat", order.getAddress().getLat());
		intent.putExtra("lon", order.getAddress().getLng());
		intent.putExtra("curlat", curLat);
		intent.putExtra("curlon", curLng);
		startActivity(intent);
	}
	
	/** 打开售后详情 */
	private void openAfterSale() {
		Intent intent = new Intent(context, AfterSaleDeailActivity.class);
		// Uses the first goods item's after-sale id and the order type, so it expects at least one
		// goods item.
		intent.putExtra("aftersaleid", order.getGoodsList().get(0).getAsid());
		intent.putExtra("KEY_AFTERSALETYPR", order.getType());
		context.startActivity(intent);
	}

	private void openRefundApply(boolean refundable) {
		Intent intent = new Intent(this, OrderTuikuanApplyActivity.class);
		// The first goods item and the whole order are sent to the refund form as Gson JSON
		// strings, and refundable arrives there as canReplacement.
		intent.putExtra("canReplacement", refundable);
		intent.putExtra("orderId", order.getId());
		intent.putExtra("data", new Gson().toJson(order.getGoodsList().get(0)));
		intent.putExtra("dataOrder", new Gson().toJson(order));
		startActivity(intent);
	}


	private void showConfirmDialog(final String message, final int orderAction) {
	    	// Confirm goes on the right (positive) button and cancel on the left (negative) one.
	    	showDialog(message, "确认", "取消",orderAction);
	}
	
	private void showDialog(String msg,final String msgRight,final String msgLeft,
			final int orderAction){
		CommonDialog dialog = new CommonDialog(context).builder();
		dialog.setMessage(msg);
		dialog.setNegativeButton(msgLeft, new DialogCancelListener(this));
		// The listener receives the action code unchanged, such as the status 1 or 7 that the
		// handlers pass in.
		dialog.setPositiveButton(msgRight, new DialogConfirmListener(this, orderAction));
		dialog.show();  
	}

	/**
	 * 刷新订单状态
	 */
	protected void refreshOrderStatus() {
		D requestParams = new D();
		requestParams.a("orderId", "" + orderId);
		// Asks the server for the order status at ORDER_REFRESH, and OrderRefreshCallback handles
		// the reply.
		HttpClient.getInstance(context).requestWithParams(ApiUrls.ORDER_REFRESH, requestParams, new OrderRefreshCallback(this));
	}
	
	final void finishActivity(){
		finish();
	}

	
	private void requestOrderAction(final int action){
		D requestParams = new D();
		requestParams.a("orderId", orderId);
		// The action number is sent as text, and OrderOperateCallback also receives it so it can
		// tell which action the reply is for.
		requestParams.a("type", "" + action);
		HttpClient.getInstance(context).requestWithParams(ApiUrls.ORDER_OPERATE, requestParams, new OrderOperateCallback(this, action));
	}
	
	private void openSubmitComment() {
		Intent intent = new Intent(context, OrderSubmitCommentActivity.class);
		intent.putExtra("orderId", order.getId());
		// The comment page receives the order type as a string.
		intent.putExtra("type", order.getType() + "");
		startActivity(intent);
	}
	
	private void requestOrderRemind() {
		D requestParams = new D();
		requestParams.a("orderId", orderId);
		HttpClient.getInstance(context).requestWithParams(ApiUrls.ORDER_REMIND, requestParams, new OrderRemindCallback(this));
	}

	final void refreshOrderTab() {
		// Signals the order list screen through its static handler only while that handler is set;
		// when it is null, nothing happens.
		if(OrderTabActivity.refreshHandler != null)
			OrderTabActivity.refreshHandler.sendEmptyMessage(0);
	}
}
