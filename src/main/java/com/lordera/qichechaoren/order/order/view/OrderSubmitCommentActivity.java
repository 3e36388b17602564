/*
 * Lets the user rate and review each item of one order, then submit the reviews. onCreate reads
 * the intent extras and loads the order by number (a detail query for service orders);
 * showOrderInfo then builds one OrderCommentBean per item and one review row per item in the same
 * order, so row i and bean i refer to the same item. Each row's rating bar, text field and three
 * image slots write into its bean, and image slots open a picker whose result returns through
 * onActivityResult. submitComment sends all beans as JSON, and the page closes after a successful
 * submit or a back press, posting an event code.
 */
package com.lordera.qichechaoren.order.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.OrderCommentBean;
import com.lordera.qichechaoren.framework.entity.RedPacket;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderGroup;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PhotoPicker;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.ImageSourceDialog;
import com.lordera.qichechaoren.order.api2.OrderApi;
import com.lordera.qichechaoren.order.api2.OrderApiImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class OrderSubmitCommentActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Posted through EventBusHelper after a successful submit that has no redirect URL.
	 */
	private static final Integer CODE_SUCCESS = 0;
	/**
	 * Posted on back press, whether or not a redirect page is opened first.
	 */
	private static final Integer CODE_CANCEL = -2;

	TextView submitButton;
	LinearLayout commentListLayout;
	LinearLayout emptyLayout;

	View msgTipLayout;
	TextView msgTipText;

	/**
	 * Read from the intent with default 0 and sent as the orderId request parameter, while the
	 * order itself is looked up by orderNo.
	 */
	private long orderId;
	/**
	 * Null until the first order load succeeds; rebuilt in showOrderInfo and indexed by row
	 * position.
	 */
	private List<OrderCommentBean> commentBeans;// 订单关联订单项评论对象
	/**
	 * Row of the last tapped image slot, handed to PhotoPicker when a result arrives.
	 */
	private int itemPosition;
	/**
	 * Slot 1 to 3 of that row, which decides which comma-separated entry of the bean's image
	 * string is replaced.
	 */
	private int imageSlot;// 哪张图片
	/**
	 * Null when slot 3 is tapped, since it has no next slot.
	 */
	private ImageView currentImageView; //拍照后显示的下一个ImageView
	private OrderRo orderRo;
	/**
	 * Together with order type 3 it turns on the pay-success banner, and after a successful submit
	 * without a redirect URL it opens the order detail page.
	 */
	private boolean firstOrder = false;
	/**
	 * Selects queryOrderDetail rather than queryOrder when loading.
	 */
	private boolean serviceOrder = false;
	/**
	 * Tagged with the same name that onDestroy cancels, as is the OrderApiImpl created in
	 * onCreate.
	 */
	private HttpRequestProxy httpProxy = new HttpRequestProxy("OrderSubmitCommentActivity");
	private OrderApi orderPresenter;
	private String orderNo;
	/**
	 * When set, a successful submit opens this web page and finishes without posting CODE_SUCCESS
	 * or opening order detail; back press also opens it.
	 */
	private String redirectUrl;

	/**
	 * Only checked for null before the picked image is loaded; the view actually loaded into is
	 * AppConstants.commentImageView.
	 */
	private ImageView selectedImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page layout is inflated into the base activity's container.
		getLayoutInflater().inflate(R.layout.activity_order_submit_comment, container);

		submitButton = (TextView) findViewById(R.id.btn_submit_comment);
		commentListLayout = (LinearLayout) findViewById(R.id.ll_comment_list);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_nodate);

		msgTipLayout = findViewById(R.id.layout_msgTip);
		msgTipText = (TextView) findViewById(R.id.tv_msgTip);
		orderPresenter = new OrderApiImpl("OrderSubmitCommentActivity");

		// Extras must be read first, because initData starts loadOrder, which needs orderNo and
		// serviceOrder.
		getIntentData();
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("OrderSubmitCommentActivity");
		AppConstants.commentImageView = null;
		super.onDestroy();
	}

	private void initView() {
		setTitle(R.string.title_order_submit_comment);
	}

	/**
	 * Inflates one review row per item in list order; the caller has already filled commentBeans
	 * with a bean at each index.
	 */
	private void addCommentItems(List<OrderItem> orderItems) {

		LogController.getInstance().release();

		// An empty item list only shows the empty layout, and no rows are added.
		if (orderItems.size() < 1) {
			emptyLayout.setVisibility(View.VISIBLE);
		}
		//每一个item
		for (int i = 0; i < orderItems.size(); i++) {
			// position and row are both the loop index, copied into finals for the listeners, and
			// they index commentBeans.
			final int position = i;
			final OrderItem orderItem = orderItems.get(i);
			View itemView = View.inflate(mContext, R.layout.item_submit_order_comment, null);
			LinearLayout llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
			ImageView storePic = (ImageView) itemView.findViewById(R.id.iv_store_pic);
			TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
			TextView tvTwlNum = (TextView) itemView.findViewById(R.id.tv_twl_num);
			TextView tvTwlPrice = (TextView) itemView.findViewById(R.id.tv_twl_price);
			TextView tvDescTip = (TextView) itemView.findViewById(R.id.tv_evaluationTip);
			// Order type 3 shows the service evaluation hint; other types show the description
			// hint.
			if(orderRo.getOrderType() == 3){
				tvDescTip.setText(R.string.service_evaluation);
			} else {
				tvDescTip.setText(R.string.describetion_detail);
			}
			final RatingBar ratingBar = (RatingBar) itemView.findViewById(R.id.rb_comment_rating);
			// The bar starts at 5 and the bean's score is set to 5 below, so an untouched row
			// submits 5.
			ratingBar.setRating(5.0f);
			final ImageView imageView1 = (ImageView) itemView.findViewById(R.id.iv_comment1);
			final ImageView imageView2 = (ImageView) itemView.findViewById(R.id.iv_comment2);
			final ImageView imageView3 = (ImageView) itemView.findViewById(R.id.iv_comment3);
			final EditText etComment = (EditText) itemView.findViewById(R.id.et_comment_content);

			imageView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping slot 1 marks slot 2 as the view to reveal after a photo is taken,
					// slot 2 marks slot 3, and slot 3 marks none.
					setCurrentImage(position, imageView1, 1, imageView2);
				}
			});
			imageView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentImage(position, imageView2, 2, imageView3);
				}
			});
			imageView3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentImage(position, imageView3, 3, null);
				}
			});

			// A zero buy count leaves the count text at its layout default.
			if (orderItem.getBuyNum() != 0) {
				tvTwlNum.setText(getString(R.string.purchase, orderItem.getBuyNum()));
			}
			commentBeans.get(i).setScore(5);
			final int row = i;
			ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					// Ratings under 1 are clamped: the bar is reset to 1 and the stored score is
					// 1.
					if (rating < 1) {
						ratingBar.setRating(1);
						commentBeans.get(row).setScore(1);
					} else {
						commentBeans.get(row).setScore(rating);
					}

					// The text field gets one of three preset labels by band: 2 or less, under 4,
					// and 4 or more, so rating 3.5 gets the middle label; setText fires the
					// watcher below, so the label also becomes the bean's comment.
					String content = "";
					if (rating <= 2) {
						content = "差评";
					} else if (rating < 4) {
						content = "中评";
					} else {
						content = "好评";
					}
					etComment.setText(content);
				}
			});
			etComment.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Text is trimmed before it is stored, and only non-empty text is written to
					// the bean.
					String comment = etComment.getText().toString().trim();
					if (!PriceFormatter.isEmpty(comment)) {
						commentBeans.get(row).setComment(comment);
					}
				}
			});
			llItem.setTag(i);

			ImageLoadUtil.loadImage(mContext, orderItem.getImageUrl(), storePic);
			tvName.setText(orderItem.getEntityName());
			tvTwlPrice.setText(PriceFormatter.formatPrice(orderItem.getSalePrice()));

			commentListLayout.addView(llItem);
		}

	}

	/**
	 * Fetches the order by orderNo; when the response has no handled API error and carries an
	 * order, orderRo is replaced and the page rebuilt through showOrderInfo, while a null response
	 * or null info leaves the page unchanged.
	 */
	private void loadOrder() {
		if (serviceOrder) {
			orderPresenter.queryOrderDetail(orderNo, new TwlCallback<OrderRo>() {
				@Override
				public void onSuccess(TwlResponse<OrderRo> response) {
					if (response != null) {
						// A true result from handleApiError ends handling here, and no order is
						// shown.
						if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
							return;
						}
						orderRo = response.getInfo();
						if (orderRo != null) {
							showOrderInfo();
						}
					}
				}

				@Override
				public void onFailed(String errorMsg) {

				}
			});
		} else {
			orderPresenter.queryOrder(orderNo, new TwlCallback<OrderRo>() {
				@Override
				public void onSuccess(TwlResponse<OrderRo> response) {
					if (response != null) {
						if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
							return;
						}
						orderRo = response.getInfo();
						if (orderRo != null) {
							showOrderInfo();
						}
					}
				}

				@Override
				public void onFailed(String errorMsg) {

				}
			});
		}
	}


	/**
	 * 保存评论信息
	 */
	private void submitComment() {
		// orderId is put in before the null check, but nothing is sent while commentBeans is still
		// null, that is before any order has loaded.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);

		if (commentBeans == null) {
			return;
		}
		try {
			Gson gson = new Gson();
			// The whole bean list goes as one JSON string under orderCommentList, in row order.
			params.put("orderCommentList", gson.toJson(commentBeans));
			// The TypeToken types the response payload as TwlResponse<Integer>.
			httpProxy.request(2, ApiUrls.SUBMIT_ORDER_COMMENT, params, new TypeToken<TwlResponse<Integer>>() {
			}.getType(), new TwlCallback<Integer>() {
				@Override
				public void onSuccess(TwlResponse<Integer> response) {
					if (response != null) {
						if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
							return;
						}

						ToastUtils.show(mContext, "评价成功");
						// With a redirect URL the page opens it and finishes at once, skipping the
						// order-detail jump and the success event.
						if (!TextUtils.isEmpty(redirectUrl)) {
							RouteHelper.openWebPage(mContext, redirectUrl);
							finish();
							return;
						}
						// First orders open the order detail page by number before this page
						// closes.
						if (firstOrder) {
							RouteHelper.openOrderDetailByNo(mContext, orderNo, true);
						}

						EventBusHelper.getInstance().postEvent(CODE_SUCCESS);
						finish();
					}
				}

				@Override
				public void onFailed(String errorMsg) {
					LogUtils.warn("OrderSubmitCommentActivity", "httpGetGoodCommentInfo failed:" + errorMsg);
				}
			});
		} catch (Exception e) {
			// Failures while building or sending the request are only logged.
			LogUtils.errorMessage("OrderSubmitCommentActivity", "httpSubmitComment error:" + e);
		}
	}

	private void initData() {
		LogController.getInstance().enableLogging(this);

		setListener();
		loadOrder();
	}

	private void getIntentData() {
		// Missing extras fall back to 0, false, false, null and null.
		orderId = getIntent().getLongExtra("orderId", 0);
		firstOrder = getIntent().getBooleanExtra("firstOrder", false);
		serviceOrder = getIntent().getBooleanExtra("serviceOrder", false);
		orderNo = getIntent().getStringExtra("orderNo");
		redirectUrl = getIntent().getStringExtra("url");
	}

	/**
	 * Rebuilds commentBeans from the current orderRo by walking groups and their entity lists in
	 * order and skipping null lists, then collects the items the same way, so both lists share
	 * length and order when addCommentItems pairs them by index.
	 */
	protected void showOrderInfo() {
		if (commentBeans == null) {
			commentBeans = new ArrayList<OrderCommentBean>();
		} else {
			// Cleared rather than replaced when present, so a reload starts again from fresh
			// beans.
			commentBeans.clear();
		}
		// 订单关联订单项评论对象
		if (orderRo.getOrderGroupList() != null) {
			for (OrderGroup group : orderRo.getOrderGroupList()) {
				if (group.getEntityList() != null) {
					for (OrderItem item : group.getEntityList()) {
						OrderCommentBean bean = new OrderCommentBean();
						bean.setOrderAssociateId(item.getGroupEntityId());
						bean.setOrderType(item.getOrderTypeAdapt());
						commentBeans.add(bean);
					}
				}
			}
		}

		// The pay-success banner appears only for order type 3 opened as a first order.
		if (shouldShowPaySuccess()) {
			msgTipLayout.setVisibility(View.VISIBLE);

			if (hasRedPacket()) {
				SpannableString highlightSS = new SpannableString(getString(R.string.pay_success_with_red_packet));
				// Only the last three characters of the red-packet message are coloured main_red.
				highlightSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_red)), highlightSS.length() - 3, highlightSS.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				msgTipText.setText(highlightSS);
			} else {
				msgTipText.setText(R.string.pay_success_without_red_packet);
			}
		} else {
			msgTipLayout.setVisibility(View.GONE);
		}
		List<OrderItem> orderItems = new ArrayList<OrderItem>();
		if (orderRo.getOrderGroupList() != null) {
			for (OrderGroup group : orderRo.getOrderGroupList()) {
				if (group.getEntityList() != null) {
					orderItems.addAll(group.getEntityList());
				}
			}
		}

		addCommentItems(orderItems);
	}

	/**
	 * True when the order has a red packet whose total number is above zero; a null packet gives
	 * false.
	 */
	boolean hasRedPacket() {
		RedPacket redBag = orderRo.getRedBag();
		return redBag != null && redBag.getTotalNum() > 0;
	}

	boolean shouldShowPaySuccess() {
		return 3 == orderRo.getOrderType() && firstOrder;
	}

	private void setListener() {
		this.submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_submit_comment) {
			submitComment();
		}

	}

	/**
	 * The fields are read back in onActivityResult. AppConstants.commentImageView holds the tapped
	 * view across the picker and is cleared on back press and at destroy.
	 */
	private void setCurrentImage(int position, ImageView imageView, int slot, ImageView nextOne) {
		selectedImageView = imageView;
		itemPosition = position;
		imageSlot = slot;
		currentImageView = nextOne;
		AppConstants.commentImageView = imageView;
		new ImageSourceDialog(this).show(imageView);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// A new file path for each result, named from the current time, under the app files
		// directory.
		final String imagePath = getFilesDir() + "/" + System.currentTimeMillis() + "_commentImg.jpg";
		// itemPosition is handed to PhotoPicker, and the tag returned in onResult is used as the
		// row index into commentBeans.
		PhotoPicker.handleResult(this, itemPosition, requestCode, resultCode, data, imagePath, new PhotoPicker.PhotoCallback() {

			@Override
			public void onResult(String compressPath, long tag) {
				try {
					// A null commentBeans or an index out of range throws here and is caught
					// below, and the result is then dropped.
					OrderCommentBean commentBean = commentBeans.get((int) tag);
					if (selectedImageView != null) {
						// The preview is loaded from imagePath into the static view set by
						// setCurrentImage, not from compressPath.
						ImageLoadUtil.loadImage(mContext, "file://" + imagePath, AppConstants.commentImageView);
					}

					// For request code 3 with returned data, the row's next image slot is made
					// visible.
					if (requestCode == 3 && data != null && currentImageView != null) {
						currentImageView.setVisibility(View.VISIBLE);
					}
					// imgs holds up to three comma-separated paths by slot; with none stored yet,
					// the new path is stored as is, whatever the slot.
					if (commentBean.getImgs() == null) {
						commentBean.setImgs(compressPath);
					} else {
						// Slot 1 replaces the text before the first comma, so "a,b" becomes
						// "new,b"; with no comma the whole string is replaced.
						if (imageSlot == 1) {
							if (PriceFormatter.countOccurrences(commentBean.getImgs(), ",") > 0) {
								int index = commentBean.getImgs().indexOf(",");
								commentBean.setImgs(compressPath + commentBean.getImgs().substring(index));
							} else {
								commentBean.setImgs(compressPath);
							}
						} else if (imageSlot == 2) {
							// Slot 2 replaces or appends the second entry: "a,b" becomes "a,new",
							// "a,b,c" becomes "a,new,c", and "a" becomes "a,new".
							if (PriceFormatter.countOccurrences(commentBean.getImgs(), ",") == 1) {
								commentBean.setImgs(commentBean.getImgs().split(",")[0] + "," + compressPath);
							} else if (PriceFormatter.countOccurrences(commentBean.getImgs(), ",") > 1) {
								String[] imgs = commentBean.getImgs().split(",");
								commentBean.setImgs(imgs[0] + "," + compressPath + "," + imgs[2]);
							} else {
								commentBean.setImgs(commentBean.getImgs() + "," + compressPath);
							}
						} else if (imageSlot == 3) {
							// Slot 3 replaces the third entry when two commas exist, so "a,b,c"
							// becomes "a,b,new"; otherwise it appends, so "a,b" becomes "a,b,new".
							if (PriceFormatter.countOccurrences(commentBean.getImgs(), ",") > 1) {
								String[] imgs = commentBean.getImgs().split(",");
								commentBean.setImgs(imgs[0] + "," + imgs[1] + "," + compressPath);
							} else {
								commentBean.setImgs(commentBean.getImgs() + "," + compressPath);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// The base handler still runs after PhotoPicker has handled the result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The redirect page, if any, is opened before the cancel event is posted and the page
		// closes.
		if (!TextUtils.isEmpty(redirectUrl)) {
			RouteHelper.openWebPage(mContext, redirectUrl);
		}
		EventBusHelper.getInstance().postEvent(CODE_CANCEL);
		AppConstants.commentImageView = null;
		super.onBackPressed();
	}

}
