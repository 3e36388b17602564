/*
 * Shows a single card ticket: its image, split-size price, name, validity, description, disclaimer
 * and included items, plus a nearby store for non-goods cards. initData creates the detail
 * presenter from the launching intent and requests the detail, which arrives in showCardDetail.
 * For non-goods cards, showCardDetail starts a location request. queryLocationSuccess then passes
 * lng and lat to getNearStore, whose answer reaches showStores. Buying goes through the app
 * module's login check, and viewing all stores is handed to the presenter.
 */
package com.lordera.qichechaoren.user.cardticket;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.mvp.BaseView;
import com.lordera.qichechaoren.framework.base.mvp.BaseViewImpl;
import com.lordera.qichechaoren.framework.entity.CardDetailRo;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardticket.bean.CardDetailBean;
import com.lordera.qichechaoren.user.cardticket.bean.CardDetailItemRo;
import com.lordera.qichechaoren.user.cardticket.presenter.ICardTicketDetailPresenter;
import com.lordera.qichechaoren.user.cardticket.presenter.CardTicketDetailPresenterImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardTicketDetailActivity extends BaseActivity implements View.OnClickListener, CardTicketDetailView,
        LocationHelper.LocationCallback {


    private TextView recommendView;
    private TextView tipView;

    private TextView storeNameView;
    private TextView storeAddressView;
    private TextView storeScoreView;
    private TextView viewAllView;
    private TextView noStoreView;
    private ImageView storeImageView;

    private ImageView cardImage;
    private SuperTextView priceView;
    private TextView titleView;
    private TextView buyButton;
    private TextView validityView;
    private TextView contentView;
    private LinearLayout contentLayout;
    private View storeContainer;
    private View storeTextView;

    /**
     * BaseView delegate that the showMessage, closeView and getter overrides forward to; detail
     * requests use detailPresenter.
     */
    BaseView presenter;
    ICardTicketDetailPresenter detailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.user_activity_card_ticket_detail, container);
        initView();
        initData();
    }

    private void initView() {
        setTitle(R.string.user_card_ticket_detail_title);
        cardImage = (ImageView) findViewById(R.id.card_ticket_detail_image);
        priceView = (SuperTextView) findViewById(R.id.card_ticket_detail_price);
        titleView = (TextView) findViewById(R.id.card_ticket_detail_title);
        buyButton = (TextView) findViewById(R.id.card_ticket_detail_buy);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // The image is twice as wide as it is tall. For example, a 1080px-wide screen gives
        // 1080x540.
        int realHight = (int) (ScreenUtils.getScreenWidth(mContext) * 0.5);
        // The params are built as RelativeLayout params. The negative 70dp bottom margin pulls
        // views laid out below the image upward, so they overlap its lower part.
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, realHight);
        ((RelativeLayout.LayoutParams) lp).setMargins(0, 0, 0, ScreenUtils.dp2px(mContext, -70));
        cardImage.setLayoutParams(lp);
        validityView = (TextView) findViewById(R.id.card_ticket_detail_time);
        contentLayout = (LinearLayout) findViewById(R.id.card_ticket_detail_content);
        contentView = (TextView) findViewById(R.id.card_ticket_detail_content_text);

        recommendView = (TextView) findViewById(R.id.card_ticket_detail_tj);
        tipView = (TextView) findViewById(R.id.card_ticket_detail_tip);

        initStoreViews();

        buyButton.setOnClickListener(this);
        presenter = new BaseViewImpl(this, "CardTicketDetailActivity");
    }

    private void initStoreViews() {
        storeTextView = findViewById(R.id.card_ticket_detail_store_text);
        storeContainer = findViewById(R.id.card_ticket_detail_store_view);

        storeNameView = (TextView) findViewById(R.id.card_ticket_detail_store_name);
        storeImageView = (ImageView) findViewById(R.id.card_ticket_detail_store_image);
        storeAddressView = (TextView) findViewById(R.id.card_ticket_detail_store_address);
        storeScoreView = (TextView) findViewById(R.id.card_ticket_detail_store_score);
        viewAllView = (TextView) findViewById(R.id.card_ticket_detail_store_view_all);
        noStoreView = (TextView) findViewById(R.id.card_ticket_detail_no_store);
        // Both store views start hidden; showCardDetail and showStores decide what appears later.
        storeContainer.setVisibility(View.GONE);
        noStoreView.setVisibility(View.GONE);
        viewAllView.setOnClickListener(this);
    }

    private void initData() {
        // The presenter gets the launching intent and reads the card's request data from it.
        detailPresenter = new CardTicketDetailPresenterImpl(this, getIntent());
        detailPresenter.getCardTicketDetail();
    }


    @Override
    public void showMessage(String content, Object... bundle) {
        presenter.showMessage(content, bundle);
    }

    @Override
    public void showMessage(int id, Object... bundle) {
        presenter.showMessage(id, bundle);
    }

    @Override
    public Activity getHostActivity() {
        return presenter.getHostActivity();
    }

    @Override
    public Bundle getBundle() {
        return presenter.getBundle();
    }

    @Override
    public Context getContext() {
        return presenter.getContext();
    }

    @Override
    public String getViewTag() {
        return presenter.getViewTag();
    }

    @Override
    public void closeView() {
        presenter.closeView();
    }

    @Override
    public void showCardDetail(CardDetailBean detailBean) {
        // A null detail leaves the screen unfilled and starts no location request.
        if (detailBean == null) {
            return;
        }
        //单品卡券
        if (detailBean.isGoodsCard()) {
            storeTextView.setVisibility(View.GONE);
            storeContainer.setVisibility(View.GONE);
        } else {
            requestLocation();
        }

        CardDetailRo cardDetailRo = detailBean.getCardDetailsRO();
        if (cardDetailRo != null) {
            // Stock at or below zero disables the buy button. This class never sets it back to
            // enabled.
            if (cardDetailRo.getStock() <= 0) {
                buyButton.setEnabled(false);
            }
            ImageLoadUtil.loadImage(mContext, cardDetailRo.getIcon(), cardImage);
            // Clearing first keeps a repeated call from appending a second price.
            priceView.clear();
            // The ￥ sign is drawn at size 15 and the amount at size 40. The sign is stripped from
            // the formatter output so it isn't shown twice; for example, "￥99.00" yields the spans
            // "￥" and "99.00".
            priceView.text("\uffe5").setFontSize(15).add()
                    .text(PriceFormatter.formatPrice(cardDetailRo.getSaleAmt()).replace("\uffe5", "")).setFontSize(40).add();
            titleView.setText(cardDetailRo.getName());
            // Validity is a day count measured from the date of purchase, not a fixed end date.
            validityView.setText("有效期:此卡券自购买成功日起" + cardDetailRo.getExpiryDay() + "天内有效 ");
            // Description and disclaimer are rendered as HTML, so their markup shows as
            // formatting.
            recommendView.setText(Html.fromHtml(cardDetailRo.getDescription()));
            tipView.setText(Html.fromHtml(cardDetailRo.getDisclaimer()));

            // Items are listed only when cardDetailRo is present.
            showCardItems(detailBean);
        }

    }

    private void requestLocation() {
        LocationHelper.getInstance(mContext).requestLocation(this);
    }

    private void showCardItems(CardDetailBean detailBean) {
        List<CardDetailItemRo> cardDetailItemROList = detailBean.getCardItemRO();
        if (cardDetailItemROList != null && cardDetailItemROList.size() > 0) {
            for (CardDetailItemRo item : cardDetailItemROList) {
                TextView addTextView = new TextView(mContext);
                addTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
                addTextView.setTextSize(13);
                // Each row reads name, coupon text, then " * " and the sale count, such as "Wash
                // <coupon text> * 2".
                addTextView.setText(item.getItemName() + " " +  item.couponText() + " * " + item.getItemSaleNum() );
                contentLayout.addView(addTextView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Buying requires login: ensureLogin from IAppModule is given a BuyCardCallback bound to
        // this activity.
        if (v.getId() == R.id.card_ticket_detail_buy) {
            ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(mContext, new BuyCardCallback(this));
        } else if (v.getId() == R.id.card_ticket_detail_store_view_all) {
            detailPresenter.viewAllStore();
        }
    }

    @Override
    public void queryLocationSuccess(Location location) {
        // Coordinates are sent as strings under the keys "lng" and "lat".
        Map<String, Object> params = new HashMap<>();
        params.put("lng", String.valueOf(location.getLongitude()));
        params.put("lat", String.valueOf(location.getLatitude()));
        detailPresenter.getNearStore(params);
    }

    @Override
    public void showStores(List<StoreBean_V2> storeBeanList) {
        // The store header and container are revealed first; the branch below then chooses between
        // a store card and the "no store" message.
        storeTextView.setVisibility(View.VISIBLE);
        storeContainer.setVisibility(View.VISIBLE);
        if (storeBeanList != null && storeBeanList.size() > 0) {
            noStoreView.setVisibility(View.GONE);
            storeContainer.setVisibility(View.VISIBLE);
            // Only the first entry of the list is displayed.
            StoreBean_V2 storeBean = storeBeanList.get(0);
            ImageLoadUtil.loadImage(mContext, storeBean.getImgUrl(), storeImageView);
            storeNameView.setText(storeBean.getStoreName());
            storeAddressView.setText(storeBean.getStoreAddress());
            // The score is shown with the 分 unit appended.
            storeScoreView.setText(storeBean.getScore() + "分");
        } else {
            noStoreView.setVisibility(View.VISIBLE);
            storeContainer.setVisibility(View.GONE);
        }
    }
}
