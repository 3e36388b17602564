package com.lordera.qichechaoren.order.invoice.entity;

import java.util.List;

/**
 * The invoicable amount of an order (INVOICE_AMOUNT): the amount actually paid, in cents, and the
 * notices shown under it.
 */
public class InvoiceAmount {
    private long finRealCost;
    private List<String> document;

    public long getFinRealCost() {
        return finRealCost;
    }

    public List<String> getDocument() {
        return document;
    }
}
