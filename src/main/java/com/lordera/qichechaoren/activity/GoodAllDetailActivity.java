/*
 * Shows one product across swipeable tabs and lets a logged-in user add it to the cart or buy it
 * at once. The product arrives as JSON in the intent. Reading it first fixes the goods, the
 * quantity and the flags that initViews then uses to choose the fragments, the tab titles and
 * which buy controls stay enabled. The tab strip, the custom tab headers and the ViewPager are
 * kept in step by selectTab and the page-change listener. Cart and buy actions go through the
 * application's login check, and the cart badge count is read from and written to CacheUtils under
 * cart_count.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.support.v4.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.application.QicheChaorenApplication.LoginHandler;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.fragment.GoodCommentFragment;
import com.lordera.qichechaoren.fragment.GoodDetailFragment;
import com.lordera.qichechaoren.fragment.GoodParametersFragment;
import com.lordera.qichechaoren.fragment.SpikeCommentFragment;
import com.lordera.qichechaoren.ordersure.OrderSureActivity_new;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.AbSlidingTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodAllDetailActivity extends BaseActivity implements View.OnClickListener {
    private AbSlidingTabView tabView;
    private Button buyNowButton;
    private Button cartButton;
    private RelativeLayout tab1Layout;
    private LinearLayout extraLayout;
    private RelativeLayout tab2Layout;
    private RelativeLayout tab3Layout;
    /**
     * Controls whether the cart button and title cart icon are shown, whether the badge is shown,
     * and which from code is passed to order confirmation.
     */
    private boolean needCart;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView notSaleText;
    private TextView tab3Text;
    private View tab1Indicator;
    private View tab2Indicator;
    private View tab3Indicator;
    private Goods goods;
    private Integer goodsId;
    /**
     * Quantity kept as text; it defaults to "1" and is sent as num when adding to the cart.
     */
    private String buyNum;
    /**
     * Starting page index: 0 is details; 1 is the second page; 2 is the third page, which exists
     * only when not miaosha.
     */
    private int index;
    /**
     * When set, the parameters page is dropped, leaving two pages: detail and spike comments.
     */
    private boolean isMiaoSha;
    private String webDate;
    private List<String> titles;
    private List<Fragment> fragments;
    private boolean fromBaoyang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_good_all_detail, contentContainer);
        readIntentExtras();
        initViews(view);
        bindListeners();

    }

    @Override
    protected void onDestroy() {
        // Cancels every pending request tagged with this activity's tag, such as add-to-cart
        // calls, so that their listeners do not run after the screen is gone.
        QicheChaorenApplication.appService.cancelAll("GoodAllDetailActivity");
        super.onDestroy();
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        fromBaoyang = intent.getBooleanExtra("fromBaoyang", false);
        isMiaoSha = intent.getBooleanExtra("isMiaoSha", false);
        index = intent.getIntExtra("index", 0);
        webDate = intent.getStringExtra("webDate");
        String dataJson = intent.getStringExtra("data");
        // The data extra must hold a Goods JSON object, because the result is dereferenced on the
        // next line.
        goods = new Gson().fromJson(dataJson, Goods.class);
        goodsId = (int) goods.getId();
        buyNum = intent.getStringExtra("buyNum");
        // Only an explicit quantity is copied onto goods; the default "1" leaves the buyNum that
        // goods got from its JSON. A non-numeric value makes parseInt throw.
        if (StringUtils.isEmpty(buyNum)) {
            buyNum = "1";
        } else {
            goods.setBuyNum(Integer.parseInt(buyNum));
        }
        needCart = intent.getBooleanExtra("needCart", false);
    }


    private void initViews(View view) {
        setTitle(R.string.activity_title_good_detail);
        rightButton.setVisibility(View.VISIBLE);
        cartIcon.setVisibility(View.VISIBLE);//title 中的购物车按钮
        cartBadge.setVisibility(View.VISIBLE);//title 中显示购物车数量的textView

        // The title-bar cart button opens the cart, checking login first.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QicheChaorenApplication.getInstance().checkLogin(context, new QicheChaorenApplication.LoginHandler() {
                    @Override
                    public void onLoginSuccess() {
                        Intent intent = new Intent(context, com.lordera.qichechaoren.goodsmodule.cart.view.CartActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        tabView = (AbSlidingTabView) view.findViewById(R.id.ab_slide_tab_view_good_detail);
        tab1Text = (TextView) view.findViewById(R.id.text_view_all_tab_1);
        tab1Indicator = view.findViewById(R.id.view_all_tab_1_indicator);

        tab2Text = (TextView) view.findViewById(R.id.text_view_all_tab_2);
        tab2Indicator = view.findViewById(R.id.view_all_tab_2_indicator);

        tab3Text = (TextView) view.findViewById(R.id.text_view_all_tab_3);
        tab3Indicator = view.findViewById(R.id.view_all_tab_3_indicator);

        notSaleText = (TextView) view.findViewById(R.id.text_view_not_sale);
        cartButton = (Button) view.findViewById(R.id.button_good_detail_cart);
        buyNowButton = (Button) view.findViewById(R.id.button_good_detail_buy_now);

        tab1Layout = (RelativeLayout) view.findViewById(R.id.tab_1_layout);
        tab2Layout = (RelativeLayout) view.findViewById(R.id.tab_2_layout);
        tab3Layout = (RelativeLayout) view.findViewById(R.id.tab_3_layout);
        extraLayout = (LinearLayout) view.findViewById(R.id.extra_layout);

        GoodDetailFragment goodDetailFragment = new GoodDetailFragment();
        GoodParametersFragment goodParametersFragment = new GoodParametersFragment();
        GoodCommentFragment goodCommentFragment = new GoodCommentFragment();

        SpikeCommentFragment spikeCommentFragment = new SpikeCommentFragment();
        fragments = new ArrayList<Fragment>();

        // The page order must match the titles built below: detail, then parameters and comments,
        // or, for miaosha, detail then spike comments.
        fragments.add(goodDetailFragment);

        if (!isMiaoSha) {
            fragments.add(goodParametersFragment);
            fragments.add(goodCommentFragment);
        } else {
            fragments.add(spikeCommentFragment);
        }

        // Products not on sale in the app get the notice shown and both buy buttons and the title
        // cart button disabled or hidden.
        if (!goods.getIsAppSale()) {
            notSaleText.setVisibility(View.VISIBLE);
            cartButton.setEnabled(false);
            buyNowButton.setEnabled(false);
            rightButton.setVisibility(View.GONE);
        } else {
            notSaleText.setVisibility(View.GONE);
        }

        //来自保养商品　不可以购买和加入购物车   商品展示的界面
        if (fromBaoyang) {
            cartButton.setEnabled(false);
            buyNowButton.setEnabled(false);
            // This overrides any not-on-sale text set above while keeping the notice visible.
            notSaleText.setText("该商品不能单独购买");
            notSaleText.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        } else if (isSpecialCategory()) {   //分类 201~204 的商品不能购买
            cartButton.setEnabled(false);
            buyNowButton.setEnabled(false);
            rightButton.setVisibility(View.GONE);
        }

        titles = new ArrayList<String>();
        if (!isMiaoSha) {
            titles.add(getResources().getString(R.string.all_detail_item_detail));
            titles.add(getResources().getString(R.string.all_detail_item_parameters));
            titles.add(getResources().getString(R.string.all_detail_item_comment));
        } else {
            // In miaosha mode the middle header is hidden, so the third header stands for page 1;
            // selectTab and onClick map it accordingly.
            extraLayout.setVisibility(View.GONE);
            tab2Layout.setVisibility(View.GONE);
            titles.add(getResources().getString(R.string.all_detail_item_detail));
            titles.add(getResources().getString(R.string.all_detail_item_comment));
        }

        // The limit equals the page count, so every page stays alive when the user swipes.
        tabView.getViewPager().setOffscreenPageLimit(fragments.size());
        tabView.setTabTextColor(getResources().getColor(R.color.my_blue_text_color));

        tabView.setTabSelectColor(getResources().getColor(R.color.good_detail_tab_select_old));

        tabView.setTabBackgroundResource(2130838116);
        tabView.setTabLayoutBackgroundResource(2130838094);

        tabView.setTabPadding(0, 8, 0, 8);
        tabView.applyStyle();
        // titles and fragments must both be filled before this call, because it builds the tabs
        // from them.
        refreshTabs();

        // This runs after the sale checks, so without needCart no cart controls show, even for
        // products on sale.
        if (!needCart) {
            cartButton.setVisibility(View.GONE);
            cartIcon.setVisibility(View.GONE);
        }
        // Highlights the header for the starting index, matching the page refreshTabs moved the
        // pager to.
        selectTab(index);
    }

    private void bindListeners() {
        cartButton.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);

        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The badge shows the cached count only when it is positive and needCart is set; for
        // example, a count of 0 or needCart false hides it.
        int cartCount = CacheUtils.getInt(context, "cart_count", 0);
        if (cartCount > 0 && needCart) {
            showCartCount(cartCount + "");
        } else {
            showCartCount((String) null);
        }
        if (QicheChaorenApplication.getInstance().isLoggedIn()) ;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getWebDate() {
        return webDate;
    }

    private void selectTab(int which) {
        // All three headers are reset first and then at most one is highlighted, so values other
        // than 0–2 leave none highlighted.
        tab1Text.setTextColor(getResources().getColor(R.color.my_blue_text_color));
        tab1Indicator.setVisibility(View.GONE);

        tab2Text.setTextColor(getResources().getColor(R.color.my_blue_text_color));
        tab2Indicator.setVisibility(View.GONE);

        tab3Text.setTextColor(getResources().getColor(R.color.my_blue_text_color));
        tab3Indicator.setVisibility(View.GONE);

        switch (which) {
            case 0:
                tab1Text.setTextColor(getResources().getColor(R.color.text_red_color));
                tab1Indicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                // In miaosha mode page 1 is the spike comment page, and its header is tab3 because
                // tab2 is hidden.
                if (isMiaoSha) {
                    tab3Text.setTextColor(getResources().getColor(R.color.text_red_color));
                    tab3Indicator.setVisibility(View.VISIBLE);
                } else {
                    tab2Text.setTextColor(getResources().getColor(R.color.text_red_color));
                    tab2Indicator.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                tab3Text.setTextColor(getResources().getColor(R.color.text_red_color));
                tab3Indicator.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    final void addToCart() {
        Map<String, String> params = new HashMap<String, String>();
        // goodsId and buyNum are sent as strings; apart from success or failure, the response body
        // is not used.
        params.put("itemId", "" + goodsId);
        params.put("num", buyNum);
        GsonRequest<Object> request = new GsonRequest<Object>(
                Request.Method.POST, ApiUrls.ADD_TO_CART_URL, params, new TypeToken<com.lordera.qichechaoren.framework.entity.TwlResponse<Object>>() {
        }.getType(), new Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                ToastUtils.show(context, "加入购物车成功");
                int cartCount = CacheUtils.getInt(context, "cart_count", 0);
                // The local count grows by buyNum on success. For example, a stored 3 plus buyNum
                // "2" gives 5. A non-numeric buyNum throws here.
                CacheUtils.putInt(context, "cart_count", cartCount + Integer.parseInt(buyNum));
                int newCount = CacheUtils.getInt(context, "cart_count", 0);
                // If the stored sum is not positive, the badge is hidden instead.
                if (newCount > 0) {
                    showCartCount(newCount + "");
                } else {
                    showCartCount((String) null);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show(context, "加入购物车失败");
            }
        });
        // The tag lets onDestroy cancel this request.
        request.setTag("GoodAllDetailActivity");
        QicheChaorenApplication.appService.add(request);
    }

    final void checkLoginThenCart() {
        // Same flow as the cart button: addToCart runs only after checkLogin reports success.
        final LoginHandler loginHandler = new LoginHandler() {
            @Override
            public void onLoginSuccess() {
                addToCart();
            }
        };
        QicheChaorenApplication.getInstance().checkLogin(this, loginHandler);
    }

    //刷新选项卡：重新添加fragment并选中当前页
    public void refreshTabs() {
        // Existing items are removed before the same titles and fragments are added again, and
        // then both the strip and the pager are moved to index.
        tabView.removeAllItems();
        tabView.getViewPager().setOffscreenPageLimit(titles.size());
        tabView.addItemViews(titles, fragments);
        tabView.setCurrentTab(index);
        tabView.getViewPager().setCurrentItem(index);
        // Swipes update the custom headers through selectTab; header clicks in onClick set the
        // headers, strip and pager themselves.
        tabView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tab_1_layout:
                selectTab(0);
                tabView.setCurrentTab(0);
                tabView.getViewPager().setCurrentItem(0);
                break;
            case R.id.tab_2_layout:
                selectTab(1);
                tabView.setCurrentTab(1);
                tabView.getViewPager().setCurrentItem(1);
                break;

            case R.id.tab_3_layout:
                // In miaosha mode the comment page has index 1, so the third header maps there;
                // otherwise it maps to index 2.
                selectTab(isMiaoSha ? 1 : 2);
                tabView.setCurrentTab(isMiaoSha ? 1 : 2);
                tabView.getViewPager().setCurrentItem(isMiaoSha ? 1 : 2);
                break;

            case R.id.button_good_detail_cart://加入购物车
                // Adding to the cart and buying now both run only after login succeeds.
                QicheChaorenApplication.getInstance().checkLogin(this, new LoginHandler() {
                    @Override
                    public void onLoginSuccess() {
                        addToCart();
                    }
                });
                break;
            case R.id.button_good_detail_buy_now:
                QicheChaorenApplication.getInstance().checkLogin(this, new LoginHandler() {
                    @Override
                    public void onLoginSuccess() {
                        goToOrderSure();
                    }
                });
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    final void goToOrderSure() {
        Intent intent = new Intent(this, OrderSureActivity_new.class);
        // The order screen receives a one-item list serialized as JSON, which includes the buyNum
        // set in readIntentExtras when one was given.
        intent.putExtra("from_page", 3);
        List<Goods> data = new ArrayList<Goods>();
        data.add(goods);
        intent.putExtra("data", new Gson().toJson(data));
        // from is 1 when the screen was opened with cart support, otherwise 4.
        if (needCart) {
            intent.putExtra("from", 1);
        } else {
            intent.putExtra("from", 4);
        }
        // The product's category id is sent under the serverdId key.
        intent.putExtra("serverdId", goods.getCategoryId());
        startActivity(intent);
    }

    private void showCartCount(String cartCount) {
        // Null or empty text hides the badge, and any other text is shown as it is.
        if (StringUtils.isEmpty(cartCount)) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(cartCount);
        }
    }

    private boolean isSpecialCategory() {
        // The range is inclusive: categories 201 through 204 count, so 204 is special and 205 is
        // not.
        return goods != null
                && 201 <= goods.getCategoryId() && goods.getCategoryId() <= 204;
    }

}
