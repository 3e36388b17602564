/*
 * Shows one flash-sale goods item, picked by the goodsId Intent extra, and lets the user buy it.
 * Each onStart and each pull-down refresh posts a detail request. On success the goods is
 * rendered, a countdown handler is started against the server's clock, and the latest buy records
 * and the comments are requested. Tapping buy first asks the server whether this user may buy; the
 * goods with the chosen quantity then goes to order confirmation. The loaded goods, buyNum and
 * isReady are shared by the click handlers and the static listener classes, and every request is
 * tagged "SpikeDetailActivity" so onDestroy cancels them together.
 */
package com.lordera.qichechaoren.goods.ui.activity;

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
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.activity.SpikeBuyRecordsActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.GoodImgsBean;
import com.lordera.qichechaoren.framework.entity.GoodTagBean;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.GoodCommentResponse;
import com.lordera.qichechaoren.response.GoodSpikeDetailResponse;
import com.lordera.qichechaoren.store.comment.CommentBinder;
import com.lordera.qichechaoren.framework.util.ActivityNavigator;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.GoodImgViewPage;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpikeDetailActivity extends BaseActivity implements View.OnClickListener,
        OnHeaderRefreshListener {

    // 商品信息
    private int goodsId;
    /**
     * Set from the detail response in showDetail. It is null until the first successful load,
     * which is why several click paths check it first.
     */
    Goods goods;
    /**
     * Built in initIntent with only the id set; its JSON is passed to the detail page as the
     * "data" extra.
     */
    private Goods goodsInfo;


    /**
     * Created on the first successful detail load and reused afterwards; showSeckillOver stops it
     * and onDestroy clears its messages.
     */
    private CountdownHandler countdownTimer;
    /**
     * Server clock from the last detail response, never below MIN_SERVER_TIME. The sale phase is
     * judged against this value, not the device clock.
     */
    private long serverTime;
    private boolean isActive = true;

    // 购买数量
    private int buyNum = 1;

    /**
     * Kept so that showComments can look up views after inflation.
     */
    private View rootView;


    // 第一张大图地址
    String firstImageUrl;
    // 用户评论
    private LinearLayout commentsLayout;
    private RatingBar ratingBar;
    private TextView ratingText;
    private TextView commentCountText;

    // ui elements
    AbPullToRefreshView refreshView;

    // status
    boolean isReady = true;
    private TextView backButton;
    GoodImgViewPage imageViewPager;
    TextView statusView;
    private TextView stockView;
    private TextView marketPriceText;
    private TextView titleView;
    private GridLayout tagsLayout;
    private TextView seckillPriceText;
    private TextView soldCountText;
    private Button buyButton;
    private RelativeLayout detailLayout;
    private RelativeLayout ruleLayout;
    private RelativeLayout recordsEntryLayout;
    LinearLayout recordsLayout;
    private View plusButton;
    private View minusButton;
    /**
     * Not focusable in touch mode (see initViews), so its text changes only through numclick or
     * the empty-text reset in onClick.
     */
    EditText numberInput;
    private LinearLayout detailContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.activity_spike_detail, contentContainer);
        // initIntent must run first so that goodsId is set before any request; bindListeners needs
        // the views found by initViews.
        this.initIntent();
        this.initViews(rootView);
        this.bindListeners();

    }

    @Override
    protected void onStart() {
        super.onStart();
        CacheUtils.putBoolean(context, "response_200", true);
        // Loading here, not in onCreate, reloads the detail each time the screen comes back to the
        // foreground, e.g. after the order page closes.
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request with this tag: detail, qualification, sale info and comments.
        QicheChaorenApplication.appService.cancelAll("SpikeDetailActivity");
        isActive = false;
        // Drops pending countdown messages so the handler stops touching views once the activity
        // is gone.
        if (countdownTimer != null) {
            countdownTimer.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * process user clicks
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // An emptied quantity is restored to 1 before any click is handled, so the field and
        // buyNum agree.
        if (numberInput.getText().toString().length() < 1) {
            numberInput.setText("1");
            buyNum = 1;
        }

        Intent intent = null;

        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.minus:
                this.numclick(view);
                break;
            case R.id.plus:
                this.numclick(view);
                break;
            case R.id.detailLayout:
                // Detail and comments open the same page and differ only in the index extra (0 or
                // 1). Both wait until a loaded goods with a long description exists.
                if (goods == null || goods.getLongDesc() == null) {
                    return;
                }
                intent = new Intent(this, GoodsAllDetailActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("isMiaoSha", true);
                intent.putExtra("webDate", goods.getLongDesc());
                intent.putExtra("data", new Gson().toJson(goodsInfo));
                break;
            case R.id.commentsLayout:
                if (goods == null || goods.getLongDesc() == null) {
                    return;
                }
                intent = new Intent(this, GoodsAllDetailActivity.class);
                intent.putExtra("index", 1);
                intent.putExtra("isMiaoSha", true);
                intent.putExtra("webDate", goods.getLongDesc());
                intent.putExtra("data", new Gson().toJson(goodsInfo));
                break;
            case R.id.de_button:
                // isReady blocks repeat taps. It is cleared here and set back by BuyRequestThread
                // one second later, so a second tap within that second sends no further check.
                if (isReady) {
                    isReady = false;
                    checkBuyQualification();
                    new BuyRequestThread(this).start();
                }
                break;
            case R.id.seckillRuleLayout:
                if (goods == null || goods.getSeckillRule() == null) {
                    return;
                }
                ActivityNavigator.open(
                        context,
                        true,
                        goods.getSeckillRule(),
                        getString(R.string.spike_rule)
                );
                break;
            case R.id.buyRecordsLayout:
                intent = new Intent(context, SpikeBuyRecordsActivity.class);
                intent.putExtra("goodsId", goodsId);
                break;
            default:
                break;
        }

        // Only cases that open a screen set intent, and this single start serves all of them; back
        // and the quantity buttons leave it null.
        if (intent != null) {
            startActivity(intent);
        }
    }


    private void initIntent() {
        goodsId = getIntent().getIntExtra("goodsId", 0);
        goodsInfo = new Goods();
        goodsInfo.setId(goodsId);
    }

    private void initViews(View contentView) {
        setTitle(R.string.spike_detail);
        refreshView = (AbPullToRefreshView) contentView.findViewById(R.id.pullToRefreshView);
        seckillPriceText = (TextView) contentView.findViewById(R.id.spikePrice);
        soldCountText = (TextView) contentView.findViewById(R.id.spikeSoldCount);
        marketPriceText = (TextView) contentView.findViewById(R.id.marketPrice);
        titleView = (TextView) contentView.findViewById(R.id.tv_de_goodsname);
        statusView = (TextView) contentView.findViewById(R.id.spikeStatus);
        stockView = (TextView) contentView.findViewById(R.id.spikeReminder);
        buyButton = (Button) contentView.findViewById(R.id.de_button);
        imageViewPager = (GoodImgViewPage) contentView.findViewById(R.id.img_pager);
        tagsLayout = (GridLayout) contentView.findViewById(R.id.linear_img);
        numberInput = (EditText) contentView.findViewById(R.id.number);
        // Touching the field cannot focus it, so no keyboard opens; the quantity moves only
        // through the plus and minus buttons.
        numberInput.setFocusableInTouchMode(false);
        numberInput.clearFocus();

        detailLayout = (RelativeLayout) contentView.findViewById(R.id.detailLayout);
        minusButton = contentView.findViewById(R.id.minus);
        plusButton = contentView.findViewById(R.id.plus);

        detailContainer = (LinearLayout) contentView.findViewById(R.id.detailContainer);

        recordsLayout = (LinearLayout) contentView.findViewById(R.id.buyRecordsContainer);

        backButton = (TextView) contentView.findViewById(R.id.backLayout);

        this.commentsLayout = (LinearLayout) contentView
                .findViewById(R.id.commentsLayout);
        ratingText = (TextView) contentView.findViewById(R.id.ratingText);
        commentCountText = (TextView) contentView.findViewById(R.id.commentCountText);
        ratingBar = (RatingBar) contentView.findViewById(R.id.ratingBar);
        // Display only: the user cannot change the rating.
        ratingBar.setIsIndicator(true);

        refreshView.setOnHeaderRefreshListener(this);

        // Only pull-down refresh is used; footer loading is turned off.
        refreshView.setLoadMoreEnable(false);
        refreshView.getHeaderView().setProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));

        ruleLayout = (RelativeLayout) contentView.findViewById(R.id.seckillRuleLayout);
        recordsEntryLayout = (RelativeLayout) contentView.findViewById(R.id.buyRecordsLayout);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        detailLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        commentsLayout.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
        recordsEntryLayout.setOnClickListener(this);

        imageViewPager.setActivity(SpikeDetailActivity.this);

        StatisticsUtils.onEvent(context, "buy.seckill", null, 0);
    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", String.valueOf(goodsId));

        GsonRequest<GoodSpikeDetailResponse> req = new GsonRequest<GoodSpikeDetailResponse>(1,
                ApiUrls.SPIKE_DETAIL, params, new DetailTypeToken(SpikeDetailActivity.this).getType(),
                new DetailSuccessListener(SpikeDetailActivity.this), new DetailErrorListener(SpikeDetailActivity.this));
        req.setTag("SpikeDetailActivity");
        QicheChaorenApplication.appService.add(req);
    }

    private void showDetail(GoodSpikeDetailResponse rsp) {
        // DetailSuccessListener checks that info and goods details are non-null before calling, so
        // goods is never set to null here.
        goods = rsp.getInfo().getGoods_details();
        
        titleView.setText(goods.getName());

        // The number sits in a red font tag and is rendered through Html.fromHtml; &nbsp; keeps
        // the words next to the number.
        String soldCountHtml = "已售&nbsp;<font color=\"#F94B4F\">" + goods.getSaleCount() + "</font>&nbsp;件";
        soldCountText.setText(Html.fromHtml(soldCountHtml));

        seckillPriceText.setText(PriceFormatter.formatPrice(Double.valueOf(goods.getSeckillPrice())));

        marketPriceText.setText(PriceFormatter.formatPrice(Double.valueOf(goods.getMarketPrice())));
        // 中划线
        marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 库存
        String stockCountHtml = "库存&nbsp;<font color=\"#F94B4F\">"
                + goods.getGoodsNum() + "</font>&nbsp;件";
        stockView.setText(Html.fromHtml(stockCountHtml));

        // 轮播图
        List<GoodImgsBean> items = goods.getImageList();
        List<String> imgDeList = new ArrayList<String>();
        // Only the large URLs are collected. With no images the pager is still shown with an empty
        // list, and firstImageUrl keeps its previous value.
        if (null != items && items.size() > 0) {
            for (GoodImgsBean item : items) {
                imgDeList.add(item.getLarge());  //仅使用高清图
            }
        }

        if (items != null && items.size() > 0) {
            firstImageUrl = items.get(0).getLarge();
        }

        imageViewPager.setVisibility(View.VISIBLE);
        imageViewPager.setViewData(imgDeList);
        imageViewPager.setOnItemClick(new ImageClickListener(SpikeDetailActivity.this, imgDeList));

        // show tags
        showTags(goods.getTags());

        // show time & status
        if ("OVER".equals(rsp.getInfo().getCMD())) {
            showSeckillOver();
            statusView.setText("该商品已于" + PriceFormatter.formatDateYmd(rsp.getInfo().getGoods_saled_time()) + "售罄");
            return;
        }

        // server time
        if (rsp.getInfo().getNow() < AppConstants.MIN_SERVER_TIME) {
            serverTime = AppConstants.MIN_SERVER_TIME;
        } else {
            serverTime = rsp.getInfo().getNow();
        }

        // countdown
        if (countdownTimer == null) {
            countdownTimer = new CountdownHandler(statusView, buyButton, goods, stockView,
                    serverTime, isActive);
        }

        // Phases, in serverTime's units: with begin 1000 and end 2000, serverTime 1500 is running
        // and counts to 2000, 2500 is over, and 500 has not started. Equal to end still counts as
        // running, because only a positive difference ends it. Begin and end are parsed from
        // strings as longs.
        if ((serverTime - Long.parseLong(goods.getEndDate())) > 0) {
            showSeckillOver();
        } else if ((serverTime - Long.parseLong(goods.getBeginDate())) < 0) {
            String startHtml = "距开始还有"
                    + PriceFormatter.formatCountdown(Long.parseLong(goods.getBeginDate()), serverTime);
            statusView.setText(startHtml);
            buyButton.setText("还未开始，再逛逛吧！");
            buyButton.setBackgroundResource(R.drawable.ic_time_short_bg);
            buyButton.setClickable(false);

            // An uptime of 0 is already past, so the first tick is handled as soon as the main
            // thread's queue reaches it.
            countdownTimer.sendEmptyMessageAtTime(0, 0);
        } else {
            String endHtml = "剩余"
                    + PriceFormatter.formatCountdown(Long.parseLong(goods.getEndDate()), serverTime);
            statusView.setText(endHtml);
            buyButton.setBackgroundResource(R.drawable.ic_de_button_bg);

            countdownTimer.sendEmptyMessageAtTime(0, 0);
        }


    }

    public void numclick(View v) {
        switch (v.getId()) {
            case R.id.plus: {
                // With a limit of 2 and buyNum at 2, plus shows the limit toast instead of
                // counting; minus never goes below 1.
                if (buyNum < goods.getLimitNum()) {
                    buyNum++;
                } else {
                    ToastUtils.show(context, "只能购买" + goods.getLimitNum() + "件");
                }
                break;
            }
            case R.id.minus: {
                if (buyNum > 1) {
                    buyNum--;
                }
                break;
            }
            default:
                break;
        }

        // Keeps the loaded goods' quantity in step with buyNum; before the detail arrives there is
        // nothing to update.
        if (goods != null) {
            goods.setBuyNum(buyNum);
        }

        numberInput.setText("" + buyNum);
    }

    private void checkBuyQualification() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", String.valueOf(goodsId));
        // Posts goodsId and expects a bare response envelope; only a successful one leads on to
        // order confirmation.
        GsonRequest req = new GsonRequest<>(
                1, ApiUrls.SPIKE_BUY_QUALIFICATION, params,
                new QualificationTypeToken(SpikeDetailActivity.this).getType(),
                new QualificationSuccessListener(SpikeDetailActivity.this),
                new QualificationErrorListener(SpikeDetailActivity.this)
        );
        req.setTag("SpikeDetailActivity");
        QicheChaorenApplication.appService.add(req);
    }

    final void showDetailContainer() {
        detailContainer.setVisibility(View.VISIBLE);
    }

    final void showSeckillOver() {
        // The handler was given these same status, stock and button views, so it is stopped and
        // cleared before they are set to the ended state.
        if (countdownTimer != null) {
            countdownTimer.setRunning(false);
            countdownTimer.removeCallbacksAndMessages(null);
        }

        statusView.setText("此商品秒杀活动已结束");
        // Stock shows 0 here whatever the server last reported.
        String stockCountHtml = "库存&nbsp;<font color=\"#F94B4F\">"
                + 0 + "</font>&nbsp;件";
        stockView.setText(Html.fromHtml(stockCountHtml));
        buyButton.setText("被抢光了，下次早点来哦！");
        buyButton.setBackgroundResource(R.drawable.ic_time_short_bg);
        buyButton.setClickable(false);
    }

    final void loadSaleInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", String.valueOf(goodsId));

        GsonRequest req = new GsonRequest<>(1,
                ApiUrls.SPIKE_SALE_INFO, params, new SaleInfoTypeToken(SpikeDetailActivity.this).getType(),
                new SaleInfoSuccessListener(SpikeDetailActivity.this), new SaleInfoErrorListener(SpikeDetailActivity.this));
        req.setTag("SpikeDetailActivity");
        QicheChaorenApplication.appService.add(req);
    }

    private void showTags(List<GoodTagBean> tagList) {

        // Clears the grid and adds one tag item with fixed text and icon.
        tagsLayout.removeAllViews();
        View tagView = View.inflate(context,
                R.layout.tag_item, null);
        TextView tagName = (TextView) tagView.findViewById(R.id.tagName);
        ImageView tagIcon = (ImageView) tagView.findViewById(R.id.tagIcon);

        tagName.setText("全国包邮");
        tagIcon.setBackgroundResource(R.drawable.ic_no_tag);
        tagsLayout.addView(tagView);
    }

    /**
     * 响应下拉刷新
     *
     * @param view
     */
    @Override
    public void onRefresh(AbPullToRefreshView view) {
        // Reloads the detail; a successful reload also requests the sale records and comments
        // again.
        loadDetail();
    }

    final void loadComments() {
        Map<String, String> params = new HashMap<String, String>();
        // Always the first page of PAGE_SIZE items; only its first comment is displayed.
        params.put("pageNum", String.valueOf(1));
        params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));

        GsonRequest<GoodCommentResponse> req = new GsonRequest<GoodCommentResponse>(1,
                ApiUrls.GOODS_COMMENT, params, new CommentsTypeToken(SpikeDetailActivity.this).getType(),
                new CommentsSuccessListener(SpikeDetailActivity.this), new CommentsErrorListener(SpikeDetailActivity.this));
        req.setTag("SpikeDetailActivity");
        QicheChaorenApplication.appService.add(req);
    }

    private void showComments(GoodCommentResponse rsp) {
        commentsLayout = (LinearLayout) rootView.findViewById(R.id.commentsLayout);

        // A zero average shows as five stars, and the text reads "5.0" because ratingValue is a
        // float.
        float ratingValue = rsp.getInfo().getAverage() == 0 ? 5 : rsp.getInfo().getAverage();
        ratingBar.setRating(ratingValue);
        ratingText.setText("" + ratingValue);
        commentCountText.setText("用户评价(" + rsp.getInfo().getNum() + ")");

        // An empty list hides the stars and the number; the count text is still set.
        if (rsp.getInfo().getList().size() < 1) {
            ratingBar.setVisibility(View.GONE);
            ratingText.setVisibility(View.GONE);
        }

        // The comments layout is visible only when there is at least one comment.
        if (rsp.getInfo().getList().size() > 0) {
            commentsLayout.setVisibility(View.VISIBLE);
        } else {
            commentsLayout.setVisibility(View.GONE);
        }

        // 第一条评论
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.commentContainer);

        // 将第一条评论显示在页面上
        if (rsp.getInfo().getList().size() > 0) {
            // Binds only the first comment, into commentContainer.
            CommentBinder.bind(
                    context,
                    rsp.getInfo().getList().get(0),
                    linearLayout
            );
        }
    }


    /** The detail's answer type. */
    static class DetailTypeToken extends com.google.gson.reflect.TypeToken<GoodSpikeDetailResponse> {
        /**
         * Subclassing TypeToken lets Gson capture GoodSpikeDetailResponse as the full target type
         * for parsing.
         */
        DetailTypeToken(SpikeDetailActivity activity) {
        }
    }

    /** The detail came: it is shown, then the latest buyers and the comments are asked for. */
    static class DetailSuccessListener implements com.android.volley.Response.Listener<GoodSpikeDetailResponse> {
        private final SpikeDetailActivity activity;

        DetailSuccessListener(SpikeDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(GoodSpikeDetailResponse response) {
            // The header is finished first, so the spinner stops whether the response is shown or
            // rejected.
            activity.refreshView.onHeaderRefreshFinish();
            // Rejects a null, unsuccessful or incomplete response. A null response gets a fixed
            // failure text; any other gets the server's message.
            if (response == null || !response.isSuccess() || response.getInfo() == null
                    || response.getInfo().getGoods_details() == null) {
                ToastUtils.show(activity, response == null ? "加载失败" : response.getMsg());
                return;
            }
            // showDetail sets goods before the container is revealed. Sale records and comments
            // are requested only after a usable detail arrives.
            activity.showDetail(response);
            activity.showDetailContainer();
            activity.loadSaleInfo();
            activity.loadComments();
        }
    }

    static class DetailErrorListener implements com.android.volley.Response.ErrorListener {
        private final SpikeDetailActivity activity;

        DetailErrorListener(SpikeDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Finishing the header here as well keeps a failed pull-down from leaving the spinner
            // running.
            activity.refreshView.onHeaderRefreshFinish();
            ToastUtils.show(activity, "网络请求失败，请稍后重试");
        }
    }

    /** A picture tapped: the pictures large, from that one. */
    static class ImageClickListener implements View.OnClickListener {
        private final SpikeDetailActivity activity;
        private final List<String> urls;

        ImageClickListener(SpikeDetailActivity activity, List<String> urls) {
            this.activity = activity;
            this.urls = urls;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, com.lordera.qichechaoren.activity.GoodImgActivity.class);
            // Copied into an ArrayList, a Serializable type the Intent can carry. The modulo maps
            // the pager position onto the list: 3 URLs and position 7 give picture 1.
            intent.putExtra("urls", new ArrayList<String>(urls));
            intent.putExtra("currentItem", activity.imageViewPager.getCurrentItem() % urls.size());
            activity.startActivity(intent);
        }
    }

    /** The buy check's answer: the envelope alone. */
    static class QualificationTypeToken extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.response.BaseResponse<Object>> {
        /**
         * The listener reads only the success flag and the message from this envelope.
         */
        QualificationTypeToken(SpikeDetailActivity activity) {
        }
    }

    /** The user may buy: the goods at its spike price, in the number chosen, to the order page; else the server's reason. */
    static class QualificationSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.response.BaseResponse<Object>> {
        private final SpikeDetailActivity activity;

        QualificationSuccessListener(SpikeDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.response.BaseResponse<Object> response) {
            if (response == null || !response.isSuccess()) {
                ToastUtils.show(activity, response == null ? "抢购失败" : response.getMsg());
                return;
            }
            // Works on the activity's own goods object, so the quantity and price set here remain
            // on it after the order page opens.
            Goods goods = activity.goods;
            goods.setBuyNum(activity.buyNum);
            // The seckill price times 100, rounded. For 0.29 the product is 28.999999999999996;
            // rounding gives 29, where a cast would give 28.
            goods.setAppPrice(Math.round(goods.getSeckillPrice() * 100));
            ArrayList<Goods> list = new ArrayList<Goods>();
            list.add(goods);
            com.lordera.qichechaoren.framework.base.jump.RouteHelper.openOrderConfirm(activity, list,
                    com.lordera.qichechaoren.framework.util.AppUtils.getCurrentCar(), 0L);
        }
    }

    static class QualificationErrorListener implements com.android.volley.Response.ErrorListener {
        private final SpikeDetailActivity activity;

        QualificationErrorListener(SpikeDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            ToastUtils.show(activity, "网络请求失败，请稍后重试");
        }
    }

    /** Holds the buy button for a second after a tap, so one tap sends one check. */
    static class BuyRequestThread extends Thread {
        private final SpikeDetailActivity activity;

        BuyRequestThread(SpikeDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Sleeps off the main thread, then resets isReady through runOnUiThread, so the flag
            // is written only on the UI thread.
            android.os.SystemClock.sleep(1000);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.isReady = true;
                }
            });
        }
    }

    /** The latest buyers' answer (the buy-record list). */
    static class SaleInfoTypeToken extends com.google.gson.reflect.TypeToken<List<com.lordera.qichechaoren.response.info.SpikeBuyRecordsInfo>> {
        SaleInfoTypeToken(SpikeDetailActivity activity) {
        }
    }

    /** The latest buyers, one line each, under the records entry. */
    static class SaleInfoSuccessListener implements com.android.volley.Response.Listener<List<com.lordera.qichechaoren.response.info.SpikeBuyRecordsInfo>> {
        private final SpikeDetailActivity activity;

        SaleInfoSuccessListener(SpikeDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(List<com.lordera.qichechaoren.response.info.SpikeBuyRecordsInfo> records) {
            // Old lines are removed first. A null list leaves the area empty, and at most three
            // records are shown: five records give three lines.
            activity.recordsLayout.removeAllViews();
            if (records == null) {
                return;
            }
            for (int i = 0; i < Math.min(3, records.size()); i++) {
                TextView line = new TextView(activity);
                line.setText(records.get(i).getUserName() + "  " + records.get(i).getBuyTime() + "  " + records.get(i).getBuyNum() + "件");
                activity.recordsLayout.addView(line);
            }
        }
    }

    static class SaleInfoErrorListener implements com.android.volley.Response.ErrorListener {
        SaleInfoErrorListener(SpikeDetailActivity activity) {
        }

        /**
         * A failed records request leaves the records area as it was.
         */
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
        }
    }

    static class CommentsTypeToken extends com.google.gson.reflect.TypeToken<GoodCommentResponse> {
        CommentsTypeToken(SpikeDetailActivity activity) {
        }
    }

    static class CommentsSuccessListener implements com.android.volley.Response.Listener<GoodCommentResponse> {
        private final SpikeDetailActivity activity;

        CommentsSuccessListener(SpikeDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(GoodCommentResponse response) {
            // showComments reads the list without checks, so every link down to it is verified
            // here; any other response is ignored.
            if (response != null && response.isSuccess() && response.getInfo() != null && response.getInfo().getList() != null) {
                activity.showComments(response);
            }
        }
    }

    static class CommentsErrorListener implements com.android.volley.Response.ErrorListener {
        CommentsErrorListener(SpikeDetailActivity activity) {
        }

        /**
         * A failed comments request leaves the comments area as it was.
         */
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
        }
    }
}
