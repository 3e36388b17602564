/*
 * Prepares and places a card-exchange order. loadCardOrder fetches the goods for a card, stores
 * the card ids and shows the goods with a price summary. Every address change goes through
 * setAddress, whether it comes from the view, the user's default or EventBus events; setAddress
 * shows the address and asks the server to recalculate the real price. checkLoginAndSubmit makes
 * sure the user is logged in, requires an address and places the order, flagging a rejected item
 * as out of stock when the server names it. The presenter registers on EventBus when constructed,
 * and detachView cancels its pending requests and unregisters it.
 */
package com.lordera.qichechaoren.order.confirm;

import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.mvp.MvpPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.event.AddressSelection;
import com.lordera.qichechaoren.framework.event.AddressStoreEvent;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.CalculateResult;
import com.lordera.qichechaoren.framework.entity.CardOrderParams;
import com.lordera.qichechaoren.framework.entity.OrderDetailParams;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.OrderSureGoodSubmitBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.exception.FrameworkException;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.CardOrderInfo;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.Goods2;
import com.lordera.qichechaoren.order.api.CardOrderApi;
import com.lordera.qichechaoren.order.api.OrderApi;
import com.lordera.qichechaoren.order.api.OrderSubmitView;
import com.lordera.qichechaoren.order.api.OrderTagApi;
import com.lordera.qichechaoren.order.api.impl.CardOrderApiImpl;
import com.lordera.qichechaoren.order.api.impl.OrderApiImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderSubmitPresenter extends MvpPresenter<OrderSubmitView> implements OrderTagApi {


    private AddressBean selectedAddress;
    private CardOrderInfo cardOrderInfo;
    private OrderResult orderResult;
    /**
     * -1 means no server price yet, so getTotalPrice sums the goods locally; calculatePrice
     * overwrites it with the server price, or with 0 when the reply code is negative.
     */
    private long realPrice = -1;
    private List<Goods2> goodsList;
    /**
     * The three card ids are set by loadCardOrder and sent in every order request; they stay 0
     * until it runs.
     */
    private long cardId;
    private long cardItemId;
    private long cardExchangeId;
    /**
     * Both models are set to null in detachView, so no request method may run after detaching.
     */
    private CardOrderApi cardOrderModel = new CardOrderApiImpl(view.getTag());
    private OrderApi orderModel = new OrderApiImpl(view.getTag());
    
    public OrderSubmitPresenter(OrderSubmitView view) {
        super(view);
        // This registration is undone only in detachView; until then the bus keeps delivering
        // events to this presenter.
        EventBus.getDefault().register(this);
    }

    public void onEvent(AddressStoreEvent addressStoreEvent) {
        if (addressStoreEvent == null) {
            return;
        }
        // The carried address replaces the current one and, through setAddress, starts a new price
        // calculation.
        setAddress(addressStoreEvent.address);
    }

    /**
     * 计算订单价格
     */
    private void calculatePrice() {
        orderModel.calculateOrder(buildOrderParams(), new TwlCallback<CalculateResult>() {
            @Override
            public void onSuccess(TwlResponse<CalculateResult> response) {
                LogController.getInstance().disableLogging(view.getContext());
                if (response == null) {
                    return;
                }
                // A non-negative code counts as success; a negative one sets the price to 0, so
                // the summary shows a formatted zero total instead of the local sum.
                if (response.getCode() >= 0) {
                    realPrice = response.getInfo().getRealPrice();
                    // The summary gets a fixed "￥0" first, then the saved amount, the fee text,
                    // the total and the saved amount again.
                    view.showOrderSummary("￥0", getSavedAmount(), getServiceFeeText(), getTotalPrice(),
                            getSavedAmount());
                } else {
                    realPrice = 0;
                    view.showOrderSummary("￥0", getSavedAmount(), getServiceFeeText(), getTotalPrice(),
                            getSavedAmount());
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                LogController.getInstance().disableLogging(view.getContext());
            }
        });
    }

    /**
     * 判断地址是否为空
     */
    private void checkAddress() throws IllegalArgumentException, FrameworkException {
        // A null address and one with id 0 both count as missing; buildOrderParams would send 0
        // for a null one.
        if (isAddressEmpty()) {
            throw new IllegalArgumentException("请选择收获地址");
        }
    }

    private void submitOrder() {
        view.showProgress();
        LogController.getInstance().enableLogging(view.getContext());
        // The params are built fresh at submit time, so they use the current address, goods and
        // card ids.
        orderModel.placeOrder(buildOrderParams(), new TwlCallback<OrderResult>() {
            @Override
            public void onSuccess(TwlResponse<OrderResult> response) {
                view.hideProgress();
                LogController.getInstance().disableLogging(view.getContext());
                if (response == null) {
                    return;
                }
                if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                    return;
                }
                // Keeping the result is what lets openOrderDetail later open the order by its
                // number.
                orderResult = response.getInfo();
                view.showEmpty();
            }

            @Override
            public void onFailed(String errorMessage) {
                view.hideProgress();
                LogController.getInstance().disableLogging(view.getContext());
                try {
                    // error json
                    JSONObject jsonObject = new JSONObject(errorMessage);
                    String msg = jsonObject.getString("msg");
                    view.showToast(msg);
                    long itemId = Long.parseLong(jsonObject.getString("itemId"));
                    // Every goods entry whose id equals itemId is flagged out of stock before the
                    // list is redrawn, e.g. itemId 42 flags each entry with goods id 42.
                    if (goodsList != null && !goodsList.isEmpty()) {
                        for (Goods2 goodsBean : goodsList) {
                            if (goodsBean.getGoodsId() == itemId) {
                                goodsBean.setOutOfStock(true);
                            }
                        }
                    }
                    view.showGoods(goodsList);
                } catch (Exception e) {
                    view.showToast(errorMessage);
                }
            }
        });
    }

    private List<OrderSureGoodSubmitBean> buildSubmitGoods() {
        List<OrderSureGoodSubmitBean> goodsLists = new ArrayList<>();
        // convertGoods never returns null, so this list is empty rather than null when there are
        // no goods.
        goodsLists.addAll(convertGoods(goodsList));
        return goodsLists;
    }

    private OrderDetailParams buildDetailParams() {
        OrderDetailParams detailParams = new OrderDetailParams();
        detailParams.setGoodsListAdapter(buildSubmitGoods());
        CardOrderParams cardOrderParam = new CardOrderParams();
        // The card ids come from fields set by loadCardOrder, so they are sent as 0 before it
        // runs.
        cardOrderParam.setCardId(cardId);
        cardOrderParam.setCardExChangeId(cardExchangeId);
        cardOrderParam.setCardItemId(cardItemId);
        detailParams.setCard(cardOrderParam);
        return detailParams;
    }

    private boolean isAddressEmpty() {
        return selectedAddress == null || selectedAddress.getId() == 0;
    }

    public void openAddressList() {
        // getOrderSubmitType always returns 2, so this always opens the shipping address screen.
        if (getOrderSubmitType() == 2) {
            RouteHelper.openShippingHome(view.getContext());
        }
    }

    public void checkLoginAndSubmit() {
        IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        appModule.ensureLogin(view.getContext(), new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int i) {
                // Only results 0 and 1 go on to submit. The address check comes first, so a
                // missing address shows a toast and no request is sent.
                if (i == 0 || i == 1) {
                    try {
                        checkAddress();
                        submitOrder();
                    } catch (IllegalArgumentException e) {
                        view.showToast(e.getMessage());
                    }
                }
            }
        });
    }

    public OrderParams buildOrderParams() {
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");

        // Used by both pricing and submitting, so the user id, city, location and FMAgent value
        // are read again on every call.
        OrderParams orderParam = new OrderParams();
        orderParam.setBlackBox(FMAgent.onEvent(view.getContext()));
        orderParam.setUserId(userModule.getUserId());
        orderParam.setFlowChannel(AppPrefs.getFlowChannel());
        orderParam.setSendType(getSendType());
        orderParam.setOrderSubmitType("2");
        // A null address is sent as id 0; checkAddress blocks submitting in that case, but pricing
        // still runs with it.
        orderParam.setAddressId(selectedAddress == null ? 0 : selectedAddress.getId());
        orderParam.setCurrentCityId(AppPrefs.getMyCity().getId());
        Location loc = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
        orderParam.setLat(String.valueOf(loc.getLatitude()));
        orderParam.setLon(String.valueOf(loc.getLongitude()));

        OrderDetailParams detailParams = buildDetailParams();

        orderParam.setDetailParams(detailParams);
        return orderParam;
    }

    /**
     * 总价格
     *
     * @return 价格
     */
    public String getTotalPrice() {
        // Once the server has priced the order its value wins over the local sum, even when it is
        // 0 after a negative reply.
        if (realPrice != -1) {
            return PriceFormatter.formatPrice(realPrice);
        }

        double price = 0;
        if (goodsList != null && !goodsList.isEmpty()) {
            for (Goods2 goodsBean : goodsList) {
                // Local fallback, e.g. one item at app price 5 with sale count 2 and one at 3 with
                // count 1 sum to 13 before formatting.
                price += goodsBean.getAppPrice() * goodsBean.getGoodsSaleNum();
            }
        }
        return PriceFormatter.formatPrice(price);
    }

    /**
     * 节省金额
     *
     * @return 金额
     */
    public String getSavedAmount() {
        double price = 0;
        if (goodsList != null && !goodsList.isEmpty()) {
            for (Goods2 goodsBean : goodsList) {
                // Sums market price times sale count alone, e.g. 8 × 2 and 4 × 1 give 20, returned
                // as "-" followed by the formatted 20.
                price += goodsBean.getMarketPrice() * goodsBean.getGoodsSaleNum();
            }
        }
        return "-" + PriceFormatter.formatPrice(price);
    }

    public void loadDefaultAddress() {
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        // Goes through setAddress, so loading the default address also shows it and starts a price
        // calculation.
        setAddress(userModule.getDefaultAddress());
    }

    public void openOrderDetail() {
        // Does nothing until a submit has succeeded with a non-empty order number; after opening
        // the detail screen this one closes.
        if (orderResult != null && !TextUtils.isEmpty(orderResult.getOrderNo())) {
            RouteHelper.openOrderDetailByNo(view.getContext(), orderResult.getOrderNo());
            view.finish();
        }
    }

    public void onEvent(AddressSelection addressSelection) {
        // Only index 1 events that match the selected address by id clear it; setAddress(null)
        // then shows no address and reprices with address id 0.
        if (addressSelection.index == 1 && addressSelection.address != null) {
            if (selectedAddress != null && selectedAddress.getId() == addressSelection.address.getId()) {
                setAddress(null);
            }
        }
    }

    @Override
    public void detachView() {
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        // Requests carrying this view's tag are cancelled, then the constructor's bus registration
        // is undone and the models are cleared before the base class detaches.
        networkModule.cancelRequest(view.getTag());
        EventBus.getDefault().unregister(this);
        cardOrderModel = null;
        orderModel = null;
        super.detachView();
    }

    public void loadCardOrder(long itemId, long cardExchangeId, long cardId) {
        // The ids are stored before the request, so later order requests carry them even if this
        // call fails.
        this.cardId = cardId;
        cardItemId = itemId;
        this.cardExchangeId = cardExchangeId;
        cardOrderModel.exchangeCard(itemId, cardExchangeId, cardId, new TwlCallback<CardOrderInfo>() {
            @Override
            public void onSuccess(TwlResponse<CardOrderInfo> response) {
                // A negative code shows the server message; a success with a null or empty goods
                // list stores the info but shows nothing.
                if (response.getCode() >= 0) {
                    cardOrderInfo = response.getInfo();
                    goodsList = cardOrderInfo == null ? null : cardOrderInfo.getGoodsInfoROs();

                    if (cardOrderInfo != null && cardOrderInfo.getGoodsInfoROs() != null && !cardOrderInfo.getGoodsInfoROs().isEmpty()) {
                        view.showGoods(goodsList);
                        view.showOrderSummary(
                                "￥0",
                                getSavedAmount(),
                                getServiceFeeText(),
                                getTotalPrice(),
                                getSavedAmount());
                        view.showCardExchange(cardOrderInfo.getItemId(), cardOrderInfo.getCardExchangeId(), cardOrderInfo
                                .getCardId(), cardOrderInfo.getCardName());
                    }
                } else {
                    view.showToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
    }

    private List<OrderSureGoodSubmitBean> convertGoods(List<Goods2> goodsList) {
        List<OrderSureGoodSubmitBean> result = new ArrayList<>();
        // Only goods id and sale count are copied; null or empty input yields an empty list.
        if (goodsList != null && goodsList.size() > 0) {
            for (Goods2 goodsBean : goodsList) {
                OrderSureGoodSubmitBean submitBean = new OrderSureGoodSubmitBean();
                submitBean.setGoodsId(goodsBean.getGoodsId());
                submitBean.setGoodsNum(goodsBean.getGoodsSaleNum());
                result.add(submitBean);
            }
        }
        return result;
    }

    public void setAddress(AddressBean addressBean) {
        selectedAddress = addressBean;
        // getOrderSubmitType is fixed at 2, so each address change redraws the address and
        // reprices.
        if (getOrderSubmitType() == 2) {
            view.showAddress(addressBean);
            calculatePrice();
        }
    }

    public int getSendType() {
        // Fixed send type placed into every OrderParams built by buildOrderParams.
        return 2;
    }

    public String getServiceFeeText() {
        return "免服务费";
    }

    public int getOrderSubmitType() {
        return 2;
    }
}
