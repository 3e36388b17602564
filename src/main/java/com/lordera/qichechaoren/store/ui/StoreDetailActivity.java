/*
 * Shows one store's details and lets the user pick a priced service, apply a coupon and pay, or,
 * in choose-store mode, save the store as the chosen one. onCreate binds the views, registers on
 * the EventBus, reads the intent and issues the first requests. Replies arrive as RequestStoreData
 * events whose type (0 store, 1 services, 2 coupons, 3 order, 4 comments) selects the bind method.
 * Each reply starts the next step: the store reply asks for services and comments, and the service
 * reply asks for coupons. selectedIndex, serverStoreList, selectedServer, couponId and totalPrice
 * are shared across these steps, and store must be loaded before coupons are bound or priced.
 */
package com.lordera.qichechaoren.store.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.activity.CouponSimpleListActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.AllStroeServer;
import com.lordera.qichechaoren.bean.ServerStoreBean;
import com.lordera.qichechaoren.bean.StoreBean;
import com.lordera.qichechaoren.bean.UserCouponBean;
import com.lordera.qichechaoren.constant.ApiConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CouponResponse;
import com.lordera.qichechaoren.response.info.StoreCommentResponseInfo;
import com.lordera.qichechaoren.store.data.HttpData;
import com.lordera.qichechaoren.store.data.IStoreData;
import com.lordera.qichechaoren.store.data.event.RequestCoupon;
import com.lordera.qichechaoren.store.data.event.RequestStoreData;
import com.lordera.qichechaoren.store.data.model.GetStoreData;
import com.lordera.qichechaoren.store.handler.StoreHandler;
import com.lordera.qichechaoren.store.helper.StoreCardItem;
import com.lordera.qichechaoren.store.helper.StoreCardRenderer;
import com.lordera.qichechaoren.store.helper.StoreNavigator;
import com.lordera.qichechaoren.util.CacheUtil;
import com.lordera.qichechaoren.util.EventTracker;
import com.lordera.qichechaoren.util.ImageLoader;
import com.lordera.qichechaoren.util.ListLoader;
import com.lordera.qichechaoren.util.PhoneUtil;
import com.lordera.qichechaoren.util.PriceFormatter;
import com.lordera.qichechaoren.util.SessionUtil;
import com.lordera.qichechaoren.util.StatisticsUtil;
import com.lordera.qichechaoren.util.ToastUtil;
import com.lordera.qichechaoren.util.UserCarUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the click listener for its own views, and onClick dispatches on the clicked
 * view's id.
 */
public class StoreDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Tracks whether the dropdown popup is on screen; togglePopup reads it to decide between
	 * showing and dismissing.
	 */
	public boolean popupShowing;
	/**
	 * Every field annotated with Bind is filled by ButterKnife.bind in onCreate. These fields must
	 * stay non-private so the binder in the same package can assign them.
	 */
	@Bind(R.id.ll_phone)
	LinearLayout ll_phone;
	@Bind(R.id.iv_store_pic)
	ImageView iv_store_pic;
	@Bind(R.id.tv_store_name)
	TextView tv_store_name;
	@Bind(R.id.tv_business_hours)
	TextView tv_business_hours;
	@Bind(R.id.tv_store_address)
	TextView tv_store_address;
	@Bind(R.id.tv_store_phone)
	TextView tv_store_phone;
	@Bind(R.id.rb_rating_zonghe)
	RatingBar rb_rating_zonghe;
	@Bind(R.id.ll_allservice)
	LinearLayout ll_allservice;
	@Bind(R.id.bt_choose_store)
	Button bt_choose_store;
	@Bind(R.id.ll_coupon)
	LinearLayout ll_coupon;
	@Bind(R.id.rl_coupon_top)
	RelativeLayout rl_coupon_top;
	@Bind(R.id.tv_coupon_name)
	TextView tv_coupon_name;
	@Bind(R.id.ll_server_info)
	LinearLayout ll_server_info;
	@Bind(R.id.rl_service)
	RelativeLayout rl_service;
	@Bind(R.id.iv_service)
	ImageView iv_service;
	@Bind(R.id.ll_service)
	LinearLayout ll_service;
	@Bind(R.id.ll_comment)
	LinearLayout ll_comment;
	@Bind(R.id.ll_more_comment)
	LinearLayout ll_more_comment;
	@Bind(R.id.tv_commnet_num)
	TextView tv_commnet_num;
	@Bind(R.id.tv_comment_rating)
	TextView tv_comment_rating;
	@Bind(R.id.ll_buy)
	LinearLayout ll_buy;
	@Bind(R.id.tv_total_price)
	TextView tv_total_price;
	@Bind(R.id.text_hint)
	TextView text_hint;
	@Bind(R.id.bt_pay)
	Button bt_pay;
    @Bind(R.id.tv_store_status)
	TextView tv_store_status;
    @Bind(R.id.mParent)
	RelativeLayout mParent;

	/**
	 * Created in loadData. Every typed request (types 0 to 4) goes through it, so it must exist
	 * before any of the request methods run.
	 */
	private IStoreData storeData;
	/**
	 * The store as returned by the detail reply (type 0). It stays null until bindStore runs,
	 * which is why the address and phone clicks check it first.
	 */
	private StoreBean store;

	PopupWindow popupWindow;
	private Drawable tagDrawable;
	/**
	 * Index into serverStoreList of the chosen service. updateTotalPrice reads it, so it must stay
	 * within the list's size.
	 */
	protected int selectedIndex = 0;

	/**
	 * Parsed from the intent's "data" JSON in readIntentExtras. It supplies the storeId for every
	 * request and is available from onCreate onward, unlike store.
	 */
	StoreBean storeBean;
	private int serverId;
	private int entryType;
	String storeJson;
	/**
	 * 0 means no usable coupon was found, -1 means the user chose to use none, and a positive
	 * value is the id of the applied coupon.
	 */
	long couponId = 0l;
	private double totalPrice;
	/**
	 * -1 means no promotion. Any other value switches the service request to the promotion list
	 * and is sent as promotionId.
	 */
	private int promotionId=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated into contentLayout before ButterKnife.bind, because binding
		// requires every view to exist already.
		getLayoutInflater().inflate(R.layout.activity_store_detail, contentLayout);
		ButterKnife.bind(this);
        // Registration comes before loadData so that replies posted on the EventBus reach the
        // onEvent methods.
        EventBus.getDefault().register(this);
		// The intent must be read before initViews, which uses storeBean and entryType.
		readIntentExtras();
		initViews();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops event delivery to a destroyed activity whose views may no longer be
		// valid.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Clears the applied coupon and, in buy mode only, reloads coupons for the current service.
	 * indexOf returns -1 when selectedServer is not in the list, so Math.max turns that into index
	 * 0; an empty or null list also gives 0.
	 */
	public void onEvent(RequestCoupon requestCoupon) {
		couponId=0;
		if (entryType == 0) {
			selectedIndex = serverStoreList != null ? Math.max(0, serverStoreList.indexOf(selectedServer)) : 0;
			loadCoupons(selectedServer);
		}
	}

	public void onEvent(RequestStoreData requestStoreData){
		// The event type selects the step; any type outside 0 to 4 is ignored.
		switch (requestStoreData.type) {
			case 0:
				bindStore(requestStoreData.storeBean);
				break;
			case 1:
				bindServers(requestStoreData.servers);
				break;
			case 2:
				bindCoupons(requestStoreData.coupons);
				break;
			case 3:
				submitOrder();
				break;
			case 4:
				bindComments(requestStoreData.comment);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result intent skips all coupon handling and only passes the result to the
		// superclass.
		if (data == null) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
			// 2001 is the request code that the coupon row click uses to start
			// CouponSimpleListActivity.
			case 2001:
				switch (resultCode) {
					// With result 2051 the returned coupon, if any, becomes the only selected
					// entry; position defaults to 0 and indexes userCoupons, so it must be within
					// that list. Both branches end in updateTotalPrice, so the shown total always
					// follows the choice.
					case 2051:
						if (data.getSerializableExtra("UserCouponBean") != null) {
							UserCouponBean userCouponBean = (UserCouponBean) data.getSerializableExtra("UserCouponBean");
							int position = data.getIntExtra("position", 0);
							for (UserCouponBean info : userCoupons) {
								info.setSelected(false);
							}
							userCoupons.get(position).setSelected(true);
							tv_coupon_name.setText(userCouponBean.getName());
							couponId = userCouponBean.getId();
							store.setCouponBean(userCouponBean);
						} else {
							// -1 records an explicit choice of no coupon; updateTotalPrice then
							// shows the undiscounted price.
							couponId = -1l;
							for (UserCouponBean info : userCoupons) {
								info.setSelected(false);
							}
							tv_coupon_name.setText("不使用优惠券");
						}
						updateTotalPrice();
						break;

					default:
						break;
				}
				break;

			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_store_address:
				if (store != null && handler != null) {
					ListLoader.getInstance(this).load(handler);
				}
				break;
			case R.id.bt_choose_store:
				// Choose-store mode stores the store JSON and a flag of 1 in the session, then
				// closes the main activity if the application holds one, and closes this activity
				// too.
				ToastUtil.show(context, "预约成功");
				SessionUtil.put(context, "SAVE_PEI_SONG_STORE_JSON", new Gson().toJson(storeBean));
				SessionUtil.put(context, "PEI_SONG", 1);

				if (QicheChaorenApplication.getInstance().mainActivity != null) {
					QicheChaorenApplication.getInstance().mainActivity.finish();
				}
				finish();
				break;
			case R.id.tv_screen:
				togglePopup(v);
				break;
			case R.id.ll_phone:
				EventTracker.track(context, "ZBShop_detail_phone", null, 0);
				if (store != null) {
					// The dial call receives the landline number together with the office hours.
					// It needs the loaded store, so taps before the detail reply do nothing.
					PhoneUtil.dial(this, store.getStoreTel(), "联系门店", store.getOfficeTime());
				}
				break;
			case R.id.rl_coupon_top:
				EventTracker.track(context, "ZBShop_detail_use_coupons", null, 0);
				// couponId 0 means no coupon list is usable. After an explicit "no coupon" choice
				// (-1), the list still opens so a coupon can be picked again.
				if (userCoupons == null || couponId == 0) {
					ToastUtil.show(context, "没有可用的优惠券");
				} else {
					Intent intent = new Intent(context, CouponSimpleListActivity.class);
					intent.putExtra("userCouponBeans", (Serializable) userCoupons);
					startActivityForResult(intent, 2001);
				}
				break;
			case R.id.ll_more_comment:
				EventTracker.track(context, "ZBShop_detail_more_comment", null, 0);
				StoreNavigator.openCommentList(context, storeBean);
				break;
			case R.id.ll_server_info:
				StoreNavigator.openServiceInfo(context, serverPriceUrl, "服务及费用标准说明");
				break;
			case R.id.rl_service:
				EventTracker.track(context, "ZBShop_detail_serve_option", null, 0);
				// The arrow icon is switched together with the visibility so that it points up
				// while the service list is open and down while it is closed.
				if (ll_service.getVisibility() == View.GONE) {
					ll_service.setVisibility(View.VISIBLE);
					iv_service.setBackgroundResource(R.drawable.ic_arrow_up);
				} else {
					ll_service.setVisibility(View.GONE);
					iv_service.setBackgroundResource(R.drawable.ic_arrow_down);
				}
				break;
			case R.id.bt_pay:
				EventTracker.track(context, "ZBShop_detail_pay_now", null, 0);
				StatisticsUtil.onEvent(context,"sure.washCar");
				// Payment first goes through the application's login check rather than submitting
				// directly.
				startPayment();
				break;
		default:
			break;
		}
	}

	/**
	 * The popup is built lazily on first use. It is shown 15 dp above the anchor's bottom edge by
	 * means of the negative y offset.
	 */
	private void togglePopup(View v) {
		if (popupWindow == null) {
			initPopup();
		}

		if (popupShowing) {
			popupWindow.dismiss();
			popupShowing = false;
		} else {
			popupWindow.showAsDropDown(v, 0, -UserCarUtil.dpToPx(this, 15.0F));
			popupShowing = true;
		}
	}

	private void initPopup() {
		View contentView = View.inflate(this, R.layout.map_ll_category_dropdown, null);
		LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.ll_all);
		ll.setOnClickListener(new PopupItemClickListener(this));
		popupWindow = new PopupWindow(contentView, UserCarUtil.dpToPx(this, 129.0F), UserCarUtil.dpToPx(this, 54.0F));
		// Outside touches are enabled and a transparent background drawable is set, because
		// PopupWindow needs a non-null background for touches outside it to dismiss it.
		popupWindow.setOutsideTouchable(true);
		ColorDrawable paint = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(paint);
		popupWindow.setAnimationStyle(R.style.AnimationPopupwindow);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			// A type of 1 selects choose-store mode; a missing extra gives 0, which is buy mode.
			entryType = intent.getIntExtra("type", 0);
			String store = intent.getStringExtra("data");
			storeBean = new Gson().fromJson(store, StoreBean.class);
			serverId = intent.getIntExtra("serverdId", 0);
			// The promotion id comes from the "storeid" extra; -1 when the extra is absent.
			promotionId=intent.getIntExtra("storeid", -1);
		}
	}

	private void initViews() {
		// storeBean must have been parsed from the intent here, because initViews dereferences it
		// without a null check.
		tv_store_name.setText(storeBean.getStoreName());
		if (entryType == 1) {
			setTitle(R.string.header_neighboring_store);
			serverId = getIntent().getIntExtra("serverdId", 0);
			setupChooseStoreMode();
		} else {
			setTitle(R.string.header_store_detail);
			// In buy mode the buy bar stays hidden until bindServers receives at least one
			// service.
			ll_buy.setVisibility(View.GONE);
			rightLayout.setVisibility(View.VISIBLE);
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setImageResource(R.drawable.icon_adviser);
			rightLayout.setOnClickListener(this);
			StatisticsUtil.onEvent(context,"buy.washCar");
		}

		// A serverId of 60000 or less shows the hint; anything above 60000 hides it.
		if (serverId > 60000) {
			text_hint.setVisibility(View.GONE);
		} else {
			text_hint.setVisibility(View.VISIBLE);
		}

		tv_store_address.setOnClickListener(this);
		tv_store_phone.setOnClickListener(this);
		rl_service.setOnClickListener(this);
		rl_coupon_top.setOnClickListener(this);
		ll_phone.setOnClickListener(this);
		ll_server_info.setOnClickListener(this);
		ll_more_comment.setOnClickListener(this);
		bt_pay.setOnClickListener(this);

		// Indicator mode makes the rating bar display-only.
		rb_rating_zonghe.setIsIndicator(true);
	}

	private void loadData() {
		// storeData is created before the first typed request is issued.
		storeData = new HttpData();
		requestStoreInfo();
		CacheUtil.clear(context);

		Map<String, String> param = new HashMap<String, String>();
		param.put("storeId", String.valueOf(storeBean.getStoreId()));
		// Type 0 makes the reply come back as the store detail event, which bindStore handles.
		storeData.getData(context, new GetStoreData(0, ApiConstants.STORE_DETAIL, param));

		tagDrawable = getResources().getDrawable(R.drawable.ic_mary);
		// Explicit bounds are needed because bindServers uses setCompoundDrawables, which draws
		// nothing for a drawable without bounds.
		tagDrawable.setBounds(0, 0, tagDrawable.getMinimumWidth(), tagDrawable.getMinimumHeight());
	}

	private void setupChooseStoreMode() {
		ll_coupon.setVisibility(View.GONE);
		rl_service.setVisibility(View.GONE);
		ll_buy.setVisibility(View.GONE);

		bt_choose_store.setVisibility(View.VISIBLE);
		bt_choose_store.setOnClickListener(this);
	}

	private void bindStore(StoreBean loadedStore) {
		this.store = loadedStore;
		serverPriceUrl = store.getServerPriceUrl();
		rb_rating_zonghe.setRating(store.getAverage());
		tv_comment_rating.setText(String.format("%.1f分", store.getAverage()));
		tv_store_name.setText(store.getStoreName());
		tv_business_hours.setText((store.getOfficeTime()));
		// The mobile number is shown when present; an empty or null mobile falls back to the
		// landline.
		tv_store_phone.setText(TextUtils.isEmpty(store.getStoreMobile()) ? store.getStoreTel() : store.getStoreMobile());
		tv_store_address.setText((store.getStoreAdd()));
		// A busStatus of exactly 1 shows the store as open; any other value shows it as closed.
		if (store.getBusStatus() == 1) {
			tv_store_status.setText(R.string.business_opening);
		} else {
			tv_store_status.setText(R.string.business_closed);
		}
		ImageLoader.display(context, store.getImgUrl(), iv_store_pic, R.drawable.ic_store_main, R.drawable.ic_store_main);
		List<AllStroeServer> allServices = store.getAllStroeServer();
		if (allServices != null) {
			// Each service row is appended to ll_allservice without clearing the rows already
			// there.
			for (AllStroeServer allStroeServer : allServices) {
				View serviceView = View.inflate(context, R.layout.list_all_service_item, null);
				((TextView) serviceView.findViewById(R.id.tv_service_name)).setText(allStroeServer.getName() + "：");
				((TextView) serviceView.findViewById(R.id.tv_service_content)).setText(allStroeServer.getValue());
				ll_allservice.addView(serviceView);
			}
		}
		// Only buy mode (entryType 0) requests the service list. Both variants reply as type 1, so
		// bindServers handles either.
		if (entryType == 0) {
			Map<String, String> param = new HashMap<String, String>();
			param.put("storeId", String.valueOf(storeBean.getStoreId()));
			param.put("serverId", String.valueOf(serverId));
			if(promotionId!=-1) {
				param.put("promotionId", "" + promotionId);
				storeData.getData(context, new GetStoreData(1, ApiConstants.PROMOTION_SERVER_LIST, param));
			}else{
				storeData.getData(context, new GetStoreData(1, ApiConstants.STORE_SERVER_LIST, param));
			}
		}
		Map<String, String> param = new HashMap<String, String>();
		param.put("storeId", String.valueOf(storeBean.getStoreId()));
		param.put("pageNo", "1");
		// pageNo 1 with pageSize 1 fetches one comment; bindComments shows only the first item in
		// any case.
		param.put("pageSize", "1");
		storeData.getData(context, new GetStoreData(4, ApiConstants.STORE_COMMENT_LIST, param));

		// The handler is created only now, so rows bound before this point do not get the delayed
		// message posted in bindServerItem.
		handler = new StoreHandler(this,this.store);
	}

	private void bindServers(List<ServerStoreBean> serverStoreBeans) {
		// The view list and serverLayouts are reset first, so a second reply replaces the rows
		// instead of adding to them.
		ll_service.removeAllViews();
		serverLayouts = new ArrayList<RelativeLayout>();
		serverStoreList = serverStoreBeans;
		if (serverStoreList != null && serverStoreList.size() > 0) {
			// preselect the cheapest service
			double minPrice = serverStoreList.get(0).getOffPrice();
			for (int i = 0; i < serverStoreList.size(); i++) {
				// Strict comparison keeps the earliest of equal prices, and selectedIndex changes
				// only when a later item is cheaper. For prices 30, 20, 20 the index becomes 1; if
				// the first item is cheapest, the index keeps its current value.
				if (minPrice > serverStoreList.get(i).getOffPrice()) {
					minPrice = serverStoreList.get(i).getOffPrice();
					selectedIndex = i;
				}
			}
			ll_buy.setVisibility(View.VISIBLE);
		}
		final List<ImageView> checkBoxList = new ArrayList<ImageView>();
		for (int i = 0; serverStoreBeans != null && i < serverStoreBeans.size(); i++) {
			final ServerStoreBean bean = serverStoreList.get(i);
			View servicePriceItemView = View.inflate(context, R.layout.list_store_detail_price_item, null);
			final RelativeLayout rl = (RelativeLayout) servicePriceItemView.findViewById(R.id.rl);
			final TextView tv_content = (TextView) servicePriceItemView.findViewById(R.id.tv_content);
			final ImageView iv_detail = (ImageView) servicePriceItemView.findViewById(R.id.iv_detail);
			final TextView tv_name = (TextView) servicePriceItemView.findViewById(R.id.tv_name);
			final TextView tv_news_price = (TextView) servicePriceItemView.findViewById(R.id.tv_news_price);
			final TextView tv_old_price = (TextView) servicePriceItemView.findViewById(R.id.tv_old_price);
			final ImageView iv_checkbox = (ImageView) servicePriceItemView.findViewById(R.id.iv_checkbox);
			LinearLayout ll = (LinearLayout) servicePriceItemView.findViewById(R.id.ll);
			checkBoxList.add(iv_checkbox);
			iv_checkbox.setTag(i);
			// A service whose id matches the intent's serverId overrides the cheapest choice: all
			// earlier selections are cleared and this row becomes the one selected. For [30, 25,
			// 20] with the match on the second item, the cheapest pick gives index 2, the match
			// sets it to 1, and the third row is then left unselected.
			if (bean.getServerId() == serverId) {
				for (int j = 0; j < serverStoreList.size(); j++) {
					if (serverStoreList.get(j).isSelected()) {
						serverStoreList.get(j).setSelected(false);
					}
				}
				for (ImageView info : checkBoxList) {
					if (info.isSelected()) {
						info.setSelected(false);
						info.setBackgroundResource(R.drawable.ic_item_checkbox_black_normal);
					}
				}
				bean.setSelected(true);
				iv_checkbox.setSelected(true);
				selectedIndex = (Integer) iv_checkbox.getTag();
			} else {
				if (i == selectedIndex) {
					bean.setSelected(true);
					iv_checkbox.setSelected(true);
				}
			}
			// The checkbox image follows the bean's selected flag, whichever branch set it.
			iv_checkbox.setBackgroundResource(bean.isSelected() ? R.drawable.ic_item_checkbox_black_selected
					: R.drawable.ic_item_checkbox_black_normal);
			tv_content.setText(bean.getDesc());
			bindServerItem(rl, tv_content, iv_detail);
			tv_name.setText(bean.getName());
			double offPrice = bean.getOffPrice();
			if (!PriceFormatter.isEmpty(bean.getPreferential())) {
				tv_news_price.setCompoundDrawables(tagDrawable, null, null, null);
			}
			tv_news_price.setText((PriceFormatter.format(offPrice)));
			double origPrice = bean.getOrigPrice();
			tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tv_old_price.setText((PriceFormatter.format(origPrice)));
			// The struck-through original price is hidden when the discounted price is not lower
			// than the original.
			if (offPrice >= origPrice) {
				tv_old_price.setVisibility(View.GONE);
			}
			// Tapping a row switches the selection only when there is more than one service; a
			// single service stays fixed.
			if (serverStoreBeans.size() > 1) {
				ll.setOnClickListener(new ServerToggleListener(this, checkBoxList, iv_checkbox));
			}
			ll_service.addView(servicePriceItemView);
		}
		// After the rows are built, the chosen service is stored in selectedServer and its coupons
		// are requested. An empty list leaves selectedServer unchanged and requests no coupons.
		if ((serverStoreList != null) && (serverStoreList.size() > selectedIndex)) {
			selectedServer = (ServerStoreBean) serverStoreList.get(selectedIndex);
			loadCoupons(selectedServer);
		}
		updateTotalPrice();
	}

	private void bindServerItem(RelativeLayout rl, TextView tv_content, ImageView iv_detail) {
		// The plain tag true marks the row as collapsed, the same state collapseOtherItems writes
		// back. The keyed tags let listeners reach the row's content text and detail icon.
		rl.setTag(true);
		rl.setTag(R.id.tv_content, tv_content);
		rl.setTag(R.id.iv_detail, iv_detail);
		// A row with a blank description is hidden and is not tracked in serverLayouts, so it
		// never takes part in expanding or collapsing.
		if (PriceFormatter.isEmpty(tv_content.getText().toString().trim())) {
			rl.setVisibility(View.GONE);
		} else {
			serverLayouts.add(rl);
			if (handler!= null) {
				Message message = new Message();
				message.what = 222;
				message.obj = rl;
				// Message 222 carries the row to the handler after a 100 ms delay; nothing is
				// posted while the handler is still null.
				handler.sendMessageDelayed(message, 100);
			}
			rl.setOnClickListener(new ExpandItemListener(this));
		}
	}

	/**
	 * Every tracked row except the given one is reset to one line with its detail icon visible and
	 * is marked collapsed again.
	 */
	private void collapseOtherItems(RelativeLayout rl) {
		for (final RelativeLayout info : serverLayouts) {
			if (info == rl) {
				continue;
			}
			TextView tv_content1 = (TextView) info.getTag(R.id.tv_content);
			ImageView iv_detail1 = (ImageView) info.getTag(R.id.iv_detail);
			info.setTag(true);
			tv_content1.setMaxLines(1);
			iv_detail1.setVisibility(View.VISIBLE);
		}
	}

	ServerStoreBean selectedServer;
	/**
	 * The coupons from the last non-empty coupon reply; their selected flags mark the applied
	 * entry.
	 */
	private List<UserCouponBean> userCoupons;
	List<ServerStoreBean> serverStoreList;
	/**
	 * Only rows with a non-blank description, as collected by bindServerItem.
	 */
	private ArrayList<RelativeLayout> serverLayouts;
	private String serverPriceUrl;

	Handler handler;

	private void loadCoupons(ServerStoreBean selectedServer) {
		// When the user is logged out or there is no valid service, only the label changes: no
		// request is sent and couponId keeps its value.
		if (!QicheChaorenApplication.getInstance().isLogin()) {
			tv_coupon_name.setText("没有可用的优惠券");
			return;
		}
		if (selectedServer == null || selectedServer.getServerId() == 0) {
			tv_coupon_name.setText("没有可用的优惠券");
			return;
		}

		Map<String, String> param = new HashMap<String, String>();
		param.put("status", String.valueOf(1));
		param.put("serverId", String.valueOf(selectedServer.getServerId()));
		param.put("type", "3");
		param.put("storeId", String.valueOf(storeBean.getStoreId()));
		param.put("isUseCoupon", String.valueOf(selectedServer.getIsUsecoupon()));
		// The service's discounted price is sent as totalMoney, so usable coupons are checked
		// against that amount.
		param.put("totalMoney", String.valueOf(selectedServer.getOffPrice()));
		param.put("cityId", String.valueOf(SessionUtil.getCity(context).getId()));
		storeData.getData(context, new GetStoreData(2, ApiConstants.USABLE_COUPON_LIST, param));
	}

	private void bindCoupons(CouponResponse response) {
		// A null reply, missing info or an empty coupon list all reset couponId to 0 and reprice.
		if (response == null || response.getInfo() == null || response.getInfo().getCoupons() == null
				|| response.getInfo().getCoupons().size() <= 0) {
			tv_coupon_name.setText("没有可用的优惠券");
			couponId = 0l;
			updateTotalPrice();
		} else {
			userCoupons = response.getInfo().getCoupons();
			// The first coupon is applied by default and marked selected. store must already be
			// loaded, because the coupon is stored on it.
			couponId = userCoupons.get(0).getId();
			tv_coupon_name.setText(userCoupons.get(0).getName());
			store.setCouponBean(userCoupons.get(0));
			userCoupons.get(0).setSelected(true);
			updateTotalPrice();
		}
	}

	private void bindComments(StoreCommentResponseInfo comment) {
		tv_commnet_num.setText(String.format("用户评价(%d)", comment.getNum()));
		ll_comment.removeAllViews();
		// Only the first comment is rendered. The "more" link appears only when the total count is
		// above 1, and the list must be non-null.
		if (comment.getList().size() >= 1) {
			if (comment.getNum() > 1) {
				ll_more_comment.setVisibility(View.VISIBLE);
			} else {
				ll_more_comment.setVisibility(View.GONE);
			}
			StoreCardRenderer.render(context, (StoreCardItem) comment.getList().get(0), ll_comment);
		}
	}

	private void updateTotalPrice() {
		totalPrice = 0;
		if (serverStoreList != null && serverStoreList.size() > 0) {
			// The base is the discounted price of the service at selectedIndex, or 0 when there
			// are no services.
			totalPrice = serverStoreList.get(selectedIndex).getOffPrice();
		}
		if (couponId > 0) {
			// a negative coupon amount is subtracted (not below zero), otherwise it replaces the price
			if (store.getCouponBean().getMoney() < 0) {
				if (totalPrice + store.getCouponBean().getMoney() > 0) {
					totalPrice += store.getCouponBean().getMoney();
				} else {
					totalPrice = 0;
				}
			} else {
				totalPrice = store.getCouponBean().getMoney();
			}
			tv_total_price.setText(PriceFormatter.format(totalPrice));
		} else if (couponId == -1) {
			// The explicit "no coupon" choice also rewrites the coupon label before the
			// undiscounted total is shown.
			tv_coupon_name.setText("不使用优惠卷");
			tv_total_price.setText(PriceFormatter.format(totalPrice));
		} else {
			tv_total_price.setText(PriceFormatter.format(totalPrice));
		}
	}

	private void startPayment() {
		// Whatever runs after login goes through PaymentLoginListener, which holds this activity.
		QicheChaorenApplication.getInstance().checkLogin(this, new PaymentLoginListener(this));
	}

	private void submitOrder(){
		// At least one service must carry the selected flag. Otherwise a toast is shown and
		// nothing is submitted.
		if ((serverStoreList != null) && (serverStoreList.size() > 0)) {
			int selectCount = 0;
			for (ServerStoreBean info : serverStoreList) {
				selectCount = info.isSelected() ? selectCount + 1 : selectCount;
			}
			if (selectCount > 0) {
                // The pay button is disabled before navigating so repeated taps cannot start a
                // second payment. The button is passed along with the order data.
                bt_pay.setEnabled(false);
				bt_pay.setClickable(false);
				StoreNavigator.pay(context, selectedServer, couponId, store, bt_pay, totalPrice);
			} else {
				ToastUtil.show(context, "您还没有选择门店服务");
			}
		} else {
			ToastUtil.show(context, "您还没有选择门店服务");
		}
	}

	/**
	 * Sends the order with the current totalPrice and couponId; its reply arrives as type 3, which
	 * calls submitOrder. selectedServer must be set, or this throws NullPointerException.
	 */
	final void requestPayment() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("storeId", String.valueOf(storeBean.getStoreId()));
		param.put("price", String.valueOf(totalPrice));
		param.put("couponId", String.valueOf(couponId));
		param.put("serverId", String.valueOf(selectedServer.getServerId()));
		storeData.getData(context, new GetStoreData(3, ApiConstants.STORE_ORDER_SUBMIT, param));
	}

	private void requestStoreInfo(){
		Map<String, String> param = new HashMap<String, String>();
		param.put("storeId", String.valueOf(storeBean.getStoreId()));

		// The reply is parsed into the type given by StoreInfoType, and both listeners hold this
		// activity. This request goes straight to the application's request queue rather than
		// through storeData.
		GsonRequest request = new GsonRequest(1, ApiConstants.STORE_INFO, param,
				new StoreInfoType(this).getType(),
				new StoreInfoSuccessListener(this), new StoreInfoErrorListener(this));
		QicheChaorenApplication.requestQueue.add(request);
	}
}
