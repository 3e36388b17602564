/*
 * Shows the shopping cart as a pull-to-refresh list and turns the user's selections into either an
 * order or a deletion. The first load starts from initListeners, and another is started by an
 * automatic refresh each time the activity resumes. Every request carries the tag "CartActivity"
 * so onDestroy can cancel them all. Selection changes go through updateSummary, which rebuilds the
 * total, the checkout button's enabled state and the select-all icon from the items. The checkout
 * button either validates and submits an order, or collects the selected ids for a confirmed
 * delete, depending on the text shown in the title bar and on the button.
 */
package com.lordera.qichechaoren.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.b.PtrHandler;
import com.evvatro.ptr.b.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.CartAdapter;
import com.lordera.qichechaoren.adapter.CartCheckListener;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.api.AppConstants;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.Goods;
import com.lordera.qichechaoren.bean.GoodsOld;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CartListResponse;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.PriceUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.ConfirmDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class CartActivity extends BaseActivity implements View.OnClickListener, PtrHandler {
    /**
     * 编辑状态：0 为正常模式
     */
    public static int mode = 0;
    private RelativeLayout editBar;
    TextView checkoutButton;
    private TextView totalPrice;
    PtrFrameLayout refreshView;
    ListView listView;
    LinearLayout emptyView;
    CartCheckListener checkListener;
    CartAdapter cartAdapter;

    private ImageView selectAllIcon;
    /** 回到首页 */
    private TextView homeButton;
    CartListResponse cartResponse;

    View bottomBar;

    int page = 1;

    /**
     * The list that selection, deletion, validation and submitOrder all read. Selection flags live
     * on the GoodsOld objects themselves, not in a separate set.
     */
    ArrayList<GoodsOld> goodsList = new ArrayList<GoodsOld>(); //GoodsOld
    ArrayList<GoodsOld> goodsBackup = new ArrayList<GoodsOld>();  //GoodsOld


    public CartActivity() {
        // Created in the constructor, before onCreate runs.
        checkListener = new CartCheckListenerImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflView = getLayoutInflater().inflate(R.layout.activity_cart, contentContainer);
        bindViews(inflView);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("CartActivity");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers autoRefresh to a later pass of the UI thread, after the resume has
        // finished. The resulting onRefreshBegin reloads the cart on every return to this screen,
        // on top of the load started from initListeners.
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                refreshView.autoRefresh();
            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.cart_home_button:
                HomeActivityNew.pendingTabSwitch = true;
                startActivity(new Intent(context, HomeActivityNew.class));
                finish();
                break;
            case R.id.cart_select_all:
                //列表数据为空时，就不执行选中事件
                selectAll(selectAllIcon.isSelected());
                break;
            case R.id.cart_checkout:
                // The mode is read from view text. Checkout runs only while the title's right
                // button reads "编辑" and the checkout button does not read "删除"; any other
                // combination takes the delete branch.
                if ("编辑".equals(titleRight.getText()) && !TextUtils.equals("删除", checkoutButton.getText())) {
                    checkout();
                } else {
                    List<Long> selectIds = new ArrayList<>();
                    for (GoodsOld goods : goodsList) {
                        if (goods.isSelect()) {
                            selectIds.add(goods.getId());
                        }
                    }
                    if (selectIds.size() == 0) {
                        ToastUtils.show(context, "您还没有选择任何商品");
                    } else {
                        // The ids are sent as a JSON array string: selected ids 12 and 15 become
                        // "[12,15]", which deleteItems sends as itemIds.
                        Gson gson = new Gson();
                        String ids = gson.toJson(selectIds);
                        showDeleteConfirm("确认删除选中的商品？", ids);
                    }
                }
                break;

        }
    }

    private void bindViews(View inflView) {
        // A missing or zero cached count gives the bare title; a count of 3 gives "购物车(3)".
        // updateTitle repeats this after every summary change.
        int cartCount = CacheUtils.getInt(context, "cart_count");
        if (cartCount < 1) {
            setTitle("购物车");
        } else {
            setTitle("购物车" + "(" + cartCount + ")");
        }
        titleRight.setVisibility(View.VISIBLE);

        selectAllIcon = (ImageView) findViewById(R.id.cart_select_all);
        checkoutButton = (TextView) findViewById(R.id.cart_checkout);
        bottomBar = findViewById(R.id.cart_bottom_bar);
        editBar = (RelativeLayout) findViewById(R.id.cart_edit_bar);
        totalPrice = (TextView) findViewById(R.id.cart_total_price);
        emptyView = (LinearLayout) findViewById(R.id.common_empty_layout);

        refreshView = (PtrFrameLayout) findViewById(R.id.common_refresh_view);
        listView = (ListView) findViewById(R.id.common_apply_list);
        // The empty layout takes the list's place whenever the adapter reports no rows.
        listView.setEmptyView(findViewById(R.id.common_empty_layout));

        homeButton = (TextView) findViewById(R.id.cart_home_button);
        refreshView.setPtrHandler(this);

    }

    private void initListeners() {
        checkoutButton.setOnClickListener(this);
        selectAllIcon.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        editBar.setVisibility(View.GONE);
        StatisticsUtils.trackPage(context, "cart");

        // Loads as soon as the listeners are attached; onResume then starts a second load through
        // autoRefresh.
        loadCart();
    }

    /**
     * 切换编辑模式
     */
    private void enterEditMode() {
        titleRight.setText("编辑");
        titleRight.setTextColor(getResources().getColor(R.color.title_txt_color));
        // Sets mode to 0 and passes it to the adapter so the rows render for that mode, then hands
        // further taps on the title's right button to EditClickListener.
        mode = 0;
        cartAdapter.setMode(mode);
        titleRight.setOnClickListener(new EditClickListener(this));
    }


    protected void refreshCart() {
        cartAdapter.notifyDataSetChanged();
        updateTitle();
    }

    protected void updateSummary(List<GoodsOld> checkItems) {
        // Only items with isAppSale count here. Among them, a selected item with isMarketable 1
        // adds appPrice × buyNum to the total, any selected item sets enableSize, and any
        // unselected item clears checkAll. Other items affect nothing, so a list made up only of
        // them leaves select-all on.
        double totalMoney = 0.0;
        int enableSize = 0;
        boolean checkAll = true;
        for (GoodsOld item : checkItems) {
            if (item.getIsAppSale()) {
                if (item.isSelect()) {
                    if (item.getIsMarketable() == 1) {
                        totalMoney = PriceUtils.add(totalMoney, PriceUtils.multiply(item.getAppPrice(), item.getBuyNum()));
                        enableSize = 1;
                    } else {
                        enableSize = 1;
                    }
                } else {
                    checkAll = false;
                }
            }
        }
        // Example: one selected marketable item at 12.5 × 2 gives 25 and enables checkout. If only
        // an unmarketable item is selected, the total stays 0, so in mode 0 the button is disabled
        // even though enableSize is 1.
        if ((totalMoney == 0 && mode == 0) || enableSize == 0) {
            checkoutButton.setEnabled(false);
        } else {
            checkoutButton.setEnabled(true);
        }
        selectAllIcon.setSelected(checkAll);
        totalPrice.setText(StringUtils.formatPrice(Double.valueOf(totalMoney)));
        updateTitle();
    }


    private void showDeleteConfirm(String msg, final String ids) {
        // Both buttons dismiss the dialog; only the positive one goes on to deleteItems with the
        // ids captured here.
        ConfirmDialog2 dialog = new ConfirmDialog2(context).builder();
        dialog.setMessage(msg);
        dialog.setNegativeButton("取消", new ConfirmDialog2.OnClickConfirmCallBack<ConfirmDialog2>() {
            @Override
            public void onClickCallBack(ConfirmDialog2 dialog) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new ConfirmDialog2.OnClickConfirmCallBack<ConfirmDialog2>() {
            @Override
            public void onClickCallBack(ConfirmDialog2 dialog) {
                dialog.dismiss();
                deleteItems(ids);
            }
        });
        dialog.show();
    }

    /**
     * 全选或不选
     *
     * @param selected 当前是否已全选
     */
    private void selectAll(boolean selected) {
        if (goodsList != null) {
            // On an empty list nothing changes, not even the icon.
            if (goodsList.size() > 0) {
                // The icon is flipped first and its new state is read back, so from here on
                // selected means the target state, not the previous one.
                selectAllIcon.setSelected(!selected);
                selected = selectAllIcon.isSelected();
                for (GoodsOld goods : goodsList) {
                    if (goods.getIsAppSale()) {
                        goods.setSelect(selected);
                    } else {
                        // In mode 0, items not sold in the app are always cleared; in any other
                        // mode they follow the select-all state like the rest.
                        if (mode == 0) {
                            goods.setSelect(false);
                        } else {
                            goods.setSelect(selected);
                        }
                    }
                }
                refreshCart();
                updateSummary(goodsList);// 先取反，再刷新所以放在后面
            }
        }
    }

    private void deleteItems(String ids) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("itemIds", ids);
        // Tagged like the list request, so onDestroy's cancelAll also drops a pending delete.
        // DeleteSuccessListener and DeleteErrorListener handle the outcome.
        GsonRequest<String> request = new GsonRequest<String>(1, ApiUrls.cartDeleteUrl, paramMap,
                new DeleteResponseType(this).getType(), new DeleteSuccessListener(this), new DeleteErrorListener(this));
        request.setTag("CartActivity");
        QicheChaorenApplication.appService.addRequest(request);
    }

    private void checkout() {
        // 检查限购和起购数量
        for (GoodsOld goods : goodsList) {
            // Items with a promotion id skip both quantity checks. The checks cover every item in
            // goodsList, selected or not, and the first failure stops checkout.
            if (goods.getPromotionId() != 0)
                continue;
            // The remaining allowance: with limitNum 5 and alreadyBuyNum 3 it is 2, so a buyNum of
            // 3 shows the over-limit toast. A limitNum of 0 or 1 turns this check off.
            int alreadyPurchase = goods.getLimitNum() - goods.getAlreadyBuyNum();
            if (goods.getLimitNum() > 1 && goods.getBuyNum() > alreadyPurchase) {
                ToastUtils.show(context, "部分商品超出限购数量，请减少购买数量。");
                return;
            } else if (goods.getMinBuyNum() > 1 && goods.getBuyNum() < goods.getMinBuyNum()) {
                ToastUtils.show(context, "部分商品未达到起购数量，请增加购买数量。");
                return;
            }
        }
        // 检查登录
        QicheChaorenApplication.getInstance().requireLogin(this, new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                submitOrder();
            }
        });
    }

    final void submitOrder() {
        ArrayList<Goods> selectedGoods = new ArrayList<Goods>();
        for (GoodsOld goods : goodsList) {
            // Selected but unmarketable items are dropped here, so the order can be smaller than
            // the selection. Each kept item is converted to Goods and flagged with isCart 1.
            if (goods.isSelect() && goods.getIsMarketable() == 1) {
                Goods goodsNew = goods.toGoods();
                goodsNew.setIsCart(1);
                selectedGoods.add(goodsNew);
            }
        }
        if (selectedGoods.size() == 0) {
            ToastUtils.show(context, "您还没有选择商品");
            return;
        }
        OrderNavigator.navigate(context, selectedGoods);
    }

    public void loadCart() {
        // CartResponseType, CartSuccessListener and CartErrorListener each receive this activity
        // and supply the parse type and the result handling.
        GsonRequest<CartListResponse> request = new GsonRequest<CartListResponse>(ApiUrls.cartListUrl,
                new CartResponseType(this).getType(), new CartSuccessListener(this), new CartErrorListener(this));
        request.setTag("CartActivity");
        QicheChaorenApplication.appService.addRequest(request);
    }

    final void updateTitle() {
        int cartCount = CacheUtils.getInt(context, "cart_count");
        if (cartCount < 1) {
            setTitle("购物车");
        } else {
            setTitle("购物车" + "(" + cartCount + ")");
        }
    }

    private void setEditMode(boolean isEdit) {
        // Entering edit mode shows the edit bar and resets the title button; leaving it hides the
        // title's right button altogether.
        editBar.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            enterEditMode();
        } else {
            titleRight.setVisibility(View.GONE);
        }
    }


    /**
     * 是否可以刷新
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout view, View content, View header) {
        return PtrHelper.canRefresh(view, content, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout view, View content, View header) {
        // Always reports that load-more cannot start.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout view) {
        resetToFirstPage();
    }

    /**
     * 重置到第一页
     */
    private void resetToFirstPage() {
        // Besides resetting the page counter and reloading, this restores the label "去结算" and the
        // bottom bar, so after a refresh the click handler no longer sees "删除" on the button.
        page = 1;
        loadCart();
        checkoutButton.setText("去结算");
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout view) {
        // A full page, meaning at least AppConstants.pageSize goods in the last response, means
        // more may follow, so the page is advanced and the cart reloaded. A shorter page ends
        // load-more with the "已经到底了" toast.
        if (cartResponse != null && cartResponse.getInfo().getGoodsList().size() >= AppConstants.pageSize) {
            page++;
            loadCart();
        } else {
            ToastUtils.show(context, "已经到底了");
            refreshView.loadMoreComplete();
        }
    }

}
