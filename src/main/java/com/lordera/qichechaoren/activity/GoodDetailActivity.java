/*
 * Shows one product's detail page and lets the user set a quantity, add the product to the cart or
 * go straight to order confirmation. onCreate reads the item id and flags from the launching
 * Intent, then finds the views. It then wires the click handlers and queues Volley requests for
 * the detail, one comment and the recommendations. Every request is tagged "GoodDetailActivity" so
 * onDestroy can cancel them. The detail response fills the shared goods field, and buy now, the
 * tabs page, FAQ, service info and the increase button do nothing until it is set. buyCount and
 * the quantity EditText are kept in step by a TextWatcher and the +/- buttons; the edit text's
 * string is what cart add and order confirm send.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.RecommendGoodsAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.GoodTagBean;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.ordersure.OrderSureActivity_new;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CartAddResponse;
import com.lordera.qichechaoren.response.GoodCommentResponse;
import com.lordera.qichechaoren.response.GoodDetailResponse;
import com.lordera.qichechaoren.response.RecommendationResponse;
import com.lordera.qichechaoren.store.comment.CommentBinder;
import com.lordera.qichechaoren.util.HandlerRunnable;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.base.net.webview.WebActivity;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.user.login.view.LoginActivity;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.GoodImgViewPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick dispatches on the view id for every view wired in bindListeners. Only the tab cases
 * leave an Intent for the shared tail of that method.
 */
public class GoodDetailActivity extends BaseActivity implements OnClickListener {
    /**
     * Read from the "itemId" extra, -1 when absent. It is sent in the detail, comment and cart-add
     * requests and forwarded to each screen started from here.
     */
    private long itemId;
    /**
     * From "from_page", -1 when absent. Only 2 and 3 matter: they pick a statistics event in
     * bindListeners and are forwarded to order confirmation.
     */
    private int fromPage;
    /**
     * When true, bindListeners disables both buy buttons and hides the cart header before the
     * detail arrives.
     */
    private boolean fromBaoyang;

    /**
     * Starts at 1. decrease never takes it below 1, increase is capped by the purchase limit and
     * by stock, and the TextWatcher overwrites it whenever the text changes.
     */
    int buyCount = 1;
    /**
     * Null until the detail request returns status 0. Most click cases test it first.
     */
    Goods goods;
    Button cartButton;
    Button buyNowButton;
    EditText buyNumEdit;

    TextView titleView;
    TextView marketPriceView;
    TextView priceView;
    TextView originPriceView;
    TextView salesView;
    TextView noticeView;
    private ImageView tagImage;
    private RelativeLayout detailLayout;
    private RelativeLayout paramLayout;
    RelativeLayout serviceLayout;
    private RelativeLayout faqLayout;
    private RelativeLayout shopLayout;
    private ImageView shopIcon;
    private LinearLayout commentsContainer;
    private TextView ratingScoreView;
    private TextView commentCountView;
    private RatingBar ratingBar;
    private GridLayout tagsGrid;
    private View tagsDivider;
    private ListView recommendListView;
    GoodImgViewPage imageViewPager;
    private RelativeLayout recommendLayout;
    /**
     * Boxed; the "needCart" extra defaults to true, so it is set before setupCartButtons unboxes
     * it.
     */
    private Boolean needCart;
    /**
     * inflate with a non-null parent attaches the layout and returns that parent, so this is
     * contentContainer; findViewById on it still reaches the inflated children.
     */
    private View rootView;
    private ImageView increaseButton;
    private ImageView decreaseButton;
    TextView cartCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.act_good_detail_lay, contentContainer);
        // Extras must be read first: setupCartButtons (inside initViews) reads needCart, and
        // bindListeners reads fromBaoyang and uses itemId in the requests it queues.
        readIntentExtras();
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag stops pending detail, comment, recommendation and cart responses from
        // reaching listeners that update this activity's views.
        QicheChaorenApplication.appService.cancelAll("GoodDetailActivity");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is cached by requestCartAdd after a successful add. A value of 0 or less
        // passes null so the badge is hidden.
        int count = CacheUtils.getInt(context, "cart_count", 0);
        if (count > 0) {
            showCartCount("" + count);
        } else {
            showCartCount(null);
        }
        if (!QicheChaorenApplication.getInstance().isLoggedIn()) {
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // An empty field is put back to "1" before any branch, so the num parameter and the
        // Integer.parseInt in startOrderConfirm get a number. The setText also passes through the
        // TextWatcher, which sets buyCount to 1 as well.
        if (buyNumEdit.getText().toString().length() < 1) {
            buyNumEdit.setText("1");
            buyCount = 1;
        }
        switch (v.getId()) {
            case R.id.btn_to_order:
                // Buy now needs the detail. A limitNum of 0 or a product not sold in the app stops
                // here with a toast; a missing detail returns silently.
                if (null != goods) {
                    if (goods.getLimitNum() == 0) {
                        ToastUtils.showShortToast(context, "该商品已经没有库存了！");
                        return;
                    } else if (!goods.getIsAppSale()) {
                        ToastUtils.showShortToast(context, "该商品不能在APP购买！");
                        return;
                    }
                } else {
                    return;
                }
                // startOrderConfirm runs only from the doRun callback of checkLogin; doRunOnNo
                // does nothing.
                QicheChaorenApplication.getInstance().checkLogin(this, new HandlerRunnable(new Handler()) {
                    @Override
                    public void doRun(Object o) {
                        startOrderConfirm();
                    }

                    @Override
                    public void doRunOnNo(Object o) {

                    }
                });
                break;
            case R.id.btn_cart:
                // Unlike buy now, cart add does not wait for goods; it posts itemId and the
                // current quantity text once doRun fires.
                QicheChaorenApplication.getInstance().checkLogin(this, new HandlerRunnable(new Handler()) {
                    @Override
                    public void doRun(Object o) {
                        requestCartAdd();
                    }

                    @Override
                    public void doRunOnNo(Object o) {

                    }
                });
                break;
            case R.id.good_detail_lay:
                // The tabs page needs the goods' "data", so these three wait for the detail.
                if (goods == null) {
                    break;
                }
                // Tab index 0. Only this case maps a null or empty long description to "" before
                // passing it as "webDate"; cases 1 and 2 pass getLongDesc as it is.
                intent = new Intent(this, GoodAllDetailActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("buyNum", buyNumEdit.getText().toString());
                intent.putExtra("fromBaoyang", fromBaoyang);
                String webDate = goods.getLongDesc();
                intent.putExtra("webDate", TextUtils.isEmpty(webDate) ? "" : webDate);
                intent.putExtra("data", new Gson().toJson(goods));
                break;
            // Same extras as the detail tab, with index 1.
            case R.id.pinpai_lay:
                if (goods == null) {
                    break;
                }
                intent = new Intent(this, GoodAllDetailActivity.class);
                intent.putExtra("index", 1);
                intent.putExtra("buyNum", buyNumEdit.getText().toString());
                intent.putExtra("webDate", goods.getLongDesc());
                intent.putExtra("data", new Gson().toJson(goods));
                intent.putExtra("fromBaoyang", fromBaoyang);
                break;
            // Same extras again with index 2; the comments container itself is the click target.
            case R.id.good_comment_content:
                if (goods == null) {
                    break;
                }
                intent = new Intent(this, GoodAllDetailActivity.class);
                intent.putExtra("index", 2);
                intent.putExtra("buyNum", buyNumEdit.getText().toString());
                intent.putExtra("webDate", goods.getLongDesc());
                intent.putExtra("data", new Gson().toJson(goods));
                intent.putExtra("fromBaoyang", fromBaoyang);
                break;
            // FAQ and service info open WebActivity with a URL field of goods and return at once,
            // so they skip the itemId and needCart extras added at the end.
            case R.id.faq_lay:
                if (goods == null) {
                    return;
                }
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("isData", true);
                intent.putExtra("url", goods.getQuestions());
                intent.putExtra("title", "常见问题");
                startActivity(intent);
                return;
            case R.id.service_desc_lay:
                if (goods == null) {
                    return;
                }
            	intent = new Intent(this, WebActivity.class);
            	intent.putExtra("isData", true);
            	intent.putExtra("url", goods.getServerInfo());
            	intent.putExtra("title", "服务介绍");
            	startActivity(intent);
                return;
            case R.id.decrease_button:
                if (buyCount > 1) {
                    buyCount--;
                    buyNumEdit.setText("" + buyCount);
                }
                break;
            case R.id.increase_button:
            	if (goods == null) {
            		break;
            	}
            	// The allowance is limitNum minus alreadyBuyNum. With limit 5 and 3 already
            	// bought, limits is 2: from 1 a press goes to 2, and the next press shows the
            	// limit toast.
            	int limits = goods.getLimitNum() - goods.getAlreadyBuyNum();
            	if (buyCount < limits) {
            		// A stock of -999 skips the stock check; otherwise buyCount must be below it.
            		// With stock 2 and buyCount 2 the stock toast is shown.
            		if (goods.getStockNum() == -999 || buyCount < goods.getStockNum()) {
            			buyCount++;
            			buyNumEdit.setText("" + buyCount);
            		} else {
            			ToastUtils.showShortToast(context, "不能超过库存数量！");
            		}
            	} else {
            		ToastUtils.showShortToast(context, "不能超过限购数量！");
            	}
                break;
            default:
                break;
        }

        // Only the three tab cases reach here with an Intent; they all get itemId and needCart
        // before starting.
        if (intent != null) {
            intent.putExtra("itemId", itemId);
            intent.putExtra("needCart", needCart);
            startActivity(intent);
        }

    }

    /**
     * Runs from checkLogin's doRun after the buy-now checks. It writes the edited quantity into
     * the shared goods object and sends it as a one-element list serialized by Gson under "data".
     */
    final void startOrderConfirm() {
        Intent intent = new Intent(this, OrderSureActivity_new.class);
        ArrayList<Goods> arr = new ArrayList<Goods>();
        goods.setBuyNum(Integer.parseInt(buyNumEdit.getText().toString()));
        arr.add(goods);
        intent.putExtra("data", new Gson().toJson(arr));
        // from_page is forwarded only for 2 and 3; any other value leaves the extra unset.
        switch (fromPage) {
            case 2:
                intent.putExtra("from_page", 2);
                break;
            case 3:
                intent.putExtra("from_page", 3);
                break;
            default:
                break;
        }
        // The category maps to "from": 102 gives 1, 10 gives 4, and any other category gives 5.
        // For example, category 203 sends 5. "serverdId" carries the raw category id.
        switch (goods.getCategoryId()) {
            case 102:
                intent.putExtra("from", 1);
                break;
            case 10:
                intent.putExtra("from", 4);
                break;
            default:
                intent.putExtra("from", 5);
                break;
        }
        intent.putExtra("serverdId", goods.getCategoryId());
        if (intent != null) {
            intent.putExtra("itemId", itemId);
            intent.putExtra("needCart", needCart);
            startActivity(intent);
        }
    }

    /**
     * Defaults apply when the launcher omits an extra: false, -1, -1 and true.
     */
    private void readIntentExtras() {
        fromBaoyang = getIntent().getBooleanExtra("fromBaoyang", false);
        fromPage = getIntent().getIntExtra("from_page", -1);
        itemId = getIntent().getLongExtra("itemId", -1);
        needCart = getIntent().getBooleanExtra("needCart", true);
    }

    /**
     * Views are looked up under rootView. cartLayout, cartIcon and cartBadge used below are
     * inherited from BaseActivity.
     */
    private void initViews() {

        setTitle(R.string.good_detail);

        cartCountView = (TextView) rootView.findViewById(R.id.tv_cart_count);

        priceView = (TextView) rootView.findViewById(R.id.salePrice);
        marketPriceView = (TextView) rootView.findViewById(R.id.promotionPrice);
        originPriceView = (TextView) rootView.findViewById(R.id.marketPrice);
        salesView = (TextView) rootView.findViewById(R.id.monthSell);
        noticeView = (TextView) rootView.findViewById(R.id.sell_notice);
        shopLayout = (RelativeLayout) rootView.findViewById(R.id.shop_lay);
        shopIcon = (ImageView) rootView.findViewById(R.id.shop_icon);
        commentsContainer = (LinearLayout) rootView.findViewById(R.id.good_comment_content);
        ratingScoreView = (TextView) rootView.findViewById(R.id.good_comment_rating_score);
        titleView = (TextView) rootView.findViewById(R.id.title);
        commentCountView = (TextView) rootView.findViewById(R.id.good_comment_count);
        imageViewPager = (GoodImgViewPage) rootView.findViewById(R.id.good_detail_image_viewpage);
        ratingBar = (RatingBar) rootView.findViewById(R.id.rb_comment_rate);
        tagsGrid = (GridLayout) rootView.findViewById(R.id.good_tag_gridview);
        tagsDivider = rootView.findViewById(R.id.tags_bottom_divider);
        recommendListView = (ListView) rootView.findViewById(R.id.recommend_goods_gridview);
        buyNumEdit = (EditText) rootView.findViewById(R.id.num_edit);
        cartButton = (Button) rootView.findViewById(R.id.btn_cart);
        tagImage = (ImageView) rootView.findViewById(R.id.promotionTagImg);
        detailLayout = (RelativeLayout) rootView.findViewById(R.id.good_detail_lay);
        paramLayout = (RelativeLayout) rootView.findViewById(R.id.pinpai_lay);
        serviceLayout = (RelativeLayout) rootView.findViewById(R.id.service_desc_lay);
        faqLayout = (RelativeLayout) rootView.findViewById(R.id.faq_lay);
        recommendLayout = (RelativeLayout) rootView.findViewById(R.id.recommend_goods_lay);
        buyNowButton = (Button) rootView.findViewById(R.id.btn_to_order);

        increaseButton = (ImageView) rootView.findViewById(R.id.increase_button);
        decreaseButton = (ImageView) rootView.findViewById(R.id.decrease_button);

        imageViewPager.setActivity((Activity) this);

        // Indicator mode makes the bar display-only, so the average rating set in showComments
        // can't be changed by touch.
        ratingBar.setIsIndicator(true);

        setupCartButtons();

        Editable etext = buyNumEdit.getText();

        // keep the cursor at the end of the quantity text
        if (etext instanceof Spannable) {
            Selection.setSelection((Spannable) etext, etext.length());
        }
        PriceFormatter.setupInput(buyNumEdit);
    }

    /**
     * With needCart set, the inherited cart header is shown and opens the cart when logged in, or
     * the login screen flagged "from_cart" otherwise. Without it, only the add-to-cart button is
     * hidden.
     */
    private void setupCartButtons() {
        if (needCart) {
            cartLayout.setVisibility(View.VISIBLE);
            cartIcon.setVisibility(View.VISIBLE);
            cartBadge.setVisibility(View.VISIBLE);

            cartLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (QicheChaorenApplication.getInstance().isLoggedIn()) {
                        startActivity(new Intent(GoodDetailActivity.this, com.lordera.qichechaoren.goodsmodule.cart.view.CartActivity.class));
                    } else {
                        Intent intent = new Intent(GoodDetailActivity.this, LoginActivity.class);
                        intent.putExtra("from_cart", true);
                        startActivity(intent);
                    }
                }
            });
        } else {
            cartButton.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {

        // This runs before the detail loads. If the product later also fails the stock or app-sale
        // check, the detail response rewrites the same notice.
        if (fromBaoyang) {
            cartButton.setVisibility(View.GONE);
            cartButton.setEnabled(false);
            buyNowButton.setEnabled(false);
            noticeView.setText("该商品不能单独购买");
            noticeView.setVisibility(View.VISIBLE);
            cartLayout.setVisibility(View.GONE);
        }

        detailLayout.setOnClickListener(this);
        paramLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        // The recommendation request is queued here, independent of the detail and comment
        // requests.
        loadRecommendations(recommendLayout);

        commentsContainer.setOnClickListener(this);

        buyNowButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);

        buyNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is parsed into buyCount. A leading zero such as "0" or "05"
                // resets the field to "1", which re-enters this watcher with "1". Empty text
                // leaves buyCount unchanged; onClick handles that case.
                if (!TextUtils.isEmpty(s.toString())) {
                    String str = s.toString();
                    buyCount = Integer.parseInt(str);
                    if (str.startsWith("0")) {
                        buyNumEdit.setText("" + (buyCount = 1));
                    }
                }
            }
        });

        // Queues the detail request and then the comment request. Their responses can arrive in
        // either order because each one updates different views.
        loadGoodsDetail();

        // Only from_page 2 and 3 log an event; other sources log nothing here.
        switch (fromPage) {
            case 2:
                StatisticsUtils.onEvent(context, "buy.tyre");
                break;
            case 3:
                StatisticsUtils.onEvent(context, "buy.oil");
                break;
            default:
                break;
        }
    }

    /**
     * A null list hides the list view. An empty list is hidden too, and the adapter is still set
     * whenever the list is non-null.
     */
    private void showRecommendList(List<Goods> arr) {
        if (arr == null) {
            recommendListView.setVisibility(View.GONE);
        } else {
            if (arr.size() < 1) {
                recommendListView.setVisibility(View.GONE);
            }
            RecommendGoodsAdapter adapter = new RecommendGoodsAdapter(this, arr);
            recommendListView.setAdapter(adapter);
        }
    }

    /**
     * When checkLogin's doRun fires but the stored "is_login" flag is false, the main page
     * (GroupActivity) and the login page are started together. Login ends up on top with the main page beneath it,
     * and itemId goes to the login screen.
     */
    final void requireLogin() {
        QicheChaorenApplication.getInstance().checkLogin(this, new HandlerRunnable(new Handler()) {
            @Override
            public void doRun(Object o) {
                boolean isLogin = CacheUtils.getBoolean(GoodDetailActivity.this, "is_login", false);
                if (isLogin) {
                    return;
                }

                Intent[] intents = new Intent[2];
                intents[0] = new Intent(GoodDetailActivity.this, GroupActivity.class);
                intents[1] = new Intent(GoodDetailActivity.this, LoginActivity.class);
                intents[1].putExtra("itemId", itemId);

                startActivities(intents);
            }

            @Override
            public void doRunOnNo(Object o) {

            }
        });
    }

    /**
     * The comment request asks for one entry. Rating bar and score are hidden when the list is
     * empty, and the container is shown only when there is at least one entry.
     */
    private void showComments(GoodCommentResponse response) {
        commentsContainer = (LinearLayout) rootView.findViewById(R.id.good_comment_content);
        // The same average feeds both the star bar and its numeric label. The count label shows
        // the total from getNum, not the size of the returned list.
        ratingBar.setRating(response.getInfo().getAverage());
        ratingScoreView.setText("" + response.getInfo().getAverage());
        commentCountView.setText("用户评价(" + response.getInfo().getNum() + ")");

        if (response.getInfo().getList().size() < 1) {
            ratingBar.setVisibility(View.GONE);
            ratingScoreView.setVisibility(View.GONE);
        }

        if (response.getInfo().getList().size() > 0) {
            commentsContainer.setVisibility(View.VISIBLE);
        } else {
            commentsContainer.setVisibility(View.GONE);
        }

        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.store_comment_layout);
        if (response.getInfo().getList().size() > 0) {
            // Only index 0 is bound into store_comment_layout, matching the request's num of 1.
            CommentBinder.bind(context, response.getInfo().getList().get(0), container);
        }
    }

    /********************************* 网络请求 *********************************/

    final void requestCartAdd() {
        // itemId is sent as a decimal string and num as the raw edit text, which onClick has
        // already set to "1" if it was empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("itemId", "" + itemId);
        params.put("num", buyNumEdit.getText().toString());

        GsonRequest<CartAddResponse> request = new GsonRequest<CartAddResponse>(Method.POST,
                ApiUrls.CART_ADD_OLD, params,
                new TypeToken<CartAddResponse>() {
                }.getType(),
                new Listener<CartAddResponse>() {
                    @Override
                    public void onResponse(CartAddResponse response) {

                        // Status 0 means success. Any other status goes to handleFailure and
                        // leaves the cached count and the badge unchanged.
                        if (response.getStatus() == 0) {
                            // The server returns the new cart total, which replaces the cached
                            // value rather than being added to it.
                            int cartCount = response.getInfo().getShoppingCarNum();
                            // kept as the count the goods pages read (this page's resume, the goods tabs page)
                            CacheUtils.putInt(context, "cart_count", cartCount);
                            showCartCount("" + cartCount);
                            handleSuccess(response, "成功添加到购物车!");
                            StatisticsUtils.onEvent(context, "add.cart.good");
                        } else {
                            handleFailure(response);
                        }
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShortToast(context, error.getMessage());
                    }
                });
        request.setTag("GoodDetailActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * 请求推荐配件
     */
    private void loadRecommendations(final RelativeLayout recommendLayout) {
        // No parameters are sent. A non-zero status hides the whole recommend section, while a
        // null info list hides only the list view.
        GsonRequest<RecommendationResponse> request = new GsonRequest<RecommendationResponse>(
                ApiUrls.RECOMMEND_GOODS, new TypeToken<RecommendationResponse>() {
        }.getType(),
                new Listener<RecommendationResponse>() {
                    @Override
                    public void onResponse(RecommendationResponse response) {
                        if (response.getStatus() == 0) {
                            showRecommendList(response.getInfo());
                        } else {
                            recommendLayout.setVisibility(View.GONE);
                        }
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShortToast(context, error.getMessage());
                    }
                });

        request.setTag("GoodDetailActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * 请求商品详情
     */
    private void loadGoodsDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("itemId", "" + itemId);

        // POSTs itemId only. On status 0, the response becomes the goods object that the click
        // handlers wait for.
        GsonRequest<GoodDetailResponse> request = new GsonRequest<GoodDetailResponse>(Method.POST,
                ApiUrls.GOOD_DETAIL, params,
                new TypeToken<GoodDetailResponse>() {
                }.getType(),
                new Listener<GoodDetailResponse>() {
                    @Override
                    public void onResponse(GoodDetailResponse response) {
                        if (response.getStatus() == 0) {
                            goods = response.getInfo();
                            boolean isAppSale = goods.getIsAppSale();

                            // limitNum doubles as the stock test, the same 0 check used by buy
                            // now. Either condition disables both buttons.
                            int stock = goods.getLimitNum();
                            if (stock == 0 || !isAppSale) {
                                cartButton.setEnabled(false);
                                buyNowButton.setEnabled(false);
                                cartLayout.setVisibility(View.GONE);
                                noticeView.setText("该商品不能单独购买");
                                noticeView.setVisibility(View.VISIBLE);
                            } else if (isBaoyangGoods()) {
                                cartLayout.setVisibility(View.GONE);
                                noticeView.setText("该商品不能单独购买");
                                noticeView.setVisibility(View.VISIBLE);
                            }

                            imageViewPager.setViewData(goods.getMasterImg());

                            // A non-zero gift point is appended to the name, e.g. name "A" with 50
                            // points becomes "A 送50积分".
                            if (goods.getGiftPoint() != 0) {
                                titleView.setText(goods.getName() + " 送" + goods.getGiftPoint() + "积分");
                            } else {
                                titleView.setText(goods.getName());
                            }
                            // priceView shows the promotion price; marketPriceView shows getPrice,
                            // struck through below.
                            priceView.setText("¥" + goods.getPromotionPrice());
                            marketPriceView.setText("¥" + goods.getPrice());
                            // Strike-through marks getPrice as the former price next to the
                            // promotion price.
                            marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags()
                                    | Paint.HINTING_ON | Paint.STRIKE_THRU_TEXT_FLAG);

                            salesView.setText(goods.getMonthSellCount() + "");

                            imageViewPager.setViewData(goods.getMasterImg());
                            // With gift points the notice is overwritten, replacing any "cannot
                            // buy alone" text set above. Without a custom message, giftPointTotal
                            // 1000 and giftPoint 50 yield "积分消费满1000积分可送50积分奖励".
                            if (goods.getGiftPoint() != 0) {
                                if (TextUtils.isEmpty(goods.getGiftPointMsg())) {
                                    noticeView.setText("积分消费满" + goods.getGiftPointTotal() + "积分可送"
                                            + goods.getGiftPoint() + "积分奖励");
                                } else {
                                    noticeView.setText(goods.getGiftPointMsg());
                                }
                                noticeView.setVisibility(View.VISIBLE);
                            }

                            if (goods.getLabels() != null) {
                                showTags(goods.getLabels());
                            }
                        } else {
                            handleFailure(response);
                        }
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShortToast(context, error.getMessage());
                    }
                });
        request.setTag("GoodDetailActivity");
        QicheChaorenApplication.appService.add(request);

        // Comments are requested right after the detail is queued, without waiting for its
        // response.
        loadComments();
    }

    final boolean isBaoyangGoods() {
        // The range is inclusive, so 201 and 204 match while 200 and 205 do not; a null goods
        // gives false.
        return goods != null && (201 <= goods.getCategoryId() && goods.getCategoryId() <= 204);
    }

    private void loadComments() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("itemId", String.valueOf(itemId));
        // Page 1 with num 1 fetches at most the one entry shown in showComments.
        params.put("page", String.valueOf(1));
        params.put("num", String.valueOf(1));
        params.put("mode", String.valueOf(1));

        GsonRequest<GoodCommentResponse> request = new GsonRequest<GoodCommentResponse>(
                Method.POST,
                ApiUrls.GOODS_COMMENT_URL, params,
                new TypeToken<GoodCommentResponse>() {
                }
                        .getType(),
                new Listener<GoodCommentResponse>() {
                    @Override
                    public void onResponse(GoodCommentResponse response) {
                        if (response.getStatus() == 0) {
                            showComments(response);
                        } else {
                            handleFailure(response);
                        }
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShortToast(context, error.getMessage());
                    }
                });
        request.setTag("GoodDetailActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * Tags of type 1 each become a grid cell. For any other type, only the first tag's icon goes
     * into tagImage. For types [2, 1, 2], the grid gets one cell and tagImage takes the first
     * tag's icon.
     */
    private void showTags(List<GoodTagBean> tags) {

        if (tags != null && tags.size() != 0) {
            // Clearing first keeps cells from piling up if the tags are shown again.
            tagsGrid.removeAllViews();
            boolean isPrmoted = false;
            for (int i = 0; i < tags.size(); i++) {
                GoodTagBean tagBean = tags.get(i);
                if (tagBean.getType() == 1) {
                    View tagView = View.inflate(context, R.layout.grid_item_tag, null);
                    TextView titleView = (TextView) tagView.findViewById(R.id.tag_title);
                    ImageView iconView = (ImageView) tagView.findViewById(R.id.tag_icon);
                    titleView.setText(tagBean.getName());
                    ImageLoadUtil.loadImage(context, tagBean.getIcon(), iconView);
                    tagsGrid.addView(tagView);
                } else {
                    // only the first promotion tag is shown
                    if (!isPrmoted) {
                        ImageLoadUtil.loadImage(context, tagBean.getIcon(), tagImage);
                    }
                    isPrmoted = true;
                }
            }

            if (tags.size() < 1) {
                tagsGrid.setVisibility(View.GONE);
                tagsDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新购物车数量
     */
    private void showCartCount(String countStr) {
        // cartBadge is inherited from BaseActivity. The text is shown only when countStr is not
        // judged empty; onResume passes null for a count of 0.
        if (PriceFormatter.isEmpty(countStr)) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(countStr);
        }
    }
}
