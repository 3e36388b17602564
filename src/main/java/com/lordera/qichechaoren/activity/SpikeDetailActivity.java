/*
 * Shows one flash-sale item. The goods id from the starting intent drives a detail request on
 * every start and on each pull-to-refresh. The answer fills in the name, prices, stock and images,
 * and a status line chosen by comparing the server time with the sale's begin and end. A
 * CountDownHandler is made on the first answer that is not OVER, receiving the status text, buy
 * button, goods, stock text and clamped server time, and it is stopped by showSaleEnded and on
 * destroy. The buy count lives in buyCount and is mirrored to the goods and the count field. Every
 * request built here carries the tag SpikeDetailActivity, so onDestroy can cancel them together.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.GoodImgsBean;
import com.lordera.qichechaoren.bean.GoodTagBean;
import com.lordera.qichechaoren.bean.Goods;
import com.lordera.qichechaoren.config.ApiConstants;
import com.lordera.qichechaoren.config.AppConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.GoodCommentResponse;
import com.lordera.qichechaoren.response.GoodSpikeDetailResponse;
import com.lordera.qichechaoren.store.card.StoreCardItem;
import com.lordera.qichechaoren.store.card.StoreCardRenderer;
import com.lordera.qichechaoren.util.PriceFormatter;
import com.lordera.qichechaoren.util.SessionUtil;
import com.lordera.qichechaoren.util.StatisticsUtil;
import com.lordera.qichechaoren.util.ToastUtil;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.GoodImgViewPage;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 秒杀商品详情页
 */
public class SpikeDetailActivity extends BaseActivity implements View.OnClickListener,
		OnHeaderRefreshListener {

	/**
	 * 默认购买数量
	 */

	private int buyCount = 1;

	LinearLayout priceLayout;

	private int goodsId;

	private TextView marketPriceText;

	AbPullToRefreshView refreshView;

	private TextView nameText;

	private TextView priceText;

	TextView statusText;

	private TextView stockText;

	private TextView soldCountText;

	private Button buyButton;

	GoodImgViewPage imagePager;

	private GridLayout tagLayout;

	private RelativeLayout detailLayout;

	private View plusButton;

	private View minusButton;

	EditText numberInput;

	private boolean isActive = true;// 页面活动标志

	private LinearLayout saleStatusLayout;

	private RelativeLayout ruleLayout;

	private RelativeLayout buyRecordsLayout;

	private TextView closeButton;

	private LinearLayout commentLayout;
	private TextView ratingText;
	private TextView commentCountText;
	private RatingBar ratingBar;

	private View rootView;
	String firstImageUrl;

	/**
	 * Null until the first detail answer arrives; the click handlers and changeBuyCount check it
	 * before use.
	 */
	Goods goods;

	/**
	 * Starts true and is cleared on the first buy tap; while it is false, further buy taps send
	 * nothing.
	 */
	boolean isSubmitting = true;

	/**
	 * Made on the first detail answer that is not OVER and reused by later refreshes; null before
	 * that, which showSaleEnded and onDestroy check for.
	 */
	private CountDownHandler countDownHandler;

	/**
	 * Holds only the goods id set in readIntent; Gson serializes it into the extras of the detail
	 * pages.
	 */
	private Goods spikeGoods;

	/**
	 * Server time from the latest detail answer, raised to at least AppConstants.MIN_NOW_TIME, and
	 * compared in the same unit as the goods' begin and end dates.
	 */
	private long now;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = getLayoutInflater().inflate(R.layout.activity_spike_detail, contentContainer);
		// goodsId must be read here, because onStart, which follows onCreate, sends the detail
		// request with it.
		readIntent();
		initViews(rootView);
		// Must come after initViews, since it attaches listeners to the views that initViews looks
		// up.
		bindListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();
		SessionUtil.putBoolean(context, "response_200", true);
		// Runs on every start, so coming back from the pages opened in onClick reloads the detail.
		requestDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every pending request tagged by this page: detail, buy check, status and
		// comments.
		QicheChaorenApplication.requestManager.cancelAll("SpikeDetailActivity");
		isActive = false;
		// Drops every pending message of the countdown handler.
		if (null != countDownHandler)
			countDownHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		// An empty count field is reset to 1 before any button is handled, so buyCount and the
		// field agree.
		if (numberInput.getText().toString().length() < 1) {
			numberInput.setText("1");
			buyCount = 1;
		}

		Intent intent = null;
		switch (v.getId()) {

		case R.id.spike_detail:
			// The detail page needs the long description; without it the tap does nothing.
			if (null == goods || goods.getLongDesc() == null) {
				break;
			}
			intent = new Intent(this, GoodAllDetailActivity.class);
			// The comment case below opens the same page with the same extras; only index differs,
			// 0 here and 1 there.
			intent.putExtra("index", 0);
			intent.putExtra("isMiaoSha", true);
			intent.putExtra("webDate", goods.getLongDesc());
			intent.putExtra("data",  new Gson().toJson(spikeGoods));
			break;

		case R.id.comment_layout:
			if (null == goods) {
				break;
			}
			intent = new Intent(this, GoodAllDetailActivity.class);
			intent.putExtra("index", 1);
			intent.putExtra("isMiaoSha", true);
			intent.putExtra("webDate", goods.getLongDesc());
			intent.putExtra("data",  new Gson().toJson(spikeGoods));
			break;

		case R.id.buy:
			if (isSubmitting) {
				isSubmitting = false;
				requestBuyCheck();
				new BuyCheckTask(this).start();
			}

			break;
		case R.id.minus:
		case R.id.plus:
			// Both buttons share changeBuyCount, which tells them apart by id.
			changeBuyCount(v);
			break;
		case R.id.actionbar_close:
			this.finish();
			break;
		case R.id.rule_layout:
			if (null == goods) {
				break;
			}
			intent = new Intent(context, WebActivity.class);
			intent.putExtra("url", goods.getSeckillRule());
			intent.putExtra("isData", true);
			intent.putExtra("title", "秒杀规则");
			break;
		case R.id.buy_records_layout:
			intent = new Intent(context, SpikeBuyRecordsActivity.class);
			// Needs only goodsId, so this works even before the detail has loaded.
			intent.putExtra("goodsId", goodsId);
			break;
		}

		// Cases that set no intent start nothing: buy, plus, minus, close, or a tap before the
		// data is loaded.
		if (null != intent) {
			startActivity(intent);
		}
	}

	/**
	 * 获取上一个页面传入的商品ID
	 */
	private void readIntent() {
		// A missing extra gives 0, which is then sent as goodsId in every request.
		goodsId = getIntent().getIntExtra("goodsId", 0);
		spikeGoods = new Goods();
		spikeGoods.setId(goodsId);
	}

	/**
	 * 初始化UI组件
	 */
	private void initViews(View v) {
		setTitle(R.string.title_spike_detail);

		refreshView = (AbPullToRefreshView) v.findViewById(R.id.pull_refresh_view);
		priceText = (TextView) v.findViewById(R.id.price);
		soldCountText = (TextView) v.findViewById(R.id.sold_count);
		marketPriceText = (TextView) v.findViewById(R.id.marketPrice);
		nameText = (TextView) v.findViewById(R.id.name);
		statusText = (TextView) v.findViewById(R.id.sale_time_remain);
		stockText = (TextView) v.findViewById(R.id.stock);
		buyButton = (Button) v.findViewById(R.id.buy);

		imagePager = (GoodImgViewPage) v.findViewById(R.id.image_pager);

		tagLayout = (GridLayout) v.findViewById(R.id.tag_layout);

		numberInput = (EditText) v.findViewById(R.id.count);
		// The count cannot be typed in; it changes only through plus and minus.
		numberInput.setFocusableInTouchMode(false);
		numberInput.clearFocus();

		detailLayout = (RelativeLayout) v.findViewById(R.id.spike_detail);

		minusButton = v.findViewById(R.id.minus);
		plusButton = v.findViewById(R.id.plus);

		saleStatusLayout = (LinearLayout) v.findViewById(R.id.time_layout);
		priceLayout = (LinearLayout) v.findViewById(R.id.price_layout);

		closeButton = (TextView) v.findViewById(R.id.actionbar_close);

		commentLayout = (LinearLayout) v.findViewById(R.id.comment_layout);
		ratingText = (TextView) v.findViewById(R.id.rating);
		commentCountText = (TextView) v.findViewById(R.id.comment_title);
		ratingBar = (RatingBar) v.findViewById(R.id.rating_bar);
		// The bar only displays the average and takes no touch input.
		ratingBar.setIsIndicator(true);

		refreshView.setOnHeaderRefreshListener(this);
		// Only pull-down refresh is used; it arrives in onRefresh and reloads the detail.
		refreshView.setLoadMoreEnabled(false);
		refreshView.getHeaderView().setArrowImageDrawable(getResources().getDrawable(
				R.drawable.pullrefresh_indicator_arrow));

		ruleLayout = (RelativeLayout) v.findViewById(R.id.rule_layout);
		buyRecordsLayout = (RelativeLayout) v.findViewById(R.id.buy_records_layout);
	}

	private void bindListeners() {
		closeButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		ruleLayout.setOnClickListener(this);
		buyRecordsLayout.setOnClickListener(this);

		imagePager.setActivity(this);
		
		// Logs one statistics event each time the page is created.
		StatisticsUtil.onEvent(context, "buy.seckill");
	}

	/**
	 * 秒杀详情
	 */
	private void requestDetail() {
		Map<String, String> params = new HashMap<String, String>();
		// Only goodsId is sent; SpikeDetailSuccessListener or SpikeDetailErrorListener receives
		// the outcome.
		params.put("goodsId", String.valueOf(goodsId));

		GsonRequest<GoodSpikeDetailResponse> request = new GsonRequest<GoodSpikeDetailResponse>(
				1, ApiConstants.SPIKE_DETAIL_URL, params,
				new SpikeDetailTypeToken(this).getType(), new SpikeDetailSuccessListener(this),
				new SpikeDetailErrorListener(this));
		request.setTag("SpikeDetailActivity");
		QicheChaorenApplication.requestManager.add(request);
	}

	// 商品详情
	private void showSpikeDetail(GoodSpikeDetailResponse response) {
		// goods is replaced by each answer, so later taps use the latest data.
		goods = response.getInfo().getGoods_details();

		nameText.setText(goods.getName());
		soldCountText.setText(Html.fromHtml("已售&nbsp;<font color=\"#F94B4F\">"
				+ goods.getSaleCount() + "</font>&nbsp;件"));
		priceText.setText(PriceFormatter.formatPrice(goods.getSeckillPrice()));
		marketPriceText.setText(PriceFormatter.formatPrice(goods.getMarketPrice()));
		// ORs in the strike-through flag while keeping the paint's other flags, so the market
		// price shows crossed out.
		marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		stockText.setText(Html.fromHtml("库存&nbsp;<font color=\"#F94B4F\">" + goods.getGoodsNum()
				+ "</font>&nbsp;件"));

		// A null or empty image list gives an empty pager, and firstImageUrl then keeps whatever
		// an earlier answer set (null on the first).
		List<GoodImgsBean> imageList = goods.getImageList();
		List<String> images = new ArrayList<String>();
		if (imageList != null && imageList.size() > 0) {
			for (GoodImgsBean goodImgsBean : imageList) {
				images.add(goodImgsBean.getLarge());
			}
		}
		if (imageList != null && imageList.size() > 0) {
		    firstImageUrl = imageList.get(0).getLarge();
		}

		imagePager.setVisibility(View.VISIBLE);
		imagePager.setImages(images);
		imagePager.setOnImageClickListener(new GoodImageClickListener(this, images));

		// 标签
		List<GoodTagBean> tags = goods.getTagList();
		showTags(tags);

		// When the server reports OVER, the sold-out time is shown and the time checks below do
		// not run.
		if ("OVER".equals(response.getInfo().getCMD())) {
			// showSaleEnded runs first because it writes its own ended text, which the sold-out
			// message below then replaces.
			showSaleEnded();
			statusText
					.setText(
							"该商品已于"
									+ PriceFormatter.formatDate(response
											.getInfo().getGoods_saled_time()) + "售罄");
			return;
		}
		// A server time below AppConstants.MIN_NOW_TIME is replaced by that constant before any
		// comparison.
		if (response.getInfo().getNow() < AppConstants.MIN_NOW_TIME) {
			now = AppConstants.MIN_NOW_TIME;
		} else {
			now = response.getInfo().getNow();
		}

		// Made only once, so a refresh does not create a second handler alongside the first.
		if (null == countDownHandler) {
			countDownHandler = new CountDownHandler(statusText, buyButton, goods, stockText, now,
					isActive);

		}

		// Example: with begin 2000 and end 5000, now 6000 is past the end, now 1000 is before the
		// start, and now 3000 is running. now equal to the end, or equal to the begin, also counts
		// as running. A date that is not a number makes Long.parseLong throw.
		if (now - Long.parseLong(goods.getEndDate()) > 0) {
			showSaleEnded();
		} else if (now - Long.parseLong(goods.getBeginDate()) < 0) {
			statusText.setText("距开始还有"
					+ PriceFormatter.formatRemaining(Long.valueOf(Long.parseLong(goods.getBeginDate())),
							Long.valueOf(now)));
			buyButton.setText("还未开始，再逛逛吧！");
			buyButton.setBackgroundResource(R.drawable.selector_round_button_positive_disabled);
			buyButton.setClickable(false);
			// An uptime of 0 is already past, so the first message is due at once.
			countDownHandler.sendEmptyMessageAtTime(0, 0);
		} else {
			statusText.setText("剩余" + PriceFormatter.formatRemaining(
					Long.valueOf(Long.parseLong(goods.getEndDate())), Long.valueOf(now)));
			// The running case changes only the background; the button's text and clickability
			// stay as they were.
			buyButton.setBackgroundResource(R.drawable.selector_round_button_positive);
			countDownHandler.sendEmptyMessageAtTime(0, 0);
		}
	}

	public void changeBuyCount(View v) {
		switch (v.getId()) {
		case R.id.plus:
			if (null == goods) {
				break;
			}
			// Example: with a limit of 3, taps take the count 1, 2, 3, and a fourth tap shows the
			// limit toast instead; before the detail loads, plus is ignored.
			if (buyCount < goods.getLimitNum()) {
				buyCount++;
			} else {
				ToastUtil.showShort(context, "只能购买" + goods.getLimitNum() + "件");
			}
			break;
		case R.id.minus:
			// Never goes below 1, and works even before goods has loaded.
			if (buyCount > 1)
				buyCount--;
			break;
		}

		if (null != this.goods) {
			// Keeps goods.buyNum equal to the shown count.
			goods.setBuyNum(buyCount);
		}
		numberInput.setText("" + buyCount);
	}

	/**
	 * 秒杀校验
	 */
	private void requestBuyCheck() {
		Map<String, String> params = new HashMap<String, String>();
		// Sends only goodsId, like the detail request; BuyStatusSuccessListener or
		// BuyStatusErrorListener receives the result.
		params.put("goodsId", String.valueOf(goodsId));

		GsonRequest request = new GsonRequest(1,
				ApiConstants.BUY_CHECK_URL, params, new BuyStatusTypeToken(this).getType(),
				new BuyStatusSuccessListener(this), new BuyStatusErrorListener(this));
		request.setTag("SpikeDetailActivity");
		QicheChaorenApplication.requestManager.add(request);
	}

	final void showCountdown() {
		// Only makes the time row visible; it sets no text.
		saleStatusLayout.setVisibility(View.VISIBLE);
	}

	// 秒杀结束后更新界面
	final void showSaleEnded() {

		// Stops the countdown before writing, so no pending tick overwrites the ended state.
		if (countDownHandler != null) {
			countDownHandler.setRunning(false);
			countDownHandler.removeCallbacksAndMessages(null);
		}

		statusText.setText("此商品秒杀活动已结束");

		// Stock is shown as 0 whatever the server reported.
		stockText.setText(Html.fromHtml("库存&nbsp;<font color=\"#F94B4F\">0</font>&nbsp;件"));
		buyButton.setText("被抢光了，下次早点来哦！");
		buyButton.setBackgroundResource(R.drawable.selector_round_button_positive_disabled);
		buyButton.setClickable(false);
	}

	final void requestSpikeStatus() {
		Map<String, String> params = new HashMap<String, String>();
		// Posts goodsId to the status URL; the Comment-named listener classes handle the answer.
		params.put("goodsId", String.valueOf(goodsId));

		GsonRequest request = new GsonRequest(1,
				ApiConstants.SPIKE_STATUS_URL, params, new CommentTypeToken(this).getType(),
				new CommentSuccessListener(this), new CommentErrorListener(this));
		request.setTag("SpikeDetailActivity");
		QicheChaorenApplication.requestManager.add(request);
	}

	/**
	 * 显示标签
	 */
	private void showTags(List<GoodTagBean> tags) {
		// Clears the grid first so repeated detail answers don't stack tags, then adds one fixed
		// nationwide free-shipping tag.
		tagLayout.removeAllViews();
		// 添加
		View view = View.inflate(context, R.layout.view_store_id_value_item_default, null);
		TextView textView = (TextView) view.findViewById(R.id.text);
		ImageView imageView = (ImageView) view.findViewById(R.id.icon);
		textView.setText("全国包邮");
		imageView.setBackgroundResource(R.drawable.ic_freight);
		tagLayout.addView(view);
	}

	@Override
	public void onRefresh(AbPullToRefreshView view) {
		requestDetail();
	}

	/**
	 * 加载评论列表
	 */
	final void requestComments() {
		Map<String, String> params = new HashMap<String, String>();
		// Asks for page 1 with AppConstants.PAGE_SIZE rows.
		params.put("pageNum", String.valueOf(1));
		params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));

		GsonRequest<GoodCommentResponse> request = new GsonRequest<GoodCommentResponse>(
				1, ApiConstants.COMMENT_LIST_URL, params,
				new CommentPageTypeToken(this).getType(), new CommentPageSuccessListener(this),
				new CommentPageErrorListener(this));
		request.setTag("SpikeDetailActivity");
		QicheChaorenApplication.requestManager.add(request);
	}

	// 显示点评
	private void showComments(GoodCommentResponse response) {
		commentLayout = (LinearLayout) rootView.findViewById(R.id.comment_layout);
		// An average of exactly 0 is shown as 5: the bar fills five stars and the text reads 5.0,
		// since a float joined to a string keeps its decimal; 4.5 stays 4.5.
		float average = (response.getInfo().getAverage() == 0F) ? 5F : response.getInfo()
				.getAverage();
		ratingBar.setRating(average);
		ratingText.setText(average + "");
		commentCountText.setText("用户评价(" + response.getInfo().getNum() + ")");

		// With no comments the rating bar and text are hidden, and the whole section is hidden
		// below as well.
		if (response.getInfo().getList().size() < 1) {
			ratingBar.setVisibility(View.GONE);
			ratingText.setVisibility(View.GONE);
		}

		// The comment section is visible only when there is at least one comment.
		if (response.getInfo().getList().size() > 0) {
			commentLayout.setVisibility(View.VISIBLE);
		} else {
			commentLayout.setVisibility(View.GONE);
		}
		LinearLayout customOrderLayout = (LinearLayout) rootView
				.findViewById(R.id.customer_order_layout);

		// Only the first comment is drawn, rendered into customer_order_layout; the list elements
		// must be StoreCardItem or the cast fails.
		if (response.getInfo().getList().size() > 0) {
			StoreCardRenderer.render(context, (StoreCardItem) response.getInfo().getList().get(0),
					customOrderLayout);
		}
	}

}
