/*
 * Shows one goods item as tabbed pages with cart and pay buttons, configured from the starting
 * Intent. onCreate inflates the layout into the base activity's content container, binds the views
 * and registers on the EventBus. It then reads the Intent extras into fields before initView uses
 * them to choose the pages and disable buttons. Taps on the two buttons are posted as
 * GoodsDetailMoreBtnClick events, and GoodsAddNum events and the cached cart_count drive the cart
 * badge. The title's right button opens the cart after a login check, and selecting the comment
 * tab makes that page load comments for goodsId.
 */
package com.lordera.qichechaoren.goods.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.goods.data.GoodsAddNum;
import com.lordera.qichechaoren.goods.data.GoodsDetailMoreBtnClick;
import com.lordera.qichechaoren.goods.ui.adapter.GoodsDetailPagerAdapter;
import com.lordera.qichechaoren.goodsmodule.detail.view.comment.GoodsCommentFragment;
import com.lordera.qichechaoren.goods.ui.fragment.GoodsDetailFragment;
import com.lordera.qichechaoren.goods.ui.fragment.GoodsPackageFragment;
import com.lordera.qichechaoren.goods.ui.fragment.GoodsParamsFragment;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GoodsAllDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_pay_note)
    TextView tv_pay_note;
    @Bind(R.id.bt_cart)
    Button bt_cart;
    @Bind(R.id.bt_pay)
    Button bt_pay;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;

    private boolean isMiaoSha;//是否是秒杀商品
    /**
     * Set from the fromBaoyang extra; when true, initView disables buying and shows a note that
     * the item can't be bought alone.
     */
    private boolean fromBaoyang;
    private boolean needCart;//是否需要购物车功能
    private Goods goods;
    /**
     * Pages in tab order; TabSelectListener indexes this list by tab position, so it must match
     * the adapter's order.
     */
    private List<Fragment> fragments;
    /**
     * Page to open first, from the "index" extra with default 0.
     */
    private int startIndex;
    /**
     * Stays 0 when no goods data came with the Intent.
     */
    private long goodsId;
    /**
     * Read from the "webDate" extra and only handed out through getWebData.
     */
    private String webData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.activity_goods_all_detail, contentContainer);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this);
        // Registered here so GoodsAddNum events reach onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must come before initView, which reads isMiaoSha, fromBaoyang, goods, needCart and
        // startIndex.
        parseIntent();
        initView(contentView);
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("GoodAllDetailActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus finds this method by its onEvent name and passes each GoodsAddNum's num straight to
     * setCartBadge.
     */
    public void onEvent(GoodsAddNum goodsAddNum) {
        setCartBadge(goodsAddNum.num);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // Without an Intent every flag stays false, goods stays null and startIndex stays 0.
        if (intent == null) {
            return;
        }
        fromBaoyang = intent.getBooleanExtra("fromBaoyang", false);
        isMiaoSha = intent.getBooleanExtra("isMiaoSha", false);
        startIndex = intent.getIntExtra("index", 0);
        webData =  intent.getStringExtra("webDate");

        String jsonString = intent.getStringExtra("data");
        // A Goods exists only when "data" is non-empty; if parsing returns null, an empty Goods is
        // used so the steps below still run.
        if (!PriceFormatter.isEmpty(jsonString)) {
            goods = JsonUtils.fromJson(jsonString, Goods.class);
            if (goods == null) {
                goods = new Goods();
            }
        }

        if (goods != null) {
            goodsId = goods.getId();

            // buyNum arrives as a decimal string, e.g. "3" sets a buy number of 3.
            String numString = intent.getStringExtra("buyNum");
            if (!PriceFormatter.isEmpty(numString)) {
                goods.setBuyNum(Integer.parseInt(numString));
            }

            // Only read when goods exists; otherwise needCart stays false and initView hides the
            // cart.
            needCart = intent.getBooleanExtra("needCart", false);
        }
    }

    private void initView(View view) {
        setTitle(R.string.goods_detail);
        // Shown by default, then hidden below when buying is blocked.
        rightButton.setVisibility(View.VISIBLE);
        cartIcon.setVisibility(View.VISIBLE);
        cartBadge.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new TitleClickListener(this));
        GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
        GoodsParamsFragment goodsParamsFragment = new GoodsParamsFragment();
        GoodsCommentFragment goodsCommentFragment = new GoodsCommentFragment();
        GoodsPackageFragment goodsPackageFragment = new GoodsPackageFragment();

        // Ordinary items get three pages (detail, params, comment) and flash-sale items get two
        // (detail, package), so index 2 reaches comments only in the first case.
        fragments = new ArrayList<Fragment>();
        fragments.add(goodsDetailFragment);
        if (!isMiaoSha) {
            fragments.add(goodsParamsFragment);
            fragments.add(goodsCommentFragment);
        } else {
            fragments.add(goodsPackageFragment);
        }


        // These checks only disable, never re-enable: an item not sold in the app shows the
        // layout's note, fromBaoyang then replaces the note's text, and a service category
        // disables buying without showing the note. With goods null the note stays hidden.
        if (goods != null && !goods.getIsAppSale()) {
            tv_pay_note.setVisibility(View.VISIBLE);
            bt_cart.setEnabled(false);
            bt_pay.setEnabled(false);
            rightButton.setVisibility(View.GONE);
        } else {
            tv_pay_note.setVisibility(View.GONE);
        }

        if (fromBaoyang) {
            bt_cart.setEnabled(false);
            bt_pay.setEnabled(false);
            tv_pay_note.setText("该商品不能单独购买");
            tv_pay_note.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        } else if (isServiceCategory()) {
            bt_cart.setEnabled(false);
            bt_pay.setEnabled(false);
            rightButton.setVisibility(View.GONE);
        }
        // Needs fragments filled first.
        setupViewPager();

        // Hides both the bottom cart button and the title cart icon; rightButton keeps the
        // visibility set above.
        if (!needCart) {
            bt_cart.setVisibility(View.GONE);
            cartIcon.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        bt_cart.setOnClickListener(this);
        bt_pay.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume: 150 shows "99+", 42 shows "42", and 0 or needCart false hides
        // the badge.
        int count = CacheUtils.getInt("cart_count", 0);
        if (count > 0 && needCart) {
            String badgeText = "";
            if (count > 99) {
                badgeText = "99+";
            } else {
                badgeText = "" + count;
            }
            setCartBadge(badgeText);
        } else {
            setCartBadge((String) null);
        }

    }

    //是否是服务类别
    private boolean isServiceCategory() {
        // Inclusive range: 201 and 204 count, 200 and 205 do not.
        return goods != null && 201 <= goods.getCategoryId() && goods.getCategoryId() <= 204;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getWebData() {
        return webData;
    }

    final void bindAppCallback() {
        // The callback holds this activity so it can start the cart from it.
        QicheChaorenApplication.getInstance().requireLogin(this, new AppStateCallback(this));
    }

    public void setupViewPager() {
        GoodsDetailPagerAdapter adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // Keeps the tab indicator following swipes.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

        // A limit of 3 keeps every page of either layout alive while off screen.
        pager.setOffscreenPageLimit(3);

        tabs.setupWithViewPager(pager);
        tabs.setupWithViewPager(pager);
        // Set after setupWithViewPager, so tab taps go through TabSelectListener, which moves the
        // pager itself.
        tabs.setOnTabSelectedListener(new TabSelectListener(this));
        // Applied last, once the tabs are linked, so they show the starting page too.
        pager.setCurrentItem(startIndex);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.bt_cart) {
            // 0 marks the cart button and 1 the pay button for subscribers of
            // GoodsDetailMoreBtnClick.
            EventBus.getDefault().post(new GoodsDetailMoreBtnClick(0));

        } else if (id == R.id.bt_pay) {
            EventBus.getDefault().post(new GoodsDetailMoreBtnClick( 1));
        }
    }


    private void setCartBadge(String que) {

        // Null or empty text hides the badge.
        if (PriceFormatter.isEmpty(que)) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(que);
        }
    }


    /** The title's right button: the cart, after signing in. */
    static class TitleClickListener implements View.OnClickListener {
        private final GoodsAllDetailActivity activity;

        TitleClickListener(GoodsAllDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.bindAppCallback();
        }
    }

    /** Signed in (0 or 1): the cart opens. */
    static class AppStateCallback implements com.lordera.qccr.login.LoginCallback {
        private final GoodsAllDetailActivity activity;

        AppStateCallback(GoodsAllDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int result) {
            // Any other result, e.g. 2, opens nothing.
            if (result == 0 || result == 1) {
                activity.startActivity(new Intent(activity, com.lordera.qichechaoren.goodsmodule.cart.view.CartActivity.class));
            }
        }
    }

    /** A tab picked: its page shows; the comment page loads the goods' comments then. */
    static class TabSelectListener implements TabLayout.OnTabSelectedListener {
        private final GoodsAllDetailActivity activity;

        TabSelectListener(GoodsAllDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            activity.pager.setCurrentItem(tab.getPosition());
            // Works because fragments and the tabs share indexes.
            final Fragment page = activity.fragments.get(tab.getPosition());
            if (page instanceof GoodsCommentFragment) {
                // Posted to the pager's queue so the load runs after this selection handling
                // returns; it runs on each selection of the comment tab, not only the first.
                activity.pager.post(new Runnable() {
                    @Override
                    public void run() {
                        ((GoodsCommentFragment) page).getHttpData(activity.getGoodsId());
                    }
                });
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
