/*
 * Shows one store and lets the user either book a visit or buy a service there, depending on the
 * "type" intent extra. The store passed in as JSON supplies the id for every request.
 * loadStoreDetail starts a chain: showStoreDetail fills the header and then loads comments, and in
 * purchase mode the services too. showServers picks a server and loads coupons for it, and
 * showCoupons preselects the first coupon. refreshPrice turns the selected server and coupon into
 * the shown total and runs again whenever either one changes. An order is sent only after the
 * login check, and only when validateSelection finds a selected server.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.a.D;
import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.AllStroeServer;
import com.lordera.qichechaoren.bean.OrderSureServerSubmitBean;
import com.lordera.qichechaoren.bean.ServerStoreBean;
import com.lordera.qichechaoren.bean.StoreBean;
import com.lordera.qichechaoren.bean.StoreCommentBean;
import com.lordera.qichechaoren.bean.UserCouponBean;
import com.lordera.qichechaoren.config.ApiUrls;
import com.lordera.qichechaoren.config.AppGlobal;
import com.lordera.qichechaoren.request.OrderSubmitNewRequest;
import com.lordera.qichechaoren.response.CouponResponse;
import com.lordera.qichechaoren.response.ServerStoreResponse;
import com.lordera.qichechaoren.response.StoreCommentResponse;
import com.lordera.qichechaoren.response.StoreDetailResponse;
import com.lordera.qichechaoren.util.AddressCacheHelper;
import com.lordera.qichechaoren.util.AppPrefs;
import com.lordera.qichechaoren.util.CallUtil;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.util.ImageLoader;
import com.lordera.qichechaoren.util.ShareHelper;
import com.lordera.qichechaoren.util.StatUtil;
import com.lordera.qichechaoren.util.StringUtils;
import com.lordera.qichechaoren.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView expandIcon;

	private RelativeLayout couponRow;
	private TextView couponText;
	private ImageView couponDetail;
	private LinearLayout bottomLayout;

	private TextView priceText;
	Button orderButton;
	private View contentView;
	/**
	 * Store data from the detail answer, null until showStoreDetail runs, which is why the share
	 * and call clicks test it first. It also carries the coupon that refreshPrice prices against.
	 */
	StoreBean storeBean;

	private TextView storeNameView;
	private ImageView storeImage;
	private LinearLayout phoneRow;
	private TextView officeTimeView;
	private TextView telView;
	private TextView addressView;
	private TextView mobileView;

	private LinearLayout serverContainer;
	private TextView serverNameView;
	private LinearLayout serverListLayout;

	private LinearLayout commentContainer;
	private LinearLayout commentMoreLayout;
	private TextView commentTitleView;
	private TextView scoreView;
	private RatingBar ratingBar;

	private TextView businessStatusView;
	private LinearLayout serviceListLayout;

	List<ServerStoreBean> serverList;
	private Button submitButton;

	/**
	 * Parsed from the "data" extra. It supplies the storeId for every request and the name shown
	 * before the detail answer arrives.
	 */
	private StoreBean storeDataBean; // 门店的基本信息

	/**
	 * Server id from the intent. showServers preselects the server with this id, and
	 * loadServerDetail sends it along.
	 */
	private int serverId;
	/**
	 * 1 means booking a visit, which hides services and coupons. Any other value is purchase mode.
	 */
	private int storeType;
	private LinearLayout modeLayout;
	private RelativeLayout serverLayout;
	private LinearLayout couponLayout;
	private TextView serverTitleView;
	private List<UserCouponBean> couponList;
	int selectedServerId;
	/**
	 * isUsecoupon flag of the selected server, sent with the coupon query.
	 */
	int useCoupon;
	int unused;
	/**
	 * Total recomputed from scratch by refreshPrice, and also sent as totalMoney in the coupon
	 * query.
	 */
	double totalPrice;
	Handler handler = new StoreDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = this.getLayoutInflater().inflate(
				R.layout.store_order_sure, contentLayout);

		// readIntent must run first, because initViews reads storeDataBean and storeType.
		// bindListeners runs last and starts the detail request.
		readIntent();
		initViews();
		bindListeners();
	}


	@Override
	protected void onStart() {
		super.onStart();
		if(storeBean!=null){
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		// 2001 is the coupon list opened from coupon_row. Its result 2051 carries either the
		// chosen coupon or no coupon at all.
		if (data != null && requestCode == 2001) {
			
			
				// 优惠券列表返回的选择
				if (resultCode == 2051) {
					if (data.getSerializableExtra("UserCouponBean") != null) {
						UserCouponBean item = (UserCouponBean) data
								.getSerializableExtra("UserCouponBean");
						// Index of the chosen coupon in couponList, 0 when absent. All flags are
						// cleared first so that only this one stays selected.
						int pos = data
								.getIntExtra("position", 0);						
						for (UserCouponBean bean : couponList) {
							bean.setSelected(false);
						}
						
						couponList.get(pos).setSelected(true);
						couponText.setText(item.getName());
						couponId = item.getId();
						// refreshPrice reads the coupon's money from storeBean, so the choice is
						// stored there as well as in couponId.
						storeBean.setCouponBean(item);
					} else {
						// -1 marks an explicit choice of no coupon. refreshPrice then shows the
						// server's price unchanged.
						couponId = -1;
						for (UserCouponBean bean : couponList) {
							bean.setSelected(false);
						}
						couponText.setText("不使用优惠卷");
					}
					refreshPrice();
				}
			 
		}
		//登陆检测
		else if (resultCode == 1501) {
			// Result 1501 arrives back from the login screen started by checkAndSubmit, so the
			// selection check it interrupted runs now.
			validateSelection();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// addressView is bound to the share_store id, so tapping the address text also starts
		// sharing.
		case R.id.share_store:
			if (storeBean != null) {
				ShareHelper.getInstance(this).start(handler);
			}
			break;
		case R.id.tel_container: // 打电话
			if (storeBean != null) {
				CallUtil.call(StoreDetailActivity.this, storeBean.getStoreTel(),
						"联系门店");
			}
			break;
		case R.id.coupon_row:
			if(couponList!=null){
			// couponId stays 0 until a coupon is chosen and is set back to 0 when the coupon query
			// finds none. In that state the list is not opened. Both -1 and a real id open it.
			if(couponId==0){
				ToastUtil.show(context, "没有可用的优惠券");
			}else{
				Intent intent = new Intent(context,
						CouponSimpleListActivity.class);
				intent.putExtra("userCouponBeans",
						(Serializable) couponList);
				startActivityForResult(intent,
						2001);
			}
			}
			
			break;
		case R.id.server_layout: // 服务标签收起和展开
			if (serverListLayout.getVisibility() == View.GONE) {
				serverListLayout.setVisibility(View.VISIBLE);
				expandIcon.setBackgroundResource(R.drawable.up);
			} else {
				serverListLayout.setVisibility(View.GONE);
				expandIcon.setBackgroundResource(R.drawable.arrow_right);
			}
			break;
		case R.id.comment_more: // 查看更多评论
			Intent intent = new Intent(StoreDetailActivity.this,
					CommentStoreActivity.class);
			intent.putExtra("type", 0);
			// Uses the intent's storeDataBean, so this works before the detail answer has arrived.
			intent.putExtra("itemId", storeDataBean.getStoreId());
			intent.putExtra("title", storeDataBean.getStoreName());
			intent.putExtra("pic", storeDataBean.getImgUrl());
			
			startActivity(intent);
			break;
		case R.id.orderButton2:
			// Records the tap, then goes through the login check before any order is built.
			StatUtil.onEvent(this.context, "sure.washCar");
			checkAndSubmit();
			break;
		case R.id.submitButton:
			// Only reachable in booking mode, where setupServiceMode shows this button. It sends
			// no request: it stores the store as JSON and sets the PEI_SONG flag to 1 in AppPrefs,
			// closes the application's lastActivity if one is set, and then closes this screen.
			ToastUtil.show(context, "预约成功");
			// 用AppPrefs保存门店信息
			String peiSongSp = new Gson().toJson(storeDataBean);
			AppPrefs.putString(context, "SAVE_PEI_SONG_STORE_JSON", peiSongSp);
			AppPrefs.putInt(context, "PEI_SONG", 1);
			if(!(QicheChaorenApplication.getInstance().lastActivity==null)){
				QicheChaorenApplication.getInstance().lastActivity.finish();
			}			
			finish();
			break;
		}

	}

	/**
	 * Coupon state shared by refreshPrice, the coupon row and submitOrder: 0 means none available
	 * yet, -1 means the user declined, and any other value is the chosen coupon's id.
	 */
	long couponId = 0;

	// 读取启动本activity的intent数据
	private void readIntent() {
		Intent intent = this.getIntent();
		storeType = intent.getIntExtra("type", 0);
		String data = intent.getStringExtra("data");
		storeDataBean = new Gson().fromJson(data, StoreBean.class);
		// -15 is used when the extra is missing. Booking mode reads the extra again later with 0
		// as the default.
		serverId = intent.getIntExtra("serverdId", -15);
	}

	private void initViews() {
		serverContainer = (LinearLayout) contentView
				.findViewById(R.id.server_container);
		serverNameView = (TextView) contentView
				.findViewById(R.id.sever_name_tv);
		serverTitleView = (TextView) contentView
				.findViewById(R.id.server_title);

		serviceListLayout = (LinearLayout) contentView
				.findViewById(R.id.server_list);
		submitButton = (Button) contentView.findViewById(R.id.submitButton);
		modeLayout = (LinearLayout) contentView
				.findViewById(R.id.mode_container);
		serverLayout = (RelativeLayout) contentView
				.findViewById(R.id.server_layout);
		couponLayout = (LinearLayout) contentView
				.findViewById(R.id.coupon_container);

		expandIcon = (ImageView) contentView.findViewById(R.id.expand_icon);
		businessStatusView = (TextView) contentView.findViewById(R.id.status);

		// The find helpers must run before the text is set below, because they assign
		// storeNameView and the views the mode switch hides.
		findInfoViews();
		findOrderViews();
		findCouponViews();
		findCommentViews();
		findServerViews();

		// 设置信息
		storeNameView.setText(storeDataBean.getStoreName());

		if (storeType == 1) { // 预约进店,
			setTitle(R.string.title_store_order);
			serverId = getIntent().getIntExtra("serverdId", 0);
			setupServiceMode();
		} else { // 到店
			setTitle(R.string.title_store_buy);
			// Purchase mode keeps the coupon section hidden until showServers has a server to
			// price.
			couponLayout.setVisibility(View.GONE);
			StatUtil.onEvent(this.context, "buy.washCar");
			
		}

	}

	/** 绑定事件 */
	private void bindListeners() {

		mobileView.setOnClickListener(this);
		addressView.setOnClickListener(this);

		// ============ 服务 section
		serverLayout.setOnClickListener(this);
		couponRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);

	
		// The chain of loads starts only after every listener is in place.
		loadStoreDetail();

	}

	/** 预约进店:不需要选择服务、不需要选择优惠券 */
	private void setupServiceMode() {
		modeLayout.setVisibility(View.GONE);
		serverLayout.setVisibility(View.GONE);
		couponLayout.setVisibility(View.GONE);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(this);
	}

	// -----------------find views-----------------------------
	private void findInfoViews() {
		phoneRow = (LinearLayout) contentView
				.findViewById(R.id.tel_container);
		storeImage = (ImageView) contentView.findViewById(R.id.image);
		storeNameView = (TextView) contentView.findViewById(R.id.title);
		officeTimeView = (TextView) contentView.findViewById(R.id.officetime);
		telView = (TextView) contentView.findViewById(R.id.tel);
		addressView = (TextView) contentView.findViewById(R.id.share_store);
		mobileView = (TextView) contentView.findViewById(R.id.mobile);
	}

	private void findServerViews() {
		serverListLayout = (LinearLayout) contentView
				.findViewById(R.id.expand_server_list);
	}

	private void findCommentViews() {
		commentContainer = (LinearLayout) contentView.findViewById(R.id.comment_container);
		commentMoreLayout = (LinearLayout) contentView.findViewById(R.id.comment_more);
		commentTitleView = (TextView) contentView.findViewById(R.id.comment_title);
		scoreView = (TextView) contentView.findViewById(R.id.score);
		ratingBar = (RatingBar) contentView.findViewById(R.id.rating_bar);
		// Indicator mode makes the rating bar display-only.
		ratingBar.setIsIndicator(true);
	}

	private void findCouponViews() {
		couponRow = (RelativeLayout) contentView.findViewById(R.id.coupon_row);
		couponText = (TextView) contentView.findViewById(R.id.coupon_text);
		couponDetail = (ImageView) contentView.findViewById(R.id.coupon_detail);
		bottomLayout = (LinearLayout) contentView
				.findViewById(R.id.bottomlayout);
	}

	private void findOrderViews() {
		priceText = (TextView) contentView.findViewById(R.id.order_total_price);
		orderButton = (Button) contentView.findViewById(R.id.orderButton2);
		orderButton.setOnClickListener(this);
	}
	
	// ------------------- fill in data -------------------
	/** 显示评价信息，只显示1条 */
	private void showComments(StoreCommentResponse response) {
		commentMoreLayout.setOnClickListener(this);
		// The count comes from the answer's num field, not from the length of the returned list.
		commentTitleView.setText("用户评价(" + response.getInfo().getNum() + ")");
		commentContainer.removeAllViews();
		// The loop below runs once, so only the first comment is shown. The more link appears when
		// the answer holds more than one comment.
		if (response.getInfo().getList().size() >= 1) { // 如果服务器返回了2条以上评价，就显示更多
			if (response.getInfo().getList().size() > 1) {
				commentMoreLayout.setVisibility(View.VISIBLE);
			} else {
				commentMoreLayout.setVisibility(View.GONE);
			}

			for (int i = 0; i < 1; i++) {
				StoreCommentBean bean = response.getInfo().getList().get(i);
				View view = View.inflate(context, R.layout.comment_item, null);
				TextView commentView = (TextView) view
						.findViewById(R.id.comment_content);
				TextView usernameView = (TextView) view
						.findViewById(R.id.username);
				TextView timeView = (TextView) view
						.findViewById(R.id.comment_time);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.avatar);
				TextView replyView = (TextView) view.findViewById(R.id.reply);

				if (!TextUtils.isEmpty(bean.getFace())) {
					ImageLoader.display(context, bean.getFace(), imageView);
				}
				if (!TextUtils.isEmpty(bean.getImgs())) {
					// Image URLs arrive as one comma-separated string.
					String[] imgs = bean.getImgs().split(",");
					showCommentImages(imgs, view, i);
				}

				commentView.setText(bean.getComment());
				usernameView.setText(bean.getUsername());
				timeView.setText(bean.getCommentTime());
				if (!StringUtils.isEmpty(bean.getReply())) {
					replyView.setVisibility(View.VISIBLE);
					replyView.setText("[商城回复]：" + bean.getReply());
				} else {
					replyView.setVisibility(View.GONE);
				}
				commentContainer.addView(view);
			}
		}

	}

	/** 显示评价中的图片 */
	private void showCommentImages(String[] imgs, View itemView, int commentIndex) {
		LinearLayout layout = (LinearLayout) itemView
				.findViewById(R.id.comment_images_container);
		layout.removeAllViews();
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < imgs.length; i++) {
			layout.setVisibility(View.VISIBLE);
			View view = View.inflate(context, R.layout.comment_image_item, null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.comment_image);
			ImageLoader.displayWithSize(context, imgs[i], imageView, 100, 100);
			layout.addView(view);
			list.add(imgs[i]);
			imageView.setTag(i);
			// Every listener is handed the same list object, which grows as the loop runs. The tag
			// set above records the image's index in that list.
			imageView.setOnClickListener(new CommentImageClickListener(this, list));
		}
	}

	/** 显示服务列表 */
	private void showServers(ServerStoreResponse response) {
		LinearLayout serverListContainer = (LinearLayout) contentView.findViewById(R.id.expand_server_list);
		serverListContainer.removeAllViews();
		serverList = response.getInfo();
		
		List<ImageView> imgList = new ArrayList<ImageView>();
		for (int i = 0; i < response.getInfo().size(); i++) {
			ServerStoreBean server = serverList.get(i);
			View view = View.inflate(context, R.layout.store_server_item, null);
			TextView nameText = (TextView) view
					.findViewById(R.id.sever_name_tv);
			TextView price1 = (TextView) view.findViewById(R.id.discountPrice);
			TextView price2 = (TextView) view.findViewById(R.id.marketPrice);
			ImageView selectedIcon = (ImageView) view
					.findViewById(R.id.selected);
			LinearLayout clickLayout = (LinearLayout) view
					.findViewById(R.id.item_click_area);
			imgList.add(selectedIcon);
			selectedIcon.setTag(i);

			// imgList holds only the icons built so far, so clearing them resets every icon marked
			// earlier in this loop.
			if (server.getServerId() == serverId) {
				for (int j = 0; j < serverList.size(); j++) {
					if (serverList.get(j).isSelected()) {
						serverList.get(j).setSelected(false);
					}
				}

				for (ImageView image : imgList) {
					if (image.isSelected()) {
						image.setSelected(false);
						image.setBackgroundResource(R.drawable.order_serve_icon);
					}
				}
				server.setSelected(true);
				selectedServerId = server.getServerId();
				selectedIcon.setSelected(true);
				selectedIndex = (Integer) selectedIcon.getTag();
			} else {
				if (i == 0) {
					server.setSelected(true);
					selectedServerId = server.getServerId();
					selectedIcon.setSelected(true);
				}
			}
			selectedIcon
					.setBackgroundResource(server.isSelected() ? R.drawable.order_serve_selected_icon
							: R.drawable.order_serve_icon);

			nameText.setText(server.getName());
			price1.setText((server.getPreferential() == null ? "" : server
					.getPreferential()) + StringUtils.formatPrice(server.getOffPrice()));
			// The market price is drawn struck through beside the discounted price.
			price2.getPaint().setFlags(price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			price2.setText(StringUtils.formatPrice(server.getOrigPrice()));
			// A single server gets no click listener, so it cannot be toggled off.
			if (response.getInfo().size() > 1) {
				clickLayout.setOnClickListener(new ServerItemClickListener(
						this, imgList, selectedIcon, server));
			}

			serverListContainer.addView(view);
			// Runs on each pass, so totalPrice follows whatever is selected at that point. By the
			// time loadCoupons runs, it holds the final selection's price.
			refreshPrice();
		}

		if (serverList != null && serverList.size() > 0) {
			// Coupons are queried for the selected server and its isUsecoupon flag, once its
			// price has been computed.
			useCoupon = serverList.get(selectedIndex).getIsUsecoupon();
			loadCoupons(serverList.get(selectedIndex).getServerId());

			couponLayout.setVisibility(View.VISIBLE);
		}
	}

	protected int selectedIndex = 0;

	/**
	 * Starts from the selected server's offPrice. A coupon with negative money is added as a
	 * discount and floored at 0. A coupon with non-negative money replaces the total. At a price
	 * of 30: money -10 gives 20, money -40 gives 0, and money 25 gives 25.
	 */
	private void refreshPrice() {
		totalPrice = 0;
		if (serverList != null && serverList.size() > 0) {
			totalPrice = serverList.get(selectedIndex).getOffPrice();
		}

		if (couponId > 0) {
			// Requires storeBean to hold a coupon whenever couponId is positive. showCoupons and
			// onActivityResult both set it before calling this method.
			if (storeBean.getCouponBean().getMoney() < 0) {
				totalPrice = (totalPrice + storeBean.getCouponBean().getMoney()) > 0 ? totalPrice
						+ storeBean.getCouponBean().getMoney() : 0;
			} else {
				totalPrice = storeBean.getCouponBean().getMoney();
			}
			priceText.setText(StringUtils.formatPrice(totalPrice));
		} else if (couponId == -1) {
			couponText.setText("不使用优惠卷");
			priceText.setText(StringUtils.formatPrice(totalPrice));
		} else {
			priceText.setText(StringUtils.formatPrice(totalPrice));
		}
	}

	private void showStoreDetail(StoreDetailResponse response) {
		// 基本信息
		storeBean = response.getInfo().get(0);
		ratingBar.setRating(storeBean.getAverage());
		scoreView.setText(String.format("%.1f分", storeBean.getAverage()));
		storeNameView.setText(storeBean.getStoreName());
		officeTimeView.setText(storeBean.getOfficeTime());
		// Falls back to the landline number when the store has no mobile number.
		mobileView
				.setText(!TextUtils.isEmpty(storeBean.getStoreMobile()) ? storeBean
						.getStoreMobile() : storeBean.getStoreTel());
		addressView.setText(storeBean.getStoreAdd());
		if (storeBean.getBusStatus() == 1) { // 营业
			businessStatusView.setText(R.string.open);
		} else { // 休息
			businessStatusView.setText(R.string.close);
		}
		ImageLoader.displayWithPlaceholder(context, storeBean.getImgUrl(),
				storeImage, R.drawable.store_big_default, R.drawable.store_big_default);

		// 显示服务信息
		List<AllStroeServer> infoList = storeBean.getAllStroeServer();
		// Each extra service attribute adds a name and value row. When the list is null, no rows
		// are added.
		if (infoList != null) {
			for (AllStroeServer info : infoList) {
				View view = View
						.inflate(context, R.layout.store_service_item, null);
				TextView serviceKeyView = (TextView) view
						.findViewById(R.id.serverkey);
				TextView serviceValueView = (TextView) view
						.findViewById(R.id.servervalue);
				serviceKeyView.setText(info.getName() + "：");
				serviceValueView.setText(info.getValue());
				serviceListLayout.addView(view);
			}
		}

		// Services, and therefore coupons, are loaded only in purchase mode. Comments are loaded
		// in both modes.
		if (storeType == 0) {
			loadServerDetail();
		}
		loadComments();
	}

	// ----------------API 调用------------------
	private void loadStoreDetail() {
		D params = new D();
		params.a("storeId", "" + storeDataBean.getStoreId());
		AddressCacheHelper.load(this.context);
		HttpClient.getInstance(this.context).request(ApiUrls.STORE_DETAIL, params,
				new StoreDetailCallback(this, params));
	}

	private void loadServerDetail() {
		D params = new D();
		params.a("storeId", "" + storeDataBean.getStoreId());
		params.a("serverId", serverId);
		HttpClient.getInstance(this.context).request(ApiUrls.STORE_SERVERS, params,
				new ServerDetailCallback(this, params));
	}

	private void loadComments() {
		D params = new D();
		params.a("storeId", "" + storeDataBean.getStoreId());
		// Always asks for the first page, even though showComments displays a single comment.
		params.a("pageNo", "1");
		params.a("pageSize", "" + AppGlobal.PAGE_SIZE);
		HttpClient.getInstance(this.context).request(ApiUrls.STORE_COMMENTS, params,
				new CommentListCallback(this, params));
	}

	private void loadCoupons(int serverId1) {
		// When the user is logged out or no server id is available, only the text is set. No
		// request is sent, and couponId and couponList keep their current values.
		if (!QicheChaorenApplication.getInstance().isLoggedIn()) { // 没登录
			couponText.setText("没有可用的优惠券");
		} else {
			if (serverId1 == 0) { // 没有服务就不能用优惠券
				couponText.setText("没有可用的优惠券");
			} else {
					D params = new D();
					params.a("status", "1");
					params.a("serverId", serverId1 + "");
					params.a("type", "3");
					params.a("storeId", storeDataBean.getStoreId() + "");
					params.a("isUseCoupon", useCoupon);
					// This runs from showServers after its loop calls refreshPrice, so the total
					// sent is the selected server's price.
					params.a("totalMoney", totalPrice + "");

					HttpClient.getInstance(context)
							.request(ApiUrls.COUPON_LIST, params, new CouponListCallback(this, params));
			}
		}
	}

	private void showCoupons(CouponResponse response) {
		// An empty or missing coupon list resets couponId to 0, which also stops the coupon row
		// from opening a list.
		if (response == null || response.getInfo() == null
				|| response.getInfo().getCoupons() == null
				|| response.getInfo().getCoupons().size() <= 0) {
			couponText.setText("没有可用的优惠券");
			couponId = 0;
			refreshPrice();
		}else{
			couponList = response.getInfo().getCoupons();
			// The first coupon is preselected and stored in storeBean so that refreshPrice can
			// apply it right away.
			couponId = couponList.get(0).getId();
			couponText.setText(couponList.get(0).getName());
			storeBean.setCouponBean(couponList.get(0));
			couponList.get(0).setSelected(true);
			refreshPrice();
		}
	}

	private void openMap( double curlat, double curlon) {
		Intent intent = new Intent(StoreDetailActivity.this, BMapActivity.class);
		intent.putExtra("storename", storeBean.getStoreName());
		intent.putExtra("storeaddr", storeBean.getStoreAdd());
		intent.putExtra("lat", storeBean.getStoreLat());
		intent.putExtra("lon", storeBean.getStoreLng());
		intent.putExtra("curlat", curlat);
		intent.putExtra("curlon", curlon);
		startActivity(intent);
	}

	/** 结算前的服务选择检测 */
	private void checkAndSubmit() {
		// checkLogin is given request code 1500. If the user is not logged in yet, the 1501 branch
		// of onActivityResult resumes from here.
		boolean isLogin = QicheChaorenApplication.getInstance()
				.checkLogin(this, 1500);
		if (isLogin) {
			validateSelection();
		}
	}

	/** 检测是否选择门店服务 */
	private void validateSelection() {
		if (serverList != null && serverList.size() > 0) {
			// This local variable counts the selected servers and shadows the selectedIndex field,
			// which submitOrder still uses to pick the server.
			int selectedIndex = 0;
			for (ServerStoreBean server : serverList) {
				if (server.isSelected()) {
					selectedIndex++;
				}
			}
			if (selectedIndex > 0) {
				// The order button is disabled before sending so that a second tap cannot submit
				// the order twice.
				orderButton.setEnabled(false);
				orderButton.setClickable(false);
	
				submitOrder();
			} else {
				ToastUtil.show(context, "您还没有选择门店服务");
			}
		} else {
			ToastUtil.show(context, "您还没有选择门店服务");
		}
	}

	/**
	 * Builds one server entry from the field selectedIndex and sends couponId as it stands: 0, -1
	 * or a real id. The pay and send types are fixed, and the receipt id comes from the
	 * SAVE_INVOICE_TYPE preference with 0 as the default. The whole request is sent as JSON under
	 * the "body" key.
	 */
	private void submitOrder() {
		ArrayList<OrderSureServerSubmitBean> serverOrderReqList = new ArrayList<OrderSureServerSubmitBean>();
		OrderSureServerSubmitBean server = new OrderSureServerSubmitBean();
		server.setServerId(serverList.get(selectedIndex).getServerId());
		server.setTime("");
		serverOrderReqList.add(server);
		OrderSubmitNewRequest request = new OrderSubmitNewRequest();
		request.setPayType(1);
		request.setCouponId(couponId);
		request.setServerOrderReqList(serverOrderReqList);
		request.setPointNum(0);
		request.setSendType(3);
		request.setBuyerName("");
		request.setBuyerPhone("");
		request.setStoreId(storeDataBean.getStoreId());
		request.setTime("2015-12-31 00:00:00");
		request.setEmsCost(0.00);
		request.setEmsType(0);
		request.setReceiptId(AppPrefs.getInt(context,"SAVE_INVOICE_TYPE",0));
		request.setAddressId(0);  	
		D params = new D();
		String data = new Gson().toJson(request);
		params.a("body", data);
		
		HttpClient.getInstance(context).request(ApiUrls.ORDER_SUBMIT, params,
				new OrderSubmitCallback(this, params));
	}

	

}
