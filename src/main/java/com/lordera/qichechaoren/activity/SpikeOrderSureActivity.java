/*
 * Confirms a flash-sale order: shows the goods passed in as JSON, their total price and the
 * delivery address, then posts the order and opens the order detail screen. initData parses the
 * goods and copies any cached default address into the SAVE_PEI_SONG_HOME_JSON cache entry.
 * onResume calls refreshAddress to read that entry again, so a change made while this screen was
 * in the background shows on return. submitOrder sends the goods id and address id; canSubmit and
 * the button background track whether a submission is in progress, and onDestroy blanks the cached
 * address entries.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.bean.SpikeOrderSuccess;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.ordersure.GoodsOrderAdapter;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.util.ActivityNavigator;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.ListViewUnScrollable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 秒杀确认订单页
 */
public class SpikeOrderSureActivity extends BaseActivity implements View.OnClickListener {

    private String loadingMessage = "正在处理订单信息，请稍后！";
    /**
     * addressId is set from the cached address in refreshAddress; 0 means none. Submit refuses
     * while both ids are 0.
     */
    private long storeId = 0;
    private long addressId = 0;
    /**
     * Holds the id of the last item in goodsList, as a string; it is the only goods identifier
     * sent with the order.
     */
    private String goodsId = "";

    /**
     * Guards against submitting twice. It is cleared on submit and set back when the order
     * fails.
     */
    boolean canSubmit = true;
    Button submitButton;
    private RelativeLayout secondRow;
    private RelativeLayout thirdRow;
    private RelativeLayout fourthRow;
    private RelativeLayout fifthRow;

    private RelativeLayout deliveryTypeLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout addressEmptyLayout;
    private TextView contactText;
    private TextView addressText;
    private TextView deliveryTypeText;
    private View deliveryTimeDivider;
    private LinearLayout deliveryTimeLayout;
    private TextView freightText;
    private TextView installText;
    private TextView totalPriceText;

    private ArrayList<Goods> goodsList;
    private ListViewUnScrollable goodsListView;
    private GoodsOrderAdapter goodsAdapter;

    /**
     * refreshAddress always sets this to 2 before switching on it.
     */
    private int deliveryMode;
    private TextView goodsCountText;
    private TextView goodsPriceText;
    /**
     * Image from the intent, put on the first goods entry.
     */
    private String firstImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View vg = getLayoutInflater().inflate(R.layout.activty_spike_order_sure, contentContainer);
        initData();
        initViews(vg);
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the address rows follow the current cache
        // entry.
        refreshAddress();
    }

    @Override
    protected void onDestroy() {
        // Blanks the home address entry that this screen reads, and the store entry, once the
        // screen is destroyed.
        CacheUtils.putString(context, "SAVE_PEI_SONG_HOME_JSON", "");
        CacheUtils.putString(context, "SAVE_PEI_SONG_STORE_JSON", "");
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_submit_order:
                // The button does nothing while a submission is in progress; a second tap before
                // the response arrives is ignored.
                if (storeId == 0 && addressId == 0) {
                    ToastUtils.show(context, "您还没有选择地址");
                } else {
                    if (canSubmit) {
                        canSubmit = false;
                        // The grey background marks submission in progress; a failed order
                        // restores the orange one.
                        submitButton.setBackgroundResource(R.drawable.rect_gray_outline);
                        submitOrder();
                    }
                }
                break;
            case R.id.row_first:
                // Sets the cached delivery mode to 2 before the address list opens.
                CacheUtils.putInt("PEI_SONG", 2);
                ActivityNavigator.toAddressList(this);
                break;
        }
    }


    private void initData() {
        // The data extra must parse to a non-empty list of Goods, because get(0) is called on it
        // right away.
        String dataString = getIntent().getStringExtra("data");
        firstImage = getIntent().getStringExtra("firstImg");
        Gson gson = new Gson();
        goodsList = gson.fromJson(dataString, new TypeToken<ArrayList<Goods>>() {
        }.getType());
        goodsList.get(0).setImage(firstImage);//使用第一张图片
        // Each pass overwrites goodsId, so after the loop it holds the last item's id; with a
        // single item it is that item's id.
        for (Goods goods : goodsList) {
            goodsId = goods.getId() + "";
        }
        //默认配送方式为到位配送
        CacheUtils.putInt(context, "PEI_SONG", 2);

        // A cached default address, if there is one, is copied into the entry that refreshAddress
        // reads, so the first onResume can show it.
        AddressBean addressBean = CacheUtils.getAddress(context);
        if (addressBean != null) {
            CacheUtils.putString(context, "SAVE_PEI_SONG_HOME_JSON", new Gson().toJson(addressBean));
        }
    }

    private void initViews(View vg) {
        setTitle(R.string.goods_order_sure_title);
        ScrollView scrollView = (ScrollView) vg.findViewById(R.id.scrollView);
        scrollView.smoothScrollTo(0, 0);    //回到顶部
        secondRow = (RelativeLayout) vg.findViewById(R.id.row_second);
        thirdRow = (RelativeLayout) vg.findViewById(R.id.row_third);
        fourthRow = (RelativeLayout) vg.findViewById(R.id.row_fourth);
        fifthRow = (RelativeLayout) vg.findViewById(R.id.row_fifth);
        initDeliveryViews(vg);
        initGoodsViews(vg);
        initBottomViews(vg);
    }

    private void initListeners() {
        deliveryTypeLayout.setOnClickListener(this);
        secondRow.setOnClickListener(this);
        thirdRow.setOnClickListener(this);
        fourthRow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        fifthRow.setOnClickListener(this);
    }

    private void initDeliveryViews(View vg) {
        deliveryTypeLayout = (RelativeLayout) vg.findViewById(R.id.row_first);
        addressEmptyLayout = (RelativeLayout) vg.findViewById(R.id.layout_empty_address);
        addressLayout = (RelativeLayout) vg.findViewById(R.id.layout_address);
        deliveryTypeText = (TextView) vg.findViewById(R.id.text_delivery_type);
        contactText = (TextView) vg.findViewById(R.id.text_contact);
        addressText = (TextView) vg.findViewById(R.id.text_address);
        deliveryTimeDivider = vg.findViewById(R.id.delivery_time_divider);
        deliveryTimeLayout = (LinearLayout) vg.findViewById(R.id.delivery_time_layout);
        // Logs the sure.seckill statistics event once, when the screen's views are set up.
        StatisticsUtils.onEvent(context, "sure.seckill");
    }

    private void initGoodsViews(View vg) {
        goodsCountText = (TextView) vg.findViewById(R.id.text_goods_count);
        goodsPriceText = (TextView) vg.findViewById(R.id.text_goods_price);
        freightText = (TextView) vg.findViewById(R.id.text_freight);
        installText = (TextView) vg.findViewById(R.id.text_install);
        goodsListView = (ListViewUnScrollable) vg.findViewById(R.id.listView_goods);
        // The adapter is given goodsList itself, including the image set on the first entry in
        // initData.
        goodsAdapter = new GoodsOrderAdapter(context, goodsList);
        goodsListView.setAdapter(goodsAdapter);
    }

    private void initBottomViews(View vg) {
        totalPriceText = (TextView) vg.findViewById(R.id.text_total_price);
        submitButton = (Button) vg.findViewById(R.id.button_submit_order);
        bindPrice();
    }

    /**
     * Total is the sum of appPrice (cents) times buyNum, in yuan. For example, 2 × 19900 plus 1 × 5000
     * gives 448.0.
     * The count is the number of list entries, not the sum of buyNum.
     */
    private void bindPrice() {
        goodsCountText.setText("共" + goodsList.size() + "件商品");
        double total = 0;
        for (Goods goods : goodsList) {
            double price = goods.getAppPrice() / 100.0;
            total += price * goods.getBuyNum();
        }

        goodsPriceText.setText(PriceFormatter.formatPrice(total));
        // Freight and installation are shown as free, so the total shown equals the goods sum.
        freightText.setText("免运费");
        installText.setText("免安装");
        totalPriceText.setText(PriceFormatter.formatPrice(total));
    }

    private void refreshAddress() {

        // Because deliveryMode is fixed at 2, only the home-delivery branch runs. It hides the
        // delivery time rows and shows either the cached address or the empty-address layout.
        deliveryMode = 2;
        switch (deliveryMode) {
            case 2:

                deliveryTypeText.setText("配送到家");

                deliveryTimeLayout.setVisibility(View.GONE);
                deliveryTimeDivider.setVisibility(View.GONE);
                // An empty entry, for example when no default address existed, shows the empty
                // layout and leaves addressId unchanged.
                String addressJson = CacheUtils.getString(context, "SAVE_PEI_SONG_HOME_JSON");
                if (!StringUtils.isEmpty(addressJson)) {
                    addressLayout.setVisibility(View.VISIBLE);
                    addressEmptyLayout.setVisibility(View.GONE);
                    AddressBean addressBean;
                    Gson gson = new Gson();
                    addressBean = gson.fromJson(addressJson, AddressBean.class);
                    // Underscores are removed from the detail before display; "A_B" shows as "AB".
                    addressText.setText(addressBean.getDetail().replaceAll("_", ""));
                    contactText.setText("收货人:" + addressBean.getContacts() + "\t\t\t" + addressBean.getPhone());
                    contactText.setVisibility(View.VISIBLE);
                    // Setting a nonzero id here is what lets the submit button go ahead.
                    addressId = addressBean.getId();
                } else {
                    addressEmptyLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                }
                break;

        }
    }


    private void submitOrder() {
        // The order is posted with goodsId and addrId as form parameters.
        Map params = new HashMap();
        params.put("goodsId", goodsId);
        params.put("addrId", addressId + "");
        GsonRequest<TwlResponse<SpikeOrderSuccess>> request = new GsonRequest<TwlResponse<SpikeOrderSuccess>>(
                Request.Method.POST, ApiUrls.SPIKE_ORDER_SUBMIT, params, new TypeToken<TwlResponse<SpikeOrderSuccess>>() {
        }.getType(), new Response.Listener<TwlResponse<SpikeOrderSuccess>>() {

            @Override
            public void onResponse(TwlResponse<SpikeOrderSuccess> baseResponse) {
                // On success, shows a toast and opens the spike order detail screen with orderId
                // and orderNo. canSubmit stays false, so the button stays grey as the screen
                // changes.
                int result = baseResponse.isSuccess() ? 1 : 0;
                if (result == 1) {
                    ToastUtils.show(SpikeOrderSureActivity.this, "抢购成功！");
                    SpikeOrderSuccess spikeOrderSuccess = baseResponse.getInfo();
                    long orderId = spikeOrderSuccess.getOrderId();
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", orderId);
                    bundle.putString("orderNo", spikeOrderSuccess.getOrderNo());
                    ActivityFactory.start(SpikeOrderSureActivity.this, R.id.action_spike_detail, true, bundle);
                    return;
                }
                // A response that is not a success re-enables the button and restores its orange
                // frame, allowing another try.
                ToastUtils.show(SpikeOrderSureActivity.this, "抢购失败，请重试！");
                canSubmit = true;
                submitButton.setBackgroundResource(R.drawable.rect_orange_frame);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error shows the Volley message and re-enables submission in the same
                // way as a failed order.
                ActivityNavigator.showError(SpikeOrderSureActivity.this, volleyError.getMessage());
                canSubmit = true;
                submitButton.setBackgroundResource(R.drawable.rect_orange_frame);
            }
        });
        request.setTag("SpikeOrderSureActivity");
        QicheChaorenApplication.appService.add(request);
    }

}
