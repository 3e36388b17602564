/*
 * Shows a product detail screen as three swipeable pages (goods info, an HTML description and
 * comments) with a bottom bar of service, cart and buy actions. onCreate binds views, registers
 * for EventBus events, reads intent extras and builds the pages, handing the goods id and car data
 * to GoodsFragment, whose presenter is then passed to the share, cart and buy actions. A
 * GoodsDetailEvent stores the loaded detail, gives the description page its URL and decides which
 * bottom-bar actions appear, while the comment page loads lazily on its first visit. A sliding
 * shopping-flow overlay is shown or hidden through ShoppingFlowEvent, and back closes it before
 * leaving the screen.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.model.UdeskCommodityItem;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.TireFootprint;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.goods.data.GoodsAddNum;
import com.lordera.qichechaoren.goods.data.GoodsDetail;
import com.lordera.qichechaoren.goods.datail.event.CommentTabEvent;
import com.lordera.qichechaoren.goods.datail.event.GoodsDetailEvent;
import com.lordera.qichechaoren.goods.datail.event.ShoppingFlowEvent;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.CityUtils;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.DialogUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.IconFontTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 商品详情Activity
 */
public class GoodsTabActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled by the generated binder in onCreate; the bottom-bar views start hidden in initViews
     * and appear only when a GoodsDetailEvent lists their buttons.
     */
    @Bind(R.id.goods_tabs)
    TabLayout mGoodsTabs;
    @Bind(R.id.tv_share)
    IconFontTextView mTvShare;
    @Bind(R.id.layout_head)
    RelativeLayout mLayoutHead;
    @Bind(R.id.goods_pager)
    ViewPager mGoodsPager;
    @Bind(R.id.tv_online_service)
    LinearLayout mTvOnlineService;
    @Bind(R.id.tv_callphone)
    LinearLayout mTvCallphone;
    @Bind(R.id.bt_cart)
    Button mBtCart;
    @Bind(R.id.bt_pay)
    Button mBtPay;
    @Bind(R.id.layout_cart)
    LinearLayout mLayoutCart;
    @Bind(R.id.tv_cart_num)
    TextView mTvCartNum;
    @Bind(R.id.fl_shopping_flow)
    FrameLayout mFlShoppingFlow;

    /**
     * Page order matters: index 0 is the goods page, 1 the description, 2 the comments, and
     * onEvent(CommentTabEvent) and onPageSelected rely on these indices.
     */
    private ArrayList<Fragment> fragments;
    private GoodsFragment goodsFragment;
    private GoodsDetail goodsDetail;
    private GoodsPagerAdapter pagerAdapter;
    private GoodsDescFragment descFragment;
    private GoodsCommentFragment commentFragment;
    private GoodsShoppingFlowFragment shoppingFlowFragment;
    /**
     * commentPending stays true until comments have been requested once, so swiping back to the
     * comment page does not reload them.
     */
    private boolean firstLoad = true, commentPending = true;
    private long goodsId;
    private boolean needCart;
    private boolean showActToast;
    /**
     * Holds the from_page extra, -1 when absent; the value 5 makes isNormalSource false, which
     * disables both cart and buy.
     */
    private int fromPage;
    private UserCar userCar;
    private String tireParams;//轮胎属性
    private OrderConfirmJumpStrategy jumpStrategy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initViews and the event handlers touch them, and
        // readIntentArgs must precede initViews because GoodsFragment's arguments are built from
        // goodsId, userCar and tireParams.
        ButterKnife.bind(this,getLayoutInflater().inflate(R.layout.activity_goods_tab,mContainer));
        EventBus.getDefault().register(this);
        readIntentArgs();
        initViews();
        refreshCartCount();
    }
    @OnClick(R.id.back)
    void back(){
        onBackPressed();
    }

    @OnClick(R.id.tv_share)
    void share() {
        if (isGoodsReady())
            goodsFragment.getPresenter().share();
    }

    @Override
    public void onBackPressed() {
        // While the shopping-flow overlay is visible, back slides it away instead of closing the
        // activity.
        if (mFlShoppingFlow.getVisibility() == View.VISIBLE)
            setShoppingFlowVisible(false);
        else
            super.onBackPressed();
    }

    private boolean isGoodsReady() {
        // Share, cart and buy all need GoodsFragment's presenter, so they do nothing until the
        // fragment has created it.
        return goodsFragment != null &&
                goodsFragment.getPresenter() != null;
    }

    @OnClick(R.id.bt_cart)
    void addCart() {
        if (isGoodsReady()) {
            CartAddDialog cartAddDialog = new CartAddDialog(this, goodsDetail, goodsFragment.getPresenter());
            if (!cartAddDialog.isShowing()) cartAddDialog.show();
        }
    }

    @OnClick(R.id.layout_cart)
    void toCart() {
        // The cart is reached only through the login check; the callback keeps a reference to this
        // activity for when login completes.
        QicheChaorenApplication.getInstance().requireLogin(mContext,new CartLoginCallback(this));
    }

    @OnClick(R.id.bt_pay)
    void buy() {
        if (isGoodsReady()) {
            GoodsBuyDialog buyDialog = new GoodsBuyDialog(this, goodsDetail, goodsFragment.getPresenter(),jumpStrategy);
            if (!buyDialog.isShowing()) buyDialog.show();
        }
    }

    @OnClick(R.id.tv_callphone)
    void call() {
        DialogUtils.showCallDialog(this, DialogUtils.getServicePhone(), getString(R.string.service_time), "8:30-21:00");
    }

    @OnClick(R.id.tv_online_service)
    void onLineService() {
        QicheChaorenApplication.getInstance().requireLogin(mContext,new OnlineServiceCallback(this));
    }

    /**
     * Expects goodsDetail to have been set by a GoodsDetailEvent, since the title and price are
     * read from it first; the thumbnail is added only when a first image exists.
     */
    final void sendCommodityToUdesk() {
        CityUtils.prepareUdesk(mContext);
        UdeskCommodityItem commodityItem = new UdeskCommodityItem();
        commodityItem.setTitle(goodsDetail.getItemName());
        commodityItem.setSubTitle(StringUtils.formatPrice(goodsDetail.getAppPrice()));
        if (goodsDetail != null && goodsDetail.getImages() != null && !goodsDetail.getImages().isEmpty()
                && goodsDetail.getImages().get(0) != null)
            commodityItem.setThumbHttpUrl(goodsDetail.getImages().get(0).getMedium());
        commodityItem.setCommodityUrl("http://m.evvatro.com/goods/" + goodsDetail.getItemId() + ".html");
        UdeskSDKManager.getInstance().setCommodity(commodityItem);
        CityUtils.sendUdesk(mContext, commodityItem);
    }

    public void onEvent(CommentTabEvent event) {
        // Switches pages without animation; when the description page (index 1) is chosen, its web
        // content is scrolled back to the top too.
        mGoodsPager.setCurrentItem(event.tab, false);
        if (event.tab == 1) descFragment.scrollToTop();
    }

    public void onEvent(GoodsDetailEvent event) {
        goodsDetail = event.goodsDetail;
        // The description page renders the detail's H5 URL, and the activity toast appears only
        // when the actToast extra was true and the detail carries a message.
        descFragment.loadUrl(event.goodsDetail.getItemDetailH5Url());
        if (showActToast && !StringUtils.isEmpty(event.goodsDetail.getMsg()))
            ToastUtils.showToast(mContext, event.goodsDetail.getMsg());
        if ("ABABAC".equals(goodsDetail.getCategoryCode()))
            mTvShare.setVisibility(View.VISIBLE);
        if (event.goodsDetail.getButtons() != null) {
            // Each button entry reveals one bottom-bar control by its event type; with needCart
            // false, types 3 and 2 leave the cart button and cart entry hidden. Types 5 and 6 both
            // show the pay button with the server's label, but 6 always leaves it disabled.
            for (GoodsDetail.ButtonsEntity btn : event.goodsDetail.getButtons()) {
                switch (btn.getEventType()) {
                    case 1:
                        mTvOnlineService.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mTvCallphone.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        if (needCart) {
                            mBtCart.setVisibility(View.VISIBLE);
                            mBtCart.setEnabled(btn.isAvaliable());
                        }
                        break;
                    case 2:
                        if (needCart) mLayoutCart.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        mBtPay.setVisibility(View.VISIBLE);
                        mBtPay.setEnabled(btn.isAvaliable());
                        mBtPay.setText(btn.getButtonName());
                        break;
                    case 6:
                        mBtPay.setVisibility(View.VISIBLE);
                        mBtPay.setEnabled(false);
                        mBtPay.setText(btn.getButtonName());
                        break;
                }
            }
        }
        // Runs after the loop so it overrides whatever enabled state the buttons list set: a
        // detail that is not for app sale, or a from_page of 5, disables cart and buy.
        if (!event.goodsDetail.isAppSale() || !isNormalSource()) {
            mBtCart.setEnabled(false);
            mBtPay.setEnabled(false);
        }
    }

    public void onEvent(ShoppingFlowEvent event) {
        if (event.hide) setShoppingFlowVisible(false);
        else {
            // The overlay fragment is created and added only on the first show request and then
            // kept, so later events just slide the same fragment back in.
            if (shoppingFlowFragment == null) {
                shoppingFlowFragment = new GoodsShoppingFlowFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", event.url);
                shoppingFlowFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_shopping_flow, shoppingFlowFragment).commitAllowingStateLoss();
            }
            setShoppingFlowVisible(true);
        }
    }

    public void setShoppingFlowVisible(boolean visible) {
        // The animator runs translationX from the screen width to 0: start() slides the overlay in
        // from the right over 200 ms, while reverse() plays it from 0 back to the screen width;
        // the listener receives the direction for visibility handling.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFlShoppingFlow, "translationX", DensityUtils.getScreenWidth(mContext), 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new ShoppingFlowAnimListener(this, visible));
        if (visible) animator.setDuration(200).start();
        else animator.reverse();
    }

    public void onEvent(GoodsAddNum event) {
        setCartBadge(event.num);
    }

    private void readIntentArgs() {
        // goodsId falls back to -1 and needCart to true when the extras are missing.
        goodsId = getIntent().getLongExtra("goodsId", -1);
        needCart = getIntent().getBooleanExtra("needCart", true);
        showActToast = getIntent().getBooleanExtra("actToast", false);
        fromPage = getIntent().getIntExtra("from_page", -1);
        userCar = getIntent().getParcelableExtra("userCar");
        tireParams = getIntent().getStringExtra("Tire_Params");
        jumpStrategy = getIntent().getParcelableExtra("StoreToOrderConfirmJumpStrategy");
        // Car lookup order is the intent extra, then the car of the cached tire footprint, then
        // the cached user car; userCar can still end up null.
        if (userCar == null) {
            TireFootprint footprint = CacheUtils.getTireFootprint();
            if (footprint != null) userCar = footprint.getCar();
            if (userCar == null) userCar = CacheUtils.getUserCar();
        }
    }

    private void initViews() {
        // Every bottom-bar control starts hidden so that only the buttons named in the loaded
        // detail become visible.
        mTitleBar.setVisibility(View.GONE);
        mBtCart.setVisibility(View.GONE);
        mLayoutCart.setVisibility(View.GONE);
        mTvOnlineService.setVisibility(View.GONE);
        mTvCallphone.setVisibility(View.GONE);
        mBtPay.setVisibility(View.GONE);
        goodsFragment = new GoodsFragment();
        Bundle arg = new Bundle();
        arg.putLong("goodsId", goodsId);
        if (userCar != null) arg.putParcelable("userCar", userCar);
        arg.putString("Tire_Params", tireParams);
        goodsFragment.setArguments(arg);
        descFragment = new GoodsDescFragment();
        commentFragment = new GoodsCommentFragment();
        fragments = new ArrayList<>();
        fragments.add(goodsFragment);
        fragments.add(descFragment);
        fragments.add(commentFragment);
        pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager(), fragments);
        mGoodsPager.setAdapter(pagerAdapter);
        mGoodsPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mGoodsTabs));
        mGoodsPager.addOnPageChangeListener(this);
        // With the limit equal to the page count, all three fragments stay alive, so loadUrl and
        // loadComments can reach pages the user has not opened yet.
        mGoodsPager.setOffscreenPageLimit(fragments.size());
        mGoodsTabs.setupWithViewPager(mGoodsPager);
        mGoodsPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCartCount();
    }

    private void refreshCartCount() {
        // Example: a cached count of 150 shows "99+", 7 shows "7", and 0 or less hides the badge
        // through the null path.
        int num = CacheUtils.getInt("cart_count", 0);
        if (num > 0)
            setCartBadge(num > 99 ? "99+" : "" + num);
        else
            setCartBadge(null);
    }

    private void setCartBadge(String num) {
        if (StringUtils.isEmpty(num)) {
            mTvCartNum.setVisibility(View.GONE);
        } else {
            mTvCartNum.setVisibility(View.VISIBLE);
            mTvCartNum.setText(num);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in onCreate so no further events reach a destroyed
        // activity.
        QicheChaorenApplication.appService.removeActivity("GoodsActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private boolean isNormalSource() {
        return fromPage != 5;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Comments load the first time page 2 is selected after the detail has arrived; selecting
        // it earlier does nothing and leaves the request pending.
        if (goodsDetail != null && position == 2 && commentPending) {
            commentFragment.loadComments(goodsDetail.getItemId());
            commentPending = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
