/*
 * Runs the cart screen: onCreate reads the area id from the intent, builds the host, presenter and
 * adapter, registers with EventBus and queues a pull refresh whose onRefreshBegin asks the
 * presenter for the cart of that area. The presenter answers through the ICartView methods here,
 * which refill the adapter, switch between the list and the empty layout, flip the bottom bar
 * between buying and deleting, and update price, select-all state and the title count. Header and
 * bottom-bar clicks go to the presenter, and every click, including those in the delete dialog, is
 * then reported to the action collector. onDestroy cancels network requests under this page's tag
 * and unregisters from EventBus.
 */
package com.lordera.qichechaoren.goodsmodule.cart.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.user.bridge.UserModuleImpl;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.cart.event.CartRefreshEvent;
import com.lordera.qichechaoren.goodsmodule.cart.entity.CartGoods;
import com.lordera.qichechaoren.goodsmodule.cart.presenter.CartPresenter;
import com.lordera.qichechaoren.goodsmodule.cart.presenter.ICartPresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cart screen and the view side of CartPresenter. Toasts, context, page tag and arguments are
 * forwarded to an ActivityHost. The cart loads only through pull-down refresh, which calls
 * beginCartInfo.
 */
public class CartActivity extends AppCompatActivity implements
        View.OnClickListener,
        PtrHandler,
        ICartView {
    /**
     * Names the ActivityHost and is the tag handed to cancelRequest in onDestroy, so both must use
     * the same value.
     */
    private static final String TAG = "CartActivity";


    /**
     * Built in initView with the presenter, so rows can call the presenter directly.
     */
    private CartAdapter mAdapter;
    private ImageView mBack;
    private TextView mEdit;
    private RecyclerView mList;
    private PtrClassicFrameLayoutWithQCCRHeader mPullRefreshView;
    private TextView mGotoHome;
    private LinearLayout mEmptyView;
    private LinearLayout mAllSelect;
    private View mAllSelectStatus;
    private TextView mCartPrice;
    private TextView mCartButton;
    private RelativeLayout mBottom;

    /**
     * Must exist before initView runs, because initView hands it to CartAdapter; creating it later
     * would give the adapter null.
     */
    private ICartPresenter mPresenter;
    private PageHost mBase;


    /**
     * Read from the "areaId" extra, 0 when the extra is missing; it is only used when a refresh
     * begins, so a new value takes effect on the next refresh.
     */
    private int mAreaId;
    private TextView mTitle;
    private LinearLayout mCartPriceArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_activity_cart);
        mAreaId = getIntent().getIntExtra("areaId", 0);
        // getContext and the toast methods go through mBase, so it must be set before initView.
        mBase = new ActivityHost(this, TAG);
        mPresenter = new CartPresenter(this);
        // Paired with unregister in onDestroy; while registered, each CartRefreshEvent starts a
        // new refresh.
        EventBus.getDefault().register(this);
        initView();
        // Posted so it runs after onCreate returns; the refresh calls onRefreshBegin, the only
        // place the cart is loaded.
        mPullRefreshView.post(new Runnable() {
            public void run() {
                mPullRefreshView.autoRefresh();
            }
        });
    }


    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent; the area id is reread and a
        // fresh refresh reloads the cart for it.
        setIntent(intent);
        mAreaId = intent.getIntExtra("areaId", 0);
        mPullRefreshView.post(new Runnable() {
            public void run() {
                mPullRefreshView.autoRefresh();
            }
        });
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.title);
        mEdit = (TextView) findViewById(R.id.edit);
        mEdit.setOnClickListener(this);
        mList = (RecyclerView) findViewById(R.id.list);
        // getContext comes from mBase, which onCreate sets before calling initView.
        mAdapter = new CartAdapter(getContext(), mPresenter);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(mAdapter);
        mPullRefreshView = (PtrClassicFrameLayoutWithQCCRHeader) findViewById(R.id.pullRefreshView);
        mPullRefreshView.setPtrHandler(this);
        mGotoHome = (TextView) findViewById(R.id.goto_home);
        mGotoHome.setOnClickListener(this);
        mEmptyView = (LinearLayout) findViewById(R.id.empty_view);
        mAllSelectStatus = findViewById(R.id.all_select_status);
        mAllSelect = (LinearLayout) findViewById(R.id.all_select);
        mAllSelect.setOnClickListener(this);
        mCartPrice = (TextView) findViewById(R.id.cart_price);
        mCartPriceArea = (LinearLayout) findViewById(R.id.cart_price_area);
        mCartButton = (TextView) findViewById(R.id.cart_button);
        mCartButton.setOnClickListener(this);
        mBottom = (RelativeLayout) findViewById(R.id.bottom);
    }


    /**
     * Called by EventBus for each posted CartRefreshEvent; it reloads through the same refresh
     * path as a pull.
     */
    public void onEvent(CartRefreshEvent cartRefreshEvent) {
        mPullRefreshView.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        ModuleRegistry moduleManager = ModuleRegistry.getInstance();
        // Looks the module up by the key "INetworkModule" and casts it, so the registry must hold
        // a NetworkModule under that key.
        NetworkModule networkModule = (NetworkModule) moduleManager.get("INetworkModule");
        networkModule.cancelRequest(TAG);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void toast(String msg, Object... args) {
        mBase.showToast(msg, args);
    }

    @Override
    public void toast(@StringRes int resId, Object... args) {
        mBase.showToast(resId, args);
    }

    @Override
    public Context getContext() {
        return mBase.getContext();
    }

    @Override
    public void finishPage() {
        mBase.finish2();
    }

    @Override
    public Activity getActivityCompat() {
        return mBase.getActivity();
    }

    @Override
    public String getPageTag() {
        return mBase.getTag();
    }

    @Override
    public void showCartInfo(List<CartGoods> cartGoodsList) {
        // Stops the refresh header first, so it also stops when the list is empty; a null or empty
        // list shows the empty layout, for example an empty list hides the bottom bar.
        mPullRefreshView.refreshComplete();
        mAdapter.clear();
        if (cartGoodsList != null && cartGoodsList.size() > 0) {
            mAdapter.addAll(cartGoodsList);
            setEmptyView(false);
        } else {
            setEmptyView(true);
        }
    }

    private void setEmptyView(boolean isEmpty) {
        // Empty state shows the empty layout, hides the bottom bar and makes Edit INVISIBLE, so it
        // keeps its place in the header.
        mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mBottom.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mEdit.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void updateCartGoods(List<CartGoods> cartGoodsList) {
        // Unlike showCartInfo, this neither ends the refresh nor toggles the empty layout, and it
        // calls notifyDataSetChanged itself.
        mAdapter.clear();
        mAdapter.addAll(cartGoodsList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBuyButtonStatus(int status) {
        // Any status other than BUY or EDIT leaves the views as they were.
        switch (status) {
            case ICartPresenter.BUY:
                mCartPrice.setVisibility(View.VISIBLE);
                mCartPriceArea.setVisibility(View.VISIBLE);
                mEdit.setText(R.string.goods_cart_edit);
                mCartButton.setText(R.string.goods_cart_buy);
                break;
            case ICartPresenter.EDIT:
                mCartPrice.setVisibility(View.GONE);
                mCartPriceArea.setVisibility(View.GONE);
                mEdit.setText(R.string.goods_cart_editfinish);
                mCartButton.setText(R.string.goods_cart_delete);
                break;
        }
    }

    @Override
    public void setBuyButtonEnable(boolean enable) {
        mCartButton.setEnabled(enable);
    }

    @Override
    public void chooseStatus(boolean select) {
        mAllSelectStatus.setSelected(select);
    }

    @Override
    public void changePrice(long totalPrice) {
        // The number is passed unchanged to PriceFormatter.formatYuan, which decides its unit and
        // text.
        mCartPrice.setText(PriceFormatter.formatYuan(totalPrice));
    }

    @Override
    public void changeCartCount(int goodsNum) {
        // A count of zero or below shows the plain title. The count is saved through the user module
        // on every call, including zero.
        if (goodsNum > 0) {
            mTitle.setText(getString(R.string.goods_cart_title_havegoods, goodsNum));
        } else {
            mTitle.setText(R.string.goods_cart_title);
        }

        UserModuleImpl userModule = (UserModuleImpl) ModuleRegistry.getInstance().get("IUserModule");
        userModule.setCartCount(goodsNum);
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed exactly when the library default check says the content can be
        // pulled down.
        boolean frameCanDoPaging = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        if (frameCanDoPaging) {
            return true;
        }

        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mPresenter.beginCartInfo(mAreaId);
    }


    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        // Pull-up loading is switched off, so onLoadBegin is never needed and stays empty.
        return false;
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {

    }

    // 点击事件埋点用的连接点
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart cleanClickJoinPoint;
    private static JoinPoint.StaticPart affirmClickJoinPoint;

    static {
        initOnClickJoinPoint();
    }

    /**
     * Builds three static parts once at class load, each describing an onClick signature; every
     * click creates its join point from one of them.
     */
    private static void initOnClickJoinPoint() {
        Factory factory = new Factory("CartActivity.java", CartActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lordera.qichechaoren.goodsmodule.cart.view.CartActivity", "android.view.View", "v", "", "void"), 279);
        cleanClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lordera.qichechaoren.goodsmodule.cart.view.CartActivity$3", "android.view.View", "v", "", "void"), 310);
        affirmClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lordera.qichechaoren.goodsmodule.cart.view.CartActivity$4", "android.view.View", "v", "", "void"), 317);
    }

    @Override
    @NonNull
    public Bundle getArgument() {
        return mBase.getBundle();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The join point is made before dispatch and reported in finally, so a click is collected
        // even if its handling throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            int id = v.getId();
            if (id == R.id.back) {
                onBackPressed();
            } else if (id == R.id.goto_home) {
                // The flag is set before GroupActivity starts, and finish removes the cart from
                // the back stack.
                GroupActivity.isChangeHome = true;
                startActivity(new Intent(getContext(),GroupActivity.class));
                finish();
            } else if (id == R.id.edit) {
                // The presenter decides the new mode and answers through setBuyButtonStatus.
                mPresenter.changeState();
            } else if (id == R.id.all_select) {
                mPresenter.chooseAll();
            } else if (id == R.id.cart_button) {
                // Whether this buys or deletes is decided by the presenter from its current state.
                mPresenter.clickButton();
            }
        } finally {
            collectClick(joinPoint);
        }
    }

    /** Reports a click to the action collector; its advice may throw anything, passed on unchecked. */
    private static void collectClick(JoinPoint joinPoint) {
        // The advice is declared to throw Throwable, so it is wrapped in RuntimeException to pass
        // through onClick unchecked.
        try {
            ActionCollect.aspectOf().onActionClick(joinPoint);
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Override
    public void showAlertDialog(String msg) {
        final CommonDialog dialog = new CommonDialog(getContext()).builder();
        dialog.setMessage(msg);
        dialog.setNegativeButton(getString(R.string.goods_cart_dialog_clean), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                JoinPoint joinPoint = Factory.makeJP(cleanClickJoinPoint, this, this, v);
                // The clean button only records the click; it makes no presenter call.
                collectClick(joinPoint);
            }
        });
        dialog.setPositiveButton(getString(R.string.goods_cart_dialog_affirm), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                JoinPoint joinPoint = Factory.makeJP(affirmClickJoinPoint, this, this, v);
                try {
                    // Deletion happens only on confirm; the click is still collected in finally if
                    // deleting throws.
                    mPresenter.deleteCartChooseGoods();
                } finally {
                    collectClick(joinPoint);
                }
            }
        });
        dialog.show();
    }


}
