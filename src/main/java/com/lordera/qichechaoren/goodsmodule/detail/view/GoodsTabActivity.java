/*
 * Hosts the goods detail screen: a ViewPager holding one GoodsFragment, plus pay, call,
 * online-service and store-home controls. onCreate reads goodsId and INTENT_INFO from the intent,
 * inflates the layout, binds clicks, registers on the EventBus and builds the pager. Each
 * GoodsDetailEvent sets the controls' visibility, the pay button text and buyState, then passes
 * the state to the fragment's presenter through setSkuInfo. A CarOnlyEvent asks the presenter to
 * fetch details again. Intents carrying a points item or member privilege skip BuyDialog and go
 * straight to checkLoginAndBuy.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.event.CarOnlyEvent;
import com.lordera.qichechaoren.framework.entity.IntentInfo;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.view.dialog.BuyDialog;
import com.lordera.qichechaoren.goodsmodule.purchase.event.GoodsDetailEvent;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class GoodsTabActivity extends BaseActivity implements View.OnClickListener {

    ViewPager viewPager;
    LinearLayout serviceLayout;
    LinearLayout callLayout;

    private int buyState;   //购买状态，1表示可购买，2表示补货中

    private GoodsFragment goodsFragment;

    BuyDialog skuDialog;

    private long goodsId;
    private GoodsDetail goodsDetail;
    View storeHomeView;
    View emptyView;

    private IntentInfo intentInfo;

    private TextView payButton;

    /**
     * Guards presenter calls, since both the fragment and its presenter must be non-null before
     * the presenter is used.
     */
    private boolean isFragmentReady() {
        return goodsFragment != null && goodsFragment.getPresenter() != null;
    }

    private void bindClickListeners() {
        payButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        storeHomeView.setOnClickListener(this);
    }

    private void getIntentData() {
        // -1 is used when the extra is absent, and that value is still passed on to the fragment
        // unchanged.
        goodsId = getIntent().getLongExtra("goodsId", -1);
        intentInfo = getIntent().getParcelableExtra("INTENT_INFO");
    }

    private void initView() {
        // The controls start hidden. Later, onEvent(GoodsDetailEvent) shows serviceLayout and
        // payButton according to the detail buttons.
        serviceLayout.setVisibility(View.GONE);
        callLayout.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        goodsFragment = new GoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("goodsId", goodsId);
        bundle.putParcelable("INTENT_INFO", intentInfo);
        goodsFragment.setArguments(bundle);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(goodsFragment);
        GoodsPagerAdapter goodsPagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(goodsPagerAdapter);
        // The limit equals the page count, so every page stays alive. With the single page here,
        // the limit is 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        // A non-zero points item id or member privilege id hides the store-home entry. onClick
        // applies the same test to send purchases straight to checkLoginAndBuy.
        if (this.intentInfo != null && (this.intentInfo.getPointsItemId() != 0
                || this.intentInfo.getMemberPrivilegeId() != 0))
        {
            storeHomeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_pay_view) {
            if (isFragmentReady()) {
                if (this.intentInfo != null && (this.intentInfo.getPointsItemId() != 0
                        || this.intentInfo.getMemberPrivilegeId() != 0))
                {
                    goodsFragment.getPresenter().checkLoginAndBuy(mContext, goodsFragment.getPresenter().getStoreHandler());
                }
                else
                {
                    // The dialog is built once with the goodsDetail reference current at that
                    // moment and then reused. A later event that assigns a new goodsDetail does
                    // not hand it to a dialog that already exists.
                    if (skuDialog == null) {
                        skuDialog = new BuyDialog(this, goodsDetail, goodsFragment.getPresenter());
                    }
                    if (!skuDialog.isShowing()) {
                        skuDialog.show();
                    }
                }
            }

        } else if (v.getId() == R.id.tv_callphone) {
            // The call control and the online-service control below open the same dialog, using
            // the service phone, the contact title and the call-hours text.
            CustomerServiceDialog.showCallDialogWithHours(GoodsTabActivity.this, CustomerServiceDialog.getServicePhone(), getString(R.string.user_lianxi_kefu), mContext.getString(com.lordera.qichechaoren.framework.R.string.call_time));
        } else if (v.getId() == R.id.tv_online_service) {
            CustomerServiceDialog.showCallDialogWithHours(GoodsTabActivity.this, CustomerServiceDialog.getServicePhone(), getString(R.string.user_lianxi_kefu), mContext.getString(com.lordera.qichechaoren.framework.R.string.call_time));
        } else if (v.getId() == R.id.store_home) {
            // Opens the store through the IStoreModule entry in ModuleRegistry. storeId is a
            // String and is converted with Long.parseLong.
            if (goodsDetail != null)
                ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).openStoreById(this, Long.parseLong(goodsDetail.getStoreId()));
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Intent data is read before super.onCreate, so goodsId and intentInfo are already set
        // while the base class initializes.
        getIntentData();
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.goods_activity_goodsdetail_tab, container);
        viewPager = (ViewPager) findViewById(R.id.goods_pager);
        serviceLayout = (LinearLayout) findViewById(R.id.tv_online_service);
        callLayout = (LinearLayout) findViewById(R.id.tv_callphone);
        payButton = (TextView) findViewById(R.id.bt_pay_view);
        storeHomeView = findViewById(R.id.store_home);
        emptyView = findViewById(R.id.empty_view);
        setTitle("商品详情");
        bindClickListeners();
        // Paired with unregister in onDestroy. Without that pair, the EventBus would keep a
        // reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override protected void onDestroy() {
        NetworkModule networkModule =
                (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        // Cancels network requests tagged "GoodsTabActivity" before unregistering from the
        // EventBus.
        networkModule.cancelRequest("GoodsTabActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Applies one GoodsDetailEvent. A null detail shows the empty view, disables pay and sends
     * state 2 with a null name to the presenter. Otherwise the server's button list decides the
     * controls, or canBuyNum decides them when there is no list.
     */
    @SuppressLint("SetTextI18n") public void onEvent(GoodsDetailEvent event) {
        String buttonName = "";
        // The goodsDetail field is not cleared here, so it keeps whatever an earlier event stored.
        if (event.goodsDetail == null) {
            emptyView.setVisibility(View.VISIBLE);
            payButton.setEnabled(false);
            if (goodsFragment != null && goodsFragment.getPresenter() != null)
                goodsFragment.getPresenter().setSkuInfo(2, null);
            return;
        } else {
            emptyView.setVisibility(View.GONE);
        }
        goodsDetail = event.goodsDetail;
        serviceLayout.setVisibility(View.GONE);
        callLayout.setVisibility(View.GONE);
        // Buttons are applied in list order, and only event types 1, 5 and 6 change anything. When
        // both 5 and 6 are present, the later one decides the text, enabled state and buyState.
        if (event.goodsDetail.getButtons() != null) {
            for (GoodsDetail.ButtonsEntity button : event.goodsDetail.getButtons()) {
                switch (button.getEventType()) {
                    case 1:
                        serviceLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        payButton.setVisibility(View.VISIBLE);
                        payButton.setEnabled(button.isAvaliable());
                        buttonName = button.getButtonName();
                        payButton.setText(buttonName);
                        // An available button maps to buyState 1 and an unavailable one to 2. For
                        // example, a type 5 button with isAvaliable false is disabled, sets
                        // buyState 2 and still shows its own name.
                        buyState = button.isAvaliable()? 1 : 2;
                        break;
                    case 6:
                        payButton.setVisibility(View.VISIBLE);
                        payButton.setEnabled(false);
                        payButton.setText(button.getButtonName());
                        // Type 6 always disables the button and forces buyState 2, whatever
                        // isAvaliable says.
                        buyState = 2;
                        buttonName = button.getButtonName();
                        break;
                    default:
                        break;
                }
            }
        } else {
            payButton.setVisibility(View.VISIBLE);
            // For example, a canBuyNum of 3 enables the button with state 1. Zero or a negative
            // value disables it with state 2.
            if (event.goodsDetail.getCanBuyNum() > 0) {
                payButton.setEnabled(true);
                buyState = 1;
                buttonName = "立即购买";
            } else {
                payButton.setEnabled(false);
                buyState = 2;
                buttonName = "缺货补仓中";
            }
            payButton.setText(buttonName);
        }
        // If no type 5 or 6 button arrived, buyState keeps its earlier value and buttonName stays
        // empty. If the presenter is not ready, this update is skipped.
        if (isFragmentReady())
            goodsFragment.getPresenter().setSkuInfo(buyState, buttonName);
    }

    /**
     * Fetches details again for the current goodsId, converted to a String.
     */
    public void onEvent(CarOnlyEvent event) {
        goodsFragment.getPresenter().fetchGoodsDetail(this, String.valueOf(goodsId));
    }
}
