/*
 * Shows the confirmation screen for exchanging a card for goods. Card ids are read from the
 * launching intent, and the presenter is asked to load the card order and the default address.
 * Results come back through the OrderSubmitView callbacks, which fill in the goods row, the coupon
 * label, the price summary and the address block. The payment button hands submission to the
 * presenter. Address taps open the presenter's address list. On destroy, network requests held
 * under getTag() are cancelled.
 */
package com.lordera.qichechaoren.order.confirm.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.base.mvp.MvpActivity;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.Goods2;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.framework.widget.composite.PaymentLayout;
import com.lordera.qichechaoren.framework.widget.composite.PricePreviewView;
import com.lordera.qichechaoren.framework.widget.dialog.TipDialog;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.api.OrderSubmitView;
import com.lordera.qichechaoren.order.confirm.OrderSubmitPresenter;

import java.util.List;

@Deprecated
public class CardOrderConfirmActivity extends MvpActivity<OrderSubmitPresenter>
        implements OrderSubmitView, View.OnClickListener {
    IconFontTextView addAddressButton;
    TextView shippingTypeHomeText;
    TextView homeAddressText;
    LinearLayout homeAddressLayout;
    PricePreviewView pricePreview;
    PaymentLayout paymentLayout;
    XCRoundRectImageView goodsImage;
    ImageView outOfStockImage;
    SuperTextView goodsNameText;
    SuperTextView priceText;
    TextView numText;
    TextView giftText;
    TextView couponText;

    /**
     * The three card ids come from intent extras and default to 0 when an extra is absent; they
     * are passed unchanged to the presenter's card-order load.
     */
    private long cardId;
    private long itemId;
    private long cardExchangedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the base class's container, so every findViewById below
        // depends on running after this line.
        getLayoutInflater().inflate(R.layout.order_activity_card_order_confirm, container);
        addAddressButton = (IconFontTextView) findViewById(R.id.btn_addAddress);
        shippingTypeHomeText = (TextView) findViewById(R.id.tv_shippingTypeHome);
        homeAddressText = (TextView) findViewById(R.id.tv_homeAddress);
        homeAddressLayout = (LinearLayout) findViewById(R.id.layout_addressForHome);
        pricePreview = (PricePreviewView) findViewById(R.id.pricePreview);
        paymentLayout = (PaymentLayout) findViewById(R.id.payment);
        goodsImage = (XCRoundRectImageView) findViewById(R.id.iv_goodsImage);
        outOfStockImage = (ImageView) findViewById(R.id.iv_outOfStock);
        goodsNameText = (SuperTextView) findViewById(R.id.tv_goodsName);
        priceText = (SuperTextView) findViewById(R.id.tv_price);
        SuperTextView priceOriginalText = (SuperTextView) findViewById(R.id.tv_priceOriginal);
        numText = (TextView) findViewById(R.id.tv_num);
        giftText = (TextView) findViewById(R.id.tv_gift);
        couponText = (TextView) findViewById(R.id.tv_couponText);
        // Order matters: the intent ids must be read before initData passes them to the presenter,
        // and views and listeners must be bound before any presenter callback touches them.
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests keyed by getTag() before teardown, so late responses do
        // not reach this destroyed screen.
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        networkModule.cancelRequest(getTag());
        super.onDestroy();
    }

    @Override
    protected OrderSubmitPresenter createPresenter() {
        return new OrderSubmitPresenter(this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        cardId = intent.getLongExtra("cardId", 0);
        itemId = intent.getLongExtra("itemId", 0);
        cardExchangedId = intent.getLongExtra("cardExchangedId", 0);
        String str = intent.getStringExtra("cardId");
    }

    private void initData() {
        // Starts two independent loads, one with the three intent ids and one for the default
        // address; this screen reacts only through its view callbacks.
        presenter.loadCardOrder(itemId, cardExchangedId, cardId);
        presenter.loadDefaultAddress();
    }

    private void initView() {
        setTitle(R.string.order_confirm);
        addAddressButton.setOnClickListener(this);
        homeAddressLayout.setOnClickListener(this);
        paymentLayout.setOnPayListener(payClickListener);
        // The payment button is relabelled for an exchange and routed to payClickListener rather
        // than to this activity's onClick.
        paymentLayout.setBtnText(R.string.goto_exchange);
    }

    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Login checking and submission both happen in the presenter; showProgress and
            // hideProgress toggle the payment layout's enabled state around such work.
            presenter.checkLoginAndSubmit();
        }
    };

    @Override
    public void showCardExchange(long cardId, long exchangeId, long goodsId, String displayName) {
        couponText.setText(displayName);
    }

    @Override
    public void showGoods(List<Goods2> goodses) {
        // Only the first goods item is displayed; a null or empty list leaves the goods row as it
        // was.
        if (goodses != null && !goodses.isEmpty()) {
            Goods2 goods = goodses.get(0);
            ImageLoadUtil.loadImage(getContext(), goods.getGoodsImage(), goodsImage);
            goodsNameText.setText(goods.getGoodsName());
            String originCost = PriceFormatter.formatPrice(goods.getMarketPriceMny());
            // Finds the fullwidth currency sign U+FFE5 in the formatted market price; if the text
            // were "￥120.00", i is 0 and the span covers only index 0, so the amount keeps full
            // size. When the sign is absent, priceText keeps its previous text.
            int i = originCost.indexOf('\uFFE5');
            if (i >= 0) {
                // shrink the currency sign relative to the amount
                Spannable span = new SpannableString(originCost);
                span.setSpan(new RelativeSizeSpan(0.618f), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceText.setText(span);
            }
            // The purchase string resource is formatted with the sale count, the gift row is
            // hidden for card orders, and the out-of-stock badge follows isOutOfStock.
            numText.setText(getContext().getString(R.string.purchase, goods.getGoodsSaleNum()));
            giftText.setVisibility(View.GONE);
            outOfStockImage.setVisibility(goods.isOutOfStock() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showProgress() {
        paymentLayout.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        paymentLayout.setEnabled(true);
    }

    @Override
    public void showEmpty() {
        // The tip dialog is shown under the fragment tag "lookupOrder"; only the positive button
        // triggers an action, opening the order detail.
        TipDialog.Builder builder = new TipDialog.Builder();
        builder.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    presenter.openOrderDetail();
                }
            }
        });
        TipDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "lookupOrder");
    }

    @Override
    public void showOrderSummary(CharSequence serviceCharge, CharSequence goodsCharge, CharSequence transportCharge, CharSequence payTotal, CharSequence tips) {
        pricePreview.setCosts(serviceCharge, goodsCharge, transportCharge);
        pricePreview.setDiscount(tips);
        paymentLayout.setActualCost(payTotal);
    }

    @Override
    public void showAddress(AddressBean address) {
        // The service-fee row is hidden on every address update, whether or not an address exists.
        // Only a non-null address whose isCompletionInfo is true is displayed; otherwise the
        // add-address button takes its place.
        pricePreview.setServiceMoneyVisible(false);
        if (address != null && address.isCompletionInfo()) {
            homeAddressLayout.setVisibility(View.VISIBLE);
            addAddressButton.setVisibility(View.GONE);
            shippingTypeHomeText.setText(getString(R.string.shipping_home, address.getContacts(),
                    address.getPhone()));
            homeAddressText.setText(address.getDetail());
        } else {
            homeAddressLayout.setVisibility(View.GONE);
            addAddressButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // All three address ids lead to the same address list.
        int i = view.getId();
        if (i == R.id.btn_addAddress) {
            presenter.openAddressList();
        } else if (i == R.id.layout_addressForHome) {
            presenter.openAddressList();
        } else if (i == R.id.layout_addressForStore) {
            presenter.openAddressList();
        }
    }

    @Override
    public String getTag() {
        // onDestroy cancels requests held under this string, so a request this screen should stop
        // on exit must use the same tag.
        return "OrderConfirmActivity";
    }
}
