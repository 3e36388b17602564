/*
 * Shows one goods item by id and lets the user buy it or add it to the cart. onCreate reads the
 * launch extras, binds views and sends requests for promotions, the goods detail and one comment.
 * Each answer arrives through a static listener class that calls back into the activity, and
 * showGoodsDetail fills the goods field that the clicks, buy paths and quantity checks read.
 * Buying, adding to the cart and opening the cart each go through requireLogin with a callback
 * that proceeds only when the login result is 0 or 1. Every request carries the tag
 * "GoodDetailActivity", so onDestroy cancels whichever are still pending.
 */
package com.lordera.qichechaoren.goods.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.numchooseviewlib.NumChooseView;

import de.greenrobot.event.EventBus;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.adapter.GiftGoodsAdapter;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.GoodImgsBean;
import com.lordera.qichechaoren.framework.entity.GoodTagBean;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.util.ActivityNavigator;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.goods.data.GoodsAddNum;
import com.lordera.qichechaoren.goods.data.GoodsDetailMoreBtnClick;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.GoodCommentResponse;
import com.lordera.qichechaoren.response.GoodDetailResponse;
import com.lordera.qichechaoren.store.comment.CommentBinder;
import com.lordera.qichechaoren.widget.GoodImgViewPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the layout inflated into contentContainer; every findViewById in this class goes
     * through it.
     */
    private View rootView;
    boolean firstLoad = true;
    GoodImgViewPage imagePager;
    TextView priceView;
    TextView commentCountView;
    private TextView nameView;
    private ImageView tagIcon;
    private ListView giftList;
    private GridLayout tagGrid;
    RatingBar ratingBar;
    private LinearLayout commentLayout;
    private RelativeLayout detailLayout;
    private RelativeLayout paramLayout;
    private RelativeLayout questionLayout;
    private RelativeLayout serviceLayout;
    private RelativeLayout promotionLayout;
    private View tagDivider;
    private Button cartButton;
    Button buyButton;

    private TextView saleOffView;
    private TextView soldNumView;
    private TextView serviceView;
    private TextView ratingText;
    private RelativeLayout hintLayout;
    private TextView hintView;
    private TextView tyreTipView;
    private TextView noSingleBuyView;

    /**
     * Read from the "goodsId" extra, -1 when absent; sent as itemId in the detail, comment, price
     * and cart requests and passed on to GoodsAllDetailActivity.
     */
    private long goodsId;
    /**
     * From the "from_page" extra, -1 when absent; the value 5 turns off single buying in
     * showGoodsDetail and is forwarded as the boolean "fromBaoyang".
     */
    private int fromPage;
    /**
     * Null until a detail answer with info arrives; onClick, checkBuyLimit and canBuy return early
     * while it is null, and the number listener is only attached once it is set.
     */
    Goods goods;
    /**
     * Boxed flag from the "needCart" extra, true when absent; showGoodsDetail sets it false for
     * category 10, and onClick forwards whatever value it holds at tap time.
     */
    private Boolean needCart;
    /**
     * Its getShowNum value feeds the limit checks, the price request, the cart request and the buy
     * number stored on goods.
     */
    NumChooseView numChooser;
    /**
     * When true, the goods' own message is toasted once the detail loads.
     */
    private boolean showActToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.activity_goods_detail, contentContainer);
        EventBus.getDefault().register(this);
        // readExtras must run before bindViews because configureCartButton branches on needCart;
        // bindListeners runs last since it starts the requests whose answers write into the bound
        // views.
        readExtras();
        bindViews();
        bindListeners();
    }


    /**
     * EventBus delivers GoodsDetailMoreBtnClick posts here by the onEvent method name while the
     * activity is registered. Type 0 asks for login and then adds the chosen quantity to the cart;
     * type 1 runs the same checks as a cart_button tap and opens the order page; other types are
     * ignored.
     */
    public void onEvent(GoodsDetailMoreBtnClick gdmbc) {
        switch (gdmbc.getType()) {
            case 0:
                QicheChaorenApplication.getInstance().requireLogin(GoodsDetailActivity.this, new MoreBtnCallback(this));
                break;
            case 1:
                buyNow();
                break;
            default:
                break;
        }

    }

    /**
     * The order page opens only after checkBuyLimit passes and the login callback reports 0 or 1.
     */
    private void buyNow() {
        if (checkBuyLimit()) {
            QicheChaorenApplication.getInstance().requireLogin(GoodsDetailActivity.this, new BuyNowCallback(this));
        }
    }

    /**
     * The quantity rules apply only to goods with promotionId 0; promoted goods go straight to
     * canBuy, which also passes them. Example: minBuyNum 3 with 2 chosen toasts the start
     * quantity; limitNum 5, alreadyBuyNum 4 and 2 chosen toasts the limit, since 2 > 5 - 4.
     */
    private boolean checkBuyLimit() {
        if (goods == null) {
            return false;
        }
        if (goods.getPromotionId() == 0) {
            if (goods.getMinBuyNum() > 1) {
                if (numChooser.getShowNum() < goods.getMinBuyNum()) {
                    ToastUtils.show(context, "此商品" + goods.getMinBuyNum() + "件起购，请增加购买数量。");
                    return false;
                }
            }

            if (numChooser.getShowNum() > (goods.getLimitNum() - goods.getAlreadyBuyNum())) {
                ToastUtils.show(context, "超出限购数量，无法购买。");
                return false;
            }
        }
        // canBuy repeats the two checks above, which pass at this point, and adds the stock and
        // app-sale checks.
        return canBuy();
    }

    /**
     * Returns true for any promoted goods. Without a promotion the checks run in order and the
     * first failure toasts and returns false: start quantity, remaining limit (limitNum minus
     * alreadyBuyNum), a quantity of zero or less or a limitNum of 0, then the app-sale flag.
     */
    private boolean canBuy() {
        if (goods == null) {
            return false;
        }
        if (goods.getPromotionId() == 0) {
            if (goods.getMinBuyNum() > 1) {
                if (numChooser.getShowNum() < goods.getMinBuyNum()) {
                    ToastUtils.show(context, "此商品" + goods.getMinBuyNum() + "件起购，请增加购买数量。");
                    return false;
                }
            }

            if (numChooser.getShowNum() > (goods.getLimitNum() - goods.getAlreadyBuyNum())) {
                ToastUtils.show(context, "超出限购数量，无法购买。");
                return false;
            }

            if (numChooser.getShowNum() <= 0 || goods.getLimitNum() == 0) {
                ToastUtils.show(context, "该商品已经没有库存了！");
                return false;
            }
            if (!goods.getIsAppSale()) {
                ToastUtils.show(context, "该商品不能在APP购买！");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // All five request builders in this class use this tag, so every pending request is
        // cancelled and Volley will not deliver its answer to the listeners after destruction.
        QicheChaorenApplication.appService.cancelAll("GoodDetailActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume so the badge is refreshed whenever the page comes to the front; 150
        // shows "99+", 42 shows "42", and 0 hides the badge through a null text.
        int cartCount = CacheUtils.getInt("cart_count", 0);
        if (cartCount > 0) {
            updateCartBadge(cartCount > 99 ? "99+" : cartCount + "");
        } else {
            updateCartBadge(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before the detail has loaded do nothing, which also keeps the goods reads below
        // non-null.
        if (goods == null) {
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            // The detail, param and comment rows all open GoodsAllDetailActivity and differ in
            // "index" 0, 1 or 2; only the detail row replaces an empty long description with "".
            case R.id.detail_layout:
                intent = new Intent(this, GoodsAllDetailActivity.class);
                intent.putExtra("index", 0);
                // 将当前数量传递给全详情页
                intent.putExtra("buyNum", numChooser.getShowNum());
                intent.putExtra("fromBaoyang", fromPage == 5);
                if (goods != null) {
                    intent.putExtra("webDate", TextUtils.isEmpty(goods.getLongDesc()) ? "" : goods.getLongDesc());
                    intent.putExtra("data", JsonUtils.toJson(goods));
                }
                break;
            case R.id.param_layout:
                intent = new Intent(this, GoodsAllDetailActivity.class);
                intent.putExtra("index", 1);
                intent.putExtra("buyNum", numChooser.getShowNum());
                intent.putExtra("webDate", goods.getLongDesc());
                intent.putExtra("data", JsonUtils.toJson(goods));
                intent.putExtra("fromBaoyang", fromPage == 5);
                break;
            case R.id.question_layout:
                // The question and service rows open their own pages and leave intent null, so the
                // shared extras at the end are skipped.
                ActivityNavigator.openQuestions(context, true, goods.getQuestions(), getString(R.string.good_detail_question_and_answer));
                break;
            case R.id.service_layout:
                ActivityNavigator.openServerInfo(context, goods.getServerInfo(), getString(R.string.good_detail_server_tips));
                break;
            case R.id.comment_layout:
                intent = new Intent(this, GoodsAllDetailActivity.class);
                intent.putExtra("index", 2);
                intent.putExtra("buyNum", numChooser.getShowNum());
                intent.putExtra("webDate", goods.getLongDesc());
                intent.putExtra("data", JsonUtils.toJson(goods));
                intent.putExtra("fromBaoyang", fromPage == 5);
                break;
            // cart_button goes through buyNow to the order confirmation, not to the cart.
            case R.id.cart_button:
                buyNow();
                break;
            case R.id.buy_button:
                if (canBuy()) {
                    // Disabled before login so repeated taps do not start a second request;
                    // addToCart's listeners or a login result other than 0 or 1 enable it again.
                    buyButton.setEnabled(false);
                    QicheChaorenApplication.getInstance().requireLogin(GoodsDetailActivity.this, new BuyButtonCallback(this));
                }
                break;
            default:
                break;
        }
        // Shared extras for whichever GoodsAllDetailActivity intent was built above.
        if (intent != null) {
            intent.putExtra("itemId", goodsId);
            intent.putExtra("needCart", needCart);
            startActivity(intent);
        }

    }

    private void readExtras() {
        Intent intent = getIntent();
        fromPage = intent.getIntExtra("from_page", -1);
        goodsId = intent.getLongExtra("goodsId", -1);
        needCart = intent.getBooleanExtra("needCart", true);
        showActToast = intent.getBooleanExtra("actToast", false);
    }

    /**
     * Only looks up views and sets fixed state; content arrives later through showGoodsDetail,
     * showComments and the promotion listener.
     */
    private void bindViews() {
        setTitle(R.string.good_detail_title);
        tyreTipView = (TextView) rootView.findViewById(R.id.tv_tyre_tip);
        priceView = (TextView) rootView.findViewById(R.id.price);
        soldNumView = (TextView) rootView.findViewById(R.id.sold_num_text);
        serviceView = (TextView) rootView.findViewById(R.id.server_instro_text);
        saleOffView = (TextView) rootView.findViewById(R.id.sale_off);
        nameView = (TextView) rootView.findViewById(R.id.goods_name);
        commentLayout = (LinearLayout) rootView.findViewById(R.id.comment_layout);
        noSingleBuyView = (TextView) rootView.findViewById(R.id.good_can_not_buy);
        ratingText = (TextView) rootView.findViewById(R.id.rating_text);

        commentCountView = (TextView) rootView.findViewById(R.id.tv_comment_count);
        imagePager = (GoodImgViewPage) rootView.findViewById(R.id.image_page);
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBar);
        tagGrid = (GridLayout) rootView.findViewById(R.id.grid_layout);
        tagDivider = rootView.findViewById(R.id.tag_divider);
        giftList = (ListView) rootView.findViewById(R.id.sub_goods_list);
        buyButton = (Button) rootView.findViewById(R.id.buy_button);
        tagIcon = (ImageView) rootView.findViewById(R.id.goods_tag_image);
        detailLayout = (RelativeLayout) rootView.findViewById(R.id.detail_layout);
        paramLayout = (RelativeLayout) rootView.findViewById(R.id.param_layout);
        serviceLayout = (RelativeLayout) rootView.findViewById(R.id.service_layout);
        questionLayout = (RelativeLayout) rootView.findViewById(R.id.question_layout);
        promotionLayout = (RelativeLayout) rootView.findViewById(R.id.promotion_layout);
        cartButton = (Button) rootView.findViewById(R.id.cart_button);
        hintLayout = (RelativeLayout) rootView.findViewById(R.id.details_dialog_hint);
        numChooser = (NumChooseView) rootView.findViewById(R.id.ncev_numchoose);
        hintView = (TextView) rootView.findViewById(R.id.tv_buy_hintmsg);

        imagePager.setActivity(this);
        ratingBar.setIsIndicator(true);
        configureCartButton();
    }

    /**
     * When needCart is false the buy_button is hidden; otherwise the cart icon, hint and badge
     * inherited from BaseActivity are shown and the icon opens the cart after login.
     */
    private void configureCartButton() {
        if (!needCart) { // 不需要购物车时隐藏该按钮
            buyButton.setVisibility(View.GONE);
        } else {
            cartIcon.setVisibility(View.VISIBLE);
            cartHint.setVisibility(View.VISIBLE);
            cartBadge.setVisibility(View.VISIBLE);
            cartIcon.setOnClickListener(new CartIconClickListener(this));
        }
    }

    /**
     * Besides the click wiring, this starts the promotion request and, through loadGoodsDetail,
     * the detail and comment requests; their answers are asynchronous and may come back in any
     * order.
     */
    private void bindListeners() {
        detailLayout.setOnClickListener(this);
        paramLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        loadPromotion(promotionLayout);
        commentLayout.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        loadGoodsDetail();
    }

    /**
     * Null hides the list; an empty list is hidden too and still receives an adapter.
     */
    private void showGiftList(List<Goods> list) {
        if (list == null) {
            giftList.setVisibility(View.GONE);
        } else {
            if (list.size() < 1) {
                giftList.setVisibility(View.GONE);
            }
            GiftGoodsAdapter adapter = new GiftGoodsAdapter(this, list);
            giftList.setAdapter(adapter);
        }

    }

    /**
     * Called from the title cart icon; the cart screen opens only when the login result is 0 or 1.
     */
    final void openCartPanel() {
        QicheChaorenApplication.getInstance().requireLogin(GoodsDetailActivity.this, new CartPanelCallback(this));
    }

    /**
     * 展示评论信息
     */
    private void showComments(GoodCommentResponse goodCommentResponse) {
        commentLayout = (LinearLayout) rootView.findViewById(R.id.comment_layout);
        ratingBar.setRating(goodCommentResponse.getInfo().getAverage());// 评星
        ratingText.setText(String.valueOf(goodCommentResponse.getInfo().getAverage()));
        // An average of 4.5 sets both the stars and the text "4.5"; a count below 1 hides both.
        commentCountView.setText(getString(R.string.good_detail_comment_count, goodCommentResponse.getInfo().getNum()));// 评论数
        if (goodCommentResponse.getInfo().getNum() < 1) {// 没评论
            ratingBar.setVisibility(View.GONE);
            ratingText.setVisibility(View.GONE);
        }
        // Shown when there is at least one comment; with no comments the layout is hidden.
        if (goodCommentResponse.getInfo().getNum() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        LinearLayout commentItemsLayout = (LinearLayout) rootView.findViewById(R.id.layout_comment_items);
        // get(0) is reached only through CommentResponseListener, which calls showComments with a
        // non-empty list.
        CommentBinder.bind(context, goodCommentResponse.getInfo().getList().get(0), commentItemsLayout);
    }


    /**
     * Asks for the price at the chooser's current quantity; the answer replaces only the price
     * text, and a failed request keeps the price already shown.
     */
    final void requestPrice() {
        Map<String, String> params = new HashMap<>();
        params.put("itemId", goodsId + "");
        params.put("num", numChooser.getShowNum() + "");
        GsonRequest req = new GsonRequest(1,
                ApiUrls.GOODS_PRICE,
                params, new PriceResponseType(this).getType(),
                new PriceResponseListener(this), new PriceErrorListener(this));
        req.setTag("GoodDetailActivity");
        QicheChaorenApplication.appService.add(req);
    }

    /**
     * The parameter shadows the field of the same name; the listener keeps it and either fills it
     * or hides it.
     */
    private void loadPromotion(final RelativeLayout promotionLayout) {
        GsonRequest request = new GsonRequest(ApiUrls.PROMOTION, new PromotionResponseType(this).getType(),
                new PromotionResponseListener(this, promotionLayout), new PromotionErrorListener(this));
        request.setTag("GoodDetailActivity");
        QicheChaorenApplication.appService.add(request);
    }

    private void loadGoodsDetail() {
        // Both buttons stay disabled until showGoodsDetail decides whether they may be used; a
        // failed load leaves them disabled.
        buyButton.setEnabled(false);
        cartButton.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("itemId", goodsId + "");
        GsonRequest<GoodDetailResponse> request = new GsonRequest<>(1, ApiUrls.GOODS_DETAIL, params,
                new DetailResponseType(this).getType(), new DetailResponseListener(this), new DetailErrorListener(this));
        request.setTag("GoodDetailActivity");
        QicheChaorenApplication.appService.add(request);
        // The comment request goes out right after the detail request without waiting for its
        // answer.
        loadComments();
    }

    private boolean isSingleBuyAllowed() {
        // fromPage 5 is the only value that forbids buying this goods on its own.
        return fromPage != 5;
    }

    private void showGoodsDetail(GoodDetailResponse goodDetailResponse) {
        // Button state is set first from fromPage and then only narrowed: the app-sale, category
        // 10 and service-category blocks below can only disable or hide, so they must stay after
        // this one.
        if (isSingleBuyAllowed()) {
            buyButton.setEnabled(true);
            cartButton.setEnabled(true);
        } else {
            buyButton.setVisibility(View.GONE);
            buyButton.setEnabled(false);
            cartButton.setEnabled(false);
            noSingleBuyView.setText("该商品不能单独购买");
            noSingleBuyView.setVisibility(View.VISIBLE);
            cartIcon.setVisibility(View.GONE);
        }
        goods = goodDetailResponse.getInfo();
        // Returns after the button block has run, so the buttons keep that state while goods stays
        // null and onClick ignores taps.
        if (goods == null) {
            return;
        }
        if (showActToast && !PriceFormatter.isEmpty(goods.getMsg())) { // 显示活动传来的提示
            ToastUtils.show(context, goods.getMsg());
        }
        // Seeds the goods' buy number from the chooser so later paths start from the shown
        // quantity.
        goods.setBuyNum((int) numChooser.getShowNum());
        nameView.setText(goods.getName());
        // Zero sold hides the line, but its text is still set.
        if (goods.getSoldNum() == 0) {
            soldNumView.setVisibility(View.GONE);
        }
        soldNumView.setText(context.getResources().getString(R.string.goods_bought_num_tip, goods.getSoldNum()));
        priceView.setText(PriceFormatter.formatPrice(goods.getAppPrice()));
        // Hint priority: a start quantity above 1 wins, e.g. 3 shows "3件起购"; otherwise a stock
        // from 0 to 10 shows the remainder, e.g. 4 shows "剩余4件"; a promotion hides the hint
        // whatever it holds.
        if (goods.getMinBuyNum() > 1) {
            hintView.setText(Html.fromHtml("<font color=\"#F94B4F\">" + goods.getMinBuyNum() + "</font>件起购"));
        } else if (goods.getTrueStockNum() >= 0 && goods.getTrueStockNum() <= 10) {
            String str = "剩余<font color=\"#F94B4F\">" + goods.getTrueStockNum() + "</font>件";
            hintView.setText(Html.fromHtml(str));
        }
        if (goods.getPromotionId() != 0) {
            hintView.setVisibility(View.GONE);
        }

        if (!goods.getIsAppSale()) {
            saleOffView.setVisibility(View.VISIBLE);
            noSingleBuyView.setVisibility(View.VISIBLE);
            // 设置为不能买
            buyButton.setEnabled(false);
            cartButton.setEnabled(false);
            cartIcon.setVisibility(View.GONE);
        } else {
            saleOffView.setVisibility(View.GONE);
        }
        if (goods.getCategoryId() == 10) {
            buyButton.setVisibility(View.GONE);
            cartIcon.setVisibility(View.GONE);
            // Clearing needCart here means detail pages opened later receive needCart false.
            needCart = false;
        }
        // Categories 201 to 204 lose the buy_button, both buttons' enabled state and the cart
        // icon.
        if (isServiceCategory()) {
            buyButton.setVisibility(View.GONE);
            buyButton.setEnabled(false);
            cartButton.setEnabled(false);
            cartIcon.setVisibility(View.GONE);
        }
        if (goods.getCategoryId() == 102) {
            serviceView.setVisibility(View.GONE);
        }
        serviceLayout.setVisibility(View.VISIBLE);

        // Only the large URLs go to the pager; with no images it receives an empty list.
        List<GoodImgsBean> dataList = goods.getImageList();
        List<String> dataListString = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (GoodImgsBean goodImgsBean : dataList) {
                dataListString.add(goodImgsBean.getLarge());
            }
        }
        imagePager.setVisibility(View.VISIBLE);
        imagePager.setViewData(dataListString);
        imagePager.setOnItemClick(new ImageItemClickListener(this, dataListString));
        showTags(goods.getTags());
        showGiftList(goods.getGiftGoogs());
        if (goods.getGoodsExtensionRsp() != null) {
            if (goods.getGoodsExtensionRsp().isTyre()) {// 轮胎显示规格提示
                tyreTipView.setVisibility(View.VISIBLE);
            }
            // The tip text is set whenever the extension exists, but made visible only for tyres.
            tyreTipView.setText(goods.getGoodsExtensionRsp().getTyreTip());
        }
        // Remaining allowance clamped at zero: limitNum 5 with 2 already bought gives 3; with 7
        // bought, 5 - 7 is negative, so 0.
        int maxAlbe = goods.getLimitNum() - goods.getAlreadyBuyNum() < 0 ? 0 : goods.getLimitNum() - goods.getAlreadyBuyNum();
        numChooser.setRootView(hintLayout);
        numChooser.setCanShowHint(true);
        // Chooser bounds are set only without a promotion; -1 is passed for a negative stock and
        // for a limitNum of 0. Stock 20, limit 5 and 2 bought gives setTerm(20, -1, 3, -1).
        if (goods.getPromotionId() == 0) {
            numChooser.setTerm(goods.getTrueStockNum() < 0 ? -1 : goods.getTrueStockNum(),
                    -1, goods.getLimitNum() == 0 ? -1 : maxAlbe,
                    -1);


            numChooser.setMsg(
                    "超出限购数量，无法继续增加。",
                    "超出库存数量，无法继续增加。",
                    "此商品" + goods.getMinBuyNum() + "起购，请增加购买数量。",
                    "");
        }
        final int finalMaxAlbe = maxAlbe;
        // On each change the listener caps the stored buy number at this allowance and asks for a
        // new price.
        numChooser.setOnNumChangeListener(new NumChangeListener(this, finalMaxAlbe));
    }

    /**
     * Requests page 1 with a page size of 1 in mode 1, so at most one comment comes back for
     * showComments.
     */
    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("itemId", String.valueOf(goodsId));
        params.put("pageNum", String.valueOf(1));
        params.put("pageSize", String.valueOf(1));
        params.put("mode", String.valueOf(1));
        GsonRequest<GoodCommentResponse> request = new GsonRequest(1, ApiUrls.GOODS_COMMENT,
                params, new CommentResponseType(this).getType(), new CommentResponseListener(this), new CommentErrorListener(this));
        request.setTag("GoodDetailActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * Null or empty tags leave the grid untouched. Each type 1 tag becomes a grid item with name
     * and icon; of the other tags only the first one's icon is loaded into tagIcon.
     */
    private void showTags(List<GoodTagBean> goodTagBeans) {
        if (goodTagBeans == null || goodTagBeans.size() == 0) {
            return;
        }
        tagGrid.removeAllViews();
        boolean showOneTag = false;
        for (int i = 0; i < goodTagBeans.size(); i++) {
            GoodTagBean bean = goodTagBeans.get(i);
            if (bean.getType() == 1) {
                View tagLayout = View.inflate(context, R.layout.v_good_tag, null);
                TextView tagName = (TextView) tagLayout.findViewById(R.id.tv_tag_msg);
                ImageView tagImage = (ImageView) tagLayout.findViewById(R.id.iv_tag);

                tagName.setText(bean.getName());
                ImageLoadUtil.loadImage(context, bean.getIcon(), tagImage);
                tagGrid.addView(tagLayout);
            } else {
                // 只显示第一个非列表标签的图标
                if (!showOneTag) {
                    ImageLoadUtil.loadImage(context, bean.getIcon(), tagIcon);
                }
                showOneTag = true;
            }
        }
        if (goodTagBeans.size() < 1) {
            tagGrid.setVisibility(View.GONE);
            tagDivider.setVisibility(View.GONE);
        }
    }

    private void updateCartBadge(String cartCount) {
        // GoodsAddNum is posted on every update, including a null count; the badge is hidden when
        // PriceFormatter.isEmpty holds and shows the text otherwise.
        EventBus.getDefault().post(new GoodsAddNum(cartCount));
        if (PriceFormatter.isEmpty(cartCount)) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(cartCount);
        }
    }


    private boolean isServiceCategory() {
        // Inclusive range: 201 and 204 match, 205 does not; null goods gives false.
        return goods != null && 201 <= goods.getCategoryId()
                && goods.getCategoryId() <= 204;
    }

    /** Signed in from the all-detail page's 加入购物车: the goods to the cart. */
    static class MoreBtnCallback implements com.lordera.qccr.login.LoginCallback {
        private final GoodsDetailActivity activity;

        MoreBtnCallback(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int result) {
            // Login results other than 0 and 1 do nothing here.
            if (result == 0 || result == 1) {
                activity.addToCart();
            }
        }
    }

    /** Signed in to buy: the goods, in the number chosen, to the order page. */
    static class BuyNowCallback implements com.lordera.qccr.login.LoginCallback {
        private final GoodsDetailActivity activity;

        BuyNowCallback(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int result) {
            if (result == 0 || result == 1) {
                // Reads the chooser when login completes, so the order uses the quantity shown at
                // that moment; the single goods goes to the order confirmation with the current
                // car and 0L.
                activity.goods.setBuyNum((int) activity.numChooser.getShowNum());
                ArrayList<Goods> list = new ArrayList<Goods>();
                list.add(activity.goods);
                com.lordera.qichechaoren.framework.base.jump.RouteHelper.openOrderConfirm(activity, list,
                        com.lordera.qichechaoren.framework.util.AppUtils.getCurrentCar(), 0L);
            }
        }
    }

    /** Signed in from 加入购物车 on this page: the goods to the cart (the button opens again when the server answers). */
    static class BuyButtonCallback implements com.lordera.qccr.login.LoginCallback {
        private final GoodsDetailActivity activity;

        BuyButtonCallback(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int result) {
            if (result == 0 || result == 1) {
                activity.addToCart();
            } else {
                // Any other login result re-enables the button onClick disabled.
                activity.buyButton.setEnabled(true);
            }
        }
    }

    /** The title's cart. */
    static class CartIconClickListener implements View.OnClickListener {
        private final GoodsDetailActivity activity;

        CartIconClickListener(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.openCartPanel();
        }
    }

    /** Signed in: the cart opens. */
    static class CartPanelCallback implements com.lordera.qccr.login.LoginCallback {
        private final GoodsDetailActivity activity;

        CartPanelCallback(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int result) {
            if (result == 0 || result == 1) {
                activity.startActivity(new Intent(activity, com.lordera.qichechaoren.goodsmodule.cart.view.CartActivity.class));
            }
        }
    }

    /** A picture tapped: the pictures large. */
    static class ImageItemClickListener implements View.OnClickListener {
        private final GoodsDetailActivity activity;
        private final List<String> urls;

        ImageItemClickListener(GoodsDetailActivity activity, List<String> urls) {
            this.activity = activity;
            this.urls = urls;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, com.lordera.qichechaoren.activity.GoodImgActivity.class);
            // A fresh ArrayList is put in the extras.
            intent.putExtra("urls", new ArrayList<String>(urls));
            // The pager position is reduced modulo the URL count: item 7 with 3 URLs opens at 1;
            // with no URLs the divisor becomes 1, giving 0.
            intent.putExtra("currentItem", activity.imagePager.getCurrentItem() % Math.max(1, urls.size()));
            activity.startActivity(intent);
        }
    }

    /** The number changed: kept on the goods (at most what may still be bought) and its price asked for. */
    static class NumChangeListener implements NumChooseView.OnNumChangeListener {
        private final GoodsDetailActivity activity;
        private final int maxAble;

        NumChangeListener(GoodsDetailActivity activity, int maxAble) {
            this.activity = activity;
            this.maxAble = maxAble;
        }

        @Override
        public void onNumChangeListener(long num) {
            // Caps only when the allowance is positive: maxAble 3 with num 5 stores 3, maxAble 0
            // stores num as it is. The int cast truncates the long.
            activity.goods.setBuyNum((int) (maxAble > 0 ? Math.min(num, maxAble) : num));
            activity.requestPrice();
        }
    }

    /**
     * Subclassing TypeToken keeps the generic type at runtime so Gson can parse into
     * GoodDetailResponse; the activity argument is not stored.
     */
    static class PriceResponseType extends com.google.gson.reflect.TypeToken<GoodDetailResponse> {
        PriceResponseType(GoodsDetailActivity activity) {
        }
    }

    /** The price at the number chosen. */
    static class PriceResponseListener implements com.android.volley.Response.Listener<GoodDetailResponse> {
        private final GoodsDetailActivity activity;

        PriceResponseListener(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(GoodDetailResponse response) {
            // Only a successful answer with info replaces the price text.
            if (response != null && response.isSuccess() && response.getInfo() != null) {
                activity.priceView.setText(PriceFormatter.formatPrice(response.getInfo().getAppPrice()));
            }
        }
    }

    /**
     * Price errors leave the last price shown.
     */
    static class PriceErrorListener implements com.android.volley.Response.ErrorListener {
        PriceErrorListener(GoodsDetailActivity activity) {
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
        }
    }

    static class PromotionResponseType extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.framework.entity.TwlResponse<List<String>>> {
        PromotionResponseType(GoodsDetailActivity activity) {
        }
    }

    /** The shop's promotions, one line, in their row (shown only when there are any). */
    static class PromotionResponseListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.framework.entity.TwlResponse<List<String>>> {
        private final GoodsDetailActivity activity;
        private final RelativeLayout promotionLayout;

        PromotionResponseListener(GoodsDetailActivity activity, RelativeLayout promotionLayout) {
            this.activity = activity;
            this.promotionLayout = promotionLayout;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.framework.entity.TwlResponse<List<String>> response) {
            // Missing or empty info hides the row; otherwise the strings are joined with two
            // spaces into one TextView, e.g. ["A", "B"] gives "A  B", replacing any earlier
            // content.
            if (response == null || response.getInfo() == null || response.getInfo().isEmpty()) {
                promotionLayout.setVisibility(View.GONE);
                return;
            }
            TextView line = new TextView(activity);
            line.setText(TextUtils.join("  ", response.getInfo()));
            promotionLayout.removeAllViews();
            promotionLayout.addView(line);
            promotionLayout.setVisibility(View.VISIBLE);
        }
    }

    static class PromotionErrorListener implements com.android.volley.Response.ErrorListener {
        PromotionErrorListener(GoodsDetailActivity activity) {
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
        }
    }

    static class DetailResponseType extends com.google.gson.reflect.TypeToken<GoodDetailResponse> {
        DetailResponseType(GoodsDetailActivity activity) {
        }
    }

    static class DetailResponseListener implements com.android.volley.Response.Listener<GoodDetailResponse> {
        private final GoodsDetailActivity activity;

        DetailResponseListener(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(GoodDetailResponse response) {
            // A failed answer toasts the server message, or "加载失败" when the response is null, and
            // skips showGoodsDetail, so the buttons disabled in loadGoodsDetail stay off.
            if (response == null || !response.isSuccess()) {
                ToastUtils.show(activity, response == null ? "加载失败" : response.getMsg());
                return;
            }
            activity.showGoodsDetail(response);
        }
    }

    static class DetailErrorListener implements com.android.volley.Response.ErrorListener {
        private final GoodsDetailActivity activity;

        DetailErrorListener(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Network failures toast and likewise leave goods null and the buttons disabled.
            ToastUtils.show(activity, "网络请求失败，请稍后重试");
        }
    }

    static class CommentResponseType extends com.google.gson.reflect.TypeToken<GoodCommentResponse> {
        CommentResponseType(GoodsDetailActivity activity) {
        }
    }

    /** The goods' first comment, its average and count (a goods without comments shows none). */
    static class CommentResponseListener implements com.android.volley.Response.Listener<GoodCommentResponse> {
        private final GoodsDetailActivity activity;

        CommentResponseListener(GoodsDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(GoodCommentResponse response) {
            // Only a successful answer with at least one comment reaches showComments; otherwise
            // the comment area keeps its layout defaults.
            if (response != null && response.isSuccess() && response.getInfo() != null
                    && response.getInfo().getList() != null && !response.getInfo().getList().isEmpty()) {
                activity.showComments(response);
            }
        }
    }

    static class CommentErrorListener implements com.android.volley.Response.ErrorListener {
        CommentErrorListener(GoodsDetailActivity activity) {
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
        }
    }

    /** The goods to the cart (cart/add): the count in the title's badge. */
    final void addToCart() {
        // Posts itemId and the chooser quantity. The buy_button is re-enabled on any answer and on
        // a network error; code 0 toasts success, any other answer toasts the server message or a
        // fallback.
        Map<String, String> params = new HashMap<>();
        params.put("itemId", String.valueOf(goodsId));
        params.put("buyNum", String.valueOf(numChooser.getShowNum()));
        GsonRequest<com.lordera.qichechaoren.framework.entity.TwlResponse<Object>> request = new GsonRequest<>(1,
                ApiUrls.CART_ADD, params, new com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.framework.entity.TwlResponse<Object>>() {
        }.getType(), new com.android.volley.Response.Listener<com.lordera.qichechaoren.framework.entity.TwlResponse<Object>>() {
            @Override
            public void onResponse(com.lordera.qichechaoren.framework.entity.TwlResponse<Object> response) {
                buyButton.setEnabled(true);
                if (response != null && response.getCode() == 0) {
                    ToastUtils.show(context, "已加入购物车");
                } else {
                    ToastUtils.show(context, response == null ? "加入购物车失败" : response.getMsg());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                buyButton.setEnabled(true);
            }
        });
        request.setTag("GoodDetailActivity");
        QicheChaorenApplication.appService.add(request);
    }
}
