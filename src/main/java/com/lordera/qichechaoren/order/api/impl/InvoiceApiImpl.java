/*
 * Turns each invoice operation into a request through one HttpRequestProxy, built once from the
 * caller's tag. Every method fills a fresh parameter map, names the expected reply with a Gson
 * TypeToken over TwlResponse, and passes the callback straight to the proxy. Nested values, namely
 * the address object and the order number list, are sent as JSON text made by JsonUtils rather
 * than as nested maps.
 */
package com.lordera.qichechaoren.order.api.impl;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;
import com.lordera.qichechaoren.framework.entity.HistoryInvoice;
import com.lordera.qichechaoren.framework.entity.Invoice;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.order.api.InvoiceApi;
import com.lordera.qichechaoren.order.invoice.entity.InvoiceAmount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceApiImpl implements InvoiceApi {
    private final HttpRequestProxy httpProxy;

    public InvoiceApiImpl(String tag) {
        this.httpProxy = new HttpRequestProxy(tag);
    }

    @Override
    public void listAreas(long parentId, final TwlCallback<List<AreaBean_V2>> callback) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("parentId", parentId);
        this.httpProxy.request(2, ApiUrls.AREA_LIST, bean, new TypeToken<TwlResponse<List<AreaBean_V2>>>() {
        }.getType(), callback);
    }

    @Override
    public void saveInvoice(Invoice invoice, final TwlCallback<Long> callback) {
        Map<String, Object> param = new HashMap<>();
        // The address is sent twice: as flat province, city, county and detail fields here, and as
        // the whole address object serialized to JSON under userProdAddressRo.
        param.put("taxpayerType", invoice.getTaxpayerType());
        param.put("title", invoice.getTitle());
        param.put("taxpayerId", invoice.getTaxpayerId());
        param.put("province", invoice.getAddressProvince());
        param.put("city", invoice.getAddressCity());
        param.put("county", invoice.getAddressCounty());
        param.put("detail", invoice.getAddressDetail());
        param.put("userProdAddressRo", JsonUtils.toJson(invoice.getAddress()));
        param.put("receiptEmail", invoice.getReceiptEmail());
        param.put("receiptType", invoice.getReceiptType());
        this.httpProxy.request(2, ApiUrls.SAVE_INVOICE, param, new TypeToken<TwlResponse<Long>>() {
        }.getType(), callback);
    }

    @Override
    public void getHistoryInvoice(String userId, final TwlCallback<HistoryInvoice> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        // The receiptType sent is fixed at 4 whatever the caller passes, so this lookup cannot ask
        // for any other receipt type.
        param.put("receiptType", 4);
        this.httpProxy.request(2, ApiUrls.HISTORY_INVOICE, param, new TypeToken<TwlResponse<HistoryInvoice>>() {
        }.getType(), callback);
    }

    @Override
    public void applyInvoice(String invoiceUserId, Invoice invoice, String orderNo, final TwlCallback<Boolean> callback) {
        // The single order number is wrapped in a one-element list, which is sent as JSON text
        // under orderNoList.
        List<String> list = new ArrayList<>();
        list.add(orderNo);
        Map<String, Object> param = new HashMap<>();
        // invoiceSource is always sent as 1, whatever the invoice holds.
        param.put("invoiceSource", 1);
        // Invoice fields are renamed for this endpoint: taxpayerId becomes buyerCode, taxpayerType
        // becomes invoiceChannel, receiptType becomes invoiceType, title becomes buyerName, and
        // receiptEmail becomes buyerEmail.
        param.put("buyerCode", invoice.getTaxpayerId());
        // The invoice must carry an address, because its id is read directly here; a null address
        // throws NullPointerException before any request is sent.
        param.put("addressId", invoice.getAddress().getId());
        param.put("receiptId", invoice.getId());
        param.put("invoiceChannel", invoice.getTaxpayerType());
        param.put("invoiceType", invoice.getReceiptType());
        param.put("invoiceUserId", invoiceUserId);
        param.put("orderNoList", JsonUtils.toJson(list));
        param.put("buyerEmail", invoice.getReceiptEmail());
        param.put("buyerName", invoice.getTitle());
        this.httpProxy.request(2, ApiUrls.APPLY_INVOICE, param, new TypeToken<TwlResponse<Boolean>>() {
        }.getType(), callback);
    }

    @Override
    public void getInvoiceAmount(String userId, String orderNo, TwlCallback<InvoiceAmount> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("orderNo", orderNo);
        this.httpProxy.request(2, ApiUrls.INVOICE_AMOUNT, param, new TypeToken<TwlResponse<InvoiceAmount>>() {
        }.getType(), callback);
    }
}
