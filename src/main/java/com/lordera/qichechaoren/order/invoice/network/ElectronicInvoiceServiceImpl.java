/*
 * Fetches an order's electronic invoices by sending the order number as the only request
 * parameter. The request goes through an HttpRequestProxy bound to the base url given at
 * construction. A Gson type token tells the proxy to parse the reply as a TwlResponse wrapping a
 * list of ElectronicInvoice, and the callback receives it.
 */
package com.lordera.qichechaoren.order.invoice.network;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.order.invoice.entity.ElectronicInvoice;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectronicInvoiceServiceImpl implements ElectronicInvoiceService {

    private HttpRequestProxy requestProxy;

    public ElectronicInvoiceServiceImpl(String url) {
        requestProxy = new HttpRequestProxy(url);
    }

    @Override
    public void queryElectronicInvoices(String orderNo, TwlCallback<List<ElectronicInvoice>> callback) {
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("orderNo", orderNo);
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which a plain
        // class literal would erase, so Gson can build the nested list elements.
        Type type = new TypeToken<TwlResponse<List<ElectronicInvoice>>>() {}.getType();
        requestProxy.request(2, ApiUrls.ELECTRONIC_INVOICE_LIST, requestParam, type, callback);
    }

}
