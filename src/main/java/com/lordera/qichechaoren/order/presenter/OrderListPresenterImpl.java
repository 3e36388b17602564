/*
 * Loads a paged order list filtered by the status read from the view's bundle in init, so init
 * must run before any load. pageNo tracks the requested page, orders holds the last page returned
 * and orderList accumulates every page shown. loadData(true) restarts at page 1, and
 * loadData(false) advances only when the last page was full. Events naming an order reload from
 * page 1 when that order is in the accumulated list, while invoice and list-refresh events always
 * reload.
 */
package com.lordera.qichechaoren.order.presenter;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.IdEvent;
import com.lordera.qichechaoren.framework.event.IdHolder;
import com.lordera.qichechaoren.framework.event.LongEvent;
import com.lordera.qichechaoren.framework.event.OrderEvent;
import com.lordera.qichechaoren.framework.event.OrderListRefreshEvent;
import com.lordera.qichechaoren.framework.event.OrderResultEvent;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.order.invoice.event.InvoiceSelectedEvent;
import com.lordera.qichechaoren.order.order.view.OrderListView;
import com.lordera.qichechaoren.order.api2.OrderApi;
import com.lordera.qichechaoren.order.api2.OrderApiImpl;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class OrderListPresenterImpl implements OrderListPresenter {
    private OrderListView view;
    private OrderStatus orderStatus;
    /**
     * One-based; set back by one when a later page fails, so the same page is requested again.
     */
    private int pageNo;
    private List<OrderRo> orders;
    /**
     * Cleared only when a page-1 response arrives, so during a refresh the old rows stay until new
     * data replaces them.
     */
    private final List<OrderRo> orderList= new ArrayList<>();
    /**
     * A page shorter than this marks the end. After a 10-order page the next loadData(false) asks
     * for page 2; after a 7-order page it shows the bottom-reached toast instead.
     */
    public static int pageSize = 10;
    private OrderApi api;

    public OrderListPresenterImpl(OrderListView view) {
        this.view = view;
        api = new OrderApiImpl(view.getPageTag());
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        orderStatus = (OrderStatus) view.getBundle().getSerializable("orderStatus");
    }

    public void onEvent(IdHolder h) {
        refreshIfOrderListed(h.id);
    }

    private void loadOrders() {
        // Without a context no request is sent; the callback checks again because the response
        // arrives later.
        if(view.getContext() == null) {
            return;
        }

        api.queryOrders(pageNo, orderStatus.getCode(), new TwlCallback<List<OrderRo>>() {
            @Override
            public void onSuccess(TwlResponse<List<OrderRo>> response) {
                // onLoadEmpty runs on every response before any check, including a null response
                // or a missing context.
                view.onLoadEmpty();
                if(view.getContext() == null) {
                    return;
                }

                if (response == null) {
                    return;
                }
                if(!ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                    orders = response.getInfo();
                    if (pageNo == 1) {
                        orderList.clear();
                    }
                    // A null or empty page adds nothing, but the list is still shown. Such a page
                    // also leaves orders below pageSize, so the next load-more stops.
                    if (orders != null && !orders.isEmpty()) {
                        orderList.addAll(orders);
                    }
                    view.showOrderList(orderList);
                }
            }

            @Override
            public void onFailed(String msg) {
                // For example, a failed page 3 sets pageNo back to 2, and the next load-more
                // increments it to 3 again; a failed page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                view.onLoadEmpty();
            }
        });
    }

    public void refreshIfOrderListed(long orderId) {
        // Scans the accumulated rows and reloads from page 1 at most once, on the first matching
        // id.
        for (OrderRo order : orderList) {
            if (orderId == order.getOrderId()) {
                loadData(true);
                break;
            }
        }
    }

    public void onEvent(IdEvent e) {
        long id = e.id;
        refreshIfOrderListed(id);
    }

    public void onEvent(LongEvent l) {
        // Reads the event's value field as the order id.
        refreshIfOrderListed(l.value);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        NetworkModule module = (NetworkModule) ModuleRegistry.find("INetworkModule");
        module.cancelRequest(view.getPageTag());
    }

    public void onEvent(OrderEvent e) {
        OrderRo order = e.order;
        if(order == null) {
            return;
        }
        refreshIfOrderListed(order.getOrderId());
    }

    @Override
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            // no page loaded yet or the last page was not full: nothing more to load
            if (orders == null || orders.size() < pageSize) {
                view.onLoadEmpty();
                view.showToast("已经到底了");
                return;
            } else {
                pageNo++;
            }
        }
        loadOrders();
    }


    public void onEvent(OrderResultEvent e) {
        OrderRo order = e.order;
        if(order == null) {
            return;
        }
        refreshIfOrderListed(order.getOrderId());
    }

    public void onEvent(InvoiceSelectedEvent e) {
        if (e == null) {
            return;
        }
        // Reloads whichever order the invoice was selected for.
        loadData(true);
    }

    public void onEvent(OrderListRefreshEvent event) {
        loadData(true);
    }

    @Override
    public void openOrderDetail(String orderNo) {
        RouteHelper.openOrderDetailByNo(view.getContext(), orderNo);
    }

}
