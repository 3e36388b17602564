/*
 * Drives an order detail screen. init registers on EventBus and reads the order number from the
 * view's bundle. loadOrderInfo queries that order, and loadInvoices then checks for electronic
 * invoices before the view gets onOrderLoaded. The loaded OrderRo is kept in orderInfo, which the
 * share, logistics, store, merchant-call and display actions read, so they need a completed load
 * first. Events naming the same order trigger a reload, and onDestroy unregisters and cancels the
 * requests made under the view's tag.
 */
package com.lordera.qichechaoren.order.presenter;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.EventMarker;
import com.lordera.qichechaoren.framework.event.IdEvent;
import com.lordera.qichechaoren.framework.event.IdHolder;
import com.lordera.qichechaoren.framework.event.LongEvent;
import com.lordera.qichechaoren.framework.event.OrderEvent;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.invoice.entity.ElectronicInvoice;
import com.lordera.qichechaoren.order.invoice.event.InvoiceSelectedEvent;
import com.lordera.qichechaoren.order.invoice.network.ElectronicInvoiceServiceImpl;
import com.lordera.qichechaoren.order.order.view.OrderDetailView;
import com.lordera.qichechaoren.order.api2.OrderApiImpl;

import java.util.List;

import de.greenrobot.event.EventBus;

public class OrderDetailPresenterImpl implements OrderDetailPresenter {
    private OrderDetailView view;
    private String orderNo;
    private OrderApiImpl api;
    /**
     * Null until the first query whose response passes handleApiError; each later successful query
     * replaces it.
     */
    private OrderRo orderInfo;
    /**
     * Set to true once the invoice query returns a non-empty list.
     */
    private boolean hasInvoice;

    public OrderDetailPresenterImpl(OrderDetailView view) {
        this.view = view;
        api = new OrderApiImpl(view.getTag());
    }

    @Override
    public void loadOrderInfo() {
        // Logging is enabled for the duration of the query. Both callbacks release it as their
        // first step, so it is released even when the response is null.
        LogController.getInstance().enableLogging(view.getContext());

        api.queryOrder(orderNo, new TwlCallback<OrderRo>() {
            @Override
            public void onSuccess(TwlResponse<OrderRo> response) {
                LogController.getInstance().release();

                if (response == null)
                    return;

                // orderInfo is replaced and invoices are loaded only when handleApiError reports
                // no error; otherwise this load sends nothing to the view.
                if(!ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                    orderInfo = response.getInfo();
                    loadInvoices();
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().release();

                LogUtils.warn(view.getTag(), "httpGetOrderInfo failed:" + msg);
            }
        });
    }

    @Override
    public void share() {
        // With a red packet, the share dialog is built from the order's title, message and URL
        // plus an image path stored in preferences. Without one, the red-packet URL opens as a web
        // page.
        if (orderInfo.hasRedPacket()) {
            ShareUtil.showShareDialog(view.getContext(), orderInfo.getSharedTitle(), orderInfo.getSharedMsg(),
                    AppPrefs.readString("SAVE_SHARE_IMG"), orderInfo.getSharedUrl(), 1);
        } else {
            RouteHelper.openWebPage(view.getContext(), orderInfo.getRedPacketUrl());
        }
    }

    @Override
    public void openLogistics() {
        // An order split into several packages opens the package list through the order module; a
        // single package goes straight to the logistics detail.
        if (orderInfo.hasMultiPackage()) {
            ((com.lordera.qichechaoren.framework.service.order.OrderModule) ModuleRegistry.find("IOrderModule")).openMultiPackage(view.getContext(), orderInfo.getOrderId()); // the multi-package list
        } else {
            RouteHelper.openLogisticsDetail(view.getContext(), orderInfo);
        }
    }

    @Override
    public void navigateToStore() {
        LocationHelper locationHelper = LocationHelper.getInstance(view.getContext());
        locationHelper.requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void queryLocationSuccess(Location location) {
                // The store page opens only after a location arrives, and it receives both the
                // order and that location.
                StoreModule storeModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
                storeModule.openStoreForOrder(view.getContext(), orderInfo, location);
            }
        });
    }

    @Override
    public void callMerchant() {
        CustomerServiceDialog.showPhoneDialog(
                view.getContext(), orderInfo.getAddressRo().getMobile(),
                view.getContext().getString(R.string.order_contact_merchant));
    }

    public void loadInvoices() {
        ElectronicInvoiceServiceImpl service = new ElectronicInvoiceServiceImpl(view.getTag());
        // Invoices are queried by the loaded order's own number. The view is notified whether this
        // query succeeds or fails, so the invoice lookup delays the display but never blocks it.
        service.queryElectronicInvoices(orderInfo.getOrderNo(), new TwlCallback<List<ElectronicInvoice>>() {

            @Override
            public void onSuccess(TwlResponse<List<ElectronicInvoice>> response) {
                if (response.getInfo() != null && response.getInfo().size() > 0) {
                    hasInvoice = true;
                }

                view.onOrderLoaded(orderInfo);
            }
            @Override
            public void onFailed(String msg) {
                view.onOrderLoaded(orderInfo);
            }
        });
    }

    @Override
    public void init() {
        // Registering lets EventBus deliver the onEvent methods below, matched by parameter type;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        // loadOrderInfo sends this value, so init must run before it.
        orderNo = view.getBundle().getString("orderNo");
    }

    public void onEvent(IdHolder h) {
        refreshIfSameOrder(h.id);
    }

    @Override
    public void showOrderInfo() {
        view.onOrderUpdated(orderInfo);
    }

    public void onEvent(IdEvent e) {
        long id = e.id;
        refreshIfSameOrder(id);
    }

    /**
     * Compares by numeric order id against the loaded order; before the order loads nothing is
     * reloaded.
     */
    public void refreshIfSameOrder(long id) {
        if (orderInfo != null && id == orderInfo.getOrderId()) {
            loadOrderInfo();
        }
    }

    /**
     * Unlike the other events, this one only re-sends the current orderInfo without a new query;
     * before the first load that value is null.
     */
    public void onEvent(LongEvent l) {
        view.onOrderLoaded(orderInfo);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        NetworkModule module = (NetworkModule) ModuleRegistry.find("INetworkModule");
        // Cancels pending requests using the same tag that was given to OrderApiImpl in the
        // constructor.
        module.cancelRequest(view.getTag());
    }

    @Override
    public void onResume() {
    }

    /**
     * Opens the tyre insurance page of the H5 settings.
     */
    @Override
    public void openTireInsurance() {
        RouteHelper.openWebPage(view.getContext(), AppPrefs.getH5Set().getCommonHtmlRO().getTireInsuranceHelpUrl());
    }

    public void onEvent(OrderEvent e) {
        OrderRo order = e.order;
        if(order == null) {
            return;
        }
        refreshIfSameOrder(order.getOrderId());
    }

    public void onEvent(InvoiceSelectedEvent e) {
        if (e == null) {
            return;
        }
        // Matches by order number string, so unlike the id-based events this one can reload before
        // any order has loaded.
        if (e.getOrderNo().equals(orderNo)) {
            loadOrderInfo();
        }
    }

    public void onEvent(EventMarker e) {
        // Reloads on every marker event, whichever order it concerns.
        loadOrderInfo();
    }
}
