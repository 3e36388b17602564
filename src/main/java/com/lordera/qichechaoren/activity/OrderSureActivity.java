/*
 * Confirms and places an order for goods passed in as a JSON extra. It lets the user pick a
 * delivery mode (store installation or home delivery), an address, an invoice and a coupon, shows
 * the total, and submits the order. The delivery choice passes through the CacheUtils keys
 * PEI_SONG, SAVE_PEI_SONG_STORE_JSON and SAVE_PEI_SONG_HOME_JSON, which loadDeliveryState reads
 * when the screen resumes and onDestroy clears. calcTotal builds the total locally, in yuan, from
 * cent values; when a coupon is selected the server is asked for the real price instead. Four
 * nested callbacks write HTTP results back into activity fields and then refresh the display.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zenbedex.android.shell.FMAgent;

import java.util.HashMap;
import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.ordersure.GoodsOrderAdapter;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.OrderSureGoodSubmitBean;
import com.lordera.qichechaoren.framework.entity.OrderSurePackageSubmitBean;
import com.lordera.qichechaoren.framework.entity.OrderSureServerSubmitBean;
import com.lordera.qichechaoren.bean.StoreBean;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.response.CouponResponse;
import com.lordera.qichechaoren.response.StoreServerPriceResponse;
import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.LineEditText;
import com.lordera.qichechaoren.widget.ListViewUnScrollable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class OrderSureActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Delivery mode: 1 is store installation, 2 is home delivery, 0 is unchosen. loadDeliveryState
	 * reads it from PEI_SONG, and submitOrder may override it depending on which of storeId and
	 * addressId is set.
	 */
	int deliveryType;
	/**
	 * Stays 0 until a store is chosen. A nonzero value makes calcTotal add service prices and
	 * makes requestCoupons send the service and store ids.
	 */
	private long storeId = 0;
	/**
	 * Holds the id of the cached home address. When both this and storeId are 0, onClick refuses
	 * to submit.
	 */
	private int addressId = 0;
	/**
	 * Re-read from the SAVE_INVOICE_ID cache key after the invoice screen returns, and sent as the
	 * order's receiptId.
	 */
	private int invoiceId;
	/**
	 * 0 means no coupon. A positive value makes refreshPrice ask the server for the discounted
	 * price.
	 */
	private long couponId;
	private String invoiceTitle;
	/**
	 * Both beans are parsed from the cache at the end of loadDeliveryState. Only addressBean's id
	 * reaches the submitted order.
	 */
	private StoreBean storeBean;
	private AddressBean addressBean;
	private RelativeLayout chooseAddressLayout, emptyAddressLayout,
			selectedInfoLayout, invoiceLayout, timeLayout, summaryLayout,
			couponLayout;
	private LinearLayout contactLayout;
	private TextView receiverText, addressText, invoiceText, timeText,
			couponText, deliveryTypeText, deliveryChoiceText, deliveryHintText;
	private LineEditText contactEdit,phoneEdit;
	private TextView goodsCountText, totalMoneyText, freeShippingText,
			freeInstallText;
	TextView totalPriceText;
	Button submitButton;
	private ListViewUnScrollable goodsListView;
	GoodsOrderAdapter goodsAdapter;
	/**
	 * Each purchased goods followed by its gift goods, flattened into one list for the adapter.
	 * Pricing and submission use goodsList, which holds no gifts.
	 */
	ArrayList<Goods> displayGoods = new ArrayList<Goods>();
	/**
	 * Passed on to PeisongActivity unchanged.
	 */
	private String serverIdBatch = "";
	/**
	 * goodsIds, goodsNums, serverIds and categoryIds are underscore-terminated lists; for example,
	 * goods ids 12 and 34 give "12_34_".
	 */
	private String goodsIds = "";
	private String goodsNums = "";
	/**
	 * Sum of buyNum over the purchased goods; gifts are not counted.
	 */
	private int totalCount = 0;
	private String serverIds = "";
	private String categoryIds = "";

	private ArrayList<Goods> goodsList;
	/**
	 * Read from the intent extra spelled "serverdId" and forwarded to PeisongActivity under the
	 * same key.
	 */
	private int serverId;

	/**
	 * Intent extra "from". 1 and 5 preset home delivery and open the address manager; 2 to 4 open
	 * the delivery-mode picker. initData forces 4 when any goods has category 10. The value also
	 * selects the request layout in buildRequest.
	 */
	private int fromType;

	/**
	 * Selects which analytics event bindListeners reports.
	 */
	private int fromPage;
	private LinearLayout couponContainer;

	int extraCount;
	double extraPrice;
	String remark;

	private UserCouponBean selectedCoupon;

	/**
	 * Per-service prices at the chosen store, set by StorePriceCallback. calcTotal and
	 * buildRequest read it.
	 */
	StoreServerPriceResponse serverPriceResponse;

	/**
	 * Set by CouponCallback. The coupon list screen receives its coupons and returns a position
	 * into that same list.
	 */
	CouponResponse couponResponse;
	/**
	 * Set when the address row is tapped, so the next onResume reloads the delivery state written
	 * by the picker.
	 */
	private boolean needRefresh = false;
	private UserCar selectedCar;

	private int invoiceType;

	private boolean couponChanged;// 是否选择了优惠券
	private double productPrice=0;//商品价格
	/**
	 * -1 means no server price has arrived. SubmitCallback passes on the server price only when
	 * this is 0 or more.
	 */
	double couponRealPrice = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates into contentContainer, which is inherited from BaseActivity.
		View parentView = getLayoutInflater().inflate(
				R.layout.activity_order_sure_old, contentContainer);
		// Views must exist before initData writes to them. bindListeners runs last because it
		// reads the fromPage value that initData sets.
		initView(parentView);
		initData();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Modes 1 and 5 reload on every resume, since initData already cached a home address for
		// them.
		if (needRefresh || fromType == 1
				|| fromType == 5) {
			needRefresh = false;
			loadDeliveryState();
		}
		// Right after a manual coupon pick the refetch is skipped, because showCoupons would
		// otherwise replace the pick with the first coupon. The flag lasts for one resume only.
		if (!couponChanged) {
		 requestCoupons();
		}
		couponChanged = false;
		refreshPrice();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the delivery choice so the next order screen starts with none.
		CacheUtils.putInt(context, "PEI_SONG", 0);
		CacheUtils.putString(context, "SAVE_PEI_SONG_HOME_JSON", "");
		CacheUtils.putString(context, "SAVE_PEI_SONG_STORE_JSON", "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 2001 is the coupon list. Result 2051 means the user chose; an intent without a
		// UserCouponBean extra means no coupon.
		if (data != null && requestCode == 2001) {
			if (resultCode == 2051) {
				couponChanged = true;
				if (data.getSerializableExtra("UserCouponBean") != null) {
					UserCouponBean userCouponBean = (UserCouponBean) data
							.getSerializableExtra("UserCouponBean");
					// The position indexes couponResponse's list and defaults to 0. Only that
					// entry stays marked as selected.
					int position = data.getIntExtra("position", 0);

					for (UserCouponBean couponBean : couponResponse.getInfo().getCoupons()) {
						couponBean.setSelected(false);
					}
					couponResponse.getInfo().getCoupons().get(position).setSelected(true);

					couponText.setText(userCouponBean.getName());
					couponId = userCouponBean.getId();
					selectedCoupon = couponResponse.getInfo().getCoupons().get(position);
					// selectedCoupon ends up as the returned bean rather than the list entry, and
					// couponId is taken from it.
					selectedCoupon = userCouponBean;
					couponId = selectedCoupon.getId();
					couponText.setText(selectedCoupon.getName());
				} else {
					// With couponId at 0, refreshPrice shows the local total. The old
					// selectedCoupon remains but is ignored, because couponId is checked first.
					couponId = 0;
					for (UserCouponBean couponBean : couponResponse.getInfo().getCoupons()) {
						couponBean.setSelected(false);
					}
					couponText.setText("不使用优惠券");
				}
				refreshPrice();
			}
		} else if (requestCode == 125) {
			if (resultCode == RESULT_OK) {
				applyInvoice(data);
			} else {
				if (data != null) {
					invoiceText.setText("否");
				}
			}
			// invoiceId is re-read from the cache whatever the result was.
			invoiceId = CacheUtils.getInt(context, "SAVE_INVOICE_ID", 0);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_submit_btn:
			// A store or a delivery address must be chosen before submitting.
			if(storeId==0&&addressId==0){
				ToastUtils.show(context, "请添加收货地址");
				return;
			}
			// Store installation also needs a contact name and a phone number that passes
			// StringUtils.isMobile.
			if(deliveryType==1){
				String contact=contactEdit.getText().toString().trim();
				String phone=phoneEdit.getText().toString().trim();
				if(StringUtils.isEmpty(contact)){
					ToastUtils.show(context, "联系人不能为空");
					return;
				}
				if(StringUtils.isEmpty(phone)){
					ToastUtils.show(context, "手机号不能为空");
					return;
				}
				if(!StringUtils.isMobile(phone)){
					ToastUtils.show(context, "手机号格式不正确");
					return;
				}
			}
			// Stays disabled until SubmitCallback fails. On success the activity finishes.
			submitButton.setEnabled(false);
			submitButton.setClickable(false);
			submitOrder();
			break;

		case R.id.layout_choose_address:
			needRefresh = true;
			switch (fromType) {
			
			case 1:
			case 5:
				// Sets PEI_SONG to 2 so the next resume treats the address manager's result as
				// home delivery. Modes 2 to 4 reset it to 0 and let PeisongActivity write the
				// mode.
				CacheUtils.putInt(context, "PEI_SONG", 2);
				startActivity(new Intent(this, AddressManagerActivity.class));
				break;
			case 2:
			case 3:
			case 4:
				CacheUtils.putInt(context, "PEI_SONG", 0);
				Intent intent = new Intent(this, PeisongActivity.class);
				intent.putExtra("serverdId", serverId);
				intent.putExtra("serverIdBatch", serverIdBatch);
				startActivity(intent);
				break;
			}
			break;
			
		case R.id.layout_tax:
			Intent invoice = new Intent(this, InvoiceActivity.class);
			invoiceTitle = invoiceText.getText().toString().trim();
			// The "否" label stands for no invoice, so no title is passed on.
			if (!invoiceTitle.equalsIgnoreCase("否")) {
				invoice.putExtra("invoicetitle", invoiceTitle);
			}
			startActivityForResult(invoice, 125);
			break;
			
		case R.id.layout_coupon:
			// Nothing opens when there are no coupons to choose from.
			if (couponResponse == null||couponResponse.getInfo()==null||couponResponse.getInfo().getCoupons()==null||couponResponse.getInfo().getCoupons().size()<=0){
				return;
			}
			Intent intent=new Intent(context, CouponSimpleListActivity.class);
			intent.putExtra("userCouponBeans", (Serializable)couponResponse.getInfo().getCoupons());
			startActivityForResult(intent, 2001);
			break;

		default:
			break;
		}
	}

	private void initData() {
		try {
			// A missing or malformed chooseCar leaves selectedCar null, and buildRequest then
			// falls back to the cached car.
			String carJson = getIntent().getStringExtra("chooseCar");
			selectedCar = new Gson().fromJson(carJson, UserCar.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		fromPage = getIntent().getIntExtra("from_page", -1);

		String data = getIntent().getStringExtra("data");

		LogUtils.log("response------------->", data);
		fromType = getIntent().getIntExtra("from", 0);
		// Clears any stale PEI_SONG value left by an earlier screen.
		if (CacheUtils.getInt(context, "PEI_SONG", 0) != 0) {
			CacheUtils.putInt(context, "PEI_SONG", 0);
		}

		if (fromType == 1
				|| fromType == 5) {
			CacheUtils.putInt(context, "PEI_SONG", 2);
			// Copies the cached default address into the home-delivery JSON so that the first
			// resume shows it.
			AddressBean addressBean = CacheUtils.getAddress(context);
			if (addressBean != null) {
				CacheUtils.putString(context, "SAVE_PEI_SONG_HOME_JSON",
						new Gson().toJson(addressBean));
			}
			deliveryChoiceText.setText("请选择配送地址");
		} else {
			deliveryChoiceText.setText("请选择配送方式");
		}
		serverId = getIntent().getIntExtra("serverdId", 0);
		serverIdBatch = getIntent().getStringExtra("serverIdBatch");
		// data must hold a JSON array of goods, because the loop below reads goodsList directly.
		goodsList = new Gson().fromJson(data, new GoodsListTypeToken(this)
				.getType());
		for (Goods goods : goodsList) {
			// Category 10 switches the screen to mode 4, which shows the delivery-type texts
			// below.
			if (goods.getCategoryId() == 10) {
				fromType = 4;
			}
			goods.setHaveGift(false);
			totalCount += goods.getBuyNum();
			goodsIds += goods.getId() + "_";
			goodsNums += goods.getBuyNum() + "_";
			// The string form of the category id is never empty, so every goods adds its category.
			if (!StringUtils.isEmpty(goods.getCategoryId() + "")) {
				categoryIds += goods.getCategoryId() + "_";
			}
			// goodsTeamType 0 marks a package (see buildRequest case 3). productPrice holds the
			// last such item's unit price, and requestCoupons subtracts it. Other goods add their
			// server id, or 0 when it is empty.
			if (goods.getGoodsTeamType()==0) {
				productPrice=goods.getAppPrice() / 100.0;
			} else {
				serverIds += ((StringUtils.isEmpty(goods.getServerId() + "")) ? 0 : goods
								.getServerId()) + "_";
			}
			displayGoods.add(goods);

			// Gifts are listed directly after their parent. A gift with buyNum 0 takes the
			// parent's quantity; for example, a parent bought 4 times shows gifts of 4.
			if (goods.getGiftGoogs() != null && goods.getGiftGoogs().size() > 0) {
				for (Goods giftGoods : goods.getGiftGoogs()) {
					if(giftGoods.getBuyNum()==0){
						giftGoods.setBuyNum(goods.getBuyNum());
					}
					goods.setHaveGift(true);
					giftGoods.setIsGift(true);
					displayGoods.add(giftGoods);
				}
			}
		}

		if (fromType == 4) {
			deliveryTypeText.setVisibility(View.VISIBLE);
			deliveryHintText.setVisibility(View.VISIBLE);
		} else {
			deliveryTypeText.setVisibility(View.GONE);
			deliveryHintText.setVisibility(View.GONE);
		}
	}

	private void initView(View contentView) {
		setTitle(R.string.title_activity_order_sure);
		((ScrollView) contentView.findViewById(R.id.scroll)).smoothScrollTo(0, 0);
		invoiceLayout = (RelativeLayout) contentView.findViewById(R.id.layout_tax);
		timeLayout = (RelativeLayout) contentView.findViewById(R.id.layout_time);
		summaryLayout = (RelativeLayout) contentView.findViewById(R.id.layout_summary);
		couponLayout = (RelativeLayout) contentView.findViewById(R.id.layout_coupon);
		invoiceText = (TextView) contentView.findViewById(R.id.txt_tax);
		timeText = (TextView) contentView.findViewById(R.id.txt_time);
		couponText = (TextView) contentView.findViewById(R.id.txt_coupon);
		deliveryTypeText = (TextView) contentView.findViewById(R.id.txt_delivery_type);
		deliveryHintText = (TextView) contentView.findViewById(R.id.txt_delivery_type_hint);
		deliveryChoiceText = (TextView) contentView.findViewById(R.id.txt_select_delivery);
		couponContainer = (LinearLayout) contentView
				.findViewById(R.id.layout_coupon_container);
		initAddressViews(contentView);
		initGoodsViews(contentView);
		initBottomViews(contentView);
		invoiceTitle = invoiceText.getText().toString();
	}

	private void bindListeners() {
		chooseAddressLayout.setOnClickListener(this);
		invoiceLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		summaryLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		// Reports one event for fromPage values 1 to 4; other values report nothing.
		switch (fromPage) {
		case 1:
			StatisticsUtils.onEvent(context, "submit.cart");
			break;
		case 2:
			StatisticsUtils.onEvent(context, "sure.tyre");
			break;
		case 3:
			StatisticsUtils.onEvent(context, "sure.oil");
			break;
		case 4:
			StatisticsUtils.onEvent(context, "sure.maintain");
			break;
		default:
			break;
		}
	}

	private void initAddressViews(View contentView) {
		chooseAddressLayout = (RelativeLayout) contentView
				.findViewById(R.id.layout_choose_address);
		emptyAddressLayout = (RelativeLayout) contentView
				.findViewById(R.id.layout_empty_address);
		selectedInfoLayout = (RelativeLayout) contentView
				.findViewById(R.id.layout_selected_address);
		if (fromType == 1) {
			deliveryTypeText.setText("配送到家");
		}
		receiverText = (TextView) contentView.findViewById(R.id.txt_receiver);
		addressText = (TextView) contentView.findViewById(R.id.txt_address);
		contactLayout=(LinearLayout) contentView.findViewById(R.id.layout_contact);
		contactDivider=contentView.findViewById(R.id.push_1);
		contactEdit=(LineEditText) contentView.findViewById(R.id.edit_contact);
		phoneEdit=(LineEditText) contentView.findViewById(R.id.edit_phone);
	}

	private View contactDivider;

	private void initGoodsViews(View contentView) {
		goodsCountText = (TextView) contentView.findViewById(R.id.text_item_count);
		totalMoneyText = (TextView) contentView.findViewById(R.id.txt_total_money);
		freeShippingText = (TextView) contentView.findViewById(R.id.txt_free_delivery);
		freeInstallText = (TextView) contentView.findViewById(R.id.txt_free_install);
		goodsListView = (ListViewUnScrollable) contentView.findViewById(R.id.list_view_in_scroll);
		goodsAdapter = new GoodsOrderAdapter(context, displayGoods);
		goodsListView.setAdapter(goodsAdapter);
	}

	private void initBottomViews(View contentView) {
		totalPriceText = (TextView) contentView.findViewById(R.id.txt_order_total_price);
		submitButton = (Button) contentView.findViewById(R.id.bottom_submit_btn);
	}

	private void requestCoupons() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("status", "1");
		params.put("type", "1");
		// Sends the underscore-joined id lists that initData built.
		params.put("goodsId", "" + goodsIds);
		params.put("catalogId", "" + categoryIds);
		// Service ids and the store are sent only once a store is chosen.
		if (storeId != 0) {
			params.put("serverId", "" + serverIds);
			params.put("storeId", "" + storeId);
		}
		// The coupon threshold excludes the package price; for example, a total of 350 with
		// productPrice 100 sends "250.0".
		params.put("totalMoney", String.valueOf(calcTotal()-productPrice));
		HttpClient.getInstance(context).request(ApiUrls.COUPON_LIST, params,
				new CouponCallback(this));
	}

	protected void showCoupons(CouponResponse couponResponse) {
		// The container is always cleared and hidden. Only couponText shows the result.
		couponContainer.removeAllViews();
		couponContainer.setVisibility(View.GONE);
		if (couponResponse == null||couponResponse.getInfo()==null||couponResponse.getInfo().getCoupons()==null||couponResponse.getInfo().getCoupons().size()<=0){
			couponText.setText("没有可用的优惠券");
			return;
		}
		
		// Every load auto-selects the first coupon, which is why onResume skips the refetch after
		// a manual pick.
		selectedCoupon = couponResponse.getInfo().getCoupons().get(0);
		couponId = selectedCoupon.getId();
		couponText.setText(selectedCoupon.getName());
		selectedCoupon.setSelected(true);
		// With a coupon now selected, refreshPrice asks the server for the discounted price.
		refreshPrice();
	}
	
	final void refreshPrice() {

		goodsCountText.setText("共" + totalCount + "件商品");

		double total = calcTotal();
		
		totalMoneyText.setText(PriceFormatter.formatPrice(Double.valueOf(total)));
		freeShippingText.setText("免运费");
		freeInstallText.setText("免安装");

		// With a coupon, the bottom total waits for PriceCallback. If that request fails, the
		// previous text stays.
		if (couponId > 0 && selectedCoupon != null) {
			requestPriceCalc();
		} else {
			totalPriceText.setText(PriceFormatter.formatPrice(Double.valueOf(total)));
		}

	}
	private void requestPriceCalc() {
		OrderSubmitNewRequest request = buildRequest();
		// Reset before the request, so SubmitCallback cannot use a price from an earlier coupon
		// while the new one is pending or failed.
		couponRealPrice = -1;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("body", new Gson().toJson(request));
		HttpClient.getInstance(context).request(ApiUrls.ORDER_PRICE, params,
				new PriceCallback(this, params));
	}

	
	/**
	 * Sums appPrice × buyNum over goodsList, plus each service offPrice once a store is chosen for
	 * installation, in yuan (the goods and services carry cents). Example: 2 × 15000 plus offPrices
	 * 3000 and 2000 gives 350.0.
	 */
	final double calcTotal() {
		double total = 0;
		if (goodsList != null) {
			for (Goods goods : goodsList) {
				double price = goods.getAppPrice() / 100.0;
				total += price * goods.getBuyNum();
			}
		}

		// Service prices count only for store installation and only after StorePriceCallback has
		// filled the response.
		if (storeId > 0 && deliveryType == 1
				&& serverPriceResponse != null
				&& serverPriceResponse.getInfo() != null
				&& serverPriceResponse.getInfo().size() > 0) {
			for (StoreServerPriceResponseInfo info : serverPriceResponse.getInfo()) {
				total += info.getOffPrice() / 100.0;
			}
		}
		return total;
	}

	private void applyInvoice(Intent data) {
		// The type comes from the cache and defaults to 1. Type 1 means no invoice, type 2 uses
		// the returned title or a default label. Other types leave the label unchanged.
		invoiceType = CacheUtils.getInt(context, "SAVE_INVOICE_TYPE",
				1);
		switch (invoiceType) {
		case 1:
			invoiceText.setText("否");
			break;
		case 2:
			String invoiceStr = "否";
			if (data != null) {
				invoiceStr = data.getStringExtra("invoicetitle");
			}
			if (!TextUtils.isEmpty(invoiceStr)) {
				invoiceText.setText(invoiceStr);
			} else {
				invoiceText.setText("普通");
			}
			invoiceId = CacheUtils.getInt(context, "SAVE_INVOICE_ID", 0);
			break;
		}
	}

	// PEI_SONG: 1 门店安装, 2 配送到家
	private void loadDeliveryState() {
		// Any value other than 1 or 2 leaves the layout as it is, but the cached beans below are
		// still reloaded.
		deliveryType = CacheUtils.getInt(context, "PEI_SONG", 0);
		switch (deliveryType) {
		case 1:
			// Clearing addressId lets submitOrder infer store installation.
			addressId = 0;
			deliveryTypeText.setText("门店安装");
			contactLayout.setVisibility(View.VISIBLE);
			// Contact fields are prefilled only when both are empty, so user edits survive later
			// resumes. Without a cached address, the user name fills the phone field.
			if(TextUtils.isEmpty(contactEdit.getText().toString())&&TextUtils.isEmpty(phoneEdit.getText().toString())){
				AddressBean addressBean = CacheUtils.getAddress(context);
				if(addressBean!=null){
					contactEdit.setText(addressBean.getContacts());
					phoneEdit.setText(addressBean.getPhone());
				}else {
					phoneEdit.setText(QicheChaorenApplication.getInstance().getUserName());
				}
			}
			contactDivider.setVisibility(View.VISIBLE);
			String storeJson = CacheUtils.getString(context,
					"SAVE_PEI_SONG_STORE_JSON");
			if (!StringUtils.isEmpty(storeJson)) {
				StoreBean bean = new Gson().fromJson(storeJson, StoreBean.class);

				addressText.setText(bean.getStoreName());
				selectedInfoLayout.setVisibility(View.VISIBLE);
				emptyAddressLayout.setVisibility(View.GONE);
				receiverText.setVisibility(View.GONE);
				// Setting storeId triggers a fetch of service prices. StorePriceCallback then
				// refreshes the total, since this branch does not call refreshPrice itself.
				storeId = bean.getStoreId();
				requestStorePrice(storeId);
			} else {
				emptyAddressLayout.setVisibility(View.VISIBLE);
				selectedInfoLayout.setVisibility(View.GONE);
				if (goodsAdapter != null) {
					goodsAdapter.setDeliveryType(deliveryType);
					goodsAdapter.notifyDataSetChanged();
				}
			}
			break;

		case 2:
			if (goodsAdapter != null) {
				goodsAdapter.setDeliveryType(deliveryType);
				goodsAdapter.notifyDataSetChanged();
			}
			// Clearing storeId drops service prices from calcTotal and the store from coupon
			// requests.
			storeId = 0;
			deliveryTypeText.setText("配送到家");
			contactLayout.setVisibility(View.GONE);
			contactDivider.setVisibility(View.GONE);
			String homeJson = CacheUtils.getString(context,
					"SAVE_PEI_SONG_HOME_JSON");
			if (!StringUtils.isEmpty(homeJson)) {
				selectedInfoLayout.setVisibility(View.VISIBLE);
				emptyAddressLayout.setVisibility(View.GONE);
				AddressBean bean = new Gson().fromJson(homeJson,
						AddressBean.class);
				// Underscores are stripped from the stored address detail for display.
				addressText.setText(bean.getDetail().replaceAll("_", ""));
				receiverText.setText("收货人:" + bean.getContacts() + "\t\t\t"
						+ bean.getPhone());
				receiverText.setVisibility(View.VISIBLE);
				// The address id is narrowed to int.
				addressId = (int) bean.getId();//设置收货地址ID
			} else {
				emptyAddressLayout.setVisibility(View.VISIBLE);
				selectedInfoLayout.setVisibility(View.GONE);
			}
			refreshPrice();
			break;
		default:
			break;
		}

		// These run in every mode, so addressBean holds whatever home address is cached even while
		// store installation is chosen.
		String data = CacheUtils.getString(context, "SAVE_PEI_SONG_STORE_JSON");
		if (!StringUtils.isEmpty(data)) {
			storeBean = new Gson().fromJson(data, StoreBean.class);
		}

		data = CacheUtils.getString(context, "SAVE_PEI_SONG_HOME_JSON");
		if (!StringUtils.isEmpty(data)) {
			addressBean = new Gson().fromJson(data, AddressBean.class);
		}
	}

	private void requestStorePrice(long storeId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("storeId", "" + storeId);
		StringBuilder ditcids = new StringBuilder();
		// Category-10 goods contribute their serverId and other non-package goods their
		// goodsDitcid; packages add nothing. For example, ids 7 and 9 build "7,9,".
		for (Goods goods : goodsList) {
			if (goods.getCategoryId() == 10) {
				ditcids.append(goods.getServerId()).append(",");
			}else if(goods.getGoodsTeamType()!=0){
				ditcids.append(goods.getGoodsDitcid()).append(",");
			}
		}
		// Drops the trailing comma.
		if (ditcids.length() > 1) {
			ditcids.deleteCharAt(ditcids.length() - 1);
		}
		params.put("dictId", ditcids.toString());

		// No request is made when no goods needs a service, so serverPriceResponse keeps any
		// earlier value.
		if (!TextUtils.isEmpty(ditcids.toString().trim())) {
			HttpClient.getInstance(context).request(ApiUrls.STORE_SERVER_PRICE, params,
					new StorePriceCallback(this, params));
		}
	}

	private void submitOrder() {
		OrderSubmitNewRequest request = buildRequest();
		
		// No points are redeemed.
		request.setPointNum(0);
		
		// The mode follows whichever target is set. When both or neither are set, the cached
		// deliveryType is kept.
		if(storeId>0&&addressId==0){
			deliveryType=1;
		}else if (addressId>0&&storeId==0){
			deliveryType=2;
		}
		request.setSendType(deliveryType);
		request.setBuyerName(contactEdit.getText().toString().trim());
		request.setBuyerPhone(phoneEdit.getText().toString().trim());
		
		request.setTime("2015-12-31 00:00:00");
		// No express charge type is applied; emsCost is also set to 0 in buildRequest.
		request.setEmsType(0);
		request.setReceiptId(invoiceId);
		if (addressBean != null) {
			request.setAddressId(addressBean.getId());
		}
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("body", new Gson().toJson(request));
		// Adds the value returned by FMAgent.onEvent under the blackBox key.
		params.put("blackBox", FMAgent.onEvent(context));
		// SubmitCallback dismisses this dialog on both success and failure.
		LoadingHelper.getInstance().show(context);
		HttpClient.getInstance(context).request(ApiUrls.ORDER_SUBMIT, params,
				new SubmitCallback(this, params));
	}

	private OrderSubmitNewRequest buildRequest() {
		OrderSubmitNewRequest request = new OrderSubmitNewRequest();
		// Shared by the price calculation and by submission, so the server prices the same content
		// that is later ordered.
		request.setPayType(1);
		request.setCouponId(couponId);
		request.setStoreId(storeId);
		// The car model comes from the intent's car, then the cached user car, otherwise 0.
		if (selectedCar != null) {
			request.setCarModelId(selectedCar.getCarCategoryId());
		} else if (CacheUtils.getUserCar(context) != null) {
			request.setCarModelId(CacheUtils.getUserCar(context).getCarCategoryId());
		} else {
			request.setCarModelId(0);
		}
		request.setLat("" + CacheUtils.getLat(context));
		request.setLon("" + CacheUtils.getLon(context));

		// Modes 1, 2, 4 and 5 send every purchased goods. Mode 3 splits packages from goods. Any
		// other fromType sends no item lists.
		switch (fromType) {
		case 1:
		case 2:
		case 4:
		case 5:
			ArrayList<OrderSureGoodSubmitBean> buyGoods = new ArrayList<OrderSureGoodSubmitBean>();
			for (Goods goods : goodsList) {
				OrderSureGoodSubmitBean goodSubmitBean = new OrderSureGoodSubmitBean();
				goodSubmitBean.setGoodsId(goods.getId());
				goodSubmitBean.setGoodsNum(goods.getBuyNum());
				goodSubmitBean.setIsCart(goods.getIsCart());
				goodSubmitBean.setMaintainId(goods.getGoodsDitcid());
				buyGoods.add(goodSubmitBean);
			}
			request.setGoodsOrderReqList(buyGoods);
			// Services are sent only for store installation from mode 2, one per distinct serverId
			// with the first occurrence's goodsDitcid; serverIds 5, 5, 8 give two entries.
			if (deliveryType == 1
					&& fromType == 2) {
				ArrayList<OrderSureServerSubmitBean> buyServices = new ArrayList<OrderSureServerSubmitBean>();
				Set<Long> set=new HashSet<Long>();
				for (int i = 0; i < goodsList.size(); i++) {
					if(set.add(goodsList.get(i).getServerId())){
					OrderSureServerSubmitBean serverSubmitBean = new OrderSureServerSubmitBean();
					serverSubmitBean.setServerId(goodsList.get(i).getServerId());
					serverSubmitBean.setMaintainId(goodsList.get(i).getGoodsDitcid());
					buyServices.add(serverSubmitBean);
					}
				}
				request.setServerOrderReqList(buyServices);
			}
			
			break;
		case 3:
			ArrayList<OrderSurePackageSubmitBean> buyPackages = new ArrayList<OrderSurePackageSubmitBean>();
			ArrayList<OrderSureGoodSubmitBean> buyGoodItems = new ArrayList<OrderSureGoodSubmitBean>();

			for (Goods goods : goodsList) {
				// Packages are sent by id alone, without a quantity.
				if (goods.getGoodsTeamType()==0) {
					OrderSurePackageSubmitBean packageSubmitBean = new OrderSurePackageSubmitBean();
					packageSubmitBean.setPackageId(goods.getId());
					buyPackages.add(packageSubmitBean);
				} else {
					OrderSureGoodSubmitBean goodSubmitBean = new OrderSureGoodSubmitBean();
					goodSubmitBean.setGoodsId(goods.getId());
					goodSubmitBean.setGoodsNum(goods.getBuyNum());
					goodSubmitBean.setIsCart(goods.getIsCart());
					goodSubmitBean.setMaintainId(goods.getGoodsDitcid());
					buyGoodItems.add(goodSubmitBean);
				}
			}

			// Services come from the store price response: one per distinct serverId, skipping 0.
			// An exception here leaves services unset, but packages and goods are still sent.
			try {
				if (serverPriceResponse != null
						&& serverPriceResponse.getInfo() != null
						&& serverPriceResponse.getInfo().size() > 0) {
					ArrayList<OrderSureServerSubmitBean> buyServices = new ArrayList<OrderSureServerSubmitBean>();
					Set<Long> set=new HashSet<Long>();
					for (int i = 0; i < serverPriceResponse.getInfo().size(); i++) {
						if (set.add(serverPriceResponse.getInfo().get(i).getServerId())) {
							if(serverPriceResponse.getInfo().get(i).getServerId()!=0){
							OrderSureServerSubmitBean serverSubmitBean = new OrderSureServerSubmitBean();
							serverSubmitBean.setServerId(serverPriceResponse.getInfo().get(i).getServerId());
							serverSubmitBean.setMaintainId(goodsList.get(i+1).getGoodsDitcid());
							buyServices.add(serverSubmitBean);
							}
						}
					}
					request.setServerOrderReqList(buyServices);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			request.setPackageOrderReqList(buyPackages);
			request.setGoodsOrderReqList(buyGoodItems);
			break;
		}
		// Shipping is always free, matching the fixed label in refreshPrice.
		request.setEmsCost(0.0);

		return request;
	}

	/** The goods come as a JSON list of the program's Goods. */
	static class GoodsListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Goods>> {
		GoodsListTypeToken(OrderSureActivity activity) {
		}
	}

	/** The coupons the order can use; the first becomes the choice. */
	static class CouponCallback implements HttpClient.Callback {
		private final OrderSureActivity activity;

		CouponCallback(OrderSureActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(com.google.gson.JsonElement answer) {
			// The response is stored before it is shown, so onClick and onActivityResult can read
			// the same list.
			activity.couponResponse = new Gson().fromJson(answer, CouponResponse.class);
			activity.showCoupons(activity.couponResponse);
		}

		@Override
		public void onFailure(String message) {
			// A failed request shows the no-coupon label.
			activity.showCoupons(null);
		}
	}

	/** The total with the coupon, as the server prices the order (fen). */
	static class PriceCallback implements HttpClient.Callback {
		private final OrderSureActivity activity;

		PriceCallback(OrderSureActivity activity, java.util.Map<String, String> params) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(com.google.gson.JsonElement answer) {
			com.google.gson.JsonObject reply = answer.getAsJsonObject();
			// A nonzero code is passed to onFailure with the server's msg.
			if (reply.get("code").getAsInt() != 0) {
				onFailure(reply.get("msg").getAsString());
				return;
			}
			// Converts fen to yuan; for example, 32000 gives 320.0.
			double realPrice = reply.getAsJsonObject("info").get("realPrice").getAsDouble() / 100;
			activity.couponRealPrice = realPrice;
			activity.totalPriceText.setText(PriceFormatter.formatPrice(realPrice));
		}

		@Override
		public void onFailure(String message) {
			ToastUtils.showShortToast(activity, message);
		}
	}

	/** The chosen store's prices of the services the goods need. */
	static class StorePriceCallback implements HttpClient.Callback {
		private final OrderSureActivity activity;

		StorePriceCallback(OrderSureActivity activity, java.util.Map<String, String> params) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(com.google.gson.JsonElement answer) {
			// refreshPrice now includes the service prices, and asks the server again when a
			// coupon is selected.
			activity.serverPriceResponse = new Gson().fromJson(answer, StoreServerPriceResponse.class);
			activity.refreshPrice();
		}

		@Override
		public void onFailure(String message) {
			ToastUtils.showShortToast(activity, message);
		}
	}

	/** The order is placed: its payment opens on the older pay-type page. */
	static class SubmitCallback implements HttpClient.Callback {
		private final OrderSureActivity activity;

		SubmitCallback(OrderSureActivity activity, java.util.Map<String, String> params) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(com.google.gson.JsonElement answer) {
			// The loading dialog is dismissed first, on every path.
			LoadingHelper.getInstance().dismiss();
			com.google.gson.JsonObject reply = answer.getAsJsonObject();
			if (reply.get("code").getAsInt() != 0) {
				onFailure(reply.get("msg").getAsString());
				return;
			}
			com.google.gson.JsonObject info = reply.getAsJsonObject("info");
			Intent intent = new Intent(activity, SelectPayActivity.class);
			intent.putExtra("orderId", info.get("orderId").getAsString());
			intent.putExtra("KEY_ORDERNO", info.get("orderNo").getAsString());
			// The server price is used only when a coupon is selected and that price has arrived;
			// otherwise the local total is used.
			intent.putExtra("realCost", activity.couponId > 0 && activity.selectedCoupon != null
					&& activity.couponRealPrice >= 0 ? activity.couponRealPrice : activity.calcTotal());
			activity.startActivity(intent);
			// Finishing means back navigation does not return to an already placed order.
			activity.finish();
		}

		@Override
		public void onFailure(String message) {
			LoadingHelper.getInstance().dismiss();
			ToastUtils.showShortToast(activity, message);
			// Re-enabled so the user can retry after a failure.
			activity.submitButton.setEnabled(true);
			activity.submitButton.setClickable(true);
		}
	}
}
