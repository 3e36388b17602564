/*
 * Runs the order confirmation screen: it loads the order through a presenter, shows goods,
 * delivery choice, coupon and totals, and submits the order. State lives in one OrderSureData
 * object that the activity shares with an OrderSureDeliveryController, and views come from the
 * bound holder. Requests go out through the presenter, and results are handled when OrderSureEvent
 * objects arrive through EventBus on the main thread, where handleEvent dispatches them by type. A
 * delivery mode change strips service items, sets the store or address id and starts new coupon
 * and service-price queries. refreshSummary then recomputes the counts and the total.
 */
package com.lordera.qichechaoren.ordersure;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.response.CouponResponse;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.response.OrderSureResponse;
import com.lordera.qichechaoren.response.StoreServerPriceResponse;
import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;
import com.lordera.qichechaoren.store.data.model.StoreBean;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.framework.util.ActivityNavigator;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.ordersure.presenter.OrderSurePresenter;
import com.lordera.qichechaoren.ordersure.presenter.OrderSurePresenterImpl;

import java.util.ArrayList;

/**
 * @function 确认订单
 */
@Deprecated
public class OrderSureActivity_new extends BaseActivity implements View.OnClickListener {
    /**
     * The controller receives these same holder and data references in onCreate, so the activity
     * and the controller work on one object each, not on copies.
     */
    OrderSureActivity_new$ViewHolder viewHolder;
    OrderSureData orderData;
    OrderSurePresenter presenter;
    OrderSureDeliveryController deliveryController;
    private GoodsOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflate with a non-null root attaches the layout to contentContainer and returns that
        // container, so the holder searches the whole container for its ids.
        View view = getLayoutInflater().inflate(R.layout.activity_order_sure, contentContainer);
        viewHolder = new OrderSureActivity_new$ViewHolder(view);
        // Registering before initData means the activity is already subscribed when the first
        // presenter queries are issued.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // The presenter must exist before initData calls loadOrderData on it, and orderData must
        // exist before the controller is built with it; reordering these steps leads to null
        // references.
        presenter = new OrderSurePresenterImpl();
        initData();
        deliveryController = new OrderSureDeliveryController(this, viewHolder, orderData);
        deliveryController.init();
        // Passing true makes the first delivery mode come from the controller, with the cached
        // value used only for types other than 1 and 2.
        applyDeliveryMode(true);
    }

    private void initData() {
        setTitle(R.string.title_order_sure);
        viewHolder.mEtBuyerPhone.addTextChangedListener(new PhoneNumberWatcher(viewHolder.mEtBuyerPhone));
        // Every later step reads orderData, so this load has to come first.
        orderData = presenter.loadOrderData(this);
        adapter = new GoodsOrderAdapter(context, orderData.goodsList);
        viewHolder.mLvProductlist.setAdapter(adapter);
        if (getIntent() != null) {
            // A missing extra leaves from at 0, which never matches the 2 or 3 test in
            // refreshPriceIfNeeded.
            orderData.from = getIntent().getIntExtra("from", 0);
        }
        bindClickListeners();
        trackPageType();
        refreshSummary();
        // This runs before applyDeliveryMode has filled in the address text, so the empty-address
        // check sees the text the layout starts with.
        refreshPriceIfNeeded();
        // The runnable is posted to the scroll view with a 200 ms delay instead of running now, so
        // it executes after onCreate has returned.
        viewHolder.scollview.postDelayed(new ScrollRunnable(this), 200);
    }

    private void bindClickListeners() {
        viewHolder.mRlPeisong.setOnClickListener(this);
        viewHolder.mRlInvoice.setOnClickListener(this);
        viewHolder.mRlPayMode.setOnClickListener(this);
        viewHolder.mRlYunfei.setOnClickListener(this);
        viewHolder.mBtPay.setOnClickListener(this);
        viewHolder.mRlCouponTop.setOnClickListener(this);
    }

    private void trackPageType() {
        //判断当前页面来自于什么状态做数据统计
        switch (orderData.pageType) {
            case 1:
                StatisticsUtils.onEvent(context, "submit.cart");
                break;
            case 2:
                StatisticsUtils.onEvent(context, "sure.tyre");
                break;
            case 3:
                StatisticsUtils.onEvent(context, "sure.oil");
                break;
            case 4:
                StatisticsUtils.onEvent(context, "sure.maintain");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unsubscribing before orderData is cleared keeps a late event from reaching handleEvent,
        // which dereferences orderData without a null check.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (deliveryController != null) {
            deliveryController.destroy();
            deliveryController = null;
        }
        orderData = null;
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A coupon result is applied only when it carries data and the result code is 2051. A
        // coupon request with null data skips this branch and is tested against the later request
        // codes instead.
        if (null != data && requestCode == OrderSureDeliveryController.REQUEST_COUPON) {
            if (resultCode == 2051) {
                deliveryController.onResultData(data);
                // The summary is redone after the controller consumes the result; when a coupon is
                // set, this queries the server total again.
                refreshSummary();
            }
        } else if (requestCode == OrderSureDeliveryController.REQUEST_INVOICE) {
            // Invoice results are handed over with any result code and possibly null data, leaving
            // the handling to the controller.
            deliveryController.onRequestResult(resultCode, data);
        } else if (requestCode == 7 || requestCode == OrderSureDeliveryController.REQUEST_ADDRESS) {
            // Both codes reapply the delivery mode whatever the result code, and the type is read
            // from the PEI_SONG cache, not from the controller.
            applyDeliveryMode(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_peisong:
                deliveryController.onDeliveryClick();
                break;
            case R.id.rl_invoice:
                deliveryController.onInvoiceClick();
                break;
            case R.id.rl_couponTop:
                deliveryController.onCouponClick();
                break;
            case R.id.bt_pay:
                submitOrder();
                break;
            default:
                break;
        }
    }

    private void refreshPriceIfNeeded() {
        //未选门店地址且来源为2或3时不查询
        if (viewHolder != null && PriceFormatter.isEmpty(viewHolder.mTvPeisongAddressDetail.getText().toString()) && orderData != null && (orderData.from == 2 || orderData.from == 3)) {

        } else if (orderData != null) {
            presenter.queryCoupons(this, orderData.getCouponParams());
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Repeated taps stop here while isSubmitting is set; the pay button is also disabled below
        // until an event or applyDeliveryMode enables it again.
        if (orderData.isSubmitting) {
            return;
        }
        // Store delivery zeroes addressId and home delivery zeroes storeId, so both being zero
        // means no destination was chosen.
        if (orderData.storeId == 0 && orderData.addressId == 0) {
            ToastUtils.show(context, "请添加收货地址");
            return;
        }
        String buyerName = null;
        String buyerPhone = null;
        // Contact name and phone are read and checked only for delivery type 1; for other types
        // both stay null in the create-order parameters.
        if (orderData.deliveryType == 1) {
            buyerName = viewHolder.mEtBuyerName.getText().toString().trim();
            // Spaces are removed before validation, so "123 4567 8901" becomes "12345678901".
            buyerPhone = viewHolder.mEtBuyerPhone.getText().toString().replace(" ", "");
            if (PriceFormatter.isEmpty(buyerName)) {
                ToastUtils.show(context, "联系人不能为空");
                return;
            }
            if (PriceFormatter.isEmpty(buyerPhone)) {
                ToastUtils.show(context, "手机号不能为空");
                return;
            }
            if (!PriceFormatter.isPhoneNumber(buyerPhone)) {
                ToastUtils.show(context, "手机号格式不正确");
                return;
            }
        }
        // The button is disabled before the request so a second tap cannot send another order;
        // event types 3 and 6 enable it again.
        viewHolder.mBtPay.setEnabled(false);
        presenter.createOrder(this, orderData.getCreateOrderParams(buyerName, buyerPhone));
    }

    /************************************************************
     * 与服务器交互的一些回调处理
     ***********************************************************/
    public void onEventMainThread(OrderSureEvent event) {
        handleEvent(event);
    }

    private void handleEvent(OrderSureEvent event) {
        switch (event.getType()) {
            case 2:
                applyCoupon(event.getCouponResponse());
                break;
            case 3:
                handleOrderCreated(event);
                break;
            case 4:
                applyServerPrice(event.getServerPriceResponse());
                break;
            case 5:
                // Type 5 carries the total that refreshSummary requested when a coupon is
                // selected, so this is where the coupon-adjusted price reaches the screen.
                viewHolder.mTvTotalPrice.setText(PriceFormatter.formatPrice(event.getTotalPrice()));
                break;
            case 6:
                //清除对应商品的活动信息
                viewHolder.mBtPay.setEnabled(true);
                // Every goods item whose id matches is cleared, so duplicates in the list all lose
                // their activity stock and promotion before the totals are redone.
                for (Goods goods : orderData.goodsList) {
                    if (goods.getId() == event.getGoodsId()) {
                        goods.setActStorage(0);
                        goods.setPromotionId(0L);
                    }
                }
                adapter.notifyDataSetChanged();
                refreshSummary();
                break;
            default:
                break;
        }
    }

    /**
     * 处理服务器价格
     */
    private void applyServerPrice(StoreServerPriceResponse bean) {
        // servicePrice and serviceGoods are rebuilt from scratch. The old service rows must
        // already be out of goodsList, and applyDeliveryMode removes them before it queries
        // prices.
        orderData.servicePrice = 0;
        orderData.serverPriceResponse = bean;
        orderData.serviceGoods = new ArrayList<>();
        for (StoreServerPriceResponseInfo serPrice : bean.getInfo()) {
            Goods goods = new Goods();
            // Sums the discounted prices: entries with offPrice 30 and 20 give servicePrice 50.
            orderData.servicePrice += serPrice.getOffPrice();
            goods.setObjectType(-1);
            goods.setSerName(serPrice.getName());
            goods.setSerPrice(serPrice.getOffPrice());
            goods.setMarketPrice(serPrice.getSprice());
            goods.setImage(serPrice.getImage());
            orderData.serviceGoods.add(goods);
        }
        if (orderData.serviceGoods != null && orderData.serviceGoods.size() > 0) {
            // Service rows are appended after the goods, and the same objects stay in serviceGoods
            // so removeAll can find them later.
            orderData.goodsList.addAll(orderData.serviceGoods);
        }
        if (adapter != null) {
            adapter.setGoodsList(orderData.goodsList);
            adapter.setDeliveryType(orderData.deliveryType);
            adapter.notifyDataSetChanged();
        }
        refreshSummary();
    }

    /**
     * 创建订单
     */
    private void handleOrderCreated(OrderSureEvent event) {
        OrderSureResponse orderResponse = event.getOrderSureResponse();
        viewHolder.mBtPay.setEnabled(true);
        if (orderResponse != null) {
            orderData.orderId = orderResponse.getInfo().getOrderId();
            // Navigation happens only for a positive order id; otherwise the screen stays open
            // with the pay button enabled again.
            if (orderData.orderId > 0) {
                ActivityNavigator.startOrderPay(this, String.valueOf(orderData.orderId), orderResponse.getInfo().getOrderNo(), true);
                finish();
            }
        }
    }

    /**
     * 应用优惠劵
     */
    private void applyCoupon(CouponResponse couponResponse) {
        orderData.setCouponResponse(couponResponse);
        // The cash container is emptied and hidden on every coupon response, whether or not
        // coupons came back.
        viewHolder.mLlCash.removeAllViews();
        viewHolder.mLlCash.setVisibility(View.GONE);
        if (couponResponse != null && couponResponse.getInfo() != null && couponResponse.getInfo().getCoupons() != null && couponResponse.getInfo().getCoupons().size() > 0) {
            // The first coupon in the list becomes the default choice and is flagged as selected.
            orderData.selectedCoupon = couponResponse.getInfo().getCoupons().get(0);
            orderData.couponId = orderData.selectedCoupon.getId();
            viewHolder.mTvCoupon.setText(orderData.selectedCoupon.getName());
            orderData.selectedCoupon.setSelected(true);
        } else {
            viewHolder.mTvCoupon.setText("没有可用的优惠券");
        }
        // With a coupon id above 0, this triggers a server total query instead of showing the
        // local sum.
        refreshSummary();
    }

    /**
     * 刷新商品信息
     */
    private void refreshSummary() {
        // The service count is added only when services exist; 3 goods and 2 services show
        // 共3件商品、2项服务.
        if (orderData.serviceGoods == null || orderData.serviceGoods.size() < 1) {
            viewHolder.mTvGoodsCount.setText("共" + orderData.goodsCount + "件商品");
        } else {
            viewHolder.mTvGoodsCount.setText("共" + orderData.goodsCount + "件商品、" + orderData.serviceGoods.size() + "项服务");
        }
        double totalPrice = orderData.getGoodsPrice();
        viewHolder.mTvGoodPriceList.setText(PriceFormatter.formatPrice(totalPrice));
        // Freight is always shown as zero and installation as free, whatever the delivery type.
        viewHolder.mTvYunfei.setText(PriceFormatter.formatPrice(0.0));
        viewHolder.mTvAnzhuangfei.setText("免安装");
        //需要使用优惠券计算价格
        if (orderData.couponId > 0 && orderData.selectedCoupon != null) {
            // The total is set later by event type 5, so until then the previous total stays on
            // screen.
            presenter.queryTotalPrice(this, orderData.getTotalPriceParams());
        } else {
            viewHolder.mTvTotalPrice.setText(PriceFormatter.formatPrice(totalPrice));
        }
    }


    /**
     * 刷新配送方式，移除服务
     */
    private void applyDeliveryMode(boolean isAddress) {
        AddressBean address = null;
        // Removing the previous service rows first keeps a later price response from appending
        // them a second time.
        if (orderData.serviceGoods != null && orderData.serviceGoods.size() > 0) {
            orderData.goodsList.removeAll(orderData.serviceGoods);
            orderData.serviceGoods = null;
            orderData.servicePrice = 0;
            adapter.notifyDataSetChanged();
        }
        // With true, the type comes from the controller, and the PEI_SONG cache is used only when
        // the controller returns something other than 1 or 2. With false, the cache is always
        // used, defaulting to 0.
        if (isAddress) {
            switch (deliveryController.getDeliveryType()) {
                case 1:
                    orderData.deliveryType = 1;
                    break;
                case 2:
                    orderData.deliveryType = 2;
                    break;
                default:
                    orderData.deliveryType = CacheUtils.getInt("PEI_SONG", 0);
            }
        } else {
            orderData.deliveryType = CacheUtils.getInt("PEI_SONG", 0);
        }

        // Types other than 1 and 2 change no views here and go straight to the shared steps after
        // the switch.
        switch (orderData.deliveryType) {
            case 1://配送到门店
                // Zeroing addressId makes submitOrder rely on storeId in this mode.
                orderData.addressId = 0;
                viewHolder.mTvPeisong.setText("门店安装");//配送方式
                viewHolder.mRlPeisongStoreEdittext.setVisibility(View.VISIBLE);
                // Contact fields are prefilled only when both are empty, so text the user typed is
                // kept. When no address is cached, only the phone is filled, from the
                // application's user name.
                if (TextUtils.isEmpty(viewHolder.mEtBuyerName.getText().toString()) && TextUtils.isEmpty(viewHolder.mEtBuyerPhone.getText().toString().replace(" ", ""))) {
                    AddressBean defaultAddress = CacheUtils.getAddress(context);
                    if (defaultAddress != null) {
                        viewHolder.mEtBuyerName.setText(defaultAddress.getContacts());
                        viewHolder.mEtBuyerPhone.setText(defaultAddress.getPhone());
                    } else {
                        viewHolder.mEtBuyerPhone.setText(QicheChaorenApplication.getInstance().getUserName());
                    }
                }
                viewHolder.mViewPeisongFengexian.setVisibility(View.VISIBLE);
                String addressJson = CacheUtils.getString("SAVE_PEI_SONG_STORE_JSON");
                if (!PriceFormatter.isEmpty(addressJson)) {
                    StoreBean storeTypeBean = new Gson().fromJson(addressJson, StoreBean.class);
                    viewHolder.mTvPeisongAddressDetail.setText(storeTypeBean.getStoreName());//门店地址展示
                    viewHolder.mRlPeisongGetAddress.setVisibility(View.VISIBLE);
                    viewHolder.mRlPeisongNoAddress.setVisibility(View.GONE);
                    viewHolder.mTvPeisongAddressUser.setVisibility(View.GONE);
                    orderData.storeId = storeTypeBean.getStoreId();
                    // Service prices are fetched only when a store is known; the answer arrives as
                    // event type 4 and goes through applyServerPrice.
                    presenter.queryServerPrice(this, orderData.getServerPriceParams());
                } else {//选择一下门店地址呗
                    // With no cached store, storeId keeps its earlier value and the no-address row
                    // is shown.
                    viewHolder.mRlPeisongNoAddress.setVisibility(View.VISIBLE);
                    viewHolder.mRlPeisongGetAddress.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setDeliveryType(orderData.deliveryType);
                        adapter.notifyDataSetChanged();
                    }
                }
                if (orderData != null) {
                    presenter.queryCoupons(this, orderData.getCouponParams());
                }
                break;
            case 2://配送到家
                // Zeroing storeId makes submitOrder rely on addressId in this mode.
                orderData.storeId = 0;
                if (adapter != null) {
                    adapter.setDeliveryType(orderData.deliveryType);
                    adapter.notifyDataSetChanged();
                }
                if (orderData != null) {
                    presenter.queryCoupons(this, orderData.getCouponParams());
                }
                viewHolder.mTvPeisong.setText("配送到家");
                viewHolder.mRlPeisongStoreEdittext.setVisibility(View.GONE);
                viewHolder.mViewPeisongFengexian.setVisibility(View.GONE);
                String jsonAddress = CacheUtils.getString("SAVE_PEI_SONG_HOME_JSON");
                // A saved home address takes priority; the general cached address is used only
                // when none is saved.
                if (!PriceFormatter.isEmpty(jsonAddress)) {
                    address = new Gson().fromJson(jsonAddress, AddressBean.class);
                } else {
                    address = CacheUtils.getAddress(context);
                    if (address == null) {
                        address = null;
                    }
                }
                if (address != null) {
                    viewHolder.mRlPeisongGetAddress.setVisibility(View.VISIBLE);
                    viewHolder.mRlPeisongNoAddress.setVisibility(View.GONE);
                    // Underscores are stripped from the detail text, so "A_B" shows as "AB".
                    viewHolder.mTvPeisongAddressDetail.setText(address.getDetail().replaceAll("_", ""));
                    viewHolder.mTvPeisongAddressUser.setText("收货人:" + address.getContacts() + "\t\t\t" + address.getPhone());
                    viewHolder.mTvPeisongAddressUser.setVisibility(View.VISIBLE);
                    // When no address is found, addressId keeps its earlier value.
                    orderData.addressId = address.getId();
                } else {
                    viewHolder.mRlPeisongNoAddress.setVisibility(View.VISIBLE);
                    viewHolder.mRlPeisongGetAddress.setVisibility(View.GONE);
                }
                refreshSummary();
                break;
            default:
                break;
        }

        // storeBean is loaded from the cache in every mode, while addressBean is replaced only
        // when a home address was found.
        String storeJson = CacheUtils.getString("SAVE_PEI_SONG_STORE_JSON");
        if (!PriceFormatter.isEmpty(storeJson)) {
            orderData.storeBean = new Gson().fromJson(storeJson, StoreBean.class);
        }
        //保存当前收货地址
        if (address != null) {
            orderData.addressBean = address;
        }
        // The button is enabled on every call, which also undoes the disable set in submitOrder.
        viewHolder.mBtPay.setEnabled(true);
    }

}
