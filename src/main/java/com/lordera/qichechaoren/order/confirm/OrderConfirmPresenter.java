/*
 * Drives an order-confirmation screen. It reads the chosen goods, car and confirm parameters from
 * the launching intent and sorts the goods into main, extra, package and service-item lists. It
 * then picks a store or address and fetches store service prices, coupons, wheel service and
 * appointment info, and asks the server to calculate the price. Each network reply comes back
 * through a TwlCallback that updates fields and redraws the view. Store, address and invoice
 * changes arrive as EventBus events or a location callback, and store and address changes go
 * through setStoreAndAddress, which picks a path from getOrderType and getSendType. Submitting
 * goes through loginAndSubmit, which can save an invoice first, then validates, places the order
 * and opens the cashier.
 */
package com.lordera.qichechaoren.order.confirm;

import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import cn.zenbedex.android.shell.FMAgent;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.coupon.modle.CouponListResponse;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.base.mvp.MvpPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlApi;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.event.AddressSelection;
import com.lordera.qichechaoren.framework.event.AddressStoreEvent;
import com.lordera.qichechaoren.framework.exception.FrameworkException;
import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.CalculateResult;
import com.lordera.qichechaoren.framework.entity.Distributions;
import com.lordera.qichechaoren.framework.entity.FreeDetectionServiceInfo;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.HistoryInvoice;
import com.lordera.qichechaoren.framework.entity.Invoice;
import com.lordera.qichechaoren.framework.entity.OrderDetailParams;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.framework.entity.OrderSureGoodSubmitBean;
import com.lordera.qichechaoren.framework.entity.OrderSureServerSubmitBean;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.StoreAppointmentBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;
import com.lordera.qichechaoren.framework.entity.SupplierInfo;
import com.lordera.qichechaoren.framework.entity.TextDesc;
import com.lordera.qichechaoren.framework.entity.TireInsurance;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.OrderConfirmParam;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.util.GpsUtils;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.WheelService;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.order.api.InvoiceApi;
import com.lordera.qichechaoren.order.api.OrderApi;
import com.lordera.qichechaoren.order.api.OrderConfirmView;
import com.lordera.qichechaoren.order.api.OrderTagSet;
import com.lordera.qichechaoren.order.api.impl.InvoiceApiImpl;
import com.lordera.qichechaoren.order.api.impl.OrderApiImpl;
import com.lordera.qichechaoren.order.invoice.event.InvoiceSelectedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 确认订单
 */

public class OrderConfirmPresenter extends MvpPresenter<OrderConfirmView> implements OrderTagSet, LocationHelper.LocationCallback{
    /**
     * 所选车辆
     */
    private UserCar car = new UserCar();
    /**
     * 车型id
     */
    private long carModelId;
    /**
     * 商品列表
     */
    private final List<Goods> mainGoods = new ArrayList<>();

    /**
     * 附加商品列表
     */
    public final List<Goods> extraGoods = new ArrayList<>();

    /**
     * 套餐
     */
    private final List<Goods> packageGoods = new ArrayList<>();

    /**
     * 服务
     */
    private final List<Goods> serviceGoods = new ArrayList<>();
    /**
     * Service entries built in addGoodsFromIntent, one per new category code or service SKU id.
     * They supply the category codes, SKU ids and quantities sent to the server. serviceGoods
     * instead holds the priced entries built from the store's reply, matched back to these items
     * by category code.
     */
    private final List<Goods> serviceItems = new ArrayList<>();
    /**
     * Name and description pairs, filled next to the priced services in refreshServerGoods and
     * addServerGoods and cleared with them in clearServiceGoods; showGoodsList passes them to the
     * item list.
     */
    private final List<TextDesc> serviceDescs = new ArrayList<>();
    /**
     * 计算结果
     */
    private CalculateResult calculateResult = new CalculateResult();
    /**
     * 所有的优惠券（可使用的）
     */
    private List<UserCouponBean> coupons;
    /**
     * 所选优惠券
     */
    private UserCouponBean selectedCoupon;
    /**
     * loadIntentData replaces a missing value with an empty OrderConfirmParam, so later methods
     * read it directly; buildSubmitRequest can overwrite its submit type.
     */
    private OrderConfirmParam confirmParam;
    /**
     * 门店
     */
    private StoreBean_V2 store;
    /**
     * 送货地址
     */
    private AddressBean address;
    /**
     * 联系人地址
     */
    private AddressBean contactAddress;
    /**
     * 是否需要发票
     */
    private boolean needInvoice;
    /**
     * 发票
     */
    private Invoice invoice;
    /**
     * Last-used invoice data from loadInvoiceHistory. setInvoice creates it when it is still null
     * and copies the chosen invoice's title, taxpayer id and address into it.
     */
    private HistoryInvoice historyInvoice;
    /**
     * 服务介绍
     */
    private String serviceDescription;
    /**
     * 免费检测服务
     */
    private FreeDetectionServiceInfo freeDetectionInfo;
    /**
     * Set to 1 when placing an order fails with a JSON body that names an item; buildGoodsSummary
     * then adds the 缺货 marker while this is non-zero.
     */
    private int outOfStockCount = 0;
    /**
     * Both models are created with the view's tag, which detachView also uses to cancel pending
     * requests; detachView sets both to null.
     */
    private OrderApi orderModel;
    private InvoiceApi invoiceModel;
    /**
     * Delivery option marked as chosen in onDistributionsLoaded. A distribution tag of zero or
     * more adds supplier data to goods beans and sets the two-stage flag on requests, and tag 0
     * selects the appointment tip text.
     */
    private Distributions distributions;
    /**
     * Store id given to onStoreIdSelected for order types 1 and 3; when non-zero,
     * queryStoresByLocation limits the search to that single store.
     */
    private long appointmentId;
    /**
     * 门店有预约
     */
    private boolean hasStoreAppointment;
    /**
     * Whether the user ticked the wheel service. When true, getServerPriceText adds its price and
     * buildServerSubmitList adds its entry. refreshWheelService clears it when a service with a
     * non-zero id arrives, and the address and no-store handlers clear it too.
     */
    private boolean wheelServiceSelected;
    private WheelService wheelService;

    /**
     * Registers for address, store and invoice events; detachView unregisters.
     */
    public OrderConfirmPresenter(OrderConfirmView view) {
        super(view);
        // The view's tag labels the requests these models send, so cancelRequest in detachView can
        // drop them all at once.
        orderModel = new OrderApiImpl(view.getTag());
        invoiceModel = new InvoiceApiImpl(view.getTag());
        // Registration makes the onEvent methods below receive posted events. It is balanced by
        // the unregister in detachView; without that, the bus would keep a reference to this
        // presenter.
        EventBus.getDefault().register(this);
    }

    /**
     * True only when a store is set and reports free detection; this decides whether
     * loadFreeDetection queries anything and whether loading is enabled in the store view.
     */
    private boolean isFreeDetectionStore() {
        return store != null && store.isFreeDetection();
    }

    /**
     * Posted by this presenter from loadIntentData and queryStoresByLocation. The store and
     * address it carries replace the current ones and trigger the full refresh in
     * setStoreAndAddress.
     */
    public void onEvent(AddressStoreEvent event) {
        if (event == null) {
            return;
        }
        setStoreAndAddress(event.store, event.address);
    }

    /**
     * The selected address always becomes the contact address. With index 1, if it has the same id
     * as the current delivery address, store and address are both cleared, which sends the order
     * back through setStoreAndAddress with nothing set.
     */
    public void onEvent(AddressSelection addressSelection) {
        if (addressSelection == null) {
            return;
        }
        setContactAddress(addressSelection.address);
        if (addressSelection.index == 1) {
            AddressBean address = addressSelection.address;
            // Ids are compared by value; a null selection or no current delivery address skips the
            // clearing.
            if (address != null && this.address != null && this.address.getId() == address.getId()) {
                setStoreAndAddress(null, null);
            }
        }
    }

    /**
     * Hands the chosen invoice to setInvoice, which also turns needInvoice on for the later
     * submit.
     */
    public void onEvent(InvoiceSelectedEvent event) {
        if (event == null) {
            return;
        }
        setInvoice(event.invoice);
    }

    /**
     * Result of the request made in registerLocationListener. The location argument is not read
     * here, because queryStoresByLocation reads its own parameters. The search is skipped when the
     * view or its context is null.
     */
    @Override
    public void queryLocationSuccess(final Location location) {
        if (view != null && view.getContext() != null) {
            queryStoresByLocation();
        }
    }

    /**
     * 获取商品列表
     */
    public List<SimpleGoods> getSimpleGoodsList() {
        // Lists ids and quantities of main items except gifts, then every package item,
        // for the store query and the service pages. Gifts follow their parent in mainGoods, and
        // the loop skips them.
        List<SimpleGoods> idNumberMap = new ArrayList<>();
        if (!mainGoods.isEmpty()) {
            for (Goods goods : mainGoods) {
                if (goods.getIsGift()) {
                    continue;
                }
                SimpleGoods simpleGoods = new SimpleGoods();
                simpleGoods.setItemId(goods.getId());
                simpleGoods.setBuyNum(goods.getBuyNum());
                idNumberMap.add(simpleGoods);
            }
        }
        // Package entries are added without a gift check, unlike main entries above.
        if (!packageGoods.isEmpty()) {
            for (Goods goods : packageGoods) {
                SimpleGoods simpleGoods = new SimpleGoods();
                simpleGoods.setItemId(goods.getId());
                simpleGoods.setBuyNum(goods.getBuyNum());
                idNumberMap.add(simpleGoods);
            }
        }
        return idNumberMap;
    }

    /**
     * 商品数量
     */
    public int getGoodsCount() {
        // Counts units of main and extra goods, and a quantity of zero or less counts as one.
        // Gifts in mainGoods are counted as well. Example: main quantities 2 and 0 plus one extra
        // of 3 give 2 + 1 + 3 = 6.
        int count = 0;
        if (!mainGoods.isEmpty()) {
            for (Goods goods : mainGoods) {
                int num = goods.getBuyNum();
                count = count + (num <= 0 ? 1 : num);
            }
        }
        if (!extraGoods.isEmpty()) {
            for (Goods goods : extraGoods) {
                int num = goods.getBuyNum();
                count = count + (num <= 0 ? 1 : num);
            }
        }
        return count;
    }

    /**
     * 构建 xx件商品（缺货） xx项服务
     */
    public CharSequence buildGoodsSummary() {
        // With no services the goods count is always shown, even when it is 0. With services, the
        // goods part appears only when it is non-zero and is separated from the service part by
        // four spaces. Example: 2 goods and 1 service with a stock problem give a red 2, 件商品(缺货)
        // with 缺货 in red, four spaces, a red 1 and 项服务.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (getServerCount() == 0) {
            appendStyledNumber(builder, new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.main_red)), getGoodsCount());
            builder.append("件商品");
            if (getOutOfStockCount() != 0) {
                builder.append("(");
                appendStyledText(builder, new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.main_red)), "缺货");
                builder.append(")");
            }
        } else {
            if (getGoodsCount() != 0) {
                appendStyledNumber(builder, new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.main_red)), getGoodsCount());
                builder.append("件商品");
                if (getOutOfStockCount() != 0) {
                    builder.append("(");
                    appendStyledText(builder, new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.main_red)), "缺货");
                    builder.append(")");
                }
                builder.append("    ");
            }
            appendStyledNumber(builder, new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.main_red)), getServerCount());
            builder.append("项服务");
        }
        return builder;
    }

    private int getOutOfStockCount() {
        return this.outOfStockCount;
    }

    /**
     * 获取第一个商品图片
     */
    private String getFirstGoodsImage() {
        // Extra goods come before main goods, then services; the result is an empty string when
        // all three lists are empty.
        if (!extraGoods.isEmpty()) {
            return extraGoods.get(0).getImage();
        }
        if (!mainGoods.isEmpty()) {
            return mainGoods.get(0).getImage();
        }
        if (!serviceGoods.isEmpty()) {
            return serviceGoods.get(0).getImage();
        }
        return "";
    }

    /**
     * 获取优惠文案
     */
    private String getDiscountString() {
        return calculateResult.getDiscountString();
    }

    private String getTranFeeText() {
        if (getOrderType() == 4) { // 纯服务无需配送
            return "无需配送";
        }
        return calculateResult.getTranFeePriceString();
    }

    /**
     * Keeps only the first distribution flagged as chosen; if none is chosen, the previous
     * distribution and price stay. A new choice refreshes the appointment tip, whose text depends
     * on the tag, and recalculates, because the tag changes the goods beans and the two-stage flag
     * in buildOrderParams.
     */
    public void onDistributionsLoaded(List<Distributions> distributionsList) {
        for (Distributions distribution : distributionsList) {
            if (distribution.isChoose()) {
                this.distributions = distribution;
                refreshAppointmentTip();
                loadCalculateResult();
                break;
            }
        }
    }

    /**
     * Taken from the first main item only, and an empty string when there is none; submitOrder
     * passes it to the cashier.
     */
    private String getPromotionGroupId() {
        if (mainGoods != null && mainGoods.size() > 0) {
            Goods goods = mainGoods.get(0);
            if (goods != null) {
                return goods.getPromotionGroupId();
            }
        }
        return "";
    }

    /**
     * Also read from the first main item only; false when there is none. submitOrder passes it to
     * the cashier.
     */
    private boolean isSpell() {
        boolean isSpell = false;
        if (mainGoods != null && mainGoods.size() > 0) {
            Goods goods = mainGoods.get(0);
            if (goods != null) {
                isSpell = goods.isSpell();
            }
        }
        return isSpell;
    }

    /**
     * 获取优惠活动id
     */
    private long getFirstPromotionId() {
        // Parses the first id in the comma list from buildPromotionIds. An empty list splits into
        // one empty string, Long.valueOf throws on it, and the catch leaves 0. For "12,7" the
        // result is 12.
        String promotions = buildPromotionIds();
        String[] arr = promotions.split(",");
        long id = 0L;
        try {
            if (arr.length > 0) {
                id = Long.valueOf(arr[0]);
            }
        } catch (Exception ignore) {
        }
        return id;
    }

    private String buildPromotionIds() {
        // Collects distinct non-zero promotion ids in package, extra, then main order, so a
        // package promotion comes first. Example: package 12, extra 7 and main items 12 and 0 give
        // "12,7".
        StringBuilder sb = new StringBuilder();
        Set<Long> ids = new HashSet<>();
        if (packageGoods.size() > 0) {
            for (Goods goods : packageGoods) {
                long promotionId = goods.getPromotionId();
                if (promotionId != 0L && ids.add(promotionId)) {
                    sb.append(promotionId).append(",");
                }
            }
        }
        if (extraGoods.size() > 0) {
            for (Goods goods : extraGoods) {
                long promotionId = goods.getPromotionId();
                if (promotionId != 0L && ids.add(promotionId)) {
                    sb.append(promotionId).append(",");
                }
            }
        }
        if (!mainGoods.isEmpty()) {
            for (Goods goods : mainGoods) {
                long promotionId = goods.getPromotionId();
                if (promotionId != 0L && ids.add(promotionId)) {
                    sb.append(promotionId).append(",");
                }
            }
        }
        if (sb.length() > 0) {
            // Removes the comma left after the last id.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * When the calculated real price is -1, a local sum is shown instead. Main goods add price
     * times quantity except gifts; package and service entries add their price once.
     * Example: a main item at 100 bought 2 times plus a package at 50 gives 250, in the units
     * PriceFormatter takes.
     */
    public String getRealPriceText() {
        if (calculateResult.getRealPrice() != -1L) {
            return calculateResult.getRealPriceString();
        }
        long price = 0L;
        if (!mainGoods.isEmpty()) {
            for (Goods goods : mainGoods) {
                if (goods.getIsGift()) {
                    continue;
                }
                price += goods.getAppPrice() * goods.getBuyNum();
            }
        }
        if (!packageGoods.isEmpty()) {
            for (Goods goods : packageGoods) {
                price += goods.getAppPrice();
            }
        }
        if (!serviceGoods.isEmpty()) {
            for (Goods goods : serviceGoods) {
                price += goods.getAppPrice();
            }
        }
        return PriceFormatter.format(price);
    }

    /**
     * Unlike the local fallback in getRealPriceText, services are multiplied by quantity here, and
     * a ticked wheel service is added once. Example: a service at 30 bought twice plus a ticked
     * wheel service at 20 give 80.
     */
    public String getServerPriceText() {
        long price = 0L;
        if (!serviceGoods.isEmpty()) {
            for (Goods goods : serviceGoods) {
                price += goods.getAppPrice() * goods.getBuyNum();
            }
        }

        if (wheelServiceSelected && wheelService != null) {
            price += wheelService.getAppPrice();
        }
        return PriceFormatter.format(price);
    }

    /**
     * Same goods part as the fallback in getRealPriceText: non-gift main items times quantity,
     * plus each package entry once. Extra goods are not included.
     */
    public String getGoodsPriceText() {
        long price = 0L;
        if (!mainGoods.isEmpty()) {
            for (Goods goods : mainGoods) {
                if (goods.getIsGift()) {
                    continue;
                }
                price += goods.getAppPrice() * goods.getBuyNum();
            }
        }
        if (!packageGoods.isEmpty()) {
            for (Goods goods : packageGoods) {
                price += goods.getAppPrice();
            }
        }
        return PriceFormatter.format(price);
    }

    /**
     * 服务数量
     */
    public int getServerCount() {
        // Counts service units, and a quantity of zero or less counts as one. The free detection
        // entry from addFreeDetectionGoods is counted too, even when it is marked as a gift.
        int count = 0;
        if (!serviceGoods.isEmpty()) {
            for (Goods goods : serviceGoods) {
                int num = goods.getBuyNum();
                count = count + (num <= 0 ? 1 : num);
            }
        }
        return count;
    }

    /**
     * Entry point once the view exists. Goods must be read first, because the order type, send
     * type and every summary builder read the goods lists. The store-strategy parcel then picks
     * the first store step. No strategy, a strategy without a concrete store, or a home-delivery
     * order (type 2) goes to onStoreIdSelected(0). A pure-service order (type 4) with a strategy
     * only shows the no-tire view. A concrete store with distributions is posted as an event;
     * otherwise its id is looked up.
     */
    public void loadIntentData() {
        Intent intent = view.getActivity().getIntent();
        addGoodsFromIntent(intent);

        StoreHandler sth = intent.getParcelableExtra("StoreToOrderConfirmJumpStrategy");
        car = intent.getParcelableExtra("userCar");
        // A missing extra gives 0; buildOrderParams and buildSubmitRequest send this value as
        // given.
        carModelId = intent.getLongExtra("USER_CAR_5ID", 0L);
        confirmParam = intent.getParcelableExtra("ORDER_CONFIRM_PARAM");
        if (confirmParam == null) {
            confirmParam = new OrderConfirmParam();
        }
        // Enabled only for a tire order whose send type is 1. getSendType reads confirmParam, so
        // this must run after the null replacement above.
        view.setEnabled(canOrderFromStore());
        // At this point no store or address is normally set, so the request that verifyOrder
        // builds carries store id 0 and address id 0.
        verifyOrder();
        view.showFieldText(getFirstGoodsImage(), buildGoodsSummary());
        view.showOrderSummary(getTranFeeText(), getGoodsPriceText(), getServerPriceText(),
                getRealPriceText(), getDiscountString());
        // Started early so that historyInvoice is usually filled before the user picks an invoice.
        loadInvoiceHistory();
        if (sth == null) {
            onStoreIdSelected(0L);
        } else if (getOrderType() == 4) {
            view.showNoTire();
        } else if (sth.hasConcreteStore() && getOrderType() != 2) {
            if (sth.getStore().getDistributions() != null && !sth.getStore().getDistributions().isEmpty()) {
                EventBus.getDefault().post(new AddressStoreEvent(sth.getStore()));
            } else {
                onStoreIdSelected(sth.getStore().getStoreId());
            }
        } else {
            onStoreIdSelected(0L);
        }
        view.showToast("暂不需要");
    }

    /**
     * Type 2 uses the user's default address with no store. Types 1 and 3 search by the given
     * store id, or by location when GPS is on, or else fall back to no store and no address. Type
     * 4 shows the no-store state. getOrderType returns only 1 to 4, so the switch covers every
     * case.
     */
    public void onStoreIdSelected(long storeId) {
        switch (getOrderType()) {
            case 2:
                setStoreAndAddress(null, ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultAddress());
                break;
            case 3:
            case 1:
                this.appointmentId = storeId;
                if (storeId != 0L) {
                    queryStoresByLocation();
                } else if (GpsUtils.isGpsEnabled(view.getContext())) {
                    registerLocationListener();
                } else {
                    setStoreAndAddress(null, null);
                }
                break;
            case 4:
                handleNoStore();
                break;
        }
    }

    /**
     * Only the first main item decides; an order with no main goods is never a tire order.
     */
    protected boolean isTireOrder() {
        return !mainGoods.isEmpty() && mainGoods.get(0).isTire();
    }

    /**
     * serviceDescription is filled only by loadStoreServiceDesc, which runs after a wheel-service
     * reply, so before then this does nothing.
     */
    public void showServiceDescription() {
        if (TextUtils.isEmpty(serviceDescription)) {
            return;
        }
        view.showTitle(serviceDescription);
    }

    /**
     * Clears earlier info first, so a store without free detection shows none. The reply's info is
     * kept even when it is null, but a service entry is added only when info is present. Each
     * success appends one entry to serviceGoods, so callers clear services first through
     * refreshOrderView: handleStoreWithAddress does this with null, and loadServerPrices does it
     * with the store's prices.
     */
    public void loadFreeDetection() {
        freeDetectionInfo = null;
        if (isFreeDetectionStore()) {
            view.refresh();
            orderModel.queryFreeDetection(String.valueOf(store.getStoreId()), new TwlCallback<FreeDetectionServiceInfo>() {
                @Override
                public void onSuccess(TwlResponse<FreeDetectionServiceInfo> response) {
                    view.showNoCoupon();
                    // A code of zero or more counts as success; a negative code shows the server
                    // message and keeps the cleared info.
                    if (response.getCode() >= 0) {
                        freeDetectionInfo = response.getInfo();
                        if (response.getInfo() != null) {
                            refreshFreeDetection(response.getInfo());
                        }
                    } else {
                        view.showToast(response.getMsg());
                    }
                }

                @Override
                public void onFailed(String msg) {
                    view.showNoCoupon();
                    view.showToast(msg);
                }
            });
        }
    }

    /**
     * Adds the entry, then redraws the header and the summary so the new service shows in both
     * counts and prices.
     */
    private void refreshFreeDetection(FreeDetectionServiceInfo info) {
        addFreeDetectionGoods(info);
        view.showFieldText(getFirstGoodsImage(), buildGoodsSummary());
        view.showOrderSummary(getTranFeeText(), getGoodsPriceText(), getServerPriceText(),
                getRealPriceText(), getDiscountString());
    }

    /**
     * Builds a one-unit service entry from the detection info. It is marked as a gift when its
     * sale amount is 0, but only loops over main goods skip gifts, so it still counts in the
     * service totals and the submit list.
     */
    private void addFreeDetectionGoods(FreeDetectionServiceInfo info) {
        Goods freeGoods = new Goods();
        freeGoods.setObjectType(-1);
        freeGoods.setName(info.getProductName());
        freeGoods.setSerName(info.getProductName());
        freeGoods.setBuyNum(1);
        freeGoods.setServerId(info.getServiceId());
        freeGoods.setAppPrice(info.getSaleAmt());
        freeGoods.setMarketPrice(info.getMarketAmt());
        freeGoods.setIsGift(info.getSaleAmt() == 0);
        freeGoods.setImage(info.getImgUrl());
        freeGoods.setServerProductId(String.valueOf(info.getProductId()));

        serviceGoods.add(freeGoods);
    }

    /**
     * Needs a store, since store.getStoreId() is read directly. It is only called from
     * handleStoreMode after checkStoreSelected has passed. The query sends category codes, SKU ids
     * and distinct goods ids built from the current lists. A non-empty reply rebuilds services,
     * reloads coupons and then checks free detection; an empty reply leaves services as they were.
     */
    public void loadServerPrices() {
        view.showProgress();
        view.refresh();
        orderModel.queryServicePrices(car, store.getStoreId(), getFirstPromotionId(), buildCategoryCodes(","),
                buildServiceSkuIds(","), buildGoodsDitcidString(), getCarCategoryId(), confirmParam.getCardId(), new TwlCallback<List<StoreServerPriceResponseInfo>>() {
                    @Override
                    public void onSuccess(TwlResponse<List<StoreServerPriceResponseInfo>> response) {
                        view.showNoCoupon();
                        if (response != null) {
                            // When handleApiError returns true, the callback ends here before
                            // hideProgress runs.
                            if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg()))
                                return;
                            view.hideProgress();
                            if (response.getInfo() != null && response.getInfo().size() > 0) {
                                List<StoreServerPriceResponseInfo> data = response.getInfo();
                                refreshOrderView(data);

                                //添加包含免费检测服务
                                OrderConfirmPresenter.this.loadFreeDetection();
                            }
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(view.getContext(), "获取服务信息失败！请重新尝试下单！");
                        view.showNoCoupon();
                    }
                });
    }

    /**
     * Distinct values from main goods, then extra goods, joined by commas; a zero value is kept
     * once like any other. Example: 5, 5 and 9 give "5,9".
     */
    private String buildGoodsDitcidString() {
        StringBuilder goodsDitcids = new StringBuilder();
        Set<Long> ditcidSet = new HashSet<>();
        if (!mainGoods.isEmpty()) {
            for (Goods goods : mainGoods) {
                long ditcid = goods.getGoodsDitcid();
                if (ditcidSet.add(ditcid)) {
                    goodsDitcids.append(ditcid).append(",");
                }
            }
        }
        if (extraGoods.size() > 0) {
            for (Goods goods : extraGoods) {
                long ditcid = goods.getGoodsDitcid();
                if (ditcidSet.add(ditcid)) {
                    goodsDitcids.append(ditcid).append(",");
                }
            }
        }
        if (goodsDitcids.length() > 0) {
            goodsDitcids.deleteCharAt(goodsDitcids.length() - 1);
        }
        return goodsDitcids.toString();
    }

    /**
     * A null or empty list only clears the priced services. Coupons are reloaded either way, and
     * loadCoupons selects a coupon, which in turn recalculates the price.
     */
    private void refreshOrderView(List<StoreServerPriceResponseInfo> list) {
        refreshServerGoods(list);
        loadCoupons();
        view.showFieldText(getFirstGoodsImage(), buildGoodsSummary());
        view.showOrderSummary(getTranFeeText(), getGoodsPriceText(), getServerPriceText(),
                getRealPriceText(), getDiscountString());
    }

    /**
     * 刷新服务商品
     *
     * @param llList 门店服务价格列表
     */
    private void refreshServerGoods(List<StoreServerPriceResponseInfo> llList) {
        // Services are cleared in every branch, so the result never keeps entries from an earlier
        // store. When serviceItems is empty, nothing is added even if the store returned prices.
        if (llList == null || llList.isEmpty()) {
            clearServiceGoods();
            return;
        }
        clearServiceGoods();

        if (serviceItems.isEmpty()) {
            return;
        }
        // 没有商品时按纯服务订单处理
        if (mainGoods.isEmpty()) {
            // Pure-service case: each non-null reply entry becomes one unit, with no match against
            // service items.
            addServerGoods(llList);
            return;
        }
        // For orders with goods, each reply entry takes its quantity and goods id from the service
        // item whose code equals either the old or the new category code. If several match, the
        // last one wins; if none match, those two values are left unset.
        for (StoreServerPriceResponseInfo serverPriceResponseInfo : llList) {
            if (serverPriceResponseInfo == null) {
                continue;
            }
            Goods srvItemGoods = new Goods();
            for (Goods goods : serviceItems) {
                if (goods.getCategoryCode() != null && (goods.getCategoryCode().equals(serverPriceResponseInfo.getCategoryCode()) // 老品类编码匹配
                        || goods.getCategoryCode().equals(serverPriceResponseInfo.getNewCategoryCode()))) {
                    srvItemGoods.setGoodsDitcid(goods.getGoodsDitcid());
                    srvItemGoods.setBuyNum(goods.getBuyNum());
                }
            }

            srvItemGoods.setObjectType(-1);
            srvItemGoods.setName(serverPriceResponseInfo.getName());
            srvItemGoods.setSerName(serverPriceResponseInfo.getName());
            srvItemGoods.setLongDesc(serverPriceResponseInfo.getDesc());
            srvItemGoods.setServer(true);
            srvItemGoods.setServerId(serverPriceResponseInfo.getServerId());
            srvItemGoods.setAppPrice(serverPriceResponseInfo.getOffPrice());
            srvItemGoods.setMarketPrice(serverPriceResponseInfo.getSprice());
            srvItemGoods.setImage(serverPriceResponseInfo.getImage());
            srvItemGoods.setServerProductId(String.valueOf(serverPriceResponseInfo.getId()));

            serviceGoods.add(srvItemGoods);
            serviceDescs.add(new TextDesc(serverPriceResponseInfo.getName(), serverPriceResponseInfo.getDesc()));
        }
    }

    /**
     * Turns each non-null price entry into a one-unit service with its description, in reply
     * order.
     */
    private void addServerGoods(List<StoreServerPriceResponseInfo> list) {
        for (StoreServerPriceResponseInfo item : list) {
            if (item == null) {
                continue;
            }
            Goods goods = new Goods();
            goods.setObjectType(-1);
            goods.setName(item.getName());
            goods.setSerName(item.getName());
            goods.setLongDesc(item.getDesc());
            goods.setServer(true);
            goods.setServerId(item.getServerId());
            goods.setAppPrice(item.getOffPrice());
            goods.setMarketPrice(item.getSprice());
            goods.setImage(item.getImage());
            goods.setServerProductId(String.valueOf(item.getId()));
            goods.setBuyNum(1);

            serviceGoods.add(goods);
            serviceDescs.add(new TextDesc(item.getName(), item.getDesc()));
        }
    }

    /**
     * Clears both lists together, so descriptions never outlive the services they describe.
     */
    private void clearServiceGoods() {
        serviceGoods.clear();
        serviceDescs.clear();
    }

    /**
     * A store with id 0 counts as missing, the same as no store at all.
     */
    private boolean isStoreMissing() {
        return (store == null || store.getStoreId() == 0L);
    }

    /**
     * Needs both a contact name and a phone; either one empty counts as missing.
     */
    private boolean isContactMissing() {
        return (contactAddress == null || TextUtils.isEmpty(contactAddress.getContacts()) || TextUtils.isEmpty(contactAddress.getPhone()));
    }

    /**
     * True only for a tire order whose send type is 1, which getSendType returns when a store is
     * set or when neither store nor address is set.
     */
    private boolean canOrderFromStore() {
        return isTireOrder() && getSendType() == 1;
    }

    /**
     * A negative code leaves historyInvoice as it was. A successful reply with no info still sets
     * an empty HistoryInvoice, so setInvoice finds an object to fill.
     */
    public void loadInvoiceHistory() {
        view.refresh();
        UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        invoiceModel.getHistoryInvoice(module.getUserId(), new TwlCallback<HistoryInvoice>() {
            @Override
            public void onSuccess(TwlResponse<HistoryInvoice> response) {
                view.showNoCoupon();
                if (response.getCode() < 0) return;
                historyInvoice = response.getInfo();
                if (historyInvoice == null) historyInvoice = new HistoryInvoice();
            }

            @Override
            public void onFailed(String msg) {
                view.showNoCoupon();
            }
        });
    }

    /**
     * The coupon list comes from a submit request built from the current state. An empty
     * UserCouponBean is appended to every list, which is why showCouponDialog treats a list of one
     * as having no coupons. The coupon whose id equals the confirm parameter's card id is
     * selected; otherwise the first entry is, which for an empty server list is the appended blank
     * one.
     */
    private void loadCoupons() {
        view.refresh();
        orderModel.submitNewOrder(buildSubmitRequest(), new TwlCallback<CouponListResponse.CouponListInfo>() {
            @Override
            public void onSuccess(TwlResponse<CouponListResponse.CouponListInfo> response) {
                view.showNoCoupon();
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg()))
                        return;
                    List<UserCouponBean> data = response.getInfo().getCoupons();
                    coupons = data != null ? data : new ArrayList<UserCouponBean>();
                    coupons.add(new UserCouponBean());
                    boolean successFlag = false;
                    if (confirmParam.getCardId() != 0) {
                        for (int i = 0; i < coupons.size(); i++) {
                            if (coupons.get(i).getId() == confirmParam.getCardId()) {
                                selectCoupon(coupons.get(i), i);
                                successFlag = true;
                                break;
                            }
                        }
                    }
                    if (!successFlag) {
                        selectCoupon(coupons.get(0), 0);
                    }
                }

            }

            @Override
            public void onFailed(String msg) {
                view.showNoCoupon();
            }
        });
    }

    /**
     * The result arrives in queryLocationSuccess, which starts the store search.
     */
    private void registerLocationListener() {
        LocationHelper.getInstance(view.getContext()).requestLocationNow(this);
    }

    /**
     * hasTeamGoods picks the store type sent with the search, and a non-zero appointmentId narrows
     * it to that single store. The first store of a non-empty reply is posted as an
     * AddressStoreEvent; onEvent receives it and sets it as the store. An empty or null reply
     * leaves the store unchanged.
     */
    private void queryStoresByLocation() {
        view.refresh();
        String type = hasTeamGoods() ? "MAINTAIN" : "BUY_TIRES";
        StoreModule storeModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        List<String> storeIds = null;
        if (appointmentId != 0L) {
            storeIds = new ArrayList<>();
            storeIds.add("" + appointmentId);
        }
        storeModule.searchStores(view.getContext(), view.getTag(), car, buildServiceCategoryNums(), buildServiceSkuIds(","), type,
                getSimpleGoodsList(), confirmParam.getCardId(), storeIds, getFirstPromotionId(), new TwlCallback<List<StoreBean_V2>>() {
                    @Override
                    public void onSuccess(TwlResponse<List<StoreBean_V2>> response) {
                        view.showNoCoupon();
                        // The API error check runs only on replies with a non-empty store list.
                        if (response != null && response.getInfo() != null && !response.getInfo().isEmpty()) {
                            if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg()))
                                return;
                            StoreBean_V2 nearestStore = response.getInfo().get(0);
                            EventBus.getDefault().post(new AddressStoreEvent(nearestStore));
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.showNoCoupon();
                        LogUtils.debug("getStoreListByLocation fail:", msg);
                    }
                });
    }

    /**
     * Needs coupons to be loaded already. Every coupon is unselected, and the one at position is
     * marked when position is in range. When usc is null the view gets a blank coupon while
     * selectedCoupon stays null, so the params send coupon id 0. Ends by recalculating the price
     * with the new coupon.
     */
    public void selectCoupon(UserCouponBean usc, int position) {
        selectedCoupon = usc;
        for (UserCouponBean bean : coupons) {
            bean.setSelected(false);
        }
        if (position < coupons.size() && position >= 0) {
            coupons.get(position).setSelected(true);
        }
        if (usc == null) {
            usc = new UserCouponBean();
        }
        view.selectCoupon(usc, position);
        loadCalculateResult();
    }

    /**
     * A negative code replaces the result with a new empty CalculateResult before the summary
     * redraw, so the texts are rebuilt from that empty result. A failed request keeps the previous
     * result and summary.
     */
    private void loadCalculateResult() {
        view.refresh();
        orderModel.calculateOrder(buildOrderParams(), new TwlCallback<CalculateResult>() {
            @Override
            public void onSuccess(TwlResponse<CalculateResult> response) {
                view.showNoCoupon();
                if (response != null) {
                    if (response.getCode() >= 0) {
                        calculateResult = response.getInfo();
                        view.showOrderSummary(getTranFeeText(), getGoodsPriceText(), getServerPriceText(),
                                getRealPriceText(), getDiscountString());
                    } else {
                        calculateResult = new CalculateResult();
                        view.showOrderSummary(getTranFeeText(), getGoodsPriceText(), getServerPriceText(),
                                getRealPriceText(), getDiscountString());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                view.showNoCoupon();
            }
        });
    }

    /**
     * Also called from the AddressSelection event; the view shows the new contact at once.
     */
    public void setContactAddress(AddressBean contactAddress) {
        this.contactAddress = contactAddress;
        view.showDefaultAddress(contactAddress);
    }

    /**
     * Type 2 always takes the address path and type 1 the store path. For types 3 and 4 the send
     * type decides: 1 takes the store path, anything else the address path. Example: a type 3
     * order with only an address and postage on gives send type 2 and goes to
     * handleStoreWithAddress.
     */
    public void setStoreAndAddress(StoreBean_V2 store, AddressBean addressBean) {
        this.store = store;
        this.address = addressBean;
        if (getOrderType() == 2) {
            handleStoreWithAddress();
        } else if (getOrderType() == 1) {
            handleStoreMode();
        } else if (getSendType() == 1) {
            handleStoreMode();
        } else {
            handleStoreWithAddress();
        }
    }

    /**
     * Choosing an invoice turns on needInvoice. For taxpayer type 2, the company title and
     * taxpayer id are copied into historyInvoice, which is created here if loadInvoiceHistory has not set it.
     */
    public void setInvoice(Invoice invoice) {
        this.needInvoice = true;
        this.invoice = invoice;
        if (historyInvoice == null) historyInvoice = new HistoryInvoice();
        if (invoice.getTaxpayerType() == 2) {
            historyInvoice.setCompanyTitle(invoice.getTitle());
            historyInvoice.setCompanyTaxpayerId(invoice.getTaxpayerId());
        }
        // The latest address is copied for every taxpayer type, not only type 2.
        historyInvoice.setLatelyAddress(invoice.getAddress());
        view.showToast(invoice.getTaxpayerTitle());
    }

    /**
     * Returns 3 when the confirm parameter says no postage, whatever the store. Returns 1 when a
     * store is set, or when neither a store nor an address is set. Returns 2 only with an address
     * and no store.
     */
    public int getSendType() {
        if (confirmParam.isPostNone()) {
            return 3;
        }
        if (store == null && address == null) {
            return 1;
        }
        if (store != null) {
            return 1;
        }
        return 2;
    }

    private List<OrderSureServerSubmitBean> getServerOrderList() {
        return buildServerSubmitList(serviceGoods);
    }

    /**
     * Main goods, then extra goods. Gifts are dropped inside buildGoodsSubmitList, and package
     * goods are not sent in this list.
     */
    private List<OrderSureGoodSubmitBean> getGoodsSubmitList() {
        List<OrderSureGoodSubmitBean> list = new ArrayList<>();
        list.addAll(buildGoodsSubmitList(mainGoods));
        if (extraGoods.size() > 0) {
            list.addAll(buildGoodsSubmitList(extraGoods));
        }
        return list;
    }

    /**
     * A size of 1 means only the blank entry that loadCoupons appends.
     */
    public void showCouponDialog() {
        if (coupons == null || coupons.size() <= 1) {
            view.showToast(R.string.no_coupon);
            return;
        }
        view.showCoupons(coupons);
    }

    /**
     * getTireInsurance always returns null, so the view gets null in that slot.
     */
    public void showGoodsList() {
        view.showOrderItems(packageGoods, extraGoods, mainGoods, getTireInsurance(), serviceGoods, serviceDescs, freeDetectionInfo);
    }

    /**
     * Throws IllegalArgumentException when there is neither a store nor a complete address, except
     * for type 4 orders; the message asks for a store for every type except 2, which asks for a
     * delivery address. With a store but no complete address, a missing contact name or phone
     * throws FrameworkException. The invoice is checked last, when asked.
     */
    private void checkOrderInfo(boolean checkInvoice) throws IllegalArgumentException, FrameworkException {
        if (isStoreMissing() && isAddressIncomplete() && getOrderType() != 4) {
            if (getOrderType() == 1) {
                throw new IllegalArgumentException(view.getContext().getString(R.string.please_select_store));
            } else if (getOrderType() == 2) {
                throw new IllegalArgumentException(view.getContext().getString(R.string.please_choose_receive_address));
            }else {
                throw new IllegalArgumentException(view.getContext().getString(R.string.please_select_store));
            }
        }
        if (!isStoreMissing() && isAddressIncomplete()) {
            if (isContactMissing()) {
                throw new FrameworkException(view.getContext().getString(R.string.please_input_contact_info));
            }
        }
        if (checkInvoice) {
            validateInvoice();
        }
    }

    /**
     * Only login results 0 and 1 go on; any other result does nothing. With an invoice, it is
     * validated and saved first, and the order checks run in the save callback. Without one, the
     * order checks run at once. IllegalArgumentException messages are shown as toasts.
     */
    public void loginAndSubmit() {
        ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(view.getContext(), new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int result) {
                if (result == 0 || result == 1) {
                    try {
                        if (needInvoice) {
                            validateInvoice();
                            submitWithReceipt();
                        } else {
                            checkOrderInfo(false);
                            submitOrder();
                        }
                    } catch (IllegalArgumentException e) {
                        view.showToast(e.getMessage());
                    } catch (FrameworkException e) {
                        view.showSuccess();
                    }
                }
            }
        });
    }

    /**
     * Needs invoice to be set. That holds whenever needInvoice is true, because only setInvoice
     * sets the flag, and it also sets invoice. Receipt type 1 also needs an address and its detail
     * text.
     */
    private void validateInvoice() throws IllegalArgumentException {
        if (TextUtils.isEmpty(invoice.getTitle())) {
            throw new IllegalArgumentException("请填写发票抬头");
        }
        if (invoice.getReceiptType() == 1) {
            if (invoice.getAddress() == null) {
                throw new IllegalArgumentException("请填写发票信息");
            }
            if (TextUtils.isEmpty(invoice.getAddressDetail())) {
                throw new IllegalArgumentException("请编辑发票的寄送地址");
            }
        }
    }

    /**
     * The saved invoice's new id is stored before the checks and placement, so buildOrderParams
     * sends it as the receipt id. A negative code or a failed request stops without placing the
     * order.
     */
    private void submitWithReceipt() {
        view.refresh();
        invoiceModel.saveInvoice(invoice, new TwlCallback<Long>() {
            @Override
            public void onSuccess(TwlResponse<Long> response) {
                view.showNoCoupon();
                if (response != null && response.getCode() >= 0) {
                    invoice.setId(response.getInfo());
                    try {
                        checkOrderInfo(true);
                        submitOrder();
                    } catch (IllegalArgumentException e) {
                        view.showToast(e.getMessage());
                    } catch (FrameworkException e) {
                        view.showSuccess();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                view.showNoCoupon();
            }
        });

    }

    /**
     * Order params are rebuilt from the current state at submit time. On success with a result,
     * the cashier opens with the order id and number, the first main item's promotion-group and
     * spell data, the validation flag and whether the send type is 1; then the screen finishes.
     * API errors handled by handleApiError stop here, and a missing result shows the server
     * message.
     */
    private void submitOrder() {
        view.showProgress();
        view.refresh();
        orderModel.placeOrder(buildOrderParams(), new TwlCallback<OrderResult>() {
            @Override
            public void onSuccess(TwlResponse<OrderResult> response) {
                view.hideProgress();
                view.showNoCoupon();
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg()))
                        return;
                    OrderResult info = response.getInfo();
                    if (info == null) {
                        ToastUtils.showToast(view.getContext(), response.getMsg());
                        return;
                    }
                    OrderModule module = (OrderModule) ModuleRegistry.getInstance().get("IOrderModule");
                    module.openCashierDeskWithSpellGoods(view.getContext(), String.valueOf(info.getOrderId()), info.getOrderNo(), getPromotionGroupId(),
                            isSpell(), info.needValidation(), getSendType() == 1);

                    view.finish();
                }
            }

            @Override
            public void onFailed(final String msg) {
                view.hideProgress();
                view.showNoCoupon();
                // The failure text may be JSON holding "msg" and "itemId". Its message is shown,
                // and outOfStockCount becomes 1 so the summary adds 缺货. Main and extra items with
                // that id are marked out of stock, with zero storage and no promotion. Text that
                // is not such JSON is shown as it is. itemId is parsed as a long.
                try {
                    JSONObject jObject = new JSONObject(msg);
                    String newMsg = jObject.getString("msg");
                    view.showToast(newMsg);
                    outOfStockCount = 1;
                    long itemId = Long.parseLong(jObject.getString("itemId"));
                    if (!mainGoods.isEmpty()) {
                        for (Goods goods : mainGoods) {
                            if (goods.getId() == itemId) {
                                goods.setOutOfStock(true);
                                goods.setActStorage(0);
                                goods.setPromotionId(0L);
                            }
                        }
                    }
                    if (!extraGoods.isEmpty()) {
                        for (Goods good : extraGoods) {
                            if (good.getId() == itemId) {
                                good.setOutOfStock(true);
                                good.setActStorage(0);
                                good.setPromotionId(0L);
                            }
                        }
                    }
                    // Only the header is redrawn with the 缺货 marker; the price summary stays as it
                    // was until the next calculation.
                    view.showFieldText(getFirstGoodsImage(), buildGoodsSummary());
                } catch (Exception e) {
                    view.showToast(msg);
                }
            }
        });
    }

    /**
     * Gifts are skipped. When the chosen distribution has tag zero or more, its tag is set on each
     * bean, and the first supplier entry whose item id equals the goods id supplies the supplier
     * goods id and warehouse id.
     */
    private List<OrderSureGoodSubmitBean> buildGoodsSubmitList(List<Goods> list) {
        List<OrderSureGoodSubmitBean> results = new ArrayList<>();
        if (list == null || list.size() <= 0) {
            return results;
        }
        for (Goods goods : list) {
            if (goods.getIsGift()) {
                continue;
            }
            OrderSureGoodSubmitBean bean = new OrderSureGoodSubmitBean();
            bean.setGoodsId(goods.getId());
            bean.setGoodsNum(goods.getBuyNum());
            bean.setIsCart(goods.getIsCart());
            bean.setMaintainId(goods.getGoodsDitcid());
            bean.setPromotionId(goods.getPromotionId());
            bean.setPromotionGroupId(goods.getPromotionGroupId());
            bean.setGoodsName(goods.getName());
            bean.setGoodsPrice(goods.getAppPrice());
            if (distributions != null && distributions.getDistributionTag() >= 0) {
                bean.setDistributionEffective(distributions.getDistributionTag());
                if (distributions.getSupplierInfoList() != null && !distributions.getSupplierInfoList().isEmpty()) {
                    for (SupplierInfo supplierInfo : distributions.getSupplierInfoList()) {
                        if (supplierInfo.getItemId() == bean.getGoodsId()) {
                            bean.setSupplierGoodsId(supplierInfo.getSupplierGoodsId());
                            bean.setWareHouseId(supplierInfo.getWarehouseId());
                            break;
                        }
                    }
                }
            }
            results.add(bean);
        }

        return results;
    }

    /**
     * Entries are deduplicated by server product id and the first is kept; HashSet accepts null,
     * so a null id also passes once. A ticked wheel service is added last with no quantity, and
     * only when its service id is non-zero.
     */
    private List<OrderSureServerSubmitBean> buildServerSubmitList(List<Goods> list) {
        List<OrderSureServerSubmitBean> results = new ArrayList<>();
        Set<String> skuIds = new HashSet<>();
        if (list != null && list.size() > 0) {
            for (Goods goods : list) {
                if (!skuIds.add(goods.getServerProductId())) {
                    continue;
                }
                OrderSureServerSubmitBean bean = new OrderSureServerSubmitBean();
                bean.setServerId(goods.getServerId());
                bean.setMaintainId(goods.getGoodsDitcid());
                bean.setPromotionId(goods.getPromotionId());
                bean.setServerProductId(goods.getServerProductId());
                bean.setServiceNum(goods.getBuyNum());
                results.add(bean);
            }
        }

        if (wheelServiceSelected && wheelService != null && wheelService.getServiceId() != 0) {
            OrderSureServerSubmitBean bean = new OrderSureServerSubmitBean();
            bean.setServerId(wheelService.getServiceId());
            bean.setServerProductId(wheelService.getProductId());

            results.add(bean);
        }

        return results;
    }

    /**
     * Used both for price calculation and for placing the order. It reads the coupon, store,
     * address, contact, invoice, city, current or default location, car and goods at call time. A
     * missing store, address or coupon becomes id 0, and a missing contact becomes empty strings.
     */
    public OrderParams buildOrderParams() {
        UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        OrderParams params = new OrderParams();
        params.setUserId(module.getUserId());
        params.setFlowChannel(AppPrefs.getFlowChannel());
        params.setMarketCouponType(selectedCoupon == null ? null : selectedCoupon.getMarketCouponType());
        params.setCouponId(selectedCoupon == null ? 0L : selectedCoupon.getId());
        params.setBusinessCategoryCode(confirmParam.getBusinessCategoryCode());
        if (!TextUtils.isEmpty(confirmParam.getExtraInfo())) {
            params.setExtProperty(confirmParam.getExtraInfo());
        }
        params.setSendType(getSendType());
        params.setIsOwnStore(isExperienceStore());
        params.setOrderSubmitType(confirmParam.getOrderSubmitType());
        params.setStoreId(store == null ? 0L : store.getStoreId());
        params.setAddressId(address == null ? 0L : address.getId());
        params.setBuyerName(contactAddress == null ? "" : contactAddress.getContacts());
        params.setBuyerPhone(contactAddress == null ? "" : contactAddress.getPhone());
        // The receipt id is set only after an invoice was chosen; otherwise it is left at the
        // params' default.
        if (needInvoice) {
            params.setReceiptId(invoice == null ? 0L : invoice.getId());
        }
        params.setCurrentCityId(AppPrefs.getMyCity().getId());
        Location location = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
        params.setLat(String.valueOf(location.getLatitude()));
        params.setLon(String.valueOf(location.getLongitude()));
        params.setBlackBox(FMAgent.onEvent(view.getContext()));
        params.setCarModelId(carModelId);
        // A car id of 0 counts as no car, and the field is left unset.
        if (car != null && car.getId() != 0) {
            params.setUserCarId(car.getId());
        }
        params.setDetailParams(this.buildOrderDetailParams());
        // The two-stage flag is set to 1 only when the chosen distribution's tag is zero or more;
        // otherwise it keeps its default.
        if (distributions != null && distributions.getDistributionTag() >= 0) {
            params.setTwoStageFlag(1);
        }
        return params;
    }

    private boolean isExperienceStore() {
        return store != null && store.isExperience();
    }

    private OrderDetailParams buildOrderDetailParams() {
        OrderDetailParams params = new OrderDetailParams();
        params.setGoodsListAdapter(getGoodsSubmitList());
        params.setServiceListAdapter(getServerOrderList());
        return params;
    }

    /**
     * An address counts as incomplete when it is missing, has id 0, or does not report complete
     * info.
     */
    private boolean isAddressIncomplete() {
        return (address == null || address.getId() == 0L || !address.isCompletionInfo());
    }

    /**
     * Used to list coupons and by verifyOrder. Unlike buildOrderParams, it sets pay type 1, zero
     * ems values and points, and the card id as the user coupon id when that id is non-zero. For
     * an experience store it writes submit type "4" into confirmParam itself, so later
     * buildOrderParams calls send that type too.
     */
    public OrderSubmitNewRequest buildSubmitRequest() {
        OrderSubmitNewRequest request = new OrderSubmitNewRequest();
        if (confirmParam != null && confirmParam.getCardId() != 0) {
            request.setUserCouponId(String.valueOf(confirmParam.getCardId()));
        }
        request.setFlowChannel(AppPrefs.getFlowChannel());
        request.setPayType(1);
        request.setCouponId(selectedCoupon == null ? 0L : selectedCoupon.getId());
        request.setSendType(getSendType());
        if (isExperienceStore())
            confirmParam.setOrderSubmitType(String.valueOf(4));
        request.setOrderSubmitType(confirmParam.getOrderSubmitType());
        request.setStoreId(store == null ? 0L : store.getStoreId());
        request.setAddressId(address == null ? 0L : address.getId());
        request.setBuyerName(contactAddress == null ? "" : contactAddress.getContacts());
        request.setBuyerPhone(contactAddress == null ? "" : contactAddress.getPhone());
        if (needInvoice) {
            request.setReceiptId(historyInvoice == null ? 0L : invoice.getId());
        }
        request.setEmsType(0);
        request.setEmsCost(0.0);
        request.setCityId(String.valueOf(AppPrefs.getMyCity().getId()));
        request.setPointNum(0);
        Location location = LocationHelper.getInstance(view.getContext()).getLocationOrDefault();
        request.setLat(String.valueOf(location.getLatitude()));
        request.setLon(String.valueOf(location.getLongitude()));
        request.setGoodsOrderReqList(getGoodsSubmitList());
        request.setServerOrderReqList(getServerOrderList());
        request.setBlackBox(FMAgent.onEvent(view.getContext())); //蓝盒子防刷
        request.setCarModelId(carModelId);
        if (car != null && car.getId() != 0) {
            request.setVehicleId(car.getId());
        }
        if (distributions != null && distributions.getDistributionTag() >= 0) {
            request.setTwoStageFlag(1);
        }
        LogUtils.debug("@@@@", request.toString());
        return request;
    }

    /**
     * Scans main goods, service items and extra goods with the same rule. Dtype 3, or dtype 0 on a
     * non-gift, sets both flags and ends the scan of that list; dtype 1 sets useCar, and dtype 2
     * sets goods. Both flags give 3, only useCar gives 1, only goods gives 2, and neither gives 4.
     * Example: a main item with dtype 1 and an extra item with dtype 2 give type 3. The type is
     * computed again on every call, so it changes only when the lists change.
     */
    public int getOrderType() {
        boolean useCar = false;
        boolean goods = false;
        if (!mainGoods.isEmpty()) {
            for (Goods goods1 : mainGoods) {
                if (goods1.getDtype() == 3 || (goods1.getDtype() == 0 && !goods1.getIsGift())) {
                    goods = true;
                    useCar = true;
                    break;
                } else if (goods1.getDtype() == 1) {
                    useCar = true;
                }
                if (goods1.getDtype() == 2) {
                    goods = true;
                }
                if (useCar && goods) {
                    break;
                }
            }
        }

        if (!serviceItems.isEmpty()) {
            for (Goods server : serviceItems) {
                if (server.getDtype() == 3 || (server.getDtype() == 0 && !server.getIsGift())) {
                    goods = true;
                    useCar = true;
                    break;
                } else if (server.getDtype() == 1) {
                    useCar = true;
                }
                if (server.getDtype() == 2) {
                    goods = true;
                }
                if (useCar && goods) {
                    break;
                }
            }
        }

        if (!extraGoods.isEmpty()) {
            for (Goods extra : extraGoods) {
                if (extra.getDtype() == 3 || (extra.getDtype() == 0 && !extra.getIsGift())) {
                    goods = true;
                    useCar = true;
                    break;
                } else if (extra.getDtype() == 1) {
                    useCar = true;
                }
                if (extra.getDtype() == 2) {
                    goods = true;
                }
                if (useCar && goods) {
                    break;
                }
            }
        }
        if (useCar && goods) {
            return 3;
        } else if (useCar) {
            return 1;
        } else if (goods) {
            return 2;
        }
        return 4;
    }

    /**
     * Types 3 and 1 open service pages with the same arguments through different routes. Type 2
     * opens the home-delivery address choice, and type 4 does nothing.
     */
    public void navigateByOrderType() {
        int orderType = getOrderType();
        if (orderType == 3) {
            RouteHelper.openShippingMethod(view.getContext(), car, store == null ? 0L : store.getStoreId(), buildServiceCategoryNums(), buildServiceSkuIds(","), getFirstPromotionId(),
                    hasTeamGoods(), isFreeToInstall2(), confirmParam.getCardId() + "", getSimpleGoodsList());
        } else if (orderType == 2) {
            RouteHelper.openShippingHome(view.getContext());
        } else if (orderType == 1) {
            RouteHelper.openShippingStore(view.getContext(), car, store == null ? 0L : store.getStoreId(), buildServiceCategoryNums(), buildServiceSkuIds(","), getFirstPromotionId(),
                    hasTeamGoods(), isFreeToInstall2(), confirmParam.getCardId() + "", getSimpleGoodsList());
        }
    }

    /**
     * One entry for each service item with a non-empty code, carrying its quantity. Codes are not
     * deduplicated here, and an item added for a new SKU id can repeat a code.
     */
    private List<ServiceCategoryNum> buildServiceCategoryNums() {
        List<ServiceCategoryNum> list = new ArrayList<>();
        if (serviceItems.isEmpty()) {
            return list;
        }
        for (Goods goods : serviceItems) {
            String categoryCode = goods.getCategoryCode();
            if (TextUtils.isEmpty(categoryCode)) {
                continue;
            }
            ServiceCategoryNum number = new ServiceCategoryNum();
            number.setCategoryCode(categoryCode);
            number.setNumber(goods.getBuyNum());
            list.add(number);
        }
        return list;
    }

    /**
     * Used only when there are team goods. The first package entry decides; without one, the first
     * main item decides. Otherwise the result is false.
     */
    private boolean isFreeToInstall2() {
        if (hasTeamGoods()) {
            if (!packageGoods.isEmpty())
                return packageGoods.get(0).isFreeToInstall();
            else if (!mainGoods.isEmpty() && mainGoods.get(0) != null) {
                return mainGoods.get(0).isFreeToInstall();
            }
        }
        return false;
    }

    /**
     * Only the first main item and the first extra item are checked for a team type above zero.
     */
    private boolean hasTeamGoods() {
        return (!mainGoods.isEmpty() && mainGoods.get(0).getGoodsTeamType() > 0) || (!extraGoods.isEmpty() && extraGoods.get(0).getGoodsTeamType() > 0);
    }

    /**
     * Creates an empty contact address when there is none, so the edit screen always gets an
     * object; that same instance is kept as the contact.
     */
    public void openAddressEdit() {
        if (contactAddress == null) {
            contactAddress = new AddressBean();
        }
        RouteHelper.openAddressEdit(view.getContext(), contactAddress);
    }

    /**
     * Reloads coupons because the wheel service entry in the submit request changes. The coupon
     * selection then recalculates the price.
     */
    public void setWheelServiceChecked(boolean isChecked) {
        wheelServiceSelected = isChecked;
        loadCoupons();
    }

    /**
     * Cancels requests tagged with the view's tag and unregisters from EventBus before the base
     * class detaches the view.
     */
    @Override
    public void detachView() {
        NetworkModule module = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        module.cancelRequest(view.getTag());
        EventBus.getDefault().unregister(this);
        orderModel = null;
        invoiceModel = null;
        super.detachView();
    }

    /**
     * Returns 0 when no car is set; loadServerPrices sends this id with the price query.
     */
    private long getCarCategoryId() {
        return car == null ? 0L : car.getCarCategoryId();
    }

    /**
     * Runs only for orders with main goods whose send type is not 3. A non-empty info string is
     * shown as a toast, and a failed request is ignored.
     */
    public void verifyOrder() {
        if (mainGoods != null && !mainGoods.isEmpty() && getSendType() != 3) {
            orderModel.createOrderNo(buildSubmitRequest(), new TwlCallback<String>() {
                @Override
                public void onSuccess(TwlResponse<String> response) {
                    if (response == null) {
                        view.showToast(R.string.system_error);
                        return;
                    }
                    if (!response.isSuccess()) {
                        view.showToast(response.getMsg());
                        return;
                    }
                    String msg = response.getInfo();
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    view.showToast(msg);
                }

                @Override
                public void onFailed(String msg) {
                }
            });

        }
    }

    /**
     * Address path: shows the address, clears the priced services and reloads coupons through
     * refreshOrderView(null), checks free detection for the current store, and clears any wheel
     * service.
     */
    private void handleStoreWithAddress() {
        view.showAddress(address);
        refreshOrderView(null);
        loadFreeDetection();
        view.showToast("");
        wheelServiceSelected = false;
        wheelService = null;
        refreshWheelService();
        view.hideProgress();
    }

    /**
     * Same as the address path, but it shows the no-store view and skips the free detection check.
     */
    private void handleNoStore() {
        view.showNoTire();
        refreshOrderView(null);
        view.showToast("");
        wheelServiceSelected = false;
        wheelService = null;
        refreshWheelService();
        view.hideProgress();
    }

    /**
     * Store path: fills the contact from the user's default address when none is set. The request
     * chain runs only when a store with a non-zero id is set; otherwise checkStoreSelected throws
     * and its message is shown instead.
     */
    private void handleStoreMode() {
        if (contactAddress == null) {
            contactAddress = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultAddress();
        }
        view.showStoreAddress(store, contactAddress);
        view.setLoadingEnabled(isFreeDetectionStore());

        if (isExperienceStore()) {
            view.showToast(store.getToastText());
        } else {
            view.showToast("");
        }
        try {
            checkStoreSelected();
            loadServerPrices();
            loadWheelService();
            loadStoreAppointments();
        } catch (IllegalArgumentException e) {
            view.showToast(e.getMessage());
        }

    }

    private void checkStoreSelected() {
        if (isStoreMissing()) {
            throw new IllegalArgumentException(view.getContext().getString(R.string.please_select_store));
        }
    }

    /**
     * hasStoreAppointment becomes true, and the tip is refreshed, only for a non-empty list; an
     * empty successful list leaves the previous value. An unsuccessful reply or a failed request
     * sets it to false without refreshing the tip.
     */
    private void loadStoreAppointments() {
        if (store == null) {
            return;
        }
        StoreModule storeModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        storeModule.loadAppointments(String.valueOf(store.getStoreId()), view.getTag(), new TwlCallback<List<StoreAppointmentBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<StoreAppointmentBean>> response) {
                if (response.isSuccess() && response.getInfo() != null) {
                    List<StoreAppointmentBean> data = response.getInfo();
                    if (data != null && !data.isEmpty()) {
                        hasStoreAppointment = true;
                        refreshAppointmentTip();
                    }
                } else {
                    hasStoreAppointment = false;
                }
            }

            @Override
            public void onFailed(String msg) {
                hasStoreAppointment = false;
                LogUtils.debug(view.getTag(), "getStoreAppointment fail" + msg);
            }
        });
    }

    /**
     * Tag 0 on the chosen distribution picks the first message. Any other tag, or no distribution,
     * with appointments picks the second. No appointments gives an empty message.
     */
    private void refreshAppointmentTip() {
        String message;
        if (hasStoreAppointment && distributions != null && distributions.getDistributionTag() == 0) {
            message = "下单后可在订单详情在线预约门店时间";
        } else if (hasStoreAppointment) {
            message = "门店确认收货后可在订单详情在线预约门店时间";
        } else {
            message = "";
        }
        view.showError(message);
    }

    /**
     * Runs only for tire orders with a car. Each reply replaces wheelService, with null when there
     * is no info, redraws it, and then loads the store service description.
     */
    private void loadWheelService() {
        if (isTireOrder() && car != null) {
            view.refresh();
            orderModel.queryWheelService(String.valueOf(store.getStoreId()), car.getCarCategoryId() + "", new TwlCallback<WheelService>() {
                @Override
                public void onSuccess(TwlResponse<WheelService> response) {
                    view.showNoCoupon();
                    wheelService = response == null ? null : response.getInfo();
                    refreshWheelService();
                    loadStoreServiceDesc();
                }

                @Override
                public void onFailed(String msg) {
                    view.showNoCoupon();
                }
            });
        }
    }

    /**
     * Takes the content of the first entry in the first ad block; any empty or negative level
     * leaves serviceDescription unchanged.
     */
    private void loadStoreServiceDesc() {
        view.refresh();
        TwlApi model = new TwlApi(view.getTag());
        model.getAdList("[\"storeServiceDesc\"]", AppPrefs.getMyCity().getId(), new TwlCallback<List<AdInfo>>() {
            @Override
            public void onSuccess(TwlResponse<List<AdInfo>> response) {
                view.showNoCoupon();
                if (response.getCode() < 0) {
                    return;
                }
                List<AdInfo> ads = response.getInfo();
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                AdInfo info = ads.get(0);
                List<AdInfo.AdListEntity> entities = info == null ? null : info.getAdList();
                if (entities == null || entities.isEmpty()) {
                    return;
                }
                AdInfo.AdListEntity entity = entities.get(0);
                serviceDescription = entity.getContent();
            }

            @Override
            public void onFailed(String msg) {
                view.showNoCoupon();
            }
        });
    }

    /**
     * A wheel service with a non-zero id is shown unticked. The view gets the service or null in
     * every case.
     */
    private void refreshWheelService() {
        if (wheelService != null && wheelService.getServiceId() != 0) {
            wheelServiceSelected = false;
            view.setAgreeChecked(wheelServiceSelected);
        }
        view.showWheelService(wheelService);
    }

    @Deprecated
    private TireInsurance getTireInsurance() {
        return null;
    }

    /**
     * Distinct non-zero SKU ids of server items, joined by sep. Example: 8, 8, 0 and 3 with ","
     * give "8,3". Only one trailing character is removed, so sep must be a single character, as
     * the "," in every call is.
     */
    private String buildServiceSkuIds(String sep) {
        StringBuilder sb = new StringBuilder();
        Set<Long> ids = new HashSet<>();
        if (!serviceItems.isEmpty()) {
            for (Goods item : serviceItems) {
                long skuId = item.getServiceSkuId();
                if (skuId == 0) {
                    continue;
                }

                boolean server = item.isServer();
                CommonUtil.passFlag("", server);
                if (server && ids.add(skuId)) {
                    sb.append(skuId).append(sep);
                }
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Distinct non-empty category codes of server items, joined by sep with the same one-character
     * rule. Example: A, A and B give "A,B".
     */
    private String buildCategoryCodes(String sep) {
        StringBuilder sb = new StringBuilder();
        Set<String> codeSet = new HashSet<>();
        if (!serviceItems.isEmpty()) {
            for (Goods item : serviceItems) {
                String code = item.getCategoryCode();
                if (TextUtils.isEmpty(code)) {
                    continue;
                }

                boolean server = item.isServer();
                CommonUtil.passFlag(code, server);
                if (server && codeSet.add(code)) {
                    sb.append(code).append(sep);
                }
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Each entry may add a service item: a server entry whose category code or SKU id is new
     * creates one, with the quantity from getBuyServerNum when needsServerNum holds and 1
     * otherwise. A repeated server entry that needs a count adds its buy number to every service
     * item with the same code. Apart from that, team type 2 goes to packageGoods, 3 to extraGoods,
     * and any other entry with a non-zero id goes to mainGoods followed by its gifts.
     */
    private void addGoodsFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        List<Goods> goodsList = intent.getParcelableArrayListExtra("goodsList");
        Set<String> categorySet = new HashSet<>();
        Set<Long> skuIdSet = new HashSet<>();
        for (Goods bean : goodsList) {
            String categoryCode = bean.getCategoryCode();
            boolean server = bean.isServer();
            CommonUtil.passFlag(categoryCode, server);
            if (server) {
                if ((!TextUtils.isEmpty(categoryCode) && categorySet.add(categoryCode))
                        || (bean.getServiceSkuId() != 0 && skuIdSet.add(bean.getServiceSkuId()))) {
                    Goods item = new Goods();
                    item.setGoodsTeamType(-1);
                    item.setGoodsDitcid(bean.getGoodsDitcid());
                    item.setServerId(bean.getServerId());
                    item.setCategoryCode(categoryCode);
                    item.setPromotionId(bean.getPromotionId());
                    // Example: a new entry that needs a count, with a server number of 4, gets
                    // quantity 4; any other new entry gets quantity 1.
                    item.setBuyNum(needsServerNum(bean) ? bean.getBuyServerNum() : 1);
                    item.setServiceSkuId(bean.getServiceSkuId());
                    item.setServer(true);
                    serviceItems.add(item);
                } else {
                    if (needsServerNum(bean)) {
                        for (Goods item : serviceItems) {
                            if (TextUtils.equals(item.getCategoryCode(), categoryCode)) {
                                item.setBuyNum(item.getBuyNum() + bean.getBuyNum());
                            }
                        }
                    }
                }
            }
            // The service step above runs before this sort, so a server entry can also land in one
            // of the goods lists.
            if (bean.getGoodsTeamType() == 2) {
                packageGoods.add(bean);
                continue;
            }
            if (bean.getGoodsTeamType() == 3) {
                extraGoods.add(bean);
                continue;
            }
            if (bean.getId() != 0L) {// normal goods
                mainGoods.add(bean);
                List<Goods> giftGoods = bean.getGiftGoogs();
                if (giftGoods != null && giftGoods.size() > 0) {
                    for (Goods gift : giftGoods) {
                        // A gift's quantity is scaled by its parent's: 2 gifts per unit with a
                        // parent bought 3 times become 6.
                        gift.setBuyNum(gift.getBuyNum() * bean.getBuyNum());
                        gift.setIsGift(true);
                        // When invertFlag returns true, the gift goes into mainGoods only.
                        // Otherwise a server gift may add or increase a service item as top-level
                        // entries do, and it is not added to mainGoods.
                        if (CommonUtil.invertFlag(gift.getCategoryCode(), gift.isServer())) {
                            mainGoods.add(gift);
                            continue;
                        }

                        String code = gift.getCategoryCode();
                        boolean giftServer = gift.isServer();
                        CommonUtil.passFlag(code, giftServer);
                        if (giftServer) {
                            if ((!TextUtils.isEmpty(code) && categorySet.add(code))
                                    || (gift.getServiceSkuId() != 0 && skuIdSet.add(gift.getServiceSkuId()))) {
                                Goods item = new Goods();
                                item.setGoodsTeamType(-1);
                                item.setGoodsDitcid(gift.getGoodsDitcid());
                                item.setServerId(gift.getServerId());
                                item.setCategoryCode(gift.getCategoryCode());
                                item.setPromotionId(gift.getPromotionId());
                                item.setBuyNum(needsServerNum(gift) ? gift.getBuyServerNum() : 1);
                                item.setServiceSkuId(gift.getServiceSkuId());
                                item.setServer(true);
                                serviceItems.add(item);
                            } else {
                                if (needsServerNum(gift)) {
                                    for (Goods item : serviceItems) {
                                        if (TextUtils.equals(item.getCategoryCode(), code)) {
                                            item.setBuyNum(item.getBuyNum() + gift.getBuyNum());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * True for one fixed category code or when the goods count service by item number; such
     * entries take their service quantity from the goods instead of using 1.
     */
    private boolean needsServerNum(Goods bean) {
        return TextUtils.equals(bean.getCategoryCode(), "ABABAC") || bean.isServerByItemNum();
    }

    /**
     * On API 21 and later, the text and its span are appended in one call; older versions first
     * wrap the text in a SpannableString with the span over its whole length. Exclusive-exclusive
     * keeps the color from spreading to text appended after it.
     */
    private void appendStyledText(SpannableStringBuilder builder, CharacterStyle style, CharSequence text) {
        if (Build.VERSION.SDK_INT >= 21) {
            builder.append(text, style, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString span = new SpannableString(text);
            span.setSpan(style, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
        }
    }

    /**
     * Same as appendStyledText, for a number turned into its decimal string.
     */
    private void appendStyledNumber(SpannableStringBuilder builder, CharacterStyle style, int num) {
        String text = String.valueOf(num);
        if (Build.VERSION.SDK_INT >= 21) {
            builder.append(text, style, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString span = new SpannableString(text);
            span.setSpan(style, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
        }
    }
}
