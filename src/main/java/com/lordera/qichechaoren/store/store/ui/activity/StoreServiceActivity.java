/*
 * Shows one store service in detail: header photo, price, buy button, limited-quantity or
 * limited-time promotion details, and an HTML description in a web view inside a custom scroll
 * view. onCreate finds the views, then initData creates StoreDetailDataImpl with this activity as
 * its StoreServiceListener and parses the intent into it. bindDetail, dismissProgress and
 * openLoginPage are that listener's callbacks, and bindDetail fills the views from a
 * StoreDetailPopBean. Buying goes through showActivityPopup, which either calls placeOrder
 * directly or shows a selection dialog whose callback receives the activity. placeOrder turns the
 * item into an OrderSureOnlyServiceVo and opens the order module's cashier desk. Scroll callbacks
 * from the web view and the scroll view decide which one scrolls and show or hide the title bar.
 */
package com.lordera.qichechaoren.store.store.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.PageTracker;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.mvp.presenter.StoreDetailData;
import com.lordera.qichechaoren.store.mvp.presenter.StoreDetailDataImpl;
import com.lordera.qichechaoren.store.store.bean.StoreDetailPopBean;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailServiceSelectDialog;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailScrollView;
import com.lordera.qichechaoren.store.store.ui.view.StoreServiceListener;
import com.lordera.qichechaoren.store.store.ui.view.StoreWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类名称: StoreServiceActivity
 * 类描述: 服务详情页面
 */
public class StoreServiceActivity extends BaseActivity implements StoreDetailScrollView.OnScrollChangedListener
                                                                  , StoreWebView.ScrollListener, StoreServiceListener {

    TextView limitLabel;
    TextView priceText;

    TextView buyButton;
    TextView scheduleText;
    /**
     * Created in initData. bindDetail, showActivityPopup and placeOrder read store, category and
     * service data from it, so they depend on initData having run.
     */
    StoreDetailData storeData;

    // 主标题
    TextView titleText;
    // 门店名
    TextView titleText2;
    // 服务项名
    TextView serviceText;
    // 有效期文字
    TextView timeText;
    LinearLayout bottomBar;

    private RelativeLayout titleBar;
    ImageView titleImage;
    ImageView titleImageTop;

    TextView categoryDescText;
    private TextView frequencyText;

    private LinearLayout useTimeLayout;

    private LinearLayout descLayout;
    StoreWebView webView;
    StoreDetailScrollView scrollView;
    // 折扣文字
    private TextView discountText;
    // 数量
    private TextView numberText;
    // 标题图加载目标，需保持引用
    private TitlePhotoTarget titlePhotoTarget;

    /**
     * Records a pay event on the buy button. The store id and second-level category id fall back
     * to "0" when their objects are missing.
     */
    private void trackPayment() {
        if (storeData != null) {
            Map<String, String> ps = new HashMap<>();
            ps.put("ps13", storeData.getStoreInfo() != null ? storeData.getStoreInfo().getStoreId() : "0");
            ps.put("ps14", storeData.getServiceItem() != null ? storeData.getServiceItem().getSecondCategoryId() : "0");
            ps.put("biz", "store_service_pay");
            PageTracker.recordEvent(buyButton, ps);
        }
    }

    private void initData() {

        // The activity is passed in as the listener, so the data object reports back through
        // bindDetail and the other callbacks.
        storeData = new StoreDetailDataImpl("StoreServiceActivity", this);
        storeData.parseIntent(getIntent());

        // Only the first title photo is loaded. A missing or empty photo list loads nothing.
        if (storeData != null && storeData.getStoreInfo() != null && storeData.getStoreInfo().getTitlePhotoPath() != null
                    && storeData.getStoreInfo().getTitlePhotoPath().size() > 0) {
            titlePhotoTarget = new TitlePhotoTarget(this);
            Picasso.get().load(storeData.getStoreInfo().getTitlePhotoPath().get(0)).into(titlePhotoTarget);
        }
    }

    private void initView() {
        titleBar = (RelativeLayout) findViewById(R.id.store_head);
        titleText = (TextView) findViewById(R.id.store_title);
        IconFontTextView closeView = (IconFontTextView) findViewById(R.id.store_close);
        bottomBar = (LinearLayout) findViewById(R.id.store_bottom);
        priceText = (TextView) findViewById(R.id.store_money);
        buyButton = (TextView) findViewById(R.id.store_to_buy);
        IconFontTextView closeView2 = (IconFontTextView) findViewById(R.id.store_close_2);
        titleText2 = (TextView) findViewById(R.id.store_title_2);
        serviceText = (TextView) findViewById(R.id.store_service);
        discountText = (TextView) findViewById(R.id.tv_discount);
        limitLabel = (TextView) findViewById(R.id.iv_limit_image);
        timeText = (TextView) findViewById(R.id.tv_time_between);
        numberText = (TextView) findViewById(R.id.tv_number);
        frequencyText = (TextView) findViewById(R.id.tv_frequency);
        useTimeLayout = (LinearLayout) findViewById(R.id.ll_use_time);

        webView = (StoreWebView) findViewById(R.id.store_webview);
        scrollView = (StoreDetailScrollView) findViewById(R.id.scrollView);
        descLayout = (LinearLayout) findViewById(R.id.store_desc);
        scheduleText = (TextView) findViewById(R.id.tv_user_schedule);
        titleImage = (ImageView) findViewById(R.id.store_title_image);
        titleImageTop = (ImageView) findViewById(R.id.store_title_image_top);
        categoryDescText = (TextView) findViewById(R.id.tv_store_category_desc);

        scrollView.setScrollViewListener(this);
        webView.setWebViewListener(this);

        closeView.setOnClickListener(new BackClickListener(this));
        // The two close icons get different listeners, BackClickListener and CloseClickListener.
        closeView2.setOnClickListener(new CloseClickListener(this));
    }

    // 有提示时先弹出提示窗口，否则直接下单
    public void showActivityPopup() {
        // Three guards: store info, category info and a first non-null second-level item must all
        // exist. Otherwise nothing happens and no event is recorded.
        if (storeData == null || storeData.getStoreInfo() == null) {
            // 没有门店信息，无法进行购买
            return;
        }
        if (storeData == null || storeData.getCategoryInfo() == null) {
            return;
        }
        if (storeData.getCategoryInfo().getTwofenleis() == null || storeData.getCategoryInfo().getTwofenleis().isEmpty()
                    || storeData.getCategoryInfo().getTwofenleis().get(0) == null) {
            // 没有二分类，无法购买
            return;
        }

        // Tracking runs only after every guard passes, and before the dialog. A purchase abandoned
        // in the dialog is therefore still counted.
        trackPayment();

        // Only the first second-level item is offered for purchase.
        ServiceItemBean item = storeData.getCategoryInfo().getTwofenleis().get(0);
        if (item.getTwofenleiToasts() == null || item.getTwofenleiToasts().size() <= 0) {
            // 没有任何弹出框，直接跳转订单页
            placeOrder(item);
        } else {
            // 弹出提示窗口
            StoreDetailServiceSelectDialog popup = StoreDetailServiceSelectDialog.getInstance();
            // The dialog comes from a shared instance. Its item listener is attached right after
            // show, each time.
            popup.show(getContext(), storeData.getCategoryInfo().getTwofenleiName(), item);
            popup.setOnItemListener(new ActivityPopupCallback(this));
        }
    }

    @Override
    public void onScrollY(int top) {
        // The outer scroll view's down-scroll flag is enabled only while the web content is at
        // offset 0. Any other offset turns it off.
        if (top == 0) {
            scrollView.setCanScrollDown(true);
        } else {
            scrollView.setCanScrollDown(false);
        }
    }

    @Override
    public void onScrollChanged2(StoreDetailScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (scrollView != null) {
            // Reads the scroll view's own scrollY rather than the y argument. The visibility
            // checks make the animation run only on a crossing: 79→81 shows the bar once, 81→200
            // does nothing, and falling back to 80 or below hides it.
            if (scrollView.getScrollY() > 80) {
                if (titleBar.getVisibility() == View.GONE) {
                    titleBar.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.store_title_open);
                    titleBar.startAnimation(animation);
                }
            } else {
                if (titleBar.getVisibility() == View.VISIBLE) {
                    titleBar.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.store_title_close);
                    titleBar.startAnimation(animation);
                }
            }

        }
    }

    @Override
    public void openLoginPage() {
        // Only shows the loading indicator; no login page is opened here.
        LoadingHelper.getInstance().show(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the full layout directly rather than inflating into the base container.
        setContentView(R.layout.store_descriptions);

        initView();
        // The views must exist before initData, because the photo target and later callbacks write
        // into them.
        initData();
    }

    // 监听网页布局
    private void scheduleWebLayout(StoreDetailPopBean popBean) {
        // A new layout listener is added each time bindDetail runs, and it receives the same
        // popBean.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new WebLayoutListener(this, popBean));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void dismissProgress() {
        LoadingHelper.getInstance().dismiss();
    }

    @Override
    public void bindDetail(StoreDetailPopBean popBean) {
        // A null bean leaves every view unchanged, including the buy button's click listener.
        if (popBean == null) {
            return;
        }

        // The label type is compared with two string resources. Anything else is a plain service,
        // which hides the promotion block.
        if (!getString(R.string.store_text_limit_number).equals(popBean.getLabelType())
                    && !getString(R.string.store_text_limit_time).equals(popBean.getLabelType())) {
            descLayout.setVisibility(View.GONE);
            // A plain service shows the buy button only if the item is for sale. busStatus 1 gives
            // the main color; any other status disables it and turns it grey.
            if (storeData.getServiceItem().isSale()) {
                if (popBean.getBusStatus() == 1) {
                    buyButton.setVisibility(View.VISIBLE);
                    buyButton.setBackgroundColor(getResources().getColor(R.color.main_color));
                } else {
                    buyButton.setEnabled(false);
                    buyButton.setVisibility(View.VISIBLE);
                    buyButton.setBackgroundColor(getResources().getColor(R.color.grey));
                }
                priceText.setText(storeData.getServiceItem().getDiscountPrice());
            } else {
                buyButton.setVisibility(View.GONE);
            }
        } else {
            descLayout.setVisibility(View.VISIBLE);
            priceText.setText(storeData.getServiceItem().getDiscountPrice());
            if (getString(R.string.store_text_limit_number).equals(popBean.getLabelType())) {
                limitLabel.setText("限量");
                scheduleText.setVisibility(View.GONE);
                buyButton.setVisibility(View.VISIBLE);
                // Limited quantity. With total 100: left 100 shows one of two texts depending on
                // hasBegun; left 0 shows sold out, disabled; left 40 is enabled unless userCanBuy
                // is 3, which disables it.
                if (popBean.getLeftNum() == popBean.getTotalNum()) {
                    if (popBean.isHasBegun()) {
                        buyButton.setText(getResources().getString(R.string.store_go_to_jump));
                    } else {
                        buyButton.setText(getResources().getString(R.string.store_go_to_buy));
                    }
                    buyButton.setEnabled(true);
                } else if (popBean.getLeftNum() == 0) {
                    buyButton.setEnabled(false);
                    buyButton.setText(getResources().getString(R.string.store_has_been_robbed));
                } else if(popBean.getUserCanBuy() != 3){
                    buyButton.setText(getResources().getString(R.string.store_go_to_jump));
                    buyButton.setEnabled(true);
                } else {
                    buyButton.setText(getResources().getString(R.string.store_has_been_over));
                    buyButton.setEnabled(false);
                }
            } else if (getString(R.string.store_text_limit_time).equals(popBean.getLabelType())) {
                limitLabel.setText("限时");
                scheduleText.setVisibility(View.VISIBLE);
                // Limited time. The button appears only when isBuy is true, and busStatus 1
                // decides between enabled with the main color and disabled grey.
                if (popBean.isBuy()) {
                    if (popBean.getBusStatus() == 1) {
                        buyButton.setEnabled(true);
                        buyButton.setVisibility(View.VISIBLE);
                        buyButton.setBackgroundColor(getResources().getColor(R.color.main_color));
                    } else {
                        buyButton.setEnabled(false);
                        buyButton.setVisibility(View.VISIBLE);
                        buyButton.setBackgroundColor(getResources().getColor(R.color.grey));
                    }
                } else {
                    buyButton.setVisibility(View.GONE);
                }
            }

            discountText.setText(popBean.getTitile());
            // Both ends use the pattern yyyy.MM.dd and are joined by "-" after the prefix string.
            timeText.setText(getString(R.string.store_activity_time) + DateUtil.format(popBean.getStartTime(), "yyyy.MM.dd") + "-" + DateUtil.format(popBean.getEndTime(), "yyyy.MM.dd"));
            numberText.setText(getString(R.string.store_activity_number) + popBean.getTotalNum() + "份");
            if (!TextUtils.isEmpty(popBean.getCycle())) {
                // A cycle in "days:count" form with a count of 1 reads "频次：7天/次" for "7:1". Other
                // counts show the number, e.g. "7:2" gives "频次：7天/2次". Text on both sides of the
                // colon is expected. Text without a colon is shown as is, and an empty cycle
                // leaves the view unchanged.
                if (popBean.getCycle().contains(":")) {
                    String[] strings = popBean.getCycle().split(":");
                    if ("1".equals(strings[1])) {
                        frequencyText.setText("频次：" + strings[0] + "天/次");
                    } else {
                        frequencyText.setText("频次：" + strings[0] + "天/" + strings[1] + "次");
                    }
                } else {
                    frequencyText.setText(popBean.getCycle());
                }
            }

            // Adds one TextView per available time slot, with 5px vertical padding. Rows already
            // in the layout are not removed.
            for (int i = 0; i < popBean.getAvailableTime().size(); i++) {
                TextView time = new TextView(StoreServiceActivity.this);
                time.setText(popBean.getAvailableTime().get(i));
                time.setTextColor(Color.parseColor("#151515"));
                time.setPadding(0, 5, 0, 5);
                useTimeLayout.addView(time);
            }
        }

        buyButton.setOnClickListener(new AppointmentClickListener(this));
        // fromType 1 or 2 hides the buy button whatever the branches above decided.
        if (storeData.getFromType() == 1 || storeData.getFromType() == 2) {
            buyButton.setVisibility(View.GONE);
        }
        categoryDescText.setText(popBean.getCategoryDesc());
        // The title bar and the service line both show the second-level category name.
        titleText.setText(storeData.getCategoryInfo().getTwofenleiName());
        titleText2.setText(storeData.getStoreInfo().getStoreName());
        serviceText.setText(storeData.getCategoryInfo().getTwofenleiName());

        // The description needs JavaScript and DOM storage. Caching is off, and the wide viewport
        // with overview mode fits the HTML to the screen width. Pinch zoom is on but the on-screen
        // zoom controls are hidden.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setDisplayZoomControls(false);
        // With a null base URL, the HTML string from the bean is loaded as is, encoded as UTF-8.
        webView.loadDataWithBaseURL(null, popBean.getHtmlDetail(), "text/html", "utf-8", null);
        // Setting a plain WebViewClient makes link clicks load inside this web view instead of
        // going to an external browser.
        webView.setWebViewClient(new WebViewClient());
        scheduleWebLayout(popBean);
    }

    // 跳转订单界面
    void placeOrder(ServiceItemBean item) {
        // A null item is ignored, so no order page opens.
        if (item == null) {
            return;
        }

        ArrayList<OrderSureOnlyServiceVo> vos = new ArrayList<>();

        OrderSureOnlyServiceVo serviceVo = new OrderSureOnlyServiceVo();
        serviceVo.setStoreName(storeData.getStoreInfo().getStoreName()); // 门店名称
        serviceVo.setGoodName(item.getSecondCategoryName()); // 商品名称
        serviceVo.setServerId(item.getSecondCategoryId());// 二分类ID
        serviceVo.setNewSecondCategoryCode(item.getNewSecondCategoryCode());//二分类编码
        // The price strings are in cents and must be numeric, otherwise parseLong throws. The
        // original price is read the same way further down.
        serviceVo.setOffPrice(Long.parseLong(item.getDiscountPriceCent()));
        // No store info gives 0, and an empty store id is parsed as "0", which also gives 0.
        serviceVo.setStoreId(
                    storeData.getStoreInfo() != null ? Long.parseLong(TextUtils.isEmpty(storeData.getStoreInfo().getStoreId()) ? "0" : storeData
                                .getStoreInfo().getStoreId()) : 0L);
        serviceVo.setPromotionType(item.getLabelTypeInt());
        // An empty promotion id gives activity id 0. Otherwise it is parsed as an int.
        if (TextUtils.isEmpty(item.getPromomtionID())) {
            serviceVo.setActivityId(0L);
        } else {
            serviceVo.setActivityId(Integer.parseInt(item.getPromomtionID()));
        }
        // The product id string fills both the product id and the server-store id.
        serviceVo.setProductId(Integer.parseInt(item.getProductID()));
        serviceVo.setServerStoreId(Integer.parseInt(item.getProductID()));
        serviceVo.setExperience(storeData.getStoreInfo().isExperience());
        serviceVo.setSprice(Long.parseLong(item.getOriginPriceCent()));
        // a single service: no package (the cashier desk reads the package id)
        serviceVo.setPackageId("0");

        // The order module is looked up by its string key, and the list passed to it holds this
        // single service.
        OrderModule module = ModuleRegistry.find("IOrderModule");
        vos.add(serviceVo);
        module.openCashierDeskForServices(this, vos);
    }
}
